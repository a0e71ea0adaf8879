/*
 * Binds the QR selection overlay layout: a RelativeLayout root and an ImageView found by img_info.
 * inflate creates the views from hypr_common_view_overlay_selection_qr and calls bind. bind finds
 * the image, throws if it is missing, and otherwise returns a binding holding both views.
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

public final class HyprCommonViewOverlaySelectionQrBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same id name is used in the PIN overlay binding. Because the search is confined to this
     * root, the two bindings never pick up each other's view.
     */
    @NonNull
    public final ImageView imgInfo;

    private HyprCommonViewOverlaySelectionQrBinding(@NonNull RelativeLayout rootView,
                                                    @NonNull ImageView imgInfo) {
        this.rootView = rootView;
        this.imgInfo = imgInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewOverlaySelectionQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewOverlaySelectionQrBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes layout parameters without attaching. Attachment follows only for a true
        // flag, which requires a non-null parent.
        View root = inflater.inflate(R.layout.hypr_common_view_overlay_selection_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewOverlaySelectionQrBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.img_info;
        // findChildViewById returns null if no view with img_info exists under rootView.
        ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
        if (imgInfo == null) {
            // The resource name of img_info is appended so the failure shows which id was not
            // found.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast throws ClassCastException if the given view is not a RelativeLayout.
        return new HyprCommonViewOverlaySelectionQrBinding((RelativeLayout) rootView, imgInfo);
    }
}
