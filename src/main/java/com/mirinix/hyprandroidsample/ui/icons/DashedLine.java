/*
 * Draws one drawable, tinted and stretched over the whole view. init stores a color resource id
 * from the static field hyprColorAccent and keeps a separate copy of the drawable named by the
 * field hypr_dashed_line, both reached through classes returned by ClassTable.lookup. onDraw
 * resolves that id through the view's resources, tints the copy and draws it. Two static counters,
 * shared by all instances, are mixed on every call and pick the branches.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import runtime.ClassTable;

public final class DashedLine extends View {

    // Branch state, updated on every call.
    private static int opaqueState = 1;

    private static int opaqueCounter;

    /**
     * Passed to getResources().getColor on each draw, so it is used as a color resource id rather
     * than as a color value; setColor stores into it directly.
     */
    private int mColor;
    /**
     * Stays null if init stores nothing, and onDraw then only runs the superclass drawing.
     */
    private Drawable mDrawable;

    public DashedLine(Context context) {
        super(context);
        init(context);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DashedLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        try {
            int i = 2 % 2;
            int state = DashedLine.opaqueState;
            // (s ^ 45) + ((s & 45) << 1) is s + 45; from the starting state 1 this gives 46, an
            // even value.
            int mixed = (state ^ 0x2d) + ((state & 0x2d) << 1);
            DashedLine.opaqueCounter = mixed % 128;
            int parity = mixed % 2;
            float complexToFloat = TypedValue.complexToFloat(0);
            mColor = ((Class) ClassTable.lookup((char) (complexToFloat > 0.0F ? 1
                    : complexToFloat == 0.0F ? 0 : -1), 41 - TextUtils.lastIndexOf("", '0', 0, 0),
                    38 - (KeyEvent.getMaxKeyCode() >> 16))).getField("hyprColorAccent").getInt(null);
            // failed is left when fetching or copying the drawable throws NullPointerException, so
            // mDrawable keeps its old value; done is left right after a copy is stored on the
            // odd-parity path.
            done: {
                failed: {
                    Drawable drawable;
                    NullPointerException e;
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // mutate gives this drawable its own state, and newDrawable below builds a
                        // new instance from that state, so tinting the copy does not reach other
                        // users of the same resource.
                        drawable = context.getDrawable(((Class) ClassTable.lookup((char) ((scrollFriction
                                > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17,
                                97 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getField("hypr_dashed_line")
                                .getInt(null)).mutate();
                    } catch (NullPointerException caught) {
                        e = caught;
                        break failed;
                    }
                    int counter = DashedLine.opaqueCounter;
                    // (c & 55) + (c | 55) equals c + 55: a counter of 46 gives 101, which is odd,
                    // so the first assignment below runs and leaves through done.
                    int copyMixed = (counter & 0x37) + (counter | 0x37);
                    DashedLine.opaqueState = copyMixed % 128;
                    int copyParity = copyMixed % 2;
                    try {
                        if (copyParity != 0) {
                            mDrawable = drawable.getConstantState().newDrawable();
                            break done;
                        }
                        mDrawable = drawable.getConstantState().newDrawable();
                    } catch (NullPointerException caught) {
                        e = caught;
                        break failed;
                    }
                    try {
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (NullPointerException caught) {
                            e = caught;
                        }
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
            }
            // Continuing that trace, 46 + 57 is 103, so the state becomes 103 and the odd value
            // skips the branch below.
            int exitStep = DashedLine.opaqueCounter + 57;
            DashedLine.opaqueState = exitStep % 128;
            if (exitStep % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int i = 2 % 2;
        int counter = DashedLine.opaqueCounter;
        // entryMixed is counter + 3 by the same identity and only updates the shared state.
        int entryMixed = (counter ^ 3) + ((counter & 3) << 1);
        DashedLine.opaqueState = entryMixed % 128;
        int entryParity = entryMixed % 2;
        super.onDraw(canvas);
        Drawable drawable = this.mDrawable;
        if (drawable != null) {
            int tintStep = DashedLine.opaqueCounter + 65;
            DashedLine.opaqueState = tintStep % 128;
            int tintParity = tintStep % 2;
            // mColor is resolved here on every draw, so a value stored by setColor is used the
            // next time onDraw runs.
            int color = getResources().getColor(mColor);
            int counterBeforeTint = DashedLine.opaqueCounter;
            int boundsMixed = (counterBeforeTint ^ 0x6f) + ((counterBeforeTint & 0x6f) << 1);
            DashedLine.opaqueState = boundsMixed % 128;
            Drawable target;
            int width;
            int origin;
            // boundsMixed is counter + 111; both branches tint with the same color and differ only
            // in origin, the left and top edge, which is 1 on even values and 0 on odd.
            if (boundsMixed % 2 == 0) {
                drawable.setTint(color);
                target = this.mDrawable;
                width = getWidth();
                origin = 1;
            } else {
                drawable.setTint(color);
                target = this.mDrawable;
                width = getWidth();
                origin = 0;
            }
            int state = DashedLine.opaqueState;
            // ((s | 3) << 1) - (s ^ 3) also equals s + 3, since s | 3 is (s ^ 3) + (s & 3).
            int drawMixed = ((state | 3) << 1) - (state ^ 3);
            DashedLine.opaqueCounter = drawMixed % 128;
            if (drawMixed % 2 != 0) {
                target.setBounds(origin, origin, width, getHeight());
                ((Object) null).hashCode();
                throw null;
            }
            // The bounds run from origin to the view's current width and height, stretching the
            // drawable over the view with no aspect-ratio handling.
            target.setBounds(origin, origin, width, getHeight());
            this.mDrawable.draw(canvas);
            int exitStep = DashedLine.opaqueState + 93;
            DashedLine.opaqueCounter = exitStep % 128;
            int exitParity = exitStep % 2;
        }
    }

    public void setColor(int color) {
        int i = 2 % 2;
        // setColor only stores the value and requests no redraw; parity here comes from state +
        // 45.
        int state = DashedLine.opaqueState;
        int mixed = (state ^ 0x2d) + ((state & 0x2d) << 1);
        opaqueCounter = mixed % 128;
        int parity = mixed % 2;
        this.mColor = color;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Rethrows checked exceptions from the reflective lookups without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
