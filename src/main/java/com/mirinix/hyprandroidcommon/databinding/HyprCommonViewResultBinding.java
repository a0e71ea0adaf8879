/*
 * Binds the result layout, which holds paired failure and success views, one ImageView, one
 * LinearLayout and one TextView for each, under a RelativeLayout root. inflate builds the view
 * tree and hands it to bind, which looks up the six children in turn. It either returns a binding
 * whose public fields are all non-null or throws a NullPointerException naming the first missing
 * id. Both halves of each pair are always bound together.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFailure;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final LinearLayout layoutFailure;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final TextView textFailure;

  @NonNull
  public final TextView textSuccess;

  /**
   * Arguments of the same type sit side by side (two ImageViews, two LinearLayouts, two
   * TextViews), so a swapped pair would still compile; bind must pass them in this declared order.
   */
  private HyprCommonViewResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFailure, @NonNull ImageView imageSuccess,
      @NonNull LinearLayout layoutFailure, @NonNull LinearLayout layoutSuccess,
      @NonNull TextView textFailure, @NonNull TextView textSuccess) {
    this.rootView = rootView;
    this.imageFailure = imageFailure;
    this.imageSuccess = imageSuccess;
    this.layoutFailure = layoutFailure;
    this.layoutSuccess = layoutSuccess;
    this.textFailure = textFailure;
    this.textSuccess = textSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout parameters; the attach below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_view_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewResultBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported below.
    int id;
    // A break from any lookup skips the return and lands on the throw, with id left at the value
    // that failed; declaring id before the block keeps it readable there.
    missingId: {
      id = R.id.image_failure;
      ImageView imageFailure = ViewBindings.findChildViewById(rootView, id);
      if (imageFailure == null) {
        break missingId;
      }

      id = R.id.image_success;
      ImageView imageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess == null) {
        break missingId;
      }

      id = R.id.layout_failure;
      // The search covers views beneath the root only, and the result is cast to LinearLayout, so
      // a layout_failure view of another class throws ClassCastException rather than reaching the
      // missing-id report.
      LinearLayout layoutFailure = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailure == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.text_failure;
      TextView textFailure = ViewBindings.findChildViewById(rootView, id);
      if (textFailure == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      return new HyprCommonViewResultBinding((RelativeLayout) rootView, imageFailure, imageSuccess,
          layoutFailure, layoutSuccess, textFailure, textSuccess);
    }
    // Because lookups follow field order, a layout missing both image_success and text_failure
    // reports image_success; text_failure is reported only once image_success exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
