package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;

/**
 * Overrides only getIntentTypeName, reporting CHECK_POLICY_RESULT. Execution and message handling come
 * from IntentTypeOperation.
 */
final class IntentTypeCheckPolicy extends IntentTypeOperation {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    // counters stepped along the control flow; they do not affect any result
    private static int flowStep = 0;
    private static int flowCounter = 1;

    IntentTypeCheckPolicy() {
    }

    @Override
    public final String getIntentTypeName() {
        flowCounter = ((int) ((flowStep & 33) + (flowStep | 33))) % 128;
        String name = UafIntentType.CHECK_POLICY_RESULT.name();
        flowCounter = ((int) (((flowStep ^ 97) + ((flowStep & 97) << 1)))) % 128;
        return name;
    }
}
