/*
 * Gives typed access to the hypr_common_screen_header layout, a ConstraintLayout that holds a
 * guideline, a cancel image and a title logo. Both inflate overloads end in bind, which finds the
 * three children in a fixed order and throws a NullPointerException naming the first id that is
 * missing.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonScreenHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a Guideline, a ConstraintLayout helper, so its position can be read or set from
   * code.
   */
  @NonNull
  public final Guideline cancelMargin;

  /**
   * The cancel control is an ImageView here, not a button type; any click handling is attached to
   * it from outside this binding.
   */
  @NonNull
  public final ImageView hyprHeaderLayoutButtonCancel;

  @NonNull
  public final ImageView hyprTitleLogo;

  private HyprCommonScreenHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cancelMargin, @NonNull ImageView hyprHeaderLayoutButtonCancel,
      @NonNull ImageView hyprTitleLogo) {
    this.rootView = rootView;
    this.cancelMargin = cancelMargin;
    this.hyprHeaderLayoutButtonCancel = hyprHeaderLayoutButtonCancel;
    this.hyprTitleLogo = hyprTitleLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonScreenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonScreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root is returned rather than the parent;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_screen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonScreenHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each null lookup breaks out with id still holding that view's id; for example, a missing
    // hypr_title_logo is reported only after cancel_margin and the cancel image were found.
    missingId: {
      id = R.id.cancel_margin;
      Guideline cancelMargin = ViewBindings.findChildViewById(rootView, id);
      if (cancelMargin == null) {
        break missingId;
      }

      id = R.id.hypr_header_layout_button_cancel;
      ImageView hyprHeaderLayoutButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprHeaderLayoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.hypr_title_logo;
      ImageView hyprTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (hyprTitleLogo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HyprCommonScreenHeaderBinding((ConstraintLayout) rootView, cancelMargin,
          hyprHeaderLayoutButtonCancel, hyprTitleLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
