/*
 * Builds a success overlay with a title and a continue button: the constructor inflates the layout
 * and stores both views, setup tints the button and attaches a click listener, and onClick calls
 * the inherited cancel(). Layout, view and color ids are read by name as static int fields from
 * classes returned by ColorInt.INotificationSideChannel. Every method also advances two static
 * counters shared by all instances, and checked exceptions are rethrown unchecked through
 * sneakyThrow.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Constructor;

import o.ColorInt;
import o.RequiresPermission;

/**
 * Overlay updating indicating user that they finished the webreg successfully.
 *
 * Displays title, continue button.
 */

public class WebRegReadyOverlay extends BaseOverlay {

    /**
     * Shared by every instance; each step stores a sum modulo 128, so both stay in 0..127, and the
     * parity of a sum picks the path a method takes.
     */
    private static int defaultState;
    private static int state = 1;

    private View continueButton;
    private View titleView;

    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();

    public WebRegReadyOverlay(Context context) {
        super(context);
        // init runs during construction, so titleView and continueButton are stored before setup
        // or accessibility focus read them.
        init(context);
    }

    private void init(Context context) {
        try {
            int i = 2 % 2;
            int current = state;
            // (a & b) + (a | b) equals a + b, so this is state + 113; on the first call state is
            // 1, giving 114, which is even and skips the branch below.
            int next = (current & 0x71) + (current | 0x71);
            defaultState = next % 128;
            if (next % 2 != 0) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Resource classes are resolved at runtime and their ids read by field name
                inflate(context,
                        ((Class) ColorInt.INotificationSideChannel((char) ((zoomControlsTimeout < 0L ? -1
                        : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                        20 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1),
                        150 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                        .getField("overlay_success_web_reg_ready").getInt(null), this);
                ((Class) ColorInt.INotificationSideChannel((char) (TextUtils.indexOf("", '0', 0) + 1),
                        35 - KeyEvent.normalizeMetaState(0), Color.alpha(0) + 114)).getField("text_title").getInt(null);
                throw null;
            }
            // The layout is inflated with this overlay as its root, and this must come before any
            // findViewById below can find the title or button.
            inflate(context,
                    ((Class) ColorInt.INotificationSideChannel((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    android.os.Process.getGidForName("") + 20,
                    149 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                    .getField("overlay_success_web_reg_ready").getInt(null), this);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int titleId = ((Class) ColorInt.INotificationSideChannel((char) (packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1), (android.os.Process.myTid() >> 22) + 35,
                    113 - TextUtils.lastIndexOf("", '0', 0))).getField("text_title").getInt(null);
            // Continuing the first-call trace: 114 + 87 is 201, so state becomes 73 and the odd
            // sum takes the normal path.
            int afterInflate = defaultState + 87;
            state = afterInflate % 128;
            if (afterInflate % 2 == 0) {
                titleView = findViewById(titleId);
                char classIndex = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                int classOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 35;
                float complexToFloat = TypedValue.complexToFloat(0);
                findViewById(((Class) ColorInt.INotificationSideChannel(classIndex, classOffset,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 114))
                        .getField("button_continue").getInt(null));
                ((Object) null).hashCode();
                throw null;
            }
            // Kept so getViewToSetAccessibilityFocusOn can return it later.
            titleView = findViewById(titleId);
            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // May be null if the layout lacks this id; setup checks for that before using it.
            continueButton = findViewById(((Class) ColorInt.INotificationSideChannel((char) (packedPositionForGroup1
                    < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                    35 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    114 - (ViewConfiguration.getTapTimeout() >> 16))).getField("button_continue").getInt(null));
            // First call: 73 + 103 is 176, leaving defaultState at 48.
            int afterButton = state + 103;
            defaultState = afterButton % 128;
            if (afterButton % 2 != 0) {
                throw null;
            }
        } catch (Throwable throwable) {
            // Reflection failures such as a missing field reach the constructor's caller
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets accessibility focus to the title
     */
    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int i = 2 % 2;
        int current = state;
        // ((a | b) << 1) - (a ^ b) equals a + b, so the counters move by 1 and then 27 around
        // returning titleView, which is null if findViewById found no match.
        int next = ((current | 1) << 1) - (current ^ 1);
        int updated = defaultState = next % 128;
        int parity = next % 2;
        View view = titleView;
        int after = updated + 27;
        state = after % 128;
        int afterParity = after % 2;
        return view;
    }

    /**
     * The button's tint comes from a color resolved through the given activity, and its click
     * listener is built from a runtime-found class whose constructor takes this overlay.
     */
    public void setup(HyprBaseActivity hyprBaseActivity) {
        try {
            int i = 2 % 2;
            int current = state;
            // Same a + b identity, giving state + 57.
            int next = ((current | 0x39) << 1) - (current ^ 0x39);
            defaultState = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            View button = continueButton;
            if (button != null) {
                // ColorStateList.valueOf makes one tint color for every view state.
                button.setBackgroundTintList(ColorStateList.valueOf(hyprBaseActivity.getColor(((Class) ColorInt.INotificationSideChannel((char) (-1
                        - (byte) KeyEvent.getModifierMetaStateMask()),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 38)).getField("hyprColorCommonButtonDarkBlue")
                        .getInt(null))));
                View clickTarget = continueButton;
                View.OnClickListener listener;
                try {
                    Object[] args = {this};
                    // The listener constructor is cached after the first lookup
                    Object constructor = RequiresPermission.IResultReceiverStub.get(-1571047834);
                    if (constructor == null) {
                        constructor = ((Class) RequiresPermission.cancelAll((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                + 24312), android.os.Process.myPid() >> 22, 7 - TextUtils.getCapsMode("", 0, 0)))
                                .getDeclaredConstructor(WebRegReadyOverlay.class);
                        RequiresPermission.IResultReceiverStub.put(-1571047834, constructor);
                    }
                    // This overlay is passed as the sole argument, matching the WebRegReadyOverlay
                    // parameter looked up above.
                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    // Constructor.newInstance wraps an exception thrown by the constructor in
                    // InvocationTargetException, so its cause is rethrown to surface the original
                    // error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                clickTarget.setOnClickListener(listener);
                int after = state + 123;
                defaultState = after % 128;
                int afterParity = after % 2;
            }
            // Called for its counter updates; the returned view is discarded.
            getViewToSetAccessibilityFocusOn();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void onClick(View view) {
        int i = 2 % 2;
        int current = state;
        // Same a + b identity, giving state + 9, before the inherited cancel() runs.
        int next = ((current | 9) << 1) - (current ^ 9);
        defaultState = next % 128;
        int parity = next % 2;
        cancel();
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int after = state + 51;
        defaultState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * The cast to T is unchecked under type erasure, so any Throwable is thrown without being
     * declared or wrapped; the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
