package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Request sent to a Fido2 device. All four fields start as "" and share the class-wide counters
 * with every other instance.
 */
public class Fido2SendReq  extends BaseJsonObject {
    // Counters stepped by every accessor; some of their states make a call throw on purpose.
    private static int sFlowSeed = 1;
    private static int sFlowState = 0;
    private static final long serialVersionUID = 42L;

    /**
     * The rpAppId for the FIDO API to be used when sending the request to the Fido2 Device
     */
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    /**
     * The deviceId for the FIDO API to be used when sending the request to the Fido2 Device
     */
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * The machineId for the FIDO API to be used when sending the request to the Fido2 Device
     */
    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    /**
     * The rawData for the FIDO API to be used when sending the request to the Fido2 Device
     */
    @Expose
    @SerializedName("rawData")
    private String mRawData;
    //********** Constructors ***********

    public Fido2SendReq() {
        init();
    }

    public Fido2SendReq(String rpAppId, String deviceId, String machineId, String rawData) {
        // init runs first, so the arguments replace its "" defaults. If init throws, no object is
        // built.
        init();

        // Assign the Fields
        mRpAppId = rpAppId;
        mDeviceId = deviceId;
        mMachineId = machineId;
        mRawData = rawData;
    }

    /**
     * Initialize the Object
     */
    protected void init() {
        int seed = sFlowSeed;
        int step = seed + 103;
        sFlowState = step % 128;

        mRpAppId = "";
        mDeviceId = "";
        mMachineId = "";
        mRawData = "";

        // From the starting sFlowSeed of 1, both checks here see even values (104, then 68), so
        // the first init passes and leaves sFlowState at 68.
        if (step % 2 != 0) {
            throw null;
        }

        seed += 67;
        sFlowState = seed % 128;
        if (seed % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    //********** Accessors ***********

    public String getRpAppId() {
        int state = sFlowState;
        sFlowSeed = (state + 15) % 128;

        // Null is only replaced by "" when state + 1 is odd. Otherwise the getter throws instead
        // of repairing the field.
        if (mRpAppId == null) {
            int step = state + 1;
            sFlowSeed = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            mRpAppId = "";
        }

        state += 23;
        sFlowSeed = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mRpAppId;
    }

    public void setRpAppId(String rpAppId) {
        int step = sFlowSeed + 121;
        sFlowState = step % 128;
        mRpAppId = rpAppId;
        // The id is assigned before the check, so it survives a throw.
        if (step % 2 != 0) {
            int trap = 32 / 0;
        }
    }

    public String getDeviceId() {
        // Unlike getRpAppId, this getter and getMachineId never throw; they only move the
        // counters.
        if (mDeviceId == null) {
            sFlowSeed = (sFlowState + 21) % 128;
            mDeviceId = "";
        } else {
            sFlowSeed = (sFlowState + 41) % 128;
        }

        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        int step = sFlowSeed + 11;
        int next = step % 128;
        sFlowState = next;
        mDeviceId = deviceId;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        next += 93;
        sFlowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public String getMachineId() {
        if (mMachineId == null) {
            sFlowState = (sFlowSeed + 117) % 128;
            mMachineId = "";
        } else {
            sFlowSeed = (sFlowState + 123) % 128;
        }

        return mMachineId;
    }

    public void setMachineId(String machineId) {
        // This setter has no throwing branch, but it still changes both counters.
        int next = sFlowSeed = (sFlowState + 79) % 128;
        mMachineId = machineId;
        sFlowState = (next + 47) % 128;
    }

    public String getRawData() {
        int next = (sFlowState + 41) % 128;
        sFlowSeed = next;

        // A null rawData becomes "" only when next + 51 is even.
        if (mRawData == null) {
            int step = next + 51;
            sFlowState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            mRawData = "";
        }

        next += 3;
        sFlowState = next % 128;
        return mRawData;
    }

    public void setRawData(String rawData) {
        int next = sFlowState = (sFlowSeed + 63) % 128;
        mRawData = rawData;
        int step = next + 73;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }
}
