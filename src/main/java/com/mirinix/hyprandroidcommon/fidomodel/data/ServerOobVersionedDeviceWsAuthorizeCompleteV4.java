/*
 * Holds the version 4 body of a device authorize-complete message, adding key-agreement, unlock
 * type, machine type, desktop SSO, Epk and old login certificate fields to what
 * ServerOobVersionedDeviceWsAuthorizeCompleteV3 carries. Gson reads and writes each added field
 * under the JSON key in its @SerializedName annotation. Both constructors run init, which records
 * version 4 through setVersion and puts every added field into a default state. The full
 * constructor then overwrites those defaults with its arguments. Two static counters, shared by
 * every instance of the class, are advanced modulo 128 by init and by each accessor.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV4 extends ServerOobVersionedDeviceWsAuthorizeCompleteV3 {
    // Rolling counters updated on each call; certain values make a call fail deliberately.
    private static int sStepCount;
    private static int sStepState = 1;
    /**
     * Passed to setVersion in init, so every object built by either constructor starts out tagged
     * with version 4.
     */
    private final static int VERSION = 4;

    /**
     * Fixed identifier that Java serialization checks when reading a stored instance back;
     * changing it makes instances serialized earlier unreadable.
     */
    private final static long serialVersionUID = 42L;

    /**
     * Gson maps this field to the JSON key deviceKeyAgreementPublicKey; init sets it to an empty
     * string rather than null.
     */
    @Expose
    @SerializedName("deviceKeyAgreementPublicKey")
    private String mDeviceKeyAgreementPublicKey;

    @Expose
    @SerializedName("unlockType")
    private String mUnlockType;

    @Expose
    @SerializedName("machineType")
    private String mMachineType;

    /**
     * The constructor and setDesktopSSOs keep the caller's list reference itself, so later changes
     * to that list show up in this object, and getDesktopSSOs hands out that same list.
     */
    @Expose
    @SerializedName("desktopSSO")
    private List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> mDesktopSSOs;

    /**
     * Stays null unless the full constructor receives a non-empty epkKty or setEpk is called, so
     * any reader must handle a missing Epk.
     */
    @Expose
    @SerializedName("epk")
    private Epk mEpk;

    /**
     * In this class the three old login certificate fields are written only by init and the full
     * constructor.
     */
    @Expose
    @SerializedName("oldLoginCert")
    private String mOldLoginCert;

    @Expose
    @SerializedName("oldLoginCertAuth")
    private String mOldLoginCertAuth;

    @Expose
    @SerializedName("oldIvLoginCert")
    private String mOldIvLoginCert;

    /**
     * Leaves every added field at its init default: empty strings, an empty desktop SSO list and a
     * null Epk.
     */
    public ServerOobVersionedDeviceWsAuthorizeCompleteV4() {
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeCompleteV4(String userId, String deviceId, String machine, String namedUser,
                                                         String epkKty, String epkCrv, String epkX, String epkY, String epkD,
                                                         String sessionNonce, String deviceNonce, String serviceNonce, int numRandomBytes,
                                                         String deviceKeyAgreementPublicKey, String unlockType, String machineType,
                                                         List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> desktopSSOs,
                                                         String oldLoginCert, String oldLoginCertAuth, String oldIvLoginCert) {
        // The superclass takes the identity and nonce arguments first. init must then run before
        // the assignments below, because it resets every added field and would otherwise wipe the
        // caller's values.
        super(userId, deviceId, machine, namedUser, sessionNonce, deviceNonce, serviceNonce, numRandomBytes);

        init();
        mDeviceKeyAgreementPublicKey = deviceKeyAgreementPublicKey;
        mUnlockType = unlockType;
        mMachineType = machineType;
        mDesktopSSOs = desktopSSOs;
        // TextUtils.isEmpty is true for both null and a zero-length string. With epkKty null or
        // "", no Epk is built and the other four epk arguments are ignored; with any non-empty
        // epkKty, all five values go into a new Epk.
        if (!TextUtils.isEmpty(epkKty)) {
            mEpk = new Epk(epkKty, epkCrv, epkX, epkY, epkD);
        }
        mOldLoginCert = oldLoginCert;
        mOldLoginCertAuth = oldLoginCertAuth;
        mOldIvLoginCert = oldIvLoginCert;
    }

    /*************************************************************************************************
     Private Methods
     *************************************************************************************************/

    private void init() {
        // init runs after the superclass constructor, so this version write comes after anything
        // that constructor did.
        setVersion(VERSION);
        mDeviceKeyAgreementPublicKey = "";
        mUnlockType = "";
        mMachineType = "";
        // A fresh list for each object, so no two instances share a default list.
        mDesktopSSOs = new ArrayList<>();
        mEpk = null;
        mOldLoginCert = "";
        mOldLoginCertAuth = "";
        mOldIvLoginCert = "";
        int step = sStepCount + 13;
        sStepState = step % 128;
        if (step % 2 == 0) {
            int fault = 54 / 0;
        }
    }


    /*************************************************************************************************
     Public Methods
     *************************************************************************************************/

    public String getDeviceKeyAgreementPublicKey() {
        int step = sStepState + 59;
        sStepCount = step % 128;
        if (step % 2 != 0) {
            int fault = 20 / 0;
        }
        return mDeviceKeyAgreementPublicKey;
    }

    public void setDeviceKeyAgreementPublicKey(String deviceKeyAgreementPublicKey) {
        int step = sStepCount + 53;
        int next = step % 128;
        sStepState = next;
        // The argument is stored as given, null included; nothing checks it here.
        mDeviceKeyAgreementPublicKey = deviceKeyAgreementPublicKey;
        if (step % 2 == 0) {
            throw null;
        }
        next += 81;
        sStepCount = next % 128;
    }

    public String getUnlockType() {
        int state = sStepState;
        int step = state + 37;
        sStepCount = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        state += 65;
        sStepCount = state % 128;
        return mUnlockType;
    }

    public void setUnlockType(String unlockType) {
        int step = sStepState + 83;
        sStepCount = step % 128;
        mUnlockType = unlockType;
        if (step % 2 != 0) {
            int fault = 70 / 0;
        }
    }

    public String getMachineType() {
        int step = sStepCount = (sStepState + 67) % 128;
        int next = step + 91;
        sStepState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mMachineType;
    }

    public void setMachineType(String machineType) {
        int step = sStepCount = (sStepState + 113) % 128;
        mMachineType = machineType;
        int next = step + 49;
        sStepState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> getDesktopSSOs() {
        int state = sStepState;
        int step = state + 63;
        sStepCount = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        state += 27;
        sStepCount = state % 128;
        return mDesktopSSOs;
    }

    public void setDesktopSSOs(List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> desktopSSOs) {
        int step = sStepState + 1;
        sStepCount = step % 128;
        mDesktopSSOs = desktopSSOs;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public Epk getEpk() {
        int step = sStepCount + 17;
        sStepState = step % 128;
        if (step % 2 == 0) {
            int fault = 87 / 0;
        }
        return mEpk;
    }

    public void setEpk(Epk epk) {
        int state = sStepState;
        sStepCount = (state + 1) % 128;
        // Replaces the Epk or clears it; passing null returns the object to the state it has when
        // built with an empty epkKty.
        mEpk = epk;
        sStepCount = (state + 31) % 128;
    }
}
