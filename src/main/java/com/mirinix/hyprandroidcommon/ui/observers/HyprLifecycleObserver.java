/*
 * Reacts to the lifecycle start and stop events of whatever lifecycle owner it is attached to, by
 * doing background work through the user agent and stored settings flags. On start, unless a
 * one-shot credential-provider flag was set, it queues an action that runs several steps. The
 * action cancels a registration left interrupted by backgrounding. It can check each eligible
 * website account for a pending authentication. It can refresh feature flags and then check web
 * status registrations for each returned RP URL. Finally it notifies the signals manager. On stop
 * it cancels interrupted registrations, clears pending push authentication state and marks the app
 * as not in the foreground. Two nested helpers wrap local broadcast registration for "feature
 * flags finished" and "push payload retrieved" events, each holding at most one receiver.
 */
package com.mirinix.hyprandroidcommon.ui.observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprInternalAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprRpAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRemoteDeviceAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AsyncRegCancelBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.PendingAuthenticationCheckOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.RegistrationCancelBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.WebStatusRegBackgroundOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HyprLifecycleObserver extends BaseData implements LifecycleObserver {

    /**
     * Settings keys for the background registration state. PREF_BG_SR and PREF_BG_ASYNC_SR select
     * which cancel operation cancelRegAfterBackground sends. PREF_BG_REG_PIN names an encrypted
     * value that is read and reset through getEncDataUpgradeSp and setEncDataUpgradeSp.
     */
    public static final String PREF_BG_ASYNC_SR = "PREF_BG_ASYNC_SR";
    public static final String PREF_BG_SR = "PREF_BG_SR";
    public static final String PREF_BG_REG_PIN = "PREF_BG_REG_PIN";
    /**
     * When true, the next start event is skipped once; every start event that gets a context
     * writes it back to false before deciding.
     */
    public static final String PREF_CRED_PROV_INITIATED = "PREF_CRED_PROV_INITIATED";

    /**
     * The context comes from HyprInternalAdapter, not from the lifecycle owner, so a null result
     * aborts with an error log and leaves the foreground state unchanged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Context context = HyprInternalAdapter.getAppContext();
        if (context == null) {
            Log.e(getLogTag(), "app context was null");
            return;
        }
        // Read-then-clear makes the skip one-shot. For example, with the flag true, skipForeground
        // is true, the flag is written false and the method returns; the following start then runs
        // normally.
        boolean skipForeground = HyprPrefs.getSettingsParam(context, PREF_CRED_PROV_INITIATED, false);
        HyprPrefs.setSettingsParam(context, PREF_CRED_PROV_INITIATED, false);
        if (skipForeground) {
            return;
        }
        // None of this runs inline; the body is handed to HyprActions.executeAction. Inside it the
        // order is: cancel, support log, foreground flag, optional pending-auth check, optional
        // flag refresh, then the signals manager.
        HyprActions.HyprActionExecutionCallback callback = () -> {
            // The same cancel also runs in onMoveToBackground; it only sends an operation when one
            // of the background registration flags is set.
            cancelRegAfterBackground(context);

            HyprSupportLog.addEntry(
                    context,
                    512L,
                    "onMoveToForeground", getLogTag(),
                    2049L, null);

            if (App.isShowDebug(context, 2050L)) {
                getLogTag();
            }

            HyprSetup.setIsForeground(true);

            int overrideId = R.string.hypr_check_for_pending_auth_on_app_resume_override;
            HyprAppProperties properties = new HyprAppProperties(context);
            // The pending-auth check runs only when this string resource override is enabled. It
            // is queued on the shared executor, so the database reads and operations below happen
            // off the thread that runs this action.
            if (properties.isStringResIdOverrideEnabled(context, overrideId)) {
                App.getExecutorService().execute(() -> {
                    try {
                        HyprSupportLog.addEntry(
                                context,
                                512L,
                                "checkAllAccountsForPendingAuthentication",
                                getLogTag(),
                                2049L, null);

                        // Keeps the DB ids of valid, set-up website-only machine profiles that
                        // have the PENDING_AUTHENTICATION_APP_LAUNCH feature enabled for their DB
                        // id.
                        List<String> webAccountDbIds = new ArrayList<>();
                        List<HyprMachineProfileData> webDatas = HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(
                                context, HyprRpAppType.WebsiteOnly);

                        for (HyprMachineProfileData data : webDatas) {
                            String dbId = data.getDbId();
                            if (HyprApp.getDbAdapter().isFeatureEnabledByMachineProfileDbId(
                                    context,
                                    dbId,
                                    HyprFeatureData.HyprFeatureName.PENDING_AUTHENTICATION_APP_LAUNCH, true)) {
                                webAccountDbIds.add(dbId);
                            }
                        }

                        if (App.isShowDebug(context, 2050L)) {
                            getLogTag();
                            Arrays.toString(webAccountDbIds.toArray());
                        }

                        // With no eligible accounts the task logs and stops, so no attempt data or
                        // operations are created.
                        if (webAccountDbIds.isEmpty()) {
                            HyprSupportLog.addEntry(
                                    context,
                                    1L,
                                    "checkPendingAuthenticationForDbIds web account dbId list empty",
                                    getLogTag(),
                                    67585L, null);
                            return;
                        }

                        // A single attempt object is shared by every operation and callback in
                        // this loop. The first onSuccess to run sets the found flag, and later
                        // successes that see it set do not broadcast again. For example, if
                        // accounts two and three both succeed in that order, only account two
                        // triggers the broadcast.
                        HyprRemoteDeviceAttemptData data = new HyprRemoteDeviceAttemptData();
                        data.setPendingAuthAlreadyFound(false);
                        data.setAttemptedDbIds(webAccountDbIds);

                        for (String profileDbId : webAccountDbIds) {
                            if (App.isShowDebug(context, 2050L)) {
                                getLogTag();
                            }

                            // The lookup result is cast to HyprAppProfile; a ClassCastException
                            // here would be caught below and would end the loop.
                            HyprAppProfile profile = (HyprAppProfile)HyprApp.getDbAdapter().getAppProfileByMachineProfileDbId(context, profileDbId);
                            HyprUA.HyprUABackgroundCallback callback1 = new HyprUA.HyprUABackgroundCallback() {
                                @Override
                                public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                                    if (!data.isPendingAuthAlreadyFound()) {
                                        data.setPendingAuthAlreadyFound(true);
                                        // Sends the pending authentication data held by
                                        // HyprPnaData through HyprInternalAdapter; the boolean
                                        // result is not used.
                                        sendPendingAuthenticationBroadcast(context);
                                        if (App.isShowDebug(context, 2050L)) {
                                            getLogTag();
                                        }
                                    }
                                }

                                @Override
                                public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                                    if (App.isShowDebug(context, 2050L)) {
                                        getLogTag();
                                        String dbIdCopy = profileDbId;
                                        data.isCompleteSynchronized(context, dbIdCopy);
                                    }
                                }
                            };

                            // Each account gets its own operation carrying its DB id and the
                            // shared attempt data.
                            PendingAuthenticationCheckOp operation = new PendingAuthenticationCheckOp(profileDbId, data);
                            HyprUA.getInstance().performOperation(context, callback1, operation, profile);
                        }
                    } catch (Exception e) {
                        if (App.isShowDebug(context, 67586L)) {
                            Log.e(getLogTag(), "checkAllAccountsForPendingAuthentication ignoring exception", e);
                        }
                    }
                });
            }
            // The feature flag refresh does not depend on the pending-auth check and is gated by
            // its own resource override.
            int flagsOverrideId = R.string.hypr_refresh_feature_flags_on_app_resume_override;
            if (new HyprAppProperties(context).isStringResIdOverrideEnabled(context, flagsOverrideId)) {
                new HyprRpAdapter().refreshFeatureFlags(new HyprRpAdapter.HyprRpAdapterCallback() {
                    @Override
                    public final void onSuccess(HyprStatusResult hyprStatusResult) {
                        if (App.isShowDebug(context, 2050L)) {
                            getLogTag();
                        }
                        // Success and failure both send the "feature flags finished" local
                        // broadcast, so registered listeners hear that the refresh ended either
                        // way. On success it goes out before the web status checks start.
                        getDataModel(context).getHyprLifecycleBroadcastReceiver().sendBroadcast(context);

                        // The op result is read from the auth extra data under
                        // EXTRA_DATA_KEY_OP_RESULT. If it is missing or of another type, the task
                        // logs and starts no web status checks.
                        if (hyprStatusResult.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_OP_RESULT") &&
                                hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_OP_RESULT") instanceof HyprOpResult) {
                            HyprOpResult opResult = (HyprOpResult) hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_OP_RESULT");
                            // An op result with no RP infos gives no URLs to check, so the task
                            // logs and returns.
                            if (opResult == null || opResult.isRpInfosEmpty()) {
                                HyprSupportLog.addEntry(
                                        context,
                                        1L,
                                        "getRefreshFeatureFlagsCallback onSuccess failed hyprOpInfo empty, no rpUrl",
                                        getLogTag(),
                                        67585L, null);
                                return;
                            }
                            // One web status check per RP info; each call queues its own executor
                            // tasks, one per qualifying profile.
                            for (HyprRpInfo rpInfo : opResult.hyprRpInfos.values()) {
                                checkWebStatusRegForRpUrl(context, rpInfo.rpUrl);
                            }
                        }
                        else {
                            HyprSupportLog.addEntry(
                                    context,
                                    1L,
                                    "getRefreshFeatureFlagsCallback onSuccess failed hyprOpInfo not in hyprStatusResult to get rpUrl",
                                    getLogTag(),
                                    67585L, null);
                        }
                    }

                    @Override
                    public final void onFail(HyprStatusResult hyprStatusResult) {
                        if (App.isShowDebug(context, 2050L)) {
                            getLogTag();
                        }
                        getDataModel(context).getHyprLifecycleBroadcastReceiver().sendBroadcast(context);
                    }
                });
            }
            // The signals manager is told about the foreground at the end of every action that
            // runs, whatever the override settings are.
            HyprApp.getSignalsManager().onForeground(context);
        };
        // The label string identifies this action to HyprActions.
        HyprActions.getInstance().executeAction(context, callback, "HyprLifecycleObserver onMoveToForeground");
    }

    /**
     * On stop, the cleanup runs directly on the calling thread, unlike onMoveToForeground's queued
     * action. The cancel itself still queues its work on the executor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        Context context = HyprInternalAdapter.getAppContext();
        if (context == null) {
            Log.e(getLogTag(), "app context was null");
            return;
        }
        // The cancel is queued before the pending push data is cleared below.
        cancelRegAfterBackground(context);
        try {
            // Clears the stored pending push authentication data and resets the out-of-band push
            // authorization flag of the current session. A HyprException from anywhere in this
            // chain is logged only when release logging allows it, and the logging and foreground
            // reset below still run.
            HyprPnaData hyprPnaData = new HyprPnaData(context);
            hyprPnaData.clearPendingAuthenticationData(context);
            HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
        } catch (HyprException e) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(getLogTag(), "onBackGround cleanStateAuth", e);
            }
        }
        HyprSupportLog.addEntry(
                context,
                512L,
                "onMoveToBackground", getLogTag(),
                2049L, null);
        if (App.isShowDebug(context, 2050L)) {
            getLogTag();
        }
        // The foreground flag is cleared last, after the cleanup.
        HyprSetup.setIsForeground(false);
    }

    @Override
    public String getLogTag() {
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    /**
     * Shared by the refresh callbacks and checkWebStatusRegForRpUrl to reach the data model for
     * the given context.
     */
    static HyprDataModel getDataModel(Context context) {
        return HyprSetup.getHyprDataModel(context);
    }

    /**
     * Returns whatever sendAuthenticationBroadcast reports for the currently stored pending
     * authentication data.
     */
    static boolean sendPendingAuthenticationBroadcast(Context context) {
        HyprPnaData hyprPnaData = new HyprPnaData(context);
        return HyprInternalAdapter.sendAuthenticationBroadcast(hyprPnaData.getPendingAuthenticationData(context));
    }

    /**
     * Sends at most one cancel operation. The PIN-based cancel is used when PREF_BG_SR is true and
     * a non-empty PIN is stored. Otherwise the async cancel is used if PREF_BG_ASYNC_SR is true.
     * Otherwise nothing happens. For example, with PREF_BG_SR true, an empty PIN and
     * PREF_BG_ASYNC_SR false, no operation is sent and the flags stay as they are.
     */
    private void cancelRegAfterBackground(Context context) {
        // getBackgroundPin returns "" when the read fails, so a read error counts as no PIN and
        // falls through to the async branch.
        String pin = getBackgroundPin(context);
        if (HyprPrefs.getSettingsParam(context, PREF_BG_SR, false) && !pin.isEmpty()) {
            App.getExecutorService().execute(() -> {
                try {
                    HyprUA.getInstance().performOperation(context,
                            new HyprUA.HyprUABackgroundCallback() {
                                @Override
                                public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                                    if (App.isShowDebug(context, 2050L)) {
                                        getLogTag();
                                    }
                                    // Both callbacks clear both flags and the PIN. A cancel that
                                    // fails is therefore not sent again on the next start or stop
                                    // unless the flags are set anew.
                                    clearBackgroundSr(context);
                                    clearBackgroundAsyncSr(context);
                                    resetBackgroundPin(context);
                                }

                                @Override
                                public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                                    HyprSupportLog.addEntry(
                                            context,
                                            1L,
                                            "getFlowGotInterruptedBackgroundCallback onFail hyprStatusResult: " + hyprStatusResult,
                                            getLogTag(),
                                            67585L, null);
                                    clearBackgroundSr(context);
                                    clearBackgroundAsyncSr(context);
                                    resetBackgroundPin(context);
                                }
                            },
                            new RegistrationCancelBackgroundOp(pin),
                            HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile());
                } catch (Exception e) {
                    if (App.isShowDebug(context, 67586L)) {
                        Log.e(getLogTag(), "cancelRegAfterBackground ignoring exception", e);
                    }
                }
            });
        }
        else if (HyprPrefs.getSettingsParam(context, PREF_BG_ASYNC_SR, false)) {
            App.getExecutorService().execute(() -> {
                try {
                    HyprUA.getInstance().performOperation(
                            context,
                            new HyprUA.HyprUABackgroundCallback() {
                                @Override
                                public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                                    if (App.isShowDebug(context, 2050L)) {
                                        getLogTag();
                                    }
                                    clearBackgroundSr(context);
                                    clearBackgroundAsyncSr(context);
                                    resetBackgroundPin(context);
                                }

                                @Override
                                public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                                    HyprSupportLog.addEntry(
                                            context,
                                            1L,
                                            "getFlowGotInterruptedBackgroundCallback onFail hyprStatusResult: " + hyprStatusResult,
                                            getLogTag(),
                                            67585L, null);
                                    clearBackgroundSr(context);
                                    clearBackgroundAsyncSr(context);
                                    resetBackgroundPin(context);
                                }
                            },
                            new AsyncRegCancelBackgroundOp(),
                            HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile());
                } catch (Exception e) {
                    if (App.isShowDebug(context, 67586L)) {
                        Log.e(getLogTag(), "cancelRegAfterBackground ignoring exception", e);
                    }
                }
            });
        }
    }

    /**
     * Along with clearBackgroundAsyncSr and resetBackgroundPin, this is called from both callbacks
     * of each cancel operation.
     */
    static void clearBackgroundSr(Context context) {
        HyprPrefs.setSettingsParam(context, PREF_BG_SR, false);
    }

    static void clearBackgroundAsyncSr(Context context) {
        HyprPrefs.setSettingsParam(context, PREF_BG_ASYNC_SR, false);
    }

    /**
     * Any exception from reading the encrypted value is logged when release logging allows it and
     * turned into "", which cancelRegAfterBackground treats as no PIN.
     */
    private String getBackgroundPin(Context context) {
        try {
            return getEncDataUpgradeSp(context, PREF_BG_REG_PIN, "");
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "get Background pin exception", e);
            }
            return "";
        }
    }

    /**
     * Overwrites the stored PIN with an empty string; a failure is only logged, so the old PIN may
     * remain.
     */
    final void resetBackgroundPin(Context context) {
        try {
            setEncDataUpgradeSp(context, PREF_BG_REG_PIN, "");
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "reset Background pin exception", e);
            }
        }
    }

    /**
     * Queues one executor task per profile registered for rpUrl that has single WS web
     * registration enabled; profiles without the feature get nothing.
     */
    final void checkWebStatusRegForRpUrl(Context context, String rpUrl) {
        Collection<HyprAppProfile> collection = getDataModel(context).getAppProfiles().getHyprAppProfilesByRpUrl(context, rpUrl);
        for (final HyprAppProfile profile : collection) {
            if (profile.isFeatureEnabledSingleWsWebReg(context)) {
                App.getExecutorService().execute(() -> {
                    try {
                        HyprSupportLog.addEntry(
                                context,
                                512L,
                                "checkWebStatusRegMachines",
                                getLogTag(),
                                2049L, null);

                        // An empty machine list logs and ends that profile's task without an
                        // operation.
                        List<HyprRemoteDevice> webStatusRegWsMachines = profile.getWebStatusRegMachines(context);

                        if (webStatusRegWsMachines.isEmpty()) {
                            HyprSupportLog.addEntry(
                                    context,
                                    1L,
                                    "checkWebStatusRegMachines ws list empty",
                                    getLogTag(),
                                    67585L, null);
                            return;
                        }

                        // Success only produces optional debug output; failure writes the status
                        // result to the support log, and nothing is retried.
                        HyprUA.HyprUABackgroundCallback callback1 = new HyprUA.HyprUABackgroundCallback() {
                            @Override
                            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                                if (App.isShowDebug(context, 2050L)) {
                                    getLogTag();
                                }
                            }

                            @Override
                            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                                    HyprSupportLog.addEntry(
                                            context,
                                            1L,
                                            "checkWebStatusRegMachines fail HyprStatusResult: " + hyprStatusResult,
                                            getLogTag(),
                                            67585L, null);
                            }
                        };

                        // The operation gets the full list of machines returned for this profile
                        // and runs against that same profile.
                        WebStatusRegBackgroundOp operation = new WebStatusRegBackgroundOp(webStatusRegWsMachines);
                        HyprUA.getInstance().performOperation(context, callback1, operation, profile);

                    } catch (Exception e) {
                        if (App.isShowDebug(context, 67586L)) {
                            Log.e(getLogTag(), "checkWebStatusRegMachines ignoring exception", e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Broadcast receiver notified when the feature flags refresh has finished.
     */
    public static class HyprLifecycleFeatureFlagsFinishedBroadcastReceiver {

        /**
         * Holds at most one receiver. Registering while one exists does nothing, so a callback
         * passed to a later register call is ignored until unregisterBroadcastReceiver clears this
         * field.
         */
        private BroadcastReceiver receiver;

        public HyprLifecycleFeatureFlagsFinishedBroadcastReceiver() {
            receiver = null;
        }

        static String logTag() {
            return "HYPR_CM_HyprLifecycleBroadcastReceiver";
        }

        public void registerBroadcastReceiver(Context context,
                                              final HyprLifecycleFeatureFlagsFinishedCallback onPushPayloadRetrievedCallback) {
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        if (App.isShowDebug(context, 1026L)) {
                            logTag();
                        }
                        // The intent carries no data; onStart only signals that a refresh ended,
                        // whether it succeeded or failed.
                        onPushPayloadRetrievedCallback.onStart();
                    }

                };
                // Registered with LocalBroadcastManager on the same action string that
                // sendBroadcast uses, so only broadcasts from inside the process reach it.
                LocalBroadcastManager.getInstance(context).registerReceiver(
                        receiver,
                        new IntentFilter("INTENT_KEY_FF_FINISHED_BROADCAST"));
            }
        }

        /**
         * When nothing is registered this does nothing. After it runs, register can install a
         * receiver with a new callback.
         */
        public void unregisterBroadcastReceiver(Context context) {
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                receiver = null;
            }
        }

        /**
         * Returns LocalBroadcastManager's result, which is true when at least one registered
         * receiver matched the action.
         */
        public boolean sendBroadcast(Context context) {
            Intent intent = new Intent("INTENT_KEY_FF_FINISHED_BROADCAST");
            boolean sendBroadcast = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            return sendBroadcast;
        }

    }

    /**
     * Invoked by the feature flags receiver each time a "finished" broadcast arrives.
     */
    public interface HyprLifecycleFeatureFlagsFinishedCallback {
        void onStart();
    }

    public static class HyprPushPayloadRetrievedBroadcastReceiver {

        /**
         * Same single-receiver rule as the feature flags helper, but on a different action and
         * carrying a string payload.
         */
        private BroadcastReceiver receiver;

        public HyprPushPayloadRetrievedBroadcastReceiver() {
            receiver = null;
        }

        static String logTag() {
            return "HYPR_CM_HyprPushPayloadRetrievedBroadcastReceiver";
        }

        public void registerBroadcastReceiver(Context context,
                                              final HyprPushPayloadRetrievedCallback onPushPayloadRetrievedCallback) {
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        if (App.isShowDebug(context, 1026L)) {
                            logTag();
                        }
                        // The payload is forwarded only when the extra exists and is non-null. A
                        // broadcast without it still reaches this receiver, but the callback is
                        // not called.
                        String pushPayload = null;
                        if (intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD_RETRIEVED") && intent.getStringExtra("INTENT_KEY_PUSH_PAYLOAD_RETRIEVED") != null) {
                            pushPayload = intent.getStringExtra("INTENT_KEY_PUSH_PAYLOAD_RETRIEVED");
                        }
                        if (pushPayload == null) {
                            if (App.isShowRelease(context, 1025L)) {
                                logTag();
                            }
                        } else {
                            if (App.isShowDebug(context, 1026L)) {
                                logTag();
                            }
                            onPushPayloadRetrievedCallback.onRetrieved(pushPayload);
                        }
                    }

                };
                // Listens on the action that sendBroadcast below uses, so the two methods must
                // keep the same action and extra key strings.
                LocalBroadcastManager.getInstance(context).registerReceiver(
                        receiver,
                        new IntentFilter("INTENT_KEY_PUSH_PAYLOAD_RETRIEVED_BROADCAST"));
            }
        }

        public void unregisterBroadcastReceiver(Context context) {
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                receiver = null;
            }
        }

        /**
         * Puts fcmPayload under the key the receiver reads. A null payload is still broadcast, but
         * the receiver drops it.
         */
        public boolean sendBroadcast(Context context, String fcmPayload) {
            Intent intent = new Intent("INTENT_KEY_PUSH_PAYLOAD_RETRIEVED_BROADCAST");
            intent.putExtra("INTENT_KEY_PUSH_PAYLOAD_RETRIEVED", fcmPayload);
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            boolean sendBroadcast = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (App.isShowDebug(context, 1026L)) {
                logTag();
            }
            return sendBroadcast;
        }

    }

    /**
     * Receives the non-null payload string taken from the broadcast extra.
     */
    public interface HyprPushPayloadRetrievedCallback {
        void onRetrieved(String str);
    }
}
