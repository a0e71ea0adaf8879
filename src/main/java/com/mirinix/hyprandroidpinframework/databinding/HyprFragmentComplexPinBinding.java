/*
 * Gives typed access to the views of the hypr_fragment_complex_pin layout. The one-argument
 * inflate delegates to the three-argument form, which inflates without attaching, adds the root to
 * parent when asked, and hands it to bind. bind looks up nine children in a fixed order and stops
 * at the first absent one with a NullPointerException naming that id. The root ConstraintLayout
 * itself fills the hyprPinBackground field instead of a separate lookup.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HintTextView;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.PinTextEditor;

public final class HyprFragmentComplexPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both arguments, so
   * changing it changes the whole layout's root.
   */
  @NonNull
  public final ConstraintLayout hyprPinBackground;

  @NonNull
  public final Guideline hyprPinHeaderSeparator;

  @NonNull
  public final Guideline hyprPinKeyboardSeparator;

  /**
   * Typed only as View, so callers that need a specific subclass must cast it themselves.
   */
  @NonNull
  public final View hyprPinLayoutHeader;

  @NonNull
  public final HintTextView hyprPinLayoutHintFirst;

  @NonNull
  public final HintTextView hyprPinLayoutHintSecond;

  @NonNull
  public final PinTextEditor hyprPinLayoutInput;

  @NonNull
  public final HintTextView hyprPinLayoutPrompt;

  @NonNull
  public final TextView hyprPinLayoutTitle;

  @NonNull
  public final View hyprPinViewBottomAnchor;

  private HyprFragmentComplexPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hyprPinBackground, @NonNull Guideline hyprPinHeaderSeparator,
      @NonNull Guideline hyprPinKeyboardSeparator, @NonNull View hyprPinLayoutHeader,
      @NonNull HintTextView hyprPinLayoutHintFirst, @NonNull HintTextView hyprPinLayoutHintSecond,
      @NonNull PinTextEditor hyprPinLayoutInput, @NonNull HintTextView hyprPinLayoutPrompt,
      @NonNull TextView hyprPinLayoutTitle, @NonNull View hyprPinViewBottomAnchor) {
    this.rootView = rootView;
    this.hyprPinBackground = hyprPinBackground;
    this.hyprPinHeaderSeparator = hyprPinHeaderSeparator;
    this.hyprPinKeyboardSeparator = hyprPinKeyboardSeparator;
    this.hyprPinLayoutHeader = hyprPinLayoutHeader;
    this.hyprPinLayoutHintFirst = hyprPinLayoutHintFirst;
    this.hyprPinLayoutHintSecond = hyprPinLayoutHintSecond;
    this.hyprPinLayoutInput = hyprPinLayoutInput;
    this.hyprPinLayoutPrompt = hyprPinLayoutPrompt;
    this.hyprPinLayoutTitle = hyprPinLayoutTitle;
    this.hyprPinViewBottomAnchor = hyprPinViewBottomAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprFragmentComplexPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprFragmentComplexPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent makes
    // the addView call throw.
    View root = inflater.inflate(R.layout.hypr_fragment_complex_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprFragmentComplexPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Lookups run in this order and stop at the first null. For example, if both hint views are
      // absent, only hypr_pin_layout_hint_first is reported.
      id = R.id.hypr_pin_header_separator;
      Guideline hyprPinHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.hypr_pin_keyboard_separator;
      Guideline hyprPinKeyboardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinKeyboardSeparator == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_header;
      View hyprPinLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutHeader == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_hint_first;
      HintTextView hyprPinLayoutHintFirst = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutHintFirst == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_hint_second;
      HintTextView hyprPinLayoutHintSecond = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutHintSecond == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_input;
      PinTextEditor hyprPinLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutInput == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_prompt;
      HintTextView hyprPinLayoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutPrompt == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_title;
      TextView hyprPinLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutTitle == null) {
        break missingId;
      }

      id = R.id.hypr_pin_view_bottom_anchor;
      View hyprPinViewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinViewBottomAnchor == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two of the HintTextView
      // locals would still compile but bind the wrong views.
      return new HyprFragmentComplexPinBinding((ConstraintLayout) rootView, root,
          hyprPinHeaderSeparator, hyprPinKeyboardSeparator, hyprPinLayoutHeader,
          hyprPinLayoutHintFirst, hyprPinLayoutHintSecond, hyprPinLayoutInput, hyprPinLayoutPrompt,
          hyprPinLayoutTitle, hyprPinViewBottomAnchor);
    }
    // getResourceName turns the recorded id into its full package:type/name form for the message,
    // and throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
