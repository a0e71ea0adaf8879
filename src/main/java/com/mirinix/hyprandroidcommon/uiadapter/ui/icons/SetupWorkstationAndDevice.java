/*
 * Wraps the workstation-and-device setup icon as a custom View. Each constructor loads a private
 * copy of the drawable, and onDraw stretches it over the whole canvas, tinted with the default
 * icon color on API 21 and up.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

/**
 * The SetupWorkstationAndDevice wrapper for our icon_workstation_and_device_setup drawable.
 */
public final class SetupWorkstationAndDevice extends View {

    private Drawable workstationDrawable;

    //region Constructors
    //==============================================================================================

    public SetupWorkstationAndDevice(Context context) {
        super(context);
        initDrawable();
    }

    public SetupWorkstationAndDevice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public SetupWorkstationAndDevice(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initDrawable();
    }

    //endregion

    //region Initialization
    //==============================================================================================

    /**
     * Initializes the drawable.
     */
    private void initDrawable() {
        try {
            // mutate then newDrawable keeps tinting local to this view. If the drawable has no
            // constant state, the caught NullPointerException leaves the field null and nothing is
            // drawn.
            workstationDrawable = getResources().getDrawable(R.drawable.hypr_common_icon_workstation_and_device_setup).mutate().getConstantState().newDrawable();
        } catch (NullPointerException ignored) {

        }
    }

    //endregion

    //region Drawing
    //==============================================================================================

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (workstationDrawable != null) {
            // setTint exists from API 21; on older releases the drawable is drawn in its own
            // colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                workstationDrawable.setTint(getResources().getColor(R.color.hyprColorIconDefault));
            }
            // The bounds are the full canvas, so the icon scales to fill it and is stretched when
            // width and height differ.
            workstationDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            workstationDrawable.draw(canvas);
        }
    }

    //endregion

}
