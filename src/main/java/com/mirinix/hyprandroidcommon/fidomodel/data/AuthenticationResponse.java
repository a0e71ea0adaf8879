/*
 * Holds an authentication response made of an operation header, an fcParams string and a list of
 * assertions, each mapped by Gson to its JSON key. isValid accepts the response only when all
 * three are present and the header passes its own check with the flag set to true. As in the
 * request class, each method steps two private static counters by odd constants modulo 128.
 * Starting from 0 and 1, this keeps sFlowCounter even and sFlowIndex odd, so the branches that
 * throw or divide by zero are not taken.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuthenticationResponse extends BaseJsonObject {

    // Control-flow counters updated on every accessor call; some states deliberately throw.
    private static int sFlowCounter = 0;
    private static int sFlowIndex = 1;
    private static final long serialVersionUID = 42;

    @Expose
    @SerializedName("header")
    private OperationHeader mHeader;

    @Expose
    @SerializedName("fcParams")
    private String mFcParams;

    @Expose
    @SerializedName("assertions")
    private List<Assertion> mAssertions;

    /**
     * A bare response has no header or assertions and an empty fcParams, so isValid returns false
     * until all three are set.
     */
    public AuthenticationResponse() {
        init();
    }

    /**
     * Does not call init, so it leaves both counters unchanged.
     */
    public AuthenticationResponse(OperationHeader pOperationHeader,
                                  String pFcParams,
                                  List<Assertion> pAssertions) {
        this.mHeader = pOperationHeader;
        this.mFcParams = pFcParams;
        this.mAssertions = pAssertions;
    }

    /**
     * From the start state, sFlowIndex becomes 49 and sFlowCounter becomes (49 + 95) mod 128 = 16,
     * which keeps the odd index and even counter.
     */
    private void init() {
        int i = sFlowIndex = (sFlowCounter + 49) % 128;
        this.mHeader = null;
        this.mFcParams = "";
        this.mAssertions = null;
        sFlowCounter = (i + 95) % 128;
    }

    @Override
    public boolean isValid() {
        OperationHeader operationHeader = this.mHeader;
        // The checks stop at the first failure; TextUtils.isEmpty below treats both null and a
        // zero-length string as empty, and the assertion list must hold at least one element.
        if (operationHeader != null && operationHeader.isValid(true)) {
            sFlowIndex = (sFlowCounter + 63) % 128;
            if (!TextUtils.isEmpty(this.mFcParams)) {
                List<Assertion> list = this.mAssertions;
                if (list != null && !list.isEmpty()) {
                    return true;
                }
            }
        }
        sFlowIndex = (sFlowCounter + 43) % 128;
        return false;
    }

    /**
     * From counter 0, i is 21, which is odd, so there is no throw and sFlowIndex becomes 21; next
     * becomes 114, which is even, so the header is returned.
     */
    public OperationHeader getHeader() {
        int i = sFlowCounter + 21;
        int next = i % 128;
        sFlowIndex = next;
        if (i % 2 == 0) {
            throw null;
        }
        OperationHeader operationHeader = this.mHeader;
        next += 93;
        sFlowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return operationHeader;
    }

    /**
     * An odd sFlowIndex plus 45 is even, so only the second assignment runs and sFlowIndex ends up
     * odd again.
     */
    public void setHeader(OperationHeader pHeader) {
        int i = sFlowIndex + 45;
        int next = i % 128;
        sFlowCounter = next;
        if (i % 2 != 0) {
            this.mHeader = pHeader;
            ((Object) null).hashCode();
            throw null;
        }
        this.mHeader = pHeader;
        next += 33;
        sFlowIndex = next % 128;
    }

    /**
     * With sFlowCounter even, sFlowIndex becomes odd and next becomes even, so the division by
     * zero is not reached.
     */
    public String getFcParams() {
        int i = sFlowIndex = (sFlowCounter + 63) % 128;
        String fcParams = this.mFcParams;
        int next = i + 5;
        sFlowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 73 / 0;
        }
        return fcParams;
    }

    public void setFcParams(String pFcParams) {
        int i = sFlowIndex + 97;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            this.mFcParams = pFcParams;
            ((Object) null).hashCode();
            throw null;
        }
        this.mFcParams = pFcParams;
    }

    /**
     * The field is read before the parity test; an even counter plus 31 is odd, so the list is
     * returned.
     */
    public List<Assertion> getAssertions() {
        int i = sFlowCounter + 31;
        sFlowIndex = i % 128;
        List<Assertion> list = this.mAssertions;
        if (i % 2 == 0) {
            int trap = 7 / 0;
        }
        return list;
    }

    public void setAssertions(List<Assertion> pAssertions) {
        int i = sFlowCounter + 97;
        sFlowIndex = i % 128;
        if (i % 2 == 0) {
            this.mAssertions = pAssertions;
            ((Object) null).hashCode();
            throw null;
        }
        this.mAssertions = pAssertions;
    }

    /**
     * The counter test runs before the identity check; with an even sFlowCounter, i is odd, so the
     * method goes on to compare identity, then exact class and equal header, fcParams and
     * assertions.
     */
    @Override
    public boolean equals(Object pO) {
        int i = sFlowCounter + 27;
        sFlowIndex = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (this == pO) {
            return true;
        }
        if (pO != null && getClass() == pO.getClass()) {
            AuthenticationResponse authenticationResponse = (AuthenticationResponse) pO;
            boolean isEquals = new EqualsBuilder().append(this.mHeader, authenticationResponse.mHeader).append(this.mFcParams, authenticationResponse.mFcParams).append(this.mAssertions, authenticationResponse.mAssertions).isEquals();
            sFlowCounter = (sFlowIndex + 43) % 128;
            return isEquals;
        }
        // Reached for null or a different class; an even counter plus 83 is odd, so the method
        // returns false.
        int next = sFlowCounter + 83;
        sFlowIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    /**
     * Uses the same three fields as equals, so equal responses hash equally; an odd sFlowIndex
     * plus 105 is even, so the hash is returned.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37).append(this.mHeader).append(this.mFcParams).append(this.mAssertions).toHashCode();
        int i = sFlowIndex + 105;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 49 / 0;
        }
        return hashCode;
    }
}
