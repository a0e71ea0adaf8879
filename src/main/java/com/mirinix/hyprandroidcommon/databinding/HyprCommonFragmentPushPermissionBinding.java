/*
 * Wraps the hypr_common_fragment_push_permission layout, which exposes no child views by id, so
 * the binding holds only its RelativeLayout root.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentPushPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HyprCommonFragmentPushPermissionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentPushPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attachToRoot is false; a parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_fragment_push_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentPushPermissionBinding bind(@NonNull View rootView) {
    // With no child ids to look up, bind only guards the argument itself before casting it; a root
    // that is not a RelativeLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HyprCommonFragmentPushPermissionBinding((RelativeLayout) rootView);
  }
}
