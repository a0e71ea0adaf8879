/*
 * Holds an HMAC string tied to a relying-party app id and a device id as a Gson-mapped model, with
 * each field written under the JSON key named in its SerializedName. Both constructors run init
 * first, so fields start as empty strings, and the three-argument constructor then overwrites
 * them. The getters and setters also step two static counters that every instance shares. Gson
 * skips static fields by default, so the counters never appear in the JSON.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Represents a device key HMAC bound to an RP app id and a device id.
 */
public class DeviceKeyHmac extends BaseJsonObject {

    // Rolling counters; their parity selects the branches below.
    private static int isDebug;
    private static int isShowDebug = 1;
    private static final long serialVersionUID = 42L;
    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId;
    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;
    @SerializedName("hmac")
    @Expose
    private String mHmac;

    public DeviceKeyHmac() {
        init();
    }

    /**
     * Arguments are stored as given with no null check. A null passed here stays null, and
     * getRpAppId, getDeviceId and getHmac return it unchanged, unlike the DeviceSignals getters,
     * which swap null for "".
     */
    public DeviceKeyHmac(String rpAppId, String deviceId, String hmac) {
        init();
        this.mRpAppId = rpAppId;
        this.mDeviceId = deviceId;
        this.mHmac = hmac;
    }

    protected void init() {
        int i = isShowDebug + 63;
        isDebug = i % 128;
        if (i % 2 == 0) {
            this.mRpAppId = "";
            this.mDeviceId = "";
            this.mHmac = "";
            return;
        }
        this.mRpAppId = "";
        this.mDeviceId = "";
        this.mHmac = "";
        ((Object) null).hashCode();
        throw null;
    }

    public String getRpAppId() {
        // Each counter update wraps at 128: for example, a stored 100 plus 29 gives 129, which
        // becomes 1.
        int i = isDebug = (isShowDebug + 29) % 128;
        String str = this.mRpAppId;
        isShowDebug = (i + 63) % 128;
        return str;
    }

    public void setRpAppId(String rpAppId) {
        int i = isShowDebug = (isDebug + 19) % 128;
        this.mRpAppId = rpAppId;
        isDebug = (i + 101) % 128;
    }

    public String getDeviceId() {
        int i = isShowDebug = (isDebug + 99) % 128;
        String str = this.mDeviceId;
        int i2 = i + 47;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 19 / 0;
        }
        return str;
    }

    public void setDeviceId(String deviceId) {
        int i = isShowDebug = (isDebug + 111) % 128;
        this.mDeviceId = deviceId;
        int i2 = i + 87;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getHmac() {
        int i = isShowDebug;
        isDebug = (i + 1) % 128;
        String str = this.mHmac;
        isDebug = (i + 117) % 128;
        return str;
    }

    public void setHmac(String hmac) {
        int i = isShowDebug = (isDebug + 95) % 128;
        this.mHmac = hmac;
        int i2 = i + 91;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 17 / 0;
        }
    }
}
