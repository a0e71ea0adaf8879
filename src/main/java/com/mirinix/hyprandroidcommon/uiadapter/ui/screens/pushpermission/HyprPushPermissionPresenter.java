/*
 * Handles the user's answer on a push-permission screen. Confirming passes the activity to the
 * action adapter's device-setup-progress hook. Cancelling asks the user-agent operation to cancel
 * registration, and a callback then decides what follows. handleCancel is where every cancel path
 * ends: the callback's success and failure paths call it, and so does the catch in onCancel when
 * the cancel request itself throws. Errors go to the support log under a tag built from the
 * runtime class name. The constructor ignores its view argument, so the presenter keeps no
 * reference to the screen.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprPushPermissionPresenter {

    // Parity counters that steer the guarded branches below.
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Built from getClass().getSimpleName(), so a subclass logs under its own name; for this class
     * the tag is "HYPR_CM_HyprPushPermissionPresenter".
     */
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    public HyprPushPermissionPresenter(HyprBaseScreenView hyprBaseScreenView) {
    }

    /**
     * Static accessor that the anonymous callback uses to read the enclosing presenter's tag.
     */
    private static String readTag(final HyprPushPermissionPresenter presenter) {
        stateA = (stateB + 95) % 128;
        String tag = presenter.tag;
        stateB = (stateA + 3) % 128;
        if (stateB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return tag;
    }

    /**
     * Both branches make the same call, so every entry goes out with the same fixed numeric
     * arguments and this presenter's tag. The throwable may be null, because callers that log only
     * a status or message text pass null.
     */
    final void logError(final Context context, final String message, final Exception throwable
    ) {
        stateA = (stateB + 77) % 128;
        if (stateA % 2 == 0) {
            HyprSupportLog.addEntry(context, 1L, message, tag, 67585L, throwable);
        } else {
            HyprSupportLog.addEntry(context, 1L, message, tag, 67585L, throwable);
        }
    }

    /**
     * Only forwards the activity to the action adapter; no registration call is made on confirm.
     */
    public void onConfirm(final HyprBaseActivity activity) {
        stateA = (stateB + 85) % 128;
        HyprSetup.getHyprActionAdapter().onOobDeviceSetupProgress(activity);
        stateA = (stateB + 29) % 128;
        if (stateA % 2 == 0) {
            throw null;
        }
    }

    /**
     * The cancel request gets a fresh callback from createCancelCallback, which resets the flow
     * once the server answers. If performRegistrationCancel throws any Exception, the error is
     * logged and handleCancel runs at once, so the user still leaves the flow even when the
     * request cannot be sent.
     */
    public void onCancel(final HyprBaseActivity activity, final HyprUserAgentOperation userAgentOperation) {
        stateB = (stateA + 89) % 128;
        try {
            boolean z = stateB % 2 != 0;
            if (!z) {
                userAgentOperation.performRegistrationCancel(activity, createCancelCallback());
            } else {
                userAgentOperation.performRegistrationCancel(activity, createCancelCallback());
                throw null;
            }
        } catch (Exception e) {
            logError(activity, "onCancel exception: " + e, e);
            handleCancel(activity);
        }
    }

    /**
     * Builds a new callback on each call. It refers to the enclosing presenter for logError,
     * readTag and handleCancel, so the operation holding the callback also keeps this presenter
     * reachable.
     */
    private HyprUserAgentOperation.HyprOperationCallback createCancelCallback() {
        HyprUserAgentOperation.HyprOperationCallback operationCallback = new HyprUserAgentOperation.HyprOperationCallback() {
            // Parity counters of this callback.
            private static int callbackState = 0;
            private static int callbackSeed = 1;

            // Checks App.isShowDebug first and reads the tag only in debug mode. It then always
            // runs handleCancel to reset the screen and report the cancel.
            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                callbackState = (callbackSeed + 93) % 128;
                boolean showDebug;
                if (callbackState % 2 != 0) {
                    showDebug = App.isShowDebug(activity, 2050L);
                    throw new ArithmeticException("/ by zero");
                } else {
                    showDebug = App.isShowDebug(activity, 2050L);
                }
                if (showDebug) {
                    callbackSeed = (callbackState + 67) % 128;
                    readTag(HyprPushPermissionPresenter.this);
                    if (callbackSeed % 2 == 0) {
                        throw null;
                    }
                }
                handleCancel(activity);
                callbackSeed = (callbackState + 65) % 128;
                if (callbackSeed % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }

            // Logs the status result with no exception and then runs handleCancel, so a failed
            // server-side cancel ends in the same reset and cancel report as a successful one.
            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                callbackState = (callbackSeed + 91) % 128;
                if (callbackState % 2 != 0) {
                    logError(activity, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult, null);
                    handleCancel(activity);
                    throw null;
                }
                logError(activity, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult, null);
                handleCancel(activity);
                callbackState = (callbackSeed + 33) % 128;
                if (callbackState % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }
        };
        stateB = (stateA + 49) % 128;
        return operationCallback;
    }

    /**
     * First tries to return to the start screen. A HyprException from that reset is logged and
     * swallowed, so the adapter's onCancel call below is still reached.
     */
    final void handleCancel(final HyprBaseActivity activity) {
        stateA = (stateB + 93) % 128;
        try {
            HyprSetup.getHyprActionAdapter().onResetToOobStartScreen(activity);
        } catch (HyprException hyprException) {
            logError(activity, "onAfterCancelSentToServer hyprException: " + hyprException, null);
        }
        // Reports the cancel as a UI-adapter status with code 1001 and a TRY_AGAIN resolve action,
        // using the same localized cancel message for both text fields.
        HyprSetup.getHyprActionAdapter().onCancel(
                activity, new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001,
                        activity.getString(R.string.hypr_error_display_default_operation_cancel), 11100,
                        activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN
                )
        );
        stateA = (stateB + 23) % 128;
        if (stateA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }
}
