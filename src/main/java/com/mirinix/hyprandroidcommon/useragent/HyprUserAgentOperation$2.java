/*
 * Turns results from the user-agent callback interface into calls on the operation callback,
 * passing the same activity each time. A plain success or failure reaches the caller unchanged,
 * and only the success that carries an object is rewritten.
 */
package com.mirinix.hyprandroidcommon.useragent;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Relays the result of the machine status to the caller's callback. An onSuccess carrying an object is
 * reported as a 1010 failure, as the other relays do.
 */
final class HyprUserAgentOperation$2 implements HyprUserAgentCallback {
    private final HyprUserAgentOperation operation;
    private final HyprUserAgentOperation.HyprOperationCallback callback;

    HyprUserAgentOperation$2(HyprUserAgentOperation operation, HyprUserAgentOperation.HyprOperationCallback callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity) {
        callback.onSuccess(activity);
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity, Object obj) {
        // Reads the localized message from the activity, so the activity must not be null. For obj
        // "abc", the debug text is "onSuccess not expected object:abc".
        callback.onFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1010, "onSuccess not expected object:" + obj,
                116010, activity.getString(R.string.hypr_error_display_uao_sucmeth_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        // Forwards the same result object without wrapping it.
        callback.onFail(activity, hyprStatusResult);
    }
}
