// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.widget.Toast;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the runnable that checks an entered PIN off the UI thread: a match
 * finishes the verification; a wrong PIN shows the toast and clears the entry, until the retry
 * limit is reached and the verification fails.
 */
public class SingleClassResolver implements Runnable {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return SingleClassResolver.class;
    }

    /**
     * Used only to read the counter of wrong attempts.
     */
    private final HyprPinSingleVerifyPresenter presenter;
    private final HyprBaseActivity baseActivity;
    private final String pin;
    private final Toast toast;
    private final Runnable exitRunnable;

    public SingleClassResolver(HyprPinSingleVerifyPresenter presenter, HyprBaseActivity baseActivity, String pin,
                               Toast toast, Runnable exitRunnable) {
        this.presenter = presenter;
        this.baseActivity = baseActivity;
        this.pin = pin;
        this.toast = toast;
        this.exitRunnable = exitRunnable;
    }

    @Override
    public void run() {
        // The activity must implement HyprPinActivityInterface, or this cast throws
        // ClassCastException.
        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) baseActivity;
        try {
            // The match is checked on the calling thread; every outcome that touches the UI is
            // posted through runOnUiThread.
            if (pinActivity.getDataModel().getPinData().isPinMatch(baseActivity, pin)) {
                baseActivity.runOnUiThread(() -> pinActivity.finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE));
                return;
            }
        } catch (final HyprException e) {
            // A storage error is handed to the activity and is not counted as a wrong attempt.
            baseActivity.runOnUiThread(() -> baseActivity.handleHyprException(e));
            return;
        }
        // The retry limit comes from resources, so an app can change it without code changes.
        int retryLimit = baseActivity.getResources().getInteger(R.integer.hypr_pin_authentication_retry_limit);
        // Uses >=: with a limit of 3 and a counter of 3 the verification fails instead of allowing
        // another try.
        if (HyprPinSingleVerifyPresenter.counterValue(presenter) >= retryLimit) {
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2,
                    baseActivity.getString(R.string.hypr_error_pin_mismatch), 1110050,
                    baseActivity.getString(R.string.hypr_error_display_pin_incorrect),
                    HyprStatusResult.ResolveAction.TRY_AGAIN);
            // Fails with status 2, code 1110050 and NONE, unlike a failed enrollment, which
            // carries DEREG.
            baseActivity.runOnUiThread(() -> pinActivity.finishFail((short) 2, hyprStatusResult,
                    HyprAuthUiResult.TlvRunnableAction.NONE));
            return;
        }
        // Below the limit the spinner is hidden, the toast shown when one was given, and
        // exitRunnable decides what happens next.
        baseActivity.runOnUiThread(() -> {
            baseActivity.hideSpinner();
            if (toast != null) {
                toast.show();
            }
            exitRunnable.run();
        });
    }
}
