/*
 * Binds the dynamic progress layout: a GifImageView for the logo, plus an embedded view exposed
 * through HyprCommonViewLicenseAcceptedBottomTextBinding. inflate hands the inflated top view to
 * bind. bind finds the logo first and the embedded view second, wraps the embedded view with its
 * own binding, and returns a binding only when both children are present.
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
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.GifImageView;

public final class HyprCommonFragmentProgressHyprDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView imgLogo;

  @NonNull
  public final HyprCommonViewLicenseAcceptedBottomTextBinding layoutStayTuned;

  private HyprCommonFragmentProgressHyprDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView imgLogo,
      @NonNull HyprCommonViewLicenseAcceptedBottomTextBinding layoutStayTuned) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.layoutStayTuned = layoutStayTuned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressHyprDynamicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressHyprDynamicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so root stays the inflated layout rather than the
    // parent.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_hypr_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressHyprDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: if both children are missing, img_logo is the one named,
    // because the block breaks on the first null.
    missingId: {
      id = R.id.img_logo;
      GifImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_stay_tuned;
      View layoutStayTuned = ViewBindings.findChildViewById(rootView, id);
      if (layoutStayTuned == null) {
        break missingId;
      }
      // layout_stay_tuned is kept only as the nested binding; the raw View is not stored in a
      // field.
      HyprCommonViewLicenseAcceptedBottomTextBinding binding_layoutStayTuned = HyprCommonViewLicenseAcceptedBottomTextBinding.bind(layoutStayTuned);

      return new HyprCommonFragmentProgressHyprDynamicBinding((RelativeLayout) rootView, imgLogo,
          binding_layoutStayTuned);
    }
    // Reached after a break, with id holding img_logo or layout_stay_tuned, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
