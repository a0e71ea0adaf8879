/*
 * Holds one workspace-level setting, the offline PIN prompt time in seconds, which Gson
 * annotations map to the JSON key offlinePINPromptSecs. Both constructors call init() to set 5
 * before any caller value is applied. A no-argument instance, or a Gson-read object without that
 * key, therefore keeps 5.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Feature related configuration on workspace level.
 */

public class ServerOobVersionedFeaturesRespWsConfig extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     * Time in seconds for the offline PIN prompt.
     * Default value is 5 seconds.
     */
    @Expose
    @SerializedName(value = "offlinePINPromptSecs")
    private int mOfflinePINPromptSecs;

    public ServerOobVersionedFeaturesRespWsConfig() {
        init();
    }

    public ServerOobVersionedFeaturesRespWsConfig( int offlinePINPromptSecs ) {
        init();
        // Overwrites the default of 5 that init() set. There is no range check, so zero or
        // negative seconds are stored unchanged.
        mOfflinePINPromptSecs = offlinePINPromptSecs;
    }

    private void init() {
        mOfflinePINPromptSecs = 5;
    }

    public int getOfflinePINPromptSecs() {
        return mOfflinePINPromptSecs;
    }

    public void setOfflinePINPromptSecs(int offlinePINPromptSecs) {
        mOfflinePINPromptSecs = offlinePINPromptSecs;
    }
}
