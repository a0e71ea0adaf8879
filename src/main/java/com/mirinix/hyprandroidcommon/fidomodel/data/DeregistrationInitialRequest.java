/*
 * Bundles an OperationHeader with a list of DeregisterAuthenticator entries under the JSON keys
 * header and authenticators. The default constructor creates a new OperationHeader and an empty
 * ArrayList, while the two-argument constructor keeps the given references. equals and hashCode
 * delegate to the header's and the list's own equals and hashCode, so their results follow
 * whatever OperationHeader defines.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregistrationInitialRequest extends BaseJsonObject {
    // Counters stepped on each call; their parity picks the branches below.
    private static int sequence = 1;
    private static int prevSequence;
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("header")
    private OperationHeader mHeader;
    
    @Expose
    @SerializedName("authenticators")
    private List<DeregisterAuthenticator> mDeregisterAuthenticators;

    public DeregistrationInitialRequest() {
        super();
        init();
    }

    /**
     * Neither argument is copied or checked, so a null header or list is stored as it is.
     */
    public DeregistrationInitialRequest(OperationHeader header, List<DeregisterAuthenticator> deregisterAuthenticators) {
        super();
        mHeader = header;
        mDeregisterAuthenticators = deregisterAuthenticators;
    }

    private void init() {
        mHeader = new OperationHeader();
        // An empty mutable list, so authenticators can be added through the list that
        // getDeregisterAuthenticators returns.
        mDeregisterAuthenticators = new ArrayList<DeregisterAuthenticator>();
        int i = prevSequence + 27;
        sequence = i % 128;
        if (i % 2 == 0) {
            int j = 70 / 0;
        }
    }

    public OperationHeader getHeader() {
        int i = prevSequence + 3;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return mHeader;
    }

    /**
     * Replaces the header reference. A null header is accepted, and equals will then treat two
     * null headers as equal.
     */
    public void setHeader(OperationHeader header) {
        int i = prevSequence + 17;
        sequence = i % 128;
        if (i % 2 == 0) {
            mHeader = header;
            ((Object) null).hashCode();
            throw null;
        }
        mHeader = header;
    }

    public List<DeregisterAuthenticator> getDeregisterAuthenticators() {
        int i = sequence = (prevSequence + 27) % 128;
        // Hands out the held list itself, so changes made to it alter this request's equals and
        // hashCode results.
        List<DeregisterAuthenticator> mDeregisterAuthenticatorsQ = mDeregisterAuthenticators;
        prevSequence = (i + 35) % 128;
        return mDeregisterAuthenticatorsQ;
    }

    public void setDeregisterAuthenticators(List<DeregisterAuthenticator> deregisterAuthenticators) {
        int i = sequence = (prevSequence + 37) % 128;
        mDeregisterAuthenticators = deregisterAuthenticators;
        int j = i + 97;
        prevSequence = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int i = sequence + 119;
            prevSequence = i % 128;
            return i % 2 == 0;
        }
        
        if (obj != null) {
            int i = prevSequence + 33;
            sequence = i % 128;
            if (i % 2 == 0) {
                Class<?> ownClass = getClass();
                Class<?> otherClass = obj.getClass();
                int j = 5 / 0;
                if (ownClass != otherClass) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            DeregistrationInitialRequest deregInitialReq = (DeregistrationInitialRequest) obj;
            EqualsBuilder builder = new EqualsBuilder();
            // The header is compared through OperationHeader.equals. The list is compared through
            // List.equals, which calls DeregisterAuthenticator.equals on each pair in order.
            builder.append(mHeader, deregInitialReq.mHeader);
            builder.append(mDeregisterAuthenticators, deregInitialReq.mDeregisterAuthenticators);
            boolean equalsQ = builder.isEquals();
            int j = sequence + 45;
            prevSequence = j % 128;
            if (j % 2 != 0) {
                throw null;
            }
            return equalsQ;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses List.hashCode, which combines each DeregisterAuthenticator.hashCode in order, so
        // the request hash depends on every entry and on its position.
        int result = new HashCodeBuilder(17, 37).
                append(mHeader).
                append(mDeregisterAuthenticators).
                toHashCode();
        int i = prevSequence + 95;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

}
