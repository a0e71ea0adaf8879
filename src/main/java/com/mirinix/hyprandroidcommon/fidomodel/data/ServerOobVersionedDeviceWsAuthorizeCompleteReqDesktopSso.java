/*
 * Models a JSON message with three caller-supplied strings: "rpAppId", "machineUsername" and
 * "hmac". The only constructor stores them as given, null included, with no defaults or checks.
 * Getters and setters step two static counters shared by all instances, and most of them throw for
 * some counter values.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Call counters; some of their values make a call fail on purpose.
    private static int debugCounter;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("machineUsername")
    private String mMachineUsername;

    @Expose
    @SerializedName("hmac")
    private String mHmac;

    /**
     * Although it is declared after the instance fields, it is static, so it holds 1 before any
     * instance exists.
     */
    private static int execCounter = 1;

    public ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso(final String rpAppId, final String machineUsername,
                                                                    final String hmac) {
        this.mRpAppId = rpAppId;
        mMachineUsername = machineUsername;
        mHmac = hmac;
    }

    public String getRpAppId() {
        // Throws when execCounter is even. From the start value 1 the sum is 38, so the id is
        // returned and debugCounter becomes 90.
        int exec = execCounter;
        int sum = exec + 37;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String rpAppId = mRpAppId;
        exec += 89;
        debugCounter = exec % 128;
        return rpAppId;
    }

    public void setRpAppId(final String rpAppId) {
        int counter = execCounter = (debugCounter + 23) % 128;
        mRpAppId = rpAppId;
        debugCounter = (counter + 95) % 128;
    }

    public String getMachineUsername() {
        // counter + 65 has the same parity as execCounter, so the call throws NullPointerException
        // when execCounter is even.
        int counter = debugCounter = (execCounter + 33) % 128;
        String machineUsername = mMachineUsername;
        int sum = counter + 65;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return machineUsername;
    }

    public void setMachineUsername(final String machineUsername) {
        int debug = debugCounter;
        // The name is stored before any throw, so when debugCounter is odd the value is kept but
        // the call fails.
        int sum = debug + 109;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            mMachineUsername = machineUsername;
            ((Object) null).hashCode();
            throw null;
        }
        mMachineUsername = machineUsername;
        debug += 21;
        execCounter = debug % 128;
    }

    public String getHmac() {
        // counter + 61 has the same parity as execCounter, so an even execCounter makes this call
        // throw ArithmeticException.
        int counter = debugCounter = (execCounter + 41) % 128;
        String hmac = mHmac;
        int sum = counter + 61;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            int trap = 95 / 0;
        }
        return hmac;
    }

    public void setHmac(final String hmac) {
        // The HMAC is stored first, then NullPointerException follows when execCounter is even.
        int sum = execCounter + 89;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            mHmac = hmac;
            throw null;
        }
        mHmac = hmac;
    }
}
