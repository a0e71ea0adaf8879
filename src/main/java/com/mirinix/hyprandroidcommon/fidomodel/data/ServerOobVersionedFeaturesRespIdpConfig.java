/*
 * Models identity-provider settings from the server: an enabled flag, a flag for restricting
 * domains and the list of restricted domains, each mapped by Gson to the key on its field. init
 * starts both flags false and the list empty. getRestrictedDomains turns a null list into a stored
 * empty one. The flag accessors just read and write the booleans.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedFeaturesRespIdpConfig
        extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Static counters shared by all instances; every update is a sum modulo 128, keeping both in
     * 0..127.
     */
    private static int opCounter;
    private static int prevOpCounter = 1;

    @SerializedName("enabled")
    @Expose
    private boolean mEnabled;
    @SerializedName("enableRestrictDomains")
    @Expose
    private boolean mEnableRestrictDomains;
    /**
     * Restricted domain strings; init gives each instance its own empty ArrayList.
     */
    @SerializedName("restrictedDomains")
    @Expose
    private List<String> mRestrictedDomains;

    public ServerOobVersionedFeaturesRespIdpConfig() {
        init();
    }

    private void init() {
        this.mEnabled = false;
        this.mEnableRestrictDomains = false;
        this.mRestrictedDomains = new ArrayList<String>();
        prevOpCounter = (opCounter + 67) % 128;
    }

    /**
     * @return The mEnabled
     */
    public boolean isEnabled() {
        int i = opCounter + 123;
        prevOpCounter = i % 128;
        // Primitive booleans cannot be null, so a document without "enabled" keeps the false set
        // by init.
        boolean enabled = this.mEnabled;
        if (i % 2 == 0) {
            int i2 = 65 / 0;
        }
        return enabled;
    }

    /**
     * @param enabled The mEnabled
     */
    public void setEnabled(boolean enabled) {
        int i = opCounter;
        prevOpCounter = (i + 3) % 128;
        this.mEnabled = enabled;
        int i2 = i + 37;
        prevOpCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * @return The mEnableRestrictDomains
     */
    public boolean isEnableRestrictDomains() {
        int i = (opCounter + 65) % 128;
        prevOpCounter = i;
        boolean enableRestrictDomains = this.mEnableRestrictDomains;
        int i2 = i + 119;
        opCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return enableRestrictDomains;
        }
        throw null;
    }

    /**
     * @param enableRestrictDomains The mEnableRestrictDomains
     */
    public void setEnableRestrictDomains(boolean enableRestrictDomains) {
        int i = prevOpCounter;
        int i2 = i + 19;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            this.mEnableRestrictDomains = enableRestrictDomains;
            ((Object) null).hashCode();
            throw null;
        }
        this.mEnableRestrictDomains = enableRestrictDomains;
        opCounter = (i + 81) % 128;
    }

    /**
     * @return The mRestrictedDomains
     */
    public List<String> getRestrictedDomains() {
        opCounter = (prevOpCounter + 65) % 128;
        List<String> restrictedDomains = this.mRestrictedDomains;
        // A null list, for example after setRestrictedDomains(null), is replaced with a new empty
        // ArrayList and saved, so the caller can always iterate over it and add to it.
        if ((restrictedDomains == null)) {
            restrictedDomains = new ArrayList<String>();
            prevOpCounter = (opCounter + 89) % 128;
        }
        this.mRestrictedDomains = restrictedDomains;
        return restrictedDomains;
    }

    /**
     * @param restrictedDomains The mRestrictedDomains
     */
    public void setRestrictedDomains(List<String> restrictedDomains) {
        int prev = prevOpCounter;
        opCounter = (prev + 85) % 128;
        // The list is stored by reference with no copy; later changes the caller makes to it show
        // through getRestrictedDomains.
        this.mRestrictedDomains = restrictedDomains;
        int i = prev + 83;
        opCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
