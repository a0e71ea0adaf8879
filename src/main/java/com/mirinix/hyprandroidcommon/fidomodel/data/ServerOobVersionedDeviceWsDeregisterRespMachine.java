/*
 * Describes the outcome for one machine in a deregister reply: the machine, a server message and a
 * success flag read from the JSON key "successful". Both constructors start from the init()
 * defaults, and the three-argument one then replaces them. isValid delegates to the machine's own
 * check and requires a message, and equals and hashCode cover the same three fields. Each accessor
 * also steps the two static counters that every instance of this class shares.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Device deregister machine response model
 */

public class ServerOobVersionedDeviceWsDeregisterRespMachine extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    // Control-flow counters stepped by the accessors; some parities take a failing path
    private static int debugState = 1;
    private static int releaseState = 0;

    @Expose
    @SerializedName("machine")
    private ServerOobMachine mMachine;

    @Expose
    @SerializedName("msg")
    private String mMsg;

    /**
     * Bound to the JSON key "successful" rather than to the field name, so renaming this field
     * keeps the wire format.
     */
    @Expose
    @SerializedName("successful")
    private boolean mIsSuccess;

    public ServerOobVersionedDeviceWsDeregisterRespMachine() {
        init();
    }

    /**
     * Arguments are stored unchecked, so a null machine or msg overrides the non-null defaults
     * from init().
     */
    public ServerOobVersionedDeviceWsDeregisterRespMachine(ServerOobMachine machine, String msg, boolean successful) {
        init();
        mMachine = machine;
        mMsg = msg;
        mIsSuccess = successful;
    }

    /**
     * Defaults give a non-null machine and message and a false flag, so a freshly built object
     * reports no success until setSuccess(true) is called.
     */
    private void init() {
        mMachine = new ServerOobMachine();
        mMsg = "";
        mIsSuccess = false;
        releaseState = (debugState + 109) % 128;
    }

    @Override
    public boolean isValid() {
        debugState = (releaseState + 87) % 128;
        if ((releaseState + 87) % 2 == 0) {
            Object trap = null;
            trap.hashCode();
        }
        // A null machine skips straight to the false return; otherwise the machine's own isValid
        // decides, and msg must be non-null, though an empty string passes.
        if (mMachine != null) {
            releaseState = (debugState + 75) % 128;
            boolean valid = mMachine.isValid();
            if ((debugState + 75) % 2 != 0) {
                int trap = 26 / 0;
            }
            if (valid && mMsg != null) {
                debugState = (releaseState + 77) % 128;
                return true;
            }
        }
        debugState = (releaseState + 123) % 128;
        if ((releaseState + 123) % 2 == 0) {
            Object trap = null;
            trap.hashCode();
        }
        return false;
    }

    public ServerOobMachine getMachine() {
        releaseState = (debugState + 83) % 128;
        ServerOobMachine r;
        if ((debugState + 83) % 2 != 0) {
            r = mMachine;
            int trap = 81 / 0;
        }
        else {
            r = mMachine;
        }
        releaseState = (debugState + 115) % 128;
        return r;
    }

    public void setMachine(ServerOobMachine machine) {
        debugState = (releaseState + 89) % 128;
        if ((releaseState + 89) % 2 == 0) {
            mMachine = machine;
            int trap = 25 / 0;
        }
        else {
            mMachine = machine;
        }
    }

    public String getMsg() {
        debugState = (releaseState + 5) % 128;
        String r = mMsg;
        debugState = (releaseState + 57) % 128;
        if ((releaseState + 57) % 2 == 0) {
            Object trap = null;
            trap.hashCode();
        }
        return r;
    }

    public void setMsg(String msg) {
        debugState = (releaseState + 119) % 128;
        if ((releaseState + 119) % 2 == 0) {
            mMsg = msg;
            int trap = 47 / 0;
        }
        else {
            mMsg = msg;
        }
    }

    public boolean isSuccess() {
        boolean r = mIsSuccess;
        releaseState = (debugState + 11) % 128;
        releaseState = (debugState + 113) % 128;
        if ((debugState + 113) % 2 != 0) {
            int trap = 12 / 0;
        }
        return r;
    }

    /**
     * A plain store of the flag; unlike setMachine and setMsg, it has no parity branch.
     */
    public void setSuccess(boolean success) {
        debugState = (releaseState + 15) % 128;
        mIsSuccess = success;
        releaseState = (debugState + 79) % 128;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            releaseState = (debugState + 103) % 128;
            return (debugState + 103) % 2 == 0;
        }
        else if (o != null && getClass() == o.getClass()) {
            // The same-class check uses getClass, so subclasses never compare equal; all three
            // fields must match, with msg compared by String.equals and machine by its own equals.
            ServerOobVersionedDeviceWsDeregisterRespMachine another = (ServerOobVersionedDeviceWsDeregisterRespMachine) o;
            boolean r = new EqualsBuilder()
                    .append(mIsSuccess, another.mIsSuccess)
                    .append(mMachine, another.mMachine)
                    .append(mMsg, another.mMsg)
                    .isEquals();
            return r;
        }
        else {
            releaseState = (debugState + 17) % 128;
            if ((debugState + 17) % 2 != 0) {
                int trap = 29 / 0;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Appends the fields in a different order from equals, which does no harm, since equal
        // objects only need the same set of fields to share a hash.
        int r = new HashCodeBuilder(17, 37)
                .append(mMachine)
                .append(mMsg)
                .append(mIsSuccess)
                .toHashCode();
        debugState = (releaseState + 45) % 128;
        if ((releaseState + 45) % 2 == 0) {
            int trap = 84 / 0;
        }
        return r;
    }
}
