/*
 * Extends the machine description with a user name and a negotiated value, mapped by Gson to
 * machineUserName and negRelVer. Construction runs the parent constructor, which applies the
 * parent defaults and, in the three-argument form, the two ids; this class's init then sets the
 * user name to empty and negRelVer to null. isValid adds a non-empty user name to the parent's
 * check, while negRelVer is never checked. equals and hashCode combine the parent result with the
 * two new fields. Its own static counters, showDebugState and appState, are kept apart from the
 * parent's same-named private field.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobMachineV4 extends ServerOobMachine {

    private static final long serialVersionUID = 42;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    /**
     * Left null by init, so with Gson's default null skipping the negRelVer key is absent until
     * setNegRelVer gives it a value.
     */
    @Expose
    @SerializedName("negRelVer")
    private String mNegRelVer;
    // state counters stepped by the accessors; some parity branches throw
    private static int showDebugState;
    /**
     * A separate static from the parent's private appState; the two are never linked, so each
     * class steps its own counter.
     */
    private static int appState = 1;

    public ServerOobMachineV4() {
        super();
        init();
    }

    /**
     * The ids go through the parent constructor; the user name is assigned after this class's
     * init, so init's empty default does not overwrite it.
     */
    public ServerOobMachineV4(String machineId, String rpAppId, String machineUserName) {
        super(machineId, rpAppId);
        init();

        mMachineUserName = machineUserName;
    }

    /**
     * Valid only when the parent's isValid passes and the user name is non-empty; negRelVer may be
     * null and still validate. Short-circuit evaluation skips the user-name check when the parent
     * already fails.
     */
    @Override
    public boolean isValid() {
        appState = (showDebugState + 1) % 128;
        if (super.isValid() && !TextUtils.isEmpty(mMachineUserName)) {
            appState = (showDebugState + 49) % 128;
            return true;
        }
        return false;
    }

    public String getMachineUserName() {
        int localVariable = appState + 23;
        int localVar = localVariable % 128;
        showDebugState = localVar;
        if (localVariable % 2 != 0) {
            throw null;
        }
        String machineUserName = mMachineUserName;
        int localVar1 = localVar + 57;
        appState = localVar1 % 128;
        if (localVar1 % 2 == 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
        return machineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        int localVar1 = appState + 117;
        showDebugState = localVar1 % 128;
        if (localVar1 % 2 != 0) {
            mMachineUserName = machineUserName;
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
        mMachineUserName = machineUserName;

    }

    /**
     * Returns null until set; with showDebugState at 0, appState becomes 25 and then 111.
     */
    public String getNegRelVer() {
        int localVariable = (showDebugState);
        appState = (localVariable + 25) % 128;
        String negRelVer = mNegRelVer;
        appState = (localVariable + 111) % 128;
        return negRelVer;
    }

    /**
     * With appState at 1, showDebugState becomes 52 and appState becomes (52 + 77) % 128 = 1, so
     * the counter is back where it started.
     */
    public void setNegRelVer(String negRelVer) {
        int localVariable = (appState + 51) % 128;
        showDebugState = localVariable;
        mNegRelVer = negRelVer;
        appState = (localVariable + 77) % 128;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            int localVar = (showDebugState + 1);
            appState = localVar % 128;
            return localVar % 2 != 0;
        }else if (obj == null) {
            return false;
        }

        int localSum = appState + 109;
        showDebugState = localSum % 128;
        if (localSum % 2 != 0) {
            Class<?> thisClass = getClass();
            Class<?> otherClass = obj.getClass();
            int intVar = 96 / 0;
            if (thisClass != otherClass) {
                return false;
            }
        } else if (getClass() != obj.getClass()) {
            return false;
        }

        // The cast holds because both branches above return false unless the runtime classes match
        // exactly.
        ServerOobMachineV4 that = (ServerOobMachineV4) obj;

        // appendSuper folds in the parent's comparison of machine and app ids, so all four fields
        // must match; EqualsBuilder counts two null negRelVer values as equal.
        EqualsBuilder builder = new EqualsBuilder();
        boolean localValue = builder
                .appendSuper(super.equals(obj))
                .append(mMachineUserName, that.mMachineUserName)
                .append(mNegRelVer, that.mNegRelVer)
                .isEquals();
        appState = (showDebugState + 17) % 128;
        return localValue;
    }

    @Override
    public int hashCode() {
        // Starting from the parent's hash keeps the ids in the result, so objects equal under
        // equals also share a hash.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        int localVariable = builder
                .appendSuper(super.hashCode())
                .append(mMachineUserName)
                .append(mNegRelVer)
                .toHashCode();
        showDebugState = (appState + 33) % 128;
        return localVariable;
    }

    /**
     * Runs after the parent's init in both constructors; the user name starts empty and negRelVer
     * starts null, so a fresh object fails isValid.
     */
    private void init() {
        appState = (showDebugState + 57) % 128;
        int localVar = appState;
        mMachineUserName = "";
        mNegRelVer = null;
        int localVar1 = localVar + 23;
        showDebugState = localVar1 % 128;
        if (localVar1 % 2 != 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
    }

}
