/*
 * Binds a layout whose RelativeLayout root holds one CircleProgressSpinner, reachable through
 * getRoot and the public field. inflate creates the view tree and hands it to bind, which builds
 * the binding only when the spinner is found beneath the root.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressSpinner;

public final class HyprCommonCircleProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressSpinner circleProgressSpinner;

  private HyprCommonCircleProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressSpinner circleProgressSpinner) {
    this.rootView = rootView;
    this.circleProgressSpinner = circleProgressSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonCircleProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonCircleProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the view. addView below
    // does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_circle_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonCircleProgressViewBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed. A failed lookup is handled inline,
    // reporting the id's resource name in a NullPointerException.
    int id = R.id.circle_progress_spinner;
    CircleProgressSpinner circleProgressSpinner = ViewBindings.findChildViewById(rootView, id);
    if (circleProgressSpinner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a RelativeLayout.
    return new HyprCommonCircleProgressViewBinding((RelativeLayout) rootView,
        circleProgressSpinner);
  }
}
