/*
 * Ends the multi-auth screen: onContinue records a finish timestamp, returns the given AAID to the
 * caller as a RESULT_OK result under "INTENT_KEY_AAID", and then finishes the activity.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public final class HyprMultiAuthPresenter {

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    public HyprMultiAuthPresenter(HyprBaseScreenView view) {

    }


    public final void onContinue(HyprBaseActivity activity, String aaid) {
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_MULTI_AUTH, 16777216L, null, this.logTag, "Finish UI MultiAuth", "");

        Intent result = new Intent();
        result.putExtra("INTENT_KEY_AAID", aaid);

        // The result is set before finish so the caller receives the AAID together with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, result);

        activity.finish();
    }
}
