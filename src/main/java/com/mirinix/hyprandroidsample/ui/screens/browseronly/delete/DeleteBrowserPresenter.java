/*
 * Handles a delete-browser request by fetching the screen's activity and passing a localized
 * no-internet message to the inherited isInternetConnected. The view is held weakly, so a
 * collected view or one without a base activity leads to an error log instead. Static counters
 * shared by all instances advance on every call.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

import java.lang.ref.WeakReference;

import support.WorkstationPresenter;
import o.ColorInt;

/**
 * Presenter for the delete browser screen
 *
 * Checks for an internet connection
 */

public final class DeleteBrowserPresenter extends WorkstationPresenter {

    /**
     * lastState starts at 0 and state at 1; each step stores a sum modulo 128.
     */
    private static int lastState;
    private static int state = 1;

    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();

    /**
     * Weak, so a finished screen is not kept alive; get() can return null on any later call.
     */
    private final WeakReference<HyprBaseScreenView> mView;

    public DeleteBrowserPresenter(final HyprBaseScreenView hyprBaseScreenView) {
        super(hyprBaseScreenView);
        mView = new WeakReference<>(hyprBaseScreenView);

    }

    /**
     * Checks for an internet connection, passing the no-internet message for deleting
     */
    public void onDeleteBrowser(final String screenTitle) {
        try {
            int i = 2 % 2;
            // First call: 0 + 71 is 71, odd, so the else branch reads the view.
            int next = lastState + 71;
            state = next % 128;
            // Breaking out means the view or its activity is gone, and control falls to the error
            // log.
            missingActivity: {
                HyprBaseScreenView hyprBaseScreenView;
                if (next % 2 == 0) {
                    hyprBaseScreenView = mView.get();
                    int quotient = 76 / 0;
                    if (hyprBaseScreenView == null) {
                        break missingActivity;
                    }
                } else {
                    hyprBaseScreenView = mView.get();
                    if (hyprBaseScreenView == null) {
                        break missingActivity;
                    }
                }
                if (hyprBaseScreenView.getBaseActivity() != null) {
                    int current = lastState;
                    // (a ^ b) + ((a & b) << 1) equals a + b; from lastState 0 this gives 49, odd,
                    // so the normal call below runs.
                    int checked = (current ^ 0x31) + ((current & 0x31) << 1);
                    state = checked % 128;
                    if (checked % 2 == 0) {
                        isInternetConnected(hyprBaseScreenView.getBaseActivity()
                                .getString(((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getJumpTapTimeout()
                                >> 16), Color.alpha(0) + 21, View.resolveSize(0, 0) + 212))
                                .getField("hypr_browser_no_internet_delete").getInt(null)));
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // The string resource class is resolved at runtime and the id read by field name
                    isInternetConnected(hyprBaseScreenView.getBaseActivity()
                            .getString(((Class) ColorInt.INotificationSideChannel((char) ExpandableListView.getPackedPositionGroup(0L),
                            21 - (android.os.Process.myPid() >> 22), 212 - Color.alpha(0)))
                            .getField("hypr_browser_no_internet_delete").getInt(null)));
                    // Continuing the trace: 49 + 7 stores lastState 56, and 56 + 5 leaves state at
                    // 61.
                    int afterCheck = state + 7;
                    int updated = afterCheck % 128;
                    lastState = updated;
                    int afterCheckParity = afterCheck % 2;
                    int finalState = (updated & 5) + (updated | 5);
                    state = finalState % 128;
                    int finalParity = finalState % 2;
                    return;
                }
            }
            // No connectivity check is made on this path.
            Log.e(LOG_TAG, "onDeleteBrowser appCompatActivity null");
            int current = lastState;
            int afterLog = ((current | 0x6b) << 1) - (current ^ 0x6b);
            state = afterLog % 128;
            int afterLogParity = afterLog % 2;
        } catch (Throwable throwable) {
            // Checked failures, such as from the reflective lookup, pass through undeclared.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
