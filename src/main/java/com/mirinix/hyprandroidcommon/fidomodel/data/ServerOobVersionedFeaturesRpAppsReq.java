package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Server oob versioned features rp apps req.
 */
public class ServerOobVersionedFeaturesRpAppsReq extends BaseJsonObject {
    // Branch-selection counters, updated on every accessor call.
    private static int index = 1;
    /**
     * Both counters are static, so every instance and thread shares them. Each update takes a sum
     * modulo 128, which keeps both values in 0..127.
     */
    private static int counter;
    private static final int VERSION = 4;
    private static final long serialVersionUID = 42L;
    @SuppressWarnings("squid:S1948")
    @Expose
    @SerializedName("rpAppIds")
    private List<String> mRpAppIds;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("options")
    private FeatureOptions mFeatureOptions;

    /**
     * Instantiates a new Server oob versioned features rp apps req.
     */
    public ServerOobVersionedFeaturesRpAppsReq() {
        init();
    }

    /**
     * Instantiates a new Server oob versioned features rp apps req.
     *
     * @param rpAppIds    the rp app ids
     * @param fingerprint the fingerprint
     */
    public ServerOobVersionedFeaturesRpAppsReq(List<String> rpAppIds, String fingerprint) {
        init();
        // The caller's list reference is stored as it is, with no copy. Later changes to that list
        // therefore show up in the serialized "rpAppIds".
        mRpAppIds = rpAppIds;
        // This must follow init(), because it writes into the FeatureOptions object that init()
        // creates. Calling it earlier would dereference a null field.
        mFeatureOptions.setFingerprint(fingerprint);
    }

    private void init() {
        // Defaults to 4. A freshly built request always carries version 4, a non-null empty id
        // list and non-null options.
        mVersion = VERSION;
        mRpAppIds = new ArrayList<>();
        mFeatureOptions = new FeatureOptions();
        index = (counter + 93) % 128;
    }

    /**
     * Gets rp app ids.
     *
     * @return the rp app ids
     */
    public List<String> getRpAppIds() {
        int i = index;
        int next = i + 27;
        counter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<String> rpAppIds = mRpAppIds;
        i += 79;
        counter = i % 128;
        return rpAppIds;
    }

    /**
     * Sets rp app ids.
     *
     * @param rpAppIds the rp app ids
     */
    public void setRpAppIds(List<String> rpAppIds) {
        int i = index + 33;
        counter = i % 128;
        if (i % 2 != 0) {
            mRpAppIds = rpAppIds;
            int fault = 0 / 0;
        }
        else
            mRpAppIds = rpAppIds;
    }

    /**
     * Gets version.
     *
     * @return the version
     */
    public int getVersion() {
        int i = counter + 101;
        int next = i % 128;
        index = next;
        if (i % 2 == 0) {
            throw null;
        }
        int version = mVersion;
        next += 73;
        counter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return version;
    }

    /**
     * Sets version.
     *
     * @param version the version
     */
    public void setVersion(int version) {
        index = (counter + 95) % 128;
        mVersion = version;
        counter = (index + 69) % 128;
    }

    /**
     * Gets feature options.
     *
     * @return the feature options
     */
    public FeatureOptions getFeatureOptions() {
        // This returns the live options object, so changes made through it alter this request's
        // "options".
        counter = (index + 117) % 128;
        FeatureOptions featureOptions = mFeatureOptions;
        index = (counter + 67) % 128;
        return featureOptions;
    }

    /**
     * Sets feature options.
     *
     * @param featureOptions the feature options
     */
    public void setFeatureOptions(FeatureOptions featureOptions) {
        int i = counter + 125;
        index = i % 128;
        if (i % 2 == 0) {
            mFeatureOptions = featureOptions;
            int fault = 37 / 0;
        }
        else
            mFeatureOptions = featureOptions;
    }
}
