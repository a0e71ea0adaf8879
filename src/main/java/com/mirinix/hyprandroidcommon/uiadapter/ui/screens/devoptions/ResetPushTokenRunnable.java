/*
 * Deletes the Firebase Cloud Messaging registration token on the executor thread, logging before
 * and after the request. FirebaseMessaging.deleteToken returns a Task, and this code does not wait
 * on it, so the finish message means the request was issued, not that deletion completed. Any
 * exception raised while making the call is logged with the fragment's tag and swallowed, so it
 * does not escape run.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.devoptions;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

final class ResetPushTokenRunnable implements Runnable {
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * The listener is only used to reach listener.fragment.logTag for the three log messages.
     */
    private ResetPushTokenClickListener listener;

    ResetPushTokenRunnable(ResetPushTokenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        int i = flowCounter + 35;
        flowState = i % 128;
        try {
            Log.e(this.listener.fragment.logTag, "resumeViews mButtonResetPushToken onClick start FirebaseMessaging.getInstance().deleteToken()");
            FirebaseMessaging.getInstance().deleteToken();
            Log.e(this.listener.fragment.logTag, "resumeViews mButtonResetPushToken onClick finish FirebaseMessaging.getInstance().deleteToken()");
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Exception e) {
            Log.e(this.listener.fragment.logTag, "resumeViews mButtonResetPushToken onClick exception", e);
            return;
        }
        int j = flowCounter + 81;
        flowState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }
}
