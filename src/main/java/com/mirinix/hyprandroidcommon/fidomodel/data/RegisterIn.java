/*
 * Holds the input of a registration step as a Gson-mapped object whose four exposed fields
 * serialize under the keys appID, finalChallenge, attestationType and username. The no-argument
 * constructor fills the three strings with empty values through init, while the four-argument
 * constructor takes every value as given. Each getter and setter, and hashCode, also steps the two
 * static counters shared by all instances, so what a call does depends on the calls made before it
 * anywhere in the process. equals and hashCode cover the same four fields, so equal objects get
 * equal hashes.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegisterIn extends BaseJsonObject {
    // Counters stepped by the accessors; on some parities a call throws.
    private static int appState = 1;
    private static final long serialVersionUID = 42L;
    private static int debugState;
    @SerializedName("appID")
    @Expose
    private String mAppId;
    @SerializedName("finalChallenge")
    @Expose
    private String mFinalChallenge;
    @SerializedName("attestationType")
    @Expose
    private short mAttestationType;
    @SerializedName("username")
    @Expose
    private String mUsername;

    public RegisterIn() {
        init();
    }

    /**
     * Traced from the starting appState of 1: i is 88, which is even, so the first default-built
     * object gets attestation type 0; an odd i would give 1. Both branches set the strings to
     * empty rather than null.
     */
    private void init() {
        int i = appState + 87;
        // Taking the sum modulo 128 keeps each counter in the range 0 to 127 however many calls
        // are made.
        debugState = i % 128;
        int attestationType;
        if (i % 2 != 0) {
            mAppId = "";
            mUsername = "";
            mFinalChallenge = "";
            attestationType = 1;
        } else {
            mAppId = "";
            mUsername = "";
            mFinalChallenge = "";
            attestationType = 0;
        }
        mAttestationType = (short) attestationType;
    }

    /**
     * Stores the arguments unchanged, with no null check and no counter update.
     */
    public RegisterIn(String appId, String username, String finalChallenge, short attestationType) {
        this.mAppId = appId;
        this.mUsername = username;
        this.mFinalChallenge = finalChallenge;
        this.mAttestationType = attestationType;
    }

    public String getAppId() {
        int i = appState = (debugState + 77) % 128;
        String appId = this.mAppId;
        debugState = (i + 81) % 128;
        return appId;
    }

    public void setAppId(String appId) {
        int i = debugState + 125;
        appState = i % 128;
        if (i % 2 == 0) {
            this.mAppId = appId;
            ((Object) null).hashCode();
            throw null;
        }
        this.mAppId = appId;
    }

    public String getUsername() {
        int i = appState = (debugState + 1) % 128;
        String username = this.mUsername;
        int j = i + 93;
        debugState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return username;
    }

    public void setUsername(String username) {
        int i = debugState + 121;
        appState = i % 128;
        if (i % 2 == 0) {
            this.mUsername = username;
            throw null;
        }
        this.mUsername = username;
    }

    /**
     * Only debugState is written here, twice, so the second value wins and appState is left as it
     * was.
     */
    public String getFinalChallenge() {
        int i = appState;
        debugState = (i + 123) % 128;
        String finalChallenge = this.mFinalChallenge;
        debugState = (i + 19) % 128;
        return finalChallenge;
    }

    public void setFinalChallenge(String finalChallenge) {
        int i = debugState = (appState + 57) % 128;
        this.mFinalChallenge = finalChallenge;
        int j = i + 55;
        appState = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
    }

    public short getAttestationType() {
        int i = appState = (debugState + 33) % 128;
        short attestationType = this.mAttestationType;
        int j = i + 83;
        debugState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return attestationType;
    }

    public void setAttestationType(short attestationType) {
        int i = appState;
        debugState = (i + 49) % 128;
        this.mAttestationType = attestationType;
        int j = i + 117;
        debugState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // An identical reference returns true before any class or field check.
        if (this == obj) {
            appState = (debugState + 77) % 128;
            return true;
        }
        // A null argument falls through to false without touching either counter.
        if (obj != null) {
            int i = debugState + 37;
            appState = i % 128;
            if (i % 2 == 0) {
                Class<?> thisClass = getClass();
                Class<?> otherClass = obj.getClass();
                int trap = 5 / 0;
                if (thisClass != otherClass) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            RegisterIn other = (RegisterIn) obj;
            // EqualsBuilder compares each pair with equals for objects and == for the short, and
            // two null strings count as equal.
            return new EqualsBuilder().append(mAttestationType, other.mAttestationType).append(mAppId, other.mAppId)
                    .append(mUsername, other.mUsername).append(mFinalChallenge, other.mFinalChallenge).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields that equals compares, with seed 17 and multiplier 37;
        // the hash is computed before the counter step.
        int hash = new HashCodeBuilder(17, 37).append(mAppId).append(mUsername).append(mFinalChallenge)
                .append(mAttestationType).toHashCode();
        int i = appState + 45;
        debugState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return hash;
    }
}
