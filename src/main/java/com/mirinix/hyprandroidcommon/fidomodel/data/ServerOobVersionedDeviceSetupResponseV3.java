/*
 * Models a server reply whose JSON member "response" holds a
 * ServerOobVersionedDeviceSetupPayloadV3, next to the fields inherited from ServerBaseResponse.
 * Gson fills mResponse through the @SerializedName mapping. isValid accepts the reply only when
 * the base part and then the payload pass their own checks, and equals and hashCode combine the
 * base result with the payload. Each method also steps the two static counters, which every
 * instance shares, so whether a call throws depends on earlier calls anywhere in the class.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupResponseV3 extends ServerBaseResponse {

    private static final long serialVersionUID = 42L;
    // Call counters; some of their values make a call fail on purpose.
    private static int showDebugCounter = 1;
    private static int debugCounter;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceSetupPayloadV3 mResponse;

    public ServerOobVersionedDeviceSetupResponseV3() {
        init();
    }

    private void init() {
        // Starting with an empty payload means a new object holds no null here until the setter
        // stores one.
        mResponse = new ServerOobVersionedDeviceSetupPayloadV3();
        // Only the setter and equals change debugCounter, so until one of them runs the sum stays
        // 67, which is odd, and construction completes.
        int sum = debugCounter + 67;
        showDebugCounter = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean isValid() {
        // The null test runs before mResponse.isValid(), so a payload cleared through the setter
        // gives false and no NullPointerException from that call.
        if (super.isValid() && mResponse != null && mResponse.isValid()) {
            showDebugCounter = (debugCounter + 13) % 128;
            return true;
        }
        int sum = debugCounter + 41;
        showDebugCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return false;
    }

    public ServerOobVersionedDeviceSetupPayloadV3 getServerOobVersionedDeviceSetupPayload() {
        int sum = debugCounter + 73;
        showDebugCounter = sum % 128;
        ServerOobVersionedDeviceSetupPayloadV3 response = mResponse;
        if (sum % 2 == 0) {
            int trap = 21 / 0;
        }
        return response;
    }

    /**
     * The payload is stored before any throw, so when showDebugCounter is even the new value is
     * kept although the call fails. After a construction showDebugCounter is 67, the sum 88 is
     * even, and the store simply completes.
     */
    public void setServerOobVersionedDeviceSetupPayload(final ServerOobVersionedDeviceSetupPayloadV3 response) {
        int sum = showDebugCounter + 21;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            this.mResponse = response;
            throw null;
        }
        this.mResponse = response;
    }

    @Override
    public boolean equals(final Object o) {
        // Proceeds only when showDebugCounter is odd. With 67 from construction the sum is 170,
        // debugCounter becomes 42, and the later 42 + 47 = 89 is odd, so the comparison runs.
        int sum = showDebugCounter + 103;
        int counter = sum % 128;
        debugCounter = counter;
        if (sum % 2 != 0) {
            throw null;
        }
        if (this == o) {
            return true;
        }
        if (o != null) {
            counter += 47;
            showDebugCounter = counter % 128;
            if (counter % 2 == 0) {
                o.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            if (getClass() == o.getClass()) {
                final ServerOobVersionedDeviceSetupResponseV3 that = (ServerOobVersionedDeviceSetupResponseV3) o;

                boolean result = new EqualsBuilder()
                        .appendSuper(super.equals(o))
                        .append(mResponse, that.mResponse)
                        .isEquals();
                showDebugCounter = (debugCounter + 85) % 128;
                return result;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Unlike the other methods, this one never throws; it only moves showDebugCounter.
        int res = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mResponse)
                .toHashCode();
        showDebugCounter = (debugCounter + 73) % 128;
        return res;
    }
}
