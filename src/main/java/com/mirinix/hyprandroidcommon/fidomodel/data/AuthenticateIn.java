/*
 * Models an authenticate request made of an app id, a list of key ids, a final challenge and a
 * list of Transaction entries, which Gson maps under appID, keyIDs, finalChallenge and
 * transaction. The no-argument constructor goes through init, which sets the strings to empty and
 * the lists to null. The four-argument constructor assigns its arguments directly and leaves the
 * static counters untouched. isValid, the accessors, equals and hashCode advance the shared
 * counters indexExecutor and execInc modulo 128 and throw an unchecked exception if a parity test
 * matches.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuthenticateIn extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    // State counters stepped by every accessor; their parity guards the throwing branches.
    private static int indexExecutor = 1;

    @Expose
    @SerializedName("appID")
    private String mAppId;

    @Expose
    @SerializedName("keyIDs")
    private List<String> mKeyIds;

    @Expose
    @SerializedName("finalChallenge")
    private String mFinalChallenge;

    @Expose
    @SerializedName("transaction")
    private List<Transaction> mTransactions;
    /**
     * Together with indexExecutor, which starts at 1, this counter follows a rule that every
     * method keeps: execInc even and indexExecutor odd.
     */
    private static int execInc = 0;

    /**
     * Constructor
     */
    public AuthenticateIn()
    {
        // Initialize the fields.
        init();
    }

    /**
     * Constructor
     * @param appID app ID
     * @param keyIDs key IDs
     * @param finalChallenge final challenge
     * @param transactions transactions
     */
    public AuthenticateIn(String appID, List<String> keyIDs, String finalChallenge, List<Transaction> transactions)
    {
        mAppId = appID;
        // The lists are stored as given, not copied, so later changes made by the caller show
        // through this object and its equals and hashCode.
        mKeyIds = keyIDs;
        mFinalChallenge = finalChallenge;
        mTransactions = transactions;
    }

    /**
     * Initialization helper
     */
    private void init()
    {
        int state = indexExecutor;
        execInc = (state + 47) % 128;
        mAppId = "";
        // The lists start as null rather than empty, so callers of getKeyIds and getTransactions
        // on a default instance get null back.
        mKeyIds = null;
        mFinalChallenge = "";
        mTransactions = null;
        int step = state + 79;
        execInc = step % 128;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    @Override
    public boolean isValid()
    {
        boolean result = false;

        // TextUtils.isEmpty treats null and "" alike. So a default instance, or any request
        // missing either string, returns false without touching the counters.
        if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mFinalChallenge))
        {
            int state = execInc;
            int step = state + 19;
            indexExecutor = step % 128;
            // With execInc even, step is odd, so result is true. For example, execInc 0 gives step
            // 19 and indexExecutor 19; state then becomes 73, which is odd, so no exception
            // follows.
            result = step % 2 != 0;
            state += 73;
            indexExecutor = state % 128;
            if(state %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}
        }

        return result;
    }

    public String getAppId()
    {
        int step = execInc + 93;
        int state = step % 128;
        indexExecutor = state;
        String appId = mAppId;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}

        state += 73;
        execInc = state % 128; return appId;
    }

    public void setAppId(String appId)
    {
        int state = indexExecutor;
        execInc = (state + 3) % 128;

        mAppId = appId;
        execInc = (state + 125) % 128;
    }

    public List<String> getKeyIds()
    {
        int state = execInc;
        indexExecutor = (state + 109) % 128;

        List<String> keyIds = mKeyIds;
        int step = state + 57;
        indexExecutor = step % 128;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

        return keyIds;
    }

    public void setKeyIds(List<String> keyIds)
    {
        int step = indexExecutor + 119;
        execInc = step % 128;
        // The list is stored before the test, so the assignment takes effect whichever branch
        // follows.
        mKeyIds = keyIds;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    public String getFinalChallenge()
    {
        int step = execInc + 55;
        indexExecutor = step % 128;
        String finalChallenge = mFinalChallenge;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}

        return finalChallenge;
    }

    public void setFinalChallenge(String finalChallenge)
    {
        int state = indexExecutor;
        int step = state + 39;
        execInc = step % 128;

        mFinalChallenge = finalChallenge;
        if(step %2 != 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}
        state += 77;
        execInc = state % 128;
        if(state %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    public List<Transaction> getTransactions()
    {
        int step = indexExecutor + 17;
        execInc = step % 128;
        if(step %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

        return mTransactions;
    }

    public void setTransactions(List<Transaction> transactions)
    {
        int step = execInc + 109;
        indexExecutor = step % 128;

        mTransactions = transactions;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    @Override
    public boolean equals(Object obj)
    {
        int step = execInc + 27;
        int state = step % 128;
        indexExecutor = state;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        if (this == obj)
        {
            return true;
        }

        if (obj != null)
        {
            // This runs only for a non-null argument. Starting from execInc 0, step 27 makes state
            // 27, which becomes 30 here; that keeps execInc even, so the next test passes.
            state += 3;
            execInc = state % 128;
            if(state %2 != 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}

            if (getClass() == obj.getClass())
            {
                AuthenticateIn rhs = (AuthenticateIn)obj;

                // EqualsBuilder compares each pair null-safely and compares lists through
                // List.equals. So two default instances, with both lists null and both strings
                // empty, are equal.
                return new EqualsBuilder().append(mAppId, rhs.mAppId).append(mKeyIds, rhs.mKeyIds).append(mFinalChallenge, rhs.mFinalChallenge).append(mTransactions, rhs.mTransactions).isEquals();
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Covers the same four fields as equals, so equal requests always hash alike.
        int hashCode = new HashCodeBuilder(17, 37).append(mAppId).append(mKeyIds).append(mFinalChallenge).append(mTransactions).toHashCode();
        indexExecutor = (execInc+ 35) % 128;

        return hashCode;
    }
}
