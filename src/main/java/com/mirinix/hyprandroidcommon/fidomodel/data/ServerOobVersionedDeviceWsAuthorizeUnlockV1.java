/*
 * Carries a session id and a version number for an unlock authorization, serialized by Gson as
 * "sessionId" and "version". The version comes from the VERSION constant through init, which
 * subclasses override to write their own version. Validity depends only on the session id.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockV1 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    /**
     * VERSION is only the default that init writes into mVersion. getVersion can return another
     * value after setVersion or after deserialization.
     */
    private static final int VERSION = 1;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    public ServerOobVersionedDeviceWsAuthorizeUnlockV1() {
        super();
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockV1(String sessionId) {
        super();
        init();

        mSessionId = sessionId;
    }

    /**
     * init is protected and called from both constructors. When a subclass overrides it, Java
     * dispatches to the override during construction and this body does not run. mSessionId then
     * stays null unless a constructor assigns it.
     */
    protected void init() {
        mVersion = VERSION;
        mSessionId = "";
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty returns true for both null and "", so either counts as invalid. A
        // whitespace-only id such as " " still passes.
        return !TextUtils.isEmpty(mSessionId);
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only version and session id are compared; nothing from BaseJsonObject is folded in. The
        // subclass below calls appendSuper to build on this comparison.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockV1 rhs = ((ServerOobVersionedDeviceWsAuthorizeUnlockV1) obj);
        EqualsBuilder eqb = new EqualsBuilder();
        eqb.append(mVersion, rhs.mVersion);
        eqb.append(mSessionId, rhs.mSessionId);

        return eqb.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(17,37);
        hcb.append(mVersion);
        hcb.append(mSessionId);

        return hcb.toHashCode();
    }
}
