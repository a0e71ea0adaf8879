/*
 * Wraps a version 2 setup payload under the JSON key response, on top of ServerBaseResponse. init
 * sets a payload that its own constructor has already given version 2 and an empty rpConfig, so
 * the field is non-null until the setter or parsed JSON replaces it. Validity requires the base
 * check, a non-null payload and that payload's own isValid. equals and hashCode extend the base
 * results with the payload.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupResponseV2 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceSetupPayloadV2 mResponse;

    public ServerOobVersionedDeviceSetupResponseV2() {
        super();
        init();
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isValid() {
        // The operators evaluate left to right and stop at the first false, so a null payload
        // returns false before isValid is called on it.
        if (super.isValid() && (mResponse != null) && mResponse.isValid()) {
            return true;
        }

        return false;
    }


    ///////////////////////////////////////////////////////////////////////////
    // initialization
    ///////////////////////////////////////////////////////////////////////////

    private void init() {
        // This payload arrives with version 2 and a ServerOobRpConfigV2 already set by its
        // constructor.
        mResponse = new ServerOobVersionedDeviceSetupPayloadV2();
    }


    ///////////////////////////////////////////////////////////////////////////
    // properties accessor
    ///////////////////////////////////////////////////////////////////////////

    public ServerOobVersionedDeviceSetupPayloadV2 getServerOobVersionedDeviceSetupPayload() {
        return mResponse;
    }

    public void setServerOobVersionedDeviceSetupPayload(ServerOobVersionedDeviceSetupPayloadV2 response) {
        this.mResponse = response;
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing exact classes keeps this from equalling a V1 response or any subclass.
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        ServerOobVersionedDeviceSetupResponseV2 rhs = (ServerOobVersionedDeviceSetupResponseV2) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(mResponse, rhs.mResponse)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Adds the payload hash after the base hash, matching the two parts that equals checks.
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mResponse).toHashCode();
    }
}
