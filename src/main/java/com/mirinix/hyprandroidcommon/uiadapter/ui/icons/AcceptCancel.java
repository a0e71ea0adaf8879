/*
 * Draws an accept-cancel icon as a custom View: a thin circle outline filling the canvas, with an
 * X centered in its middle third, both in the accent color. Each constructor loads the two
 * drawables once through initDrawables. onDraw then tints, sizes and paints whichever loaded, the
 * circle first so the X lands on top.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

/**
 * The AcceptCancel view that displays a circle with an X through it.
 */
public final class AcceptCancel extends View {

    /**
     * These are private copies of the shared resources, null if loading failed, in which case
     * onDraw skips that shape.
     */
    private Drawable circleDrawable;
    private Drawable closeDrawable;

    //region Constructors
    //==============================================================================================

    public AcceptCancel(Context context) {
        super(context);
        initDrawables();
    }

    public AcceptCancel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public AcceptCancel(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initDrawables();
    }

    //endregion

    //region Initialization
    //==============================================================================================

    /**
     * Initializes the drawables.
     */
    private void initDrawables() {
        // mutate then newDrawable gives this view its own instance, so tinting here does not
        // recolor the same resource elsewhere. If a drawable has no constant state, the
        // NullPointerException is caught and the field stays null.
        try {
            circleDrawable = getResources().getDrawable(R.drawable.hypr_common_icon_circle_outline_thin)
                    .mutate().getConstantState().newDrawable();
            closeDrawable = getResources().getDrawable(R.drawable.hypr_common_icon_close_x)
                    .mutate().getConstantState().newDrawable();
        } catch (NullPointerException ignored) {

        }
    }

    //endregion

    //region Drawing
    //==============================================================================================

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (circleDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setTint needs API 21, so older releases get the same accent color through an
                // SRC_IN color filter, which keeps the shape and replaces its color.
                circleDrawable.setTint(getResources().getColor(R.color.hyprColorAccent));
            } else {
                circleDrawable.setColorFilter(getResources().getColor(R.color.hyprColorAccent), PorterDuff.Mode.SRC_IN);
            }
            circleDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            circleDrawable.draw(canvas);

        }

        if (closeDrawable != null) {
            closeDrawable.setTint(getResources().getColor(R.color.hyprColorAccent));
            // The X spans the middle third of the canvas: a 90x90 canvas gives (30, 30, 60, 60),
            // and with 100x100 integer division gives (33, 33, 66, 66).
            closeDrawable.setBounds(canvas.getWidth() / 3,
                    canvas.getHeight() / 3,
                    (2 * canvas.getWidth()) / 3,
                    (2 * canvas.getHeight()) / 3);
            closeDrawable.draw(canvas);
        }

    }

    //endregion

}
