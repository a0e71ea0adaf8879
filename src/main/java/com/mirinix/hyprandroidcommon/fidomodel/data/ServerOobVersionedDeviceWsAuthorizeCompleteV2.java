/*
 * Holds the version-2 authorization-complete payload: the four V1 strings plus a login
 * certificate, each mapped to a JSON key through Gson annotations. Both constructors call init
 * first, which sets the version to 2 and every string to empty. The five-argument form then
 * overwrites the strings with its arguments. isValid checks only the session id, the device id and
 * the two HMAC keys, so an empty login certificate never makes an object invalid. equals and
 * hashCode cover all six instance fields, and the version-3 subclass builds on both.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV2 extends BaseJsonObject {
    // Rolling counters updated by every accessor; certain parities deliberately fault.
    private static int debugState = 0;
    /**
     * Copied into mVersion by init, so a subclass constructed through this class starts at 2 until
     * it calls setVersion itself.
     */
    private static final int VERSION = 2;
    private static int showDebugState = 1;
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
    /**
     * Protected, unlike the other fields, so subclasses can reach it directly; its JSON key is
     * loginCert.
     */
    @Expose
    @SerializedName("loginCert")
    protected String mLoginCert;

    public ServerOobVersionedDeviceWsAuthorizeCompleteV2() {
        init();
    }

    /**
     * The arguments are stored after init runs, so a null argument stays null rather than being
     * replaced by the empty-string default.
     */
    public ServerOobVersionedDeviceWsAuthorizeCompleteV2(String sessionId, String deviceId, String hmacDeviceKey, String hmacSessionKey, String loginCertificate) {
        init();
        mSessionId = sessionId;
        mDeviceId = deviceId;
        mHmacDeviceKey = hmacDeviceKey;
        mHmacSessionKey = hmacSessionKey;
        mLoginCert = loginCertificate;
    }

    /**
     * Private, so a subclass's own init cannot override it. Both constructors here run this method
     * before any subclass constructor code executes.
     */
    private void init() {
        showDebugState = (debugState + 103) % 128;
        mVersion = VERSION;
        mSessionId = "";
        mDeviceId = "";
        mHmacDeviceKey = "";
        mHmacSessionKey = "";
        mLoginCert = "";
        int i = showDebugState + 11;
        debugState = i % 128;
        if (i % 2 != 0) {
            int i2 = 70 / 0;
        }
    }

    @Override
    public boolean isValid() {
        // Stops at the first empty field, and TextUtils.isEmpty counts null as empty. For example,
        // a null session id returns false without looking at the other fields.
        if (TextUtils.isEmpty(mSessionId)) {
            return false;
        }
        showDebugState = (debugState + 67) % 128;
        if (TextUtils.isEmpty(mDeviceId) || TextUtils.isEmpty(mHmacDeviceKey)) {
            return false;
        }
        int i = debugState + 69;
        showDebugState = i % 128;
        // Having passed the three earlier checks, the result is true only when hmacSessionKey is
        // non-empty. mLoginCert is never consulted.
        boolean isEmpty = TextUtils.isEmpty(mHmacSessionKey);
        if (i % 2 == 0) {
            int i2 = 27 / 0;
        }
        return !isEmpty;
    }

    public int getVersion() {
        debugState = (showDebugState + 79) % 128;
        int version = mVersion;
        showDebugState = (debugState + 33) % 128;
        return version;
    }

    public void setVersion(int version) {
        int i = debugState + 19;
        showDebugState = i % 128;
        if (i % 2 == 0) {
            mVersion = version;
            int i2 = 27 / 0;
            return;
        }
        mVersion = version;
    }

    public String getSessionId() {
        debugState = (showDebugState + 85) % 128;
        String sessionId = mSessionId;
        showDebugState = (debugState + 117) % 128;
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        int i = showDebugState + 73;
        debugState = i % 128;
        if (i % 2 != 0) {
            mSessionId = sessionId;
            int i2 = 62 / 0;
            return;
        }
        mSessionId = sessionId;
    }

    public String getDeviceId() {
        debugState = (showDebugState + 77) % 128;
        String deviceId = mDeviceId;
        showDebugState = (debugState + 113) % 128;
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int i = showDebugState + 51;
        debugState = i % 128;
        if (i % 2 != 0) {
            String str = null;
            mDeviceId = deviceId;
            str.hashCode();
            throw null;
        }
        mDeviceId = deviceId;
    }

    public String getHmacDeviceKey() {
        int i = showDebugState + 25;
        debugState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mHmacDeviceKey;
    }

    public void setHmacDeviceKey(String hmacDeviceKey) {
        showDebugState = (debugState + 39) % 128;
        mHmacDeviceKey = hmacDeviceKey;
        debugState = (showDebugState + 59) % 128;
    }

    public String getHmacSessionKey() {
        int i = showDebugState;
        debugState = (i + 3) % 128;
        String hmacSessionKey = mHmacSessionKey;
        int i2 = i + 31;
        debugState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return hmacSessionKey;
    }

    public void setHmacSessionKey(String hmacSessionKey) {
        showDebugState = (debugState + 23) % 128;
        mHmacSessionKey = hmacSessionKey;
        debugState = (showDebugState + 119) % 128;
    }

    public String getLoginCert() {
        int i = debugState + 31;
        showDebugState = i % 128;
        if (i % 2 == 0) {
            String str = null;
            str.hashCode();
            throw null;
        }
        return mLoginCert;
    }

    public void setLoginCert(String loginCert) {
        int i = showDebugState + 77;
        debugState = i % 128;
        if (i % 2 != 0) {
            mLoginCert = loginCert;
            int i2 = 18 / 0;
            return;
        }
        mLoginCert = loginCert;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            debugState = (showDebugState + 13) % 128;
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            showDebugState = (debugState + 113) % 128;
            return false;
        } else {
            ServerOobVersionedDeviceWsAuthorizeCompleteV2 v2 = (ServerOobVersionedDeviceWsAuthorizeCompleteV2) o;
            // Each field pair goes through EqualsBuilder, which skips further comparisons after
            // the first difference and counts two nulls as equal.
            return new EqualsBuilder().append(this.mVersion, v2.mVersion).append(this.mSessionId, v2.mSessionId).append(this.mDeviceId, v2.mDeviceId).append(this.mHmacDeviceKey, v2.mHmacDeviceKey).append(this.mHmacSessionKey, v2.mHmacSessionKey).append(this.mLoginCert, v2.mLoginCert).isEquals();
        }
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, folded with seed 17 and multiplier 37, so objects
        // that compare equal get the same hash.
        int toHashCode = new HashCodeBuilder(17, 37).append(this.mVersion).append(this.mSessionId).append(this.mDeviceId).append(this.mHmacDeviceKey).append(this.mHmacSessionKey).append(this.mLoginCert).toHashCode();
        debugState = (showDebugState + 119) % 128;
        return toHashCode;
    }
}
