/*
 * Handles the reset push token button by handing a new ResetPushTokenRunnable to the app's shared
 * executor, so the Firebase call does not run inside onClick.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.devoptions;

import android.view.View;

import com.mirinix.hyprandroidcommon.App;

final class ResetPushTokenClickListener implements View.OnClickListener {
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * The fragment reference is kept so the runnable can log under that fragment's logTag.
     */
    final HyprDevOptionsFragment fragment;

    ResetPushTokenClickListener(HyprDevOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ResetPushTokenRunnable runnable = new ResetPushTokenRunnable(this);
        App.getExecutorService().execute(runnable);
        flowState = (flowCounter + 19) % 128;
    }
}
