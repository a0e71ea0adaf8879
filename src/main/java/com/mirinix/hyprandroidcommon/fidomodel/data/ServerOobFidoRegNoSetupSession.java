/*
 * Models a session that carries only a device identifier, serialized as "deviceId" on top of the
 * base session fields. Construction first sets the identifier to an empty string, and the
 * one-argument form then overwrites it, so a default instance starts out invalid. isValid requires
 * both the base session check and a non-empty identifier. equals and hashCode look at the
 * identifier alone.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoRegNoSetupSession extends ServerOobSessionBase {
    // Counters for injected branch checks; some parities lead to deliberate faults.
    private static int branchSeed = 1;
    private static int branchState = 0;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    public ServerOobFidoRegNoSetupSession() {
        this.init();
    }

    /**
     * init runs first so that the passed value wins, and passing null leaves the field null.
     */
    public ServerOobFidoRegNoSetupSession(String deviceId) {
        this.init();
        this.mDeviceId = deviceId;
    }

    private void init() {
        int i = branchSeed + 17;
        branchState = i % 128;
        if (i % 2 != 0) {
            this.mDeviceId = "";
            throw null;
        }
        this.mDeviceId = "";
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both the "" left by init
     * and a null set later fail. The base check runs first, and a failing base returns false
     * without reading the identifier.
     */
    @Override
    public boolean isValid() {
        if (super.isValid()) {
            int i = branchSeed + 35;
            branchState = i % 128;
            if (i % 2 != 0) {
                TextUtils.isEmpty(this.mDeviceId);
                ((Object) null).hashCode();
                throw null;
            }
            if (!TextUtils.isEmpty(this.mDeviceId)) {
                branchSeed = (branchState + 37) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the field as stored, which may be null after setDeviceId(null). No empty-string
     * substitution happens here.
     */
    public String getDeviceId() {
        int i = branchSeed + 95;
        int step = i % 128;
        branchState = step;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String deviceId = this.mDeviceId;
        step += 3;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int i = branchSeed = (branchState + 121) % 128;
        this.mDeviceId = deviceId;
        int step = i + 17;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Requires the exact same runtime class and compares only the device identifier, so state held
     * by the base class has no effect. Two instances with the same identifier but different base
     * fields compare equal.
     */
    @Override
    public boolean equals(Object o) {
        int i = branchSeed + 11;
        int step = i % 128;
        branchState = step;
        if (i % 2 != 0) {
            int trap = 85 / 0;
            if (this == o) return true;
        } else if (this == o) {
            return true;
        }
        if (o != null) {
            step += 61;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                Class<?> ownClass = getClass();
                Class<?> otherClass = o.getClass();
                int trap = 65 / 0;
                if (ownClass != otherClass) {
                    branchSeed = (branchState + 7) % 128;
                    return false;
                }
            } else if (getClass() != o.getClass()) {
                branchSeed = (branchState + 7) % 128;
                return false;
            }
            ServerOobFidoRegNoSetupSession setupSession = (ServerOobFidoRegNoSetupSession) o;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.mDeviceId, setupSession.mDeviceId);
            return equalsBuilder.isEquals();
        }
        branchSeed = (branchState + 7) % 128;
        return false;
    }

    /**
     * Hashes only the identifier, consistent with equals ignoring the base fields.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder(17, 37);
        hashCode.append(this.mDeviceId);
        int toHashCode = hashCode.toHashCode();
        int i = branchSeed + 13;
        branchState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return toHashCode;
    }
}
