/*
 * Drives a QR-based machine unlock as a state machine kept in the current session data of the
 * HyprSetup data model. Each onResume call reads the stored unlock state, usually writes the next
 * state, then starts one step: scanning a code, verifying the scanned payload, checking or
 * requesting location, refreshing signals, starting FIDO, or authorizing the unlock. Writing the
 * next state before launching a step lets the following resume continue instead of repeating it.
 * HyprException from any step is logged and handed to the action adapter's onActionFail.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * QR variant of the unlock progress presenter. Helpers called here without being defined, such as
 * startFido and getLocationUtils, come from the superclass chain.
 */
public class HyprUnlockMachineQrProgressPresenter extends HyprUnlockMachineProgressPresenter {
    // step counters, advanced at points along the unlock flow
    private static int stepCounter ;
    private static int stepMarker = 1 ;

//-- logging fields
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
//-- view fields
    private final HyprProgressView progressView;

    public HyprUnlockMachineQrProgressPresenter(HyprProgressView progressView) {
        super(progressView);
        this.progressView = progressView;
    }

    /**
     * Dispatches on one stored state per call. FidoStarted, AuthorizeUnlockStarted and any other
     * state without a case fall to default, so a resume while those run starts nothing new.
     */
    @Override
    public void onResume(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        stepMarker = (stepCounter + 125) % 128;
        HyprSessionData latestSessionData;
        try {
            // Both lookups happen once, and later branches reuse them. Any HyprException from
            // these getters jumps to the catch below before any state changes.
            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
            HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

            if (App.isShowDebug(hyprBaseActivity, 2050L)){
                HyprSessionData.UnlockRemoteDeviceState unlockRemoteDeviceState = sessionData.getUnlockRemoteDeviceState();
            }
            switch (sessionData.getUnlockRemoteDeviceState()) {
                case None:
                    // Moves the state to GetCode before the scanner opens, so the resume after
                    // scanning goes to verification rather than scanning again.
                    latestSessionData = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    latestSessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.GetCode);
                    startBarcodeScan(hyprBaseActivity);
                    break;

                case GetCode:
                    latestSessionData = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    // GetCode is kept during verification. Only a valid code makes verifyQrCode
                    // store Start and move the flow into the Start branch itself, without waiting
                    // for another resume.
                    latestSessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.GetCode);
                    verifyQrCode(hyprBaseActivity, hyprUserAgentOperation);
                    break;

                // No state is written here, so the next state is left to
                // checkSignalsLocationPermission.
                case Start:
                    checkSignalsLocationPermission(hyprBaseActivity, curAppProfile, sessionData);
                    break;

                case RequestApproximateLocation:
                    // Marked as requesting before the request is made, so the resume after the
                    // permission prompt goes to resumeWithLocation rather than asking again.
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RequestingApproximateLocation);
                    getLocationUtils().requestApproximateLocation(hyprBaseActivity);
                    break;

                case RequestingApproximateLocation:
                    resumeWithLocation(hyprBaseActivity, sessionData);
                    break;

                case RequestPreciseLocation:
                    // Set to RefreshLocation so the resume after the precise-location request
                    // refreshes signals instead of requesting again.
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RefreshLocation);
                    getLocationUtils().requestPreciseLocation(hyprBaseActivity);
                    int i = stepCounter + 19;
                    stepMarker = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                    break;

                case RefreshLocation:
                    // StartFido is stored before the refresh begins, so the next resume after it
                    // launches FIDO.
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartFido);
                    refreshSignalsLocationThenAuth(hyprBaseActivity, curAppProfile);
                    break;

               case StartFido:
                    if (progressView != null) {
                        // Shows a large spinner with the status message, a please-wait line and a
                        // cancel-unlock label. The remaining texts are empty.
                        progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(
                                HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                getStatusMessage(hyprBaseActivity),
                                "",
                                hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                "",
                                "",
                                true,
                                true,
                                true));
                        stepCounter = (stepMarker + 27) % 128;
                    }
                    // The session ID is cleared and the state set to FidoStarted before startFido
                    // runs. A resume during FIDO then lands in default instead of starting it
                    // twice.
                    sessionData.setSessionId(hyprBaseActivity, "");
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.FidoStarted);
                    startFido(hyprBaseActivity, hyprUserAgentOperation);
                    break;

                case StartAuthorizeUnlock:
                    if (progressView != null) {
                        progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(
                                HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                getStatusMessage(hyprBaseActivity),
                                "",
                                hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                "",
                                "",
                                true,
                                true,
                                true));
                        // Only this branch forces a view refresh after setting the spinner data.
                        progressView.refresh();
                    }
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeUnlockStarted);
                    startMimuAuthorization(hyprBaseActivity, hyprUserAgentOperation);
                    break;

                default:
                    // The result of this check is discarded, so the branch changes nothing.
                    App.isShowDebug(hyprBaseActivity, 2050L);
                    break;
            }
        } catch (final HyprException hyprException) {
            // The state is not rolled back here, so the next resume retries the same branch. The
            // failure goes to the adapter with the exception's own status result.
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, ("onResume hyprException: " + hyprException.toString()), logTag, 67585L, hyprException);
            HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprException.getStatusResult());
        }
        return;
    }

    /**
     * Opens HyprBarcodeActivity for a result. Request code 15140 tags the scan when its result
     * returns to hyprBaseActivity.
     */
    private static void startBarcodeScan(HyprBaseActivity hyprBaseActivity) {
        Intent qrIntent = new Intent(hyprBaseActivity, HyprBarcodeActivity.class);
        hyprBaseActivity.startActivityForResult(qrIntent, 15140);
        int i = stepCounter;
        int i2 = i + 107;
        stepMarker = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Checks the QR payload stored on the current app profile. An invalid payload is logged and
     * reported with a TRY_AGAIN resolve action and the invalid-QR display string. The state stays
     * at GetCode, so a later resume runs this check again.
     */
    private void verifyQrCode(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        HyprSessionData latestSessionData;
        try {
            QrCodePayload qrCodePayload = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getQrCodePayload();
            // The whole payload is put into the log message through its string form.
            if (!qrCodePayload.isValidQrAuth()) {
                String errMsg = "verifyPairCode invalid VDI QR code:" + qrCodePayload;
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, (errMsg), logTag, 67585L, null);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errMsg, 114241, hyprBaseActivity.getString(R.string.hypr_error_display_screen_unlock_invalid_qr), HyprStatusResult.ResolveAction.TRY_AGAIN);
                HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprStatusResult);
                return;
            }
            stepMarker = (stepCounter + 59) % 128;
            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                int i = stepMarker + 89;
                stepCounter = i % 128;
                if (i % 2 != 0) {
                    int unused = 51 / 0;
                }
            }
            // Re-reads the session from the data model, then stores Start before calling onResume.
            // That call goes straight into the Start branch, which does not call back here, so
            // this recursion is only one level deep.
            latestSessionData = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            latestSessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.Start);
            onResume(hyprBaseActivity, hyprUserAgentOperation);
        } catch (final HyprException hyprException) {
            String errMsg = "verifyPairCode hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, (errMsg), logTag, 67585L, hyprException);
            // Wraps the exception's status result in a UI-adapter result with code 1000, so the
            // caller sees both this context and the underlying cause.
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errMsg, hyprException.getStatusResult());
            HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprStatusResult);
        }
    }

}
