/*
 * Binds the push-permission layout: inflate builds the view tree and hands it to bind, which finds
 * two buttons and two text views beneath a RelativeLayout root and stores them in public final
 * fields. A binding object is built only when all four children exist, so callers can use the
 * fields without null checks. Otherwise bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewPushPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView hyprTextPushDesc;

  @NonNull
  public final TextView hyprTextPushTitle;

  private HyprCommonViewPushPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull TextView hyprTextPushDesc,
      @NonNull TextView hyprTextPushTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.hyprTextPushDesc = hyprTextPushDesc;
    this.hyprTextPushTitle = hyprTextPushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewPushPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewPushPermissionBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without adding the view; addView
    // then attaches it once, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_view_push_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewPushPermissionBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported below.
    int id;
    // Each failed lookup breaks straight to the throw after this block while id still holds the id
    // being sought; id is declared outside the block so it stays in scope there.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches beneath the root, not the root itself, and its result is cast
      // to the variable's type, so a child of another class throws ClassCastException instead of
      // breaking out.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.hypr_text_push_desc;
      TextView hyprTextPushDesc = ViewBindings.findChildViewById(rootView, id);
      if (hyprTextPushDesc == null) {
        break missingId;
      }

      id = R.id.hypr_text_push_title;
      TextView hyprTextPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (hyprTextPushTitle == null) {
        break missingId;
      }

      return new HyprCommonViewPushPermissionBinding((RelativeLayout) rootView, buttonCancel,
          buttonOk, hyprTextPushDesc, hyprTextPushTitle);
    }
    // Lookups run in a fixed order, so with both button_ok and hypr_text_push_title missing, the
    // message names button_ok only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
