/*
 * Carries the amount, text and type of a transaction to confirm, each a plain string under its
 * JSON key. A new instance starts with all three empty and so is invalid; isValid passes only once
 * every field holds at least one character. equals and hashCode compare all three strings,
 * case-sensitively.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TransactionConfirmation extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("amount")
    @Expose
    private String mAmount;
    @SerializedName("text")
    @Expose
    private String mText;
    @SerializedName("type")
    @Expose
    private String mType;

    public TransactionConfirmation() {
        init();
    }

    /**
     * Stores the arguments unchanged, so null values are kept and later make isValid return false.
     */
    public TransactionConfirmation(String amount, String text, String type) {
        mAmount = amount;
        mText = text;
        mType = type;
    }

    private void init() {
        mAmount = "";
        mText = "";
        mType = "";
    }

    /**
     * For example, amount "10.00", text "Pay" and type "" fails, because the empty type alone
     * makes the result false.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mAmount) && !TextUtils.isEmpty(mText)
                && !TextUtils.isEmpty(mType);
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        TransactionConfirmation that = (TransactionConfirmation) o;

        // Each field is compared with its own equals, and two nulls count as equal.
        return new EqualsBuilder().append(mAmount, that.mAmount).append(mText, that.mText).append(mType, that.mType).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mAmount).append(mText).append(mType).toHashCode();
    }
}
