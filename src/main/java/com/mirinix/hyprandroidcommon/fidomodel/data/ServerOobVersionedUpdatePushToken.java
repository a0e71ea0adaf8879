package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The type Server oob versioned update push token.
 */
public class ServerOobVersionedUpdatePushToken extends BaseJsonObject {
    // Branch-selection counters, updated on every accessor call.
    private static int executorState = 1;
    /**
     * Both counters are static and shared across instances. Each update stores a sum modulo 128.
     */
    private static int showState;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1948"})
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machineUsername")
    private String mMachineUsername;

    /**
     * The HMAC and the token value are independent fields, and nothing in this class checks that
     * one matches the other.
     */
    @Expose
    @SerializedName("newTokenHMAC")
    private String mNewTokenHMAC;

    @Expose
    @SerializedName("newTokenValue")
    private String mNewTokenValue;

    private static final int VERSION = 4;

    /**
     * Instantiates a new Server oob versioned update push token.
     */
    public ServerOobVersionedUpdatePushToken() {
        init();
    }

    /**
     * Instantiates a new Server oob versioned update push token.
     *
     * @param deviceId        the device id
     * @param machineId       the machine id
     * @param machineUsername the machine username
     * @param newTokenHMAC    the new token hmac
     * @param newTokenValue   the new token value
     */
    public ServerOobVersionedUpdatePushToken(String deviceId, String machineId, String machineUsername, String newTokenHMAC, String newTokenValue) {
        // init() runs first and sets every string to "" and the version to 4. The arguments then
        // overwrite those defaults, so any null argument stays null.
        init();
        mDeviceId = deviceId;
        mMachineId = machineId;
        mMachineUsername = machineUsername;
        mNewTokenHMAC = newTokenHMAC;
        mNewTokenValue = newTokenValue;
    }

    private void init() {
        int state = executorState;
        showState = (state + 3) % 128;
        // Empty strings instead of null make Gson write every key of a default-built object. By
        // default Gson omits null fields.
        mDeviceId = "";
        mMachineId = "";
        mMachineUsername = "";
        mNewTokenHMAC = "";
        mNewTokenValue = "";
        // The version is always 4 after construction; only setVersion changes it.
        mVersion = VERSION;
        showState = (state + 125) % 128;
    }

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public String getDeviceId() {
        showState = (executorState + 99) % 128;
        String deviceId = mDeviceId;
        executorState = (showState + 107) % 128;
        return deviceId;
    }

    /**
     * Sets device id.
     *
     * @param deviceId the device id
     */
    public void setDeviceId(String deviceId) {
        showState = (executorState + 35) % 128;
        mDeviceId = deviceId;
        int next = showState + 113;
        executorState = next % 128;
        if (next % 2 == 0) {
            int fault = 88 / 0;
        }
    }

    /**
     * Gets machine id.
     *
     * @return the machine id
     */
    public String getMachineId() {
        int state = showState;
        int i = state + 115;
        executorState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String machineId = mMachineId;
        state += 111;
        executorState = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return machineId;
    }

    /**
     * Sets machine id.
     *
     * @param machineId the machine id
     */
    public void setMachineId(String machineId) {
        int state = executorState;
        showState = (state + 41) % 128;
        // The reference is stored as it is. A null value replaces the "" default.
        mMachineId = machineId;
        int i = state + 47;
        showState = i % 128;
        if (i % 2 != 0) {
            int fault = 66 / 0;
        }
    }

    /**
     * Gets machine username.
     *
     * @return the machine username
     */
    public String getMachineUsername() {
        int state = executorState;
        int i = state + 85;
        showState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String machineUsername = mMachineUsername;
        state += 123;
        showState = state % 128;
        return machineUsername;
    }

    /**
     * Sets machine username.
     *
     * @param machineUsername the machine username
     */
    public void setMachineUsername(String machineUsername) {
        showState = (executorState + 83) % 128;
        executorState = (showState + 37) % 128;
        mMachineUsername = machineUsername;
    }

    /**
     * Gets new token hmac.
     *
     * @return the new token hmac
     */
    public String getNewTokenHMAC() {
        int i = showState + 9;
        int next = i % 128;
        executorState = next;
        String newTokenHMAC;
        if (i % 2 == 0) {
            newTokenHMAC = mNewTokenHMAC;
            int fault = 94 / 0;
        } else {
            newTokenHMAC = mNewTokenHMAC;
        }
        next += 73;
        showState = next % 128;
        return newTokenHMAC;
    }

    /**
     * Sets new token hmac.
     *
     * @param newTokenHMAC the new token hmac
     */
    public void setNewTokenHMAC(String newTokenHMAC) {
        int i = showState + 113;
        int next = i % 128;
        executorState = next;
        if (i % 2 == 0) {
            mNewTokenHMAC = newTokenHMAC;
            ((Object) null).hashCode();
            throw null;
        }
        // The new HMAC is stored without any check against the current token value.
        mNewTokenHMAC = newTokenHMAC;
        next += 7;
        showState = next % 128;
    }

    /**
     * Gets new token value.
     *
     * @return the new token value
     */
    public String getNewTokenValue() {
        showState = (executorState + 29) % 128;
        String newTokenValue = mNewTokenValue;
        int next = showState + 99;
        executorState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return newTokenValue;
    }

    /**
     * Sets new token value.
     *
     * @param newTokenValue the new token value
     */
    public void setNewTokenValue(String newTokenValue) {
        int state = executorState;
        showState = (state + 109) % 128;
        mNewTokenValue = newTokenValue;
        showState = (state + 87) % 128;
    }

    /**
     * Gets version.
     *
     * @return the version
     */
    public int getVersion() {
        int i = executorState + 115;
        showState = i % 128;
        int version = mVersion;
        if (i % 2 != 0) {
            int fault = 42 / 0;
        }
        return version;
    }

    /**
     * Sets version.
     *
     * @param version the version
     */
    public void setVersion(int version) {
        int state = executorState;
        int i = state + 15;
        showState = i % 128;
        if (i % 2 != 0) {
            mVersion = version;
            throw null;
        }
        mVersion = version;
        state += 121;
        showState = state % 128;
        if (state % 2 != 0) {
            int fault = 53 / 0;
        }
    }

    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public boolean equals(Object o) {
        int state = showState;
        int i = state + 15;
        int next = i % 128;
        executorState = next;
        if (i % 2 == 0) {
            int fault = 11 / 0;
        }
        if (this == o) {
            state += 109;
            executorState = state % 128;
            return state % 2 != 0;
        }
        if (o != null) {
            next += 53;
            showState = next % 128;
            // Because of the getClass() check, subclasses never compare equal to this class.
            if (getClass() == o.getClass()) {
                ServerOobVersionedUpdatePushToken that = (ServerOobVersionedUpdatePushToken) o;

                // All six serialized fields take part in equality. Adding a serialized field means
                // adding it here and in hashCode() together.
                return new EqualsBuilder().append(mVersion, that.mVersion).append(mDeviceId, that.mDeviceId)
                        .append(mMachineId, that.mMachineId).append(mMachineUsername, that.mMachineUsername)
                        .append(mNewTokenHMAC, that.mNewTokenHMAC).append(mNewTokenValue, that.mNewTokenValue).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals(), in a different order. Order changes the
        // resulting hash value, not the agreement with equals().
        int hashCode = new HashCodeBuilder(17, 37).append(mDeviceId).append(mMachineId).append(mMachineUsername)
                .append(mNewTokenHMAC).append(mNewTokenValue).append(mVersion).toHashCode();
        int i = executorState + 65;
        showState = i % 128;
        if (i % 2 != 0) {
            int fault = 30 / 0;
        }
        return hashCode;
    }
}
