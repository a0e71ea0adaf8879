/*
 * Holds a user's id, display name, name and machine username for the JSON keys "id",
 * "displayName", "name" and "machineUsername". The constructor's init sets all four to empty
 * strings, and each getter replaces a null field with "". Every method moves two static counters
 * shared across instances, and all except getDisplayName test a counter-derived parity that can
 * make the call throw. Each setter stores its argument before any such test, so a setter that
 * throws has still changed the field.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2User extends BaseJsonObject {
    // Counters stepped by every accessor; some of their states make a call throw on purpose.
    private static int sFlowState = 0;
    private static int sFlowSeed = 1;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("machineUsername")
    private String mMachineUsername;
    //********** Constructors ***********

    public Fido2User() {
        init();
    }

    /**
     * Initialize the Object
     */
    protected void init() {
        // From the start value sFlowSeed 1, step is 72, which is even, so the trap is skipped;
        // next becomes 129, and 129 % 128 returns sFlowSeed to 1.
        int step = sFlowSeed + 71;
        int next = step % 128;
        sFlowState = next;

        mId = "";
        mDisplayName = "";
        mName = "";
        mMachineUsername = "";

        if (step % 2 != 0) {
            int trap = 73 / 0;
        }

        next += 57;
        sFlowSeed = next % 128;
    }

    //********** Accessors ***********

    public String getId() {
        // The null repair runs before the parity test, so the field is fixed even when the call
        // then throws.
        if (mId == null) {
            sFlowSeed = (sFlowState + 17) % 128;
            mId = "";
        }

        int step = sFlowSeed + 79;
        sFlowState = step % 128;
        // After a fresh init, sFlowSeed 1 gives step 80, which is even, so the value is returned.
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mId;
    }

    public void setId(String id) {
        int step = sFlowSeed + 53;
        int next = step % 128;
        sFlowState = next;
        mId = id;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        next++;
        sFlowSeed = next % 128;
    }

    /**
     * Has no throw path; it only moves the counters before returning the field.
     */
    public String getDisplayName() {
        int next = (sFlowSeed + 79) % 128;
        sFlowState = next;

        if (mDisplayName == null) {
            mDisplayName = "";
        } else {
            next += 73;
            sFlowSeed = next % 128;
        }

        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        int seed = sFlowSeed;
        int step = seed + 3;
        sFlowState = step % 128;

        mDisplayName = displayName;

        if (step % 2 != 0) {
            throw null;
        }

        seed += 29;
        sFlowState = seed % 128;
        if (seed % 2 != 0) {
            int trap = 79 / 0;
        }
    }

    public String getName() {
        int seed = sFlowSeed;
        sFlowState = (seed + 31) % 128;

        if (mName == null) {
            seed += 7;
            sFlowState = seed % 128;
            // This throw fires before the empty string is assigned, so a null name stays null.
            if (seed % 2 != 0) {
                throw null;
            }
            mName = "";
        }

        int step = sFlowState + 83;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 14 / 0;
        }
        return mName;
    }

    public void setName(String name) {
        int next = sFlowState = (sFlowSeed + 35) % 128;
        mName = name;
        int step = next + 27;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 81 / 0;
        }
    }

    public String getMachineUsername() {
        int seed = sFlowSeed;
        int step = seed + 31;
        sFlowState = step % 128;
        // The test runs before the null repair, so a throw here leaves a null field untouched.
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        if (mMachineUsername == null) {
            mMachineUsername = "";
        } else {
            seed += 19;
            sFlowState = seed % 128;
        }

        return mMachineUsername;
    }

    public void setMachineUsername(String machineUsername) {
        int seed = sFlowSeed;
        int step = seed + 107;
        sFlowState = step % 128;

        mMachineUsername = machineUsername;

        // Two tests guard this setter; with sFlowSeed 1, step is 108 and seed becomes 34, both
        // even, so neither fires.
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        seed += 33;
        sFlowState = seed % 128;
        if (seed % 2 != 0) {
            int trap = 4 / 0;
        }
    }
}
