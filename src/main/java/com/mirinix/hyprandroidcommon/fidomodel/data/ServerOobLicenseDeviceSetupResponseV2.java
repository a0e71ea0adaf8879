/*
 * Holds the version 2 server response for out-of-band license device setup, with the same
 * relying-party, credentials and machine fields as version 1 but no UI config, each mapped to a
 * JSON key by Gson annotations. The constructor calls init, which sets every string to empty, the
 * credentials to an empty list and the version to 2. equals and hashCode both cover the same eight
 * fields, and getSslPins turns the credentials into a list of content strings. The two counters
 * are static, so all instances and threads share and step the same values through the accessors.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobLicenseDeviceSetupResponseV2 extends BaseJsonObject {
    // Counters stepped by every accessor; some parities lead to a deliberate throw.
    private static int callCounter = 1;
    private static int stateCounter;

    /**
     * Equal to the literal 2 that init writes into mVersion.
     */
    private static final int VERSION = 2;
    private static final long serialVersionUID = 42;
    /**
     * One of the two strings isValid requires to be non-empty, together with mRpUrl.
     */
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;
    /**
     * Feeds getSslPins; starts as an empty ArrayList, but setServerRpCredentials accepts and
     * stores null.
     */
    @Expose
    @SerializedName("rpCredentials")
    private List<ServerRpCredentials> mServerRpCredentials;
    @Expose
    @SerializedName("rpUrl")
    private String mRpUrl;
    @Expose
    @SerializedName("rpDisplayName")
    private String mRpDisplayName;
    /**
     * Starts at 2; isValid rejects any value above 4, so 2, 3 and 4 pass that check while 5 does
     * not.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;
    @Expose
    @SerializedName("machineId")
    private String mMachineId;
    @Expose
    @SerializedName("machineName")
    private String mMachineName;
    @Expose
    @SerializedName("machineType")
    private String mMachineType;


    /**
     * Gson can create instances through this no-argument constructor, so keys missing from the
     * JSON keep their init defaults.
     */
    public ServerOobLicenseDeviceSetupResponseV2() {
        init();
    }


    /**
     * Requires the exact same runtime class and equal values in all eight serialized fields. The
     * credentials lists compare element by element in order through each ServerRpCredentials
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            callCounter = (stateCounter + 71) % 128;
            return true;
        }
        if (obj != null) {
            stateCounter = (callCounter + 17) % 128;
            if (getClass() == obj.getClass()) {
                ServerOobLicenseDeviceSetupResponseV2 serverOobLicenseDeviceSetupResponse = (ServerOobLicenseDeviceSetupResponseV2) obj;
                boolean isEquals = new EqualsBuilder().append(mVersion, serverOobLicenseDeviceSetupResponse.mVersion).append(mRpAppId, serverOobLicenseDeviceSetupResponse.mRpAppId).append(mRpUrl, serverOobLicenseDeviceSetupResponse.mRpUrl).append(mRpDisplayName, serverOobLicenseDeviceSetupResponse.mRpDisplayName).append(mServerRpCredentials, serverOobLicenseDeviceSetupResponse.mServerRpCredentials).append(mMachineId, serverOobLicenseDeviceSetupResponse.mMachineId).append(mMachineName, serverOobLicenseDeviceSetupResponse.mMachineName).append(mMachineType, serverOobLicenseDeviceSetupResponse.mMachineType).isEquals();
                int i = stateCounter + 45;
                callCounter = i % 128;
                if (i % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return isEquals;
            }
        }
        int i = callCounter + 57;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    /**
     * Hashes the same eight fields equals compares, seeded with 17 and multiplier 37, so objects
     * that are equal also hash alike.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37).append(mRpAppId).append(mRpUrl).append(mRpDisplayName).append(mVersion).append(mServerRpCredentials).append(mMachineId).append(mMachineName).append(mMachineType).toHashCode();
        int i = stateCounter + 1;
        callCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hashCode;
    }


    /**
     * Gives every field a non-null default so that isValid, getSslPins and the getters work before
     * any JSON or setter has filled the object.
     */
    private void init() {
        mRpAppId = "";
        mRpUrl = "";
        mRpDisplayName = "";
        mVersion = 2;
        mServerRpCredentials = new ArrayList();
        mMachineId = "";
        mMachineName = "";
        mMachineType = "";
        callCounter = (stateCounter + 11) % 128;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mRpAppId) || TextUtils.isEmpty(mRpUrl) || getVersion() > 4) {
            callCounter = (stateCounter + 53) % 128;
            return false;
        }
        int i = stateCounter + 21;
        callCounter = i % 128;
        return i % 2 != 0;
    }


    public String getRpAppId() {
        int i = callCounter = (stateCounter + 69) % 128;
        String str = mRpAppId;
        stateCounter = (i + 55) % 128;
        return str;
    }

    /**
     * Stores any string, null or empty included; only isValid later judges emptiness.
     */
    public void setRpAppId(String rpAppId) {
        int current = stateCounter;
        callCounter = (current + 65) % 128;
        mRpAppId = rpAppId;
        int i = current + 101;
        callCounter = i % 128;
        if (i % 2 == 0) {
            int j = 93 / 0;
        }
    }

    public String getRpUrl() {
        int current = stateCounter;
        callCounter = (current + 83) % 128;
        String mRpUrl = this.mRpUrl;
        int i = current + 67;
        callCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return mRpUrl;
    }

    public void setRpUrl(String rpUrl) {
        int current = callCounter;
        stateCounter = (current + 81) % 128;
        mRpUrl = rpUrl;
        stateCounter = (current + 25) % 128;
    }

    public String getRpDisplayName() {
        int current = stateCounter;
        callCounter = (current + 1) % 128;
        String displayName = mRpDisplayName;
        int i = current + 117;
        callCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return displayName;
    }

    public void setRpDisplayName(String rpDisplayName) {
        int i = stateCounter;
        callCounter = (i + 111) % 128;
        mRpDisplayName = rpDisplayName;
        callCounter = (i + 101) % 128;
    }

    public int getVersion() {
        int i = stateCounter + 21;
        callCounter = i % 128;
        int version = mVersion;
        if (i % 2 == 0) {
            int j = 56 / 0;
        }
        return version;
    }

    public void setVersion(int version) {
        int current = callCounter;
        stateCounter = (current + 31) % 128;
        mVersion = version;
        int i = current + 85;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter what getSslPins, equals
     * and hashCode see.
     */
    public List<ServerRpCredentials> getServerRpCredentials() {
        int i = stateCounter = (callCounter + 109) % 128;
        List<ServerRpCredentials> list = mServerRpCredentials;
        int j = i + 111;
        callCounter = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return list;
    }

    /**
     * Keeps the caller's list by reference, and a null argument leaves getSslPins returning an
     * empty list.
     */
    public void setServerRpCredentials(List<ServerRpCredentials> serverRpCredentials) {
        int i = callCounter;
        stateCounter = (i + 71) % 128;
        mServerRpCredentials = serverRpCredentials;
        stateCounter = (i + 27) % 128;
    }

    /**
     * Collects the non-empty content strings of the credentials in iteration order into a new
     * list, so contents x, null and y give [x, y]. A null list gives an empty list, and each entry
     * must be non-null because getContent is called on it.
     */
    public List<String> getSslPins() {
        List<String> arrayList = new ArrayList();
        List<ServerRpCredentials> list = mServerRpCredentials;
        if (list != null) {
            Iterator<ServerRpCredentials> it = list.iterator();
            callCounter = (stateCounter + 91) % 128;
            while (it.hasNext()) {
                callCounter = (stateCounter + 17) % 128;
                ServerRpCredentials serverRpCredentials = it.next();
                // getContent is called twice for each kept entry, once for the emptiness test and
                // once for the value added.
                if (!TextUtils.isEmpty(serverRpCredentials.getContent())) {
                    stateCounter = (callCounter + 117) % 128;
                    arrayList.add(serverRpCredentials.getContent());
                }
            }
        }
        stateCounter = (callCounter + 79) % 128;
        return arrayList;
    }

    public String getMachineId() {
        int i = callCounter + 11;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        int current = stateCounter;
        callCounter = (current + 83) % 128;
        mMachineId = machineId;
        int i = current + 47;
        callCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getMachineName() {
        int i = stateCounter = (callCounter + 19) % 128;
        String machineName = mMachineName;
        callCounter = (i + 95) % 128;
        return machineName;
    }

    public void setMachineName(String machineName) {
        int i = callCounter = (stateCounter + 15) % 128;
        mMachineName = machineName;
        int j = i + 99;
        stateCounter = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getMachineType() {
        int i = callCounter = (stateCounter + 93) % 128;
        String machineType = mMachineType;
        stateCounter = (i + 93) % 128;
        return machineType;
    }

    public void setMachineType(String machineType) {
        int current = callCounter;
        int i = current + 69;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            mMachineType = machineType;
            ((Object) null).hashCode();
            throw null;
        }
        mMachineType = machineType;
        current += 71;
        stateCounter = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
    }
}
