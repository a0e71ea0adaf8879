/*
 * Handles the server's reply to a support log upload for LogSubmissionOp. A Retrofit response with
 * code 204 is reported to the client callback as success, and any other reply becomes a failure
 * that tells the user to contact support. When a request to the secure endpoint fails with an
 * error that LogSubmissionOp.isServerError accepts, the operation is switched to debug mode and
 * run again. Debug mode makes isTokenAvailable return false, so the next endpoint chosen is the
 * unsecure one. All other failures go to the operation's handleFailure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import retrofit2.Response;

final class LogSubmissionCallback implements HyprRPA.HyprRPACallback {

    /**
     * Everything captured at construction is passed back unchanged into the retry or the failure
     * handler, so it must match the request that was sent.
     */
    private HyprBaseActivity activity;
    private LogSubmissionOp operation;
    private String endpointUrl;
    private HyprUA.HyprUACallback callback;
    private HyprUA.HyprUAData data;
    private HyprAppProfile profile;
    private int oobVersion;

    LogSubmissionCallback(LogSubmissionOp operation, HyprBaseActivity activity, String endpointUrl, HyprUA.HyprUACallback callback, HyprUA.HyprUAData data, HyprAppProfile hyprAppProfile, int oobVersion) {
        this.operation = operation;
        this.activity = activity;
        this.endpointUrl = endpointUrl;
        this.callback = callback;
        this.data = data;
        this.profile = hyprAppProfile;
        this.oobVersion = oobVersion;
    }

    @Override
    public void onSuccess(Object response) {
        // Runs on every success reply, before the status code is checked.
        BaseOp.onResponseReceived(operation, this.activity);

        // Stays -1 when the reply is not a Retrofit Response, and the error message then reports
        // -1.
        int responseCode = -1;

        //check API response code and send back success
        if (response instanceof Response) {
            responseCode = ((Response) response).code();
            // Only 204 counts as success; a 200 with a body, for example, falls through to the
            // failure path.
            if (responseCode == 204) {
                // The payload is logged as "NULL" because a 204 reply has no body.
                operation.log(activity, 16L, operation.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + "NULL", 2049L, null);
                callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                return;
            }
        }

        //api responded with something other than 204
        final String errorMsg = "getHyprRPACallback support log server response failed. Response ErrorCode: " + responseCode;
        operation.log(activity, 1L, errorMsg, 67585L, null);
        callback.onFail(activity,
                new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1002,
                        errorMsg,
                        114622,
                        activity.getString(R.string.hypr_error_display_op_logsubmission_fail_from_server),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    @Override
    public void onFail(Object object, HyprStatusResult hyprStatusResult) {
        // server error on the secure endpoint: retry in debug mode, which uses the unsecure endpoint
        if (operation.isSecure() && LogSubmissionOp.isServerError(hyprStatusResult)) {
            // The flag is only ever set to true, so isSecure can only stay true on a retry if the
            // endpoint is not rebuilt.
            operation.toggleDebug();
            operation.performOp(activity, data, callback, profile);
        } else {
            // Non-server errors, and server errors on the unsecure endpoint, are not retried.
            operation.handleFailure(activity, data, callback, profile, hyprStatusResult, oobVersion, object);
        }
    }
}
