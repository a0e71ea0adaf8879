/*
 * Models a setup session that adds a machine name, a machine user name and a device identifier to
 * a session whose id goes to the parent constructor. Every new instance starts with all three
 * strings empty, and the four-argument constructor then stores the given values, taking the device
 * id from its last parameter. The getters replace a null field with an empty string and write that
 * back, so reading changes stored state. Equality and hashing cover the session id plus the three
 * strings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoSetupSession extends ServerOobSession {
    // Counters for injected branch checks; some parities lead to deliberate faults.
    private static int branchState = 0;
    private static int branchSeed = 1;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("machine")
    private String mMachine;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    public ServerOobFidoSetupSession() {
        this.init();
    }

    /**
     * Passes the session id to the parent before init runs, then overwrites the empty defaults.
     * Null arguments are stored as null.
     */
    public ServerOobFidoSetupSession(String sessionId, String machine, String machineUserName, String oafDeviceId) {
        super(sessionId);
        this.init();
        this.mMachine = machine;
        this.mMachineUserName = machineUserName;
        this.mDeviceId = oafDeviceId;
    }

    private void init() {
        int state = branchState;
        int i = state + 93;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.mMachine = "";
            this.mMachineUserName = "";
            this.mDeviceId = "";
            int trap = 72 / 0;
        } else {
            this.mMachine = "";
            this.mMachineUserName = "";
            this.mDeviceId = "";
        }
        state += 21;
        branchSeed = state % 128;
    }

    /**
     * Needs the parent check to pass and both machine and device id to be non-empty. The machine
     * user name is never checked, so an instance with an empty user name can still be valid. A
     * failing parent check returns false before any field is read.
     */
    @Override
    public boolean isValid() {
        int i = branchSeed + 91;
        branchState = i % 128;
        if (i % 2 != 0) {
            boolean valid = super.isValid();
            int trap = 58 / 0;
            if (!valid) {
                branchSeed = (branchState + 1) % 128;
                return false;
            }
        } else if (!super.isValid()) {
            branchSeed = (branchState + 1) % 128;
            return false;
        }
        if (!TextUtils.isEmpty(this.mMachine)) {
            branchSeed = (branchState + 15) % 128;
            if (!TextUtils.isEmpty(this.mDeviceId)) {
                branchSeed = (branchState + 123) % 128;
                return true;
            }
        }
        branchSeed = (branchState + 1) % 128;
        return false;
    }

    /**
     * Turns null into "" and stores it. After setMachine(null), the first call returns "" and
     * leaves mMachine as "", so a later equals against an instance holding "" changes from false
     * to true.
     */
    public String getMachine() {
        int state = branchState;
        branchSeed = (state + 5) % 128;
        String machine = this.mMachine == null ? "" : this.mMachine;
        this.mMachine = machine;
        state += 59;
        branchSeed = state % 128;
        return machine;
    }

    public void setMachine(String machine) {
        int i = branchState + 17;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.mMachine = machine;
            ((Object) null).hashCode();
            throw null;
        }
        this.mMachine = machine;
    }

    /**
     * Applies the same null-to-empty rewrite as getMachine, here to the user name.
     */
    public String getMachineUserName() {
        int seed = branchSeed;
        branchState = (seed + 29) % 128;
        String machineUserName = this.mMachineUserName;
        if (machineUserName == null) {
            seed += 37;
            branchState = seed % 128;
            machineUserName = "";
        }
        this.mMachineUserName = machineUserName;
        return machineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        int i = branchSeed + 97;
        branchState = i % 128;
        if (i % 2 != 0) {
            this.mMachineUserName = machineUserName;
            ((Object) null).hashCode();
            throw null;
        }
        this.mMachineUserName = machineUserName;
    }

    /**
     * Applies the same null-to-empty rewrite to the device id. The empty result still fails
     * isValid.
     */
    public String getDeviceId() {
        String deviceId = this.mDeviceId;
        if (deviceId == null) {
            branchSeed = (branchState + 35) % 128;
            deviceId = "";
        }
        this.mDeviceId = deviceId;
        branchState = (branchSeed + 89) % 128;
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int i = branchState + 43;
        int step = i % 128;
        branchSeed = step;
        if (i % 2 == 0) {
            this.mDeviceId = deviceId;
            ((Object) null).hashCode();
            throw null;
        }
        this.mDeviceId = deviceId;
        step += 113;
        branchState = step % 128;
    }

    /**
     * Compares the fields directly rather than through the getters, so null and "" count as
     * different until a getter has rewritten them. The session id comes from getSessionId, and the
     * runtime classes must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            branchSeed = (branchState + 105) % 128;
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            branchSeed = (branchState + 39) % 128;
            return false;
        }
        ServerOobFidoSetupSession that = (ServerOobFidoSetupSession) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.getSessionId(), that.getSessionId());
        equalsBuilder.append(this.mMachine, that.mMachine);
        equalsBuilder.append(this.mMachineUserName, that.mMachineUserName);
        equalsBuilder.append(this.mDeviceId, that.mDeviceId);
        return equalsBuilder.isEquals();
    }

    /**
     * Hashes the same four values, in the same order, that equals compares, which keeps the two
     * consistent.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(this.getSessionId());
        hashCodeBuilder.append(this.mMachine);
        hashCodeBuilder.append(this.mMachineUserName);
        hashCodeBuilder.append(this.mDeviceId);
        int toHashCode = hashCodeBuilder.toHashCode();
        branchSeed = (branchState + 23) % 128;
        return toHashCode;
    }
}
