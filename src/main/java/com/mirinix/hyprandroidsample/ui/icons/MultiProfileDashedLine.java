/*
 * Draws a dashed-line icon stretched over the whole view and tints it on each draw with the
 * primary color of a HyprColorConfig. Every constructor calls loadDrawable, which builds the
 * config from the App object and keeps its own copy of the icon, found by resource field name
 * through reflection. onDraw then calls getPrimaryColor on that config, tints the copy, sizes it
 * to the view and draws it. The reflective constructor and getter are cached in times.getEndY
 * under fixed integer keys, so each lookup runs only on a cache miss. Two static counters, shared
 * by all instances, are advanced mod 128 on each call, and their parity picks between branches.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidsample.App;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import o.times;

public final class MultiProfileDashedLine extends View {
    /**
     * Both counters are static, so every instance and every call to loadDrawable or onDraw
     * advances the same pair; each write is taken mod 128, keeping the values in 0..127.
     */
    private static int stateShadow;
    /**
     * Starting at 1 fixes the first trace: loadDrawable computes 1 + 30 - 1 = 30, stores 30 in
     * stateShadow and, since 30 is even, takes the first drawable branch.
     */
    private static int stateCounter = 1;
    /**
     * Stays null if loading hits a NullPointerException; onDraw then skips tinting and drawing.
     */
    private Drawable dashedLineDrawable;
    private HyprColorConfig colorConfig;

    public MultiProfileDashedLine(Context context) {
        super(context);
        loadDrawable();
    }

    public MultiProfileDashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawable();
    }

    public MultiProfileDashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawable();
    }

    /**
     * Runs from every constructor, so the config and drawable are set before the first onDraw; a
     * NullPointerException while fetching the drawable is swallowed, and any other failure
     * propagates unchanged through rethrow.
     */
    private void loadDrawable() {
        try {
            App app = App.isCompatVectorFromResourcesEnabled();
            HyprColorConfig config;
            try {
                Object[] args = {app};
                // the color config constructor is resolved once and cached
                Object constructor = times.getEndY.get(649903926);
                // On a cache miss, the constructor taking a Context is taken from the class
                // returned by times.ComponentDiscovery$1 and stored, so later instances skip the
                // lookup.
                if (constructor == null) {
                    constructor = ((Class) times.ComponentDiscovery$1((char) KeyEvent.keyCodeFromString(""),
                            60 - AndroidCharacter.getMirror('0'),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1452))
                            .getDeclaredConstructor(Context.class);
                    times.getEndY.put(649903926, constructor);
                }
                config = (HyprColorConfig) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // Reflective calls wrap errors raised inside the target; rethrowing the cause when
                // there is one lets callers see the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            colorConfig = config;
            int i = stateCounter + 30 - 1;
            stateShadow = i % 128;
            try {
                Drawable.ConstantState constantState;
                if (i % 2 == 0) {
                    // getField reads the static int resource id hypr_common_icon_dashed_line;
                    // mutate gives this drawable its own state, so later setTint calls do not
                    // reach other drawables loaded from the same resource.
                    constantState = App.isCompatVectorFromResourcesEnabled()
                            .getDrawable(((Class) times.ComponentDiscovery$1((char) (30984
                            - (android.os.Process.myTid() >> 22)), AndroidCharacter.getMirror('0') - 22,
                            102 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getField("hypr_common_icon_dashed_line").getInt(null)).mutate()
                            .getConstantState();
                } else {
                    constantState = App.isCompatVectorFromResourcesEnabled()
                            .getDrawable(((Class) times.ComponentDiscovery$1((char) (30984
                            - TextUtils.indexOf("", "")), MotionEvent.axisFromString("") + 27,
                            (ViewConfiguration.getEdgeSlop() >> 16) + 102))
                            .getField("hypr_common_icon_dashed_line").getInt(null)).mutate()
                            .getConstantState();
                    int i3 = 29 / 0;
                }
                // With stateShadow 30 this gives 30 + 92 - 1 = 121, so stateCounter becomes 121,
                // and the odd case creates the drawable from the constant state.
                int i3 = stateShadow + 92 - 1;
                stateCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    dashedLineDrawable = constantState.newDrawable();
                } else {
                    dashedLineDrawable = constantState.newDrawable();
                    int length = ((Object[]) null).length;
                }
            } catch (NullPointerException ignored) {
                // a missing drawable or constant state leaves the line undrawn
            }
            int shadow = stateShadow;
            // 2*(x|1) - (x^1) equals (x|1) + (x&1), which is x + 1; with shadow 30 it gives 62 -
            // 31 = 31, which is odd, so the method returns here.
            int i3 = ((shadow | 1) << 1) - (shadow ^ 1);
            stateCounter = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            int i4 = 17 / 0;
        } catch (Throwable thrown) {
            // rethrow lets any checked Throwable leave the method without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int counter = stateCounter;
            // (a ^ b) + 2*(a & b) equals a + b, so this is stateCounter + 0x6b; with stateCounter
            // 31 the sum is 138, and stateShadow becomes 10.
            int i = (counter ^ 0x6b) + ((counter & 0x6b) << 1);
            stateShadow = i % 128;
            int i1 = i % 2;
            super.onDraw(canvas);
            Drawable drawable = dashedLineDrawable;
            if (drawable != null) {
                int counter1 = stateCounter;
                // (a & b) + (a | b) is also a + b, so this is stateCounter + 0x6d; with 31 the sum
                // is 140, stateShadow becomes 12, and the even case takes the first branch.
                int i2 = (counter1 & 0x6d) + (counter1 | 0x6d);
                stateShadow = i2 % 128;
                Drawable target;
                if (i2 % 2 == 0) {
                    HyprColorConfig config = colorConfig;
                    int color;
                    try {
                        // the primary color getter is resolved once and cached
                        Object getter = times.getEndY.get(1544679959);
                        if (getter == null) {
                            char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float maxVolume = AudioTrack.getMaxVolume();
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            getter = ((Class) times.ComponentDiscovery$1(c,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11,
                                    1452 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                    .getMethod("getPrimaryColor", null);
                            times.getEndY.put(1544679959, getter);
                        }
                        // The cached Method is invoked on colorConfig with no arguments, and its
                        // Integer result is unboxed as the tint.
                        color = (Integer) ((Method) getter).invoke(config, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The tint is set before each draw from whatever getPrimaryColor returns at
                    // that moment.
                    drawable.setTint(color);
                    target = dashedLineDrawable;
                } else {
                    HyprColorConfig config = colorConfig;
                    int color;
                    try {
                        Object getter = times.getEndY.get(1544679959);
                        if (getter == null) {
                            char c = (char) View.resolveSizeAndState(0, 0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            getter = ((Class) times.ComponentDiscovery$1(c,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11,
                                    1452 - TextUtils.indexOf("", "", 0, 0))).getMethod("getPrimaryColor", null);
                            times.getEndY.put(1544679959, getter);
                        }
                        color = (Integer) ((Method) getter).invoke(config, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    drawable.setTint(color);
                    target = dashedLineDrawable;
                    int i3 = 44 / 0;
                }
                // Bounds are reset to the current view size before each draw, so the line fills
                // the view after a resize.
                target.setBounds(0, 0, getWidth(), getHeight());
                int counter2 = stateCounter;
                // This is the same x + 1 identity: with stateCounter 31, stateShadow becomes 32.
                int i3 = ((counter2 | 1) << 1) - (counter2 ^ 1);
                stateShadow = i3 % 128;
                int i4 = i3 % 2;
                dashedLineDrawable.draw(canvas);
            }
            // Continuing the trace, 32 + 13 gives stateCounter 45 for the next call.
            int i5 = stateShadow + 13;
            stateCounter = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because T is a type parameter, the cast is unchecked and the compiler allows any Throwable
     * to be thrown; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
