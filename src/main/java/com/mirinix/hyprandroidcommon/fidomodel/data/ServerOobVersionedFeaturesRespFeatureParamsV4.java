/*
 * Declares a Gson-mappable object with no JSON fields of its own; its constructor only advances a
 * static counter, keeping it in 0..127.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobVersionedFeaturesRespFeatureParamsV4
        extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    private static int prevOpCounter = 1;
    private static int opCounter;

    public ServerOobVersionedFeaturesRespFeatureParamsV4() {
        init();
    }

    private void init() {
        opCounter = (prevOpCounter + 37) % 128;
    }
}
