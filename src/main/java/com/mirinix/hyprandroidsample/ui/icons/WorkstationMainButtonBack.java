/*
 * A View that draws the back-arrow icon resource stretched over its full size, tinted with the
 * color int -1, which is opaque white in ARGB. Each constructor calls init, which loads the icon
 * once through a resource id read reflectively from a static field. onDraw draws only when that
 * load produced a drawable. The static counters are shared by all instances and kept within
 * 0..127.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidsample.App;

import runtime.ReflectionCache;

public final class WorkstationMainButtonBack extends View {
    private static int flowIndex;
    private static int flowState = 1;
    /**
     * Null when the icon could not be loaded. onDraw checks for this before touching it.
     */
    private Drawable mDrawable;

    public WorkstationMainButtonBack(Context context) {
        super(context);
        // All three constructors end in init, so views created in code and inflated from XML both
        // load the icon.
        init();
    }

    public WorkstationMainButtonBack(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public WorkstationMainButtonBack(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        try {
            int i = 2 % 2;
            int state = flowState;
            int step = (state & 0xb) + (state | 0xb);
            flowIndex = step % 128;
            int stepParity = step % 2;
            assigned: {
                skipped: {
                    Drawable drawable;
                    try {
                        // The static int field hypr_common_icon_back_arrow is passed to
                        // getDrawable as a resource id. mutate() keeps the setTint in onDraw from
                        // affecting other users of the same resource.
                        drawable = App.getInstance()
                                .getDrawable(((Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("")
                                + 1), 16 - TextUtils.indexOf("", '0', 0, 0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 97))
                                .getField("hypr_common_icon_back_arrow").getInt(null)).mutate();
                    } catch (NullPointerException e) {
                        // A null along the chain leaves mDrawable null, and the view then draws
                        // only what super.onDraw paints.
                        break skipped;
                    }
                    int index = flowIndex;
                    int next = (index ^ 0xf) + ((index & 0xf) << 1);
                    flowState = next % 128;
                    int nextParity = next % 2;
                    try {
                        if (nextParity != 0) {
                            // The kept copy is built from the mutated drawable's constant state. A
                            // null state throws a NullPointerException, which is caught below.
                            mDrawable = drawable.getConstantState().newDrawable();
                            break assigned;
                        }
                        mDrawable = drawable.getConstantState().newDrawable();
                    } catch (NullPointerException e) {
                        break skipped;
                    }
                    try {
                        throw null;
                    } catch (NullPointerException e) {
                    }
                }
            }
            int current = flowIndex;
            int finished = ((current | 0x19) << 1) - (current ^ 0x19);
            flowState = finished % 128;
            int finishedParity = finished % 2;
        } catch (Throwable throwable) {
            // Non-NullPointerException failures in init propagate out of the constructor, checked
            // ones included.
            throw sneakyThrow(throwable);
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        int i = 2 % 2;
        System.identityHashCode(this);
        System.identityHashCode(this);
        // super.onDraw runs first, so the icon is painted over whatever the base View draws.
        super.onDraw(canvas);
        Drawable drawable = this.mDrawable;
        if (drawable != null) {
            int step = flowState + 9;
            flowIndex = step % 128;
            int stepParity = step % 2;
            // Tinting happens on every draw, just before the bounds are set.
            drawable.setTint(-1);
            Drawable target = this.mDrawable;
            int width = getWidth();
            int next = flowState + 41;
            flowIndex = next % 128;
            if (next % 2 != 0) {
                target.setBounds(0, 0, width, getHeight());
                this.mDrawable.draw(canvas);
                throw null;
            }
            // The bounds fill the view in its own coordinates, so a 48x48 view gives (0,0,48,48)
            // and the icon scales with the view's size.
            target.setBounds(0, 0, width, getHeight());
            this.mDrawable.draw(canvas);
        }
        int finished = flowState + 103;
        flowIndex = finished % 128;
        int finishedParity = finished % 2;
    }

    /**
     * Rethrows any throwable unchecked. The cast to T is erased at run time, so no throws clause
     * is needed.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
