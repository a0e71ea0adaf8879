package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;

/***
 * The Fido Client Adapter Activity runs the FCA operations and receives their activity results.
 */
public final class HyprFCAActivity extends HyprBaseActivity {

    // Internal state counters, updated on every call
    private static int stepCounter = 1;
    private static int opCounter;
    /**
     * Uses the same tag format as HyprFCA, e.g. "HYPR_CM_HyprFCAActivity".
     */
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    public final void onActivityResume() {
        super.onActivityResume();
        // Runs on every resume with a fresh processor and client manager. Any state that must
        // survive between resumes lives in FcaHelper.getInstance().
        process(new HyprFCAActivityProcessor(), FcaHelper.getInstance(), new HyprFidoClientManager());
        opCounter = (stepCounter + 43) % 128;
    }

    private void process(final HyprFCAActivityProcessor processor,
                         final FcaHelper fcaHelper,
                         final HyprFidoClientManager clientManager) {
        int i = stepCounter + 113;
        opCounter = i % 128;
        if (i % 2 != 0) {
            processor.handleResume(this, fcaHelper, clientManager);
            throw null;
        }
        processor.handleResume(this, fcaHelper, clientManager);
        int i1 = stepCounter + 35;
        opCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Back presses are ignored
     */
    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is never called, so Back never finishes this activity.
        int i = opCounter + 47;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 98 / 0;
        }
    }

    /**
     * Releases the network layer and the user agent when the activity is finishing
     */
    @Override
    public final void onPause() {
        // Teardown runs only when the activity is really finishing, not when it is paused behind
        // another screen or recreated for a configuration change.
        if (isFinishing()) {
            int i = opCounter + 41;
            stepCounter = i % 128;
            if (i % 2 == 0) {
                App.isShowDebug(this, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
            if (App.isShowDebug(this, 2050L)) {
                opCounter = (stepCounter + 77) % 128;
            }
            // The network layer is destroyed before the user agent, and both before
            // super.onPause().
            RetrofitGenerator.destroy();
            HyprUA.getInstance().destroy();
            opCounter = (stepCounter + 13) % 128;
        }
        super.onPause();
    }

    /**
     * This method processes the onActivityResult calls by passing the client manager's result to the processor.
     *
     * @param requestCode the request code to identify which type of request
     * @param resultCode  the result code to identify whether it succeeded or not
     * @param data        the activity result's intent
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        handleActivityResult(requestCode, resultCode, data, new HyprFCAActivityProcessor(), FcaHelper.getInstance(),
                new HyprFidoClientManager());
        stepCounter = (opCounter + 75) % 128;
    }

    private void handleActivityResult(final int requestCode, final int resultCode, final Intent data,
                                      final HyprFCAActivityProcessor processor,
                                      final FcaHelper fcaHelper,
                                      final HyprFidoClientManager clientManager) {
        opCounter = (stepCounter + 69) % 128;
        // The request code, result code and intent all go to the client manager. The processor
        // sees only its return value.
        processor.handleResult(this, fcaHelper, clientManager.onActivityResult(this, requestCode, resultCode, data));
        opCounter = (stepCounter + 23) % 128;
    }
}
