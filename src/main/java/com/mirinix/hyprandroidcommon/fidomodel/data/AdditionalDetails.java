/*
 * Holds a single requestedByName string as a JSON-mapped model, starting it as an empty string and
 * comparing and hashing instances by that one value.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * additionalDetails数据描述
 */

public class AdditionalDetails extends BaseJsonObject {
    private static final long serialVersionUID = 42l;

    public AdditionalDetails() {
        init();
    }

    /**
     * Runs only from the no-argument constructor, so a new instance reports an empty string rather
     * than null until the setter replaces it.
     */
    private void init() {
        mRequestedByName = "";
    }

    /**
     * 发起该请求的名称
     */
    @Expose
    @SerializedName("requestedByName")
    private String mRequestedByName;

    public String getRequestedByName() {
        return mRequestedByName;
    }

    public void setRequestedByName(String requestedByName) {
        mRequestedByName = requestedByName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdditionalDetails rhs = (AdditionalDetails) o;
        return new EqualsBuilder()
                .append(this.mRequestedByName, rhs.mRequestedByName)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 17 and multiplies by 37 for each appended field; a null name adds nothing,
        // giving 17 * 37 = 629.
        return new HashCodeBuilder(17, 37)
                .append(this.mRequestedByName).toHashCode();
    }
}
