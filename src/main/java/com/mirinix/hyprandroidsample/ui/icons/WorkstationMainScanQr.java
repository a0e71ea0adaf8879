/*
 * A View that draws the scan-QR icon resource over its full size, tinted with the primary color
 * from a HyprColorConfig. init first builds the config through the HyprColorConfig(Context)
 * constructor, which is cached under the same key that ToolbarMenuEdit uses. It then loads the
 * icon through a resource id read reflectively from a static field. onDraw looks up
 * getPrimaryColor once, caches the Method, and invokes it on every draw before tinting and
 * drawing. The static counters are shared by all instances and kept within 0..127.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidsample.App;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import runtime.ReflectionCache;

public final class WorkstationMainScanQr extends View {
    private static int flowIndex;
    private static int flowState = 1;
    /**
     * Created in init before the icon is loaded, so it is set even when the icon load ends early.
     */
    private HyprColorConfig mColorConfig;
    /**
     * Null when loading hit a NullPointerException. onDraw then skips the color lookup and the
     * drawing.
     */
    private Drawable mDrawable;

    public WorkstationMainScanQr(Context context) {
        super(context);
        init();
    }

    public WorkstationMainScanQr(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public WorkstationMainScanQr(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Every constructor ends in init, so both code-created and XML-inflated views get the
        // config and icon.
        init();
    }

    private void init() {
        try {
            int i = 2 % 2;
            App app = App.getInstance();
            HyprColorConfig config;
            try {
                Object[] args = {app};
                // HyprColorConfig(Context) constructor, looked up once and cached
                Object constructor = ReflectionCache.cache.get(-1157345808);
                if (constructor == null) {
                    char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    constructor = ((Class) ReflectionCache.loadClass(key,
                            17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            ExpandableListView.getPackedPositionChild(0L) + 801)).getDeclaredConstructor(Context.class);
                    ReflectionCache.cache.put(-1157345808, constructor);
                }
                // newInstance wraps constructor failures in InvocationTargetException. The catch
                // rethrows the cause when present, so callers see the original exception.
                config = (HyprColorConfig) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            mColorConfig = config;
            App instance;
            try {
                // A NullPointerException here returns with mColorConfig set and mDrawable null.
                instance = App.getInstance();
            } catch (NullPointerException e) {
                return;
            }
            int step = flowIndex + 19;
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                // Both branches read the field hypr_common_icon_scan_qr, pass it to getDrawable as
                // a resource id, and keep a newDrawable copy of the mutated icon. They differ only
                // in the values passed to loadClass.
                if (stepParity != 0) {
                    char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    mDrawable = instance.getDrawable(((Class) ReflectionCache.loadClass(key,
                            18 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            97 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                            .getField("hypr_common_icon_scan_qr").getInt(null)).mutate().getConstantState()
                            .newDrawable();
                    return;
                }
                mDrawable = instance.getDrawable(((Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                        17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.indexOf("", '0', 0) + 98))
                        .getField("hypr_common_icon_scan_qr").getInt(null)).mutate().getConstantState().newDrawable();
            } catch (NullPointerException e) {
                // A null from getDrawable, getField's class lookup or getConstantState leaves
                // mDrawable null without failing the constructor.
                return;
            }
            try {
                int quotient = 72 / 0;
            } catch (NullPointerException e) {
            }
        } catch (Throwable throwable) {
            // Other failures, checked ones included, propagate out of the constructor through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        try {
            int i = 2 % 2;
            int step = flowIndex + 37;
            flowState = step % 128;
            int stepParity = step % 2;
            // super.onDraw runs first, so the icon is painted on top of the base View's drawing.
            super.onDraw(canvas);
            Drawable drawable = this.mDrawable;
            if (drawable != null) {
                int next = flowIndex + 77;
                flowState = next % 128;
                int nextParity = next % 2;
                HyprColorConfig colorConfig = this.mColorConfig;
                int primaryColor;
                try {
                    // HyprColorConfig.getPrimaryColor(), looked up once and cached
                    Object method = ReflectionCache.cache.get(-911067951);
                    if (method == null) {
                        char key = (char) Color.argb(0, 0, 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(key,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16, Color.alpha(0) + 800))
                                .getMethod("getPrimaryColor", null);
                        ReflectionCache.cache.put(-911067951, method);
                    }
                    // The Integer result is unboxed. A failure inside getPrimaryColor arrives as
                    // the cause of the invoke exception and is rethrown as that cause.
                    primaryColor = (Integer) ((Method) method).invoke(colorConfig, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The color is fetched on every draw, so the tint always matches what
                // getPrimaryColor returns at draw time.
                drawable.setTint(primaryColor);
                Drawable target = this.mDrawable;
                int advanced = flowIndex + 15;
                flowState = advanced % 128;
                int advancedParity = advanced % 2;
                // The bounds cover the whole view from its own origin. A 96x64 view gives
                // (0,0,96,64), so the icon stretches to the view's aspect ratio.
                target.setBounds(0, 0, getWidth(), getHeight());
                int index = flowIndex;
                int drawStep = ((index | 0x19) << 1) - (index ^ 0x19);
                flowState = drawStep % 128;
                if (drawStep % 2 == 0) {
                    this.mDrawable.draw(canvas);
                    throw null;
                }
                this.mDrawable.draw(canvas);
                int state = flowState;
                int finished = (state ^ 0x27) + ((state & 0x27) << 1);
                flowIndex = finished % 128;
                int finishedParity = finished % 2;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchecked. The cast to T is erased at run time, so callers need no
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
