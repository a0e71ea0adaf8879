package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.MachineStatusBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.TokenEndpointExchangeOp;

import java.io.Serializable;

/**
 * Serializable so it can travel inside intents and saved state.
 */
public class HyprActionAdapter implements Serializable {

    private ActivityResultData activityResultData;

    // Counters that drive the opaque branch checks spread through this class
    private static int counterA = 0;
    private static int counterB = 0;
    private static int counterC = 0;
    private static int counterD = 0;


    /**
     * Shows the delete-workstation spinner in the login fragment container. An existing delete
     * progress fragment there is resumed instead of being added a second time.
     */
    private void showDeleteMachineProgress(HyprBaseActivity baseActivity) throws HyprException {
        int i = 2 % 2;
        int entry = counterD + 123;
        counterA = entry % 128;
        int entryParity = entry % 2;
        Fragment fragment = baseActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(baseActivity, 2050L)) {
            getDebugTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .getCurSessionData().getDeleteRemoteDeviceState();
        }
        final HyprProgressFragmentData.OperationMode opMode;
        // The deletion level is read once and fixed into the fragment data, so later changes do
        // not reach a fragment that already exists.
        opMode = ( getDataModel(baseActivity).getBestLevelOfDeletion(baseActivity));
        if (!(fragment instanceof HyprDeleteMachineProgressFragment)) {
            int branch = counterA + 93;
            counterD = branch % 128;
            int branchParity = branch % 2;
            counterB = (counterC + 109) % 128;
            if (App.isShowDebug(baseActivity, 2050L)) {
                int debugStep = counterB + 83;
                counterC = debugStep % 128;
                if (debugStep % 2 != 0) {
                    getDebugTag();
                    ((Object) null).hashCode();
                    throw null;
                }
                getDebugTag();
                int exit = counterA + 5;
                counterD = exit % 128;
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
                getDebugTag();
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
        int entry = counterD + 67;
        counterA = entry % 128;
        int entryParity = entry % 2;
        counterC = (counterB + 3) % 128;
        if (!App.isShowDebug(baseActivity, 2050L)) {
            int branch = counterD + 75;
            counterA = branch % 128;
            if (branch % 2 != 0) {
                int filler = 4 % 4;
            }
        } else {
            int branch = counterC + 21;
            counterB = branch % 128;
            if (branch % 2 == 0) {
                getDebugTag();
                getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                throw null;
            }
            int debugStep = counterD + 65;
            counterA = debugStep % 128;
            int debugParity = debugStep % 2;
            getDebugTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            int exit = counterA + 5;
            counterD = exit % 128;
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
        int entry = counterA + 31;
        counterD = entry % 128;
        int entryParity = entry % 2;
        int branch = counterB + 97;
        counterC = branch % 128;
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
        int exit = counterD + 59;
        counterA = exit % 128;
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
        int entry = counterA + 117;
        counterD = entry % 128;
        int entryParity = entry % 2;
        int branch = counterB + 77;
        counterC = branch % 128;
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
        int exitCheck = counterB + 103;
        counterC = exitCheck % 128;
        if (exitCheck % 2 != 0) {
            throw null;
        }
        int exit = counterA + 43;
        counterD = exit % 128;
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
        int branch = counterB + 17;
        counterC = branch % 128;
        if (branch % 2 != 0) {
            int step = counterA + 83;
            int stepMod = step % 128;
            counterD = stepMod;
            if (step % 2 != 0) {
                int filler = 0 / 0;
            }
            stepMod += 43;
            counterA = stepMod % 128;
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
                            hyprActionAdapter.getDebugTag();
                        }
                        HyprDbIdsDatas hyprDbIdsDatas = hyprActionAdapter.extractDbIds(baseActivity, hyprStatusResult, appProfileDbId);
                        if (App.isShowDebug(context, 2050L)) {
                            callbackCounterShadow = (callbackCounter + 25) % 128;
                            hyprActionAdapter.getDebugTag();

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
                                hyprActionAdapter.getDebugTag();
                                int filler = 56 / 0;
                            } else {
                                hyprActionAdapter.getDebugTag();
                            }
                            callbackCounterShadow = (callbackCounter + 115) % 128;
                        }
                        // Every background failure is passed unchanged to onActionFail.
                        hyprActionAdapter.onActionFail(baseActivity, hyprStatusResult);
                    }
                };
        counterB = (counterC + 81) % 128;
        int exit = counterD + 55;
        counterA = exit % 128;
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
            int branch = counterD + 79;
            counterA = branch % 128;
            int branchParity = branch % 2;
            counterB = (counterC + 59) % 128;
            if (hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer != null &&
                    !hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer.hyprMachineStateDatas.isEmpty())
            {
                int inner = counterD + 91;
                counterA = inner % 128;
                int innerParity = inner % 2;
                counterC = (counterB + 13) % 128;
                // The app profile id is set only when the server reported removed machines, so it
                // is meaningful only together with a non-empty list.
                hyprDbIdsDatas.setAppProfileDbId(appProfileDbId);
                // The removed-machine state entries are passed on to dispatch together with the
                // target HyprDbIdsDatas.
                dispatch(new Object[]{this, context, hyprDbIdsDatas,
                        hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer.hyprMachineStateDatas}, -835388143, 835388156, System.identityHashCode(this));
            }
        }
        int exit = counterD + 29;
        counterA = exit % 128;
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
        int entry = counterA + 37;
        counterD = entry % 128;
        String userProfileDbId;
        boolean useFirstEntry;
        if (entry % 2 == 0) {
            int shifted = counterB >>> 100;
            counterC = shifted % 20146;
            useFirstEntry = shifted << 2 == 0;
        } else {
            int step = counterB + 107;
            counterC = step % 128;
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
                int step = counterD + 21;
                int stepMod = step % 128;
                counterA = stepMod;
                if (step % 2 != 0) {
                    int filler = 56 / 0;
                }
                stepMod += 71;
                counterD = stepMod % 128;
                int stepParity = stepMod % 2;
                logIds = true;
            }
        }
        if (logIds) {
            counterC = (counterB + 43) % 128;
            getDebugTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getDbId();
            getDebugTag();
            hyprDbIdsDatas.getAppProfileDbId();
            getDebugTag();
            getDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
            getDebugTag();
            counterB = (counterC + 101) % 128;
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
}
