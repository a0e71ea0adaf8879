/*
 * Binds the single-button layout, exposing the LinearLayout used as the button and its TextView
 * label. inflate delegates to bind. bind looks up both views in order inside a labelled block, and
 * on the first lookup that returns null it leaves the block and throws with that id's name. A
 * binding is built only once both views are found.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewButtonSingleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout hyprButtonSingle;

    @NonNull
    public final TextView hyprButtonSingleText;

    private HyprCommonViewButtonSingleBinding(@NonNull RelativeLayout rootView,
                                              @NonNull LinearLayout hyprButtonSingle,
                                              @NonNull TextView hyprButtonSingleText) {
        this.rootView = rootView;
        this.hyprButtonSingle = hyprButtonSingle;
        this.hyprButtonSingleText = hyprButtonSingleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyprCommonViewButtonSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprCommonViewButtonSingleBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes the root's layout parameters; it is attached only if
        // attachToParent is true, and a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.hypr_common_view_button_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HyprCommonViewButtonSingleBinding bind(@NonNull View rootView) {

        // id is declared outside the block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        missingId:
        {
            id = R.id.hypr_button_single;
            LinearLayout hyprButtonSingle = ViewBindings.findChildViewById(rootView, id);
            if (hyprButtonSingle == null) {
                break missingId;
            }

            id = R.id.hypr_button_single_text;
            TextView hyprButtonSingleText = ViewBindings.findChildViewById(rootView, id);
            if (hyprButtonSingleText == null) {
                // This skips any remaining work. For example, if hypr_button_single is found but
                // hypr_button_single_text is not, id equals R.id.hypr_button_single_text when the
                // throw below runs.
                break missingId;
            }

            // This is reached only when both lookups succeeded. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new HyprCommonViewButtonSingleBinding((RelativeLayout) rootView, hyprButtonSingle,
                    hyprButtonSingleText);
        }
        // This is reached only through a break, so missingId names the first view that could not
        // be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
