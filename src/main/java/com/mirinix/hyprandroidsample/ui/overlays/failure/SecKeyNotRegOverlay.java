/*
 * Shows a failure overlay with a title, an error line and a back button that dismisses it.
 * initViews inflates the layout and resolves each resource id by field name through reflection on
 * classes from ColorInt.INotificationSideChannel. It then fills the error line from a localized
 * label plus a fixed number, and attaches a listener built from a cached constructor. The static
 * counters flowCounter and flowState are shared by all instances; each step advances one from the
 * other modulo 128, and parity chooses the branch. setup and getViewToSetAccessibilityFocusOn both
 * read titleView, which the constructor's call to initViews sets first.
 */
package com.mirinix.hyprandroidsample.ui.overlays.failure;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Constructor;

import o.ColorInt;
import o.NonNull;

/**
 * Overlay shown when the security key is not registered; it shows the error number and a back button
 * that dismisses it.
 */
public class SecKeyNotRegOverlay extends BaseOverlay {

    // Counters driving the obfuscated control flow; they do not change what the overlay shows.
    private static int flowCounter = 1;
    /**
     * flowCounter starts at 1 and flowState at its default of 0; each update is reduced modulo
     * 128.
     */
    private static int flowState;
    private TextView titleView;
    private TextView errorView;
    private View backButton;

    public SecKeyNotRegOverlay(Context context) {
        super(context);
        // Running initViews in the constructor fills titleView, errorView and backButton before
        // any other method reads them.
        initViews(context);
    }

    private void initViews(Context context) {
        try {
            int unused = 2 % 2;
            // On the first run step is 1 + 107 = 108, so flowState becomes 108 and parity is 0.
            int step = flowCounter + 107;
            flowState = step % 128;
            int parity = step % 2;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // Resource ids are resolved by name on a class loaded at runtime.
            inflate(context,
                    ((Class) ColorInt.INotificationSideChannel((char) ((currentThreadTimeMillis < -1L ? -1
                    : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19,
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 149)).getField("overlay_failure_sec_key_not_reg")
                    .getInt(null), this);
            // flowCounter is still 1 here, so afterInflate is 122 and flowState becomes 122.
            int afterInflate = flowCounter + 121;
            flowState = afterInflate % 128;
            int inflateParity = afterInflate % 2;
            titleView = (TextView) findViewById(((Class) ColorInt.INotificationSideChannel((char) (48
                    - AndroidCharacter.getMirror('0')), 34 - android.os.Process.getGidForName(""),
                    114 - (ViewConfiguration.getScrollBarSize() >> 8))).getField("text_overlay_failure_title")
                    .getInt(null));
            TextView error = (TextView) findViewById(((Class) ColorInt.INotificationSideChannel((char) KeyEvent.keyCodeFromString(""),
                    Color.green(0) + 35, TextUtils.getOffsetAfter("", 0) + 114)).getField("text_overlay_failure_error")
                    .getInt(null));
            // On the first run afterError is 1 + 39 = 40, which is even, so the branch below is
            // skipped.
            int afterError = flowCounter + 39;
            flowState = afterError % 128;
            if (afterError % 2 != 0) {
                errorView = error;
                findViewById(((Class) ColorInt.INotificationSideChannel((char) (Color.rgb(0, 0, 0) + 16777216),
                        TextUtils.getTrimmedLength("") + 35, 114 - View.resolveSizeAndState(0, 0, 0)))
                        .getField("button_overlay_failure_back").getInt(null));
                throw null;
            }
            errorView = error;
            char keyChar = (char) Color.blue(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            View button = findViewById(((Class) ColorInt.INotificationSideChannel(keyChar,
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 34,
                    114 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                    .getField("button_overlay_failure_back").getInt(null));
            int counter = flowCounter;
            // ((a | b) << 1) - (a ^ b) equals a + b, so this adds 105 (0x69); from 1 it gives 106,
            // which is even, and flowState becomes 106.
            int afterButton = ((counter | 0x69) << 1) - (counter ^ 0x69);
            flowState = afterButton % 128;
            if (afterButton % 2 != 0) {
                this.backButton = button;
                ((Object) null).hashCode();
                throw null;
            }
            this.backButton = button;
            // The error text is set only when the error view was found; the label string is looked
            // up by field name like the layout ids.
            if (errorView != null) {
                char numberKeyChar = (char) ExpandableListView.getPackedPositionGroup(0L);
                float minVolume = AudioTrack.getMinVolume();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                String errorNumberLabel = context.getString(((Class) ColorInt.INotificationSideChannel(numberKeyChar,
                        21 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        213 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                        .getField("hypr_error_number").getInt(null));
                // flowCounter is still 1, so afterLabel is 46 and flowState becomes 46.
                int afterLabel = flowCounter + 45;
                flowState = afterLabel % 128;
                int labelParity = afterLabel % 2;
                // The error number is a fixed literal appended after a space to the localized
                // label.
                String errorText = errorNumberLabel + " 11200008";
                TextView textView = errorView;
                int stateBeforeText = flowState;
                // (a ^ 7) + ((a & 7) << 1) equals a + 7, so from flowState 46 flowCounter becomes
                // 53.
                int beforeText = (stateBeforeText ^ 7) + ((stateBeforeText & 7) << 1);
                flowCounter = beforeText % 128;
                int beforeTextParity = beforeText % 2;
                textView.setText(errorText);
                int stateAfterText = flowState;
                // (a & b) + (a | b) equals a + b; 46 + 81 (0x51) gives 127, which becomes the new
                // flowCounter.
                int afterText = (stateAfterText & 0x51) + (stateAfterText | 0x51);
                flowCounter = afterText % 128;
                int afterTextParity = afterText % 2;
            }
            View backButton = this.backButton;
            if (backButton != null) {
                View.OnClickListener listener;
                try {
                    Object[] args = {this};
                    // The cache key differs from the one used by the other overlay, so each class
                    // keeps its own stored listener constructor.
                    Object constructor = NonNull.IResultReceiverStub.get(-1140302146);
                    if (constructor == null) {
                        char listenerKeyChar = (char) (45997 - ExpandableListView.getPackedPositionType(0L));
                        int length = 7 - View.MeasureSpec.getMode(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        constructor = ((Class) NonNull.INotificationSideChannel(listenerKeyChar, length,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 24))
                                .getDeclaredConstructor(SecKeyNotRegOverlay.class);
                        NonNull.IResultReceiverStub.put(-1140302146, constructor);
                    }
                    // The listener is built with this overlay as its only argument; a failure
                    // inside the constructor surfaces as its cause below.
                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    // The wrapped cause is thrown when present so the caller sees the error raised
                    // inside the listener constructor.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                backButton.setOnClickListener(listener);
                // Continuing the first-run trace, 127 + 55 = 182, so flowState becomes 54.
                int afterListener = flowCounter + 55;
                flowState = afterListener % 128;
                if (afterListener % 2 != 0) {
                    int filler = 5 / 4;
                }
            }
            int finalState = flowState;
            // This adds 59 (0x3b): 54 + 59 = 113 becomes flowCounter.
            int finalStep = (finalState & 0x3b) + (finalState | 0x3b);
            flowCounter = finalStep % 128;
            int finalParity = finalStep % 2;
        } catch (Throwable undeclared) {
            // Checked reflection exceptions leave initViews unwrapped and without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * The back button's handler: it dismisses the overlay through the inherited cancel() and
     * advances the counters around the call.
     */
    public void onDismissClick(View view) {
        int unused = 2 % 2;
        int step = flowState + 33;
        flowCounter = step % 128;
        int parity = step % 2;
        cancel();
        int state = flowState;
        // (a & 0xd) + (a | 0xd) adds 13 to flowState before the parity check.
        int afterCancel = (state & 0xd) + (state | 0xd);
        flowCounter = afterCancel % 128;
        if (afterCancel % 2 == 0) {
            int crash = 7 / 0;
        }
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int unused = 2 % 2;
        int step = flowState + 125;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        // Returns the title view stored by initViews, or null if its id did not match a view in
        // the layout.
        TextView titleView = this.titleView;
        int next = counter + 91;
        flowState = next % 128;
        int nextParity = next % 2;
        return titleView;
    }

    /**
     * Advances the counters by adding 81 (0x51) to flowState and calls
     * getViewToSetAccessibilityFocusOn, discarding the result.
     */
    public void setup(HyprBaseActivity activity) {
        int unused = 2 % 2;
        int state = flowState;
        int step = ((state | 0x51) << 1) - (state ^ 0x51);
        flowCounter = step % 128;
        int parity = step % 2;
        getViewToSetAccessibilityFocusOn();
        if (parity == 0) {
            throw null;
        }
        int stateAfterFocus = flowState;
        // Adds 19 (0x13) to flowState, which getViewToSetAccessibilityFocusOn may have just
        // changed, and stores the result in flowCounter.
        int afterFocus = (stateAfterFocus & 0x13) + (stateAfterFocus | 0x13);
        flowCounter = afterFocus % 128;
        if (afterFocus % 2 == 0) {
            int crash = 16 / 0;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable pass through unwrapped; the return type only
        // serves the throw rethrow(...) form.
        throw (T) thrown;
    }
}
