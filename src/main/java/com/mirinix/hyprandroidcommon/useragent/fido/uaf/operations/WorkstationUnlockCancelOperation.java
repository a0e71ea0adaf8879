/*
 * Sends a cancel request for the current workstation unlock session to the relying party server.
 * initiateOperation checks that the FIDO data, the relying party adapter and the current app
 * profile exist. It then builds the endpoint URL and reads the current remote session id; an empty
 * id either ends the operation with success or throws, depending on the session's unlock state.
 * Otherwise it creates a response callback and a JSON request carrying the session id and
 * negotiated RP version, and hands both to the adapter. The callback reports success directly and
 * passes failures to BaseOperation.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCancel;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class WorkstationUnlockCancelOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /**
     * Built from the runtime simple class name and used as the tag for every log line and perf
     * timestamp in this class.
     */
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();


    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, HyprUafOperationData fidoOperationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = fidoOperationData.getFidoData();
        // Both are checked before use because buildEndpointUrl dereferences fidoData and the send
        // at the end needs the adapter; either one being null gives the same status codes.
        if (fidoData == null || relyingParty == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(tag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The profile is needed later by isDebug, so a missing profile fails here before any
        // network work.
        HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(tag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The URL is computed before the session check, so an endpoint lookup error is thrown even
        // when the operation would otherwise exit early.
        final String cancelUrl = buildEndpointUrl(activity, fidoData, fidoOperationData.isUseApiEndpointToken());

        String remoteSessionId = fidoOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        // An empty id is only acceptable in the four early unlock states below; any other state
        // with an empty id is reported as invalid state 114410.
        if (TextUtils.isEmpty(remoteSessionId)) {

            // Session may be canceled before the complete step, so just exit.
            final HyprSessionData.UnlockRemoteDeviceState unlockRemoteDeviceState = fidoOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
            if (unlockRemoteDeviceState == HyprSessionData.UnlockRemoteDeviceState.None
                    || unlockRemoteDeviceState == HyprSessionData.UnlockRemoteDeviceState.StartFido
                    || unlockRemoteDeviceState == HyprSessionData.UnlockRemoteDeviceState.FidoStarted
                    || unlockRemoteDeviceState == HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted) {
                // Success is reported without contacting the server, and the return skips the
                // request.
                callback.onSuccess(activity);
                return;
            }

            if (App.isShowRelease(activity, 66561L)) {
                Log.e(tag, "initiateOperation sessionId not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation sessionId not populated",
                    114410, activity.getString(R.string.hypr_error_display_op_ws_unlock_init_invalid_state), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Reads the negotiated version from the current app profile again rather than from
        // hyprAppProfile; the same value goes into both the callback and the request.
        final int rpVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);

        BaseJsonObjectCallback baseJsonObjectCallback = createCallback(activity, fidoOperationData, callback, rpVersion);

        // The id is known to be non-empty here, so the emptiness check inside buildRequest does
        // not fire on this path.
        JsonObject request = buildRequest(activity, remoteSessionId, rpVersion);

        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, tag, "Unlock Cancel To Server", "Endpoint: " + cancelUrl);
        // The debug flag comes from the profile together with the same token flag that chose the
        // endpoint.
        relyingParty.sendWorkstationUnlockCancel(activity, baseJsonObjectCallback, request, cancelUrl, isDebug(hyprAppProfile, fidoOperationData.isUseApiEndpointToken()));
    }

    /**
     * The token flag picks the device API unlock-cancel path or the OOB versioned authorize-cancel
     * path, joined to the base domain URL with a single slash.
     */
    private static String buildEndpointUrl(final Context activity, HyprUafFidoData fidoData, final boolean useApiEndpointToken) throws HyprException {
        if (useApiEndpointToken) {
            return fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getDeviceApiWsUnlockCancelEndpoint();
        } else {
            return fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getOobVersionedDeviceWsAuthorizeCancelEndpoint();
        }
    }

    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData fidoOperationData, final HyprUserAgentCallback callback, final int rpVersion) {
        return new BaseJsonObjectCallback() {


            @Override
            public void onSuccess(BaseJsonObject baseJsonObject) {
                // Both outcomes record a REQ_FROM_SERVER timestamp with the same label, so
                // response time is logged whether the call succeeds or fails.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, tag, "Unlock Cancel Response From Server", "");
                // The response body is not read; any successful response completes the operation.
                callback.onSuccess(activity);
            }

            @Override
            public void onFail(HyprStatusResult hyprStatusResult) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, tag, "Unlock Cancel Response From Server", "");
                // Delegates failure handling to BaseOperation
                Object[] args = new Object[6];
                // Entries sit at fixed indexes, so changing their order changes what
                // getExecutorService receives.
                args[0] = WorkstationUnlockCancelOperation.this;
                args[1] = activity;
                args[2] = fidoOperationData;
                args[3] = callback;
                args[4] = hyprStatusResult;
                args[5] = rpVersion;
                // rpVersion is passed both inside the array and as its own argument, with the two
                // integer constants unchanged.
                BaseOperation.getExecutorService(args, 969019410, -969019407, rpVersion);
            }
        };
    }

    /**
     * Checks the id again because it is a separate entry point for request building, using its own
     * error code 114411.
     */
    private JsonObject buildRequest(final Context activity, String sessionId, final int rpVersion) throws HyprException, JSONException {
        if (TextUtils.isEmpty(sessionId)) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(tag, "getInitialRequest invalid sessionId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid sessionId",
                    114411, activity.getString(R.string.hypr_error_display_op_ws_unlock_cancel_req_sessionid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        ServerOobVersionedDeviceWsAuthorizeCancel workstationUnlockCancelRequest = new ServerOobVersionedDeviceWsAuthorizeCancel(sessionId);
        // The version is set after construction so the serialized JSON carries the negotiated RP
        // version rather than a default.
        workstationUnlockCancelRequest.setVersion(rpVersion);
        // Returns the Gson form of the request, which is what the adapter's send method accepts.
        return workstationUnlockCancelRequest.getGsonObject();
    }
}
