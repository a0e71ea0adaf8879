/*
 * Sends a background request that deregisters a set of web machines, identified by database IDs,
 * from the relying-party server. start records the negotiated OOB version in the current session,
 * builds the endpoint URL and a versioned JSON body, and sends the request through the profile's
 * HyprRPA. The RPA callback reports success to the background callback once the response is a
 * ServerOobStatus, and sends failures to handleFailure. That path carries a token-header callback
 * whose success re-runs this operation with the retry flag set. The static debugState and
 * debugCounter values are shared by all instances and are reduced modulo 128 on each update.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachine;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobStatus;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceBrowserDeregister;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

public final class MachineWebDeregisterBackgroundOp extends BaseBackgroundOp {
    private static int debugCounter;
    private static int debugState = 1;
    private static final long serialVersionUID = 42L;
    /**
     * The setter stores this reference as given, so a retry built in createTokenHeaderCallback
     * shares the same list object with the operation that failed.
     */
    private List<String> deleteMachineDbIds; // ids of machines to delete

    /**
     * Returns Boolean true for any arguments; only objArr[0] is read, and it is cast to this
     * class. start and isAsync unbox this result for their flags.
     */
    public static Object isTrue(Object[] objArr, int i, int i2, int i3) {
        MachineWebDeregisterBackgroundOp op = (MachineWebDeregisterBackgroundOp) objArr[0];
        int state = debugState;
        debugCounter = (state + 95) % 128;
        debugCounter = (state + 65) % 128;
        return true;
    }

    /**
     * z becomes the retry flag, which is true only for the follow-up operation built after a
     * token-header success.
     */
    public MachineWebDeregisterBackgroundOp(boolean z, List<String> list) {
        setRetry(z);
        setDeleteMachineDbIds(list);
    }

    public final List<String> getDeleteMachineDbIds() {
        int counter = debugCounter;
        debugState = (counter + 53) % 128;
        List<String> list = this.deleteMachineDbIds;
        int i = counter + 73;
        debugState = i % 128;
        if (i % 2 == 0) {
            int length = 19 / 0;
        }
        return list;
    }

    public final void setDeleteMachineDbIds(List<String> list) {
        int counter = debugCounter;
        debugState = (counter + 65) % 128;
        this.deleteMachineDbIds = list;
        debugState = (counter + 51) % 128;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = debugState + 111;
        debugCounter = i % 128;
        BaseOp.Operation operation = BaseOp.Operation.MachineWebDeregisterBackgroundOp;
        if (i % 2 != 0) {
            throw null;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        debugCounter = (debugState + 17) % 128;
        String simpleName = getClass().getSimpleName();
        int i = debugState + 29;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // The result has the form "HYPR_CM_MachineWebDeregisterBackgroundOp", because getClassName
        // returns the simple class name.
        String logTag = new StringBuilder("HYPR_CM_").append(getClassName()).toString();
        debugState = (debugCounter + 77) % 128;
        return logTag;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int counter = debugCounter;
        debugState = (counter + 105) % 128;
        debugState = (counter + 81) % 128;
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        StringBuilder sb = new StringBuilder();
        sb.append(baseDomainUrl);
        sb.append("/");
        sb.append(uafFidoData.getApiEndpoints().getDeviceApiDeregisterEndpoint());
        String url = sb.toString();
        int i = debugCounter + 39;
        debugState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return url;
    }

    @Override
    public final void start(final Context context, HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        debugCounter = (debugState + 101) % 128;
        // The version read from OOB setup is written into the current session before the request
        // is built. The same number is also stamped on the payload and passed to the API service
        // and the callback, so all of them agree.
        int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(context);
        HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(oobVersion);
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        // Both the machine list and the session ID come from the same stored ID list. The request
        // is built from them, so they must be resolved before the JSON body.
        List<ServerOobMachine> deleteServerOobMachines = getServerOobMachines(context, hyprAppProfile, getDeleteMachineDbIds());
        String sessionId = getSessionId(hyprAppProfile, getDeleteMachineDbIds());
        final HyprRPA.HyprRPACallback rpaCallback = getRpaCallback(context, endpointUrl, getHyprUA(), hyprUAData, hyprUABackgroundCallback, hyprAppProfile, oobVersion);
        // buildDeregisterJson runs while this argument list is evaluated, before sendRequest. If
        // it throws HyprException for empty fields, start throws as well, and no request is sent.
        Observable<ServerOobStatus> observable = createApiService(context, hyprUAData, uafFidoData, oobVersion, getClassName(), endpointUrl, ((Boolean) isTrue(new Object[]{this}, 1106954624, -1106954624, System.identityHashCode(this))).booleanValue(), getExecutorService(context, hyprAppProfile)).browserDeregister(endpointUrl, buildDeregisterJson(context, endpointUrl, hyprAppProfile.getUafFidoData().getRpAppId(), getDeviceId(context), deleteServerOobMachines, sessionId, oobVersion));
        // The isTrue flag is passed here as a Boolean object, while createApiService above
        // receives the unboxed value.
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), observable, rpaCallback, (Boolean) isTrue(new Object[]{this}, 1106954624, -1106954624, System.identityHashCode(this)), getOperation());
        debugState = (debugCounter + 27) % 128;
    }

    /**
     * Every parameter is final because the anonymous callback captures them and uses them after
     * start has returned.
     */
    private HyprRPA.HyprRPACallback getRpaCallback(final Context context, final String endpointUrl, final HyprUA hyprUA, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {
            private static int callbackState = 1;
            private static int callbackCounter;

            @Override
            public final void onSuccess(Object obj) {
                int i = callbackState + 63;
                callbackCounter = i % 128;
                if (i % 2 == 0) {
                    // dispatchResponse is called on this instance before the response type is
                    // checked, so it runs whether or not the payload is valid.
                    BaseOp.dispatchResponse(new Object[]{MachineWebDeregisterBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(MachineWebDeregisterBackgroundOp.this));
                    // A response of any other type is turned into a failure with code 114402 and a
                    // localized display message, and onSuccess is never called on the background
                    // callback.
                    if (!(obj instanceof ServerOobStatus)) {
                        String message = "getHyprRPACallback onSuccess - Not ServerOobStatus instance: ".concat(String.valueOf(obj));
                        MachineWebDeregisterBackgroundOp.this.failWithError(context, hyprUABackgroundCallback, message, 114402, context.getString(R.string.hypr_error_display_op_ws_status_callback_resp_invalid));
                        int i2 = callbackState + 15;
                        callbackCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    BaseJsonObject baseJsonObject = (ServerOobStatus) obj;
                    // Logs the endpoint together with the full response JSON before success is
                    // reported to the caller.
                    MachineWebDeregisterBackgroundOp.this.logEvent(context, 16L, MachineWebDeregisterBackgroundOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + baseJsonObject.getJsonObjectStringNoEx(), 2049L, null);
                    hyprUABackgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    callbackState = (callbackCounter + 69) % 128;
                    return;
                }
                BaseOp.dispatchResponse(new Object[]{MachineWebDeregisterBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(MachineWebDeregisterBackgroundOp.this));
                throw null;
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                int i = callbackState + 7;
                callbackCounter = i % 128;
                if (i % 2 != 0) {
                    MachineWebDeregisterBackgroundOp.this.createTokenHeaderCallback(hyprUA, hyprUABackgroundCallback, hyprAppProfile);
                    App.isShowDebug(context, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                // The token-header callback is built before the failure is handled, so
                // handleFailure receives a ready callback for the re-run or for the final failure.
                BaseOp.HyprTokenHeaderCallback tokenHeaderCallback = MachineWebDeregisterBackgroundOp.this.createTokenHeaderCallback(hyprUA, hyprUABackgroundCallback, hyprAppProfile);
                if (App.isShowDebug(context, 2050L)) {
                    callbackState = (callbackCounter + 43) % 128;
                    MachineWebDeregisterBackgroundOp.this.getLogTag();
                    callbackState = (callbackCounter + 119) % 128;
                }
                // The original oobVersion and status are passed on unchanged, so the failure
                // handling sees the same version that was sent in the request.
                MachineWebDeregisterBackgroundOp.this.handleFailure(context, hyprUA, hyprUAData, hyprUABackgroundCallback, tokenHeaderCallback, hyprAppProfile, oobVersion, hyprStatusResult);
            }
        };
        debugCounter = (debugState + 77) % 128;
        return rpaCallback;
    }

    /**
     * Returns a callback that settles what happens after a failed request: either a single re-run
     * of this deregistration or the final failure for the caller.
     */
    final BaseOp.HyprTokenHeaderCallback createTokenHeaderCallback(final HyprUA hyprUA, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile) {
        BaseOp.HyprTokenHeaderCallback tokenHeaderCallback = new BaseOp.HyprTokenHeaderCallback() {
            private static int callbackCounter;
            private static int callbackState = 1;

            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    callbackState = (callbackCounter + 5) % 128;
                    MachineWebDeregisterBackgroundOp.this.getLogTag();
                    callbackCounter = (callbackState + 3) % 128;
                }
                // The re-run is a new operation with retry set to true and the same ID list, and
                // it goes through performOperation instead of being started directly. Machines and
                // the session ID are therefore resolved again from the stored IDs.
                MachineWebDeregisterBackgroundOp op = new MachineWebDeregisterBackgroundOp(true, MachineWebDeregisterBackgroundOp.this.getDeleteMachineDbIds());
                hyprUA.performOperation(context, hyprUABackgroundCallback, op, hyprAppProfile);
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                int i = callbackCounter + 71;
                callbackState = i % 128;
                boolean logEnabled = App.isShowDebug(context, 2050L);
                if (i % 2 == 0) {
                    int length = 16 / 0;
                }
                if (logEnabled) {
                    MachineWebDeregisterBackgroundOp.this.getLogTag();
                    callbackState = (callbackCounter + 59) % 128;
                }
                // The status from the token-header step is passed to the caller unchanged,
                // replacing the status of the original request failure.
                hyprUABackgroundCallback.onFail(context, hyprStatusResult);
                int i2 = callbackState + 91;
                callbackCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
            }
        };
        debugState = (debugCounter + 115) % 128;
        return tokenHeaderCallback;
    }

    /**
     * Checks that all four inputs are present before building the body: deviceId, rpAppId and
     * sessionId must be non-empty, and the machine list must have at least one entry. rpAppId is
     * checked but is not written into the payload.
     */
    private JsonObject buildDeregisterJson(Context context, String endpointUrl, String rpAppId, String deviceId, List<ServerOobMachine> list, String sessionId, int version) throws HyprException, JSONException {
        int i = debugState + 49;
        debugCounter = i % 128;
        boolean deviceIdEmpty = TextUtils.isEmpty(deviceId);
        if (i % 2 != 0) {
            int length = 95 / 0;
        }
        if (!deviceIdEmpty && !TextUtils.isEmpty(rpAppId)) {
            int i2 = debugCounter + 45;
            debugState = i2 % 128;
            boolean sessionIdEmpty = TextUtils.isEmpty(sessionId);
            if (i2 % 2 == 0) {
                int length = 81 / 0;
            }
            if (!sessionIdEmpty && !list.isEmpty()) {
                // The payload holds the device ID, the machine list and the session ID, and gets
                // the negotiated version through setVersion. Its JSON string is logged before the
                // Gson object is returned.
                ServerOobVersionedDeviceBrowserDeregister serverOobVersionedDeviceBrowserDeregister = new ServerOobVersionedDeviceBrowserDeregister(deviceId, list, sessionId);
                serverOobVersionedDeviceBrowserDeregister.setVersion(version);
                logEvent(context, 16L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + serverOobVersionedDeviceBrowserDeregister.getJsonObjectStringNoEx(), 2049L, null);
                return serverOobVersionedDeviceBrowserDeregister.getGsonObject();
            }
        }
        // Any failed check ends here. For example, deviceId "d1", an empty sessionId and two
        // machines give a message with "sessionId: " followed by nothing and size 2. rpAppId does
        // not appear in the message, so a failure caused by it shows the other fields as filled.
        String message = "getJsonObject invalid empty fields - deviceId: " + deviceId + " sessionId: " + sessionId + " deleteServerOobMachine.size(): " + list.size();
        logEvent(context, 1L, message, 67585L, null);
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
        HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
        // The error uses status code 1305, detail code 114382 and CONTACT_SUPPORT, so the caller
        // is told to escalate instead of retrying.
        HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, 1305, message, 114382, context.getString(R.string.hypr_error_display_op_web_dereg_req_ret_machines_empty), resolveAction);
        throw new HyprException(hyprStatusResult);
    }

    @Override
    final boolean isAsync() {
        // Always reports the operation as asynchronous, because isTrue returns true for any
        // arguments.
        return (Boolean) isTrue(new Object[]{this}, 1106954624, -1106954624, System.identityHashCode(this));
    }
}
