/*
 * Success overlay whose animated element is a checkmark view. Construction inflates a layout and
 * finds the checkmark, with both ids read at runtime from static int fields of a reflectively
 * resolved class. The same view serves as both the slide-in target and the accessibility focus
 * target.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import o.ColorInt;

public class BlueCheckSuccessOverlay extends BaseSuccessOverlay {
    private View checkView;

    public BlueCheckSuccessOverlay(Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);

        // Runs after the base constructor, so checkView is still null while BaseSuccessOverlay's
        // constructor runs.
        initCheckmark(context);
    }

    @Override // com.mirinix.hyprandroidsample.ui.overlays.success.BaseSuccessOverlay
    protected View getAnimatedView() {
        View view;
        int i = 2 % 2;
        view = this.checkView;
        return view;
    }

    @Override // com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay
    public View getViewToSetAccessibilityFocusOn() {
        View view;
        int i = 2 % 2;
        view = this.checkView;
        return view;
    }

    /**
     * The reflective field lookups can throw NoSuchFieldException or IllegalAccessException, which
     * the constructor passes on.
     */
    private void initCheckmark(Context context) throws IllegalAccessException, NoSuchFieldException {
        int i = 2 % 2;
        inflate(context,
                ((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                19 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 149))
                .getField("overlay_success_unlock_workstation").getInt(null), this);
        int checkmarkId = ((Class) ColorInt.INotificationSideChannel((char) View.resolveSize(0, 0),
                35 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 114 - View.MeasureSpec.getSize(0)))
                .getField("unlock_workstation_success_checkmark").getInt(null);
        // If the layout lacks this id, findViewById returns null and animateIn shows the overlay
        // without motion.
        this.checkView = findViewById(checkmarkId);
    }
}
