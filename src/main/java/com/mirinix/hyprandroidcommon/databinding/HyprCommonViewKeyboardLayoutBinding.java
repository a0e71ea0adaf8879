/*
 * Binds the keyboard layout, whose root view is itself a HyprKeyboardView. No child lookup is
 * needed: bind casts the given root once and stores the same object both as the root and as the
 * public hyprKeyboardView field.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardView;

public final class HyprCommonViewKeyboardLayoutBinding implements ViewBinding {
    @NonNull
    private final HyprKeyboardView rootView;

    /**
     * This field refers to the same instance as rootView. It is exposed publicly, while getRoot
     * returns the same object under the ViewBinding contract.
     */
    @NonNull
    public final HyprKeyboardView hyprKeyboardView;

    private HyprCommonViewKeyboardLayoutBinding(@NonNull HyprKeyboardView rootView,
                                                @NonNull HyprKeyboardView hyprKeyboardView) {
        this.rootView = rootView;
        this.hyprKeyboardView = hyprKeyboardView;
    }

    @Override
    @NonNull
    public HyprKeyboardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here. Attaching happens on the next line and
        // needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.hypr_common_view_keyboard_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewKeyboardLayoutBinding bind(@NonNull View rootView) {
        // A null root is rejected by name here; otherwise the casts below would accept it and
        // store null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // This throws ClassCastException if the layout's root is not a HyprKeyboardView.
        HyprKeyboardView hyprKeyboardView = (HyprKeyboardView) rootView;

        return new HyprCommonViewKeyboardLayoutBinding((HyprKeyboardView) rootView,
                hyprKeyboardView);
    }
}
