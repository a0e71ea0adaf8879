/*
 * Binds the OK-button layout: a RelativeLayout root holding a nested RelativeLayout found by
 * button_ok. Callers inflate the layout or pass an existing root to bind. bind looks up the
 * button, throws if it is missing, and otherwise builds the binding with both views.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewOkButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is separate from rootView even though both are RelativeLayouts; it is the view that
     * carries button_ok.
     */
    @NonNull
    public final RelativeLayout buttonOk;

    private HyprCommonViewOkButtonBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RelativeLayout buttonOk) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewOkButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewOkButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent contributes layout parameters while attach is false, and it is attached below
        // only when the flag is true.
        View root = inflater.inflate(R.layout.hypr_common_view_ok_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewOkButtonBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.button_ok;
        // This returns null if no view under rootView has button_ok, which leads to the throw
        // below.
        RelativeLayout buttonOk = ViewBindings.findChildViewById(rootView, id);
        if (buttonOk == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the given root is not a RelativeLayout.
        return new HyprCommonViewOkButtonBinding((RelativeLayout) rootView, buttonOk);
    }
}
