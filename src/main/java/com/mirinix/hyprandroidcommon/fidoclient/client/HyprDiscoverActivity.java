/*
 * Activity for the discovery operation: it creates or restores an IntentManagerDiscover, does not
 * finish on a back press, and sets the result-data-on-resume flag to true.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import java.io.Serializable;

public final class HyprDiscoverActivity extends HyprBaseClientActivity {

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    public final boolean isIgnoreResultDataOnResume() {
        return true;
    }

    @Override
    protected final IntentManagerBase getNewIntentManager() {
        return new IntentManagerDiscover();
    }

    @Override
    protected final IntentManagerBase restoreIntentManager(final Serializable serializable) {
        return (IntentManagerDiscover) serializable;
    }

    @Override
    public final void onBackPressed() {
        // Back press is ignored.
    }

}
