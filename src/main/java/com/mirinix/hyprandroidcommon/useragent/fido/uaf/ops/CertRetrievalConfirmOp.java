/*
 * Sends a certificate-retrieval confirmation for one remote device to the relying party and
 * reports the server's answer to the user-agent callback. The constructor stores the error code
 * and remote device, and start() reads them back through the getters. start() resolves the
 * endpoint URL and builds the response callback before it builds the JSON request, so a validation
 * failure in buildRequest throws before anything is sent. newCallback wraps the HTTP result: a
 * matching Response status is reported as success. Any other outcome is logged and turned into a
 * HyprStatusResult failure, or handed to the base class's isDebug handler.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalConfirmReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

public final class CertRetrievalConfirmOp extends BaseForegroundOp {

    private static int opState = 1;

    private static int opIndex;

    /**
     * Kept fixed so that serialized instances of this op remain readable across builds.
     */
    private static final long serialVersionUID = 42L;

    // counters used by the request callback
    private static int read = 1;

    private static int write;

    /**
     * Error code forwarded unchanged into the request body; it is never validated, so any int,
     * including 0 or negative, is sent.
     */
    private int errorCode;

    /**
     * Supplies the machine id and machine user name for the request; buildRequest rejects the
     * request if either is null or empty.
     */
    private HyprRemoteDevice remoteDevice;

    /**
     * Ignores its three int arguments and builds the response callback from the packed array;
     * createCallback is the only shown caller.
     */
    public static Object getExecutorService(Object[] os, int i, int i1, int i2) {
        return newCallback(os);
    }

    public CertRetrievalConfirmOp(final int errorCode,
                                  final HyprRemoteDevice remoteDevice) {
        this.errorCode = errorCode;
        this.remoteDevice = remoteDevice;
    }

    public final int getErrorCode() {
        int i = opIndex + 23;
        opState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return errorCode;
    }

    public final HyprRemoteDevice getHyprRemoteDeviceWeb() {
        int i = opState;
        int i1 = i + 43;
        opIndex = i1 % 128;
        HyprRemoteDevice remoteDevice;
        if (i1 % 2 != 0) {
            remoteDevice = this.remoteDevice;
            int i2 = 51 / 0;
        } else {
            remoteDevice = this.remoteDevice;
        }
        opIndex = (i + 95) % 128;
        return remoteDevice;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        opIndex = (opState + 27) % 128;
        BaseOp.Operation operation = BaseOp.Operation.CertRetrievalConfirmOp;
        int i = opIndex + 123;
        opState = i % 128;
        if (i % 2 == 0) {
            int i1 = 54 / 0;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        int i = opIndex;
        int i2 = i + 63;
        int i3 = i2 % 128;
        opState = i3;
        if (i2 % 2 == 0) {
            getClass().getSimpleName();
            throw null;
        }
        opState = (i + 31) % 128;
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        String sb = new StringBuilder("ACME_CM").append("_").append(getClassName()).toString();
        opIndex = (opState + 19) % 128;
        return sb;
    }

    @Override
    final boolean isAsync() {
        int i = opState + 95;
        opIndex = i % 128;
        return (i % 2 != 0) ? false : true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = opIndex;
        opState = (i + 59) % 128;
        opState = (i + 11) % 128;
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        // Joins the base domain and the endpoint path with a single slash, so base "B" and path
        // "E" give "B/E"; a base already ending in "/" would produce "B//E".
        String sb = new StringBuilder().append(baseDomainUrl).append("/").append(uafFidoData.getApiEndpoints().getCertRetrievalConfirmEndpoint()).toString();
        int i = opState + 7;
        opIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 2 / 0;
        }
        return sb;
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        opIndex = (opState + 71) % 128;
        // The OOB version is read once here and captured by the callback, so the failure handler
        // sees the same value that was used to build the request.
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        // Built before the request so that the same endpoint URL and OOB version are used both for
        // sending and for logging the response.
        HyprRPA.HyprRPACallback createCallback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        // The argument named deviceId in buildRequest is the string returned by
        // isShowRelease(hyprBaseActivity). The remote device getter is called twice, once for the
        // machine id and once for the user name.
        Observable<Response<Void>> observable = isShowDebug(hyprBaseActivity, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getExecutorService(hyprBaseActivity, hyprAppProfile))
                .certRetrievalConfirm(endpointUrl, buildRequest(hyprBaseActivity, endpointUrl, getErrorCode(), isShowRelease(hyprBaseActivity), uafFidoData.getRpAppId(), getHyprRemoteDeviceWeb().getMachineId(), getHyprRemoteDeviceWeb().getMachineUserName()));
        // Hands the observable and callback to the relying-party adapter, which reports the
        // outcome through the callback's onSuccess or onFail.
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), observable, createCallback, isAsync(), getOperation());
        int i = opState + 63;
        opIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Unpacks the argument array by position: 0 op, 1 activity, 2 endpoint URL, 3 UA data, 4 UA
     * callback, 5 profile, 6 OOB version as a Number. Reordering createCallback's array breaks
     * these casts.
     */
    private static Object newCallback(Object[] os) {
        final CertRetrievalConfirmOp op = (CertRetrievalConfirmOp) os[0];
        final HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) os[1];
        final String endpointUrl = (String) os[2];
        final HyprUA.HyprUAData hyprUAData = (HyprUA.HyprUAData) os[3];
        final HyprUA.HyprUACallback hyprUACallback = (HyprUA.HyprUACallback) os[4];
        final HyprAppProfile hyprAppProfile = (HyprAppProfile) os[5];
        final int oobVersion = ((Number) os[6]).intValue();
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {

            @Override
            public final void onSuccess(Object obj) {
                read = (write + 123) % 128;
                if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                    op.getLogTag();
                }
                Object[] args = new Object[2];
                args[0] = op;
                args[1] = hyprBaseActivity;
                BaseOp.isShowRelease(args, 38612462, -38612460, System.identityHashCode(op));
                // Stays -1 when the result is not a retrofit Response, so the failure message then
                // shows "ErrorCode: -1" together with the raw object.
                int code = -1;
                if (obj instanceof Response) {
                    int i = read + 111;
                    write = i % 128;
                    code = ((Response<?>) obj).code();
                    // the accepted status code depends on the counter parity
                    if (code == ((i % 2 != 0) ? 22814 : 204)) {
                        // No payload is expected on success, so the log records the payload as
                        // NULL rather than reading a body.
                        op.getExecutorService(hyprBaseActivity, 16L, new StringBuilder().append(op.getClassName()).append(" response endpointUrl:").append(endpointUrl).append(" - payload: NULL").toString(), 2049L, null);
                        hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                        return;
                    }
                }
                // Reached for a non-Response object and for any status code that does not match,
                // so both cases produce the same 1002 failure.
                String message = new StringBuilder("getHyprRPACallback support log server response failed. Response ErrorCode: ").append(code).append(" response: ").append(obj).toString();
                op.getExecutorService(hyprBaseActivity, 1L, message, 67585L, null);
                // Reports failure with status code 1002, the server-failure display string and the
                // CONTACT_SUPPORT resolve action.
                hyprUACallback.onFail(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, message, 114641, hyprBaseActivity.getString(R.string.hypr_error_display_op_certretrievalconfirm_fail_from_server), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                read = (write + 99) % 128;
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                    read = (write + 53) % 128;
                    op.getLogTag();
                    read = (write + 65) % 128;
                }
                // Transport-level failures are not mapped here; the base class's isDebug receives
                // the original object, the status result and the captured OOB version.
                op.isDebug(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
                write = (read + 83) % 128;
            }
        };
        int i = opState + 81;
        opIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return callback;
    }

    /**
     * Checks that deviceId, rpAppId, machineIdWeb and machineUserNameWeb are all non-empty.
     * TextUtils.isEmpty treats null and "" alike, so either value fails the check.
     */
    private JsonObject buildRequest(Context context, String endpointUrl, int errorCode, String deviceId, String rpAppId, String machineIdWeb, String machineUserNameWeb) throws HyprException, JSONException {
        if (!TextUtils.isEmpty(deviceId)) {
            int i1 = opIndex + 9;
            opState = i1 % 128;
            boolean isEmpty = TextUtils.isEmpty(rpAppId);
            if (i1 % 2 == 0) {
                int i2 = 33 / 0;
            }
            if (!isEmpty && !TextUtils.isEmpty(machineIdWeb) && !TextUtils.isEmpty(machineUserNameWeb)) {
                // The request body is logged in full before it is converted into a Gson JsonObject
                // for the retrofit call.
                BaseJsonObject build = new CertRetrievalConfirmReq(errorCode, deviceId, rpAppId, machineIdWeb, machineUserNameWeb);
                getExecutorService(context, 16L, new StringBuilder().append(getClassName()).append(" endpointUrl:").append(endpointUrl).append(" - payload: ").append(build.getJsonObjectStringNoEx()).toString(), 2049L, null);
                JsonObject gsonObject = build.getGsonObject();
                int i2 = opIndex + 9;
                opState = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return gsonObject;
            }
        }
        // Any single empty field leads here, and the message lists all four values so the log
        // shows which one was missing.
        String sb2 = new StringBuilder("getJsonObject invalid empty field").append(" deviceId: ").append(deviceId).append(" or rpAppId: ").append(rpAppId).append(" or machineIdWeb: ").append(machineIdWeb).append(" or machineUserNameWeb: ").append(machineUserNameWeb).toString();
        getExecutorService(context, 1L, sb2, 67585L, null);
        // Thrown from inside start() before sendRequest, so no network request is made and the
        // caller receives status 1305 instead of a callback.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, sb2, 114640, context.getString(R.string.hypr_error_display_op_certretrievalconfirm_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        // Packs the arguments in the exact order newCallback reads them. The OOB version is boxed
        // because the array holds Objects, and the other int arguments are not used.
        return (HyprRPA.HyprRPACallback) getExecutorService(new Object[]{this, hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, Integer.valueOf(oobVersion)}, -303931836, 303931836, oobVersion);
    }
}
