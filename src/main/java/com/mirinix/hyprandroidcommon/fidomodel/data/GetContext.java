/*
 * Holds a user name and a transaction string under the JSON keys "userName" and "transaction".
 * Unlike the other models, init sets both fields to null, and the getters return whatever is
 * stored, so callers must expect null. The two-argument constructor skips init and the counters.
 * equals and hashCode cover both fields. Most methods step two static counters shared across
 * instances, and several throw based on the parity of a value derived from them.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GetContext extends BaseJsonObject {
    // Counters stepped by every accessor; some of their states make a call throw on purpose.
    private static int sFlowSeed = 1;
    private static int sFlowState = 0;
    private static final long serialVersionUID = 42L;

    /** The user name or name ID registered at the RP */
    @Expose
    @SerializedName("userName")
    private String mUserName;

    /** The transaction */
    @Expose
    @SerializedName("transaction") private String mTransaction;

    // ********** Constructors **********

    public GetContext() {
        init();
    }

    /**
     * Touches no counter, so the shared counters keep whatever state earlier calls left them in.
     */
    public GetContext(String userName, String transaction) {
        mUserName = userName;
        mTransaction = transaction;
    }

    //********** Private Methods ***********

    /** Initialize the Object */
    private void init() {
        // From sFlowState 0, step is 79, which is odd, so no throw, and sFlowSeed becomes 79.
        int step = sFlowState + 79;
        sFlowSeed = step % 128;
        mUserName = null;
        mTransaction = null;
        if (step % 2 == 0) {
            throw null;
        }
    }

    //********** Accessors ***********

    public String getUserName() {
        // After that init, seed 79 gives step 186 and then seed 98; both are even, so neither trap
        // fires.
        int seed = sFlowSeed;
        int step = seed + 107;
        sFlowState = step % 128;
        String userName = mUserName;

        if (step % 2 != 0) {
            int trap = 69 / 0;
        }

        seed += 19;
        sFlowState = seed % 128;
        if (seed % 2 != 0) {
            throw null;
        }

        return userName;
    }

    public void setUserName(String userName) {
        int seed = sFlowSeed;
        int step = seed + 17;
        sFlowState = step % 128;

        mUserName = userName;

        // The argument is already stored if either of the following throws fires.
        if (step % 2 != 0) {
            throw null;
        }

        seed += 83;
        sFlowState = seed % 128;
        if (seed % 2 != 0) {
            int trap = 42 / 0;
        }
    }

    /**
     * The only getter here with no throw path.
     */
    public String getTransaction() {
        int seed = sFlowSeed;
        sFlowState = (seed + 17) % 128;
        String transaction = mTransaction;
        sFlowState = (seed + 85) % 128;

        return transaction;
    }

    public void setTransaction(String transaction) {
        int step = sFlowSeed + 61;
        sFlowState = step % 128;
        mTransaction = transaction;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /** Compare to two object to determine if they are equal. */
    @Override
    public boolean equals(Object obj) {
        int step = sFlowState + 17;
        int next = step % 128;
        sFlowSeed = next;

        // This test runs ahead of the identity check, so x.equals(x) can throw as well.
        if (step % 2 == 0) {
            throw null;
        }

        if ((this == obj)) {
            return true;
        }

        // Ruling out null first keeps obj.getClass() from throwing; the exact-class test then
        // rejects subclasses.
        if (obj == null) { return false; }
        next += 117;
        sFlowState = next % 128;
        if (getClass() != obj.getClass()) { return false; }

        GetContext getContext = (GetContext) obj;

        return new EqualsBuilder()
                .append(mUserName, getContext.mUserName)
                .append(mTransaction, getContext.mTransaction)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal contexts share a hash; the counter update
        // that follows cannot throw.
        int hash = new HashCodeBuilder(17, 37)
                .append(mUserName)
                .append(mTransaction)
                .toHashCode();

        sFlowSeed = (sFlowState + 41) % 128;
        return hash;
    }
}
