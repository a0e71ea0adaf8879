/*
 * Wraps one authorization request payload and a list of Link entries as a JSON object with the
 * keys authorizationRequest and links. The no-arg constructor fills both fields with new empty
 * objects, while the two-argument constructor stores whatever it is given. isValid depends only on
 * the nested request's own isValid, so the links are never checked and may be empty. equals and
 * hashCode cover both fields, reaching into the nested request through its own equals and
 * hashCode, and the accessors update two static counters shared by all instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobAuthorizePayload extends BaseJsonObject {
    // Counters that steer the parity-dependent branches below.
    private static int flowState = 1;
    private static int flowStep;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("authorizationRequest")
    private ServerOobAuthorizationReqPayload mAuthReqPayload;
    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    public ServerOobAuthorizePayload() {
        init();
    }

    public ServerOobAuthorizePayload(ServerOobAuthorizationReqPayload authReqPayload, List<Link> links) {
        mAuthReqPayload = authReqPayload;
        mLinks = links;
    }

    /**
     * Creates an empty request and an empty ArrayList, so a default-built payload returns non-null
     * objects from its getters; the nested request starts with every field "", so isValid is false
     * until that request is filled.
     */
    private void init() {
        mAuthReqPayload = new ServerOobAuthorizationReqPayload();
        mLinks = new ArrayList<>();

        int next = flowStep + 91;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean isValid() {
        // The null test comes first, so a missing request yields false instead of a
        // NullPointerException from the nested call.
        if (mAuthReqPayload != null && mAuthReqPayload.isValid()) {
            int state = flowState;
            flowStep = (state + 83) % 128;
            flowStep = (state + 21) % 128;
            return true;
        }
        return false;
    }

    public ServerOobAuthorizationReqPayload getAuthReqPayload() {
        int state = flowState = (flowStep + 51) % 128;
        ServerOobAuthorizationReqPayload authReqPayload = mAuthReqPayload;
        flowStep = (state + 81) % 128;
        return authReqPayload;
    }

    public void setAuthReqPayload(ServerOobAuthorizationReqPayload authReqPayload) {
        int next = flowState + 77;
        flowStep = next % 128;
        if (next % 2 != 0) {
            mAuthReqPayload = authReqPayload;
            ((Object) null).hashCode();
            throw null;
        }
        mAuthReqPayload = authReqPayload;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing links through it changes
     * this payload and therefore its equals and hashCode results.
     */
    public List<Link> getLinks() {
        int next = flowStep + 19;
        int state = next % 128;
        flowState = state;
        if (next % 2 == 0) {
            throw null;
        }
        List<Link> links = mLinks;
        state += 17;
        flowStep = state % 128;
        return links;
    }

    public void setLinks(List<Link> links) {
        int next = flowState + 87;
        flowStep = next % 128;
        if (next % 2 != 0) {
            mLinks = links;
            throw null;
        }
        mLinks = links;
    }

    /**
     * After the identity and exact-class checks, EqualsBuilder compares the nested requests with
     * their own equals and the lists with List.equals, which is order-sensitive: the same links in
     * a different order do not match.
     */
    @Override
    public boolean equals(Object o) {
        int state = flowState;
        flowStep = (state + 111) % 128;
        if (this == o) {
            return true;
        }
        if (o != null) {
            state += 9;
            flowStep = state % 128;
            if (state % 2 != 0) {
                o.getClass();
                throw null;
            }
            if (getClass() == o.getClass()) {
                ServerOobAuthorizePayload response = (ServerOobAuthorizePayload) o;
                return new EqualsBuilder()
                        .append(mAuthReqPayload, response.mAuthReqPayload)
                        .append(mLinks, response.mLinks)
                        .isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Appends the request and then the list, matching the field order in equals; a null field
        // contributes 0 after the multiplication by 37.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(mAuthReqPayload);
        hashCodeBuilder.append(mLinks);
        int hash = hashCodeBuilder.toHashCode();
        flowState = (flowStep + 87) % 128;
        return hash;
    }
}
