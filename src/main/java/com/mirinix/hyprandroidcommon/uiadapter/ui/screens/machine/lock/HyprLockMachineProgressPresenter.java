/*
 * Drives a remote workstation lock from the progress screen and reports the outcome to the action
 * adapter. onResume works on a background executor: it moves the current session's lock state from
 * StartLock or None to LockStarted and calls startLock. startLock picks one of three routes from
 * the token-device feature flag and the profile's stored token: lock with the token, refresh the
 * token first, or lock without one. The callbacks built here chain these steps: a rejected token
 * leads to a refresh, a refresh leads to a lock, and a finished lock marks the session Complete.
 * Failures funnel into showFailure, which soft-resets the current remote device and calls
 * onActionFail.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprLockMachineProgressPresenter extends HyprMachineProgressPresenter {

    static int flowA = 1;
    static int flowB = 0;

    /**
     * Prefixed tag written with every support log entry from this presenter and its callbacks,
     * built from the runtime class name.
     */
    final String logTag = "HYPR_CM_" + HyprLockMachineProgressPresenter.this.getClass().getSimpleName();

    public HyprLockMachineProgressPresenter(HyprProgressView hyprProgressView) {
        super(hyprProgressView);
    }

    @Override
    public void onResume(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        // The data-model lookups and the lock start run on the app executor, so this method
        // returns before any lock work begins.
        App.getExecutorService().execute(new Runnable() {

            private static int flowC = 0;
            private static int flowD = 1;

            @Override
            public final void run() {
                flowC = (flowD + 103) % 128;
                boolean isStateDebug;
                HyprSessionData hyprSessionData = null;
                try {
                    if (flowC % 2 == 0) {
                        // The session lookup sits inside the try, so a HyprException from any step
                        // of this profile chain is handled by the catch below.
                        hyprSessionData = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                        isStateDebug = App.isShowDebug(hyprBaseActivity, 2050L);
                    } else {
                        hyprSessionData = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                        isStateDebug = App.isShowDebug(hyprBaseActivity, 2050L);
                        int i2 = 76 / 0;
                    }

                    if (isStateDebug) {
                        HyprSessionData.LockRemoteDeviceState state = hyprSessionData.getLockRemoteDeviceState();
                    }

                    // This check keeps a lock from starting twice: each resume enters here, but
                    // only StartLock or None starts a lock. LockStarted is set before startLock is
                    // called, so a resume while the lock is in flight falls to the default branch
                    // and does nothing. Example: once a lock has finished, the state is Complete,
                    // so a later resume starts nothing.
                    switch (hyprSessionData.getLockRemoteDeviceState()) {
                        case StartLock:
                        case None:
                            hyprSessionData.setLockRemoteDeviceState(HyprSessionData.LockRemoteDeviceState.LockStarted);

                            // Start the lock only if it has not been started yet
                            startLock(hyprBaseActivity, hyprUserAgentOperation);
                            return;

                        default:
                            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                                flowC = (flowD + 45) % 128;
                                String string = logTag;
                            }
                            break;
                    }

                    flowC = (flowD + 5) % 128;
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onResume hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprException.getStatusResult());
                }
            }
        });
        flowB = (flowA + 115) % 128;
    }

    /**
     * Common failure exit for the lock routes and for cancel. It first soft-resets the current
     * remote device in the data model, then passes the given status to onActionFail. A
     * HyprException during the reset is only logged, so the failure is still reported to the
     * action adapter.
     */
    final void showFailure(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        flowA = (flowB + 77) % 128;
        if (flowA % 2 == 0) {
            boolean isStateDebug = App.isShowDebug(hyprBaseActivity, 2050L);
            int i1 = 24 / 0;
            if (isStateDebug) {
                getCurRemoteDeviceDbId(hyprBaseActivity);
            }
        } else if (App.isShowDebug(hyprBaseActivity, 2050L)) {
            getCurRemoteDeviceDbId(hyprBaseActivity);
        }

        try {
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onResume hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
        }

        HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprStatusResult);
        int i = flowB + 111;
        flowA = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * A cancel is reported as a failure with status type HYPR_UI_ADAPTER and resolve action
     * TRY_AGAIN, using the default cancel message in both message fields; because it goes through
     * showFailure, it also soft-resets the remote device.
     */
    @Override
    public void onCancel(HyprBaseActivity activity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA) {
        // Report the cancel through the action adapter as a failure
        showFailure(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, activity.getString(R.string.hypr_error_display_default_operation_cancel), 11100, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
        flowB = (flowA + 3) % 128;
    }

    /**
     * Chooses the lock route from the current app profile. With the
     * ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on and both the token id and the token present,
     * it locks with the token. If either of them is empty, it refreshes the token first. With the
     * feature off, it locks without token exchange. Example: feature on, token id "a" and an empty
     * token, so the refresh route runs.
     */
    final void startLock(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        flowB = (flowA + 53) % 128;
        try {
            HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
            if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(hyprBaseActivity, hyprAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
                if (!TextUtils.isEmpty(hyprAppProfile.getTokenId())) {
                    int i = flowB + 31;
                    flowA = i % 128;
                    boolean tokenIsEmpty;
                    if (i % 2 != 0) {
                        tokenIsEmpty = TextUtils.isEmpty(hyprAppProfile.getToken());
                    } else {
                        tokenIsEmpty = TextUtils.isEmpty(hyprAppProfile.getToken());
                        int i2 = 70 / 0;
                    }
                    if (tokenIsEmpty) {
                        refreshTokenEndpointExchange(hyprBaseActivity, HyprUA.getInstance(), createRefreshTokenCallback(hyprUserAgentOperation, hyprAppProfile), hyprAppProfile);

                    } else {
                        // The last argument is true on this token route and false on the
                        // featureless route; the token callback is used here so that a rejected
                        // token can still be refreshed.
                        hyprUserAgentOperation.performWorkstationLock(hyprBaseActivity, createTokenExchangeCallback(hyprUserAgentOperation, hyprAppProfile), hyprAppProfile, true);
                    }
                } else {
                    // An empty token id takes the same refresh route as an empty token, so a lock
                    // with a token is tried only when both values are present.
                    refreshTokenEndpointExchange(hyprBaseActivity, HyprUA.getInstance(), createRefreshTokenCallback(hyprUserAgentOperation, hyprAppProfile), hyprAppProfile);
                }

            } else {
                hyprUserAgentOperation.performWorkstationLock(hyprBaseActivity, createNoTokenExchangeCallback(), hyprAppProfile, false);
            }
        } catch (HyprException hyprException) {
            // Setup failures are logged and then routed through showFailure, so they also
            // soft-reset the remote device.
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "startLock hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
            showFailure(hyprBaseActivity, hyprException.getStatusResult());
        }
    }

    /**
     * Builds the callback for a lock that gets no further token retry. On success it marks the
     * session lock state Complete and reports onActionSuccess; on failure it goes straight to
     * showFailure. The refresh callback reuses it, so a rejection after a refresh does not trigger
     * another refresh.
     */
    final HyprUserAgentOperation.HyprOperationCallback createNoTokenExchangeCallback() {
        HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback = new HyprUserAgentOperation.HyprOperationCallback() {
            private static int flowG = 0;
            private static int flowH = 1;

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                flowH = (flowG + 13) % 128;
                try {
                    if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                        String string = logTag;
                    }
                    // Setting Complete is what stops onResume from starting the lock again on a
                    // later resume.
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setLockRemoteDeviceState(HyprSessionData.LockRemoteDeviceState.Complete);
                    flowH = (flowG + 35) % 128;
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getLockCallbackNoTokenExchangeFallback onSuccess hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                }
                // Success is reported even when marking the state Complete threw, because that
                // exception is only logged; the session state can then stay LockStarted.
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                flowG = (flowH + 71) % 128;
                showFailure(hyprBaseActivity, hyprStatusResult);
                int i = flowG + 79;
                flowH = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
            }


        };
        int i = flowB + 5;
        flowA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprOperationCallback;
    }

    /**
     * Callback for a lock sent with the stored token. It captures the operation and the profile so
     * that, if the token is rejected, it can start the refresh route with the same inputs.
     */
    private HyprUserAgentOperation.HyprOperationCallback createTokenExchangeCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile) {
        HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback = new HyprUserAgentOperation.HyprOperationCallback() {
            private static int flowE = 1;
            private static int flowF = 0;

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                flowE = (flowF + 27) % 128;
                try {
                    if (flowE % 2 == 0) {
                        boolean isStateDebug = App.isShowDebug(hyprBaseActivity, 2050L);
                        throw null;
                    } else {
                        boolean isStateDebug = App.isShowDebug(hyprBaseActivity, 2050L);
                        if (isStateDebug) {
                            String str = logTag;
                        }
                        HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setLockRemoteDeviceState(HyprSessionData.LockRemoteDeviceState.Complete);
                    }

                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getLockCallbackWithTokenExchangeFallback onSuccess hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                }

                // As in the no-token callback, success is reported even if the state update failed
                // and was only logged.
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                int i = flowE + 101;
                flowF = i % 128;
                if (i % 2 != 0) {
                    int i2 = 67 / 0;
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                int i = flowE + 85;
                flowF = i % 128;
                // Only the HTTP error codes tested here count as a rejected token: 403 on every
                // call, plus one further code. Any other failure is final and goes to showFailure
                // without a retry.
                if ((i % 2 != 0 ? statusResult.getHttpExceptionErrorCode() != 25157 : statusResult.getHttpExceptionErrorCode() != 401) && statusResult.getHttpExceptionErrorCode() != 403) {
                    showFailure(activity, statusResult);
                    return;
                }

                // The token was rejected, so refresh it before locking again
                refreshTokenEndpointExchange(activity, HyprUA.getInstance(), createRefreshTokenCallback(hyprUserAgentOperation, hyprAppProfile), hyprAppProfile);
                flowF = (flowE + 83) % 128;
            }


        };
        flowB = (flowA + 33) % 128;
        return hyprOperationCallback;
    }

    /**
     * Callback for the token refresh. On success it sends the lock with the no-token-exchange
     * callback, so a failure after a refresh ends in showFailure instead of looping back to
     * another refresh. On failure it writes a log entry and calls showFailure with the refresh
     * status.
     */
    final HyprUA.HyprUACallback createRefreshTokenCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile) {
        HyprUA.HyprUACallback hyprUACallback = new HyprUA.HyprUACallback() {

            private static int flowI = 0;
            private static int flowJ = 1;

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                int i = flowI + 83;
                flowJ = i % 128;
                try {
                    if (i % 2 == 0) {
                        hyprUserAgentOperation.performWorkstationLock(hyprBaseActivity, createNoTokenExchangeCallback(), hyprAppProfile, false);
                    } else {
                        hyprUserAgentOperation.performWorkstationLock(hyprBaseActivity, createNoTokenExchangeCallback(), hyprAppProfile, true);
                    }
                    flowJ = (flowI + 73) % 128;
                } catch (HyprException hyprException) {
                    // A HyprException raised while starting the lock is logged and turned into a
                    // failure carrying that exception's own status result.
                    HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getRefreshTokenCallback onSuccess hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    showFailure(hyprBaseActivity, hyprException.getStatusResult());
                }
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                int i = flowI + 89;
                flowJ = i % 128;
                String str;
                long level;
                if (i % 2 == 0) {
                    str = logTag;
                    level = 0L;
                } else {
                    str = logTag;
                    level = 1L;
                }
                // This entry carries only the message and no exception; the refresh's status
                // result is passed on unchanged to showFailure.
                HyprSupportLog.addEntry(hyprBaseActivity, level, "getRefreshTokenCallback onFail", str, 67585L, null);
                showFailure(hyprBaseActivity, hyprStatusResult);
            }
        };
        int i = flowB + 27;
        flowA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprUACallback;
    }

}
