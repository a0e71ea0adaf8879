/*
 * Models the version 1 form of the device deregister reply: base status from ServerBaseResponse
 * plus a list of per-machine results under the JSON key "machines". Its constructors, getter and
 * equality follow nearly the same steps as ServerOobVersionedDeviceWsDeregisterResp, with the
 * superclass handled first and the machine list after.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Device deregister response model (V1)
 */

public class ServerOobVersionedDeviceWsDeregisterRespV1 extends ServerBaseResponse {

    private static final long serialVersionUID = 42L;

    // Control-flow counters stepped by the accessors; some parities take a failing path
    private static int debugState = 1;
    private static int releaseState = 0;

    @Expose
    @SerializedName("machines")
    private List<ServerOobVersionedDeviceWsDeregisterRespMachine> mMachines;

    public ServerOobVersionedDeviceWsDeregisterRespV1() {
        super();
        init();
    }

    public ServerOobVersionedDeviceWsDeregisterRespV1(List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines,
                                                      ServerOobStatus status) {
        // Skips init(), so a null machines argument stays null until getMachines replaces it.
        super(status);
        mMachines = machines;
    }

    private void init() {
        mMachines = new ArrayList<>();
        releaseState = (debugState + 107) % 128;
        if ((debugState + 107) % 2 != 0) {
            int trap = 61 / 0;
        }
    }

    @Override
    public boolean isValid() {
        debugState = (releaseState + 49) % 128;
        if ((releaseState + 49) % 2 == 0) {
            boolean valid = super.isValid();
            int trap = 0 / 0;
            if (!valid) {
                return false;
            }
        }
        else if (!super.isValid()) {
            return false;
        }
        // Unlike the unversioned reply, a non-empty list here returns true directly, with no
        // further counter check; a null or empty list gives false.
        if (mMachines != null && mMachines.size() > 0) {
            releaseState = (debugState + 103) % 128;
            return true;
        }
        return false;
    }

    public List<ServerOobVersionedDeviceWsDeregisterRespMachine> getMachines() {
        debugState = (releaseState + 37) % 128;
        if ((releaseState + 37) % 2 == 0) {
            Object trap = null;
            trap.hashCode();
        }
        // Lazily swaps a null list for an empty one and keeps it, so later calls return the same
        // list object.
        if (mMachines == null) {
            mMachines = new ArrayList<>();
        }
        List<ServerOobVersionedDeviceWsDeregisterRespMachine> r = mMachines;
        releaseState = (debugState + 111) % 128;
        if ((debugState + 111) % 2 != 0) {
            Object trap = null;
            trap.hashCode();
        }
        return r;
    }

    public void setMachines(List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines) {
        releaseState = (debugState + 55) % 128;
        // Stores the caller's list as is; a null is allowed, and getMachines later turns it into
        // an empty list.
        mMachines = machines;
        releaseState = (debugState + 61) % 128;
        if ((debugState + 61) % 2 != 0) {
            int trap = 65 / 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            debugState = (releaseState + 83) % 128;
            return (releaseState + 83) % 2 != 0;
        }
        else if (o == null) {
            return false;
        }
        else {
            boolean r = false;
            if (getClass() == o.getClass()) {
                ServerOobVersionedDeviceWsDeregisterRespV1 another = (ServerOobVersionedDeviceWsDeregisterRespV1) o;
                // Base fields are compared through super.equals before the lists, so both must
                // match; List.equals needs the same results in the same order.
                r = new EqualsBuilder()
                        .appendSuper(super.equals(o))
                        .append(mMachines, another.mMachines)
                        .isEquals();
                debugState = (releaseState + 37) % 128;
                return r;
            }
            return r;
        }
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode() with the list hash, matching the parts that equals compares.
        int r = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachines)
                .toHashCode();
        debugState = (releaseState + 51) % 128;
        return r;
    }
}
