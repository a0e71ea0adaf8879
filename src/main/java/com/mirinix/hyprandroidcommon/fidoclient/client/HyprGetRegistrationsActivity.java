/*
 * Activity for the get-registrations operation that creates or restores an IntentManagerGetRegs
 * and ignores back presses; all other behaviour comes from HyprBaseClientActivity.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import java.io.Serializable;

public final class HyprGetRegistrationsActivity extends HyprBaseClientActivity {

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    protected final IntentManagerBase getNewIntentManager() {
        return new IntentManagerGetRegs();
    }

    @Override
    protected final IntentManagerBase restoreIntentManager(final Serializable serializable) {
        // A saved manager of another type fails this cast with ClassCastException.
        return (IntentManagerGetRegs) serializable;
    }

    @Override
    public final void onBackPressed() {
        // Back press is ignored.
    }
}
