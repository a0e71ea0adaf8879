/*
 * Holds an assertion string together with the name of the scheme it is encoded in, mapped to the
 * JSON keys assertion and assertionScheme. The no-argument constructor starts both at empty
 * strings, so isValid is false until both are filled. equals and hashCode use both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Assertion extends BaseJsonObject {
    private static final long serialVersionUID = 42l;

    public Assertion() {
        init();
    }

    /**
     * Bypasses init, so either argument may be stored as null, which isValid then rejects.
     */
    public Assertion(String assertion, String assertionScheme) {
        mAssertion = assertion;
        mAssertionScheme = assertionScheme;
    }

    private void init() {
        mAssertion = "";
        mAssertionScheme = "";
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and zero-length alike, so an instance is valid only when
        // both strings have at least one character.
        if (TextUtils.isEmpty(mAssertion) || TextUtils.isEmpty(mAssertionScheme)) {
            return false;
        }
        return true;
    }

    @Expose
    @SerializedName("assertion")
    private String mAssertion;

    /**
     * assertion所用的编码方案
     */
    @Expose
    @SerializedName("assertionScheme")
    private String mAssertionScheme;

    public String getAssertion() {
        return mAssertion;
    }

    public void setAssertion(String assertion) {
        mAssertion = assertion;
    }

    public String getAssertionScheme() {
        return mAssertionScheme;
    }

    public void setAssertionScheme(String assertionScheme) {
        mAssertionScheme = assertionScheme;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Comparing runtime classes keeps a subclass instance from ever equaling a plain
        // Assertion.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Assertion rhs = (Assertion) o;
        return new EqualsBuilder()
                .append(this.mAssertion, rhs.mAssertion)
                .append(this.mAssertionScheme, rhs.mAssertionScheme)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(this.mAssertion).append(this.mAssertionScheme).toHashCode();
    }
}
