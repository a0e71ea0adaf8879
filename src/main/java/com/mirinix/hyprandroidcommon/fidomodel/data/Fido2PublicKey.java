/*
 * Holds the JSON fields challenge, timeout, attestation, rp, user, pubKeyCredParams,
 * excludeCredentials, authenticatorSelection and extensions as a Gson-annotated object. The
 * constructor gives every field a non-null default: an empty string, an empty list or a new nested
 * object. Each getter that finds a null field stores such a default before returning it. Most
 * methods also move two static counters shared by all instances and throw when a computed value
 * has the wrong parity, so calls on one object can decide whether a later call on another throws.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class Fido2PublicKey extends BaseJsonObject {

    // Rolling counters; their parity decides whether an accessor throws.
    private static int appSeed;
    /**
     * Starts at 1, and appSeed starts at 0; init reads appSeed, so the first construction computes
     * 27, which is odd, and does not throw.
     */
    private static int releaseSeed = 1;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("challenge")
    private String mChallenge;

    @Expose
    @SerializedName("timeout")
    private String mTimeout;

    @Expose
    @SerializedName("attestation")
    private String mAttestation;

    @Expose
    @SerializedName("rp")
    private Fido2Rp mRp;

    @Expose
    @SerializedName("user")
    private Fido2User mUser;

    @Expose
    @SerializedName("pubKeyCredParams")
    private List<Fido2PubKeyCredParam> mPubKeyCredParams;

    @Expose
    @SerializedName("excludeCredentials")
    private List<Fido2ExcludeCredential> mExcludeCredentials;

    @Expose
    @SerializedName("authenticatorSelection")
    private Fido2AuthenticatorSelection mAuthenticatorSelection;

    @Expose
    @SerializedName("extensions")
    private Fido2Extensions mExtensions;

    /**
     * Any exception from init propagates out of the constructor, so no instance is returned in
     * that case.
     */
    public Fido2PublicKey() {
        init();
    }

    /**
     * Sets every field to its default first, then sets releaseSeed to appSeed plus 27 modulo 128
     * and throws NullPointerException when that is even; for example, appSeed 0 gives 27, so init
     * returns normally.
     */
    protected void init() {
        this.mChallenge = "";
        this.mTimeout = "";
        this.mAttestation = "";
        this.mRp = new Fido2Rp();
        this.mUser = new Fido2User();
        this.mPubKeyCredParams = new ArrayList<>();
        this.mExcludeCredentials = new ArrayList<>();
        this.mAuthenticatorSelection = new Fido2AuthenticatorSelection();
        this.mExtensions = new Fido2Extensions();
        int i = (appSeed + 27) % 128;
        releaseSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Nested objects that are null are printed as "null". Afterwards it throws when releaseSeed is
     * even: 27 + 17 gives 44, which passes.
     */
    @Override
    public String toString() {
        String msg = "";
        msg += "mTimeout: " + this.mTimeout + "\n";
        msg += "mRp: " + this.mRp + "\n";
        msg += "mUser: " + this.mUser + "\n";
        msg += "mPubKeyCredParams: " + this.mPubKeyCredParams + "\n";
        msg += "mExcludeCredentials: " + this.mExcludeCredentials + "\n";
        msg += "mAuthenticatorSelection: " + this.mAuthenticatorSelection + "\n";
        msg += "mExtensions: " + this.mExtensions + "\n";
        msg += "mAttestation: " + this.mAttestation + "\n";
        msg += "mChallenge: " + this.mChallenge + "\n";
        int i = (releaseSeed + 17) % 128;
        appSeed = i;
        if (i % 2 != 0) {
            throw null;
        }
        return msg;
    }

    /**
     * The counters are checked before the field is touched: appSeed plus 41 must be odd, which
     * holds when appSeed is even, for example 0 gives 41. Only then is a null challenge replaced
     * by an empty string and stored.
     */
    public String getChallenge() {
        int i = (appSeed + 41) % 128;
        releaseSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
        // The two branches leave releaseSeed at different values, appSeed plus 17 or appSeed plus
        // 31, and later checks that read releaseSeed, such as the one in getRp, see that value.
        if (this.mChallenge == null) {
            releaseSeed = (appSeed + 17) % 128;
            this.mChallenge = "";
        } else {
            releaseSeed = (appSeed + 31) % 128;
        }
        return this.mChallenge;
    }

    /**
     * Never throws; releaseSeed ends at appSeed plus 45 modulo 128.
     */
    public void setChallenge(String challenge) {
        releaseSeed = (appSeed + 115) % 128;
        this.mChallenge = challenge;
        releaseSeed = (appSeed + 45) % 128;
    }

    /**
     * Throws NullPointerException before the null check unless appSeed plus 85 is odd, that is,
     * unless appSeed is even.
     */
    public String getTimeout() {
        int i = (appSeed + 85) % 128;
        releaseSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
        if (this.mTimeout == null) {
            releaseSeed = (appSeed + 57) % 128;
            this.mTimeout = "";
        }
        return this.mTimeout;
    }

    /**
     * Never throws; it sets appSeed from releaseSeed. For example, releaseSeed 27 leaves appSeed
     * at 18, and the check in getChallenge then computes 59 and passes.
     */
    public void setTimeout(String timeout) {
        appSeed = (releaseSeed + 31) % 128;
        this.mTimeout = timeout;
        appSeed = (releaseSeed + 119) % 128;
    }

    /**
     * Only the null path is checked. There, releaseSeed plus 109 must be even, which needs
     * releaseSeed odd; otherwise ArithmeticException is thrown and the field stays null. A
     * non-null value is returned with no check.
     */
    public String getAttestation() {
        if (this.mAttestation == null) {
            int i = (releaseSeed + 109) % 128;
            appSeed = i;
            if (i % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            this.mAttestation = "";
        } else {
            releaseSeed = (appSeed + 3) % 128;
        }
        return this.mAttestation;
    }

    /**
     * Stores the value before the parity check, so when appSeed is odd the sum is even and the
     * ArithmeticException leaves the field already changed.
     */
    public void setAttestation(String attestation) {
        int i = (appSeed + 91) % 128;
        releaseSeed = i;
        this.mAttestation = attestation;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        releaseSeed = (appSeed + 85) % 128;
    }

    /**
     * Throws ArithmeticException unless releaseSeed plus 99 is even, that is, unless releaseSeed
     * is odd. Right after the first construction releaseSeed is 27, which gives 126 and passes.
     */
    public Fido2Rp getRp() {
        int i = (releaseSeed + 99) % 128;
        appSeed = i;
        if (i % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (this.mRp == null) {
            this.mRp = new Fido2Rp();
        } else {
            appSeed = (releaseSeed + 39) % 128;
        }
        return this.mRp;
    }

    /**
     * Assigns before checking: an even releaseSeed gives an odd sum and throws
     * NullPointerException with rp already stored. A null rp is kept and becomes a new Fido2Rp
     * once a later getRp passes its check.
     */
    public void setRp(Fido2Rp rp) {
        int i = (releaseSeed + 53) % 128;
        appSeed = i;
        this.mRp = rp;
        if (i % 2 != 0) {
            throw null;
        }
        releaseSeed = (appSeed + 93) % 128;
    }

    /**
     * Never throws; a null user is replaced by a new Fido2User.
     */
    public Fido2User getUser() {
        releaseSeed = (appSeed + 37) % 128;
        if (this.mUser == null) {
            this.mUser = new Fido2User();
        }
        releaseSeed = (appSeed + 41) % 128;
        return this.mUser;
    }

    /**
     * The user is stored first; afterwards an odd appSeed makes appSeed plus 49 even and throws
     * NullPointerException.
     */
    public void setUser(Fido2User user) {
        releaseSeed = (appSeed + 91) % 128;
        this.mUser = user;
        int i = (appSeed + 49) % 128;
        releaseSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The null list is replaced before the check, so the empty list stays stored even when appSeed
     * plus 37 is even and NullPointerException follows. The field itself is returned, so changes a
     * caller makes to the list show up in this object.
     */
    public List<Fido2PubKeyCredParam> getPubKeyCredParams() {
        releaseSeed = (appSeed + 81) % 128;
        if (this.mPubKeyCredParams == null) {
            this.mPubKeyCredParams = new ArrayList<>();
        }
        int i = (appSeed + 37) % 128;
        releaseSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
        return this.mPubKeyCredParams;
    }

    /**
     * Never throws; the caller's list reference is kept, so the caller's later changes to that
     * list are seen here.
     */
    public void setPubKeyCredParams(List<Fido2PubKeyCredParam> pubKeyCredParams) {
        releaseSeed = (appSeed + 29) % 128;
        this.mPubKeyCredParams = pubKeyCredParams;
        appSeed = (releaseSeed + 3) % 128;
    }

    /**
     * Runs two checks. First, releaseSeed plus 105 must be even. Second, after a branch that may
     * move appSeed, appSeed plus 37 must be odd. For example, releaseSeed 27 gives 4; the non-null
     * branch then sets appSeed to 62, and 62 plus 37 gives 99, so both pass.
     */
    public List<Fido2ExcludeCredential> getExcludeCredentials() {
        int i = (releaseSeed + 105) % 128;
        appSeed = i;
        if (i % 2 != 0) {
            throw null;
        }
        if (this.mExcludeCredentials == null) {
            this.mExcludeCredentials = new ArrayList<>();
        } else {
            appSeed = (releaseSeed + 35) % 128;
        }
        int i2 = (appSeed + 37) % 128;
        releaseSeed = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return this.mExcludeCredentials;
    }

    /**
     * Stores the list before checking, so when an odd appSeed throws NullPointerException the
     * field is already replaced.
     */
    public void setExcludeCredentials(List<Fido2ExcludeCredential> excludeCredentials) {
        int i = (appSeed + 49) % 128;
        releaseSeed = i;
        this.mExcludeCredentials = excludeCredentials;
        if (i % 2 == 0) {
            throw null;
        }
        int i2 = (appSeed + 107) % 128;
        releaseSeed = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Never throws; a null value is replaced with a new Fido2AuthenticatorSelection.
     */
    public Fido2AuthenticatorSelection getAuthenticatorSelection() {
        if (this.mAuthenticatorSelection == null) {
            this.mAuthenticatorSelection = new Fido2AuthenticatorSelection();
        } else {
            releaseSeed = (appSeed + 89) % 128;
        }
        appSeed = (releaseSeed + 37) % 128;
        return this.mAuthenticatorSelection;
    }

    /**
     * Stores the value first, then runs two checks. It throws ArithmeticException if releaseSeed
     * plus 105 is odd, then NullPointerException if the new appSeed plus 37 is even. For example,
     * releaseSeed 27 gives 4 and then 41, so both pass.
     */
    public void setAuthenticatorSelection(Fido2AuthenticatorSelection authenticatorSelection) {
        int i = (releaseSeed + 105) % 128;
        appSeed = i;
        this.mAuthenticatorSelection = authenticatorSelection;
        if (i % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        int i2 = (appSeed + 37) % 128;
        releaseSeed = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Never throws; a null value is replaced with a new Fido2Extensions.
     */
    public Fido2Extensions getExtensions() {
        releaseSeed = (appSeed + 119) % 128;
        if (this.mExtensions == null) {
            this.mExtensions = new Fido2Extensions();
            releaseSeed = (appSeed + 61) % 128;
        } else {
            appSeed = (releaseSeed + 19) % 128;
        }
        return this.mExtensions;
    }

    /**
     * Stores first; an even releaseSeed then makes the sum odd and throws ArithmeticException.
     */
    public void setExtensions(Fido2Extensions extensions) {
        int i = (releaseSeed + 115) % 128;
        appSeed = i;
        this.mExtensions = extensions;
        if (i % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        releaseSeed = (appSeed + 83) % 128;
    }
}
