/*
 * Drives an offline workstation unlock as a one-shot state machine kept in the current session
 * data. onResume starts the FIDO operation only while the session state is None or StartFido,
 * showing a spinner whose message depends on the machine state. The success callback marks the
 * session Complete, records access, derives the next offline token PIN, soft-resets the device and
 * reports success with that token. Cancel, the fail callback and the exceptions caught in
 * onResume, startFido and onSuccess all end in onUnlockError. That method records access with the
 * status, soft-resets the device and reports failure to the action adapter.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprOfflineUnlockMachineProgressPresenter extends HyprMachineProgressPresenter {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Kept here as well as in the superclass, and null-checked before the spinner data is set.
     */
    private final HyprProgressView progressView;

    public HyprOfflineUnlockMachineProgressPresenter(HyprProgressView progressView) {
        super(progressView);
        this.progressView = progressView;

    }

    @Override
    public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation uaOperation) {
        try {
            // Any lookup in this chain may throw HyprException, which jumps to the catch below and
            // starts no FIDO operation.
            HyprSessionData hyprSessionData = HyprSetup.getHyprDataModel(activity).
                    getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

            if (App.isShowDebug(activity, 2050L))
                hyprSessionData.getOfflineUnlockRemoteDeviceState();
            // Only None and StartFido start the unlock; any other state, such as FidoStarted set
            // below or Complete set on success, falls to default, so a later resume does not
            // launch a second operation.
            switch (hyprSessionData.getOfflineUnlockRemoteDeviceState()) {
                case None:
                case StartFido:
                    if (this.progressView != null) {

                        this.progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, getStatusMessage(activity), "", "", activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top), "", "", true, true, false));
                    }
                    // start FIDO with an empty session id
                    hyprSessionData.setSessionId(activity, "");
                    // The state changes before startFido runs, so a resume during the running
                    // operation takes the default branch.
                    hyprSessionData.setOfflineUnlockRemoteDeviceState(HyprSessionData.OfflineUnlockRemoteDeviceState.FidoStarted);
                    startFido(activity, uaOperation);
                    break;
                default:
                    App.isShowDebug(activity, 2050L);
                    break;
            }
        } catch (HyprException hyprException) {

            // If the session lookup fails, the failure is logged and reported. No FIDO operation
            // starts and the view data is not set.
            HyprSupportLog.addEntry(activity, 1L, "onResume hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
            onPostStartFidoErrorHyprStatusResult(activity, "onResume", hyprException.getStatusResult());
        }
    }

    /**
     * Starts from the configured unlocking text and swaps it only for ASLEEP or UNREACHABLE; a
     * null device, any other state or a lookup failure keeps the default text.
     */
    private String getStatusMessage(final AppCompatActivity activity) {
        String statusMessage = new HyprStringConfig(activity).getUnlockingWorkstationText2();
        try {
            HyprRemoteDevice curRemoteDevice = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurRemoteDevice();
            if (curRemoteDevice == null) return statusMessage;
            HyprMachineState hyprMachineState = curRemoteDevice.getMachineState();
            if (hyprMachineState == HyprMachineState.ASLEEP) {
                statusMessage = activity.getString(R.string.hypr_progress_large_spinner_unlock_asleep);
            } else if (hyprMachineState == HyprMachineState.UNREACHABLE) {
                statusMessage = activity.getString(R.string.hypr_progress_large_spinner_unlock_unreachable);
            }
        } catch (HyprException hyprException) {

            HyprSupportLog.addEntry(activity, 1L, "getStatusMessage hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
        }
        return statusMessage;
    }

    /**
     * Common failure sink for this presenter. A failure of the soft reset is only logged, so
     * onActionFail is still called with the given status.
     */
    private void onUnlockError(final HyprBaseActivity activity, final HyprStatusResult statusResult) {

        if (App.isShowDebug(activity, 2050L)) {
            getCurRemoteDeviceDbId(activity);
        }
        addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOfflineAuth, statusResult);

        try {
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
        } catch (HyprException hyprException) {

            HyprSupportLog.addEntry(activity, 1L, "onUnlockError hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
        }

        HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
    }

    @Override
    public void onCancel(final HyprBaseActivity activity, final HyprUserAgentOperation uaOperation, final HyprUA ua) {


        // A user cancel becomes a TRY_AGAIN result with codes 1001 and 11100 and the default
        // cancel string as both messages; uaOperation and ua are not used here.
        HyprStatusResult statusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1001,
                activity.getString(R.string.hypr_error_display_default_operation_cancel),
                11100,
                activity.getString(R.string.hypr_error_display_default_operation_cancel),
                HyprStatusResult.ResolveAction.TRY_AGAIN
        );

        onUnlockError(activity, statusResult);
    }

    @Override
    public void startFido(final HyprBaseActivity activity, final HyprUserAgentOperation uaOperation) {

        App.isShowDebug(activity, 2050L);
        try {

            // If the version rules fail, the exception skips performWorkstationOfflineUnlock and
            // its status result is reported through the error path.
            HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);

            // mFragmentData comes from the superclass; the returned callback does not read
            // fragmentData or uaOperation.
            HyprUserAgentOperation.HyprOperationCallback fidoOperationCallback = getFidoOperationCallback(activity, mFragmentData, uaOperation);
            uaOperation.performWorkstationOfflineUnlock(activity, fidoOperationCallback);
        } catch (HyprException hyprException) {

            onPostStartFidoErrorHyprStatusResult(activity, "onStartFidoOperations", hyprException.getStatusResult());
        } catch (NullPointerException nullPointerException) {

            // A null pointer during setup becomes a CONTACT_SUPPORT result carrying the exception
            // text.
            onPostStartFidoErrorException(activity, "onStartFidoOperations: " + nullPointerException.toString());
        }
    }

    @Override
    public HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity activity, final HyprProgressFragmentData fragmentData, final HyprUserAgentOperation uaOperation) {

        return new HyprUserAgentOperation.HyprOperationCallback() {
            // This activity parameter hides the outer one, so the code below uses the activity the
            // operation supplies.
            @Override
            public void onSuccess(final HyprBaseActivity activity) {

                App.isShowDebug(activity, 2050L);
                try {

                    HyprSessionData sessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                            .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    // Complete is stored before the token work, so the session stays Complete even
                    // if a later step fails and onResume will not start again.
                    sessionData.setOobFidoComplete(true);
                    sessionData.setOfflineUnlockRemoteDeviceState(HyprSessionData.OfflineUnlockRemoteDeviceState.Complete);

                    // Stays empty, and is reported as empty, when the device db id is empty or no
                    // remote device was found.
                    String nextToken = "";
                    HyprRemoteDevice remoteDevice = null;
                    try {
                        remoteDevice =
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                                        .getCurUserProfile().getRemoteDeviceDatas()
                                        .getCurRemoteDevice();

                    } catch (HyprException hyprException) {
                        HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess getCurRemoteDevice hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    }
                    // The access record and the token are produced only when both the db id is
                    // non-empty and the device lookup succeeded.
                    if (!TextUtils.isEmpty(getCurRemoteDeviceDbId(activity))) {

                        if (remoteDevice != null) {
                            addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOfflineAuth);

                            int tokenLength = HyprSetup.getHyprDataModel(activity).
                                    getAppProfiles().getCurAppProfile().
                                    getServerOobRpConfigOfflineAccessV3().getTokenLength();

                            OfflineMode offlineMode = new OfflineMode();
                            nextToken = offlineMode.getNextOfflineTokenPin(activity, remoteDevice);
                        }
                    }
                    // Runs after the token is read from remoteDevice; a reset failure is only
                    // logged and success is still reported.
                    try {
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                                .getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
                    } catch (HyprException hyprException) {
                        HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess softResetCurRemoteDevice hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    }

                    App.isShowDebug(activity, 2050L);
                    HyprSetup.getHyprActionAdapter().onActionSuccess(activity, nextToken, null);
                } catch (HyprException hyprException) {

                    // If the session lookup here throws, the failure is logged and reported
                    // through the error path.
                    HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    // Reached when a lookup outside the inner try blocks throws, such as the
                    // session or token-length lookup; the call-site label becomes the status
                    // message.
                    onPostStartFidoErrorHyprStatusResult(activity, "getFidoOperationCallback onSuccess", hyprException.getStatusResult());
                }
            }

            @Override
            public void onFail(final HyprBaseActivity activity, final HyprStatusResult statusResult) {


                // Only a fixed label is logged here; the status result goes on to the shared
                // failure handling.
                HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onFail", logTag, 67585L, null);

                onStartFidoFailHyprStatusResult(activity, statusResult);
            }

        };
    }

    @Override
    public Request getFidoRequest(HyprBaseActivity activity) {
        // Offline unlock uses an Authenticate FIDO request.
        return Request.Authenticate;
    }


    @Override
    public void onStartFidoFailHyprStatusResult(final HyprBaseActivity activity, final HyprStatusResult statusResult) {

        onUnlockError(activity, statusResult);
    }

    @Override
    public void onPostStartFidoErrorException(final HyprBaseActivity activity, final String statusMessage) {

        // Wraps plain exception text as a CONTACT_SUPPORT result with codes 1000 and 114250 and
        // the offline-unlock error string as the display message.
        HyprStatusResult statusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1000,
                statusMessage,
                114250,
                activity.getString(R.string.hypr_error_display_screen_offline_unlock_exception),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        onUnlockError(activity, statusResult);
    }

    @Override
    public void onPostStartFidoErrorHyprStatusResult(final HyprBaseActivity activity, final String statusMessage, final HyprStatusResult statusResult) {

        // Keeps the incoming result as the nested status under codes 1000 and 114250. For example,
        // a failed session lookup in onResume arrives with statusMessage "onResume" and the
        // exception's own result inside.
        HyprStatusResult newStatusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1000,
                statusMessage,
                114250,
                activity.getString(R.string.hypr_error_display_screen_offline_unlock_exception),
                statusResult);
        onUnlockError(activity, newStatusResult);
    }
}
