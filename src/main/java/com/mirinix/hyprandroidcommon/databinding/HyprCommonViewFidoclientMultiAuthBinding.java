/*
 * Binds the multi-auth layout: a RelativeLayout root containing an OK Button, a title icon, a
 * title LinearLayout and a title TextView. The inflate overloads create the views and pass the
 * root to bind. bind resolves the four children one by one inside a labelled block, breaks out at
 * the first one missing, and throws with its resource name. The constructor is private, so every
 * instance comes from a bind call in which all four lookups succeeded.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewFidoclientMultiAuthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Four child views are exposed as public final fields, each set once in the constructor from a
     * lookup that bind has already checked for null.
     */
    @NonNull
    public final Button hyprButtonOk;

    @NonNull
    public final ImageView hyprImageTitleIcon;

    @NonNull
    public final LinearLayout hyprLayoutTitle;

    @NonNull
    public final TextView hyprTextMultiAuthTitle;

    private HyprCommonViewFidoclientMultiAuthBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull Button hyprButtonOk,
                                                     @NonNull ImageView hyprImageTitleIcon,
                                                     @NonNull LinearLayout hyprLayoutTitle,
                                                     @NonNull TextView hyprTextMultiAuthTitle) {
        this.rootView = rootView;
        this.hyprButtonOk = hyprButtonOk;
        this.hyprImageTitleIcon = hyprImageTitleIcon;
        this.hyprLayoutTitle = hyprLayoutTitle;
        this.hyprTextMultiAuthTitle = hyprTextMultiAuthTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewFidoclientMultiAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewFidoclientMultiAuthBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when non-null, supplies layout parameters even though attach is false. The
        // addView below runs only on a true flag and requires a non-null parent.
        View root = inflater.inflate(R.layout.hypr_common_view_fidoclient_multi_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewFidoclientMultiAuthBinding bind(@NonNull View rootView) {

        // id is shared by all four lookups and read after the block, so it must stay declared
        // outside the label.
        int id;
        missingId:
        {
            // Lookups run in a fixed order: button, title icon, title layout, title text. That
            // order decides which id the exception names when several are missing.
            id = R.id.hypr_button_ok;
            Button hyprButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (hyprButtonOk == null) {
                break missingId;
            }

            id = R.id.hypr_image_title_icon;
            ImageView hyprImageTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (hyprImageTitleIcon == null) {
                break missingId;
            }

            id = R.id.hypr_layout_title;
            LinearLayout hyprLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            // If both hypr_layout_title and hypr_text_multi_auth_title are absent, this break
            // fires first and the message names hypr_layout_title only.
            if (hyprLayoutTitle == null) {
                break missingId;
            }

            id = R.id.hypr_text_multi_auth_title;
            TextView hyprTextMultiAuthTitle = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextMultiAuthTitle == null) {
                break missingId;
            }

            // This is reached only with all four views found. The root cast throws
            // ClassCastException for a root that is not a RelativeLayout.
            return new HyprCommonViewFidoclientMultiAuthBinding((RelativeLayout) rootView,
                    hyprButtonOk, hyprImageTitleIcon, hyprLayoutTitle, hyprTextMultiAuthTitle);
        }
        // This is reached only through one of the four breaks, with id still set to the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
