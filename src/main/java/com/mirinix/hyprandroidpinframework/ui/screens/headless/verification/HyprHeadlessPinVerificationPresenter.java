/*
 * Checks an entered PIN on a background thread and reports the outcome to the caller and the host
 * activity. onPinEntryComplete records a timestamp and then starts a thread that matches the PIN
 * against the host's stored PIN data. On a match it posts success to the callback and finishes the
 * host with success. On a mismatch it raises a retry count kept for the presenter's lifetime,
 * posts the attempts left, and fails the host once a limit read from resources is reached.
 * onCancel fails the host with a cancel status. attach must come before either method.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.verification;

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

public class HyprHeadlessPinVerificationPresenter {
    private static int callState;
    /**
     * Null until attach is called; both entry methods use it without a null check.
     */
    private HyprPinActivityInterface activity;
    private static int callCounter = 1;
    /**
     * Counts wrong PINs across calls and is never reset. Each submission runs on its own thread,
     * so updates synchronize on the presenter.
     */
    private int retryCount = 0;

    private String buildLogTag() {
        try {
            return "HYPR_PI_" + getClass().getSimpleName();

        } finally {
            callCounter = (callState + 113) % 128;
        }
    }

    final void attach(final HyprPinActivityInterface activity) {
        try {
            this.activity = activity;
        } finally {
            callCounter = (callState + 15) % 128;
        }
    }

    // True while no activity has been attached
    final boolean isDetached() {
        callState = (callCounter + 69) % 128;
        if (activity == null) {
            callState = (callCounter + 95) % 128;
            return true;
        }
        return false;
    }

    public void onPinEntryComplete(final String enteredPin, final HyprHeadlessPinVerificationFragment.HeadlessPinVerificationCallback headlessPinVerificationCallback) {
        try {
            final HyprBaseActivity act = activity.getBaseActivity();
            // With no base activity the method returns silently, and the callback is never
            // invoked.
            if (act == null) {
                return;
            }
            HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.FINISH_UI_PIN_AUTH, null, buildLogTag(),
                    "Finished UI Headless PIN", "");
            final Runnable pinAuthRunnable = new Runnable() {
                @Override
                public void run() {
                    // Lowering the thread priority keeps the PIN check from competing with UI
                    // work.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    try {
                        // The base activity itself must also implement HyprPinActivityInterface
                        // for this cast to succeed.
                        boolean isMatched = ((HyprPinActivityInterface) act).getDataModel().getPinData()
                                .isPinMatch(act, enteredPin);
                        if (App.isShowDebug(act, 18L)) {
                            buildLogTag();
                        }
                        if (isMatched) {
                            if (headlessPinVerificationCallback != null) {
                                // The callback is posted to the main looper, while finishSuccess
                                // runs right away on this worker thread, so the callback is not
                                // guaranteed to run before the host finishes.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        headlessPinVerificationCallback.onPinSubmitted(true, 0);
                                    }
                                });
                            }
                            ((HyprPinActivityInterface) act).finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
                        } else {
                            final int currentRetryCount;
                            synchronized (HyprHeadlessPinVerificationPresenter.this) {
                                // Incrementing inside the lock gives two concurrent wrong attempts
                                // distinct counts.
                                currentRetryCount = ++retryCount;
                            }
                            int retryLimit = act.getResources()
                                    .getInteger(R.integer.hypr_pin_authentication_retry_limit);
                            // For example, with a limit of 5, the third wrong PIN gives
                            // currentRetryCount 3 and attemptsLeft 2. At the limit the value is 0,
                            // and it goes negative after that.
                            int attemptsLeft = retryLimit - currentRetryCount;
                            if (headlessPinVerificationCallback != null) {
                                int finalAttemptsLeft = attemptsLeft;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        headlessPinVerificationCallback.onPinSubmitted(false, finalAttemptsLeft);
                                    }
                                });
                            }
                            // Because the test is >= and not ==, every wrong attempt after the
                            // limit fails the host again.
                            if (currentRetryCount >= retryLimit) {
                                final HyprStatusResult hyprStatusResult = new HyprStatusResult(
                                        HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2,
                                        act.getString(R.string.hypr_error_display_pin_incorrect), 1110010,
                                        act.getString(R.string.hypr_error_display_pin_incorrect),
                                        HyprStatusResult.ResolveAction.TRY_AGAIN);
                                ((HyprPinActivityInterface) act).finishFail((short) 2,
                                        hyprStatusResult, HyprAuthUiResult.TlvRunnableAction.NONE);
                            }
                        }
                    } catch (final HyprException e) {
                        // A HyprException from the match or the finish calls goes to the base
                        // activity, and the callback is not invoked.
                        act.handleHyprException(e);
                    }
                }
            };
            // A new thread is started for each call, with no queueing, so rapid submissions are
            // checked concurrently.
            Thread pinAuthThread = new Thread(pinAuthRunnable);
            pinAuthThread.start();
        } finally {
            callState = (callCounter + 45) % 128;
        }
    }

    /**
     * Finishes the host with a cancel status built from the default cancel string. It leaves
     * retryCount alone and does nothing if the base activity is null.
     */
    public void onCancel() {
        Context ctx = activity.getBaseActivity();
        if (ctx != null) {
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5, ctx.getString(
                    R.string.hypr_error_display_default_operation_cancel), 11100,
                    ctx.getString(R.string.hypr_error_display_default_operation_cancel),
                    HyprStatusResult.ResolveAction.TRY_AGAIN);
            activity.finishFail((short) 5, hyprStatusResult,
                    HyprAuthUiResult.TlvRunnableAction.NONE);
            callCounter = (callState + 53) % 128;
        }
    }
}
