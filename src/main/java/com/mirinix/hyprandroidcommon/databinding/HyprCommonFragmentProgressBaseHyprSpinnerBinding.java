/*
 * Binds a progress layout whose single required child is the dynamic progress view. That child is
 * exposed as a nested HyprCommonFragmentProgressHyprDynamicBinding instead of a bare View.
 * Inflation delegates to bind, which finds the child under the root, wraps it with the nested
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

public final class HyprCommonFragmentProgressBaseHyprSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic;

  private HyprCommonFragmentProgressBaseHyprSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic) {
    this.rootView = rootView;
    this.layoutProgressHyprDynamic = layoutProgressHyprDynamic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseHyprSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseHyprSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view for bind. If
    // attaching is requested, addView attaches the view to the parent afterwards.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_base_hypr_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseHyprSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here means layout_progress_hypr_dynamic was missing.
    // The code after the block names it in the exception.
    missingId: {
      id = R.id.layout_progress_hypr_dynamic;
      View layoutProgressHyprDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressHyprDynamic == null) {
        break missingId;
      }
      // The found view is handed to the nested type's bind, and the outer binding keeps only the
      // returned wrapper, not the raw View.
      HyprCommonFragmentProgressHyprDynamicBinding binding_layoutProgressHyprDynamic = HyprCommonFragmentProgressHyprDynamicBinding.bind(layoutProgressHyprDynamic);

      return new HyprCommonFragmentProgressBaseHyprSpinnerBinding((RelativeLayout) rootView,
          binding_layoutProgressHyprDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
