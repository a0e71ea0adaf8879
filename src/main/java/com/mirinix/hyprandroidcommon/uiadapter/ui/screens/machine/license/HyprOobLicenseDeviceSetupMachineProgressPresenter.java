/*
 * Drives the pairing progress screen as a state machine kept in the current session data. onResume
 * reads the add-remote-device state and starts the step it names. Several cases first move the
 * state to a Started value, so a repeated resume falls through to the default and does not rerun
 * the step. Each step's callback stores the next state and calls onResume again. Among the shown
 * transitions are a QR payload from GetCode to GetFeatureFlags, a finished registration to
 * StartTokenEndpointExchange, and Settings to WebStatusReg for a web relying party or to Complete
 * otherwise. Code entry screens report back through activity results, and failures funnel into
 * onOobRpDeviceSetupFail.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QRFallbackActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AsyncRegCancelOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AsyncRegCompleteOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AsyncRegStartOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.Fido2AdvertiseBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.QrDataOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.SettingsOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.WebStatusRegBackgroundOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of the pairing progress screen: licence PIN setup, then pairing a workstation or web
 * account with the relying party. Every resume looks at the current session's add-device state
 * and takes the next step; the callbacks move the state on and resume again.
 */
public class HyprOobLicenseDeviceSetupMachineProgressPresenter extends HyprMachineProgressPresenter {

    /**
     * Request code of the code entry screens (licence PIN, QR scanner) started from here.
     */
    static final int REQUEST_CODE_GET_CODE = 15110;
    /**
     * Request code of the manual activation code screen; its result moves the state to
     * ReceiveQrData.
     */
    static final int REQUEST_CODE_QR_FALLBACK = 15240;

    /**
     * Used as the tag of every support log entry written by this presenter.
     */
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * The user presence dialog of an asynchronous registration. It is set only through access$4000
     * and cleared by dismissUserPresenceDialog.
     */
    private Dialog userPresenceDialog;
    /**
     * Kept from isDebug until isShowRelease reports it, because the failure is reported only after
     * the server cancel finishes.
     */
    private HyprStatusResult asyncFailStatusResult;

    public HyprOobLicenseDeviceSetupMachineProgressPresenter(HyprProgressView progressView) {
        super(progressView);
    }

    /**
     * These static accessors let other classes of the package read the fragment data and tag,
     * store the dialog, and reach the licence success step.
     */
    static HyprProgressFragmentData access$3700(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        return presenter.mFragmentData;
    }

    /**
     * The route by which a licence setup callback continues into onLicenseDeviceSetupSuccess.
     */
    static void access$3800(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprBaseActivity activity,
                            HyprUserAgentOperation hyprUserAgentOperation) {
        presenter.onLicenseDeviceSetupSuccess(activity, hyprUserAgentOperation);
    }

    static String access$3900(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        return presenter.tag;
    }

    static void access$4000(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, Dialog dialog) {
        presenter.userPresenceDialog = dialog;
    }

    static HyprProgressFragmentData access$4100(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        return presenter.mFragmentData;
    }

    /**
     * The user presence dialog shown while an asynchronous registration waits, or null.
     */
    final Dialog isShowDebug() {
        return userPresenceDialog;
    }

    @Override
    public void onResume(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA) {
        try {
            HyprAppProfile appProfile = getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile();
            HyprSessionData sessionData = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            if (App.isShowDebug(baseActivity, 2050L)) {
                sessionData.getAddRemoteDeviceState();
            }
            // The case numbers come from a lookup table indexed by the state's ordinal, so they
            // are not ordinals themselves; each case's comment names its state. No case 3 appears,
            // so whatever state maps to 3 falls to the default.
            switch (HyprOobLicenseDeviceSetupMachineProgressPresenter$11.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[sessionData.getAddRemoteDeviceState().ordinal()]) {
                case 1: // None: only the initial licence setup starts from here, with the licence PIN
                    // Outside the initial licence setup, or without a licence, the None state does
                    // nothing and the screen waits.
                    if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup
                            && appProfile.isLicenseEnabled()) {
                        sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.PIN);
                        sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                        startCodeEntry(baseActivity, HyprLicensePinActivity.class);
                    }
                    break;
                case 2: // GetRegDeregFido
                    // DeregFido is stored before the deregistration starts, so a resume during it
                    // hits the default.
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.DeregFido);
                    deregisterFailedRegistration(baseActivity, hyprUserAgentOperation);
                    break;
                case 4: // Start
                    startByEntryType(baseActivity, hyprUserAgentOperation, appProfile, sessionData);
                    break;
                case 5: // GetCode
                    onCodeReceived(baseActivity, hyprUserAgentOperation, appProfile, sessionData);
                    break;
                case 6: // GetFeatureFlags
                    // The state stays GetFeatureFlags while the features request runs; the
                    // callback is handed hyprUA so it can continue the chain.
                    hyprUA.performOperation(baseActivity,
                            new HyprOobLicenseDeviceSetupMachineProgressPresenter$16(this, appProfile, hyprUserAgentOperation, hyprUA),
                            new FeaturesOp(), appProfile);
                    break;
                case 7: // StartReg
                    startRegistration(baseActivity, hyprUserAgentOperation, hyprUA, appProfile, sessionData);
                    break;
                case 8: // GetFidoRegistrations
                    // Marking the step as started before calling it keeps a second resume from
                    // fetching the registrations twice.
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrationsStarted);
                    getFidoRegistrations(baseActivity, hyprUserAgentOperation);
                    break;
                case 9: // StartFido
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.FidoStarted);
                    startFido(baseActivity, hyprUserAgentOperation);
                    break;
                case 10: // StartRegistrationComplete
                    // RegistrationCompleteStarted is set before either the synchronous or the
                    // asynchronous completion path runs.
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.RegistrationCompleteStarted);
                    completeRegistration(baseActivity, hyprUserAgentOperation, hyprUA, appProfile, sessionData);
                    break;
                case 11: // StartTokenEndpointExchange
                    startRegCompTokenEndpointExchange(baseActivity, hyprUA);
                    break;
                case 12: // Settings
                    refreshSettings(baseActivity, hyprUserAgentOperation, hyprUA, appProfile);
                    break;
                case 13: // WebStatusReg
                    registerWebStatus(baseActivity, hyprUA, appProfile);
                    break;
                case 14: // Fido2ProvApiReg
                case 15: // Fido2PasskeyFromTlv
                    // Both FIDO2 states lead to the same advertise operation and the same Started
                    // state.
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Fido2ProvApiRegStarted);
                    // The advertise operation gets the current machine id, or an empty list when
                    // there is no current device, plus an empty string.
                    hyprUA.performOperation(baseActivity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$15(this, baseActivity),
                            new Fido2AdvertiseBackgroundOp(App.isShowDebug(baseActivity, 2050L), curMachineIds(appProfile), ""), appProfile);
                    break;
                case 16: // Complete
                    // Pairing is done here, and the action adapter reports success to the caller.
                    getHyprActionAdapter().onActionSuccess(baseActivity);
                    break;
                case 17: // QrFallbackData: the scanner handed over to manual entry of the activation code
                    startQrFallback(baseActivity, appProfile);
                    break;
                case 18: // ReceiveQrData: fetch the QR code for the activation code
                    // GetCode is set before the fetch, so the resume in getQrDataCallback lands in
                    // onCodeReceived, which takes the fetched payload.
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                    hyprUA.performOperation(baseActivity, getQrDataCallback(), new QrDataOp(appProfile.getQrFallbackData()), appProfile);
                    break;
                default:
                    // A step is under way; its callback moves the state on.
                    break;
            }
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(baseActivity, 1L, "onResume hyprException: " + hyprException, tag, 67585L, hyprException);
            // Reporting the failure can itself throw; that second exception is only logged, so
            // onResume never throws.
            try {
                onOobRpDeviceSetupFail(baseActivity, hyprException.getStatusResult());
            } catch (HyprException e) {
                HyprSupportLog.addEntry(baseActivity, 1L, "onResume hyprException2: " + e, tag, 67585L, e);
            }
        }
    }

    /**
     * The pairing data comes the way the action asked for it: scanned, typed as a PIN, handed over
     * directly (QR JSON or PIN, plain or encrypted) or fetched through a magic link.
     */
    private void startByEntryType(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation,
                                  HyprAppProfile appProfile, HyprSessionData sessionData) throws HyprException {
        // Chooses how pairing data arrives. Every branch leaves the state at GetCode, and the type
        // stays Synchronous unless a PIN branch changes it.
        HyprApiActionData actionData = getHyprDataModel(baseActivity).getHyprApiActionData();
        // A missing entry type counts as Qr and falls to the default scanner branch.
        HyprApiActionData.OobEntryType oobEntryType = actionData.getOobEntryType() == null
                ? HyprApiActionData.OobEntryType.Qr : actionData.getOobEntryType();
        sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.Synchronous);
        switch (HyprOobLicenseDeviceSetupMachineProgressPresenter$11.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[oobEntryType.ordinal()]) {
            case 2: // Pin
                sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.PIN);
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                startCodeEntry(baseActivity, HyprLicensePinActivity.class);
                return;
            case 3: // Direct
                // The direct payload is stored without any screen, and the resume below goes
                // straight to onCodeReceived in the same call chain.
                setOobRegDirectPayload(baseActivity, actionData.getExtraInfo());
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                onResume(baseActivity, hyprUserAgentOperation);
                return;
            case 4: // DirectEnc
                // The encrypted PIN is stored and the type set to PIN, so onCodeReceived takes the
                // PIN path.
                setOobRegDirectPinEnc(baseActivity, actionData.getExtraInfo());
                sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.PIN);
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                onResume(baseActivity, hyprUserAgentOperation);
                return;
            case 5: // MagicLink
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                // The magic link callback resumes on success, reaching onCodeReceived with
                // whatever the fetch stored.
                hyprUserAgentOperation.performOobMagicLink(baseActivity, actionData.getToken(), getMagicLinkCallback(hyprUserAgentOperation));
                return;
            default: // Qr
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                startCodeEntry(baseActivity, HyprBarcodeActivity.class);
        }
    }

    /**
     * Starts a code entry screen. Both the PIN screen and the scanner use REQUEST_CODE_GET_CODE.
     */
    private void startCodeEntry(HyprBaseActivity baseActivity, Class<?> activityClass) {
        try {
            // When the app is in the background, the activity handles the exception, no screen
            // opens, and the state stays GetCode.
            HyprException.throwIfBackgrounded(baseActivity);
        } catch (HyprException hyprException) {
            baseActivity.handleHyprException(hyprException);
            return;
        }
        Intent intent = new Intent(baseActivity, activityClass);
        // Each screen gets a fresh, empty persona extra data object.
        intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", new HyprPersonaExtraData());
        baseActivity.startActivityForResult(intent, REQUEST_CODE_GET_CODE);
    }

    /**
     * Back from code entry: a scanned or fetched QR payload sets up the app profile and goes on
     * to the feature flags; a PIN sets up the device (the licence PIN first at the licence
     * server). Nothing entered fails the pairing.
     */
    private void onCodeReceived(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation,
                                HyprAppProfile appProfile, HyprSessionData sessionData) throws HyprException {
        // A valid QR payload wins over any PIN stored at the same time.
        if (appProfile.getQrCodePayload().isValidQrReg()) {
            onOobAppProfileSetupFromQr(baseActivity, appProfile.getQrCodePayload());
            getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFeatureFlags);
            // This resume reads the GetFeatureFlags state just set and starts the features
            // request.
            onResume(baseActivity, hyprUserAgentOperation);
            return;
        }
        if (TextUtils.isEmpty(appProfile.getInitialOobDeviceSetupPin()) && TextUtils.isEmpty(appProfile.getInitialOobDeviceSetupPinEnc())) {
            // Code entry came back without a code (the screen was left): nothing to pair with.
            if (!TextUtils.isEmpty(appProfile.getWebAuthInfo())) {
                return;
            }
            String message = "onCodeReceived no QR payload or PIN";
            // Reported with the cancel message and TRY_AGAIN, since the user left the entry
            // screen.
            onOobRpDeviceSetupFail(baseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, message,
                    11100, baseActivity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
            return;
        }
        sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.PIN);
        if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup && appProfile.isLicenseEnabled()) {
            // The licence server is asked first, and the relying-party setup follows only through
            // the licence callback.
            hyprUserAgentOperation.performOobLicenseDeviceSetup(baseActivity, getOobPin(baseActivity),
                    new HyprOobLicenseDeviceSetupMachineProgressPresenter$18(this, hyprUserAgentOperation));
            return;
        }
        // Without a licence setup, the PIN goes straight to relying-party device setup.
        onOobRpDeviceSetup(baseActivity, hyprUserAgentOperation);
    }

    /**
     * The licence server accepted the PIN and named the relying party: the same PIN now sets up
     * the device there.
     */
    private void onLicenseDeviceSetupSuccess(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        // Posting to the UI thread means the relying-party setup starts there, whichever thread
        // the licence callback ran on.
        baseActivity.runOnUiThread(() -> onOobRpDeviceSetup(baseActivity, hyprUserAgentOperation));
    }

    @Override
    protected String getOobPin(HyprBaseActivity baseActivity) throws HyprException {
        try {
            // A HyprException keeps its own status result. Any other exception becomes status
            // 114211 with CONTACT_SUPPORT.
            return super.getOobPin(baseActivity);
        } catch (HyprException hyprException) {
            throw hyprException;
        } catch (Exception exception) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "getOobPin exception: " + exception,
                    114211, baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    @Override
    protected void onOobRpDeviceSetupSuccess(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        // Resuming lets the state left by the device setup decide the next step.
        onResume(baseActivity, hyprUserAgentOperation);
    }

    @Override
    protected void onOobRpDeviceSetupFail(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult) throws HyprException {
        // Kept as an override so every failure hook below funnels into one method.
        super.onOobRpDeviceSetupFail(baseActivity, lowerLevelHyprStatusResult);
    }

    @Override
    protected void onStartFidoFailHyprStatusResult(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult) throws HyprException {
        onOobRpDeviceSetupFail(baseActivity, lowerLevelHyprStatusResult);
    }

    @Override
    protected void onDeviceRegistrationFailHyprStatusResult(HyprBaseActivity baseActivity, HyprStatusResult lowerLevelHyprStatusResult) {
        try {
            onOobRpDeviceSetupFail(baseActivity, lowerLevelHyprStatusResult);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(baseActivity, 1L, "onDeviceRegistrationFailHyprStatusResult hyprException: " + hyprException, tag, 67585L, hyprException);
        }
    }

    @Override
    protected void onPostStartFidoErrorException(HyprBaseActivity baseActivity, String explanation) throws HyprException {
        // Only an explanation is available here, so a status of 114213 with CONTACT_SUPPORT is
        // built around it.
        onOobRpDeviceSetupFail(baseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, explanation, 114213,
                baseActivity.getString(R.string.hypr_error_display_screen_mach_prog_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    @Override
    protected void onPostStartFidoErrorHyprStatusResult(HyprBaseActivity baseActivity, String explanation, HyprStatusResult hyprStatusResult) throws HyprException {
        // The explanation is dropped, and the lower-level status is reported as it is.
        onOobRpDeviceSetupFail(baseActivity, hyprStatusResult);
    }

    /**
     * A QR session sets up the device here, after the feature flags; with asynchronous
     * registration the server is asked to start it and the reply is awaited.
     */
    private void startRegistration(HyprBaseActivity baseActivity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA,
                                   HyprAppProfile appProfile, HyprSessionData sessionData) throws HyprException {
        // Any type other than Asynchronous, including PIN, sets up the device right away.
        if (sessionData.getAddRemoteDeviceType() != HyprSessionData.AddRemoteDeviceType.Asynchronous) {
            onOobRpDeviceSetup(baseActivity, hyprUserAgentOperation);
            return;
        }
        // PREF_BG_ASYNC_SR is stored as true before the asynchronous start request is sent.
        HyprPrefs.setSettingsParam(baseActivity, "PREF_BG_ASYNC_SR", true);
        // The start request carries the device id, the push channel id and the push id, so the
        // server can reach the device.
        hyprUA.performOperation(baseActivity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$17(this),
                new AsyncRegStartOp(getHyprDataModel(baseActivity).getDeviceId(baseActivity), getPushChannelId(baseActivity), getPushId(baseActivity)),
                appProfile);
    }

    /**
     * Completes registration. The asynchronous path queues a UI task, then requests completion.
     * The synchronous path registers the device directly and moves the state on itself.
     */
    private void completeRegistration(final HyprBaseActivity baseActivity, final HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA,
                                      HyprAppProfile appProfile, HyprSessionData sessionData) throws HyprException {
        if (sessionData.getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.Asynchronous) {
            baseActivity.runOnUiThread(new HyprOobLicenseDeviceSetupMachineProgressPresenter$9(this, baseActivity));
            hyprUA.performOperation(baseActivity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$4(this, appProfile),
                    new AsyncRegCompleteOp(), appProfile);
            return;
        }
        hyprUserAgentOperation.performOobDeviceRegistration(baseActivity, new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity) {
                // PREF_BG_SR is cleared on both outcomes, so it never stays set after a
                // registration attempt ends.
                HyprPrefs.setSettingsParam(activity, "PREF_BG_SR", false);
                try {
                    // If the session cannot be reached, the failure is reported and no resume
                    // happens.
                    getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                            .getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartTokenEndpointExchange);
                } catch (HyprException hyprException) {
                    onDeviceRegistrationFailHyprStatusResult(activity, hyprException.getStatusResult());
                    return;
                }
                onResume(activity, hyprUserAgentOperation);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult lowerLevelHyprStatusResult) {
                HyprPrefs.setSettingsParam(activity, "PREF_BG_SR", false);
                onDeviceRegistrationFailHyprStatusResult(activity, lowerLevelHyprStatusResult);
            }
        });
    }

    /**
     * Asynchronous registration completed: the user presence dialog goes and the token exchange
     * follows.
     */
    final void App(HyprBaseActivity baseActivity, HyprAppProfile appProfile, HyprUserAgentOperation hyprUserAgentOperation) {
        // The dialog goes before any state change, so it is closed even if reading the session
        // fails.
        dismissUserPresenceDialog();
        try {
            // Leads to the same StartTokenEndpointExchange state as the synchronous path.
            appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                    .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartTokenEndpointExchange);
        } catch (HyprException hyprException) {
            onDeviceRegistrationFailHyprStatusResult(baseActivity, hyprException.getStatusResult());
            return;
        }
        onResume(baseActivity, hyprUserAgentOperation);
    }

    /**
     * Asynchronous registration failed: it is cancelled at the server before the failure is
     * reported.
     */
    final void isDebug(HyprBaseActivity baseActivity, HyprAppProfile appProfile, HyprStatusResult hyprStatusResult) {
        dismissUserPresenceDialog();
        // The status must be stored here, because the cancel callback receives only the activity.
        asyncFailStatusResult = hyprStatusResult;
        // The cancel runs through the HyprUA singleton with an empty-string argument.
        HyprUA.getInstance().performOperation(baseActivity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$19(this),
                new AsyncRegCancelOp(""), appProfile);
    }

    /**
     * The cancel of a failed asynchronous registration is done: the failure is reported.
     */
    final void isShowRelease(HyprBaseActivity baseActivity) {
        // asyncFailStatusResult is null unless isDebug ran before.
        onDeviceRegistrationFailHyprStatusResult(baseActivity, asyncFailStatusResult);
    }

    private void dismissUserPresenceDialog() {
        // Dismisses only a dialog that is still showing, but clears the reference in every case,
        // so a second call does nothing.
        if (userPresenceDialog != null && userPresenceDialog.isShowing()) {
            userPresenceDialog.dismiss();
        }
        userPresenceDialog = null;
    }

    /**
     * Fetches the settings for this relying-party app. Success and failure both move on to the
     * same next state.
     */
    private void refreshSettings(final HyprBaseActivity baseActivity, final HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA,
                                 HyprAppProfile appProfile) throws HyprException {
        final HyprSessionData sessionData = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
        // The next state is fixed before the request: WebStatusReg for a web relying party,
        // Complete for any other.
        final HyprSessionData.AddRemoteDeviceState nextState = HyprRpAppType.isWeb(appProfile.getHyprRpAppType())
                ? HyprSessionData.AddRemoteDeviceState.WebStatusReg : HyprSessionData.AddRemoteDeviceState.Complete;
        hyprUA.performOperation(baseActivity, new HyprUA.HyprUACallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                sessionData.setAddRemoteDeviceState(nextState);
                onResume(activity, hyprUserAgentOperation);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                // The device is paired; settings are fetched again on the next refresh.
                HyprSupportLog.addEntry(activity, 1L, "getSettingsCallback onFail hyprStatusResult: " + hyprStatusResult, tag, 67585L, null);
                sessionData.setAddRemoteDeviceState(nextState);
                onResume(activity, hyprUserAgentOperation);
            }
        }, new SettingsOp(Collections.singletonList(appProfile.getUafFidoData().getRpAppId())), appProfile);
    }

    /**
     * Registers web status for the current remote device. The list is empty when there is none,
     * and the operation is still sent.
     */
    private void registerWebStatus(HyprBaseActivity baseActivity, HyprUA hyprUA, HyprAppProfile appProfile) throws HyprException {
        List<HyprRemoteDevice> remoteDevices = new ArrayList<>();
        HyprRemoteDevice curRemoteDevice = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice != null) {
            remoteDevices.add(curRemoteDevice);
        }
        hyprUA.performOperation(baseActivity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$7(this, appProfile, baseActivity),
                new WebStatusRegBackgroundOp(remoteDevices), appProfile);
    }

    /**
     * Returns the current device's machine id in a list. For example, a current device with
     * machine id "m1" gives ["m1"], and no current device gives an empty list.
     */
    private static List<String> curMachineIds(HyprAppProfile appProfile) throws HyprException {
        List<String> machineIds = new ArrayList<>();
        HyprRemoteDevice curRemoteDevice = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice != null) {
            machineIds.add(curRemoteDevice.getMachineId());
        }
        return machineIds;
    }

    /**
     * A registration left half done earlier is deregistered at the FIDO client before pairing
     * starts again.
     */
    private void deregisterFailedRegistration(HyprBaseActivity baseActivity, final HyprUserAgentOperation hyprUserAgentOperation) throws HyprException {
        // Deregisters at the FIDO client. The remaining arguments are passed as null.
        hyprUserAgentOperation.performOperation(baseActivity, Request.Deregister, null, new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity) {
                restart(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult lowerLevelHyprStatusResult) {
                HyprSupportLog.addEntry(activity, 1L, "getRegDeregFidoCallback onFail hyprStatusResult: " + lowerLevelHyprStatusResult, tag, 67585L, null);
                // A failed deregistration is only logged, and pairing restarts just as after a
                // success.
                restart(activity);
            }

            private void restart(HyprBaseActivity activity) {
                try {
                    HyprSessionData sessionData = getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                            .getRemoteDeviceDatas().getCurSessionData();
                    // PrevRegFailedReqFidoCleanup is set to false before the state returns to
                    // Start, and the resume then picks the entry type again.
                    sessionData.setPrevRegFailedReqFidoCleanup(activity, false);
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                } catch (HyprException hyprException) {
                    // If the session cannot be reached, the restart is abandoned and reported as a
                    // registration failure.
                    onDeviceRegistrationFailHyprStatusResult(activity, hyprException.getStatusResult());
                    return;
                }
                onResume(activity, hyprUserAgentOperation);
            }
        }, null, null, null, null);
    }

    /**
     * Opens manual entry of the activation code under its own request code.
     */
    private void startQrFallback(HyprBaseActivity baseActivity, HyprAppProfile appProfile) {
        Intent intent = new Intent(baseActivity, QRFallbackActivity.class);
        // The screen is told scanning is forbidden only when the fallback cause is Permission.
        intent.putExtra("INTENT_KEY_QR_SCAN_FORBIDDEN", appProfile.getQRFallbackCause() == HyprApiActionData.QRFallbackCause.Permission);
        baseActivity.startActivityForResult(intent, REQUEST_CODE_QR_FALLBACK);
    }

    /**
     * The QR code fetched for the activation code is stored like a scanned one, so the code
     * entry step can take it.
     */
    private HyprUA.HyprUACallback getQrDataCallback() {
        return new HyprUA.HyprUACallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                // The state was set to GetCode before the fetch, so this resume goes to
                // onCodeReceived.
                onResume(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                try {
                    // A failed fetch fails the pairing. An exception from reporting it is logged.
                    onOobRpDeviceSetupFail(activity, hyprStatusResult);
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(activity, 1L, "getQrDataCallback onFail hyprException: " + hyprException, tag, 67585L, hyprException);
                }
            }
        };
    }

    private HyprUserAgentOperation.HyprOperationCallback getMagicLinkCallback(final HyprUserAgentOperation hyprUserAgentOperation) {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity) {
                // Resumes in GetCode, so onCodeReceived takes whatever payload or PIN the magic
                // link stored.
                onResume(activity, hyprUserAgentOperation);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult lowerLevelHyprStatusResult) {
                try {
                    // A magic link failure is reported like any other pairing failure, and a
                    // reporting exception is only logged.
                    onOobRpDeviceSetupFail(activity, lowerLevelHyprStatusResult);
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(activity, 1L, "getMagicLinkCallback onFail hyprException: " + hyprException, tag, 67585L, hyprException);
                }
            }
        };
    }
}
