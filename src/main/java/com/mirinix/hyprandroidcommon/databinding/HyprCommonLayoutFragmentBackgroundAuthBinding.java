/*
 * Wraps the hypr_common_layout_fragment_background_auth layout, whose root is a lone ImageView.
 * bind checks the argument for null and stores that same view both as the root and as
 * imageFragmentBackground, so no id lookup can fail here.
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

public final class HyprCommonLayoutFragmentBackgroundAuthBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same instance as rootView; changing the image through either reference changes
   * the one view.
   */
  @NonNull
  public final ImageView imageFragmentBackground;

  private HyprCommonLayoutFragmentBackgroundAuthBinding(@NonNull ImageView rootView,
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
  public static HyprCommonLayoutFragmentBackgroundAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ImageView root itself because attachToRoot is false; asking to
    // attach requires a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_layout_fragment_background_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundAuthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image, so a root that is not an ImageView throws ClassCastException.
    ImageView imageFragmentBackground = (ImageView) rootView;

    return new HyprCommonLayoutFragmentBackgroundAuthBinding((ImageView) rootView,
        imageFragmentBackground);
  }
}
