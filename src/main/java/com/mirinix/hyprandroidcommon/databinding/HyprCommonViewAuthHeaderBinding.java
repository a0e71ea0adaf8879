/*
 * Binds the auth header layout: its RelativeLayout root and the logo ImageView found beneath it.
 * The inflate overloads turn the layout resource into views and then call bind. bind looks up the
 * logo by id and throws if it is absent, so any instance that exists holds a non-null logo.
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

/*
This is literally just the ViewBinding API in use.
It binds the views of hypr_common_view_auth_header.xml.
If you're curious about view bindings, read more about them here: https://developer.android.com/topic/libraries/view-binding
 */
public final class HyprCommonViewAuthHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is public so callers can set the logo image directly, and final so it stays the
     * view found during bind.
     */
    @NonNull
    public final ImageView imgLogo;

    private HyprCommonViewAuthHeaderBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ImageView imgLogo) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewAuthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewAuthHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters, while attaching
        // stays under the caller's flag below.
        View root = inflater.inflate(R.layout.hypr_common_view_auth_header, parent, false);
        // A true flag with a null parent fails on the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewAuthHeaderBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.img_logo;
        // This returns null when no view with img_logo is found under rootView.
        ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
        if (imgLogo == null) {
            // The message appends the full resource name of the missing id, which points to the
            // layout element that lacks it.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast without a check, so a root that is not a RelativeLayout throws
        // ClassCastException.
        return new HyprCommonViewAuthHeaderBinding((RelativeLayout) rootView, imgLogo);
    }
}
