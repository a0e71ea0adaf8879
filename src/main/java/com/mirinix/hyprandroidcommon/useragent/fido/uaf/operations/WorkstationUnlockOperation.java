/*
 * Sends a workstation-unlock request for the current remote device to the relying party and
 * processes the reply. initiateOperation checks its inputs, picks a protocol version and an unlock
 * type, then builds the callback, request body and endpoint URL before choosing the V1 or V3
 * sender. The callback's onSuccess accepts a V1 or V3 response whose inner payload is valid and
 * stores that payload on the user's remote-device data. For V3 it also updates offline-access and
 * VDI settings, handles any new certificate and advances the encryption counter before reporting
 * success. Any other reply, or any failed step, ends in onCallbackFail, while onFail passes the
 * failure and the chosen version to BaseOperation.invokeIndirect.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobNewCert;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUnlockType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class WorkstationUnlockOperation extends BaseOperation {
    /**
     * Per-instance tag built from "HYPR_CM_" and the runtime class name; every log line and perf
     * timestamp in this class uses it.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    private static final long serialVersionUID = 42L;

    /**
     * Its ordinal is also compared with the test-mode error operation in onSuccess, so injected
     * test errors only hit this operation when that value matches.
     */
    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.WorkstationUnlockOp;
    }

    /**
     * Every precondition failure throws HyprException with status 1305 before any request is
     * built, so nothing reaches the server unless the relying party, FIDO data, current device,
     * app profile and session id are all present.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback hyprUserAgentCallback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData hyprFidoData = hyprUafOperationData.getFidoData();
        // Both missing values raise the same 1305/114300 status, so the caller cannot tell them
        // apart except by the internal message.
        if (relyingParty == null || hyprFidoData == null) {
            // Logging is gated by App.isShowRelease, but the exception below is thrown either way.
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation relying party or fidoData null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Only the current remote device is null-checked; the user data and remote-device
        // container are used directly.
        HyprRemoteDevice curRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation machine null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation machine null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation hyprAppProfile null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // With no stored negotiated version, the code falls back to 2 and also saves 2 on the
        // remote device. Example: a profile that never negotiated gets responseVersion 2, a V1
        // request body and sendWorkstationUnlockV1.
        int responseVersion = hyprAppProfile.getNegotiatedRpVersion(activity);
        if (!hyprAppProfile.isNegotiatedVersionSet(activity)){
            curRemoteDevice.setOobNegotiatedVersion(activity, 2);
            responseVersion = 2;
        }
        // MOBILE is the default. QR needs version 4 or higher, plus a domain-account machine or
        // the 3PPP feature, plus a valid QR auth payload. Below version 4 the type never reaches
        // the request, because the V1 body carries only the session id.
        String unlockType = HyprUnlockType.MOBILE.name();
        if (responseVersion >= 4) {
            if ((HyprRpAppType.isDomainAccount(curRemoteDevice.getMachineType()) || hyprAppProfile.isFeatureEnabled3PPP(activity))
                    && hyprAppProfile.getQrCodePayload().isValidQrAuth()) {
                unlockType = HyprUnlockType.QR.name();
            }
        }

        // The version and unlock type are fixed here so that the callback, the request body and
        // the sender choice all use the same pair.
        final int finalResponseVersion = responseVersion;
        final String finalUnlockType = unlockType;
        // The callback carries the unlock type, which decides the QR counter path in onSuccess,
        // and the version, which onFail forwards.
        BaseJsonObjectCallback responseSignerCallback = buildCallback(activity, hyprUafOperationData, hyprUserAgentCallback, finalUnlockType, finalResponseVersion);
        // An empty session id makes buildInitialRequest throw, so no request is sent.
        JsonObject requestJson = buildInitialRequest(activity, hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId(), finalUnlockType, finalResponseVersion);
        String endpointUrl = buildUnlockUrl(activity, hyprFidoData, hyprUafOperationData.isUseApiEndpointToken());

        // Marks the send time; onSuccess and onFail each add the matching REQ_FROM_SERVER mark
        // first, so both outcomes are timed.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Unlock To Server", "Endpoint: " + endpointUrl);
        // Versions up to 2 use the V1 sender with no endpoint token, and all others use V3 with a
        // token from getEndpointToken. Example: version 3 sends a V1-format body through the V3
        // sender, while version 4 sends the V4 body with the unlock type.
        if (finalResponseVersion <= 2) {
            relyingParty.sendWorkstationUnlockV1(activity, responseSignerCallback, requestJson, endpointUrl);
        } else {
            relyingParty.sendWorkstationUnlockV3(activity, responseSignerCallback, requestJson, endpointUrl, getEndpointToken(hyprAppProfile, hyprUafOperationData.isUseApiEndpointToken()));
        }
    }

    /**
     * Joins the base domain URL and the endpoint path with a single "/". The API-token flag
     * selects the device API unlock endpoint; otherwise the OOB versioned authorize-unlock
     * endpoint is used. The empty starting value is always replaced.
     */
    private static String buildUnlockUrl(Context context, HyprUafFidoData fidoData, boolean isUseApiToken)  throws HyprException {
        String unlockUrl = "";
        if (isUseApiToken) {
            unlockUrl = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getDeviceApiWsUnlockEndpoint();
        } else {
            unlockUrl = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getOobVersionedDeviceWsAuthorizeUnlockEndpoint();
        }
        return unlockUrl;
    }

    /**
     * The anonymous callback captures the activity, the operation data, the user-agent callback,
     * the unlock type and the version for use when the server replies.
     */
    private BaseJsonObjectCallback buildCallback(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback hyprUserAgentCallback, final String unlockType, final int finalResponseVersion) {
        return new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject baseJsonObject) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Unlock Response From Server", "");
                // In test mode, when the configured operation matches, a synthetic 1002 status is
                // built from test values and routed through this callback's own onFail, so the
                // real response is ignored and the normal failure path runs.
                if (HyprTestDataModel.getInstance().isErrorCodeUsed(activity) && HyprTestDataModel.getInstance().getErrorCodeOperation(activity) == getOperation().ordinal()) {
                    if (App.isShowRelease(activity, 66049L)) {
                        Log.e(logTag, "onComplete Override and setting error from Test Mode Options");
                    }
                    HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1002, "Server Error",
                            HyprTestDataModel.getInstance().getServerErrorCode(activity), "Display Code Set from Test Mode Options", HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    statusResult.setHttpExceptionErrorCode(HyprTestDataModel.getInstance().getHttpErrorCode(activity));
                    onFail(statusResult);
                    return;
                }
                // A V1 reply succeeds only with a valid inner payload; an invalid one falls
                // through to the checks below.
                if (baseJsonObject instanceof ServerOobVersionedDeviceWsAuthorizeUnlockRespV1) {
                    ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 response = (ServerOobVersionedDeviceWsAuthorizeUnlockRespV1) baseJsonObject;
                    if (response.getRespReq().isValid()) {
                        hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().setServerOobVersionedAuthorizeUnlockPayload(activity, response.getRespReq());
                        hyprUserAgentCallback.onSuccess(activity);
                        return;
                    }
                }
                // The V3 payload is stored before the profile and certificate steps, so it stays
                // saved even if a later step fails.
                if (baseJsonObject instanceof ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) {
                    ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 response = (ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) baseJsonObject;
                    if (response.getRespReq().isValid()) {
                        hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().setServerOobVersionedAuthorizeUnlockPayload(activity, response.getRespReq());
                        try {
                            // The app profile is re-read from the data model's current profile,
                            // not from the operation data; HyprExceptions here are caught further
                            // down and reported with their own status.
                            HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                            hyprAppProfile.setServerOobRpConfigOfflineAccessV3(activity, response.getRespReq().getServerOobRpConfigOfflineAccessV3());
                            hyprAppProfile.getCustomerConfigV2().setVdiEnabled(activity, hyprAppProfile.getDbId(), response.getRespReq().isVdiEnabled());
                            // The device is re-read after the reply; if it is gone the unlock
                            // fails with 114433.
                            HyprRemoteDevice curRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
                            if (curRemoteDevice == null) {
                                if (App.isShowRelease(activity, 66561L)) {
                                    Log.e(logTag, "getBaseJsonObjectCallback onSuccess deviceData null");
                                }
                                onCallbackFail(activity, hyprUserAgentCallback,
                                        new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                                1110,
                                                "getBaseJsonObjectCallback onSuccess deviceData null",
                                                114433,
                                                activity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_machine_empty),
                                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                return;
                            } else {
                                try {
                                    // True only for a non-empty type equal to QR; every other
                                    // value takes the device counter path below.
                                    boolean isQr = !TextUtils.isEmpty(unlockType) && unlockType.equals(HyprUnlockType.QR.name());
                                    // offline crypto helper bound to this operation
                                    Object[] offlineModeArgs = {WorkstationUnlockOperation.this};
                                    OfflineMode offlineMode = (OfflineMode) BaseOperation.invokeIndirect(offlineModeArgs, 181310478, -181310478, System.identityHashCode(WorkstationUnlockOperation.this));
                                    // Assumed non-null; each certificate branch first checks
                                    // isValid.
                                    ServerOobNewCert serverOobNewCert = response.getRespReq().getServerOobNewCert();
                                    // First branch: a valid certificate from the enrollment
                                    // service that passes isNewCertValid. The login certificate is
                                    // derived before any setter runs, so if the derivation throws,
                                    // the device's new-certificate fields stay unchanged.
                                    if (serverOobNewCert.isValid() && serverOobNewCert.isCertIsFromEnrollmentService()
                                            && isNewCertValid(activity, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth())) {
                                        Object[] loginCertArgs = {WorkstationUnlockOperation.this};
                                        String newLoginCert = ((OfflineMode) BaseOperation.invokeIndirect(loginCertArgs, 181310478, -181310478, System.identityHashCode(WorkstationUnlockOperation.this))).getLoginCertRegV3(activity, curRemoteDevice.getMachineUserName(), curRemoteDevice.getDeviceId(activity), serverOobNewCert.getLoginCert(), serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(), serverOobNewCert.getReEnrollCertEncCounter(), serverOobNewCert.getKeyAgreementPublicKey());
                                        curRemoteDevice.setNewSigningCert(activity, serverOobNewCert.getSigningCert());
                                        curRemoteDevice.setNewKeyAgreementPublicKey(activity, serverOobNewCert.getKeyAgreementPublicKey());
                                        curRemoteDevice.setNewLoginCert(activity, newLoginCert);
                                        curRemoteDevice.setNewCertExpirationDate(activity, serverOobNewCert.getLoginCertExpiryDate());
                                        curRemoteDevice.setNewCertSerialNumber(activity, serverOobNewCert.getLoginCertSerialNumber());
                                    } else if (serverOobNewCert.isValid() && getFeatureData().isFeatureEnabledByMachineProfileDbId(activity, curRemoteDevice.getDbId(), HyprFeatureData.HyprFeatureName.MOBILE_AUTO_CERT_RENEWAL, false)) {
                                        if (isNewCertValid(activity, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth())) {
                                            // A valid certificate marks the current event as a
                                            // reenrollment and is kept on the session data,
                                            // together with the response counter, instead of on
                                            // the device.
                                            HyprEvent curHyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().getCurHyprEvent();
                                            if (curHyprEvent != null) {
                                                curHyprEvent.setHyprEventType(activity, HyprEvent.HyprEventType.MobileCertificateReenrollment);
                                                curHyprEvent.setMessage(activity, "Mobile Certificate Reenrollment");
                                            }
                                            hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setServerOobNewCert(serverOobNewCert);
                                            hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setQrUnlockEncCounter(response.getRespReq().getEncCounter());
                                        } else {
                                            // An invalid certificate is only recorded as a failed
                                            // reenrollment event (114435). There is no return, so
                                            // the counter handling below still runs and the unlock
                                            // can still succeed.
                                            if (App.isShowRelease(activity, 66561L)) {
                                                Log.e(logTag, "getBaseJsonObjectCallback onSuccess ServerOobNewCert sent but login cert not valid. Falling back to existing cert since newCert was invalid.");
                                            }
                                            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                                    1110,
                                                    "getBaseJsonObjectCallback onSuccess ServerOobNewCert sent but login cert not valid. Falling back to existing cert since newCert was invalid.",
                                                    114435,
                                                    activity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_new_cert_invalid),
                                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                                            HyprSetup.getHyprDataModel(activity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(activity, HyprEvent.HyprEventType.MobileCertificateReenrollment, statusResult, false);
                                        }
                                    }

                                    // QR with a non-empty counter stores it on the session only.
                                    // Otherwise the device counter moves only forward. A counter
                                    // that is not larger passes only when the device holds a
                                    // non-empty new login certificate. Example: non-QR, counter
                                    // not larger, empty new login certificate, so the unlock fails
                                    // with 114431.
                                    if (isQr && !TextUtils.isEmpty(response.getRespReq().getEncCounter())) {
                                        hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setQrUnlockEncCounter(response.getRespReq().getEncCounter());
                                    } else if (offlineMode.isNewCounterLargerThanExisting(response.getRespReq().getEncCounter(), curRemoteDevice.getEncCounter())) {
                                        curRemoteDevice.setEncCounter(activity, response.getRespReq().getEncCounter());
                                    } else if (curRemoteDevice.getNewLoginCert().isEmpty()) {
                                        if (App.isShowRelease(activity, 66561L)) {
                                            Log.e(logTag, "getBaseJsonObjectCallback onSuccess encCounter failure");
                                        }
                                        onCallbackFail(activity, hyprUserAgentCallback,
                                                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                                        1110,
                                                        "getBaseJsonObjectCallback onSuccess encCounter failure",
                                                        114431,
                                                        activity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_counter_error),
                                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                        return;
                                    }
                                } catch (Exception exception) {
                                    final String errorMessage = "getBaseJsonObjectCallback onSuccess encCounter exception: " + exception.toString();
                                    if (App.isShowRelease(activity, 66561L)) {
                                        Log.e(logTag, errorMessage);
                                    }
                                    onCallbackFail(activity, hyprUserAgentCallback,
                                            new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                                    1110, errorMessage,
                                                    114432,
                                                    activity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_offline_exception),
                                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                    return;
                                }
                            }
                        } catch (HyprException hyprException) {
                            final String errorMessage = "getBaseJsonObjectCallback hyprException:" + hyprException.toString();
                            if (App.isShowRelease(activity, 66561L)) {
                                Log.e(logTag, errorMessage);
                            }
                            onCallbackFail(activity, hyprUserAgentCallback, hyprException.getStatusResult());
                            return;
                        }
                        // Reached only when every V3 step above completed without returning early.
                        hyprUserAgentCallback.onSuccess(activity);
                        return;
                    }
                }
                // Reached for any other response type, for a V1 or V3 reply with an invalid
                // payload, and for null, which no instanceof check matches.
                final String errorMessage = "getBaseJsonObjectCallback onSuccess not ServerOobDeviceSetupResponse instance:" + baseJsonObject;
                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(logTag, errorMessage);
                }
                onCallbackFail(activity, hyprUserAgentCallback, new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1110, errorMessage,
                        114434,
                        activity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            @Override
            public final void onFail(HyprStatusResult statusResult) {
                // Forwards this operation, the activity, the operation data, the user-agent
                // callback, the status and the chosen version as one argument array, with the
                // version also passed as the last argument.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Unlock Response From Server", "");
                // shared failure handling for this operation and negotiated version
                Object[] failArgs = {WorkstationUnlockOperation.this, activity, hyprUafOperationData, hyprUserAgentCallback, statusResult, finalResponseVersion};
                BaseOperation.invokeIndirect(failArgs, 969019410, -969019407, finalResponseVersion);
            }
        };
    }

    /**
     * A null or empty session id throws 1305/114430. Versions below 4 build a V1 body and 4 or
     * above build a V4 body that also carries the unlock type; either way the version is set
     * before conversion to Gson. Example: version 2 gives a V1 body stamped with version 2.
     */
    private JsonObject buildInitialRequest(Context context, String sessionId, String unlockType, int finalResponseVersion)
            throws HyprException, JSONException {
        if (TextUtils.isEmpty(sessionId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid sessionId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest invalid sessionId",
                    114430, context.getString(R.string.hypr_error_display_op_ws_unlock_sessionid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (finalResponseVersion < 4) {
            ServerOobVersionedDeviceWsAuthorizeUnlockV1 request = new ServerOobVersionedDeviceWsAuthorizeUnlockV1(sessionId);
            request.setVersion(finalResponseVersion);
            return request.getGsonObject();
        } else {
            ServerOobVersionedDeviceWsAuthorizeUnlockV4 request = new ServerOobVersionedDeviceWsAuthorizeUnlockV4(sessionId, unlockType);
            request.setVersion(finalResponseVersion);
            return request.getGsonObject();
        }
    }
}
