/*
 * Wraps the edit icon resource in a Drawable that tints it with the secondary color from a
 * HyprColorConfig and draws it at 60% of this drawable's width and height, centered on the canvas
 * origin. The constructor does two things: it builds the config through a reflectively found
 * HyprColorConfig(Context) constructor, and it loads the icon by reading a static int field
 * reflectively and passing it to Context.getDrawable. draw() then fetches the color through a
 * cached Method each time an icon is present. Reflection lookups go through the static
 * ReflectionCache.cache map, keyed by fixed ints that other icon classes share.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidsample.App;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import runtime.ReflectionCache;

public final class ToolbarMenuEdit extends Drawable {
    /**
     * flowState and flowIndex are static, so all instances share one pair. Each update takes a
     * non-negative sum modulo 128, keeping them in 0..127.
     */
    private static int flowState = 1;
    private static int flowIndex;
    /**
     * Built once in init with the App instance as its Context. draw reads the tint color from it.
     */
    private HyprColorConfig mColorConfig;
    /**
     * This drawable's own copy of the edit icon. It stays null when loading hits a
     * NullPointerException, and draw then paints nothing.
     */
    private Drawable mDrawable;

    public ToolbarMenuEdit() {
        init();
    }

    /**
     * Runs once from the constructor. It must set mColorConfig before draw is called, because draw
     * invokes getSecondaryColor on it without a null check.
     */
    private void init() {
        try {
            int i = 2 % 2;
            App app = App.getInstance();
            HyprColorConfig config;
            try {
                Object[] args = {app};
                // HyprColorConfig(Context) constructor, looked up once and cached
                Object constructor = ReflectionCache.cache.get(-1157345808);
                // WorkstationMainScanQr uses the same key -1157345808 for this constructor, so
                // whichever class runs first fills the entry and the other reuses it.
                if (constructor == null) {
                    char key = (char) View.MeasureSpec.getMode(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // Only on a cache miss is the class resolved through ReflectionCache.loadClass
                    // and its Context constructor looked up. The put below lets later instances
                    // skip this.
                    constructor = ((Class) ReflectionCache.loadClass(key,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16,
                            800 - (ViewConfiguration.getScrollBarSize() >> 8))).getDeclaredConstructor(Context.class);
                    ReflectionCache.cache.put(-1157345808, constructor);
                }
                // newInstance wraps constructor failures in InvocationTargetException. The catch
                // below rethrows the cause when one exists, so callers see the original exception,
                // and otherwise rethrows the throwable itself.
                config = (HyprColorConfig) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            mColorConfig = config;
            int step = flowState + 87;
            flowIndex = step % 128;
            int stepParity = step % 2;
            loaded: {
                Drawable drawable;
                try {
                    // Reads the static int field hypr_common_icon_edit from the loaded class and
                    // passes it to getDrawable as a resource id. mutate() gives the result its own
                    // state, so setTint in draw does not change other users of the same resource.
                    drawable = App.getInstance()
                            .getDrawable(((Class) ReflectionCache.loadClass((char) Color.green(0),
                            (android.os.Process.myTid() >> 22) + 17, TextUtils.getCapsMode("", 0, 0) + 97))
                            .getField("hypr_common_icon_edit").getInt(null)).mutate();
                } catch (NullPointerException e) {
                    // A null anywhere in this chain ends loading here with mDrawable still null.
                    // The constructor still returns normally.
                    break loaded;
                }
                int next = flowIndex + 119;
                flowState = next % 128;
                int nextParity = next % 2;
                copied: {
                    try {
                        if (nextParity != 0) {
                            // newDrawable builds the kept instance from the mutated constant
                            // state. If getConstantState returns null, the dereference throws a
                            // NullPointerException, which the catch below turns into a plain exit.
                            mDrawable = drawable.getConstantState().newDrawable();
                            break copied;
                        }
                        mDrawable = drawable.getConstantState().newDrawable();
                    } catch (NullPointerException e) {
                        break loaded;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (NullPointerException e) {
                        break loaded;
                    }
                }
                int state = flowState;
                int advanced = (state & 0x19) + (state | 0x19);
                flowIndex = advanced % 128;
                int advancedParity = advanced % 2;
            }
            int index = flowIndex;
            int finished = (index & 0x4d) + (index | 0x4d);
            flowState = finished % 128;
            int finishedParity = finished % 2;
        } catch (Throwable throwable) {
            // Any failure in init, checked or not, propagates out of the constructor.
            throw sneakyThrow(throwable);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        try {
            int i = 2 % 2;
            // A null mDrawable skips tinting and drawing entirely, and the color method is not
            // looked up in that case.
            Drawable drawable = this.mDrawable;
            if (drawable != null) {
                System.identityHashCode(this);
                System.identityHashCode(this);
                HyprColorConfig colorConfig = this.mColorConfig;
                int secondaryColor;
                try {
                    // HyprColorConfig.getSecondaryColor(), looked up once and cached
                    Object method = ReflectionCache.cache.get(-215000673);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) Color.green(0),
                                View.MeasureSpec.getSize(0) + 16, 800 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("getSecondaryColor", null);
                        ReflectionCache.cache.put(-215000673, method);
                    }
                    // The Integer result is unboxed. A null return would throw a
                    // NullPointerException here, which the catch rethrows unchanged because it has
                    // no cause.
                    secondaryColor = (Integer) ((Method) method).invoke(colorConfig, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The color is read on every draw rather than stored, so the tint always follows
                // what getSecondaryColor returns at draw time.
                drawable.setTint(secondaryColor);
                Drawable target = this.mDrawable;
                int step = flowState + 113;
                flowIndex = step % 128;
                int stepParity = step % 2;
                // Bounds use only the width and height, not the bounds' left and top, which gives
                // a box centered on (0,0) that is 60% as wide and tall. For 100x100 bounds this is
                // (-30,-30,30,30). For width 33, integer division truncates toward zero, giving -9
                // and 9.
                int left = getBounds().width() * -6 / 20;
                int top = getBounds().height() * -6 / 20;
                int width = getBounds().width();
                int next = flowState + 63;
                flowIndex = next % 128;
                int nextParity = next % 2;
                int right = width * 6 / 20;
                int height = getBounds().height();
                int advanced = flowIndex + 39;
                flowState = advanced % 128;
                int advancedParity = advanced % 2;
                // Bounds are set on the wrapped drawable just before drawing it, so a size change
                // between draws is picked up on the next call.
                target.setBounds(left, top, right, height * 6 / 20);
                this.mDrawable.draw(canvas);
                int finished = flowIndex + 93;
                flowState = finished % 128;
                if (finished % 2 == 0) {
                    int remainder = 4 % 5;
                }
            }
            // Opaque check derived from the identity hash
            int hash = System.identityHashCode(this);
            int scaledOr = (0x5aa81c44 ^ hash | 0x5aa81c44 & hash) * -859;
            int shifted = (0x2414f82e ^ scaledOr) + ((scaledOr & 0x2414f82e) << 1);
            int inverted = ~hash;
            int notOr = ~(0x5aa81c44 & inverted | inverted ^ 0x5aa81c44);
            int notMasked = ~(0xefdffbbb | hash);
            int scaledNot = (notOr & notMasked | notOr ^ notMasked) * 859;
            int partial = (shifted ^ scaledNot) + ((scaledNot & shifted) << 1);
            int invertedAgain = ~hash;
            int notOrMask = ~(invertedAgain & 0xeedefb3a | 0xeedefb3a ^ invertedAgain);
            int scaledMask = -(-((notOrMask & 0x1010081 | notOrMask ^ 0x1010081) * 859));
            int leftSide = (partial ^ scaledMask) + ((scaledMask & partial) << 1);
            int otherHash = System.identityHashCode(this);
            int invertedOther = ~otherHash;
            int orFirst = 0x5a80d0e ^ invertedOther | 0x5a80d0e & invertedOther;
            int notOrFirst = ~(orFirst & 0xa5ffa2d0 | orFirst ^ 0xa5ffa2d0);
            int invertedOtherAgain = ~otherHash;
            int notOrSecond = ~(0x5a005d2f ^ invertedOtherAgain | 0x5a005d2f & invertedOtherAgain | 0xfa57f2f1);
            int scaledFirst = -(-((notOrFirst & notOrSecond | notOrFirst ^ notOrSecond) * -184));
            int offsetFirst = (0x6163f309 & scaledFirst) + (scaledFirst | 0x6163f309);
            int notOrThird = ~(invertedOther & 0x5a80d0e | 0x5a80d0e ^ invertedOther);
            int orThird = notOrThird & 0xa057a2d0 | 0xa057a2d0 ^ notOrThird;
            int notOrFourth = ~(invertedOtherAgain & 0x5a005d2f | 0x5a005d2f ^ invertedOtherAgain);
            int scaledSecond = (notOrFourth & orThird | orThird ^ notOrFourth) * 184;
            int rightSide = (offsetFirst ^ scaledSecond) + ((scaledSecond & offsetFirst) << 1);
            if (leftSide <= ((rightSide | 0xfff69d38) << 1) - (0xfff69d38 ^ rightSide)) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        int i = 2 % 2;
        int state = flowState;
        int step = (state ^ 0x27) + ((state & 0x27) << 1);
        flowIndex = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        int i = 2 % 2;
        int step = flowState + 49;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            int quotient = 29 / 0;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        int i = 2 % 2;
        int step = flowState + 5;
        int index = step % 128;
        flowIndex = index;
        int stepParity = step % 2;
        int next = (index & 0x7d) + (index | 0x7d);
        flowState = next % 128;
        int nextParity = next % 2;
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Rethrows any throwable, checked ones included, without a throws clause, because the cast to
     * T is erased at run time. The RuntimeException return type lets callers write throw
     * sneakyThrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
