/*
 * Holds the token id and token from the server's token exchange reply, read from the JSON keys
 * "tokenId" and "token". isValid accepts the reply only when both are non-empty.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * The API token the server issues for the device key HMAC, with its id.
 */
public class TokenEndpointExchangeResp extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("tokenId")
    private String mTokenId;

    @Expose
    @SerializedName("token")
    private String mToken;

    /**
     * Starts both fields as empty strings, so a reply that lacks either key fails isValid instead
     * of holding null.
     */
    public TokenEndpointExchangeResp() {
        mTokenId = "";
        mToken = "";
    }

    public TokenEndpointExchangeResp(String tokenId, String token) {
        mTokenId = tokenId;
        mToken = token;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for null as well as "", so a null passed to the two-argument
        // constructor also makes the reply invalid.
        return !TextUtils.isEmpty(mTokenId) && !TextUtils.isEmpty(mToken);
    }

    public String getTokenId() {
        return mTokenId;
    }

    public String getToken() {
        return mToken;
    }
}
