/*
 * Wraps the hypr_common_layout_fragment_background_multiauth layout, whose root is a single
 * ImageView. bind rejects a null argument and then stores that one view both as the root and as
 * imageFragmentBackground, so there is no missing-id path.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonLayoutFragmentBackgroundMultiauthBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same instance as rootView; the layout has no separate child for the background
   * image.
   */
  @NonNull
  public final ImageView imageFragmentBackground;

  private HyprCommonLayoutFragmentBackgroundMultiauthBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageFragmentBackground) {
    this.rootView = rootView;
    this.imageFragmentBackground = imageFragmentBackground;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundMultiauthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundMultiauthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater hands back the ImageView root because attachToRoot is false; a parent must be
    // given when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_layout_fragment_background_multiauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundMultiauthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is made since the root is the image; a root of any other type throws
    // ClassCastException.
    ImageView imageFragmentBackground = (ImageView) rootView;

    return new HyprCommonLayoutFragmentBackgroundMultiauthBinding((ImageView) rootView,
        imageFragmentBackground);
  }
}
