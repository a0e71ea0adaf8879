/*
 * Gives typed access to the multi-auth layout: its root RelativeLayout, exposed both as the root
 * and as activityLogin, and the fragment_main_activity FrameLayout. Both inflate overloads finish
 * in bind, which fails fast if that container is missing.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonActivityFidoclientMultiAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final FrameLayout fragmentMainActivity;

  private HyprCommonActivityFidoclientMultiAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull FrameLayout fragmentMainActivity) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.fragmentMainActivity = fragmentMainActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the check below; parent is used only to build layout
    // parameters.
    View root = inflater.inflate(R.layout.hypr_common_activity_fidoclient_multi_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityFidoclientMultiAuthBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than with the missing-view error.
    RelativeLayout activityLogin = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragment_main_activity;
      FrameLayout fragmentMainActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainActivity == null) {
        break missingId;
      }

      return new HyprCommonActivityFidoclientMultiAuthBinding((RelativeLayout) rootView,
          activityLogin, fragmentMainActivity);
    }
    // Example: if no child carries fragment_main_activity, id still holds that constant, so the
    // message ends with its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
