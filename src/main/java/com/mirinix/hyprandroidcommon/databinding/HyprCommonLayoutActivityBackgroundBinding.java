/*
 * Wraps the hypr_common_layout_activity_background layout, whose root is itself a single
 * ImageView. bind null-checks the argument and exposes that one view twice, through getRoot and
 * through the imageBackground field.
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

public final class HyprCommonLayoutActivityBackgroundBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, since the layout's root and the background image are one view.
   */
  @NonNull
  public final ImageView imageBackground;

  private HyprCommonLayoutActivityBackgroundBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageBackground) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonLayoutActivityBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutActivityBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ImageView root is what comes back; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hypr_common_layout_activity_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutActivityBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the image itself; a root that is not an
    // ImageView throws ClassCastException here.
    ImageView imageBackground = (ImageView) rootView;

    return new HyprCommonLayoutActivityBackgroundBinding((ImageView) rootView, imageBackground);
  }
}
