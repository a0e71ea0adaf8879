/*
 * Gives typed access to the choose-AAID layout. inflate creates the view tree, and bind resolves
 * the one required child, a FrameLayout, plus the root, then stores them in final fields. If the
 * child is missing, bind stops with an exception naming the absent id, so a returned binding
 * always has every field set.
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

public final class HyprCommonActivityFidoclientChooseAaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentChooseAaidActivity;

  /**
   * Same object as rootView: the root layout itself fills this field.
   */
  @NonNull
  public final RelativeLayout layoutChooseAaidActivity;

  private HyprCommonActivityFidoclientChooseAaidBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentChooseAaidActivity,
      @NonNull RelativeLayout layoutChooseAaidActivity) {
    this.rootView = rootView;
    this.fragmentChooseAaidActivity = fragmentChooseAaidActivity;
    this.layoutChooseAaidActivity = layoutChooseAaidActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.hypr_common_activity_fidoclient_choose_aaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityFidoclientChooseAaidBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id being searched for,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.fragment_choose_aaid_activity;
      FrameLayout fragmentChooseAaidActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseAaidActivity == null) {
        break missingId;
      }

      RelativeLayout layoutChooseAaidActivity = (RelativeLayout) rootView;

      return new HyprCommonActivityFidoclientChooseAaidBinding((RelativeLayout) rootView,
          fragmentChooseAaidActivity, layoutChooseAaidActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
