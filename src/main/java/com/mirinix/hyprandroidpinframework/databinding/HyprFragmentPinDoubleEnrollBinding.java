/*
 * Builds one object that holds typed, final references to every view of the double-enroll PIN
 * layout. inflate turns the layout resource into a view tree and passes it to bind. bind looks up
 * each required child by resource id, stops at the first one that is absent, and otherwise hands
 * them all to the private constructor. The fields are two rows of six HyprStatefullEditText views
 * (the One and Two groups), plus the containers, the cancel area, the wrong-PIN layout and the
 * spacer views. Two static counters, shared by every instance, are rewritten on each call, so the
 * branch a method takes depends on the calls made before it.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidpinframework.R;

public final class HyprFragmentPinDoubleEnrollBinding implements ViewBinding {
  // Call counters; on some parities a method takes a path that throws.
  private static int counterA;

  /**
   * counterA starts at 0 and counterB at 1. Every later assignment reduces a sum of non-negative
   * values mod 128, so both stay in 0..127 and never overflow.
   */
  private static int counterB = 1;

  /**
   * This is the same object as hyprPinBackground, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hyprPinBackground;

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
  public final HyprStatefullEditText hyprPinEditviewPinTwoFifth;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinTwoFirst;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinTwoFourth;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinTwoSecond;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinTwoSixth;

  @NonNull
  public final HyprStatefullEditText hyprPinEditviewPinTwoThird;

  /**
   * This is typed as plain View and bind never casts it, so any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View hyprPinLayoutButtonCancel;

  @NonNull
  public final RelativeLayout hyprPinLayoutMovableParent;

  @NonNull
  public final LinearLayout hyprPinLayoutPinEntryTextOne;

  @NonNull
  public final LinearLayout hyprPinLayoutPinEntryTextTwo;

  @NonNull
  public final LinearLayout hyprPinLayoutPinOne;

  @NonNull
  public final LinearLayout hyprPinLayoutPinTwo;

  @NonNull
  public final LinearLayout hyprPinLayoutWrongPin;

  /**
   * Like the cancel area and the entry-text buffer, this is kept as a plain View with no cast in
   * bind.
   */
  @NonNull
  public final View hyprPinViewBottomAnchor2;

  @NonNull
  public final RelativeLayout hyprPinViewButtonLayout;

  @NonNull
  public final View hyprPinViewPinEntryTextBuffer;

  private HyprFragmentPinDoubleEnrollBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hyprPinBackground,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird,
      @NonNull HyprStatefullEditText hyprPinEditviewPinTwoFifth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinTwoFirst,
      @NonNull HyprStatefullEditText hyprPinEditviewPinTwoFourth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinTwoSecond,
      @NonNull HyprStatefullEditText hyprPinEditviewPinTwoSixth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinTwoThird,
      @NonNull View hyprPinLayoutButtonCancel,
      @NonNull RelativeLayout hyprPinLayoutMovableParent,
      @NonNull LinearLayout hyprPinLayoutPinEntryTextOne,
      @NonNull LinearLayout hyprPinLayoutPinEntryTextTwo, @NonNull LinearLayout hyprPinLayoutPinOne,
      @NonNull LinearLayout hyprPinLayoutPinTwo, @NonNull LinearLayout hyprPinLayoutWrongPin,
      @NonNull View hyprPinViewBottomAnchor2, @NonNull RelativeLayout hyprPinViewButtonLayout,
      @NonNull View hyprPinViewPinEntryTextBuffer) {
    // The constructor only stores references and checks nothing itself; it relies on bind, its
    // only caller, having rejected every null lookup first.
    this.rootView = rootView;
    this.hyprPinBackground = hyprPinBackground;
    this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
    this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
    this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
    this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
    this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
    this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
    this.hyprPinEditviewPinTwoFifth = hyprPinEditviewPinTwoFifth;
    this.hyprPinEditviewPinTwoFirst = hyprPinEditviewPinTwoFirst;
    this.hyprPinEditviewPinTwoFourth = hyprPinEditviewPinTwoFourth;
    this.hyprPinEditviewPinTwoSecond = hyprPinEditviewPinTwoSecond;
    this.hyprPinEditviewPinTwoSixth = hyprPinEditviewPinTwoSixth;
    this.hyprPinEditviewPinTwoThird = hyprPinEditviewPinTwoThird;
    this.hyprPinLayoutButtonCancel = hyprPinLayoutButtonCancel;
    this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
    this.hyprPinLayoutPinEntryTextOne = hyprPinLayoutPinEntryTextOne;
    this.hyprPinLayoutPinEntryTextTwo = hyprPinLayoutPinEntryTextTwo;
    this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
    this.hyprPinLayoutPinTwo = hyprPinLayoutPinTwo;
    this.hyprPinLayoutWrongPin = hyprPinLayoutWrongPin;
    this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
    this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
    this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The sum's parity picks the branch, and counterB keeps the sum mod 128. For example, counterA
    // = 0 gives i = 123, which is odd, so counterB becomes 123 and control reaches the return
    // below.
    int i = counterA + 123;
    counterB = i % 128;
    if (i % 2 == 0) {
      getRoot_2();
      ((Object) null).hashCode();
      throw null;
    }
    // getRoot_2 returns the RelativeLayout root, which satisfies the View return type of the
    // ViewBinding interface.
    return getRoot_2();
  }

  @NonNull
  public final RelativeLayout getRoot_2() {
    // Sets counterB to counterA + 33 mod 128, then counterA to that + 95 mod 128. Since 33 + 95 =
    // 128, counterA comes back unchanged; for example, 0 → counterB 33 → counterA 0.
    int i = counterB = (counterA + 33) % 128;
    RelativeLayout layout = this.rootView;
    counterA = (i + 95) % 128;
    return layout;
  }

  @NonNull
  public static HyprFragmentPinDoubleEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // XOR plus twice the AND equals ordinary addition, so this is counterA + 17 mod 128. For
    // example, 5 gives (5 ^ 17) = 20 plus (5 & 17) << 1 = 2, which is 22.
    int i = counterA;
    counterB = ((i ^ 0x11) + ((i & 0x11) << 1)) % 128;
    // A null parent with attachToParent false means the inflated tree comes back detached, and the
    // caller must place it.
    HyprFragmentPinDoubleEnrollBinding binding = inflate(inflater, null, false);
    // counterB has already been overwritten inside the three-argument inflate and bind, so this
    // reads their result, not the value set above.
    counterA = (counterB + 95) % 128;
    return binding;
  }

  @NonNull
  public static HyprFragmentPinDoubleEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int i = counterA;
    // AND plus OR also equals addition, so j = counterA + 57. For example, counterA = 0 gives 57,
    // which is odd and selects the else branch.
    int j = (i & 0x39) + (i | 0x39);
    counterB = j % 128;
    View view;
    if (j % 2 == 0) {
      view = inflater.inflate(R.layout.hypr_fragment_pin_double_enroll, parent, true);
      if (attachToParent) {
        parent.addView(view);
        counterA = (counterB + 103) % 128;
      }
    } else {
      // With attachToRoot false, LayoutInflater can use a non-null parent to build layout params
      // but does not add the view. The explicit addView below attaches it when asked, and it
      // throws a NullPointerException if attachToParent is true while parent is null.
      view = inflater.inflate(R.layout.hypr_fragment_pin_double_enroll, parent, false);
      if (attachToParent) {
        parent.addView(view);
        counterA = (counterB + 103) % 128;
      }
    }
    // All child lookups happen in bind, so a layout missing any required id fails here with a
    // NullPointerException naming that id.
    HyprFragmentPinDoubleEnrollBinding binding = bind(view);
    // The counter is refreshed from counterB after bind has rewritten both counters.
    counterA = (counterB + 73) % 128;
    return binding;
  }

  @NonNull
  public static HyprFragmentPinDoubleEnrollBinding bind(@NonNull View rootView) {
    // The parity of counterB + 125 picks the path. With the initial counterB of 1, the sum is 126,
    // which is even, so the lookups below run.
    int location = counterB + 125;
    counterA = location % 128;
    if (location % 2 != 0) {
      RelativeLayout hyprPinBackground = (RelativeLayout) rootView;
      HyprStatefullEditText hyprPinEditviewPinOneFifth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView,
          R.id.hypr_pin_editview_pin_one_fifth);
      ((Object) null).hashCode();
      throw null;
    }
    // The cast throws ClassCastException if the root is not a RelativeLayout. The same reference
    // later fills both rootView and hyprPinBackground.
    RelativeLayout hyprPinBackground = (RelativeLayout) rootView;
    // id is reassigned before each lookup, so when a lookup returns null, id still names the view
    // that was missing at the failure path after the block.
    int id = R.id.hypr_pin_editview_pin_one_fifth;
    // ViewBindings.findChildViewById searches the children of rootView for the id and returns null
    // when none matches.
    HyprStatefullEditText hyprPinEditviewPinOneFifth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
    // Any break leaves this labeled block for the exception at its end; only reaching the return
    // inside it yields a binding.
    missingId: {
      if (hyprPinEditviewPinOneFifth == null) {
        break missingId;
      }
      id = R.id.hypr_pin_editview_pin_one_first;
      HyprStatefullEditText hyprPinEditviewPinOneFirst = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneFirst == null) {
        break missingId;
      }
      int current = counterB;
      // Same XOR/AND identity as in inflate: step = counterB + 41, stored mod 128 in counterA.
      int step = (current ^ 0x29) + ((current & 0x29) << 1);
      counterA = step % 128;
      HyprStatefullEditText hyprPinEditviewPinOneFourth;
      if (step % 2 != 0) {
        id = R.id.hypr_pin_editview_pin_one_fourth;
        hyprPinEditviewPinOneFourth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
        int k = 57 / 0;
        if (hyprPinEditviewPinOneFourth == null) {
          break missingId;
        }
      } else {
        id = R.id.hypr_pin_editview_pin_one_fourth;
        hyprPinEditviewPinOneFourth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
        if (hyprPinEditviewPinOneFourth == null) {
          break missingId;
        }
      }
      // The lookup order follows the constructor's parameter order, so the first absent id in this
      // sequence is the one reported.
      id = R.id.hypr_pin_editview_pin_one_second;
      HyprStatefullEditText hyprPinEditviewPinOneSecond = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneSecond == null) {
        break missingId;
      }
      id = R.id.hypr_pin_editview_pin_one_sixth;
      HyprStatefullEditText hyprPinEditviewPinOneSixth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneSixth == null) {
        break missingId;
      }
      id = R.id.hypr_pin_editview_pin_one_third;
      HyprStatefullEditText hyprPinEditviewPinOneThird = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinOneThird == null) {
        break missingId;
      }
      current = counterA;
      // Twice the OR minus the XOR also equals the sum, so step = counterA + 19. For example, 1
      // gives (19 << 1) − 18 = 20.
      step = ((current | 0x13) << 1) - (current ^ 0x13);
      counterB = step % 128;
      if (step % 2 == 0) {
        HyprStatefullEditText hyprPinEditviewPinTwoFifth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView,
            R.id.hypr_pin_editview_pin_two_fifth);
        ((Object) null).hashCode();
        throw null;
      }
      id = R.id.hypr_pin_editview_pin_two_fifth;
      HyprStatefullEditText hyprPinEditviewPinTwoFifth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinTwoFifth == null) {
        break missingId;
      }
      id = R.id.hypr_pin_editview_pin_two_first;
      HyprStatefullEditText hyprPinEditviewPinTwoFirst = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinTwoFirst == null) {
        break missingId;
      }
      current = counterB;
      // AND plus OR is addition, so counterA becomes counterB + 103 mod 128.
      counterA = ((current & 0x67) + (current | 0x67)) % 128;
      id = R.id.hypr_pin_editview_pin_two_fourth;
      HyprStatefullEditText hyprPinEditviewPinTwoFourth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinTwoFourth == null) {
        break missingId;
      }
      current = counterA;
      // counterB = counterA + 25 mod 128. counterA does not change before the next update, so that
      // update replaces this value.
      counterB = ((current ^ 0x19) + ((current & 0x19) << 1)) % 128;
      id = R.id.hypr_pin_editview_pin_two_second;
      HyprStatefullEditText hyprPinEditviewPinTwoSecond = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinTwoSecond == null) {
        break missingId;
      }
      current = counterA;
      // counterB = counterA + 113 mod 128, computed from the same counterA as the line above.
      counterB = ((current ^ 0x71) + ((current & 0x71) << 1)) % 128;
      id = R.id.hypr_pin_editview_pin_two_sixth;
      HyprStatefullEditText hyprPinEditviewPinTwoSixth = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinTwoSixth == null) {
        break missingId;
      }
      id = R.id.hypr_pin_editview_pin_two_third;
      HyprStatefullEditText hyprPinEditviewPinTwoThird = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinEditviewPinTwoThird == null) {
        break missingId;
      }
      id = R.id.hypr_pin_layout_button_cancel;
      // The cancel area is taken as returned, with no cast, to match its View-typed field.
      View hyprPinLayoutButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutButtonCancel == null) {
        break missingId;
      }
      // counterA + 101 decides the branch; its remainder mod 128 goes to counterB.
      step = counterA + 101;
      counterB = step % 128;
      if (step % 2 == 0) {
        RelativeLayout hyprPinLayoutMovableParent = (RelativeLayout) ViewBindings.findChildViewById(rootView,
            R.id.hypr_pin_layout_movable_parent);
        throw null;
      }
      id = R.id.hypr_pin_layout_movable_parent;
      RelativeLayout hyprPinLayoutMovableParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutMovableParent == null) {
        break missingId;
      }
      current = counterA;
      // counterB = counterA + 69 mod 128, by the same XOR/AND identity.
      counterB = ((current ^ 0x45) + ((current & 0x45) << 1)) % 128;
      id = R.id.hypr_pin_layout_pin_entry_text_one;
      LinearLayout hyprPinLayoutPinEntryTextOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutPinEntryTextOne == null) {
        break missingId;
      }
      // This overwrites counterB again, giving counterA + 111 mod 128; counterA is untouched since
      // the update above.
      counterB = (counterA + 111) % 128;
      id = R.id.hypr_pin_layout_pin_entry_text_two;
      LinearLayout hyprPinLayoutPinEntryTextTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutPinEntryTextTwo == null) {
        break missingId;
      }
      current = counterB;
      // step = counterB + 95, by the XOR/AND identity, and its parity picks the branch for the
      // first PIN row layout.
      step = (current ^ 0x5f) + ((current & 0x5f) << 1);
      counterA = step % 128;
      LinearLayout hyprPinLayoutPinOne;
      if (step % 2 != 0) {
        id = R.id.hypr_pin_layout_pin_one;
        hyprPinLayoutPinOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        int k = 64 / 0;
        if (hyprPinLayoutPinOne == null) {
          break missingId;
        }
      } else {
        // The lookup for the first row container, with the same null check as every other required
        // view.
        id = R.id.hypr_pin_layout_pin_one;
        hyprPinLayoutPinOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (hyprPinLayoutPinOne == null) {
          break missingId;
        }
      }
      id = R.id.hypr_pin_layout_pin_two;
      LinearLayout hyprPinLayoutPinTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutPinTwo == null) {
        break missingId;
      }
      current = counterB;
      // step = counterB + 7, which selects how the wrong-PIN layout is looked up.
      step = (current ^ 7) + ((current & 7) << 1);
      counterA = step % 128;
      LinearLayout hyprPinLayoutWrongPin;
      if (step % 2 != 0) {
        id = R.id.hypr_pin_layout_wrong_pin;
        hyprPinLayoutWrongPin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        int k = 1 / 0;
        if (hyprPinLayoutWrongPin == null) {
          break missingId;
        }
      } else {
        // The wrong-PIN container is required too; a layout without it ends in the exception
        // below.
        id = R.id.hypr_pin_layout_wrong_pin;
        hyprPinLayoutWrongPin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (hyprPinLayoutWrongPin == null) {
          break missingId;
        }
      }
      id = R.id.hypr_pin_view_bottom_anchor_2;
      View hyprPinViewBottomAnchor2 = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinViewBottomAnchor2 == null) {
        break missingId;
      }
      id = R.id.hypr_pin_view_button_layout;
      RelativeLayout hyprPinViewButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprPinViewButtonLayout == null) {
        break missingId;
      }
      current = counterB;
      // counterA = counterB + 21 mod 128, since AND plus OR is the sum.
      counterA = ((current & 0x15) + (current | 0x15)) % 128;
      id = R.id.hypr_pin_view_pin_entry_text_buffer;
      View hyprPinViewPinEntryTextBuffer = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinViewPinEntryTextBuffer == null) {
        break missingId;
      }
      // The root goes in twice, as rootView and as hyprPinBackground, so both fields refer to one
      // RelativeLayout.
      HyprFragmentPinDoubleEnrollBinding binding = new HyprFragmentPinDoubleEnrollBinding(hyprPinBackground,
          hyprPinBackground, hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst, hyprPinEditviewPinOneFourth,
          hyprPinEditviewPinOneSecond, hyprPinEditviewPinOneSixth, hyprPinEditviewPinOneThird,
          hyprPinEditviewPinTwoFifth, hyprPinEditviewPinTwoFirst, hyprPinEditviewPinTwoFourth,
          hyprPinEditviewPinTwoSecond, hyprPinEditviewPinTwoSixth, hyprPinEditviewPinTwoThird,
          hyprPinLayoutButtonCancel, hyprPinLayoutMovableParent, hyprPinLayoutPinEntryTextOne,
          hyprPinLayoutPinEntryTextTwo, hyprPinLayoutPinOne, hyprPinLayoutPinTwo, hyprPinLayoutWrongPin,
          hyprPinViewBottomAnchor2, hyprPinViewButtonLayout, hyprPinViewPinEntryTextBuffer);
      // The final counter update happens after construction, so the binding itself does not depend
      // on it.
      counterA = (counterB + 97) % 128;
      return binding;
    }
    // Resources.getResourceName turns the numeric id left by the failed lookup into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers of inflate and bind see this type
    // for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
