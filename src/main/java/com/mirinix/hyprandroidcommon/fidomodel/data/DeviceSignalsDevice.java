/*
 * Carries three device facts as strings (battery percentage, OS version and hypr version) in a
 * Gson-mapped model with value-based equals and hashCode. init gives each field "" before any
 * constructor argument is applied. Setters take values unchanged, including null, and each getter
 * turns a null field into "" and writes that back. Because equals compares the raw fields, a
 * getter call can change its result: an object holding null and one holding "" differ until the
 * null one's getter has been called. Static counters shared by all instances step on each call.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.Objects;

/**
 * Represents device signal data related to an authenticator device.
 */
public class DeviceSignalsDevice extends BaseJsonObject {

    // Rolling counters; their parity selects the branches below.
    private static int isDebug;
    private static int isShowDebug = 1;
    private static final long serialVersionUID = 42L;
    @SerializedName("batteryPercentage")
    @Expose
    private String mBatteryPercentage;
    @SerializedName("osVersion")
    @Expose
    private String mOsVersion;
    @SerializedName("hyprVersion")
    @Expose
    private String mHyprVersion;

    public DeviceSignalsDevice() {
        init();
    }

    /**
     * Values are kept as strings with no parsing or range check, so a battery value such as "85"
     * or "85%" is stored exactly as passed.
     */
    public DeviceSignalsDevice(String batteryPercentage, String osVersion, String hyprVersion) {
        init();
        this.mBatteryPercentage = batteryPercentage;
        this.mOsVersion = osVersion;
        this.mHyprVersion = hyprVersion;
    }

    protected void init() {
        int i = isShowDebug + 67;
        int i2 = i % 128;
        isDebug = i2;
        if (i % 2 != 0) {
            this.mOsVersion = "";
            this.mHyprVersion = "";
            this.mBatteryPercentage = "";
            int i3 = 45 / 0;
        } else {
            this.mOsVersion = "";
            this.mHyprVersion = "";
            this.mBatteryPercentage = "";
        }
        i2 += 15;
        isShowDebug = i2 % 128;
    }

    public String getBatteryPercentage() {
        String str = this.mBatteryPercentage;
        // A null from setBatteryPercentage becomes "" here and stays "" for all later reads and
        // for equals.
        if (str == null) {
            str = "";
        } else {
            int i = isDebug + 41;
            isShowDebug = i % 128;
            if (i % 2 == 0) {
                int i2 = 4 / 4;
            }
        }
        this.mBatteryPercentage = str;
        isDebug = (isShowDebug + 19) % 128;
        return str;
    }

    public void setBatteryPercentage(String batteryPercentage) {
        int i = isShowDebug = (isDebug + 125) % 128;
        this.mBatteryPercentage = batteryPercentage;
        int i2 = i + 123;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 92 / 0;
        }
    }

    public String getOsVersion() {
        String str = this.mOsVersion;
        if (str == null) {
            isShowDebug = (isDebug + 105) % 128;
            str = "";
        }
        // Storing str back is what makes the null-to-empty swap last. Without it, each read would
        // return "" while equals and hashCode still saw null.
        this.mOsVersion = str;
        int i = isShowDebug + 11;
        isDebug = i % 128;
        if (i % 2 != 0) {
            int i2 = 13 / 0;
        }
        return str;
    }

    public void setOsVersion(String osVersion) {
        int i = isDebug;
        int i2 = i + 63;
        isShowDebug = i2 % 128;
        if (i2 % 2 == 0) {
            this.mOsVersion = osVersion;
            ((Object) null).hashCode();
            throw null;
        }
        this.mOsVersion = osVersion;
        i += 45;
        isShowDebug = i % 128;
    }

    public String getHyprVersion() {
        int i = isDebug;
        int i2 = i + 65;
        isShowDebug = i2 % 128;
        String str;
        if (i2 % 2 == 0) {
            String current = this.mHyprVersion;
            int i3 = 51 / 0;
            if (current != null) {
                str = this.mHyprVersion;
                i += 83;
                isShowDebug = i % 128;
            } else {
                str = "";
            }
        } else if (this.mHyprVersion != null) {
            str = this.mHyprVersion;
            i += 83;
            isShowDebug = i % 128;
        } else {
            str = "";
        }
        // This is the same write-back as the other getters. When the field already holds a string,
        // it simply reassigns the same reference.
        this.mHyprVersion = str;
        return str;
    }

    public void setHyprVersion(String hyprVersion) {
        int i = isShowDebug;
        int i2 = i + 121;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            this.mHyprVersion = hyprVersion;
            int i3 = 2 / 0;
        } else {
            this.mHyprVersion = hyprVersion;
        }
        i += 89;
        isDebug = i % 128;
    }

    @Override
    public boolean equals(Object obj) {
        // True is returned only for the same instance, or for another object of exactly this
        // runtime class whose three fields all match via Objects.equals. Objects.equals counts two
        // nulls as equal but treats null and "" as different.
        int i = (isDebug + 25) % 128;
        isShowDebug = i;
        if (this == obj) {
            i += 43;
            isDebug = i % 128;
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // instance of this class, which keeps equals symmetric.
        if (obj != null && getClass() == obj.getClass()) {
            DeviceSignalsDevice deviceSignalsDevice = (DeviceSignalsDevice) obj;
            if (Objects.equals(this.mBatteryPercentage, deviceSignalsDevice.mBatteryPercentage)) {
                isDebug = (isShowDebug + 5) % 128;
                if (Objects.equals(this.mOsVersion, deviceSignalsDevice.mOsVersion)) {
                    isShowDebug = (isDebug + 37) % 128;
                    if (Objects.equals(this.mHyprVersion, deviceSignalsDevice.mHyprVersion)) {
                        isDebug = (isShowDebug + 23) % 128;
                        return true;
                    }
                }
            }
            int i2 = isShowDebug + 85;
            isDebug = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 90 / 0;
            }
            return false;
        }
        int i2 = isShowDebug + 9;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = isDebug + 59;
        isShowDebug = i % 128;
        int hash;
        if (i % 2 == 0) {
            Object[] objArr = new Object[4];
            objArr[0] = this.mBatteryPercentage;
            objArr[1] = this.mOsVersion;
            objArr[4] = this.mHyprVersion;
            hash = Objects.hash(objArr);
        } else {
            // Hashes the same three fields that equals compares, in the same order, so equal
            // objects give equal hashes. Objects.hash starts at 1 and folds in each field as 31
            // times the running value plus that field's hash, with null adding 0.
            hash = Objects.hash(this.mBatteryPercentage, this.mOsVersion, this.mHyprVersion);
        }
        return hash;
    }
}
