/*
 * Carries an op string, a GetContext and a GetExtras under the JSON keys op, context and extras,
 * and is valid exactly when op is non-empty. The two constructors leave different fields unset.
 * The no-argument one sets op to empty and both objects to null, while the two-argument one takes
 * op and context and always creates a fresh GetExtras.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetDereg extends BaseJsonObject {
    @SerializedName("op")
    @Expose
    private String mOp;
    @SerializedName("context")
    @Expose
    private GetContext mGetContext;
    @SerializedName("extras")
    @Expose
    private GetExtras mGetExtras;
    @SuppressWarnings("unused")
    private final static long serialVersionUID = 42L;

    public ServerConfGetDereg() {
        init();
    }

    public ServerConfGetDereg(String op, GetContext ctx) {
        mOp = op;
        mGetContext = ctx;
        // Extras is never null after this constructor, but the no-argument constructor leaves it
        // null. EqualsBuilder treats null as equal only to null, so the two kinds of instance stay
        // unequal even after setting the same op and context.
        mGetExtras = new GetExtras();
    }

    private void init() {
        mOp = "";
        mGetContext = null;
        mGetExtras = null;
    }

    @Override
    public boolean isValid() {
        // A null op also fails, since TextUtils.isEmpty covers null as well as the empty string.
        if (TextUtils.isEmpty(mOp) ) {
            return false;
        }
        return true;
    }

    public String getOp() {
        return mOp;
    }

    public void setOp(String s) {
        mOp = s;
    }

    public GetContext getGetContext() {
        return mGetContext;
    }

    public void setGetContext(GetContext cxt) {
        mGetContext = cxt;
    }

    public GetExtras getGetExtras() {
        return mGetExtras;
    }

    public void setGetExtras(GetExtras extras) {
        mGetExtras = extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerConfGetDereg rhs = ((ServerConfGetDereg) obj);
        return (new EqualsBuilder().append(mOp, rhs.mOp).append(mGetContext, rhs.mGetContext).append(mGetExtras, rhs.mGetExtras).isEquals());
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mOp).append(mGetContext).append(mGetExtras).toHashCode();
    }
}
