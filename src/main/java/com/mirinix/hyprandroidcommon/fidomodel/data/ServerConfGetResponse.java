/*
 * Models a server reply that adds a request string, under the JSON key uafRequest, to the fields
 * of its base response class. Validity requires both the base class check and a non-empty request
 * string. Equality and hashing look only at the request string, so two replies whose base fields
 * differ but whose request strings match compare equal.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetResponse extends ServerConfBaseResponse {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("uafRequest")
    private String mUafRequest;
    /**
     * Constructor: ServerConfGetResponse
     */
    public ServerConfGetResponse() {
        // Calls the overriding init, which first resets the base class state and then sets the
        // request string to null.
        init();
    }

    /**
     * Constructor: ServerConfGetResponse
     * @param code Error Code
     * @param uafRequest UAF Request
     */
    public ServerConfGetResponse(final int code, final String uafRequest) {
        // The base constructor receives the code; init is not called here, so the request string
        // is exactly the argument given.
        super(code);
        this.mUafRequest = uafRequest;
    }

    @Override
    protected void init() {
        super.init();
        mUafRequest = null;
    }

    @Override
    public boolean isValid() {
        if(!super.isValid()) {
            return false;
        }
        // A null or empty request string fails here even when the base check passed.
        if(TextUtils.isEmpty(mUafRequest)) {
            return false;
        }

        return true;
    }

    public String getUafRequest() {
        return mUafRequest;
    }

    public void setUafRequest(String uafRequest) {
        this.mUafRequest = uafRequest;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ServerConfGetResponse that = (ServerConfGetResponse) o;
            result = new EqualsBuilder()
                    .append(mUafRequest, that.mUafRequest)
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mUafRequest)
                .toHashCode();
    }
}
