/*
 * Binds the circle overlay layout, exposing its RelativeLayout root, a CircleProgressSpinner and a
 * TransparentCircle as final fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both routes end in the same lookups, and a
 * binding is built only once both children are found.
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
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.TransparentCircle;

public final class HyprCommonCircleOverlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressSpinner circleProgressSpinner;

  @NonNull
  public final TransparentCircle transparentCircle;

  private HyprCommonCircleOverlayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressSpinner circleProgressSpinner,
      @NonNull TransparentCircle transparentCircle) {
    this.rootView = rootView;
    this.circleProgressSpinner = circleProgressSpinner;
    this.transparentCircle = transparentCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonCircleOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonCircleOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind receives the inflated root
    // whether or not it is attached. Setting it to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hypr_common_circle_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonCircleOverlayViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, spinner then circle. If both are absent, the exception names
    // circle_progress_spinner.
    missingId: {
      id = R.id.circle_progress_spinner;
      CircleProgressSpinner circleProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressSpinner == null) {
        break missingId;
      }

      id = R.id.transparent_circle;
      TransparentCircle transparentCircle = ViewBindings.findChildViewById(rootView, id);
      if (transparentCircle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new HyprCommonCircleOverlayViewBinding((RelativeLayout) rootView,
          circleProgressSpinner, transparentCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
