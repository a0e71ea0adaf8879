/*
 * Holds one session id, read and written by Gson as "sessionId", and counts the session as valid
 * only when that id is non-empty. Equality and hashing use only the id.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobSession extends ServerOobSessionBase {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    public ServerOobSession() {
        init();
    }

    /**
     * init is not called here, so a null argument stays null; isValid then returns false, because
     * TextUtils.isEmpty treats null as empty.
     */
    public ServerOobSession(String sessionId) {
        mSessionId = sessionId;
    }

    private void init() {
        mSessionId = "";
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mSessionId);
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        ServerOobSession that = (ServerOobSession) o;

        // The base class's equals is not consulted; its fields add nothing to compare.
        return new EqualsBuilder().append(mSessionId, that.mSessionId).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mSessionId).toHashCode();
    }
}
