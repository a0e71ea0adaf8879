/*
 * Holds the version 1 server response for out-of-band license device setup as a Gson-mapped
 * object: relying-party app id, URL and display name, a list of relying-party credentials, machine
 * id, name and type, a UI config and a version number. The constructor runs init, which gives
 * every field a non-null default, so a new instance has empty strings, an empty credentials list,
 * a fresh UI config and version 1. isValid checks the two relying-party fields, and getSslPins
 * derives a string list from the credentials. equals and hashCode cover the same nine fields. The
 * counters below are static, so every instance and every thread steps the same pair.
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

public class ServerOobLicenseDeviceSetupResponseV1 extends BaseJsonObject {
    // Counters stepped by every accessor; some parities lead to a deliberate throw.
    private static int debugCounter;
    private static int showDebugCounter = 1;

    /**
     * Equal to the literal 1 that init stores in mVersion.
     */
    private static final int VERSION = 1;
    private static final long serialVersionUID = 42L;

    /**
     * SerializedName binds each field to the JSON key given in quotes; this one, uiConfig, has no
     * counterpart in the version 2 response, and init sets it to a new ServerOobUiConfigV1 rather
     * than null.
     */
    @Expose
    @SerializedName("uiConfig")
    private ServerOobUiConfigV1 mServerOobUiConfigV1;

    /**
     * One of the two fields isValid requires to be non-empty, together with mRpUrl.
     */
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("rpUrl")
    private String mRpUrl;

    @Expose
    @SerializedName("rpDisplayName")
    private String mRpDisplayName;

    /**
     * Starts at 1 from init and is replaced when the JSON carries a version key.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Source list for getSslPins; init gives an empty ArrayList, but setServerRpCredentials
     * accepts null, a case getSslPins handles.
     */
    @Expose
    @SerializedName("rpCredentials")
    private List<ServerRpCredentials> mServerRpCredentials;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machineName")
    private String mMachineName;

    @Expose
    @SerializedName("machineType")
    private String mMachineType;

    @Override
    public boolean isValid() {
        debugCounter = (showDebugCounter + 95) % 128;
        if (!TextUtils.isEmpty(mRpAppId)) {
            debugCounter = (showDebugCounter + 71) % 128;
            if (!TextUtils.isEmpty(mRpUrl)) {
                int current = showDebugCounter;
                debugCounter = (current + 103) % 128;
                int i = current + 27;
                debugCounter = i % 128;
                if (i % 2 != 0) {
                    int j = 87 / 0;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Hands back the stored config object itself, so changes made through it show up in this
     * response and in equals and hashCode.
     */
    public ServerOobUiConfigV1 getServerOobUiConfigV1() {
        int current = debugCounter;
        showDebugCounter = (current + 1) % 128;
        ServerOobUiConfigV1 mServerOobUiConfigV1 = this.mServerOobUiConfigV1;
        showDebugCounter = (current + 111) % 128;
        return mServerOobUiConfigV1;

    }

    public void setServerOobUiConfigV1(ServerOobUiConfigV1 serverOobUiConfigV1) {
        debugCounter = (showDebugCounter + 27) % 128;
        mServerOobUiConfigV1 = serverOobUiConfigV1;
        debugCounter = (showDebugCounter + 93) % 128;
    }

    public String getRpAppId() {
        debugCounter = (showDebugCounter + 79) % 128;
        String mRpAppId = this.mRpAppId;
        debugCounter = (showDebugCounter + 9) % 128;
        return mRpAppId;
    }

    /**
     * Any string is stored, null and empty included; emptiness is judged only later by isValid.
     */
    public void setRpAppId(String rpAppId) {
        int i = showDebugCounter + 73;
        int j = i % 128;
        debugCounter = j;
        if (i % 2 != 0) {
            mRpAppId = rpAppId;
            ((Object) null).hashCode();
            throw null;
        }
        mRpAppId = rpAppId;
        j += 119;
        showDebugCounter = j % 128;
        if (j % 2 == 0) {
            int k = 9 / 0;
        }
    }

    public String getRpUrl() {
        debugCounter = (showDebugCounter + 93) % 128;
        String mRpUrl = this.mRpUrl;
        debugCounter = (showDebugCounter + 39) % 128;
        return mRpUrl;
    }

    public void setRpUrl(String rpUrl) {
        int i = showDebugCounter + 31;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            mRpUrl = rpUrl;
            throw null;
        } else {
            mRpUrl = rpUrl;
            debugCounter = (showDebugCounter + 117) % 128;
            return;
        }
    }

    public String getRpDisplayName() {
        int i = showDebugCounter + 93;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String mRpDisplayName = this.mRpDisplayName;
        debugCounter = (showDebugCounter + 21) % 128;
        return mRpDisplayName;
    }

    public void setRpDisplayName(String rpDisplayName) {
        int i = showDebugCounter + 65;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            mRpDisplayName = rpDisplayName;
            int j = 59 / 0;
        } else {
            mRpDisplayName = rpDisplayName;
        }
    }

    public int getVersion() {
        int i = debugCounter + 27;
        showDebugCounter = i % 128;
        int version = mVersion;
        if (i % 2 == 0) {
            int j = 97 / 0;
        }
        return version;
    }

    public void setVersion(int version) {
        int i = debugCounter + 43;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            mVersion = version;
            int j = 44 / 0;
        } else {
            mVersion = version;
        }
    }

    /**
     * Returns the live list held by this object, not a copy, so adding or removing entries through
     * it changes what getSslPins, equals and hashCode see.
     */
    public List<ServerRpCredentials> getServerRpCredentials() {
        int i = debugCounter + 5;
        int j = i % 128;
        showDebugCounter = j;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<ServerRpCredentials> list = mServerRpCredentials;
        j += 81;
        debugCounter = j % 128;
        return list;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list reach
     * this object too.
     */
    public void setServerRpCredentials(List<ServerRpCredentials> serverRpCredentials) {
        int i = showDebugCounter + 11;
        int j = i % 128;
        debugCounter = j;
        if (i % 2 != 0) {
            mServerRpCredentials = serverRpCredentials;
            ((Object) null).hashCode();
            throw null;
        }
        mServerRpCredentials = serverRpCredentials;
        j++;
        showDebugCounter = j % 128;
        if (j % 2 == 0) {
            int k = 58 / 0;
        }
    }

    /**
     * Builds a new list of the credentials' content strings in list order, skipping any whose
     * content is null or empty; for contents a, empty and b it returns [a, b]. Each entry must be
     * non-null because getContent is called on it, and the result is a fresh list the caller may
     * change without touching this object.
     */
    public List<String> getSslPins() {
        List<String> arrayList = new ArrayList();
        // A null credentials list skips the loop and falls through to return the empty list.
        if (mServerRpCredentials != null) {
            showDebugCounter = (debugCounter + 21) % 128;
            for (ServerRpCredentials serverRpCredentials : mServerRpCredentials) {
                if (!TextUtils.isEmpty(serverRpCredentials.getContent())) {
                    int i = showDebugCounter + 93;
                    debugCounter = i % 128;
                    if (i % 2 != 0) {
                        arrayList.add(serverRpCredentials.getContent());
                        ((Object) null).hashCode();
                        throw null;
                    } else {
                        arrayList.add(serverRpCredentials.getContent());
                    }
                }
            }
        }
        int i = debugCounter + 73;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            int j = 46 / 0;
        }
        return arrayList;
    }

    public String getMachineId() {
        debugCounter = (showDebugCounter + 83) % 128;
        String mMachineId = this.mMachineId;
        showDebugCounter = (debugCounter + 113) % 128;
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        int i = debugCounter + 3;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            mMachineId = machineId;
            ((Object) null).hashCode();
            throw null;
        } else {
            mMachineId = machineId;
        }
    }

    public String getMachineName() {
        int i = showDebugCounter + 61;
        debugCounter = i % 128;
        if (i % 2 == 0) {
            return mMachineName;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public void setMachineName(String machineName) {
        int current = debugCounter;
        showDebugCounter = (current + 39) % 128;
        mMachineName = machineName;
        int i = current + 5;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getMachineType() {
        int current = showDebugCounter;
        debugCounter = (current + 91) % 128;
        String mMachineType = this.mMachineType;
        int i = current + 109;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            int j = 70 / 0;
        }
        return mMachineType;
    }

    public void setMachineType(String machineType) {
        int i = debugCounter = (showDebugCounter + 53) % 128;
        mMachineType = machineType;
        int j = i + 29;
        showDebugCounter = j % 128;
        if (j % 2 == 0) {
            int k = 7 / 0;
        }
    }

    /**
     * Equal only when the runtime classes match exactly, so a subclass instance never equals a
     * base one, and all nine serialized fields agree. EqualsBuilder relies on each field's own
     * equals, which for the credentials lists means element by element in order.
     */
    @Override
    public boolean equals(Object obj) {
        int i = (debugCounter + 119) % 128;
        showDebugCounter = i;
        if (this == obj) {
            i += 89;
            debugCounter = i % 128;
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            ServerOobLicenseDeviceSetupResponseV1 serverOobLicenseDeviceSetupResponseV1 = (ServerOobLicenseDeviceSetupResponseV1) obj;
            return new EqualsBuilder().append(mVersion, serverOobLicenseDeviceSetupResponseV1.mVersion).append(mServerOobUiConfigV1, serverOobLicenseDeviceSetupResponseV1.mServerOobUiConfigV1).append(mRpAppId, serverOobLicenseDeviceSetupResponseV1.mRpAppId).append(mRpUrl, serverOobLicenseDeviceSetupResponseV1.mRpUrl).append(mRpDisplayName, serverOobLicenseDeviceSetupResponseV1.mRpDisplayName).append(mServerRpCredentials, serverOobLicenseDeviceSetupResponseV1.mServerRpCredentials).append(mMachineId, serverOobLicenseDeviceSetupResponseV1.mMachineId).append(mMachineName, serverOobLicenseDeviceSetupResponseV1.mMachineName).append(mMachineType, serverOobLicenseDeviceSetupResponseV1.mMachineType).isEquals();
        }
    }

    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37).append(mServerOobUiConfigV1).append(mRpAppId).append(mRpUrl).append(mRpDisplayName).append(mVersion).append(mServerRpCredentials).append(mMachineId).append(mMachineName).append(mMachineType).toHashCode();
        int i = showDebugCounter + 15;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    /**
     * Gson can build instances through this no-argument constructor, so JSON that omits a key
     * leaves that field at its init default.
     */
    public ServerOobLicenseDeviceSetupResponseV1() {
        init();
    }

    /**
     * Gives every field a non-null starting value so that getters, isValid and getSslPins work on
     * an instance before any JSON or setter fills it.
     */
    private void init() {
        this.mServerOobUiConfigV1 = new ServerOobUiConfigV1();
        this.mRpAppId = "";
        this.mRpUrl = "";
        this.mRpDisplayName = "";
        this.mVersion = 1;
        this.mServerRpCredentials = new ArrayList();
        this.mMachineId = "";
        this.mMachineName = "";
        this.mMachineType = "";
        int i = debugCounter + 11;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            int j = 53 / 0;
        }
    }
}
