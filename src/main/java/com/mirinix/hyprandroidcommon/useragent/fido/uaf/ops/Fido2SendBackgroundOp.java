/*
 * Sends a FIDO2 request to the relying party in the background. start resolves the endpoint from
 * the profile's UAF data and validates and builds the JSON payload. It then wraps the call in an
 * observable from the RPA service and hands it to the RPA's sendRequest along with a callback.
 * That callback routes success and failure through the shared base operation code, and on success
 * it also reports to the caller's background callback. The three constructor strings are kept as
 * fields and read back through private getters when the payload is built and when logging.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2Resp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2SendReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

public final class Fido2SendBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;
   /**
    * Held from the constructor; start passes it into buildPayload's extraData parameter.
    */
   private String machineId;
    /**
     * Held from the constructor; start passes it into buildPayload's machineId parameter, while
     * the payload's deviceId comes from readDeviceId instead.
     */
    private String deviceId;
    /**
     * Returned by getAppKey and passed to every log call and to the RPA service; it is never
     * checked for emptiness.
     */
    private String extraData;

    public Fido2SendBackgroundOp(String deviceId, String machineId, String extraData) {
        this.deviceId = deviceId;
        this.machineId = machineId;
        this.extraData = extraData;
    }

    @Override
    public final Operation getOperation() {
        return Operation.Fido2SendBackgroundOp;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {

        return "HYPR_CM_"+getClassName();

    }

    @Override
    final boolean isAsync() {
        // Returning true makes start pass the async flag to both createRpaService and sendRequest.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile profile) throws HyprException {
        HyprUafFidoData hyprUafFidoData = profile.getUafFidoData();
        // Joins the base domain and the FIDO2 send path with one slash, so base "B" and path "p"
        // give "B/p"; a path that already starts with a slash would give a double slash.
        String endpoint = hyprUafFidoData.getBaseDomainUrl(context)+"/"+ hyprUafFidoData.getApiEndpoints().getFido2SendEndpoint();
        return endpoint;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {

        // The OOB version is read once here and captured by the callback, so the failure path
        // receives the same value the service was built with.
        int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(context);

        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, hyprAppProfile);

        HyprRPA.HyprRPACallback hyprRPACallback = createCallback(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, oobVersion);

        // Argument order matters: readDeviceId(context) fills the payload's deviceId,
        // getDeviceId() its machineId and getMachineId() its extraData. buildPayload runs as an
        // argument to fido2Send, so a validation exception escapes start before sendRequest is
        // reached.
        Observable<Fido2Resp> responseObservable = createRpaService(context, hyprUAData, hyprUafFidoData, oobVersion, 4, getClassName(), endpointUrl, isAsync(), getExecutorService(context, hyprAppProfile), getAppKey()).fido2Send(endpointUrl, buildPayload(context, endpointUrl, hyprUafFidoData.getRpAppId(), readDeviceId(context), getDeviceId(), getMachineId()));
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), responseObservable, hyprRPACallback, isAsync(), getOperation());

    }
    private JsonObject buildPayload(Context context, String endpointUrl, String rpAppId, String deviceId, String machineId, String extraData) throws HyprException, JSONException {

        // Checks run in the order rpAppId, deviceId, machineId, and the first empty one throws the
        // same 1305 error. TextUtils.isEmpty treats null and "" alike. extraData is not checked,
        // so it may be empty or null.
        if(TextUtils.isEmpty(rpAppId)){
            log(context, 1L, "getJsonObject rpAppId not populated", 67585L, getAppKey());
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getJsonObject rpAppId not populated", 114690,  context.getString(R.string.hypr_error_display_op_fido2_send_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if(TextUtils.isEmpty(deviceId)){
            log(context, 1L, "getJsonObject deviceId not populated", 67585L, getAppKey());
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getJsonObject deviceId not populated", 114690,  context.getString(R.string.hypr_error_display_op_fido2_send_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if(TextUtils.isEmpty(machineId)){
            log(context, 1L, "getJsonObject machineId not populated", 67585L, getAppKey());
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getJsonObject machineId not populated", 114690,  context.getString(R.string.hypr_error_display_op_fido2_send_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        BaseJsonObject baseJsonObject = new Fido2SendReq(rpAppId, deviceId, machineId, extraData);
        // Logs the full endpoint and the payload JSON before converting the request to a Gson
        // object.
        log(context, 16L, getClassName()+ " request endpointUrl:"+endpointUrl+" - payload: "+baseJsonObject.getJsonObjectStringNoEx(), 2049L, getAppKey());

        return baseJsonObject.getGsonObject();
    }

    private HyprRPA.HyprRPACallback createCallback(Context context, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile, int oobVersion) {
        HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object results) {
                if(App.isShowDebug(context, 2050L)) {
                   getLogTag();
                }
                // let the base operation handle the completed request
                Object[] args = new Object[]{Fido2SendBackgroundOp.this, context};
                // Base handling runs first; only afterwards is the caller told of success with a
                // plain HYPR_USER_AGENT status. The results object is not used on this path.
                BaseOp.invokeOp(args, 38612462, -38612460, System.identityHashCode(Fido2SendBackgroundOp.this));
                hyprUABackgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public final void onFail(Object results, HyprStatusResult hyprStatusResult) {
                if(App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                // let the background operation base handle the failure
                Object[] args = new Object[]{Fido2SendBackgroundOp.this, context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, hyprStatusResult, oobVersion, results};
                // Everything the base background op needs is packed into the array, including the
                // raw results and status. This callback does not call hyprUABackgroundCallback
                // itself on failure.
                BaseBackgroundOp.invokeBackgroundOp(args, -501930584, 501930584, oobVersion);

            }
        };
        return hyprRPACallback;
    }

    private String getMachineId() {
        return this.machineId;
    }

    private String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Returns extraData; there is no separately stored key.
     */
    private String getAppKey() {
        return this.extraData;
    }

}
