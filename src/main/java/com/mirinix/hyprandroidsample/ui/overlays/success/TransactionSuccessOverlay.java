/*
 * Shows a success overlay for a transaction. The constructor inflates the layout, finds the amount
 * text and the OK button, and attaches a click listener that is built by reflection and handed
 * this overlay. Callers then fill in the amount through setTextAmount, and accessibility focus
 * goes to that same text view.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import runtime.ClassResolver;
import runtime.ReflectionCache;

public class TransactionSuccessOverlay extends BaseSuccessOverlay {
    private View okButton;
    /**
     * Set during construction. It stays null if the layout has no such view, which setTextAmount
     * guards against.
     */
    private TextView amountText;
    public TransactionSuccessOverlay(Context context) {
        super(context);
        // Views must be inflated here, before any caller uses setTextAmount or the focus getter,
        // because both read the fields that inflateViews sets.
        inflateViews(context);
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return amountText;
    }

    private void inflateViews(Context context) {
        try {
            // Layout and view ids are read by name from the resolved resource classes
            inflate(context, ((Class<?>) ClassResolver.resolveClass((char) View.getDefaultSize(0, 0), ExpandableListView.getPackedPositionChild(0L) + 20, 149 - TextUtils.indexOf("", "", 0))).getField("overlay_success_transaction").getInt(null), this);
            amountText = findViewById(((Class<?>) ClassResolver.resolveClass((char) KeyEvent.normalizeMetaState(0), android.os.Process.getGidForName("") + 36, ExpandableListView.getPackedPositionGroup(0L) + 114)).getField("text_transaction_success_amount").getInt(null));
            okButton = findViewById(((Class<?>) ClassResolver.resolveClass((char) Color.green(0), 35 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 114)).getField("button_transaction_ok").getInt(null));
            // The listener is only created when the layout has an OK button, so a missing button
            // leaves the overlay with no click handling.
            if (okButton != null) {
                View.OnClickListener listener;
                try {
                    Object[] args = {this};
                    // The listener constructor is resolved once and kept in the shared cache under
                    // a fixed key. Later overlays reuse it instead of looking it up again.
                    Object constructor = ReflectionCache.cache.get(-1312870279);
                    if (constructor == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        constructor = ((Class<?>) ReflectionCache.resolveClass(13 - TextUtils.getTrimmedLength(""), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 101, (char) (32311 - View.resolveSizeAndState(0, 0, 0)))).getDeclaredConstructor(TransactionSuccessOverlay.class);
                        ReflectionCache.cache.put(-1312870279, constructor);
                    }
                    // The listener receives this overlay as its only argument.
                    listener = (View.OnClickListener) ((Constructor<?>) constructor).newInstance(args);
                } catch (Throwable e) {
                    // Reflective construction wraps failures, so rethrowing the cause surfaces the
                    // listener constructor's own exception instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                okButton.setOnClickListener(listener);
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked reflection exceptions leave the constructor without
            // being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected View getAnimatedView() {
        // This overlay offers no view for animation.
        return null;
    }

    public void onOkClicked(View view) {
        // Calls the inherited cancel() to close the overlay.
        cancel();
    }

    public void setTextAmount(String amount) {
        // Skipped silently when the amount view was not found at inflation.
        if (amountText != null) {
            amountText.setText(amount);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
