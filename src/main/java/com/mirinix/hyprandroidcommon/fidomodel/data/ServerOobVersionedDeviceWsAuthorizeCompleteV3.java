/*
 * Extends the version-2 payload with a login-certificate auth string, an ivLoginCert string and a
 * count of remaining offline access tokens. Construction runs the parent constructor and its init
 * first, then this class's init. That init raises the version to 3 through setVersion, sets the
 * new strings to empty and sets the count to -1. The full constructor then overwrites those
 * defaults with its arguments. isValid is inherited unchanged, so the three new fields play no
 * part in it, while equals and hashCode combine the parent's result with the new fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV3 extends ServerOobVersionedDeviceWsAuthorizeCompleteV2 {
    // Rolling counters updated by every accessor; certain parities deliberately fault.
    private static int debugState = 1;
    private static int executorState = 0;
    private static final long serialVersionUID = 42L;
    /**
     * Applied through setVersion in init, replacing the 2 that the parent's init wrote just
     * before.
     */
    private static final int VERSION = 3;
    @Expose
    @SerializedName("loginCertAuth")
    private String mLoginCertAuth;
    @Expose
    @SerializedName("ivLoginCert")
    private String mIvLoginCert;
    /**
     * Set to -1 by init, so after a Gson parse through the no-argument constructor, -1 means the
     * JSON either lacked this key or sent -1.
     */
    @Expose
    @SerializedName("remainingOfflineAccessTokenCount")
    private int mRemainingOfflineAccessTokenCount;

    public ServerOobVersionedDeviceWsAuthorizeCompleteV3() {
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeCompleteV3(String sessionId,
                                                         String deviceId,
                                                         String hmacDeviceKey,
                                                         String hmacSessionKey,
                                                         String loginCert,
                                                         String loginCertAuth,
                                                         String ivLoginCert,
                                                         int remainingOfflineAccessTokenCount) {

        // The parent constructor runs V2's init and stores the five shared strings. This class's
        // init runs afterwards and leaves those values alone.
        super(sessionId, deviceId, hmacDeviceKey, hmacSessionKey, loginCert);
        init();
        mLoginCertAuth = loginCertAuth;
        mIvLoginCert = ivLoginCert;
        mRemainingOfflineAccessTokenCount = remainingOfflineAccessTokenCount;
    }

    /**
     * Touches only the version and the three fields declared here, which is why it can run after
     * the parent constructor without erasing the parent's arguments.
     */
    private void init() {
        debugState = (executorState + 75) % 128;
        setVersion(VERSION);
        mLoginCertAuth = "";
        mIvLoginCert = "";
        mRemainingOfflineAccessTokenCount = -1;
        debugState = (executorState + 53) % 128;
    }

    public String getLoginCertAuth() {
        int i = executorState + 83;
        debugState = i % 128;
        if (i % 2 != 0) {
            return mLoginCertAuth;
        }
        throw null;
    }

    public void setLoginCertAuth(String loginCertAuth) {
        int i = executorState;
        debugState = (i + 79) % 128;
        mLoginCertAuth = loginCertAuth;
        debugState = (i + 109) % 128;
    }

    public String getIvLoginCert() {
        int i = debugState;
        executorState = (i + 115) % 128;
        String ivLoginCert = mIvLoginCert;
        int i2 = i + 1;
        executorState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return ivLoginCert;
    }

    public void setIvLoginCert(String ivLoginCert) {
        int i = executorState + 115;
        debugState = i % 128;
        if (i % 2 == 0) {
            mIvLoginCert = ivLoginCert;
            int i2 = 85 / 0;
            return;
        }
        mIvLoginCert = ivLoginCert;
    }

    public int getRemainingOfflineAccessTokenCount() {
        int i = executorState + 25;
        debugState = i % 128;
        if (i % 2 != 0) {
            return mRemainingOfflineAccessTokenCount;
        }
        throw null;
    }

    public void setRemainingOfflineAccessTokenCount(int remainingOfflineAccessTokenCount) {
        debugState = (executorState + 125) % 128;
        mRemainingOfflineAccessTokenCount = remainingOfflineAccessTokenCount;
        executorState = (debugState + 85) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int i = debugState + 91;
            executorState = i % 128;
            return i % 2 == 0;
        } else if (obj == null) {
            return false;
        } else {
            debugState = (executorState + 109) % 128;
            if (getClass() != obj.getClass()) {
                return false;
            }
            ServerOobVersionedDeviceWsAuthorizeCompleteV3 serverOobVersionedDeviceWsAuthorizeCompleteV3 = (ServerOobVersionedDeviceWsAuthorizeCompleteV3) obj;
            // appendSuper folds in V2's comparison of the six inherited fields, whose getClass
            // check passes because both objects are V3. The count and the two strings declared
            // here are then compared.
            return new EqualsBuilder().appendSuper(super.equals(obj)).append(mRemainingOfflineAccessTokenCount, serverOobVersionedDeviceWsAuthorizeCompleteV3.mRemainingOfflineAccessTokenCount).append(mLoginCertAuth, serverOobVersionedDeviceWsAuthorizeCompleteV3.mLoginCertAuth).append(mIvLoginCert, serverOobVersionedDeviceWsAuthorizeCompleteV3.mIvLoginCert).isEquals();
        }
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash of its six fields and mixes in the three fields declared
        // here, matching the fields that equals compares.
        int toHashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mLoginCertAuth).append(mIvLoginCert).append(mRemainingOfflineAccessTokenCount).toHashCode();
        int i = debugState + 15;
        executorState = i % 128;
        if (i % 2 != 0) {
            String str = null;
            str.hashCode();
            throw null;
        }
        return toHashCode;
    }
}
