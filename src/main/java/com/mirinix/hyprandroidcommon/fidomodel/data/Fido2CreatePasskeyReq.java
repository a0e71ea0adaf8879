/*
 * Carries the request that submits a newly created passkey: the user's upn and display name, the
 * credential from the authenticator, the relying-party app id and an hmac string, each under its
 * JSON key. Both constructors run init() first. The full constructor then replaces every field, so
 * the default Fido2PublicKeyCredential built in init() is discarded. Getters replace null fields
 * with empty strings or a new credential object and store that replacement.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2CreatePasskeyReq extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("upn")
    private String mUpn;

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;

    @Expose
    @SerializedName("publicKeyCredential")
    private Fido2PublicKeyCredential mPublicKeyCredential;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("hmac")
    private String mHmac;

    public Fido2CreatePasskeyReq() {
        super();
        init();
    }

    public Fido2CreatePasskeyReq(
        String upn,
        String displayName,
        Fido2PublicKeyCredential publicKeyCredential,
        String rpAppId,
        String hmac) {

        // init() must run before the assignments below, because it resets every field and would
        // wipe the supplied values if it ran after them.
        super();
        init();

        mUpn = upn;
        mDisplayName = displayName;
        mPublicKeyCredential = publicKeyCredential;
        mRpAppId = rpAppId;
        mHmac = hmac;
    }

    protected void init() {
        mUpn = "";
        mDisplayName = "";
        mPublicKeyCredential = new Fido2PublicKeyCredential();
        mRpAppId = "";
        mHmac = "";
    }

    public String getUpn() {
        if (mUpn == null) {
            mUpn = "";
        }
        return mUpn;
    }

    public void setUpn(String upn) {
        this.mUpn = upn;
    }

    public String getDisplayName() {
        if (mDisplayName == null) {
            mDisplayName = "";
        }
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    /**
     * A null credential, whether from a setter or a JSON null, is replaced with a new empty
     * Fido2PublicKeyCredential that is kept. Repeated calls then return the same object, and edits
     * made to it are serialized.
     */
    public Fido2PublicKeyCredential getPublicKeyCredential() {
        if (mPublicKeyCredential == null) {
            mPublicKeyCredential = new Fido2PublicKeyCredential();
        }
        return mPublicKeyCredential;
    }

    public void setPublicKeyCredential(Fido2PublicKeyCredential publicKeyCredential) {
        this.mPublicKeyCredential = publicKeyCredential;
    }

    public String getRpAppId() {
        if (mRpAppId == null) {
            mRpAppId = "";
        }
        return mRpAppId;
    }

    public void setRpAppId(String rpAppId) {
        this.mRpAppId = rpAppId;
    }

    /**
     * The hmac is only stored and returned here, and this class neither computes nor checks its
     * value.
     */
    public String getHmac() {
        if (mHmac == null) {
            mHmac = "";
        }
        return mHmac;
    }

    public void setHmac(String hmac) {
        this.mHmac = hmac;
    }
}
