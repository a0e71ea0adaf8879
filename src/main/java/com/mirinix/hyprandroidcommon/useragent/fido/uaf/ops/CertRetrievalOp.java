/*
 * Retrieves a login certificate for a paired remote workstation. start builds a request from the
 * device id, the relying-party app id and the workstation's machine user name and id, sends it to
 * the profile's cert retrieval endpoint, and handles the reply in a callback. The reply callback
 * either adopts an existing workstation setup's rpAppId, or validates and stores the returned cert
 * on the device. Either way it runs a confirm operation carrying a display code, and a wrapping
 * callback turns that code into success, success plus web registration, or failure with the
 * device's retrieval info reset.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

public final class CertRetrievalOp extends BaseForegroundOp {
    // Sequence counters stepped on each call; they carry no operation data.
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static final long serialVersionUID = 42L;

    /**
     * The workstation this operation retrieves a cert for. It supplies the machine user name and
     * machine id for the request and receives the stored cert fields on success.
     */
    private final HyprRemoteDevice remoteDevice;

    // Routes by its key arguments either to the async flag or to the workstation setup lookup.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~i3;
        if (i * -665 + i2 * 334 + i4 * -333 + (~(i4 | i5) | ~(i2 | i3)) * 333 + (~(i2 | i5) | ~(i3 | i4)) * 333 != 1) {
            CertRetrievalOp certRetrievalOp = (CertRetrievalOp) objArr[0];
            flowCounter = (flowState + 111) % 128;
            flowState = (flowCounter + 49) % 128;
            return Boolean.TRUE;
        }
        return checkWorkstationSetup(objArr);
    }

    public CertRetrievalOp(HyprRemoteDevice hyprRemoteDevice) {
        this.remoteDevice = hyprRemoteDevice;
    }

    public final HyprRemoteDevice getHyprRemoteDeviceWeb() {
        HyprRemoteDevice hyprRemoteDevice = this.remoteDevice;
        flowState = (flowCounter + 89) % 128;
        return hyprRemoteDevice;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        flowCounter = (flowState + 119) % 128;
        BaseOp.Operation operation = BaseOp.Operation.CertRetrievalOp;
        flowCounter = (flowState + 103) % 128;
        return operation;
    }

    @Override
    final String getClassName() {
        flowState = (flowCounter + 3) % 128;
        String simpleName = getClass().getSimpleName();
        flowState = (flowCounter + 57) % 128;
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // The tag is a fixed prefix followed by the simple class name, so subclasses or renames
        // change the tag.
        StringBuilder sb = new StringBuilder("HYPR_CM_");
        sb.append(getClassName());
        String logTag = sb.toString();
        flowState = (flowCounter + 81) % 128;
        return logTag;
    }

    @Override
    final boolean isSupportTokenHeader() {
        flowState = (flowCounter + 83) % 128;
        flowCounter = ((flowState + 77) + 16) % 128;
        return true;
    }

    @Override
    final boolean isAsync() {
        // The flag comes from the same dispatch call that start makes twice. That call keeps the
        // value the server API is built with consistent with the value the request is sent with.
        return ((Boolean) dispatch(new Object[]{this}, -1140730663, 1140730663, System.identityHashCode(this))).booleanValue();
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // The URL joins the base domain and the cert retrieval endpoint with a single slash, so a
        // base "B" and endpoint "E" give "B/E". It is rebuilt in the reply callback for logging
        // with the same inputs.
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        StringBuilder sb = new StringBuilder();
        sb.append(uafFidoData.getBaseDomainUrl(context));
        sb.append("/");
        sb.append(uafFidoData.getApiEndpoints().getCertRetrievalEndpoint());
        String endpointUrl = sb.toString();
        flowCounter = (flowState + 107) % 128;
        return endpointUrl;
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        flowState = (flowCounter + 59) % 128;
        // The OOB version is read once and shared by the reply callback, for its failure handling,
        // and by the server API builder, so both see the same value.
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        HyprRPA.HyprRPACallback createRpaCallback = createRpaCallback(hyprBaseActivity, getHyprUA(), hyprUAData, hyprUACallback, hyprAppProfile, getHyprRemoteDeviceWeb(), oobVersionFromOobSetup);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprUafFidoData hyprUafFidoData = uafFidoData;
        // buildCertRetrievalReq runs while the arguments are evaluated. If any of the four
        // identity fields is empty, it throws before sendRequest is reached, so no request goes
        // out.
        Observable<CertRetrievalResp> certRetrieval = getServerApi(hyprBaseActivity, hyprUAData, hyprUafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, ((Boolean) dispatch(new Object[]{this}, -1140730663, 1140730663, System.identityHashCode(this))).booleanValue(), getServerApiOptions(hyprBaseActivity, hyprAppProfile)).certRetrieval(endpointUrl, buildCertRetrievalReq(hyprBaseActivity, endpointUrl, getDeviceId(hyprBaseActivity), hyprAppProfile.getUafFidoData().getRpAppId(), getHyprRemoteDeviceWeb().getMachineUserName(), getHyprRemoteDeviceWeb().getMachineId()));
        // The response observable, reply callback and async flag are handed to the relying-party
        // adapter. The result comes back later through onSuccess or onFail of the callback built
        // above.
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), certRetrieval, createRpaCallback, (Boolean) dispatch(new Object[]{this}, -1140730663, 1140730663, System.identityHashCode(this)), getOperation());
        flowCounter = (flowState + 97) % 128;
    }

    /**
     * The parameters are copied into finals so the anonymous callback can capture them. The int is
     * the OOB version, passed on only to the failure handler.
     */
    private HyprRPA.HyprRPACallback createRpaCallback(HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile, HyprRemoteDevice hyprRemoteDevice, int i) {
        final HyprUA hyprUA2 = hyprUA;
        final HyprBaseActivity hyprBaseActivity2 = hyprBaseActivity;
        final HyprAppProfile hyprAppProfile2 = hyprAppProfile;
        final HyprRemoteDevice hyprRemoteDevice2 = hyprRemoteDevice;
        final HyprUA.HyprUACallback hyprUACallback2 = hyprUACallback;
        final HyprUA.HyprUAData hyprUAData2 = hyprUAData;
        final int i2 = i;
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {
            private static int callbackCounter = 1;
            private static int callbackState = 0;

            @Override
            public void onSuccess(Object obj) {
                CertRetrievalOp certRetrievalOp = CertRetrievalOp.this;
                BaseOp.dispatchCall(new Object[]{certRetrievalOp, hyprBaseActivity2}, 38612462, -38612460, System.identityHashCode(certRetrievalOp));
                // Each branch below ends by running a confirm operation whose display code is also
                // given to wrapConfirmCallback. The outcome reaches the caller only through that
                // wrapper. The codes used are 0 for a stored cert, 114635 for an adopted setup,
                // 114631 for a wrong reply type, 114632 for a rejected cert and 114633 for an
                // unexpected exception.
                if (obj instanceof CertRetrievalResp) {
                    try {
                        CertRetrievalResp certRetrievalResp = (CertRetrievalResp) obj;
                        try {
                            // If building the URL fails, only this log line is skipped, and
                            // processing of the reply continues.
                            String endpointUrl = CertRetrievalOp.this.getEndpointUrl(hyprBaseActivity2, hyprAppProfile2);
                            CertRetrievalOp.this.logMessage(hyprBaseActivity2, 16L, CertRetrievalOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + certRetrievalResp.getJsonObjectStringNoEx(), 2049L, null);
                        } catch (HyprException unused) {
                        }
                        // An already set up workstation only takes over the rpAppId, unless a pending cert pull is forced.
                        if (CertRetrievalOp.hasWorkstationSetup(hyprBaseActivity2, hyprAppProfile2, certRetrievalResp.getRpAppIdWS())) {
                            callbackState = (callbackCounter + 7) % 128;
                            if (!hyprRemoteDevice2.isForcePullPendingCert()) {
                                // Every remote device of the current user profile gets the
                                // returned rpAppId, not just the device this operation was started
                                // for.
                                for (HyprRemoteDevice hyprRemoteDevice : hyprAppProfile2.getCurUserProfile().getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                                    callbackCounter = (callbackState + 31) % 128;
                                    hyprRemoteDevice.setRpAppIdWs(hyprBaseActivity2, certRetrievalResp.getRpAppIdWS());
                                }
                                hyprUA2.performOperation(hyprBaseActivity2, CertRetrievalOp.this.wrapConfirmCallback(hyprUACallback2, hyprAppProfile2, hyprRemoteDevice2, 0, ""), new CertRetrievalConfirmOp(114635, hyprRemoteDevice2), hyprAppProfile2);
                                return;
                            }
                        }
                        // Only when the cert material validates are the serial number, rpAppId,
                        // machine user name and default auth action written to this device. The
                        // confirm then carries code 0, which the wrapper treats as a fresh
                        // registration.
                        if (CertRetrievalOp.this.isProcessedLoginCert(hyprBaseActivity2, hyprRemoteDevice2, certRetrievalResp.getMachineUserNameWS(), certRetrievalResp.getLoginCert(), certRetrievalResp.getLoginCertAuth(), certRetrievalResp.getIvLoginCert(), certRetrievalResp.getEncCounter(), certRetrievalResp.getIssuerKeyAgreementPublicKey(), certRetrievalResp.getIssuerKeyAgreementPublicKeyAuth(), certRetrievalResp.getSigningCert())) {
                            hyprRemoteDevice2.setCertSerialNumber(hyprBaseActivity2, certRetrievalResp.getLoginCertSerialNumber());
                            hyprRemoteDevice2.setRpAppIdWs(hyprBaseActivity2, certRetrievalResp.getRpAppIdWS());
                            hyprRemoteDevice2.setMachineUserNameWs(hyprBaseActivity2, certRetrievalResp.getMachineUserNameWS());
                            hyprRemoteDevice2.setDefaultAuthWsAction(hyprBaseActivity2, certRetrievalResp.getWsAuthAction());
                            hyprUA2.performOperation(hyprBaseActivity2, CertRetrievalOp.this.wrapConfirmCallback(hyprUACallback2, hyprAppProfile2, hyprRemoteDevice2, 0, ""), new CertRetrievalConfirmOp(0, hyprRemoteDevice2), hyprAppProfile2);
                            return;
                        }
                        CertRetrievalOp.this.logMessage(hyprBaseActivity2, 1L, "getHyprRPACallback onSuccess CertRetrievalResp isProcessedLoginCert failed", 67585L, null);
                        hyprUA2.performOperation(hyprBaseActivity2, CertRetrievalOp.this.wrapConfirmCallback(hyprUACallback2, hyprAppProfile2, hyprRemoteDevice2, 114632, hyprBaseActivity2.getString(R.string.hypr_error_display_op_certretrieval_callback_resp_cert_invalid)), new CertRetrievalConfirmOp(114632, hyprRemoteDevice2), hyprAppProfile2);
                    } catch (HyprException e) {
                        CertRetrievalOp.this.logMessage(hyprBaseActivity2, 1L, "getHyprRPACallback onSuccess CertRetrievalResp isProcessedLoginCert failed exception: " + e, 67585L, e);
                        // A HyprException keeps its own display code and text, so the caller sees
                        // the specific cause and not a generic code.
                        HyprUA.HyprUACallback wrapConfirmCallback = CertRetrievalOp.this.wrapConfirmCallback(hyprUACallback2, hyprAppProfile2, hyprRemoteDevice2, e.getStatusResult().getDisplayCode(), e.getStatusResult().getDisplayText());
                        int displayCode = e.getStatusResult().getDisplayCode();
                        hyprUA2.performOperation(hyprBaseActivity2, wrapConfirmCallback, new CertRetrievalConfirmOp(displayCode, hyprRemoteDevice2), hyprAppProfile2);
                    } catch (Exception e2) {
                        CertRetrievalOp.this.logMessage(hyprBaseActivity2, 1L, "getHyprRPACallback onSuccess CertRetrievalResp isProcessedLoginCert failed exception: " + e2, 67585L, e2);
                        HyprUA.HyprUACallback wrapConfirmCallback2 = CertRetrievalOp.this.wrapConfirmCallback(hyprUACallback2, hyprAppProfile2, hyprRemoteDevice2, 114633, hyprBaseActivity2.getString(R.string.hypr_error_display_op_certretrieval_callback_resp_cert_excpeption));
                        hyprUA2.performOperation(hyprBaseActivity2, wrapConfirmCallback2, new CertRetrievalConfirmOp(114633, hyprRemoteDevice2), hyprAppProfile2);
                    }
                } else {
                    CertRetrievalOp.this.logMessage(hyprBaseActivity2, 1L, "getHyprRPACallback onSuccess not CertRetrievalResp instance: " + obj, 67585L, null);
                    hyprUA2.performOperation(hyprBaseActivity2, CertRetrievalOp.this.wrapConfirmCallback(hyprUACallback2, hyprAppProfile2, hyprRemoteDevice2, 114631, hyprBaseActivity2.getString(R.string.hypr_error_display_op_certretrieval_callback_resp_invalid)), new CertRetrievalConfirmOp(114631, hyprRemoteDevice2), hyprAppProfile2);
                }
            }

            @Override
            public void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                int i = callbackState + 29;
                callbackCounter = i % 128;
                if (i % 2 == 0) {
                    CertRetrievalOp.this.handleRequestFail(hyprBaseActivity2, hyprUAData2, hyprUACallback2, hyprAppProfile2, hyprStatusResult, i2, obj);
                    return;
                }
                CertRetrievalOp.this.handleRequestFail(hyprBaseActivity2, hyprUAData2, hyprUACallback2, hyprAppProfile2, hyprStatusResult, i2, obj);
            }
        };
        flowCounter = (flowState + 47) % 128;
        return rpaCallback;
    }

    /**
     * Looks up by the profile's base domain URL and the given rpAppId. A HyprException while
     * reading app data or the URL is swallowed and reported as not set up.
     */
    private static Object checkWorkstationSetup(Object[] objArr) {
        Context context = (Context) objArr[0];
        HyprAppProfile hyprAppProfile = (HyprAppProfile) objArr[1];
        String str = (String) objArr[2];
        boolean isSetup = false;
        flowState = (flowCounter + 65) % 128;
        try {
            isSetup = getAppData(context).getAppProfiles().hasWorkstationSetupByUrlAndRpAppId(hyprAppProfile.getUafFidoData().getBaseDomainUrl(context), str);
            flowState = (flowCounter + 123) % 128;
        } catch (HyprException unused) {
        }
        return Boolean.valueOf(isSetup);
    }

    /**
     * Finds the user profile owning the device by its db id and adds a web registration entry only
     * if one is needed. On a HyprException it logs and returns, and the caller still reports
     * success.
     */
    final void addCertRetrievedWebReg(HyprBaseActivity hyprBaseActivity, HyprAppProfile hyprAppProfile, HyprRemoteDevice hyprRemoteDevice) {
        flowState = (flowCounter + 71) % 128;
        try {
            hyprAppProfile.getUserProfileByMachineProfileDbId(hyprRemoteDevice.getDbId()).getRemoteDeviceDatas().addCertRetrievedWebRegWsIfNeeded(hyprBaseActivity, hyprRemoteDevice);
        } catch (HyprException e) {
            logMessage(hyprBaseActivity, 1L, "createNewVdiMachineProfile hyprException: " + e, 67585L, e);
            return;
        }
        flowState = (flowCounter + 29) % 128;
    }

    /**
     * The int and string are the outcome of the reply callback. A code of 0 or 114635 with empty
     * text counts as a clean result, and anything else forces failure whatever the confirm
     * operation reports.
     */
    final HyprUA.HyprUACallback wrapConfirmCallback(HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile, HyprRemoteDevice hyprRemoteDevice, int i, String str) {
        final HyprRemoteDevice hyprRemoteDevice2 = hyprRemoteDevice;
        final HyprUA.HyprUACallback hyprUACallback2 = hyprUACallback;
        final HyprAppProfile hyprAppProfile2 = hyprAppProfile;
        final int i2 = i;
        final String str2 = str;
        HyprUA.HyprUACallback confirmCallback = new HyprUA.HyprUACallback() {
            private static int confirmCounter = 1;
            private static int confirmState;

            @Override
            public void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                    CertRetrievalOp.this.getLogTag();
                }
                // An adopted workstation setup succeeds without adding a web registration entry,
                // because no new cert was stored for this device.
                if (i2 == 114635 && TextUtils.isEmpty(str2)) {
                    int i = confirmState + 53;
                    confirmCounter = i % 128;
                    if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                        CertRetrievalOp.this.getLogTag();
                        confirmState = (confirmCounter + 101) % 128;
                    }
                    hyprUACallback2.onSuccess(hyprBaseActivity, hyprStatusResult);
                } else if (i2 == 0 && TextUtils.isEmpty(str2)) {
                    if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                        CertRetrievalOp.this.getLogTag();
                    }
                    CertRetrievalOp.this.addCertRetrievedWebReg(hyprBaseActivity, hyprAppProfile2, hyprRemoteDevice2);
                    hyprUACallback2.onSuccess(hyprBaseActivity, hyprStatusResult);
                } else {
                    if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                        CertRetrievalOp.this.getLogTag();
                    }
                    hyprRemoteDevice2.resetCertRetrieveInfo(hyprBaseActivity);
                    hyprStatusResult.setDisplayCode(i2);
                    hyprStatusResult.setDisplayText(str2);
                    hyprUACallback2.onFail(hyprBaseActivity, hyprStatusResult);
                }
            }

            @Override
            public void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                confirmState = (confirmCounter + 17) % 128;
                if (App.isShowDebug(hyprBaseActivity, 67586L)) {
                    Log.e(CertRetrievalOp.this.getLogTag(), "getCertRetrievalConfirmCallback onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                    confirmCounter = (confirmState + 125) % 128;
                }
                // Retrieval info is cleared on every confirm failure, before deciding which status
                // to report.
                hyprRemoteDevice2.resetCertRetrieveInfo(hyprBaseActivity);
                // With code 0 and empty text there is no earlier error, so the confirm operation's
                // own status is passed through. Otherwise, including 114635, the captured code and
                // text replace it.
                if (i2 == 0 && TextUtils.isEmpty(str2)) {
                    confirmCounter = (confirmState + 5) % 128;
                    hyprUACallback2.onFail(hyprBaseActivity, hyprStatusResult);
                    return;
                }
                hyprStatusResult.setDisplayCode(i2);
                hyprStatusResult.setDisplayText(str2);
                hyprUACallback2.onFail(hyprBaseActivity, hyprStatusResult);
            }
        };
        flowCounter = (flowState + 5) % 128;
        return confirmCallback;
    }

    private JsonObject buildCertRetrievalReq(Context context, String endpointUrl, String deviceId, String rpAppId, String machineUserName, String machineId) throws HyprException, JSONException {
        flowState = (flowCounter + 39) % 128;
        // All four fields must be non-empty. The nested checks fall through to the same throw, so
        // a single empty field, such as the machine id, yields status 1305 with display code
        // 114630.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(rpAppId)) {
            flowState = (flowCounter + 85) % 128;
            if (!TextUtils.isEmpty(machineUserName)) {
                flowState = (flowCounter + 73) % 128;
                if (!TextUtils.isEmpty(machineId)) {
                    BaseJsonObject certRetrievalReq = new CertRetrievalReq(deviceId, rpAppId, machineUserName, machineId);
                    logMessage(context, 16L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + certRetrievalReq.getJsonObjectStringNoEx(), 2049L, null);
                    // The request is logged with its endpoint before being returned as a Gson
                    // object for the server API call.
                    return certRetrievalReq.getGsonObject();
                }
            }
        }
        String message = "getJsonObject invalid empty field deviceId: " + deviceId + " rpAppId: " + rpAppId + " machineUserName: " + machineUserName;
        logMessage(context, 1L, message, 67585L, null);
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, message, 114630, context.getString(R.string.hypr_error_display_op_certretrieval_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    static boolean hasWorkstationSetup(Context context, HyprAppProfile hyprAppProfile, String str) {
        // The current time is passed as the third key argument. The Context, profile and rpAppId
        // travel in the array, and the boxed result is unwrapped here.
        return ((Boolean) dispatch(new Object[]{context, hyprAppProfile, str}, -732423533, 732423534, (int) System.currentTimeMillis())).booleanValue();
    }
}
