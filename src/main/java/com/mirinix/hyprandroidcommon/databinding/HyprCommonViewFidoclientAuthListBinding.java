/*
 * Binds a layout whose LinearLayout root holds an ImageView and two TextViews. Callers either
 * inflate it or pass an inflated root to bind. bind looks up the three children in a fixed order
 * inside a labelled block, and the first null result breaks out to a single throw that names that
 * id. A binding exists only when all three views were found.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewFidoclientAuthListBinding implements ViewBinding {
    /**
     * Unlike most of the other bindings here, the root type is LinearLayout, so bind casts to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageAuthPng;

    @NonNull
    public final TextView textAuthAaid;

    @NonNull
    public final TextView textAuthName;

    private HyprCommonViewFidoclientAuthListBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ImageView imageAuthPng, @NonNull TextView textAuthAaid,
                                                    @NonNull TextView textAuthName) {
        this.rootView = rootView;
        this.imageAuthPng = imageAuthPng;
        this.textAuthAaid = textAuthAaid;
        this.textAuthName = textAuthName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewFidoclientAuthListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewFidoclientAuthListBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent null, as in the one-argument overload, the layout is inflated without
        // parent-derived layout parameters and is not attached.
        View root = inflater.inflate(R.layout.hypr_common_view_fidoclient_auth_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewFidoclientAuthListBinding bind(@NonNull View rootView) {

        // id always holds the most recent lookup's id, so the error message reports whichever view
        // was missing first.
        int id;
        missingId:
        {
            id = R.id.image_auth_png;
            ImageView imageAuthPng = ViewBindings.findChildViewById(rootView, id);
            if (imageAuthPng == null) {
                break missingId;
            }

            id = R.id.text_auth_aaid;
            TextView textAuthAaid = ViewBindings.findChildViewById(rootView, id);
            // For example, if image_auth_png is found but text_auth_aaid is not, the break leaves
            // id at R.id.text_auth_aaid, and text_auth_name is never searched.
            if (textAuthAaid == null) {
                break missingId;
            }

            id = R.id.text_auth_name;
            TextView textAuthName = ViewBindings.findChildViewById(rootView, id);
            if (textAuthName == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the given root is of another
            // view type.
            return new HyprCommonViewFidoclientAuthListBinding((LinearLayout) rootView, imageAuthPng,
                    textAuthAaid, textAuthName);
        }
        // This is reached only after a break; getResourceName turns the failed id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
