/*
 * Binds the manual-entry layout, whose root is a ConstraintLayout rather than a RelativeLayout
 * like the other bindings here. bind resolves twelve children in a fixed order and throws at the
 * first one missing: two EditText inputs with their labels, two header titles, a submit Button, a
 * cancel ImageView, a permission text with its FrameLayout background, and two Guidelines. The
 * returned binding holds each of them in a final field, so code using it can reach any of the
 * twelve without further lookups.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonBarcodeManualActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView here, although the same R.id.button_cancel is an ImageButton in the capture
   * layout; each binding resolves ids only inside its own root, so the two do not clash.
   */
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Guidelines are views too, so they are found like any other child and must be present for bind
   * to succeed.
   */
  @NonNull
  public final Guideline fieldsMarginEnd;

  @NonNull
  public final Guideline fieldsMarginStart;

  @NonNull
  public final TextView headerFirstTitle;

  @NonNull
  public final TextView headerSecondTitle;

  @NonNull
  public final EditText inputAppName;

  @NonNull
  public final EditText inputPin;

  @NonNull
  public final TextView labelAppName;

  @NonNull
  public final TextView labelPin;

  @NonNull
  public final TextView textPermissionInfo;

  @NonNull
  public final FrameLayout viewBackgroundPermission;

  private HyprCommonBarcodeManualActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull Button buttonSubmit,
      @NonNull Guideline fieldsMarginEnd, @NonNull Guideline fieldsMarginStart,
      @NonNull TextView headerFirstTitle, @NonNull TextView headerSecondTitle,
      @NonNull EditText inputAppName, @NonNull EditText inputPin, @NonNull TextView labelAppName,
      @NonNull TextView labelPin, @NonNull TextView textPermissionInfo,
      @NonNull FrameLayout viewBackgroundPermission) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.fieldsMarginEnd = fieldsMarginEnd;
    this.fieldsMarginStart = fieldsMarginStart;
    this.headerFirstTitle = headerFirstTitle;
    this.headerSecondTitle = headerSecondTitle;
    this.inputAppName = inputAppName;
    this.inputPin = inputPin;
    this.labelAppName = labelAppName;
    this.labelPin = labelPin;
    this.textPermissionInfo = textPermissionInfo;
    this.viewBackgroundPermission = viewBackgroundPermission;
  }

  /**
   * Overridden with ConstraintLayout as the return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeManualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeManualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_barcode_manual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeManualActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup leave with a single break while id records which
    // lookup failed.
    missingId: {
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.fields_margin_end;
      // A view with this id that is not a Guideline raises ClassCastException at this assignment,
      // because the lookup's return type is inferred from the variable.
      Guideline fieldsMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (fieldsMarginEnd == null) {
        break missingId;
      }

      id = R.id.fields_margin_start;
      Guideline fieldsMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (fieldsMarginStart == null) {
        break missingId;
      }

      id = R.id.header_first_title;
      TextView headerFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerFirstTitle == null) {
        break missingId;
      }

      id = R.id.header_second_title;
      TextView headerSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSecondTitle == null) {
        break missingId;
      }

      id = R.id.input_app_name;
      // Example: if input_app_name is absent, the six earlier lookups have passed, id now holds
      // input_app_name, and the five lookups after it are skipped.
      EditText inputAppName = ViewBindings.findChildViewById(rootView, id);
      if (inputAppName == null) {
        break missingId;
      }

      id = R.id.input_pin;
      EditText inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.label_app_name;
      TextView labelAppName = ViewBindings.findChildViewById(rootView, id);
      if (labelAppName == null) {
        break missingId;
      }

      id = R.id.label_pin;
      TextView labelPin = ViewBindings.findChildViewById(rootView, id);
      if (labelPin == null) {
        break missingId;
      }

      id = R.id.text_permission_info;
      TextView textPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionInfo == null) {
        break missingId;
      }

      id = R.id.view_background_permission;
      FrameLayout viewBackgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundPermission == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of another type surfaces
      // here as ClassCastException.
      return new HyprCommonBarcodeManualActivityBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSubmit, fieldsMarginEnd, fieldsMarginStart, headerFirstTitle, headerSecondTitle,
          inputAppName, inputPin, labelAppName, labelPin, textPermissionInfo,
          viewBackgroundPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception used for a missing required view, so callers catching
    // errors from bind should expect it rather than an IllegalStateException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
