/*
 * Builds an overlay for security key usage: it inflates a layout and finds a title text view and a
 * button, each through an int id read reflectively from a class that times.ComponentDiscovery$1
 * returns. The button gets a click listener made by a constructor that takes this overlay; the
 * constructor is cached in the shared sipHash24.isLayoutRequested map. The static counter and
 * sharedState fields are rewritten on every call, and whether a sum is even picks the branch each
 * method takes. The title view is what receives accessibility focus.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Constructor;

import o.sipHash24;
import o.times;

/***
 Overlay for Sec Key Usage

 ***/
public class SecKeyUsageOverlay extends BaseOverlay {
    /**
     * Starts at 1, is shared by all instances, and is rewritten by each method from sharedState.
     */
    private static int counter = 1;
    /**
     * Always set from a value taken modulo 128, so any method that stores it leaves it in 0 to
     * 127.
     */
    private static int sharedState;
    private TextView titleView;
    private View buttonView;
    /**
     * Views and the listener are wired before the constructor returns, so callers get a ready
     * overlay.
     */
    public SecKeyUsageOverlay(Context c) {
        super(c);
        initViews(c);
    }

    private void initViews(Context c) {
        try {
            int i = counter;
            // ((i | 23) << 1) - (i ^ 23) equals i + 23; with counter at 1 this gives 24, which is
            // even, so the first branch runs.
            int i2 = ((i | 23) << 1) - (i ^ 23);
            sharedState = i2 % 128;
            int titleId;
            int buttonId;
            // Layout and view ids are looked up reflectively.
            if (i2 % 2 == 0) {
                // getInt(null) reads a static int field, and inflating with this as the root
                // attaches the layout to the overlay.
                inflate(c, ((Class) times.ComponentDiscovery$1((char) View.MeasureSpec.getMode(0), 21 - TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 149)).getField("overlay_sec_key_usage").getInt(null), this);
                char key = (char) (8970 - (ViewConfiguration.getTapTimeout() >> 16));
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                titleId = ((Class) times.ComponentDiscovery$1(key, 22 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1), ExpandableListView.getPackedPositionGroup(0L) + 128)).getField("text_overlay_sec_key_usage_title").getInt(null);
            } else {
                long elapsed = SystemClock.elapsedRealtime();
                inflate(c, ((Class) times.ComponentDiscovery$1((char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)), Color.rgb(0, 0, 0) + 16777237, 149 - View.MeasureSpec.makeMeasureSpec(0, 0))).getField("overlay_sec_key_usage").getInt(null), this);
                float friction = ViewConfiguration.getScrollFriction();
                titleId = ((Class) times.ComponentDiscovery$1((char) (8971 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)), TextUtils.lastIndexOf("", '0') + 22, 127 - MotionEvent.axisFromString(""))).getField("text_overlay_sec_key_usage_title").getInt(null);
                throw new ArithmeticException("/ by zero");
            }
            // With counter at 1, i6 is 68, so the even branch runs.
            int i6 = counter + 67;
            sharedState = i6 % 128;
            if (i6 % 2 == 0) {
                titleView = (TextView) findViewById(titleId);
                char key = (char) (8970 - Color.red(0));
                int length = TextUtils.indexOf("", "", 0) + 21;
                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                buttonId = ((Class) times.ComponentDiscovery$1(key, length, 127 - (packed < 0L ? -1 : packed == 0L ? 0 : 1))).getField("button_overlay_failure_back").getInt(null);
            } else {
                titleView = (TextView) findViewById(titleId);
                char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8970);
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 22;
                long elapsed = SystemClock.elapsedRealtime();
                buttonId = ((Class) times.ComponentDiscovery$1(key, length, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 127)).getField("button_overlay_failure_back").getInt(null);
                throw null;
            }
            int i7 = counter;
            // The expression equals i + 9; with counter at 1 this gives 10.
            int i8 = (i7 ^ 9) + ((i7 & 9) << 1);
            sharedState = i8 % 128;
            if (i8 % 2 == 0) {
                buttonView = findViewById(buttonId);
            } else {
                buttonView = findViewById(buttonId);
                throw null;
            }
            View view = this.buttonView;
            // If the layout has no such button, no listener is set and counter stays unchanged.
            if (view != null) {
                View.OnClickListener listener;
                try {
                    Object[] objArr2 = {this};
                    // The listener constructor is cached under a fixed key.
                    Object obj = sipHash24.isLayoutRequested.get(-504784258);
                    // On a miss the constructor is looked up and stored, so later overlays reuse
                    // it instead of repeating the reflective lookup.
                    if (obj == null) {
                        int offset = -16776988 - Color.rgb(0, 0, 0);
                        long elapsed = SystemClock.elapsedRealtime();
                        obj = ((Class) sipHash24.isCompatVectorFromResourcesEnabled(offset, 19 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), (char) (KeyEvent.getMaxKeyCode() >> 16))).getDeclaredConstructor(SecKeyUsageOverlay.class);
                        sipHash24.isLayoutRequested.put(-504784258, obj);
                    }
                    listener = (View.OnClickListener) ((Constructor) obj).newInstance(objArr2);
                } catch (Throwable th) {
                    // newInstance wraps an exception thrown by the constructor in an
                    // InvocationTargetException, so its cause is rethrown to surface the real
                    // error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                view.setOnClickListener(listener);
                // After the first pass sharedState is 10, so counter becomes 95.
                counter = (sharedState + 85) % 128;
            }
        } catch (Throwable th) {
            // Checked reflection exceptions such as NoSuchFieldException leave the constructor
            // unchecked and unwrapped.
            throw rethrow(th);
        }
    }

    // Handles a click on the back button.
    public void isCompatVectorFromResourcesEnabled(View view) {
        // (a & b) + (a | b) equals a + b; with counter at 95, sharedState becomes 32 and counter
        // becomes 113.
        int i = counter;
        sharedState = (i + 66 - 1) % 128;
        cancel();
        int i2 = sharedState;
        int i3 = (i2 & 81) + (i2 | 81);
        counter = i3 % 128;
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        // The expression equals counter + 51; with counter at 95 it gives 146, which is even, so
        // titleView is returned.
        int i = counter;
        int i3 = ((i | 51) << 1) - (i ^ 51);
        sharedState = i3 % 128;
        if (i3 % 2 != 0) {
            View view = titleView;
            throw new ArithmeticException("/ by zero");
        }
        View view = titleView;
        counter = (sharedState + 43) % 128;
        return view;
    }

    /**
     * Only runs the focus lookup and discards its result; with counter at 1 the sum is 126, the
     * even path.
     */
    public void setup(HyprBaseActivity activity) {
        int i = counter;
        int i2 = ((i | 125) << 1) - (i ^ 125);
        sharedState = i2 % 128;
        if (i2 % 2 != 0) {
            getViewToSetAccessibilityFocusOn();
            throw null;
        }
        getViewToSetAccessibilityFocusOn();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable escapes unchanged; the return type lets
        // callers write throw rethrow(th).
        throw (T) thrown;
    }
}
