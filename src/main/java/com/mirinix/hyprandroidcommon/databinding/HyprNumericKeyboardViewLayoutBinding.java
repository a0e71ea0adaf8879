/*
 * Binds the numeric keyboard layout, whose ConstraintLayout root is exposed both by getRoot and as
 * hyprKeyboardOverlay, along with one HyprNumericKeyboardView child found by id. inflate builds
 * the view tree and defers to bind, which throws a NullPointerException naming hypr_keyboard_view
 * if that child is absent.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprNumericKeyboardView;

public final class HyprNumericKeyboardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout hyprKeyboardOverlay;

  @NonNull
  public final HyprNumericKeyboardView hyprKeyboardView;

  private HyprNumericKeyboardViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hyprKeyboardOverlay,
      @NonNull HyprNumericKeyboardView hyprKeyboardView) {
    this.rootView = rootView;
    this.hyprKeyboardOverlay = hyprKeyboardOverlay;
    this.hyprKeyboardView = hyprKeyboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprNumericKeyboardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprNumericKeyboardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout parameters; the attach below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_numeric_keyboard_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprNumericKeyboardViewLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the keyboard overlay.
    ConstraintLayout hyprKeyboardOverlay = (ConstraintLayout) rootView;

    // With a single required child, no labelled block is needed. The lookup searches beneath the
    // root, so the root itself never matches this id.
    int id = R.id.hypr_keyboard_view;
    HyprNumericKeyboardView hyprKeyboardView = ViewBindings.findChildViewById(rootView, id);
    if (hyprKeyboardView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to the same type twice; a root that is not a ConstraintLayout already fails
    // at the first cast, before any lookup.
    return new HyprNumericKeyboardViewLayoutBinding((ConstraintLayout) rootView, hyprKeyboardOverlay,
        hyprKeyboardView);
  }
}
