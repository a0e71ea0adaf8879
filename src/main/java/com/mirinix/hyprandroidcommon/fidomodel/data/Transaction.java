/*
 * Holds a transaction to be shown for confirmation as JSON-mapped fields: a content type, the
 * content string, and PNG display characteristics for rendering it. Instances are built empty by
 * the no-arg constructor or filled by the three-argument one, then checked with isValid, which
 * looks only at the two strings. Equality and hash code cover all three fields, so two instances
 * match only when their descriptors are equal too.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Transaction extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("contentType")
    @Expose
    private String mContentType;
    @SerializedName("content")
    @Expose
    private String mContent;
    @SerializedName("tcDisplayPNGCharacteristics")
    @Expose
    private DisplayPngCharacteristicDescriptor mTcDisplayPngCharacteristics;

    public Transaction() {
        init();
    }

    /**
     * Stores the arguments unchanged, so null values are kept and make isValid return false.
     */
    public Transaction(String contentType, String content, DisplayPngCharacteristicDescriptor tcDisplayPngCharacteristics) {
        mContentType = contentType;
        mContent = content;
        mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    /**
     * Defaults are empty strings rather than null, so the getters return non-null values, yet
     * isValid still reports false until both strings are set.
     */
    private void init() {
        mContentType = "";
        mContent = "";
        mTcDisplayPngCharacteristics = new DisplayPngCharacteristicDescriptor();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value in either string fails; the
     * PNG descriptor is never checked here.
     */
    @Override
    public boolean isValid() {
        return (!TextUtils.isEmpty(mContentType) && !TextUtils.isEmpty(mContent));
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public DisplayPngCharacteristicDescriptor getTcDisplayPngCharacteristics() {
        return mTcDisplayPngCharacteristics;
    }

    public void setTcDisplayPngCharacteristics(DisplayPngCharacteristicDescriptor tcDisplayPngCharacteristics) {
        mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        Transaction that = (Transaction) o;
        return new EqualsBuilder().append(mContentType, that.mContentType).append(mContent, that.mContent).append(mTcDisplayPngCharacteristics, that.mTcDisplayPngCharacteristics).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always get equal
        // hash codes.
        return new HashCodeBuilder(17, 37).append(mContentType).append(mContent).append(mTcDisplayPngCharacteristics).toHashCode();
    }
}
