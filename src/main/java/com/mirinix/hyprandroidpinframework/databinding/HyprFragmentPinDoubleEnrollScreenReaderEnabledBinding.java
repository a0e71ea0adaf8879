/*
 * Wraps the views of the screen-reader variant of the double-entry PIN enrollment layout, so
 * callers reach them through typed fields instead of repeated id lookups. One of the inflate
 * methods builds the view tree, then hands its root to bind, which looks up each required child by
 * id in a fixed order. If every child is found, bind hands them all to the private constructor,
 * whose fields then hold them for the life of the object. If any child is absent, bind stops at
 * that lookup and throws with the name of the missing id. Every static method and the two root
 * getters also update a pair of static counters that all instances share.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

public final class HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding implements ViewBinding {
    // Rolling counters updated on every call; some of their values make a call throw.
    private static int stateA = 0;
    /**
     * stateB starts at 1 and stateA at 0, so the first inflate(LayoutInflater) call sets stateB to
     * (0 + 27) % 128 = 27.
     */
    private static int stateB = 1;
    @NonNull
    public final ImageButton buttonCancel;
    @NonNull
    public final RelativeLayout hyprPinBackground;
    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;
    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextOne;
    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextTwo;
    @NonNull
    public final LinearLayout hyprPinLayoutWrongPin;
    @NonNull
    public final EditText hyprPinTextPinOne;
    @NonNull
    public final EditText hyprPinTextPinTwo;
    @NonNull
    public final View hyprPinViewBottomAnchor2;
    @NonNull
    public final RelativeLayout hyprPinViewButtonLayout;
    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;
    @NonNull
    public final HyprViewPinOverlayTitleBinding layoutTitle;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so each
     * field is non-null, as the annotations state.
     */
    private HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton buttonCancel, @NonNull RelativeLayout hyprPinBackground,
            @NonNull RelativeLayout hyprPinLayoutMovableParent,
            @NonNull LinearLayout hyprPinLayoutPinEntryTextOne,
            @NonNull LinearLayout hyprPinLayoutPinEntryTextTwo,
            @NonNull LinearLayout hyprPinLayoutWrongPin, @NonNull EditText hyprPinTextPinOne,
            @NonNull EditText hyprPinTextPinTwo, @NonNull View hyprPinViewBottomAnchor2,
            @NonNull RelativeLayout hyprPinViewButtonLayout, @NonNull View hyprPinViewPinEntryTextBuffer,
            @NonNull HyprViewPinOverlayTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.hyprPinBackground = hyprPinBackground;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryTextOne = hyprPinLayoutPinEntryTextOne;
        this.hyprPinLayoutPinEntryTextTwo = hyprPinLayoutPinEntryTextTwo;
        this.hyprPinLayoutWrongPin = hyprPinLayoutWrongPin;
        this.hyprPinTextPinOne = hyprPinTextPinOne;
        this.hyprPinTextPinTwo = hyprPinTextPinTwo;
        this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
        this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.layoutTitle = layoutTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        int next = stateA + 105;
        stateB = next % 128;
        // The root is read before the branch below, so that branch has no effect on the value
        // returned.
        RelativeLayout rootLayout = getRootLayout();
        if (next % 2 == 0) {
            int unused = 5 / 0;
        }
        stateA = (stateB + 65) % 128;
        return rootLayout;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        stateA = (stateB + 107) % 128;
        RelativeLayout relativeLayout = this.rootView;
        stateA = (stateB + 81) % 128;
        return relativeLayout;
    }

    @NonNull
    public static HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        stateB = (stateA + 27) % 128;
        HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding inflate = inflate(layoutInflater, null,
                false);
        System.currentTimeMillis();
        System.currentTimeMillis();
        return inflate;
    }

    @NonNull
    public static HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        stateA = (stateB + 121) % 128;
        // Inflation always uses attachToRoot false, so the call returns the layout's own root
        // rather than the parent, and attaching is done by hand below.
        View inflate = layoutInflater
                .inflate(R.layout.hypr_fragment_pin_double_enroll_screen_reader_enabled, viewGroup, false);
        // The double negation reduces to z, so this block runs exactly when the caller asked for
        // the new view to be attached.
        if (!(!z)) {
            stateA = (stateB + 113) % 128;
            // Attaching happens before bind, so by the time bind runs the root already has its
            // parent, but bind searches only inside the root and is not affected by it.
            viewGroup.addView(inflate);
            stateA = (stateB + 77) % 128;
        }
        // Any missing child makes bind throw here, after the root may already have been added to
        // viewGroup.
        HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding bind = bind(inflate);
        int next = stateB + 113;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return bind;
    }

    @NonNull
    public static HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding bind(@NonNull View view) {
        stateA = (stateB + 85) % 128;
        // i is reassigned before each lookup, so when control falls through to the error below, it
        // still holds the id that failed.
        int i = R.id.button_cancel;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            // The root is taken as the passed view itself and not looked up, so a view whose class
            // is not RelativeLayout fails with a ClassCastException here, not with the
            // missing-view error.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.hypr_pin_layout_movable_parent;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(
                    view, i);
            if (relativeLayout2 != null) {
                int next = stateB + 85;
                stateA = next % 128;
                if (next % 2 != 0) {
                    ViewBindings.findChildViewById(view, R.id.hypr_pin_layout_pin_entry_text_one);
                    throw new NullPointerException();
                }
                i = R.id.hypr_pin_layout_pin_entry_text_one;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(
                        view, i);
                if (linearLayout != null) {
                    i = R.id.hypr_pin_layout_pin_entry_text_two;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(
                            view, i);
                    if (linearLayout2 != null) {
                        stateA = (stateB + 83) % 128;
                        i = R.id.hypr_pin_layout_wrong_pin;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout3 != null) {
                            int next2 = stateB + 115;
                            stateA = next2 % 128;
                            if (next2 % 2 != 0) {
                                ViewBindings.findChildViewById(view, R.id.hypr_pin_text_pin_one);
                                throw new NullPointerException();
                            }
                            i = R.id.hypr_pin_text_pin_one;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                            if (editText != null) {
                                stateA = (stateB + 1) % 128;
                                i = R.id.hypr_pin_text_pin_two;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                                if (editText2 != null) {
                                    stateB = (stateA + 55) % 128;
                                    i = R.id.hypr_pin_view_bottom_anchor_2;
                                    // Kept as a plain View because the binding needs only its
                                    // identity and position, not a specific widget type.
                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById != null) {
                                        stateB = (stateA + 39) % 128;
                                        i = R.id.hypr_pin_view_button_layout;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout3 != null) {
                                            int next3 = stateA + 25;
                                            stateB = next3 % 128;
                                            i = R.id.hypr_pin_view_pin_entry_text_buffer;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                            if (next3 % 2 == 0) {
                                                int unused = 82 / 0;
                                            }
                                            if (findChildViewById2 != null) {
                                                // Looked up last; any failure here names
                                                // layout_title in the error message.
                                                i = R.id.layout_title;
                                                View findChildViewById3 = ViewBindings.findChildViewById(view,
                                                        i);
                                                if (findChildViewById3 != null) {
                                                    // The title binding is created from the found
                                                    // subview before the outer object exists, so any
                                                    // exception raised by the nested bind leaves no
                                                    // partial outer binding.
                                                    HyprViewPinOverlayTitleBinding bind = HyprViewPinOverlayTitleBinding.bind(findChildViewById3);
                                                    // The same relativeLayout fills both the rootView
                                                    // and hyprPinBackground slots, in that argument
                                                    // order.
                                                    HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding hyprFragmentPinDoubleEnrollScreenReaderEnabledBinding = new HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding(
                                                            relativeLayout, imageButton, relativeLayout, relativeLayout2,
                                                            linearLayout, linearLayout2, linearLayout3, editText,
                                                            editText2, findChildViewById, relativeLayout3,
                                                            findChildViewById2, bind);
                                                    stateB = (stateA + 55) % 128;
                                                    return hyprFragmentPinDoubleEnrollScreenReaderEnabledBinding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns i into a readable
        // name, for example com.mirinix.hyprandroidpinframework:id/button_cancel when the cancel
        // button is absent.
        String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        // A NullPointerException with a message is used, not a specific missing-view type, so
        // callers that catch it cannot tell this case apart from a null dereference except by the
        // message text.
        throw new NullPointerException(concat);
    }
}
