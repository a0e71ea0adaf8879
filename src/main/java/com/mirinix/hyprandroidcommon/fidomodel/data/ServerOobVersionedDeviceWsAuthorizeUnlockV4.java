/*
 * Extends the V1 unlock request with an unlockType string and writes version 4 instead of 1 by
 * overriding init. Construction runs this init twice. The first run comes through dispatch from
 * the parent constructor and the second is the explicit call here. Both runs leave version 4 and
 * an empty unlock type.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockV4 extends ServerOobVersionedDeviceWsAuthorizeUnlockV1 {
    private static final long serialVersionUID = 42L;

    private static final int VERSION = 4;

    @Expose
    @SerializedName("unlockType")
    private String mUnlockType;

    public ServerOobVersionedDeviceWsAuthorizeUnlockV4() {
        super();
        init();
    }

    /**
     * super(sessionId) assigns the session id after the parent's init call. The second init below
     * touches only the version and the unlock type, so the given session id survives. unlockType
     * is assigned last, so it replaces the "" default.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockV4(String sessionId, String unlockType) {
        super(sessionId);
        init();

        mUnlockType = unlockType;
    }

    @Override
    protected void init() {
        // mVersion is private in the parent, so the setter is the only way to write 4 here.
        setVersion(VERSION);
        mUnlockType = "";
    }

    public String getUnlockType() {
        return mUnlockType;
    }

    public void setUnlockType(String unlockType) {
        mUnlockType = unlockType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockV4 rhs = ((ServerOobVersionedDeviceWsAuthorizeUnlockV4) obj);
        EqualsBuilder eqb = new EqualsBuilder();
        // The parent's equals compares version and session id. Its getClass check passes because
        // both objects are already known to be this class.
        eqb.appendSuper(super.equals(obj));
        eqb.append(mUnlockType, rhs.mUnlockType);

        return eqb.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(17,37);
        hcb.appendSuper(super.hashCode());
        hcb.append(mUnlockType);

        return hcb.toHashCode();
    }
}
