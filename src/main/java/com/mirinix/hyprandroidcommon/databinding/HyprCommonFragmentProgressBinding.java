/*
 * Binds the combined progress layout, which holds three progress variants: the dynamic one, the
 * large spinner, and the small spinner. Each is reached through its own nested binding, built by
 * that type's bind from the child found under the root. inflate delegates to bind, which resolves
 * the three children in the order dynamic, large, small. It throws an exception naming the first
 * one that is absent.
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

public final class HyprCommonFragmentProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic;

  @NonNull
  public final HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner;

  @NonNull
  public final HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner;

  private HyprCommonFragmentProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic,
      @NonNull HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner,
      @NonNull HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner) {
    this.rootView = rootView;
    this.layoutProgressHyprDynamic = layoutProgressHyprDynamic;
    this.layoutProgressLargeSpinner = layoutProgressLargeSpinner;
    this.layoutProgressSmallSpinner = layoutProgressSmallSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so the root passed to bind is the
    // inflated layout, the view bind needs.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the three lookups, so after a break it holds the ID that
    // failed. If only the small spinner is missing, for example, the first two nested bindings are
    // built and then discarded when the exception is thrown.
    missingId: {
      id = R.id.layout_progress_hypr_dynamic;
      View layoutProgressHyprDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressHyprDynamic == null) {
        break missingId;
      }
      HyprCommonFragmentProgressHyprDynamicBinding binding_layoutProgressHyprDynamic = HyprCommonFragmentProgressHyprDynamicBinding.bind(layoutProgressHyprDynamic);

      id = R.id.layout_progress_large_spinner;
      View layoutProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLargeSpinner == null) {
        break missingId;
      }
      HyprCommonFragmentProgressLargeSpinnerBinding binding_layoutProgressLargeSpinner = HyprCommonFragmentProgressLargeSpinnerBinding.bind(layoutProgressLargeSpinner);

      id = R.id.layout_progress_small_spinner;
      View layoutProgressSmallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressSmallSpinner == null) {
        break missingId;
      }
      HyprCommonFragmentProgressSmallSpinnerBinding binding_layoutProgressSmallSpinner = HyprCommonFragmentProgressSmallSpinnerBinding.bind(layoutProgressSmallSpinner);

      // All three nested bindings exist at this point. The root is cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      return new HyprCommonFragmentProgressBinding((RelativeLayout) rootView,
          binding_layoutProgressHyprDynamic, binding_layoutProgressLargeSpinner,
          binding_layoutProgressSmallSpinner);
    }
    // The int ID is resolved to its resource name, so the NullPointerException message identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
