/*
 * Describes a machine in an out-of-band exchange by its machine id and relying-party app id,
 * mapped by Gson to the keys machineId and rpAppId. init sets both to empty strings, so a
 * default-built object fails isValid until both are given non-empty values. The two-argument
 * constructor runs init and then stores both ids as given. equals and hashCode use the same two
 * fields. ServerOobMachineV4 extends it and reuses isValid, equals and hashCode through super
 * calls. The static counters appState and showReleaseState are shared by all instances and stepped
 * modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobMachine extends BaseJsonObject {

    private static final long serialVersionUID = 42;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;
    // state counters stepped by the accessors; some parity branches throw
    private static int appState = 1;
    /**
     * Starts at 0 while appState starts at 1; the subclass declares its own statics and never
     * touches these.
     */
    private static int showReleaseState;

    public ServerOobMachine() {
        super();
        init();
    }

    /**
     * Nulls are stored as passed; isValid then reports false because TextUtils.isEmpty treats null
     * like an empty string.
     */
    public ServerOobMachine(String machineId, String rpAppId) {
        super();
        init();
        mMachineId = machineId;
        mRpAppId = rpAppId;
    }

    /**
     * Returns true only when both ids are non-empty; the machine id is checked first, so a missing
     * machine id returns false before the app id is read.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mMachineId)) {
            appState = (showReleaseState + 101) % 128;
            return false;
        }

        showReleaseState = (appState + 21) % 128;
        if (TextUtils.isEmpty(mRpAppId)) {
            appState = (showReleaseState + 101) % 128;
            return false;
        }

        appState = (showReleaseState + 41) % 128;
        return true;
    }

    public String getMachineId() {
        int localVariable = showReleaseState;
        appState = (localVariable + 105) % 128;
        String returnValue = mMachineId;

        appState = (localVariable + 25) % 128;
        return returnValue;
    }

    /**
     * Stores the value without checks; any emptiness is caught later by isValid, not here.
     */
    public void setMachineId(String machineId) {
        int localVariable = (appState + 79);
        showReleaseState = localVariable % 128;
        if ((localVariable % 2) != 0) {
            mMachineId = machineId;
            throw null;
        }
        mMachineId = machineId;
    }

    public String getRpAppId() {
        int localValue = showReleaseState;
        int localVariable = localValue + 51;
        appState = localVariable % 128;
        String  returnValue;
        if ((localVariable % 2) == 0) {
            returnValue = mRpAppId;
            int intVar = 76 / 0;
        }else
        {returnValue = mRpAppId;}

        int localVar = localValue + 105;
        appState = localVar % 128;
        if(localVar % 2 == 0)
        {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
        return returnValue;
    }

    /**
     * With appState at 1, showReleaseState becomes 84 and then (1 + 23) % 128 = 24 after the app
     * id is stored.
     */
    public void setRpAppId(String rpAppId) {
        int localVariable = appState;
        showReleaseState = (localVariable + 83) % 128;
        mRpAppId = rpAppId;

        int localVar = localVariable + 23;
        showReleaseState = localVar % 128;
        if(localVar % 2 != 0)
        {
            throw null;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            int localVar = appState + 87;
            showReleaseState = localVar % 128;
            return localVar % 2 == 0;
        }
        if (obj == null) return false;

        showReleaseState = (appState + 37) % 128;
        // Exact runtime classes must match, so a ServerOobMachineV4 never equals a plain
        // ServerOobMachine with the same ids.
        if (getClass() != obj.getClass()) return false;

        ServerOobMachine that = (ServerOobMachine) obj;

        // EqualsBuilder treats two nulls as equal, so ids left null on both sides compare equal.
        EqualsBuilder builder = new EqualsBuilder();
        return builder
                .append(mMachineId, that.mMachineId)
                .append(mRpAppId, that.mRpAppId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the odd, nonzero seed and multiplier HashCodeBuilder requires; the field
        // order matches equals.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        int returnValue = builder
                .append(mMachineId)
                .append(mRpAppId)
                .toHashCode();
        showReleaseState = (appState + 25) % 128;
        return returnValue;
    }

    /**
     * Uses empty strings rather than null, so Gson still writes both keys and isValid stays false
     * until both are set.
     */
    private void init() {
        showReleaseState = (appState + 49) % 128;
        int localVar = showReleaseState;
        mMachineId = "";
        mRpAppId = "";
        int localVar1 = localVar + 91;
        appState = localVar1 % 128;
        if (localVar1 % 2 == 0) {
            throw null;
        }
    }
}
