/*
 * Binds the toolbar layout: inflate builds the view tree and bind looks up an ImageView, a Toolbar
 * and a plain View beneath a RelativeLayout root. It returns a binding whose three public fields
 * are non-null. The first child not found stops the lookups and is reported in a
 * NullPointerException by its resource name.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageConfigLogo;

  /**
   * This is the platform android.widget.Toolbar, not the AndroidX one, so the layout must use the
   * same class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar loggedInToolbar;

  @NonNull
  public final View viewLogoBottomBorder;

  private HyprViewToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageConfigLogo, @NonNull Toolbar loggedInToolbar,
      @NonNull View viewLogoBottomBorder) {
    this.rootView = rootView;
    this.imageConfigLogo = imageConfigLogo;
    this.loggedInToolbar = loggedInToolbar;
    this.viewLogoBottomBorder = viewLogoBottomBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView below attaches the view once and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprViewToolbarBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported below.
    int id;
    // A failed lookup breaks to the throw after this block with id still holding the id being
    // sought; declaring id before the block keeps it in scope there.
    missingId: {
      id = R.id.image_config_logo;
      ImageView imageConfigLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageConfigLogo == null) {
        break missingId;
      }

      id = R.id.logged_in_toolbar;
      Toolbar loggedInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loggedInToolbar == null) {
        break missingId;
      }

      id = R.id.view_logo_bottom_border;
      View viewLogoBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewLogoBottomBorder == null) {
        break missingId;
      }

      return new HyprViewToolbarBinding((RelativeLayout) rootView, imageConfigLogo, loggedInToolbar,
          viewLogoBottomBorder);
    }
    // For example, a layout lacking both image_config_logo and view_logo_bottom_border reports
    // image_config_logo, since that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
