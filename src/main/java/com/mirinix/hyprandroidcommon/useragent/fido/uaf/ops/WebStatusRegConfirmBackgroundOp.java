/*
 * Sends a web status registration confirmation to the relying party and reports the outcome to a
 * background callback. start reads the out-of-band version and endpoint URL from the profile,
 * checks the device id, relying-party app id and confirmation requests, and serializes them into a
 * JSON body. It then hands the Retrofit observable to the RPA for an asynchronous send. On an HTTP
 * 204 reply, the first added web machine, if there is one, is passed to an
 * UpdatePushTokenBackgroundOp, and the caller is told of success whatever that operation's result.
 * Any other reply code is reported to the caller as a failure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegConfirmArrayReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegConfirmReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitEndpoints;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

import retrofit2.Response;

public final class WebStatusRegConfirmBackgroundOp extends BaseBackgroundOp {

    private static final long serialVersionUID = 42L;

    /**
     * Only the first element is read, after a 204 reply; an empty list means no push token update
     * runs and success is reported at once.
     */
    private List<HyprRemoteDevice> devices;
    /**
     * Must be non-empty when start runs, or buildJson throws before any request is made.
     */
    private List<WebStatusRegConfirmReq> webStatusRegConfirmReqs;

    public WebStatusRegConfirmBackgroundOp(List<HyprRemoteDevice> addedWebMachines, List<WebStatusRegConfirmReq> webStatusRegConfirmReqs) {
        this.devices = addedWebMachines;
        this.webStatusRegConfirmReqs = webStatusRegConfirmReqs;
    }

    public final List<HyprRemoteDevice> getAddedWebMachines() {
        return devices;
    }

    public final List<WebStatusRegConfirmReq> getWebStatusRegConfirmReqs() {
        return webStatusRegConfirmReqs;
    }

    @Override
    public final Operation getOperation() {
        return Operation.WebStatusRegConfirmBackgroundOp;
    }

    @Override
    final String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    final boolean isAsync() {
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // The same FIDO data supplies both the base domain and the configured path for this call.
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String versionBaseUrl = uafFidoData.getBaseDomainUrl(context);
        // Joined with a single "/" and no trimming, so a base ending in "/v2" and a path "confirm"
        // give ".../v2/confirm".
        return versionBaseUrl + "/" + uafFidoData.getApiEndpoints().getWebStatusRegConfirm();
    }

    @Override
    public final void start(Context context,
                            HyprUA.HyprUAData uaData,
                            HyprUA.HyprUABackgroundCallback backgroundCallback,
                            HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // Read once here and shared by the callback and the Retrofit endpoint setup, so both use
        // the same out-of-band version.
        final int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, hyprAppProfile);

        // Built before the request so it captures endpointUrl, the profile and the caller's
        // callback for use when the reply arrives.
        final HyprRPA.HyprRPACallback hyprRPACallback = createRpaCallback(context, endpointUrl, getHyprUA(), uaData, backgroundCallback, hyprAppProfile, oobVersion);
        final RetrofitEndpoints endpoints = getRetrofitEndpoints(context, uaData, uafFidoData, oobVersion, getClassName(), endpointUrl, isAsync(), getEndpointParams(context, hyprAppProfile));

        final String deviceId = getDeviceId(context);
        final String authAppId = uafFidoData.getRpAppId();
        final List<WebStatusRegConfirmReq> webStatusRegConfirmReqs = getWebStatusRegConfirmReqs();

        // buildJson runs here, so an invalid body raises HyprException from start itself rather
        // than through the callback.
        final Observable<Response<Void>> observable = endpoints.webStatusRegConfirm(endpointUrl, buildJson(context, endpointUrl, deviceId, authAppId, webStatusRegConfirmReqs));
        // isAsync() is always true for this operation, so the reply comes back through
        // hyprRPACallback.
        uaData.getHyprRPA().sendRequest(context, getClassName(), observable, hyprRPACallback, isAsync(), getOperation());
    }

    private HyprRPA.HyprRPACallback createRpaCallback(final Context context,
                                                      final String endpointUrl,
                                                      final HyprUA hyprAgent,
                                                      final HyprUA.HyprUAData uaData,
                                                      final HyprUA.HyprUABackgroundCallback backgroundCallback,
                                                      final HyprAppProfile hyprAppProfile,
                                                      final int oobVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(Object object) {
                if (App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                // Called on every success path before the reply object is inspected.
                getEncryptedResponse(context);

                // A reply that is not a Retrofit Response is treated like a server failure, with
                // the same codes 1002 and 114671 as a bad status.
                if (!(object instanceof Response)) {
                    final String errMsg = "getHyprRPACallback support log server response failed. Response ErrorCode: -1 response: " + object;
                    writeLog(context, 1L, errMsg, 67585L, null);
                    backgroundCallback.onFail(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, errMsg, 114671, context.getString(R.string.hypr_error_display_op_web_status_reg_confirm_fail_from_server), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                final Response response = (Response)object;
                final int errCode = response.code();
                // 204: confirmed, no payload
                if (errCode == 204) {
                    writeLog(context, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);
                    // The confirmation succeeded; what follows only decides whether the caller
                    // hears success now or after the push token update.
                    if (!getAddedWebMachines().isEmpty()) {
                        final HyprRemoteDevice hyprRemoteDevice = getAddedWebMachines().get(0);
                        // The current push channel id from the push adapter is sent along with the
                        // first added machine.
                        final String pushChannelId = HyprPushNotificationAdapter.getInstance().getPushChannelId(context);

                        // Wrapping makes the push token update's result, success or failure, reach
                        // the caller only as a success.
                        final HyprUA.HyprUABackgroundCallback updateCallback = wrapCallback(backgroundCallback);
                        final UpdatePushTokenBackgroundOp updateOp = new UpdatePushTokenBackgroundOp(pushChannelId, hyprRemoteDevice);
                        // The follow-up runs as its own operation through the user agent with the
                        // same profile, so the caller's callback fires only once it finishes.
                        hyprAgent.performOperation(context, updateCallback, updateOp, hyprAppProfile);
                    } else {
                        // A result built with only the status type is the success signal used
                        // throughout this class.
                        final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                        backgroundCallback.onSuccess(context, hyprStatusResult);
                    }

                } else {
                    // Every status other than 204, including other 2xx codes such as 200, falls
                    // here and is reported as a failure.
                    final String errMsg = "getHyprRPACallback server response failed. Response ErrorCode: " + errCode + " response: " + object;
                    writeLog(context, 1L, errMsg, 67585L, null);
                    backgroundCallback.onFail(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, errMsg, 114671, context.getString(R.string.hypr_error_display_op_web_status_reg_confirm_fail_from_server), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            @Override
            public void onFail(Object object, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                // Transport or server errors are handed to the shared handler, which receives the
                // RPA's status result and the raw failure object.
                getServerEncryptedResponse(context, uaData, backgroundCallback, hyprAppProfile, hyprStatusResult, oobVersion, object);
            }
        };
    }

    /**
     * Adapts the push token update's callback so that both of its outcomes become a plain success
     * for the original caller.
     */
    final HyprUA.HyprUABackgroundCallback wrapCallback(HyprUA.HyprUABackgroundCallback backgroundCallback) {
        return new HyprUA.HyprUABackgroundCallback() {
            @Override
            public void onSuccess(Context context, HyprStatusResult result) {

                if (App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }

                /**
                 * We just turned the updatePushTokenBackgroundOp result to a background success callback.
                 */
                final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                // The push token update's own result is dropped; a fresh success result is sent
                // on.
                backgroundCallback.onSuccess(context, hyprStatusResult);
            }

            @Override
            public void onFail(Context context, HyprStatusResult result) {

                if (App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }

                /**
                 * We just turned the updatePushTokenBackgroundOp result to a background success callback.
                 */
                final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                backgroundCallback.onSuccess(context, hyprStatusResult);
            }
        };
    }

    /**
     * Checks the inputs, wraps them in a single array request and returns its Gson form for use as
     * the Retrofit request body.
     */
    private JsonObject buildJson(Context context, String endpointUrl, String deviceId, String rpAppId, List<WebStatusRegConfirmReq> webStatusRegConfirmReqs) throws HyprException, JSONException {
        // A null or empty deviceId or rpAppId, or a request list with no entries, fails with code
        // 1305 and the "fields empty" display message.
        if (TextUtils.isEmpty(deviceId) ||
            TextUtils.isEmpty(rpAppId) ||
            webStatusRegConfirmReqs.isEmpty()) {
            final String errMsg = "getJsonObject invalid empty field deviceId: " + deviceId + " or rpAppId: " + rpAppId + " or webStatusRegConfirmReqs: " + webStatusRegConfirmReqs;
            writeLog(context, 1L, errMsg, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, errMsg, 114670, context.getString(R.string.hypr_error_display_op_web_status_reg_confirm_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // One WebStatusRegConfirmArrayReq carries all confirmation requests together with the
        // device and app ids, so one call confirms them all.
        final BaseJsonObject jsonObject = new WebStatusRegConfirmArrayReq(deviceId, rpAppId, webStatusRegConfirmReqs);
        // The NoEx string form is used so that building the log line cannot itself throw.
        writeLog(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + jsonObject.getJsonObjectStringNoEx(), 2049L, null);
        return jsonObject.getGsonObject();
    }
}
