/*
 * Binds the cancel-button layout: a RelativeLayout root holding a RelativeLayout used as the
 * button and an ImageView for its icon. Both inflate overloads end in bind. bind searches for the
 * button first and the icon second, and on the first absence it throws a NullPointerException
 * naming that id rather than building a partial binding.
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

public final class HyprCommonViewCancelButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is held apart from rootView and found by its own id, button_cancel, during bind.
     */
    @NonNull
    public final RelativeLayout buttonCancel;

    @NonNull
    public final ImageView imgCancel;

    private HyprCommonViewCancelButtonBinding(@NonNull RelativeLayout rootView,
                                              @NonNull RelativeLayout buttonCancel,
                                              @NonNull ImageView imgCancel) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.imgCancel = imgCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that parent only supplies layout parameters. The addView below
        // attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.hypr_common_view_cancel_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewCancelButtonBinding bind(@NonNull View rootView) {

        // After a break, id keeps the value of the lookup that returned null, and the throw uses
        // it.
        int id;
        missingId:
        {
            id = R.id.button_cancel;
            RelativeLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.img_cancel;
            ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
            // If button_cancel exists but img_cancel does not, the break leaves id at
            // R.id.img_cancel, and the message names img_cancel.
            if (imgCancel == null) {
                break missingId;
            }

            // This is reached only when both lookups succeeded, so neither field is null. A root
            // that is not a RelativeLayout throws ClassCastException here.
            return new HyprCommonViewCancelButtonBinding((RelativeLayout) rootView, buttonCancel,
                    imgCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
