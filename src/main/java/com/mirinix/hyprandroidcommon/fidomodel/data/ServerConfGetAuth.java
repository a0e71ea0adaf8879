/*
 * Carries an operation name, a context and optional extras under the JSON keys op, context and
 * extras. It is valid whenever op is non-empty, whatever the other two fields hold. The
 * no-argument constructor gives an empty op, a new GetContext and no extras, so a default instance
 * fails isValid until setOp supplies text. Equality and hashCode cover all three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetAuth extends BaseJsonObject {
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

    public ServerConfGetAuth() {
        init();
    }

    /**
     * Skips init, so a null ctx is kept here rather than replaced by a new GetContext.
     */
    public ServerConfGetAuth(String op, GetContext ctx, GetExtras extras) {
        mOp = op;
        mGetContext = ctx;
        mGetExtras = extras;
    }

    private void init() {
        mOp = "";
        mGetContext = new GetContext();
        mGetExtras = null;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and the empty string as empty, so either value makes
        // the object invalid.
        if (TextUtils.isEmpty(mOp)) {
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

    public void setGetExtras(GetExtras xtras) {
        mGetExtras = xtras;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerConfGetAuth rhs = ((ServerConfGetAuth) obj);
        return (new EqualsBuilder().append(mOp, rhs.mOp).append(mGetContext, rhs.mGetContext).append(mGetExtras, rhs.mGetExtras).isEquals());
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mOp).append(mGetContext).append(mGetExtras).toHashCode();
    }
}
