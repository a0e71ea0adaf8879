/*
 * Wraps the inflated auth background layout, whose root is a RelativeLayout with no child views
 * looked up by id. Callers either use one of the two inflate overloads, both of which end in bind,
 * or pass an already inflated root straight to bind. getRoot then returns that same root.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;

/**
 * This is literally just the ViewBinding API in use.
 * It binds the views of hypr_common_view_auth_background.xml.
 * If you're curious about view bindings, read more about them here: https://developer.android.com/topic/libraries/view-binding
 */
public final class HyprCommonViewAuthBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private HyprCommonViewAuthBackgroundBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewAuthBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewAuthBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attach is false so it can still shape the root's layout
        // parameters; attaching, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.hypr_common_view_auth_background, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewAuthBackgroundBinding bind(@NonNull View rootView) {
        // A null root is rejected here by name; without this check it would pass the cast below
        // and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a RelativeLayout.
        return new HyprCommonViewAuthBackgroundBinding((RelativeLayout) rootView);
    }
}
