/*
 * Runs the out-of-band registration of this device with a relying party, then the FIDO steps that
 * follow it, as a presenter above a progress view. A pin or QR payload is first stored on the
 * current app profile by setOobRegDirectPayload, setOobRegDirectPinEnc or
 * onOobAppProfileSetupFromQr. onOobRpDeviceSetup then turns it into a formatted pin through
 * getOobPin, clears the stored values and starts the setup operation with a callback.
 * getFidoRegistrations and startFido move the current session's add and delete remote device
 * states forward, and the token endpoint exchange signs an HMAC token with the current remote
 * device's key. State is shared through the data model returned by getHyprDataModel and the
 * inherited mFragmentData, and several protected hooks here only log so that subclasses can
 * override them.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.TokenEndpointExchangeOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsSnapshot;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Every step reads the data model, action adapter, database adapter and location helper through
 * the public accessors below rather than fields, so a subclass can replace any of them by
 * overriding one method.
 */
public class HyprMachineProgressPresenter extends HyprProgressPresenter {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name with the shared
     * prefix.
     */
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    public HyprMachineProgressPresenter(HyprProgressView progressView) {
        super(progressView);
    }

    /**
     * Fills in the user agent operation singleton and hands off to the two-argument overload.
     */
    public void onResume(HyprBaseActivity baseActivity){
        onResume(baseActivity, HyprUserAgentOperation.getInstance());
    }

    /**
     * Adds the HyprUA singleton and ends in the three-argument overload, so overriding that one
     * covers every resume path, including the calls from goAuthAfterRefresh and the token exchange
     * callback.
     */
    public void onResume(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation){
        onResume(baseActivity, hyprUserAgentOperation, HyprUA.getInstance());
    }

    /**
     * Does nothing beyond a debug log, so a subclass must override this to resume its flow after
     * location refresh or after a token exchange succeeds.
     */
    public void onResume(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation,
                         HyprUA hyprUA){
        if(App.isShowDebug(baseActivity, 0x10802)){
            Log.e(tag, "onResume override required");
        }
    }

    public HyprActionAdapter getHyprActionAdapter(){
        return HyprSetup.getHyprActionAdapter();
    }

    public HyprDataModel getHyprDataModel(Context context){
        return HyprSetup.getHyprDataModel(context);
    }

    public HyprDbAdapter getDbAdapter(){
        return HyprApp.getDbAdapter();
    }

    public LocationUtils getLocationUtils(){
        return LocationUtils.getInstance();
    }

    /**
     * A value containing a "{" is taken as a JSON QrCodePayload; anything else is stored as the
     * plain setup pin. For example "123456" is stored directly, while a JSON object stores its
     * getPin() value and keeps the whole payload on the profile. A null pin throws
     * NullPointerException at the contains check, before the try block, so it is not turned into a
     * HyprException.
     */
    public void setOobRegDirectPayload(Context context, String pin)
            throws HyprException {
        HyprAppProfile curAppProfile = getHyprDataModel(context)
                .getAppProfiles()
                .getCurAppProfile();
        if (!pin.contains("{")) {
            if (App.isShowDebug(context, 0x802)) {
                //noop
            }
            curAppProfile.setInitialOobDeviceSetupPin(context, pin);
        } else {
            if (App.isShowDebug(context, 0x802)) {
                //noop
            }
            // Any parse or read failure inside this block, not only a JSON syntax error, is logged
            // and rethrown as a HyprException with a contact-support resolve action.
            try {
                Gson gson = new Gson();
                QrCodePayload qrCodePayload = gson.fromJson(pin, QrCodePayload.class);
                curAppProfile.setInitialOobDeviceSetupPin(context, qrCodePayload.getPin());
                // The payload is stored after the pin because getOobPin later asks this payload
                // whether it is a valid QR registration, and that decides whether the pin is sent
                // as it is or hashed.
                curAppProfile.setQrCodePayload(qrCodePayload);
                if (App.isShowDebug(context, 0x802)) {
                    curAppProfile.getQrCodePayload();
                }

            } catch (Exception exception){
                String functionName = "setOobRegDirectPayload";
                String errorMsg = functionName + " parsing QR Code JSON" + exception.toString();
                HyprSupportLog.addEntry(context, 1L, errorMsg, tag, 67585L, exception);
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
                int errorCode = 1000;
                int statusId = 114200;
                String displayText = context.getString(R.string.hypr_error_display_act_dereg_aaids_json_exception);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId,  displayText, resolveAction);
                throw new HyprException(hyprStatusResult);
            }
        }
    }

    /**
     * Stores a pin that is already encoded; getOobPin sends it unchanged, but only when the
     * current QR payload is not a valid QR registration and this value is non-empty.
     */
    public void setOobRegDirectPinEnc(Context context, String pinEnc)
            throws HyprException {
        if (App.isShowDebug(context, 0x802)) {
            //noop
        }
        getHyprDataModel(context)
                .getAppProfiles()
                .getCurAppProfile()
                .setInitialOobDeviceSetupPinEnc(context, pinEnc);
    }


    /**
     * Prepares the app profile from a scanned QR payload: it normalises the relying party URL,
     * picks an existing profile or adds a new one, writes the relay FIDO settings, SSL data and
     * negotiated API version, and attaches the trace id to the current event. Errors are not
     * thrown to the caller; they are passed to onOobRpDeviceSetupFail, and a failure inside that
     * hook is only logged.
     */
    protected void onOobAppProfileSetupFromQr(HyprBaseActivity baseActivity, QrCodePayload qrCodePayload){
        try {
            if(App.isShowDebug(baseActivity, 0x402)) {
                //noop
            }
            getHyprDataModel(baseActivity).logProfileTree(baseActivity, tag, "onOobAppProfileSetupFromQrSTART");
            String baseDomainUrl = qrCodePayload.getRpUrl();
            if (!baseDomainUrl.isEmpty() && baseDomainUrl.endsWith("/")) {
               baseDomainUrl = baseDomainUrl.substring(0, baseDomainUrl.length() - 1);
            }

            if (!baseDomainUrl.isEmpty() && baseDomainUrl.endsWith("/rp")) {
                baseDomainUrl = baseDomainUrl.substring(0, baseDomainUrl.length() - 3);
            }

            boolean appProfileExists = getHyprDataModel(baseActivity).getAppProfiles().isAppProfileExists(baseDomainUrl, qrCodePayload.getRpAppId());
            HyprAppProfile curProfile = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile();
            String pin = qrCodePayload.getPin() ;

            if (App.isShowDebug(baseActivity, 0x402)) {
                qrCodePayload.getRpAppId();
                curProfile.getDbId();
                curProfile.getUafFidoData().getRpAppId();
                curProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash();
            }
            // With no matching profile, a new profile is added only if the current one already has
            // both an app id and a URL; otherwise the current profile is still unconfigured and is
            // filled in below.
            if(!appProfileExists){
                if(!TextUtils.isEmpty(curProfile.getUafFidoData().getRpAppId()) &&
                        !TextUtils.isEmpty(curProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash())){
                    if (App.isShowDebug(baseActivity, 0x402)) {
                        //noop
                    }
                    // addAppProfile switches the current profile, so the previous session's
                    // add-remote-device state is read first and copied onto the new profile's
                    // session to keep the flow at the same step.
                    HyprSessionData.AddRemoteDeviceState oldAddRemoteDeviceState = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
                    getHyprDataModel(baseActivity).getAppProfiles().addAppProfile(baseActivity, "tempname", HyprRpAppType.None);
                    getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(oldAddRemoteDeviceState);
                } else {
                    if (App.isShowDebug(baseActivity, 0x402)) {
                        //noop
                    }
                }
            } else {
                if (App.isShowDebug(baseActivity, 0x402)) {
                    //noop
                }
                // An existing profile for this URL and app id is made current, so the settings
                // below overwrite its values.
                getHyprDataModel(baseActivity).getAppProfiles().setCurAppProfile(baseActivity, baseDomainUrl, qrCodePayload.getRpAppId());
            }

            // Read again because the branches above may have changed which profile is current.
            HyprAppProfile hyprAppProfile = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile();
            if (App.isShowDebug(baseActivity, 0x402)) {
                hyprAppProfile.getDbId();
            }
            hyprAppProfile.setInitialOobDeviceSetupPin(baseActivity, pin);
            hyprAppProfile.setQrCodePayload(qrCodePayload);
            if (App.isShowDebug(baseActivity, 0x402)) {
                //noop
            }
            hyprAppProfile.getUafFidoData().setRelyingPartyType(baseActivity, RelyingPartyType.RelayFido);
            hyprAppProfile.getUafFidoData().setBaseDomainUrl(baseActivity, baseDomainUrl);
            hyprAppProfile.getUafFidoData().setRpAppId(baseActivity, qrCodePayload.getRpAppId());
            // The profile name is set to the relying party app id from the payload.
            hyprAppProfile.setAppProfileName(baseActivity, qrCodePayload.getRpAppId());
            if(hyprAppProfile.getUafFidoData().isSslOn(baseActivity)){
                URL url = new URL(baseDomainUrl);
                hyprAppProfile.getUafFidoData().setSslPattern(baseActivity, url.getHost());
            }
            hyprAppProfile.getUafFidoData().setSslPins(baseActivity, qrCodePayload.getSslPins());
            // The negotiated version is saved on the current session, so later steps of this OOB
            // flow can read which API level the three parties agreed on.
            int apiV = negotiateApiVersion(qrCodePayload);
            hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(apiV);

            // The current event is populated before the trace id is written, and the trace id is
            // set only when it is non-empty and an event exists.
            getHyprDataModel(baseActivity).getHyprEvents().populateCurHyprEvent(baseActivity);
            String traceId = qrCodePayload.getTraceId();
            if (!traceId.isEmpty()) {

                HyprEvent hyprEvent = getHyprDataModel(baseActivity).getHyprEvents().getCurHyprEvent();
                if (hyprEvent != null) {
                    hyprEvent.setTraceId(baseActivity, qrCodePayload.getTraceId());
                }
            }
            getHyprDataModel(baseActivity).logProfileTree(baseActivity, tag, "onOobAppProfileSetupFromQrEND");
        } catch (MalformedURLException exception){
            String functionName = "onOobAppProfileSetupFromQr";
            String errorMsg = functionName + " exception: " + exception.toString();
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, exception);
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            int errorCode = 1016;
            int statusId = 114071;
            String displayText = baseActivity.getString(R.string.hypr_error_display_malformed_url);
            HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
            HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId, displayText, resolveAction);
            try {
                onOobRpDeviceSetupFail(baseActivity, hyprStatusResult);
            } catch (HyprException e) {
                functionName = "onOobAppProfileSetupFromQr";
                errorMsg = functionName + " MalformedURLException hyprException: " + exception.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, e);
            }
        } catch (HyprException hyprException){
            String functionName = "onOobAppProfileSetupFromQr";
            String errorMsg = functionName + " hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
            try {
                onOobRpDeviceSetupFail(baseActivity, hyprException.getStatusResult());
            } catch (HyprException e) {
                functionName = "onOobAppProfileSetupFromQr";
                errorMsg = functionName + " hyprException hyprException2: " + hyprException.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, e);
            }
        }
    }

    /**
     * Picks the highest API level that all three sides allow: this implementation's fixed level 4,
     * the level in the machine string and the server maximum. For example, machine 3 and server 5
     * give min(min(4, 3), 5) = 3. Whatever value the payload holds is used in the comparison as it
     * is.
     */
    private static int negotiateApiVersion(QrCodePayload qrCodePayload)
            throws HyprException {
        int newApi = 4; // what API this UA implementation is capable of supporting
        int amApi = qrCodePayload.getMachineAPIVersion(); // what API is in the machine string
        int svrApi = qrCodePayload.getServerMaxAPIVersion(); // what API the server is willing to support
        int newApiVersion = Math.min(Math.min(newApi, amApi), svrApi); // figure out what API we can use
        return newApiVersion;
    }

    /**
     * Chooses the pin form to send. With a valid QR registration payload the stored plain pin is
     * returned as it is. With no encoded pin stored, the plain pin is hashed with
     * BasicTlvUtils.computeSha256 and returned as a hex string. Otherwise the stored encoded pin
     * is returned unchanged. A missing QR payload or profile surfaces as an exception, which
     * onOobRpDeviceSetup catches.
     */
    protected String getOobPin(HyprBaseActivity baseActivity)
            throws HyprException, NullPointerException, UnsupportedEncodingException {
        String oobSetupPinFormatted = "";
        String oobSetupPin = "";

        if(App.isShowDebug(baseActivity, 0x802)){
            boolean isValidQrReg = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getQrCodePayload().isValidQrReg();
            QrCodePayload qrCodePayload = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getQrCodePayload();
        }

        HyprAppProfile appProfile = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile();
        if(appProfile.getQrCodePayload().isValidQrReg()){
            oobSetupPin = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getInitialOobDeviceSetupPin();
            oobSetupPinFormatted = oobSetupPin;
        }else if(appProfile.getInitialOobDeviceSetupPinEnc().isEmpty()){
            oobSetupPin = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getInitialOobDeviceSetupPin();
            byte[] oobSetupPinBtyes = BasicTlvUtils.computeSha256(oobSetupPin);
            oobSetupPinFormatted = BasicTlvUtils.byteArrayToHexString(oobSetupPinBtyes);
        }else{
            oobSetupPin = appProfile.getInitialOobDeviceSetupPinEnc();
            oobSetupPinFormatted = oobSetupPin;
        }
        if(App.isShowDebug(baseActivity, 0x802)){
            //noop
        }
        return oobSetupPinFormatted;
    }

    /**
     * Must run after one of the pin setters or the QR setup, since it reads the pin they stored.
     * It turns that pin into the value sent to the server, clears the one-time values and starts
     * the setup operation. Every error, whether a HyprException or any other exception, ends in
     * onOobRpDeviceSetupFail; a failure inside that hook is only logged.
     */
    public void onOobRpDeviceSetup(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation){
        try {
            HyprAppProfile curAppProfile = getHyprDataModel(baseActivity)
                    .getAppProfiles()
                    .getCurAppProfile();
            if(App.isShowDebug(baseActivity, 0x802)){
                curAppProfile.getInitialOobDeviceSetupPin();
            }
            // The pin is formatted before the stored values are cleared below, because getOobPin
            // reads them from the profile.
            String oobPin = getOobPin(baseActivity);

            // The PREF_BG_SR setting is turned on before the operation starts.
            HyprPrefs.setSettingsParam(baseActivity, "PREF_BG_SR",true);
            // The formatted pin is kept on the session as the registration pin, while the
            // profile's plain pin, encoded pin and QR payload are reset so they are not reused by
            // a later setup.
            curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setRegistrationPin(baseActivity, oobPin);
            curAppProfile.setInitialOobDeviceSetupPin(baseActivity, "");
            curAppProfile.setInitialOobDeviceSetupPinEnc(baseActivity, "");

            curAppProfile.setQrCodePayload(new QrCodePayload());

            // The callback is built with the session data object taken now, so its failure paths
            // reset the add-remote-device state on this session even if the current profile
            // changes later.
            hyprUserAgentOperation.performOobRpDeviceSetup(
                    baseActivity,
                    oobPin,
                    getPushChannelId(baseActivity),
                    getPushId(baseActivity),
                    getOobRpDeviceSetupCallback(hyprUserAgentOperation,
                            curAppProfile.getCurUserProfile()
                                    .getRemoteDeviceDatas()
                                    .getCurSessionData()),
                    curAppProfile);
        } catch (HyprException hyprException){
            String functionName = "onOobRpDeviceSetup";
            String errorMsg = functionName + " hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
            try {
                onOobRpDeviceSetupFail(baseActivity, hyprException.getStatusResult());
            } catch (HyprException e) {
                functionName = "onOobRpDeviceSetup";
                errorMsg = functionName + " hyprException2: " + e.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, e);
            }
        } catch (Exception exception){
            String functionName = "onOobRpDeviceSetup";
            String errorMsg = functionName + " exception: " + exception.toString();
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, exception);
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            int errorCode = 1000;
            int statusId = 114211;
            String displayText = baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_exception);
            HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
            HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId,  displayText, resolveAction);
            try {
                onOobRpDeviceSetupFail(baseActivity, hyprStatusResult);
            } catch (HyprException e) {
                functionName = "onOobRpDeviceSetup exception";
                errorMsg = functionName + " hyprException: " + e.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, e);
            }
        }
    }

    /**
     * Reads the push id from the push notification adapter singleton.
     */
    protected String getPushId(HyprBaseActivity baseActivity){
        String pushId = HyprPushNotificationAdapter.getInstance().getPushId(baseActivity);
        return pushId;
    }

    /**
     * Returns the push channel id, except when the test data model asks for an empty Firebase
     * token, in which case an empty string is sent instead.
     */
    protected String getPushChannelId(HyprBaseActivity baseActivity){
        String pushId = HyprPushNotificationAdapter.getInstance().getPushChannelId(baseActivity);
        if(!HyprTestDataModel.getInstance().isUseEmptyFirebaseToken(baseActivity)) {
        } else {
            pushId = "";
        }
        return pushId;
    }

    /**
     * Builds the callback for the OOB device setup operation. Success goes to
     * onOobRpDeviceSetupSuccess, and failure goes to onOobRpDeviceSetupFail. If either hook
     * throws, the session's add-remote-device state is reset to None and the action adapter
     * reports the failure directly, so the flow never stays at a half-finished step.
     */
    protected HyprUserAgentOperation.HyprOperationCallback getOobRpDeviceSetupCallback(
            final HyprUserAgentOperation hyprUserAgentOperation,
            final HyprSessionData curSessionData){
        return new HyprUserAgentOperation.HyprOperationCallback(){
            @Override
            public void onSuccess(HyprBaseActivity baseActivity){
                try {
                    onOobRpDeviceSetupSuccess(baseActivity, hyprUserAgentOperation);
                } catch (HyprException hyprException) {
                    String functionName = "getOobRpDeviceSetupCallback onSuccess";
                    String errorMsg = functionName + " hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
                    curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
                    int errorCode = 1000;
                    int statusId = 114212;
                    String displayText = baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_callback_suc_exception);
                    // This status keeps the hook's own status result as its lower-level cause
                    // instead of a resolve action, so the original reason is preserved.
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId, displayText, hyprException.getStatusResult());
                    getHyprActionAdapter()
                            .onActionFail(baseActivity, hyprStatusResult);
                } catch (Exception exception) {
                    String functionName = "getOobRpDeviceSetupCallback onSuccess";
                    String errorMsg = functionName + " exception: " + exception.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, exception);
                    curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
                    int errorCode = 1000;
                    int statusId = 114212;
                    String displayText = baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_callback_suc_exception);
                    HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId,  displayText, resolveAction);
                    getHyprActionAdapter()
                            .onActionFail(baseActivity, hyprStatusResult);
                }
            }

            // The lower-level status is logged with no exception attached, since the operation
            // reported it as a result rather than throwing.
            @Override
            public void onFail(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult){
                String functionName = "getOobRpDeviceSetupCallback onFail";
                String errorMsg = functionName + ":" + lowerLevelHyprStatusResult.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, null);
                try {
                    onOobRpDeviceSetupFail(baseActivity, lowerLevelHyprStatusResult);
                } catch (HyprException hyprException) {
                    functionName = "getOobRpDeviceSetupCallback onFail";
                    errorMsg = functionName + " hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
                    // The hook's own HyprException status is reported here, not the lower-level
                    // status that started the failure.
                    curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    getHyprActionAdapter()
                            .onActionFail(baseActivity, hyprException.getStatusResult());
                } catch (Exception exception) {
                    functionName = "getOobRpDeviceSetupCallback onFail";
                    errorMsg = functionName + " exception: " + exception.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, exception);
                    curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
                    int errorCode = 1000;
                    int statusId = 114210;
                    String displayText = baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_exception);
                    // An unexpected exception wraps the original lower-level status, so the
                    // operation's reason still reaches the action adapter.
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId,  displayText, lowerLevelHyprStatusResult);
                    getHyprActionAdapter()
                            .onActionFail(baseActivity, hyprStatusResult);
                }
            }
        };
    }

    /**
     * The base version only logs under a debug flag and does not move the flow forward, so a
     * subclass has to override it.
     */
    protected void onOobRpDeviceSetupSuccess(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation)
            throws HyprException {
        if(App.isShowDebug(baseActivity, 0x802)) {
            Log.e(tag, "onOobRpDeviceSetupSuccess needs to be overridden or it will fail if used otherwise.");
        }
    }

    /**
     * Records the registration event type first. In the InitialLicenseSetup mode it sends the user
     * back to the OOB start screen; in every other mode it resets the session's add-remote-device
     * state to None. Both paths then report the lower-level status through onActionFail.
     */
    protected void onOobRpDeviceSetupFail(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult)
            throws HyprException{
        if(App.isShowDebug(baseActivity, 0x802)) {
            mFragmentData.getOperationMode();
        }
        populateHyprEventReg(baseActivity);
        if(mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup){
            //in initial license setup the user is sent back to the initial setup screen
            getHyprActionAdapter()
                    .onResetToOobStartScreen(baseActivity);
        } else {
            getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
        }
        getHyprActionAdapter().onActionFail(baseActivity, lowerLevelHyprStatusResult);
    }

    /**
     * Works only when a current event exists. The event object is read before populateCurHyprEvent
     * runs, and its type is then changed on that same object. RegDeniedLowVersion is left as it
     * is; otherwise a web app type becomes OOBWebsiteReg and a workstation type becomes
     * OOBWorkstationReg. Any other type, or a failure reading the profile, changes nothing and is
     * logged only under a debug flag.
     */
    protected void populateHyprEventReg(Context context) {
        final HyprEvent curHyprEvent = getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        if(curHyprEvent != null) {
            getHyprDataModel(context).getHyprEvents().populateCurHyprEvent(context);
            HyprEvent.HyprEventType curHyprEventType = curHyprEvent.getHyprEventType();
            if(curHyprEventType == HyprEvent.HyprEventType.RegDeniedLowVersion){
                //keep this
            } else {
                try {
                    HyprRpAppType hyprRpAppType = getHyprDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
                    if (HyprRpAppType.isWeb(hyprRpAppType)) {
                        curHyprEvent.setHyprEventType(context, HyprEvent.HyprEventType.OOBWebsiteReg);
                    } else if (HyprRpAppType.isWorkstation(hyprRpAppType)) {
                        curHyprEvent.setHyprEventType(context, HyprEvent.HyprEventType.OOBWorkstationReg);
                    } else {
                        if (App.isShowDebug(context, 0x10402)) {
                            Log.e(tag, "populateHyprEvent invalid rpAppType: " + hyprRpAppType);
                        }
                    }
                } catch (HyprException hyprException) {
                    if (App.isShowDebug(context, 0x10402)) {
                        Log.e(tag, "performOobRpDeviceSetup onSuccess", hyprException);
                    }
                }
            }
        }
    }

    /**
     * Asks the user agent for the existing FIDO registrations. A HyprException thrown while
     * starting the request is wrapped with its own status and reported through the action adapter
     * instead of being thrown to the caller.
     */
    public void getFidoRegistrations(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation)
            throws HyprException {
        if(App.isShowDebug(baseActivity, 0x802)) {
            //noop
        }

        try {
            hyprUserAgentOperation
                    .performOperation(baseActivity,
                            Request.GetRegistrations,
                            null,
                            getFidoRegistrationsCallback(baseActivity, mFragmentData),
                            null,
                            null,
                            null,
                            null);
        } catch(HyprException hyprException){
            String functionName = "getFidoRegistrations";
            String errorMsg = functionName + " hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            int errorCode = 1000;
            int statusId = 114214;
            String displayText = baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_rp_fido_regs_exception);
            HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId,  displayText, hyprException.getStatusResult());
            getHyprActionAdapter().onActionFail(baseActivity, hyprStatusResult);
        }
    }

    /**
     * On success, each of the add and delete states that is at GetFidoRegistrationsStarted moves
     * to StartFido. The two are checked separately, so one, both or neither may move, and any
     * other state is left as it is. A failure to reach the session is only logged, while an
     * operation failure is passed straight to the action adapter. The inner methods use the
     * activity they are given, not the factory's argument.
     */
    protected HyprUserAgentOperation.HyprOperationCallback getFidoRegistrationsCallback(final HyprBaseActivity baseActivity,
                                                                                        final HyprProgressFragmentData hyprProgressFragmentData){
        return new HyprUserAgentOperation.HyprOperationCallback(){
            @Override
            public void onSuccess(HyprBaseActivity baseActivity) {
                try {
                    HyprSessionData curSessionData = getHyprDataModel(baseActivity)
                            .getAppProfiles()
                            .getCurAppProfile()
                            .getCurUserProfile()
                            .getRemoteDeviceDatas()
                            .getCurSessionData();
                    if(App.isShowDebug(baseActivity, 0x802)) {
                        curSessionData.getAddRemoteDeviceState();
                        curSessionData.getDeleteRemoteDeviceState();
                    }
                    if(curSessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.GetFidoRegistrationsStarted){
                        curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartFido); //move onto the next step
                        if(App.isShowDebug(baseActivity, 0x802)) {
                            curSessionData.getAddRemoteDeviceState();
                        }
                    }
                    if(curSessionData.getDeleteRemoteDeviceState() == HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrationsStarted){
                        curSessionData.setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StartFido);
                        if(App.isShowDebug(baseActivity, 0x802)) {
                            //noop
                        }
                    }
                    if(App.isShowDebug(baseActivity, 0x802)) {
                        curSessionData.getAddRemoteDeviceState();
                        curSessionData.getDeleteRemoteDeviceState();
                    }
                } catch (HyprException hyprException){
                    String functionName = "getFidoRegistrationsCallback onSuccess";
                    String errorMsg = functionName + " hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
                }
            }

            @Override
            public void onFail(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult){
                if(App.isShowDebug(baseActivity, 0x802)) {
                    //noop
                }
                getHyprActionAdapter().onActionFail(baseActivity, lowerLevelHyprStatusResult);
            }
        };
    }

    /**
     * Checks the version-control rules, then starts the request from getFidoRequest. The event
     * type used for a denial follows the request: Register maps to RegDeniedLowVersion and
     * anything else to AuthDeniedLowVersion. getFidoRequest is called twice, once for this check
     * and once for the operation, so an override should return the same value both times. Errors
     * go to the two onPostStartFido hooks, and a failure inside a hook is only logged.
     */
    public void startFido(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        if(App.isShowDebug(baseActivity, 0x802)) {
            //noop
        }
        try {
            HyprException.throwIfFailsVersionControlRules(baseActivity, getFidoRequest(baseActivity) == Request.Register
                    ? HyprEvent.HyprEventType.RegDeniedLowVersion : HyprEvent.HyprEventType.AuthDeniedLowVersion);
            // Both flags use the same condition: the license is enabled, OOB is enabled and the
            // user's initial OOB device setup is not yet complete. If reading any of these throws,
            // both stay false and the operation still runs.
            boolean evaluateLocationParameters = false;
            boolean evaluateFileTransferParameters = false;
            try {
                evaluateLocationParameters = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().isLicenseEnabled() &&
                        getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getUafFidoData().isOobEnabled() &&
                        !getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
                evaluateFileTransferParameters = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().isLicenseEnabled() &&
                        getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getUafFidoData().isOobEnabled() &&
                        !getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
            } catch (HyprException hyprException) {
                if (App.isShowDebug(baseActivity, 0x10802)) {
                    Log.e(tag, "startFido ignoring exception", hyprException);
                }
            }
            HyprUserAgentOperation.HyprOperationCallback hyprUACallback = getFidoOperationCallback(baseActivity, mFragmentData, hyprUserAgentOperation);
            hyprUserAgentOperation.performOperation(baseActivity,
                    getFidoRequest(baseActivity),
                    null,
                    hyprUACallback ,
                    null,
                    null,
                    new HyprPersonaExtraData(evaluateLocationParameters, evaluateFileTransferParameters),
                    null);
        } catch (HyprException hyprException) {
            try {
                onPostStartFidoErrorHyprStatusResult(baseActivity, "onStartFidoOperations",  hyprException.getStatusResult());
            } catch (HyprException e) {
                String errorMsg = "startFido onPostStartFidoErrorHyprStatusResult hyprException: " + hyprException.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
            }
        } catch (Exception exception) {
            try {
                onPostStartFidoErrorException(baseActivity, "onStartFidoOperations: " + exception.toString());
            } catch (HyprException e) {
                String errorMsg = "startFido onPostStartFidoErrorException hyprException: " + e.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, exception);
            }
        }
    }

    /**
     * Builds the callback for the FIDO operation. Success moves the session's add-remote-device
     * state to StartRegistrationComplete, and failure is passed to
     * onStartFidoFailHyprStatusResult. Exceptions from either step are only logged, so the
     * callback itself never throws.
     */
    protected HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity baseActivity,
                                                                                    final HyprProgressFragmentData hyprProgressFragmentData,
                                                                                    final HyprUserAgentOperation hyprUserAgentOperation){
        return new HyprUserAgentOperation.HyprOperationCallback(){
            @Override
            public void onSuccess(HyprBaseActivity baseActivity) {
                if(App.isShowDebug(baseActivity, 0x802)) {
                    //noop
                }
                try {
                     getHyprDataModel(baseActivity)
                             .getAppProfiles()
                             .getCurAppProfile()
                             .getCurUserProfile()
                             .getRemoteDeviceDatas()
                             .getCurSessionData()
                             .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartRegistrationComplete);
                } catch (HyprException hyprException){
                    String functionName = "getFidoOperationCallback onSuccess";
                    String errorMsg = functionName + " hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
                }
            }

            @Override
            public void onFail(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult){
                if(App.isShowDebug(baseActivity, 0x802)) {
                    //noop
                }
                try {
                    onStartFidoFailHyprStatusResult(baseActivity, lowerLevelHyprStatusResult);
                } catch (HyprException hyprException){
                    String functionName = "getFidoOperationCallback onFail";
                    String errorMsg = functionName + " hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
                }
            }
        };
    }

    /**
     * Register by default; a subclass can return a different request, which also changes the event
     * type startFido uses for a version denial.
     */
    protected Request getFidoRequest(HyprBaseActivity baseActivity) {
        if(App.isShowDebug(baseActivity, 0x802)) {
            //noop
        }
        return Request.Register;
    }

    /**
     * Only logs under a debug flag; a subclass should override it to handle a failed FIDO
     * operation.
     */
    protected void onStartFidoFailHyprStatusResult(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult)
            throws HyprException{
        if(App.isShowDebug(baseActivity, 0x10802)) {
            Log.e(tag, "onStartFidoFailHyprStatusResult needs to be overridden or it will fail if used otherwise.");
        }
    }

    /**
     * Only logs under a debug flag and is not called from this class's own flow.
     */
    protected void onDeviceRegistrationFailHyprStatusResult(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult){
        if(App.isShowDebug(baseActivity, 0x10802)) {
            Log.e(tag, "onDeviceRegistrationFailHyprStatusResult needs to be overridden or it will fail if used otherwise.");
        }
    }

    /**
     * Ends registration by either exchanging a token or skipping it, and both paths finish in the
     * same callback. When the token device feature is enabled for the profile (false if not set),
     * the HMAC exchange runs. Otherwise the current remote device is soft-reset and the callback's
     * onSuccess is called at once with a plain user agent status. Errors thrown while setting up
     * go to the callback's onFail.
     */
    protected void startRegCompTokenEndpointExchange(HyprBaseActivity baseActivity, HyprUA hyprUA) {
        HyprUA.HyprUACallback hyprUACallback = getRegCompTokenEndpointExchangeCallback();

        try {
            HyprAppProfile hyprAppProfile = getHyprDataModel(baseActivity).getAppProfiles()
                    .getCurAppProfile();
            if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(baseActivity, hyprAppProfile.getDbId(),
                    HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
                performTokenEndpointExchange(baseActivity, hyprUA, hyprAppProfile, hyprUACallback);
            } else {
                hyprAppProfile.getCurUserProfile()
                    .getRemoteDeviceDatas()
                    .softResetCurRemoteDevice(baseActivity);
                hyprUACallback.onSuccess(baseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }
        } catch (HyprException hyprException) {
            String functionName = "startRegCompTokenEndpointExchange";
            String errorMsg = functionName + " hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
            hyprUACallback.onFail(baseActivity, hyprException.getStatusResult());
        }
    }

    /**
     * On success the current remote device is soft-reset. If the profile and user were found, the
     * state moves to Settings and onResume continues the flow; if they were not, the action is
     * reported as successful. On failure the device is also soft-reset and an
     * ApiTokenExchangeFailed event is recorded with the server's status as its lower-level cause,
     * but the action is still reported through onActionSuccess.
     */
    protected HyprUA.HyprUACallback getRegCompTokenEndpointExchangeCallback(){
        return new HyprUA.HyprUACallback(){
            @Override
            public void onSuccess(HyprBaseActivity baseActivity, HyprStatusResult statusReason){

                HyprAppProfile curAppProfile = null;
                HyprUserData curUserProfile = null;
                try {
                    curAppProfile = getHyprDataModel(baseActivity)
                            .getAppProfiles()
                            .getCurAppProfile();
                    curUserProfile = curAppProfile.getCurUserProfile();
                    curUserProfile.getRemoteDeviceDatas()
                            .softResetCurRemoteDevice(baseActivity);
                } catch (HyprException hyprException){
                    String functionName = "getTokenEndpointExchangeCallback onSuccess";
                    String errorMsg = functionName + " hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, hyprException);
                }

                // Returning here means onActionSuccess runs only when the profile lookup above
                // failed; otherwise the overridden onResume takes over.
                if(curAppProfile != null && curUserProfile!=null){
                    curUserProfile.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Settings);
                    onResume(baseActivity, HyprUserAgentOperation.getInstance());
                    return;
                }

                getHyprActionAdapter().onActionSuccess(baseActivity);
            }

            @Override
            public void onFail(HyprBaseActivity baseActivity, HyprStatusResult statusReason){
                try {
                           getHyprDataModel(baseActivity)
                                   .getAppProfiles()
                                   .getCurAppProfile()
                                   .getCurUserProfile()
                                   .getRemoteDeviceDatas()
                                   .softResetCurRemoteDevice(baseActivity);

                    String functionName = "getTokenEndpointExchangeCallback onFail";
                    String errorMsg = functionName + " received error from server";
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, null);
                    HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
                    int errorCode = 1002;
                    int statusId = 114522;
                    String displayText = baseActivity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
                    HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg, statusId,  displayText, resolveAction);
                    hyprStatusResult.setLowerLevelHyprStatusResult(statusReason);

                    // The event is added or changed through modOrAddCurHyprEventByTypeInProg with
                    // the chained status, so the failure stays visible in the event history even
                    // though the action reports success.
                    getHyprDataModel(baseActivity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(baseActivity, HyprEvent.HyprEventType.ApiTokenExchangeFailed, hyprStatusResult, false);
                }catch (Exception exception) {
                    String functionName = "getTokenEndpointExchangeCallback onFail";
                    String errorMsg = functionName + " exception: " + exception.toString();
                    HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, exception);
                }
                getHyprActionAdapter().onActionSuccess(baseActivity);
            }
        };


    }

    /**
     * Runs the token exchange for a profile and callback chosen by the caller. A failure to start
     * it, such as no current remote device or a null HMAC, is sent to the same callback's onFail,
     * so the caller sees every outcome through the callback.
     */
    public void refreshTokenEndpointExchange(HyprBaseActivity baseActivity, HyprUA hyprUA, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile){
        HyprException hyprException = null;
        try {
            performTokenEndpointExchange(baseActivity, hyprUA, hyprAppProfile, hyprUACallback);
            return;
        } catch (HyprException ex) {
            hyprException = ex;
        }

        hyprUACallback.onFail(baseActivity, hyprException.getStatusResult());
    }

    /**
     * The token is the HMAC of the relying party app id followed directly by the device id, keyed
     * with the remote device's generated HMAC key. For example, app id "a" and device id "d" sign
     * the message "ad". A missing remote device or a null token throws a HyprException with error
     * code 1127, and no request is sent.
     */
    private void performTokenEndpointExchange(HyprBaseActivity baseActivity,
                                              HyprUA hyprUA,
                                              HyprAppProfile hyprAppProfile,
                                              HyprUA.HyprUACallback hyprUACallback) throws HyprException {

        HyprRemoteDevice hyprRemoteDevice = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if(hyprRemoteDevice != null){
            String secretKey = hyprRemoteDevice.generateHmacDeviceKey();
            String appId = hyprAppProfile.getUafFidoData().getRpAppId();
            String deviceId = hyprRemoteDevice.getDeviceId(baseActivity);
            String token = HMAC.getTokenHmac(secretKey, appId + deviceId);
            if (token != null) {
                hyprUA.performOperation(baseActivity,
                        hyprUACallback,
                        new TokenEndpointExchangeOp(token),
                        hyprAppProfile);
                return;
            } else {
                String functionName = "machineprogress startTokenEndpointExhchangeOp";
                String errorMsg = functionName + " hmac null";
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, null);
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
                int errorCode = 1127;
                int statusId = 114522;
                String displayText = baseActivity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg , statusId, displayText, resolveAction);
                throw new HyprException(hyprStatusResult);
            }
        } else {
            String functionName = "machineprogress startTokenEndpointExhchangeOp";
            String errorMsg = functionName + " hyprRemoteDevice null";
            HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag, 67585L, null);
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            int errorCode = 1127;
            int statusId = 114522;
            String displayText = baseActivity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
            HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
            HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode, errorMsg , statusId, displayText, resolveAction);
            throw new HyprException(hyprStatusResult);
        }
    }

    /**
     * Only logs under a debug flag; startFido calls it for unexpected exceptions, so a subclass
     * should override it to show the error.
     */
    protected void onPostStartFidoErrorException(HyprBaseActivity baseActivity, String explanation)
            throws HyprException {
        if(App.isShowDebug(baseActivity, 0x10802)) {
            Log.e(tag, "onPostStartFidoErrorException needs to be overridden or it will fail if used otherwise.");
        }
    }

    /**
     * Only logs under a debug flag; startFido calls it with a HyprException's status, so a
     * subclass should override it to react.
     */
    protected void onPostStartFidoErrorHyprStatusResult(HyprBaseActivity baseActivity, String explanation, HyprStatusResult hyprStatusResult)
            throws HyprException {
        if(App.isShowDebug(baseActivity, 0x10802)) {
            Log.e(tag, "onPostStartFidoErrorHyprStatusResult needs to be overridden or it will fail if used otherwise.");
        }
    }

    /**
     * Records a successful access of the given type, stamped with the current time and the current
     * event's trace id. Nothing is recorded if there is no current remote device, no current
     * event, or the device has no database id yet.
     */
    public void addAccessData(HyprBaseActivity baseActivity, HyprAccess.HyprAccessDataType hyprAccessDataType){
        HyprRemoteDevice curHyprRemoteDevice = findCurRemoteDevice(baseActivity);
        if(curHyprRemoteDevice != null) {
            HyprEvent curHyprEvent = getHyprDataModel(baseActivity).getHyprEvents().getCurHyprEvent();
            if(curHyprEvent != null) {
                String traceId = curHyprEvent.getTraceId();
                if (!TextUtils.isEmpty(curHyprRemoteDevice.getDbId())) {
                    curHyprRemoteDevice.getAccountData().addAccessData(baseActivity, hyprAccessDataType, true, System.currentTimeMillis(), traceId);
                }
            }
        }
    }

    /**
     * Records a failed access under the same conditions as the success version, adding the display
     * text and display code from the lowest level of the status chain.
     */
    public void addAccessData(HyprBaseActivity baseActivity, HyprAccess.HyprAccessDataType hyprAccessDataType, HyprStatusResult hyprStatusResult){
        HyprRemoteDevice curHyprRemoteDevice = findCurRemoteDevice(baseActivity);
        if(curHyprRemoteDevice != null) {
            HyprEvent curHyprEvent = getHyprDataModel(baseActivity).getHyprEvents().getCurHyprEvent();
            if(curHyprEvent != null) {
                String traceId = curHyprEvent.getTraceId();
                if (!TextUtils.isEmpty(curHyprRemoteDevice.getDbId())) {
                    String displayMsg = hyprStatusResult.getLowestLevelDisplayText();
                    long displayId = hyprStatusResult.getLowestLevelDisplayCode();
                    curHyprRemoteDevice.getAccountData().addAccessData(baseActivity, hyprAccessDataType, false, System.currentTimeMillis(), traceId, displayMsg, displayId);
                }
            }
        }
    }

    /**
     * Returns null both when there is no current remote device and when reading it throws; the
     * exception is only logged, so callers must handle null.
     */
    private HyprRemoteDevice findCurRemoteDevice(Context context){
        HyprRemoteDevice hyprRemoteDevice = null;
        try {
            hyprRemoteDevice =  getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        } catch (HyprException e) {
            String functionName = "getCurRemoteDevice";
            String errorMsg = functionName + " hyprException: " + e.toString();
            HyprSupportLog.addEntry(context, 1L, errorMsg, tag, 67585L, e);
        }
        return hyprRemoteDevice;
    }

    /**
     * Returns the current remote device's database id, or an empty string when there is no device,
     * its id is empty, or reading the profile throws. Callers cannot tell these cases apart.
     */
    public String getCurRemoteDeviceDbId(Context context){
        String dbId = "";
        try {
            HyprRemoteDevice hyprRemoteDevice =  getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
            if(hyprRemoteDevice != null) {
                dbId = hyprRemoteDevice.getDbId();
                if(!TextUtils.isEmpty(dbId)){
                    return dbId;
                }
            }
        } catch (HyprException e) {
            //noop
        }
        return "";
    }

    /**
     * When location services are off or the permission is missing, it goes straight on to
     * authentication. Otherwise it asks for the current location and continues in the callback, so
     * this method returns before authentication resumes.
     */
    public void refreshSignalsLocationThenAuth(HyprBaseActivity baseActivity, HyprAppProfile hyprAppProfile) {
        LocationUtils locationUtils = getLocationUtils();
        if (!locationUtils.isLocationServicesEnabled(baseActivity)
                || !locationUtils.isPermissionGiven(baseActivity)) {          //if service or perms not enabled, go on to auth anyway
            goAuthAfterRefresh(baseActivity);
        } else {
            locationUtils.getCurrentLocation(baseActivity, getLocationCallback(baseActivity, hyprAppProfile));
            return; //wait for locationcallback then continue by going to auth
        }
    }

    /**
     * Takes the current device signals snapshot. Under a debug flag it serialises the snapshot
     * with Gson; serializeSpecialFloatingPointValues is needed because Gson rejects NaN and
     * infinite values without it. It then calls the one-argument onResume, which reaches the
     * subclass override that carries on with authentication.
     */
    public void goAuthAfterRefresh(HyprBaseActivity baseActivity) {
        DeviceSignalsSnapshot signalsSnapshot =
                HyprApp
                        .getSignalsManager()
                        .getSnapshot();
        if (App.isShowDebug(baseActivity, 0x802)) {
            Gson gson = new GsonBuilder()
                    .setPrettyPrinting()
                    .serializeSpecialFloatingPointValues()
                    .create();
            String gsonString = gson.toJson(signalsSnapshot);
        }
        onResume(baseActivity);
    }

    /**
     * Both outcomes continue to goAuthAfterRefresh, so a failed location lookup never stops
     * authentication. The found Location and the profile argument are not read here.
     */
    public LocationUtils.LocationCallback getLocationCallback(
            final HyprBaseActivity baseActivity,
            final HyprAppProfile hyprAppProfile) {
        return new LocationUtils.LocationCallback(){
            @Override
            public void onLocationFound(Location location) {
                goAuthAfterRefresh(baseActivity);
            }

            @Override
            public void onFailure(Exception exception) {
                // The failure is logged under the name "sendSignals" before the flow continues.
                String functionName = "sendSignals";
                String errorMsg = functionName + " getCurrentLocation exception:" + exception.toString();
                HyprSupportLog.addEntry(baseActivity, 1L, errorMsg, tag,
                        67585L, exception);
                goAuthAfterRefresh(baseActivity);
            }
        };
    }
}
