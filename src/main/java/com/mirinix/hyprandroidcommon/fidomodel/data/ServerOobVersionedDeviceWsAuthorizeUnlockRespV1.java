/*
 * Wraps a V1 unlock authorization payload as the "response" JSON member of a base server response
 * that also carries a status. A response is valid only if the base checks pass and the payload is
 * non-null and valid itself. equals and hashCode combine the base result with the payload.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 mRespReq;

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV1() {
        super();
        init();
    }

    /**
     * init runs before the assignment, so the passed payload always replaces the default one.
     * Passing null leaves mRespReq null, and isValid then returns false.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV1(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 respReq, ServerOobStatus status) {
        super(status);
        init();
        mRespReq = respReq;
    }

    private void init() {
        mRespReq = new ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1();
    }

    @Override
    public boolean isValid() {
        // The order of the && terms matters. The null check must come before mRespReq.isValid() so
        // that a response after setRespReq(null) returns false instead of throwing a
        // NullPointerException.
        return super.isValid() && mRespReq != null && mRespReq.isValid();
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 getRespReq() {
        return mRespReq;
    }

    public void setRespReq(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 respReq) {
        mRespReq = respReq;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 rhs = ((ServerOobVersionedDeviceWsAuthorizeUnlockRespV1) obj);
        EqualsBuilder eqb = new EqualsBuilder();
        eqb.appendSuper(super.equals(obj));
        eqb.append(mRespReq, rhs.mRespReq);

        return eqb.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(17,37);
        hcb.appendSuper(super.hashCode());
        hcb.append(mRespReq);

        return hcb.toHashCode();
    }
}
