/*
 * Holds the body of an advertise request as a Gson-mapped object with a register flag, an app id,
 * a device id and a list of machine ids. Both constructors start from the init() defaults. The
 * string and list getters replace a null field with an empty value and keep it, so they never
 * return null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class Fido2AdvertiseReq extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("register")
    private boolean mRegister;

    /**
     * The rpAppId of the app advertising
     */
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    /**
     * The deviceId of the device
     */
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * List of machine Ids
     */
    @Expose
    @SerializedName("machineIds")
    private List<String> mMachineIds;

    /**
     * Gson uses a no-arg constructor when one exists, so fields missing from the incoming JSON
     * keep these defaults.
     */
    public Fido2AdvertiseReq() {
        super();
        init();
    }

    public Fido2AdvertiseReq(
        boolean register,
        String rpAppId,
        String deviceId,
        List<String> machineIds) {

        super();
        init();

        // The arguments overwrite the init() values without checks, and a null stays null until
        // its getter runs.
        mRegister = register;
        mRpAppId = rpAppId;
        mDeviceId = deviceId;
        mMachineIds = machineIds;
    }

    protected void init() {
        mRegister = false;
        mRpAppId = "";
        mDeviceId = "";
        mMachineIds = new ArrayList<>();
    }

    public boolean getRegister() {
        return mRegister;
    }

    public void setRegister(boolean mRegister) {
        this.mRegister = mRegister;
    }

    public String getRpAppId() {
        if (mRpAppId == null) {
            mRpAppId = "";
        }
        return mRpAppId;
    }

    public void setRpAppId(String rpAppId) {
        this.mRpAppId = rpAppId;
    }

    public String getDeviceId() {
        if (mDeviceId == null) {
            mDeviceId = "";
        }
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * The list is returned by reference, so callers that add to it change what this request
     * serializes.
     */
    public List<String> getMachineIds() {
        if (mMachineIds == null) {
            mMachineIds = new ArrayList<>();
        }
        return mMachineIds;
    }

    /**
     * The caller's list itself is stored, not a copy, and a null is later turned into an empty
     * list by the getter.
     */
    public void setMachineIds(List<String> machineIds) {
        this.mMachineIds = machineIds;
    }
}
