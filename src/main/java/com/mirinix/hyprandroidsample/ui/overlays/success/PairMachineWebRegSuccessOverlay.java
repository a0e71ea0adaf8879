/*
 * Shows the success overlay for pairing a machine through web registration. The constructor
 * inflates a layout, finds the checkmark, title, description and OK button, fills the two texts
 * from string resources and attaches a click listener to the button. Layout, view and string ids
 * are never referenced directly: each is read as a static int field from a class returned by
 * ResourceClassResolver, and the listener class is loaded through ClassCache and built by
 * reflection. Two static counters, shared by every instance, are advanced by each method, and
 * their parity picks between branches. The base class receives the checkmark as the view to
 * animate and to focus for accessibility, plus a vertical delta of 0.6.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;

import runtime.ClassCache;
import runtime.ResourceClassResolver;

public class PairMachineWebRegSuccessOverlay extends BaseSuccessOverlay {
    // Counters driving the opaque branch checks below.
    private static int flowState = 1;
    /**
     * Both counters stay within 0 to 127, because every update adds a non-negative constant to a
     * value in that range and then takes the result modulo 128. flowToggle starts at 0 and
     * flowState at 1.
     */
    private static int flowToggle;

    private AppCompatActivity activity;
    private View okButton;

    private TextView title, description;
    private View checkmark;

    /**
     * initViews runs before the activity field is assigned, so it works only from the context
     * argument. Any reflective failure there leaves the constructor as an unchecked exception.
     */
    public PairMachineWebRegSuccessOverlay(AppCompatActivity activity) {
        super(activity);
        initViews(activity);
        this.activity = activity;
    }

    @Override
    protected View getAnimatedView() {
        int unused = 2 % 2;
        int state = flowState;
        // ((a | b) << 1) - (a ^ b) equals a + b, so next is flowState + 123. From the initial
        // flowState of 1 that is 124, which is even, so the checkmark is returned and flowState
        // becomes (124 + 39) % 128 = 35.
        int next = ((state | 0x7b) << 1) - (state ^ 0x7b);
        int toggle = next % 128;
        flowToggle = toggle;
        if (next % 2 != 0) {
            throw null;
        }
        View view = checkmark;
        int after = ((toggle | 0x27) << 1) - (toggle ^ 0x27);
        flowState = after % 128;
        int afterParity = after % 2;
        return view;
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int unused = 2 % 2;
        int state = flowState;
        // (a & b) + (a | b) equals a + b, so next is flowState + 21. The checkmark is returned
        // whatever the parity, and flowToggle is then overwritten with (flowState + 13) % 128.
        int next = (state & 0x15) + (state | 0x15);
        flowToggle = next % 128;
        int parity = next % 2;
        View view = checkmark;
        int after = state + 13;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return view;
    }

    @Override
    public void onDetachedFromWindow() {
        int unused = 2 % 2;
        int toggle = flowToggle;
        // (a ^ b) + ((a & b) << 1) equals a + b, so both updates add to flowToggle (11, then 79)
        // and store the sum in flowState; the second store overwrites the first.
        int next = (toggle ^ 0xb) + ((toggle & 0xb) << 1);
        flowState = next % 128;
        int parity = next % 2;
        super.onDetachedFromWindow();
        int toggleAfter = flowToggle;
        int after = (toggleAfter & 0x4f) + (toggleAfter | 0x4f);
        flowState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Inflates the layout into this view and binds the fields in order: checkmark, title,
     * description and OK button, then the texts and the listener. Every id comes from
     * getField(name).getInt(null) on a resolved class, which is a static-field read. A missing
     * class or field raises an exception that the outer catch rethrows unchecked.
     */
    private void initViews(Context context) {
        try {
            int unused = 2 % 2;
            int state = flowState;
            // next is flowState + 83. With flowState at its initial 1 it is 84, which is even, so
            // the else branch inflates the layout and looks up the checkmark.
            int next = (state ^ 0x53) + ((state & 0x53) << 1);
            flowToggle = next % 128;
            View view;
            if (next % 2 != 0) {
                inflate(context,
                        ((Class) ResourceClassResolver.resolve((char) Gravity.getAbsoluteGravity(0, 0),
                        19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        149 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                        .getField("overlay_success_webreg_pair_machine").getInt(null), this);
                view = findViewById(((Class) ResourceClassResolver.resolve((char) (ViewConfiguration.getScrollDefaultDelay()
                        >> 16), (byte) KeyEvent.getModifierMetaStateMask() + 36, 114 - Color.blue(0)))
                        .getField("enroll_success_checkmark").getInt(null));
                int crash = 34 / 0;
            } else {
                // Both branches inflate the same layout field and find the same checkmark field;
                // only the resolver arguments are built from different platform calls.
                float maxVolume = AudioTrack.getMaxVolume();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                inflate(context,
                        ((Class) ResourceClassResolver.resolve((char) (1
                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18,
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 149))
                        .getField("overlay_success_webreg_pair_machine").getInt(null), this);
                view = findViewById(((Class) ResourceClassResolver.resolve((char) (TextUtils.indexOf("", '0', 0, 0)
                        + 1), android.os.Process.getGidForName("") + 36, Color.argb(0, 0, 0, 0) + 114))
                        .getField("enroll_success_checkmark").getInt(null));
            }
            checkmark = view;
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char key = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            int length = 34 - MotionEvent.axisFromString("");
            float zeroLength = PointF.length(0.0F, 0.0F);
            this.title = (TextView) findViewById(((Class) ResourceClassResolver.resolve(key, length,
                    114 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1))).getField("text_success_title").getInt(null));
            int descState = flowState;
            // descNext is flowState + 61, and its parity chooses which of the two lookups of the
            // description view runs.
            int descNext = ((descState | 0x3d) << 1) - (descState ^ 0x3d);
            flowToggle = descNext % 128;
            if (descNext % 2 != 0) {
                float pointLength = PointF.length(0.0F, 0.0F);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                this.description = (TextView) findViewById(((Class) ResourceClassResolver.resolve((char) (pointLength
                        > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 35,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 114)).getField("text_success_desc").getInt(null));
                ((Object) null).hashCode();
                throw null;
            }
            this.description = (TextView) findViewById(((Class) ResourceClassResolver.resolve((char) (ViewConfiguration.getKeyRepeatTimeout()
                    >> 16), 35 - View.resolveSize(0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 114))
                    .getField("text_success_desc").getInt(null));
            int buttonNext = flowState + 65;
            flowToggle = buttonNext % 128;
            int buttonParity = buttonNext % 2;
            float buttonLength = PointF.length(0.0F, 0.0F);
            // The OK button lookup has no branch; its id is read from the button field of the
            // resolved class.
            okButton = findViewById(((Class) ResourceClassResolver.resolve((char) (buttonLength > 0.0F
                    ? 1 : buttonLength == 0.0F ? 0 : -1), 35 - Color.green(0),
                    114 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getField("enroll_success_button_ok")
                    .getInt(null));
            // The texts are set only when the lookups found the views, so a layout without the
            // title or description view skips that step without error.
            TextView title = this.title;
            if (title != null) {
                // titleNext is flowToggle + 27, and its parity chooses between two calls that
                // resolve the same title string field.
                int titleNext = flowToggle + 27;
                flowState = titleNext % 128;
                if (titleNext % 2 == 0) {
                    char titleKey = (char) View.MeasureSpec.getSize(0);
                    int titleLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 21;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    title.setText(context.getString(((Class) ResourceClassResolver.resolve(titleKey, titleLength,
                            213 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                            .getField("hypr_workstation_webreg_enroll_success_title").getInt(null)));
                    int crash = 38 / 0;
                } else {
                    title.setText(context.getString(((Class) ResourceClassResolver.resolve((char) (MotionEvent.axisFromString("")
                            + 1), 21 - View.combineMeasuredStates(0, 0), 212 - Color.blue(0)))
                            .getField("hypr_workstation_webreg_enroll_success_title").getInt(null)));
                }
            }
            TextView description = this.description;
            if (description != null) {
                int msgState = flowState;
                // msgNext is flowState + 51. The description text comes from a single resolver
                // call, and context.getString turns the resolved int into the message.
                int msgNext = ((msgState | 0x33) << 1) - (msgState ^ 0x33);
                flowToggle = msgNext % 128;
                int msgParity = msgNext % 2;
                char msgKey = (char) (MotionEvent.axisFromString("") + 1);
                int msgLength = Color.rgb(0, 0, 0) + 16777237;
                float minVolume = AudioTrack.getMinVolume();
                description.setText(context.getString(((Class) ResourceClassResolver.resolve(msgKey, msgLength,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 212))
                        .getField("hypr_workstation_webreg_enroll_success_msg").getInt(null)));
            }
            View button = okButton;
            if (button != null) {
                View.OnClickListener listener;
                try {
                    // The click listener's constructor is resolved reflectively and cached.
                    Object[] args = {this};
                    // Looks up a cached Constructor under a fixed int key. On first use it loads
                    // the listener class through ClassCache, takes the constructor that accepts
                    // this overlay type and stores it, so later overlays skip the class lookup.
                    // The new listener gets this overlay as its only argument.
                    Object constructor = ClassCache.constructors.get(-1642101344);
                    if (constructor == null) {
                        int classLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17;
                        int classOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 57;
                        float keyFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        constructor = ((Class) ClassCache.load(classLength, classOffset,
                                (char) (keyFraction > 0.0F ? 1 : keyFraction == 0.0F ? 0 : -1)))
                                .getDeclaredConstructor(PairMachineWebRegSuccessOverlay.class);
                        ClassCache.constructors.put(-1642101344, constructor);
                    }
                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    // newInstance wraps a failing constructor in InvocationTargetException.
                    // Rethrowing the cause surfaces the listener's own exception, and the outer
                    // catch passes it on unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                button.setOnClickListener(listener);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds 31 (0x1f) to flowToggle, stores the sum in flowState and calls the base class cancel().
     * The checks that follow depend on the parity of that sum and of flowToggle + 107.
     */
    public void onCancelClicked(View view) {
        int unused = 2 % 2;
        int toggle = flowToggle;
        int next = (toggle ^ 0x1f) + ((toggle & 0x1f) << 1);
        flowState = next % 128;
        int parity = next % 2;
        cancel();
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int toggleAfter = flowToggle;
        int after = (toggleAfter & 0x6b) + (toggleAfter | 0x6b);
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    @Override
    protected double getAnimationDeltaY() {
        int mode = 2 % 2;
        int state = flowState;
        // next is flowState + 17. From the initial 1 it is 18, which is even, so 0.6 is returned
        // and flowToggle becomes (1 + 37) % 128 = 38.
        int next = state + 17;
        flowToggle = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int after = (state & 0x25) + (state | 0x25);
        flowToggle = after % 128;
        int afterParity = after % 2;
        return 0.6d;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, checked or not. The
        // declared RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
