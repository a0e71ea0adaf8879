package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.util.Objects;

/**
 * JSON model for the device's network signal, written under the keys "type" and "localIpAddress".
 * A missing type is reported as NONE and a missing address as an empty string.
 */
public class DeviceSignalsNetwork extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("type")
    private NetworkUtils.NetworkType mType;

    @Expose
    @SerializedName("localIpAddress")
    private String mLocalIpAddress;

    /**
     * Constructor
     */
    public DeviceSignalsNetwork() {
        init();
    }

    /**
     * Constructor
     * @param type
     * @param localIpAddress
     */
    public DeviceSignalsNetwork(NetworkUtils.NetworkType type, String localIpAddress) {
        // init() runs first, then both arguments overwrite its defaults. A null argument is stored
        // as is and is only replaced once the matching getter is called.
        init();
        mType = type;
        mLocalIpAddress = localIpAddress;
    }

    /**
     * Initializes members
     */
    protected void init() {
        mType = NetworkUtils.NetworkType.NONE;
        mLocalIpAddress = "";
    }

    /**
     * Gets type
     * @return the value
     */
    public NetworkUtils.NetworkType getType() {
        // Deserialization or setType(null) can leave this null. The getter stores NONE back, but
        // equals and hashCode read the raw field, so a null field and NONE compare unequal until
        // this runs.
        if (null == mType) {
            mType = NetworkUtils.NetworkType.NONE;
        }
        return mType;
    }

    /**
     Sets type to value
     */
    public void setType(NetworkUtils.NetworkType t) {
        mType = t;
    }

    /**
     * Gets localIpAddress
     * @return the value
     */
    public String getLocalIpAddress() {
        // Same repair as getType: null becomes "" and is stored, so callers never get null.
        if (null == mLocalIpAddress) {
            mLocalIpAddress = "";
        }
        return mLocalIpAddress;
    }

    /**
     * Sets localIpAddress to value
     */
    public void setLocalIpAddress(String s) {
        mLocalIpAddress = s;
    }


    /**
     * Checks object equality
     * @param o The object to check for equality.
     * @return true if two objects are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceSignalsNetwork that = (DeviceSignalsNetwork) o;
        return Objects.equals(mType, that.mType) &&
                Objects.equals(mLocalIpAddress, that.mLocalIpAddress);
    }

    /**
     * @return the hash code of the object.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mType, mLocalIpAddress);
    }
}
