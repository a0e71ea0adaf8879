/*
 * Gives typed access to the hypr_common_fragment_progress_small_spinner layout, whose only
 * required child is a CircleProgressView under the overlay_circle_progress_large_spinner id. Both
 * inflate overloads route through bind, which checks for that child and throws a
 * NullPointerException naming the id when it is missing.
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
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressView;

public final class HyprCommonFragmentProgressSmallSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Carries the same field name as the large-spinner binding's progress view, because both layouts
   * use the same id for it.
   */
  @NonNull
  public final CircleProgressView overlayCircleProgressLargeSpinner;

  private HyprCommonFragmentProgressSmallSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView overlayCircleProgressLargeSpinner) {
    this.rootView = rootView;
    this.overlayCircleProgressLargeSpinner = overlayCircleProgressLargeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_small_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressSmallSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still gives the same exit as the larger bindings: a
    // null result breaks out with id set, and the code after the block turns it into the error.
    missingId: {
      id = R.id.overlay_circle_progress_large_spinner;
      CircleProgressView overlayCircleProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (overlayCircleProgressLargeSpinner == null) {
        break missingId;
      }

      return new HyprCommonFragmentProgressSmallSpinnerBinding((RelativeLayout) rootView,
          overlayCircleProgressLargeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
