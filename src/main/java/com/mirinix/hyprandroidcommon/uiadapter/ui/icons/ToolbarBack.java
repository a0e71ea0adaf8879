/*
 * Supplies the toolbar back arrow as a Drawable that paints a smaller arrow in the center of
 * whatever canvas it draws on. Each constructor only passes the context to initDrawable, which
 * creates a HyprColorConfig and loads a private copy of the arrow resource; the AttributeSet and
 * style arguments are not read. Each draw call tints the arrow with the config's primary color and
 * sizes it to the middle 40 percent of the canvas.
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
 * The ToolbarBack drawable for the back arrow in the Toolbar.
 */
public final class ToolbarBack extends Drawable {

    private Drawable arrowDrawable;
    /**
     * Created from the context before the arrow loads, so it is set even when loading fails. Its
     * primary color is read again on every draw.
     */
    private HyprColorConfig colorConfig;

    //region Constructors
    //==============================================================================================

    public ToolbarBack(Context context) {
        initDrawable(context);
    }

    public ToolbarBack(Context context, AttributeSet attrs) {
        initDrawable(context);
    }

    public ToolbarBack(Context context, AttributeSet attrs, int defStyleAttrs) {
        initDrawable(context);
    }

    public ToolbarBack(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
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
            // Context.getDrawable needs API 21. A NullPointerException from a missing constant
            // state is caught, leaving arrowDrawable null so that draw paints nothing.
            arrowDrawable = context.getDrawable(R.drawable.hypr_common_icon_arrow_back).mutate().getConstantState().newDrawable();
        } catch (NullPointerException ignored) {

        }
    }

    //endregion

    //region Drawing
    //==============================================================================================

    @Override
    public final void draw(Canvas canvas) {
        if (arrowDrawable != null) {
            arrowDrawable.setTint(colorConfig.getPrimaryColor());
            // Bounds come from the canvas size, not from this drawable's own bounds. A 100x100
            // canvas gives (30, 30, 70, 70), a centered square 40 wide and 40 tall.
            arrowDrawable.setBounds((3 * canvas.getWidth()) / 10,
                    (3 * canvas.getHeight()) / 10,
                    (7 * canvas.getWidth()) / 10,
                    (7 * canvas.getHeight()) / 10);
            arrowDrawable.draw(canvas);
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
        // Reports that the drawable may contain transparent pixels, since the arrow covers only
        // part of the canvas.
        return PixelFormat.TRANSLUCENT;
    }

    //endregion

}
