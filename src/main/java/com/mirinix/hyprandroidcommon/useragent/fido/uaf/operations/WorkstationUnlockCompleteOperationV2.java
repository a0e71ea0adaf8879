/*
 * Completes a workstation unlock: it sends a session-bound request to the server, then applies the
 * server's reply to the stored remote device. initiateOperation checks its inputs, builds the
 * endpoint URL and picks one of two request paths. The QR path, sendUnlockComplete, builds
 * login-cert material against the QR machine key. The HMAC path runs dispatchUnlockComplete into
 * processUnlockComplete and proves the device with two chained HMACs over the session nonces. Both
 * paths can swap in a pending new certificate, with the current one sent as "previous", and both
 * assemble a versioned JSON body in buildInitialRequest. The callback from createUnlockCallback
 * then promotes or renews certificates, pairs or persists web-registered workstations, stores
 * validated offline tokens and reports to the user agent callback.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.crypto.LoginCertInfo;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprCredProv;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobNewCert;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEventMetadataCertExpiry;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUnlockType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds no per-unlock state of its own; everything for one unlock travels as parameters or in
 * Object[] arrays, and the static targets reach the instance through element 0 of those arrays.
 */
public final class WorkstationUnlockCompleteOperationV2 extends BaseOperation {
    /**
     * Fixed serial version for Java serialization; changing it makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Built from the runtime class's simple name, so the tag is "HYPR_CM_" followed by this class
     * name; the static methods use it through the operation instance they are handed.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Entry point: it checks its inputs in a fixed order and throws a HyprException on the first
     * failure, so no request is sent unless every check passes. Only then does it choose between
     * the QR path and the HMAC path.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback hyprUserAgentCallback) throws HyprException, JSONException {
        final BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter = getRelyingParty();
        HyprUafFidoData hyprUafFidoData = hyprUafOperationData.getFidoData();
        // A missing adapter and missing FIDO data share one message and status, so the log does
        // not say which of the two was null.
        if (baseFidoRelyingPartyAdapter == null || hyprUafFidoData == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        final HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Both the device and the session come from the current user's remote-device data; the
        // device is the one the unlock is for.
        final HyprRemoteDevice hyprRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        final HyprSessionData hyprSessionData = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData();
        if (hyprRemoteDevice == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation remoteDevice null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation remoteDevice null",
                    114420, activity.getString(R.string.hypr_error_display_op_ws_unlock_comp_machine_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The session id is appended to the URL and buildInitialRequest needs it too, so an empty
        // id is rejected here, before any network work.
        if (TextUtils.isEmpty(hyprSessionData.getSessionId())) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation sessionId empty");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation sessionId empty",
                    114421, activity.getString(R.string.hypr_error_display_op_ws_unlock_comp_sessionid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The URL is built once, before the path is chosen, so both paths post to the same
        // endpoint for this session.
        final String url = buildUnlockCompleteUrl(activity, hyprUafFidoData, hyprUafOperationData.isUseApiEndpointToken(), hyprSessionData);
        // The negotiated version selects the request path here and, further down, the JSON request
        // format and which adapter send method is used.
        final int version = hyprAppProfile.getNegotiatedRpVersion(activity);
        // Every condition must hold for the QR path. For example, version 4 with a domain-account
        // machine and a valid QR auth payload goes to sendUnlockComplete. Version 3, or version 4
        // without a valid QR payload, goes to dispatchUnlockComplete.
        if (version >= 4 && (HyprRpAppType.isDomainAccount(hyprRemoteDevice.getMachineType()) || hyprAppProfile.isFeatureEnabled3PPP(activity))
                && hyprAppProfile.getQrCodePayload().isValidQrAuth()) {
            sendUnlockComplete(activity, hyprUafOperationData, hyprUserAgentCallback, baseFidoRelyingPartyAdapter, hyprRemoteDevice, hyprSessionData, url, hyprAppProfile);
        } else {
            dispatchUnlockComplete(activity, hyprUafOperationData, hyprUserAgentCallback, baseFidoRelyingPartyAdapter, hyprRemoteDevice, hyprSessionData, url, hyprAppProfile, version);
        }
    }

    /**
     * The endpoint segment and the session id are joined with no separator, so the configured
     * endpoint must already end with one. For example, base B, endpoint "E/" and session "s1" give
     * "B/E/s1".
     */
    private static String buildUnlockCompleteUrl(Context context, HyprUafFidoData hyprUafFidoData, boolean useApiEndpointToken, HyprSessionData hyprSessionData) throws HyprException {
        final String url;
        if (useApiEndpointToken) {
            url = hyprUafFidoData.getBaseDomainUrl(context) + "/" + hyprUafFidoData.getApiEndpoints().getDeviceApiWsUnlockCompleteEndpoint() + hyprSessionData.getSessionId();
        } else {
            url = hyprUafFidoData.getBaseDomainUrl(context) + "/" + hyprUafFidoData.getApiEndpoints().getOobVersionedDeviceWsAuthorizeCompleteEndpoint() + hyprSessionData.getSessionId();
        }
        return url;
    }

    /**
     * Collects single-sign-on entries for every set-up web machine of every matching profile. An
     * empty list means the feature is off, the version is below 4, or the feature lookup failed;
     * the entries go only into the V4 request.
     */
    private List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> getDesktopSsos(final HyprBaseActivity activity, final HyprAppProfile currentProfile, final int version) {
        final List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> list = new ArrayList<>();
        final boolean isFeatureCoreSsoEnabled;
        try {
            // The final false is the value used when the feature has no stored setting for this
            // profile.
            isFeatureCoreSsoEnabled = HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, currentProfile.getDbId(),
                    HyprFeatureData.HyprFeatureName.MOBILE_INITIATED_WORKSTATION_WEB_LOGON, false);
        } catch (final HyprException hyprException) {
            // A failed feature lookup is logged and yields an empty list, so an SSO problem never
            // stops the unlock itself.
            HyprSupportLog.addEntry(activity, 1L, "getDesktopSsos isFeatureEnabled exception", logTag, 66561L, hyprException);
            return list;
        }
        // Versions below 4 get no entries, because only the V4 request body carries desktop SSO
        // data.
        if (!isFeatureCoreSsoEnabled || version < 4) {
            return list;
        }

        for (final HyprAppProfile appProfile : HyprSetup.getHyprDataModel(activity).getAppProfiles().getAppProfiles()) {
            // A profile counts only if it is valid, its base-domain host matches the current
            // profile's white-label URL, and it has setup machines of a valid RP type.
            if (appProfile.isValid() && currentProfile.isMatchingWhiteLabelUrl(activity, appProfile.getUafFidoData().getBaseDomainUrlHost())
                    && appProfile.hasValidRpTypeWithSetupMachines()) {
                for (final HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                    for (final HyprRemoteDevice remoteDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                        // Only set-up machines of a web RP type produce entries; other device
                        // types in the same profile are skipped.
                        if (remoteDevice.isValidAndSetup() && HyprRpAppType.isWeb(remoteDevice.getMachineType())) {
                            // The HMAC input is the RP app id and the machine user name joined
                            // with nothing between them. For example, "app1" and "bob" give
                            // "app1bob".
                            final String hmacInput = appProfile.getUafFidoData().getRpAppId()
                                    + remoteDevice.getMachineUserName();
                            try {
                                // The HMAC is keyed with this device's own generated key, so each
                                // device's entry can be checked only with that device's key.
                                final String hmacResult = HMAC.getToLowerHmac(remoteDevice.generateHmacDeviceKey(), hmacInput);
                                if (hmacResult != null) {
                                    final String rpApp = appProfile.getUafFidoData().getRpAppId();
                                    final String userName = remoteDevice.getMachineUserName();
                                    // Each entry holds the RP app id, the machine user name and
                                    // the HMAC computed from them.
                                    list.add(new ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso(rpApp, userName, hmacResult));
                                } else {
                                    // A null HMAC leaves this device out of the list; the loop
                                    // goes on with the next device.
                                    HyprSupportLog.addEntry(activity, 1L, "getDesktopSsos hmac null for " + appProfile.getUafFidoData().getRpAppId()
                                            + " / " + remoteDevice.getMachineUserName(), logTag, 66561L, null);
                                }
                            } catch (final Exception e) {
                                // Any failure while making one device's HMAC is logged and only
                                // that device is skipped, so one bad device cannot drop the other
                                // entries.
                                HyprSupportLog.addEntry(activity, 1L, "getDesktopSsos exception when generating hmac for " + appProfile.getUafFidoData().getRpAppId()
                                        + " / " + remoteDevice.getMachineUserName(), logTag, 66561L, null);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * QR path: it derives login-cert material against the QR payload's machine public key and
     * sends the request without device HMACs. It always uses the V3 sender, which fits because
     * this path is only taken at version 4 or higher.
     */
    private void sendUnlockComplete(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback hyprUserAgentCallback,
                                    final BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter, final HyprRemoteDevice hyprRemoteDevice,
                                    final HyprSessionData hyprSessionData, final String url, final HyprAppProfile currentProfile) throws HyprException, JSONException {
        App.isShowDebug(activity, 1026L);

        final String sessionId = hyprSessionData.getSessionId();
        final String machineDeviceId = hyprRemoteDevice.getDeviceId(activity);
        final ServerOobRpConfigV2 serverOobRpConfigV2 = new ServerOobRpConfigV2(activity, currentProfile.getDbId());

        if(App.isShowDebug(activity, 1026L)) {
            serverOobRpConfigV2.isWorkstationLoginEnabled();
            currentProfile.getHyprRpAppType();
            hyprRemoteDevice.getLoginCert();
            final String rawLoginCert = hyprRemoteDevice.getLoginCert();

            final int max = (rawLoginCert.length() / 1000);
            for (int i = 0; i <= max; i++) {
                logTag.getClass();
            }
        }

        // The offline-mode helper from BaseOperation does the certificate crypto below and
        // supplies the mobile key-agreement key.
        final OfflineMode offlineMode = getOfflineMode();
        // The machine public key and machine type come from the scanned QR payload, not from the
        // stored device. The encryption counter comes from the session's QR-unlock counter.
        final String qrCodeDevicePublicKeyHexStr = currentProfile.getQrCodePayload().getMachinePublicKey();
        final String machineType = currentProfile.getQrCodePayload().getMachineType();
        final String encCounter = hyprSessionData.getQrUnlockEncCounter();

        App.isShowDebug(activity, 1026L);

        // Returns either a passkey/3PPP result or a plain login-cert result; isPasskey on it tells
        // which.
        final LoginCertInfo loginCertInfo = buildLoginCertInfo(activity, hyprRemoteDevice, offlineMode, qrCodeDevicePublicKeyHexStr, encCounter, currentProfile);

        final String loginCertBase64Url;
        // The passkey slot of the request is filled only for a passkey or 3PPP result; plain login
        // certs leave it empty and travel only in the login-cert fields.
        if (!loginCertInfo.isPasskey()) {
            loginCertBase64Url = "";
        } else {
            loginCertBase64Url = loginCertInfo.getLoginCertBase64Url();
        }
        // The current cert values are read even for a passkey, because they become either the
        // request cert or the "previous" cert below.
        final String currentLoginCertBase64Url = loginCertInfo.getLoginCertBase64Url();
        final String loginCertAuthBase64Url = loginCertInfo.getLoginCertAuthBase64Url();
        final String ivLoginCertBase64Url = loginCertInfo.getIvLoginCertBase64Url();
        // Not final: a pending new cert forces this count to zero.
        int remainingOfflineAccessTokenCount = loginCertInfo.getRemainingOfflineAccessTokenCount();
        // Not final: a pending new cert replaces it; the callback gets the final value to persist
        // for web-registered workstations.
        String loginCertToSaveBase64Url = loginCertInfo.getLoginCertToSaveBase64Url();
        // Only the QR path sends a mobile key-agreement key; processUnlockComplete passes an empty
        // string in this slot.
        final String mobileKeyAgreementPublicKey = offlineMode.getMobileKeyAgreementPublicKey(activity);

        final String requestLoginCertBase64Url;
        final String requestLoginCertAuthBase64Url;
        final String requestIvLoginCertBase64Url;
        final String previousLoginCertBase64Url;
        final String previousLoginCertAuthBase64Url;
        final String previousIvLoginCertBase64Url;

        // A non-empty pending new login cert means a rotation is in progress. The request then
        // carries the new cert, the "previous" fields carry the current one, and the offline token
        // count is sent as zero.
        if (!hyprRemoteDevice.getNewLoginCert().isEmpty()) {
            // The non-empty QR machine key overrides the device's own key-agreement key inside
            // getQrLoginCertInfo. That call also writes the re-encrypted cert back to the device's
            // new-login-cert slot.
            final LoginCertInfo loginCertQrInfo = getQrLoginCertInfo(activity, hyprRemoteDevice, serverOobRpConfigV2, offlineMode, encCounter, qrCodeDevicePublicKeyHexStr);
            requestLoginCertBase64Url = loginCertQrInfo.getLoginCertBase64Url();
            requestLoginCertAuthBase64Url = loginCertQrInfo.getLoginCertAuthBase64Url();
            requestIvLoginCertBase64Url = loginCertQrInfo.getIvLoginCertBase64Url();
            loginCertToSaveBase64Url = loginCertQrInfo.getLoginCertToSaveBase64Url();
            previousLoginCertBase64Url = currentLoginCertBase64Url;
            // Zero is sent whenever the new cert is used, matching the zero that
            // getQrLoginCertInfo stores on its own result.
            remainingOfflineAccessTokenCount = 0;
            previousLoginCertAuthBase64Url = loginCertAuthBase64Url;
            previousIvLoginCertBase64Url = ivLoginCertBase64Url;
        } else {
            // No rotation: the "previous" fields stay empty and the current cert material is the
            // request cert.
            previousLoginCertBase64Url = "";
            previousLoginCertAuthBase64Url = "";
            previousIvLoginCertBase64Url = "";
            requestLoginCertBase64Url = currentLoginCertBase64Url;
            requestLoginCertAuthBase64Url = loginCertAuthBase64Url;
            requestIvLoginCertBase64Url = ivLoginCertBase64Url;
        }
        final int version = currentProfile.getNegotiatedRpVersion(activity);
        // The cert to save is passed in at creation time, because the callback runs later and
        // needs it if it adds a persisted workstation.
        final BaseJsonObjectCallback baseJsonObjectCallback = createUnlockCallback(activity, hyprUafOperationData, hyprUserAgentCallback, loginCertToSaveBase64Url,
                version);

        // The HMAC check is off (false), so the two HMAC slots are empty strings. The machine
        // device id fills buildInitialRequest's publicKey parameter, and the unlock type is QR.
        final JsonObject initialRequest = buildInitialRequest(activity, false, sessionId, machineDeviceId, "", "", loginCertBase64Url,
                hyprRemoteDevice.getCredentialId(), hyprRemoteDevice.getFido2RpId(), hyprRemoteDevice.getFido2Username(), hyprRemoteDevice.getDomain(), requestLoginCertBase64Url,
                requestLoginCertAuthBase64Url, requestIvLoginCertBase64Url, remainingOfflineAccessTokenCount, mobileKeyAgreementPublicKey, HyprUnlockType.QR.name(), machineType,
                getDesktopSsos(activity, currentProfile, version), version, previousLoginCertBase64Url, previousLoginCertAuthBase64Url, previousIvLoginCertBase64Url);

        // Marks the outgoing request; the callback records the matching response timestamp on both
        // success and failure.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Unlock Complete To Server", "Endpoint: " + url);

        // The V3 sender is used even though this path needs version 4 or higher; the JSON body
        // built above is already in the V4 format.
        baseFidoRelyingPartyAdapter.sendWorkstationUnlockCompleteV3(activity, baseJsonObjectCallback, initialRequest, url, getApiEndpointToken(currentProfile, hyprUafOperationData.isUseApiEndpointToken()));
    }

    // Routes to getLoginCertInfo when the keyed expression equals 1, otherwise to processUnlockComplete.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // Java int arithmetic wraps silently on overflow. With keys near a billion the products
        // wrap, and only the wrapped sum is compared with 1.
        int notSecond = ~second;
        int notThird = ~third;
        return first * 677 + second * -675 + (first | third | notSecond) * -676
                + (~(notSecond | first) | ~(notThird | first)) * 676
                + (~(~first | notSecond) | ~(notSecond | notThird) | ~(second | first | third)) * 676 != 1
                ? processUnlockComplete(args) : getLoginCertInfo(args);
    }

    /**
     * HMAC path. The Object[] layout is fixed: index 0 is the operation, 1 the activity, 2 the
     * operation data, 3 the user agent callback, 4 the adapter, 5 the device, 6 the session, 7 the
     * URL, 8 the profile, 9 the version. A different layout fails on the casts.
     */
    private static Object processUnlockComplete(Object[] objArr) {
        try {
            WorkstationUnlockCompleteOperationV2 workstationUnlockCompleteOperation;
            HyprBaseActivity hyprBaseActivity;
            HyprUafOperationData hyprUafOperationData;
            HyprUserAgentCallback hyprUserAgentCallback;
            BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter;
            HyprRemoteDevice hyprRemoteDevice;
            HyprSessionData hyprSessionData;
            String url;
            HyprAppProfile currentProfile;
            int version;
            workstationUnlockCompleteOperation = (WorkstationUnlockCompleteOperationV2)objArr[0];
            hyprBaseActivity = (HyprBaseActivity) objArr[1];
            hyprUafOperationData = (HyprUafOperationData) objArr[2];
            hyprUserAgentCallback = (HyprUserAgentCallback) objArr[3];
            baseFidoRelyingPartyAdapter = (BaseFidoRelyingPartyAdapter) objArr[4];
            hyprRemoteDevice = (HyprRemoteDevice) objArr[5];
            hyprSessionData = (HyprSessionData) objArr[6];
            url = (String) objArr[7];
            currentProfile = (HyprAppProfile) objArr[8];
            // The version is read through Number, so the boxed Integer from dispatchUnlockComplete
            // unboxes correctly.
            version = ((Number) objArr[9]).intValue();
            if(App.isShowDebug(hyprBaseActivity, 1026L)) {
                hyprRemoteDevice.toDisplayText(hyprBaseActivity);
                hyprRemoteDevice.getHmacDeviceSeed();
                hyprSessionData.toDisplayText();
            }

            // The server's HMAC must check out against this device and session before anything is
            // computed or sent; otherwise control falls through to the throw after this block.
            if (hyprRemoteDevice.isValidServiceHmac(hyprBaseActivity, hyprSessionData)) {
                // Two chained HMACs. The first is keyed by the device seed over the device nonce.
                // The second is keyed by the authentication seed over that result followed by the
                // session nonce: "ab" and "cd" are hashed as "abcd".
                final String deviceDataHmac = HMAC.getHash(hyprRemoteDevice.getHmacDeviceSeed(), hyprSessionData.getDeviceNonce());
                final String concatV1Sess = deviceDataHmac + hyprSessionData.getSessionNonce();
                final String hmacData = HMAC.getHash(hyprRemoteDevice.getHmacAuthenticationSeed(), concatV1Sess);
                final String sessionId = hyprSessionData.getSessionId();
                final String machineDeviceId = hyprRemoteDevice.getDeviceId(hyprBaseActivity);
                // The RP config is loaded by the profile's database id; its workstation-login flag
                // gates every certificate step below.
                final ServerOobRpConfigV2 serverOobRpConfigV2 = new ServerOobRpConfigV2(hyprBaseActivity, currentProfile.getDbId());

                if(App.isShowDebug(hyprBaseActivity, 1026L)) {
                    serverOobRpConfigV2.isWorkstationLoginEnabled();
                    currentProfile.getHyprRpAppType();
                    hyprRemoteDevice.getLoginCert();
                    final String rawLoginCert = hyprRemoteDevice.getLoginCert();

                    final int max = (rawLoginCert.length() / 1000);
                    for (int i = 0; i <= max; i++) {
                        workstationUnlockCompleteOperation.logTag.getClass();
                    }
                }

                // The MOBILE type tells the server this unlock came from the HMAC path rather than
                // from a QR scan.
                HyprUnlockType unlockType = HyprUnlockType.MOBILE;

                // An empty cert to save makes the callback fall back to the device's stored login
                // cert if it adds a persisted web-registered workstation.
                final BaseJsonObjectCallback baseJsonObjectCallback = workstationUnlockCompleteOperation.createUnlockCallback(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, "", version );

                final OfflineMode offlineMode = workstationUnlockCompleteOperation.getOfflineMode();

                if (App.isShowDebug(hyprBaseActivity, 1026L)){
                    workstationUnlockCompleteOperation.logTag.getClass();
                }

                String loginCert;
                String loginCertAuth;
                String ivLoginCert;
                final String passkeyLoginCert;
                final String machineType;
                int offlineAccessTokenCount;

                // Version 2 sends only a login cert, and only for a workstation with login
                // enabled. All V3/V4 fields stay empty and the token count is -1.
                if (version == 2) {
                    loginCert = workstationUnlockCompleteOperation.resolveLoginCert(hyprBaseActivity, hyprRemoteDevice, serverOobRpConfigV2, currentProfile);
                    offlineAccessTokenCount = -1;
                    loginCertAuth = "";
                    ivLoginCert = "";
                    passkeyLoginCert = "";
                    machineType = "";
                } else {
                    // Every version other than 2 takes this branch, including versions below 2.
                    // Those are rejected only at the send step, after the request has been built.
                    machineType = hyprRemoteDevice.getMachineType();
                    // The six-element array matches the layout getLoginCertInfo reads: operation,
                    // context, device, RP config, offline mode and profile.
                    final LoginCertInfo loginCertInfo = (LoginCertInfo) dispatch(new Object[]{workstationUnlockCompleteOperation, hyprBaseActivity, hyprRemoteDevice, serverOobRpConfigV2, offlineMode, currentProfile}, 1000837386, -1000837385, System.identityHashCode(workstationUnlockCompleteOperation));
                    // Mirrors the QR path: the passkey slot gets the cert only when the result
                    // came from a passkey.
                    if (!loginCertInfo.isPasskey()) {
                        passkeyLoginCert = "";
                    } else {
                        passkeyLoginCert = loginCertInfo.getLoginCertBase64Url();
                    }
                    loginCert = loginCertInfo.getLoginCertBase64Url();
                    loginCertAuth = loginCertInfo.getLoginCertAuthBase64Url();
                    ivLoginCert = loginCertInfo.getIvLoginCertBase64Url();
                    offlineAccessTokenCount = loginCertInfo.getRemainingOfflineAccessTokenCount();
                }

                final String previousLoginCert;
                final String previousLoginCertAuth;
                final String previousIvLoginCert;
                // Same rotation rule as the QR path: the new cert becomes the request cert and the
                // current values shift into the "previous" fields. This path uses the device's own
                // enc counter, and the empty external key keeps the device's key-agreement key.
                if (hyprRemoteDevice.getNewLoginCert().isEmpty()) {
                    previousLoginCert = "";
                    previousLoginCertAuth = "";
                    previousIvLoginCert = "";
                } else {
                    LoginCertInfo loginCertInfoQR = getQrLoginCertInfo(hyprBaseActivity, hyprRemoteDevice, serverOobRpConfigV2, offlineMode, hyprRemoteDevice.getEncCounter(), "");
                    previousLoginCert = loginCert;
                    previousLoginCertAuth = loginCertAuth;
                    previousIvLoginCert = ivLoginCert;
                    loginCert = loginCertInfoQR.getLoginCertBase64Url();
                    loginCertAuth = loginCertInfoQR.getLoginCertAuthBase64Url();
                    ivLoginCert = loginCertInfoQR.getIvLoginCertBase64Url();
                    // Zero offline tokens whenever the new cert is sent, as on the QR path.
                    offlineAccessTokenCount = 0;
                }

                // The HMAC check is on, so buildInitialRequest rejects an empty device HMAC or
                // service HMAC. The mobile key-agreement key is sent empty on this path.
                final JsonObject gsonObject = workstationUnlockCompleteOperation.buildInitialRequest(hyprBaseActivity, true, sessionId, machineDeviceId, deviceDataHmac, hmacData, passkeyLoginCert, hyprRemoteDevice.getCredentialId(), hyprRemoteDevice.getFido2RpId(), hyprRemoteDevice.getFido2Username(), hyprRemoteDevice.getDomain(), loginCert, loginCertAuth, ivLoginCert, offlineAccessTokenCount, "", unlockType.name(), machineType,
                        workstationUnlockCompleteOperation.getDesktopSsos(hyprBaseActivity, currentProfile, version), version, previousLoginCert, previousLoginCertAuth, previousIvLoginCert);

                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, workstationUnlockCompleteOperation.logTag, "Unlock Complete To Server", "Endpoint: " + url);
                // The sender must match the body built above: V2 for version 2, and the V3 sender
                // with the endpoint token for every higher version.
                if (version == 2) {
                    baseFidoRelyingPartyAdapter.sendWorkstationUnlockCompleteV2(hyprBaseActivity, baseJsonObjectCallback, gsonObject, url);
                    return null;
                } else if (version >= 3) {
                    baseFidoRelyingPartyAdapter.sendWorkstationUnlockCompleteV3(hyprBaseActivity, baseJsonObjectCallback, gsonObject, url, getApiEndpointToken(currentProfile, hyprUafOperationData.isUseApiEndpointToken()));
                    return null;
                } else {
                    // Reached only for versions below 2; the request body was built but is never
                    // sent.
                    final String errorMsg = "initiateOperation invalid version: " + version;
                    if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                        Log.e(workstationUnlockCompleteOperation.logTag, errorMsg);
                    }
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, errorMsg,
                            114302, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            // Reached only when the service HMAC check at the top fails.
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(workstationUnlockCompleteOperation.logTag, "processTapUnlock serviceHmac is not valid");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, "processTapUnlock serviceHmac is not valid",
                    114422, hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_invalid_hmac), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (Throwable throwable) {
            // Rethrows the original exception, so callers see the same HyprException the code
            // threw and not a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * For the V2 request: a workstation profile with login enabled must have a stored login cert
     * or the unlock fails. Any other profile sends an empty cert.
     */
    private String resolveLoginCert(final Context context, final HyprRemoteDevice remoteDevice, final ServerOobRpConfigV2 serverOobRpConfig,
                                    final HyprAppProfile currentProfile) throws HyprException {
        final String loginCert;

        if (HyprRpAppType.isWorkstation(currentProfile.getHyprRpAppType()) && serverOobRpConfig.isWorkstationLoginEnabled()) {
            loginCert = remoteDevice.getLoginCert();
            if(App.isShowDebug(context, 1026L)) {
                remoteDevice.getLoginCert();
            }
            if (TextUtils.isEmpty(loginCert)) {
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(logTag, "initiateOperation loginCert empty for V2 UnlockComplete of WS with loginEnabled");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation loginCert empty for V2 UnlockComplete of WS with loginEnabled",
                        114423, context.getString(R.string.hypr_error_display_op_ws_unlock_comp_login_cert_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            loginCert = "";
        }
        return loginCert;
    }

    /**
     * Used by the HMAC path for versions 3 and up. With workstation login disabled it returns a
     * fresh LoginCertInfo untouched, so the caller sends whatever defaults that object carries.
     */
    private static Object getLoginCertInfo(Object[] objArr) {
        try {
            WorkstationUnlockCompleteOperationV2 workstationUnlockCompleteOperation = (WorkstationUnlockCompleteOperationV2) objArr[0];
            Context context = (Context) objArr[1];
            HyprRemoteDevice remoteDevice = (HyprRemoteDevice) objArr[2];
            ServerOobRpConfigV2 rpConfig = (ServerOobRpConfigV2) objArr[3];
            OfflineMode offlineMode = (OfflineMode) objArr[4];
            HyprAppProfile profile = (HyprAppProfile) objArr[5];

            LoginCertInfo loginCertInfo = new LoginCertInfo();
            if (rpConfig.isWorkstationLoginEnabled()) {
                // These defaults hold unless a server-issued renewal is valid and due, in which
                // case all three are replaced below.
                String certEncCounter = remoteDevice.getEncCounter();
                String certClientPublicKey = remoteDevice.getKeyAgreementPublicKey();
                // A stored passkey takes priority over the login cert as the cert to unlock with.
                String certToVerifyUnlock = !TextUtils.isEmpty(remoteDevice.getPasskey()) ? remoteDevice.getPasskey() : remoteDevice.getLoginCert();
                ServerOobNewCert serverOobNewCert = profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getServerOobNewCert();
                // The renewal swap happens only when the session's new-cert payload is valid and
                // isCertRenewalDue agrees for its signing and key-agreement data.
                if (serverOobNewCert.isValid() && workstationUnlockCompleteOperation.isCertRenewalDue(context, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth())) {

                    if (App.isShowDebug(context, 1026L)) {
                        workstationUnlockCompleteOperation.logTag.getClass();
                    }

                    // After a renewal the QR-unlock counter of the current session replaces the
                    // device's stored counter.
                    certEncCounter = profile
                            .getCurUserProfile()
                            .getRemoteDeviceDatas()
                            .getCurSessionData().getQrUnlockEncCounter();

                    certClientPublicKey = serverOobNewCert.getKeyAgreementPublicKey();

                    // The renewed cert is rebuilt from the server payload; the session nonce is
                    // read from the data model's current app profile, not from the profile
                    // argument.
                    certToVerifyUnlock = workstationUnlockCompleteOperation.getOfflineMode().getLoginCertRegV3(context, remoteDevice.getMachineUserName(),
                            remoteDevice.getDeviceId(context), serverOobNewCert.getLoginCert(),
                            serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(),
                            HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionNonce(),
                            certClientPublicKey);
                }

                // Builds the V3 cert-auth material from whichever cert, counter and client key
                // were chosen above.
                loginCertInfo = offlineMode.getLoginCertAuthV3(context, remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(context),
                        certToVerifyUnlock, certEncCounter, certClientPublicKey);
                // The passkey flag follows only whether the device stores a passkey, even when a
                // renewed cert was used.
                if (!TextUtils.isEmpty(remoteDevice.getPasskey())) {
                    loginCertInfo.setIsPasskey(true);
                } else {
                    loginCertInfo.setIsPasskey(false);
                }
                // The offline token count is filled in only when the profile's offline access V3
                // setting is enabled.
                if (profile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                    loginCertInfo.setRemainingOfflineAccessTokenCount(offlineMode.getOfflineTokenCount(context, remoteDevice.getOfflineTokens()));
                }
            }
            return loginCertInfo;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds QR-style cert material from the device's pending new login cert and new key-agreement
     * key. It has a side effect: the result's cert to save is written back as the device's new
     * login cert. With login disabled it returns an empty LoginCertInfo and changes nothing.
     */
    private static LoginCertInfo getQrLoginCertInfo(final Context context, final HyprRemoteDevice remoteDevice, final ServerOobRpConfigV2 serverOobRpConfig,
                                                    final OfflineMode offlineMode, final String loginCertEncCounter, final String externalQrKeyAgreementPublicKey) throws HyprException {
        LoginCertInfo loginCertInfo = new LoginCertInfo();
        if (serverOobRpConfig.isWorkstationLoginEnabled()) {
            String certClientPublicKey = remoteDevice.getKeyAgreementPublicKey();
            final String newKeyAgreementPublicKey = remoteDevice.getNewKeyAgreementPublicKey();
            final String newLoginCert = remoteDevice.getNewLoginCert();
            // A non-empty external key replaces the device's stored key-agreement key as the
            // client key; callers pass "" to keep the stored one.
            if (!externalQrKeyAgreementPublicKey.isEmpty()) {
                certClientPublicKey = externalQrKeyAgreementPublicKey;
            }
            loginCertInfo = offlineMode.getLoginCertAuthQr(context, remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(context),
                    newLoginCert, loginCertEncCounter, newKeyAgreementPublicKey, certClientPublicKey, false);
            // A new-cert result is never treated as a passkey and always reports zero remaining
            // offline tokens.
            loginCertInfo.setIsPasskey(false);
            loginCertInfo.setRemainingOfflineAccessTokenCount(0);
            remoteDevice.setNewLoginCert(context, loginCertInfo.getLoginCertToSaveBase64Url());
        }
        return loginCertInfo;
    }

    /**
     * Returns the third-party credential provider's TLV hex when that feature is enabled for the
     * profile, and "" otherwise. buildLoginCertInfo reads "" as meaning 3PPP is not in use.
     */
    private static String getFeatureTlv(Context context, HyprRemoteDevice hyprRemoteDevice, HyprAppProfile hyprAppProfile) throws HyprException {
        String deviceInfoTlvHexStr;
        if (hyprAppProfile.isFeatureEnabled3PPP(context)) {
            final HyprCredProv CredProv = new HyprCredProv();
            deviceInfoTlvHexStr = CredProv.getTlv(context, hyprRemoteDevice.getFido2DataUserDbId());
        } else {
            deviceInfoTlvHexStr = "";
        }

        return deviceInfoTlvHexStr;
    }

    /**
     * QR-path cert material. It picks the cert to unlock with (passkey or login cert, then the
     * TLV, then a renewed cert, each overriding the last) and the machine user name, then asks
     * getLoginCertAuthQr to encrypt against the QR machine key.
     */
    private LoginCertInfo buildLoginCertInfo(final Context context, final HyprRemoteDevice hyprRemoteDevice, final OfflineMode offlineMode, final String qrCodeDevicePublicKeyHexStr,
                                             final String encCounter, final HyprAppProfile currentProfile) throws HyprException {
        LoginCertInfo loginCertInfo = new LoginCertInfo();

        String certClientPublicKey = hyprRemoteDevice.getKeyAgreementPublicKey();
        String certToVerifyUnlock = !TextUtils.isEmpty(hyprRemoteDevice.getPasskey()) ? hyprRemoteDevice.getPasskey() : hyprRemoteDevice.getLoginCert();
        String deviceInfoTlvHexStr = "";
        try {
            deviceInfoTlvHexStr = getFeatureTlv(context, hyprRemoteDevice, currentProfile);
        } catch (final HyprException e) {
            // Only an exception with display code 114900 is absorbed; the TLV stays "" and the
            // flow goes on as if 3PPP were off. Every other failure propagates.
            if (e.getStatusResult().getDisplayCode() != 114900) {
                throw e;
            }
        }

        // A non-empty TLV counts as 3PPP use and replaces the passkey or login cert as the cert to
        // unlock with.
        final boolean is3PPPUsed = !deviceInfoTlvHexStr.isEmpty();
        if (is3PPPUsed) {
            certToVerifyUnlock = deviceInfoTlvHexStr;
        }

        final String machineUsername;
        // The name is picked in a fixed order: the WS domain user name, then the WS user name,
        // then the plain machine user name. For example, an empty domain name and a WS name "u1"
        // give "u1".
        if (!hyprRemoteDevice.getDomainMachineUserNameWS().isEmpty()) {
            machineUsername = hyprRemoteDevice.getDomainMachineUserNameWS();
        } else if (!hyprRemoteDevice.getMachineUserNameWs().isEmpty()) {
            machineUsername = hyprRemoteDevice.getMachineUserNameWs();
        } else {
            machineUsername = hyprRemoteDevice.getMachineUserName();
        }
        if (App.isShowDebug(context, 1026L)) {
            hyprRemoteDevice.getFido2RpId();
            hyprRemoteDevice.getPasskey();
            hyprRemoteDevice.getLoginCert();
            hyprRemoteDevice.getDomainMachineUserNameWS();
            hyprRemoteDevice.getMachineUserName();
            hyprRemoteDevice.getMachineUserNameWs();
        }
        ServerOobNewCert serverOobNewCert = currentProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getServerOobNewCert();

        // A valid and due server renewal overrides even the TLV choice: the renewed cert and its
        // key-agreement key are used instead.
        if (serverOobNewCert.isValid() && isCertRenewalDue(context, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth())) {

            if (App.isShowDebug(context, 1026L)) {
                logTag.getClass();
            }

            certClientPublicKey = serverOobNewCert.getKeyAgreementPublicKey();

            // The renewed cert is rebuilt with the chosen machine user name and the current
            // session nonce.
            certToVerifyUnlock = getOfflineMode().getLoginCertRegV3(context, machineUsername,
                    hyprRemoteDevice.getDeviceId(context), serverOobNewCert.getLoginCert(),
                    serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(),
                    HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionNonce(),
                    serverOobNewCert.getKeyAgreementPublicKey());
        }

        final String machineDeviceId = hyprRemoteDevice.getDeviceId(context);

        // The final flag is true when the device has a passkey or 3PPP is in use, and false only
        // for a plain login cert.
        loginCertInfo = offlineMode.getLoginCertAuthQr(context, machineUsername, machineDeviceId, certToVerifyUnlock, encCounter, certClientPublicKey, qrCodeDevicePublicKeyHexStr, TextUtils.isEmpty(hyprRemoteDevice.getPasskey()) && !is3PPPUsed ? false : true);

        // The same expression is computed again and stored on the result, so the passkey flag
        // agrees with the flag passed above.
        final boolean isPasskey = TextUtils.isEmpty(hyprRemoteDevice.getPasskey()) && !is3PPPUsed ? false : true;
        App.isShowDebug(context, 1026L);
        loginCertInfo.setIsPasskey(isPasskey);

        // Offline tokens are counted only when offline access V3 is enabled and the machine is not
        // a non-persisted workstation.
        if (currentProfile.getServerOobRpConfigOfflineAccessV3().isEnabled() && !HyprRpAppType.isNonPersistedWorkstation(hyprRemoteDevice.getMachineType())) {
            loginCertInfo.setRemainingOfflineAccessTokenCount(offlineMode.getOfflineTokenCount(context, hyprRemoteDevice.getOfflineTokens()));
        }

        return loginCertInfo;
    }

    /**
     * Builds the server-response handler. loginCertBase64Url is the cert to persist if a new
     * web-registered workstation is added; version is forwarded on failure. Every outcome ends in
     * exactly one success or failure report to the user agent callback.
     */
    private BaseJsonObjectCallback createUnlockCallback(final HyprBaseActivity activity, final HyprUafOperationData data, final HyprUserAgentCallback callback,
                                                        final String loginCertBase64Url, final int version) {
        return new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(final BaseJsonObject baseJsonObject) {
                // Pairs with the REQ_TO_SERVER mark set before sending.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Unlock Complete Response From Server", "");

                try {
                    // The device is read again from the operation data when the response arrives,
                    // not taken from the send call; it is a local variable because it can be
                    // replaced below.
                    HyprRemoteDevice hyprRemoteDevice = data.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
                    if (hyprRemoteDevice == null) {
                        if (App.isShowRelease(activity, 66561L)) {
                            Log.e(logTag, "getBaseJsonObjectCallback onSuccess deviceData null");
                        }
                        onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, "getBaseJsonObjectCallback onSuccess deviceData null",
                                114427, activity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_machine_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }

                    // The V3 response type is tested first, so a response that matches both types
                    // goes to the full V3 handling.
                    if (baseJsonObject instanceof ServerOobVersionedDeviceWsAuthorizeCompleteRespV3) {
                        ServerOobVersionedDeviceWsAuthorizeCompleteRespV3 response = (ServerOobVersionedDeviceWsAuthorizeCompleteRespV3) baseJsonObject;
                        // Config and profile come from the global data model's current app profile
                        // at response time.
                        final HyprAppProfile currentProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                        ServerOobRpConfigV2 customerConfigV2 = currentProfile.getCustomerConfigV2();
                        if(App.isShowDebug(activity, 1026L)) {
                            logTag.getClass();
                            customerConfigV2.isWorkstationLoginEnabled();
                        }

                        // Rotation is completed only when the server reports it used the new cert
                        // and a pending cert exists. The "new" values must be copied into the live
                        // slots before the "new" slots are emptied, or empty values would be
                        // promoted.
                        if (response.getResponse().getReEnroll().isUsedNewCert() && !hyprRemoteDevice.getNewLoginCert().isEmpty()) {
                            hyprRemoteDevice.setSigningCert(activity, hyprRemoteDevice.getNewSigningCert());
                            hyprRemoteDevice.setLoginCert(activity, hyprRemoteDevice.getNewLoginCert());
                            // Stored offline tokens are cleared as part of promoting the new cert.
                            hyprRemoteDevice.setOfflineTokens(activity, "");
                            hyprRemoteDevice.setCertSerialNumber(activity, hyprRemoteDevice.getNewCertSerialNumber());
                            hyprRemoteDevice.setCertExpirationDate(activity, hyprRemoteDevice.getNewCertExpirationDate());
                            hyprRemoteDevice.setNewSigningCert(activity, "");
                            hyprRemoteDevice.setNewKeyAgreementPublicKey(activity, "");
                            hyprRemoteDevice.setNewLoginCert(activity, "");
                            hyprRemoteDevice.setNewCertSerialNumber(activity, "");
                            hyprRemoteDevice.setNewCertExpirationDate(activity, "");
                        }

                        // With workstation login disabled, every certificate, pairing and token
                        // step is skipped and success is reported directly.
                        if (customerConfigV2.isWorkstationLoginEnabled()) {
                            if (App.isShowDebug(activity, 1026L)) {
                                hyprRemoteDevice.getSigningCert();
                                response.getResponse().getOfflineAccessV3().getOfflineTokens();
                                response.getResponse().getOfflineAccessV3().getOfflineTokensAuth();
                            }

                            ServerOobNewCert serverOobNewCert = currentProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getServerOobNewCert();

                            // Auto-renewal happens only when the session holds a valid
                            // server-issued cert and the feature is on for this machine's profile.
                            if (serverOobNewCert.isValid() && WorkstationUnlockCompleteOperationV2.getDbAdapter().isFeatureEnabledByMachineProfileDbId(activity, hyprRemoteDevice.getDbId(), HyprFeatureData.HyprFeatureName.MOBILE_AUTO_CERT_RENEWAL, false)) {
                                // The renewed cert counts as a passkey when the server's epk
                                // carries a passkey value.
                                final boolean isPasskey = !TextUtils.isEmpty(serverOobNewCert.getEpk().getPasskey());

                                // New cert case
                                if (App.isShowDebug(activity, 1026L)) {
                                    logTag.getClass();
                                }

                                try {
                                    final Object[] certOfflineModeArgs = new Object[1];
                                    // The operation is stored into the array inside the
                                    // identityHashCode argument. Java evaluates arguments left to
                                    // right, so the array is filled before dispatchCall runs; the
                                    // result is used as an OfflineMode.
                                    String certToSave = ((OfflineMode) BaseOperation.dispatchCall(certOfflineModeArgs, 181310478, -181310478,
                                            System.identityHashCode(certOfflineModeArgs[0] = WorkstationUnlockCompleteOperationV2.this)))
                                            .getLoginCertRegV3(activity, hyprRemoteDevice.getMachineUserName(),
                                            hyprRemoteDevice.getDeviceId(activity), isPasskey ? serverOobNewCert.getEpk().getPasskey() : serverOobNewCert.getLoginCert(),
                                            serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(),
                                            currentProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionNonce(),
                                            serverOobNewCert.getKeyAgreementPublicKey());

                                    // The renewed signing cert, key-agreement key and QR-unlock
                                    // counter replace the device's values.
                                    hyprRemoteDevice.setSigningCert(activity, serverOobNewCert.getSigningCert());
                                    hyprRemoteDevice.setKeyAgreementPublicKey(activity, serverOobNewCert.getKeyAgreementPublicKey());
                                    hyprRemoteDevice.setEncCounter(activity, currentProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getQrUnlockEncCounter());

                                    // The rebuilt cert goes into the passkey slot or the
                                    // login-cert slot, to match the kind issued.
                                    if (isPasskey) {
                                        hyprRemoteDevice.setPasskey(activity, certToSave);
                                    } else {
                                        hyprRemoteDevice.setLoginCert(activity, certToSave);
                                    }

                                    if (App.isShowDebug(activity, 1026L)) {
                                        HyprSetup.getHyprDataModel(activity).getHyprEvents().toDebugAll(activity);
                                    }

                                    // Records a successful re-enrollment on the in-progress event
                                    // of that type, or adds one.
                                    HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                    statusResult.setDisplayText("Mobile Certificate Reenrollment on Unlock");
                                    statusResult.setExtraInfo("Success");
                                    HyprSetup.getHyprDataModel(activity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(activity, HyprEvent.HyprEventType.MobileCertificateReenrollment, statusResult, true);

                                    if (App.isShowDebug(activity, 1026L)) {
                                        HyprSetup.getHyprDataModel(activity).getHyprEvents().toDebugAll(activity);
                                    }
                                    final HyprEvent hyprEvent;
                                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                    hyprStatusResult.setDisplayText("Mobile Certificate Expiry on Unlock");
                                    hyprStatusResult.setExtraInfo("");
                                    // An expiry-check event is always added. For a passkey it
                                    // keeps the empty extra info set above, because the days
                                    // lookup below runs only for login certs.
                                    hyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().addHyprEventInProg(activity, HyprEvent.HyprEventType.MobileCertRenewalExpiryCheck, hyprStatusResult, true);

                                    if (!isPasskey) {
                                        try {
                                            final Object[] expiryOfflineModeArgs = new Object[1];
                                            // Remaining days are read from the login cert, counter
                                            // and key just stored, so the check covers the renewed
                                            // cert.
                                            long remainingCertDays = ((OfflineMode) BaseOperation.dispatchCall(expiryOfflineModeArgs, 181310478, -181310478,
                                                    System.identityHashCode(expiryOfflineModeArgs[0] = WorkstationUnlockCompleteOperationV2.this)))
                                                    .getPKCS12CertRemainingDays(activity, hyprRemoteDevice.getMachineUserName(), hyprRemoteDevice.getDeviceId(activity), hyprRemoteDevice.getLoginCert(), hyprRemoteDevice.getEncCounter(), hyprRemoteDevice.getKeyAgreementPublicKey());
                                            HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry = new HyprEventMetadataCertExpiry(activity, hyprEvent.getHyprEventDbId(), "LOGIN_CERT", remainingCertDays);
                                            hyprEvent.setHyprEventMetadataCertExpiry(hyprEventMetadataCertExpiry);
                                            hyprStatusResult.setExtraInfo("Successfully retrieved remaining days");
                                            hyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResult);
                                            hyprEvent.setSuccessful(activity, hyprEventMetadataCertExpiry.isSuccess());
                                        } catch (HyprException hyprException) {
                                            hyprStatusResult.setExtraInfo("Failed to retrieve remaining days: " + hyprException.getStatusResult().getLowestLevelExtraInfo());
                                            hyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResult);
                                            hyprEvent.setSuccessful(activity, false);
                                        } catch (Exception e5) {
                                            hyprStatusResult.setExtraInfo("Failed to retrieve remaining days: " + e5.toString());
                                            hyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResult);
                                            hyprEvent.setSuccessful(activity, false);
                                        }
                                    }

                                    if (App.isShowDebug(activity, 1026L)) {
                                        HyprSetup.getHyprDataModel(activity).getHyprEvents().toDebugAll(activity);
                                    }

                                } catch (final HyprException hyprException) {
                                    // A HyprException during renewal is logged and recorded as a
                                    // failed re-enrollment event, but the unlock still goes on to
                                    // pairing, tokens and success.
                                    final String errMsg = "getBaseJsonObjectCallback onSuccess ServerOobNewCert save failed from exception: " + hyprException.toString();
                                    if (App.isShowRelease(activity, 66561L)) {
                                        Log.e(logTag, errMsg, hyprException);
                                    }
                                    HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110,
                                            errMsg, 114428,
                                            activity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_new_cert_save_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                                    HyprSetup.getHyprDataModel(activity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(activity, HyprEvent.HyprEventType.MobileCertificateReenrollment, statusResult, false);
                                }
                            }

                            // Web-registration handling applies only when the QR auth payload is
                            // valid, web registration is enabled and 3PPP is disabled.
                            if (currentProfile.getQrCodePayload().isValidQrAuth() && currentProfile.isFeatureEnabledWebReg(activity) && !currentProfile.isFeatureEnabled3PPP(activity)) {
                                // The first login after web registration pairs the device. The
                                // machine id comes from the QR payload, the name becomes
                                // "<machineId> - VDI", the display name becomes the user name, and
                                // the state becomes Paired.
                                if (hyprRemoteDevice.getHyprMachineWebRegState() == HyprMachineWebRegState.WaitingForFirstLogin) {
                                    hyprRemoteDevice.setMachineId(activity, currentProfile.getQrCodePayload().getMachineId());
                                    hyprRemoteDevice.setMachineName(activity, currentProfile.getQrCodePayload().getMachineId() + " - " + "VDI");
                                    hyprRemoteDevice.setMachineDisplayName(activity, hyprRemoteDevice.getMachineUserName());
                                    hyprRemoteDevice.setHyprMachineWebRegState(activity, HyprMachineWebRegState.Paired);

                                    if (App.isShowDebug(activity, 1026L)) {
                                        logTag.getClass();
                                    }
                                }

                                // For persisted workstations the stored device is found by QR
                                // machine id, QR machine type and user name, so a repeat unlock
                                // reuses the same entry.
                                if (HyprRpAppType.isPersistedWorkstation(currentProfile.getQrCodePayload().getMachineType())) {
                                    final HyprRemoteDevice persistedHyprRemoteDevice;
                                    if (App.isShowDebug(activity, 1026L)) {
                                        logTag.getClass();
                                        currentProfile.getQrCodePayload().getMachineId();
                                        currentProfile.getQrCodePayload().getMachineType();
                                        hyprRemoteDevice.getMachineUserName();
                                    }
                                    persistedHyprRemoteDevice = currentProfile.getMachineWithMatchingInfo(currentProfile.getQrCodePayload().getMachineId(), currentProfile.getQrCodePayload().getMachineType(), hyprRemoteDevice.getMachineUserName());
                                    if (persistedHyprRemoteDevice == null) {

                                        if (App.isShowDebug(activity, 1026L)) {
                                            logTag.getClass();
                                        }

                                        final String loginCertToSave;
                                        // Prefers the cert passed in by the QR path and falls back
                                        // to the device's stored login cert, which the HMAC path
                                        // always gets because it passes "".
                                        if (!TextUtils.isEmpty(loginCertBase64Url)) {
                                            loginCertToSave = loginCertBase64Url;
                                        } else {
                                            loginCertToSave = hyprRemoteDevice.getLoginCert();
                                        }

                                        // Adds a persisted copy of the device tied to the QR
                                        // machine public key and the chosen login cert.
                                        final HyprRemoteDevice addedDevice = data.getHyprUserData().getRemoteDeviceDatas().addPersistedWebRegWs(activity, hyprRemoteDevice, currentProfile.getQrCodePayload().getMachinePublicKey(), loginCertToSave);

                                        addedDevice.setMachineId(activity, currentProfile.getQrCodePayload().getMachineId());
                                        // The name for a new persisted entry is "<machineId> -
                                        // <machineType>" from the QR payload.
                                        addedDevice.setMachineName(activity, currentProfile.getQrCodePayload().getMachineId() + " - " + currentProfile.getQrCodePayload().getMachineType());
                                        addedDevice.setMachineDisplayName(activity, addedDevice.getMachineUserName());
                                        addedDevice.setMachineType(activity, currentProfile.getQrCodePayload().getMachineType());

                                        if (App.isShowDebug(activity, 1026L)) {
                                            logTag.getClass();
                                        }
                                        // The local variable is switched to the added or found
                                        // device, so the offline tokens below are stored on the
                                        // persisted entry.
                                        hyprRemoteDevice = addedDevice;
                                    } else {
                                        if (App.isShowDebug(activity, 1026L)) {
                                            logTag.getClass();
                                            persistedHyprRemoteDevice.toDisplayText(activity);
                                        }
                                        hyprRemoteDevice = persistedHyprRemoteDevice;
                                    }
                                }
                            }

                            // Tokens are processed only when the device has a signing cert and the
                            // response carries tokens or tokens auth. For example, a signing cert
                            // with empty tokens but non-empty tokens auth still proceeds.
                            if (!(TextUtils.isEmpty(hyprRemoteDevice.getSigningCert()) || TextUtils.isEmpty(response.getResponse().getOfflineAccessV3().getOfflineTokens()) && TextUtils.isEmpty(response.getResponse().getOfflineAccessV3().getOfflineTokensAuth()))) {
                                if (App.isShowDebug(activity, 1026L)) {
                                    logTag.getClass();
                                }
                                final Object[] tokenOfflineModeArgs = new Object[1];
                                // Same pattern as the renewal call: the operation fills the array
                                // before dispatchCall runs, and the result is used as the
                                // OfflineMode.
                                final OfflineMode offlineMode = (OfflineMode) BaseOperation.dispatchCall(tokenOfflineModeArgs, 181310478, -181310478,
                                        System.identityHashCode(tokenOfflineModeArgs[0] = WorkstationUnlockCompleteOperationV2.this));
                                HyprStatusResult tokenStatus = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                boolean isValidTokenPayload;
                                try {
                                    // The response's signing cert is used when present, and the
                                    // device's stored signing cert otherwise.
                                    isValidTokenPayload = offlineMode.isValidOfflineTokenPayloadV3(activity, response.getResponse().getOfflineAccessV3().getSigningCert().isEmpty() ?
                                                    hyprRemoteDevice.getSigningCert() : response.getResponse().getOfflineAccessV3().getSigningCert(),
                                            response.getResponse().getOfflineAccessV3().getOfflineTokens(),
                                            response.getResponse().getOfflineAccessV3().getOfflineTokensAuth());
                                } catch (HyprException hyprException) {
                                    // The thrown status is kept so it can be attached as the
                                    // lower-level cause of the error below.
                                    tokenStatus = hyprException.getStatusResult();
                                    isValidTokenPayload = false;
                                }
                                if (isValidTokenPayload) {
                                    if (App.isShowDebug(activity, 1026L)) {
                                        logTag.getClass();
                                    }
                                    // Only a payload that validates is stored on the device chosen
                                    // above.
                                    offlineMode.addOfflineTokens(activity, hyprRemoteDevice, response.getResponse().getOfflineAccessV3().getOfflineTokens());
                                } else {
                                    if (App.isShowRelease(activity, 66561L)) {
                                        Log.e(logTag, "getBaseJsonObjectCallback isValidOfflineModeAuthPayloadV3 not valid");
                                    }
                                    final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1111,
                                            "getBaseJsonObjectCallback isValidOfflineModeAuthPayloadV3 not valid",
                                            114426, activity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_invalid_offline_payload), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                                    // The validation status is attached as the lower-level cause
                                    // only when it reports failure.
                                    if (!tokenStatus.isSuccess()) {
                                        hyprStatusResult.setLowerLevelHyprStatusResult(tokenStatus);
                                    }
                                    // An invalid token payload is recorded as a failed
                                    // re-enrollment event; it does not fail the unlock, which
                                    // still reports success.
                                    HyprSetup.getHyprDataModel(activity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(activity, HyprEvent.HyprEventType.MobileCertificateReenrollment,
                                            hyprStatusResult, false);
                                }
                            }

                            // With offline access V3 enabled, the device is marked as having
                            // completed offline-enabled access.
                            if (currentProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                                hyprRemoteDevice.setRpAppOfflineEnabledPerformedSuccessfully(activity, true);
                            }

                            if (App.isShowDebug(activity, 1026L)) {
                                logTag.getClass();
                                currentProfile.getQrCodePayload().isValidQrAuth();
                                logTag.getClass();
                                HyprRpAppType.isPersistedWorkstation(currentProfile.getQrCodePayload().getMachineType());
                            }
                        }
                        // Reached for every V3 response whose steps above did not throw a
                        // HyprException, whatever the renewal or token outcome.
                        callback.onSuccess(activity);
                    } else if (baseJsonObject instanceof ServerBaseResponse) {
                        // A plain base response skips all certificate and token handling but still
                        // sets the offline-access flag.
                        hyprRemoteDevice.setRpAppOfflineEnabledPerformedSuccessfully(activity, true);
                        callback.onSuccess(activity);
                    } else {
                        // Any other response object is reported as an invalid response.
                        final String errorMsg = "getBaseJsonObjectCallback onSuccess not ServerBaseResponse instance:" + baseJsonObject;
                        if (App.isShowRelease(activity, 66561L)) {
                            Log.e(logTag, errorMsg);
                        }
                        onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1111, errorMsg,
                                114425, activity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }

                } catch (HyprException hyprException) {
                    // Any HyprException in the handling above becomes a failure report carrying
                    // that exception's own status.
                    final String errorMsg = "getBaseJsonObjectCallback hyprException:" + hyprException.toString();
                    if (App.isShowRelease(activity, 66561L)) {
                        Log.e(logTag, errorMsg);
                    }
                    onCallbackFail(activity, callback, hyprException.getStatusResult());
                }
            }

            @Override
            public final void onFail(final HyprStatusResult statusResult) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Unlock Complete Response From Server", "");
                // Failures are forwarded to BaseOperation.dispatchCall with the operation,
                // activity, data, callback, status and version. The version is both the last array
                // element and the last key.
                BaseOperation.dispatchCall(new Object[]{WorkstationUnlockCompleteOperationV2.this, activity, data, callback, statusResult, version}, 969019410, -969019407, version);
            }
        };
    }

    /**
     * Validates and serializes the request body. Both callers pass the machine device id in the
     * publicKey parameter. Version 2 or below builds V2, version 3 builds V3, and anything higher
     * builds V4.
     */
    private JsonObject buildInitialRequest(final Context context, final boolean isHmacRequired, final String sessionId,
                                           final String publicKey, final String hmacDevice, final String hmacService,
                                           final String passkey, final String keyId,
                                           final String fido2RpId, final String fido2Username, final String domain, final String loginCert,
                                           final String loginCertAuth, final String ivLoginCert, final int tokenCount,
                                           final String mobileKeyAgreementPublicKey, final String unlockType,
                                           final String machineType, final List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> desktopSsos, final int version,
                                           final String previousLoginCert, final String previousLoginCertAuth, final String previousIvLoginCert) throws HyprException, JSONException {
        // The session id and the id sent as publicKey are mandatory on every path.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(publicKey)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid inputs");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid inputs",
                    114424, context.getString(R.string.hypr_error_display_op_ws_unlock_comp_req_param_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Only the HMAC path requires both HMACs; the QR path passes false and sends empty
        // strings.
        if (isHmacRequired && (TextUtils.isEmpty(hmacDevice) || TextUtils.isEmpty(hmacService))) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid hmac inputs");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid hmac inputs",
                    114424, context.getString(R.string.hypr_error_display_op_ws_unlock_comp_req_param_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // V2 carries only the session, id, HMACs and login cert; every other argument is ignored.
        if (version <= 2) {
            ServerOobVersionedDeviceWsAuthorizeCompleteV2 v2 = new ServerOobVersionedDeviceWsAuthorizeCompleteV2(sessionId, publicKey, hmacDevice, hmacService, loginCert);
            v2.setVersion(version);
            return v2.getGsonObject();
        } else if (version == 3) {
            // V3 adds the cert auth, the IV and the offline token count.
            ServerOobVersionedDeviceWsAuthorizeCompleteV3 v3 = new ServerOobVersionedDeviceWsAuthorizeCompleteV3(sessionId, publicKey, hmacDevice, hmacService, loginCert, loginCertAuth, ivLoginCert, tokenCount);
            v3.setVersion(version);
            return v3.getGsonObject();
        } else {
            final String fido2LoginCert;
            // The passkey is sent as the FIDO2 login cert only when a FIDO2 RP id exists;
            // otherwise that field is empty.
            if (fido2RpId.isEmpty()) {
                fido2LoginCert = "";
            } else {
                fido2LoginCert = passkey;
            }

            // V4 carries every field, including desktop SSOs, unlock and machine type, and the
            // previous-cert triple for rotation.
            final ServerOobVersionedDeviceWsAuthorizeCompleteV4 v4 = new ServerOobVersionedDeviceWsAuthorizeCompleteV4(sessionId, publicKey, hmacDevice, hmacService, fido2LoginCert, keyId, fido2RpId, fido2Username, domain, loginCert, loginCertAuth, ivLoginCert, tokenCount, mobileKeyAgreementPublicKey, unlockType, machineType, desktopSsos, previousLoginCert, previousLoginCertAuth, previousIvLoginCert);
            v4.setVersion(version);
            return v4.getGsonObject();
        }
    }

    private LoginCertInfo getOfflineLoginCertInfo(Context context, HyprRemoteDevice remoteDevice, ServerOobRpConfigV2 serverOobRpConfig,
                                                  OfflineMode offlineMode, HyprAppProfile profile) throws HyprException {
        return (LoginCertInfo) dispatch(new Object[]{this, context, remoteDevice, serverOobRpConfig, offlineMode, profile}, 1000837386, -1000837385, System.identityHashCode(this));
    }

    private void dispatchUnlockComplete(HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback,
                                        BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData,
                                        String url, HyprAppProfile currentProfile, int version)
            throws HyprException, JSONException {
        // Packs the ten arguments in the order processUnlockComplete reads them. The version is
        // boxed as an Integer for its Number cast and is also passed as the last key.
        dispatch(new Object[]{this, hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, baseFidoRelyingPartyAdapter, hyprRemoteDevice, hyprSessionData, url, currentProfile, Integer.valueOf(version)}, 1865357387, -1865357387, version);
    }

    // Rethrows checked exceptions from the Object-returning dispatch targets without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return value never exists; it only lets call sites read as a throw
        // statement, which Java's definite-return rules require.
        throw (T) thrown;
    }
}
