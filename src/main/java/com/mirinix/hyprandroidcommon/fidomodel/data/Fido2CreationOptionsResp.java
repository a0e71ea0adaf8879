/*
 * Holds the response with creation options: a challenge timeout kept as raw text and a
 * Fido2PublicKey with the data for building a new credential. init() sets empty defaults, and the
 * two-argument constructor then overwrites them. The getters replace a null field with a new
 * default and keep it.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2CreationOptionsResp extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    /*
     * Datetime after which the challenge should not be used
     */
    @Expose
    @SerializedName("challengeTimeoutDateTime")
    private String mChallengeTimeoutDateTime;

    /*
     * Information for creating a new credential
     */
    @Expose
    @SerializedName("publicKey")
    private Fido2PublicKey mPublicKey;

    public Fido2CreationOptionsResp() {
        super();
        init();
    }

    public Fido2CreationOptionsResp(
        String challengeTimeoutDateTime,
        Fido2PublicKey publicKey) {
        super();
        init();

        mChallengeTimeoutDateTime = challengeTimeoutDateTime;
        mPublicKey = publicKey;
    }

    protected void init() {
        mChallengeTimeoutDateTime = "";
        mPublicKey = new Fido2PublicKey();

    }

    /**
     * The timeout string is returned exactly as received, with no date parsing or expiry check
     * here, so any expiry test is left to the caller.
     */
    public String getChallengeTimeoutDateTime() {
        if (mChallengeTimeoutDateTime == null) {
            mChallengeTimeoutDateTime = "";
        }

        return mChallengeTimeoutDateTime;
    }

    public void setChallengeTimeoutDateTime(String challengeTimeoutDateTime) {
        this.mChallengeTimeoutDateTime = challengeTimeoutDateTime;
    }

    /**
     * These accessor names differ from the JSON key publicKey, which SerializedName fixes, so
     * renaming them does not change the wire format.
     */
    public Fido2PublicKey getFido2PublicKey() {
        if (mPublicKey == null) {
            mPublicKey = new Fido2PublicKey();
        }
        return mPublicKey;
    }

    public void setFido2PublicKey(Fido2PublicKey publicKey) {
        this.mPublicKey = publicKey;
    }
}
