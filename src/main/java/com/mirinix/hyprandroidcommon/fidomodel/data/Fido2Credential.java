/*
 * Models one FIDO2 credential entry as five string fields that Gson maps to JSON keys and that
 * Java serialization can also carry. Both constructors run init first, which gives every field an
 * empty string, and the five-argument constructor then replaces each field with its argument as
 * passed. The static counters are shared by all instances, so the branch any getter, setter or
 * constructor takes depends on the sequence of such calls made on any object of the class, not
 * just on this one.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

public class Fido2Credential extends BaseJsonObject implements Serializable {

    // Shared counters stepped by every accessor; some parities make the accessor throw.
    private static int sCounterA = 1;
    private static int sCounterB = 0;
    /**
     * A fixed serialVersionUID keeps the stream class identity stable across recompiles, so
     * serialized instances are not rejected only because the class was rebuilt.
     */
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("username")
    private String mUsername;
    @Expose
    @SerializedName("fido2RpId")
    private String mFido2RpId;

    @Expose
    @SerializedName("hyprRpAppId")
    private String mHyprRpAppId;

    @Expose
    @SerializedName("hyprRpServerUrl")
    private String mHyprRpServerUrl;

    @Expose
    @SerializedName("hyprMachineId")
    private String mHyprMachineId;

    public Fido2Credential() {
        init();
    }

    /**
     * No argument is checked, so null or empty values are stored unchanged and later returned as
     * they are, since none of the getters replaces null.
     */
    public Fido2Credential(String username, String fido2RpId, String hyprRpAppId, String hyprRpServerUrl, String hyprMachineId) {
        init();
        mUsername = username;
        mFido2RpId = fido2RpId;
        mHyprRpAppId = hyprRpAppId;
        mHyprRpServerUrl = hyprRpServerUrl;
        mHyprMachineId = hyprMachineId;
    }

    /**
     * Sets sCounterA to (sCounterB + 15) mod 128 and picks a branch by the parity of that sum; on
     * the first construction, before any accessor has run, sCounterB is 0, the sum is 15, which is
     * odd, and only the empty defaults are filled.
     */
    private void init() {
        int r1 = sCounterB + 15;
        sCounterA = r1 % 128;
        if (r1 % 2 != 0) {
            mUsername = "";
            mFido2RpId = "";
            mHyprRpAppId = "";
            mHyprRpServerUrl = "";
            mHyprMachineId = "";
        } else {
            mUsername = "";
            mFido2RpId = "";
            mHyprRpAppId = "";
            mHyprRpServerUrl = "";
            mHyprMachineId = "";
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * sCounterB finishes at (sCounterA + 3) mod 128 because the earlier write is overwritten; for
     * example, sCounterA = 15 leaves sCounterB at 18.
     */
    public String getUsername() {
        int r4 = sCounterA;
        sCounterB = (r4 + 99) % 128;
        String str = mUsername;
        sCounterB = (r4 + 3) % 128;
        return str;
    }

    public void setUsername(String username) {
        int r0 = sCounterA;
        int r1 = r0 + 59;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            mUsername = username;
            int i = 87 / 0;
        } else {
            mUsername = username;
        }
        r0 += 5;
        sCounterB = r0 % 128;
        if (r0 % 2 != 0) {
            throw null;
        }
    }

    public String getFido2RpId() {
        int r3 = sCounterA = (sCounterB + 125) % 128;
        String str = mFido2RpId;
        int r0 = r3 + 119;
        sCounterB = r0 % 128;
        if (r0 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setFido2RpId(String fido2RpId) {
        int r0 = sCounterA;
        int r1 = r0 + 79;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            mFido2RpId = fido2RpId;
            ((Object) null).hashCode();
            throw null;
        }
        mFido2RpId = fido2RpId;
        r0 += 51;
        sCounterB = r0 % 128;
    }

    public String getHyprRpAppId() {
        int r3 = sCounterA;
        sCounterB = (r3 + 61) % 128;
        String str = mHyprRpAppId;
        sCounterB = (r3 + 51) % 128;
        return str;
    }

    /**
     * The field is written before the parity test, so the new value is stored whichever branch
     * follows.
     */
    public void setHyprRpAppId(String hyprRpAppId) {
        int r2 = sCounterB = (sCounterA + 9) % 128;
        mHyprRpAppId = hyprRpAppId;
        int r0 = r2 + 13;
        sCounterA = r0 % 128;
        if (r0 % 2 == 0) {
            int i = 75 / 0;
        }
    }

    public String getHyprRpServerUrl() {
        int r1 = sCounterB + 103;
        int r0 = r1 % 128;
        sCounterA = r0;
        if (r1 % 2 == 0) {
            throw null;
        }
        String str = mHyprRpServerUrl;
        r0 += 117;
        sCounterB = r0 % 128;
        return str;
    }

    public void setHyprRpServerUrl(String hyprRpServerUrl) {
        int r2 = sCounterA + 73;
        sCounterB = r2 % 128;
        if (r2 % 2 != 0) {
            mHyprRpServerUrl = hyprRpServerUrl;
            ((Object) null).hashCode();
            throw null;
        }
        mHyprRpServerUrl = hyprRpServerUrl;
    }

    public String getHyprMachineId() {
        int r4 = sCounterB;
        sCounterA = (r4 + 21) % 128;
        String str = mHyprMachineId;
        int r1 = r4 + 101;
        sCounterA = r1 % 128;
        if (r1 % 2 == 0) {
            int i = 95 / 0;
        }
        return str;
    }

    public void setHyprMachineId(String hyprMachineId) {
        int r2 = sCounterA = (sCounterB + 115) % 128;
        mHyprMachineId = hyprMachineId;
        int r0 = r2 + 91;
        sCounterB = r0 % 128;
        if (r0 % 2 != 0) {
            int i = 46 / 0;
        }
    }
}
