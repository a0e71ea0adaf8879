/*
 * Registers the phone as the current remote device with the relying party and stores what the
 * server sends back. initiateOperation checks its inputs, collects the session id, HMAC keys and
 * device identity, and for version 3 or higher also a key agreement public key. buildRequest turns
 * these into a V2 or V3 JSON payload, and the relying party adapter posts it to the versioned
 * device registration endpoint. The callback from createCallback runs when the reply arrives. On
 * success it caches certificates, key agreement data and offline tokens on the current remote
 * device, then calls acb.onSuccess. On a failed call or a rejected reply it hard-resets the
 * current remote device and reports an error status.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Epk;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobDevice;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobDeviceV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsV3;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEventMetadataCertExpiry;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class OobRpDeviceRegistrationOperationV2 extends BaseOperation {
    /**
     * Built from the runtime class name, so it stays the same whatever instance logs; the callback
     * reads it through logTagOf because it logs under this operation's tag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    public static boolean TODO_CHANGE_JSON_NOT_CORRECT = true;
    private static int flowCounter = 1;
    private static int flowState;
    private static final long serialVersionUID = 42L;

    // Reads the log tag of the given operation for use inside the response callback.
    static String logTagOf(OobRpDeviceRegistrationOperationV2 operation) {
        int state = flowState = (flowCounter + 109) % 128;
        String tag = operation.logTag;
        int next = state + 41;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 24 / 0;
        }
        return tag;
    }

    /**
     * OOBv2: builds the device registration payload from the cached session and remote device
     * and sends it to the relying party device registration endpoint.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity act, final HyprUafOperationData operationData, final HyprUserAgentCallback acb) throws HyprException, JSONException {
        // Both the relying party adapter and the FIDO data are required; if either is null the
        // operation stops with a CONTACT_SUPPORT error before anything is sent.
        final BaseFidoRelyingPartyAdapter rpAdapter = getRelyingParty();
        final HyprUafFidoData ufData = operationData.getFidoData();
        if (rpAdapter == null || ufData == null) {
            if (App.isShowRelease(act, 66561L)) {
                int i = flowState + 65;
                flowCounter = i % 128;
                Log.e(logTag, "initiateOperation relying party or fidoData null");
                if (i % 2 == 0) {
                    throw null;
                }
            }
            // Logging is gated by App.isShowRelease, but the exception is thrown whether or not
            // the message was logged.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", 114300, act.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        //build outgoing payload with data cached in HyprUserData
        String rpOobDevRegEndPt = ufData.getBaseDomainUrl(act) + "/"
                + ufData.getApiEndpoints().getOobVersionedDeviceRegisterEndpoint();

        // The device to register comes from operationData's user data; a null device aborts with
        // its own error code, so the two precondition failures can be told apart.
        HyprRemoteDevice curRemoteDevice = operationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice == null) {
            flowCounter = (flowState + 59) % 128;
            if (App.isShowRelease(act, 66561L)) {
                Log.e(logTag, "initiateOperation deviceData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation deviceData null", 114303, act.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // An empty session id is not rejected here; buildRequest rejects it later.
        String jsonSess = operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        // Both HMAC keys come from the remote device and must be non-empty, otherwise buildRequest
        // throws.
        String hmacDeviceKey = curRemoteDevice.generateHmacDeviceKey();
        String hmacAuthKey = curRemoteDevice.generateHmacAuthenticationKey();
        //devicename must not be empty for parsing purpose
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        // The device id is passed in buildRequest's manufacturerModel slot, so it becomes the
        // fourth field given to ServerOobDevice or ServerOobDeviceV3.
        String deviceId = new HyprAppProperties(act).getDeviceId();
        // Same text as deviceName, for example manufacturer "Maker" and model "M1" give "Maker
        // M1"; buildRequest requires both to be non-empty.
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        // Stays empty below version 3, where the V2 payload has no field for it.
        String mobileKeyAgreementPublicKey = "";

        App.isShowDebug(act, 1026L);

        // The negotiated version decides three things: whether a key agreement key is fetched,
        // which payload class buildRequest builds, and which adapter method sends it.
        int version = HyprSetup.getHyprDataModel(act).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(act);
        if (App.isShowDebug(act, 1026L)) {
            HyprSetup.getHyprDataModel(act).getAppProfiles().getCurAppProfile().getServerOobRpConfigOfflineAccessV3().isEnabled();
        }

        // Only version 3 or higher needs the phone's key agreement public key, which goes into the
        // ServerOobDeviceV3 payload.
        if (version >= 3) {
            mobileKeyAgreementPublicKey = getKeyAgreementHelper().getMobileKeyAgreementPublicKey(act);
            flowState = (flowCounter + 89) % 128;
        }

        // The callback is built before the request and captures the version, so onFail can pass it
        // on later.
        BaseJsonObjectCallback bjoCallback = createCallback(act, operationData, acb, version);
        //send json to Relying Party
        JsonObject jsonObject = buildRequest(act, jsonSess, hmacDeviceKey, hmacAuthKey, deviceName, deviceId, deviceModel, mobileKeyAgreementPublicKey, version);

        // This REQ_TO_SERVER stamp pairs with the REQ_FROM_SERVER stamp that both onFail and
        // onSuccess record.
        HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Rp Device Registration Req To Server", "");

        // Version 2 and version 3 or higher go to different adapter methods but share the same
        // endpoint URL. A version below 2 is rejected only here, after the callback and a V2
        // payload have been built and the timestamp has been recorded.
        if(version == 2) {
            rpAdapter.sendOobDeviceRegistrationV2(act, bjoCallback, jsonObject, rpOobDevRegEndPt);
        } else if(version >= 3){
            rpAdapter.sendOobDeviceRegistrationV3(act, bjoCallback, jsonObject, rpOobDevRegEndPt);
        } else {
            String msg = "initiateOperation invalid version: " + version;
            if(App.isShowRelease(act, 66561L)){
                Log.e(logTag, msg);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, msg, 114302,
                    act.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Returns the adapter callback for this request. It holds the activity, operation data, user
     * agent callback and negotiated version, and its outcome reaches the caller either through
     * acb.onSuccess or through this operation's onCallbackFail.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity act, final HyprUafOperationData operationData, final HyprUserAgentCallback acb, final int negotiatedRpVersion) {
        BaseJsonObjectCallback bjoCallback = new BaseJsonObjectCallback() {
            private static int callbackState;
            private static int callbackCounter = 1;

            // Resets the current remote device and reports an invalid registration response.
            private void reportFailure(String msg, HyprStatusResult slHyprStatusResult) {
                callbackCounter = (callbackState + 55) % 128;
                try {
                    // A failed hard reset is only logged, so the error report below is still
                    // delivered.
                    operationData.getHyprUserData().getRemoteDeviceDatas().hardResetCurRemoteDevice(act);
                } catch (HyprException hyprException) {
                    if (App.isShowRelease(act, 66561L)) {
                        Log.e(logTagOf(OobRpDeviceRegistrationOperationV2.this), "initiateOperation onFail from onSuccess hardReset", hyprException);
                    }
                }
                // The wrapping status always uses code 1109 and the invalid-response display text.
                // The more specific cause, if any, is attached below as the lower-level result,
                // which may be null.
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1109, msg, 114361,
                        act.getString(R.string.hypr_error_display_op_dev_reg_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                hyprStatusResult.setLowerLevelHyprStatusResult(slHyprStatusResult);
                OobRpDeviceRegistrationOperationV2.this.onCallbackFail(act, acb, hyprStatusResult);
                int i = callbackCounter + 55;
                callbackState = i % 128;
                if (i % 2 != 0) {
                    int unused = 89 / 0;
                }
            }

            @Override
            public final void onFail(HyprStatusResult hyprStatusResult) {
                int i = callbackCounter + 99;
                callbackState = i % 128;
                HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTagOf(OobRpDeviceRegistrationOperationV2.this), "Rp Device Registration Response From Server", "");
                try {
                    // As in reportFailure, a failed reset is only logged and does not stop the
                    // hand-off below.
                    operationData.getHyprUserData().getRemoteDeviceDatas().hardResetCurRemoteDevice(act);
                    if (i % 2 != 0) {
                        throw null;
                    }
                } catch (HyprException e) {
                    if (App.isShowRelease(act, 66561L)) {
                        Log.e(logTagOf(OobRpDeviceRegistrationOperationV2.this), "initiateOperation onFail exception", e);
                        callbackCounter = (callbackState + 109) % 128;
                    }
                }

                // Passes this operation, the activity, operation data, user agent callback, the
                // failure status and the negotiated version to BaseOperation.dispatch.
                BaseOperation.dispatch(new Object[]{OobRpDeviceRegistrationOperationV2.this, act, operationData, acb, hyprStatusResult, negotiatedRpVersion}, 969019410, -969019407, negotiatedRpVersion);
            }

            /**
             * OOBv2: JSON data received from the RP device registration endpoint; caches it to the current HyprRemoteDevice.
             */
            @Override
            public final void onSuccess(final BaseJsonObject baseJsonObject) {
                // Stamped first, so the response time is recorded even when the reply is rejected
                // below.
                HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTagOf(OobRpDeviceRegistrationOperationV2.this), "Rp Device Registration Response From Server", "");
                HyprRemoteDevice curRemoteDevice;
                try {
                    // The device is looked up again through HyprSetup's data model, from the
                    // current user of the current app profile, not from the instance read in
                    // initiateOperation; everything cached below goes onto this instance.
                    curRemoteDevice = HyprSetup.getHyprDataModel(act).getAppProfiles().getCurUserData().getRemoteDeviceDatas().getCurRemoteDevice();
                } catch (HyprException hyprException) {
                    reportFailure("initiateOperation onSuccess remoteDevice null from hyprException", hyprException.getStatusResult());
                    return;
                }
                // With no current device there is nothing to cache on, so the reply is rejected.
                if (curRemoteDevice == null) {
                    int i = callbackCounter + 115;
                    callbackState = i % 128;
                    reportFailure("initiateOperation onSuccess remoteDevice null", null);
                    if (i % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return;
                }
                // A V3 reply passes this check too, since the V3 branch below requires the object
                // to be both a V2 and a V3 response.
                if (!(baseJsonObject instanceof ServerOobVersionedDeviceRegistrationsResponseV2)) {
                    reportFailure("initiateOperation onSuccess not ServerOobVersionedDeviceRegistrationsResponseV2 instance:" + baseJsonObject, null);
                    callbackState = (callbackCounter + 119) % 128;
                    return;
                }
                int i = callbackCounter + 113;
                callbackState = i % 128;
                // A reply of the right type is still rejected if its server status is not valid.
                boolean statusValid = ((ServerOobVersionedDeviceRegistrationsResponseV2) baseJsonObject).getServerOobStatus().isValid();
                if (i % 2 != 0) {
                    int unused = 59 / 0;
                }
                if (!statusValid) {
                    reportFailure("initiateOperation onSuccess not ServerOobVersionedDeviceRegistrationsResponseV2 instance:" + baseJsonObject, null);
                    callbackState = (callbackCounter + 119) % 128;
                    return;
                }
                if (App.isShowDebug(act, 1026L)) {
                    logTagOf(OobRpDeviceRegistrationOperationV2.this);
                    callbackCounter = (callbackState + 107) % 128;
                }

                // From here on, any HyprException or other exception is caught at the end of this
                // method and turned into reportFailure.
                ServerOobVersionedDeviceRegistrationsResponseV2 responseV2 = ((ServerOobVersionedDeviceRegistrationsResponseV2) baseJsonObject);

                try {
                    // The workstation branch caches login and key data. The web registration
                    // branch may link a workstation entry. Any other app type goes straight to the
                    // soft reset and success.
                    HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(act).getAppProfiles().getCurAppProfile();
                    HyprUserData curUserProfile = curAppProfile.getCurUserProfile();
                    //cache all info from rp
                    if (HyprRpAppType.isWorkstation(curAppProfile.getHyprRpAppType())) {
                        //mobile_wks
                        if (App.isShowDebug(act, 1026L)) {
                            logTagOf(OobRpDeviceRegistrationOperationV2.this);
                            responseV2.getLoginCert();
                        }

                        ServerOobRpConfigV2 customerConfigV2 = curAppProfile.getCustomerConfigV2();
                        if (App.isShowDebug(act, 1026L)) {
                            logTagOf(OobRpDeviceRegistrationOperationV2.this);
                            customerConfigV2.isWorkstationLoginEnabled();
                        }
                        // FIDO2 auth controls two things: whether the certificate expiry event is
                        // recorded in the V3 path, and whether the V2 path stores a login
                        // certificate at all.
                        final boolean isFIDO2Auth = curAppProfile.isFeatureEnabledFido2Auth(act);
                        // The V3 path needs both a V3 reply and workstation login enabled.
                        // Otherwise the V2 path runs, and only when FIDO2 is off and workstation
                        // login is on; in every other case nothing is cached here.
                        if (baseJsonObject instanceof ServerOobVersionedDeviceRegistrationsResponseV3 && customerConfigV2.isWorkstationLoginEnabled()) {
                            ServerOobVersionedDeviceRegistrationsResponseV3 serverOobVersionedDeviceRegistrationsResponseV3 = (ServerOobVersionedDeviceRegistrationsResponseV3) responseV2;

                            //v3 - transfer login certs to epk
                            if (!serverOobVersionedDeviceRegistrationsResponseV3.getEpk().getCredentialId().isEmpty()) {
                                serverOobVersionedDeviceRegistrationsResponseV3.getEpk().setPasskey(serverOobVersionedDeviceRegistrationsResponseV3.getLoginCert());
                                serverOobVersionedDeviceRegistrationsResponseV3.setLoginCert("");
                            }

                            // Read after the transfer above, so it reflects whether a login
                            // certificate is still left to check.
                            boolean isCertEmpty = TextUtils.isEmpty(serverOobVersionedDeviceRegistrationsResponseV3.getLoginCert());
                            if (App.isShowDebug(act, 1026L)) {
                                logTagOf(OobRpDeviceRegistrationOperationV2.this);
                            }

                            // The signing certificate, key agreement public key and its auth value
                            // must validate before anything is cached; on failure nothing from
                            // this reply is stored.
                            if (!OobRpDeviceRegistrationOperationV2.this.isValidKeyAgreementPayloadV3(act,
                                    serverOobVersionedDeviceRegistrationsResponseV3.getSigningCert(),
                                    serverOobVersionedDeviceRegistrationsResponseV3.getKeyAgreementPublicKey(),
                                    serverOobVersionedDeviceRegistrationsResponseV3.getKeyAgreementPublicKeyAuth())) {
                                if (App.isShowRelease(act, 66562L)) {
                                    Log.e(logTagOf(OobRpDeviceRegistrationOperationV2.this), "initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3 isValidRegLoginCertKeyAgreementPayloadV3 not valid");
                                }
                                reportFailure("initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3 isValidRegLoginCertKeyAgreementPayloadV3 not valid", null);
                                return;
                            }

                            Epk epk = serverOobVersionedDeviceRegistrationsResponseV3.getEpk();
                            String loginCert = serverOobVersionedDeviceRegistrationsResponseV3.getLoginCert();
                            String loginCertAuth = serverOobVersionedDeviceRegistrationsResponseV3.getLoginCertAuth();
                            String ivLoginCert = serverOobVersionedDeviceRegistrationsResponseV3.getIvLoginCert();
                            String encCounter = serverOobVersionedDeviceRegistrationsResponseV3.getEncCounter();
                            String keyAgreementPublicKey = serverOobVersionedDeviceRegistrationsResponseV3.getKeyAgreementPublicKey();
                            serverOobVersionedDeviceRegistrationsResponseV3.getKeyAgreementPublicKeyAuth();
                            // Stores the EPK, login certificate data, counter, key agreement key
                            // and signing certificate on the current device. This must happen
                            // before the expiry check, because that check reads the same values
                            // back through curRemoteDevice getters.
                            OobRpDeviceRegistrationOperationV2.this.cacheLoginCertPayload(act, curRemoteDevice, epk, loginCert,
                                    loginCertAuth, ivLoginCert, encCounter, keyAgreementPublicKey,
                                    serverOobVersionedDeviceRegistrationsResponseV3.getSigningCert());

                            if (App.isShowDebug(act, 1026L)) {
                                int i4 = callbackCounter + 123;
                                callbackState = i4 % 128;
                                logTagOf(OobRpDeviceRegistrationOperationV2.this);
                                HyprSetup.getHyprDataModel(act).getHyprEvents().toDebugAll(act);
                                if (i4 % 2 != 0) {
                                    int unused = 50 / 0;
                                }
                            }

                            // Without FIDO2, an in-progress MobileCertRenewalExpiryCheck event is
                            // created and linked to the device. If the login certificate is empty,
                            // the event keeps only its display text and empty extra info.
                            if (!isFIDO2Auth) {
                                HyprStatusResult hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                hyprStatusResult2.setDisplayText("Mobile Certificate Expiry on Reg");
                                hyprStatusResult2.setExtraInfo("");
                                HyprEvent hyprEvent = HyprSetup.getHyprDataModel(act).getHyprEvents().addHyprEventInProg(act, HyprEvent.HyprEventType.MobileCertRenewalExpiryCheck, hyprStatusResult2, true);
                                HyprSetup.getHyprDataModel(act).getHyprEvents().populateCurRemoteDevice(act, hyprEvent, curRemoteDevice);
                                if (!isCertEmpty) {
                                    try {
                                        Object[] args = new Object[1];
                                        // args[0] is set to this operation while dispatch's
                                        // arguments are evaluated, so dispatch receives it. The
                                        // result is cast to OfflineMode, which computes the
                                        // remaining days of the PKCS12 login certificate from the
                                        // values cached above.
                                        long remainingDayLoginCert = ((OfflineMode) BaseOperation.dispatch(args, 181310478, -181310478, System.identityHashCode(args[0] = OobRpDeviceRegistrationOperationV2.this)))
                                                .getPKCS12CertRemainingDays(act, curRemoteDevice.getMachineUserName(), curRemoteDevice.getDeviceId(act), curRemoteDevice.getLoginCert(), curRemoteDevice.getEncCounter(), curRemoteDevice.getKeyAgreementPublicKey());
                                        // The metadata ties the remaining-day count to this
                                        // event's database id under the "LOGIN_CERT" label, and
                                        // the event's success is taken from the metadata.
                                        HyprEventMetadataCertExpiry eventMetadataCertExpiry = new HyprEventMetadataCertExpiry(act, hyprEvent.getHyprEventDbId(), "LOGIN_CERT", remainingDayLoginCert);
                                        hyprEvent.setHyprEventMetadataCertExpiry(eventMetadataCertExpiry);
                                        hyprStatusResult2.setExtraInfo("Successfully retrieved remaining days");
                                        hyprEvent.setCurHyprEventByStatusResult(act, hyprStatusResult2);
                                        hyprEvent.setSuccessful(act, eventMetadataCertExpiry.isSuccess());
                                    } catch (HyprException hyprException) {
                                        hyprStatusResult2.setExtraInfo("Failed to retrieve remaining days: " + hyprException.getStatusResult().getLowestLevelExtraInfo());
                                        hyprEvent.setCurHyprEventByStatusResult(act, hyprStatusResult2);
                                        hyprEvent.setSuccessful(act, false);
                                    } catch (Exception e) {
                                        hyprStatusResult2.setExtraInfo("Failed to retrieve remaining days: " + e.toString());
                                        hyprEvent.setCurHyprEventByStatusResult(act, hyprStatusResult2);
                                        hyprEvent.setSuccessful(act, false);
                                    }
                                }

                                if (App.isShowDebug(act, 1026L)) {
                                    int i5 = callbackState + 113;
                                    callbackCounter = i5 % 128;
                                    logTagOf(OobRpDeviceRegistrationOperationV2.this);
                                    HyprSetup.getHyprDataModel(act).getHyprEvents().toDebugAll(act);
                                    if (i5 % 2 == 0) {
                                        throw null;
                                    }
                                }
                            }

                            //verify the decrypted token payload
                            if (curAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                                if (App.isShowDebug(act, 1026L)) {
                                    logTagOf(OobRpDeviceRegistrationOperationV2.this);
                                }
                                HyprStatusResult offlineStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                boolean isValidRegOfflineTokenPayloadV3 = false;
                                try {
                                    Object[] args = new Object[1];
                                    isValidRegOfflineTokenPayloadV3 = ((OfflineMode) BaseOperation.dispatch(args, 181310478, -181310478, System.identityHashCode(args[0] = OobRpDeviceRegistrationOperationV2.this)))
                                            .isValidOfflineTokenPayloadV3(act, serverOobVersionedDeviceRegistrationsResponseV3.getSigningCert(), serverOobVersionedDeviceRegistrationsResponseV3.getOfflineTokens(), serverOobVersionedDeviceRegistrationsResponseV3.getOfflineTokensAuth());
                                } catch (HyprException hyprException) {
                                    offlineStatusResult = hyprException.getStatusResult();
                                }

                                // If the validator returned false without throwing,
                                // offlineStatusResult is still the fresh status, taken as success
                                // here, and a specific 1109 status is built. Otherwise the
                                // validator's own failure status is attached.
                                if (!isValidRegOfflineTokenPayloadV3) {
                                    String failMsg = "initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3 isValidRegOfflineTokenPayloadV3 not valid";
                                    reportFailure("initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3 isValidRegOfflineTokenPayloadV3 not valid", offlineStatusResult.isSuccess() ? new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1109, failMsg, 114363,
                                            act.getString(R.string.hypr_error_display_op_dev_reg_callback_resp_invalid_offline_payload),
                                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT) : offlineStatusResult);
                                    return;
                                }
                                //add offline token data
                                curRemoteDevice.setOfflineTokens(act, serverOobVersionedDeviceRegistrationsResponseV3.getOfflineTokens());
                            }

                        } else if (!isFIDO2Auth && customerConfigV2.isWorkstationLoginEnabled()) {
                            // In the V2 path, a login certificate is required; an empty one
                            // rejects the whole reply.
                            if (TextUtils.isEmpty(responseV2.getLoginCert())) {
                                if (App.isShowDebug(act, 1026L)) {
                                    logTagOf(OobRpDeviceRegistrationOperationV2.this);
                                }
                                reportFailure("initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV2 no cert sent:" + responseV2, null);
                                return;
                            }
                            curRemoteDevice.setLoginCert(act, responseV2.getLoginCert());
                        }

                    } else if (curAppProfile.isFeatureEnabledWebReg(act)) {
                        // For non-workstation apps with web registration, a corresponding
                        // workstation entry is added for the device unless the 3PPP feature is
                        // enabled.
                        int i4 = callbackState + 123;
                        callbackCounter = i4 % 128;
                        if (i4 % 2 == 0) {
                            curAppProfile.isFeatureEnabled3PPP(act);
                            throw null;
                        }
                        if (!curAppProfile.isFeatureEnabled3PPP(act)) {
                            curUserProfile.getRemoteDeviceDatas().addCorrespondingWebRegWs(act, curRemoteDevice);
                            callbackCounter = (callbackState + 105) % 128;
                        }
                    }

                    // Machine state is set through the local reference after
                    // softResetCurRemoteDevice, so it lands on the device object fetched at the
                    // start of onSuccess.
                    curUserProfile.getRemoteDeviceDatas().softResetCurRemoteDevice(act);
                    curRemoteDevice.setMachineState(act, HyprMachineState.NO_STATUS);

                    // acb.onSuccess is inside the try, so an exception thrown from it also leads
                    // to reportFailure, a hard reset and onCallbackFail.
                    acb.onSuccess(act);
                } catch (HyprException hyprException) {
                    // The exception's status result becomes the lower-level cause; for other
                    // exceptions only their text is kept.
                    reportFailure("initiateOperation onSuccess hyprException: " + hyprException.toString(), hyprException.getStatusResult());
                } catch (Exception e) {
                    reportFailure("initiateOperation onSuccess exception: " + e.toString(), null);
                }
            }
        };
        int i1 = flowState + 99;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int unused = 98 / 0;
        }
        return bjoCallback;
    }

    /**
     * Turns the collected values into the request JSON. The session id, both keys, device name,
     * the manufacturerModel value and the device model must all be non-empty, while
     * mobileKeyAgreementPublicKey is never checked. For example, version 3 with an empty key still
     * builds a V3 payload. Any empty input is logged and thrown as error 1305.
     */
    private JsonObject buildRequest(final Context im, final String sessId, final String hmacDeviceKey, final String dKey, final String deviceName,
                                    final String manufacturerModel, final String deviceModel, final String mobileKeyAgreementPublicKey, final int rpVersion) throws HyprException, JSONException {
        String msg = "getInitialRequest invalid inputs";
        if (!TextUtils.isEmpty(sessId)) {
            int i1 = flowState + 89;
            flowCounter = i1 % 128;
            boolean hmacDeviceKeyEmpty = TextUtils.isEmpty(hmacDeviceKey);
            if (i1 % 2 == 0) {
                int unused = 51 / 0;
            }
            if (!hmacDeviceKeyEmpty && !TextUtils.isEmpty(dKey)) {
                int i2 = flowCounter + 119;
                flowState = i2 % 128;
                if (i2 % 2 != 0) {
                    TextUtils.isEmpty(deviceName);
                    throw null;
                }
                if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(manufacturerModel)) {
                    int i3 = flowCounter + 93;
                    flowState = i3 % 128;
                    if (i3 % 2 != 0) {
                        TextUtils.isEmpty(deviceModel);
                        throw null;
                    }
                    if (!TextUtils.isEmpty(deviceModel)) {
                        // The session id is wrapped alone; the same session object is used for
                        // either payload version.
                        ServerOobSession serverOobSession = new ServerOobSession(sessId);
                        // Any version up to 2, including 0 or 1, builds the V2 payload and records
                        // that version number in it.
                        if (rpVersion <= 2) {
                            ServerOobVersionedDeviceRegistrationsV2 serverOobVersionedDeviceRegistrationsV2 =
                                    new ServerOobVersionedDeviceRegistrationsV2(serverOobSession, new ServerOobDevice(hmacDeviceKey, dKey, deviceName, manufacturerModel, deviceModel));
                            serverOobVersionedDeviceRegistrationsV2.setVersion(rpVersion);
                            JsonObject rp = serverOobVersionedDeviceRegistrationsV2.getGsonObject();
                            int i4 = flowCounter + 49;
                            flowState = i4 % 128;
                            if (i4 % 2 != 0) {
                                throw null;
                            }
                            return rp;
                        }
                        // Versions above 2 also carry the phone's key agreement public key in the
                        // device part.
                        ServerOobVersionedDeviceRegistrationsV3 serverOobVersionedDeviceRegistrationsV3 =
                                new ServerOobVersionedDeviceRegistrationsV3(serverOobSession, new ServerOobDeviceV3(hmacDeviceKey, dKey, deviceName, manufacturerModel, deviceModel, mobileKeyAgreementPublicKey));
                        serverOobVersionedDeviceRegistrationsV3.setVersion(rpVersion);
                        return serverOobVersionedDeviceRegistrationsV3.getGsonObject();
                    }
                }
            }
        }
        // Reached whenever any of the non-empty checks above fails; the message does not say which
        // input was empty.
        if (App.isShowRelease(im, 66561L)) {
            Log.e(logTag, msg);
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, msg, 114360,
                im.getString(R.string.hypr_error_display_op_dev_reg_req_empty_param), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}
