/*
 * Models one machine entry in a status response: a nested ServerOobMachineV4 plus a state string.
 * Constructors run init(), which gives each entry its own fresh machine object and an empty state,
 * and the two-argument constructor then replaces both. isValid() passes only when the machine is
 * non-null, the machine's own isValid() returns true, and the state is non-empty. equals and
 * hashCode compare the nested machine through its own equals and hashCode, plus the state.
 * Accessors also update two static counters shared across instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *  Class: ServerOobVersionedDeviceWsStatusRespMachine
 */
public class ServerOobVersionedDeviceWsStatusRespMachine extends BaseJsonObject {
    // Shared counters advanced on every access; some counter states raise an exception.
    private static int executorState = 1;
    private static int debugState = 0;
    private static final long serialVersionUID = 42L;

    /**
     * Members
     */
    @Expose
    @SerializedName("machine")
    private ServerOobMachineV4 mMachine;

    @Expose
    @SerializedName("state")
    private String mState;


    /**
     *  Constructors
     */
    public ServerOobVersionedDeviceWsStatusRespMachine() {
        super();
        init();
    }

    /**
     * Arguments are stored as given after the defaults, so a null machine or state is kept; a null
     * machine later makes isValid() return false.
     */
    public ServerOobVersionedDeviceWsStatusRespMachine(ServerOobMachineV4 machine, String state) {
        super();
        init();

        this.mMachine	= machine;
        this.mState		= state;
    }

    private void init() {
        // A new machine object per entry means entries never share a nested machine by default.
        mMachine	= new ServerOobMachineV4();
        mState		= "";
        int q = debugState + 63;
        executorState = (q % 128);
        if (q % 2 == 0) {
            throw null;
        }
    }

    @Override
    public boolean isValid() {
        int q = ((executorState + 125) % 128);
        debugState = q;

        // Validity is delegated to the nested machine's own isValid(), so rules for machine fields
        // live there.
        BaseJsonObject machine = mMachine;
        if (machine != null) {
            q += 121;
            executorState = (q % 128);
            if (machine.isValid()) {
                int d = debugState + 51;
                executorState = (d % 128);
                String state = mState;
                if (d % 2 == 0) {
                    TextUtils.isEmpty(state);
                    throw null;
                }
                // A null or "" state fails even when the machine is valid.
                if (!TextUtils.isEmpty(state)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return mMachine ServerOobMachine
     */
    public ServerOobMachine getMachine() {
        // The declared return type is ServerOobMachine while the field is ServerOobMachineV4, so
        // callers needing V4-specific members must cast.
        int q = debugState = ((executorState + 113) % 128);

        ServerOobMachineV4 tmp = mMachine;
        int e = q + 45;
        executorState = (e % 128);
        if (e % 2 == 0) {
            throw null;
        }

        return tmp;
    }

    /**
     * Sets mMachine as machine
     *
     * @param machine
     */
    public void setMachine(ServerOobMachineV4 machine) {
        int q = executorState + 71;
        debugState = (q % 128);
        if (q % 2 != 0) {
            mMachine = machine;
            throw null;
        }

        mMachine = machine;
    }

    /**
     * @return mState String
     */
    public String getState() {
        int q = debugState = ((executorState + 49) % 128);

        String tmp = mState;
        executorState = ((q + 95) % 128);

        return tmp;
    }

    /**
     * Sets mState as state
     *
     * @param state
     */
    public void setState(String state) {
        int tmp = ServerOobVersionedDeviceWsStatusRespMachine.executorState;
        debugState = ((tmp + 121) % 128);
        // Any string, including null or "", is accepted; only isValid() later rejects an empty
        // state.
        mState = state;
        debugState = ((tmp + 87) % 128);
    }

    /**
     * BaseJsonObject methods
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            debugState = ((executorState + 121) % 128);
            executorState = ((debugState + 97) % 128);
            return true;
        } else if (null == obj || getClass() != obj.getClass()) {
            return false;
        } else {
            ServerOobVersionedDeviceWsStatusRespMachine rhs = (ServerOobVersionedDeviceWsStatusRespMachine) obj;
            boolean ret;
            // append(Object, Object) calls mMachine.equals, so entry equality depends on how
            // ServerOobMachineV4 defines equality; two null machines count as equal.
            ret = new EqualsBuilder().append(mMachine, rhs.mMachine).append(mState, rhs.mState).isEquals();

            return ret;
        }

    }

    @Override
    public int hashCode() {
        // Uses the nested machine's hashCode plus the state, matching the fields used in equals.
        int ret = new HashCodeBuilder(17, 37).append(mMachine).append(mState).toHashCode();

        executorState = ((debugState + 79) % 128);
        return ret;
    }
}
