/*
 * Holds an authentication request made of a challenge string, a list of transactions and a policy,
 * on top of the header kept by BaseHeaderRequest, with Gson mapping each field to its JSON key.
 * Every accessor, init, isValid, equals and hashCode also steps two private static counters shared
 * by all instances, each time adding an odd constant modulo 128. From their start values of 0 and
 * 1, this keeps sFlowCounter even and sFlowIndex odd, so in single-threaded use none of the parity
 * tests that throw is met.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuthenticationRequest extends BaseHeaderRequest {

    // Control-flow counters updated on every accessor call; some states deliberately throw.
    private static int sFlowCounter = 0;
    private static int sFlowIndex = 1;
    private static final long serialVersionUID = 42;
    @Expose
    @SerializedName("challenge")
    private String mChallenge;

    @Expose
    @SerializedName("transaction")
    private List<Transaction> mTransactions;

    @Expose
    @SerializedName("policy")
    private Policy mPolicy;

    /**
     * Leaves the header to the superclass's no-argument constructor and resets the own fields
     * through init, so a bare instance has an empty challenge and no transactions or policy.
     */
    public AuthenticationRequest() {
        init();
    }

    public AuthenticationRequest(OperationHeader pOperationHeader,
                                 String pChallenge,
                                 List<Transaction> pTransactionList,
                                 Policy pPolicy) {
        super(pOperationHeader);
        this.mChallenge = pChallenge;
        this.mTransactions = pTransactionList;
        this.mPolicy = pPolicy;
    }

    private void init() {
        // From the start state, sFlowCounter becomes 36 and next is 123, so sFlowIndex is 123 and
        // the even test fails; next always keeps the parity of the old sFlowIndex, so an odd index
        // never reaches the throw.
        int i = sFlowCounter = (sFlowIndex + 35) % 128;
        this.mChallenge = "";
        this.mTransactions = null;
        this.mPolicy = null;
        int next = i + 87;
        sFlowIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns true only when the superclass accepts the header for the given flag, the challenge
     * passes isValidChallenge and a non-null policy reports itself valid; the transaction list
     * plays no part in the result.
     */
    @Override
    public boolean isValid(boolean pProxyConfirmation) {
        if (super.isValid(pProxyConfirmation) && isValidChallenge(this.mChallenge)) {
            int counter = sFlowIndex;
            sFlowCounter = (counter + 49) % 128;
            BaseJsonObject baseJsonObject = this.mPolicy;
            if (baseJsonObject != null) {
                counter += 59;
                sFlowCounter = counter % 128;
                if (baseJsonObject.isValid()) {
                    sFlowCounter = (sFlowIndex + 95) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From the start state, i is 1 + 81 = 82, which is even, so the first throw is skipped;
     * counter becomes 96, even again, so the division is skipped and the challenge is returned.
     */
    public String getChallenge() {
        int counter = sFlowIndex;
        int i = counter + 81;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.mChallenge;
        counter += 95;
        sFlowCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 26 / 0;
        }
        return str;
    }

    /**
     * Adding 109 to an even sFlowCounter gives an odd number, and so does adding 79, so the field
     * is set once and the method returns normally.
     */
    public void setChallenge(String pChallenge) {
        int i = sFlowCounter;
        int next = i + 109;
        sFlowIndex = next % 128;
        if (next % 2 == 0) {
            this.mChallenge = pChallenge;
            throw null;
        }
        this.mChallenge = pChallenge;
        i += 79;
        sFlowIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public List<Transaction> getTransactions() {
        int i = sFlowCounter + 67;
        sFlowIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.mTransactions;
    }

    public void setTransactions(List<Transaction> pTransactions) {
        int i = sFlowIndex = (sFlowCounter + 95) % 128;
        this.mTransactions = pTransactions;
        sFlowCounter = (i + 109) % 128;
    }

    public Policy getPolicy() {
        int i = sFlowIndex + 53;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.mPolicy;
    }

    public void setPolicy(Policy pPolicy) {
        int i = sFlowIndex = (sFlowCounter + 85) % 128;
        this.mPolicy = pPolicy;
        int next = i + 39;
        sFlowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Equal means the same object, or exactly the same class with equal challenge, transactions
     * and policy; the superclass header is not compared.
     */
    @Override
    public boolean equals(Object pO) {
        int counter = sFlowIndex;
        sFlowCounter = (counter + 3) % 128;
        if (this == pO) {
            counter += 81;
            sFlowCounter = counter % 128;
            return true;
        }
        if (pO != null && getClass() == pO.getClass()) {
            AuthenticationRequest authenticationRequest = (AuthenticationRequest) pO;
            return new EqualsBuilder().append(this.mChallenge, authenticationRequest.mChallenge).append(this.mTransactions, authenticationRequest.mTransactions).append(this.mPolicy, authenticationRequest.mPolicy).isEquals();
        }
        sFlowIndex = (sFlowCounter + 119) % 128;
        return false;
    }

    /**
     * Hashes the same three fields as equals, so equal requests get equal hash codes.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37).append(this.mChallenge).append(this.mTransactions).append(this.mPolicy).toHashCode();
        int i = sFlowIndex + 19;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hashCode;
    }
}
