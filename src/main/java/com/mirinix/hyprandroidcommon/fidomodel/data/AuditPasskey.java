/*
 * Carries a passkey's credential id, FIDO2 username and FIDO2 relying party id as strings, which
 * Gson maps to the keys credentialId, fido2Username and fido2RpId. Both constructors start with
 * init, which sets all three fields to empty strings; the three-argument constructor then
 * overwrites them. Every getter and setter also advances the static counters psIncr and
 * positionIndex modulo 128. Each of them throws an unchecked exception if its parity test matches.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

/**
 * AuditPasskey structure
 *
 *
 */
public class AuditPasskey extends BaseJsonObject implements Serializable
{
    private static final long serialVersionUID = 42L;
    // State counters stepped by every accessor; their parity guards the throwing branches.
    private static int psIncr = 0;
    /**
     * The start pair, psIncr 0 and positionIndex 1, sets the rule that every method keeps: psIncr
     * even and positionIndex odd. That is exactly the state in which none of the throw tests
     * match.
     */
    private static int positionIndex = 1;

    @Expose
    @SerializedName("credentialId")
    private String mCredentialId;

    @Expose
    @SerializedName("fido2Username")
    private String mFido2Username;

    @Expose
    @SerializedName("fido2RpId")
    private String mFido2RpId;

    /**
     * Constructor
     */
    public AuditPasskey()
    {
        init();
    }

    /**
     * Constructor
     * @param credentialId credential id
     * @param fido2Username  fido2 username
     * @param fido2RpId FIDO2 relying party id
     */
    public AuditPasskey(String credentialId, String fido2Username, String fido2RpId)
    {
        init();

        mCredentialId = credentialId;
        mFido2Username = fido2Username;
        mFido2RpId = fido2RpId;
    }

    /**
     * Initialization helper
     */
    private void init()
    {
        int state = psIncr;
        // Both writes use the same base. With psIncr 0, positionIndex becomes 19 and then 33, so
        // it stays odd.
        positionIndex = (state + 19) % 128;
        mCredentialId = "";
        mFido2Username = "";
        mFido2RpId = "";

        positionIndex = (state + 33) % 128;
    }

    public String getCredentialId()
    {
        // Example: positionIndex 1 gives step 100, which is even, so nothing is thrown. psIncr
        // becomes 100, and positionIndex becomes 100 + 89 = 189 mod 128 = 61.
        int step = positionIndex + 99;
        int state = step % 128;
        psIncr = state;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        String val = mCredentialId;

        state += 89;
        positionIndex = state % 128;

        return val;
    }

    public void setCredentialId(String credentialId)
    {
        int state = psIncr;
        int step = state + 121;
        positionIndex = step % 128;

        // The field is written before the parity test, so the new value is already stored even on
        // the throwing branch.
        mCredentialId = credentialId;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}

        state += 107;
        positionIndex = state % 128;
    }

    public String getFido2Username()
    {
        int state = psIncr;
        positionIndex = (state + 95) % 128;

        String val = mFido2Username;

        positionIndex = (state + 29) % 128; return val;
    }

    public void setFido2Username(String fido2Username)
    {
        int state = psIncr;
        int step = state + 69;
        positionIndex = step % 128;

        mFido2Username = fido2Username;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        state += 35;
        positionIndex = state % 128;
    }

    public String getFido2RpId()
    {
        // Unlike the other accessors, this one takes positionIndex as its base. With positionIndex
        // odd, both psIncr results come out even and the odd test does not fire.
        int state = positionIndex;
        psIncr = (state + 75) % 128;

        String val = mFido2RpId;

        int step = state + 79;
        psIncr = step % 128;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

        return val;
    }

    public void setFido2RpId(String fido2RpId)
    {
        int state = psIncr;
        positionIndex = (state + 15) % 128;
        mFido2RpId = fido2RpId;

        int step = state + 109;
        positionIndex = step % 128;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}
    }
}
