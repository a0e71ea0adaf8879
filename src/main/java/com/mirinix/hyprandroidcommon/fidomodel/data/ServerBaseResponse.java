/*
 * Models a response with a nested status object under the JSON key status and an integer under
 * version. It is valid only when that status object exists and passes its own isValid check. Both
 * constructors run init first, so the status starts as a fresh ServerOobStatus rather than null,
 * and the one-argument constructor then replaces it with the caller's object.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerBaseResponse extends BaseJsonObject {
    @SerializedName("status")
    @Expose
    private ServerOobStatus mServerOobStatus;
    @SerializedName("version")
    @Expose
    private int mVersion;
    @SuppressWarnings("unused")
    private final static long serialVersionUID = 42L;

    public ServerBaseResponse() {
        init();
    }

    private void init() {
        mServerOobStatus = new ServerOobStatus();
        mVersion = 0;
    }

    @Override
    public boolean isValid() {
        // A null status makes the response invalid instead of throwing, and
        // setServerOobStatus(null) or the one-argument constructor can leave one.
        if (mServerOobStatus!= null ) {
            return  (mServerOobStatus.isValid());
        }
        return false;
    }

    public ServerOobStatus getServerOobStatus() {
        return mServerOobStatus;
    }

    public void setServerOobStatus(ServerOobStatus status) {
        mServerOobStatus = status;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public ServerBaseResponse(ServerOobStatus serverOobStatus){
        init();
        mServerOobStatus = serverOobStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of the exact-class check, a subclass instance never equals a plain
        // ServerBaseResponse, even when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerBaseResponse rhs = ((ServerBaseResponse) obj);
        return (new EqualsBuilder().append(mServerOobStatus, rhs.mServerOobStatus).append(mVersion, rhs.mVersion).isEquals());
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mServerOobStatus).append(mVersion).toHashCode();
    }
}
