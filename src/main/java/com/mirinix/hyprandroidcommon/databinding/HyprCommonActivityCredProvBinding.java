/*
 * Wraps the inflated cred-prov layout in a binding that exposes only its root RelativeLayout,
 * because bind looks up no child views. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an existing view straight to bind.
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

public final class HyprCommonActivityCredProvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HyprCommonActivityCredProvBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityCredProvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityCredProvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while false
    // leaves attaching to the check below.
    View root = inflater.inflate(R.layout.hypr_common_activity_cred_prov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityCredProvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HyprCommonActivityCredProvBinding((RelativeLayout) rootView);
  }
}
