/*
 * Holds the list of TrustedFacets read from the JSON key trustedFacets and is valid only when that
 * list is present and has at least one entry. The no-argument constructor leaves the list null, so
 * a default instance is invalid until a list is set.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetFacetsResponse extends BaseJsonObject {
    @SerializedName("trustedFacets")
    @Expose
    private List<TrustedFacets> mTrustedFacets;
    private final static long serialVersionUID = 42L;

    public ServerConfGetFacetsResponse() {
        init();
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getTrustedFacets and affect isValid and equals.
     */
    public ServerConfGetFacetsResponse(List<TrustedFacets> facets) {
        mTrustedFacets = facets;
    }

    protected void init() {
        mTrustedFacets = null;
    }


    @Override
    public boolean isValid() {
        if (!( (mTrustedFacets!= null) && (mTrustedFacets.size()>0) ) ) {
            return false;
        }
        return true;
    }

    public List<TrustedFacets> getTrustedFacets() {
        return mTrustedFacets;
    }

    public void setTrustedFacets(List<TrustedFacets> trustedFacets) {
        mTrustedFacets = trustedFacets;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ServerConfGetFacetsResponse rhs = ((ServerConfGetFacetsResponse) obj);
        // EqualsBuilder compares the lists with List.equals, which checks elements in order, so
        // the same facets in a different order are not equal.
        return (new EqualsBuilder().append(mTrustedFacets, rhs.mTrustedFacets).isEquals());
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mTrustedFacets).toHashCode();

    }
}
