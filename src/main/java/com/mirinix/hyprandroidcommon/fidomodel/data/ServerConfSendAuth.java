/*
 * Models a JSON message whose uafResponse key holds a list of AuthenticationResponse objects
 * rather than a single string. It does not override isValid and has no init, so a default instance
 * keeps a null list. The list reference is stored and returned without copying, so later changes a
 * caller makes to that list show up in this object.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfSendAuth extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("uafResponse")
    private List<AuthenticationResponse> mUafResponse;
    /**
     * Constructor: ServerConfSendAuth
     */
    public ServerConfSendAuth() {}

    /**
     * Constructor: ServerConfSendAuth
     */
    public ServerConfSendAuth(final List<AuthenticationResponse> uafResponse) {
        this.mUafResponse = uafResponse;
    }

    public List<AuthenticationResponse> getUafResponse() {
        return mUafResponse;
    }

    public void setUafResponse(List<AuthenticationResponse> uafResponse) {
        this.mUafResponse = uafResponse;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ServerConfSendAuth that = (ServerConfSendAuth) o;
            // EqualsBuilder compares the lists with List.equals, so lists with equal elements in
            // the same order match, and two null lists also match.
            result = new EqualsBuilder()
                    .append(mUafResponse, that.mUafResponse)
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        // With a null list the result is 17 * 37 = 629.
        return (new HashCodeBuilder(17, 37))
                .append(mUafResponse)
                .toHashCode();
    }
}
