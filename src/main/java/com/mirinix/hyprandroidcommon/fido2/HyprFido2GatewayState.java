/*
 * Serializable holder of two package-visible strings, which the constructor sets to empty through
 * initFields; stateIndex is static, so every construction overwrites the one shared value, and
 * with stateCounter at 1 it ends as (1 + 83) % 128 = 84.
 */
package com.mirinix.hyprandroidcommon.fido2;

import java.io.Serializable;

final class HyprFido2GatewayState implements Serializable {

    private static int stateCounter = 1;
    private static int stateIndex;
    private static final long serialVersionUID = 42L;

    String compatVector;
    String checkAfter;

    private void initFields() {
        stateIndex = ((stateCounter + 37) % 128);
        compatVector = "";
        checkAfter = "";
        stateIndex = ((stateCounter + 83) % 128);
    }

    HyprFido2GatewayState() {
        initFields();
    }
}
