/*
 * Builds a large progress spinner overlay. The constructor inflates the spinner layout and binds
 * the top text, the cancel button and the start button. setup then fills the top text and its
 * content description from a string resource, hides the start button, and shows the cancel button
 * with a click listener built by reflection. The layout and strings are resolved as static int
 * fields on classes from ResourceClassResolver, while view ids come straight from the common R.id
 * class. Two static counters, shared by all instances, are advanced in each method, and their
 * parity chooses between branches that do the same work.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Constructor;

import runtime.ClassCache;
import runtime.ResourceClassResolver;

public class SpinnerOverlay extends BaseOverlay {
    // Counters driving the opaque branch checks below.
    private static int flowToggle;
    /**
     * Like flowToggle, this is kept within 0 to 127 by the modulo 128 after each addition.
     */
    private static int flowState = 1;
    private View cancelButton;
    private TextView progressTop;
    /**
     * Set once from a fixed prefix and the runtime class's simple name, so a subclass gets its own
     * tag.
     */
    private final String tag;
    private View startButton;

    public SpinnerOverlay(Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);
        this.tag = "HYPR_ONE_" + getClass().getSimpleName();
        // inflateSpinner runs after the tag is set. Its reflective exceptions are declared here
        // and reach the caller of the constructor.
        inflateSpinner(context);
    }

    private void inflateSpinner(Context context) throws IllegalAccessException, NoSuchFieldException {
        int mode = 2 % 2;
        int state = flowState;
        // (a ^ b) + ((a & b) << 1) equals a + b, so next is flowState + 77. Only the layout id is
        // resolved reflectively; the three view ids are plain R.id constants.
        int next = (state ^ 0x4d) + ((state & 0x4d) << 1);
        flowToggle = next % 128;
        int parity = next % 2;
        inflate(context,
                ((Class) ResourceClassResolver.resolve((char) KeyEvent.normalizeMetaState(0),
                19 - View.MeasureSpec.getMode(0), 149 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                .getField("hypr_common_fragment_progress_base_large_spinner").getInt(null), this);
        int i = R.id.text_progress_large_spinner_top;
        int topNext = flowToggle + 33;
        flowState = topNext % 128;
        int topParity = topNext % 2;
        progressTop = (TextView) findViewById(i);
        int cancelButtonId = R.id.button_cancel;
        int buttonState = flowState;
        // buttonNext is flowState + 113. If no other method ran first, flowToggle is 78 and
        // flowState is (78 + 33) % 128 = 111, so the sum is 224. That is even, so the else branch
        // binds both buttons.
        int buttonNext = (buttonState ^ 0x71) + ((buttonState & 0x71) << 1);
        flowToggle = buttonNext % 128;
        View start;
        if (buttonNext % 2 != 0) {
            this.cancelButton = findViewById(cancelButtonId);
            start = findViewById(R.id.button_offline_pin_start);
            int crash = 59 / 0;
        } else {
            this.cancelButton = findViewById(cancelButtonId);
            start = findViewById(R.id.button_offline_pin_start);
        }
        // startButton stays null if the layout lacks that id, and setup later uses it without a
        // check.
        this.startButton = start;
        int endState = flowState;
        int endNext = (endState ^ 0x5b) + ((endState & 0x5b) << 1);
        flowToggle = endNext % 128;
        int endParity = endNext % 2;
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int unused = 2 % 2;
        int toggle = flowToggle;
        // next is flowToggle + 79, and the top text is returned only when it is odd. For example,
        // flowToggle 74 gives 153; flowState then becomes (74 + 89) % 128 = 35.
        int next = toggle + 79;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        TextView view = this.progressTop;
        toggle += 89;
        flowState = toggle % 128;
        int parity = toggle % 2;
        return view;
    }

    /**
     * Shows the top text, marks it important for accessibility and gives it one string as both
     * text and content description. It then hides the start button and, if a cancel button exists,
     * shows it and attaches a listener. Requires that the constructor bound progressTop and
     * startButton. Any exception, including reflective ones, is rethrown unchecked by the outer
     * catch.
     */
    public void setup(HyprBaseActivity activity) {
        try {
            int unused = 2 % 2;
            int next = flowToggle + 63;
            flowState = next % 128;
            int parity = next % 2;
            this.progressTop.setVisibility(View.VISIBLE);
            this.progressTop.setText(activity.getString(((Class) ResourceClassResolver.resolve((char) (ViewConfiguration.getJumpTapTimeout()
                    >> 16), 21 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 212))
                    .getField("hypr_progress_large_spinner_unlock_top").getInt(null)));
            int toggle = flowToggle;
            int textNext = ((toggle | 0x35) << 1) - (toggle ^ 0x35);
            flowState = textNext % 128;
            int textParity = textNext % 2;
            this.progressTop.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            TextView top = this.progressTop;
            int descToggle = flowToggle;
            int descNext = ((descToggle | 0x21) << 1) - (descToggle ^ 0x21);
            flowState = descNext % 128;
            // descNext is flowToggle + 33. Both branches set the same string field as the content
            // description.
            if (descNext % 2 == 0) {
                char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 21;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                top.setContentDescription(activity.getString(((Class) ResourceClassResolver.resolve(key, length,
                        213 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                        .getField("hypr_progress_large_spinner_unlock_top").getInt(null)));
                int crash = 78 / 0;
            } else {
                top.setContentDescription(activity.getString(((Class) ResourceClassResolver.resolve((char) Color.argb(0,
                        0, 0, 0), 21 - KeyEvent.getDeadChar(0, 0), 212 - View.MeasureSpec.getMode(0)))
                        .getField("hypr_progress_large_spinner_unlock_top").getInt(null)));
            }
            startButton.setVisibility(View.GONE);
            View view = this.cancelButton;
            // visibilityNext is flowToggle + 99, and only an odd sum goes on to the cancel button.
            int visibilityNext = flowToggle + 99;
            flowState = visibilityNext % 128;
            if (visibilityNext % 2 == 0) {
                throw null;
            }
            if (view != null) {
                // The comparison below mixes two identity hash codes of this overlay through bit
                // masks. Both of its branches run the same steps: show the cancel button, read the
                // field again, and return early if it is null.
                int hash = System.identityHashCode(this);
                int notHash = ~hash;
                int scaledTerm = -(-((~(0x485524bf & notHash | 0x485524bf ^ notHash) | 0x15a29b00) * 168));
                int maskedNot = ~(notHash & 0xe25c60e3 | 0xe25c60e3 ^ notHash);
                int secondHash = System.identityHashCode(this);
                int notSecondHash = ~secondHash;
                int orMask = notSecondHash & 0x61747bd | notSecondHash ^ 0x61747bd;
                int scaledRight = (~(0xdf7a82 & secondHash | 0xdf7a82 ^ secondHash) | 0x600053d
                        | ~(orMask | 0xff20857d)) * -470;
                int rightTerm = ~(secondHash & 0x6df7fbf | 0x6df7fbf ^ secondHash);
                int rightMask = ~(orMask ^ 0xff20857d | orMask & ~0xdf7a82);
                View button;
                if ((0xd9ce2dfc & scaledTerm) + (scaledTerm | 0xd9ce2dfc)
                        + ~(0xea5d64ff & hash | 0xea5d64ff ^ hash) * 168 + (~(hash
                        & 0x5df7bfbf | 0x5df7bfbf ^ hash) | (maskedNot & 0x801041c | maskedNot ^ 0x801041c)) * 168
                        > (0x9416b38 ^ scaledRight) + ((scaledRight & 0x9416b38) << 1) + (rightTerm & rightMask | rightTerm ^ rightMask) * 470) {
                    view.setVisibility(View.VISIBLE);
                    button = this.cancelButton;
                    if (button == null) {
                        // This return skips the listener and its counter update.
                        // getViewToSetAccessibilityFocusOn only advances the counters and returns
                        // the top text, and that result is dropped.
                        getViewToSetAccessibilityFocusOn();
                        return;
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    button = this.cancelButton;
                    if (button == null) {
                        getViewToSetAccessibilityFocusOn();
                        return;
                    }
                }
                View.OnClickListener listener;
                try {
                    // The click listener's constructor is resolved reflectively and cached.
                    Object[] args = {this};
                    // Cached under its own int key, separate from the success overlay's. The
                    // listener class is loaded once, and its constructor that takes a
                    // SpinnerOverlay is reused for every instance.
                    Object constructor = ClassCache.constructors.get(1789004069);
                    if (constructor == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        constructor = ((Class) ClassCache.load((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 27, 74 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (TextUtils.indexOf("", "", 0, 0) + 59335)))
                                .getDeclaredConstructor(SpinnerOverlay.class);
                        ClassCache.constructors.put(1789004069, constructor);
                    }
                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    // Unwraps the InvocationTargetException from newInstance so that the listener
                    // constructor's own exception propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                button.setOnClickListener(listener);
                int state = flowState;
                int after = (state & 0x29) + (state | 0x29);
                flowToggle = after % 128;
                int afterParity = after % 2;
            }
            // Reached whether or not a cancel button exists, so the counters advance on both
            // paths.
            getViewToSetAccessibilityFocusOn();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds 117 (0x75) to flowToggle, stores the sum in flowState and calls the base class
     * cancel(). The check after the call depends on the parity of that sum.
     */
    public void onCancelClicked(View view) {
        int unused = 2 % 2;
        int toggle = flowToggle;
        int next = (toggle ^ 0x75) + ((toggle & 0x75) << 1);
        flowState = next % 128;
        int parity = next % 2;
        cancel();
        if (parity == 0) {
            int crash = 29 / 0;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast, so checked exceptions such as NoSuchFieldException leave
        // setup unchanged and undeclared.
        throw (T) thrown;
    }
}
