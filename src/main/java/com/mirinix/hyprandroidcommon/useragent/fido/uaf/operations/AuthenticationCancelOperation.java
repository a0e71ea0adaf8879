/*
 * Sends an authentication-cancel request for the current session to the relying party and reports
 * the server's answer to the user-agent callback. initiateOperation checks that a relying party
 * adapter and FIDO data exist and that a session id is set, and throws a HyprException with status
 * 1305 and CONTACT_SUPPORT if any is missing. It then builds the cancel URL, logs a perf timestamp
 * and hands the request to the adapter together with a response handler from createCallback. Both
 * handler branches log a response timestamp: failures go to BaseOperation.invokeHandler, and
 * successes go to callback.onSuccess.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class AuthenticationCancelOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;
    private static int flag = 0;
    private static int counter = 1;
    // Separate counters used by the response callback
    private static int callbackFlag = 0;
    private static int callbackCounter = 1;
    /**
     * Per-instance tag, "HYPR_CM_" plus the simple class name, used for both Log output and perf
     * timestamps so entries from this operation can be matched.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Nothing is returned. The outcome reaches the caller's callback only through the handler
     * built by createCallback once the relying party adapter responds.
     */
    @Override
    protected final void initiateOperation(HyprBaseActivity callingActivityRef, HyprUafOperationData data,
                                           HyprUserAgentCallback callback) throws HyprException, JSONException {
        counter = (flag + 105) % 128;
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = data.getFidoData();
        if (null != relyingParty) {
            flag = (counter + 65) % 128;
        }
        // Both prerequisites are checked before any URL is built or request sent. The error log is
        // written only when debug output is enabled, but the exception is thrown either way.
        if (null == relyingParty || null == fidoData) {
            if (App.isShowDebug(callingActivityRef, 66561L)) {
                counter = (flag + 51) % 128;
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation relying party or fidoData null", 114300,
                    callingActivityRef.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // This walks user data, remote device data and current session data without null checks.
        // Only an empty or null session id at the end is turned into a HyprException.
        String sessionId = data.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            if (App.isShowDebug(callingActivityRef, 66561L)) {
                Log.e(logTag, "initiateOperation sessionId not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation sessionId not populated", 114480,
                    callingActivityRef.getString(R.string.hypr_error_display_op_authentication_cancel_req_session_id_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The endpoint and session id are joined with no separator, so the endpoint value must
        // carry its own trailing delimiter. For example, base "B", endpoint "cancel/" and session
        // "s1" give "B/cancel/s1".
        String authenticationCancelUrl = fidoData.getBaseDomainUrl(callingActivityRef) + "/" +
                fidoData.getApiEndpoints().getAuthenticationCancelEndpoint() +
                sessionId;
        // The RP version negotiated for the current app profile is read once here and captured by
        // the handler. The failure path passes it on to invokeHandler.
        BaseJsonObjectCallback baseJsonObjectCallback = createCallback(callingActivityRef, data, callback,
                HyprSetup.getHyprDataModel(callingActivityRef).getAppProfiles().getCurAppProfile()
                        .getNegotiatedRpVersion(callingActivityRef));

        // The request timestamp is recorded before the send so it always precedes the matching
        // response timestamp logged in the handler.
        HyprPerf.getInstance().addTimestamp(callingActivityRef, HyprTimestampType.REQ_TO_SERVER,
                16777216L, null, logTag, "Authentication Cancel To Server",
                "Endpoint: " + authenticationCancelUrl);
        relyingParty.sendAuthenticationCancel(callingActivityRef, baseJsonObjectCallback, authenticationCancelUrl);
        flag = (counter + 15) % 128;
    }

    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData data,
                                                  final HyprUserAgentCallback callback, final int rpVersion) {
        BaseJsonObjectCallback baseJsonObjectCallback = new BaseJsonObjectCallback() {

            @Override
            public void onFail(HyprStatusResult result) {
                callbackCounter = (callbackFlag + 23) % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, logTag,
                        "Authentication Cancel Response From Server", "");
                Object[] args = new Object[]{AuthenticationCancelOperation.this, activity, data, callback, result,
                        rpVersion};
                // Failure handling is delegated to BaseOperation.invokeHandler. It receives this
                // operation, the activity, the data, the callback, the failure result and the RP
                // version packed into an array.
                BaseOperation.invokeHandler(args, 969019410, -969019407, rpVersion);

                callbackFlag = (callbackCounter + 27) % 128;
            }

            // The response body is not inspected; any success from the adapter completes the
            // operation.
            @Override
            public void onSuccess(final BaseJsonObject baseFidoDataObject) {
                callbackFlag = (callbackCounter + 71) % 128;
                if ((callbackFlag & 1) != 0) {
                    HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                            16777216L, null, logTag,
                            "Authentication Cancel Response From Server", "");
                    callback.onSuccess(activity);
                    Object obj = null;
                    obj.hashCode();
                } else {
                    HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                            16777216L, null, logTag,
                            "Authentication Cancel Response From Server", "");
                    callback.onSuccess(activity);
                }
            }
        };
        counter = (flag + 75) % 128;
        if ((counter & 1) != 0) {
            return baseJsonObjectCallback;
        }
        Object obj = null;
        obj.hashCode();

        return baseJsonObjectCallback;
    }
}
