/*
 * Binds the views of the screen-reader variant of the single PIN verify layout to typed fields, so
 * callers reach them without repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. Bind resolves each required child by ID in a fixed order and throws at
 * the first one that is absent, naming that ID. The nested title block is first found as a plain
 * view and then bound through HyprViewPinOverlayTitleBinding, so its own required children are
 * checked as well. All fields are final and set once in the private constructor.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

/**
 * Instances come only from bind, reached directly or through the inflate factories, because the
 * constructor is private.
 */
public final class HyprFragmentPinSingleVerifyScreenReaderEnabledBinding implements ViewBinding {
    @NonNull
    public final ImageButton buttonCancel;
    @NonNull
    public final RelativeLayout hyprLayoutTransaction;
    /**
     * Refers to the same object as rootLayout, since bind passes the root view for both.
     */
    @NonNull
    public final RelativeLayout hyprPinBackground;
    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;
    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextOne;
    @NonNull
    public final EditText hyprPinTextPinOne;
    @NonNull
    public final RelativeLayout hyprPinViewButtonLayout;
    @NonNull
    public final View hyprPinViewBottomAnchor2;
    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;
    @NonNull
    public final TextView hyprTextTransactionAmount;
    @NonNull
    public final TextView hyprTextTransactionText;
    @NonNull
    public final TextView hyprTextTransactionType;
    /**
     * Nested binding for the included title block; its image, title and padding views are reached
     * through this object rather than as fields here.
     */
    @NonNull
    public final HyprViewPinOverlayTitleBinding layoutTitle;
    /**
     * Returned by getRoot; because bind casts the root view, the layout's root must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @Override
    @NonNull
    public final RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Parameters are positional and their order differs from the field order, with the bottom
     * anchor before the button layout, so the call in bind must keep listing arguments in exactly
     * this order when views are added or removed.
     */
    private HyprFragmentPinSingleVerifyScreenReaderEnabledBinding(@NonNull RelativeLayout rootLayout,
                                                                  @NonNull ImageButton buttonCancel,
                                                                  @NonNull RelativeLayout hyprLayoutTransaction,
                                                                  @NonNull RelativeLayout hyprPinBackground,
                                                                  @NonNull RelativeLayout hyprPinLayoutMovableParent,
                                                                  @NonNull LinearLayout hyprPinLayoutPinEntryTextOne,
                                                                  @NonNull EditText hyprPinTextPinOne,
                                                                  @NonNull View hyprPinViewBottomAnchor2,
                                                                  @NonNull RelativeLayout hyprPinViewButtonLayout,
                                                                  @NonNull View hyprPinViewPinEntryTextBuffer,
                                                                  @NonNull TextView hyprTextTransactionAmount,
                                                                  @NonNull TextView hyprTextTransactionText,
                                                                  @NonNull TextView hyprTextTransactionType,
                                                                  @NonNull HyprViewPinOverlayTitleBinding layoutTitle) {
        this.rootLayout = rootLayout;
        this.buttonCancel = buttonCancel;
        this.hyprLayoutTransaction = hyprLayoutTransaction;
        this.hyprPinBackground = hyprPinBackground;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryTextOne = hyprPinLayoutPinEntryTextOne;
        this.hyprPinTextPinOne = hyprPinTextPinOne;
        this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
        this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.hyprTextTransactionAmount = hyprTextTransactionAmount;
        this.hyprTextTransactionText = hyprTextTransactionText;
        this.hyprTextTransactionType = hyprTextTransactionType;
        this.layoutTitle = layoutTitle;
    }

    /**
     * With no parent, the inflater has no container to derive layout params from, and nothing is
     * attached.
     */
    @NonNull
    public static HyprFragmentPinSingleVerifyScreenReaderEnabledBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyScreenReaderEnabledBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // the parent without adding the view, and the view returned is always the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.hypr_fragment_pin_single_verify_screen_reader_enabled, parent, false);
        // A non-null parent is required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyScreenReaderEnabledBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a failed lookup the code below the labeled
        // block knows which one to report.
        int id;
        // Each lookup breaks out of this labeled block on null, and reaching the return means
        // every required view was found. For example, if the cancel button is present but the
        // transaction layout is not, id still holds hypr_layout_transaction when control leaves
        // the block, and that name appears in the exception.
        missingId: {
            id = R.id.button_cancel;
            ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.hypr_layout_transaction;
            RelativeLayout hyprLayoutTransaction = ViewBindings.findChildViewById(rootView, id);
            if (hyprLayoutTransaction == null) {
                break missingId;
            }
            // The root view itself serves as the pin background.
            RelativeLayout hyprPinBackground = (RelativeLayout) rootView;
            // Lookups run in a fixed order, and only the first missing ID is reported even when
            // several are absent.
            id = R.id.hypr_pin_layout_movable_parent;
            RelativeLayout hyprPinLayoutMovableParent = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutMovableParent == null) {
                break missingId;
            }
            id = R.id.hypr_pin_layout_pin_entry_text_one;
            LinearLayout hyprPinLayoutPinEntryTextOne = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinEntryTextOne == null) {
                break missingId;
            }
            id = R.id.hypr_pin_text_pin_one;
            EditText hyprPinTextPinOne = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinTextPinOne == null) {
                break missingId;
            }
            id = R.id.hypr_pin_view_bottom_anchor_2;
            View hyprPinViewBottomAnchor2 = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinViewBottomAnchor2 == null) {
                break missingId;
            }
            id = R.id.hypr_pin_view_button_layout;
            RelativeLayout hyprPinViewButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinViewButtonLayout == null) {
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

            id = R.id.layout_title;
            // Kept as a plain View because its children are resolved by the title binding below
            // rather than here.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Can itself throw for a missing child inside the title block, and in that case the
            // message names that child's ID instead of layout_title.
            HyprViewPinOverlayTitleBinding binding = HyprViewPinOverlayTitleBinding.bind(layoutTitle);

            return new HyprFragmentPinSingleVerifyScreenReaderEnabledBinding((RelativeLayout) rootView, buttonCancel,
                    hyprLayoutTransaction, hyprPinBackground, hyprPinLayoutMovableParent, hyprPinLayoutPinEntryTextOne,
                    hyprPinTextPinOne, hyprPinViewBottomAnchor2,
                    hyprPinViewButtonLayout, hyprPinViewPinEntryTextBuffer, hyprTextTransactionAmount,
                    hyprTextTransactionText, hyprTextTransactionType, binding);
        }
        // Reached only through a break, so id is the first required view that was absent;
        // getResourceName turns it into the package-qualified package:type/entry form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding is never returned partly filled, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
