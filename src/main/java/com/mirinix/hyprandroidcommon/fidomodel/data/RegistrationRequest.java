/*
 * Carries a registration request: a header handled by BaseHeaderRequest plus a challenge, a
 * username and a Policy, serialized by Gson under challenge, username and policy. isValid first
 * defers to the superclass check with the same flag, then requires the challenge and username to
 * pass isValidChallenge and isValidUsername and the policy to be non-null and pass its own
 * isValid. equals and hashCode use only the three fields declared here, not the header. The
 * getters, setters, isValid, equals and hashCode also step two static counters shared by all
 * instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegistrationRequest extends BaseHeaderRequest {
    // Counters stepped by the accessors; on some parities a call throws.
    private static int appState = 1;
    private static final long serialVersionUID = 42L;
    private static int executorState;
    @SerializedName("challenge")
    @Expose
    private String mChallenge;
    @SerializedName("policy")
    @Expose
    private Policy mPolicy;
    @SerializedName("username")
    @Expose
    private String mUsername;

    public RegistrationRequest() {
        init();
    }

    /**
     * The header goes to the superclass constructor; the other values are stored as given, with no
     * validation.
     */
    public RegistrationRequest(OperationHeader header, String challenge, String username, Policy policyRequest) {
        super(header);
        this.mChallenge = challenge;
        this.mUsername = username;
        this.mPolicy = policyRequest;
    }

    /**
     * Traced from the starting appState of 1: i is 102, which is even, so the first branch is
     * skipped; j becomes 105 and appState 105. With the policy null, a default-built request does
     * not pass isValid until a policy is set.
     */
    private void init() {
        int i = appState + 101;
        int j = i % 128;
        executorState = j;
        if (i % 2 != 0) {
            mChallenge = "";
            mUsername = "";
            mPolicy = null;
            throw null;
        }
        mChallenge = "";
        mUsername = "";
        mPolicy = null;
        j += 3;
        appState = j % 128;
        if (j % 2 == 0) {
            int trap = 82 / 0;
        }
    }

    @Override
    public boolean isValid(boolean isClientServer) {
        // The superclass check runs first, so a failing header short-circuits before any field
        // here is examined.
        if (super.isValid(isClientServer)) {
            appState = (executorState + 61) % 128;
            // Challenge and username are checked before the policy, and the null test on the
            // policy makes a missing policy return false instead of calling into it.
            if (isValidChallenge(mChallenge) && isValidUsername(mUsername)) {
                int i = appState + 117;
                executorState = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                Policy policy = this.mPolicy;
                if (policy != null && policy.isValid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getChallenge() {
        int i = appState + 81;
        executorState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mChallenge;
    }

    public void setChallenge(String challenge) {
        int i = appState;
        executorState = (i + 55) % 128;
        this.mChallenge = challenge;
        int j = i + 3;
        executorState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getUsername() {
        int i = appState;
        int j = i + 59;
        executorState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        String username = this.mUsername;
        i += 45;
        executorState = i % 128;
        return username;
    }

    public void setUsername(String username) {
        int i = appState;
        executorState = (i + 71) % 128;
        this.mUsername = username;
        int j = i + 7;
        executorState = j % 128;
        if (j % 2 != 0) {
            int trap = 81 / 0;
        }
    }

    public Policy getPolicy() {
        int i = executorState = (appState + 15) % 128;
        Policy policy = this.mPolicy;
        int j = i + 67;
        appState = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return policy;
    }

    /**
     * Accepts null; the counters are updated, but this setter has no branch that throws.
     */
    public void setPolicy(Policy policyRequest) {
        int i = executorState = (appState + 13) % 128;
        this.mPolicy = policyRequest;
        appState = (i + 105) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        // An identical reference returns true before any class or field check.
        if (this == obj) {
            appState = (executorState + 95) % 128;
            return true;
        }
        if (obj != null) {
            int i = appState + 63;
            executorState = i % 128;
            if (i % 2 != 0) {
                obj.getClass();
                throw null;
            }
            // Exact runtime class match, and the header is not compared, so two requests that
            // differ only in their header fields compare equal.
            if (getClass() == obj.getClass()) {
                RegistrationRequest other = (RegistrationRequest) obj;
                boolean equals = new EqualsBuilder().append(mChallenge, other.mChallenge)
                        .append(mUsername, other.mUsername).append(mPolicy, other.mPolicy).isEquals();
                appState = (executorState + 65) % 128;
                return equals;
            }
        }
        int i = executorState + 71;
        appState = i % 128;
        if (i % 2 == 0) {
            int trap = 24 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes challenge, username and policy in the same order equals compares them, so equal
        // requests hash alike.
        int hash = new HashCodeBuilder(17, 37).append(mChallenge).append(mUsername).append(mPolicy).toHashCode();
        int i = executorState + 113;
        appState = i % 128;
        if (i % 2 == 0) {
            int trap = 85 / 0;
        }
        return hash;
    }
}
