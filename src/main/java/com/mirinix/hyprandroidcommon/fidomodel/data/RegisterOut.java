/*
 * Holds the output of a registration step: an assertion string and its assertion scheme,
 * serialized by Gson under assertion and assertionScheme. isValid accepts the object only when
 * both strings are non-empty, and equals and hashCode compare the same two fields. The default
 * constructor sets both to empty strings through init, so a freshly built object does not pass
 * isValid until both are set. The getters, setters, isValid, equals and hashCode also step two
 * static counters shared by all instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegisterOut extends BaseJsonObject {
    // Counters stepped by the accessors; on some parities a call throws.
    private static int appState;
    private static final long serialVersionUID = 42L;
    private static int debugState = 1;
    @SerializedName("assertion")
    @Expose
    private String mAssertion;
    @SerializedName("assertionScheme")
    @Expose
    private String mAssertionScheme;

    public RegisterOut() {
        init();
    }

    /**
     * Traced from the start values, appState 0: debugState becomes 111, j is 188, which is even,
     * and appState becomes 60.
     */
    private void init() {
        int i = debugState = (appState + 111) % 128;
        mAssertion = "";
        mAssertionScheme = "";
        int j = i + 77;
        appState = j % 128;
        if (j % 2 != 0) {
            int trap = 98 / 0;
        }
    }

    /**
     * Stores both values as given; a null here later fails isValid the same way an empty string
     * does.
     */
    public RegisterOut(String assertion, String assertionScheme) {
        this.mAssertion = assertion;
        this.mAssertionScheme = assertionScheme;
    }

    @Override
    public boolean isValid() {
        appState = (debugState + 15) % 128;
        // TextUtils.isEmpty treats null and the empty string alike, so a missing assertion fails
        // the check before the scheme is looked at.
        if (!TextUtils.isEmpty(mAssertion)) {
            debugState = (appState + 69) % 128;
            // Only when both strings are non-empty does the method return true, directly after
            // this check.
            if (!TextUtils.isEmpty(mAssertionScheme)) {
                debugState = (appState + 111) % 128;
                return true;
            }
        }
        int i = appState + 93;
        debugState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return false;
    }

    public String getAssertion() {
        int i = appState = (debugState + 29) % 128;
        String assertion = this.mAssertion;
        int j = i + 125;
        debugState = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return assertion;
    }

    public void setAssertion(String assertion) {
        int i = appState + 109;
        int j = i % 128;
        debugState = j;
        if (i % 2 == 0) {
            this.mAssertion = assertion;
            ((Object) null).hashCode();
            throw null;
        }
        this.mAssertion = assertion;
        j += 59;
        appState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    public String getAssertionScheme() {
        int current = debugState;
        int i = current + 63;
        appState = i % 128;
        String assertionScheme;
        if (i % 2 != 0) {
            assertionScheme = this.mAssertionScheme;
            int trap = 84 / 0;
        } else {
            assertionScheme = this.mAssertionScheme;
        }
        current += 7;
        appState = current % 128;
        return assertionScheme;
    }

    public void setAssertionScheme(String assertionScheme) {
        int i = appState + 11;
        debugState = i % 128;
        if (i % 2 == 0) {
            this.mAssertionScheme = assertionScheme;
            int trap = 5 / 0;
        } else {
            this.mAssertionScheme = assertionScheme;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int current = debugState;
        int i = (current + 77) % 128;
        appState = i;
        if (this == obj) {
            i += 109;
            debugState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (obj != null) {
            current += 91;
            appState = current % 128;
            if (current % 2 != 0) {
                obj.getClass();
                throw null;
            }
            // Requires the exact same runtime class, so subclasses never compare equal to a
            // RegisterOut.
            if (getClass() == obj.getClass()) {
                RegisterOut other = (RegisterOut) obj;
                return new EqualsBuilder().append(mAssertion, other.mAssertion)
                        .append(mAssertionScheme, other.mAssertionScheme).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the two fields in the same order equals compares them, with seed 17 and
        // multiplier 37.
        int hash = new HashCodeBuilder(17, 37).append(mAssertion).append(mAssertionScheme).toHashCode();
        debugState = (appState + 49) % 128;
        return hash;
    }
}
