/*
 * Holds two strings, tokensAvailable and tokensRemaining, which Gson maps to and from JSON under
 * those keys, with value-based equality over both. Both constructors run init, which sets the
 * fields to empty strings; the two-argument form then overwrites them. Each accessor, equals and
 * hashCode also steps two static counters that every instance in the process shares. Each step
 * adds a constant and reduces the result modulo 128, and a parity test then either lets the method
 * continue or throws an unchecked exception. Because the counters are shared, calls on any
 * instance feed every later check.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * AuditOfflineMode structure
 *
 *
 */
public class AuditOfflineMode extends BaseJsonObject implements Serializable
{
    private static final long serialVersionUID = 42L;
    // State counters stepped by every accessor; their parity guards the throwing branches.
    private static int deIncr = 1;
    /**
     * From the start values inIncr 0 and deIncr 1, every method leaves inIncr even and deIncr odd,
     * and that parity is what each throw test needs in order to pass. Being static, neither
     * counter is written by Java serialization or by Gson's default rules.
     */
    private static int inIncr = 0;

    @Expose
    @SerializedName("tokensAvailable")
    private String mTokensAvailable;

    @Expose
    @SerializedName("tokensRemaining")
    private String mTokensRemaining;

    /**
     * Constructor
     */
    public AuditOfflineMode()
    {
        init();
    }

    /**
     * Constructor
     * @param tokensAvailable tokens available
     * @param tokensRemaining tokens remaining
     */
    public AuditOfflineMode(String tokensAvailable, String tokensRemaining)
    {
        init();

        mTokensAvailable = tokensAvailable;
        mTokensRemaining = tokensRemaining;
    }

    /**
     * Initialization helper
     */
    private void init()
    {
        // Trace from the start values: step = 0 + 11 = 11, which is odd, so nothing is thrown.
        // Then state is 11 + 117 = 128 and inIncr wraps to 0, so it stays even.
        int step = inIncr + 11;
        int state = step % 128;
        deIncr = state;

        mTokensAvailable = "";
        mTokensRemaining = "";
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}

        state += 117;
        inIncr = state % 128;
    }

    public String getTokensAvailable()
    {
        // With inIncr 0, step is 63, which is odd and passes. state then becomes 63 + 109 = 172,
        // so inIncr is 44; 172 is even, so the second test passes too.
        int step = inIncr + 63;
        int state = step % 128;
        deIncr = state;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

        String val = mTokensAvailable;

        state += 109;
        inIncr = state % 128;
        if(state %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        return val;
    }

    public void setTokensAvailable(String tokensAvailable)
    {
        int state = inIncr = (deIncr + 111) % 128;

        mTokensAvailable = tokensAvailable;

        int step = state + 63;
        deIncr = step % 128;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    public String getTokensRemaining()
    {
        int state = deIncr;
        inIncr = (state + 95) % 128;

        String val = mTokensRemaining;

        int step = state + 121;
        inIncr = step % 128;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        return val;
    }

    public void setTokensRemaining(String tokensRemaining)
    {
        int state = inIncr;
        int step = state + 61;
        deIncr = step % 128;
        if(step %2 == 0)
        {
            // The field is assigned on both branches, so the new value is stored before either
            // exception could be thrown.
            mTokensRemaining = tokensRemaining;
            NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;
        }
        mTokensRemaining = tokensRemaining;
        state += 119;
        deIncr = state % 128;
        if(state %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}
    }

    @Override
    public boolean equals(Object obj)
    {
        int state = inIncr;
        int step = state + 15;
        deIncr = step % 128;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        if (this == obj)
        {
            state += 59;
            deIncr = state % 128;
            return true;
        }

        // The getClass comparison means an instance of a subclass is not equal to an
        // AuditOfflineMode. EqualsBuilder compares both strings null-safely.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        AuditOfflineMode rhs = (AuditOfflineMode)obj;

        return new EqualsBuilder().append(mTokensAvailable, rhs.mTokensAvailable).append(mTokensRemaining, rhs.mTokensRemaining).isEquals();
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two fields that equals compares, so equal objects get equal codes. The
        // counter update runs after the hash and has no effect on it.
        int hCode =  new HashCodeBuilder(17, 37).append(mTokensAvailable).append(mTokensRemaining).toHashCode();

        inIncr = (deIncr + 117) % 128;
        return hCode;
    }
}
