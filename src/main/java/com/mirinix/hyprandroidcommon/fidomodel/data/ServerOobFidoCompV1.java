/*
 * Pairs a session with a ServerConfSend payload, which Gson maps to "session" and "fidoPayload".
 * The no-argument constructor creates empty defaults for both. The two-argument constructor
 * replaces a null session with a new ServerOobSessionBase but stores the payload as given.
 * Validity is decided by the payload alone. ServerOobFidoCompV2 extends this class and reuses its
 * constructors, equality and hash.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoCompV1 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    public ServerOobFidoCompV1() {
        init();
    }

    /**
     * The ServerOobSession argument is assigned to a ServerOobSessionBase field, which compiles
     * only because it is a subtype of that class. A null session becomes an empty base session, so
     * the field is not null after this constructor, while a null fidoPayload stays null.
     */
    public ServerOobFidoCompV1(ServerOobSession session, ServerConfSend fidoPayload) {
        this.mSession = session;
        if (session == null) {
            this.mSession = new ServerOobSessionBase();
        }
        this.mFidoPayload = fidoPayload;
    }

    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;

    @Expose
    @SerializedName("fidoPayload")
    private ServerConfSend mFidoPayload;

    private void init() {
        mSession = new ServerOobSessionBase();
        mFidoPayload = new ServerConfSend();
    }

    @Override
    public boolean isValid() {
        // Reads as mFidoPayload != null && mFidoPayload.isValid(); the session is not consulted.
        return !(null == mFidoPayload || !mFidoPayload.isValid());
    }

    public ServerOobSessionBase getSession() {
        return mSession;
    }

    public void setSession(ServerOobSessionBase session) {
        this.mSession = session;
    }

    public ServerConfSend getFidoPayload() {
        return mFidoPayload;
    }

    public void setFidoPayload(ServerConfSend fidoPayload) {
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
        ServerOobFidoCompV1 request = (ServerOobFidoCompV1) obj;

        // The getClass() test above lets a V2 instance reach this point only when compared with
        // another V2, which is how ServerOobFidoCompV2.equals reuses this method.
        return new EqualsBuilder()
                .append(this.mSession, request.mSession)
                .append(this.mFidoPayload, request.mFidoPayload)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(this.mSession)
                .append(this.mFidoPayload)
                .toHashCode();
    }
}
