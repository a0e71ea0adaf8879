/*
 * Draws an OK badge as a custom View: a circle outline stretched over the canvas with the
 * localized OK string centered inside, both in one color. init sets that color to black, builds an
 * anti-aliased text paint and loads the circle. onDraw tints the circle, sizes the text from the
 * canvas width and places it. setColor replaces the color, which the next onDraw uses for both
 * circle and text.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

/**
 * The AcceptOk view that displays a circular outline with an OK in it.
 */
public class AcceptOk extends View {

    private Drawable circleDrawable;
    private Paint textPaint;
    /**
     * Shared by the circle tint and the text color; it starts as the black resource and changes
     * only through setColor.
     */
    private int color;

    //region Constructors
    //==============================================================================================

    public AcceptOk(Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);
        init();
    }

    public AcceptOk(Context context, AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs);
        init();
    }

    public AcceptOk(Context context, AttributeSet attrs, int defStyleAttrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs, defStyleAttrs);
        init();
    }

    //endregion

    //region Initialization
    //==============================================================================================

    /**
     * Initializes the view.
     */
    public void init() throws IllegalAccessException, NoSuchFieldException {
        color = getResources().getColor(R.color.hyprColorBlack);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        try {
            // A private copy, so tinting does not reach the shared resource. A
            // NullPointerException here leaves the field null, and onDraw then draws only the
            // text.
            circleDrawable = getResources().getDrawable(R.drawable.hypr_common_icon_circle_outline)
                    .mutate().getConstantState().newDrawable();
        } catch (NullPointerException ignored) {

        }
    }

    //endregion

    //region Drawing
    //==============================================================================================

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (circleDrawable != null) {
            circleDrawable.setTint(color);
            circleDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            circleDrawable.draw(canvas);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size follows the canvas width, so a 100-pixel-wide canvas gets 30-pixel text.
        textPaint.setTextSize(canvas.getWidth() * 0.3f);
        textPaint.setColor(color);

        int xPos = (canvas.getWidth() / 2);
        // drawText takes a baseline, so y is shifted by half of descent plus ascent to put the
        // glyphs' vertical middle at the center. With height 100, ascent -28 and descent 7, the
        // sum -21 halves to -10 and yPos is 60.
        int yPos = (canvas.getHeight() / 2) - ((int) (textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(getResources().getText(R.string.hypr_ok).toString(), xPos, yPos, textPaint);
    }

    //endregion

    //region Setters and Getters
    //==============================================================================================

    /**
     * Sets the color.
     * @param color the color to set.
     */
    public void setColor(int color) {
        this.color = color;
    }

    //endregion

}
