/*
 * Bundles a relying-party app id, a device id, the user names seen on the machine and a
 * DeviceSignalsPayload into one Gson-mapped object, with the payload written under the JSON key
 * "data". Construction runs init first, which fills every field with an empty default, and the
 * four-argument constructor then replaces those defaults. The two id getters and getSignalsPayload
 * turn a null field into an empty value and store it back, so once read, the field stays non-null.
 * getMachineUserNames has no such guard and returns the field as it is.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Represents full signal data related to an authenticator device.
 */
public class DeviceSignals extends BaseJsonObject {

    // Rolling counters; their parity selects the branches below.
    private static int isShowDebug = 1;
    private static int isShowRelease;
    private static final long serialVersionUID = 42L;
    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId;
    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;
    @SerializedName("machineUserNames")
    @Expose
    private List<String> mMachineUserNames;
    @SerializedName("data")
    @Expose
    private DeviceSignalsPayload mSignalPayload;

    public DeviceSignals() {
        init();
    }

    /**
     * The keyId argument becomes the device id. The list is kept by reference, so later changes
     * the caller makes to it show through this object.
     */
    public DeviceSignals(String rpAppId, String keyId, List<String> userNames, DeviceSignalsPayload payload) {
        init();
        this.mRpAppId = rpAppId;
        this.mDeviceId = keyId;
        this.mMachineUserNames = userNames;
        this.mSignalPayload = payload;
    }

    protected void init() {
        this.mRpAppId = "";
        this.mDeviceId = "";
        // Collections.emptyList is immutable. Adding to the list returned by getMachineUserNames
        // fails with UnsupportedOperationException unless the constructor was given a mutable
        // list.
        this.mMachineUserNames = Collections.emptyList();
        // A fresh payload per instance keeps two DeviceSignals objects from sharing one payload by
        // default.
        this.mSignalPayload = new DeviceSignalsPayload();
        isShowDebug = (isShowRelease + 13) % 128;
    }

    public String getRpAppId() {
        int i = isShowRelease;
        isShowDebug = (i + 25) % 128;
        String str = this.mRpAppId;
        // A null set through setRpAppId comes back as "", and the field itself becomes "", so
        // later readers never see the null.
        if (str == null) {
            i++;
            isShowDebug = i % 128;
            str = "";
        }
        this.mRpAppId = str;
        return str;
    }

    public void setRpAppId(String rpAppId) {
        int i = isShowDebug;
        isShowRelease = (i + 109) % 128;
        this.mRpAppId = rpAppId;
        int i2 = i + 17;
        isShowRelease = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public String getDeviceId() {
        int i = isShowRelease;
        isShowDebug = (i + 71) % 128;
        String str = this.mDeviceId;
        if (str == null) {
            int i2 = i + 117;
            isShowDebug = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            i += 107;
            isShowDebug = i % 128;
            str = "";
        }
        this.mDeviceId = str;
        return str;
    }

    public void setDeviceId(String keyId) {
        int i = isShowDebug + 9;
        int i2 = i % 128;
        isShowRelease = i2;
        if (i % 2 != 0) {
            this.mDeviceId = keyId;
            int i3 = 38 / 0;
        } else {
            this.mDeviceId = keyId;
        }
        i2 += 77;
        isShowDebug = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public DeviceSignalsPayload getSignalsPayload() {
        isShowDebug = (isShowRelease + 31) % 128;
        DeviceSignalsPayload deviceSignalsPayload = this.mSignalPayload;
        // The replacement payload is stored before returning, so repeated calls hand back the same
        // object and edits made to it persist.
        if (deviceSignalsPayload == null) {
            deviceSignalsPayload = new DeviceSignalsPayload();
        }
        this.mSignalPayload = deviceSignalsPayload;
        int i = isShowDebug + 121;
        isShowRelease = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return deviceSignalsPayload;
    }

    public void setSignalsPayload(DeviceSignalsPayload payload) {
        int i = isShowRelease;
        isShowDebug = (i + 97) % 128;
        // Null is accepted here; the next getSignalsPayload call swaps in a new empty payload.
        this.mSignalPayload = payload;
        int i2 = i + 107;
        isShowDebug = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public List<String> getMachineUserNames() {
        int i = isShowRelease;
        int i2 = i + 41;
        isShowDebug = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<String> list = this.mMachineUserNames;
        i += 95;
        isShowDebug = i % 128;
        return list;
    }
}
