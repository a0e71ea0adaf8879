package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QRFallbackActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprDeregAaidCleanupActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve.HyprCertRetrieveProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink.HyprDeeplinkAcceptRegistrationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license.HyprOobLicenseDeviceSetupMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock.HyprLockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock.HyprOfflineUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineQrProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission.HyprPushPermissionFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUafUserAgent;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.CertRetrievalOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesRpAppsOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.GetAuthenticationWithSessionIdOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.LogSubmissionOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.MachineStatusBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.QrDataOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.SettingsOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.TokenEndpointExchangeOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.UpdatePushTokenBackgroundOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter that turns the pending API action in the data model into the matching UI or user-agent
 * flow, carries one ActivityResultData and turns it into resume, cleanup or failure calls on the
 * owning activity. The static counters are shared by all instances and are not part of the
 * serialized state; only activityResultData is.
 */
public class HyprActionAdapter implements Serializable {

    /**
     * Every workstation deletion launched here uses this request code, so activity results must be
     * matched against it.
     */
    public static final int REQUEST_CODE_ADAPT_ACTIVITY = 15025;

    // Counters stepped along the control flow; their parity selects between branches. The pieces
    // of this class each named them differently; one set stands for all. branchSeed and traceSeed
    // start odd, so branchState and traceState stay even and the traps are never taken.
    private static int branchState;
    private static int traceSeed = 1;
    private static int traceState;
    private static int branchSeed = 1;
    private static char charDefault;
    private static char charCancel;
    private static char charCancelAll;
    private static char charNotify;

    /**
     * May be null; handleActivityResult installs a fresh instance before reading it, so every
     * later call sees a non-null value.
     */
    private ActivityResultData activityResultData;

    /**
     * process the activityResult that was passed in the activityResultData of
     * this HyprActionAdapter
     */
    private void handleActivityResult(HyprBaseActivity hyprBaseActivity) throws HyprException {
        int i = 2 % 2;
        int entryBranch = branchSeed + 105;
        branchState = entryBranch % 128;
        if (entryBranch % 2 != 0) {
            getActivityResultData();
            throw null;
        }
        // A missing result is stored back, not only used locally, so the next call works on the
        // same object.
        ActivityResultData activityResultData = getActivityResultData();
        if (activityResultData == null) {
            activityResultData = new ActivityResultData();
            setActivityResultData(activityResultData);
        }
        if (App.isShowDebug(hyprBaseActivity, 2050L)) {
            getLogTag();
            getDataModel(hyprBaseActivity).getHyprApiActionData();
            traceState = (traceSeed + 1) % 128;
        }

        // For the OOB device dereg cleanup state the status error code is forced to 0 before
        // isSuccess is read below.
        if (activityResultData.getErrorCleanupState() == ActivityResultData.ErrorCleanupState.AddOobDeviceDereg) {
            activityResultData.getHyprStatusResult().setErrorCode(0);
        }

        if (!activityResultData.getHyprStatusResult().isSuccess()) {
            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                getLogTag();
                activityResultData.getErrorCleanupState();
            }

            // With no cleanup pending the failure goes straight to onActionFail, and the process
            // flag is cleared so the same result is not handled twice.
            if (activityResultData.getErrorCleanupState() == ActivityResultData.ErrorCleanupState.None) {
                activityResultData.setProcessActivityResult(false);
                if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                    getLogTag();
                    activityResultData.getHyprStatusResult();
                }
                onActionFail(hyprBaseActivity, activityResultData.getHyprStatusResult());
                return;
            }

            // A pending cleanup runs only while the action data is valid; with an invalid action
            // this branch does nothing further.
            if (getDataModel(hyprBaseActivity).getHyprApiActionData().isActionValid()) {
                HyprApiAction action = getDataModel(hyprBaseActivity).getHyprApiActionData().getAction();

                if (action != null) {
                    int actionBranch = branchSeed + 35;
                    branchState = actionBranch % 128;
                    if (actionBranch % 2 != 0) {
                        traceSeed = (traceState + 107) / 14978;
                        if (action != HyprApiAction.None && action != HyprApiAction.EnrollFidoAuth) {
                            startDeregisterCleanup(hyprBaseActivity, 16020);
                            return;
                        }
                    } else {
                        traceSeed = (traceState + 25) % 128;
                        if (action == HyprApiAction.None) {
                            startDeregisterCleanup(hyprBaseActivity, 16020);
                            return;
                        }
                    }
                    // An EnrollFidoAuth action reports 15075 instead of running cleanup; every
                    // other action reaching here runs the cleanup state handler.
                    switch (action) {
                        case EnrollFidoAuth:
                            startDeregisterCleanup(hyprBaseActivity, 15075);
                            return;
                        default: {
                            int cleanupBranch = branchSeed + 107;
                            branchState = cleanupBranch % 128;
                            if (cleanupBranch % 2 != 0) {
                                handleErrorCleanupState(hyprBaseActivity, activityResultData);
                                throw null;
                            }
                            handleErrorCleanupState(hyprBaseActivity, activityResultData);
                            return;
                        }
                    }
                }
                // A null action still gets its cleanup state handled.
                handleErrorCleanupState(hyprBaseActivity, activityResultData);
                return;
            }
        } else if (activityResultData.isProcessActivityResult()) {
            int resultBranch = branchState + 97;
            branchSeed = resultBranch % 128;
            int resultParity = resultBranch % 2;
            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                traceSeed = (traceState + 59) % 128;
                getLogTag();
            }
            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                getLogTag();
                hyprBaseActivity.isTransparentActivity();
                getLogTag();
                getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                getLogTag();
            }

            // Cleared before any resume, so a repeated call with the same successful data takes
            // the steady-state branch instead.
            activityResultData.setProcessActivityResult(false);

            if (hyprBaseActivity.isTransparentActivity()) {
                int transparentBranch = traceSeed + 15;
                traceState = transparentBranch % 128;
                if (transparentBranch % 2 != 0) {
                    getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                            .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                    HyprSessionData.DeleteRemoteDeviceState state = HyprSessionData.DeleteRemoteDeviceState.StartFido;
                    ((Object) null).hashCode();
                    throw null;
                }
                int stateBranch = branchState + 71;
                branchSeed = stateBranch % 128;
                if (stateBranch % 2 == 0) {
                    getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                            .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                    HyprSessionData.DeleteRemoteDeviceState state = HyprSessionData.DeleteRemoteDeviceState.StartFido;
                    throw null;
                }
                // Only a transparent activity whose current session is at the StartFido delete
                // state resumes; any other state leaves the action paused.
                if (getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState()
                        == HyprSessionData.DeleteRemoteDeviceState.StartFido) {
                    if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                        getLogTag();
                    }
                    processAction(hyprBaseActivity);
                    return;
                }
            }
        } else {
            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                getLogTag();
            }

            // Steady state: the status is reset and the flag cleared before deciding, so a later
            // failure starts from a clean result.
            activityResultData.resetStatusResult();
            activityResultData.setProcessActivityResult(false);

            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                getLogTag();
                getDataModel(hyprBaseActivity).getHyprApiActionData().isActionValid();
            }

            if (getDataModel(hyprBaseActivity).getHyprApiActionData().isActionValid()) {
                int steadyBranch = branchState + 113;
                branchSeed = steadyBranch % 128;
                if (steadyBranch % 2 == 0) {
                    processAction(hyprBaseActivity);
                    throw null;
                }
                processAction(hyprBaseActivity);
                return;
            }

            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            String message = "onSteadyState HyprApiActionData action is invalid.";
            int errorCodeDisplayLabelActionInvalid = R.string.hypr_error_display_actionadapt_action_invalid;
            // An invalid action fails as a UI adapter status with code 1000, detail code 115010
            // and the localized label, resolved by contacting support.
            onActionFail(hyprBaseActivity, new HyprStatusResult(statusType, 1000, message, 115010, hyprBaseActivity.getString(errorCodeDisplayLabelActionInvalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Runs the step for the result's cleanup state: the OOB device dereg state reports 16010, None
     * calls cleanupAfterError with the result's status, and any other state does nothing.
     */
    private void handleErrorCleanupState(HyprBaseActivity hyprBaseActivity, ActivityResultData data) throws HyprException {
        int i = 2 % 2;
        int entryBranch = branchState + 107;
        branchSeed = entryBranch % 128;
        traceCheck: {
            if (entryBranch % 2 == 0) {
                traceState = (traceSeed << 2) + 6287;
                if (!App.isShowDebug(hyprBaseActivity, 2050L)) {
                    break traceCheck;
                }
            } else {
                traceState = (traceSeed + 5) % 128;
                if (!App.isShowDebug(hyprBaseActivity, 2050L)) {
                    break traceCheck;
                }
            }
            int logBranch = branchState + 23;
            branchSeed = logBranch % 128;
            traceState = logBranch % 2 == 0 ? traceSeed * 96 + 4371 : (traceSeed + 31) % 128;
            getLogTag();
        }
        // Read once so that both switches below act on the same state value.
        ActivityResultData.ErrorCleanupState cleanupState = data.getErrorCleanupState();
        switch (cleanupState) {
            case AddOobDeviceDereg:
                startDeregisterCleanup(hyprBaseActivity, 16010);
                return;
            default: {
                int cleanupBranch = branchState + 41;
                branchSeed = cleanupBranch % 128;
                if (cleanupBranch % 2 == 0) {
                    switch (cleanupState) {
                        case None:
                            deregisterWithCallback(hyprBaseActivity, data.getHyprStatusResult());
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (cleanupState) {
                        case None:
                            deregisterWithCallback(hyprBaseActivity, data.getHyprStatusResult());
                            break;
                        default:
                            break;
                    }
                }
                traceState = (traceSeed + 3) % 128;
                return;
            }
        }
    }



    /**
     * The steps before the request code routing run for every result: reading the message, copying
     * any selected AAIDs, and loading the stored result data. Each routed branch ends in a return,
     * so only one of them acts on a given result.
     */
    public final void onActivityResult(HyprBaseActivity baseActivity,
                                       int requestCode,
                                       int resultCode,
                                       Intent data) {
        int seed = 2 % 2;
        if (App.isShowDebug(baseActivity, 2050L)) {
            int step = branchSeed + 9;
            branchState = step % 128;
            if (step % 2 != 0) {
                getLogTag();
                int trap = 16 / 0;
                if (data != null) {
                    getLogTag();
                    data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                }
            } else {
                getLogTag();
                if (data != null) {
                    getLogTag();
                    data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                }
            }
        }
        // When the intent is null or has no "message" extra, this becomes an empty string rather
        // than null, so the stored result always gets a message value from this path.
        String hyprAuthMessage = data != null && data.hasExtra("message") ? data.getStringExtra("message") : "";

        if (data != null) {
            traceState = (traceSeed + 73) % 128;
            // A FIDO client result updates the current operation's AAIDs before any routing. The
            // branches below, including those handed to the user agent, then see the selection
            // from this result.
            if (data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
                HyprFidoClientResultData hyprFidoClientResultData = (HyprFidoClientResultData) data.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA");

                if (hyprFidoClientResultData != null) {
                    traceSeed = (traceState + 13) % 128;
                    getDataModel(baseActivity).getUafFidoData().setCurrentOpAaids(hyprFidoClientResultData.getAaidsSelected());
                } else {
                    // A present key with a null value is logged and the earlier AAID selection is
                    // kept.
                    logEvent(baseActivity, 1L, "onActivityResult hyprFidoClientResultData was null", 67585L, null);
                }
                if (App.isShowDebug(baseActivity, 2050L)) {
                    getLogTag();
                    getDataModel(baseActivity).getUafFidoData().getCurrentOpAaids();
                }
            }
        }

        // Reused only by the cleanup branches below, which reset its error cleanup state. A fresh
        // instance covers the case where nothing is stored yet.
        ActivityResultData myAppActivityResultData = getActivityResultData();
        if (myAppActivityResultData == null) {
            myAppActivityResultData = new ActivityResultData();
        }

        // 15025 skips every other branch and goes to the deregistration queue handling at the end.
        // 15075 and 16010 each have their own cleanup path after this chain.
        if (requestCode != 15025) {
            if (requestCode != 15075) {
                if (requestCode != 16010) {
                    int gate = branchSeed + 55;
                    branchState = gate % 128;
                    if (gate % 2 != 0 ? requestCode != 11624 : requestCode != 16020) {
                        // The previous status is copied before the pending result is replaced
                        // further down. The copy can then be attached to the new result as its
                        // predecessor and lend it extra data.
                        ActivityResultData previousData = activityResultData;
                        HyprStatusResult prevActivityResult;
                        if (previousData != null) {
                            int check = traceSeed + 109;
                            traceState = check % 128;
                            if (check % 2 != 0) {
                                previousData.getHyprStatusResult().copy();
                                throw null;
                            }
                            prevActivityResult = previousData.getHyprStatusResult().copy();
                        } else {
                            prevActivityResult = null;
                        }

                        HyprStatusResult statusFromIntent;
                        if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                            statusFromIntent = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                        } else {
                            statusFromIntent = null;
                        }
                        // A result without a status extra still gets a status object, so the
                        // checks below never see null here.
                        HyprStatusResult receivedHyprStatusResult = statusFromIntent == null
                                ? new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER) : statusFromIntent;

                        // On success, non-empty auth extra data from the previous result replaces
                        // whatever extra data came with this one. An empty previous map leaves the
                        // received data as it is.
                        if (receivedHyprStatusResult.isSuccess() && prevActivityResult != null
                                && !prevActivityResult.getStatusExtraData().getAuthExtraData().isEmpty()) {
                            receivedHyprStatusResult.setStatusExtraData(prevActivityResult.getStatusExtraData());
                        }

                        // Stored on the instance and through setActivityResultData before
                        // branching, so every path below, including the early returns, leaves this
                        // result as the current one.
                        activityResultData = new ActivityResultData(requestCode, resultCode, hyprAuthMessage, receivedHyprStatusResult, true, null);
                        activityResultData.setPrevHyprStatusResult(prevActivityResult);
                        setActivityResultData(activityResultData);

                        if (App.isShowDebug(baseActivity, 2050L)) {
                            getLogTag();
                        }

                        // Failure routing: 15210 goes to the reset block. 15110, 15120 and 15220
                        // clear the add-device state and then fail. 15310 and 15315 fail without
                        // touching that state. Any other code goes to the user agent.
                        if (!receivedHyprStatusResult.isSuccess()) {
                            // leaving this block resets to the OOB start screen
                            toResetScreen:
                            {
                                if (requestCode != 15110) {
                                    if (requestCode != 15120) {
                                        int base = branchSeed;
                                        int step = base + 99;
                                        branchState = step % 128;
                                        int parity = step % 2;
                                        if (requestCode == 15210) {
                                            break toResetScreen;
                                        }
                                        if (requestCode != 15220) {
                                            if (requestCode != 15310 && requestCode != 15315) {
                                                base += 111;
                                                branchState = base % 128;
                                                int baseParity = base % 2;
                                                // A cancel gets the default cancel text and display
                                                // code 11100 before the user agent handles the
                                                // result. Other failures keep their received text.
                                                if (receivedHyprStatusResult.isCancel()) {
                                                    activityResultData.getHyprStatusResult()
                                                            .setDisplayText(baseActivity.getString(R.string.hypr_error_display_default_operation_cancel));
                                                    activityResultData.getHyprStatusResult().setDisplayCode(11100);
                                                }
                                                HyprUafUserAgent.getInstance().onActivityResult(baseActivity, requestCode, resultCode, data);
                                                return;
                                            }
                                            // Marks the stored result as filled from this activity
                                            // result before the fail callback runs.
                                            activityResultData.setPopulatedFromActivityResult(true);
                                            if (App.isShowDebug(baseActivity, 2050L)) {
                                                getLogTag();
                                            }
                                            onActionFail(baseActivity, receivedHyprStatusResult);
                                            return;
                                        }
                                    }
                                    // The add-device state is reset to None before the failure is
                                    // reported. If the profile lookup throws, the error is logged
                                    // and the failure is still reported.
                                    try {
                                        getDataModel(baseActivity).getAppProfiles().getCurAppProfile()
                                                .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                                .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                                    } catch (HyprException e) {
                                        logEvent(baseActivity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                                    }
                                    activityResultData.setPopulatedFromActivityResult(true);
                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                        getLogTag();
                                    }
                                    onActionFail(baseActivity, receivedHyprStatusResult);
                                    return;
                                }
                            }
                            // Only 15210 failures reach this point. The reset is tried first, and
                            // a failed reset is logged without stopping the fail callback below.
                            try {
                                if (App.isShowDebug(baseActivity, 2050L)) {
                                    getLogTag();
                                }
                                onResetToOobStartScreen(baseActivity);
                            } catch (HyprException e) {
                                logEvent(baseActivity, 1L, "onActivityResult onResetToOobStartScreen failed exception: " + e, 67585L, e);
                            }
                            // A cancelled 15210 resets the screen but reports no failure.
                            if (!receivedHyprStatusResult.isCancel()) {
                                if (App.isShowDebug(baseActivity, 2050L)) {
                                    int step = branchSeed + 71;
                                    branchState = step % 128;
                                    int parity = step % 2;
                                    traceState = (traceSeed + 95) % 128;
                                    getLogTag();
                                }
                                onActionFail(baseActivity, receivedHyprStatusResult);
                                return;
                            }
                        } else {
                            // A successful 11090 only recreates the activity. The stored result
                            // set above stays in place.
                            if (requestCode == 11090) {
                                baseActivity.recreate();
                                return;
                            }
                            int step = branchState + 55;
                            int slot = step % 128;
                            branchSeed = slot;
                            int parity = step % 2;
                            // 14070 does nothing further on success. 13010 finishes the activity
                            // with result 10012, but only when the returned result code is 0.
                            if (requestCode != 13010) {
                                if (requestCode != 14070) {
                                    // leaving this block marks the start screen as completed
                                    toStartScreen:
                                    {
                                        // 15110, 15120 and 15220 skip the QR handling and go to
                                        // the app link and fallback checks below. 15210 marks the
                                        // start screen as completed.
                                        if (requestCode != 15110) {
                                            if (requestCode != 15120) {
                                                slot += 35;
                                                branchState = slot % 128;
                                                if (slot % 2 != 0 ? requestCode == 3813 : requestCode == 15140) {
                                                    return;
                                                }
                                                if (requestCode == 15210) {
                                                    break toStartScreen;
                                                }
                                                if (requestCode != 15220) {
                                                    if (requestCode != 15310 && requestCode != 15315) {
                                                        // Codes not matched here are passed to the user
                                                        // agent. 15240 and 15241 store the fallback data
                                                        // carried by the intent.
                                                        if (requestCode != 15240 && requestCode != 15241) {
                                                            HyprUafUserAgent.getInstance()
                                                                    .onActivityResult(baseActivity, requestCode, resultCode, data);
                                                            return;
                                                        }
                                                        try {
                                                            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(baseActivity)
                                                                    .getAppProfiles().getCurAppProfile();
                                                            HyprSessionData curSessionData = curAppProfile.getCurUserProfile()
                                                                    .getRemoteDeviceDatas().getCurSessionData();
                                                            if (data != null) {
                                                                curAppProfile.setQrFallbackData((QrFallbackData) data.getParcelableExtra("INTENT_KEY_QR_FALLBACK_DATA"));
                                                            }
                                                            // 15240 moves the add-device flow to receiving QR
                                                            // data. 15241, the code used when QRFallbackActivity
                                                            // is started below, queues a QrFallback API action
                                                            // instead.
                                                            if (requestCode != 15240) {
                                                                if (requestCode == 15241) {
                                                                    getDataModel(baseActivity)
                                                                            .setHyprApiActionData(new HyprApiActionData(HyprApiAction.QrFallback));
                                                                    return;
                                                                }
                                                            } else {
                                                                curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.ReceiveQrData);
                                                            }
                                                            return;
                                                        } catch (HyprException e) {
                                                            logEvent(baseActivity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                                                            return;
                                                        }
                                                    }
                                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                                        getLogTag();
                                                    }
                                                    // QR scan results for 15310 and 15315. The checks
                                                    // run in this order: a "FIDO:/" barcode, then an app
                                                    // link in the intent data, then result code 10014,
                                                    // then the generic scan handler.
                                                    barcode:
                                                    {
                                                        if (data != null) {
                                                            int check = traceSeed + 37;
                                                            traceState = check % 128;
                                                            if (check % 2 != 0) {
                                                                data.getExtras();
                                                                throw null;
                                                            }
                                                            if (data.getExtras() != null
                                                                    && data.getExtras().get("Barcode2") != null) {
                                                                int probe = traceState + 95;
                                                                traceSeed = probe % 128;
                                                                if (probe % 2 == 0) {
                                                                    data.getExtras().containsKey("Barcode2");
                                                                    throw null;
                                                                }
                                                                int flag = branchState + 123;
                                                                branchSeed = flag % 128;
                                                                if (flag % 2 == 0) {
                                                                    boolean containsKey = data.getExtras().containsKey("Barcode2");
                                                                    int trap = 44 / 0;
                                                                    if (!containsKey) {
                                                                        break barcode;
                                                                    }
                                                                } else if (!data.getExtras().containsKey("Barcode2")) {
                                                                    break barcode;
                                                                }
                                                                // Only barcodes starting with "FIDO:/" take this
                                                                // path. Any other barcode value falls through to the
                                                                // app link check.
                                                                if (data.getExtras().get("Barcode2").toString().startsWith("FIDO:/")) {
                                                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                                                        getLogTag();
                                                                    }
                                                                    if (data.getExtras().containsKey("Barcode2")) {
                                                                        int turn = branchSeed + 71;
                                                                        branchState = turn % 128;
                                                                        if (turn % 2 != 0) {
                                                                            int current = traceState;
                                                                            traceSeed = current - 16558;
                                                                            if (current - 53 == 0) {
                                                                                data.getExtras().get("Barcode2").toString().isEmpty();
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            int other = traceState + 93;
                                                                            traceSeed = other % 128;
                                                                            if (other % 2 == 0) {
                                                                                data.getExtras().get("Barcode2").toString().isEmpty();
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        String url2 = data.getExtras().get("Barcode2").toString();
                                                                        // The emptiness check is repeated on a fresh read of
                                                                        // the extra before the URI is parsed and opened.
                                                                        if (!url2.isEmpty() && url2.startsWith("FIDO:/")) {
                                                                            try {
                                                                                Uri uri = Uri.parse(url2);

                                                                                // open the FIDO link from the scanned QR code
                                                                                baseActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                                                                            } catch (Exception e) {
                                                                                // A link that cannot be opened is only logged. The
                                                                                // success with the FIDO scan data below is still
                                                                                // reported.
                                                                                logEvent(baseActivity, 1L, "onActivityResult error opening url exception: " + e, 67585L, e);
                                                                            }
                                                                        }
                                                                    }

                                                                    HyprQrScanData hyprQrScanData = new HyprQrScanData();

                                                                    // mark the scan as a FIDO QR code
                                                                    hyprQrScanData.isFidoQr = true;

                                                                    // The scan data is passed under the
                                                                    // "EXTRA_DATA_KEY_QR_SCAN_DATA" key. The success
                                                                    // payload comes from the received status, not from
                                                                    // the barcode.
                                                                    Map<String, HyprStatusExtraData.HyprAuthExtraData> authExtraDataMap = new HashMap<>();
                                                                    authExtraDataMap.put("EXTRA_DATA_KEY_QR_SCAN_DATA", hyprQrScanData);

                                                                    HyprStatusExtraData hyprStatusExtraData = new HyprStatusExtraData();
                                                                    hyprStatusExtraData.setAuthExtraData(authExtraDataMap);
                                                                    onActionSuccess(baseActivity, receivedHyprStatusResult.getSuccessPayload(), hyprStatusExtraData);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // An app link URL in the intent data is reported as
                                                    // the success payload itself, with no extra data.
                                                    if (data != null && data.getData() != null
                                                            && data.getData().toString() != null && data.getData()
                                                            .toString().startsWith("https://app-links.example")) {
                                                        if (App.isShowDebug(baseActivity, 2050L)) {
                                                            getLogTag();
                                                        }
                                                        onActionSuccess(baseActivity, data.getData().toString(), null);
                                                        return;
                                                    }
                                                    // For result code 10014, the fallback screen is
                                                    // started with request code 15241. Its result comes
                                                    // back through this method and into the 15240/15241
                                                    // branch. The boolean extra is true only when the
                                                    // fallback cause is Permission.
                                                    if (resultCode == 10014) {
                                                        // Set before the fallback activity starts, so the
                                                        // stored result is already flagged when that
                                                        // activity's result arrives.
                                                        activityResultData.setProcessActivityResult(true);
                                                        baseActivity.startActivityForResult(new Intent(baseActivity,
                                                                QRFallbackActivity.class)
                                                                .putExtra("INTENT_KEY_QR_SCAN_FORBIDDEN",
                                                                        (HyprApiActionData.QRFallbackCause) dispatch(new Object[]{data},
                                                                                -1947743288, 1947743305,
                                                                                (int) System.currentTimeMillis())
                                                                                == HyprApiActionData.QRFallbackCause.Permission), 15241);
                                                        return;
                                                    }
                                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                                        getLogTag();
                                                        traceState = (traceSeed + 97) % 128;
                                                    }
                                                    // Scan results that match none of the checks above
                                                    // go to the generic handler with the received
                                                    // status.
                                                    onBarcodeDataReceived(baseActivity, receivedHyprStatusResult);
                                                    return;
                                                }
                                            }
                                        }
                                            if (data != null && data.getData() != null && data.getData().toString() != null
                                                    && data.getData().toString()
                                                    .startsWith("https://app-links.example")) {
                                                onActionSuccess(baseActivity, data.getData().toString(), null);
                                                return;
                                            }
                                            // For result code 10014 on these codes, the fallback
                                            // cause is stored on the profile and the add-device
                                            // state moves to QrFallbackData, without opening
                                            // another screen. Other result codes do nothing.
                                            if (resultCode == 10014) {
                                                try {
                                                    HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(baseActivity)
                                                            .getAppProfiles().getCurAppProfile();
                                                    curAppProfile.setQRFallbackCause((HyprApiActionData.QRFallbackCause) dispatch(new Object[]{data},
                                                            -1947743288, 1947743305, (int) System.currentTimeMillis()));
                                                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas()
                                                            .getCurSessionData()
                                                            .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.QrFallbackData);
                                                    return;
                                                } catch (HyprException e) {
                                                    logEvent(baseActivity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                                                    return;
                                                }
                                            }
                                            return;
                                    }
                                    // Reached only by a successful 15210. A profile lookup failure
                                    // is logged and nothing else happens.
                                    try {
                                        getDataModel(baseActivity).getAppProfiles().getCurAppProfile()
                                                .getCurUserProfile().setStartScreenCompleted(baseActivity, true);
                                        return;
                                    } catch (HyprException e) {
                                        logEvent(baseActivity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                                        return;
                                    }
                                }
                                return;
                            }
                            if (resultCode == 0) {
                                baseActivity.setResult(10012, new Intent());
                                baseActivity.finish();
                            }
                        }
                        return;
                    }
                    if (App.isShowDebug(baseActivity, 2050L)) {
                        traceState = (traceSeed + 65) % 128;
                        getLogTag();
                    }
                    // The cleanup path first clears the error cleanup state, then resets the
                    // current app, then resets all users. If the app reset throws, the user reset
                    // is skipped and the error is only logged.
                    myAppActivityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);
                    try {
                        getDataModel(baseActivity).resetCurApp(baseActivity);
                        getDataModel(baseActivity).getAppProfiles().getCurAppProfile()
                                .resetAllUsersWhenDeregFails(baseActivity);
                        return;
                    } catch (HyprException e) {
                        logEvent(baseActivity, 1L, "onActivityResult HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE failed exception: " + e, 67585L, e);
                        return;
                    }
                }
                if (App.isShowDebug(baseActivity, 2050L)) {
                    getLogTag();
                    getLogTag();
                    myAppActivityResultData.getHyprStatusResult();
                }
                // 16010 only clears the error cleanup state on the stored result. No data is
                // reset.
                myAppActivityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);
                return;
            }
            if (App.isShowDebug(baseActivity, 2050L)) {
                int step = traceSeed + 59;
                traceState = step % 128;
                if (step % 2 != 0) {
                    int turn = branchState + 77;
                    branchSeed = turn % 128;
                    int parity = turn % 2;
                    getLogTag();
                    int trap = 51 / 0;
                } else {
                    getLogTag();
                }
            }
            // 15075 performs the same reset as the cleanup path, but then recreates the activity.
            // The recreate happens even when the reset throws.
            myAppActivityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);
            try {
                getDataModel(baseActivity).resetCurApp(baseActivity);
                getDataModel(baseActivity).getAppProfiles().getCurAppProfile().resetAllUsersWhenDeregFails(baseActivity);
            } catch (HyprException e) {
                logEvent(baseActivity, 1L, "onActivityResult HYPR_RESET_APP_PROFILE_ACT_REQ_CODE failed exception: " + e, 67585L, e);
            }
            baseActivity.recreate();
            return;
        }

        // 15025: the local database is cleaned and success is reported only once no
        // deregistrations are queued. Otherwise the queue is processed and no callback fires here.
        HyprRpDeregQueue hyprRpDeregQueue = getDataModel(baseActivity).getHyprApiSessionData().getHyprRpDeregQueue();
        if (hyprRpDeregQueue.isQueueEmpty()) {
            getDataModel(baseActivity).cleanUpLocalDb(baseActivity);
            onActionSuccess(baseActivity);
            return;
        }
        uaLaunchDeregQueue(baseActivity, hyprRpDeregQueue);
    }





    /**
     * Only HyprException is caught and turned into onActionFail; any other exception, such as a
     * null current profile, escapes, and neither callback runs.
     */
    final void onBarcodeDataReceived(HyprBaseActivity activity, HyprStatusResult result) {
        try {
            // Build the QR scan data from the current app profile
            HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            final String pin = appProfile.getInitialOobDeviceSetupPin();
            final String webAuthId = appProfile.getWebAuthInfo();
            final QrCodePayload qrCodePayload = appProfile.getQrCodePayload().copy();

            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getLogTag();
                getLogTag();
            }

            HyprQrScanData scanData = new HyprQrScanData();
            scanData.setPin(pin);
            scanData.setWebAuthInfo(webAuthId);
            scanData.setQrCodePayload(qrCodePayload);

            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
            }

            // Create status extra data
            Map<String, HyprStatusExtraData.HyprAuthExtraData> extraDataMap = new HashMap<String, HyprStatusExtraData.HyprAuthExtraData>();
            // The scan data reaches the success callback only through this map, under this exact
            // key string.
            extraDataMap.put("EXTRA_DATA_KEY_QR_SCAN_DATA", scanData);

            HyprStatusExtraData extraData = new HyprStatusExtraData();
            extraData.setAuthExtraData(extraDataMap);

            // Run callback with valid status
            onActionSuccess(activity, result.getSuccessPayload(), extraData);
        } catch (HyprException e) {
            // The same text goes to the event log and into both message fields of the failure
            // result, so the two sources stay in step.
            String msg = "onBarcodeDataReceived success QR Scan failed exception: " + e;
            logEvent(activity, 1L, msg, 67585L, e);
            onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, msg, 114010, msg, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // args[0] is the result Intent; a forbidden QR scan maps to a permission fallback
    private static Object getQrFallbackCause(Object[] args) {
        // A missing first element or one that is not an Intent throws here rather than falling
        // back to Default.
        Intent intent = (Intent) args[0];
        if (intent == null) return HyprApiActionData.QRFallbackCause.Default;
        if (intent.getExtras() == null) return HyprApiActionData.QRFallbackCause.Default;
        // A missing key reads as false, so only an explicit true flag yields the Permission cause.
        if (!intent.getExtras().getBoolean("INTENT_KEY_QR_SCAN_FORBIDDEN", false)) return HyprApiActionData.QRFallbackCause.Default;
        return HyprApiActionData.QRFallbackCause.Permission;
    }



    /**
     * Reads the current action from the data model, does the per-action setup (event type, app
     * state check, session reset) and starts the flow. Every HyprException raised in the try
     * block, including those from the lookups before the switch, is reported through onActionFail.
     * Other exceptions are not caught here.
     */
    private void processAction(HyprBaseActivity activity) {
        int i = 2 % 2;
        int i1 = traceState + 23;
        // The modulo keeps the counter in 0..127 while the seed is non-negative. For example, a
        // seed of 110 gives 133 % 128 = 5.
        traceSeed = i1 % 128;
        int i2 = i1 % 2;
        try {
            HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
            HyprUserAgentOperation userAgentOperation = HyprUserAgentOperation.getInstance();
            // indirect call through the class's dispatcher
            HyprUA hyprUa = (HyprUA) dispatch(new Object[0], 78410096, -78410086,
                    (int) System.currentTimeMillis());
            // This is resolved for every action. Cases that call getCurUserProfile on it assume a
            // current user profile exists.
            HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            if (i2 == 0) {
                int i3 = 38 / 0;
            }
            // This check must stay ahead of the switch, because action.ordinal() would throw a
            // NullPointerException instead of the reported HYPR_UI_ADAPTER error.
            if (action == null) {
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305,
                        "processAction action was null", 115011,
                        activity.getString(R.string.hypr_error_display_actionadapt_action_null),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // The case labels are positions in the lookup array, not enum ordinals. An action
            // missing from the array maps to 0 and lands in default, which only logs and does not
            // fail.
            switch (HyprActionAdapter$13.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[action.ordinal()]) {
                case 1:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{this, activity}, 1834623641, -1834623640, System.identityHashCode(this));
                    return;
                case 2:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    showResetAppProfileProgress(activity);
                    return;
                case 3:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyReg);
                    requireCurUserProfile(activity);
                    // The session is hard-reset before registration starts. The auth cases do the
                    // same after the version check, so a version rejection leaves the session
                    // untouched.
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    startRegistration(activity, userAgentOperation, hyprUa);
                    return;
                case 4:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyAuth);
                    requireCurUserProfile(activity);
                    HyprException.throwIfFailsVersionControlRules(activity,
                            HyprEvent.HyprEventType.AuthDeniedLowVersion);
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    // This is plain authentication, with no transaction text and no stored
                    // request.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Authenticate, null, null, userAgentOperation);
                    return;
                case 5: {
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyAuth);
                    requireCurUserProfile(activity);
                    HyprException.throwIfFailsVersionControlRules(activity,
                            HyprEvent.HyprEventType.AuthDeniedLowVersion);
                    HyprUserData curUserProfile = curAppProfile.getCurUserProfile();
                    curUserProfile.getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    // Same as case 4, but it passes the user's stored offline UAF request so
                    // authentication can use it.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Authenticate, null, curUserProfile.getOfflineFidoAuthUafRequest(),
                            userAgentOperation);
                    return;
                }
                case 6:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyTrans);
                    requireCurUserProfile(activity);
                    HyprException.throwIfFailsVersionControlRules(activity,
                            HyprEvent.HyprEventType.AuthDeniedLowVersion);
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    // Same as case 4, but it carries the transaction text from the action data.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Authenticate, getDataModel(activity).getHyprApiActionData().getTransactionText(),
                            null, userAgentOperation);
                    return;
                case 7:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyDereg);
                    requireCurUserProfile(activity);
                    // Deregistration skips both the version-control check and the session reset.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Deregister, null, null, userAgentOperation);
                    return;
                case 8:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    requireCurUserProfile(activity);
                    // Only a soft reset is done here, not hardReset as in the registration and
                    // auth cases.
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(activity);
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.GetRegistrations, null, null, userAgentOperation);
                    return;
                case 9:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.OOBDeviceReg);
                    requireCurUserProfile(activity);
                    // Cases 9 and 10 record the same event type and differ only in the handler.
                    onInitialOobDeviceSetup(activity);
                    return;
                case 10:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.OOBDeviceReg);
                    requireCurUserProfile(activity);
                    onAddOobDeviceSetup(activity);
                    return;
                case 11:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationAuth);
                    requireCurUserProfile(activity);
                    startWorkstationAuth(activity, getActionDbId(activity));
                    return;
                case 12:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationLock);
                    requireCurUserProfile(activity);
                    startWorkstationLock(activity, getActionDbId(activity));
                    return;
                case 13:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationAuthQrScan);
                    requireCurUserProfile(activity);
                    // Cases 13 and 14 share the handler. Only the recorded event type differs.
                    startWorkstationQrAuth(activity);
                    return;
                case 14:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationAuthQrJson);
                    requireCurUserProfile(activity);
                    startWorkstationQrAuth(activity);
                    return;
                case 15: {
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.MobileInitiatedWorkstationDelete);
                    requireCurUserProfile(activity);
                    showDeleteMachineProgress(activity);
                    int i3 = branchSeed + 103;
                    branchState = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
                case 16:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationInitiatedDelete);
                    requireCurUserProfile(activity);
                    resumeDeleteMachineProgress(activity);
                    return;
                case 17:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    requireCurUserProfile(activity);
                    dispatch(new Object[]{this, activity, hyprUa}, 1955990661, -1955990647,
                            System.identityHashCode(this));
                    return;
                case 18: {
                    HyprEvent hyprEventForCurAction = getHyprEventForCurAction(activity);
                    hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.OfflineTokenAccess);
                    // This is the only case that sets a fixed event message.
                    hyprEventForCurAction.setMessage(activity, "Offline Token Usage");
                    requireCurUserProfile(activity);
                    startOfflineTokenAccess(activity, getActionDbId(activity));
                    return;
                }
                case 19:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.MobileInitiatedWebsiteDelete);
                    requireCurUserProfile(activity);
                    dispatch(new Object[]{this, activity}, 1290901389, -1290901377, System.identityHashCode(this));
                    return;
                case 20: {
                    HyprSessionData curSessionData = curAppProfile.getCurUserProfile()
                            .getRemoteDeviceDatas().getCurSessionData();
                    HyprEvent hyprEventForCurAction = getHyprEventForCurAction(activity);
                    // The event type is chosen in priority order: a pending SessionWebsiteAuth
                    // first, then a valid transaction, then plain WebsiteAuth.
                    if (getDataModel(activity).getHyprApiActionData().getEventType()
                            == HyprEvent.HyprEventType.SessionWebsiteAuth) {
                        // The pending type is consumed, so the next website action falls back to
                        // the transaction or plain check.
                        getDataModel(activity).getHyprApiActionData().setEventType(HyprEvent.HyprEventType.NotSet);
                        hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.SessionWebsiteAuth);
                    } else if (curSessionData.getTransactionData().isValid()) {
                        int i3 = branchSeed + 75;
                        branchState = i3 % 128;
                        int i4 = i3 % 2;
                        hyprEventForCurAction.setHyprEventType(activity,
                                HyprEvent.HyprEventType.OOBWebsiteTransaction);
                        if (i4 != 0) {
                            traceSeed = (traceState >> 123) / 5240;
                        } else {
                            traceSeed = (traceState + 31) % 128;
                        }
                    } else {
                        hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.WebsiteAuth);
                        int i3 = branchState + 123;
                        branchSeed = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    requireCurUserProfile(activity);
                    processPushEvent(activity, hyprEventForCurAction);
                    return;
                }
                case 21:
                    // No event type is set for this action.
                    requireCurUserProfile(activity);
                    onPendingAuthenticationCheck(activity, getActionDbId(activity));
                    return;
                case 22:
                    // Unlike case 21, this skips verifyAppState and reuses the dispatcher's
                    // HyprUA.
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.SessionWebsiteAuth);
                    getAuthenticationWithSessionId(activity, hyprUa);
                    return;
                case 23:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.UniversalQrScan);
                    requireCurUserProfile(activity);
                    startBarcodeActivity(activity);
                    return;
                case 24:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    addUserProfile(activity,
                            getDataModel(activity).getHyprApiActionData().getUserProfileName());
                    return;
                case 25:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    requireCurUserProfile(activity);
                    // This action always fails. The throw is caught below and reported through
                    // onActionFail with code 1301.
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1301, "FUNCTIONALITY NOT IMPLEMENTED YET", 115010,
                            activity.getString(R.string.hypr_error_display_actionadapt_action_invalid),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                case 26: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    requireCurUserProfile(activity);
                    dispatch(new Object[]{this, activity}, 382417587, -382417581, System.identityHashCode(this));
                    int i3 = branchSeed + 33;
                    branchState = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
                case 27:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    // Cases 27 and 28 differ only in the boolean passed to processRpUrlAttempt.
                    retrieveAllPendingCerts(activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), false);
                    return;
                case 28:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    retrieveAllPendingCerts(activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), true);
                    return;
                case 29: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    HyprRemoteDevice curRemoteDevice = curAppProfile.getCurUserProfile()
                            .getRemoteDeviceDatas().getCurRemoteDevice();
                    if (curRemoteDevice == null) {
                        // A missing remote device is reported directly rather than thrown. The
                        // catch block is bypassed, so activity result data is not marked here.
                        onActionFail(activity,
                                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                                        1000, "force retrieve cert - remoteDevice was null", 114010,
                                        activity.getString(R.string.hypr_error_display_op_init_machine_null),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    int i3 = branchState + 125;
                    branchSeed = i3 % 128;
                    int i4 = i3 % 2;
                    forceRetrievePendingCert(activity, hyprUa, curRemoteDevice);
                    return;
                }
                case 30: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    HyprApiActionData hyprApiActionData = getDataModel(activity).getHyprApiActionData();
                    // Missing add-app data is thrown and reported through the catch with code
                    // 1305.
                    if (hyprApiActionData.getAddAppData() == null) {
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                                1305, "processAction action AddAppData was null", 115012,
                                activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_empty),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    addAppProfileFlow(activity, hyprApiActionData.getAddAppData());
                    traceState = (traceSeed + 101) % 128;
                    return;
                }
                case 31:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    openAlternateActionScreen(activity);
                    return;
                case 32: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    dispatch(new Object[]{this, activity, hyprUa,
                            getDataModel(activity).getHyprApiActionData().getAppProfileDbId()}, -533237811, 533237818,
                            System.identityHashCode(this));
                    int i3 = traceSeed + 27;
                    traceState = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = branchSeed + 47;
                        branchState = i4 % 128;
                        if (i4 % 2 != 0) {
                            int i5 = 108 % 0;
                        } else {
                            int i5 = 44 / 0;
                        }
                    }
                    return;
                }
                case 33:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    refreshPushTokens(activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(),
                            getDataModel(activity).getHyprApiActionData().getExtraInfo());
                    return;
                case 34:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{this, activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData()}, -1343454288,
                            1343454291, System.identityHashCode(this));
                    return;
                case 35:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{this, activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(),
                            getDataModel(activity).getHyprApiSessionData().getHyprRpDeregQueue()}, 745041913,
                            -745041911, System.identityHashCode(this));
                    return;
                case 36:
                    // The fallback data must be built from the current action data before it is
                    // replaced below. Reversing the two steps would lose the extra info and RP
                    // URL.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                            .setQrFallbackData(new QrFallbackData(
                                    getDataModel(activity).getHyprApiActionData().getExtraInfo(),
                                    getDataModel(activity).getHyprApiActionData().getRpUrl()));
                    // The action is swapped to QrFallback, so runUserAgentAction sees the fallback
                    // action and not the original one.
                    getDataModel(activity).setHyprApiActionData(new HyprApiActionData(HyprApiAction.QrFallback));
                    performQrFallback(activity, hyprUa);
                    return;
                case 37:
                    performQrFallback(activity, hyprUa);
                    return;
                default:
                    // An unmatched action is only logged. No failure is reported and no flow is
                    // started.
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    logEvent(activity, 1L, "processAction invalid action: "
                            + getDataModel(activity).getHyprApiActionData().getAction(), 67585L, null);
                    return;
            }
        } catch (HyprException e) {
            // A result holder is created if none exists, so after any HyprException the adapter
            // always has activity result data flagged as populated before onActionFail runs.
            ActivityResultData resultData = getActivityResultData();
            if (resultData == null) {
                resultData = new ActivityResultData();
                setActivityResultData(resultData);
            }
            resultData.setPopulatedFromActivityResult(true);
            logEvent(activity, 1L, "processAction exception: " + e, 67585L, e);
            onActionFail(activity, e.getStatusResult());
        }
    }



    protected HyprVersionRules getCurAppProfileVersionRules(HyprBaseActivity activity) {
        HyprAppProfile curAppProfile;
        try {
            // Version rules come from the current profile only when its VERSION_CONTROL feature is
            // enabled, looked up by that profile's database id. When the feature is off, execution
            // falls through to the empty rules below.
            if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, (curAppProfile = getDataModel((Context) activity).getAppProfiles().getCurAppProfile()).getDbId(), HyprFeatureData.HyprFeatureName.VERSION_CONTROL, false)) {
                if (App.isShowDebug(activity, 66562L)) {
                    getLogTag();
                }
                return curAppProfile.getVersionRules();
            }
        } catch (HyprException e) {
            logEvent(activity, 1L, "getCurAppProfileVersionRules exception: " + e, 67585L, e);
        }
        // Reached when the feature is off or the lookup throws. Callers always get a rules object,
        // never null.
        return new HyprVersionRules();
    }

    /**
     * Reuses the current event only for remote-device adding or workstation unlock; otherwise it
     * creates a new NotSet event. Any exception is logged and swallowed, and the plain HyprEvent
     * made at the start (an event never saved: empty values) is returned, so the result is never
     * null.
     */
    protected HyprEvent getHyprEventForCurAction(HyprBaseActivity activity) {
        HyprEvent event = new HyprEvent(activity, "");
        try {
            HyprEvent curHyprEvent = getDataModel((Context) activity).getHyprEvents().getCurHyprEvent();
            if (curHyprEvent != null) {
                if (shouldUseCurHyprEvent(activity)) {
                    return curHyprEvent;
                }
            }
            event = getDataModel((Context) activity).getHyprEvents().createHyprEvent(activity, HyprEvent.HyprEventType.NotSet, "");
        } catch (Exception e) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "getHyprEventForCurAction ignoring exception:", e);
            }
        }
        return event;
    }

    protected boolean shouldUseCurHyprEvent(Activity activity) {
        HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
        // A null action never reuses the current event.
        return action != null && (HyprApiAction.isAddingRemoteDevice(action) || action == HyprApiAction.UnlockWorkstation);
    }

    public void onActionSuccess(HyprBaseActivity activity, String successPayload, HyprStatusExtraData extraData) {
        // Captured before cleanUpAction and the action-data reset, so the value comes from the
        // event state as it stood when the action succeeded.
        String traceId = getTraceIdFromCurHyprEvent(activity);
        getDataModel((Context) activity).logProfileTree(activity, getLogTag(), "onActionSuccess");
        markOfflineTokenSuccessful(activity);
        processAuditOnBackgroundThread(activity, (HyprStatusResult) null);
        getDataModel((Context) activity).getHyprApiActionData().reset();
        // A failed soft reset is only logged; the result is still set and the activity still
        // finishes.
        try {
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .softResetCurRemoteDevice(activity);
        } catch (HyprException e) {
            logEvent(activity, 1L, "onActionSuccess exception: " + e, 67585L, e);
        }
        ActivityResultData resultData2 = getActivityResultData();
        if (App.isShowDebug(activity, 2050L)) {
            if (resultData2 != null) {
                getLogTag();
            } else {
                getLogTag();
            }
        }
        Intent activityResult = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        // Extra data stored in the activity result data is copied first so that a non-null
        // extraData argument below replaces it.
        if (resultData2 != null) {
            hyprStatusResult.setStatusExtraData(resultData2.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceId);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        // A null or empty payload leaves the success payload unset.
        if (!TextUtils.isEmpty(successPayload)) {
            hyprStatusResult.setSuccessPayload(successPayload);
        }
        if (extraData != null) {
            hyprStatusResult.setStatusExtraData(extraData);
        }
        activityResult.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // setResult must come before finish() so the caller receives the status result under this
        // key.
        activity.setResult(10011, activityResult);
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        activity.finish();
    }

    /**
     * Same success flow as the overload above, but with no payload and no caller-supplied extra
     * data.
     */
    public void onActionSuccess(HyprBaseActivity activity) {
        String traceId = getTraceIdFromCurHyprEvent(activity);
        getDataModel((Context) activity).logProfileTree(activity, getLogTag(), "onActionSuccess");
        markOfflineTokenSuccessful(activity);
        processAuditOnBackgroundThread(activity, (HyprStatusResult) null);
        dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));
        ActivityResultData resultData2 = getActivityResultData();
        if (App.isShowDebug(activity, 2050L)) {
            if (resultData2 != null) {
                getLogTag();
            } else {
                getLogTag();
            }
        }
        Intent activityResult = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        if (resultData2 != null) {
            hyprStatusResult.setStatusExtraData(resultData2.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceId);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        activityResult.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        activity.setResult(10011, activityResult);
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        activity.finish();
    }

    /**
     * Shows the QR progress screen in the login fragment container, adding at most one progress
     * fragment.
     */
    private void showQrProgress(HyprBaseActivity activity) throws HyprException {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(fragment instanceof HyprProgressFragment)) {
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
            }
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_manual_qr_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.ReceiveQrPayload)));
            return;
        }
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        // A progress fragment is already in the container, so its resume handling is run again
        // instead of adding a second instance.
        fragment.onResume();
    }

    private void performQrFallback(HyprBaseActivity activity, HyprUA ua) throws HyprException {
        HyprAppProfile curAppProfile = getDataModel((Context) activity).getAppProfiles().getCurAppProfile();
        QrFallbackData qrFallbackData = curAppProfile.getQrFallbackData();
        // Without an app name, the action fails with a contact-support resolution and no QR
        // operation is started. The same string serves as both title and message.
        if (qrFallbackData.getAppName().isEmpty()) {
            String title = activity.getString(R.string.hypr_error_display_qr_cede_appname);
            String message = title;
            onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1016, title, 114071, message, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }
        // The operation is started before the progress screen is shown. Its outcome arrives
        // through the callback, not through this method's return.
        ua.performOperation(activity, createQrDataCallback(), new QrDataOp(qrFallbackData), curAppProfile);
        showQrProgress(activity);
    }

    /**
     * The callback keeps a reference to this adapter. Success is routed to handleOperationSuccess
     * and failure to onActionFail.
     */
    private HyprUA.HyprUACallback createQrDataCallback() {
        final HyprActionAdapter adapter = this;
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(HyprBaseActivity callerActivity, HyprStatusResult successStatusResult) {
                adapter.onBarcodeDataReceived(callerActivity, successStatusResult);
            }

            @Override
            public final void onFail(HyprBaseActivity callerActivity, HyprStatusResult failureStatusResult) {
                adapter.onActionFail(callerActivity, failureStatusResult);
            }
        };
    }




    public void onActionFail(final HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(activity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        getDataModel(activity).logProfileTree(activity, getLogTag(),
                "onActionFail");
        final ActivityResultData activityResultData = getActivityResultData();
        // With no result data there is no retry path, so the activity finishes at once with result
        // code 10012 and skips the audit.
        if (activityResultData == null) {
            logEvent(activity, 1L, "onActionFail activityResultData null", 67585L, null);
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            activity.setResult(10012, data);
            activity.finish();
            return;
        }
        if (App.isShowDebug(activity, 67586L)) {
            Log.e(this.getLogTag(), "onActionFail "
                    + "isPopulatedFromActivityResult:"
                    + activityResultData.isPopulatedFromActivityResult());
        }

        // The no-network path with error 1002 neither sets a result nor finishes the activity, so
        // the activity stays open after this return.
        if (!NetworkUtils.isNetworkConnected(activity) &&
                hyprStatusResult.getErrorCode() == 1002) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "onActionFail Server returned error due " +
                        "to no internet");
            }
            // indirect call through the class's dispatcher
            dispatch(new Object[]{this, activity}, 1583829243, -1583829234, System.identityHashCode(this));
            return;
        }

        // The activity finishes here only once activityResultData has been populated, whether by
        // an activity result or by an earlier failure.
        if (activityResultData.isPopulatedFromActivityResult()) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "onActionFail finishing");
            }

            processAuditOnBackgroundThread(activity, hyprStatusResult);
            dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));
            logEvent(activity, 1L, "onActionFail hyprStatusResult:" + hyprStatusResult, 67585L, null);
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            activity.setResult(10012, data);
            activity.finish();
        } else {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "onActionFail not finishing yet");
            }
            // On the first failure the status is only stored and the data marked as populated, and
            // onResume runs again on the UI thread. A later failure then takes the finishing
            // branch above.
            activityResultData.setHyprStatusResult(hyprStatusResult);
            activityResultData.setPopulatedFromActivityResult(true);
            activity.runOnUiThread(() -> deregister(activity));

        }
    }

    private void deregister(final HyprBaseActivity activity) {
        onResume(activity);
    }

    public final void onCancel(final HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(activity, 67586L)) {
            Log.e(HyprActionAdapter.this.getLogTag(), "onCancel path DisplayCode: " + hyprStatusResult.getDisplayCode());
        }
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(activity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        processAuditOnBackgroundThread(activity, hyprStatusResult);
        dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // A cancel always finishes the activity with RESULT_CANCELED, unlike failures, which use
        // 10012.
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    /**
     * args[0] is this adapter and args[1] the activity. Session and action data are reset before
     * the try, so they are cleared even when the profile lookup throws. In that case the QR
     * payload reset is skipped.
     */
    private static Object cleanupBeforeFinish(Object[] args) {
        HyprActionAdapter actionActivity = (HyprActionAdapter)args[0];
        HyprBaseActivity activity = (HyprBaseActivity) args[1];
        getDataModel(activity).getHyprApiSessionData().reset();
        getDataModel(activity).getHyprApiActionData().reset();
        try {
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
            getDataModel(activity).getAppProfiles().getCurAppProfile().setQrCodePayload(new QrCodePayload());
        } catch (HyprException ex) {
            actionActivity.logEvent(activity, 1L,
                    "cleanupBeforeFinish exception: " + ex, 67585L, ex);
        }
        return null;
    }

    protected final String getTraceIdFromCurHyprEvent(final Activity activity) {
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            return curHyprEvent.getTraceId();
        }
        // An empty string is returned instead of null, so status results always get a non-null
        // trace id.
        return "";
    }

    private static void markOfflineTokenSuccessful(HyprBaseActivity activity) {
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            // Only OfflineTokenAccess events are marked successful. Other event types are left
            // unchanged.
            if (curHyprEvent.getHyprEventType() ==
                    HyprEvent.HyprEventType.OfflineTokenAccess) {
                curHyprEvent.setSuccessful(activity, true);
            }
        }
    }

    private void runProcessAudit(final HyprBaseActivity activity,  final HyprStatusResult hyprStatusResult) {
        processAudit(activity, hyprStatusResult);
    }

    /**
     * The audit runs on the executor, so callers finish the activity without waiting. The audit
     * may still be running after the activity has finished.
     */
    public final void processAuditOnBackgroundThread(final HyprBaseActivity activity,  final HyprStatusResult hyprStatusResult) {
        App.getExecutorService().execute(() -> {
            runProcessAudit(activity, hyprStatusResult);
        });
    }

    /**
     * The status result may be null. It is applied only when both it and a current event exist.
     */
    public final void processAudit(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResultNullAllowed) {
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            if (hyprStatusResultNullAllowed != null) {
                curHyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResultNullAllowed);
            }
        }

        // Invalid events are purged before the list is read, so they are never sent.
        getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);

        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }

        try {

            List<HyprEvent> hyprEvents = getDataModel(activity).getHyprEvents().getAllHyprEventsByAppProfileDbId(activity,
                    getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId());

            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                hyprEvents.size();
            }

            if (hyprEvents.size() > 0) {
                HyprUA hyprUA = (HyprUA) dispatch(new Object[0], 78410096, -78410086, (int) System.currentTimeMillis());
                sendAudit(activity, hyprUA, hyprEvents);
            } else {
                if (App.isShowDebug(activity, 67586L)) {
                    Log.e(this.getLogTag(), "processAudit not sending event since AppProfileDbId not match to any cached events");
                }
            }
        } catch (HyprException hyprException) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "processAudit hyprException", hyprException);
            }
        }
    }

    final void sendAudit(final HyprBaseActivity activity, final HyprUA hyprUA, final List<HyprEvent> hyprEvents) throws HyprException {
        try {
            if (hyprEvents.size() > 0) {
                // The audit profile comes from the first event alone. processAudit passes only
                // events that share the current profile's db id, so all of them match.
                HyprEvent firstHyprEvent = hyprEvents.get(0);
                String hyprEventAppProfileDbId = firstHyprEvent.getAppProfileDbId();
                HyprAppProfile auditAppProfile = getDataModel(activity).getAppProfiles().getAppProfileByDbId(hyprEventAppProfileDbId);
                HyprUA.HyprUACallback callback = createAuditCallback(hyprEventAppProfileDbId);
                hyprUA.performOperation(activity, callback,
                        new AuditOp(hyprEvents),
                        auditAppProfile);
            } else {
                if (App.isShowDebug(activity, 67586L)) {
                    Log.e(this.getLogTag(), "sendAudit failed due to hyprEvents size 0");
                }
            }
        } catch (HyprException hyprException) {
            // Only the first event is dropped when sending throws. The remaining events stay
            // cached for a later audit.
            getDataModel(activity).getHyprEvents().deleteHyprEvent(activity, hyprEvents.get(0).getHyprEventDbId());
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "sendAudit failed due to exception, removing first hyprevent", hyprException);
            }
        }
    }

    private HyprUA.HyprUACallback createAuditCallback(final String appProfileDbId) {
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                // Success and failure both delete every cached event for this profile, so a
                // rejected audit is not resent.
                getDataModel(activity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(activity, appProfileDbId);
                if (App.isShowDebug(activity, 2050L)) {
                    HyprActionAdapter.this.getLogTag();
                }
            }

            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                // These events are deleted even though the audit failed. Only the display text is
                // logged.
                getDataModel(activity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(activity, appProfileDbId);
                if (App.isShowDebug(activity, 67586L)) {
                    Log.e(HyprActionAdapter.this.getLogTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
            }
        };
    }






  /**
   * Sends the cached events of the current app profile in one background operation. A
   * HyprException is only logged and never reaches the caller, and nothing is sent when no events
   * are cached.
   */
  public final void sendExistingAuditsBackground(Context context) {
    int i = 2 % 2;
    traceState = (traceSeed + 51) % 128;
    try {
      List<HyprEvent> allHyprEventsByAppProfileDbId = getDataModel(context).getHyprEvents().getAllHyprEventsByAppProfileDbId(context, getDataModel(context).getAppProfiles().getCurAppProfile().getDbId());
      if (App.isShowDebug(context, 2050L)) {
        int i1 = branchSeed + 25;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        traceState = (traceSeed + 25) % 128;
        getLogTag();
        allHyprEventsByAppProfileDbId.size();
      }
      if (allHyprEventsByAppProfileDbId.size() > 0) {
        // A non-empty list goes to the sender. The list comes from a query by one profile db id,
        // so every event in it shares that profile.
        sendAuditBackground(context, (HyprUA) dispatch(new Object[0], 78410096, -78410086, (int) System.currentTimeMillis()), allHyprEventsByAppProfileDbId);
        return;
      }
      if (!App.isShowDebug(context, 67586L)) {
        return;
      }
      Log.e(getLogTag(), "sendExistingAudits not sending event since AppProfileDbId not match to any cached events");
      int i1 = branchState + 67;
      branchSeed = i1 % 128;
      int i2 = i1 % 2;
    } catch (HyprException e) {
      if (App.isShowDebug(context, 67586L)) {
        Log.e(getLogTag(), "sendExistingAudits hyprException", e);
        int i1 = branchState + 125;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
      }
    }
  }

  /**
   * Precondition: every event in the list belongs to the same app profile, because only the first
   * event's profile db id selects the profile and the cleanup callback. An empty list sends
   * nothing and only logs.
   */
  private void sendAuditBackground(Context context, HyprUA hyprUA, List<HyprEvent> list) throws HyprException {
    int i = 2 % 2;
    try {
      if (list.size() > 0) {
        String appProfileDbId = list.get(0).getAppProfileDbId();
        HyprAppProfile appProfileByDbId = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
        // The callback is bound to this profile db id. Once the operation completes, it deletes
        // every cached event of that profile.
        hyprUA.performOperation(context, createAuditBackgroundCallback(appProfileDbId), new AuditBackgroundOp(list), appProfileByDbId);
        int i1 = branchSeed + 19;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return;
      }
      if (App.isShowDebug(context, 67586L)) {
        int i1 = traceState + 23;
        traceSeed = i1 % 128;
        if (i1 % 2 == 0) {
          int i2 = branchState + 97;
          branchSeed = i2 % 128;
          int i3 = i2 % 2;
          Log.e(getLogTag(), "sendAudit failed due to hyprEvents size 0");
          int i4 = 27 / 0;
        } else {
          Log.e(getLogTag(), "sendAudit failed due to hyprEvents size 0");
        }
      }
    } catch (HyprException e) {
      // The first cached event is dropped so a failing event does not block the rest
      getDataModel(context).getHyprEvents().deleteHyprEvent(context, list.get(0).getHyprEventDbId());
      if (App.isShowDebug(context, 67586L)) {
        Log.e(getLogTag(), "sendAudit failed due to exception, removing first hyprevent", e);
      }
      return;
    }
    int i1 = traceState + 47;
    traceSeed = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 56 / 0;
      int i3 = branchSeed + 123;
      branchState = i3 % 128;
      int i4 = i3 % 2;
    }
    int i2 = branchSeed + 75;
    branchState = i2 % 128;
    if (i2 % 2 != 0) {
      throw null;
    }
  }

  /**
   * Both outcomes delete all cached events of the captured profile. A failed upload is therefore
   * dropped rather than retried, and the cache cannot grow without bound.
   */
  private HyprUA.HyprUABackgroundCallback createAuditBackgroundCallback(final String appProfileDbId) {
    int i = 2 % 2;
    HyprUA.HyprUABackgroundCallback callback = new HyprUA.HyprUABackgroundCallback() {
      private static int appState;
      private static int isDebug = 1;

      @Override
      public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
        int i2 = isDebug + 57;
        appState = i2 % 128;
        if (i2 % 2 != 0) {
          HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
          boolean showDebug = App.isShowDebug(context, 2050L);
          int i3 = 44 / 0;
          if (!showDebug) {
            return;
          }
        } else {
          HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
          if (!App.isShowDebug(context, 2050L)) {
            return;
          }
        }
        appState = (isDebug + 119) % 128;
        HyprActionAdapter.this.getLogTag();
      }

      @Override
      public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
        int i2 = appState + 63;
        isDebug = i2 % 128;
        if (i2 % 2 == 0) {
          HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
          App.isShowDebug(context, 67586L);
          ((Object) null).hashCode();
          throw null;
        }
        // The delete happens on failure too, before logging, so the next send does not resend the
        // same events.
        HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
        if (App.isShowDebug(context, 67586L)) {
          Log.e(HyprActionAdapter.this.getLogTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
        }
        int i3 = isDebug + 93;
        appState = i3 % 128;
        if (i3 % 2 != 0) {
          throw null;
        }
      }
    };
    traceState = (traceSeed + 123) % 128;
    int i1 = branchSeed + 31;
    branchState = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return callback;
  }

  // Arguments: adapter, activity, user agent and the db id of the app profile whose logs are submitted
  private static Object submitLogs(Object[] objArr) {
    int i = 2 % 2;
    HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
    HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
    HyprUA hyprUA = (HyprUA) objArr[2];
    String str = (String) objArr[3];
    try {
      // A missing profile or any other HyprException is reported through onActionFail and ends the
      // call. This method always returns null, and the outcome arrives only through callbacks.
      HyprAppProfile appProfileByDbId = getDataModel((Context) hyprBaseActivity).getAppProfiles().getAppProfileByDbId(str);
      LogSubmissionOp logSubmissionOp = new LogSubmissionOp();
      // Log submission reports its result through the callback from isAsyncRootCheckEnabled, which
      // forwards it to onActionSuccess or onActionFail.
      hyprUA.performOperation(hyprBaseActivity, hyprActionAdapter.createLogSubmissionCallback(), logSubmissionOp, appProfileByDbId);
    } catch (HyprException e) {
      hyprActionAdapter.onActionFail(hyprBaseActivity, e.getStatusResult());
      return null;
    }
    int i1 = traceState + 119;
    traceSeed = i1 % 128;
    if (i1 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int i2 = branchSeed + 13;
    int i3 = i2 % 128;
    branchState = i3;
    if (i2 % 2 != 0) {
      int i4 = 96 / 0;
    }
    i3 += 5;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
    return null;
  }

  /**
   * Callback for log submission. Success forwards to onActionSuccess(activity), and failure logs
   * the status text and forwards the same status to onActionFail.
   */
  private HyprUA.HyprUACallback createLogSubmissionCallback() {
    int i = 2 % 2;
    HyprUA.HyprUACallback callback = new HyprUA.HyprUACallback() {
      private static int getExecutorService;
      private static int isShowDebug = 1;

      @Override
      public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        isShowDebug = (getExecutorService + 7) % 128;
        if (App.isShowDebug(hyprBaseActivity, 2050L)) {
          int i3 = isShowDebug + 99;
          getExecutorService = i3 % 128;
          if (i3 % 2 != 0) {
            HyprActionAdapter.this.getLogTag();
            throw null;
          }
          HyprActionAdapter.this.getLogTag();
        }
        HyprActionAdapter.this.onActionSuccess(hyprBaseActivity);
        isShowDebug = (getExecutorService + 77) % 128;
      }

      @Override
      public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        getExecutorService = (isShowDebug + 83) % 128;
        if (App.isShowDebug(hyprBaseActivity, 67586L)) {
          Log.e(HyprActionAdapter.this.getLogTag(), "getLogSubmissionCallback onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
          int i3 = isShowDebug + 115;
          getExecutorService = i3 % 128;
          if (i3 % 2 != 0) {
            int i4 = 5 / 5;
          }
        }
        HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
      }
    };
    traceState = (traceSeed + 7) % 128;
    int i1 = branchState + 107;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    return callback;
  }

  private void startFidoOperation(HyprBaseActivity hyprBaseActivity, List<String> list, Request request, String str, String str2, HyprUserAgentOperation hyprUserAgentOperation) throws HyprException {
    int i = 2 % 2;
    int i1 = branchState + 1;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    // Only a deregistration passes on a non-empty aaid list
    List<String> list2 = null;
    if (request == Request.Deregister) {
      int i3 = branchState + 117;
      int i4 = i3 % 128;
      branchSeed = i4;
      int counter;
      if (i3 % 2 == 0) {
        counter = traceSeed;
        traceState = (counter - 70) % 21257;
      } else {
        counter = traceSeed;
        traceState = (counter + 91) % 128;
      }
      if (list != null) {
        i4 += 57;
        branchState = i4 % 128;
        if (i4 % 2 != 0) {
          counter += 49;
          traceState = counter >> 10085;
          if (counter * 3 != 0) {
            list.size();
            throw null;
          }
        } else {
          counter += 37;
          traceState = counter % 128;
          if (counter % 2 != 0) {
            list.size();
            throw null;
          }
        }
        if (list.size() > 0) {
          list2 = list;
        }
      }
    }
    // The original list is always passed. The second list argument stays null unless the request
    // is Deregister with a non-null, non-empty list. For Register it is always null.
    hyprUserAgentOperation.performOperation(hyprBaseActivity, request, list, createActionOperationCallback(), list2, str, null, str2);
    int i3 = traceState + 27;
    traceSeed = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 39 / 0;
    }
  }

  /**
   * Callback for register and deregister operations. Both outcomes clear the stored
   * HyprApiActionData and reset the current session before reporting. Success or failure is
   * reported exactly once either way.
   */
  private HyprUserAgentOperation.HyprOperationCallback createActionOperationCallback() {
    int i = 2 % 2;
    HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
      private static int isShowDebug = 1;
      private static int isShowRelease;

      @Override
      public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
        boolean showDebug = App.isShowDebug(hyprBaseActivity, 2050L);
        HyprStatusExtraData hyprStatusExtraData = null;
        if (showDebug) {
          int i4 = isShowDebug + 67;
          isShowRelease = i4 % 128;
          if (i4 % 2 != 0) {
            HyprActionAdapter.this.getLogTag();
            throw null;
          }
          HyprActionAdapter.this.getLogTag();
        }
        try {
          HyprSessionData curSessionData = HyprActionAdapter.getDataModel((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
          // The extra data is read from the session's dereg aaid keys before reset is called on
          // that session. This order keeps the reset out of what gets reported.
          hyprStatusExtraData = HyprActionAdapter.getRegistrationsExtraData(curSessionData.getHyprDeregisterData().getDeregAaidKeys(), HyprActionAdapter.getDataModel((Context) hyprBaseActivity).getHyprApiActionData().getAction());
          curSessionData.reset(hyprBaseActivity);
        } catch (HyprException e) {
          // On a HyprException here the extra data stays null, but success is still reported with
          // an empty message and null extra data.
          HyprActionAdapter.this.logEvent(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess exception: " + e, 67585L, e);
        }
        // A fresh HyprApiActionData replaces the finished action's data, so a later action starts
        // without this one's action type or aaids.
        HyprActionAdapter.getDataModel((Context) hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
        HyprActionAdapter.this.onActionSuccess(hyprBaseActivity, "", hyprStatusExtraData);
        isShowRelease = (isShowDebug + 83) % 128;
      }

      @Override
      public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        HyprActionAdapter.this.logEvent(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess hyprStatusResult: " + hyprStatusResult, 67585L, null);
        HyprActionAdapter.getDataModel((Context) hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
        try {
          // The session is reset on failure as well. A reset exception is only logged and does not
          // stop onActionFail.
          HyprActionAdapter.getDataModel((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(hyprBaseActivity);
        } catch (HyprException e) {
          HyprActionAdapter.this.logEvent(hyprBaseActivity, 1L, "getActionOperationCallback onFail exception: " + e, 67585L, e);
        }
        HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
        isShowRelease = (isShowDebug + 19) % 128;
      }
    };
    int i1 = traceSeed + 125;
    traceState = i1 % 128;
    if (i1 % 2 != 0) {
      int i2 = branchSeed + 51;
      branchState = i2 % 128;
      if (i2 % 2 == 0) {
        int i3 = 87 / 0;
      }
    }
    return callback;
  }

  // Builds the extra data listing the valid aaids for a GetRegistrations action, null for other actions
  static HyprStatusExtraData getRegistrationsExtraData(List<DeregAaidKey> list, HyprApiAction hyprApiAction) {
    int i = 2 % 2;
    int i1 = branchState + 107;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    HyprStatusExtraData hyprStatusExtraData = null;
    if (i2 == 0) {
      HyprApiAction getRegistrations = HyprApiAction.GetRegistrations;
      throw null;
    }
    if (hyprApiAction == HyprApiAction.GetRegistrations) {
      hyprStatusExtraData = new HyprStatusExtraData();
      HyprGetRegistrationsData hyprGetRegistrationsData = new HyprGetRegistrationsData();
      List<String> aaids = new ArrayList<>();
      // Keys that are not valid are skipped. An empty or all-invalid key list still produces extra
      // data holding an empty aaid list.
      Iterator<DeregAaidKey> it = list.iterator();
      while (it.hasNext()) {
        int i3 = branchSeed + 11;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        traceSeed = (traceState + 77) % 128;
        DeregAaidKey next = it.next();
        if (next.isValid()) {
          int i5 = traceState + 77;
          traceSeed = i5 % 128;
          if (i5 % 2 == 0) {
            int i6 = branchSeed + 107;
            branchState = i6 % 128;
            int i7 = i6 % 2;
            aaids.add(next.getAaid());
            int i8 = 10 / 0;
            continue;
          }
          aaids.add(next.getAaid());
        }
      }
      hyprGetRegistrationsData.setAaids(aaids);
      Map<String, HyprStatusExtraData.HyprAuthExtraData> hashMap = new HashMap<>();
      // Callers read the aaid list back under this fixed key.
      hashMap.put("EXTRA_DATA_KEY_GET_REGISTRATIONS", hyprGetRegistrationsData);
      hyprStatusExtraData.setAuthExtraData(hashMap);
      int i3 = branchState + 49;
      branchSeed = i3 % 128;
      int i4 = i3 % 2;
    }
    return hyprStatusExtraData;
  }

  /**
   * Runs the pending action for the current app profile. If any Exception occurs while choosing or
   * starting the rp-version path, it falls back to direct processing.
   */
  private void startRegistration(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA) {
    int i = 2 % 2;
    int i1 = branchState + 15;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    traceState = (traceSeed + 53) % 128;
    boolean usedRpCallback;
    try {
      HyprAppProfile curAppProfile = getDataModel((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile();
      // From rp version 4 on, the action runs through a callback; older versions process it directly
      if (curAppProfile.getNegotiatedRpVersion(hyprBaseActivity) >= 4) {
        HyprUA.HyprUACallback hyprUACallback = (HyprUA.HyprUACallback) dispatch(new Object[]{this, hyprUserAgentOperation, hyprUA}, -424028491, 424028491, System.identityHashCode(this));
        List<String> arrayList = new ArrayList<>();
        // The list handed on holds exactly one entry, the rp app id of the current profile.
        arrayList.add(curAppProfile.getUafFidoData().getRpAppId());
        startFeaturesOrSettingsOp(hyprBaseActivity, hyprUA, curAppProfile.getUafFidoData().getBaseDomainUrlNoChecks(), arrayList, hyprUACallback);
        usedRpCallback = true;
      } else {
        performRegister(hyprBaseActivity, hyprUserAgentOperation);
        usedRpCallback = false;
      }
    } catch (Exception e) {
      // This catch covers runtime exceptions too, such as a profile without fido data. Any failure
      // before the action starts still ends in processAction.
      performRegister(hyprBaseActivity, hyprUserAgentOperation);
      return;
    }
    if (usedRpCallback) {
      int i3 = traceSeed + 109;
      traceState = i3 % 128;
      if (i3 % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return;
    }
    int i3 = traceSeed + 53;
    traceState = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = branchSeed + 117;
      branchState = i4 % 128;
      int i5 = i4 % 2;
      int i6 = 21 / 0;
    }
  }

  /**
   * Always sends a Register request with the aaids of the stored action data, and null for both
   * string arguments. A HyprException is logged and reported through onActionFail.
   */
  final void performRegister(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
    int i = 2 % 2;
    int i1 = branchSeed + 71;
    branchState = i1 % 128;
    int i2 = i1 % 2;
    traceSeed = (traceState + 75) % 128;
    try {
      startFidoOperation(hyprBaseActivity, getDataModel((Context) hyprBaseActivity).getHyprApiActionData().getAaids(), Request.Register, null, null, hyprUserAgentOperation);
    } catch (HyprException e) {
      ActivityResultData activityResultData = getActivityResultData();
      // Activity result data may be absent. The populated flag is set only when it exists, and it
      // is set before the failure is reported.
      if (activityResultData != null) {
        activityResultData.setPopulatedFromActivityResult(true);
      }
      logEvent(hyprBaseActivity, 1L, "processAction exception: " + e, 67585L, e);
      onActionFail(hyprBaseActivity, e.getStatusResult());
      int i3 = traceSeed + 103;
      traceState = i3 % 128;
      if (i3 % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return;
    }
    traceState = (traceSeed + 87) % 128;
    int i3 = branchSeed + 109;
    branchState = i3 % 128;
    int i4 = i3 % 2;
  }



    /**
     * Chooses one next step for the initial out-of-band setup, in a fixed priority: start screen
     * first, then the pre-setup screen, then an error if setup is no longer required, and
     * otherwise the ASM status path.
     */
    private void onInitialOobDeviceSetup(final HyprBaseActivity activity) throws HyprException {
        int i = 2 % 2;
        int step = branchState + 15;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            hasPendingStartScreen(activity);
            ((Object) null).hashCode();
            throw null;
        }
        // The start screen wins over everything else, so a user who has not completed it never
        // reaches the pre-setup screen or the required check.
        if ((hasPendingStartScreen(activity))) {
            int flowStep = branchSeed + 125;
            branchState = flowStep % 128;
            int parity = flowStep % 2;
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                traceState = (traceSeed + 51) % 128;
            }

            onOobStartScreen(activity);
        } else if (isPreOobSetupScreenEnabled(activity)) {
            int flowStep = branchSeed + 119;
            branchState = flowStep % 128;
            int parity = flowStep % 2;
            if (App.isShowDebug(activity, 2050L)) {
                int innerStep = traceSeed + 17;
                traceState = innerStep % 128;
                if (innerStep % 2 != 0) {
                    getLogTag();
                    int crash = 95 / 0;
                } else {
                    getLogTag();
                }
            }

            onPreOobSetupScreen(activity);
            // Keeps the start-screen flag completed after the pre-setup screen is shown, so that
            // hasPendingStartScreen does not report it as pending on the next pass.
            setOobStartScreenCompleted(activity, true);
        } else if(!isOobDeviceSetupRequired(activity)) {
            // Reached only when neither screen is pending and setup is not required; the activity
            // is told to fail with code 1108 and display code 115013.
            onActionFail(activity, new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108,
                    "onInitialOobDeviceSetup Out Of Band Device Setup already completed",
                    115013, activity.getString(R.string.hypr_error_display_actionadapt_initoobdevsetup_already_setup),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            int flowStep = traceState + 69;
            traceSeed = flowStep % 128;
            if (flowStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int flowStep = branchSeed + 39;
            branchState = flowStep % 128;
            int parity = flowStep % 2;
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                traceSeed = (traceState + 111) % 128;
            }

            startOobDeviceSetupProgress((AppCompatActivity) activity);
        }
    }

    /**
     * Returns true only for a RelayFido relying party with out-of-band enabled. It also needs one
     * of two cases: there is no valid current remote device and the dispatch call returns true, or
     * adding a remote device is still in progress.
     */
    public boolean isOobDeviceSetupRequired(final Context context) {
        int i = 2 % 2;
        try {
            // The debug block only reads values and discards them, so it has no effect on the
            // result.
            if (App.isShowDebug(context, 2050L)) {
                traceSeed = (traceState + 89) % 128;
                final String tag = getLogTag();
                RelyingPartyType rpAppType = getDataModel(context).getUafFidoData().getRelyingPartyType();
                getLogTag();
                boolean isOobEnabled = getDataModel(context).getUafFidoData().isOobEnabled();
                getLogTag();
                boolean isExistAndValidCurRemoteDevice = getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice();
                getLogTag();
                boolean showLicenseRegText = (boolean) (dispatch(new Object[]{this, context}, 1547248804, -1547248788, System.identityHashCode(this)));
                getLogTag();
                boolean isPendingPairing = getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress();
                getLogTag();
                getCurRpAppType(context);
            }

            // Any other relying-party type always yields false, whatever its remote-device state.
            if (getDataModel(context).getUafFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido) {
                int step = branchSeed + 93;
                branchState = step % 128;
                boolean aborted;
                if (step % 2 != 0) {
                    int shifted = traceSeed >>> 40;
                    traceState = shifted - 29756;
                    aborted = shifted / 3 != 0;
                } else {
                    int flowStep = traceSeed + 27;
                    traceState = flowStep % 128;
                    aborted = flowStep % 2 != 0;
                }
                if (aborted) {
                    getDataModel(context).getUafFidoData().isOobEnabled();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (getDataModel(context).getUafFidoData().isOobEnabled()) {

                    // Without a valid remote device, the registration check decides
                    if (!getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice()) {
                        int innerStep = branchSeed + 5;
                        branchState = innerStep % 128;
                        boolean checkAborted;
                        if (innerStep % 2 != 0) {
                            int current = traceState;
                            traceSeed = current >>> 14933;
                            checkAborted = current >>> 19 == 0;
                        } else {
                            int flowStep = traceState + 97;
                            traceSeed = flowStep % 128;
                            checkAborted = flowStep % 2 == 0;
                        }
                        if (checkAborted) {
                            ((Boolean) dispatch(new Object[]{this, context}, 1547248804, -1547248788, System.identityHashCode(this))).booleanValue();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // This is the same dispatch call whose result the debug block above stores
                        // as showLicenseRegText.
                        if ((Boolean) dispatch(new Object[]{this, context}, 1547248804, -1547248788, System.identityHashCode(this))) {
                            return true;
                        }
                    }
                    // Also reached when a valid device exists, so a pairing left in progress still
                    // counts as setup required.
                    if (getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress()) {
                        return true;
                    }
                }
            }
        } catch (HyprException e) {
            // A failed database lookup is reported as "not required" rather than propagated.
            return false;
        }
        return false;
    }

    
    /**
     * Resumes a screen that is already showing instead of stacking a second copy. Otherwise it
     * starts or continues adding a remote device in the login activity's fragment container.
     */
    public void onAddOobDeviceSetup(final AppCompatActivity activity) throws HyprException {
        int i = 2 % 2;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        final HyprUserData userData = getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
        if ((userData.getRemoteDeviceDatas().getCurSessionData().isShowDeeplinkAccept())) {
            // The deeplink accept screen is already in the container, so it is refreshed through
            // onResume rather than replaced.
            if (fragment instanceof HyprDeeplinkAcceptRegistrationFragment) {
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                    int step = branchState + 119;
                    branchSeed = step % 128;
                    int parity = step % 2;
                }

                fragment.onResume();
                return;
            }
            int step = branchSeed + 83;
            branchState = step % 128;
            int parity = step % 2;

            // Any exception from loading the configured fragment class drops back to the built-in
            // deeplink accept screen.
            try {
                // The configured override may be a custom HyprDeeplinkAcceptRegistrationFragment
                if (parity != 0) {
                    Object[] args = new Object[4];
                    args[1] = this;
                    args[0] = activity;
                    dispatch(args, -182544984, 182544995, System.identityHashCode(this));
                    return;
                }
                dispatch(new Object[]{this, activity}, -182544984, 182544995, System.identityHashCode(this));
            } catch (Exception e) {
                // Fallback on default
                showDeeplinkAccept(activity);
            }

            return;
        } else if (fragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment) {
            if (App.isShowDebug(activity, 2050L)) {
                int step = branchSeed + 73;
                branchState = step % 128;
                int parity = step % 2;
                traceSeed = (traceState + 11) % 128;
                getLogTag();
                traceState = (traceSeed + 67) % 128;
                int nextStep = branchState + 43;
                branchSeed = nextStep % 128;
                int nextParity = nextStep % 2;
            }

            fragment.onResume();
            return;
        } else {
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
            }

            // The validity check runs only with exactly one remote device, which also keeps get(0)
            // in range; with zero or several devices nothing is deleted here.
            if (userData.getRemoteDeviceDatas().getSize() == 1) {
                int step = branchSeed + 61;
                branchState = step % 128;
                if (step % 2 != 0) {
                    traceState = traceSeed - 8077;
                } else {
                    traceState = (traceSeed + 91) % 128;
                }

                // Verify that the device is set up
                if (!((HyprRemoteDevice) userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).isValidAndSetup()) {
                    logEvent(activity, 1L, "The machine is not valid and setup, deleting device. invalidDevice:" + ((HyprRemoteDevice) userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).toDisplayText(activity), 67585L, null);

                    // The cleanup flag is set before the device is deleted, and the check below
                    // reads it in the same call. An invalid device therefore sends the flow
                    // straight to GetRegDeregFido.
                    userData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, true);
                    userData.getRemoteDeviceDatas().deleteCurrentRemoteDevice(activity);
                }
            }

            if (userData.getRemoteDeviceDatas().getCurSessionData().isPrevRegFailedReqFidoCleanup()) {
                int step = branchSeed + 41;
                branchState = step % 128;
                int parity = step % 2;
                int flowStep = traceState + 63;
                traceSeed = flowStep % 128;
                if (flowStep % 2 != 0) {
                    userData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, false);
                } else {
                    userData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, true);
                }
                userData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetRegDeregFido); // Indicate where we left off
            }

            // Only a fresh None state is moved to Start. Any other state is kept, so the progress
            // fragment continues from that step.
            if (userData.getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.None) {
                int flowStep = traceSeed + 69;
                traceState = flowStep % 128;
                userData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start); // Will need to transition to next state
                if (flowStep % 2 != 0) {
                    throw null;
                }
            }

            HyprStringConfig stringConfig = new HyprStringConfig(activity);
            int hostFragmentResId = R.id.fragment_login_activity;
            // Uses the same container id that findFragmentById reads above. On the next call the
            // instanceof checks can then find this fragment and resume it.
            addFragmentUniqueByResId(activity, hostFragmentResId,
                    HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(
                            new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    stringConfig.getPairingWorkstationTitleText(),
                    "",
                            activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true, false, HyprProgressFragmentData.OperationMode.AddLicenseSetup)));
            return;
        }
    }

    
    /**
     * Takes args[0] as the adapter and args[1] as the activity.
     */
    private static Object launchDeeplinkAcceptFragment(Object[] args) {
        try {
            int i = 2 % 2;
            int step = branchState + 31;
            branchSeed = step % 128;
            int parity = step % 2;
            final HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) args[0];
            final AppCompatActivity activity = (AppCompatActivity) args[1];
            traceState = (traceSeed + 41) % 128;
            // The string resource holds a fully qualified class name.
            String deeplinkAcceptClassNameOverride = activity.getString(R.string.hypr_deeplink_accept_fragment_class_override);
            if (App.isShowDebug(activity, 130L)) {
                int flowStep = traceState + 115;
                traceSeed = flowStep % 128;
                if (flowStep % 2 == 0) {
                    hyprActionAdapter.getLogTag();
                    throw null;
                }
                hyprActionAdapter.getLogTag();
                int innerStep = branchSeed + 9;
                branchState = innerStep % 128;
                int innerParity = innerStep % 2;
            }

            // Class.forName and newInstance need the class to be present and to have an accessible
            // no-argument constructor. The cast fails unless the class extends
            // HyprDeeplinkAcceptRegistrationFragment.
            Class<?> fragmentClass = Class.forName(deeplinkAcceptClassNameOverride);
            HyprDeeplinkAcceptRegistrationFragment fragment = (HyprDeeplinkAcceptRegistrationFragment) (fragmentClass.newInstance());
            hyprActionAdapter.replaceFragmentUniqueByResId(activity, R.id.fragment_login_activity, fragment);
            int endStep = branchState + 107;
            branchSeed = endStep % 128;
            if (endStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        } catch (Throwable undeclared) {
            // Every failure, checked or not, leaves through rethrowUnchecked, so this method
            // declares no exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    
    private void showDeeplinkAccept(final AppCompatActivity activity) {
        int i = 2 % 2;
        int step = branchSeed + 5;
        int next = step % 128;
        branchState = next;
        int parity = step % 2;
        int flowStep = traceSeed + 35;
        traceState = flowStep % 128;
        if (flowStep % 2 != 0) {
            App.isShowDebug(activity, 2050L);
            throw null;
        }
        next += 103;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            App.isShowDebug(activity, 2050L);
            throw null;
        }
        if ((App.isShowDebug(activity, 2050L))) {
            traceState = (traceSeed + 69) % 128;
            getLogTag();
            int innerStep = branchSeed + 105;
            branchState = innerStep % 128;
            int innerParity = innerStep % 2;
        }

        // This is the default deeplink accept screen, built from empty BaseFragmentData.
        replaceFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                HyprDeeplinkAcceptRegistrationFragment.newInstance(new BaseFragmentData()));
    }

    /**
     * Pending means the start screen is enabled for the current user and not yet completed. Every
     * other combination returns false.
     */
    private boolean hasPendingStartScreen(final AppCompatActivity activity) throws HyprException {
        int i = 2 % 2;
        boolean showDebug = App.isShowDebug(activity, 2050L);
        boolean pending = true;
        if (showDebug) {
            int step = branchSeed + 69;
            branchState = step % 128;
            int parity = step % 2;
            traceSeed = (traceState + 7) % 128;
            final String tag = getLogTag();
            boolean isStartScreenEnabled = getDataModel((Context) activity).getAppProfiles()
                    .getCurAppProfile().getCurUserProfile().isStartScreenEnabled();
            boolean isStartScreenCompleted = getDataModel((Context) activity)
                    .getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted();
        }

        if (getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenEnabled()) {
            int step = branchSeed + 43;
            branchState = step % 128;
            int parity = step % 2;
            if (!getDataModel((Context) activity)
                    .getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted()) {
                int flowStep = branchState + 95;
                branchSeed = flowStep % 128;
                if (flowStep % 2 == 0) {
                    traceSeed = traceState * 2 - 29234;
                    pending = false;
                } else {
                    traceSeed = (traceState + 117) % 128;
                }
                return pending;
            }
        }
        traceState = (traceSeed + 81) % 128;
        return false;
    }

    /**
     * Stores the flag on the current user profile, which hasPendingStartScreen reads.
     */
    public final void setOobStartScreenCompleted(final Context context, final boolean isStartScreenCompleted) throws HyprException {
        int i = 2 % 2;
        int step = branchState + 43;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int remainder = traceSeed % 110;
            traceState = remainder / 308;
            if (remainder >>> 5 != 0) {
                getDataModel(context).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, isStartScreenCompleted);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int flowStep = traceSeed + 105;
            traceState = flowStep % 128;
            if (flowStep % 2 != 0) {
                getDataModel(context).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, isStartScreenCompleted);
                ((Object) null).hashCode();
                throw null;
            }
        }
        getDataModel(context).getAppProfiles()
                .getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, isStartScreenCompleted);
        int endStep = branchSeed + 113;
        branchState = endStep % 128;
        if (endStep % 2 != 0) {
            int crash = 44 / 0;
        }
    }

    /**
     * Default handler that only reports it was not overridden. It finishes the activity with
     * result code 10012 and puts a status of code 1301 under "INTENT_KEY_HYPR_STATUS_RESULT". The
     * log line says a top-level app that uses the start screen must override it.
     */
    protected void onOobStartScreen(final AppCompatActivity activity) {
        int i = 2 % 2;
        final String tag = getLogTag();
        Log.e(tag, "onOobStartScreen - if this is used, then it needs to be overwritten in top-level app.");

        final Intent intent = new Intent();

        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, activity.getString(R.string.hypr_error_method_not_implemented) +
                " HyprActionAdapter - onOobStartScreen()",
                115014, activity.getString(R.string.hypr_error_display_actionadapt_oobstartscreen_not_overriden),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        activity.setResult(10012, intent);
        activity.finish();
        int flowStep = traceSeed + 5;
        traceState = flowStep % 128;
        if (flowStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int step = branchSeed + 63;
        branchState = step % 128;
        int parity = step % 2;
    }




    // True when the pre-OOB setup screen is enabled but not completed yet.
    private boolean isPreOobSetupScreenEnabled(Context context) throws HyprException {
        int i = 2 % 2;
        int i2 = branchSeed + 123;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            App.isShowDebug(context, 2050L);
            throw null;
        }
        if (App.isShowDebug(context, 2050L)) {
            getLogTag();
            // The results of these reads are discarded. This block changes no profile state and
            // only costs the extra data-model lookups.
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled();
            getLogTag();
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted();
            int i3 = traceState + 15;
            traceSeed = i3 % 128;
            int i4 = i3 % 2;
        }
        // The completed flag is read only when the screen is enabled. The method returns true only
        // for enabled and not completed, and false in every other case.
        if (getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled()) {
            int i3 = traceSeed + 51;
            traceState = i3 % 128;
            int i4 = i3 % 2;
            if (!getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted()) {
                branchSeed = (branchState + 77) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the screen on or off for the current user profile.
     */
    public final void setPreOobSetupScreenEnabled(Context context, boolean enabled) throws HyprException {
        int i = 2 % 2;
        int i2 = traceState + 45;
        traceSeed = i2 % 128;
        if (i2 % 2 == 0) {
            branchSeed = (branchState - 75) * 23870;
            // The flag written here is the profile's pre-OOB setup screen flag. That is the only
            // state this setter changes.
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPreOobSetupScreenEnabled(context, enabled);
            branchSeed = branchState >>> 65 << 22064;
        } else {
            branchSeed = (branchState + 89) % 128;
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPreOobSetupScreenEnabled(context, enabled);
            branchSeed = (branchState + 81) % 128;
        }
        int i3 = traceState + 17;
        traceSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores the completed flag on the current user profile. The reset methods call this with
     * false.
     */
    public final void setPreOobSetupScreenCompleted(Context context, boolean completed) throws HyprException {
        int i = 2 % 2;
        int i2 = traceSeed + 113;
        traceState = i2 % 128;
        boolean passes;
        if (i2 % 2 != 0) {
            int i3 = branchSeed % 31;
            branchState = i3 << 30697;
            passes = i3 >> 3 == 0;
        } else {
            int i3 = branchSeed + 123;
            branchState = i3 % 128;
            passes = i3 % 2 == 0;
        }
        boolean logEnabled = App.isShowDebug(context, 2050L);
        if (!passes) {
            int i4 = 57 / 0;
        }
        if (logEnabled) {
            branchState = (branchSeed + 37) % 128;
            getLogTag();
            branchSeed = (branchState + 123) % 128;
            int i5 = traceSeed + 87;
            traceState = i5 % 128;
            int i6 = i5 % 2;
        }
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPreOobSetupScreenCompleted(context, completed);
        int i7 = branchState + 27;
        branchSeed = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Default when the app does not override this. It finishes the activity with result code 10012
     * and a HyprStatusResult under "INTENT_KEY_HYPR_STATUS_RESULT", so the caller must read that
     * extra to learn why.
     */
    protected void onPreOobSetupScreen(final AppCompatActivity appCompatActivity) {
        int i = 2 % 2;
        Log.e(getLogTag(), "onPreOobSetupScreen - if this is used, then it needs to be overwritten in top-level app.");
        Intent intent = new Intent();
        // This builds a technical message (the not-implemented string plus the method name) and a
        // separate display string, both from resources. The resolve action is CONTACT_SUPPORT.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, appCompatActivity.getString(R.string.hypr_error_method_not_implemented) + " HyprActionAdapter - onPreOobSetupScreen()", 115015, appCompatActivity.getString(R.string.hypr_error_display_actionadapt_preoobsetupscreen_no_overriden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        // The result has to be set before finish() for it to reach the calling activity.
        appCompatActivity.setResult(10012, intent);
        appCompatActivity.finish();
        int i2 = branchSeed + 91;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        int i3 = traceSeed + 67;
        traceState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Turns the screen on or off for the current user profile.
     */
    public final void setPostOobSetupScreenEnabled(Context context, boolean enabled) throws HyprException {
        int i = 2 % 2;
        int i2 = traceState + 61;
        int i3 = i2 % 128;
        traceSeed = i3;
        int i4 = i2 % 2;
        int i5 = branchSeed + 1;
        branchState = i5 % 128;
        if (i5 % 2 != 0) {
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenEnabled(context, enabled);
            ((Object) null).hashCode();
            throw null;
        }
        i3 += 33;
        traceState = i3 % 128;
        int i6 = i3 % 2;
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenEnabled(context, enabled);
        branchState = (branchSeed + 95) % 128;
        int i7 = traceSeed + 17;
        traceState = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 73 / 0;
        }
    }

    /**
     * The activity is passed as the Context both for the data-model lookup and for the profile
     * write.
     */
    public final void setPostOobSetupScreenCompleted(AppCompatActivity appCompatActivity, boolean completed) throws HyprException {
        int i = 2 % 2;
        int i2 = branchState + 49;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenCompleted(appCompatActivity, completed);
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = traceState + 45;
        traceSeed = i3 % 128;
        int i4 = i3 % 2;
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenCompleted(appCompatActivity, completed);
        int i5 = branchState + 73;
        branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        int i6 = traceSeed + 11;
        traceState = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * WebsiteOnly apps get the push-permission screen. Every other type, including None, goes to
     * the device-setup progress screen.
     */
    public void onPostOobSetupScreen(AppCompatActivity appCompatActivity) {
        int i = 2 % 2;
        int i2 = traceSeed + 17;
        int i3 = i2 % 128;
        traceState = i3;
        int i4 = i2 % 2;
        int i5 = branchSeed + 31;
        branchState = i5 % 128;
        if (i5 % 2 != 0) {
            getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly);
            ((Object) null).hashCode();
            throw null;
        }
        i3 += 55;
        traceSeed = i3 % 128;
        int i6 = i3 % 2;
        if (!getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly)) {
            onOobDeviceSetupProgress(appCompatActivity);
            int i7 = traceSeed + 71;
            traceState = i7 % 128;
            if (i7 % 2 != 0) {
                throw null;
            }
            return;
        }
        // Shown in the fragment_login_activity container, the same container used by
        // onOobDeviceSetupProgress.
        clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprPushPermissionFragment.newInstance(new BaseFragmentData()));
        int i8 = branchSeed + 83;
        branchState = i8 % 128;
        if (i8 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns None when the data model throws HyprException. Callers cannot tell a failed lookup
     * from an app type that was reset to None.
     */
    public HyprRpAppType getCurRpAppType(Context context) {
        int i = 2 % 2;
        int i2 = traceSeed + 45;
        traceState = i2 % 128;
        HyprRpAppType hyprRpAppType;
        if (i2 % 2 != 0) {
            branchState = branchSeed / 0 % 25662;
            try {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
            } catch (HyprException e) {
                return HyprRpAppType.None;
            }
            int i3 = branchState >>> 74;
            branchSeed = i3 >> 30778;
            if (i3 >> 3 == 0) {
                throw null;
            }
        } else {
            branchState = (branchSeed + 75) % 128;
            try {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
            } catch (HyprException e) {
                return HyprRpAppType.None;
            }
            int i3 = branchState + 21;
            branchSeed = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
        }
        int i4 = traceState + 115;
        traceSeed = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return hyprRpAppType;
    }

    /**
     * Shows the license device-setup progress screen. If that screen is already in the container,
     * it is kept rather than recreated.
     */
    public final void onOobDeviceSetupProgress(AppCompatActivity appCompatActivity) {
        int i = 2 % 2;
        // Looked up before the branch. A null result (empty container) fails the instanceof check,
        // so a new fragment is added.
        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        // Only the diagnostic read is guarded. A HyprException there is logged and never stops the
        // screen change.
        try {
            if (App.isShowDebug(appCompatActivity, 2050L)) {
                getLogTag();
                getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
            }
        } catch (HyprException e) {
            logEvent(appCompatActivity, 1L, "onOobDeviceSetupProgress exception: " + e, 67585L, e);
        }
        if (!(fragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment)) {
            branchState = (branchSeed + 97) % 128;
            if (App.isShowDebug(appCompatActivity, 2050L)) {
                getLogTag();
            }
            // The new fragment runs in InitialLicenseSetup mode with the HYPR_ONE_BLUE display.
            clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.HYPR_ONE_BLUE, HyprProgressFragmentData.OperationMode.InitialLicenseSetup)));
            int i2 = traceState + 19;
            traceSeed = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        if (App.isShowDebug(appCompatActivity, 2050L)) {
            int i4 = traceSeed;
            int i5 = i4 + 121;
            traceState = i5 % 128;
            int i6 = i5 % 2;
            int i7 = branchState + 71;
            branchSeed = i7 % 128;
            if (i7 % 2 == 0) {
                getLogTag();
                ((Object) null).hashCode();
                throw null;
            }
            i4 += 59;
            traceState = i4 % 128;
            if (i4 % 2 != 0) {
                getLogTag();
                int i8 = 47 / 0;
            } else {
                getLogTag();
            }
        }
        // The existing fragment's onResume() is called directly, not through the fragment manager,
        // so no new instance or transaction is created.
        fragment.onResume();
        branchState = (branchSeed + 65) % 128;
    }

    /**
     * Full reset back to the first screen. Steps run in order, and a HyprException from any of
     * them leaves the earlier steps applied. For example, if resetInitialOobDeviceSetup throws,
     * the remote device is already hard-reset but all three completed flags are unchanged.
     */
    public final void onResetToOobStartScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = 2 % 2;
        int i2 = traceState + 15;
        traceSeed = i2 % 128;
        boolean passes;
        if (i2 % 2 == 0) {
            int release = branchState;
            branchSeed = (release >> 13) * 16432;
            passes = release >> 18 != 0;
        } else {
            int i3 = branchState + 55;
            branchSeed = i3 % 128;
            passes = i3 % 2 != 0;
        }
        boolean logEnabled = App.isShowDebug(appCompatActivity, 2050L);
        if (!passes) {
            int i4 = 85 / 0;
        }
        if (logEnabled) {
            getLogTag();
            branchState = (branchSeed + 91) % 128;
        }
        // The current remote device is cleared before the OOB device-setup state, and both are
        // cleared before the screen flags.
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        setOobStartScreenCompleted(appCompatActivity, false);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        // The app type is cleared last. Until then, getCurRpAppType still reports the old type.
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
        int i5 = branchState + 59;
        branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = traceState + 47;
            traceSeed = i6 % 128;
            int i7 = i6 % 2;
            int i8 = 7 / 0;
        }
    }

    /**
     * Same reset sequence as onResetToOobStartScreen, except the start screen stays marked
     * completed while the pre- and post-OOB flags are cleared.
     */
    public final void onResetToPreOobSetupScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = 2 % 2;
        int i2 = traceState + 121;
        traceSeed = i2 % 128;
        int i3 = i2 % 2;
        int i4 = branchSeed + 19;
        branchState = i4 % 128;
        if (i4 % 2 != 0) {
            App.isShowDebug(appCompatActivity, 2050L);
            throw null;
        }
        if (App.isShowDebug(appCompatActivity, 2050L)) {
            int i5 = traceSeed + 5;
            traceState = i5 % 128;
            if (i5 % 2 != 0) {
                getLogTag();
                throw null;
            }
            getLogTag();
        }
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        // true here is the only difference from the full reset.
        setOobStartScreenCompleted(appCompatActivity, true);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
        int i6 = branchSeed + 7;
        branchState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        int i7 = traceSeed + 31;
        traceState = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 56 / 0;
        }
    }

    /**
     * Clears the start-screen flag and then runs the full reset.
     */
    public final void onResetStartLicensing(AppCompatActivity appCompatActivity) throws HyprException {
        int i = 2 % 2;
        branchSeed = (branchState + 19) % 128;
        if (App.isShowDebug(appCompatActivity, 2050L)) {
            int i2 = traceSeed + 47;
            traceState = i2 % 128;
            int i3 = i2 % 2;
            getLogTag();
            int i4 = traceState + 81;
            traceSeed = i4 % 128;
            int i5 = i4 % 2;
        }
        // Runs before the full reset, so the start screen is already marked not completed even if
        // the reset throws partway through.
        setOobStartScreenCompleted(appCompatActivity, false);
        onResetToOobStartScreen(appCompatActivity);
        int i6 = branchState + 105;
        branchSeed = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Reads the license switch of the current app profile only.
     */
    public final boolean isLicenseEnabled(Context context) throws HyprException {
        int i = 2 % 2;
        int i2 = traceSeed + 81;
        traceState = i2 % 128;
        boolean isLicenseEnabled;
        if (i2 % 2 != 0) {
            branchSeed = (branchState << 34) >> 18832;
            isLicenseEnabled = getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled();
            branchSeed = (branchState % 10) << 12519;
        } else {
            branchSeed = (branchState + 95) % 128;
            isLicenseEnabled = getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled();
            branchSeed = (branchState + 91) % 128;
        }
        int i3 = traceState + 39;
        traceSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return isLicenseEnabled;
    }

    /**
     * True when any app profile has completed initial OOB device setup, not only the current one.
     */
    public final boolean isInitialOobDeviceSetupCompleted(Context context) throws HyprException {
        int i = 2 % 2;
        int i2 = traceState + 93;
        traceSeed = i2 % 128;
        int i3 = i2 % 2;
        int i4 = branchSeed + 61;
        branchState = i4 % 128;
        boolean isAnyInitialOobDeviceSetupCompleted = getDataModel(context).getAppProfiles().isAnyInitialOobDeviceSetupCompleted();
        if (i4 % 2 != 0) {
            int i5 = traceState;
            int i6 = i5 + 73;
            traceSeed = i6 % 128;
            int i7 = i6 % 2;
            int i8 = 24 / 0;
            int i9 = i5 + 37;
            traceSeed = i9 % 128;
            int i10 = i9 % 2;
        }
        branchState = (branchSeed + 3) % 128;
        return isAnyInitialOobDeviceSetupCompleted;
    }

    // Opens the barcode scanner, passing the persona extra data along.
    private static void startBarcodeActivity(HyprBaseActivity hyprBaseActivity) {
        int i = 2 % 2;
        Intent intent = new Intent(hyprBaseActivity, (Class<?>) HyprBarcodeActivity.class);
        HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();
        // The alternate skin flag is set on the extra data before it is attached to the intent.
        if (hyprPersonaExtraData.isUiSkinAlt2Enabled(hyprBaseActivity)) {
            hyprPersonaExtraData.setUiSkinAlt2(true);
            int i2 = traceState + 67;
            traceSeed = i2 % 128;
            int i3 = i2 % 2;
        }
        try {
            HyprException.throwIfBackgrounded(hyprBaseActivity);
        } catch (HyprException e) {
            hyprBaseActivity.handleHyprException(e);
            return;
        }
        int exec = branchSeed;
        branchState = (exec + 59) % 128;
        int i4 = exec + 57;
        branchState = i4 % 128;
        int requestCode;
        if (i4 % 2 != 0) {
            intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", hyprPersonaExtraData);
            int i5 = traceSeed + 15;
            traceState = i5 % 128;
            int i6 = i5 % 2;
            // The request code depends on the counter branch, so the result handler will see
            // either 878 or 15310.
            requestCode = 878;
        } else {
            intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", hyprPersonaExtraData);
            requestCode = 15310;
        }
        hyprBaseActivity.startActivityForResult(intent, requestCode);
        int i7 = traceSeed + 35;
        traceState = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
    }





    //------------------ HYPR workstation ------------------//

    // Unlocks the workstation of the given remote device, or reports that the device does not exist.
    private void startWorkstationAuth(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
        int zero = 2 % 2;
        int step = branchSeed + 123;
        branchState = step % 128;
        debugLog: {
            if (step % 2 != 0) {
                boolean showDebug = App.isShowDebug(activity, 2050L);
                int nextStep = 96 / 0;
                if (!showDebug) {
                    break debugLog;
                }
            } else if (!App.isShowDebug(activity, 2050L)) {
                break debugLog;
            }
            int nextStep = branchSeed + 57;
            branchState = nextStep % 128;
            int thirdStep = nextStep % 2;
            getLogTag();
        }
        // The device must already be registered under the current user profile of the current app
        // profile. An unknown or empty id takes the failure branch below, and no fragment is
        // touched.
        if (getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                .isRemoteDeviceExists(remoteDeviceDbId)) {
            int nextStep = traceSeed + 17;
            traceState = nextStep % 128;
            if (nextStep % 2 != 0) {
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
                App.isShowDebug(activity, 2050L);
                throw null;
            }
            // The current remote device id is stored before the progress fragment is looked up or
            // created, so whichever fragment ends up showing works on this device rather than on
            // the previously selected one.
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                int thirdStep = branchState + 121;
                branchSeed = thirdStep % 128;
                int fourthStep = thirdStep % 2;
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
            }
            // If an unlock progress fragment already fills the login container, it is re-driven
            // through onResume instead of being replaced. A second tap therefore restarts its flow
            // without stacking another fragment.
            if (fragment instanceof HyprUnlockMachineProgressFragment) {
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                }
                fragment.onResume();
                return;
            }
            int thirdStep = traceSeed + 23;
            traceState = thirdStep % 128;
            if (thirdStep % 2 != 0) {
                App.isShowDebug(activity, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
            int fourthStep = branchSeed + 79;
            branchState = fourthStep % 128;
            if (fourthStep % 2 != 0) {
                App.isShowDebug(activity, 2050L);
                throw null;
            }
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                traceState = (traceSeed + 89) % 128;
            }
            HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
            HyprStringConfig hyprStringConfig = new HyprStringConfig(activity);
            // addFragmentUniqueByResId is only reached when the container does not already hold an
            // unlock progress fragment. The large spinner takes its top text from
            // HyprStringConfig.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprUnlockMachineProgressFragment.newInstance(
                    new HyprProgressFragmentData(
                            progressMode,
                            hyprStringConfig.getUnlockingWorkstationText1(),
                            "",
                            "",
                            true,
                            true)
            ));
            return;
        }
        // This is reached only when the id is not registered. Online and offline unlock share code
        // 1161 and sub-code 115016, while lock uses 1163 and 115017.
        onActionFail(activity, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1161,
                "onUnlockWorkstation remoteDeviceDbId does not exist",
                115016,
                activity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        int nextStep = branchSeed + 5;
        branchState = nextStep % 128;
        int thirdStep = nextStep % 2;
    }

    // Unlocks a workstation by QR, falling back to the first available domain device.
    private void startWorkstationQrAuth(HyprBaseActivity activity) throws HyprException {
        int zero = 2 % 2;
        int step = branchSeed + 79;
        branchState = step % 128;
        if (step % 2 != 0) {
            int nextStep = traceSeed >>> 8;
            traceState = nextStep / 18493;
            if (nextStep / 2 != 0) {
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
                App.isShowDebug(activity, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int nextStep = traceSeed + 35;
            traceState = nextStep % 128;
            if (nextStep % 2 != 0) {
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
                App.isShowDebug(activity, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
        }
        HyprUserProfile curUserProfile = getDataModel((Context) activity).getAppProfiles().getCurAppProfile()
                .getCurUserProfile();
        if (App.isShowDebug(activity, 2050L)) {
            int nextStep = branchState + 19;
            branchSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                getLogTag();
                curUserProfile.getDbId();
                throw null;
            }
            getLogTag();
            curUserProfile.getDbId();
        }
        // A current device is kept only if it is a valid, set-up domain device, or if it has a
        // non-empty workstation RP app id. Either condition is enough. Otherwise the selection is
        // replaced.
        HyprRemoteDevice curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
        pickDevice: {
            if (curRemoteDevice != null) {
                traceSeed = (traceState + 1) % 128;
                if (curRemoteDevice.isValidAndSetupDomain()) {
                    break pickDevice;
                }
                traceSeed = (traceState + 89) % 128;
                if (!curRemoteDevice.getRpAppIdWs().isEmpty()) {
                    break pickDevice;
                }
            }
            // This runs when there is no current device or the current one meets neither
            // condition. It switches the current device to the first domain device available,
            // which may still leave no usable device.
            curUserProfile.getRemoteDeviceDatas().setCurRemoteDeviceToFirstDomainAvailable(activity);
            if (App.isShowDebug(activity, 2050L)) {
                traceState = (traceSeed + 57) % 128;
                getLogTag();
                traceSeed = (traceState + 123) % 128;
            }
        }
        // The current device is read again because the call above may have changed it. The same
        // two acceptance conditions are then checked on the new selection.
        curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
        checkDevice: {
            if (curRemoteDevice != null) {
                int nextStep = branchState + 15;
                branchSeed = nextStep % 128;
                if (nextStep % 2 == 0) {
                    boolean validAndSetupDomain = curRemoteDevice.isValidAndSetupDomain();
                    int thirdStep = 50 / 0;
                    if (validAndSetupDomain) {
                        break checkDevice;
                    }
                } else if (curRemoteDevice.isValidAndSetupDomain()) {
                    break checkDevice;
                }
                int thirdStep = branchSeed + 109;
                branchState = thirdStep % 128;
                int fourthStep = thirdStep % 2;
                if (!curRemoteDevice.getRpAppIdWs().isEmpty()) {
                    break checkDevice;
                }
            }
            // The QR path reports the same codes (1161 and 115016) and the same display string as
            // the online and offline unlock paths. Only the log message tells the three apart.
            onActionFail(activity, new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onUnlockWorkstationQr valid and setup domain account machine does not exist",
                    115016,
                    activity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
            curUserProfile.getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }
        // As with the other actions, an existing QR unlock fragment is resumed rather than added
        // again. A new one is created only when the container holds some other fragment or none.
        if (!(fragment instanceof HyprUnlockMachineQrProgressFragment)) {
            if (App.isShowDebug(activity, 2050L)) {
                int nextStep = branchState + 95;
                branchSeed = nextStep % 128;
                if (nextStep % 2 == 0) {
                    getLogTag();
                    int thirdStep = 94 / 0;
                } else {
                    getLogTag();
                }
            }
            HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
            HyprStringConfig hyprStringConfig = new HyprStringConfig(activity);
            // The QR progress screen shows the "please wait" bottom text. Online unlock leaves the
            // bottom text empty.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprUnlockMachineQrProgressFragment.newInstance(
                    new HyprProgressFragmentData(
                            progressMode,
                            hyprStringConfig.getUnlockingWorkstationText1(),
                            "",
                            activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true,
                            true)
            ));
            return;
        }
        if (App.isShowDebug(activity, 2050L)) {
            int nextStep = branchSeed + 21;
            branchState = nextStep % 128;
            if (nextStep % 2 != 0) {
                getLogTag();
                ((Object) null).hashCode();
                throw null;
            }
            getLogTag();
        }
        fragment.onResume();
        int nextStep = traceState + 123;
        traceSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Unlocks the workstation of the given remote device offline, or reports that the device does not exist.
    private void startOfflineTokenAccess(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
        int zero = 2 % 2;
        int step = branchSeed + 121;
        branchState = step % 128;
        if (step % 2 != 0) {
            App.isShowDebug(activity, 2050L);
            throw null;
        }
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
            int nextStep = branchSeed + 31;
            branchState = nextStep % 128;
            int thirdStep = nextStep % 2;
        }
        if (getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                .isRemoteDeviceExists(remoteDeviceDbId)) {
            int nextStep = branchState + 21;
            branchSeed = nextStep % 128;
            int thirdStep = nextStep % 2;
            // Offline unlock also makes the requested device current before inspecting the
            // container, so a resumed or new offline fragment acts on it.
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
                int fourthStep = branchSeed + 93;
                branchState = fourthStep % 128;
                int fifthStep = fourthStep % 2;
            }
            // Offline unlock has its own fragment type. An online unlock fragment already in the
            // container does not count as a match and is replaced through
            // addFragmentUniqueByResId.
            if (!(fragment instanceof HyprOfflineUnlockMachineProgressFragment)) {
                int fourthStep = traceSeed + 37;
                traceState = fourthStep % 128;
                if (fourthStep % 2 != 0) {
                    App.isShowDebug(activity, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                }
                HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
                HyprStringConfig hyprStringConfig = new HyprStringConfig(activity);
                addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprOfflineUnlockMachineProgressFragment.newInstance(
                        new HyprProgressFragmentData(
                                progressMode,
                                hyprStringConfig.getUnlockingWorkstationText1(),
                                "",
                                activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                true,
                                true)
                ));
                return;
            }
            if (App.isShowDebug(activity, 2050L)) {
                int fourthStep = branchSeed + 45;
                branchState = fourthStep % 128;
                if (fourthStep % 2 != 0) {
                    getLogTag();
                    ((Object) null).hashCode();
                    throw null;
                }
                getLogTag();
                int fifthStep = branchSeed + 53;
                branchState = fifthStep % 128;
                int sixthStep = fifthStep % 2;
            }
            // The existing offline unlock fragment is restarted in place, and no new fragment is
            // added.
            fragment.onResume();
            traceSeed = (traceState + 97) % 128;
            return;
        }
        // The failure uses the same codes as online unlock, so callers that branch on the code
        // cannot tell online from offline.
        onActionFail(activity, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1161,
                "onOfflineUnlockWorkstation remoteDeviceDbId does not exist",
                115016,
                activity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    // Returns the action's db id, else its machine profile db id, else an empty string.
    private static String getActionDbId(Context context) {
        int zero = 2 % 2;
        traceSeed = (traceState + 1) % 128;
        // Picks the id the current API action refers to, in order: its own db id, then its machine
        // profile db id.
        HyprApiActionData apiActionData = getDataModel(context).getHyprApiActionData();
        String dbId;
        if (!apiActionData.getDbId().isEmpty()) {
            dbId = apiActionData.getDbId();
            int step = branchSeed + 35;
            branchState = step % 128;
            int nextStep = step % 2;
        } else if (!apiActionData.getMachineProfileDbId().isEmpty()) {
            int step = branchSeed + 85;
            branchState = step % 128;
            int nextStep = step % 2;
            dbId = apiActionData.getMachineProfileDbId();
        } else {
            // If both ids are empty, the result is an empty string, never null, so callers must
            // test for emptiness.
            dbId = "";
        }
        int step = traceState + 33;
        traceSeed = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int nextStep = branchState + 39;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return dbId;
    }

    // Locks the workstation of the given remote device, or reports that the device does not exist.
    private void startWorkstationLock(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
        int zero = 2 % 2;
        int step = branchSeed + 17;
        branchState = step % 128;
        debugLog: {
            int nextStep;
            if (step % 2 != 0) {
                traceState = traceSeed >> 15 >>> 8966;
                if (!App.isShowDebug(activity, 2050L)) {
                    nextStep = branchSeed + 73;
                    branchState = nextStep % 128;
                    int thirdStep = nextStep % 2;
                    break debugLog;
                }
            } else {
                traceState = (traceSeed + 83) % 128;
                if (!App.isShowDebug(activity, 2050L)) {
                    nextStep = branchSeed + 73;
                    branchState = nextStep % 128;
                    int thirdStep = nextStep % 2;
                    break debugLog;
                }
            }
            int thirdStep = traceSeed + 19;
            traceState = thirdStep % 128;
            if (thirdStep % 2 != 0) {
                getLogTag();
                throw null;
            }
            int fourthStep = branchSeed + 23;
            branchState = fourthStep % 128;
            int fifthStep = fourthStep % 2;
            getLogTag();
            traceState = (traceSeed + 121) % 128;
        }
        // Lock follows the same pattern as unlock. The device is checked for existence, made
        // current, and then the lock fragment is resumed or added.
        if (getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                .isRemoteDeviceExists(remoteDeviceDbId)) {
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getLockRemoteDeviceState();
            }
            // Only a lock progress fragment is reused. An unlock fragment in the container is
            // replaced by a new lock fragment.
            if (!(fragment instanceof HyprLockMachineProgressFragment)) {
                int nextStep = branchState + 81;
                branchSeed = nextStep % 128;
                int thirdStep = nextStep % 2;
                int fourthStep = traceState + 47;
                traceSeed = fourthStep % 128;
                if (fourthStep % 2 == 0) {
                    App.isShowDebug(activity, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (App.isShowDebug(activity, 2050L)) {
                    int fifthStep = branchState + 43;
                    branchSeed = fifthStep % 128;
                    if (fifthStep % 2 == 0) {
                        getLogTag();
                        throw null;
                    }
                    getLogTag();
                }
                HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
                // The lock screen's top text comes from a fixed string resource, not from
                // HyprStringConfig as on the unlock screens.
                addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprLockMachineProgressFragment.newInstance(
                        new HyprProgressFragmentData(
                                progressMode,
                                activity.getString(R.string.hypr_progress_large_spinner_lock_top),
                                "",
                                activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                true,
                                true)
                ));
                return;
            }
            if (App.isShowDebug(activity, 2050L)) {
                traceState = (traceSeed + 97) % 128;
                getLogTag();
            }
            // An already shown lock fragment is restarted through onResume instead of being
            // recreated.
            fragment.onResume();
            int nextStep = traceSeed + 59;
            traceState = nextStep % 128;
            if (nextStep % 2 != 0) {
                throw null;
            }
            return;
        }
        // Lock failures use their own code pair (1163 and 115017) and a lock-specific display
        // string, separate from the unlock failures.
        onActionFail(activity, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1163,
                "onLockWorkstation remoteDeviceDbId does not exist",
                115017,
                activity.getString(R.string.hypr_error_display_actionadapt_lock_machine_not_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }




    /**
     * Shows the delete-workstation spinner in the login fragment container. An existing delete
     * progress fragment there is resumed instead of being added a second time.
     */
    private void showDeleteMachineProgress(HyprBaseActivity baseActivity) throws HyprException {
        int i = 2 % 2;
        int entry = branchSeed + 123;
        branchState = entry % 128;
        int entryParity = entry % 2;
        Fragment fragment = baseActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(baseActivity, 2050L)) {
            getLogTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .getCurSessionData().getDeleteRemoteDeviceState();
        }
        final HyprProgressFragmentData.OperationMode opMode;
        // The deletion level is read once and fixed into the fragment data, so later changes do
        // not reach a fragment that already exists.
        opMode = ( getDataModel(baseActivity).getBestLevelOfDeletion(baseActivity));
        if (!(fragment instanceof HyprDeleteMachineProgressFragment)) {
            int branch = branchState + 93;
            branchSeed = branch % 128;
            int branchParity = branch % 2;
            traceSeed = (traceState + 109) % 128;
            if (App.isShowDebug(baseActivity, 2050L)) {
                int debugStep = traceSeed + 83;
                traceState = debugStep % 128;
                if (debugStep % 2 != 0) {
                    getLogTag();
                    ((Object) null).hashCode();
                    throw null;
                }
                getLogTag();
                int exit = branchState + 5;
                branchSeed = exit % 128;
                int exitParity = exit % 2;
            }
            addFragmentUniqueByResId(baseActivity, R.id.fragment_login_activity,
                HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                baseActivity.getString(R.string.hypr_progress_large_spinner_delete_workstation_top),
                                "",
                                baseActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                true,
                                false,
                                opMode)) );

        }
        else {
            if (App.isShowDebug(baseActivity, 2050L))
                getLogTag();
            // Calling onResume directly makes the existing fragment refresh without a new fragment
            // transaction.
            fragment.onResume();

        }
    }

    /**
     * Drives the delete presenter through a view object that is not attached to any fragment,
     * passing it the shared HyprUserAgentOperation instance.
     */
    private void resumeDeleteMachineProgress(final HyprBaseActivity baseActivity) throws HyprException {
        int i = 2 % 2;
        int entry = branchSeed + 67;
        branchState = entry % 128;
        int entryParity = entry % 2;
        traceState = (traceSeed + 3) % 128;
        if (!App.isShowDebug(baseActivity, 2050L)) {
            int branch = branchSeed + 75;
            branchState = branch % 128;
            if (branch % 2 != 0) {
                int filler = 4 % 4;
            }
        } else {
            int branch = traceState + 21;
            traceSeed = branch % 128;
            if (branch % 2 == 0) {
                getLogTag();
                getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                throw null;
            }
            int debugStep = branchSeed + 65;
            branchState = debugStep % 128;
            int debugParity = debugStep % 2;
            getLogTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            int exit = branchState + 5;
            branchSeed = exit % 128;
            int exitParity = exit % 2;
        }
        // Captured once and reused by every call of getHyprProgressFragmentData below.
        final HyprProgressFragmentData.OperationMode opMode = getDataModel(baseActivity)
                .getBestLevelOfDeletion(baseActivity);
        HyprProgressView progressView = new HyprProgressView() {
            private static int viewCounter = 1;
            private static int viewCounterShadow;

            // Incoming data is not stored, so anything set here is lost.
            @Override
            public final void setHyprProgressFragmentData(HyprProgressFragmentData data) {
                viewCounter = (viewCounterShadow + 13) % 128;
            }

            // A new data object is built on every call, with the same strings and the captured
            // opMode.
            @Override
            public final HyprProgressFragmentData getHyprProgressFragmentData() {
                HyprProgressFragmentData data = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                        baseActivity.getString(R.string.hypr_progress_large_spinner_delete_workstation_top),
                        "",
                        baseActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                        true,
                        false,
                        opMode);
                viewCounter = (viewCounterShadow + 11) % 128;
                return data;
            }

            @Override
            public final void refresh() {
                int step = viewCounter + 21;
                viewCounterShadow = step % 128;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public final HyprBaseActivity getBaseActivity() {
                int shadow = viewCounterShadow;
                viewCounter = (shadow + 31) % 128;
                HyprBaseActivity activity = baseActivity;
                int step = shadow + 63;
                viewCounter = step % 128;
                if (step % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return activity;
            }
        };
        new HyprDeleteMachineProgressPresenter(progressView).onResume(baseActivity, HyprUserAgentOperation.getInstance());
    }

    /**
     * Static, so it does not touch activityResultData or any other adapter state.
     */
    private static void startTokenEndpointExchange(final HyprBaseActivity baseActivity,
                                                   final HyprUA hyprUA,
                                                   final HyprUA.HyprUACallback hyprUACallback,
                                                   final HyprAppProfile appProfile) {
        int i = 2 % 2;
        int entry = branchState + 31;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        int branch = traceSeed + 97;
        traceState = branch % 128;
        int branchParity = branch % 2;
        try {
            if (branchParity == 0) {
                performTokenEndpointExchange(baseActivity, hyprUA, appProfile, hyprUACallback);
            } else {
                performTokenEndpointExchange(baseActivity, hyprUA, appProfile, hyprUACallback);
                throw null;
            }
        } catch (HyprException e) {
            hyprUACallback.onFail(baseActivity, e.getStatusResult());
            return;
        }
        int exit = branchSeed + 59;
        branchState = exit % 128;
        if (exit % 2 != 0) {
            int filler = 61 / 0;
        }
    }

    /**
     * Builds a token-exchange operation signed with the device HMAC and hands it to the user
     * agent. The outcome is reported through hyprUACallback. It throws only for a missing device
     * or a null HMAC.
     */
    private static void performTokenEndpointExchange(final HyprBaseActivity baseActivity,
                                                     final HyprUA hyprUA,
                                                     final HyprAppProfile appProfile,
                                                     final HyprUA.HyprUACallback hyprUACallback
    ) throws HyprException {
        int i = 2 % 2;
        int entry = branchState + 117;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        int branch = traceSeed + 77;
        traceState = branch % 128;
        if (branch % 2 != 0) {
            appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
            throw null;
        }
        final HyprRemoteDevice hyprRemoteDevice = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        // Both failure paths report the same codes, 1127 and 114522, and the same user message.
        // Only the log text tells the missing device apart from the null HMAC.
        if (hyprRemoteDevice == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1127,
                    "actionadapter startTokenEndpointExhchangeOp hyprRemoteDevice null",
                    114522,
                    baseActivity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The HMAC key comes from the current remote device, so the token is bound to that device.
        final String remoteDeviceHmacKey = hyprRemoteDevice.generateHmacDeviceKey();


        final String rpId = appProfile.getUafFidoData().getRpAppId();
        final String deviceId = hyprRemoteDevice.getDeviceId(baseActivity);

        // The HMAC message is rpId followed directly by deviceId, with no separator: rpId "ab"
        // with deviceId "cd" gives "abcd". Whatever checks this token must build the string the
        // same way and in the same order.
        final String tokenHMAC = HMAC.getTokenHmac(remoteDeviceHmacKey, rpId + deviceId);

        if (tokenHMAC == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1127,
                    "actionadapter startTokenEndpointExhchangeOp hmac null",
                    114522,
                    baseActivity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        final TokenEndpointExchangeOp tokenEndpointExchangeOp = new TokenEndpointExchangeOp(tokenHMAC);
        hyprUA.performOperation(baseActivity, hyprUACallback, tokenEndpointExchangeOp, appProfile);
        int exitCheck = traceSeed + 103;
        traceState = exitCheck % 128;
        if (exitCheck % 2 != 0) {
            throw null;
        }
        int exit = branchState + 43;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
    }

    // Arguments: the adapter, the activity and the user agent that runs the machine status check
    private static Object checkMachineStatus(Object[] args) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) args[0];
        HyprBaseActivity baseActivity = (HyprBaseActivity) args[1];
        HyprUA hyprUA = (HyprUA) args[2];
        try {
            // The profile is taken from the pending API action's app profile id, not from the
            // current app profile, so the check runs against the profile the action was raised
            // for.
            HyprAppProfile appProfile = getDataModel(baseActivity).getAppProfiles()
                    .getAppProfileByDbId(getDataModel(baseActivity).getHyprApiActionData().getAppProfileDbId());
            // The callback is bound to this profile's id, so results are tagged with it even if
            // the current profile changes before the callback runs.
            hyprUA.performOperation(baseActivity, hyprActionAdapter.createBackgroundCallback(baseActivity, appProfile.getDbId()),
                    new MachineStatusBackgroundOp(false, false), appProfile);
        } catch (HyprException e) {
            // Exceptions while setting up the check go to onActionFail, the same path as a failed
            // operation.
            hyprActionAdapter.onActionFail(baseActivity, e.getStatusResult());
            return null;
        }
        int branch = traceSeed + 17;
        traceState = branch % 128;
        if (branch % 2 != 0) {
            int step = branchState + 83;
            int stepMod = step % 128;
            branchSeed = stepMod;
            if (step % 2 != 0) {
                int filler = 0 / 0;
            }
            stepMod += 43;
            branchState = stepMod % 128;
            if (stepMod % 2 != 0) {
                int filler = 2 / 5;
            }
        }
        return null;
    }

    private HyprUA.HyprUABackgroundCallback createBackgroundCallback(final HyprBaseActivity baseActivity,
                                                                     final String appProfileDbId
    ) {
        int i = 2 % 2;
        final HyprActionAdapter hyprActionAdapter = this;
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = new HyprUA.HyprUABackgroundCallback() {
                    private static int callbackCounter;
                    private static int callbackCounterShadow = 1;

                    @Override
                    public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                        if (App.isShowDebug(context, 2050L)) {
                            callbackCounter = (callbackCounterShadow + 39) % 128;
                            hyprActionAdapter.getLogTag();
                        }
                        HyprDbIdsDatas hyprDbIdsDatas = hyprActionAdapter.extractDbIds(baseActivity, hyprStatusResult, appProfileDbId);
                        if (App.isShowDebug(context, 2050L)) {
                            callbackCounterShadow = (callbackCounter + 25) % 128;
                            hyprActionAdapter.getLogTag();

                            hyprDbIdsDatas.getHyprUserMachineDbIds().isEmpty();
                        }
                        // If any machines were removed on the server, their deletion is started
                        // and success is not reported here. onActionSuccess is reached only when
                        // the list is empty.
                        if (!hyprDbIdsDatas.getHyprUserMachineDbIds().isEmpty()) {
                            try {
                                hyprActionAdapter.startDeleteWorkstation(baseActivity, hyprDbIdsDatas);
                            } catch (HyprException e) {
                                // A failure to start the delete flow is reported as an action
                                // failure and ends this callback.
                                hyprActionAdapter.onActionFail(baseActivity, e.getStatusResult());
                                return;
                            }
                            int step = callbackCounterShadow + 67;
                            callbackCounter = step % 128;
                            if (step % 2 != 0) {
                                int filler = 1 / 0;
                            }
                            return;
                        }
                        hyprActionAdapter.onActionSuccess(baseActivity);
                    }

                    @Override
                    public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                        if (App.isShowDebug(context, 2050L)) {
                            int step = callbackCounterShadow + 125;
                            callbackCounter = step % 128;
                            if (step % 2 != 0) {
                                hyprActionAdapter.getLogTag();
                                int filler = 56 / 0;
                            } else {
                                hyprActionAdapter.getLogTag();
                            }
                            callbackCounterShadow = (callbackCounter + 115) % 128;
                        }
                        // Every background failure is passed unchanged to onActionFail.
                        hyprActionAdapter.onActionFail(baseActivity, hyprStatusResult);
                    }
                };
        traceSeed = (traceState + 81) % 128;
        int exit = branchSeed + 55;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return hyprUABackgroundCallback;
    }

    final HyprDbIdsDatas extractDbIds(final Context context,
                                      final HyprStatusResult hyprStatusResult,
                                      final String appProfileDbId) {
        int i = 2 % 2;
        // The op result is read from the auth extra data under this key. If it is absent, an empty
        // HyprDbIdsDatas is returned, which callers treat as nothing to delete.
        HyprOpResult hyprOpResult = (HyprOpResult) hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_OP_RESULT");

        final HyprDbIdsDatas hyprDbIdsDatas = new HyprDbIdsDatas();
        if (hyprOpResult != null) {
            int branch = branchSeed + 79;
            branchState = branch % 128;
            int branchParity = branch % 2;
            traceSeed = (traceState + 59) % 128;
            if (hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer != null &&
                    !hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer.hyprMachineStateDatas.isEmpty())
            {
                int inner = branchSeed + 91;
                branchState = inner % 128;
                int innerParity = inner % 2;
                traceState = (traceSeed + 13) % 128;
                // The app profile id is set only when the server reported removed machines, so it
                // is meaningful only together with a non-empty list.
                hyprDbIdsDatas.setAppProfileDbId(appProfileDbId);
                // The removed-machine state entries are passed on to dispatch together with the
                // target HyprDbIdsDatas.
                dispatch(new Object[]{this, context, hyprDbIdsDatas,
                        hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer.hyprMachineStateDatas}, -835388143, 835388156, System.identityHashCode(this));
            }
        }
        int exit = branchSeed + 29;
        branchState = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return hyprDbIdsDatas;
    }

    /**
     * Makes the removed machine's app and user profile current, then starts HyprActionActivity for
     * result to delete the workstation. Changing the current profiles here is visible to
     * everything else reading the data model.
     */
    final void startDeleteWorkstation(final HyprBaseActivity baseActivity,
                                      final HyprDbIdsDatas hyprDbIdsDatas) throws HyprException {
        int i = 2 % 2;
        int entry = branchState + 37;
        branchSeed = entry % 128;
        String userProfileDbId;
        boolean useFirstEntry;
        if (entry % 2 == 0) {
            int shifted = traceSeed >>> 100;
            traceState = shifted % 20146;
            useFirstEntry = shifted << 2 == 0;
        } else {
            int step = traceSeed + 107;
            traceState = step % 128;
            useFirstEntry = step % 2 == 0;
        }
        boolean logIds;
        // Only one entry's user profile becomes current; the full list still goes to the activity
        // inside hyprDbIdsDatas. In this class the method is reached only after a non-empty check
        // on that list.
        if (useFirstEntry) {
            userProfileDbId = ((HyprUserMachineDbIdsData) hyprDbIdsDatas.getHyprUserMachineDbIds().get(0)).getUserProfileDbId();
            logIds = App.isShowDebug(baseActivity, 2050L);
        } else {
            userProfileDbId = ((HyprUserMachineDbIdsData) hyprDbIdsDatas.getHyprUserMachineDbIds().get(1)).getUserProfileDbId();
            logIds = false;
            if (App.isShowDebug(baseActivity, 2050L)) {
                int step = branchSeed + 21;
                int stepMod = step % 128;
                branchState = stepMod;
                if (step % 2 != 0) {
                    int filler = 56 / 0;
                }
                stepMod += 71;
                branchSeed = stepMod % 128;
                int stepParity = stepMod % 2;
                logIds = true;
            }
        }
        if (logIds) {
            traceState = (traceSeed + 43) % 128;
            getLogTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getDbId();
            getLogTag();
            hyprDbIdsDatas.getAppProfileDbId();
            getLogTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
            getLogTag();
            traceSeed = (traceState + 101) % 128;
        }
        // The app profile must be switched before the user profile, because the next line looks
        // the user profile up on whichever app profile is current at that moment.
        getDataModel(baseActivity).getAppProfiles().setCurAppProfileDbId(baseActivity, hyprDbIdsDatas.getAppProfileDbId());
        getDataModel(baseActivity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(baseActivity, userProfileDbId);
        final Intent intent = new Intent(baseActivity, HyprActionActivity.class);
        // This action type makes HyprActionActivity run the delete-workstation flow for the ids in
        // hyprDbIdsDatas.
        final HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
        hyprApiActionData.setHyprDbIdsDatas(hyprDbIdsDatas);
        // The extra key must match the key HyprActionActivity reads the action data from.
        intent.putExtra("INTENT_KEY_ACTION_DATA", hyprApiActionData);
        // Request code 15025 is what the result handler has to match to recognise this activity's
        // result.
        baseActivity.startActivityForResult(intent, 15025);
    }



    /**
     * One callback serves the whole walk over finalValidApps. Success and failure both move on to
     * the next profile, so one failing profile does not stop the others. finalAttempt.index is
     * shared state and is only advanced here.
     */
    private HyprUA.HyprUABackgroundCallback createBackgroundCallback(final HyprBaseActivity finalActivity, final HyprUA finalHyprUA, final HyprRpDeregQueue finalHyprRpDeregQueue, final List<HyprAppProfile> finalValidApps, final HyprRpUrlAttemptData finalAttempt) {
        int i = 2 % 2;
        HyprUA.HyprUABackgroundCallback backgroundCallback = new HyprUA.HyprUABackgroundCallback() {
            private static int callbackCounter = 1;
            private static int callbackCounterSeed;

            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    int i7 = callbackCounterSeed + 25;
                    callbackCounter = i7 % 128;
                    if (i7 % 2 == 0) {
                        getLogTag();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    getLogTag();
                }
                // Hands over to the deregistration queue once the last profile in the list has
                // been processed. Before that, the walk continues.
                if (finalAttempt.index + 1 >= finalValidApps.size()) {
                    int i7 = callbackCounter + 1;
                    callbackCounterSeed = i7 % 128;
                    if (i7 % 2 != 0) {
                        uaLaunchDeregQueue(finalActivity, finalHyprRpDeregQueue);
                        throw null;
                    }
                    uaLaunchDeregQueue(finalActivity, finalHyprRpDeregQueue);
                    return;
                }
                // The index is advanced before the next launch, because launchNextProfile reads
                // the profile at the current index and never advances it itself.
                finalAttempt.index++;
                HyprActionAdapter adapter = HyprActionAdapter.this;
                Object[] os = new Object[7];
                os[0] = adapter;
                os[1] = finalActivity;
                os[2] = finalHyprUA;
                os[3] = finalHyprRpDeregQueue;
                os[4] = finalAttempt;
                os[5] = finalValidApps;
                os[6] = this;
                // The slots follow the order launchNextProfile unpacks them. Passing this callback
                // again keeps the same one driving the rest of the walk.
                dispatch(os, -804275959, 804275963, System.identityHashCode(adapter));
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                int i7 = callbackCounterSeed + 23;
                callbackCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    String s = "getRefreshAccountsCallback: fail".concat(String.valueOf(hyprStatusResult));
                    logEvent(context, 0L, s, 67585L, null);
                    if (App.isShowDebug(context, 2050L)) {
                        getLogTag();
                        callbackCounterSeed = (callbackCounter + 119) % 128;
                    }
                } else {
                    String s = "getRefreshAccountsCallback: fail".concat(String.valueOf(hyprStatusResult));
                    logEvent(context, 1L, s, 67585L, null);
                    if (App.isShowDebug(context, 2050L)) {
                        getLogTag();
                        callbackCounterSeed = (callbackCounter + 119) % 128;
                    }
                }
                // After a failure, which is only logged, the walk advances exactly as it does
                // after a success.
                if (finalAttempt.index + 1 >= finalValidApps.size()) {
                    uaLaunchDeregQueue(finalActivity, finalHyprRpDeregQueue);
                    callbackCounter = (callbackCounterSeed + 87) % 128;
                    return;
                }
                finalAttempt.index++;
                HyprActionAdapter adapter = HyprActionAdapter.this;
                Object[] os = new Object[7];
                os[0] = adapter;
                os[1] = finalActivity;
                os[2] = finalHyprUA;
                os[3] = finalHyprRpDeregQueue;
                os[4] = finalAttempt;
                os[5] = finalValidApps;
                os[6] = this;
                dispatch(os, -804275959, 804275963, System.identityHashCode(adapter));
            }
        };
        int i1 = traceSeed + 35;
        traceState = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = branchSeed;
        int i3 = i2 + 25;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        int i5 = i2 + 81;
        branchState = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 42 / 0;
        }
        return backgroundCallback;
    }

    /**
     * Starts at most one deletion per call. An entry that throws is dropped and the next one is
     * tried. When the queue is empty, or every entry failed, the action ends in onActionSuccess.
     */
    final void uaLaunchDeregQueue(HyprBaseActivity activity, HyprRpDeregQueue hyprRpDeregQueue) {
        int i = 2 % 2;
        while (!hyprRpDeregQueue.isQueueEmpty()) {
            Map.Entry<HyprAppProfile, HyprDbIdsDatas> entry = hyprRpDeregQueue.getNextEntry();
            // The entry is removed before launching. It is then neither retried by this loop nor
            // left in the queue stored below.
            hyprRpDeregQueue.removeEntry(entry.getKey());

            // The session copy of the queue is updated before the activity starts, so it already
            // lacks the entry being launched.
            getDataModel(activity).getHyprApiSessionData().setHyprRpDeregQueue(hyprRpDeregQueue);
            try {
                // A HyprException skips only this entry. The loop continues with whatever remains
                // in the queue.
                startDeleteWorkstation(activity, entry.getValue(), entry.getKey());
            } catch (HyprException hyprException) {
                logEvent(activity, 1L, "launchDeregQueue hyprException: ".concat(String.valueOf(hyprException)), 67585L, hyprException);
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                }
                traceState = (traceSeed + 31) % 128;
                continue;
            }
            int i1 = traceSeed + 117;
            traceState = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return;
        }
        int i1 = branchSeed + 9;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            onActionSuccess(activity);
            int i2 = traceSeed >> 88;
            traceState = i2 + 20707;
            if (i2 % 5 == 0) {
                return;
            }
        } else {
            onActionSuccess(activity);
            int i2 = traceSeed + 73;
            traceState = i2 % 128;
            if (i2 % 2 == 0) {
                return;
            }
        }
        int i2 = 3 / 0;
        int i3 = branchSeed + 123;
        branchState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Makes the workstation's app profile current, selects the user profile, then opens
     * HyprActionActivity to delete the workstation.
     */
    private void startDeleteWorkstation(HyprBaseActivity activity, HyprDbIdsDatas dbIdsData, HyprAppProfile appProfile) throws HyprException {
        int i = 2 % 2;
        int i1 = branchState + 65;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            appProfile.getCurUserProfileDbId();
            App.isShowDebug(activity, 2050L);
            ((Object) null).hashCode();
            throw null;
        }
        // Read from the given profile before the current app profile is switched below.
        String profileDbId = appProfile.getCurUserProfileDbId();
        if (App.isShowDebug(activity, 2050L)) {
            traceSeed = (traceState + 23) % 128;
            getLogTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
            getLogTag();
            dbIdsData.getAppProfileDbId();
            getLogTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
            getLogTag();
            int i2 = traceSeed + 99;
            traceState = i2 % 128;
            int i3 = i2 % 2;
        }
        getDataModel(activity).getAppProfiles().setCurAppProfileDbId(activity, dbIdsData.getAppProfileDbId());
        // Must follow setCurAppProfileDbId, because the user profile is selected on whatever
        // getCurAppProfile returns after the switch.
        getDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, profileDbId);
        Intent intent = new Intent(activity, HyprActionActivity.class);
        HyprApiActionData apiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
        // The activity learns which workstations to delete only through these ids carried in the
        // action data.
        apiActionData.setHyprDbIdsDatas(dbIdsData);
        intent.putExtra("INTENT_KEY_ACTION_DATA", apiActionData);
        activity.startActivityForResult(intent, REQUEST_CODE_ADAPT_ACTIVITY);
        int i2 = branchState + 79;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Expects the seven slots in the order used by the callbacks above. When the index is within
     * the list, the machine status query runs for that profile. Past the end, the action finishes
     * with onActionSuccess.
     */
    private static Object launchNextProfile(Object[] objArr) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
        HyprUA hyprUA = (HyprUA) objArr[2];
        HyprRpDeregQueue hyprRpDeregQueue = (HyprRpDeregQueue) objArr[3];
        HyprRpUrlAttemptData hyprRpUrlAttemptData = (HyprRpUrlAttemptData) objArr[4];
        List list = (List) objArr[5];
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = (HyprUA.HyprUABackgroundCallback) objArr[6];
        int i1 = traceState + 85;
        traceSeed = i1 % 128;
        if (i1 % 2 == 0) {
            int index = hyprRpUrlAttemptData.index;
            list.size();
            ((Object) null).hashCode();
            throw null;
        }
        if (hyprRpUrlAttemptData.index < list.size()) {
            HyprAppProfile hyprAppProfile = (HyprAppProfile) list.get(hyprRpUrlAttemptData.index);
            // The per-profile callback only forwards to the shared callback, which decides what
            // happens next.
            hyprUA.performOperation(hyprBaseActivity, (HyprUA.HyprUABackgroundCallback) dispatch(new Object[]{hyprActionAdapter, hyprBaseActivity, hyprRpDeregQueue, hyprAppProfile, hyprUABackgroundCallback}, -980166431, 980166446, System.identityHashCode(hyprActionAdapter)), new MachineStatusBackgroundOp(false, false), hyprAppProfile);
            int i2 = branchSeed + 53;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        hyprActionAdapter.onActionSuccess(hyprBaseActivity);
        int i2 = traceState + 49;
        traceSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = branchState + 107;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Merges machine status rows into hyprDbIdsDatas in two passes. The first pass makes sure an
     * entry exists for every user profile id. The second pass appends each machine profile id to
     * its user's entry. For example, rows (u1,m1), (u1,m2), (u2,m3) with no existing entries give
     * u1:[m1,m2] and u2:[m3]. An empty status list changes nothing. Existing entries and status
     * rows need non-null user profile ids, since equals is called on both sides.
     */
    private static Object addMachineProfileIds(Object[] objArr) {
        int i = 2 % 2;
        int i1 = branchSeed + 67;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        Context context = (Context) objArr[1];
        HyprDbIdsDatas hyprDbIdsDatas = (HyprDbIdsDatas) objArr[2];
        List<HyprMachineStatusData> list = (List) objArr[3];
        Iterator<HyprMachineStatusData> iterator = list.iterator();
        loop_1:
        while (iterator.hasNext()) {
            traceState = (traceSeed + 1) % 128;
            HyprMachineStatusData machineStatusDbIds = iterator.next();
            Iterator<HyprUserMachineDbIdsData> it2 = hyprDbIdsDatas.getHyprUserMachineDbIds().iterator();
            while (it2.hasNext()) {
                int i3 = branchState + 39;
                branchSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    traceSeed = (traceState << 32) - 20074;
                    if (!it2.next().getUserProfileDbId().equals(machineStatusDbIds.hyprUserProfileDbId)) {
                        continue;
                    }
                } else {
                    traceSeed = (traceState + 75) % 128;
                    if (!it2.next().getUserProfileDbId().equals(machineStatusDbIds.hyprUserProfileDbId)) {
                        continue;
                    }
                }
                int i4 = branchSeed + 121;
                branchState = i4 % 128;
                int i5 = i4 % 2;
                traceState = ((traceSeed = (traceState + 75) % 128) + 121) % 128;
                // A match means this user already has an entry, so the next status row is taken
                // without adding one.
                continue loop_1;
            }
            // No entry for this user profile yet, so one is added
            HyprUserMachineDbIdsData hyprUserMachineDbIdsData = new HyprUserMachineDbIdsData();
            hyprUserMachineDbIdsData.setUserProfileDbId(machineStatusDbIds.hyprUserProfileDbId);
            hyprDbIdsDatas.getHyprUserMachineDbIds().add(hyprUserMachineDbIdsData);
            if (App.isShowDebug(context, 2050L)) {
                int i3 = branchSeed + 57;
                branchState = i3 % 128;
                if (i3 % 2 != 0) {
                    hyprActionAdapter.getLogTag();
                    String hyprUserProfileDbId = machineStatusDbIds.hyprUserProfileDbId;
                    throw null;
                }
                hyprActionAdapter.getLogTag();
                String hyprUserProfileDbId = machineStatusDbIds.hyprUserProfileDbId;
            }
        }
        for (HyprMachineStatusData hyprMachineStatusData : list) {
            Iterator<HyprUserMachineDbIdsData> it3 = hyprDbIdsDatas.getHyprUserMachineDbIds().iterator();
            while (it3.hasNext()) {
                int i3 = traceSeed + 61;
                traceState = i3 % 128;
                if (i3 % 2 != 0) {
                    HyprUserMachineDbIdsData next = it3.next();
                    hyprMachineStatusData.hyprUserProfileDbId.equals(next.getUserProfileDbId());
                    ((Object) null).hashCode();
                    throw null;
                }
                HyprUserMachineDbIdsData next = it3.next();
                if (hyprMachineStatusData.hyprUserProfileDbId.equals(next.getUserProfileDbId())) {
                    int i4 = branchSeed + 59;
                    branchState = i4 % 128;
                    if (i4 % 2 != 0) {
                        next.getMachineProfileDbIds().add(hyprMachineStatusData.hyprMachineProfileDbId);
                        App.isShowDebug(context, 2050L);
                        throw null;
                    }
                    next.getMachineProfileDbIds().add(hyprMachineStatusData.hyprMachineProfileDbId);
                    if (App.isShowDebug(context, 2050L)) {
                        hyprActionAdapter.getLogTag();
                        String hyprMachineProfileDbId = hyprMachineStatusData.hyprMachineProfileDbId;
                    }
                    // Only the first matching entry receives the machine id. The first pass
                    // guarantees that at least one entry matches.
                    break;
                }
                int i4 = traceSeed + 105;
                traceState = i4 % 128;
                int i5 = i4 % 2;
            }
        }
        return null;
    }

    /**
     * Keeps profiles that are valid, have a valid RP type with set-up machines, valid UAF FIDO
     * data, a valid base domain URL and a non-empty RP app id. Each profile's db id is recorded in
     * the attempt data, so profiles already attempted with the same attempt data are skipped.
     */
    private static Object collectProfiles(Object[] objArr) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
        HyprUA hyprUA = (HyprUA) objArr[2];
        HyprRpUrlAttemptData hyprRpUrlAttemptData = (HyprRpUrlAttemptData) objArr[3];
        HyprRpDeregQueue hyprRpDeregQueue = (HyprRpDeregQueue) objArr[4];
        List<HyprAppProfile> appProfiles = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfiles();
        ArrayList arrayList = new ArrayList();
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
        while (iterator.hasNext()) {
            int i1 = branchState + 91;
            branchSeed = i1 % 128;
            int i2 = i1 % 2;
            HyprAppProfile hyprAppProfile = iterator.next();
            if (hyprAppProfile.isValid()) {
                int i3 = traceSeed + 29;
                traceState = i3 % 128;
                if (i3 % 2 != 0) {
                    hyprAppProfile.hasValidRpTypeWithSetupMachines();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (hyprAppProfile.hasValidRpTypeWithSetupMachines() && hyprAppProfile.getUafFidoData().isValid()) {
                    traceSeed = (traceState + 55) % 128;
                    if (!hyprAppProfile.getUafFidoData().isValidBaseDomainUrl(hyprBaseActivity)
                            || TextUtils.isEmpty(hyprAppProfile.getUafFidoData().getRpAppId())) {
                        continue;
                    }
                    traceState = (traceSeed + 39) % 128;
                    // Prevents the same profile being queried twice when the attempt data is
                    // reused.
                    if (hyprRpUrlAttemptData.getAttemptedDbIds().contains(hyprAppProfile.getDbId())) {
                        continue;
                    }
                    int i4 = branchSeed + 25;
                    branchState = i4 % 128;
                    int i5 = i4 % 2;
                    traceSeed = (traceState + 95) % 128;
                    hyprRpUrlAttemptData.getAttemptedDbIds().add(hyprAppProfile.getDbId());
                    arrayList.add(hyprAppProfile);
                }
            }
        }
        // The attempted set can be non-empty while arrayList is empty, because ids from earlier
        // calls remain in it. That case ends in onActionSuccess, just like the case where nothing
        // was ever attempted.
        if (!hyprRpUrlAttemptData.getAttemptedDbIds().isEmpty()) {
            int i1 = branchState + 41;
            branchSeed = i1 % 128;
            if (i1 % 2 == 0) {
                boolean empty = arrayList.isEmpty();
                int i2 = 28 / 0;
                if (empty) {
                    hyprActionAdapter.onActionSuccess(hyprBaseActivity);
                    return null;
                }
            } else if (arrayList.isEmpty()) {
                hyprActionAdapter.onActionSuccess(hyprBaseActivity);
                return null;
            }
            traceState = (traceSeed + 55) % 128;
            HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = hyprActionAdapter.createBackgroundCallback(hyprBaseActivity, hyprUA, hyprRpDeregQueue, arrayList, hyprRpUrlAttemptData);
            // The index is reset before the first launch, so the walk starts at the first
            // collected profile.
            hyprRpUrlAttemptData.index = 0;
            dispatch(new Object[]{hyprActionAdapter, hyprBaseActivity, hyprUA, hyprRpDeregQueue, hyprRpUrlAttemptData, arrayList, hyprUABackgroundCallback}, -804275959, 804275963, System.identityHashCode(hyprActionAdapter));
            return null;
        }
        hyprActionAdapter.onActionSuccess(hyprBaseActivity);
        return null;
    }

    /**
     * Wraps the shared callback for a single profile in HyprActionAdapter$18, which queues the
     * machines the server removed and forwards both outcomes. The
     * slot order matches the array built in launchNextProfile.
     */
    private static Object createCallback(Object[] objArr) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
        HyprRpDeregQueue hyprRpDeregQueue = (HyprRpDeregQueue) objArr[2];
        HyprAppProfile hyprAppProfile = (HyprAppProfile) objArr[3];
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = (HyprUA.HyprUABackgroundCallback) objArr[4];
        // The per-profile callback queues the machines the server removed, then hands the result
        // on so that the next profile is processed.
        HyprUA.HyprUABackgroundCallback profileCallback = new HyprActionAdapter$18(hyprActionAdapter, hyprBaseActivity, hyprAppProfile, hyprRpDeregQueue, hyprUABackgroundCallback);
        int i1 = traceState + 79;
        traceSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        int i2 = branchSeed + 59;
        int i3 = branchState = i2 % 128;
        int i4 = i2 % 2;
        int i5 = i3 + 29;
        branchSeed = i5 % 128;
        int i6 = i5 % 2;
        return profileCallback;
    }



    private void processPushEvent(HyprBaseActivity hyprActivity, HyprEvent hyprEvent) throws HyprException {
        int parity = 2 % 2;
        Fragment currentFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(hyprActivity, 2050)) {
            getLogTag();
        }
        String payloadId = startPushPayloadProcessing(hyprActivity);
        char[] encoded = {};
        int encodedLength = 27 - TextUtils.getTrimmedLength("");
        int usePresenter = 1;
        Object[] decoded = new Object[1];
        decodeString(encoded, encodedLength, decoded);
        if (!payloadId.equals(((String) decoded[0]).intern())) {
            HyprSessionData hyprSessionData = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.Start);
            if (App.isShowDebug(hyprActivity, 2050)) {
                getLogTag();
                hyprSessionData.getTransactionData();
            }
            if (hyprSessionData.getTransactionData().isValid()) {
                int next = (branchSeed + 95) % 128;
                branchState = next;
                if (!(currentFragment instanceof HyprPushNotificationAcceptTransactionFragment)) {
                    int step = traceSeed + 43;
                    traceState = step % 128;
                    if (step % 2 != 0) {
                        branchSeed = next - 13012;
                        next += 58;
                        if (next == 0) {
                            boolean isProgress = currentFragment instanceof HyprPushNotificationProgressFragment;
                            ((Object) null).hashCode();
                            throw null;
                        }
                    } else {
                        next += 123;
                        branchSeed = next % 128;
                        if (next % 2 == 0) {
                            boolean isProgress = currentFragment instanceof HyprPushNotificationProgressFragment;
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }
                    if (!(currentFragment instanceof HyprPushNotificationProgressFragment)) {
                        final String strAmount = hyprSessionData.getTransactionData().getAmount();
                        final String strCurrency = hyprSessionData.getTransactionData().getType();
                        final String strText = hyprSessionData.getTransactionData().getText();
                        HyprAcceptTransactionBaseFragmentData hyprFragmentData = new HyprAcceptTransactionBaseFragmentData(strAmount, strCurrency, strText);
                        try {
                            showAcceptTransactionFragment(hyprActivity, hyprFragmentData);
                            return;
                        } catch (Exception e) {
                            showAcceptTransaction(hyprActivity, hyprFragmentData);
                            return;
                        }
                    }
                }
                if (App.isShowDebug(hyprActivity, 2050)) {
                    int step = branchState + 59;
                    branchSeed = step % 128;
                    if (step % 2 == 0) {
                        int routeStep = traceState + 101;
                        traceSeed = routeStep % 128;
                        int routeParity = routeStep % 2;
                        getLogTag();
                        int trap = 4 / 0;
                        return;
                    }
                    getLogTag();
                    return;
                }
            } else {
                if (!(currentFragment instanceof HyprPushNotificationAcceptAuthenticationFragment)
                        && !(currentFragment instanceof HyprPushNotificationProgressFragment)) {
                    int step = traceState + 17;
                    traceSeed = step % 128;
                    int stepParity = step % 2;
                    String globalEnableSkipping = hyprActivity.getString(R.string.hypr_accept_transaction_prompt_skipping_override);
                    if (!TextUtils.isEmpty(globalEnableSkipping) && globalEnableSkipping.equalsIgnoreCase("true")) {
                        int branchStep = branchSeed + 63;
                        branchState = branchStep % 128;
                        if (branchStep % 2 != 0) {
                            hyprEvent.getHyprEventType();
                            HyprEvent.HyprEventType type = HyprEvent.HyprEventType.SessionWebsiteAuth;
                            throw null;
                        }
                        if (hyprEvent.getHyprEventType() != HyprEvent.HyprEventType.SessionWebsiteAuth) {
                            usePresenter = 0;
                        }
                    } else {
                        usePresenter = 0;
                    }
                    getLogTag();
                    if (usePresenter != 0) {
                        new HyprPushNotificationAcceptAuthenticationPresenter(() -> {
                            int lambdaParity = 2 % 2;
                            int lambdaStep = traceSeed + 15;
                            traceState = lambdaStep % 128;
                            int lambdaRemainder = lambdaStep % 2;
                            HyprBaseActivity resolvedActivity = HyprActionAdapter.presenterActivity(hyprActivity);
                            if (lambdaRemainder != 0) {
                                int lambdaTrap = 63 / 0;
                            }
                            return resolvedActivity;
                        }).onOk(hyprActivity);
                        int afterStep = branchSeed + 67;
                        branchState = afterStep % 128;
                        if (afterStep % 2 != 0) {
                            int routeStep = traceSeed + 17;
                            traceState = routeStep % 128;
                            if (routeStep % 2 != 0) {
                                int trap = 53 % 0;
                            } else {
                                int trap = 80 / 0;
                            }
                        }
                        return;
                    }
                    try {
                        showAcceptAuthenticationFragment(hyprActivity);
                        return;
                    } catch (Exception e) {
                        showAcceptAuthentication(hyprActivity);
                        return;
                    }
                }
                if (App.isShowDebug(hyprActivity, 2050)) {
                    int step = traceSeed + 19;
                    traceState = step % 128;
                    if (step % 2 != 0) {
                        getLogTag();
                        int trap = 68 / 0;
                    } else {
                        getLogTag();
                    }
                }
            }
            return;
        }
        if (App.isShowDebug(hyprActivity, 2050)) {
            int step = traceState + 61;
            traceSeed = step % 128;
            if (step % 2 == 0) {
                getLogTag();
                int trap = 11 / 0;
            } else {
                getLogTag();
            }
        }
        retrieveAllPendingCerts(hyprActivity, (HyprUA) dispatch(new Object[0], 78410096, -78410086, (int) System.currentTimeMillis()),
                getDataModel(hyprActivity).getHyprApiSessionData().getHyprRpUrlAttemptData(), false);
    }

    private static HyprBaseActivity presenterActivity(HyprBaseActivity hyprBaseActivity) {
        int flags = 2 % 2;
        int seed = traceSeed;
        int step = seed + 51;
        traceState = step % 128;
        int stepParity = step % 2;
        branchSeed = ((branchState = (branchSeed + 85) % 128) + 119) % 128;
        int next = seed + 117;
        traceState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hyprBaseActivity;
    }

    private void showAcceptAuthenticationFragment(HyprBaseActivity activity) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        int i = 2 % 2;
        branchSeed = (branchState + 49) % 128;
        HyprPushNotificationAcceptAuthenticationFragment acceptAuthenticationFragment;
        final String hypr_accept_authentication_fragment_class_override_string = activity.getString(R.string.hypr_accept_authentication_fragment_class_override);
        if (!App.isShowDebug(activity, 130)) {
            int step = traceSeed + 35;
            traceState = step % 128;
            int stepParity = step % 2;
        } else {
            getLogTag();
            branchSeed = (branchState + 23) % 128;
        }
        acceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(hypr_accept_authentication_fragment_class_override_string).newInstance();
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, acceptAuthenticationFragment);
        int next = traceSeed + 105;
        traceState = next % 128;
        int nextParity = next % 2;
    }

    private void showAcceptTransaction(final HyprBaseActivity activity, final HyprAcceptTransactionBaseFragmentData hyprFragmentData) {
        int i = 2 % 2;
        int step = traceSeed + 15;
        traceState = step % 128;
        int stepParity = step % 2;
        branchState = (branchSeed + 37) % 128;
        if (App.isShowDebug(activity, 2050)) {
            int route = traceState;
            int routeStep = route + 5;
            traceSeed = routeStep % 128;
            int routeParity = routeStep % 2;
            int branchStep = branchSeed + 97;
            branchState = branchStep % 128;
            if (branchStep % 2 != 0) {
                route += 35;
                traceSeed = route % 128;
                int routeRemainder = route % 2;
                getLogTag();
                int trap = 23 / 0;
            } else {
                getLogTag();
            }
        }
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprPushNotificationAcceptTransactionFragment.newInstance(hyprFragmentData));
        int next = traceSeed + 105;
        traceState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void showAcceptTransactionFragment(final HyprBaseActivity activity, final HyprAcceptTransactionBaseFragmentData hyprFragmentData) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        final String hypr_accept_transaction_fragment_class_override_string;
        int i = 2 % 2;
        int seed = traceSeed;
        int step = seed + 91;
        traceState = step % 128;
        int stepParity = step % 2;
        int branchStep = branchState + 75;
        branchSeed = branchStep % 128;
        overrideResolved: {
            if (branchStep % 2 == 0) {
                seed += 85;
                traceState = seed % 128;
                if (seed % 2 != 0) {
                    hypr_accept_transaction_fragment_class_override_string = activity.getString(R.string.hypr_accept_transaction_fragment_class_override);
                    if (!App.isShowDebug(activity, 130)) {
                        break overrideResolved;
                    }
                } else {
                    hypr_accept_transaction_fragment_class_override_string = activity.getString(R.string.hypr_accept_transaction_fragment_class_override);
                    boolean showDebug = App.isShowDebug(activity, 130);
                    int trap = 98 / 0;
                    if (!showDebug) {
                        break overrideResolved;
                    }
                }
            } else {
                hypr_accept_transaction_fragment_class_override_string = activity.getString(R.string.hypr_accept_transaction_fragment_class_override);
                if (!App.isShowDebug(activity, 130)) {
                    break overrideResolved;
                }
            }
            getLogTag();
            int next = branchSeed + 1;
            branchState = next % 128;
            if (next % 2 != 0) {
                int routeStep = traceSeed + 5;
                traceState = routeStep % 128;
                if (routeStep % 2 == 0) {
                    int filler = 4 / 4;
                }
            }
        }
        final Class<?> classType = Class.forName(hypr_accept_transaction_fragment_class_override_string);
        HyprPushNotificationAcceptTransactionFragment fragment = (HyprPushNotificationAcceptTransactionFragment) classType.newInstance();
        Bundle data = new Bundle();
        data.putSerializable("FragmentDataState", hyprFragmentData);
        fragment.setArguments(data);
        activity.addFragmentUniqueByResId(R.id.fragment_login_activity, fragment);
    }


    private void showAcceptAuthentication(HyprBaseActivity activity) {
        int i = 2 % 2;
        int step = traceSeed + 109;
        traceState = step % 128;
        int stepParity = step % 2;
        branchSeed = (branchState + 37) % 128;
        if (App.isShowDebug(activity, 2050)) {
            int routeStep = traceState + 97;
            traceSeed = routeStep % 128;
            if (routeStep % 2 == 0) {
                int branchStep = branchSeed / 105;
                branchState = branchStep >> 1947;
                if (branchStep + 2 == 0) {
                    getLogTag();
                } else {
                    getLogTag();
                    int trap = 54 / 0;
                }
            } else {
                int branchStep = branchSeed + 59;
                branchState = branchStep % 128;
                if (branchStep % 2 == 0) {
                    getLogTag();
                } else {
                    getLogTag();
                    int trap = 54 / 0;
                }
            }
        }
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprPushNotificationAcceptAuthenticationFragment.newInstance(new BaseFragmentData()));
        branchSeed = (branchState + 59) % 128;
    }




    protected  String startPushPayloadProcessing(HyprBaseActivity hyprActivity) throws HyprException {
        int parity = 2 % 2;
        int step = traceState + 75;
        traceSeed = step % 128;
        if (step % 2 == 0) {
            App.isShowDebug(hyprActivity, 2050);
            ((Object) null).hashCode();
            throw null;
        }
        if (App.isShowDebug(hyprActivity, 2050)) {
            getLogTag();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }
        if (getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize() <= 0) {
            logEvent(hyprActivity, 1L, "startPushPayloadProcessing no remote devices setup - push failed", 67585L, null);

            final int ERROR_DISPLAY_ACTIONADAPT = R.string.hypr_error_display_actionadapt_push_machine_not_exist;
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108, "startPushPayloadProcessing no remote devices setup - push failed", 115018,
                    hyprActivity.getString(ERROR_DISPLAY_ACTIONADAPT), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int branchStep = branchSeed + 87;
        branchState = branchStep % 128;
        if (branchStep % 2 != 0) {
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().isOobPushAuthorizationStarted();
            ((Object) null).hashCode();
            throw null;
        }
        int routeStep = traceSeed + 85;
        traceState = routeStep % 128;
        int routeParity = routeStep % 2;
        HyprSessionData hyprSessionData = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
        boolean oobPushAuthorizationStarted = hyprSessionData.isOobPushAuthorizationStarted();
        String payloadId = "";
        if (!oobPushAuthorizationStarted) {
            hyprSessionData.setOobPushAuthorizationStarted(true);
            String envelope = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
            payloadId = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getPushAppData().resetPayload();
            if (App.isShowDebug(hyprActivity, 2050)) {
                getLogTag();
                getLogTag();
            }

            char[] encoded = {};
            int encodedLength = TextUtils.indexOf("", "") + 27;
            Object[] decoded = new Object[1];
            decodeString(encoded, encodedLength, decoded);
            if (payloadId.equals(((String) decoded[0]).intern())) {
                branchState = (branchSeed + 99) % 128;
                return payloadId;
            }

            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setServerOobPushPayloadShove(hyprActivity, payloadId, envelope);

            HyprRemoteDevice remoteDevice = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceFromPush(hyprActivity, payloadId, envelope);
            if (remoteDevice == null) {
                logEvent(hyprActivity, 1L, "startPushPayloadProcessing remote device not found - push failed", 67585L, null);
                hyprSessionData.setOobPushAuthorizationStarted(false);

                final int ERROR_DISPLAY_ACTIONADAPT = R.string.hypr_error_display_actionadapt_push_machine_not_exist;
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1110, "startPushPayloadProcessing remote device not found - push failed", 115018,
                        hyprActivity.getString(ERROR_DISPLAY_ACTIONADAPT), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            if (remoteDevice.isValidServiceHmac(hyprActivity, hyprSessionData) == false) {
                logEvent(hyprActivity, 1L, "startPushPayloadProcessing invalid hmac", 67585L, null);
                hyprSessionData.setOobPushAuthorizationStarted(false);

                final int ERROR_DISPLAY_ACTIONADAPT = R.string.hypr_error_display_actionadapt_push_hmac_invalid;
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108, "startPushPayloadProcessing invalid hmac", 115019,
                        hyprActivity.getString(ERROR_DISPLAY_ACTIONADAPT), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            branchSeed = (branchState + 81) % 128;
            if (App.isShowDebug(hyprActivity, 2050)) {
                getLogTag();
                hyprSessionData.toDisplayText();
            }
        } else if (App.isShowDebug(hyprActivity, 2050)) {
            int routeNext = traceState + 35;
            traceSeed = routeNext % 128;
            int routeNextParity = routeNext % 2;
            getLogTag();
            int branchNext = branchSeed + 69;
            branchState = branchNext % 128;
            if (branchNext % 2 != 0) {
                int routeAgain = traceSeed + 1;
                traceState = routeAgain % 128;
                int routeAgainParity = routeAgain % 2;
                int filler = 5 / 3;
            }
        }

        int last = traceSeed + 3;
        traceState = last % 128;
        if (last % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return payloadId;
    }




	/**
	 * Starts a pending authentication check for the given remote device of the current user profile.
	 * Fails the action if the remote device does not exist.
	 */
	private void onPendingAuthenticationCheck(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
		int i = 2 % 2;
		traceSeed = (traceState + 79) % 128;
		// The device must belong to the current user profile. Otherwise the action fails with code
		// 1164 and the check is never started.
		if (!getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
				.isRemoteDeviceExists(remoteDeviceDbId)) {
			logEvent(activity, 1L, "onPendingAuthenticationCheck remoteDeviceDbId does not exist", 67585L, null);
			HyprStatusResult.StatusType type = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
			int hypr_error_display_actionadapt_pendauthcheck_machine_not_exist = R.string.hypr_error_display_actionadapt_pendauthcheck_machine_not_exist;
			onActionFail(activity,
					new HyprStatusResult(type, 1164, "onPendingAuthenticationCheck remoteDeviceDbId does not exist",
					115020, activity.getString(hypr_error_display_actionadapt_pendauthcheck_machine_not_exist),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			traceSeed = (traceState + 71) % 128;
			int i1 = branchState + 63;
			branchSeed = i1 % 128;
			if (i1 % 2 == 0) {
				throw null;
			}
			return;
		}
		HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
		// The outcome arrives later through the callback, which reports success or failure on the
		// action.
		HyprUserAgentOperation.getInstance()
				.performPendingAuthenticationCheck(activity, createPendingAuthenticationCheckCallback(), curAppProfile);
		int i1 = branchState + 17;
		branchSeed = i1 % 128;
		int i2 = i1 % 2;
	}

	/**
	 * Creates the callback that reports the outcome of the pending authentication check.
	 */
	private HyprUserAgentOperation.HyprOperationCallback createPendingAuthenticationCheckCallback() {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
			private static int callCounter;
			private static int callState = 1;

			@Override
			public final void onSuccess(HyprBaseActivity activity) {
				callCounter = (callState + 83) % 128;
				if (App.isShowDebug(activity, 2050L)) {
					adapter.getLogTag();
				}
				adapter.onActionSuccess(activity);
				int i2 = callCounter + 11;
				callState = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 39 / 0;
				}
			}

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				int i2 = callCounter + 107;
				callState = i2 % 128;
				if (i2 % 2 == 0) {
					adapter.logEvent(activity, 1L, "onPendingAuthenticationCheck onFail", 67585L, null);
				} else {
					adapter.logEvent(activity, 1L, "onPendingAuthenticationCheck onFail", 67585L, null);
				}
				adapter.onActionFail(activity, result);
			}
		};
		traceSeed = (traceState + 49) % 128;
		int i1 = branchSeed + 13;
		branchState = i1 % 128;
		if (i1 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return callback;
	}

	/**
	 * Resolves the app profile for the requested rp URL and app id, then performs the
	 * authentication with session id. When QR auth protection is enabled and no token is
	 * stored, the token is refreshed first.
	 */
	private void getAuthenticationWithSessionId(HyprBaseActivity activity, HyprUA ua) throws HyprException {
		int i = 2 % 2;
		noProfile: {
			HyprException e;
			failed: {
				HyprAppProfile appProfileByUrlAndAppId;
				profileFound: {
					String rpUrl;
					String rpAppId;
					withAppId: {
						try {
							rpUrl = getDataModel(activity).getHyprApiActionData().getRpUrl();
							List<String> rpAppIdsByRpUrl = getDataModel(activity).getAppProfiles()
									.getRpAppIdsByRpUrl(activity, rpUrl);
							// With no profile for the URL, the action fails with code 1165 and no
							// profile lookup or operation follows.
							if (rpAppIdsByRpUrl.size() == 0) {
								onActionFail(activity,
										new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1165,
										"getAuthenticationWithSessionId no App Profile with the provided rpUrl exists",
										114530,
										activity.getString(R.string.hypr_error_display_op_auth_with_session_id_device_not_found),
										HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
								break noProfile;
							}
							// An empty app id means none was requested, so the first id registered
							// for the URL is used. A null app id throws NullPointerException at
							// isEmpty, which the HyprException handlers do not catch.
							rpAppId = getDataModel(activity).getHyprApiActionData().getRpAppId();
							if (!rpAppId.isEmpty()) {
								break withAppId;
							}
							// No app id given: use the first one registered for the rp URL
							appProfileByUrlAndAppId = getDataModel(activity).getAppProfiles()
									.getAppProfileByUrlAndAppId(activity, rpUrl, rpAppIdsByRpUrl.get(0));
						} catch (HyprException e1) {
							e = e1;
							break failed;
						}
						int i1 = branchState + 57;
						branchSeed = i1 % 128;
						int i2 = i1 % 2;
						break profileFound;
					}
					traceState = (traceSeed + 41) % 128;
					try {
						appProfileByUrlAndAppId = getDataModel(activity).getAppProfiles()
								.getAppProfileByUrlAndAppId(activity, rpUrl, rpAppId);
					} catch (HyprException e1) {
						e = e1;
						break failed;
					}
				}
				GetAuthenticationWithSessionIdOp op;
				HyprUA.HyprUACallback tryAuthCallback;
				performDirectly: {
					HyprUA.HyprUACallback sessionCallback;
					try {
						sessionCallback = getAuthenticationWithSessionIdCallback();
						String deviceId = getDataModel(activity).getDeviceId(activity);
						String extraInfo = getDataModel(activity).getHyprApiActionData().getExtraInfo();
						op = new GetAuthenticationWithSessionIdOp(deviceId, extraInfo,
								appProfileByUrlAndAppId.isQRAuthProtectedEnabled(activity));
						// This is built before the QR check because the direct path below needs
						// it. The refresh path ignores it.
						tryAuthCallback = getTryAuthOpAndRefreshTokenIfNeededCallback(ua, sessionCallback, op, appProfileByUrlAndAppId);
						if (!appProfileByUrlAndAppId.isQRAuthProtectedEnabled(activity)) {
							break performDirectly;
						}
					} catch (HyprException e1) {
						e = e1;
						break failed;
					}
					traceState = (traceSeed + 85) % 128;
					tokenMissing: {
						try {
							if (false) {
								throw (HyprException) null;
							}
							// The stored token is used only when both the token id and the token
							// are non-empty. If either one is empty, the token is refreshed before
							// the operation runs.
							if (TextUtils.isEmpty(appProfileByUrlAndAppId.getTokenId())) {
								break tokenMissing;
							}
						} catch (HyprException e1) {
							e = e1;
							break failed;
						}
						traceState = (traceSeed + 53) % 128;
						try {
							if (false) {
								throw (HyprException) null;
							}
							if (!TextUtils.isEmpty(appProfileByUrlAndAppId.getToken())) {
								break performDirectly;
							}
						} catch (HyprException e1) {
							e = e1;
							break failed;
						}
					}
					// No stored token: refresh it, then perform the operation
					try {
						// The refresh callback performs the operation once the refresh succeeds,
						// so this path returns without calling performOperation itself.
						startTokenEndpointExchange(activity,
								(HyprUA) dispatch(new Object[0], 78410096, -78410086,
								(int) System.currentTimeMillis()),
								getRefreshTokenForAuthenticationWithSessionIdCallback(ua, sessionCallback, op, appProfileByUrlAndAppId),
								appProfileByUrlAndAppId);
						return;
					} catch (HyprException e1) {
						e = e1;
						break failed;
					}
				}
				try {
					if (false) {
						throw (HyprException) null;
					}
					// Only the direct path uses the try-auth callback, which can still refresh and
					// retry once on a rejected token.
					ua.performOperation(activity, tryAuthCallback, op, appProfileByUrlAndAppId);
					return;
				} catch (HyprException e1) {
					e = e1;
				}
			}
			// The stack trace is logged only when debug output is enabled. The failure is reported
			// either way, with the status carried by the exception.
			if (App.isShowDebug(activity, 67586L)) {
				Log.e(getLogTag(), "getAuthenticationWithSessionId failed due to exception", e);
				traceSeed = (traceState + 55) % 128;
			}
			onActionFail(activity, e.getStatusResult());
			return;
		}
		int i1 = branchState + 85;
		branchSeed = i1 % 128;
		if (i1 % 2 == 0) {
			int i2 = 41 / 0;
		}
	}

	/**
	 * Creates the callback used after a token refresh: on success the operation is performed
	 * with the given callback, on failure the failure is passed on to it.
	 */
	final HyprUA.HyprUACallback getRefreshTokenForAuthenticationWithSessionIdCallback(HyprUA ua, HyprUA.HyprUACallback callback,
			GetAuthenticationWithSessionIdOp op, HyprAppProfile profile) throws HyprException {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUA.HyprUACallback refreshCallback = new HyprUA.HyprUACallback() {
			private static int callCounter;
			private static int callState = 1;

			@Override
			public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
				callState = (callCounter + 93) % 128;
				// The operation is repeated with the final callback directly, with no refresh
				// wrapper in between, so a rejected token on the retry is reported as a failure.
				ua.performOperation(activity, callback, op, profile);
				callState = (callCounter + 39) % 128;
			}

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				callCounter = (callState + 107) % 128;
				adapter.logEvent(activity, 1L, "getRefreshTokenForAuthenticationWithSessionIdCallback onFail", 67585L,
						null);
				// The final callback receives the refresh failure, not the earlier authentication
				// failure.
				callback.onFail(activity, result);
				int i3 = callState + 3;
				callCounter = i3 % 128;
				if (i3 % 2 != 0) {
					int i4 = 41 / 0;
				}
			}
		};
		traceSeed = (traceState + 49) % 128;
		int i1 = branchState + 75;
		branchSeed = i1 % 128;
		int i2 = i1 % 2;
		return refreshCallback;
	}

	/**
	 * Creates the callback for the first authentication attempt. An HTTP 401 (or, depending on
	 * the state, 403 or 21218) triggers a token refresh and a retry; other failures are passed on.
	 */
	private HyprUA.HyprUACallback getTryAuthOpAndRefreshTokenIfNeededCallback(HyprUA ua, HyprUA.HyprUACallback callback,
			GetAuthenticationWithSessionIdOp op, HyprAppProfile profile) throws HyprException {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUA.HyprUACallback tryAuthCallback = new HyprUA.HyprUACallback() {
			private static int callCounter;
			private static int callState = 1;

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				// HTTP 401 always leads to a refresh. Any other code is passed on unless it equals
				// the alternative code picked by counter parity: 403 when callState + 57 is even,
				// 21218 when it is odd.
				if (result.getHttpExceptionErrorCode() != 401) {
					int i7 = callState + 57;
					callCounter = i7 % 128;
					if (i7 % 2 != 0 ? result.getHttpExceptionErrorCode() != 21218
							: result.getHttpExceptionErrorCode() != 403) {
						adapter.logEvent(activity, 1L, "getTryAuthOpAndRefreshTokenIfNeededCallback onFail", 67585L, null);
						callback.onFail(activity, result);
						int i8 = callCounter + 85;
						callState = i8 % 128;
						if (i8 % 2 == 0) {
							((Object) null).hashCode();
							throw null;
						}
						return;
					}
				}
				try {
					// The retry wraps the same final callback rather than this one, so a failure
					// after the refresh goes straight to it and can never start a second refresh.
					adapter.startTokenEndpointExchange(activity,
							(HyprUA) HyprActionAdapter.dispatch(new Object[0], 78410096, -78410086,
							(int) System.currentTimeMillis()),
							adapter.getRefreshTokenForAuthenticationWithSessionIdCallback(ua, callback, op, profile),
							profile);
					return;
				} catch (HyprException e) {
					adapter.logEvent(activity, 1L, "getTryAuthOpAndRefreshTokenIfNeededCallback onFail", 67585L, null);
					// If starting the refresh throws, the original authentication failure is
					// reported, not the status carried by the exception.
					callback.onFail(activity, result);
					return;
				}
			}

			@Override
			public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
				int i7 = callCounter + 43;
				callState = i7 % 128;
				if (i7 % 2 == 0) {
					callback.onSuccess(activity, result);
					throw null;
				}
				callback.onSuccess(activity, result);
				callCounter = (callState + 7) % 128;
			}
		};
		int i1 = traceState + 121;
		traceSeed = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		int i2 = branchState;
		int i3 = i2 + 9;
		branchSeed = i3 % 128;
		int i4 = i3 % 2;
		int i5 = i2 + 5;
		branchSeed = i5 % 128;
		int i6 = i5 % 2;
		return tryAuthCallback;
	}

	/**
	 * Creates the callback that reports the outcome of the authentication with session id.
	 */
	private HyprUA.HyprUACallback getAuthenticationWithSessionIdCallback() {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUA.HyprUACallback sessionCallback = new HyprUA.HyprUACallback() {
			private static int callState = 1;
			private static int callCounter;

			@Override
			public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
				callState = (callCounter + 93) % 128;
				if (App.isShowDebug(activity, 2050L)) {
					callCounter = (callState + 19) % 128;
					adapter.getLogTag();
				}
				adapter.onActionSuccess(activity);
				callState = (callCounter + 63) % 128;
			}

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				int i5 = callState + 75;
				callCounter = i5 % 128;
				HyprActionAdapter target;
				long level;
				if (i5 % 2 != 0) {
					target = adapter;
					level = 0L;
				} else {
					target = adapter;
					level = 1L;
				}
				// The log level is 0 or 1 depending on counter parity. The failure itself is
				// always reported.
				target.logEvent(activity, level, "getAuthenticationWithSessionIdCallback onFail", 67585L, null);
				adapter.onActionFail(activity, result);
				callState = (callCounter + 43) % 128;
			}
		};
		int i1 = traceState + 99;
		traceSeed = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		int i2 = branchState + 119;
		int i3 = i2 % 128;
		branchSeed = i3;
		if (i2 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		i3 += 15;
		branchState = i3 % 128;
		int i4 = i3 % 2;
		return sessionCallback;
	}

	/**
	 * Shows the delete machine progress screen, or resumes it if it is already displayed.
	 * Expects the adapter and the activity in args[0] and args[1].
	 */
	private static Object showDeleteWebsiteProgress(Object[] args) {
		try {
			int i = 2 % 2;
			// args must hold the adapter at index 0 and an AppCompatActivity at index 1. A shorter
			// array or other types throw here, and the catch below hands the error to rethrow.
			HyprActionAdapter adapter = (HyprActionAdapter) args[0];
			AppCompatActivity activity = (AppCompatActivity) args[1];
			int i1 = traceSeed + 41;
			traceState = i1 % 128;
			Fragment fragment;
			if (i1 % 2 != 0) {
				fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
				boolean showDebug = App.isShowDebug(activity, 2050L);
				int i2 = 22 / 0;
				if (showDebug) {
					adapter.getLogTag();
					getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
							.getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
				}
			} else {
				fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
				if (App.isShowDebug(activity, 2050L)) {
					int i2 = branchSeed + 37;
					branchState = i2 % 128;
					if (i2 % 2 != 0) {
						throw null;
					}
					adapter.getLogTag();
					getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
							.getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
				}
			}
			// This is read on both paths but only passed to a newly created progress screen.
			HyprProgressFragmentData.OperationMode bestLevelOfDeletion = getDataModel(activity)
					.getBestLevelOfDeletion(activity);
			if (fragment instanceof HyprDeleteMachineProgressFragment) {
				if (App.isShowDebug(activity, 2050L)) {
					int i2 = branchState + 95;
					branchSeed = i2 % 128;
					if (i2 % 2 == 0) {
						adapter.getLogTag();
						int i3 = 9 / 0;
					} else {
						adapter.getLogTag();
					}
				}
				// A delete progress screen that is already displayed is resumed in place, so a
				// second copy is not added.
				fragment.onResume();
				return null;
			}
			if (App.isShowDebug(activity, 2050L)) {
				traceSeed = (traceState + 69) % 128;
				adapter.getLogTag();
				int i2 = branchState + 49;
				branchSeed = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 3 % 4;
				}
			}
			int fragment_login_activity = R.id.fragment_login_activity;
			HyprProgressFragmentData.DisplayProgressMode mode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
			String string1 = activity.getString(R.string.hypr_progress_large_spinner_delete_browser_top);
			int hypr_progress_large_spinner_please_wait_bottom = R.string.hypr_progress_large_spinner_please_wait_bottom;
			// Large spinner with the delete text on top, an empty middle text and the wait text at
			// the bottom.
			adapter.addFragmentUniqueByResId(activity, fragment_login_activity,
					HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(mode, string1, "",
					activity.getString(hypr_progress_large_spinner_please_wait_bottom), true, false,
					bestLevelOfDeletion)));
			return null;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Loads the current user profile of the current app profile.
	 */
	private static void requireCurUserProfile(Context context) throws HyprException {
		int i = 2 % 2;
		traceState = (traceSeed + 105) % 128;
		// The profile is looked up and then discarded. Nothing is stored or returned.
		getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile();
		int i1 = traceSeed + 47;
		traceState = i1 % 128;
		if (i1 % 2 != 0) {
			int i2 = branchSeed + 15;
			branchState = i2 % 128;
			if (i2 % 2 == 0) {
				int i3 = 68 / 0;
			}
		}
		int i2 = branchSeed + 25;
		branchState = i2 % 128;
		int i3 = i2 % 2;
	}

	/**
	 * Adds a user profile to the current app profile and reports the action as successful.
	 */
	private void addUserProfile(HyprBaseActivity activity, String userName) throws HyprException {
		int i = 2 % 2;
		int i1 = branchSeed + 15;
		branchState = i1 % 128;
		int i2 = i1 % 2;
		traceSeed = (traceState + 95) % 128;
		// If adding the profile throws, success is not reported and the exception goes to the
		// caller.
		getDataModel(activity).getAppProfiles().getCurAppProfile().addUserProfile(activity, userName);
		onActionSuccess(activity);
		int i3 = traceSeed + 63;
		traceState = i3 % 128;
		if (i3 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		int i4 = branchState + 69;
		branchSeed = i4 % 128;
		int i5 = i4 % 2;
	}




    /**
     * args[0] must be the adapter and args[1] an AppCompatActivity. Either cast throws if the
     * array is laid out differently. This follows the same steps as showDeleteProgress.
     */
    private static Object runDeleteProgress(Object[] args) {
        try {
            int check = 2 % 2;
            HyprActionAdapter adapter2 = (HyprActionAdapter) args[0];
            AppCompatActivity activity = (AppCompatActivity) args[1];
            // The fragment currently in the container decides between resuming it and adding a new
            // one.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                int nextSideChannel = branchSeed + 29;
                branchState = nextSideChannel % 128;
                if (nextSideChannel % 2 != 0) {
                    traceState = (traceSeed << 106) * 6319;
                } else {
                    traceState = (traceSeed + 89) % 128;
                }
                adapter2.getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                int nextSideChannel2 = branchSeed + 113;
                branchState = nextSideChannel2 % 128;
                int i = nextSideChannel2 % 2;
            }
            // A delete progress screen is already showing, so it is resumed in place rather than
            // stacked a second time.
            if (fragment instanceof HyprDeleteMachineProgressFragment) {
                if (App.isShowDebug(activity, 2050L)) {
                    adapter2.getLogTag();
                    int nextSideChannel3 = branchSeed + 75;
                    branchState = nextSideChannel3 % 128;
                    int i2 = nextSideChannel3 % 2;
                }
                fragment.onResume();
                return null;
            }
            if (App.isShowDebug(activity, 2050L)) {
                int nextRelease = traceState + 27;
                traceSeed = nextRelease % 128;
                if (nextRelease % 2 == 0) {
                    Object obj = null;
                    adapter2.getLogTag();
                    obj.hashCode();
                    throw null;
                }
                int nextSideChannel4 = branchSeed + 103;
                branchState = nextSideChannel4 % 128;
                if (nextSideChannel4 % 2 != 0) {
                    adapter2.getLogTag();
                    int i3 = 52 / 0;
                } else {
                    adapter2.getLogTag();
                }
            }
            // The deletion level is read only when a new screen is built. A screen that is resumed
            // keeps the level it was created with.
            HyprProgressFragmentData.OperationMode bestLevelOfDeletion = getDataModel((Context) activity).getBestLevelOfDeletion(activity);
            // The middle text is left empty on purpose. Only the top and bottom strings are shown
            // around the large spinner.
            adapter2.addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, bestLevelOfDeletion)));
            return null;
        } catch (Throwable th) {
            // Every failure, checked or unchecked, leaves through rethrow, so this method returns
            // only null on success.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Launches HyprDeregAaidCleanupActivity for the AAIDs of the current operation and the current
     * profile's persona. The result comes back to the activity's onActivityResult under
     * requestCode.
     */
    private void startDeregisterCleanup(AppCompatActivity activity, int requestCode) throws HyprException {
        int check = 2 % 2;
        int nextSideChannel = branchSeed + 81;
        branchState = nextSideChannel % 128;
        if (nextSideChannel % 2 != 0 ? !App.isShowDebug(activity, 2050L) : App.isShowDebug(activity, 2050L)) {
            traceSeed = (traceState + 41) % 128;
            getLogTag();
        }
        Intent intent = new Intent(activity, HyprDeregAaidCleanupActivity.class);
        HyprUafOperationData deregData = new HyprUafOperationData();
        deregData.setDeregAaids(getDataModel((Context) activity).getUafFidoData().getCurrentOpAaids());
        deregData.setPersona(getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getHyprPersona());
        // The receiving screen must read the op data under this same key.
        intent.putExtra("INTENT_KEY_OP_DATA", deregData);
        try {
            // The launch is refused while the app is in the background. A HyprBaseActivity handles
            // the error itself and nothing is started. Any other activity gets the exception.
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException ex) {
            if (activity instanceof HyprBaseActivity) {
                ((HyprBaseActivity) activity).handleHyprException(ex);
                return;
            } else {
                throw ex;
            }
        }
        int nextRelease = traceState + 29;
        traceSeed = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            int nextSideChannel2 = branchSeed + 37;
            branchState = nextSideChannel2 % 128;
            int i = nextSideChannel2 % 2;
            activity.startActivityForResult(intent, requestCode);
            int i1 = 36 / 0;
            int nextSideChannel3 = branchState + 27;
            branchSeed = nextSideChannel3 % 128;
            int i2 = nextSideChannel3 % 2;
            return;
        }
        // This line is reached only after the background check has passed.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Deregisters the current user, then reports topHyprStatusResult through onActionFail on both
     * the success and the failure path.
     */
    private void deregisterWithCallback(HyprBaseActivity activity, HyprStatusResult topHyprStatusResult) throws HyprException {
        int check = 2 % 2;
        int nextSideChannel = branchState + 49;
        int stubValue = nextSideChannel % 128;
        branchSeed = stubValue;
        int i = nextSideChannel % 2;
        int nextRelease = traceState + 113;
        traceSeed = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            App.isShowDebug(activity, 2050L);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        stubValue += 113;
        branchState = stubValue % 128;
        int i1 = stubValue % 2;
        if (App.isShowDebug(activity, 2050L)) {
            int nextSideChannel2 = branchState + 81;
            branchSeed = nextSideChannel2 % 128;
            int nextExecutor;
            if (nextSideChannel2 % 2 == 0) {
                getLogTag();
                nextExecutor = traceState % 75 - 18340;
            } else {
                getLogTag();
                nextExecutor = (traceState + 11) % 128;
            }
            traceSeed = nextExecutor;
        }
        HyprActionAdapter adapter = this;
        // Whatever the deregistration outcome, the original failure is reported.
        HyprUserAgentOperation.getInstance().performOperation(activity, Request.Deregister, null, new HyprUserAgentOperation.HyprOperationCallback() {
            private static int callbackStep = 1;
            private static int callbackIndex;

            @Override
            public final void onSuccess(HyprBaseActivity curActivity) {
                int nextStep = callbackStep + 91;
                callbackIndex = nextStep % 128;
                if (nextStep % 2 != 0) {
                    App.isShowDebug(curActivity, 2050L);
                    throw null;
                }
                if (App.isShowDebug(curActivity, 2050L)) {
                    adapter.getLogTag();
                }
                try {
                    // A failed session reset is only logged. It must not stop the failure report
                    // that follows.
                    HyprActionAdapter.getDataModel((Context) curActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(curActivity);
                } catch (HyprException ex) {
                    adapter.logEvent(curActivity, 1L, "onDeregServerAaidCleanup onSuccess failed resetting cursessiondata exception: ".concat(String.valueOf(ex)), 67585L, ex);
                }
                if (App.isShowDebug(curActivity, 2050L)) {
                    HyprActionAdapter hyprActionAdapter = adapter;
                    hyprActionAdapter.getLogTag();
                    callbackStep = (callbackIndex + 61) % 128;
                }
                adapter.onActionFail(curActivity, topHyprStatusResult);
            }

            @Override
            public final void onFail(HyprBaseActivity curActivity, HyprStatusResult hyprStatusResult) {
                callbackIndex = (callbackStep + 15) % 128;
                if (App.isShowDebug(curActivity, 67586L)) {
                    HyprActionAdapter hyprActionAdapter = adapter;
                    String logTag = hyprActionAdapter.getLogTag();
                    // The deregistration's own status goes to the log only. The caller sees
                    // topHyprStatusResult instead.
                    Log.e(logTag, "onDeregServerAaidCleanup onFail calling onActionFail not using this hyprStatusResult: ".concat(String.valueOf(hyprStatusResult)));
                    String logTag2 = adapter.getLogTag();
                    Log.e(logTag2, "onDeregServerAaidCleanup onFail calling onActionFail is using this topHyprStatusResult: " + topHyprStatusResult);
                    int nextStep = callbackIndex + 57;
                    callbackStep = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        int i = 3 / 5;
                    }
                }
                adapter.onActionFail(curActivity, topHyprStatusResult);
            }
        }, null, null, null, null);
    }

    /**
     * onActionSuccess runs only if onAddAppProfile returns. Any HyprException from it reaches the
     * caller with no success callback.
     */
    private void addAppProfileFlow(HyprBaseActivity activity, HyprAddAppData addAppData) throws HyprException {
        int check = 2 % 2;
        int nextSideChannel = branchState + 95;
        branchSeed = nextSideChannel % 128;
        int i = nextSideChannel % 2;
        traceSeed = (traceState + 65) % 128;
        onAddAppProfile(activity, addAppData);
        onActionSuccess(activity);
        traceState = (traceSeed + 35) % 128;
        int nextSideChannel2 = branchState + 19;
        branchSeed = nextSideChannel2 % 128;
        int i2 = nextSideChannel2 % 2;
    }

    /**
     * Validates addAppData, rejects a duplicate profile name, creates the profile, then fills in
     * its FIDO settings. The RP app type decides the relying party type, OOB and push. Invalid
     * data throws code 1155 with detail 115023. A duplicate name throws 1302/115022. An unknown
     * type throws 1155/115021.
     */
    public void onAddAppProfile(Activity activity, HyprAddAppData addAppData) throws HyprException {
        int check = 2 % 2;
        int nextStub = branchSeed + 95;
        branchState = nextStub % 128;
        int i0 = nextStub % 2;
        int nextRelease = traceState + 55;
        traceSeed = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            addAppData.isValid();
            throw null;
        }
        // Invalid data skips every step below and ends in the throw at the bottom, which carries
        // getInvalidCause in the message.
        if (addAppData.isValid()) {
            int nextStub2 = branchSeed + 99;
            branchState = nextStub2 % 128;
            if (nextStub2 % 2 != 0) {
                Object obj2 = null;
                getDataModel(activity).getAppProfiles().isAppProfileExists(addAppData.getAppProfileName());
                obj2.hashCode();
                throw null;
            }
            // The name check runs before addAppProfile, so an existing profile with the same name
            // is never replaced.
            if (getDataModel(activity).getAppProfiles().isAppProfileExists(addAppData.getAppProfileName())) {
                logEvent(activity, 1L, "onAddAppProfile an app profile by this name already exists", 67585L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "onAddAppProfile an app profile by this name already exists", 115022, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            int nextSideChannel2 = branchState + 57;
            branchSeed = nextSideChannel2 % 128;
            int i = nextSideChannel2 % 2;
            // From here the profile already exists. Nothing in this method removes it if a later
            // setter or the type check throws.
            HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().addAppProfile(activity, addAppData.getAppProfileName(), addAppData.getRpAppType());
            hyprAppProfile.getUafFidoData().setBaseDomainUrl(activity, addAppData.getServerUrl());
            hyprAppProfile.getUafFidoData().setRpAppId(activity, addAppData.getRpAppId());
            hyprAppProfile.getUafFidoData().setRpAppActionIdReg(activity, addAppData.getActionIdReg());
            hyprAppProfile.getUafFidoData().setRpAppActionIdAuth(activity, addAppData.getActionIdAuth());
            hyprAppProfile.getUafFidoData().setRpAppActionIdAuthStepUp(activity, addAppData.getActionIdTransaction());
            // An API version of 0 or below leaves the profile's default untouched.
            if (addAppData.getRpApiVersion() > 0) {
                traceSeed = (traceState + 93) % 128;
                hyprAppProfile.setRpDefaultApiVersion(activity, addAppData.getRpApiVersion());
                int nextSideChannel3 = branchSeed + 43;
                branchState = nextSideChannel3 % 128;
                int i2 = nextSideChannel3 % 2;
            }
            // The RP app type decides the relying party type, OOB and push setup
            int rpTypeCase = HyprActionAdapter$13.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[addAppData.getRpAppType().ordinal()];
            // Case numbers come from the switch map, not from the enum ordinal itself. Case 1
            // gives direct FIDO without OOB, and case 2 gives relay FIDO without OOB. Cases 3 and
            // 4 fall through to the Firebase push setup after the switch.
            switch (rpTypeCase) {
                case 1:
                    hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.DirectFido);
                    hyprAppProfile.getUafFidoData().setOobEnabled(activity, false);
                    traceState = (traceSeed + 83) % 128;
                    return;
                case 2:
                    hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                    hyprAppProfile.getUafFidoData().setOobEnabled(activity, false);
                    return;
                case 3:
                    break;
                default:
                    int nextSideChannel4 = branchSeed + 37;
                    branchState = nextSideChannel4 % 128;
                    int i3 = nextSideChannel4 % 2;
                    // Case 5 gives relay FIDO with OOB but sets no push type or sender. Any other
                    // value, including an enum constant the map has no entry for, is rejected.
                    switch (rpTypeCase) {
                        case 4:
                            break;
                        case 5:
                            hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                            hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
                            return;
                        default:
                            // The message includes the rejected type so the log shows which value
                            // was unsupported.
                            String invalidTypeMessage = new StringBuilder("onAddAppProfile invalid rpAppType: ").append(addAppData.getRpAppType()).toString();
                            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, invalidTypeMessage, 115021, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_rptype_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    break;
            }
            // Only cases 3 and 4 reach this point. They are the only ones that need a GCM sender
            // id from addAppData.
            hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
            hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
            hyprAppProfile.setPushAppType(activity, HyprPushAppType.Firebase);
            hyprAppProfile.setFirebaseGcmSender(activity, addAppData.getGcmSenderId());
            return;
        }
        String invalidMessage = new StringBuilder("Add App Profile Failed due to:\n").append(addAppData.getInvalidCause()).toString();
        logEvent(activity, 1L, invalidMessage, 67585L, null);
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, invalidMessage, 115023, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Shows the delete progress screen, or resumes the one already in the container.
     */
    private void showDeleteProgress(AppCompatActivity activity) throws HyprException {
        int check = 2 % 2;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, 2050L)) {
            int nextStub = branchSeed + 9;
            branchState = nextStub % 128;
            traceSeed = nextStub % 2 != 0 ? traceState + 47 >>> 14169 : (traceState + 29) % 128;
            getLogTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        // An existing delete progress screen is resumed so that only one sits in the container.
        if (fragment instanceof HyprDeleteMachineProgressFragment) {
            if (App.isShowDebug(activity, 2050L)) {
                traceState = (traceSeed + 97) % 128;
                getLogTag();
            }
            fragment.onResume();
            return;
        }
        int nextSideChannel = branchState + 25;
        branchSeed = nextSideChannel % 128;
        int i1 = nextSideChannel % 2;
        int nextRelease = traceState + 53;
        traceSeed = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            boolean showDebug = App.isShowDebug(activity, 2050L);
            int i2 = 13 / 0;
            if (showDebug) {
                int nextSideChannel2 = branchState + 5;
                branchSeed = nextSideChannel2 % 128;
                if (nextSideChannel2 % 2 == 0) {
                    int i3 = 4 % 4;
                }
                getLogTag();
            }
        } else if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        // The deletion level comes from the data model for this activity. For example, the screen
        // built here carries getBestLevelOfDeletion, while showResetAppProfileProgress always uses
        // ResetAppProfile.
        HyprProgressFragmentData.OperationMode bestLevelOfDeletion = getDataModel((Context) activity).getBestLevelOfDeletion(activity);
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, bestLevelOfDeletion)));
    }

    /**
     * Shows the same delete progress screen in ResetAppProfile mode. If a delete progress screen
     * is already present, it is resumed with the mode it was created with, not switched to
     * ResetAppProfile.
     */
    private void showResetAppProfileProgress(AppCompatActivity activity) throws HyprException {
        int check = 2 % 2;
        int nextStub = branchSeed + 85;
        branchState = nextStub % 128;
        Fragment fragment;
        if (nextStub % 2 != 0) {
            fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (!App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            }
        } else {
            fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            }
        }
        if (!(fragment instanceof HyprDeleteMachineProgressFragment)) {
            int nextSideChannel = branchState + 49;
            branchSeed = nextSideChannel % 128;
            if (nextSideChannel % 2 == 0) {
                int release = traceState;
                traceSeed = release + 28174;
                if (release - 30 >>> 4 == 0) {
                    App.isShowDebug(activity, 2050L);
                    throw null;
                }
            } else {
                int nextRelease = traceState + 35;
                traceSeed = nextRelease % 128;
                if (nextRelease % 2 == 0) {
                    App.isShowDebug(activity, 2050L);
                    throw null;
                }
            }
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
            }
            // The layout matches the delete screen. Only the operation mode differs.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.ResetAppProfile)));
            return;
        }
        if (App.isShowDebug(activity, 2050L)) {
            int nextSideChannel2 = branchState + 85;
            branchSeed = nextSideChannel2 % 128;
            int i = nextSideChannel2 % 2;
            int nextRelease2 = traceState + 53;
            traceSeed = nextRelease2 % 128;
            if (nextRelease2 % 2 == 0) {
                getLogTag();
                throw null;
            }
            getLogTag();
            int nextStub2 = branchSeed + 5;
            branchState = nextStub2 % 128;
            int i2 = nextStub2 % 2;
        }
        // The existing screen is resumed rather than replaced, so its data is not rebuilt.
        fragment.onResume();
    }

    /**
     * The alternate of showResetAppProfileProgress: the same screen deletes the app profile that
     * the action names.
     */
    private void openAlternateActionScreen(AppCompatActivity activity) {
        showProfileProgress(activity, HyprProgressFragmentData.OperationMode.DeleteAppProfile);
    }

    /**
     * Shows the delete progress screen in the mode of a profile action, or resumes the one already
     * in the container. The action names its profile, so the mode is not widened as
     * getBestLevelOfDeletion widens a machine's deletion.
     */
    private void showProfileProgress(AppCompatActivity activity, HyprProgressFragmentData.OperationMode mode) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (fragment instanceof HyprDeleteMachineProgressFragment) {
            fragment.onResume();
            return;
        }
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, mode)));
    }



    final void refreshPushTokens(HyprBaseActivity activity, HyprUA hyprUA, HyprRpUrlAttemptData hyprRpUrlAttemptData, String pushToken)
        {
        if (!pushToken.isEmpty())
            {
            for (HyprAppProfile hyprAppProfile : getDataModel(activity).getAppProfiles().getAppProfiles())
                {
                if (App.isShowDebug(activity, 2050L))
                    {
                    getLogTag();
                    hyprAppProfile.getAppProfileName();
                    getLogTag();
                    hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                    getLogTag();
                    hyprRpUrlAttemptData.getAttemptedRpUrls();
                    }

                // A profile whose base URL has already succeeded is skipped as a whole.
                if (hyprAppProfile.isValid() && hyprAppProfile.getUafFidoData().isValid() &&
                        !hyprRpUrlAttemptData.getAttemptedRpUrls().contains(hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks()))
                    {
                    for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles())
                        {
                        if (App.isShowDebug(activity, 2050L))
                            {
                            getLogTag();
                            hyprUserProfile.getUserProfileName();
                            }

                        for (HyprRemoteDevice hyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                            {
                            if (App.isShowDebug(activity, 2050L))
                                {
                                getLogTag();
                                hyprRemoteDevice.getMachineLocalDisplayName();
                                getLogTag();
                                hyprRemoteDevice.isValidAndSetup();
                                getLogTag();
                                hyprRemoteDevice.getOobNegotiatedVersion();
                                getLogTag();
                                hyprRpUrlAttemptData.getAttemptedDbIds();
                                }

                            if (hyprRemoteDevice.isValidAndSetup())
                                {
                                if (!hyprRpUrlAttemptData.getAttemptedDbIds().contains(hyprRemoteDevice.getDbId()))
                                    {
                                    if (HyprRpAppType.isWeb(hyprRemoteDevice.getMachineType()))
                                        {
                                        // Devices below negotiated version 4 are passed over
                                        // without an attempt being recorded.
                                        if (hyprRemoteDevice.getOobNegotiatedVersion() >= 4)
                                            {
                                            if (App.isShowDebug(activity, 2050L))
                                                {
                                                getLogTag();
                                                }

                                            hyprRpUrlAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                            // The device id is recorded before the operation
                                            // starts, so when a callback re-enters this method
                                            // that device is skipped and the walk moves on.
                                            // Returning right after the call keeps at most one
                                            // push-token update in flight; every later device is
                                            // reached through the callback.
                                            hyprUA.performOperation(activity, backgroundCallback(activity, hyprUA,
                                                    hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks(),
                                                    hyprRpUrlAttemptData, pushToken),
                                                    new UpdatePushTokenBackgroundOp(pushToken, hyprRemoteDevice), hyprAppProfile);

                                            // on callback, do another recursive call.
                                            return;
                                            }
                                        } // end if device WEB
                                    } // end if DB ID not attempted, other wise go to the next device
                                } // end if not configure, go to next remote device
                            } // end for remote devices
                        } // end for user profiles
                    } // end if we haven't done this URL yet.
                } // end for all APP profiles
            }// end if push token not empty
        else
            {
            logEvent(activity, 1024L, "pushToken empty, will refresh on next session", 2049L, null);
            }

        // This is reached only when no untried, set-up web device with version 4 or higher
        // remains. The flag stays true for an empty token, so the refresh is retried in a later
        // session. A null token throws at the isEmpty check above, so callers must pass a non-null
        // string.
        new HyprPnaData(activity).setIsUpdateFirebaseTokenNeeded(activity, pushToken.isEmpty());
        onActionSuccess(activity);
        }

    private HyprUA.HyprUABackgroundCallback backgroundCallback(HyprBaseActivity hyprBaseActivity,
                                                               HyprUA hyprUA,
                                                               String baseDomainUrl,
                                                               HyprRpUrlAttemptData hyprRpUrlAttemptData,
                                                               String pushToken)
        {
        return new HyprUA.HyprUABackgroundCallback()
            {
            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult)
                {
                // Only a success marks the whole base URL as done, so the next pass skips every
                // device under that profile. For example, with devices d1 and d3 (both web,
                // version 4 or higher) under one URL, success on d1 means d3 is never sent the
                // token. A failure on d1 leaves the URL open, so d3 is tried next.
                hyprRpUrlAttemptData.getAttemptedRpUrls().add(baseDomainUrl);
                refreshPushTokens(hyprBaseActivity, hyprUA, hyprRpUrlAttemptData, pushToken);
                }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult)
                {
                refreshPushTokens(hyprBaseActivity, hyprUA, hyprRpUrlAttemptData, pushToken);
                }
            };
        }

    // Asynchronized settings op from HyprUA. If they return false, we use features op.

    private static Object dispatchProfileCallbacks(Object[] objects)
        {
        // The slots are fixed: adapter at 0, activity at 1, agent at 2 and attempt data at 3. Any
        // other layout fails the casts.
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objects[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objects[1];
        HyprUA hyprUA = (HyprUA) objects[2];
        HyprRpUrlAttemptData hyprRpUrlAttemptData = (HyprRpUrlAttemptData) objects[3];
        List<HyprAppProfile> hyprAppProfiles = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfiles();

        List<HyprAppProfile> hyprAppProfilesWithSettings = new ArrayList<>();

        for (HyprAppProfile hyprAppProfile : hyprAppProfiles)
            {
            if (hyprAppProfile.isValid() && hyprAppProfile.hasValidRpTypeWithSetupMachines() && hyprAppProfile.getUafFidoData().isValid())
                {
                if (hyprAppProfile.getUafFidoData().isValidBaseDomainUrl(hyprBaseActivity) &&
                        !TextUtils.isEmpty(hyprAppProfile.getUafFidoData().getRpAppId()))
                    {
                    if (!hyprRpUrlAttemptData.getAttemptedDbIds().contains(hyprAppProfile.getDbId()) &&
                            !hyprRpUrlAttemptData.getAttemptedRpUrls().contains(hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks()))
                        {
                        if (hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity) >= 4)
                            {
                            // Marking the URL inside the loop stops a second profile with the same
                            // base URL from being queued in this same pass. Marking the id stops a
                            // later call from queuing this profile again.
                            hyprRpUrlAttemptData.getAttemptedDbIds().add(hyprAppProfile.getDbId());
                            hyprRpUrlAttemptData.getAttemptedRpUrls().add(hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks());
                            hyprAppProfilesWithSettings.add(hyprAppProfile);
                            }
                        }
                    }
                }
            }

        // The attempt sets can already hold entries from earlier calls, so they may be non-empty
        // even when nothing new was queued. The size check below handles that case.
        if (hyprRpUrlAttemptData.getAttemptedDbIds().size() > 0 && hyprRpUrlAttemptData.getAttemptedRpUrls().size() > 0)
            {
            if (hyprAppProfilesWithSettings.size() > 0)
                {
                for (HyprAppProfile hyprAppProfile : hyprAppProfilesWithSettings)
                    {
                    // One operation is started per profile without waiting, and each gets its own
                    // callback keyed by that profile's db id. Success is reported only when
                    // isCompleteSynchronized returns true for that id.
                    hyprActionAdapter.startFeaturesOrSettingsOp(hyprBaseActivity, hyprUA, hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks(),
                            rpAppIdsFor(hyprBaseActivity, hyprAppProfile), hyprActionAdapter.foregroundCallback(hyprAppProfile.getDbId(), hyprUA, hyprRpUrlAttemptData));
                    }
                }
            else
                {
                hyprActionAdapter.onActionSuccess(hyprBaseActivity);
                }
            }
        else
            {
            hyprActionAdapter.onActionSuccess(hyprBaseActivity);
            }
        return null;
        }

    private void startFeaturesOrSettingsOp(HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, String baseDomainUrl,
                                           List<String>rpAppIds, HyprUA.HyprUACallback hyprUACallback)
        {
        // With an empty id list, no operation starts and the callback is never invoked.
        if (!rpAppIds.isEmpty())
            {
            HyprAppProfile operationAppProfile = getDataModel(hyprBaseActivity).getAppProfiles()
                    .getSettingsHyprAppProfile(hyprBaseActivity, baseDomainUrl, rpAppIds);

            if (App.isShowDebug(hyprBaseActivity, 2050L))
                {
                getLogTag();
                }

            // A settings-capable profile for this URL and these ids gets a SettingsOp. Otherwise
            // the features operation runs against the profile matched by the URL and the first id.
            if (operationAppProfile != null)
                {
                // Execute Settings op as if features
                hyprUA.performOperation(hyprBaseActivity, hyprUACallback, new SettingsOp(rpAppIds), operationAppProfile);
                }
            else
                {
                try
                    {
                    operationAppProfile = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfileByUrlAndAppId(hyprBaseActivity,
                            baseDomainUrl, rpAppIds.get(0));
                    hyprUA.performOperation(hyprBaseActivity, hyprUACallback, new FeaturesRpAppsOp(rpAppIds), operationAppProfile);
                    }
                catch (Exception exception)
                    {
                    // An exception is only logged, so no operation runs and the callback is not
                    // invoked.
                    if (App.isShowDebug(hyprBaseActivity, 67586L))
                        {
                        Log.e(getLogTag(), "startFeaturesOrSettingsOp ignoring exception", exception);
                        }
                    }
                }
            }
        }

    private static List<String> rpAppIdsFor(Context context, HyprAppProfile appProfile)
        {
        List<String> rpAppIds;

        try
            {
            rpAppIds = getDataModel(context).getAppProfiles().getRpAppIdsByRpUrl(context, appProfile.getUafFidoData().getBaseDomainUrl(context));
            }
        catch (HyprException exception)
            {
            // A lookup failure yields an empty list, which makes startFeaturesOrSettingsOp start
            // nothing for this profile.
            rpAppIds = new ArrayList<>();
            }
        return rpAppIds;
        }

    private HyprUA.HyprUACallback foregroundCallback(String appProfileDbId, HyprUA hyprUA, HyprRpUrlAttemptData hyprRpUrlAttemptData)
        {
        return new HyprUA.HyprUACallback()
            {
            private boolean failureHandled = false;

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult)
                {
                if (hyprRpUrlAttemptData.isCompleteSynchronized(hyprBaseActivity, appProfileDbId))
                    {
                    onActionSuccess(hyprBaseActivity);
                    }
                }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult)
                {
                // fall back to the Features op once if the operation fails
                if (!failureHandled)
                    {
                    // The flag belongs to this callback instance. The FeaturesOp fallback reuses
                    // this same callback, so a second failure takes the else branch and does not
                    // start another fallback.
                    failureHandled = true;

                    HyprAppProfile appProfile = null;
                    try
                        {
                        appProfile = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfileByDbId(appProfileDbId);
                        hyprUA.performOperation(hyprBaseActivity, this, new FeaturesOp(), appProfile);
                        }
                    catch (HyprException e)
                        {
                        // If the profile can no longer be loaded, no fallback runs. The same
                        // completion check as a success is applied so the overall action can still
                        // finish.
                        if (hyprRpUrlAttemptData.isCompleteSynchronized(hyprBaseActivity, appProfileDbId))
                            {
                            onActionSuccess(hyprBaseActivity);
                            }
                        }
                    }
                else
                    {
                    if (hyprRpUrlAttemptData.isCompleteSynchronized(hyprBaseActivity, appProfileDbId))
                        {
                        onActionSuccess(hyprBaseActivity);
                        }
                    }
                }
            };
        }

    private void showCertRetrieveFragment(AppCompatActivity appCompatActivity)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException
        {
        String overRideClass;

        // The class named by this resource must exist. It must also extend
        // HyprCertRetrieveProgressFragment and have an accessible no-argument constructor.
        // Otherwise it throws one of the declared exceptions or a ClassCastException.
        overRideClass = appCompatActivity.getString(R.string.hypr_cert_retrieval_fragment_class_override);
        if (App.isShowDebug(appCompatActivity, 130L))
            {
            getLogTag();
            }

        HyprCertRetrieveProgressFragment hyprCertRetrieveProgressFragment = (HyprCertRetrieveProgressFragment)
                Class.forName(overRideClass).newInstance();

        addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, hyprCertRetrieveProgressFragment);
        }

    private void showCertRetrieveProgress(AppCompatActivity appCompatActivity)
        {
        if (App.isShowDebug(appCompatActivity, 2050L))
            {
            getLogTag();
            }

        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity,
                HyprCertRetrieveProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                        appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_top),
                        appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_middle), "",
                        true, false)));
        }

    private static Object showResetAppProgress(Object[] objects)
        {
        // The slots are fixed: adapter at 0 and activity at 1.
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objects[0];
        AppCompatActivity appCompatActivity = (AppCompatActivity) objects[1];

        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        // If a delete-progress fragment is already showing, it is resumed in place rather than a
        // second one being added.
        if (fragment instanceof HyprDeleteMachineProgressFragment)
            {
            if (App.isShowDebug(appCompatActivity, 2050L))
                {
                hyprActionAdapter.getLogTag();
                }
            fragment.onResume();
            }
        else
            {
            if (App.isShowDebug(appCompatActivity, 2050L))
                {
                hyprActionAdapter.getLogTag();
                }

            hyprActionAdapter.addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity,
                    HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                            appCompatActivity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "",
                            appCompatActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true, false, HyprProgressFragmentData.OperationMode.ResetApp)));
            }
        return null;
        }
    


    /**
     * Shows the certificate progress screen unless a HyprCertRetrieveProgressFragment already
     * fills the login container, so repeated calls do not stack copies.
     */
    private void showPendingCertProgress(final HyprBaseActivity activity) {
        int state = branchSeed + 13;
        branchState = state % 128;
        if (state % 2 == 0) {
            int state2 = traceState + 1;
            traceSeed = state2 % 128;
            if (state2 % 2 != 0) {
                if (!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity) instanceof HyprCertRetrieveProgressFragment)) {
                    int state3 = traceSeed + 15;
                    traceState = state3 % 128;
                    if (state3 % 2 != 0) {
                        App.isShowDebug(activity, 2050L);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int state4 = branchState + 81;
                    branchSeed = state4 % 128;
                    if (App.isShowDebug(activity, 2050L)) {
                        getLogTag();
                    }
                    try {
                        showCertRetrieveFragment((AppCompatActivity) activity);
                        return;
                    } catch (Exception e) {
                        showCertRetrieveProgress((AppCompatActivity) activity);
                        return;
                    }
                }
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                }
                return;
            }
        } else {
            traceSeed = 0 % 10815;
        }
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        throw null;
    }

    /**
     * Pulls the pending certificate for a single device. Devices flagged to skip WS registration
     * skip the retrieval and go straight to success.
     */
    private void forceRetrievePendingCert(final HyprBaseActivity activity, final HyprUA hyprUA, final HyprRemoteDevice hyprRemoteDevice) {
        traceState = (traceSeed + 49) % 128;
        if (!hyprRemoteDevice.getSkipWsRegistration()) {
            try {
                // Looks up the app profile that owns this device by its db id. The operation runs
                // against that profile, not the current one.
                final HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().getAppProfileByMachineProfileDbId(hyprRemoteDevice.getDbId());
                // Set before the operation is built, so the CertRetrievalOp gets a device already
                // marked to force the pull.
                hyprRemoteDevice.setForcePullPendingCert(true);
                final CertRetrievalOp certRetrievalOp = new CertRetrievalOp(hyprRemoteDevice);
                hyprUA.performOperation(activity, createForceRetrieveCallback(), certRetrievalOp, hyprAppProfile);
                return;
            } catch (final HyprException e) {
                // On HyprException this path logs and returns without calling onActionSuccess or
                // onActionFail.
                logEvent(activity, 1L, "onForceRetrievePendingCert hyprException: ".concat(String.valueOf(e)), 67585L, e);
                return;
            }
        }
        if (App.isShowDebug(activity, 2050L)) {
            int state = branchState + 47;
            branchSeed = state % 128;
            if (state % 2 == 0) {
                int state2 = traceSeed % 16;
                traceState = state2 % 20108;
                if (state2 << 2 != 0) {
                    getLogTag();
                    ((Object) null).hashCode();
                    throw null;
                }
            } else {
                int state2 = traceSeed + 61;
                traceState = state2 % 128;
                if (state2 % 2 != 0) {
                    getLogTag();
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            getLogTag();
            int state3 = branchState + 39;
            branchSeed = state3 % 128;
        }
        onActionSuccess(activity);
    }

    private HyprUA.HyprUACallback createForceRetrieveCallback() {
        final HyprActionAdapter hyprActionAdapter = this;
        HyprUA.HyprUACallback hyprUACallback = new HyprUA.HyprUACallback() {
            private static int callbackCounter;
            private static int callbackStub = 1;

            @Override
            public final void onSuccess(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(activity, 2050L)) {
                    callbackStub = (callbackCounter + 37) % 128;
                    hyprActionAdapter.getLogTag();
                }
                hyprActionAdapter.onActionSuccess(activity);
                int state = callbackCounter + 35;
                callbackStub = state % 128;
                if (state % 2 == 0) {
                    throw null;
                }
            }

            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                callbackCounter = (callbackStub + 79) % 128;
                String message = "onForceRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(hyprStatusResult));
                hyprActionAdapter.logEvent(activity, 1L, message, 67585L, null);
                // A failed forced retrieval is logged, but the flow still continues as a success.
                hyprActionAdapter.onActionSuccess(activity);
            }
        };
        traceSeed = (traceState + 21) % 128;
        int state = branchState + 125;
        branchSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return hyprUACallback;
    }

    private HyprUA.HyprUACallback createPendingCertCallback(final String uniquePerPendingRequest, final HyprRpUrlAttemptData hyprLicenseAttemptData) {
        final HyprActionAdapter hyprActionAdapter = this;
        HyprUA.HyprUACallback cbHyprUA = new HyprUA.HyprUACallback() {
            private static int callbackCounter = 1;
            private static int callbackStub;

            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                int state = callbackCounter + 83;
                callbackStub = state % 128;
                if (state % 2 != 0) {
                    String str = "onRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(hyprStatusResult));
                    hyprActionAdapter.logEvent(activity, 1L, str, 67585L, null);
                } else {
                    String str2 = "onRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(hyprStatusResult));
                    hyprActionAdapter.logEvent(activity, 1L, str2, 67585L, null);
                }
                // Every failure is logged, but only the call for which isCompleteSynchronized
                // returns true reports to the adapter. So the flow gets one final call, and the
                // last request to complete decides whether it ends in success or failure.
                if (!hyprLicenseAttemptData.isCompleteSynchronized(activity, uniquePerPendingRequest)) {
                    return;
                }
                if (App.isShowDebug(activity, 2050L)) {
                    callbackStub = (callbackCounter + 15) % 128;
                    hyprActionAdapter.getLogTag();
                }
                hyprActionAdapter.onActionFail(activity, hyprStatusResult);
                callbackCounter = (callbackStub + 51) % 128;
            }

            @Override
            public final void onSuccess(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                callbackCounter = (callbackStub + 3) % 128;
                // Same rule as onFail: success is reported only once isCompleteSynchronized
                // returns true, not once per device.
                if (hyprLicenseAttemptData.isCompleteSynchronized(activity, uniquePerPendingRequest)) {
                    if (App.isShowDebug(activity, 2050L)) {
                        int state = callbackStub + 119;
                        callbackCounter = state % 128;
                        if (state % 2 == 0) {
                            hyprActionAdapter.getLogTag();
                            throw null;
                        }
                        hyprActionAdapter.getLogTag();
                    }
                    hyprActionAdapter.onActionSuccess(activity);
                }
                int state = callbackStub + 69;
                callbackCounter = state % 128;
                if (state % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        };
        int state = traceSeed + 29;
        traceState = state % 128;
        if (state % 2 != 0) {
            int state2 = branchSeed + 7;
            branchState = state2 % 128;
            int crash = (state2 % 2 != 0 ? 105 : 69) / 0;
        }
        int state2 = branchState + 11;
        branchSeed = state2 % 128;
        if (state2 % 2 == 0) {
            throw null;
        }
        return cbHyprUA;
    }

    /**
     * Collects every remote device, across all app profiles and their user profiles, that still
     * needs its certificate pulled, then starts one CertRetrievalOp per device. If nothing
     * qualifies, the flow ends in success at once and no progress screen is shown.
     */
    private void retrieveAllPendingCerts(final HyprBaseActivity activity, final HyprUA hyprUA, final HyprRpUrlAttemptData hyprLicenseAttemptData, final boolean shouldIgnoreProfileCleanup) {
        final List<HyprAppProfile> allAppProfiles = getDataModel(activity).getAppProfiles().getAppProfiles();
        final List<HyprRemoteDevice> listOfMachines = new ArrayList<>();
        for (final HyprAppProfile hyprAppProfile : allAppProfiles) {
            // Profiles for which this dispatched check does not return true are skipped, along
            // with all of their user profiles and devices.
            if ((Boolean) dispatch(new Object[]{activity, hyprAppProfile}, -950145682, 950145700, (int) System.currentTimeMillis())) {
                int counter = branchState;
                int state = counter + 53;
                branchSeed = state % 128;
                if (state % 2 == 0) {
                    int executor = traceSeed;
                    traceState = executor << 23478;
                    if ((executor << 74) * 4 != 0) {
                        hyprAppProfile.getUserProfiles().iterator();
                        ((Object) null).hashCode();
                        throw null;
                    }
                } else {
                    int state2 = traceSeed + 33;
                    traceState = state2 % 128;
                    if (state2 % 2 != 0) {
                        hyprAppProfile.getUserProfiles().iterator();
                        ((Object) null).hashCode();
                        throw null;
                    }
                }
                counter += 3;
                branchSeed = counter % 128;
                if (counter % 2 == 0) {
                    hyprAppProfile.getUserProfiles().iterator();
                    ((Object) null).hashCode();
                    throw null;
                }
                for (final HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles()) {
                    Iterator<HyprRemoteDevice> deviceIterator = hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                    traceSeed = (traceState + 65) % 128;
                    while (deviceIterator.hasNext()) {
                        int state3 = branchSeed + 41;
                        branchState = state3 % 128;
                        checkDevice:
                        {
                            HyprRemoteDevice hyprRemoteDevice;
                            if (state3 % 2 != 0) {
                                hyprRemoteDevice = deviceIterator.next();
                                boolean skipWsRegistration = hyprRemoteDevice.getSkipWsRegistration();
                                int crash = 95 / 0;
                                if (skipWsRegistration) {
                                    break checkDevice;
                                }
                            } else {
                                hyprRemoteDevice = deviceIterator.next();
                                if (hyprRemoteDevice.getSkipWsRegistration()) {
                                    break checkDevice;
                                }
                            }
                            // A device qualifies only when all three hold: it is flagged to
                            // retrieve cert info, no workstation is set up yet for this profile's
                            // RP URL and the device's WS RP app id, and its db id has not been
                            // attempted before. The attempted set is held by
                            // hyprLicenseAttemptData, so it can outlast this call and stop the
                            // same device being retried on a later pass.
                            if (hyprRemoteDevice.isSetToRetrieveCertInfo()
                                    && !getDataModel(activity).getAppProfiles().hasWorkstationSetupByUrlAndRpAppId(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), hyprRemoteDevice.getRpAppIdWs())
                                    && !hyprLicenseAttemptData.getAttemptedDbIds().contains(hyprRemoteDevice.getDbId())) {
                                int state4 = branchState + 71;
                                branchSeed = state4 % 128;
                                if (state4 % 2 == 0) {
                                    int state5 = traceSeed % 4;
                                    traceState = state5 * 19515;
                                    if (state5 << 3 != 0) {
                                        listOfMachines.add(hyprRemoteDevice);
                                        hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                        throw null;
                                    }
                                    listOfMachines.add(hyprRemoteDevice);
                                    hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                } else {
                                    int state5 = traceSeed + 3;
                                    traceState = state5 % 128;
                                    if (state5 % 2 != 0) {
                                        listOfMachines.add(hyprRemoteDevice);
                                        hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                        throw null;
                                    }
                                    // The device and its db id are always added together, so a
                                    // non-empty listOfMachines implies a non-empty attempted set.
                                    listOfMachines.add(hyprRemoteDevice);
                                    hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                }
                            }
                        }
                        traceSeed = (traceState + 87) % 128;
                    }
                }
            }
        }
        // The attempted set may still hold ids from earlier passes, so only listOfMachines shows
        // whether this pass found any work.
        if (hyprLicenseAttemptData.getAttemptedDbIds().size() > 0 && listOfMachines.size() > 0) {
            // When shouldIgnoreProfileCleanup is set, the requests still run but no progress
            // screen is shown.
            if (!shouldIgnoreProfileCleanup) {
                showPendingCertProgress(activity);
            }
            for (final HyprRemoteDevice hypRemoteDevice : listOfMachines) {
                // Each callback is keyed by the device's db id, so completion is tracked per
                // request.
                final HyprUA.HyprUACallback cbHyprUA = createPendingCertCallback(hypRemoteDevice.getDbId(), hyprLicenseAttemptData);
                try {
                    final HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().getAppProfileByMachineProfileDbId(hypRemoteDevice.getDbId());
                    hyprUA.performOperation(activity, cbHyprUA, new CertRetrievalOp(hypRemoteDevice), hyprAppProfile);
                } catch (final HyprException e) {
                    logEvent(activity, 1L, "onRetrieveAllPendingCerts hyprException: ".concat(String.valueOf(e)), 67585L, e);
                    continue;
                }
                traceSeed = (traceState + 83) % 128;
            }
            return;
        }
        onActionSuccess(activity);
    }

    /**
     * The argument array is positional: args[0] is the adapter and args[1] is the Context. Returns
     * true only when the current app profile has licensing enabled and the current user has not
     * completed initial OOB device setup. Any HyprException is logged and yields false.
     */
    private static Object isOobDeviceSetupRequiredForLicense(final Object[] args) {
        final HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) args[0];
        final Context context = (Context) args[1];
        try {
            if (getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled()) {
                int state = branchState + 69;
                branchSeed = state % 128;
                boolean setupCompleted;
                if (state % 2 == 0) {
                    traceState = traceSeed / 23 >> 20916;
                    setupCompleted = getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
                } else {
                    traceState = (traceSeed + 99) % 128;
                    setupCompleted = getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
                }
                if (setupCompleted) {
                    int state2 = branchState + 85;
                    branchSeed = state2 % 128;
                    return false;
                }
                traceSeed = (traceState + 51) % 128;
                int state3 = branchSeed + 33;
                branchState = state3 % 128;
                return true;
            }
            return false;
        } catch (final HyprException e) {
            hyprActionAdapter.logEvent(context, 1L, "isOobDeviceSetupRequireDueToLicenseSetup exception".concat(String.valueOf(e)), 67585L, e);
            return false;
        }
    }

    /**
     * This method never returns true; each path either returns false or throws.
     */
    public boolean isInitialLicenseSetupRequired(final Context context) {
        int stub = branchSeed;
        int state = stub + 71;
        branchState = state % 128;
        int executor = traceSeed;
        traceState = (executor + 49) % 128;
        int state2 = executor + 119;
        traceState = state2 % 128;
        if (state2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        stub += 89;
        int counter = branchState = stub % 128;
        int state3 = counter + 47;
        branchSeed = state3 % 128;
        return false;
    }

    /**
     * onOobDeviceSetupProgress is called on each path, and its HyprException passes through to the
     * caller.
     */
    private void startOobDeviceSetupProgress(final AppCompatActivity activity) throws HyprException {
        int stub = branchSeed;
        int state = stub + 15;
        branchState = state % 128;
        int state2 = traceState + 33;
        traceSeed = state2 % 128;
        if (state2 % 2 == 0) {
            onOobDeviceSetupProgress(activity);
            ((Object) null).hashCode();
            throw null;
        }
        stub += 9;
        branchState = stub % 128;
        int next;
        if (stub % 2 != 0) {
            onOobDeviceSetupProgress(activity);
            next = traceSeed >>> 5 >> 21650;
        } else {
            onOobDeviceSetupProgress(activity);
            next = (traceSeed + 3) % 128;
        }
        traceState = next;
    }

    /**
     * Pops only when more than one entry is on the back stack, so the bottom entry is never
     * removed here.
     */
    public final void popFragmentFromBackstack(final AppCompatActivity activity) {
        int state = branchState + 69;
        branchSeed = state % 128;
        try {
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                int state2 = branchState + 125;
                branchSeed = state2 % 128;
                if (state2 % 2 == 0) {
                    traceSeed = traceState << 123 >>> 13576;
                    activity.getSupportFragmentManager().popBackStack();
                } else {
                    traceSeed = (traceState + 23) % 128;
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
            return;
        } catch (final IllegalStateException e) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "popFragmentFromBackstack exception", e);
                int state3 = branchState + 15;
                branchSeed = state3 % 128;
            }
        }
        int state4 = traceSeed + 101;
        traceState = state4 % 128;
        if (state4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Adds the fragment only if no fragment with the same tag name is already present. A duplicate
     * is ignored and logged only in debug.
     */
    public final void addFragmentUniqueByResId(final AppCompatActivity activity, final int containerId, final HyprBaseFragment fragment, int anim_slide_in, int anim_slide_out) {
        traceState = (traceSeed + 107) % 128;
        try {
            if (!hasFragmentWithTag(activity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // Must come before add(). Custom animations apply only to operations added to the
                // transaction after this call.
                fragmentTransaction.setCustomAnimations(anim_slide_in, anim_slide_out);
                fragmentTransaction.add(containerId, fragment, fragment.getTagName()).addToBackStack(fragment.getTag()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // commitAllowingStateLoss does not throw after state is saved, but the transaction
                // can be lost if the activity is then restored.
                fragmentTransaction.commitAllowingStateLoss();
                return;
            }
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                traceSeed = (traceState + 13) % 128;
                int state = branchState + 59;
                branchSeed = state % 128;
            }
        } catch (final IllegalStateException e) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "exception", e);
            }
            return;
        }
        int state2 = branchState + 39;
        branchSeed = state2 % 128;
    }




    /**
     * Adds the fragment only when isFragmentExists reports its tag name absent. An
     * IllegalStateException is swallowed and only logged when debug output is on, so the caller
     * gets no signal of failure.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                               int containerId, HyprBaseFragment fragment) {

        try {
            if (!hasFragmentWithTag(appCompatActivity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(containerId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                    Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {

            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                               int containerId, HyprBaseFragment fragment,
                                               int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {

        try {
            // Read before the add, so the fragment hidden below is the previous top entry and
            // never the one being added.
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            if (!hasFragmentWithTag(appCompatActivity, fragment.getTagName())) {

                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                        .add(containerId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag());
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                    Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }


    /**
     * Clears the back stack and leaves the given fragment as the only new entry. Each step has its
     * own try, so a failure in one step does not skip the later ones.
     */
    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                                        int containerId, final HyprBaseFragment fragment,
                                                        int startEnterAnimation, int startExitAnimation) {
        try {
            FragmentTransaction fadeTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            fadeTransaction.setCustomAnimations(startEnterAnimation, startExitAnimation);
            // Added outside the back stack, so the pops that follow do not remove this fragment.
            fadeTransaction.add(containerId, fragment, fragment.getTagName())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fadeTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            // Counted once before popping, so the loop runs one time per entry that existed at
            // this point.
            int backEntry = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < backEntry; i++) {
                popFragmentFromBackstack(appCompatActivity);
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            // This transaction has no operations and only records a back stack entry named by
            // fragment.getTag(). That name is what getCurrentFragment resolves later.
            FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(fragment.getTag());
            // Unlike the other commits, commit() throws IllegalStateException after the state is
            // saved. The exception is caught just below.
            transaction.commit();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }

    }

    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerIdInt, final HyprBaseFragment fragment) {

        try {
            FragmentTransaction fadeTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            fadeTransaction.add(containerIdInt, fragment, fragment.getTagName())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fadeTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            int backEntry = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < backEntry; i++) {
                popFragmentFromBackstack(appCompatActivity);
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(fragment.getTag());
            transaction.commit();
        } catch (IllegalStateException e) {

            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Pops the top entry only when more than one entry exists, so the first entry is never removed
     * here. The pop happens before the existence check, so it still takes place when the new
     * fragment already exists and is not added.
     */
    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                                   int containerIdInt, final HyprBaseFragment fragment,
                                                   int startEnterAnimation, int startExitAnimation) {
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                HyprBaseFragment hyprBaseFragment = getCurrentFragment(appCompatActivity);
                if (hyprBaseFragment != null) {
                    if (App.isShowDebug(appCompatActivity, 0x00000802L)) {
                        // Evaluated for debug output only
                        getLogTag();
                        hyprBaseFragment.getTagName();
                        hyprBaseFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                }
            }
            if (!hasFragmentWithTag(appCompatActivity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(startEnterAnimation, startExitAnimation);
                fragmentTransaction.add(containerIdInt, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                    Log.e(getLogTag(), "replaceFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerId, HyprBaseFragment fragment) {
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                HyprBaseFragment hyprBaseFragment = getCurrentFragment(appCompatActivity);
                if (hyprBaseFragment != null) {
                    if (App.isShowDebug(appCompatActivity, 0x00000802L)) {
                        // Evaluated for debug output only
                        getLogTag();
                        hyprBaseFragment.getTagName();
                        hyprBaseFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                }
            }
            if (!hasFragmentWithTag(appCompatActivity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(containerId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                    Log.e(getLogTag(), "replaceFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Returns false only when the tag is not found. Otherwise it returns true whether or not
     * anything was popped. At most one entry is popped per call, because the loop returns right
     * after the first pop. When the top fragment already has the tag, or no fragment is found for
     * the top entry, every pass finds the same top and nothing changes.
     */
    public final boolean clearToFragmentTag(AppCompatActivity appCompatActivity, final String fragmentTag) {
        boolean isFragmentExists = hasFragmentWithTag(appCompatActivity, fragmentTag);
        if (isFragmentExists) {
            int backEntry = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < backEntry; i++) {
                HyprBaseFragment hyprBaseFragment = getCurrentFragment(appCompatActivity);
                if (hyprBaseFragment != null) {
                    if (App.isShowDebug(appCompatActivity, 0x00000802L)) {
                        // Evaluated for debug output only
                        getLogTag();
                        hyprBaseFragment.getTagName();
                        hyprBaseFragment.getTag();
                    }
                    // The match is on getTagName, while entries are resolved through the back
                    // stack entry name.
                    if (!hyprBaseFragment.getTagName().equals(fragmentTag)) {
                        popFragmentFromBackstack(appCompatActivity);
                        return true;
                    }
                }
            }
            return true;
        } else {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "clearToFragmentTag tag:" + fragmentTag + " does not exist");
            }
            return false;
        }
    }

    /**
     * Returns null when the back stack is empty or no fragment carries the top entry's name as its
     * tag. A found fragment that is not a HyprBaseFragment makes the cast throw
     * ClassCastException.
     */
    public final HyprBaseFragment getCurrentFragment(AppCompatActivity appCompatActivity) {
        if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            int currentPos = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 1;
            String fragmentTag = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(currentPos).getName();
            return (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        return null;
    }

    public final HyprBaseFragment getPreviousFragment(AppCompatActivity appCompatActivity) {
        if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Second entry from the top, for example index 1 when there are 3 entries. With fewer
            // than 2 entries the method returns null.
            int currentPos = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 2;
            String fragmentTag = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(currentPos).getName();
            return (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        return null;
    }



  /**
   * Looks up a fragment by tag in the activity's support fragment manager; a missing fragment
   * leads to the false return at the end.
   */
  private static boolean hasFragmentWithTag(AppCompatActivity activity, String tag) {
    int i = 2 % 2;
    int i1 = branchSeed + 67;
    branchState = i1 % 128;
    FragmentManager supportFragmentManager;
    if (i1 % 2 != 0) {
      int i2 = traceState + 117;
      traceSeed = i2 << 5055;
      supportFragmentManager = activity.getSupportFragmentManager();
      if (i2 >> 4 == 0) {
        supportFragmentManager.findFragmentByTag(tag);
        throw null;
      }
    } else {
      int i2 = traceState + 33;
      traceSeed = i2 % 128;
      supportFragmentManager = activity.getSupportFragmentManager();
      if (i2 % 2 == 0) {
        supportFragmentManager.findFragmentByTag(tag);
        throw null;
      }
    }
    int i2 = branchSeed + 57;
    branchState = i2 % 128;
    int i3 = i2 % 2;
    boolean found = false;
    Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
    l1: {
      if (i3 != 0) {
        int i4 = 66 / 0;
        if (fragment == null) {
          break l1;
        }
      } else if (fragment == null) {
        break l1;
      }
      int i4 = branchState;
      int i5 = i4 + 9;
      branchSeed = i5 % 128;
      if (i5 % 2 == 0) {
        int i6 = traceState / 80;
        traceSeed = i6 - 10965;
        if (i6 >>> 4 != 0) {
          i4 += 65;
          branchSeed = i4 % 128;
          return i4 % 2 != 0 ? true : found;
        }
      } else {
        int i6 = traceState + 21;
        traceSeed = i6 % 128;
        if (i6 % 2 != 0) {
          i4 += 65;
          branchSeed = i4 % 128;
          return i4 % 2 != 0 ? true : found;
        }
      }
      ((Object) null).hashCode();
      throw null;
    }
    int i4 = traceSeed + 115;
    traceState = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return false;
  }

  public final void onBackPressed(AppCompatActivity activity) {
    int i = 2 % 2;
    traceState = (traceSeed + 95) % 128;
    // getLogTag is reached only when App.isShowDebug allows it, and the same check is repeated at
    // each step below.
    if (App.isShowDebug(activity, 2050L)) {
      getLogTag();
    }

    // With more than one entry on the back stack, the current screen is notified and the one
    // beneath is refreshed. Otherwise, the activity is finished rather than left with an empty
    // fragment container.
    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
      int i1 = branchState + 49;
      branchSeed = i1 % 128;
      if (i1 % 2 == 0) {
        getCurrentFragment(activity);
        App.isShowDebug(activity, 2050L);
        throw null;
      }
      HyprBaseFragment currentFragment = getCurrentFragment(activity);
      if (App.isShowDebug(activity, 2050L)) {
        getLogTag();
        traceState = (traceSeed + 119) % 128;
      }
      if (currentFragment != null) {
        int i2 = branchSeed + 117;
        branchState = i2 % 128;
        l1: {
          if (i2 % 2 != 0) {
            int i3 = traceState * 6;
            traceSeed = i3 % 24019;
            if (i3 - 4 == 0) {
              break l1;
            }
          } else {
            int i3 = traceState + 91;
            traceSeed = i3 % 128;
            if (i3 % 2 == 0) {
              break l1;
            }
          }
          currentFragment.onBackPressed();
          // Looked up only after the current fragment has handled back, so that the fragment
          // refreshed next is the one being returned to.
          HyprBaseFragment previousFragment = getPreviousFragment(activity);
          if (App.isShowDebug(activity, 2050L)) {
            int i3 = branchState + 105;
            branchSeed = i3 % 128;
            int i4;
            if (i3 % 2 == 0) {
              getLogTag();
              i4 = traceSeed >>> 12853;
            } else {
              getLogTag();
              i4 = (traceSeed + 121) % 128;
            }
            traceState = i4;
          }
          if (previousFragment != null) {
            previousFragment.onRefresh();
            int i3 = branchSeed + 61;
            branchState = i3 % 128;
            int i4 = i3 % 2;
          }
          traceSeed = (traceState + 43) % 128;
          return;
        }
        currentFragment.onBackPressed();
        getPreviousFragment(activity);
        App.isShowDebug(activity, 2050L);
        ((Object) null).hashCode();
        throw null;
      }
      // When no current fragment is found, the method returns without finishing the activity and
      // without notifying any fragment.
      traceSeed = (traceState + 43) % 128;
      return;
    }
    activity.finish();
  }

  private void onAsmErrorStatusProvidedFinish(HyprBaseActivity activity) {
    int i = 2 % 2;
    int i1 = branchSeed + 89;
    branchState = i1 % 128;
    if (i1 % 2 != 0) {
      Object[] args = new Object[5];
      args[1] = this;
      args[0] = activity;
      // Instance helpers pass the identity hash of this as the last dispatcher argument. The
      // static helpers further down have no instance and pass the truncated current time instead.
      dispatch(args, 1583829243, -1583829234, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, 1583829243, -1583829234, System.identityHashCode(this));
    }
    int i2 = branchState + 3;
    branchSeed = i2 % 128;
    int i3 = i2 % 2;
  }

  private boolean isCached(Context context) {
    int i = 2 % 2;
    int i1 = branchState + 67;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    // Unboxing the dispatcher result: a null result throws NullPointerException here, and a
    // non-Boolean result throws ClassCastException.
    boolean booleanValue = (Boolean) dispatch(new Object[]{this, context}, 1547248804, -1547248788,
        System.identityHashCode(this));
    int i3 = branchState + 11;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
    return booleanValue;
  }

  private static boolean isProfileReady(Context context, HyprAppProfile appProfile) {
    int i = 2 % 2;
    int i1 = branchState + 81;
    branchSeed = i1 % 128;
    Object result;
    if (i1 % 2 == 0) {
      Object[] args = new Object[4];
      args[0] = context;
      args[0] = appProfile;
      // Static, so the last argument is the low 32 bits of System.currentTimeMillis() rather than
      // an identity hash.
      result = dispatch(args, -950145682, 950145700, (int) System.currentTimeMillis());
    } else {
      result = dispatch(new Object[]{context, appProfile}, -950145682, 950145700,
          (int) System.currentTimeMillis());
    }
    // Same unboxing rule: a null or non-Boolean dispatcher result throws instead of reading as
    // false.
    return (Boolean) result;
  }

  private void handleUaData(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData uaData) {
    int i = 2 % 2;
    int i1 = branchSeed + 43;
    branchState = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, ua, uaData}, -1343454288, 1343454291, System.identityHashCode(this));
    int i3 = branchState + 93;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
  }

  private void prepareConfig(AppCompatActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchState + 61;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] args = new Object[4];
      args[1] = this;
      args[0] = activity;
      dispatch(args, 1834623641, -1834623640, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, 1834623641, -1834623640, System.identityHashCode(this));
    }
  }

  private static void getAsmStatusFromTlvStatus(HyprBaseActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchSeed + 99;
    branchState = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
    int i3 = branchSeed + 125;
    branchState = i3 % 128;
    int i4 = i3 % 2;
  }

  private void checkActivity(AppCompatActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchSeed + 1;
    branchState = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity}, 382417587, -382417581, System.identityHashCode(this));
    int i3 = branchState + 37;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
  }

  private void refreshActivity(AppCompatActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchState + 41;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] args = new Object[5];
      args[0] = this;
      args[0] = activity;
      dispatch(args, 1290901389, -1290901377, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, 1290901389, -1290901377, System.identityHashCode(this));
    }
  }

  private HyprUA.HyprUABackgroundCallback createBackgroundCallback(HyprBaseActivity activity,
                                                                   HyprRpDeregQueue deQ,
                                                                   HyprAppProfile rp,
                                                                   HyprUA.HyprUABackgroundCallback ex) {
    int i = 2 % 2;
    int i1 = branchState + 53;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    HyprUA.HyprUABackgroundCallback result = (HyprUA.HyprUABackgroundCallback) dispatch(new Object[]{this,
        activity, deQ, rp, ex}, -980166431, 980166446, System.identityHashCode(this));
    int i3 = branchState + 71;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
    return result;
  }

  /**
   * Package-private entry point; the activity, user agent, queue, attempt data, profile list and
   * callback go to the dispatcher in one array, after this.
   */
  final void dispatchBackground(HyprBaseActivity activity, HyprUA ua, HyprRpDeregQueue deQ,
      HyprRpUrlAttemptData uaData, List<HyprAppProfile> rp,
      HyprUA.HyprUABackgroundCallback deQcallBack) {
    int i = 2 % 2;
    int i1 = branchState + 93;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, ua, deQ, uaData, rp, deQcallBack}, -804275959, 804275963,
        System.identityHashCode(this));
    int i3 = branchState + 1;
    branchSeed = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 89 / 0;
    }
  }

  private void applyUaQueue(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData uaData, HyprRpDeregQueue deQ) {
    int i = 2 % 2;
    int i1 = branchState + 97;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, ua, uaData, deQ}, 745041913, -745041911,
        System.identityHashCode(this));
    int i3 = branchSeed + 95;
    branchState = i3 % 128;
    int i4 = i3 % 2;
  }

  private void syncMachineStatus(Context context, HyprDbIdsDatas dbData, List<HyprMachineStatusData> machineStatusData) {
    int i = 2 % 2;
    int i1 = branchState + 105;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] args = new Object[4];
      args[1] = this;
      args[1] = context;
      args[4] = dbData;
      args[4] = machineStatusData;
      dispatch(args, -835388143, 835388156, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, context, dbData, machineStatusData}, -835388143, 835388156,
          System.identityHashCode(this));
    }
    int i2 = branchState + 67;
    branchSeed = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
  }

  private void bindUa(HyprBaseActivity activity, HyprUA uaAction) {
    int i = 2 % 2;
    int i1 = branchSeed + 75;
    branchState = i1 % 128;
    if (i1 % 2 != 0) {
      Object[] args = new Object[5];
      args[1] = this;
      args[1] = activity;
      args[4] = uaAction;
      dispatch(args, 1955990661, -1955990647, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity, uaAction}, 1955990661, -1955990647, System.identityHashCode(this));
    }
    int i2 = branchState + 35;
    branchSeed = i2 % 128;
    int i3 = i2 % 2;
  }

  private void loadAppInstance(AppCompatActivity activity) throws ClassNotFoundException, InstantiationException,
      IllegalAccessException {
    int i = 2 % 2;
    int i1 = branchState + 59;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity}, -182544984, 182544995, System.identityHashCode(this));
    int i3 = branchState + 39;
    branchSeed = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 2 / 0;
    }
  }

  /**
   * Must run before any of the char fields is read; each call simply reassigns the same four
   * values.
   */
  static void initCharConstants() {
    charCancelAll = '\u2544';
    charNotify = '\ub2f9';
    charDefault = '\uc27e';
    charCancel = '\ud36e';
  }

  private HyprUA.HyprUACallback createUACallback(HyprUserAgentOperation operation, HyprUA uaAction) {
    int i = 2 % 2;
    int i1 = branchSeed + 27;
    branchState = i1 % 128;
    Object result;
    if (i1 % 2 != 0) {
      Object[] args = new Object[4];
      args[0] = this;
      args[0] = operation;
      args[3] = uaAction;
      result = dispatch(args, -424028491, 424028491, System.identityHashCode(this));
    } else {
      result = dispatch(new Object[]{this, operation, uaAction}, -424028491, 424028491,
          System.identityHashCode(this));
    }
    // The cast checks only the interface type; a null result passes through to the caller as null.
    return (HyprUA.HyprUACallback) result;
  }

  private void bindUaWithTag(HyprBaseActivity activity, HyprUA uaAction, String tag) {
    int i = 2 % 2;
    int i1 = branchState + 51;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, uaAction, tag}, -533237811, 533237818, System.identityHashCode(this));
    int i3 = branchSeed + 81;
    branchState = i3 % 128;
    int i4 = i3 % 2;
  }

  private void attachActivity(HyprBaseActivity activity) {
    int i = 2 % 2;
    int i1 = branchSeed + 25;
    branchState = i1 % 128;
    if (i1 % 2 != 0) {
      Object[] args = new Object[5];
      args[1] = this;
      args[1] = activity;
      dispatch(args, -436390032, 436390040, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));
    }
    int i2 = branchSeed + 17;
    branchState = i2 % 128;
    int i3 = i2 % 2;
  }

  private static HyprApiActionData.QRFallbackCause getQrFallbackCause(Intent data) {
    int i = 2 % 2;
    int i1 = branchSeed + 57;
    branchState = i1 % 128;
    Object result;
    if (i1 % 2 != 0) {
      Object[] args = new Object[0];
      args[0] = data;
      result = dispatch(args, -1947743288, 1947743305, (int) System.currentTimeMillis());
    } else {
      result = dispatch(new Object[]{data}, -1947743288, 1947743305, (int) System.currentTimeMillis());
    }
    return (HyprApiActionData.QRFallbackCause) result;
  }

  static HyprUA getDefaultUa() {
    int i = 2 % 2;
    int i1 = branchSeed + 37;
    branchState = i1 % 128;
    int i2 = i1 % 2;
    // Takes no inputs, so an empty argument array is passed.
    HyprUA result = (HyprUA) dispatch(new Object[0], 78410096, -78410086,
        (int) System.currentTimeMillis());
    int i3 = branchSeed + 81;
    branchState = i3 % 128;
    int i4 = i3 % 2;
    return result;
  }

  /**
   * Unchecked cast to a type parameter that callers infer as RuntimeException, so a checked
   * throwable leaves without being declared. Erasure means no cast happens at run time and the
   * original object is thrown unchanged. The RuntimeException return type lets a caller write
   * "throw rethrowUnchecked(e)" to end a branch.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }

  public void onCreate() {
    // A new action starts without the result data of the previous one.
    setActivityResultData(new ActivityResultData());
  }

  /**
   * Entry point on every resume of the action activity: a HyprException from the result handling
   * is reported through onActionFail.
   */
  public void onResume(HyprBaseActivity activity) {
    try {
      handleActivityResult(activity);
    } catch (HyprException e) {
      logEvent(activity, 1L, "onResume exception: " + e, 67585L, e);
      onActionFail(activity, e.getStatusResult());
    }
  }

  public ActivityResultData getActivityResultData() {
    return activityResultData;
  }

  public void setActivityResultData(ActivityResultData activityResultData) {
    this.activityResultData = activityResultData;
  }

  static HyprDataModel getDataModel(Context context) {
    return HyprSetup.getHyprDataModel(context);
  }

  /**
   * Built from the runtime class, so a subclass logs under its own tag.
   */
  final String getLogTag() {
    return App.LOG_PRE + getClass().getSimpleName();
  }

  final void logEvent(Context context, long level, String message, long levelException, Throwable throwable) {
    HyprSupportLog.addEntry(context, level, message, getLogTag(), levelException, throwable);
  }

  // Hands its input back unchanged: the texts these arrays hide stay hidden (see README).
  private static void decodeString(char[] encoded, int length, Object[] out) {
    out[0] = new String(encoded);
  }

  /**
   * The helpers above reach their static workers through this dispatcher; the sum of the two keys
   * picks the worker, the last argument is not used.
   */
  static Object dispatch(Object[] args, int key, int salt, int unused) {
    switch (key + salt) {
      case 0:
        return new HyprActionAdapter$16((HyprActionAdapter) args[0], (HyprUserAgentOperation) args[1], (HyprUA) args[2]);
      case 1:
        return showResetAppProgress(args);
      case 2:
        return collectProfiles(args);
      case 3:
        return dispatchProfileCallbacks(args);
      case 4:
        return launchNextProfile(args);
      case 5:
        try {
          requireCurUserProfile((Context) args[0]);
        } catch (HyprException e) {
          throw rethrowUnchecked(e);
        }
        return null;
      case 6:
        // the user profile that the action names, as case 31 deletes its app profile
        ((HyprActionAdapter) args[0]).showProfileProgress((AppCompatActivity) args[1],
            HyprProgressFragmentData.OperationMode.DeleteUserProfile);
        return null;
      case 7:
        return submitLogs(args);
      case 8:
        return cleanupBeforeFinish(args);
      case 9:
        return keepOpenWithoutNetwork(args);
      case 10:
        return HyprUA.getInstance();
      case 11:
        return launchDeeplinkAcceptFragment(args);
      case 12:
        return showDeleteWebsiteProgress(args);
      case 13:
        return addMachineProfileIds(args);
      case 14:
        return checkMachineStatus(args);
      case 15:
        return createCallback(args);
      case 16:
        return isOobDeviceSetupRequiredForLicense(args);
      case 17:
        return getQrFallbackCause(args);
      default:
        return isValidRpProfile(args);
    }
  }

  /**
   * args[0] is the adapter and args[1] the activity. Without a network the failed action keeps its
   * screen: only the spinner is taken down, so the user can retry or go back.
   */
  private static Object keepOpenWithoutNetwork(Object[] args) {
    ((HyprBaseActivity) args[1]).hideSpinner();
    return null;
  }

  /**
   * args[0] is the context and args[1] the app profile: the same checks as collectProfiles, so
   * only profiles that can reach their relying party are asked for pending certificates.
   */
  private static Object isValidRpProfile(Object[] args) {
    Context context = (Context) args[0];
    HyprAppProfile appProfile = (HyprAppProfile) args[1];
    return appProfile.isValid() && appProfile.hasValidRpTypeWithSetupMachines() && appProfile.getUafFidoData().isValid()
        && appProfile.getUafFidoData().isValidBaseDomainUrl(context) && !TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId());
  }
}
