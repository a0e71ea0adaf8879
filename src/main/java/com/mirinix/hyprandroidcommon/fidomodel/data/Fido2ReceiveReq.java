/*
 * Carries rpAppId and deviceId strings for Gson, both defaulting to empty. The two-argument
 * constructor runs init and then stores its arguments as given, so a null argument stays null
 * until a getter replaces it with an empty string. Methods update static counters shared by all
 * instances, and some throw when a value has the wrong parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2ReceiveReq extends BaseJsonObject {

    // Rolling counters; their parity decides whether an accessor throws.
    private static int appSeed = 1;
    private static int releaseSeed;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    public Fido2ReceiveReq() {
        init();
    }

    public Fido2ReceiveReq(String rpAppId, String deviceId) {
        init();
        this.mRpAppId = rpAppId;
        this.mDeviceId = deviceId;
    }

    /**
     * releaseSeed starts at 0, which gives 81, an odd value, so the first construction succeeds;
     * an odd releaseSeed would throw ArithmeticException.
     */
    protected void init() {
        appSeed = (releaseSeed + 81) % 128;
        this.mRpAppId = "";
        this.mDeviceId = "";
        if (appSeed % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * The null replacement happens before the check. The check throws NullPointerException when
     * appSeed plus 43 is odd, that is, when appSeed is even.
     */
    public String getRpAppId() {
        releaseSeed = (appSeed + 19) % 128;
        if (this.mRpAppId == null) {
            this.mRpAppId = "";
        }
        releaseSeed = (appSeed + 43) % 128;
        if (releaseSeed % 2 != 0) {
            throw null;
        }
        return this.mRpAppId;
    }

    public void setRpAppId(String rpAppId) {
        appSeed = (releaseSeed + 115) % 128;
        this.mRpAppId = rpAppId;
        if (appSeed % 2 == 0) {
            throw null;
        }
    }

    /**
     * Never throws, and neither does setDeviceId; both only move the counters.
     */
    public String getDeviceId() {
        appSeed = (releaseSeed + 105) % 128;
        if (this.mDeviceId == null) {
            releaseSeed = (appSeed + 105) % 128;
            this.mDeviceId = "";
        }
        return this.mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        releaseSeed = (appSeed + 65) % 128;
        this.mDeviceId = deviceId;
        releaseSeed = (appSeed + 79) % 128;
    }
}
