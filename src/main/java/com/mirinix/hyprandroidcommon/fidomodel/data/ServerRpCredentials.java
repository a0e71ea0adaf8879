/*
 * Holds a credential pair, a content string and an algorithm name, serialized under the JSON keys
 * "content" and "algorithm". Content set through the constructor or setContent is stored with a
 * "sha256/" prefix. isValid requires both fields to be non-empty, and equals and hashCode both use
 * exactly these two fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerRpCredentials extends BaseJsonObject {
    private static final long    serialVersionUID = 42L;

    @SerializedName("content")
    @Expose
    private String mContent;

    @SerializedName("algorithm")
    @Expose
    private String mAlgorithm;

    public ServerRpCredentials() {
        super();
        init();
    }

    public ServerRpCredentials(String fingerprint, String algorithm) {
        super();
        init();
        setContent(fingerprint);
        this.mAlgorithm = algorithm;
    }

    /**
     * Starts both fields as empty strings, so a default-built object reports isValid false instead
     * of holding nulls.
     */
    private void init() {
        mContent = "";
        mAlgorithm = "";
    }
    
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mContent) && !TextUtils.isEmpty(mAlgorithm);
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Prepends the prefix instead of storing the raw value: "abc" becomes "sha256/abc", an empty
     * argument becomes "sha256/" (which isValid counts as non-empty), and null becomes
     * "sha256/null".
     */
    public void setContent(String fingerprint) {
        this.mContent = "sha256/" + fingerprint;
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.mAlgorithm = algorithm;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        // Comparing runtime classes means a subclass instance never equals a ServerRpCredentials,
        // even when its fields match.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
    
        ServerRpCredentials serverRpCredentials = ( ServerRpCredentials ) o;
    
        return new EqualsBuilder()
                .append(mContent, serverRpCredentials.mContent)
                .append(mAlgorithm, serverRpCredentials.mAlgorithm)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mContent)
                .append(mAlgorithm)
                .toHashCode();
    }

}
