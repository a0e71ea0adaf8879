/*
 * Holds a server response carrying a login certificate and key-agreement material, mapped to and
 * from JSON by Gson through the Expose and SerializedName annotations. The constructor sets every
 * string to an empty value and creates a fresh Epk, so a new instance has no null field. isValid
 * accepts the object only when the login certificate is non-empty. The constructor and each
 * accessor also update sPhase, sStep or both, which are static and shared by all instances, so
 * their values depend on every earlier call in the process. Each update is a sum taken modulo 128,
 * which keeps both counters within 0..127.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobNewCert extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Rolling counters advanced on every access; their parity guards the trap branches.
    private static int sPhase;
    /**
     * Starts at 1, while sPhase starts at the int default of 0; these are the values the first
     * call in the process sees.
     */
    private static int sStep = 1;

    @Expose
    @SerializedName("keyAgreementPublicKey")
    private String mKeyAgreementPublicKey;

    @Expose
    @SerializedName("keyAgreementPublicKeyAuth")
    private String mKeyAgreementPublicKeyAuth;

    @Expose
    @SerializedName("loginCertAuth")
    private String mLoginCertAuth;

    @Expose
    @SerializedName("signingCert")
    private String mSigningCert;

    @Expose
    @SerializedName("ivLoginCert")
    private String mIvLoginCert;

    @Expose
    @SerializedName("loginCert")
    private String mLoginCert;

    /**
     * A nested object rather than a string; init gives it a new Epk instead of null.
     */
    @Expose
    @SerializedName("epk")
    private Epk mEpk;

    /**
     * Gson writes this as a JSON boolean; init sets it to false, which is also the Java default.
     */
    @Expose
    @SerializedName("certIsFromEnrollmentService")
    private boolean mCertIsFromEnrollmentService;

    @Expose
    @SerializedName("reEnrollCertEncCounter")
    private String mReEnrollCertEncCounter;

    @Expose
    @SerializedName("loginCertSerialNumber")
    private String mLoginCertSerialNumber;

    @Expose
    @SerializedName("loginCertExpiryDate")
    private String mLoginCertExpiryDate;

    public ServerOobNewCert() {
        init();
    }

    /**
     * Empty strings rather than nulls let callers such as isValid and the getters work on a new
     * instance without null checks.
     */
    private void init() {
        mSigningCert = "";
        mKeyAgreementPublicKey = "";
        mKeyAgreementPublicKeyAuth = "";
        mLoginCertAuth = "";
        mIvLoginCert = "";
        mLoginCert = "";
        mEpk = new Epk();
        mCertIsFromEnrollmentService = false;
        mReEnrollCertEncCounter = "";
        mLoginCertSerialNumber = "";
        mLoginCertExpiryDate = "";
        // With sPhase still at its initial 0, the first construction sets sStep to 97.
        sStep = (sPhase + 97) % 128;
    }

    @Override
    public boolean isValid() {
        // Worked example: after a first construction (sStep 97), sPhase becomes (97+51)%128 = 20.
        // With an empty login cert, next is 118, which is even, so the method returns false.
        sPhase = (sStep + 51) % 128;
        if (TextUtils.isEmpty(mLoginCert)) {
            int next = sStep + 21;
            sPhase = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return false;
        }
        return true;
    }

    public String getSigningCert() {
        // Continuing that trace, sPhase 20 gives sStep 29, then next is 42 and sPhase becomes 42;
        // 42 is even, so the stored string is returned.
        int step = sStep = (sPhase + 9) % 128;
        String signingCert = this.mSigningCert;
        int next = step + 13;
        sPhase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return signingCert;
    }

    public void setSigningCert(String signingCert) {
        int next = sPhase + 53;
        sStep = next % 128;
        if (next % 2 == 0) {
            this.mSigningCert = signingCert;
            throw null;
        }
        this.mSigningCert = signingCert;
    }

    public String getKeyAgreementPublicKey() {
        int step = sStep = (sPhase + 113) % 128;
        String keyAgreementPublicKey = this.mKeyAgreementPublicKey;
        int next = step + 69;
        sPhase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return keyAgreementPublicKey;
    }

    public void setKeyAgreementPublicKey(String keyAgreementPublicKey) {
        int step = sStep;
        int next = step + 109;
        sPhase = next % 128;
        if (next % 2 != 0) {
            this.mKeyAgreementPublicKey = keyAgreementPublicKey;
            int trap = 24 / 0;
        } else {
            this.mKeyAgreementPublicKey = keyAgreementPublicKey;
        }
        step += 107;
        sPhase = step % 128;
    }

    public String getKeyAgreementPublicKeyAuth() {
        // Both parity tests use the same snapshot of sPhase, and 19 and 79 differ by an even
        // number, so the two tests always give the same answer.
        int phase = sPhase;
        int next = phase + 19;
        sStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String keyAgreementPublicKeyAuth = this.mKeyAgreementPublicKeyAuth;
        phase += 79;
        sStep = phase % 128;
        if (phase % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return keyAgreementPublicKeyAuth;
    }

    public void setKeyAgreementPublicKeyAuth(String keyAgreementPublicKeyAuth) {
        // The counters are chained: sPhase is derived from sStep, and then sStep is derived from
        // the new sPhase.
        int phase = sPhase = (sStep + 7) % 128;
        this.mKeyAgreementPublicKeyAuth = keyAgreementPublicKeyAuth;
        sStep = (phase + 111) % 128;
    }

    public String getLoginCertAuth() {
        int next = sStep + 89;
        sPhase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.mLoginCertAuth;
    }

    public void setLoginCertAuth(String loginCertAuth) {
        int step = sStep = (sPhase + 23) % 128;
        this.mLoginCertAuth = loginCertAuth;
        sPhase = (step + 87) % 128;
    }

    public String getIvLoginCert() {
        int next = sStep + 23;
        sPhase = next % 128;
        String ivLoginCert = this.mIvLoginCert;
        if (next % 2 != 0) {
            int trap = 39 / 0;
        }
        return ivLoginCert;
    }

    public void setIvLoginCert(String ivLoginCert) {
        int phase = sPhase;
        sStep = (phase + 27) % 128;
        this.mIvLoginCert = ivLoginCert;
        sStep = (phase + 41) % 128;
    }

    /**
     * No branch here: the field is always returned. sStep is written twice, and the second value,
     * phase+51, is the one that remains.
     */
    public String getLoginCert() {
        int phase = sPhase;
        sStep = (phase + 67) % 128;
        String loginCert = this.mLoginCert;
        sStep = (phase + 51) % 128;
        return loginCert;
    }

    public void setLoginCert(String loginCert) {
        int step = sStep;
        int next = step + 105;
        sPhase = next % 128;
        if (next % 2 != 0) {
            this.mLoginCert = loginCert;
            throw null;
        }
        this.mLoginCert = loginCert;
        step += 91;
        sPhase = step % 128;
    }

    public Epk getEpk() {
        // Returns the stored Epk reference itself, so changes made through it show up in this
        // object and in its serialized form.
        int step = sStep = (sPhase + 121) % 128;
        Epk epk = this.mEpk;
        int next = step + 61;
        sPhase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return epk;
    }

    public void setEpk(Epk epk) {
        int step = sStep;
        int next = step + 91;
        sPhase = next % 128;
        if (next % 2 != 0) {
            this.mEpk = epk;
            ((Object) null).hashCode();
            throw null;
        }
        this.mEpk = epk;
        step += 51;
        sPhase = step % 128;
    }

    public boolean isCertIsFromEnrollmentService() {
        int next = sPhase + 117;
        sStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.mCertIsFromEnrollmentService;
    }

    public void setCertIsFromEnrollmentService(boolean certIsFromEnrollmentService) {
        int next = sStep + 89;
        sPhase = next % 128;
        if (next % 2 != 0) {
            this.mCertIsFromEnrollmentService = certIsFromEnrollmentService;
            int trap = 8 / 0;
        } else {
            this.mCertIsFromEnrollmentService = certIsFromEnrollmentService;
        }
    }

    public String getReEnrollCertEncCounter() {
        int step = sStep;
        sPhase = (step + 109) % 128;
        String reEnrollCertEncCounter = this.mReEnrollCertEncCounter;
        int next = step + 63;
        sPhase = next % 128;
        if (next % 2 != 0) {
            int trap = 57 / 0;
        }
        return reEnrollCertEncCounter;
    }

    public void setReEnrollCertEncCounter(String reEnrollCertEncCounter) {
        int next = sPhase + 81;
        sStep = next % 128;
        if (next % 2 == 0) {
            this.mReEnrollCertEncCounter = reEnrollCertEncCounter;
            ((Object) null).hashCode();
            throw null;
        }
        this.mReEnrollCertEncCounter = reEnrollCertEncCounter;
    }

    public String getLoginCertSerialNumber() {
        int next = sStep + 113;
        sPhase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.mLoginCertSerialNumber;
    }

    /**
     * The local phase holds the new sPhase, so the later sStep value is that phase plus 15, taken
     * modulo 128.
     */
    public void setLoginCertSerialNumber(String loginCertSerialNumber) {
        int next = sStep + 9;
        int phase = next % 128;
        sPhase = phase;
        if (next % 2 != 0) {
            this.mLoginCertSerialNumber = loginCertSerialNumber;
            ((Object) null).hashCode();
            throw null;
        }
        this.mLoginCertSerialNumber = loginCertSerialNumber;
        phase += 15;
        sStep = phase % 128;
    }

    public String getLoginCertExpiryDate() {
        int next = sStep + 63;
        sPhase = next % 128;
        String loginCertExpiryDate = this.mLoginCertExpiryDate;
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
        return loginCertExpiryDate;
    }

    public void setLoginCertExpiryDate(String loginCertExpiryDate) {
        int step = sStep;
        // sPhase is overwritten at the end of the method; only (step+99)%128 remains.
        sPhase = (step + 1) % 128;
        this.mLoginCertExpiryDate = loginCertExpiryDate;
        sPhase = (step + 99) % 128;
    }
}
