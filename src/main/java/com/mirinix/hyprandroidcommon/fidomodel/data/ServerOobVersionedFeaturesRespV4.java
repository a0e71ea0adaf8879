/*
 * Models the version-4 feature response, with Gson annotations mapping each field to a JSON key.
 * Both constructors run init() first, so every field starts non-null: version 4, an empty list,
 * empty strings and a new server-config object. The two-argument constructor then overwrites the
 * features and the release version. Getters for reference fields swap a null value for an empty
 * default and store it back, so later reads return that same instance. isValid() accepts the
 * object only when the features list is non-null and has at least one entry.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element of the feature data.
 */
public class ServerOobVersionedFeaturesRespV4 extends BaseJsonObject {

    public static final String STATUS_UNCHANGED = "unchanged";

    /**
     * init() writes this into mVersion, so new objects report 4 until setVersion() or deserialized
     * JSON replaces it.
     */
    private static final int VERSION = 4;

    private static final long serialVersionUID = 42L;

    /**
     * actual version of the features json.
     * "version" : 4,
     */
    @Expose
    @SerializedName(value="version")
    private int mVersion;

    /**
     * List of available features per platform.
     * "features": [
     *      {
     *          "platform": "Android",
     *          "coreVersions": [
     *          {
     *              "core": 1,
     *              "modules": {
     *              "Authenticators": 1,
     *              "Transactions": 1,
     *              "TransactionInfo": 1,
     *              "OTAServerBased": 1,
     *              "Transports": 1
     *              }
     *          }
     *          ],
     *          "authenticatorsVersions": [
     *          {
     *              "type": "FACE",
     *              "version": 1
     *          },
     *          {
     *              "type": "PIN",
     *              "version": 2
     *          },
     *          {
     *              "type": "TRANSACTION_CONFIRMATION",
     *              "version": 2
     *          },
     */
    @Expose
    @SerializedName(value="features")
    private List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures;

    /**
     * Current release version of the server.
     */
    @Expose
    @SerializedName(value="serverReleaseVersion")
    private String mServerReleaseVersion;

    /**
     * Server configuration delivered with the feature data.
     */
    @Expose
    @SerializedName(value="serverConfig")
    private ServerOobVersionedFeaturesRespServerConfig mServerOobVersionedFeaturesRespServerConfig;

    /**
     * Fingerprint of the API response content.
     * "fingerprint":"d8e8fca2dc0f896fd7cb4cb0031ba249",
     */
    @Expose
    @SerializedName(value="fingerprint")
    private String mFingerprint;

    /**
     * Status of the response, e.g. {@link #STATUS_UNCHANGED}.
     */
    @Expose
    @SerializedName(value="status")
    private String mStatus;

    public ServerOobVersionedFeaturesRespV4(
    ) {
        init();
    }

    /**
     * A null features argument is stored as is: isValid() then returns false, and getFeatures()
     * later swaps in an empty list.
     */
    public ServerOobVersionedFeaturesRespV4(
        List<ServerOobVersionedFeaturesRespFeatureV4> features,
        String serverReleaseVersion
    ) {
        init();
        mFeatures = features;
        mServerReleaseVersion = serverReleaseVersion;
    }

    /**
     * When Gson builds the object through the no-argument constructor, these defaults remain for
     * any key absent from the JSON.
     */
    private void init() {
        mVersion = VERSION;
        mFeatures = new ArrayList<>();
        mServerReleaseVersion = "";
        mServerOobVersionedFeaturesRespServerConfig = new ServerOobVersionedFeaturesRespServerConfig();
        mFingerprint = "";
        mStatus = "";
    }

    @Override
    public boolean isValid() {
        // Example: null or [] gives false, and a single entry gives true; the entries themselves
        // are not checked.
        if(mFeatures == null || mFeatures.size() <= 0) return false;
        return true;
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * No range check: any int, including values other than 4, is stored.
     */
    public void setVersion(int version) {
        mVersion = version;
    }

    public List<ServerOobVersionedFeaturesRespFeatureV4> getFeatures() {
        List<ServerOobVersionedFeaturesRespFeatureV4> obj = mFeatures;
        if( obj == null ) {
            obj = new ArrayList<>();
        }
        // Storing obj back makes the returned list the one this object holds, so adding to it
        // changes the features.
        mFeatures = obj;
        return obj;
    }

    /**
     * Null is accepted here; getFeatures() replaces it on the next read.
     */
    public void setFeatures (List<ServerOobVersionedFeaturesRespFeatureV4> features) {
        mFeatures = features;
    }

    public String getServerReleaseVersion() {
        String obj = mServerReleaseVersion;
        if( obj == null ) {
            obj = "";
        }
        mServerReleaseVersion = obj;
        return obj;
    }

    public void setServerReleaseVersion(String serverReleaseVersion) {
        mServerReleaseVersion = serverReleaseVersion;
    }

    public ServerOobVersionedFeaturesRespServerConfig getServerOobVersionedFeaturesRespServerConfig() {
        ServerOobVersionedFeaturesRespServerConfig obj = mServerOobVersionedFeaturesRespServerConfig;
        // Tests the field rather than obj, which gives the same result because obj was just copied
        // from it.
        if(mServerOobVersionedFeaturesRespServerConfig == null){
            obj =  new ServerOobVersionedFeaturesRespServerConfig();
        }
        mServerOobVersionedFeaturesRespServerConfig = obj;
        return obj;
    }

    /**
     * Null is accepted; the getter then creates a default config with the no-argument constructor.
     */
    public void setServerOobVersionedFeaturesRespServerConfig(ServerOobVersionedFeaturesRespServerConfig configObject) {
        mServerOobVersionedFeaturesRespServerConfig = configObject;
    }

    public String getFingerprint(){
        String obj = mFingerprint;
        if( obj == null) {
            obj = "";
        }
        mFingerprint = obj;
        return obj;
    }

    public void setFingerprint(String fingerprint){
        mFingerprint = fingerprint;
    }

    public String getStatus(){
        String obj = mStatus;
        if( obj == null){
            obj = "";
        }
        // Empty string, not null, is returned when no status was set or the JSON omitted it.
        mStatus = obj;
        return obj;
    }

    public void setStatus(String status){
        mStatus = status;
    }
}
