/*
 * Holds the authenticator selection criteria for creating a credential, mapped by Gson to the keys
 * authenticatorAttachment, requireResidentKey and userVerification. The no-arg constructor is the
 * only one, so every instance starts with empty strings and false and is then filled through
 * setters or deserialization.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2AuthenticatorSelection extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("authenticatorAttachment")
    private String mAuthenticatorAttachment;

    @Expose
    @SerializedName("requireResidentKey")
    private boolean mRequireResidentKey;

    @Expose
    @SerializedName("userVerification")
    private String mUserVerification;

    public Fido2AuthenticatorSelection() {
        super();
        init();
    }

    protected void init() {
        mAuthenticatorAttachment = "";
        mRequireResidentKey = false;
        mUserVerification = "";
    }

    /**
     * A null field is replaced with the empty string and written back, so after this call the
     * object serializes "" instead of null.
     */
    public String getAuthenticatorAttachment() {
        if (mAuthenticatorAttachment == null) {
            mAuthenticatorAttachment = "";
        }
        return mAuthenticatorAttachment;
    }

    public void setAuthenticatorAttachment(String mAuthenticatorAttachment) {
        this.mAuthenticatorAttachment = mAuthenticatorAttachment;
    }

    /**
     * The field is a primitive, so it has no null case and needs no guard like the string getters.
     */
    public boolean getRequireResidentKey() {
        return mRequireResidentKey;
    }

    public void setRequireResidentKey(boolean mRequireResidentKey) {
        this.mRequireResidentKey = mRequireResidentKey;
    }

    public String getUserVerification() {
        if (mUserVerification == null) {
            mUserVerification = "";
        }
        return mUserVerification;
    }

    public void setUserVerification(String mUserVerification) {
        this.mUserVerification = mUserVerification;
    }
}
