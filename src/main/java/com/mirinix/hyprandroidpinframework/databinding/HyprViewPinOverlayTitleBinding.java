/*
 * Binds the three required children of the overlay title layout, whose root is a LinearLayout, to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind. Bind looks up
 * the info image, the title text and the padding view in that order and throws with the first
 * absent ID. The single verify screen binding also calls bind to resolve its included title block.
 */
package com.mirinix.hyprandroidpinframework.databinding;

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

import com.mirinix.hyprandroidpinframework.R;

public final class HyprViewPinOverlayTitleBinding implements ViewBinding {
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final TextView textOverlayPinTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View viewTitlePadding;

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootLayout;
    }

    private HyprViewPinOverlayTitleBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imgInfo,
                                           @NonNull TextView textOverlayPinTitle, @NonNull View viewTitlePadding) {
        this.rootLayout = rootLayout;
        this.imgInfo = imgInfo;
        this.textOverlayPinTitle = textOverlayPinTitle;
        this.viewTitlePadding = viewTitlePadding;
    }

    @NonNull
    public static HyprViewPinOverlayTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprViewPinOverlayTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; attaching happens below, and
        // setting attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.hypr_view_pin_overlay_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprViewPinOverlayTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing view. For example, if
        // img_info and text_overlay_pin_title are found but view_title_padding is not, the message
        // names view_title_padding.
        missingId: {
            id = R.id.img_info;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.text_overlay_pin_title;
            TextView textOverlayPinTitle = ViewBindings.findChildViewById(rootView, id);
            if (textOverlayPinTitle == null) {
                break missingId;
            }

            id = R.id.view_title_padding;
            View viewTitlePadding = ViewBindings.findChildViewById(rootView, id);
            if (viewTitlePadding == null) {
                break missingId;
            }

            // The cast requires the root, whether inflated here or passed in by another binding,
            // to be a LinearLayout.
            return new HyprViewPinOverlayTitleBinding((LinearLayout) rootView, imgInfo, textOverlayPinTitle,
                    viewTitlePadding);
        }
        // Reached only after a break, so id names the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
