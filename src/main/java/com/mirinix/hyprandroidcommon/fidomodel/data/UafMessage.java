/*
 * Pairs a UAF protocol message string with additional data under the JSON keys uafProtocolMessage
 * and additionalData. It has no no-arg constructor, so callers supply both values up front, and
 * neither is checked for null here. It adds no isValid override of its own.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UafMessage extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("uafProtocolMessage")
    private String mUafProtocolMessage;
    @Expose
    @SerializedName("additionalData")
    private HyprAdditionalData mAdditionalData;

    public UafMessage(String uafProtocolMessage, HyprAdditionalData additionalData) {
        mUafProtocolMessage = uafProtocolMessage;
        mAdditionalData = additionalData;
    }

    public String getUafProtocolMessage() {
        return mUafProtocolMessage;
    }

    public void setUafProtocolMessage(String uafProtocolMessage) {
        mUafProtocolMessage = uafProtocolMessage;
    }

    public HyprAdditionalData getAdditionalData() {
        return mAdditionalData;
    }

    public void setAdditionalData(HyprAdditionalData additionalData) {
        mAdditionalData = additionalData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        UafMessage that = (UafMessage) o;

        // Both fields take part in equality, so the same protocol message with different
        // additional data counts as a different message; the additional data is compared through
        // its own equals.
        return new EqualsBuilder().append(mUafProtocolMessage, that.mUafProtocolMessage).append(mAdditionalData, that.mAdditionalData).isEquals();
    }

    @Override
    public int hashCode() {
        // Null fields hash without error, which matches equals, where two nulls are equal.
        return new HashCodeBuilder(17, 37).append(mUafProtocolMessage).append(mAdditionalData).toHashCode();
    }
}
