package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

import java.io.Serializable;

/**
 * Adapter that carries one ActivityResultData and turns it into resume, cleanup or failure calls
 * on the owning activity.
 */
public class HyprActionAdapter implements Serializable {

    // Counters stepped along the control flow; their parity selects between branches.
    private static int branchState;
    private static int traceSeed;
    private static int traceState;
    private static int branchSeed;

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
                            reportError(hyprBaseActivity, 16020);
                            return;
                        }
                    } else {
                        traceSeed = (traceState + 25) % 128;
                        if (action == HyprApiAction.None) {
                            reportError(hyprBaseActivity, 16020);
                            return;
                        }
                    }
                    // An EnrollFidoAuth action reports 15075 instead of running cleanup; every
                    // other action reaching here runs the cleanup state handler.
                    switch (action) {
                        case EnrollFidoAuth:
                            reportError(hyprBaseActivity, 15075);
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
                    resumeAction(hyprBaseActivity);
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
                    resumeAction(hyprBaseActivity);
                    throw null;
                }
                resumeAction(hyprBaseActivity);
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
                reportError(hyprBaseActivity, 16010);
                return;
            default: {
                int cleanupBranch = branchState + 41;
                branchSeed = cleanupBranch % 128;
                if (cleanupBranch % 2 == 0) {
                    switch (cleanupState) {
                        case None:
                            cleanupAfterError(hyprBaseActivity, data.getHyprStatusResult());
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (cleanupState) {
                        case None:
                            cleanupAfterError(hyprBaseActivity, data.getHyprStatusResult());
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
}
