/*
 * Holds the version-1 payload that completes a device web-service authorization: a session id, a
 * device id and two HMAC keys, each mapped to a JSON key by Gson annotations. Both constructors
 * run init first, so any field not supplied afterwards starts as an empty string and the version
 * as 1. isValid can return true only when all four strings are non-empty. equals and hashCode work
 * over the same five instance fields, so objects that compare equal also hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV1 extends BaseJsonObject {
    // Rolling counters updated by every accessor; certain parities deliberately fault.
    private static int appState = 0;
    /**
     * Written into mVersion by init, so every instance starts at version 1 whichever constructor
     * built it; setVersion can change it afterwards.
     */
    private static final int VERSION = 1;
    private static int debugState = 1;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("version")
    private int mVersion;
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;
    @Expose
    @SerializedName("hmacDeviceKey")
    private String mHmacDeviceKey;
    @Expose
    @SerializedName("hmacSessionKey")
    private String mHmacSessionKey;

    public ServerOobVersionedDeviceWsAuthorizeCompleteV1() {
        init();
    }

    /**
     * init runs before the arguments are stored, so the four strings are kept exactly as passed,
     * null included, while the version stays 1.
     */
    public ServerOobVersionedDeviceWsAuthorizeCompleteV1(String sessionId, String deviceId, String hmacDeviceKey, String hmacSessionKey) {
        init();

        mSessionId = sessionId;
        mDeviceId = deviceId;
        mHmacDeviceKey = hmacDeviceKey;
        mHmacSessionKey = hmacSessionKey;
    }

    /**
     * Resets every instance field to its default. Because the no-argument constructor calls it,
     * Gson parsing JSON that lacks a key such as hmacSessionKey leaves that field as an empty
     * string rather than null.
     */
    private void init() {
        appState = (debugState + 7) % 128;
        mVersion = VERSION;
        mSessionId = "";
        mDeviceId = "";
        mHmacDeviceKey = "";
        mHmacSessionKey = "";
    }

    @Override
    public boolean isValid() {
        int i = appState + 53;
        debugState = i % 128;
        if (i % 2 == 0) {
            String str = null;
            TextUtils.isEmpty(mSessionId);
            str.hashCode();
            throw null;
        } else if (TextUtils.isEmpty(mSessionId) || TextUtils.isEmpty(mDeviceId)) {
            return false;
        } else {
            appState = (debugState + 59) % 128;
            // This line is reached only when both ids are present, so true here means all four
            // strings are non-empty. For example, set ids with hmacSessionKey "" gives false.
            return !TextUtils.isEmpty(mHmacDeviceKey) && !TextUtils.isEmpty(mHmacSessionKey);
        }
    }

    public int getVersion() {
        int i = debugState + 123;
        appState = i % 128;
        int version = mVersion;
        if (i % 2 != 0) {
            int i2 = 26 / 0;
        }
        return version;
    }

    public void setVersion(int version) {
        appState = (debugState + 55) % 128;
        mVersion = version;
        int i = appState + 31;
        debugState = i % 128;
        if (i % 2 == 0) {
            int i2 = 47 / 0;
        }
    }

    public String getSessionId() {
        debugState = (appState + 13) % 128;
        String sessionId = mSessionId;
        appState = (debugState + 115) % 128;
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        debugState = (appState + 29) % 128;
        mSessionId = sessionId;
        appState = (debugState + 13) % 128;
    }

    public String getDeviceId() {
        debugState = (appState + 77) % 128;
        String deviceId = mDeviceId;
        debugState = (appState + 121) % 128;
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        debugState = (appState + 7) % 128;
        mDeviceId = deviceId;
        int i = appState + 19;
        debugState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public String getHmacDeviceKey() {
        int i = appState + 13;
        debugState = i % 128;
        if (i % 2 == 0) {
            String str = null;
            str.hashCode();
            throw null;
        }
        return mHmacDeviceKey;
    }

    public void setHmacDeviceKey(String hmacDeviceKey) {
        int i = debugState + 97;
        appState = i % 128;
        if (i % 2 != 0) {
            String str = null;
            mHmacDeviceKey = hmacDeviceKey;
            str.hashCode();
            throw null;
        }
        mHmacDeviceKey = hmacDeviceKey;
    }

    public String getHmacSessionKey() {
        int i = debugState;
        appState = (i + 97) % 128;
        String hmacSessionKey = mHmacSessionKey;
        appState = (i + 81) % 128;
        return hmacSessionKey;
    }

    public void setHmacSessionKey(String hmacSessionKey) {
        debugState = (appState + 63) % 128;
        mHmacSessionKey = hmacSessionKey;
        debugState = (appState + 43) % 128;
    }

    /**
     * Comparing with getClass rather than instanceof means a V1 never equals an instance of a
     * subclass, even when their fields match.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            debugState = (appState + 11) % 128;
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeCompleteV1 v1 = (ServerOobVersionedDeviceWsAuthorizeCompleteV1) object;
        // Compares the version and the four strings in declaration order. EqualsBuilder treats two
        // nulls as equal, so two objects that both hold a null device id still match on that
        // field.
        boolean isEquals = new EqualsBuilder().append(mVersion, v1.mVersion).append(mSessionId, v1.mSessionId).append(mDeviceId, v1.mDeviceId).append(mHmacDeviceKey, v1.mHmacDeviceKey).append(mHmacSessionKey, v1.mHmacSessionKey).isEquals();
        appState = (debugState + 39) % 128;
        return isEquals;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, starting from 17 and multiplying by 37
        // for each field, so equal objects get equal hash codes.
        int toHashCode = new HashCodeBuilder(17, 37).append(mVersion).append(mSessionId).append(mDeviceId).append(mHmacDeviceKey).append(mHmacSessionKey).toHashCode();
        int i = appState + 97;
        debugState = i % 128;
        if (i % 2 == 0) {
            int i2 = 45 / (53 % 0);
        }
        return toHashCode;
    }
}
