/*
 * Gives typed access to the views of one inflated layout: six HyprStatefullEditText fields, a
 * cancel view, layout containers, spacer views and three TextViews. A caller either inflates
 * through one of the inflate overloads or passes an existing root to bind. Both routes end in
 * bind, which looks up each required child by id in a fixed order. It builds the holder only when
 * every lookup succeeds; otherwise it throws and names the first id it could not find. All fields
 * are final, so an instance keeps the same view references for its whole life.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidpinframework.R;

/**
 * Instances can be created only through bind, because the constructor is private.
 */
public final class HyprFragmentPinSingleVerifyBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout hyprLayoutTransaction;

    /**
     * The six edit-text fields are declared in alphabetical order of their names (Fifth, First,
     * Fourth, Second, Sixth, Third), not in digit order, so pick them by name rather than by
     * position.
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

    /**
     * Typed as plain View, so callers get only the View API here unless they cast it themselves.
     */
    @NonNull
    public final View hyprPinLayoutButtonCancel;

    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;

    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryLayout;

    @NonNull
    public final TextView hyprPinLayoutPinEntryText;

    @NonNull
    public final LinearLayout hyprPinLayoutPinOne;

    @NonNull
    public final View hyprPinViewBottomAnchor;

    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;

    @NonNull
    public final TextView hyprTextTransactionAmount;

    @NonNull
    public final TextView hyprTextTransactionText;

    @NonNull
    public final TextView hyprTextTransactionType;

    private HyprFragmentPinSingleVerifyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout hyprLayoutTransaction,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird,
            @NonNull View hyprPinLayoutButtonCancel,
            @NonNull RelativeLayout hyprPinLayoutMovableParent,
            @NonNull LinearLayout hyprPinLayoutPinEntryLayout,
            @NonNull TextView hyprPinLayoutPinEntryText,
            @NonNull LinearLayout hyprPinLayoutPinOne,
            @NonNull View hyprPinViewBottomAnchor,
            @NonNull View hyprPinViewPinEntryTextBuffer,
            @NonNull TextView hyprTextTransactionAmount,
            @NonNull TextView hyprTextTransactionText,
            @NonNull TextView hyprTextTransactionType) {
        // Stores the references without checks and relies on bind having checked them.
        this.rootView = rootView;
        this.hyprLayoutTransaction = hyprLayoutTransaction;
        this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
        this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
        this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
        this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
        this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
        this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
        this.hyprPinLayoutButtonCancel = hyprPinLayoutButtonCancel;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryLayout = hyprPinLayoutPinEntryLayout;
        this.hyprPinLayoutPinEntryText = hyprPinLayoutPinEntryText;
        this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
        this.hyprPinViewBottomAnchor = hyprPinViewBottomAnchor;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.hyprTextTransactionAmount = hyprTextTransactionAmount;
        this.hyprTextTransactionText = hyprTextTransactionText;
        this.hyprTextTransactionType = hyprTextTransactionType;
    }

    /**
     * Returns the same root instance on every call; it never inflates again.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build the root's layout params against, and
     * nothing is attached.
     */
    @NonNull
    public static HyprFragmentPinSingleVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here because LayoutInflater.inflate returns the parent
        // rather than the new root when it attaches. The new root is added by hand below instead,
        // so bind still receives the inflated root.
        View root = inflater.inflate(R.layout.hypr_fragment_pin_single_verify, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks a required child, bind throws. In the attaching case, the view has
        // already been added to parent by then.
        return bind(root);
    }

    /**
     * Searches the descendants of rootView. Only after every lookup succeeds is rootView cast to
     * RelativeLayout, so a root of another type fails with a ClassCastException after a full
     * search.
     */
    @NonNull
    public static HyprFragmentPinSingleVerifyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this labeled block skips the return and drops to the error path with id
        // still holding the failed lookup. Because the checks run in this order, the first missing
        // id is the one reported. For example, if both the cancel view and the amount text are
        // absent, the cancel view's id is named.
        missingId: {
            id = R.id.hypr_layout_transaction;
            // The generic return type is taken from the variable. A view that exists under this id
            // but is not a RelativeLayout causes a ClassCastException at this assignment rather
            // than a null result.
            RelativeLayout hyprLayoutTransaction = ViewBindings.findChildViewById(rootView, id);
            if (hyprLayoutTransaction == null) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_fifth;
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

            // No type check applies here, since any View is accepted for this id.
            id = R.id.hypr_pin_layout_button_cancel;
            View hyprPinLayoutButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutButtonCancel == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_movable_parent;
            RelativeLayout hyprPinLayoutMovableParent = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutMovableParent == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_entry_layout;
            LinearLayout hyprPinLayoutPinEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinEntryLayout == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_entry_text;
            TextView hyprPinLayoutPinEntryText = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinEntryText == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_one;
            LinearLayout hyprPinLayoutPinOne = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinOne == null) {
                break missingId;
            }

            id = R.id.hypr_pin_view_bottom_anchor;
            View hyprPinViewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinViewBottomAnchor == null) {
                break missingId;
            }

            id = R.id.hypr_pin_view_pin_entry_text_buffer;
            View hyprPinViewPinEntryTextBuffer = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinViewPinEntryTextBuffer == null) {
                break missingId;
            }

            id = R.id.hypr_text_transaction_amount;
            TextView hyprTextTransactionAmount = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextTransactionAmount == null) {
                break missingId;
            }

            id = R.id.hypr_text_transaction_text;
            TextView hyprTextTransactionText = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextTransactionText == null) {
                break missingId;
            }

            id = R.id.hypr_text_transaction_type;
            TextView hyprTextTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextTransactionType == null) {
                break missingId;
            }

            // This is reached only when all seventeen lookups are non-null.
            return new HyprFragmentPinSingleVerifyBinding((RelativeLayout) rootView, hyprLayoutTransaction,
                    hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst, hyprPinEditviewPinOneFourth,
                    hyprPinEditviewPinOneSecond, hyprPinEditviewPinOneSixth, hyprPinEditviewPinOneThird,
                    hyprPinLayoutButtonCancel, hyprPinLayoutMovableParent, hyprPinLayoutPinEntryLayout,
                    hyprPinLayoutPinEntryText, hyprPinLayoutPinOne, hyprPinViewBottomAnchor,
                    hyprPinViewPinEntryTextBuffer, hyprTextTransactionAmount, hyprTextTransactionText,
                    hyprTextTransactionType);
        }
        // Turns the int id into its full resource name so the message is readable rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view, and its message carries the resolved
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
