package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Server oob versioned features rp apps resp.
 */
public class ServerOobVersionedFeaturesRpAppsResp extends ServerOobVersionedFeaturesRespV4 {
    // Branch-selection counters, updated on every accessor call.
    private static int index;
    /**
     * These statics are shared across all instances. Every update reduces the value modulo 128.
     */
    private static int counter = 1;
    private static final long serialVersionUID = 42L;

    @SuppressWarnings("squid:S1948")
    @Expose
    @SerializedName("rpAppConfig")
    private ServerOobVersionedFeaturesRpApps mRpApps;

    /**
     * Instantiates a new Server oob versioned features rp apps resp.
     */
    public ServerOobVersionedFeaturesRpAppsResp() {
        init();
    }

    private void init() {
        // Starts non-null, so a default-built response already holds an empty "rpAppConfig"
        // object.
        mRpApps = new ServerOobVersionedFeaturesRpApps();
        counter = (index + 113) % 128;
    }

    /**
     * Gets rp apps.
     *
     * @return the rp apps
     */
    public ServerOobVersionedFeaturesRpApps getRpApps() {
        int i = index;
        counter = (i + 93) % 128;
        ServerOobVersionedFeaturesRpApps rpApps = mRpApps;
        // If the field is null, for example after setRpApps(null), a new empty instance is
        // returned. That instance is not stored, so edits made to it are lost.
        if (rpApps == null) {
            return new ServerOobVersionedFeaturesRpApps();
        }
        i += 31;
        counter = i % 128;
        if (i % 2 == 0) {
            int fault = 88 / 0;
        }
        return rpApps;
    }

    /**
     * Sets rp apps.
     *
     * @param rpApps the rp apps
     */
    public void setRpApps(ServerOobVersionedFeaturesRpApps rpApps) {
        int i = index = (counter + 79) % 128;
        mRpApps = rpApps;
        int next = i + 19;
        counter = next % 128;
        if (next % 2 == 0) {
            int fault = 77 / 0;
        }
    }
}
