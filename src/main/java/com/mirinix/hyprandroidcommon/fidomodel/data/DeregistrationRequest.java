/*
 * A request body that adds a list of DeregisterAuthenticator entries, under the JSON key
 * authenticators, to the header handling inherited from BaseHeaderRequest. isValid(validateHeader)
 * first runs the superclass check. It then asks for a non-null, non-empty list in which each entry
 * reports itself valid. equals and hashCode look only at the authenticator list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregistrationRequest extends BaseHeaderRequest {
    // Counters stepped on each call; their parity picks the branches below.
    private static int sequence = 1;
    private static int prevSequence;
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("authenticators")
    private List<DeregisterAuthenticator> mDeregisterAuthenticators;

    public DeregistrationRequest() {
        super();
        init();
    }

    /**
     * The header goes to the BaseHeaderRequest constructor, and the list reference is stored
     * without a copy.
     */
    public DeregistrationRequest(OperationHeader header, List<DeregisterAuthenticator> deregisterAuthenticators) {
        super(header);
        mDeregisterAuthenticators = deregisterAuthenticators;
    }

    /**
     * Unlike DeregistrationInitialRequest, the list starts as null here, so isValid returns false
     * until setDeregisterAuthenticators supplies a non-empty list.
     */
    private void init() {
        int current = sequence;
        int i = current + 113;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            mDeregisterAuthenticators = null;
            int j = 10 / 0;
        } else {
            mDeregisterAuthenticators = null;
        }
        current += 93;
        prevSequence = current % 128;
    }

    @Override
    public boolean isValid(boolean validateHeader) {
        int i = prevSequence + 3;
        sequence = i % 128;
        // The superclass result is computed before this class's own checks. If that result is
        // false, the method returns false before the list is looked at.
        boolean valid = super.isValid(validateHeader);
        if (i % 2 == 0) {
            int j = 63 / 0;
            if (!valid) {
                return false;
            }
        } else if (!valid) {
            return false;
        }
        // The order of these tests matters. The null test protects the call to size(), and the
        // size test stops an empty list, which isValidDeregisterAuthenticators would accept, from
        // passing.
        if (mDeregisterAuthenticators != null
                && mDeregisterAuthenticators.size() > 0
                && isValidDeregisterAuthenticators()) {
            sequence = (prevSequence + 99) % 128;
            return true;
        }
        return false;
    }

    private boolean isValidDeregisterAuthenticators() {
        // Checks the entries in list order and stops at the first one whose isValid is false.
        // DeregisterAuthenticator.isValid tests the key id and then the aaid.
        for (DeregisterAuthenticator authenticator : mDeregisterAuthenticators) {
            if (!authenticator.isValid()) {
                prevSequence = (sequence + 57) % 128;
                return false;
            }
            prevSequence = (sequence + 87) % 128;
        }
        int i = sequence + 21;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            int j = 70 / 0;
        }
        return true;
    }

    public List<DeregisterAuthenticator> getDeregisterAuthenticators() {
        int current = sequence;
        prevSequence = (current + 111) % 128;
        List<DeregisterAuthenticator> mDeregisterAuthenticatorsQ = mDeregisterAuthenticators;
        prevSequence = (current + 93) % 128;
        return mDeregisterAuthenticatorsQ;
    }

    public void setDeregisterAuthenticators(List<DeregisterAuthenticator> deregisterAuthenticators) {
        int current = sequence;
        prevSequence = (current + 33) % 128;
        mDeregisterAuthenticators = deregisterAuthenticators;
        int i = current + 25;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = prevSequence + 109;
        int j = i % 128;
        sequence = j;
        if (i % 2 == 0) {
            int k = 79 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null) {
            j += 97;
            prevSequence = j % 128;
            if (getClass() == obj.getClass()) {
                DeregistrationRequest deregReq = (DeregistrationRequest) obj;
                // The header kept by BaseHeaderRequest is not compared, so two requests with equal
                // lists and different headers are equal. hashCode matches this by hashing the list
                // alone.
                return new EqualsBuilder().append(this.mDeregisterAuthenticators,
                        deregReq.mDeregisterAuthenticators).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null list the result is 17*37 = 629, because a null append adds 0.
        int hashCode = new HashCodeBuilder(17, 37).
                append(mDeregisterAuthenticators).
                toHashCode();
        prevSequence = (sequence + 39) % 128;
        return hashCode;
    }

}
