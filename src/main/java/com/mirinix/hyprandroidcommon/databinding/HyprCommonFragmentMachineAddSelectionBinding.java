/*
 * Binds the machine-add selection layout, which offers a PIN choice and a QR choice, each with a
 * container, a button and an image. It also holds a bottom content area and an embedded cancel
 * view. The inflate overloads inflate the layout and delegate to bind, which finds each required
 * child by ID in a fixed order and fails on the first one absent. The cancel view is not stored as
 * a raw View; it is wrapped in its own binding type, and callers reach it through
 * hyprCommonViewCancel.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentMachineAddSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContent;

  @NonNull
  public final RelativeLayout buttonPin;

  @NonNull
  public final RelativeLayout buttonQr;

  @NonNull
  public final HyprCommonViewCancelButtonBinding hyprCommonViewCancel;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final RelativeLayout layoutPin;

  @NonNull
  public final RelativeLayout layoutQr;

  private HyprCommonFragmentMachineAddSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContent, @NonNull RelativeLayout buttonPin,
      @NonNull RelativeLayout buttonQr,
      @NonNull HyprCommonViewCancelButtonBinding hyprCommonViewCancel, @NonNull ImageView imgPin,
      @NonNull ImageView imgQr, @NonNull RelativeLayout layoutPin,
      @NonNull RelativeLayout layoutQr) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.buttonPin = buttonPin;
    this.buttonQr = buttonQr;
    this.hyprCommonViewCancel = hyprCommonViewCancel;
    this.imgPin = imgPin;
    this.imgQr = imgQr;
    this.layoutPin = layoutPin;
    this.layoutQr = layoutQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentMachineAddSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentMachineAddSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView ensures bind gets the layout's top
    // view, not the parent.
    View root = inflater.inflate(R.layout.hypr_common_fragment_machine_add_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentMachineAddSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it identifies which child was
    // missing for the error message below.
    missingId: {
      id = R.id.bottom_content;
      RelativeLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.button_pin;
      RelativeLayout buttonPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPin == null) {
        break missingId;
      }

      id = R.id.button_qr;
      RelativeLayout buttonQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.hypr_common_view_cancel;
      // This is looked up as a plain View because it is passed on to
      // HyprCommonViewCancelButtonBinding.bind, which builds the nested binding from it.
      View hyprCommonViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprCommonViewCancel == null) {
        break missingId;
      }
      HyprCommonViewCancelButtonBinding binding_hyprCommonViewCancel = HyprCommonViewCancelButtonBinding.bind(hyprCommonViewCancel);

      id = R.id.img_pin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      RelativeLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.layout_qr;
      RelativeLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new HyprCommonFragmentMachineAddSelectionBinding((RelativeLayout) rootView, bottomContent,
          buttonPin, buttonQr, binding_hyprCommonViewCancel, imgPin, imgQr, layoutPin, layoutQr);
    }
    // getResourceName turns the saved int ID into a readable name. For example, a missing img_qr
    // is reported by its name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
