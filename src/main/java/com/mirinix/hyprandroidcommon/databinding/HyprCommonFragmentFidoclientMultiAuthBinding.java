/*
 * Binds the multi-auth layout, whose only named view is its RelativeLayout root. bind therefore
 * performs no child lookups and never reports a missing id.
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

public final class HyprCommonFragmentFidoclientMultiAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hyprMultiAuthBackground;

  private HyprCommonFragmentFidoclientMultiAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hyprMultiAuthBackground) {
    this.rootView = rootView;
    this.hyprMultiAuthBackground = hyprMultiAuthBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.hypr_common_fragment_fidoclient_multi_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientMultiAuthBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. A null root is rejected here with an
    // exception naming the parameter, instead of failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as hyprMultiAuthBackground, so both fields point to the same object. A root
    // of another type throws a ClassCastException.
    RelativeLayout hyprMultiAuthBackground = (RelativeLayout) rootView;

    return new HyprCommonFragmentFidoclientMultiAuthBinding((RelativeLayout) rootView,
        hyprMultiAuthBackground);
  }
}
