package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * This model object contains all fields related to approve offline using async workstation.
 * <p>
 * The class has only one public constructor. The data are expected to be set via setter methods.
 */
public class AsyncWorkstationOffline extends BaseJsonObject {
    /**
     * The information about the class's serialized representation.
     */
    private static final long serialVersionUID = 42L;

    /* Class fields, getters, setters etc. */
    /**
     * This field contains the tokens. This field corresponds to the property "tokens" in the data model.
     */
    @Expose
    @SerializedName("tokens")
    private String mTokens;

    /**
     * This field contains the tokensAuth. This field corresponds to the property "tokensAuth" in the data model.
     */
    @Expose
    @SerializedName("tokensAuth")
    private String mTokensAuth;

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes from
     * outside using dedicated setter methods.
     */
    public AsyncWorkstationOffline() {
        init();
    }

    /**
     * Both fields start as empty strings, so null can only come in through a setter or
     * deserialization.
     */
    private void init() {
        mTokens = "";
        mTokensAuth = "";
    }

    /**
     * Gets the data with tokens. Default return value: "".
     *
     * @return the token value.
     */
    public String getTokens() {
        // Null is replaced by "" and written back, so a read also changes what is serialized
        // afterwards.
        if (mTokens == null) {
            mTokens = "";
        }

        return mTokens;
    }

    /**
     * Sets the data with tokens.
     *
     * @param tokens the data.
     */
    public void setTokens(String tokens) {
        this.mTokens = tokens;
    }

    /**
     * Gets the data with tokensAuth. Default return value: "".
     *
     * @return the tokensAuth value.
     */
    public String getTokensAuth() {
        // This uses the same null-to-empty rule as getTokens, so the stored field changes on the
        // first read after a null.
        if (mTokensAuth == null) {
            mTokensAuth = "";
        }

        return mTokensAuth;
    }

    /**
     * Sets the data with tokensAuth.
     *
     * @param tokensAuth the data.
     */
    public void setTokensAuth(String tokensAuth) {
        // Null is stored as given and only normalized by getTokensAuth.
        this.mTokensAuth = tokensAuth;
    }
}
