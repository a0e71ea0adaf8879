/*
 * DeviceSignalsPayload gathers device, location, network, bluetooth, motion, telephony and wifi
 * signals into one object for Gson, where each exposed field is written under its SerializedName
 * key. init gives every field an empty default, so an object built with no arguments holds no
 * nulls. The seven-argument constructor runs init and then overwrites every field with its
 * arguments as given, null included. The getters guard against null in two ways: device, location
 * and network store a fresh default, while bluetooth, wifi, telephony and motion return a default
 * without storing it.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsBtDevice;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsMotion;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsTelephony;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsWifi;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DeviceSignalsPayload extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("device")
    private DeviceSignalsDevice mDevice;

    @Expose
    @SerializedName("location")
    private DeviceSignalsLocation mLocation;

    @Expose
    @SerializedName("network")
    private DeviceSignalsNetwork mNetwork;

    @Expose
    @SerializedName("bluetooth")
    private List<DeviceSignalsBtDevice> mBluetooth;

    @Expose
    @SerializedName("motion")
    private DeviceSignalsMotion mMotion;

    @Expose
    @SerializedName("telephony")
    private DeviceSignalsTelephony mTelephony;

    @Expose
    @SerializedName("wifi")
    private List<DeviceSignalsWifi> mWifi;

    public DeviceSignalsPayload() {
        init();
    }

    public DeviceSignalsPayload(DeviceSignalsDevice device, DeviceSignalsLocation location, DeviceSignalsNetwork network) {
        // Chains to the full constructor, so bluetooth and wifi become empty lists and motion and
        // telephony become new default objects.
        this(device, location, network, Collections.emptyList(), new DeviceSignalsMotion(), new DeviceSignalsTelephony(), Collections.emptyList());
    }

    public DeviceSignalsPayload(DeviceSignalsDevice device, DeviceSignalsLocation location, DeviceSignalsNetwork network, List<DeviceSignalsBtDevice> bt,
                                DeviceSignalsMotion motion, DeviceSignalsTelephony telephony, List<DeviceSignalsWifi> wifi) {
        // All seven fields are overwritten right after this call, so a null argument stays null in
        // the field and only the getters stand in a default for it.
        init();
        mDevice = device;
        mLocation = location;
        mNetwork = network;
        mBluetooth = bt;
        mMotion = motion;
        mTelephony = telephony;
        mWifi = wifi;
    }

    protected void init() {
        mDevice = new DeviceSignalsDevice();
        mLocation = new DeviceSignalsLocation();
        mNetwork = new DeviceSignalsNetwork();
        // Collections.emptyList() cannot be changed, so adding to the list returned by
        // getBluetooth throws UnsupportedOperationException until setBluetooth supplies a list
        // that can be changed.
        mBluetooth = Collections.emptyList();
        mMotion = new DeviceSignalsMotion();
        mTelephony = new DeviceSignalsTelephony();
        mWifi = Collections.emptyList();
    }

    /**
     * Get device
     * @return value
     */
    public DeviceSignalsDevice getDevice() {
        // The replacement is stored, so later calls return the same instance and changes made
        // through it are kept.
        if (null == mDevice) {
            mDevice = new DeviceSignalsDevice();
        }
        return mDevice;
    }

    /**
     * Set device to value
     * @param value
     */
    public void setDevice(DeviceSignalsDevice value) {
        mDevice = value;
    }

    /**
     * Get location
     * @return value
     */
    public DeviceSignalsLocation getLocation() {
        if (null == mLocation) {
            mLocation = new DeviceSignalsLocation();
        }
        return mLocation;
    }

    /**
     * Set location to value
     * @param value
     */
    public void setLocation(DeviceSignalsLocation value) {
        mLocation = value;
    }

    /**
     * Get network
     * @return value
     */
    public DeviceSignalsNetwork getNetwork() {
        if (null == mNetwork) {
            mNetwork = new DeviceSignalsNetwork();
        }
        return mNetwork;
    }

    /**
     * Set network to value
     * @param value
     */
    public void setNetwork(DeviceSignalsNetwork value) {
        mNetwork = value;
    }

    /**
     * Get bluetooth
     * @return value
     */
    public List<DeviceSignalsBtDevice> getBluetooth() {
        // The empty list returned for a null field is not stored, so the field stays null for
        // equals and hashCode.
        return null == mBluetooth ? Collections.emptyList() : mBluetooth;
    }

    /**
     * Set bluetooth to value
     * @param value
     */
    public void setBluetooth(List<DeviceSignalsBtDevice> value) {
        mBluetooth = value;
    }

    /**
     * Get wifi
     * @return value
     */
    public List<DeviceSignalsWifi> getWifi() {
        return null == mWifi ? Collections.emptyList() : mWifi;
    }

    /**
     * Set wifi to value
     * @param value
     */
    public void setWifi(List<DeviceSignalsWifi> value) {
        mWifi = value;
    }

    /**
     * Get telephony
     * @return value
     */
    public DeviceSignalsTelephony getTelephony() {
        // While mTelephony is null, each call returns a new unstored object, so changes made to it
        // are lost unless setTelephony is called.
        return null == mTelephony ? new DeviceSignalsTelephony() : mTelephony;
    }

    /**
     * Set telephony to value
     * @param value
     */
    public void setTelephony(DeviceSignalsTelephony value) {
        mTelephony = value;
    }

    /**
     * Get motion
     * @return value
     */
    public DeviceSignalsMotion getMotion() {
        // Works the same as getTelephony: a null mMotion yields a new throwaway
        // DeviceSignalsMotion on each call.
        return null == mMotion ? new DeviceSignalsMotion() : mMotion;
    }

    /**
     * Set motion to value
     * @param value
     */
    public void setMotion(DeviceSignalsMotion value) {
        mMotion = value;
    }

    /**
     * Checks object equality
     * @param o object to check for equality.
     * @return true if two objects are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceSignalsPayload payload = (DeviceSignalsPayload) o;
        // Compares the raw fields, not the getter results, so a payload whose network is null
        // never equals one holding a DeviceSignalsNetwork object, even though getNetwork returns a
        // default for both.
        return Objects.equals(mDevice, payload.mDevice) &&
                Objects.equals(mLocation, payload.mLocation) &&
                Objects.equals(mNetwork, payload.mNetwork) &&
                Objects.equals(mBluetooth, payload.mBluetooth) &&
                Objects.equals(mMotion, payload.mMotion) &&
                Objects.equals(mTelephony, payload.mTelephony) &&
                Objects.equals(mWifi, payload.mWifi);
    }

    /**
     * @return the hash code of the object.
     */
    @Override
    public int hashCode() {
        // Hashes the same seven raw fields that equals compares, so equal payloads always have
        // equal hash codes.
        return Objects.hash(mDevice, mLocation, mNetwork, mBluetooth, mMotion, mTelephony, mWifi);
    }
}
