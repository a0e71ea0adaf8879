/*
 * Holds the extension options for a FIDO2 operation: two flags and a credential protection policy
 * name, each mapped to a JSON key by Gson. init sets the defaults. The hmacCreateSecret default
 * depends on counter parity at construction, while the other flag starts false and the policy
 * starts empty. Only getCredentialProtectionPolicy substitutes a value for null; the two flags are
 * primitives and cannot be null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2Extensions extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Shared counters stepped by every accessor; some parities make the accessor throw.
    private static int sCounterB = 0;
    private static int sCounterA = 1;
    /**
     * As a primitive, this flag keeps the value init set when the JSON lacks the key, because Gson
     * builds the object through the no-argument constructor.
     */
    @Expose
    @SerializedName("hmacCreateSecret")
    private boolean mHmacCreateSecret;

    @Expose
    @SerializedName("enforceCredentialProtectionPolicy")
    private boolean mEnforceCredentialProtectionPolicy;

    @Expose
    @SerializedName("credentialProtectionPolicy")
    private String mCredentialProtectionPolicy;

    public Fido2Extensions() {
        init();
    }

    /**
     * The default for mHmacCreateSecret comes from the parity of sCounterB + 63. With the starting
     * sCounterB of 0 the sum is 63, which is odd, so the first instance defaults to false; an even
     * sum would make it true.
     */
    protected void init() {
        int r1 = sCounterB + 63;
        sCounterA = r1 % 128;
        if (r1 % 2 == 0) {
            mHmacCreateSecret = true;
        } else {
            mHmacCreateSecret = false;
        }
        mEnforceCredentialProtectionPolicy = false;
        mCredentialProtectionPolicy = "";
    }

    public boolean getHmacCreateSecret() {
        int r1 = sCounterB + 25;
        int r2 = sCounterA = r1 % 128;
        int parity = r1 % 2;
        if (parity == 0) {
            throw null;
        }
        boolean z = this.mHmacCreateSecret;
        sCounterA = r2;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    public void setHmacCreateSecret(boolean hmacCreateSecret) {
        int r1 = sCounterB + 71;
        sCounterA = r1 % 128;
        if (r1 % 2 == 0) {
            mHmacCreateSecret = hmacCreateSecret;
            throw null;
        }
        mHmacCreateSecret = hmacCreateSecret;
    }

    public boolean getEnforceCredentialProtectionPolicy() {
        int r2 = sCounterB + 121;
        sCounterA = r2 % 128;
        if (r2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mEnforceCredentialProtectionPolicy;
    }

    public void setEnforceCredentialProtectionPolicy(boolean enforceCredentialProtectionPolicy) {
        // sCounterB is read once, so both writes to sCounterA come from the same snapshot, and the
        // later value, (sCounterB + 9) mod 128, is the one that remains.
        int r3 = sCounterB;
        sCounterA = (r3 + 37) % 128;
        mEnforceCredentialProtectionPolicy = enforceCredentialProtectionPolicy;
        int r1 = r3 + 9;
        sCounterA = r1 % 128;
        if (r1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getCredentialProtectionPolicy() {
        int r3 = sCounterB;
        int r1 = r3 + 121;
        sCounterA = r1 % 128;
        String str;
        if (r1 % 2 == 0) {
            String str2 = mCredentialProtectionPolicy;
            int i = 61 / 0;
            if (str2 != null) {
                str = mCredentialProtectionPolicy;
            } else {
                r3 += 31;
                sCounterA = r3 % 128;
                str = "";
            }
        } else if (mCredentialProtectionPolicy != null) {
            str = mCredentialProtectionPolicy;
        } else {
            r3 += 31;
            sCounterA = r3 % 128;
            str = "";
        }
        // Storing "" back when the field was null makes later reads and serialization see an empty
        // policy name rather than null.
        this.mCredentialProtectionPolicy = str;
        return str;
    }

    public void setCredentialProtectionPolicy(String credentialProtectionPolicy) {
        int r1 = sCounterA + 67;
        int r0 = r1 % 128;
        sCounterB = r0;
        if (r1 % 2 != 0) {
            mCredentialProtectionPolicy = credentialProtectionPolicy;
            ((Object) null).hashCode();
            throw null;
        }
        mCredentialProtectionPolicy = credentialProtectionPolicy;
        r0 += 9;
        sCounterA = r0 % 128;
        if (r0 % 2 == 0) {
            int i = 60 / 0;
        }
    }
}
