package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the feature and configuration sets specific to a valid RP App IDs.
 */
public class ServerOobVersionedFeaturesRpApps extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     * List of RP App definitions.
     * "rpApps": [
     *     {
     *         "rpAppId": "app123",
     *         "rpAppName": "SurpriseUI",
     *         "features": [
     *             {
     *                 "platform": "Android",
     *                 "coreVersions": [
     *                 {
     *                     "core": 1,
     *                     "modules": {
     *                     "Authenticators": 1,
     *                     "Export & Recovery": 1,
     *                     "Transactions": 1,
     *                     "RE": 1,
     *                     "TransactionInfo": 1,
     *                     "OTAServerBased": 1,
     *                     "Transports": 1
     *                 }
     *                 }
     *                 ],
     *                 "authenticatorsVersions": [
     *                 {
     *                     "type": "FACE",
     *                     "version": 1
     *                 },
     *                 {
     *                     "type": "PIN",
     *                     "version": 2
     *                 }
     *                 ]
     *             }
     *         ],
     *         "versionControl": [
     *         {
     *             "platform": "Android",
     *             "rules": [
     *             {
     *                 "appVersion": "5.3.0.3",
     *                 "controlComparison": "<=",
     *                 "controlVersion": "8.0.0",
     *                 "controlAction": "deprecate",
     *                 "ruleID": "a12",
     *                 "message": "app is deprecated."
     *             }
     *             ]
     *         }
     *         ]
     *     },
     *     {
     *         # another App definition
     *     }
     *   ]
     * }
     */
    @Expose
    @SerializedName("rpApps")
    private List<ServerOobVersionedFeaturesRpApp> mRpApps;

    public ServerOobVersionedFeaturesRpApps(){
        init();
    }

    private void init(){
        // Starts empty, so a new object is invalid until at least one RP App is added.
        mRpApps =  new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        // Reads the field directly instead of through getRpApps(). An empty list is rejected
        // before any entry is examined.
        if(mRpApps == null || mRpApps.size() <= 0)
            return false;
        // One entry with a non-empty rpAppId makes the whole set valid. Other invalid entries are
        // neither rejected nor removed, so callers must check each entry themselves.
        for(ServerOobVersionedFeaturesRpApp rpApp : mRpApps){
            if(rpApp.isValid())
                return true;
        }
        return false;
    }

    /**
     * A null list is replaced by an empty one and stored, so items added to the returned list
     * remain in this object.
     */
    public List<ServerOobVersionedFeaturesRpApp> getRpApps() {
        List<ServerOobVersionedFeaturesRpApp> obj = mRpApps;
        if( obj == null ) {
            obj = new ArrayList<>();
        }
        mRpApps = obj;
        return obj;
    }

    /**
     * The parameter shadows the field, so "this." is needed for the assignment to take effect. A
     * null argument is stored as is.
     */
    public void setRpApps(List<ServerOobVersionedFeaturesRpApp> mRpApps) {
        this.mRpApps = mRpApps;
    }
}
