/*
 * Holds a relying party's id and name as Gson-exposed fields, written to and read from the JSON
 * keys "id" and "name". The constructor runs init, which sets both fields to empty strings, and
 * each getter turns a null field into "" before returning it. Every method here reads and rewrites
 * two static counters shared by all instances, then tests the parity of a derived value to decide
 * whether to throw. Whether a call returns normally therefore depends on the calls made before it
 * on any Fido2Rp.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2Rp  extends BaseJsonObject {
    // Counters stepped by every accessor; some of their states make a call throw on purpose.
    private static int sFlowSeed = 1;
    private static int sFlowState = 0;
    private static final long serialVersionUID = 42L;

    /**
     * The id for the RP
     */
    @Expose
    @SerializedName("id")
    private String mId;

    /**
     * The name for the RP
     */
    @Expose
    @SerializedName("name")
    private String mName;

    //********** Constructors ***********

    public Fido2Rp() {
        init();
    }

    /**
     * Initialize the Object
     */
    protected void init() {
        int state = sFlowState;
        int step = state + 99;
        sFlowSeed = step % 128;

        mId = "";
        mName = "";

        // With sFlowState at its start value 0, step is 99, which is odd, so no throw; sFlowSeed
        // ends as 53.
        if (step % 2 == 0) {
            int trap = 79 / 0;
        }

        state += 53;
        sFlowSeed = state % 128;
    }

    //********** Accessors ***********

    public String getId() {
        int step = sFlowState + 75;
        int next = step % 128;
        sFlowSeed = next;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        // A successful return never yields null, even after setId(null).
        if (mId == null) {
            mId = "";
        }

        next += 51;
        sFlowState = next % 128;
        return mId;
    }

    public void setId(String id) {
        int step = sFlowSeed + 7;
        int next = step % 128;
        sFlowState = next;
        // The value is stored before the parity test, so it stays set even when the call then
        // divides by zero.
        mId = id;
        if (step % 2 != 0) {
            int trap = 93 / 0;
        }
        next += 107;
        sFlowSeed = next % 128;
    }

    public String getName() {
        int state = sFlowState;
        int step = state + 79;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 87 / 0;
        }

        if (mName == null) {
            mName = "";
        } else {
            state += 77;
            sFlowSeed = state % 128;
        }

        return mName;
    }

    public void setName(String name) {
        int seed = sFlowSeed;
        sFlowState = (seed + 17) % 128;
        // Assigned before the test; with sFlowSeed 53, step is 178, which is even, so the call
        // returns.
        mName = name;
        int step = seed + 125;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }
}
