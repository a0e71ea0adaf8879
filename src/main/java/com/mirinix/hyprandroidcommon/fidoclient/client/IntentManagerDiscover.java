/*
 * Routes the discover operation to IntentTypeDiscover. processIntent hands the client to a new
 * IntentTypeDiscover, and handleResult later forwards the returned message to another new
 * instance. Because each call builds its own instance, no state carries from one step to the next
 * except what lives in the client interface. dispatchActivityResult sets a processing flag on the
 * client's shared ActivityResultData, and only does so for request code 12120.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;

final class IntentManagerDiscover extends IntentManagerBase {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    // counters stepped along the control flow; they do not affect any result
    private static int flowStep = 0;
    private static int flowCounter = 1;

    IntentManagerDiscover() {
    }

    @Override
    final String getIntentTypeName() {
        flowCounter = ((int) ((flowStep ^ 93) + ((flowStep & 93) << 1))) % 128;
        String name = UafIntentType.DISCOVER_RESULT.name();
        flowCounter = ((int) ((flowStep ^ 19) + ((flowStep & 19) << 1))) % 128;
        return name;
    }

    @Override
    public final void processIntent(HyprFidoClientInterface hyprClientIf) {
        new IntentTypeDiscover().processIntent(hyprClientIf);
        flowStep = ((int) ((flowCounter ^ 47) + ((flowCounter & 47) << 1))) % 128;
    }

    @Override
    public final void handleResult(HyprFidoClientInterface hyprClientIf, ActivityResultData activityResultData) {
        // Starts as the empty string rather than null, so a failed status still reaches
        // processActivityResult with an empty message.
        String msg = "";
        IntentTypeDiscover ith = new IntentTypeDiscover();
        // The message extra is read only when the status reports success; on failure any extra is
        // ignored.
        if (activityResultData.getHyprStatusResult().isSuccess()) {
            flowStep = ((int) ((flowCounter ^ 79) + ((flowCounter & 79) << 1))) % 128;
            msg = activityResultData.getMessageExtra();
            flowCounter = ((int) ((flowStep ^ 1) + ((flowStep & 1) << 1))) % 128;
        }
        ith.processActivityResult(hyprClientIf, msg);
        flowCounter = ((int) ((flowStep ^ 103) + ((flowStep & 103) << 1))) % 128;
    }

    @Override
    final void dispatchActivityResult(HyprFidoClientInterface hyprClientIf, int requestCode, int resultCode, Intent data) {
        flowStep = ((int) ((flowCounter ^ 15) + ((flowCounter & 15) << 1))) % 128;
        // The debug branch only steps the counters and does not change the outcome.
        if (App.isShowDebug(hyprClientIf.getBaseActivity(), 130L)) {
            flowCounter = ((int) ((flowStep ^ 65) + ((flowStep & 65) << 1))) % 128;
            flowStep = ((int) ((flowCounter ^ 89) + ((flowCounter & 89) << 1))) % 128;
        }
        // Only the request code is checked; resultCode and the returned Intent are not, so a
        // cancelled activity with code 12120 is flagged the same way as a successful one.
        if (requestCode == 12120) {
            hyprClientIf.getActivityResultData().setProcessActivityResult(true);
        }
    }
}
