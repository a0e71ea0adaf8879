/*
 * Holds a registration response: an OperationHeader, an fcParams string and a list of Assertion
 * objects, serialized by Gson under header, fcParams and assertions. isValid requires a header
 * that passes isValid(true), a non-empty fcParams and a non-empty assertion list, and never
 * inspects the assertions themselves. equals and hashCode cover the same three fields. The
 * getters, setters, isValid, equals and hashCode also step two static counters shared by all
 * instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegistrationResponse extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters stepped by the accessors; on some parities a call throws.
    private static int showState;
    private static int state = 1;
    @SerializedName("assertions")
    @Expose
    private List<Assertion> mAssertions;
    @SerializedName("fcParams")
    @Expose
    private String mFcParams;
    @SerializedName("header")
    @Expose
    private OperationHeader mHeader;

    public RegistrationResponse() {
        init();
    }

    /**
     * Traced from the starting state of 1: i is 90, which is even, so the else branch runs; j
     * becomes 90 + 61 = 151, leaving state at 23. With the header and list null, a default-built
     * response does not pass isValid.
     */
    private void init() {
        int i = state + 89;
        int j = i % 128;
        showState = j;
        if (i % 2 != 0) {
            mHeader = null;
            mFcParams = "";
            mAssertions = null;
            int trap = 55 / 0;
        } else {
            mHeader = null;
            mFcParams = "";
            mAssertions = null;
        }
        j += 61;
        state = j % 128;
    }

    /**
     * The list reference is stored as given with no copy, so later changes the caller makes to
     * that list show through this object.
     */
    public RegistrationResponse(OperationHeader header, String fcParams, List<Assertion> assertions) {
        this.mHeader = header;
        this.mFcParams = fcParams;
        this.mAssertions = assertions;
    }

    @Override
    public boolean isValid() {
        showState = (state + 117) % 128;
        OperationHeader header = this.mHeader;
        // The null test comes first so the header's own check is never called on null; the header
        // is validated with the flag set to true, and null or empty fcParams fails.
        if (header != null && header.isValid(true) && !TextUtils.isEmpty(mFcParams)) {
            int i = showState + 95;
            state = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            List<Assertion> assertions = this.mAssertions;
            // A null or empty list fails, but the contents of each Assertion are not checked here.
            if (assertions != null && !assertions.isEmpty()) {
                int j = state + 59;
                showState = j % 128;
                if (j % 2 != 0) {
                    int trap = 93 / 0;
                }
                return true;
            }
        }
        return false;
    }

    public OperationHeader getHeader() {
        int i = state = (showState + 81) % 128;
        OperationHeader header = this.mHeader;
        int j = i + 9;
        showState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return header;
    }

    public void setHeader(OperationHeader header) {
        int i = showState + 45;
        int j = i % 128;
        state = j;
        if (i % 2 == 0) {
            this.mHeader = header;
            throw null;
        }
        this.mHeader = header;
        j += 49;
        showState = j % 128;
    }

    public String getFcParams() {
        int current = state;
        int i = current + 117;
        showState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String fcParams = this.mFcParams;
        current += 29;
        showState = current % 128;
        return fcParams;
    }

    /**
     * Writes showState twice, so only the second value remains; state is read but not changed, and
     * this setter has no branch that throws.
     */
    public void setFcParams(String fcParams) {
        int current = state;
        showState = (current + 53) % 128;
        this.mFcParams = fcParams;
        showState = (current + 63) % 128;
    }

    public List<Assertion> getAssertions() {
        int i = showState = (state + 3) % 128;
        List<Assertion> assertions = this.mAssertions;
        int j = i + 117;
        state = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return assertions;
    }

    public void setAssertions(List<Assertion> assertions) {
        int current = state;
        showState = (current + 101) % 128;
        this.mAssertions = assertions;
        int i = current + 57;
        showState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int current = showState;
        state = (current + 123) % 128;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            current += 31;
            state = current % 128;
            // Exact runtime class match; the list is compared with List.equals, so the same
            // assertions in a different order are not equal.
            if (getClass() == obj.getClass()) {
                RegistrationResponse other = (RegistrationResponse) obj;
                return new EqualsBuilder().append(mHeader, other.mHeader).append(mFcParams, other.mFcParams)
                        .append(mAssertions, other.mAssertions).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes header, fcParams and assertions in the same order equals compares them, with seed
        // 17 and multiplier 37.
        int hash = new HashCodeBuilder(17, 37).append(mHeader).append(mFcParams).append(mAssertions).toHashCode();
        int i = state + 81;
        showState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return hash;
    }
}
