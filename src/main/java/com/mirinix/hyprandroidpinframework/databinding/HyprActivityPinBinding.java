/*
 * Binds the hypr_activity_pin layout to a typed holder. Both inflate forms end in bind, which
 * finds the one FrameLayout child by id and pairs it with the RelativeLayout root. A missing child
 * ends in a NullPointerException that names its resource.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

public final class HyprActivityPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentPinActivity;

  private HyprActivityPinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentPinActivity) {
    this.rootView = rootView;
    this.fragmentPinActivity = fragmentPinActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; it is added afterwards only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprActivityPinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.fragment_pin_activity;
      FrameLayout fragmentPinActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPinActivity == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a RelativeLayout throws
      // ClassCastException.
      return new HyprActivityPinBinding((RelativeLayout) rootView, fragmentPinActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
