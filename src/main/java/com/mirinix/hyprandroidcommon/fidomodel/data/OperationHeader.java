/*
 * Carries the protocol version, operation, application id and server data, which Gson maps to the
 * keys upv, op, appID and serverData. The no-argument constructor starts with a default Version
 * and empty server data, while the other constructor stores its arguments as given. isValid
 * requires an operation, a version accepted against HyprUafFidoData.SUPPORTED_UPV_VERSIONS and an
 * app id passing isValidAppId, and it checks server data only when asked. equals and hashCode
 * cover all four fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The OperationHeader holds parameters which are common for all different operations.
 */
public class OperationHeader extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @Expose @SerializedName("upv") private Version mVersion;
    @Expose @SerializedName("op") private Operation mOp;
    @Expose @SerializedName("appID") private String mAppID;
    @Expose @SerializedName("serverData") private String mServerData;

    public OperationHeader() {
        init();
    }

    public OperationHeader(Version version, Operation op, String appId, String serverData) {
        mVersion = version;
        mOp = op;
        mAppID = appId;
        mServerData = serverData;
    }

    /**
     * Server data starts as an empty string and the version as a newly built Version rather than
     * null, so under equals a default header differs from one built with null arguments.
     */
    private void init() {
        mVersion = new Version();
        mOp = null;
        mAppID = null;
        mServerData = "";
    }

    /**
     * The server data clause reduces to this: when the flag is false it passes whatever
     * mServerData holds, and when it is true isValidServerData decides; the checks run left to
     * right and stop at the first failure, so a null op returns false before the version is
     * examined.
     */
    public boolean isValid(boolean validateSeverData) {
        return mOp != null &&
                mVersion != null && mVersion.isValid(HyprUafFidoData.SUPPORTED_UPV_VERSIONS) &&
                ((validateSeverData && isValidServerData(mServerData)) || !validateSeverData) &&
                isValidAppId(mAppID);
    }

    public Version getVersion() {
        return mVersion;
    }

    public void setVersion(Version version) {
        mVersion = version;
    }

    public Operation getOp() {
        return mOp;
    }

    public void setOp(Operation op) {
        mOp = op;
    }

    public String getAppID() {
        return mAppID;
    }

    public void setAppID(String appId) {
        mAppID = appId;
    }

    public String getServerData() {
        return mServerData;
    }

    public void setServerData(String serverData) {
        mServerData = serverData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (getClass() != obj.getClass())) return false;

        OperationHeader other = (OperationHeader) obj;

        return new EqualsBuilder()
                .append(this.mVersion, other.mVersion)
                .append(this.mOp, other.mOp)
                .append(this.mAppID, other.mAppID)
                .append(this.mServerData, other.mServerData)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mVersion)
                .append(mOp)
                .append(mAppID)
                .append(mServerData)
                .toHashCode();
    }

}
