/*
 * Pairs a session with a ServerConfGetDereg payload, which Gson maps to "session" and
 * "fidoPayload". The no-argument constructor fills both with empty objects. The two-argument
 * constructor stores its arguments unchanged, nulls included. Unlike ServerOobFidoCompV1, validity
 * here needs both the session and the payload to be non-null and to pass their own isValid.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * fidoDereg json object
 */

public class ServerOobFidoDeregV1 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    public ServerOobFidoDeregV1() {
        super();
        init();
    }

    /**
     * No null replacement happens here, so a null session or payload makes isValid return false.
     */
    public ServerOobFidoDeregV1(ServerOobSessionBase session, ServerConfGetDereg fidoPayload) {
        super();
        this.mSession = session;
        this.mFidoPayload = fidoPayload;
    }

    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;

    @Expose
    @SerializedName("fidoPayload")
    private ServerConfGetDereg mFidoPayload;

    private void init() {
        mSession = new ServerOobSessionBase();
        mFidoPayload = new ServerConfGetDereg();
    }

    @Override
    public boolean isValid() {
        // Each negated term reads as x != null && x.isValid(); because && short-circuits, the
        // payload is not checked once the session fails.
        return !(null == mSession || !mSession.isValid()) && !(null == mFidoPayload || !mFidoPayload.isValid());

    }

    public ServerOobSessionBase getSession() {
        return mSession;
    }

    public void setSession(ServerOobSessionBase session) {
        this.mSession = session;
    }

    public ServerConfGetDereg getFidoPayload() {
        return mFidoPayload;
    }

    public void setFidoPayload(ServerConfGetDereg fidoPayload) {
        this.mFidoPayload = fidoPayload;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((null == obj) || (getClass() != obj.getClass())) {
            return false;
        }
        ServerOobFidoDeregV1 request = (ServerOobFidoDeregV1) obj;

        // An exact class match is required above, so a subclass instance never equals an instance
        // of this class.
        return new EqualsBuilder()
                .append(this.mSession, request.mSession)
                .append(this.mFidoPayload, request.mFidoPayload)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals in the same order, so equal requests share a hash code.
        return new HashCodeBuilder(17, 37)
                .append(this.mSession)
                .append(this.mFidoPayload)
                .toHashCode();
    }
}
