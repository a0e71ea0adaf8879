/*
 * Groups configuration into a workstation part and a device part, read by Gson from the keys
 * workstation and device. Both start as empty objects in the constructor, and each getter swaps a
 * null part for a new default and keeps it, so the object returned is always the stored one.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncRpConfig extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @SerializedName("workstation")
    @Expose
    private AsyncRpConfigWorkstation mWorkstation;

    @SerializedName("device")
    @Expose
    private AsyncRpConfigDevice mDevice;

    public AsyncRpConfig() {
        super();
        init();
    }

    private void init() {
        mDevice = new AsyncRpConfigDevice();
        mWorkstation = new AsyncRpConfigWorkstation();
    }

    public AsyncRpConfigDevice getDevice() {
        // Because the default is stored rather than only returned, edits made on the returned
        // device object are kept in this config.
        mDevice = mDevice != null ? mDevice : new AsyncRpConfigDevice();
        return mDevice;
    }

    public void setDevice(AsyncRpConfigDevice deviceVal) {
        mDevice = deviceVal;
    }

    public AsyncRpConfigWorkstation getWorkstation() {
        mWorkstation = mWorkstation != null ? mWorkstation : new AsyncRpConfigWorkstation();
        return mWorkstation;
    }

    public void setWorkstation(AsyncRpConfigWorkstation workstationVal) {
        mWorkstation = workstationVal;
    }


}
