/*
 * Models the session part of an unlock authentication request with machine, device id and machine
 * user name strings, serialized under "machine", "deviceId" and "machineUserName". Both
 * constructors first empty the three strings, and the three-argument one then stores its
 * arguments, taking the device id from the second. isValid looks only at these three strings and
 * requires each one to be non-empty. equals and hashCode combine the base class's result with the
 * three strings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * 서버 API 에 사용되는 모델
 */
public class ServerOobFidoUnlockAuthInitSessionV4 extends ServerOobSessionBase {
    private static final long serialVersionUID = 42L;
    // Counters for injected branch checks; some parities lead to deliberate faults.
    private static int branchSeed = 1;
    private static int branchState = 0;

    @Expose
    @SerializedName("machine")
    private String mMachine;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    public ServerOobFidoUnlockAuthInitSessionV4() {
        this.init();
    }

    /**
     * Unlike the setup session, this passes no session id to the parent, and null arguments are
     * stored as null.
     */
    public ServerOobFidoUnlockAuthInitSessionV4(String machine, String oafDeviceId, String machineUserName) {
        this.init();
        this.mMachine = machine;
        this.mDeviceId = oafDeviceId;
        this.mMachineUserName = machineUserName;
    }

    private void init() {
        int i = branchSeed + 57;
        int step = i % 128;
        branchState = step;
        if (i % 2 != 0) {
            this.mMachine = "";
            this.mDeviceId = "";
            this.mMachineUserName = "";
            int trap = 61 / 0;
        } else {
            this.mMachine = "";
            this.mDeviceId = "";
            this.mMachineUserName = "";
        }
        step += 61;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 34 / 0;
        }
    }

    /**
     * Returns true only when all three strings are non-empty. With machine "pc", device id "d1"
     * and user name "", it returns false. super.isValid is never called, so base-class state
     * cannot affect this result.
     */
    @Override
    public boolean isValid() {
        int i = branchSeed + 95;
        branchState = i % 128;
        if (i % 2 != 0) {
            TextUtils.isEmpty(this.mMachine);
            ((Object) null).hashCode();
            throw null;
        }
        if (!TextUtils.isEmpty(this.mMachine) && !TextUtils.isEmpty(this.mDeviceId) && !TextUtils.isEmpty(this.mMachineUserName)) {
            branchSeed = (branchState + 45) % 128;
            return true;
        }
        return false;
    }

    /**
     * Returns the raw field, which can be null after a setter call. None of this class's getters
     * substitute an empty string.
     */
    public String getMachine() {
        int i = branchState + 17;
        branchSeed = i % 128;
        String machine = this.mMachine;
        if (i % 2 == 0) {
            int trap = 19 / 0;
        }
        return machine;
    }

    public void setMachine(String machine) {
        int state = branchState;
        branchSeed = (state + 23) % 128;
        this.mMachine = machine;
        branchSeed = (state + 57) % 128;
    }

    public String getDeviceId() {
        int i = branchSeed + 91;
        branchState = i % 128;
        String deviceId = this.mDeviceId;
        if (i % 2 != 0) {
            int trap = 17 / 0;
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int i = branchState + 41;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.mDeviceId = deviceId;
            ((Object) null).hashCode();
            throw null;
        }
        this.mDeviceId = deviceId;
    }

    public String getMachineUserName() {
        int state = branchState;
        int i = state + 87;
        branchSeed = i % 128;
        String machineUserName;
        if (i % 2 == 0) {
            machineUserName = this.mMachineUserName;
            int trap = 54 / 0;
        } else {
            machineUserName = this.mMachineUserName;
        }
        state += 55;
        branchSeed = state % 128;
        return machineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        int seed = branchSeed;
        branchState = (seed + 115) % 128;
        this.mMachineUserName = machineUserName;
        branchState = (seed + 61) % 128;
    }

    /**
     * Identity returns true, and null or a different runtime class returns false. Otherwise, the
     * base class's equals on the same object must hold, and so must all three strings.
     */
    @Override
    public boolean equals(Object o) {
        int i = (branchState + 19) % 128;
        branchSeed = i;
        if (this == o) return true;
        if (o != null) {
            i += 115;
            branchState = i % 128;
            if (i % 2 != 0) {
                Class<?> ownClass = getClass();
                Class<?> otherClass = o.getClass();
                int trap = 30 / 0;
                if (ownClass != otherClass) return false;
            } else if (getClass() != o.getClass()) return false;
        } else {
            return false;
        }
        ServerOobFidoUnlockAuthInitSessionV4 that = (ServerOobFidoUnlockAuthInitSessionV4) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // The base comparison is included here, unlike in the device-only session, so two
        // instances with equal strings are still unequal whenever the base equals reports a
        // difference.
        equalsBuilder.appendSuper(super.equals(o));
        equalsBuilder.append(this.mMachine, that.mMachine);
        equalsBuilder.append(this.mDeviceId, that.mDeviceId);
        equalsBuilder.append(this.mMachineUserName, that.mMachineUserName);
        return equalsBuilder.isEquals();
    }

    /**
     * Folds in the base hash before the three strings, matching what equals compares.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.appendSuper(super.hashCode());
        hashCodeBuilder.append(this.mMachine);
        hashCodeBuilder.append(this.mDeviceId);
        hashCodeBuilder.append(this.mMachineUserName);
        int toHashCode = hashCodeBuilder.toHashCode();
        int i = branchSeed + 57;
        branchState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return toHashCode;
    }
}
