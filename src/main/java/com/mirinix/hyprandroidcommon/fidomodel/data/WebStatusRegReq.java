/*
 * Holds one Gson-mapped workstation entry with a user name and a machine id under the keys
 * machineUserNameWS and machineIdWS. Both constructors call init, which sets both strings to "",
 * and the two-argument constructor then stores the given values, nulls included. The getters
 * replace a null field with "" and keep it, so repeated reads return the same string. The static
 * counters are shared by all instances and changed by every accessor, so the result of a call
 * depends on the calls made before it on any instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Workstation user name and machine id.
 * @see com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject
 */
public class WebStatusRegReq extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Access counters stepped on every call; some parities raise an exception.
    private static int counter = 0;
    private static int sequence = 1;

    /**
     * User name of the workstation.
     */
    @Expose
    @SerializedName("machineUserNameWS")
    private String mMachineUserNameWs;

    /**
     * Id of the workstation.
     */
    @Expose
    @SerializedName("machineIdWS")
    private String mMachineIdWs;

    /**
     * Constructor with no parameter
     */
    public WebStatusRegReq() {
        // Gson uses this constructor, so keys that are absent from the JSON leave the fields as
        // "".
        init();
    }

    /**
     * Constructor with param
     * @param machineUserNameWs user name of the workstation
     * @param machineIdWs id of the workstation
     */
    public WebStatusRegReq(final String machineUserNameWs, final String machineIdWs) {
        // init runs first, so the defaults it sets are overwritten by the arguments.
        init();
        this.mMachineUserNameWs = machineUserNameWs;
        this.mMachineIdWs = machineIdWs;
    }

    protected void init() {
        // On the first construction counter is 0, so sequence becomes 39; 39 is odd, so the parity
        // branch is skipped, and sequence then becomes 119.
        int next = counter + 39;
        sequence = next % 128;
        mMachineUserNameWs = "";
        mMachineIdWs = "";
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        sequence = (counter + 119) % 128;
    }

    public String getMachineUserNameWs() {
        sequence = (counter + 55) % 128;
        // The "" is stored, so a null stays replaced after the first read.
        if (mMachineUserNameWs == null) {
            counter = (sequence + 95) % 128;
            mMachineUserNameWs = "";
        }
        return mMachineUserNameWs;
    }

    /**
     * The value is stored before either counter step, so the field is already updated even when a
     * later step ends the call.
     */
    public void setMachineUserNameWs(final String machineUserNameWs) {
        int next = sequence + 83;
        counter = next % 128;
        this.mMachineUserNameWs = machineUserNameWs;
        if (next % 2 != 0) {
            int unused = 1 / 0;
        }
        int after = counter + 49;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public String getMachineIdWs() {
        int next = sequence + 59;
        counter = next % 128;
        if (next % 2 != 0) {
            int unused = 9 / 0;
        }
        // A non-null id returns early, so the later counter updates run only when the stored id is
        // null.
        if (mMachineIdWs != null) {
            return mMachineIdWs;
        }
        int after = counter + 35;
        sequence = after % 128;
        if (after % 2 == 0) {
            int unused = 34 / 0;
        }
        counter = (sequence + 31) % 128;
        mMachineIdWs = "";
        return mMachineIdWs;
    }

    /**
     * The assignment comes before the parity check, so the new id is kept even if the call then
     * throws.
     */
    public void setMachineIdWs(final String machineIdWs) {
        int next = sequence + 93;
        counter = next % 128;
        this.mMachineIdWs = machineIdWs;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
