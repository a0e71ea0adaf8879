/*
 * Sends a background request that deregisters workstation machines, picked by database ids,
 * through the out-of-band device API. start stores the negotiated OOB version in the current
 * session and loads the machines. It then builds a JSON body and hands an Observable to the
 * relying-party adapter. In the response callback, a deregister response reports success and any
 * other object reports an error. A failure goes to performFail with a token-header callback, and
 * if that callback succeeds the whole operation reruns as a new instance with the same id list.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachine;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsDeregister;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsDeregisterResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

public final class MachineWSDeregisterBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;
    /**
     * Held by reference: the retry built in createTokenCallback passes this same list object, so
     * the retry sees any change made to it.
     */
    private List<String> deleteMachineDbIds;

    /**
     * The list is stored as given, without a copy or null check; start passes it to both
     * loadMachines and buildMachineIds.
     */
    public MachineWSDeregisterBackgroundOp(boolean isRelease, List<String> deleteMachineDbIds) {
        super();
        setRelease(isRelease);
        setDeleteMachineDbIds(deleteMachineDbIds);
    }

    public final List<String> getDeleteMachineDbIds() {
        return this.deleteMachineDbIds;
    }

    public final void setDeleteMachineDbIds(List<String> deleteMachineDbIds) {
        this.deleteMachineDbIds = deleteMachineDbIds;
    }

    @Override
    final String getClassName() {
        // This simple name is used in log messages and as the request name given to
        // createRequestService and sendRequest.
        return this.getClass().getSimpleName();
    }

    @Override
    final boolean isAsync() {
        // Passed to both createRequestService and sendRequest, so the request runs in async mode.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    public final Operation getOperation() {
        return Operation.MachineWSDeregisterBackgroundOp;
    }

    @Override
    final String getLogTag() {
        // Produces "HYPR_CM_MachineWSDeregisterBackgroundOp".
        return "HYPR_CM_" + this.getClassName();
    }

    @Override
    final String getEndpointUrl(Context ctx, HyprAppProfile appProfile) throws HyprException {
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(ctx);
        // Plain concatenation: a base "X" and an endpoint "Y" give "X/Y"; a base that already ends
        // in a slash yields a double slash.
        return baseDomainUrl + "/" + uafFidoData.getApiEndpoints().getDeviceApiWsDeregisterEndpoint();
    }

    @Override
    public final void start(Context ctx, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile appProfile) throws HyprException, JSONException {
        // The version is read from the passed profile but written to the current app profile held
        // by the data model. The same value then feeds the request service, the JSON body and the
        // failure path.
        int versionNegotiated = appProfile.getOobVersionFromOobSetup(ctx);
        HyprSetup.getHyprDataModel(ctx).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(versionNegotiated);

        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        String endpointUrl = getEndpointUrl(ctx, appProfile);
        // The machines and the sessionId string both come from the same id list.
        List<ServerOobMachine> deleteServerOobMachines = loadMachines(ctx, appProfile, getDeleteMachineDbIds());
        String sessionId = buildMachineIds(appProfile, getDeleteMachineDbIds());

        HyprRPA.HyprRPACallback backgrRPACallb = createRpaCallback(ctx, endpointUrl, getHyprUA(), hyprUAData, callback, appProfile, versionNegotiated);

        // The JSON body is built eagerly while this expression is evaluated. Empty fields
        // therefore throw HyprException out of start before sendRequest is reached.
        Observable<ServerOobVersionedDeviceWsDeregisterResp> observable = createRequestService(ctx, hyprUAData, uafFidoData, versionNegotiated, getClassName(), endpointUrl, isAsync(), getDeregisterService(ctx, appProfile))
                .workstationDeregister(endpointUrl, buildDeregisterJson(ctx, endpointUrl, appProfile.getUafFidoData().getRpAppId(), isRelease(ctx), deleteServerOobMachines, sessionId, versionNegotiated));

        hyprUAData.getHyprRPA().sendRequest(ctx, getClassName(), observable, backgrRPACallb, isAsync(), getOperation());
    }

    private HyprRPA.HyprRPACallback createRpaCallback(Context ctx, String endpointUrl, HyprUA hyprUA, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback callback,
                                                      HyprAppProfile appProfile, int oobNegotiatedVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object object) {
                // Called before the type check, so it runs for valid and invalid payloads alike.
                onRpaFinished(ctx);

                if (object instanceof ServerOobVersionedDeviceWsDeregisterResp) {
                    ServerOobVersionedDeviceWsDeregisterResp response = (ServerOobVersionedDeviceWsDeregisterResp) object;
                    log(ctx, 16L, getClassName() + " response " + "endpointUrl:" + endpointUrl + " - payload: " + response.getJsonObjectStringNoEx(),
                            2049L, null);

                    // Success carries only a bare HYPR_USER_AGENT status; the response payload is
                    // logged but not passed on.
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                    callback.onSuccess(ctx, hyprStatusResult);
                    return;
                }

                String error = "getHyprRPACallback onSuccess - Not ServerOobStatus instance: " + object;
                // Any other object lands here, including null, since instanceof is false for null.
                // It is reported with code 114402.
                reportError(ctx, callback, error, 114402, ctx.getString(R.string.hypr_error_display_op_ws_status_callback_resp_invalid));
            }

            @Override
            public final void onFail(Object object, HyprStatusResult hyprStatusResult) {
                // A fresh token callback is made on each failure and given to performFail with the
                // original callback and negotiated version.
                BaseOp.HyprTokenHeaderCallback callback1 = createTokenCallback(hyprUA, callback, appProfile);

                if (App.isShowDebug(ctx, 2050L)) getLogTag();
                performFail(ctx, hyprUA, hyprUAData, callback, callback1, appProfile, oobNegotiatedVersion, hyprStatusResult);
            }
        };
    }

    final BaseOp.HyprTokenHeaderCallback createTokenCallback(HyprUA hyprUA, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile appProfile) {
        return new BaseOp.HyprTokenHeaderCallback() {
            @Override
            public final void onSuccess(Context ctx, HyprStatusResult statusResult) {
                if (App.isShowDebug(ctx, 2050L)) getLogTag();

                // token header obtained: run the deregistration again
                MachineWSDeregisterBackgroundOp retryOp = new MachineWSDeregisterBackgroundOp(true, getDeleteMachineDbIds());
                // The retry is a new op with the release flag forced to true, whatever the
                // original had. It runs through hyprUA.performOperation with the same callback and
                // profile, so its outcome reaches the original caller.
                hyprUA.performOperation(ctx, callback, retryOp, appProfile);
            }

            @Override
            public final void onFail(Context ctx, HyprStatusResult statusResult) {
                if (App.isShowDebug(ctx, 2050L)) getLogTag();

                // The token failure status is forwarded unchanged to the caller.
                callback.onFail(ctx, statusResult);
            }
        };
    }

    /**
     * The deviceId argument is the string that start gets from isRelease(ctx).
     */
    private JsonObject buildDeregisterJson(Context ctx, String endpointUrl, String rpAppId, String deviceId, List<ServerOobMachine> deleteServerOobMachine, String sessionId, int version) throws HyprException, JSONException {
        // An empty or null deviceId or sessionId, or an empty machine list, is rejected. A null
        // list would throw NullPointerException at isEmpty instead.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(sessionId) || deleteServerOobMachine.isEmpty()) {
            String error = "getJsonObject invalid empty fields - deviceId: " + deviceId + " sessionId: " + sessionId +
                    " deleteServerOobMachine.size(): " + deleteServerOobMachine.size();
            log(ctx, 1L, error, 67585L, null);
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            // Rejection uses code 1305 and detail 114392, asks the user to contact support, and
            // reaches the caller only as the thrown HyprException.
            HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, 1305, error, 114392, ctx.getString(R.string.hypr_error_display_op_ws_dereg_req_ret_machines_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(hyprStatusResult);
        }

        ServerOobVersionedDeviceWsDeregister jsonObject = new ServerOobVersionedDeviceWsDeregister(deviceId, deleteServerOobMachine, sessionId);
        // The version is set after construction, so the logged and returned body both include it.
        jsonObject.setVersion(version);
        String payload = "endpointUrl: " + endpointUrl + " rpAppId: " + rpAppId + " - payload: " + jsonObject.getJsonObjectStringNoEx();
        log(ctx, 16L, getClassName() + " request " + payload, 2049L, null);
        // The Gson form is what workstationDeregister sends as the request body.
        return jsonObject.getGsonObject();
    }
}
