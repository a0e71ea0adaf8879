/*
 * Holds a policy as two criteria lists, accepted groups of criteria and a flat disallowed list,
 * mapped to the JSON keys "accepted" and "disallowed" through Gson annotations. isValid accepts
 * the object once either list is set, and equality and hashing compare both lists by value through
 * commons-lang builders.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Policy with accepted and disallowed match criteria.
 */

public class Policy extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @SerializedName("accepted")
    @Expose
    private List<List<MatchCriteria>> mAccepted;

    @SerializedName("disallowed")
    @Expose
    private List<MatchCriteria> mDisallowed;

    /**
     * Leaves both lists null, so isValid returns false until a setter or another constructor
     * supplies one.
     */
    public Policy() {
        init();
    }

    /**
     * Disallowed stays null here; the policy is still valid when accepted is non-null, even if
     * that list is empty.
     */
    public Policy(List<List<MatchCriteria>> accepted) {
        this.mAccepted = accepted;
    }

    public Policy(List<List<MatchCriteria>> accepted, List<MatchCriteria> disallowed) {
        this.mAccepted = accepted;
        this.mDisallowed = disallowed;
    }

    private void init() {
        mAccepted = null;
        mDisallowed = null;
    }

    @Override
    public boolean isValid() {
        // Valid as long as at least one of the two lists is present.
        if ((mAccepted == null) && (mDisallowed == null)) {

            return false;
        }
        return true;
    }

    public List<List<MatchCriteria>> getAccepted() {
        return mAccepted;
    }

    public void setAccepted(List<List<MatchCriteria>> accepted) {
        this.mAccepted = accepted;
    }

    public List<MatchCriteria> getDisallowed() {
        return mDisallowed;
    }

    public void setDisallowed(List<MatchCriteria> disallowed) {
        this.mDisallowed = disallowed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {

            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {

            return false;
        }
        Policy rhs = ((Policy) other);
        // Lists are compared with their own equals, so element order matters and two null fields
        // count as a match.
        return new EqualsBuilder().append(mAccepted, rhs.mAccepted).append(mDisallowed, rhs.mDisallowed).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping equal policies on equal hash codes.
        return new HashCodeBuilder(17, 37).append(mAccepted).append(mDisallowed).toHashCode();
    }

}
