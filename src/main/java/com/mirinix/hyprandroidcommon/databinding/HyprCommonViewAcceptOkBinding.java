/*
 * Wraps the hypr_common_view_accept_ok layout, which exposes no child views by id. bind therefore
 * only null-checks the given view and keeps it as the RelativeLayout root.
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

public final class HyprCommonViewAcceptOkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HyprCommonViewAcceptOkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewAcceptOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewAcceptOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_view_accept_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewAcceptOkBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, because the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    return new HyprCommonViewAcceptOkBinding((RelativeLayout) rootView);
  }
}
