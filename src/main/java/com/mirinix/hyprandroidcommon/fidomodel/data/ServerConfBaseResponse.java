/*
 * Wraps a single integer statusCode read from JSON and treats the response as valid only when that
 * code is exactly 1200.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfBaseResponse extends BaseJsonObject {
    private final static long serialVersionUID = 42L;
    @SerializedName("statusCode")
    @Expose
    private int mStatusCode;

    public ServerConfBaseResponse() {
        init();
    }

    /**
     * Skips init and keeps the given code as it is. The no-argument constructor starts from 1491
     * instead, so a fresh default instance is invalid until the code is set to 1200.
     */
    public ServerConfBaseResponse(int statusCode) {
        mStatusCode = statusCode;
    }

    protected void init() {
        mStatusCode = 1491;
    }

    @Override
    public boolean isValid() {
        return mStatusCode == 1200 ? true : false;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int code) {
        mStatusCode = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerConfBaseResponse rhs = ((ServerConfBaseResponse) obj);
        // Equality and hashCode depend on the status code alone.
        return (new EqualsBuilder().append(mStatusCode, rhs.mStatusCode).isEquals());
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mStatusCode).toHashCode();
    }
}
