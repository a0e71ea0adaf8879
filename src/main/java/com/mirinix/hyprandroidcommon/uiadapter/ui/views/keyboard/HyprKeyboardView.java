/*
 * Extends KeyboardView so that after the default drawing each labelled key gets its label centred
 * in a bundled font and a settable colour. Unlabelled delete keys instead get a backspace icon
 * scaled to the key and tinted the same colour.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.mirinix.hyprandroidcommon.R;

public class HyprKeyboardView extends KeyboardView {

    /**
     * Read from resources when the view is constructed; setTextColor replaces it.
     */
    private int textColor = getResources().getColor(R.color.hyprColorKeyboardText);

    public HyprKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        if (this.getContext() != null) {
            paint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.rajdhani_medium));
        }
        Drawable haskDrawable = getResources().getDrawable(R.drawable.hypr_common_backspace);
        // Height over width, used to derive the icon width from a chosen height.
        double drawableAspectRatio = (double)haskDrawable.getIntrinsicHeight() / haskDrawable.getIntrinsicWidth();

        for (Keyboard.Key key : getKeyboard().getKeys()) {
            float height = key.height;
            float width = key.width;
            if (key.label != null) {
                // Text is half the key height; baseline example: key.y 0, height 60 gives size 30
                // and baseline 0 + 30 + 10 = 40, roughly centring the glyphs vertically.
                paint.setTextSize(height / 2f);
                int baselineY = (int) (key.y + height / 2 + paint.getTextSize() / 3);
                canvas.drawText(key.label.toString(), key.x + width / 2, baselineY, paint);
            } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {

                // The icon is a quarter of the key height; with height 60 and a 24x32 icon (ratio
                // 0.75) it is 15 tall, diff is 15 / 0.75 / 2 = 10, so it spans 10 px either side
                // of the key's centre.
                double drawableHeight = key.height / 4.0;
                double diff = drawableHeight / drawableAspectRatio / 2.0d;
                haskDrawable.setBounds ( (int) (key.x + key.width / 2 - diff),   (int) (key.y + key.height / 2 - drawableHeight / 2.0d),
                        (int) (key.x + width / 2.0f +diff),  (int) (key.y + height / 2f + drawableHeight / 2.0d));
                // SRC_ATOP keeps the icon's alpha shape and fills it with the text colour.
                haskDrawable.setColorFilter (textColor, PorterDuff.Mode.SRC_ATOP);
                haskDrawable.draw(canvas);
            }
        }

    }

    /**
     * Does not call invalidate, so the new colour appears only on the next redraw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
