/*
 * Binds the license-PIN layout, whose one required child is the fragment_license_pin_activity
 * FrameLayout under a RelativeLayout root. Both inflate overloads end in bind, which either
 * returns a binding with both fields set or throws.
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

public final class HyprCommonActivityLicensePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id among the root's descendants; bind throws if it is absent.
   */
  @NonNull
  public final FrameLayout fragmentLicensePinActivity;

  private HyprCommonActivityLicensePinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentLicensePinActivity) {
    this.rootView = rootView;
    this.fragmentLicensePinActivity = fragmentLicensePinActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityLicensePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityLicensePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_activity_license_pin, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityLicensePinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_license_pin_activity;
      // The call is generic, so a view with this id that is not a FrameLayout raises
      // ClassCastException at this assignment, not the missing-view error.
      FrameLayout fragmentLicensePinActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLicensePinActivity == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds.
      return new HyprCommonActivityLicensePinBinding((RelativeLayout) rootView,
          fragmentLicensePinActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
