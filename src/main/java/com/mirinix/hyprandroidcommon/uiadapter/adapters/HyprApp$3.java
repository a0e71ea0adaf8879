package com.mirinix.hyprandroidcommon.uiadapter.adapters;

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
        // Failure is handled the same way as success.
        app.notifyInitComplete();
    }
}
