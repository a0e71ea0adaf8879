/*
 * Wraps the inflated license-PIN layout so callers get its top view as a typed RelativeLayout.
 * Both inflate overloads pass the inflated view to bind, which casts it. The same object is stored
 * as rootView and as fragmentLicensePin, since the layout's only named view is its root.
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

public final class HyprCommonFragmentLicensePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentLicensePin;

  private HyprCommonFragmentLicensePinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentLicensePin) {
    this.rootView = rootView;
    this.fragmentLicensePin = fragmentLicensePin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentLicensePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's own top
    // view. With attach true the inflater would return the parent, and bind would wrap the wrong
    // view.
    View root = inflater.inflate(R.layout.hypr_common_fragment_license_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up, so a top view that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout fragmentLicensePin = (RelativeLayout) rootView;

    return new HyprCommonFragmentLicensePinBinding((RelativeLayout) rootView, fragmentLicensePin);
  }
}
