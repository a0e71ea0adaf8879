/*
 * Sends a device's new push token to the server's push-token endpoint as an asynchronous
 * background operation. start reads the OOB version from the app profile and builds the endpoint
 * URL. It computes an HMAC of the push token, keyed by the remote device's generated key, then
 * validates and packs the fields into a versioned JSON payload. The resulting Observable goes to
 * the relying-party adapter taken from the UA data. The callback built by createCallback reports
 * success as a user-agent status result and passes failures, with all the start arguments, to
 * BaseBackgroundOp.App.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedUpdatePushToken;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

public final class UpdatePushTokenBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;

    /**
     * Set only by the constructor and never reassigned, so the HMAC and the payload always use the
     * same token.
     */
    private String pushToken;
    private HyprRemoteDevice remoteDevice;

    public final String getPushToken() {
        return pushToken;
    }

    public final HyprRemoteDevice getHyprRemoteDevice() {
        return remoteDevice;
    }

    /**
     * No null or empty check happens here; an empty token is rejected later, when
     * buildPushTokenPayload runs inside start.
     */
    public UpdatePushTokenBackgroundOp(String pushToken, HyprRemoteDevice remoteDevice) {
        this.pushToken = pushToken;
        this.remoteDevice = remoteDevice;
    }

    // args[0] is the op whose token HMAC is computed; the int arguments are not used
    public static Object computeTokenHmac(Object[] args, int code, int negatedCode, int identityHash) {
        // Passes args on unchanged to tokenHmacFor, so the caller must put this op at index 0 and
        // cast the result.
        return tokenHmacFor(args);
    }

    private String tokenHmac() throws HyprException {
        return (String) computeTokenHmac(new Object[]{this}, 487265375, -487265375, System.identityHashCode(this));
    }
    private static Object tokenHmacFor(Object[] args) {
        try {
            UpdatePushTokenBackgroundOp op = (UpdatePushTokenBackgroundOp) args[0];
            // The key comes from the remote device and the message is the push token; a null
            // device causes a NullPointerException, which is caught and rethrown below.
            return HMAC.getTokenHmac(op.getHyprRemoteDevice()
                    .generateHmacDeviceKey(), op.getPushToken());
        } catch (Throwable thrown) {
            // Catching Throwable and rethrowing it through sneakyThrow lets a checked exception
            // such as HyprException leave a method that declares none and reach start's caller as
            // the same object.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public Operation getOperation() {
        return Operation.UpdatePushTokenBackgroundOp;
    }
    @Override
    String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    String getLogTag() {
        // The class is final, so the tag is always HYPR_CM_UpdatePushTokenBackgroundOp.
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync() {
        // This flag goes both to the request builder and to sendRequest in start.
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        return false;
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        HyprUafFidoData fidoData = appProfile.getUafFidoData();
        // The base domain and the endpoint path are joined with one slash; for example, base
        // "host" and path "api/token" give "host/api/token".
        return fidoData.getBaseDomainUrl(context)
                + "/" + fidoData.getApiEndpoints()
                .getUpdatePushTokenEndpoint();
    }

    @Override
    public void start(Context context, HyprUA.HyprUAData data, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile appProfile) throws HyprException, JSONException {
        // Read once and shared by the callback and the payload, so failure handling and the
        // request use the same version.
        final int oobVersion = appProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData fidoData = appProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, appProfile);
        final HyprRPA.HyprRPACallback rpaCallback = createCallback(context, data, callback, appProfile, oobVersion);
        //build observable request with its payload
        Observable<ServerBaseResponse> request = isShowDebug(context, data, fidoData, oobVersion, getClassName(), endpointUrl, isAsync(), getExecutorService(context, appProfile))
                .updatePushToken(endpointUrl, buildPushTokenPayload(context, endpointUrl, isShowRelease(context),
                        getHyprRemoteDevice().getMachineId(),
                        getHyprRemoteDevice().getMachineUserName(),
                        (String) computeTokenHmac(new Object[]{this}, 487265375, -487265375, System.identityHashCode(this)), getPushToken(), oobVersion));
        //send the push token update
        data.getHyprRPA().sendRequest(context, getClassName(), request, rpaCallback, isAsync(), getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(final Context context, final HyprUA.HyprUAData data, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile appProfile, final int oobVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(Object payload) {
                if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                BaseOp.isShowRelease(new Object[]{UpdatePushTokenBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(UpdatePushTokenBackgroundOp.this));
                // Only a HYPR_USER_AGENT status reaches the caller; the server payload is not
                // passed on.
                callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public void onFail(Object payload, HyprStatusResult status) {
                if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                // Every piece of state from start, plus the failure status and the server payload,
                // is forwarded; oobVersion is passed again as the last int argument.
                BaseBackgroundOp.App(new Object[]{UpdatePushTokenBackgroundOp.this, context, data, callback, appProfile, status, oobVersion, payload}, -501930584, 501930584, oobVersion);
            }
        };
    }

    /**
     * Fields are checked in a fixed order, and TextUtils.isEmpty treats null and "" alike, so the
     * first empty field decides the error; with both machineId and pushToken empty the detail code
     * is 114461, not 114464. All five failures share code 1305 and CONTACT_SUPPORT, and each is
     * logged through getExecutorService with 1L before the throw.
     */
    private JsonObject buildPushTokenPayload(Context context, String endpointUrl, String deviceId, String machineId, String machineUsername, String tokenHmac, String pushToken, int oobVersion) throws HyprException, JSONException {
        JsonObject jsonPayload;
        if (TextUtils.isEmpty(deviceId)) {
            getExecutorService(context, 1L, "getInitialRequest deviceId not populated", 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest deviceId not populated", 114460, context.getString(R.string.hypr_error_display_op_push_token_req_device_id_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (TextUtils.isEmpty(machineId)) {
            getExecutorService(context, 1L, "getInitialRequest machineId not populated", 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest machineId not populated", 114461, context.getString(R.string.hypr_error_display_op_push_token_req_machine_id_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (TextUtils.isEmpty(machineUsername)) {
            getExecutorService(context, 1L, "getInitialRequest machineUsername not populated", 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest machineUsername not populated", 114462, context.getString(R.string.hypr_error_display_op_push_token_req_machine_username_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (TextUtils.isEmpty(tokenHmac)) {
            getExecutorService(context, 1L, "getInitialRequest newTokenHMAC not populated", 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest newTokenHMAC not populated", 114463, context.getString(R.string.hypr_error_display_op_push_token_req_new_token_hmac_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (TextUtils.isEmpty(pushToken)) {
            getExecutorService(context, 1L, "getInitialRequest newTokenValue not populated", 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest newTokenValue not populated", 114464, context.getString(R.string.hypr_error_display_op_push_token_req_new_token_value_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            ServerOobVersionedUpdatePushToken versionedUpdatePushToken = new ServerOobVersionedUpdatePushToken(deviceId, machineId, machineUsername, tokenHmac, pushToken);
            // The version is set before logging, so the JSON written to the log matches what is
            // sent.
            versionedUpdatePushToken.setVersion(oobVersion);
            getExecutorService(context, 16L, this.getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + versionedUpdatePushToken.getJsonObjectStringNoEx(), 2049L, null);
            // Only this branch assigns jsonPayload; every other branch throws, so the method never
            // returns null.
            jsonPayload = versionedUpdatePushToken.getGsonObject();
        }
        return jsonPayload;
    }
}
