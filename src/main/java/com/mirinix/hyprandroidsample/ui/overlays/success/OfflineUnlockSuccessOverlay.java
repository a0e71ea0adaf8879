/*
 * Shows the success overlay after an offline unlock: the constructor inflates the layout, finds
 * its views by reflected resource ids, hides the title, PIN info and buttons until addToGroup
 * fades them in, then reads the current offline data. That data drives the low-access-days
 * warning, an auto-dismiss timer based on the token entry timeout, and a delayed screen-reader
 * announcement of the PIN. The timer, runDismissRunnable and setDismissRunnable share the
 * dismissRunnable field, and cancel clears the pending timer before the base overlay is cancelled.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;
import com.mirinix.hyprandroidsample.ui.views.OfflinePinTextView;

import o.ColorInt;

public class OfflineUnlockSuccessOverlay extends BaseSuccessOverlay {

    /**
     * Built per instance from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = "SAMPLE_APP_" + getClass().getSimpleName();
    private TextView warningText;
    private View titleView;
    private View pinInfoView;
    private OfflinePinTextView pinView;
    private View buttonsLayout;
    private View okButton;

    /**
     * Stays null when no offline data was loaded, which is why cancel checks it.
     */
    private Handler timeoutHandler;

    /**
     * Read only when the timer fires or runDismissRunnable is called, so it can be set after
     * construction.
     */
    private Runnable dismissRunnable;

    public OfflineUnlockSuccessOverlay( Context context) {
        super(context);
        // Setup runs inside the constructor, so the timeout may already be counting before any
        // setter is called.
        setupViews(context);
    }

    private void setupViews( Context context) {
        try {
            // Resource ids are looked up by field name on the resolved resource classes.
            inflate(context, ((Class<?>) ColorInt.INotificationSideChannel((char) 0, 19, 149)).getField("overlay_success_offline_unlock").getInt(null), this);
            setAlpha(1.0f);
            this.titleView = findViewById(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 35, 114)).getField("text_offline_pin_title").getInt(null));
            this.pinInfoView = findViewById(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 35, 114)).getField("layout_offline_pin_full_info").getInt(null));
            this.pinView = (OfflinePinTextView) findViewById(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 35, 114)).getField("text_pin").getInt(null));
            this.warningText = (TextView) findViewById(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 35, 114)).getField("text_warning_low_access_days").getInt(null));
            this.buttonsLayout = findViewById(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 35, 114)).getField("offline_layout_buttons").getInt(null));
            this.okButton = findViewById(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 35, 114)).getField("button_offline_pin_ok").getInt(null));
            // Starting at alpha 0 lets addToGroup animate these views to fully visible.
            if (this.titleView!=null){
                this.titleView.setAlpha(0f);
            }
            if (this.pinInfoView!=null){
                this.pinInfoView.setAlpha(0f);
            }
            if (this.buttonsLayout!=null){
                this.buttonsLayout.setAlpha(0f);
            }
            if (this.okButton!=null){
                this.okButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        onOkClick(it);
                    }
                });
            }
            // Runs after every view lookup so the warning and PIN views exist when offline data is
            // applied.
            loadOfflineData();
        } catch (Throwable t) {
            // Passes reflection's checked exceptions through unchanged even though the constructor
            // declares none.
            throw rethrow(t);
        }
    }

    /**
     *
     * @param view the ok button
     */
    public void onOkClick(View view) {
        // Goes through the overridden cancel, which also stops the pending timeout.
        cancel();
    }

    /**
     *
     * @param runnable the dismiss action passed on to the base overlay
     * @return this
     */
    public OfflineUnlockSuccessOverlay applyDismissAction( Runnable runnable) {
        // Calls the super version directly because this class's setCancelAction override delegates
        // back here.
        super.setCancelAction(runnable);
        return this;
    }

    /**
     *
     * @param runnable the action to run once the overlay has been dismissed
     * @return this
     */
    public OfflineUnlockSuccessOverlay setDismissRunnable( Runnable runnable) {
        // The caller's runnable is captured in a wrapper that routes through dismiss; a later call
        // replaces the earlier wrapper.
        this.dismissRunnable = new Runnable() {
            public void run() {
               dismiss(runnable);
            }
        };
        return this;
    }

    /**
     *
     * @param runnable the action to run when dismiss is complete
     */
    public BaseSuccessOverlay dismiss(Runnable runnable) {
        // The cancel action is cleared before cancel runs, and the given runnable runs only after
        // cancel returns.
        applyDismissAction(null);
        this.cancel();
        if (runnable != null) {
            runnable.run();
        }
        return this;
    }

    public OfflineUnlockSuccessOverlay setPinText(String pinText) {
        if (this.pinView != null) {
            this.pinView.setText(pinText);
        }
        return this;
    }

    /**
     *
     * @return this
     */
    public OfflineUnlockSuccessOverlay cancelAllView( View view) {
        super.cancelAll(view);
        return this;
    }

    /**
     * Attempts to read offline data from the data model and sets up the timeout auto dismiss handler.
     */
    void loadOfflineData() {
        try {
            Context context = getContext();
            if (context == null) {
                Log.e(this.TAG, "setupOfflineData context was null");
                return;
            }
            try {
                HyprOfflineData hyprOfflineData = App.getHyprOneDataModel().getCurHyprOfflineData(context);
                // When no offline data exists, there is no warning update, no timeout and no
                // announcement, and the warning keeps its layout visibility.
                if (hyprOfflineData != null) {
                    updateWarning(context, hyprOfflineData);
                    setupTimeoutHandler(hyprOfflineData);
                    // Uses the view's own queue so the announcement waits for the accessibility
                    // focus delay.
                    postDelayed(
                            new Runnable() {
                                public void run() {
                                    OfflineUnlockSuccessOverlay.this.announceForAccessibility();
                                }
                            },
                            AccessibilityUtils.getFocusDelay());
                }
            } catch (HyprException e) {
                // A failed read is logged and the overlay stays up with no auto-dismiss.
                Log.e(this.TAG, "setupOfflineData", e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads the offline PIN out to a screen reader.
     */
    void announceForAccessibility() {
        if (this.pinView != null) {
            announceForAccessibility(this.pinView.getText());
        }
    }

    /**
     * Updates the warning TextView
     */
    void updateWarning( Context context,  HyprOfflineData hyprOfflineData) throws IllegalAccessException, NoSuchFieldException {
        if (this.warningText != null) {
            if (hyprOfflineData.isAccessDaysRemainingLow()) {
                // Example: 3.7 days formats the plural string with 3, while 1.0 or 0.4 keeps the
                // single-day string.
                float remaining = hyprOfflineData.getAccessDaysRemaining();
                String warning = context.getString(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 21, 212)).getField("hypr_offline_warning_low_access_days_single").getInt(null));
                // Anything above 1 uses the plural string, so 1.5 days shows the plural text with
                // the number 1.
                if (remaining > 1.0f) {
                    warning = String.format(context.getString(((Class<?>) ColorInt.INotificationSideChannel((char) 0, 21, 212)).getField("hypr_offline_warning_low_access_days_multiple").getInt(null)), (int) remaining);
                }
                this.warningText.setText(warning);
                this.warningText.setVisibility(View.VISIBLE);
            } else {
                this.warningText.setVisibility(View.GONE);
            }
        }
    }

    void setupTimeoutHandler( HyprOfflineData hyprOfflineData) {
        // Example: a 30-second timeout is posted as 30000 ms; zero fires at the next loop pass.
        int timeoutSeconds = hyprOfflineData.getTokenEntryTimeoutSecs();
        // A no-argument Handler binds to the calling thread's Looper, which here is the thread
        // running the constructor.
        this.timeoutHandler = new Handler();
        this.timeoutHandler.postDelayed(
                new Runnable() {
                    public void run() {
                      // The field is read when the timer fires, so if no dismiss runnable was set,
                      // the timeout does nothing.
                      Runnable runnable = OfflineUnlockSuccessOverlay.this.dismissRunnable;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                },
                timeoutSeconds * 1000);
    }

    /**
     * Triggers the same dismissal the timeout would, and does nothing if setDismissRunnable was
     * never called.
     */
    public void runDismissRunnable() {
        if (this.dismissRunnable != null) {
            this.dismissRunnable.run();
        }
    }

    /**
     * Delegates to applyDismissAction, which calls the super version. Pointing that at
     * this.setCancelAction would recurse forever. The same holds for cancelAll and cancelAllView.
     */
    @Override
    public OfflineUnlockSuccessOverlay setCancelAction(Runnable action) {
        return applyDismissAction(action);
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return this.titleView;
    }

    @Override
    public BaseSuccessOverlay addToGroup(ViewGroup group) {
        // Each view fades in before the base class adds the overlay to the group.
        View view = this.titleView;
        if (view != null) {
            view.animate().alpha(1f);
        }
        View view2 = this.pinInfoView;
        if (view2 != null) {
            view2.animate().alpha(1f);
        }
        View view3 = this.buttonsLayout;
        if (view3 != null) {
            view3.animate().alpha(1f);
        }
        return super.addToGroup(group);
    }

    @Override
    public BaseOverlay cancelAll(View view) {
        return cancelAllView(view);
    }

    @Override
    public void cancel() {
        if (this.timeoutHandler != null) {
            // A null token removes every pending callback on this handler, including the
            // auto-dismiss.
            this.timeoutHandler.removeCallbacksAndMessages(null);
        }
        super.cancel();
    }

    @Override
    protected View getAnimatedView() {
        return null;
    }


    @Override
    public View getViewToAlignWithDefaultWorkstation() {
        // The buttons row is the view the base class aligns with the default workstation.
        return this.buttonsLayout;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown as is; the return type
        // only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
