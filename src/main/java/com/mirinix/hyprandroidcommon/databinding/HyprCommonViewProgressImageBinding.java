/*
 * Binds the progress image layout: a RelativeLayout root and the ImageView with the id
 * img_progress_large_spinner_icon. The inflate overloads create the views and pass the root to
 * bind. bind looks up the image and throws if it is not present, so every instance holds a
 * non-null image view.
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

public final class HyprCommonViewProgressImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is exposed publicly so callers can drive the image, for example by changing its
     * drawable, without searching the hierarchy again.
     */
    @NonNull
    public final ImageView imgProgressLargeSpinnerIcon;

    private HyprCommonViewProgressImageBinding(@NonNull RelativeLayout rootView,
                                               @NonNull ImageView imgProgressLargeSpinnerIcon) {
        this.rootView = rootView;
        this.imgProgressLargeSpinnerIcon = imgProgressLargeSpinnerIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewProgressImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewProgressImageBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies layout parameters; the view is attached below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.hypr_common_view_progress_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewProgressImageBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.img_progress_large_spinner_icon;
        // This returns null when img_progress_large_spinner_icon is missing under rootView.
        ImageView imgProgressLargeSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgProgressLargeSpinnerIcon == null) {
            // The message includes the full resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // This cast throws ClassCastException when the given root is not a RelativeLayout.
        return new HyprCommonViewProgressImageBinding((RelativeLayout) rootView,
                imgProgressLargeSpinnerIcon);
    }
}
