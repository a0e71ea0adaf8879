/*
 * Binds the UI-action layout: a RelativeLayout root, also exposed as activityLogin, that holds the
 * fragment_login_activity FrameLayout. inflate creates the tree using the parent's layout
 * parameters, attaches it if asked, and hands it to bind. bind resolves the container and throws
 * NullPointerException naming its resource id if it is absent.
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

public final class HyprCommonActivityUiActionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself.
   */
  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final FrameLayout fragmentLoginActivity;

  private HyprCommonActivityUiActionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull FrameLayout fragmentLoginActivity) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.fragmentLoginActivity = fragmentLoginActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityUiActionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityUiActionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_activity_ui_action_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityUiActionActivityBinding bind(@NonNull View rootView) {
    // Taken from the root by a cast before the lookup, so a root that is not a RelativeLayout
    // fails here first.
    RelativeLayout activityLogin = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragment_login_activity;
      FrameLayout fragmentLoginActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginActivity == null) {
        break missingId;
      }

      return new HyprCommonActivityUiActionActivityBinding((RelativeLayout) rootView, activityLogin,
          fragmentLoginActivity);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
