/*
 * Gives typed access to the test-mode license-PIN layout: the OK button, the PIN EditText, and the
 * containers and spacer views around them. The inflate overloads build the view tree and pass its
 * top view to bind. bind looks up each required child by ID and constructs the binding only when
 * every lookup succeeds. The root doubles as fragmentLicensePin, so both fields point at one
 * RelativeLayout. All fields are final and set once, so a binding keeps pointing at the tree it
 * was bound to.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentLicensePinTestModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RelativeLayout fragmentLicensePin;

  @NonNull
  public final EditText hyprPinTestMode;

  @NonNull
  public final RelativeLayout layoutMovableParent;

  @NonNull
  public final LinearLayout layoutPinInstructionsText;

  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewPinEntryTextBuffer;

  private HyprCommonFragmentLicensePinTestModeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOk, @NonNull RelativeLayout fragmentLicensePin,
      @NonNull EditText hyprPinTestMode, @NonNull RelativeLayout layoutMovableParent,
      @NonNull LinearLayout layoutPinInstructionsText, @NonNull View viewBottomAnchor,
      @NonNull View viewPinEntryTextBuffer) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.fragmentLicensePin = fragmentLicensePin;
    this.hyprPinTestMode = hyprPinTestMode;
    this.layoutMovableParent = layoutMovableParent;
    this.layoutPinInstructionsText = layoutPinInstructionsText;
    this.viewBottomAnchor = viewBottomAnchor;
    this.viewPinEntryTextBuffer = viewPinEntryTextBuffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentLicensePinTestModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinTestModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated layout itself. With
    // attach true the inflater would return the parent instead, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.hypr_common_fragment_license_pin_test_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinTestModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first child not found. Lookups run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The root is cast, not looked up, because ViewBindings.findChildViewById searches only the
      // views below rootView. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout fragmentLicensePin = (RelativeLayout) rootView;

      id = R.id.hypr_pin_test_mode;
      EditText hyprPinTestMode = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinTestMode == null) {
        break missingId;
      }

      id = R.id.layout_movable_parent;
      RelativeLayout layoutMovableParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovableParent == null) {
        break missingId;
      }

      id = R.id.layout_pin_instructions_text;
      LinearLayout layoutPinInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInstructionsText == null) {
        break missingId;
      }

      id = R.id.view_bottom_anchor;
      View viewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.view_pin_entry_text_buffer;
      View viewPinEntryTextBuffer = ViewBindings.findChildViewById(rootView, id);
      if (viewPinEntryTextBuffer == null) {
        break missingId;
      }

      return new HyprCommonFragmentLicensePinTestModeBinding((RelativeLayout) rootView, buttonOk,
          fragmentLicensePin, hyprPinTestMode, layoutMovableParent, layoutPinInstructionsText,
          viewBottomAnchor, viewPinEntryTextBuffer);
    }
    // Reached only after a break. It turns the saved int ID into its resource name, so a missing
    // OK button produces a message naming that ID, such as one ending in id/button_ok, rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
