/*
 * Gson-mapped wrapper pairing a version string with a list of OfflineToken objects under the JSON
 * keys version and offlineTokens.
 */
package com.mirinix.hyprandroidcommon.crypto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfflineTokens {
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("offlineTokens")
    @Expose
    private List<OfflineToken> offlineTokens;

    /**
     * init runs first and is then overwritten; the passed list is kept by reference, so later
     * changes to it show through getOfflineTokens.
     */
    public OfflineTokens(String r_version, List<OfflineToken> r_offlineTokens) {
        init();
        this.version = r_version;
        this.offlineTokens = r_offlineTokens;
    }

    /**
     * Gives an empty version and list; Gson uses this constructor, so missing keys keep those
     * defaults.
     */
    public OfflineTokens() {
        init();
    }

    private void init() {
        this.version = "";
        this.offlineTokens = new ArrayList<>();
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<OfflineToken> getOfflineTokens() {
        return this.offlineTokens;
    }

    public void setOfflineTokens(List<OfflineToken> offlineTokens) {
        this.offlineTokens = offlineTokens;
    }
}
