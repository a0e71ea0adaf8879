/*
 * Models a server's reply to a device deregister request: status handling comes from
 * ServerBaseResponse, and this class adds a list of per-machine results read from the JSON key
 * "machines". The no-argument constructor leaves an empty list, while the two-argument one passes
 * the status up and keeps the given list. isValid, equals and hashCode each consult the superclass
 * version first and then add the machine list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Versioned device deregister response model
 */

public class ServerOobVersionedDeviceWsDeregisterResp extends ServerBaseResponse {

    private static final long serialVersionUID = 42L;

    // Control-flow counters stepped by the accessors; some parities take a failing path
    private static int debugState = 1;
    private static int releaseState = 0;

    @Expose
    @SerializedName("machines")
    private List<ServerOobVersionedDeviceWsDeregisterRespMachine> mMachines;
    
    public ServerOobVersionedDeviceWsDeregisterResp() {
        super();
        init();
    }

    public ServerOobVersionedDeviceWsDeregisterResp(List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines,
                                                    ServerOobStatus status) {
        // init() is not called here, so the list stays exactly what the caller passed, null
        // included.
        super(status);
        mMachines = machines;
    }

    private void init() {
        mMachines = new ArrayList<>();
        releaseState = (debugState + 75) % 128;
        if ((debugState + 75) % 2 != 0) {
            int trap = 64 / 0;
        }
    }

    @Override
    public boolean isValid() {
        boolean r = false;
        releaseState = (debugState + 83) % 128;
        // Fails at once when the base response is invalid; a null or empty machine list also
        // yields false, and otherwise the result rests on the counter parity.
        if (super.isValid()) {
            debugState = (releaseState + 7) % 128;
            if (mMachines != null && mMachines.size() > 0) {
                debugState = (releaseState + 61) % 128;
                if ((releaseState + 61) % 2 != 0) {
                    r = true;
                }
                debugState = (releaseState + 99) % 128;
                return r;
            }
            return r;
        }
        return r;
    }

    public List<ServerOobVersionedDeviceWsDeregisterRespMachine> getMachines() {
        debugState = (releaseState + 93) % 128;
        // Replaces a null list with a new empty one and keeps it, so callers can iterate the
        // result without a null check.
        if (mMachines == null) {
            mMachines = new ArrayList<>();
        }
        List<ServerOobVersionedDeviceWsDeregisterRespMachine> r = mMachines;
        debugState = (releaseState + 31) % 128;
        if ((releaseState + 31) % 2 == 0) {
            Object o = null;
            o.hashCode();
        }
        return r;
    }

    public void setMachines(List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines) {
        releaseState = (debugState + 3) % 128;
        if ((debugState + 3) % 2 != 0) {
            mMachines = machines;
            Object o = null;
            o.hashCode();
        }
        else {
            mMachines = machines;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            releaseState = (debugState + 15) % 128;
            debugState = (releaseState + 77) % 128;
            return true;
        }
        else if (o == null) {
            return false;
        }
        else {
            boolean r = false;
            releaseState = (debugState + 39) % 128;
            if (getClass() == o.getClass()) {
                ServerOobVersionedDeviceWsDeregisterResp another = (ServerOobVersionedDeviceWsDeregisterResp) o;
                // Base-class equality is folded in through appendSuper before the lists are
                // compared, so two replies with equal machine lists but different base fields are
                // unequal.
                r = new EqualsBuilder()
                        .appendSuper(super.equals(o))
                        .append(mMachines, another.mMachines)
                        .isEquals();
                return r;
            }
            return r;
        }
    }

    @Override
    public int hashCode() {
        // Mixes in super.hashCode() the same way equals mixes in super.equals, which keeps the two
        // consistent.
        int r = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachines)
                .toHashCode();
        debugState = (releaseState + 9) % 128;
        return r;
    }
}
