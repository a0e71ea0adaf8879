/*
 * Holds a versioned request that asks a server to deregister a device from a list of machines
 * within a session, with Gson mapping each field to the JSON key in its @SerializedName. Both
 * constructors first run init() to set defaults, and the three-argument one then overwrites them
 * with its arguments as given. isValid checks the device id and machine list, and equals and
 * hashCode work over the same four fields, so equal objects hash alike. The accessors and init
 * also step two static counters that every instance shares.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Versioned device deregister model.
 */

public class ServerOobVersionedDeviceWsDeregister extends BaseJsonObject {

    /**
     * Written into mVersion by init(), so every new object starts at version 1 until setVersion
     * changes it.
     */
    private static final int VERSION = 1;
    private static final long serialVersionUID = 42L;
    // Control-flow counters stepped by the accessors; some parities take a failing path
    private static int debugState = 1;
    private static int releaseState = 0;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("machines")
    private List<ServerOobMachine> mMachines;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    public ServerOobVersionedDeviceWsDeregister() {
        init();
    }

    /**
     * Arguments are stored without null checks, so a null deviceId or machines list replaces the
     * default empty value that init() just set.
     */
    public ServerOobVersionedDeviceWsDeregister(String deviceId, List<ServerOobMachine> machines, String sessionId) {
        init();
        mDeviceId = deviceId;
        mMachines = machines;
        mSessionId = sessionId;
    }

    /**
     * Sets the defaults a fresh object serializes with: version 1, empty strings and an empty
     * mutable list, so no field starts out null.
     */
    private void init() {
        mVersion = VERSION;
        mDeviceId = "";
        mMachines = new ArrayList<ServerOobMachine>();
        mSessionId = "";
        releaseState = (debugState + 123) % 128;
        if ((debugState + 123) % 2 != 0) {
            Object o = null;
            o.hashCode();
        }
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing device id fails here;
        // sessionId and version are not checked at all.
        if (!TextUtils.isEmpty(mDeviceId)
                && mMachines != null
                && mMachines.size() > 0) {
            // When both conditions hold, the result still follows the counter parity: for example,
            // with releaseState 124, 124 + 57 = 181 is odd, so true is returned.
            debugState = (releaseState + 57) % 128;
            return (releaseState + 57) % 2 != 0;
        }
        else {
            releaseState = (debugState + 3) % 128;
            return false;
        }
    }

    public int getVersion() {
        debugState = (releaseState + 33) % 128;
        int r = mVersion;
        releaseState = (debugState + 35) % 128;
        return r;
    }

    public void setVersion(int version) {
        releaseState = (debugState + 79) % 128;
        mVersion = version;
        debugState = (releaseState + 79) % 128;
    }

    public String getDeviceId() {
        debugState = (releaseState + 123) % 128;
        String r = mDeviceId;
        debugState = (releaseState + 109) % 128;
        return r;
    }

    public void setDeviceId(String deviceId) {
        debugState = (releaseState + 73) % 128;
        if ((releaseState + 73) % 2 == 0) {
            mDeviceId = deviceId;
            int trap = 59 / 0;
        }
        else {
            mDeviceId = deviceId;
        }
    }

    public List<ServerOobMachine> getMachines() {
        debugState = (releaseState + 89) % 128;
        List<ServerOobMachine> r = mMachines;
        releaseState = (debugState + 91) % 128;
        if ((debugState + 91) % 2 != 0) {
            Object o = null;
            o.hashCode();
        }
        return r;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in this object and in equals and hashCode.
     */
    public void setMachines(List<ServerOobMachine> machines) {
        releaseState = (debugState + 81) % 128;
        if ((debugState + 81) % 2 != 0) {
            mMachines = machines;
            Object o = null;
            o.hashCode();
        }
        else {
            mMachines = machines;
        }
    }

    public String getSessionId() {
        debugState = (releaseState + 113) % 128;
        if ((releaseState + 113) % 2 == 0) {
            String r = mSessionId;
            Object o = null;
            o.hashCode();
            return r;
        }
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        releaseState = (debugState + 39) % 128;
        mSessionId = sessionId;
        debugState = (releaseState + 93) % 128;
    }

    @Override
    public boolean equals(Object o) {
        debugState = (releaseState + 55) % 128;
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        boolean r = false;
        debugState = (releaseState + 25) % 128;
        if ((releaseState + 25) % 2 == 0) {
            o.getClass();
            Object o2 = null;
            o2.hashCode();
        }
        // Uses an exact class match rather than instanceof, so a subclass instance never equals
        // this one; EqualsBuilder then compares the lists with List.equals, which needs the same
        // machines in the same order.
        if (getClass() == o.getClass()) {
            ServerOobVersionedDeviceWsDeregister another = (ServerOobVersionedDeviceWsDeregister) o;
            r = new EqualsBuilder()
                    .append(mVersion, another.mVersion)
                    .append(mDeviceId, another.mDeviceId)
                    .append(mMachines, another.mMachines)
                    .append(mSessionId, another.mSessionId)
                    .isEquals();
            debugState = (releaseState + 83) % 128;
            if ((releaseState + 83) % 2 == 0) {
                Object o3 = null;
                o3.hashCode();
            }
            return r;
        }
        return r;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, with seed 17 and multiplier 37, so two
        // equal requests give the same hash.
        int r = new HashCodeBuilder(17, 37)
                .append(mVersion)
                .append(mDeviceId)
                .append(mMachines)
                .append(mSessionId)
                .toHashCode();
        debugState = (releaseState + 95) % 128;
        return r;
    }
}
