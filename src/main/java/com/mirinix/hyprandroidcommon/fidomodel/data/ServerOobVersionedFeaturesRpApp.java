package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature data that is defined per RP App.
 */
public class ServerOobVersionedFeaturesRpApp extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     *Identifies rpAppId for this RP App definition.
     * "rpAppId": "app123",
     */
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    /**
     * Provides a human-readable RP App Name for this RP App definition.
     * "rpAppName": "SupriseUI"
     */
    @Expose
    @SerializedName("rpAppName")
    private String mRpAppName;

    /**
     * Identifies the workspace RP App ID for this RP App definition.
     * "rpAppIdWS": "sw1"
     */
    @Expose
    @SerializedName("rpAppIdWS")
    private String mRpAppIdWS;

    /**
     * Capabilities that are supported by the associated RP App.
     * "features": [
     *    {
     *      "platform": "Android",
     *      "coreVersions": [
     *      {
     *        "core": 1,
     *        "modules": {
     *            "Authenticators": 1,
     *            "Export & Recovery": 1,
     *            "Transactions": 1,
     *            "RE": 1,
     *            "TransactionInfo": 1,
     *            "OTAServerBased": 1,
     *            "Transports": 1
     *        }
     *      }
     *    ],
     * "authenticatorsVersions": [
     *      {
     *          "type": "FACE",
     *          "version": 1
     *      },
     */
    @Expose
    @SerializedName("features")
    private List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures;

    /**
     * Total list of any version control rules associated with the RP App
     *  "versionControl": [
     *      {
     *          "platform": "Android",
     *          "rules": [
     *              { "appVersion": "5.3.0.3",
     *                "controlComparison": "<=",
     *                "controlVersion": "8.0.0",
     *                "controlAction": "deprecate",
     *                "ruleID": "a12",
     *                "message": "app is deprecated."
     *              }
     *      ....
     */
    @Expose
    @SerializedName("versionControl")
    private List<ServerOobVersionedVersionControlRule> mVersionControl;

    /**
     * Feature related configuration on workspace level
     * "wsConfigs": [
     *      {
     *       "offlinePINPromptSecs": 5
     *      }
     *   ]
     */
    @Expose
    @SerializedName("wsConfigs")
    private List<ServerOobVersionedFeaturesRespWsConfig> mWsConfigs;

    /**
     * configuration related to identity provider integration
     * "idpConfig": {
     *    "pmoMode": false,
     *    "idpProtocol" : "https",
     *    "clientIdExternal" : "client",
     *    "clientSecretExternal" : "secret",
     * },
     */
    @Expose
    @SerializedName("idpConfig")
    private ServerOobVersionedFeaturesRespIdpConfig mIdpConfig;

    public ServerOobVersionedFeaturesRpApp(){
        init();
    }

    /**
     * Every field starts non-null. Lists start empty and idpConfig starts as a default instance,
     * so a bare object still serializes with all keys.
     */
    private void init(){
        mRpAppId = "";
        mRpAppName = "";
        mRpAppIdWS = "";
        mFeatures = new ArrayList<>();
        mVersionControl = new ArrayList<>();
        mWsConfigs = new ArrayList<>();
        mIdpConfig = new ServerOobVersionedFeaturesRespIdpConfig();
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike. Only rpAppId decides validity: name,
        // workspace id, features and rules may all be empty.
        if(TextUtils.isEmpty(mRpAppId)) return false;
        return true;
    }

    public String getRpAppId() {
        // Replaces a null set through the setter with "", stores it back, and returns it. Every
        // getter in this class follows the same pattern.
        String obj = mRpAppId;
        if( obj == null ) {
            obj = "";
        }
        mRpAppId = obj;
        return obj;
    }

    public void setRpAppId(String rpAppId) {
        mRpAppId = rpAppId;
    }

    public String getRpAppName() {
        String obj = mRpAppName;
        if( obj == null) {
            obj = "";
        }
        mRpAppName = obj;
        return obj;
    }

    public void setRpAppName(String rpAppName) {
        mRpAppName = rpAppName;
    }

    public String getRpAppIdWS() {
        String obj = mRpAppIdWS;
        if( obj == null ) {
            obj = "";
        }
        mRpAppIdWS = obj;
        return obj;
    }

    public void setRpAppIdWS(String rpAppIdWS) {
        mRpAppIdWS = rpAppIdWS;
    }

    public List<ServerOobVersionedFeaturesRespFeatureV4> getFeatures() {
        List<ServerOobVersionedFeaturesRespFeatureV4> obj = mFeatures;
        if( obj == null ) {
            // The new list is stored in the field before it is returned. Items added by the caller
            // therefore belong to this object, and later calls see them.
            obj = new ArrayList<ServerOobVersionedFeaturesRespFeatureV4>();
        }
        mFeatures = obj;
        return obj;
    }

    /**
     * The parameter shadows the field, so "this." is required. Without it the parameter would be
     * assigned to itself and the field left unchanged.
     */
    public void setFeatures(List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures) {
        this.mFeatures = mFeatures;
    }

    public List<ServerOobVersionedVersionControlRule> getVersionControl() {
        List<ServerOobVersionedVersionControlRule> obj = mVersionControl;
        if( obj == null ) {
            obj = new ArrayList<>();
        }
        mVersionControl = obj;
        return obj;
    }

    /**
     * Same shadowing as setFeatures: "this." is what makes the assignment reach the field.
     */
    public void setVersionControl(List<ServerOobVersionedVersionControlRule> mVersionControl) {
        this.mVersionControl = mVersionControl;
    }

    public List<ServerOobVersionedFeaturesRespWsConfig> getWsConfigs(){
        List<ServerOobVersionedFeaturesRespWsConfig> obj = mWsConfigs;
        if( obj == null ) {
            obj = new ArrayList<>();
        }
        mWsConfigs = obj;
        return obj;
    }

    public void setWsConfigs(List<ServerOobVersionedFeaturesRespWsConfig> wsConfigs) {
        mWsConfigs = wsConfigs;
    }

    /**
     * A null idpConfig is replaced by a default instance and kept, so callers never get null.
     */
    public ServerOobVersionedFeaturesRespIdpConfig getIdpConfig() {
        ServerOobVersionedFeaturesRespIdpConfig obj = mIdpConfig;
        if( obj == null ) {
            obj = new ServerOobVersionedFeaturesRespIdpConfig();
        }
        mIdpConfig = obj;
        return obj;
    }

    public void setIdpConfig(ServerOobVersionedFeaturesRespIdpConfig idpConfig) {
        mIdpConfig = idpConfig;
    }
}
