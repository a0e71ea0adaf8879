/*
 * Draws an OK icon stretched over the whole view and tints it with a color resource each time it
 * draws. Every constructor calls loadDrawable, which reads the resource id hypr_common_icon_ok by
 * reflection from a class returned by times.ComponentDiscovery$1, loads the icon through the App
 * object and keeps its own copy. onDraw looks up hyprColorRedFail the same way, tints the copy,
 * sizes it to the view and draws it. Two static counters, shared by all instances, are advanced
 * mod 128 on each call.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class OperationButtonOk extends View {
    /**
     * Starting at 1, the first loadDrawable stores 1 + 84 - 1 = 84 in stateShadow.
     */
    private static int stateCounter = 1;
    private static int stateShadow;
    /**
     * Stays null if loading hits a NullPointerException; onDraw then draws nothing.
     */
    private Drawable okDrawable;

    public OperationButtonOk(Context context) {
        super(context);
        loadDrawable();
    }

    public OperationButtonOk(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawable();
    }

    public OperationButtonOk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawable();
    }

    private void loadDrawable() {
        try {
            int i = stateCounter + 84 - 1;
            stateShadow = i % 128;
            int i1 = i % 2;
            try {
                App app = App.isCompatVectorFromResourcesEnabled();
                char c = (char) (AndroidCharacter.getMirror('0') + 30936);
                // mutate gives this drawable its own state, so tinting the copy made from it does
                // not change other drawables loaded from hypr_common_icon_ok.
                Drawable drawable = app.getDrawable(((Class) times.ComponentDiscovery$1(c,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 27,
                        102 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getField("hypr_common_icon_ok")
                        .getInt(null)).mutate();
                int counter = stateCounter;
                // (a & b) + (a | b) equals a + b, so this is stateCounter + 15; with stateCounter
                // 1 the result is 16, which is even, so the first branch builds okDrawable.
                int i2 = (counter & 0xf) + (counter | 0xf);
                stateShadow = i2 % 128;
                if (i2 % 2 == 0) {
                    // newDrawable creates a separate instance from the mutated constant state.
                    okDrawable = drawable.getConstantState().newDrawable();
                } else {
                    okDrawable = drawable.getConstantState().newDrawable();
                    int length = ((Object[]) null).length;
                }
            } catch (NullPointerException ignored) {
                // a missing drawable or constant state leaves the button undrawn
            }
            // With stateCounter 1 this stores 70 in stateShadow.
            int i3 = stateCounter + 70 - 1;
            stateShadow = i3 % 128;
            int i4 = i3 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int i = stateCounter + 43;
            stateShadow = i % 128;
            int i1 = i % 2;
            super.onDraw(canvas);
            Drawable drawable = okDrawable;
            if (drawable != null) {
                int i2 = stateCounter + 45;
                stateShadow = i2 % 128;
                int i3 = i2 % 2;
                App app = App.isCompatVectorFromResourcesEnabled();
                // The color resource id hyprColorRedFail is read as a static int field and then
                // resolved to a color through the App object, on every draw.
                int colorRes = ((Class) times.ComponentDiscovery$1((char) (ExpandableListView.getPackedPositionChild(0L)
                        + 23800), Color.green(0) + 42, 31 - ImageFormat.getBitsPerPixel(0)))
                        .getField("hyprColorRedFail").getInt(null);
                drawable.setTint(app.getColor(colorRes));
                // With stateCounter 1 the sum is 104, so stateShadow becomes 104; both branches
                // set the bounds to the current view size.
                int i5 = stateCounter + 103;
                stateShadow = i5 % 128;
                if (i5 % 2 != 0) {
                    Drawable target = okDrawable;
                    target.setBounds(0, 0, getWidth(), getHeight());
                } else {
                    okDrawable.setBounds(0, 0, getWidth(), getHeight());
                }
                int shadow = stateShadow;
                // (a ^ b) + 2*(a & b) is a + b: with stateShadow 104 the sum is 209, so
                // stateCounter becomes 81, and the odd case draws through the first branch.
                int i6 = (shadow ^ 0x69) + ((shadow & 0x69) << 1);
                stateCounter = i6 % 128;
                if (i6 % 2 != 0) {
                    Drawable target = okDrawable;
                    target.draw(canvas);
                } else {
                    okDrawable.draw(canvas);
                    int length = ((Object[]) null).length;
                }
                int counter = stateCounter;
                // The same identity gives x + 1, so with stateCounter 81, stateShadow becomes 82.
                int i7 = (counter ^ 1) + ((counter & 1) << 1);
                stateShadow = i7 % 128;
                int i8 = i7 % 2;
            }
        } catch (Throwable thrown) {
            // rethrow lets any checked Throwable leave onDraw without a throws clause.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
