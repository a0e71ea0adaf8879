/*
 * Binds a progress layout that wraps the large spinner view, exposing it as a nested
 * HyprCommonFragmentProgressLargeSpinnerBinding. The inflate overloads pass the inflated top view
 * to bind. bind locates layout_progress_large_spinner below the root, wraps it through the nested
 * type's bind, and casts the root to RelativeLayout.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentProgressBaseLargeSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner;

  private HyprCommonFragmentProgressBaseLargeSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner) {
    this.rootView = rootView;
    this.layoutProgressLargeSpinner = layoutProgressLargeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only when asked, so bind
    // receives the layout's own top view.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_base_large_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseLargeSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so a break leaves id at layout_progress_large_spinner, and the
    // exception below names it.
    missingId: {
      id = R.id.layout_progress_large_spinner;
      View layoutProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLargeSpinner == null) {
        break missingId;
      }
      // The outer binding stores this wrapper, not the raw View, so callers reach the large
      // spinner layout only through the nested binding.
      HyprCommonFragmentProgressLargeSpinnerBinding binding_layoutProgressLargeSpinner = HyprCommonFragmentProgressLargeSpinnerBinding.bind(layoutProgressLargeSpinner);

      return new HyprCommonFragmentProgressBaseLargeSpinnerBinding((RelativeLayout) rootView,
          binding_layoutProgressLargeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
