/*
 * Holds the version 1 device setup payload as JSON, with Gson mapping each field to the key in its
 * SerializedName. The constructor runs init, so a new object has empty strings, version 1, no
 * links and an empty DefaultActions. Gson uses the no-argument constructor when one exists, so
 * keys missing from parsed JSON keep these defaults. isValid checks only the six string fields,
 * while equals and hashCode both cover all nine fields, which keeps them consistent.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadV1 extends BaseJsonObject {

    /**
     * Copied into mVersion by init; setVersion can later store any int, and isValid never looks at
     * it.
     */
    private static final int VERSION = 1;

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machineName")
    private String mMachineName;

    @Expose
    @SerializedName("machineType")
    private String mMachineType;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    @Expose
    @SerializedName("sessionType")
    private String mSessionType;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * The only field that starts as null. setLinks stores the given list itself, so later changes
     * to that list show through getLinks.
     */
    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    @Expose
    @SerializedName("defaultActions")
    private DefaultActions mDefaultActions;


    public ServerOobVersionedDeviceSetupPayloadV1() {
        super();
        init();
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so one missing or blank string makes this
        // false. A newly built object returns false, because init sets all six strings to "".
        // Version, links and default actions are not checked.
        return !(TextUtils.isEmpty(mMachineId) || TextUtils.isEmpty(mMachineName) ||
                TextUtils.isEmpty(mMachineType) || TextUtils.isEmpty(mMachineUserName) ||
                TextUtils.isEmpty(mSessionType) || TextUtils.isEmpty(mSessionId));
    }


    ///////////////////////////////////////////////////////////////////////////
    // initialization
    ///////////////////////////////////////////////////////////////////////////

    private void init() {
        mMachineId = "";
        mMachineName = "";
        mMachineType = "";
        mMachineUserName = "";
        mSessionType = "";
        mSessionId = "";
        mVersion = VERSION;
        mLinks = null;
        // Starts non-null, unlike mLinks, so getDefaultActions returns an object unless a setter
        // or parsed JSON replaces it.
        mDefaultActions = new DefaultActions();
    }


    ///////////////////////////////////////////////////////////////////////////
    // properties accessor
    ///////////////////////////////////////////////////////////////////////////

    public String getMachineId() {
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        mMachineId = machineId;
    }

    public String getMachineName() {
        return mMachineName;
    }

    public void setMachineName(String machineName) {
        mMachineName = machineName;
    }

    public String getMachineType() {
        return mMachineType;
    }

    public void setMachineType(String machineType) {
        mMachineType = machineType;
    }

    public String getMachineUserName() {
        return mMachineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        mMachineUserName = machineUserName;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public String getSessionType() {
        return mSessionType;
    }

    public void setSessionType(String sessionType) {
        mSessionType = sessionType;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public void setLinks(List<Link> links) {
        mLinks = links;
    }

    public DefaultActions getDefaultActions() {
        return mDefaultActions;
    }

    public void setDefaultActions(DefaultActions defaultActions) {
        mDefaultActions = defaultActions;
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because this compares exact classes instead of using instanceof, an instance of a
        // subclass never equals an instance of this class.
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        ServerOobVersionedDeviceSetupPayloadV1 rhs = (ServerOobVersionedDeviceSetupPayloadV1) obj;
        // EqualsBuilder compares each pair with equals and handles nulls, so two null link lists
        // count as equal, and non-null lists must hold equal elements in the same order.
        return new EqualsBuilder()
                .append(mVersion, rhs.mVersion)
                .append(mMachineId, rhs.mMachineId)
                .append(mMachineName, rhs.mMachineName)
                .append(mMachineType, rhs.mMachineType)
                .append(mMachineUserName, rhs.mMachineUserName)
                .append(mSessionType, rhs.mSessionType)
                .append(mSessionId, rhs.mSessionId)
                .append(mLinks, rhs.mLinks)
                .append(mDefaultActions, rhs.mDefaultActions)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each value, computes total * 37 + that value's
        // hash, where a null adds 0. It uses the same nine fields as equals, so equal objects get
        // equal hashes even though the append order differs.
        return new HashCodeBuilder(17, 37)
                .append(mMachineId)
                .append(mMachineName)
                .append(mMachineType)
                .append(mMachineUserName)
                .append(mSessionType)
                .append(mSessionId)
                .append(mVersion)
                .append(mLinks)
                .append(mDefaultActions)
                .toHashCode();
    }
}
