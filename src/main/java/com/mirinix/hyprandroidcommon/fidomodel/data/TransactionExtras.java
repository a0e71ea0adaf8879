/*
 * Wraps one optional JSON field, amount, as a string. Unlike the other transaction types, it has
 * no isValid override here, and its amount defaults to null rather than empty.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TransactionExtras extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("amount")
    @Expose
    private String mAmount;

    public TransactionExtras() {
        init();
    }

    public TransactionExtras(String amount) {
        mAmount = amount;
    }

    /**
     * Null marks the amount as absent; equals treats two absent amounts as equal, and treats an
     * absent amount as unequal to any set value, including "".
     */
    private void init() {
        mAmount = null;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        TransactionExtras that = (TransactionExtras) o;

        return new EqualsBuilder().append(mAmount, that.mAmount).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mAmount).toHashCode();
    }
}
