/*
 * Success overlay with a text message and an OK button instead of an animated checkmark. setup
 * inflates a layout, puts the message into a text view and attaches a click listener to the
 * button. All ids are read at runtime from static int fields of a reflectively resolved class.
 * With no animated view, animateIn makes it opaque and notifies at once, and it names no view for
 * accessibility focus.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import o.ColorInt;
import o.NonNull;

public class BlueCheckSuccessOverlayAccessible extends BaseSuccessOverlay {
    /**
     * Stored so setup can use it after the base constructor has run.
     */
    private String message;
    private Button okButton;
    private TextView messageView;

    public BlueCheckSuccessOverlayAccessible(Context context, String message) {
        super(context);

        this.message = message;
        // setup must follow the message assignment, since it copies the message into the text
        // view.
        setup(context);
    }

    private void setup(Context context) {
        try {
            int i = 2 % 2;
            inflate(context,
                    ((Class) ColorInt.INotificationSideChannel((char) TextUtils.getOffsetAfter("", 0),
                    19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 149))
                    .getField("overlay_success_unlock_workstation_accessible").getInt(null), this);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int messageViewId = ((Class) ColorInt.INotificationSideChannel((char) Gravity.getAbsoluteGravity(0, 0),
                    ExpandableListView.getPackedPositionType(0L) + 35,
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 114))
                    .getField("text_success_completed").getInt(null);
            // If the found view is not a TextView, the cast throws ClassCastException, which is
            // rethrown unchanged. A missing id gives null, and setText then throws
            // NullPointerException.
            TextView textView = (TextView) findViewById(messageViewId);
            this.messageView = textView;
            textView.setText(this.message);
            int okButtonId = ((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                    >> 24), 35 - Color.green(0), 114 - (ViewConfiguration.getTouchSlop() >> 8))).getField("button_ok")
                    .getInt(null);
            this.okButton = (Button) findViewById(okButtonId);
            View.OnClickListener listener;
            try {
                // The listener's class is resolved at runtime; its constructor is cached by key
                Object[] constructorArgs = {this};
                // Cached by key in the shared map, like the base class's runnable and listener
                // constructors, so resolution happens once.
                Object constructor = NonNull.IResultReceiverStub.get(1836267167);
                if (constructor == null) {
                    constructor = ((Class) NonNull.INotificationSideChannel((char) (TextUtils.indexOf("", '0') + 25629),
                            TextUtils.indexOf("", "") + 8, 274 - Color.red(0)))
                            .getDeclaredConstructor(BlueCheckSuccessOverlayAccessible.class);
                    NonNull.IResultReceiverStub.put(1836267167, constructor);
                }
                listener = (View.OnClickListener) ((Constructor) constructor).newInstance(constructorArgs);
            } catch (Throwable error) {
                // Unwraps the reflective wrapper so the listener constructor's own error surfaces.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            this.okButton.setOnClickListener(listener);
        } catch (Throwable throwable) {
            // Unlike BlueCheckSuccessOverlay, reflective failures here leave as unchecked throws,
            // so the constructor declares no exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Has the onClick(View) shape so it can serve as a click target; the view is ignored and the
     * inherited no-argument cancel runs.
     */
    public void cancel(View view) {
        int i = 2 % 2;
        cancel();
    }

    @Override // com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay
    public View getViewToSetAccessibilityFocusOn() {
        int i = 2 % 2;
        // Null means no particular view is offered for accessibility focus.
        return null;
    }

    @Override // com.mirinix.hyprandroidsample.ui.overlays.success.BaseSuccessOverlay
    protected View getAnimatedView() {
        int i = 2 % 2;
        // Null sends animateIn down its no-animation branch: full alpha and an immediate
        // notification.
        return null;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
