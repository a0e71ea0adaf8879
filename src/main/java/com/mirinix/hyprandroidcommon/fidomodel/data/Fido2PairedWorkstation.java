/*
 * Records a workstation paired with this device: machine id, machine user name and principal name,
 * plus the relying party app id and server URL. Each is mapped to a JSON key by Gson and can be
 * carried by Java serialization. Both constructors run init before assigning, so the five-argument
 * form overwrites the empty defaults with its arguments unchecked. Every getter returns its field
 * as stored, with no null replacement.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

public class Fido2PairedWorkstation extends BaseJsonObject implements Serializable{

    private static final long serialVersionUID = 42L;
    // Shared counters stepped by every accessor; some parities make the accessor throw.
    private static int sCounterB = 0;
    private static int sCounterA = 1;
    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    /**
     * The JSON key is "machineUserName" with a capital N while the field and accessors use
     * Username; the annotation, not the field name, fixes the key.
     */
    @Expose
    @SerializedName("machineUserName")
    private String mMachineUsername;

    @Expose
    @SerializedName("machineUserPrincipalName")
    private String mMachineUserPrincipalName;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("rpServerUrl")
    private String mRpServerUrl;

    public Fido2PairedWorkstation() {
        init();
    }

    public Fido2PairedWorkstation(String machineId, String machineUsername, String machineUserPrincipalName, String rpAppId, String rpServerUrl) {
        init();
        mMachineId = machineId;
        mMachineUsername = machineUsername;
        mMachineUserPrincipalName = machineUserPrincipalName;
        mRpAppId = rpAppId;
        mRpServerUrl = rpServerUrl;
    }

    /**
     * Branches on the parity of sCounterA + 1. From the starting sCounterA of 1 that is 2, which
     * is even, so the first branch runs; then 2 + 71 = 73 sets sCounterA to 73, which is odd, and
     * init returns with all fields empty.
     */
    private void init() {
        int r1 = sCounterA + 1;
        int r0 = r1 % 128;
        sCounterB = r0;
        if (r1 % 2 == 0) {
            mMachineId = "";
            mMachineUsername = "";
            mMachineUserPrincipalName = "";
            mRpAppId = "";
            mRpServerUrl = "";
            r0 += 71;
            sCounterA = r0 % 128;
            if (r0 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        mMachineId = "";
        mMachineUsername = "";
        mMachineUserPrincipalName = "";
        mRpAppId = "";
        mRpServerUrl = "";
        throw null;
    }

    public String getMachineId() {
        int r1 = sCounterA + 51;
        int r0 = r1 % 128;
        sCounterB = r0;
        if (r1 % 2 != 0) {
            throw null;
        }
        String str = mMachineId;
        r0 += 81;
        sCounterA = r0 % 128;
        return str;
    }

    /**
     * Unlike the other accessors here, this setter has no parity branch: it always stores the
     * value and leaves sCounterA at (sCounterB + 55) mod 128.
     */
    public void setMachineId(String machineId) {
        int r2 = sCounterB;
        sCounterA = (r2 + 115) % 128;
        mMachineId = machineId;
        sCounterA = (r2 + 55) % 128;
    }

    public String getMachineUsername() {
        int r1 = sCounterB + 27;
        sCounterA = r1 % 128;
        if (r1 % 2 == 0) {
            throw null;
        }
        return mMachineUsername;
    }

    public void setMachineUsername(String machineUsername) {
        int r1 = sCounterA + 69;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            mMachineUsername = machineUsername;
            throw null;
        }
        mMachineUsername = machineUsername;
    }

    public String getMachineUserPrincipalName() {
        int r1 = sCounterA + 79;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mMachineUserPrincipalName;
    }

    public void setMachineUserPrincipalName(String machineUserPrincipalName) {
        int r1 = sCounterA + 55;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            mMachineUserPrincipalName = machineUserPrincipalName;
            int i = 23 / 0;
        } else {
            mMachineUserPrincipalName = machineUserPrincipalName;
        }
    }

    public String getRpAppId() {
        int r4 = sCounterA = (sCounterB + 31) % 128;
        String str = mRpAppId;
        int r0 = r4 + 105;
        sCounterB = r0 % 128;
        if (r0 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * The field is assigned before the parity test on sCounterB + 63, so the new value is stored
     * in every case.
     */
    public void setRpAppId(String rpAppId) {
        int r2 = sCounterB + 63;
        int r0 = r2 % 128;
        mRpAppId = rpAppId;
        sCounterA = r0;
        if (r2 % 2 == 0) {
            throw null;
        }
    }

    public String getRpServerUrl() {
        int r4 = sCounterA + 45;
        sCounterB = r4 % 128;
        // The value is read before the parity check, and sCounterB is left at (sCounterA + 45) mod
        // 128.
        String str = mRpServerUrl;
        if (r4 % 2 != 0) {
            int i = 49 / 0;
        }
        return str;
    }

    public void setRpServerUrl(String rpServerUrl) {
        int r1 = sCounterA + 9;
        int r0 = r1 % 128;
        sCounterB = r0;
        if (r1 % 2 != 0) {
            mRpServerUrl = rpServerUrl;
            throw null;
        }
        mRpServerUrl = rpServerUrl;
        r0 += 69;
        sCounterA = r0 % 128;
    }
}
