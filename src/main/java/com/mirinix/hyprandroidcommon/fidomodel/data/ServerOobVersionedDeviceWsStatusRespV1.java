/*
 * Models a server response that adds a list of machine entries, under the JSON key "machines", to
 * the status handled by ServerBaseResponse. The no-argument constructor starts the list empty. The
 * two-argument constructor hands the status to the superclass and keeps the given list as is.
 * getMachines swaps a null list for a stored empty one, so a response whose JSON lacked the key
 * reads as empty. equals and hashCode fold the superclass result together with the machine list
 * through the commons-lang builders.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsStatusRespV1
        extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;
    /**
     * Both counters are static, so every instance reads and writes the same two values; each
     * update keeps them in 0..127 by taking a sum modulo 128.
     */
    private static int prevOpCounter;
    private static int opCounter = 1;

    @SerializedName("machines")
    @Expose
    private List<ServerOobVersionedDeviceWsStatusRespMachine> mMachines;

    public ServerOobVersionedDeviceWsStatusRespV1() {
        init();
    }

    /**
     * The caller's list is kept by reference without copying, so later changes to it show through
     * getMachines; a null list is accepted here.
     */
    public ServerOobVersionedDeviceWsStatusRespV1(List<ServerOobVersionedDeviceWsStatusRespMachine> machines, ServerOobStatus status) {
        super(status);
        this.mMachines = machines;
    }

    private void init() {
        this.mMachines = new ArrayList<ServerOobVersionedDeviceWsStatusRespMachine>();
        int i = opCounter + 93;
        prevOpCounter = i % 128;
    }

    @Override
    public boolean isValid() {
        int i = opCounter + 115;
        prevOpCounter = i % 128;
        if (i % 2 != 0) {
            super.isValid();
            ((Object) null).hashCode();
            throw null;
        }
        // The superclass must report itself valid first; beyond that, only a null machine list is
        // rejected, so an empty list still passes.
        if (super.isValid()) {
            int i1 = opCounter + 57;
            int i2 = i1 % 128;
            prevOpCounter = i2;
            if (i1 % 2 != 0) {
                List<ServerOobVersionedDeviceWsStatusRespMachine> machines = this.mMachines;
                int i3 = 70 / 0;
                if (machines == null) {
                    return false;
                }
            } else if (this.mMachines == null) {
                return false;
            }
            i2 += 55;
            opCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * @return The mMachines
     */
    public List<ServerOobVersionedDeviceWsStatusRespMachine> getMachines() {
        int i = prevOpCounter + 1;
        opCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else if (this.mMachines == null) {
            // The new list becomes the field, so the caller gets the stored list itself and any
            // additions to it change this response.
            this.mMachines = new ArrayList<ServerOobVersionedDeviceWsStatusRespMachine>();
        }
        List<ServerOobVersionedDeviceWsStatusRespMachine> mMachines = this.mMachines;
        opCounter = (prevOpCounter + 23) % 128;
        return mMachines;
    }

    /**
     * @param machines The mMachines
     */
    public void setMachines(List<ServerOobVersionedDeviceWsStatusRespMachine> machines) {
        int i = (prevOpCounter + 81) % 128;
        // Stores the reference directly with no copy; passing null is allowed, and getMachines
        // later substitutes an empty list when it finds null.
        this.mMachines = machines;
        opCounter = i;
    }

    @Override
    public boolean equals(Object o) {
        int i = prevOpCounter;
        opCounter = (i + 37) % 128;
        if (this == o) {
            i += 39;
            opCounter = i % 128;
            return true;
        } else if ((o != null) && (getClass() == o.getClass())) {
            ServerOobVersionedDeviceWsStatusRespV1 that = (ServerOobVersionedDeviceWsStatusRespV1) o;
            // appendSuper folds in ServerBaseResponse's own equality, and append compares the two
            // lists with List.equals, which is element by element and order-sensitive.
            EqualsBuilder equalsBuilder = new EqualsBuilder()
                    .appendSuper(super.equals(o))
                    .append(mMachines, that.mMachines);
            boolean equals = equalsBuilder.isEquals();
            opCounter = (prevOpCounter + 95) % 128;
            return equals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 17 is the starting total and 37 the multiplier; each part is mixed in as total * 37 +
        // partHash, superclass hash first, matching the order used in equals.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        int hashCode = hashCodeBuilder.appendSuper(super.hashCode()).append(mMachines)
                .toHashCode();
        int i = prevOpCounter + 109;
        opCounter = i % 128;
        if (i % 2 != 0) {
            return hashCode;
        }
        ((Object) null).hashCode();
        throw null;
    }
}
