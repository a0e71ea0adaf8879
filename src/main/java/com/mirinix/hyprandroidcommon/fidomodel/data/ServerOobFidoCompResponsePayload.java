/*
 * Carries a session id string and a nested ServerConfBaseResponse, which Gson maps to "sessionId"
 * and "fidoResponse". The no-argument constructor starts with an empty id and a fresh nested
 * response. The two-argument constructor stores its arguments directly, so nulls stay null.
 * Validity depends only on the nested response, which must be non-null and report itself valid;
 * the session id is not checked even when empty or null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * fido comp response payload
 */

public class ServerOobFidoCompResponsePayload extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    public ServerOobFidoCompResponsePayload() {
        super();
        init();
    }

    /**
     * Skips init, so each field holds exactly the argument passed in.
     */
    public ServerOobFidoCompResponsePayload(String sessionId, ServerConfBaseResponse fidoResponse) {
        super();
        this.mSessionId = sessionId;
        this.mFidoResponse = fidoResponse;
    }

    @SerializedName("sessionId")
    @Expose
    private String mSessionId;

    @SerializedName("fidoResponse")
    @Expose
    private ServerConfBaseResponse mFidoResponse;


    private void init() {
        mSessionId = "";
        mFidoResponse = new ServerConfBaseResponse();
    }

    @Override
    public boolean isValid() {
        // Equivalent to mFidoResponse != null && mFidoResponse.isValid(), so a null nested
        // response yields false rather than a NullPointerException.
        return !(null == mFidoResponse || !mFidoResponse.isValid());
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public ServerConfBaseResponse getFidoResponse() {
        return mFidoResponse;
    }

    public void setFidoResponse(ServerConfBaseResponse mFidoResponse) {
        this.mFidoResponse = mFidoResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((null == obj) || (getClass() != obj.getClass())) {
            return false;
        }
        ServerOobFidoCompResponsePayload payload = (ServerOobFidoCompResponsePayload) obj;
        // Both fields are compared with null-tolerant equality, so two payloads with null session
        // ids are equal when their nested responses are equal.
        return new EqualsBuilder()
                .append(this.mSessionId, payload.mSessionId)
                .append(this.mFidoResponse, payload.mFidoResponse)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The hash starts at 17, and each field applies total = total * 37 + fieldHash; with both
        // fields null the result is 17 * 37 * 37 = 23273.
        return new HashCodeBuilder(17, 37)
                .append(this.mSessionId)
                .append(this.mFidoResponse)
                .toHashCode();
    }
}
