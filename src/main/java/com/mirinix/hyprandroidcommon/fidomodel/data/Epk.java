/*
 * Holds one passkey record as five Gson-mapped strings: the passkey, its credential id, relying
 * party id, username and domain. Every field starts empty, and each getter turns a null into an
 * empty string, so readers never get null even after a null was set or deserialized.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Epk extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("passkey")
    private String mPasskey;
    @Expose
    @SerializedName("credentialId")
    private String mCredentialId;
    @Expose
    @SerializedName("fido2RpId")
    private String mFido2RpId;
    @Expose
    @SerializedName("fido2Username")
    private String mFido2Username;
    @Expose
    @SerializedName("domain")
    private String mDomain;

    public Epk() {
        init();
    }

    /**
     * Runs init before the setters; a null argument is stored as null but is still read back as an
     * empty string by its getter.
     */
    public Epk(String passKey, String credentialId, String rpId, String username, String domain) {
        init();
        setPasskey(passKey);
        setCredentialId(credentialId);
        setFido2RpId(rpId);
        setFido2Username(username);
        setDomain(domain);
    }

    private void init() {
        mPasskey = "";
        mCredentialId = "";
        mFido2RpId = "";
        mFido2Username = "";
        mDomain = "";
    }

    public String getPasskey() {
        // A JSON null or setPasskey(null) leaves the field null, and this check maps that to "";
        // the other getters do the same.
        return mPasskey == null ? "" : mPasskey;
    }

    public void setPasskey(String passkey) {
        this.mPasskey = passkey;
    }

    public String getCredentialId() {
        return mCredentialId == null ? "" : mCredentialId;
    }

    public void setCredentialId(String credentialId) {
        this.mCredentialId = credentialId;
    }

    public String getFido2RpId() {
        return mFido2RpId == null ? "" : mFido2RpId;
    }

    public void setFido2RpId(String id) {
        this.mFido2RpId = id;
    }

    public String getFido2Username() {
        return mFido2Username == null ? "" : mFido2Username;
    }

    public void setFido2Username(String username) {
        this.mFido2Username = username;
    }

    public String getDomain() {
        return mDomain == null ? "" : mDomain;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }
}
