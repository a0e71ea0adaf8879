/*
 * Holds a Gson-mapped request body with a device id, an RP app id and a list of WebStatusRegReq
 * entries, written under the JSON keys deviceId, rpAppId and machines. Both constructors call init
 * first, so every field starts as an empty string or an empty list before any given values replace
 * it. The getters turn a null field into an empty value and store it, so a getter that returns
 * gives a non-null result. The two static counters are shared by all instances, so calls on one
 * object change the values another object sees.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Request carrying the device id, the RP app id and a list of machines.
 * @see com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject
 * @see WebStatusRegReq
 */
public class WebStatusRegArrayReq extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Access counters stepped on every call; some parities raise an exception.
    private static int counter = 0;
    private static int sequence = 1;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    /**
     * Held by reference: neither the constructor nor setMachines copies the list, so later changes
     * to the caller's list show up in this request.
     */
    @Expose
    @SerializedName("machines")
    private List<WebStatusRegReq> mMachines;

    /**
     * Constructor with no param
     */
    public WebStatusRegArrayReq() {
        // Gson uses a no-arg constructor when one exists, so keys missing from the JSON keep the
        // empty defaults from init instead of null.
        init();
    }

    /**
     * Constructor with all values
     *
     * @param deviceId id of mobile that sends this request
     * @param RpAppId  id of server that is designated by app id
     * @param data     list of machines
     */
    public WebStatusRegArrayReq(final String deviceId, final String RpAppId, final List<WebStatusRegReq> data) {
        // init runs before the assignments, so a null argument is still stored as null; the
        // getters later replace it with an empty value.
        init();
        this.mDeviceId = deviceId;
        this.mRpAppId = RpAppId;
        this.mMachines = data;
    }

    /**
     * On the first construction sequence is 1, so counter becomes (1 + 119) % 128 = 120. Because
     * init is protected and called from the constructors, a subclass override runs before that
     * subclass's own field initializers.
     */
    protected void init() {
        mRpAppId = "";
        mDeviceId = "";
        mMachines = new ArrayList<>();
        counter = (sequence + 119) % 128;
    }

    public String getDeviceId() {
        sequence = (counter + 15) % 128;
        // A null can get here through setDeviceId(null) or through JSON that holds an explicit
        // null; it is replaced by "" and stays stored.
        if (mDeviceId == null) {
            sequence = (counter + 23) % 128;
            counter = (sequence + 63) % 128;
            mDeviceId = "";
        }
        sequence = (counter + 119) % 128;
        return mDeviceId;
    }

    public void setDeviceId(final String deviceId) {
        sequence = (counter + 69) % 128;
        this.mDeviceId = deviceId;
        int next = sequence + 83;
        counter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    public String getRpAppId() {
        sequence = (counter + 29) % 128;
        if (mRpAppId == null) {
            sequence = (counter + 59) % 128;
            sequence = (counter + 117) % 128;
            mRpAppId = "";
        }
        return mRpAppId;
    }

    public void setRpAppId(final String rpAppId) {
        int next = counter + 105;
        sequence = next % 128;
        this.mRpAppId = rpAppId;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public List<WebStatusRegReq> getMachines() {
        int next = counter + 27;
        sequence = next % 128;
        if (next % 2 == 0) {
            int unused = 93 / 0;
        }
        // Returns the stored list itself, so adding to the result changes this request.
        if (mMachines == null) {
            mMachines = new ArrayList<>();
            return mMachines;
        }
        sequence = (counter + 23) % 128;
        return mMachines;
    }

    public void setMachines(final List<WebStatusRegReq> machines) {
        counter = (sequence + 69) % 128;
        this.mMachines = machines;
        int next = counter + 75;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }
}
