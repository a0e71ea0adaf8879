/*
 * Drives a push-notification login on this device as a state machine whose state lives in the
 * current session's login-to-remote-device state. Each onResume pass runs on the app executor,
 * reads that state, advances it, and does one step: checking version rules and the device-signal
 * setting, asking for approximate and then precise location, refreshing signals, and finally
 * running a FIDO authenticate operation marked as an out-of-band push. Steps that end by calling
 * the one-argument onResume, and the signal callbacks, hand control back after setting the next
 * state. The FIDO callbacks record access data and report the outcome to the action adapter, and
 * every failure sent to the adapter goes through handleFailure, which first clears push and
 * remote-device state.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuthenticationFailedOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

/**
 * Presenter logic to authenticate the user for remote (push notification) authentication
 */
public class HyprPushNotificationProgressPresenter extends HyprMachineProgressPresenter {

    /**
     * Tag for support-log entries; it uses the runtime class name, so a subclass logs under its
     * own name.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    public HyprPushNotificationProgressPresenter(HyprProgressView view) {
        super(view);
    }

    /**
     * Does one state step per call and then returns, so the session state, not the thread, carries
     * progress between passes. State is always advanced before the step's action starts, so a
     * resume that arrives while that action is pending moves forward instead of repeating it.
     */
    @Override
    public void onResume(HyprBaseActivity hyprActivity, HyprUserAgentOperation hyprUAOps) {
        App.getExecutorService().execute(() -> {
            try {
                // Profile and session are looked up fresh on every pass rather than kept in
                // fields, so each pass sees the state written by the previous one.
                final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(hyprActivity).getAppProfiles().getCurAppProfile();
                final HyprSessionData sessionData = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

                if (App.isShowDebug(hyprActivity, 2050L)) {
                    sessionData.getLoginToRemoteDeviceState();
                }

                // Example with device signals enabled and no location permission: Start becomes
                // RequestApproximateLocation, then RequestingApproximateLocation while the request
                // is shown. If only approximate is granted, it becomes RequestPreciseLocation,
                // then RefreshLocation, then StartFido, and finally FidoStarted when the
                // authenticate operation begins.
                switch (sessionData.getLoginToRemoteDeviceState()) {
                    case Start:
                        handleLocationPermission(hyprActivity, hyprAppProfile, sessionData);
                        return;
                    case RequestApproximateLocation:
                        // Set before the request so the next pass checks the outcome instead of
                        // asking for approximate location again.
                        sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestingApproximateLocation);
                        getLocationUtils().requestApproximateLocation(hyprActivity);
                        return;
                    case RequestingApproximateLocation:
                        continueAfterApproximateLocationRequest(hyprActivity, sessionData);
                        return;
                    case RequestPreciseLocation:
                        // Moves to RefreshLocation whether or not precise location is then
                        // granted, so a refusal here does not block authentication.
                        sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RefreshLocation);
                        getLocationUtils().requestPreciseLocation(hyprActivity);
                        return;
                    case RefreshLocation:
                        // Set before the refresh, so another resume starts FIDO instead of
                        // refreshing a second time.
                        sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
                        refreshSignalsLocationThenAuth(hyprActivity, hyprAppProfile);
                        return;
                    case StartFido:
                    case FidoRetry:
                        // FidoRetry is handled exactly like StartFido. FidoStarted then falls into
                        // the default branch on later passes, so a resume during the operation
                        // does not start a second one.
                        sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.FidoStarted);
                        performOobPushAuth(hyprActivity, sessionData, hyprUAOps);
                        return;
                    // Any state not listed, including FidoStarted, takes no action in this pass.
                    default:
                        App.isShowDebug(hyprActivity, 2050L);
                }
            } catch (HyprException hyprException) {
                // Reached when the version check in handleLocationPermission, performOobPushAuth
                // or a data-model lookup throws. The exception's own status result is reported
                // through handleFailure.
                HyprSupportLog.addEntry(hyprActivity, 1L,
                        "onResume hyprException: " + hyprException.toString(), logTag,
                        67585L, hyprException);
                handleFailure(hyprActivity, hyprException.getStatusResult());
            }
        });
    }

    /**
     * Chooses the first real step for the Start state and then calls the one-argument onResume. It
     * uses location only when device signals are to be sent; otherwise it goes straight to FIDO.
     */
    private void handleLocationPermission(HyprBaseActivity hyprActivity, HyprAppProfile hyprAppProfile, HyprSessionData sessionData)
            throws HyprException {
        // Throws when the app fails the version rules, before any state change, so the session
        // stays in Start and the exception reaches the catch in onResume.
        HyprException.throwIfFailsVersionControlRules(hyprActivity, HyprEvent.HyprEventType.AuthDeniedLowVersion);

        // The trailing false is passed when looking up the feature flag for this profile's
        // database id.
        final boolean isDeviceSignalEnabled = getDbAdapter().isFeatureEnabled(hyprActivity, hyprAppProfile.getDbId(),
                HyprFeatureData.HyprFeatureName.SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION, false);
        if (isDeviceSignalEnabled) { //if they want device signals, we need to at least have approximate loc data
            LocationUtils.LocationPermissionLevel permLevel = getLocationUtils().getPermissionLevel(hyprActivity);
            // NONE asks for approximate location first, APPROXIMATE asks only for the upgrade to
            // precise, and PRECISE skips straight to refreshing the location.
            switch (permLevel) {
                case APPROXIMATE:
                    sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestPreciseLocation);
                    break;
                case PRECISE:
                    sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RefreshLocation);
                    break;
                case NONE:
                    sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestApproximateLocation);
                    break;
            }
        } else {
            sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
        }

        // Passes control on through the one-argument onResume after the state has been set.
        onResume(hyprActivity);
    }

    // after the approximate location request, ask for precise location if only approximate was granted
    private void continueAfterApproximateLocationRequest(HyprBaseActivity hyprActivity, HyprSessionData sessionData) {
        if (getLocationUtils().getPermissionLevel(hyprActivity) == LocationUtils.LocationPermissionLevel.APPROXIMATE) {
            sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestPreciseLocation);
        } else {
            sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RefreshLocation);
        }
        onResume(hyprActivity);
    }

    /**
     * Background callback for a signal operation. Both outcomes set StartFido and resume, so a
     * failed signal collection never blocks the FIDO step.
     */
    public HyprUA.HyprUABackgroundCallback getSignalsOpCallback(final HyprBaseActivity hyprActivity,
                                                                final HyprSessionData sessionData) {
        return new HyprUA.HyprUABackgroundCallback() {
            @Override
            public void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
                HyprPushNotificationProgressPresenter.this.onResume(hyprActivity);
            }

            @Override
            public void onFail(Context context, HyprStatusResult hyprStatusResult) {
                //signal collection failed; continue with auth anyway
                sessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
                HyprPushNotificationProgressPresenter.this.onResume(hyprActivity);
            }
        };
    }

    /**
     * Starts the FIDO authenticate operation for the pending push. Its result arrives only through
     * the callback built by createOobCallback.
     */
    private void performOobPushAuth(HyprBaseActivity hyprActivity,
                                    HyprSessionData sessionData,
                                    HyprUserAgentOperation hyprUAOps)
            throws HyprException {
        if (App.isShowDebug(hyprActivity, 2050L)) {
            sessionData.getUnlockRemoteDeviceState();
            sessionData.isOobPushAuthorizationStarted();
        }

        //transaction data has the fido transaction
        final String fidoTransactionText = sessionData.getTransactionData().getFidoTransaction();

        // The out-of-band push flag travels to the operation in the persona extra data; the other
        // optional arguments are passed as null.
        final HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();
        hyprPersonaExtraData.setOobPushAuthentication(true);

        hyprUAOps.performOperation(hyprActivity,
                Request.Authenticate, /*hyprRequest*/
                null, /*overrideOperation*/
                createOobCallback(hyprUAOps),
                null, /*overrideData*/
                fidoTransactionText, /*fidoTransactionText*/
                hyprPersonaExtraData, /*hyprPersonaExtraData*/
                null /*numericInfo*/);
    }

    /**
     * Builds the callback for the FIDO authenticate operation, capturing the operation object so a
     * cancel can be sent back through it.
     */
    private HyprUserAgentOperation.HyprOperationCallback createOobCallback(final HyprUserAgentOperation hyprUserAgentOperation) {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity hyprActivity) {
                App.isShowDebug(hyprActivity, 2050L);
                // With no current remote device id, the result is treated as a failure with status
                // 1301 and a contact-support action. No access data is recorded and success is
                // never reported.
                if (TextUtils.isEmpty(getCurRemoteDeviceDbId(hyprActivity))) {
                    final String errorMsg = hyprActivity.getString(R.string.hypr_error_remote_device_does_not_exist);
                    HyprSupportLog.addEntry(hyprActivity, 1L, errorMsg, logTag,
                            67585L, null);
                    final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1301, /*hyprStatusCode*/
                            errorMsg,
                            114110,
                            hyprActivity.getString(R.string.hypr_error_display_push_not_db_error),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

                    handleFailure(hyprActivity, hyprStatusResult);
                    return;
                }

                try {
                    App.isShowDebug(hyprActivity, 2050L);
                    HyprEvent hyprEvent = HyprSetup.getHyprDataModel(hyprActivity).getHyprEvents().getCurHyprEvent();
                    // Access data is recorded only when a current event exists;
                    // website-transaction events are logged as transactions and every other type
                    // as authentication.
                    if (null != hyprEvent) {
                        if (hyprEvent.getHyprEventType() == HyprEvent.HyprEventType.OOBWebsiteTransaction) {
                            addAccessData(hyprActivity, HyprAccess.HyprAccessDataType.WebTransaction);
                        } else {
                            addAccessData(hyprActivity, HyprAccess.HyprAccessDataType.WebAuthentication);
                        }
                    }

                    // After success, the current remote device is soft-reset so the finished
                    // session is not reused.
                    HyprSetup.getHyprDataModel(hyprActivity).getAppProfiles().getCurAppProfile()
                            .getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprActivity);
                } catch (HyprException hyprException) {
                    // A failure while recording or resetting is only logged; success is still
                    // reported on the next step.
                    HyprSupportLog.addEntry(hyprActivity, 1L,
                            "getPushNotificationCallback softResetCurRemoteDevice hyprException: " + hyprException, logTag,
                            67585L, hyprException);
                }
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprActivity);
            }

            // Records the failed access, then either reports an authentication failure or sends a
            // cancel. Both paths end in handleFailure with the original FIDO status result, not
            // the follow-up operation's result.
            @Override
            public void onFail(HyprBaseActivity hyprActivity,
                               HyprStatusResult hyprStatusResult) {
                App.isShowDebug(hyprActivity, 2050L);
                try {
                    HyprEvent hyprEvent = HyprSetup.getHyprDataModel(hyprActivity).getHyprEvents().getCurHyprEvent();
                    if (null != hyprEvent) {
                        if (hyprEvent.getHyprEventType() == HyprEvent.HyprEventType.OOBWebsiteTransaction) {
                            addAccessData(hyprActivity, HyprAccess.HyprAccessDataType.WebTransaction, hyprStatusResult);
                        } else {
                            addAccessData(hyprActivity, HyprAccess.HyprAccessDataType.WebAuthentication, hyprStatusResult);
                        }
                    }

                    //we're back from fido. now check for cancel
                    if (!hyprStatusResult.isCancel()) {
                        //not a cancel. just forward status result to body error text
                        final AuthenticationFailedOp hyprUserAgentOperation = new AuthenticationFailedOp(hyprStatusResult);
                        // The failure is reported to the user agent through
                        // AuthenticationFailedOp, against the current app profile.
                        HyprUA.getInstance().performOperation(hyprActivity,
                                createPostFidoFailedCallback(hyprStatusResult),
                                hyprUserAgentOperation,
                                HyprSetup.getHyprDataModel(hyprActivity).getAppProfiles().getCurAppProfile());
                    } else { //this was a real cancel
                        // Uses the operation object captured by createOobCallback, not the
                        // AuthenticationFailedOp built in the other branch.
                        hyprUserAgentOperation.performAuthenticationCancel(hyprActivity,
                                createPostFidoCancelCallback(hyprStatusResult));
                    }
                } catch (HyprException hyprException) {
                    // If recording access data throws, neither the failure report nor the cancel
                    // runs, and the original result goes straight to handleFailure.
                    HyprSupportLog.addEntry(hyprActivity, 1L,
                            "getPushNotificationCallback onFail hyprException: " + hyprException.toString(), logTag,
                            67585L, hyprException);
                    handleFailure(hyprActivity, hyprStatusResult);
                }

            }
        };
    }

    /**
     * Callback for the cancel sent after FIDO returns a cancel. Whatever the cancel itself
     * returns, the original FIDO result is what gets reported.
     */
    final HyprUserAgentOperation.HyprOperationCallback createPostFidoCancelCallback(final HyprStatusResult hyprStatusResult) {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity hyprActivity) {
                App.isShowDebug(hyprActivity, 2050L);
                //should have a failure at this point. we're ignoring any cancel error though
                //treat this as the original failure
                handleFailure(hyprActivity, hyprStatusResult);
            }

            @Override
            public void onFail(HyprBaseActivity hyprActivity,
                               HyprStatusResult localHyprStatusResult) {
                // The cancel's own result is only logged; the user still sees the original
                // failure.
                HyprSupportLog.addEntry(hyprActivity, 1L,
                        "getPostFidoCancelCallback onFail hyprStatusResult: " + localHyprStatusResult.toString(), logTag,
                        67585L, null);
                handleFailure(hyprActivity, hyprStatusResult);
            }
        };
    }

    /**
     * Callback for the AuthenticationFailedOp run. Both outcomes report the original FIDO result,
     * and a failure of the report itself is only logged.
     */
    final HyprUA.HyprUACallback createPostFidoFailedCallback(final HyprStatusResult hyprStatusResult) {
        return new HyprUA.HyprUACallback() {
            @Override
            public void onSuccess(HyprBaseActivity hyprActivity,
                                  HyprStatusResult localHyprStatusResult) {
                App.isShowDebug(hyprActivity, 2050L);
                //treat this as the original failure
                handleFailure(hyprActivity, hyprStatusResult);
            }

            @Override
            public void onFail(HyprBaseActivity hyprActivity,
                               HyprStatusResult localHyprStatusResult) {
                HyprSupportLog.addEntry(hyprActivity, 1L,
                        "getPostFidoFailedCallback onFail hyprStatusResult: " + localHyprStatusResult.toString(), logTag,
                        67585L, null);
                handleFailure(hyprActivity, hyprStatusResult);
            }
        };
    }

    /**
     * Central failure path. It clears the pushed payload and the current remote device, then
     * reports to the action adapter. It may run on the executor thread or inside any of the
     * callbacks above.
     */
    final void handleFailure(final HyprBaseActivity hyprActivity, final HyprStatusResult hyprStatusResult) {
        App.isShowDebug(hyprActivity, 2050L);
        // Each reset sits in its own try so that one failing does not skip the other or the final
        // report.
        try {
            HyprSetup.getHyprDataModel(hyprActivity)
                    .getAppProfiles()
                    .getCurAppProfile()
                    .getPushAppData()
                    .resetPayload();
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprActivity, 1L,
                    "onError resetPayload hyprException: " + hyprException.toString(), logTag,
                    67585L, hyprException);
        }

        try {
            HyprSetup.getHyprDataModel(hyprActivity).getAppProfiles().getCurAppProfile()
                    .getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprActivity);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprActivity, 1L,
                    "onError softResetCurRemoteDevice hyprException: " + hyprException.toString(), logTag,
                    67585L, hyprException);
        }
        HyprStatusResult statusResult = hyprStatusResult;

        //if we get this error, then it's because the push notification expired but the thing that we try to notify the user of
        //is that we failed to perform fido
        if (statusResult.getDisplayCode() == 1201013) {
            statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000, /*hyprStatusCode*/
                    "Server Error Code 1201013 - assuming push notification timeout - real root cause was fido authentication not found, which happens when the push times out.",
                    114111,
                    hyprActivity.getString(R.string.hypr_error_display_push_expired_error),
                    statusResult);
        }

        // Only this call reports failure to the action adapter, and it is made once per
        // handleFailure call.
        HyprSetup.getHyprActionAdapter().onActionFail(hyprActivity, statusResult);
    }

    /**
     * Returns the parent's location callback for this activity and profile without adding
     * push-specific handling.
     */
    @Override
    public LocationUtils.LocationCallback getLocationCallback(HyprBaseActivity hyprActivity, HyprAppProfile hyprAppProfile) {
        return super.getLocationCallback(hyprActivity, hyprAppProfile);
    }
}
