/*
 * Handles the result of the trust data setup that HyprApp.initialize starts. Both outcomes log a
 * dump of the stored profiles first. Success marks the app initialized and hands over to
 * notifyInitComplete. Errors clear the flag and pass the message on to the caller's callback.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

// Receives the outcome of the trust data initialization started by HyprApp.initializeApp.
final class HyprApp$2 implements HyprInit.InitTrustDataCallback
{
    private HyprApp app;
    private Context context;

    HyprApp$2(HyprApp app, Context context) {
        this.app = app;
        this.context = context;
    }

    public final void onInstallComplete() {
        HyprSupportLog.addEntry(this.context, 512L, "HyprApp.initializeApp onInstallComplete " + HyprApp.dumpDb(this.context), "HYPR_CM_HyprApp", 2049L, null);
        App.isShowDebug(this.context, 1025L);
        // Set before notifyInitComplete so isInitialized() is already true when callbacks run, and
        // later initializeApp calls skip initTrustData.
        app.initialized = true;
        app.notifyInitComplete();
    }

    public final void onInstallError(String message, Throwable throwable) {
        HyprSupportLog.addEntry(this.context, 512L, "HyprApp.initializeApp onInstallError " + HyprApp.dumpDb(this.context), "HYPR_CM_HyprApp", 2049L, throwable);
        if(App.isShowDebug(this.context, 1025L))
            Log.e("HYPR_CM_HyprApp", "onInstallError");
        // Leaving the flag false makes the next initializeApp call retry initTrustData.
        app.initialized = false;

        // The stored callback is whatever handler initializeApp received, which may be null.
        if (HyprApp.getInitCallback(app) != null) {
            HyprApp.getInitCallback(app).onInstallError(message, throwable);
        }
    }
}
