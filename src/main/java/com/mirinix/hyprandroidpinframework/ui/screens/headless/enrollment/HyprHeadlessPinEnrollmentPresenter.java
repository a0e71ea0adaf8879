/*
 * Handles a PIN from the headless enrollment fragment. onPinEntryComplete shows a spinner, records
 * the finish timestamp and compares the PIN's length with the configured PIN size. On a match it
 * posts success to the callback, stores the PIN and finishes with an ENROLL result; otherwise it
 * posts failure and does not finish. onCancel finishes with a cancel status. The bound activity
 * lives in pinActivity, set by attachActivity. isUnbound and logTag both go through dispatch,
 * which picks its operation from the sum of two selector ints.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.enrollment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprHeadlessPinEnrollmentPresenter {
    private static int stateCode = 1;
    private static int lastStateCode = 0;
    /**
     * Null until attachActivity runs. onPinEntryComplete and onCancel call methods on it with no
     * null check, so it must be attached before either is used.
     */
    private HyprPinActivityInterface pinActivity;

    // Chooses the operation from the two selector arguments: the binding check or the log tag of args[0].
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        // The bitwise expression below reduces to first + second in 32-bit wraparound, and hash
        // cancels out. isUnbound passes -336165775 and 336165776, which sum to 1, so checkUnbound
        // runs. logTag passes 1188997064 and -1188997064, which sum to 0, so the tag is built, as
        // it would be for any sum other than 1.
        int notHash = ~hash;
        Object result;
        if (first * 217 + second * -215 + ~(hash | first) * 216 + (~second | first | notHash) * -216
                + (~(first | notHash) | second) * 216 != 1) {
            HyprHeadlessPinEnrollmentPresenter presenter = (HyprHeadlessPinEnrollmentPresenter) args[0];
            // Uses the runtime class, giving "HYPR_PI_HyprHeadlessPinEnrollmentPresenter" here.
            result = new StringBuilder("HYPR_PI_").append(presenter.getClass().getSimpleName()).toString();
            int state = lastStateCode;
            stateCode = (((state | 0x51) << 1) - (state ^ 0x51)) % 128;
        } else {
            result = checkUnbound(args);
        }
        return result;
    }

    /**
     * Returns a boxed Boolean: true only while no activity is attached.
     */
    private static Object checkUnbound(Object[] args) {
        HyprHeadlessPinEnrollmentPresenter presenter = (HyprHeadlessPinEnrollmentPresenter) args[0];
        int state = stateCode;
        lastStateCode = (state + 103) % 128;
        if (presenter.pinActivity == null) {
            // XOR plus the shifted AND is a sum, so this is state + 21 modulo 128.
            lastStateCode = ((state ^ 0x15) + ((state & 0x15) << 1)) % 128;
            return true;
        }
        int i = (state ^ 0x1d) + ((state & 0x1d) << 1);
        lastStateCode = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    final void attachActivity(HyprPinActivityInterface activity) {
        int state = stateCode;
        // The chained assignment stores state + 23 modulo 128 and keeps the same value in i for
        // the next step.
        int i = lastStateCode = (((state | 0x17) << 1) - (state ^ 0x17)) % 128;
        // Replaces any activity bound earlier; the fragment calls this only when isUnbound reports
        // true.
        this.pinActivity = activity;
        int i1 = i + 13;
        stateCode = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * pinValue must not be null, since its length is read. callback may be null, in which case no
     * result is posted.
     */
    public void onPinEntryComplete(String pinValue, HyprHeadlessPinEnrollmentFragment.HeadlessPinEnrollmentCallback callback) {
        stateCode = (lastStateCode + 35) % 128;
        if (App.isShowDebug(pinActivity.getBaseActivity(), 18L)) {
            lastStateCode = (stateCode + 69) % 128;
            logTag();
            int state = stateCode;
            lastStateCode = ((state ^ 0x63) + ((state & 0x63) << 1)) % 128;
        }
        HyprBaseActivity baseActivity = pinActivity.getBaseActivity();
        // The spinner is shown before the PIN is checked, so it appears on both the success and
        // failure paths.
        baseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);
        HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.FINISH_UI_PIN_REG, null, logTag(), "Finished UI Headless PIN", "");
        // Only the length is checked, not the digits; with a configured size of 4, "1234" takes
        // the success path and "123" the failure path.
        if (pinValue.length() == pinActivity.getDataModel().getPinData().getPinSize(baseActivity)) {
            int i = lastStateCode + 55;
            stateCode = i % 128;
            if (i % 2 == 0) {
                boolean debugEnabled = App.isShowDebug(baseActivity, 18L);
                int i1 = 99 / 0;
                if (debugEnabled) {
                    logTag();
                }
            } else if (App.isShowDebug(baseActivity, 18L)) {
                logTag();
            }
            // Posting to the main looper makes the callback run on the main thread. It is queued
            // before the PIN is stored, so true is reported even when setPin throws.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    stateCode = (lastStateCode + 105) % 128;
                    callback.onPinSubmitted(true);
                    int current = stateCode;
                    lastStateCode = ((current ^ 0x6b) + ((current & 0x6b) << 1)) % 128;
                });
                lastStateCode = (stateCode + 59) % 128;
            }
            try {
                // If setPin throws a HyprException, finishSuccess is skipped and the exception
                // goes to the activity's handleHyprException.
                pinActivity.getDataModel().getPinData().setPin(baseActivity, pinValue);
                pinActivity.finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
                return;
            } catch (HyprException e) {
                baseActivity.handleHyprException(e);
                return;
            }
        }
        if (App.isShowDebug(baseActivity, 18L)) {
            logTag();
        }
        // On a length mismatch nothing is stored and the activity is not finished; only false is
        // posted.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                int current = lastStateCode;
                stateCode = (((current | 0x59) << 1) - (current ^ 0x59)) % 128;
                callback.onPinSubmitted(false);
                stateCode = (lastStateCode + 11) % 128;
            });
            int state = lastStateCode;
            stateCode = (((state | 0x63) << 1) - (state ^ 0x63)) % 128;
        }
        stateCode = (lastStateCode + 13) % 128;
    }

    /**
     * When the activity yields no context, nothing is finished and only the counters change.
     */
    public void onCancel() {
        int state = stateCode;
        lastStateCode = ((state ^ 0x6b) + ((state & 0x6b) << 1)) % 128;
        Context context = pinActivity.getBaseActivity();
        if (context != null) {
            // Uses the same cancel message as both display strings, with a TRY_AGAIN resolve
            // action.
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5, context.getString(R.string.hypr_error_display_default_operation_cancel), 11100, context.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
            // The status code 5 given to HyprStatusResult is passed again here as a short.
            pinActivity.finishFail((short) 5, statusResult, HyprAuthUiResult.TlvRunnableAction.NONE);
            int updated = stateCode;
            lastStateCode = ((updated ^ 1) + ((updated & 1) << 1)) % 128;
        }
        int current = lastStateCode;
        int i = ((current | 0x13) << 1) - (current ^ 0x13);
        stateCode = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * identityHashCode is passed as the hash, but it cancels out of the selector, so only the two
     * constants decide the operation.
     */
    final boolean isUnbound() {
        return (Boolean) dispatch(new Object[]{this}, -336165775, 336165776, System.identityHashCode(this));
    }

    /**
     * Goes through dispatch with selectors summing to 0, which builds the tag from the runtime
     * class.
     */
    private String logTag() {
        return (String) dispatch(new Object[]{this}, 1188997064, -1188997064, System.identityHashCode(this));
    }
}
