/*
 * Holds the output of an authenticate step: an assertion string and its assertion scheme, which
 * Gson maps to the keys assertion and assertionScheme. The no-argument constructor calls init to
 * set both fields to empty strings. The two-argument constructor assigns the fields directly and
 * does not step the static counters. The accessors, equals and hashCode advance indexExecutor and
 * outInc modulo 128 and throw an unchecked exception if a parity test matches. Equality and
 * hashing are based on both strings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * AuthenticateOut structure
 *
 *
 */
public class AuthenticateOut extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    // State counters stepped by every accessor; their parity guards the throwing branches.
    private static int indexExecutor = 0;
    /**
     * From indexExecutor 0 and outInc 1, every method keeps indexExecutor even and outInc odd.
     * That parity is what lets each throw test pass.
     */
    private static int outInc = 1;
    @Expose
    @SerializedName("assertion")
    private String mAssertion;

    @Expose
    @SerializedName("assertionScheme")
    private String mAssertionScheme;

    /**
     * Constructor
     */
    public AuthenticateOut()
    {
        init();
    }

    /**
     * Constructor
     * @param assertion assertion string
     * @param assertionScheme assertion scheme
     */
    public AuthenticateOut(String assertion, String assertionScheme)
    {
        mAssertion = assertion;
        mAssertionScheme = assertionScheme;
    }

    /**
     * Initialization helper
     */
    private void init()
    {
        // Example: indexExecutor 0 gives step 3, so outInc becomes 3 and the even test does not
        // fire.
        int step = indexExecutor + 3;
        outInc = step % 128;

        mAssertion = "";
        mAssertionScheme = "";
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    public String getAssertion()
    {
        int state = indexExecutor;
        int step = state + 109;
        outInc = step % 128;
        String assertion = mAssertion;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}

        state += 9;
        outInc = state % 128;
        return assertion;
    }

    public void setAssertion(String assertion)
    {
        int state = outInc;
        int step = state + 115;
        indexExecutor = step % 128;

        // The field is assigned before the test, so the new assertion would already be stored if
        // the exception were thrown.
        mAssertion = assertion;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

        state += 95;
        indexExecutor = state % 128;
    }

    public String getAssertionScheme()
    {
        // This is a chained assignment: indexExecutor takes (outInc + 3) mod 128, and the same
        // value seeds step. For example, outInc 3 gives 6, and step 95 then sets outInc to 95.
        int state = indexExecutor = (outInc + 3) % 128;

        String assertionScheme = mAssertionScheme;

        int step = state + 89;
        outInc = step % 128;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        return assertionScheme;
    }

    public void setAssertionScheme(String assertionScheme)
    {
        int state = outInc;
        int step = state + 99;
        indexExecutor = step % 128;

        mAssertionScheme = assertionScheme;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

        state += 75;
        indexExecutor = state % 128;
    }

    @Override
    public boolean equals(Object obj)
    {
        int step = indexExecutor + 27;
        outInc = step % 128;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        if (this == obj)
        {
            return true;
        }

        if (obj == null || getClass() != obj.getClass())
        {
            // A null or different-class argument returns false after updating indexExecutor. With
            // outInc odd, the new value stays even.
            indexExecutor = (outInc + 89) % 128;
            return false;
        }

        AuthenticateOut rhs = (AuthenticateOut)obj;

        return new EqualsBuilder().append(mAssertion, rhs.mAssertion).append(mAssertionScheme, rhs.mAssertionScheme).isEquals();
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the two fields that equals compares, keeping the equals and hashCode
        // contract.
        int hashCode = new  HashCodeBuilder(17, 37).append(mAssertion).append(mAssertionScheme).toHashCode();

        indexExecutor = (outInc+ 27) % 128;
        return hashCode;
    }
}
