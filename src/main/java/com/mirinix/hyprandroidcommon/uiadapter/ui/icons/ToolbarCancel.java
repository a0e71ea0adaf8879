/*
 * Supplies the toolbar cancel X as a Drawable. The constructors differ only in signature: each
 * hands the context to initDrawable, which builds a HyprColorConfig and loads a private X
 * drawable. draw then tints it with the primary color and places it in the central 40 percent of
 * the canvas, skipping it entirely if loading failed.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

/**
 * The ToolbarCancel drawable for the Cancel (X) button in the Toolbar.
 */
public final class ToolbarCancel extends Drawable {

    private Drawable closeDrawable;
    private HyprColorConfig colorConfig;

    //region Constructors
    //==============================================================================================

    public ToolbarCancel(Context context) {
        initDrawable(context);
    }

    public ToolbarCancel(Context context, AttributeSet attrs) {
        initDrawable(context);
    }

    public ToolbarCancel(Context context, AttributeSet attrs, int defStyleAttrs) {
        initDrawable(context);
    }

    public ToolbarCancel(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        initDrawable(context);
    }

    //endregion

    //region Initialization
    //==============================================================================================

    /**
     * Initializes the drawable.
     * @param context the app context.
     */
    private void initDrawable(Context context) {
        colorConfig = new HyprColorConfig(context);
        try {
            // mutate and newDrawable keep the tint from reaching the shared resource. A caught
            // NullPointerException leaves closeDrawable null.
            closeDrawable = context.getDrawable(R.drawable.hypr_common_icon_close_x).mutate().getConstantState().newDrawable();
        } catch (NullPointerException ignored) {

        }
    }

    //endregion

    //region Drawing
    //==============================================================================================

    @Override
    public final void draw(Canvas canvas) {
        if (closeDrawable != null) {
            // This is read on every draw, so the tint follows whatever primary color the config
            // returns at that moment.
            closeDrawable.setTint(colorConfig.getPrimaryColor());
            // Scaled by tenths of the canvas: a 50x80 canvas gives (15, 24, 35, 56), a 20x32 box
            // centered both ways.
            closeDrawable.setBounds((3 * canvas.getWidth()) / 10,
                    (3 * canvas.getHeight()) / 10,
                    (7 * canvas.getWidth()) / 10,
                    (7 * canvas.getHeight()) / 10);
            closeDrawable.draw(canvas);
        }
    }

    @Override
    public final void setAlpha(int i) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        // TRANSLUCENT tells the framework the result may be partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    //endregion

}
