/*
 * Models an outgoing JSON message that carries a response string under the key uafResponse and
 * optional GetExtras under extras. Three constructors cover no values, the response only, and the
 * response with extras; in each case extras stay null unless they are supplied. isValid accepts
 * every instance, including one whose response is null. Equality and hashing compare both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfSend extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("uafResponse")
    private String mUafResponse;
    @Expose
    @SerializedName("extras")
    private GetExtras mGetExtras;
    /**
     * Constructor: ServerConfSend
     */
    public ServerConfSend() {
        // The response stays null, since init sets only the extras.
        init();
    }

    /**
     * Constructor: ServerConfSend
     * @param uafResponse UAF Response
     */
    public ServerConfSend(final String uafResponse) {
        // init sets extras to null before the response is stored.
        init();
        this.mUafResponse = uafResponse;
    }

    /**
     * Constructor: ServerConfSend
     * @param uafResponse UAF Response
     * @param getExtras GetExtras
     */
    public ServerConfSend(final String uafResponse, final GetExtras getExtras) {
        // Both fields are assigned directly without init, since each one receives a value here.
        this.mUafResponse = uafResponse;
        this.mGetExtras = getExtras;
    }

    /**
     * Initialize the values
     */
    private void init() {
        mGetExtras = null;
    }

    @Override
    public boolean isValid() {
        // No field is inspected, so this returns true even for an instance built with the
        // no-argument constructor.
        return true;
    }

    /**
     * Getter/Setter
     */
    public String getUafResponse() {
        return mUafResponse;
    }

    public void setUafResponse(String uafResponse) {
        this.mUafResponse = uafResponse;
    }

    public GetExtras getGetExtras() {
        return mGetExtras;
    }

    public void setGetExtras(GetExtras getExtras) {
        this.mGetExtras = getExtras;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ServerConfSend that = (ServerConfSend) o;
            result = new EqualsBuilder()
                    .append(mUafResponse, that.mUafResponse)
                    .append(mGetExtras, that.mGetExtras)
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Computes (17 * 37 + response hash) * 37 + extras hash, where a null field adds 0, so a
        // default instance hashes to 17 * 37 * 37 = 23273.
        return (new HashCodeBuilder(17, 37))
                .append(mUafResponse)
                .append(mGetExtras)
                .toHashCode();
    }
}
