/*
 * Holds a set of login certificate strings, an offline token counter and a passkey flag as a
 * mutable, Java-serializable value object. Both constructors run init first, so any field not
 * passed in starts as an empty string, -1 or false rather than null, and callers then read and
 * change it through the paired getters and setters.
 */
package com.mirinix.hyprandroidcommon.crypto;

import java.io.Serializable;

public final class LoginCertInfo implements Serializable {
    /**
     * Fixed identifier checked by Java serialization; changing it makes instances serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 42L;
    private String loginCertBase64Url;
    private String loginCertAuthBase64Url;
    private String ivLoginCertBase64Url;
    /**
     * Starts at -1 from init, and neither constructor assigns it, so -1 remains until
     * setRemainingOfflineAccessTokenCount is called.
     */
    private int remainingOfflineAccessTokenCount;
    private String loginCertToSaveBase64Url;
    private boolean passkey;

    public LoginCertInfo() {
        init();
    }

    /**
     * Only the four strings are assigned here, so the count stays -1 and the passkey flag false; a
     * null argument is stored as null, replacing the empty-string default.
     */
    public LoginCertInfo(String r_loginCertBase64Url, String r_loginCertAuthBase64Url, String r_ivLoginCertBase64Url, String r_loginCertToSaveBase64Url) {
        init();
        this.loginCertBase64Url = r_loginCertBase64Url;
        this.loginCertAuthBase64Url = r_loginCertAuthBase64Url;
        this.ivLoginCertBase64Url = r_ivLoginCertBase64Url;
        this.loginCertToSaveBase64Url = r_loginCertToSaveBase64Url;
    }

    private void init() {
        this.loginCertBase64Url = "";
        this.loginCertAuthBase64Url = "";
        this.ivLoginCertBase64Url = "";
        this.remainingOfflineAccessTokenCount = -1;
        this.loginCertToSaveBase64Url = "";
        this.passkey = false;
    }

    public final String getLoginCertBase64Url() {
        return this.loginCertBase64Url;
    }

    /**
     * Like the other setters, stores whatever it receives, null included, with no check.
     */
    public final void setLoginCertBase64Url(String loginCertBase64Url) {
        this.loginCertBase64Url = loginCertBase64Url;
    }

    public final String getLoginCertAuthBase64Url() {
        return this.loginCertAuthBase64Url;
    }

    public final void setLoginCertAuthBase64Url(String loginCertAuthBase64Url) {
        this.loginCertAuthBase64Url = loginCertAuthBase64Url;
    }

    public final String getIvLoginCertBase64Url() {
        return this.ivLoginCertBase64Url;
    }

    public final void setIvLoginCertBase64Url(String ivLoginCertBase64Url) {
        this.ivLoginCertBase64Url = ivLoginCertBase64Url;
    }

    public final int getRemainingOfflineAccessTokenCount() {
        return this.remainingOfflineAccessTokenCount;
    }

    public final void setRemainingOfflineAccessTokenCount(int remainingOfflineAccessTokenCount) {
        this.remainingOfflineAccessTokenCount = remainingOfflineAccessTokenCount;
    }

    public final String getLoginCertToSaveBase64Url() {
        return this.loginCertToSaveBase64Url;
    }

    public final void setLoginCertToSaveBase64Url(String loginCertToSaveBase64Url) {
        this.loginCertToSaveBase64Url = loginCertToSaveBase64Url;
    }

    public final boolean isPasskey() {
        return this.passkey;
    }

    public final void setIsPasskey(boolean passkey) {
        this.passkey = passkey;
    }
}
