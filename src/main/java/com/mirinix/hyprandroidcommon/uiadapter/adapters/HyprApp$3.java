package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

// Finishes initialization once the registered action has completed, whatever its outcome.
final class HyprApp$3 implements HyprActionCallbacks.HyprActionCallback
{
    private HyprApp app;

    HyprApp$3(HyprApp app) {
        this.app = app;
    }

    public final void onSuccess(HyprStatusResult statusResult) {
        // notifyInitComplete checks the push token again. If an update is still needed, the
        // activity is started again.
        app.notifyInitComplete();
    }

    public final void onFailure(HyprStatusResult errorResult) {
        // The token stays marked as needing an update, so it is not checked again here: that
        // would start the failed update again, endlessly. Initialization completes without it.
        HyprInit.InitTrustDataCallback initCallback = HyprApp.getInitCallback(app);
        if (initCallback != null) {
            HyprActions.getInstance().onInitializationComplete();
            initCallback.onInstallComplete();
        }
    }
}
