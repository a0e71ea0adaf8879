/*
 * Binds a progress layout that wraps the small spinner view, exposing it as a nested
 * HyprCommonFragmentProgressSmallSpinnerBinding. Either inflate overload ends in bind, which finds
 * layout_progress_small_spinner under the root, converts it with the nested type's bind, and casts
 * the root to RelativeLayout.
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

public final class HyprCommonFragmentProgressBaseSmallSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner;

  private HyprCommonFragmentProgressBaseSmallSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner) {
    this.rootView = rootView;
    this.layoutProgressSmallSpinner = layoutProgressSmallSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs after inflation, and only when attachToParent is true. This way the view passed
    // to bind is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_base_small_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseSmallSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // A break can only come from the single lookup, so id still holds
    // layout_progress_small_spinner when the error message is built.
    missingId: {
      id = R.id.layout_progress_small_spinner;
      View layoutProgressSmallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressSmallSpinner == null) {
        break missingId;
      }
      // The raw child View goes no further than this call. The outer binding keeps the nested
      // wrapper that the small spinner type's bind returns.
      HyprCommonFragmentProgressSmallSpinnerBinding binding_layoutProgressSmallSpinner = HyprCommonFragmentProgressSmallSpinnerBinding.bind(layoutProgressSmallSpinner);

      return new HyprCommonFragmentProgressBaseSmallSpinnerBinding((RelativeLayout) rootView,
          binding_layoutProgressSmallSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
