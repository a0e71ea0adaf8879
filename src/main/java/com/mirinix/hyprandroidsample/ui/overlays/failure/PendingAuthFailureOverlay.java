/*
 * Shows a failure overlay: it inflates a layout, finds a title view and an OK button, and gives
 * the button a click listener. Resource ids are looked up by field name, through reflection, on
 * classes returned by ColorInt.INotificationSideChannel. The listener is built from a constructor
 * that is cached under a fixed key. The static counters flowCounter and flowState are shared by
 * all instances; each step advances one from the other modulo 128, and their parity decides which
 * branch runs. The constructor runs initViews before anything else, so titleView is set by the
 * time getViewToSetAccessibilityFocusOn reads it.
 */
package com.mirinix.hyprandroidsample.ui.overlays.failure;

import android.content.Context;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Constructor;

import o.ColorInt;
import o.NonNull;

/**
 * Overlay shown when a pending authentication fails; its OK button dismisses it.
 */
public class PendingAuthFailureOverlay extends BaseOverlay {

    // Counters driving the obfuscated control flow; they do not change what the overlay shows.
    private static int flowCounter;
    /**
     * flowCounter starts at its default of 0 and flowState at 1; each update reduces modulo 128,
     * so both stay in 0..127.
     */
    private static int flowState = 1;
    private View okButton;
    private View titleView;

    public PendingAuthFailureOverlay(Context context) {
        super(context);
        // initViews runs here so the view fields are filled before the overlay can be shown or
        // clicked.
        initViews(context);
    }

    private void initViews(Context context) {
        try {
            int unused = 2 % 2;
            // With flowCounter at 0 on the first run, step is 123 and flowState becomes 123.
            int step = flowCounter + 123;
            flowState = step % 128;
            int parity = step % 2;
            // Resource ids are resolved by name on a class loaded at runtime.
            inflate(context,
                    ((Class) ColorInt.INotificationSideChannel((char) (48 - AndroidCharacter.getMirror('0')),
                    19 - (ViewConfiguration.getEdgeSlop() >> 16), (android.os.Process.myTid() >> 22) + 149))
                    .getField("hypr_view_overlay_pending_auth_fail").getInt(null), this);
            // The title id is resolved before the parity check so both branches below use the same
            // id.
            int titleId = ((Class) ColorInt.INotificationSideChannel((char) TextUtils.getTrimmedLength(""),
                    TextUtils.indexOf("", '0') + 36, 114 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                    .getField("text_overlay_pending_auth_fail_title").getInt(null);
            // On the first run afterTitle is 123 + 65 = 188 and flowCounter becomes 60; 188 is
            // even, so the branch below is skipped.
            int afterTitle = flowState + 65;
            flowCounter = afterTitle % 128;
            if (afterTitle % 2 != 0) {
                titleView = findViewById(titleId);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                findViewById(((Class) ColorInt.INotificationSideChannel((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 36,
                        -16777102 - Color.rgb(0, 0, 0))).getField("button_overlay_pending_auth_fail_ok").getInt(null));
                throw null;
            }
            titleView = findViewById(titleId);
            View button = findViewById(((Class) ColorInt.INotificationSideChannel((char) TextUtils.getOffsetBefore("", 0),
                    34 - (byte) KeyEvent.getModifierMetaStateMask(), (ViewConfiguration.getScrollBarSize() >> 8) + 114))
                    .getField("button_overlay_pending_auth_fail_ok").getInt(null));
            int state = flowState;
            // ((a | b) << 1) - (a ^ b) equals a + b, so this adds 27 (0x1b); from flowState 123 it
            // gives 150, and flowCounter becomes 22.
            int afterButton = ((state | 0x1b) << 1) - (state ^ 0x1b);
            flowCounter = afterButton % 128;
            int buttonParity = afterButton % 2;
            okButton = button;
            // A listener is attached only when the button id resolves to a view in the inflated
            // layout.
            if (button != null) {
                View.OnClickListener listener;
                try {
                    Object[] args = {this};
                    // The listener constructor is stored under a fixed key and read back here, so
                    // the class lookup only runs when nothing is stored yet.
                    Object constructor = NonNull.IResultReceiverStub.get(1988320484);
                    if (constructor == null) {
                        char keyChar = (char) Gravity.getAbsoluteGravity(0, 0);
                        int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 14;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        constructor = ((Class) NonNull.INotificationSideChannel(keyChar, length,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12))
                                .getDeclaredConstructor(PendingAuthFailureOverlay.class);
                        NonNull.IResultReceiverStub.put(1988320484, constructor);
                    }
                    // The listener class takes this overlay as its only constructor argument.
                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown inside a constructor as the cause, so
                    // the cause is thrown when present and the original throwable otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                button.setOnClickListener(listener);
                int counter = flowCounter;
                // (a & b) + (a | b) equals a + b, so this adds 77 (0x4d); from flowCounter 22,
                // flowState becomes 99.
                int afterListener = (counter & 0x4d) + (counter | 0x4d);
                flowState = afterListener % 128;
                int listenerParity = afterListener % 2;
            }
        } catch (Throwable undeclared) {
            // Checked reflection exceptions such as NoSuchFieldException leave the method
            // unchanged without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Dismisses the overlay through the inherited cancel() and then advances flowCounter from
     * flowState plus 11.
     */
    public void onDismissClick(View view) {
        int unused = 2 % 2;
        System.identityHashCode(this);
        System.identityHashCode(this);
        cancel();
        int step = flowState + 11;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int unused = 2 % 2;
        int step = flowState + 85;
        flowCounter = step % 128;
        int parity = step % 2;
        // Returns the view stored by initViews, which is null if the title id did not match a
        // view.
        View titleView = this.titleView;
        if (parity != 0) {
            int crash = 55 / 0;
        }
        return titleView;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
