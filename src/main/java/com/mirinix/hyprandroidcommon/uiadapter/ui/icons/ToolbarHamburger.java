/*
 * Supplies the toolbar hamburger menu icon as a Drawable. Any constructor leads to initDrawable,
 * which creates a HyprColorConfig from the context and loads a private copy of the hamburger
 * resource. Each draw tints that copy with the config's primary color and fits it in a centered
 * box that is wider than tall, measured in 25ths of the canvas.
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
 * The ToolbarHamburger drawable for the hamburger menu icon in the Toolbar.
 */
public final class ToolbarHamburger extends Drawable {

    private Drawable hamburgerDrawable;
    private HyprColorConfig colorConfig;

    //region Constructors
    //==============================================================================================

    public ToolbarHamburger(Context context) {
        initDrawable(context);
    }

    public ToolbarHamburger(Context context, AttributeSet attrs) {
        initDrawable(context);
    }

    public ToolbarHamburger(Context context, AttributeSet attrs, int defStyleAttrs) {
        initDrawable(context);
    }

    public ToolbarHamburger(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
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
            // A NullPointerException from a missing constant state is caught, so hamburgerDrawable
            // stays null and draw does nothing.
            hamburgerDrawable = context.getDrawable(R.drawable.hypr_common_icon_hamburger).mutate().getConstantState().newDrawable();
        } catch (NullPointerException ignored) {

        }
    }

    //endregion

    //region Drawing
    //==============================================================================================

    @Override
    public final void draw(Canvas canvas) {
        if (hamburgerDrawable != null) {
            hamburgerDrawable.setTint(colorConfig.getPrimaryColor());
            // Insets are 6/25 on the sides and 8/25 at top and bottom: a 100x100 canvas gives (24,
            // 32, 76, 68), a 52x36 box centered in it. Integer division rounds each edge down, so
            // a 50x50 canvas gives (12, 16, 38, 34).
            hamburgerDrawable.setBounds((6 * canvas.getWidth()) / 25,
                    (8 * canvas.getHeight()) / 25,
                    (19 * canvas.getWidth()) / 25,
                    (17 * canvas.getHeight()) / 25);
            hamburgerDrawable.draw(canvas);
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
        // Marks the drawable as possibly transparent, matching an icon that leaves the canvas
        // edges unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    //endregion

}
