/*
 * Base for the FIDO client's intent handlers; subclasses process the intent, dispatch activity
 * results and handle the final result. handleActivityResult turns a finished activity's result
 * code and extras into a HyprStatusResult stored on the client's ActivityResultData. It returns
 * true when it has dealt with a non-success outcome and false on success, or when the lower-level
 * status maps to nothing. toStatusResult wraps a failing lower-level status in a FIDO_CLIENT
 * status and chooses its error code.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.ClassResolver;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

public abstract class IntentManagerBase implements Serializable {
    private static final long serialVersionUID = 42L;
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * With a package-private constructor, only classes in this package can extend the base.
     */
    IntentManagerBase() {}

    public abstract void handleResult(HyprFidoClientInterface client, ActivityResultData data);

    final boolean handleActivityResult(HyprFidoClientInterface client, int resultCode, Intent intent) {
        boolean handled;
        // This check returns false for RESULT_OK, and also for any code when the base activity
        // already holds a successful status. For example, RESULT_CANCELED with a stored success
        // status is not handled here.
        if (resultCode == Activity.RESULT_OK || (client.getBaseActivity().getActivityResultData() != null && client.getBaseActivity().getActivityResultData().getHyprStatusResult() != null && client.getBaseActivity().getActivityResultData().getHyprStatusResult().isSuccess())) {
            handled = false;
        } else {
            if (intent != null && intent.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                HyprStatusResult hyprStatusResult = (HyprStatusResult) intent.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                // A status extra that reports success is still counted as handled, but it is not
                // stored.
                if (hyprStatusResult != null && !hyprStatusResult.isSuccess()) {
                    hyprStatusResult = toStatusResult(client.getBaseActivity(), hyprStatusResult);
                    // A null here means the lower-level status was judged not to be an error, so
                    // nothing is stored and the caller sees false.
                    if (hyprStatusResult == null) {
                        handled = false;
                        return handled;
                    }
                    client.getActivityResultData().setHyprStatusResult(hyprStatusResult);
                }
                handled = true;
            } else {
                // Without a status extra, a cancel becomes error 3 with detail code 11100 and
                // TRY_AGAIN. Any other non-OK code becomes error 255 with detail code 113010 and
                // CONTACT_SUPPORT.
                if (resultCode == Activity.RESULT_CANCELED) {
                    client.getActivityResultData().setHyprStatusResult(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 3, client.getBaseActivity().getString(R.string.hypr_error_cancel_result_no_status), 11100, client.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
                    handled = true;
                } else {
                    client.getActivityResultData().setHyprStatusResult(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, client.getBaseActivity().getString(R.string.hypr_error_fail_result_no_status), 113010, client.getBaseActivity().getString(R.string.hypr_error_display_fc_imbase_err_no_lower), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    handled = true;
                }
            }
        }
        return handled;
    }

    private static HyprStatusResult toStatusResult(Activity context, HyprStatusResult data) {
        try {
            HyprStatusResult status = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT);
            // The incoming status is kept as the lower-level result, so the original error stays
            // available under the new FIDO_CLIENT status.
            status.setLowerLevelHyprStatusResult(data);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            //Case table for the lower level status type, loaded by reflection
            int[] statusTypeCases = (int[]) ((Class) ClassResolver.resolve(70
                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    364 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) Color.green(0)))
                    .getDeclaredField("isDebug").get(null);
            // The lower-level status type's ordinal indexes an int array read from a static field
            // of a class resolved at runtime. Only the entry value 2 leads to a check of the
            // lower-level error code.
            switch (statusTypeCases[data.getStatusType().ordinal()]) {
                case 2:
                    switch (data.getErrorCode()) {
                        // Error code 0 in that case produces null, which tells
                        // handleActivityResult to leave the result unhandled.
                        case 0:
                            return null;
                        case 3:
                            status.setErrorCode(3);
                            status.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                            return status;
                        default:
                            status.setErrorCode(255);
                            status.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                            return status;
                    }
                // Any other mapped type, and any lower-level error code other than 0 or 3, ends
                // with error 255.
                default:
                    status.setErrorCode(255);
                    status.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                    return status;
            }
        } catch (Throwable thrown) {
            // Every throwable, including reflection failures, propagates unchanged. The throw
            // keyword only lets the compiler see that the method ends here, because sneakyThrow
            // throws first.
            throw sneakyThrow(thrown);
        }
    }

    public abstract void processIntent(HyprFidoClientInterface client);

    abstract String getIntentTypeName();

    /**
     * Subclasses that do not manage an operation inherit this null.
     */
    public OperationManagerBase getOperationManager() {
        return null;
    }

    abstract void dispatchActivityResult(HyprFidoClientInterface client, int requestCode, int resultCode, Intent intent);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without being declared or
        // wrapped.
        throw (T) thrown;
    }
}
