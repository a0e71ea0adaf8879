/*
 * Uploads the gzipped support log file as a multipart request, together with a JSON payload of
 * device id, machine id and a secure flag. The server's reply goes to LogSubmissionCallback.
 * getEndpointUrl chooses the secure or unsecure endpoint by calling isTokenAvailable, and stores
 * that choice in the secure field that the callback reads. A token counts as available only when
 * it is non-empty, the token header is supported and debug mode is off. The callback can turn on
 * debug mode and run the operation again, so later endpoint choices fall back to unsecure. A
 * missing log file fails through the client callback, and an empty device id throws HyprException
 * out of start.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.LogPayloadReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Response;

/**
 * Logsubmission OP sends the support log file to the server.
 * This operation is successful when the server responds with 204.
 */
public final class LogSubmissionOp extends BaseForegroundOp {

    private static final long serialVersionUID = 42L;
    /**
     * Written only by getEndpointUrl, so it reflects the most recent endpoint choice.
     */
    private boolean secure = false;
    /**
     * Set to true by toggleDebug and never cleared in this class, so once it is set every later
     * token check returns false.
     */
    private boolean debugFlag = false;


    @Override
    public BaseOp.Operation getOperation() {
        return Operation.LogSubmissionOp;
    }

    @Override
    String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    String getLogTag() {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync() {
        // Passed to both getApiService and sendRequest, so the request is sent asynchronously.
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    String onTokenHeaderMissing(Context context) {
        log(context, 1L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        // Logs the problem and returns an empty header value instead of failing the operation.
        return "";
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        String baseUrl = hyprUafFidoData.getBaseDomainUrl(context);

        // Each call re-runs the token check and overwrites the secure field.
        if (isTokenAvailable(context, hyprAppProfile)) {
            setSecure(true);
            //secure logSubmission endpoint
            return baseUrl + "/" + hyprUafFidoData.getApiEndpoints().getLogSubmissionSecureEndpoint();
        } else {
            setSecure(false);
            //unsecure logSubmission endpoint
            return baseUrl + "/" + hyprUafFidoData.getApiEndpoints().getLogSubmissionUnsecureEndpoint();
        }
    }

    /**
     * Send a log file request to the server
     *
     * @param hyprBaseActivity
     * @param hyprUaData       contains HyprRpa
     * @param hyprUACallback   callback to client
     * @param hyprAppProfile   profile
     * @throws HyprException
     */
    @Override
    public void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUaData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {

        // Used both to build the API service and by the callback when it handles a failure.
        int loginWebUrlVersion = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();

        // Must run before anything reads isSecure, because this call is what sets it.
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprRPA.HyprRPACallback hyprRPACallback = getHyprRPACallback(
                hyprBaseActivity, endpointUrl, hyprUaData, hyprUACallback, hyprAppProfile, loginWebUrlVersion);

        String deviceId = getDeviceId(hyprBaseActivity);

        String machineId;
        try {
            final HyprMachineProfileData machineProfileData = hyprAppProfile.getCurUserProfile().getCurHyprMachineProfileData();
            // The machine id is optional: when there is no machine profile, or the lookup throws,
            // it becomes an empty string. Only the device id is checked in buildPayload.
            machineId = machineProfileData == null ? "" : machineProfileData.getMachineId();
        } catch (HyprException hex) {
            machineId = "";
        }

        //gzip log file for the payload
        File gzipFile = getLogFile(hyprBaseActivity);
        // A null file means no log is available to send, and no request is made.
        if (gzipFile != null) {
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, gzipFile);
            // The file is uploaded in the form field named "logs" under its own file name.
            MultipartBody.Part logsParam = MultipartBody.Part.createFormData("logs", gzipFile.getName(), requestBody);

            // The token check is run again here, so the payload's secure flag matches the endpoint
            // chosen above unless debug mode changed between the two calls.
            JsonObject payload = buildPayload(hyprBaseActivity, endpointUrl, deviceId, machineId, isTokenAvailable(hyprBaseActivity, hyprAppProfile));
            RequestBody jsonPayloadString = RequestBody.create(MediaType.parse("application/json"), payload.toString());

            Observable<Response<Void>> observable =
                    getApiService(hyprBaseActivity, hyprUaData, hyprUafFidoData, loginWebUrlVersion, getClassName(), endpointUrl, isAsync(), getToken(hyprBaseActivity, hyprAppProfile))
                            .logSubmission(endpointUrl, jsonPayloadString, logsParam);
            hyprUaData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), observable, hyprRPACallback, isAsync(), getOperation());
        } else {
            log(hyprBaseActivity, 1L, "start file null - could not send gzip support log", 67585L, null);
            // Reported through the client callback, unlike an empty device id, which surfaces as a
            // thrown HyprException.
            hyprUACallback.onFail(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "start file null - could not send gzip support log", 114621, hyprBaseActivity.getString(R.string.hypr_error_display_op_logsubmission_gzip_file_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    private String getToken(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // The token is only fetched when the full availability check passes, so debug mode
        // suppresses it even when a token exists.
        return isTokenAvailable(context, hyprAppProfile) ? getSecurityToken(context, hyprAppProfile) : "";
    }

    /**
     * boolean to turn on debug mode
     */
    final void toggleDebug() {
        debugFlag = true;
    }

    /**
     * boolean to detect debug mode
     */
    private boolean isDebugEnabled() {
        return debugFlag;
    }

    final boolean isSecure() {
        return secure;
    }

    private void setSecure(boolean secure) {
        this.secure = secure;
    }

    private HyprRPA.HyprRPACallback getHyprRPACallback(HyprBaseActivity hyprBaseActivity, String endpointUrl, HyprUA.HyprUAData hyprUaData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile, int oobVersion) {
        return new LogSubmissionCallback(LogSubmissionOp.this, hyprBaseActivity, endpointUrl, hyprUACallback, hyprUaData, hyprAppProfile, oobVersion);
    }

    private static File getLogFile(Context context) {
        return HyprSupportLog.getLogSubmissionFile(context);
    }

    private JsonObject buildPayload(Context context, String endpointUrl, String deviceId, String machineId, boolean secureLog) throws HyprException, JSONException {
        // TextUtils.isEmpty treats both null and "" as empty, so either case leads to the
        // exception below.
        if (!TextUtils.isEmpty(deviceId)) {
            BaseJsonObject baseJsonObject = new LogPayloadReq(deviceId, machineId, secureLog);
            // The full JSON payload, including the device id, is written to the log before it is
            // sent.
            log(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + baseJsonObject.getJsonObjectStringNoEx(), 2049L, null);
            return baseJsonObject.getGsonObject();
        } else {
            final String errorMsg = "getJsonObject invalid empty field deviceId:" + deviceId;
            log(context, 1L, errorMsg, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, errorMsg, 114620, context.getString(R.string.hypr_error_display_op_logsubmission_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    private boolean isTokenAvailable(Context context, HyprAppProfile hyprAppProfile) {
        boolean hasTokenFeatureOn = false;
        try {
            // A thrown HyprException leaves hasTokenFeatureOn false, so a failed token lookup
            // selects the unsecure endpoint.
            if (!TextUtils.isEmpty(getSecurityToken(context, hyprAppProfile))) {
                hasTokenFeatureOn = true;
            }
        } catch (HyprException hyprException) {
            if (App.isShowDebug(context, 66562L)) {
                Log.e(getLogTag(), "isSecure hyprException: " + hyprException);
            }
        }
        // All three conditions must hold. For example, a non-empty token after toggleDebug still
        // gives false, so the unsecure endpoint is used.
        return hasTokenFeatureOn && isSupportTokenHeader() && !isDebugEnabled();
    }
}
