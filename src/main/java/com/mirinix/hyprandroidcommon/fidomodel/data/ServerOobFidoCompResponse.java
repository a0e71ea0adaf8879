/*
 * Wraps the status kept by the base response together with a payload and a list of links, which
 * Gson maps to "response" and "links". The no-argument constructor fills in an empty payload and
 * an empty list. The three-argument constructor stores whatever it is given, including null.
 * Validity needs the base response to be valid and the payload to be non-null and valid; the links
 * are not checked.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * fido comp response
 */

public class ServerOobFidoCompResponse extends ServerBaseResponse {

    private static final long serialVersionUID = 42L;

    public ServerOobFidoCompResponse() {
        super();
        init();
    }

    /**
     * init is not called here, so passing null for response or links leaves that field null.
     */
    public ServerOobFidoCompResponse(ServerOobStatus status, ServerOobFidoCompResponsePayload response, List<Link> links) {
        super(status);
        this.mResponse = response;
        this.mLinks = links;
    }

    @Expose
    @SerializedName("response")
    private ServerOobFidoCompResponsePayload mResponse;

    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    private void init() {
        mResponse = new ServerOobFidoCompResponsePayload();
        mLinks = new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        // The negated expression reads as mResponse != null && mResponse.isValid(), so a null
        // payload makes the response invalid instead of throwing.
        return super.isValid() && !(null == mResponse || !mResponse.isValid());
    }

    public ServerOobFidoCompResponsePayload getResponse() {
        return mResponse;
    }

    public void setResponse(ServerOobFidoCompResponsePayload mResponse) {
        this.mResponse = mResponse;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public void setLinks(List<Link> links) {
        this.mLinks = links;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((null == obj) || (getClass() != obj.getClass())) {
            return false;
        }
        ServerOobFidoCompResponse response = (ServerOobFidoCompResponse) obj;

        // Because getClass() must match exactly, an instance of a subclass never equals an
        // instance of this class; the base fields are compared first through appendSuper.
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(this.mResponse, response.mResponse)
                .append(this.mLinks, response.mLinks)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, the base hash first, so equal responses get equal
        // hash codes.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(this.mResponse)
                .append(this.mLinks)
                .toHashCode();
    }
}
