package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The app's push messaging service: every message received is handed to
 * HyprPushNotificationAdapter, every new token becomes the push channel id.
 */
public class BeePushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        HyprPushNotificationAdapter.getInstance().processRemoteMessage(this, remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        HyprPushNotificationAdapter.getInstance().onNewPushChannelId(this, token);
    }

    /**
     * Shows the notification for a pending authentication whose message came in while no screen
     * took it.
     */
    public void createNotification(Context context, Map<String, String> pendingAuthenticationData, String payload) {
        HyprPushNotificationAdapter.dispatchCreateNotification(
                new Object[]{HyprPushNotificationAdapter.getInstance(), context, pendingAuthenticationData}, 0, 0, 0);
    }
}
