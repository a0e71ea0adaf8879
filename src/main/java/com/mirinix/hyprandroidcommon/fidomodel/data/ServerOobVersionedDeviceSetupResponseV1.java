/*
 * Wraps a version 1 setup payload under the JSON key response, alongside whatever
 * ServerBaseResponse holds. The constructor sets an empty payload, so the field is non-null right
 * after construction. Parsed JSON or the setter can replace it, including with null. A response is
 * valid only when the base check passes and the payload exists and passes its own six-string
 * check.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupResponseV1 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceSetupPayloadV1 mResponse;

    public ServerOobVersionedDeviceSetupResponseV1() {
        super();
        init();
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isValid() {
        // The null check comes before mResponse.isValid(), so a null payload yields false instead
        // of throwing. A new instance is invalid, because the payload init creates has only empty
        // strings.
        return super.isValid() && (mResponse != null) && mResponse.isValid();
    }


    ///////////////////////////////////////////////////////////////////////////
    // initialization
    ///////////////////////////////////////////////////////////////////////////

    private void init() {
        mResponse = new ServerOobVersionedDeviceSetupPayloadV1();
    }


    ///////////////////////////////////////////////////////////////////////////
    // properties accessor
    ///////////////////////////////////////////////////////////////////////////

    public ServerOobVersionedDeviceSetupPayloadV1 getServerOobVersionedDeviceSetupPayload() {
        return mResponse;
    }

    public void setServerOobVersionedDeviceSetupPayload(ServerOobVersionedDeviceSetupPayloadV1 response) {
        this.mResponse = response;
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class comparison means a V1 response never equals a V2 response.
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        ServerOobVersionedDeviceSetupResponseV1 rhs = (ServerOobVersionedDeviceSetupResponseV1) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(mResponse, rhs.mResponse)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the payload hash, the same two parts that equals compares.
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mResponse).toHashCode();
    }
}
