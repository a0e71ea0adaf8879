/*
 * Binds the single-PIN layout: inflate builds the view tree and bind collects eleven views beneath
 * a RelativeLayout root into public final fields, plus one nested binding built from an included
 * cancel-button layout. bind checks the twelve child ids in alphabetical field order and stops at
 * the first that is absent, throwing a NullPointerException with that id's resource name. A
 * binding is built only when every lookup succeeds, so all fields are non-null. Six of the fields
 * are HyprStatefullEditText views named first through sixth.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

public final class HyprCommonViewSinglePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding built from the child found under hypr_common_view_cancel_button rather than
   * that view itself.
   */
  @NonNull
  public final HyprCommonViewCancelButtonBinding hyprCommonViewCancelButton;

  /**
   * The six edit-text fields are declared alphabetically, not by their ordinal names, so Fifth,
   * First, Fourth, Second, Sixth and Third appear in that order here, in the constructor and in
   * bind.
   */
  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinOneFifth;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinOneFirst;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinOneFourth;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinOneSecond;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinOneSixth;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinOneThird;

  @NonNull
  public final LinearLayout hyprPinLayoutPinOne;

  @NonNull
  public final RelativeLayout layoutMovableParent;

  @NonNull
  public final LinearLayout layoutPinInstructionsText;

  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewPinEntryTextBuffer;

  /**
   * Six parameters share the HyprStatefullEditText type and two share LinearLayout, so swapped
   * arguments still compile; bind must pass them in exactly this declared order.
   */
  private HyprCommonViewSinglePinBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonViewCancelButtonBinding hyprCommonViewCancelButton,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird,
      @NonNull LinearLayout hyprPinLayoutPinOne, @NonNull RelativeLayout layoutMovableParent,
      @NonNull LinearLayout layoutPinInstructionsText, @NonNull View viewBottomAnchor,
      @NonNull View viewPinEntryTextBuffer) {
    this.rootView = rootView;
    this.hyprCommonViewCancelButton = hyprCommonViewCancelButton;
    this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
    this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
    this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
    this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
    this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
    this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
    this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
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
  public static HyprCommonViewSinglePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewSinglePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this step; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_view_single_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewSinglePinBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported below.
    int id;
    // Any failed lookup breaks to the throw after this block with id still set to the id being
    // sought; id lives outside the block so the throw can read it.
    missingId: {
      id = R.id.hypr_common_view_cancel_button;
      View hyprCommonViewCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (hyprCommonViewCancelButton == null) {
        break missingId;
      }
      // The found view is handed straight to the nested binding's bind, and only the result is
      // kept. This happens before any later lookup, so whatever that call does with the included
      // layout runs before other missing ids are checked.
      HyprCommonViewCancelButtonBinding binding_hyprCommonViewCancelButton = HyprCommonViewCancelButtonBinding.bind(hyprCommonViewCancelButton);

      id = R.id.hypr_pin_editview_pin_one_fifth;
      // Alphabetical order means fifth is checked before first; each result is cast to
      // HyprStatefullEditText, so a view of another class throws ClassCastException.
      HyprStatefullEditText hyprPinEditviewPinOneFifth = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneFifth == null) {
        break missingId;
      }

      id = R.id.hypr_pin_editview_pin_one_first;
      HyprStatefullEditText hyprPinEditviewPinOneFirst = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneFirst == null) {
        break missingId;
      }

      id = R.id.hypr_pin_editview_pin_one_fourth;
      HyprStatefullEditText hyprPinEditviewPinOneFourth = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneFourth == null) {
        break missingId;
      }

      id = R.id.hypr_pin_editview_pin_one_second;
      HyprStatefullEditText hyprPinEditviewPinOneSecond = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneSecond == null) {
        break missingId;
      }

      id = R.id.hypr_pin_editview_pin_one_sixth;
      HyprStatefullEditText hyprPinEditviewPinOneSixth = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneSixth == null) {
        break missingId;
      }

      id = R.id.hypr_pin_editview_pin_one_third;
      HyprStatefullEditText hyprPinEditviewPinOneThird = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneThird == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_pin_one;
      LinearLayout hyprPinLayoutPinOne = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutPinOne == null) {
        break missingId;
      }

      id = R.id.layout_movable_parent;
      // The search covers views beneath the root only, so this id must belong to a descendant; the
      // root, itself a RelativeLayout, never matches it.
      RelativeLayout layoutMovableParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovableParent == null) {
        break missingId;
      }

      id = R.id.layout_pin_instructions_text;
      LinearLayout layoutPinInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInstructionsText == null) {
        break missingId;
      }

      // viewBottomAnchor and viewPinEntryTextBuffer are typed as plain View, so any view class
      // with these ids satisfies the lookup; only absence fails.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException, even after all
      // twelve lookups have succeeded.
      return new HyprCommonViewSinglePinBinding((RelativeLayout) rootView,
          binding_hyprCommonViewCancelButton, hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst,
          hyprPinEditviewPinOneFourth, hyprPinEditviewPinOneSecond, hyprPinEditviewPinOneSixth,
          hyprPinEditviewPinOneThird, hyprPinLayoutPinOne, layoutMovableParent,
          layoutPinInstructionsText, viewBottomAnchor, viewPinEntryTextBuffer);
    }
    // If both hypr_pin_editview_pin_one_first and hypr_pin_editview_pin_one_sixth are missing, the
    // break happens at first, so only first is named; sixth is reported only after first exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
