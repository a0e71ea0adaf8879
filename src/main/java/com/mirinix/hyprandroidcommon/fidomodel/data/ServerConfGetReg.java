/*
 * Models a JSON message holding an operation string, a GetContext object and optional GetExtras
 * under the keys op, context and extras. The no-argument constructor fills defaults through init.
 * The three-argument constructor stores its arguments as given, including nulls. Validity depends
 * only on a non-empty operation; context and extras are never checked. Equality and hashing cover
 * all three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetReg extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("op")
    private String mOp;
    @Expose
    @SerializedName("context")
    private GetContext mGetContext;
    @Expose
    @SerializedName("extras")
    private GetExtras mGetExtras;

    /**
     * Constructor: ServerConfGetReg
     */
    public ServerConfGetReg() {
        // The default operation is empty, so a freshly built instance reports invalid until setOp
        // supplies a value.
        init();
    }

    /**
     * Constructor: ServerConfGetReg
     * @param op Operation
     * @param getContext GetContext
     * @param getExtras GetExtras
     */
    public ServerConfGetReg(final String op, final GetContext getContext, final GetExtras getExtras) {
        // init is not run here, so any null argument stays null, including the context, which the
        // default constructor would otherwise create.
        mOp = op;
        mGetContext = getContext;
        mGetExtras = getExtras;
    }


    /**
     * Initialze the values
     */
    private void init() {
        mOp = "";
        // A new context object rather than null, so getGetContext on a default instance returns an
        // object; extras stay null.
        mGetContext = new GetContext();
        mGetExtras = null;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and the empty string alike, so either makes the message
        // invalid; for example "" gives false and "Reg" gives true.
        if(!TextUtils.isEmpty(mOp)) {
            return true;
        }

        return false;
    }

    //////////////// Getter and Setter ////////////////
    public String getOp() {
        return mOp;
    }

    public void setOp(String op) {
        mOp = op;
    }

    public GetContext getGetContext() {
        return mGetContext;
    }

    public void setGetContext(GetContext getContext) {
        this.mGetContext = getContext;
    }

    public GetExtras getGetExtras() {
        return mGetExtras;
    }

    public void setGetExtras(GetExtras getExtras) {
        mGetExtras = getExtras;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ServerConfGetReg that = (ServerConfGetReg) o;

            result = new EqualsBuilder()
                    .append(mOp, that.mOp)
                    .append(mGetContext, that.mGetContext)
                    .append(mGetExtras, that.mGetExtras)
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result;
        // Starts at 17 and folds in each field as total * 37 + field hash, with a null field
        // adding 0; reordering the appends changes every hash value.
        result = new HashCodeBuilder(17, 37)
                .append(mOp)
                .append(mGetContext)
                .append(mGetExtras)
                .toHashCode();

        return result;
    }
}
