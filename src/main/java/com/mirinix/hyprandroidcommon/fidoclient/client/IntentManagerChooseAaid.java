/*
 * Reports UAF_OPERATION_RESULT as its intent type name, but its process, result-handling and
 * activity-result methods do nothing beyond stepping the static counters. A request routed here
 * starts no activity and takes no action on the result it is given.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;

final class IntentManagerChooseAaid extends IntentManagerBase {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    // counters stepped along the control flow; they do not affect any result
    private static int flowCounter = 1;
    private static int flowStep = 0;

    IntentManagerChooseAaid() {
    }

    /**
     * Returns the enum constant's name string, so callers compare against the same text that
     * UafIntentType.UAF_OPERATION_RESULT.name() produces elsewhere.
     */
    @Override
    final String getIntentTypeName() {
        flowStep = ((int) ((flowCounter ^ 89) + ((flowCounter & 89) << 1))) % 128;
        return UafIntentType.UAF_OPERATION_RESULT.name();
    }

    @Override
    public final void processIntent(HyprFidoClientInterface hyprClientIf) {
        flowStep = ((int) ((flowCounter ^ 35) + ((flowCounter & 35) << 1))) % 128;
    }

    /**
     * The result data is never read, so a missing or failed status passes through here without any
     * effect.
     */
    @Override
    public final void handleResult(HyprFidoClientInterface hyprClientIf, ActivityResultData activityResultData) {
        flowCounter = ((int) ((flowStep ^ 45) + ((flowStep & 45) << 1))) % 128;
    }

    /**
     * requestCode, resultCode and data are all ignored, so unlike the discover manager no
     * processing flag is set on the client's result data.
     */
    @Override
    final void dispatchActivityResult(HyprFidoClientInterface hyprClientIf, int requestCode, int resultCode, Intent data) {
        flowCounter = ((int) ((flowStep ^ 103) + ((flowStep & 103) << 1))) % 128;
    }
}
