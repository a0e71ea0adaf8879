/*
 * Binds the license-accepted bottom text layout: a RelativeLayout root and one TextView found by
 * the id text_stay_tuned. The inflate overloads create the views and delegate to bind. bind
 * performs the single lookup and throws with the id's resource name if the view is missing, so a
 * constructed binding always holds both views.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewLicenseAcceptedBottomTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is set once from the lookup in bind and is never null after construction.
     */
    @NonNull
    public final TextView textStayTuned;

    private HyprCommonViewLicenseAcceptedBottomTextBinding(@NonNull RelativeLayout rootView,
                                                           @NonNull TextView textStayTuned) {
        this.rootView = rootView;
        this.textStayTuned = textStayTuned;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewLicenseAcceptedBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewLicenseAcceptedBottomTextBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent shape layout parameters. Attachment is left to
        // the flag check below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.hypr_common_view_license_accepted_bottom_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewLicenseAcceptedBottomTextBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.text_stay_tuned;
        // With only one required view, the check is inline rather than inside a labelled block.
        TextView textStayTuned = ViewBindings.findChildViewById(rootView, id);
        if (textStayTuned == null) {
            // The message ends with the full resource name of text_stay_tuned, as returned by
            // getResources for that id.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // A root that is not a RelativeLayout makes this cast throw ClassCastException.
        return new HyprCommonViewLicenseAcceptedBottomTextBinding((RelativeLayout) rootView,
                textStayTuned);
    }
}
