/*
 * Builds a settings request with a list of app ids, a device id and a FeatureOptions object,
 * serialized under "rpAppIds", "deviceId" and "options" at version 4. init gives every field a
 * non-null default before the three-argument constructor fills them in. That constructor stores
 * the fingerprint digest inside the options object, not in a field of its own.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class SettingsReq extends BaseJsonObject {
    private static final long    serialVersionUID = 42L;

    private static final int    VERSION = 4;


    @SerializedName("version")
    @Expose
    private int mVersion = 0;

    @SerializedName("rpAppIds")
    @Expose
    private List<String> mRpAppIds = null;

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId = "";

    @SerializedName("options")
    @Expose
    private FeatureOptions mFeatureOptions = null;

    public SettingsReq() {
        super();
        init();
    }

    public SettingsReq(List<String> rpAppIds, String deviceId, String rpAppFingerprintDigest) {
        super();
        init();
        this.mRpAppIds = rpAppIds;
        this.mDeviceId = deviceId;
        // Relies on init having created mFeatureOptions just above; without it, this call would
        // throw a NullPointerException.
        mFeatureOptions.setFingerprint(rpAppFingerprintDigest);
    }

    private void init() {
        mVersion = VERSION;
        mRpAppIds       = new ArrayList<String>();
        mDeviceId       = "";
        mFeatureOptions = new FeatureOptions();
    }

    public List<String> getRpAppIds() {
        return mRpAppIds;
    }

    /**
     * Stores the caller's list itself, as the constructor also does, so later changes to that list
     * show up in this request; passing null replaces the empty list from init.
     */
    public void setRpAppIds(List<String> rpAppIds) {
        this.mRpAppIds = rpAppIds;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        this.mVersion = version;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public FeatureOptions getFeatureOptions() {
        return mFeatureOptions;
    }

    public void setFeatureOptions(FeatureOptions featureOptions) {
        this.mFeatureOptions = featureOptions;
    }
}
