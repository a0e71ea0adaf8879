/*
 * Abstract base for intent-type handlers: an intent manager creates one, calls processIntent to
 * start the operation and later passes the returned message to processActivityResult. Handlers are
 * Serializable with a fixed serialVersionUID. getOperationManager returns null unless a subclass
 * overrides it.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import java.io.Serializable;

public abstract class IntentTypeBase implements Serializable {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    // counters stepped along the control flow; they do not affect any result
    private static int flowStep = 0;
    private static int flowCounter = 1;

    IntentTypeBase() {
    }

    OperationManagerBase getOperationManager() {
        flowCounter = ((int) ((flowStep ^ 103) + ((flowStep & 103) << 1))) % 128;
        flowCounter = ((int) ((flowStep ^ 115) + ((flowStep & 115) << 1))) % 128;
        return null;
    }

    abstract void processIntent(HyprFidoClientInterface hyprClientIf);

    abstract void processActivityResult(HyprFidoClientInterface hyprClientIf, String message);

    abstract String getIntentTypeName();
}
