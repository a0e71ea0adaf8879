/*
 * Has the same envelope shape as the V1 response, but carries the V3 payload under "response". It
 * extends the base response directly rather than the V1 response class. The two are therefore
 * unrelated types, and because of the getClass check they never compare equal to each other.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 mRespReq;

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV3() {
        super();
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV3(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 respReq, ServerOobStatus status) {
        super(status);
        // The default payload from init is built first and then replaced by respReq. A null
        // argument therefore yields a null payload and a response whose isValid is false.
        init();
        mRespReq = respReq;
    }

    private void init() {
        mRespReq = new ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3();
    }

    @Override
    public boolean isValid() {
        // Checks the base fields, then that the payload is non-null, then the payload's own
        // validity. Evaluation stops at the first false, so a null payload is never dereferenced.
        return (super.isValid() && mRespReq != null && mRespReq.isValid());
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 getRespReq() {
        return mRespReq;
    }

    public void setRespReq(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 respReq) {
        mRespReq = respReq;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison keeps equals symmetric: an instance of a subclass is never equal
        // to an instance of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 rhs = ((ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) obj);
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
