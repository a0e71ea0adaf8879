package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.uiadapter.pushnotifications.HyprPushNotification;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.util.Map;

/**
 * Processes HYPR push notifications and pending authentications.
 */

public class HyprPushNotificationAdapter {

    /**
     * Created lazily by getInstance(). The fields below are shared by every caller that uses that
     * instance.
     */
    private static HyprPushNotificationAdapter instance;

    private Class launchActivity = null;
    private BroadcastReceiver pushReceiver = null;

    private boolean shouldSavePendingAuthentication = false;
    private String notificationTitle = "";
    private String notificationBody = "";
    private int timeoutSeconds = 60;

    /**
     * Creates the push notification from the packed adapter, context and payload map.
     * The int arguments are not used.
     */
    @SuppressWarnings("unchecked")
    public static Object dispatchCreateNotification(Object[] args, int key, int keyInverse, int identity) {
        return createNotification((HyprPushNotificationAdapter) args[0], (Context) args[1],
                (Map<String, String>) args[2]);
    }

    /**
     * Get the instance of HyprPushNotificationAdapter
     * @return HyprPushNotificationAdapter
     */

    public static HyprPushNotificationAdapter getInstance() {
        // The instance is created on first access and reused afterwards. There is no locking
        // around the null check.
        if (null == instance) instance = new HyprPushNotificationAdapter();
        return instance;
    }

    HyprPushNotificationAdapter() {
    }

    /**
     * Set the Firebase Token channel used for sending push notifications from FCM
     * @param context Android context.
     * @param token Token that identifies a specific installation of your app.
     */

    public void setPushChannelId(Context context, String token) {
        // A new HyprPnaData is built on every call, so no push state is cached in this adapter.
        getPnaData(context).setPushChannelId(context, token);
    }

    /**
     * Get the Firebase Token channel used for sending push notifications from FCM
     * @param context Android context
     * @return Token that identifies a specific installation of your app.
     */

    public String getPushChannelId(Context context) {
        return getPnaData(context).getPushChannelId();
    }

    /**
     * Set the push ID
     * @param context Android context
     * @param pushId Push ID
     */

    public void setPushId(Context context, String pushId) {
        getPnaData(context).setPushId(context, pushId);
    }

    /**
     * @return Push ID
     */

    public String getPushId(Context context) {
        return getPnaData(context).getPushId();
    }

    /**
     * Set an {@link Activity} that is launched when a push notification is pressed.
     * Without it no push notification is created.
     *
     * @param activityClass An activity that should be launched when a push notification is pressed.
     * @return this adapter
     */
    public HyprPushNotificationAdapter setOnNotificationPressedLaunchActivity(Class activityClass) {
        launchActivity = activityClass;
        return this;
    }

    /**
     * Set whether a push payload is saved as a pending authentication.
     * @param isSave If the payload should be stored when {@link #processRemoteMessage(Context, Map)} is called
     *               and no broadcast receiver took it.
     *               Default value is false.
     * @return this adapter
     */
    public HyprPushNotificationAdapter shouldSavePendingAuthenticationRequest(boolean isSave) {
        shouldSavePendingAuthentication = isSave;
        return this;
    }

    /**
     * Set the title for a push notification.
     * If this is not set, the push notification title attribute will be read from the push payload.
     * @param title Push Notification Title
     * @return this adapter
     */

    public HyprPushNotificationAdapter setNotificationTitle(String title) {
        notificationTitle = title;
        return this;
    }

    /**
     * Set the body for a push notification.
     * If this is not set, the push notification body attribute will be read from the push payload.
     * @param body Push Notification Body
     * @return this adapter
     */

    public HyprPushNotificationAdapter setNotificationBody(String body) {
        notificationBody = body;
        return this;
    }

    /**
     * Set the time limit for an authentication request.
     * Values of zero or less are ignored.
     * The default value is 60 seconds.
     * @param timoutSeconds Number of seconds until an authentication request times out.
     * @return this adapter
     */

    public HyprPushNotificationAdapter setTimeout(int timoutSeconds) {
        // Zero or negative values leave the previous timeout in place rather than resetting it to
        // the default.
        if (timoutSeconds <= 0) return this;
        this.timeoutSeconds = timoutSeconds;
        return this;
    }

    /** Processes the data of a received push message, initializing HYPR first if needed.
     *
     * @param map The data attribute of the push message
     * @return false if the data is not a valid HYPR push payload.
     */
    public boolean processRemoteMessage(Context context, Map<String, String> map) {
        boolean isValidPayload = HyprPushPayloadAdapter.isPayloadValidFromMap(context, map);
        if (!isValidPayload) {
            HyprSupportLog.addEntry(context,
                    1L,
                    "processRemoteMessage ended early. Not a valid HYPR Push Payload.",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
            return false;
        }

        // When HYPR is not initialized, the message is handled later in the init callback. This
        // method then returns true before that processing has happened.
        if (!HyprApp.isInitialized()) {
            initializeAndProcess(context, map);
        } else {
            processMessage(context, map);
        }

        return true;
    }

    /** Broadcasts the push payload; if no receiver took it, a notification is created.
     * @param map The data attribute of the push message
     */
    final void processMessage(Context context, Map<String, String> map) {

        HyprPnaData pnaData = getPnaData(context);

            // The payload is validated again here because this method is also reached from the
            // init callback, after processRemoteMessage's own check.
            if (!pnaData.isValidHyprPushPayloadAvailable(context, map)) {
                HyprSupportLog.addEntry(context,
                        1L,
                        "processMessage ended early. Not a valid HYPR Push Payload.",
                        "HYPR_CM_PushNotificationAdapter",
                        66561L,
                        null);
                return;
            }

            // A false result means no local receiver matched the broadcast, usually because no
            // activity has registered one.
            boolean wasBroadcastReceived = broadcastPushPayload(context, map);
            if (!wasBroadcastReceived) {
                // The payload is saved as pending only when no receiver took the broadcast and
                // saving is enabled. It is saved before the notification is created.
                if (shouldSavePendingAuthentication)
                    pnaData.setPendingAuthenticationDataWithTimestamp(context, map);
                dispatchNotification(context, map);
            }
    }

    /**
     * Get the timeout value. See {@link #setTimeout(int)}
     * @return Timeout in milliseconds.
     */

    public long getTimeoutInMs() {
        // The multiplication is done in seconds times 1000, so the default of 60 gives 60000.
        return timeoutSeconds * 1000;
    }

    /** Stores a new push channel ID and updates the server if it changed.
     * @param newPushChannelId The new token
     */
    public void onNewPushChannelId(Context context, String newPushChannelId) {
        App.isShowDebug(context, 1026L);
        HyprPnaData pnaData = getPnaData(context);
        // The previous ID is read before the new one is stored, so it can be compared with the new
        // token below.
        String previousId = pnaData.getPushChannelId();
        pnaData.setPushChannelId(context, newPushChannelId);

        // When the stored ID was empty, the token is saved without a server update or flag. The
        // same token arriving again also skips the update.
        if (!previousId.isEmpty() && !previousId.equals(newPushChannelId)) {
            // The flag is set before the network check, so it stays set even when the update below
            // returns early for lack of network.
            pnaData.setIsUpdateFirebaseTokenNeeded(context, true);
            updatePushChannelOnServer(context, newPushChannelId);
        }
    }

    private static void updatePushChannelOnServer(Context context, String pushChannelId) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            HyprSupportLog.addEntry(context,
                    1L,
                    "updatePushChannelId ended early. No network found.",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
            return;
        }

        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.UpdatePushToken);
        actionData.setExtraInfo(pushChannelId);
        Intent resultsIntent = new Intent(context, HyprResultsActivity.class);
        resultsIntent.putExtra("INTENT_KEY_ACTION_DATA", actionData);
        // The context here may not be an Activity, and Android requires NEW_TASK to start an
        // activity from a non-Activity context.
        resultsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(resultsIntent);
    }

    /**
     * Register the broadcast receiver.
     *
     * @param activity The activity used to start the push notification intent when a broadcast is received.
     */
    public void registerBroadcastReceiver(final Activity activity, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        App.isShowDebug(activity, 1026L);
        // Only one receiver exists at a time. A later call keeps the first activity and callback
        // until unregisterBroadcastReceiver clears it.
        if (null == pushReceiver) {
            pushReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    // The received intent carries the payload extras written by
                    // broadcastPushPayload. It is handed to the DB adapter before the
                    // authentication is started.
                    HyprSetup.getHyprDbAdapter().onNewIntent(context, intent);
                    getActions().startPushNotificationIntent(activity, callback);
                }
            };
            // This action string must match the one sent in broadcastPushPayload.
            LocalBroadcastManager.getInstance(activity).registerReceiver(pushReceiver, new IntentFilter("INTENT_KEY_PUSH_BROADCAST"));
        }
    }

    /**
     * Unregister the receiver that gets broadcast locally from the processMessage method
     *
     * @param activity same activity that registered the receiver.
     */
    public void unregisterBroadcastReceiver(final Activity activity) {
        App.isShowDebug(activity, 1026L);
        if (pushReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(pushReceiver);
            // Clearing the field lets a later registerBroadcastReceiver create and register a new
            // receiver.
            pushReceiver = null;
        }
    }

    static boolean broadcastPushPayload(Context context, Map<String, String> map) {
        Intent broadcastIntent = new Intent("INTENT_KEY_PUSH_BROADCAST");
        // These extra keys are the ones isPushNotificationIntent checks for.
        broadcastIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, map));
        broadcastIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD", HyprPushPayloadAdapter.getPushPayloadFromMap(context, map));
        // LocalBroadcastManager returns true only if at least one registered receiver matched this
        // intent.
        boolean wasBroadcastSuccessful = LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        App.isShowDebug(context, 1026L);
        return wasBroadcastSuccessful;
    }

    private void dispatchNotification(Context context, Map<String, String> map) {
        createNotification(this, context, map);
    }

    private static HyprPnaData getPnaData(Context context) {
        return new HyprPnaData(context);
    }

    private static HyprDbAdapter getDbAdapter() {
        return HyprApp.getDbAdapter();
    }

    private static HyprActions getActions() {
        return HyprActions.getInstance();
    }

    /**
     * This always returns null. The Object return type matches dispatchCreateNotification.
     */
    private static Object createNotification(HyprPushNotificationAdapter adapter, Context context, Map<String, String> map) {
        if (adapter.launchActivity == null) {
            HyprSupportLog.addEntry(context,
                    1L,
                    "The push notification could not be created because the launch activity was not set.\nSet the activity using HyprPushNotificationAdapter.getInstance().setOnNotificationPressedLaunchActivity(Class)",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
            return null;
        }

        // Titles and bodies set on the adapter take precedence over those in the payload
        String payloadTitle = HyprPushPayloadAdapter.getPushNotificationTitleFromMap(context, map);
        // An empty adapter title counts as unset, so the payload title is used.
        String title = !adapter.notificationTitle.isEmpty() ? adapter.notificationTitle : payloadTitle;
        String payloadBody = HyprPushPayloadAdapter.getPushNotificationBodyFromMap(context, map);
        String body = !adapter.notificationBody.isEmpty() ? adapter.notificationBody : payloadBody;
        HyprPushNotification.createPushNotification(context, adapter.launchActivity,
                HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, map),
                HyprPushPayloadAdapter.getPushPayloadFromMap(context, map), title, body);
        return null;
    }

    private void initializeAndProcess(Context context, Map<String, String> map) {
        // If installation fails, the payload is only logged and is not processed or saved as
        // pending.
        HyprApp.initializeApp(context, new HyprInit.InitTrustDataCallback() {
            @Override
            public final void onInstallComplete() {
                App.isShowDebug(context, 1026L);
                processMessage(context, map);
            }

            @Override
            public final void onInstallError(String errorMessage, Throwable throwable) {
                HyprSupportLog.addEntry(context,
                        1L,
                        "processRemoteMessage failed because HYPR is not initialized.",
                        "HYPR_CM_PushNotificationAdapter",
                        66561L,
                        throwable);
            }
        });
    }

    // <editor-fold desc=" Manual Launch Methods ">

    /**
     * Determine if the OnNew intent is a push notification.
     *
     * @param intent Intent received by the Activity calling this method.
     * @return true if the intent is for a push notification.
     */
    public boolean isPushNotificationIntent(Intent intent) {
        // Both extras must be present. A null intent returns false.
        return null != intent
                && intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD_ID")
                && intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD");
    }

    /**
     * To be used for manually starting a push authentication.
     *
     * @param activity Make sure to pass in the original activity for this call.
     * @param intent   Intent received by the Activity calling this method.
     * @return true if a push payload was available and the authentication was started.
     */
    public boolean startPushNotificationIntent(Activity activity, Intent intent, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        App.isShowDebug(activity, 1026L);

        // A push intent is stored first, so the availability check below sees its payload. A
        // payload stored earlier can also start authentication when the intent is not a push
        // intent.
        if (isPushNotificationIntent(intent)) {
            getDbAdapter().onNewIntent(activity, intent);
        }

        boolean isPushAvailable = getDbAdapter().isPushPayloadAvailable(activity);
        if (!isPushAvailable) return false;

        getActions().startPushNotificationIntent(activity, callback);
        return true;
    }

    /**
     * Use this method to check the HYPR server for a pending authentication.
     *
     * @param activity Make sure to pass in the original activity for this call.
     * @param appId    ID of the app.
     * @param callback Called when success or failure has occurred.
     */
    public void checkServerForPendingAuthentication(Activity activity, String appId, final HyprActionCallbacks.HyprActionCallback callback) {
        App.isShowDebug(activity, 1026L);
        getActions().checkServerForPendingAuthentication(activity, appId, callback);
    }

    /**
     * Use this method to determine if there is a pending authentication when the 'should save pending authentication' option is turned on.
     *
     * @return boolean
     */
    public final boolean isPendingAuthenticationAvailable(Context context) {
        return getPnaData(context).isPendingAuthenticationAvailableAndActive(context);
    }

    /**
     * Use this to start a pending authentication.
     *
     * @param activity Make sure to pass in the original activity for this call.
     * @param callback Called when authentication is complete.
     */
    public void startPendingAuthentication(Activity activity, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        // When no pending authentication is available, nothing is started and the callback is
        // never called.
        boolean isPushAvailable = isPendingAuthenticationAvailable(activity);
        App.isShowDebug(activity, 1026L);

        if (isPushAvailable) {
            getActions().startPendingAuthentication(activity, callback);
        }
    }

    //</editor-fold>
}
