/*
 * Holds an out-of-band FIDO registration request made of a session object and a registration
 * payload, exposed to Gson under the keys "session" and "fidoPayload". The no-argument constructor
 * fills both parts with fresh default objects, while the two-argument one stores whatever it is
 * given. isValid, equals and hashCode all work from those same two fields. The two static counters
 * are read and rewritten by every method except the two-argument constructor, and they are shared
 * by all instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoRegInitV1 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters for injected branch checks; some parities lead to deliberate faults.
    private static int branchSeed = 1;
    private static int branchState = 0;

    /**
     * Stored as given, so the two-argument constructor and setSession can leave it null, and
     * isValid then skips the session check.
     */
    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;

    /**
     * Required part: isValid returns false when this is null or reports itself invalid.
     */
    @Expose
    @SerializedName("fidoPayload")
    private ServerConfGetReg mFidoPayload;

    /**
     * Through init, both parts start as new default objects, so the getters return non-null values
     * until a setter replaces them.
     */
    public ServerOobFidoRegInitV1() {
        this.init();
    }

    /**
     * Keeps the references passed in without any validation, so null arguments stay null.
     */
    public ServerOobFidoRegInitV1(ServerOobSessionBase session, ServerConfGetReg fidoPayload) {
        this.mSession = session;
        this.mFidoPayload = fidoPayload;
    }

    private void init() {
        this.mSession = new ServerOobSessionBase();
        this.mFidoPayload = new ServerConfGetReg();
        int i = branchSeed + 113;
        branchState = i % 128;
        if (i % 2 != 0) {
            int trap = 5 / 0;
        }
    }

    /**
     * Returns true only when the payload is non-null and valid and the session is either null or
     * valid. For example, a null session with a valid payload passes, while a valid session with a
     * null payload reaches the final return false.
     */
    @Override
    public boolean isValid() {
        int seed = branchSeed;
        branchState = (seed + 85) % 128;
        ServerOobSessionBase session = this.mSession;
        if (session != null) {
            seed += 61;
            branchState = seed % 128;
            if (seed % 2 != 0) {
                session.isValid();
                throw null;
            }
            if (!session.isValid()) {
                return false;
            }
        }
        ServerConfGetReg fidoPayload = this.mFidoPayload;
        if (fidoPayload != null) {
            int i = branchState + 63;
            branchSeed = i % 128;
            if (i % 2 == 0) {
                fidoPayload.isValid();
                throw null;
            }
            if (fidoPayload.isValid()) {
                return true;
            }
        }
        return false;
    }

    public ServerOobSessionBase getSession() {
        int i = branchSeed + 109;
        branchState = i % 128;
        ServerOobSessionBase session = this.mSession;
        if (i % 2 != 0) {
            int trap = 91 / 0;
        }
        return session;
    }

    public void setSession(ServerOobSessionBase session) {
        int i = branchState + 81;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.mSession = session;
            int trap = 8 / 0;
        } else {
            this.mSession = session;
        }
    }

    public ServerConfGetReg getFidoPayload() {
        int i = branchSeed = (branchState + 55) % 128;
        ServerConfGetReg fidoPayload = this.mFidoPayload;
        int step = i + 15;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fidoPayload;
    }

    public void setFidoPayload(ServerConfGetReg fidoPayload) {
        int i = branchState + 7;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.mFidoPayload = fidoPayload;
            throw null;
        }
        this.mFidoPayload = fidoPayload;
    }

    /**
     * Identity returns true at once. Otherwise o must have exactly the same runtime class, so a V1
     * never equals a subclass instance, and then session and payload are compared through their
     * own equals via EqualsBuilder.
     */
    @Override
    public boolean equals(Object o) {
        int i = branchState + 27;
        int step = i % 128;
        branchSeed = step;
        identity: {
            if (i % 2 == 0) {
                int trap = 58 / 0;
                if (this != o) {
                    break identity;
                }
            } else if (this != o) {
                break identity;
            }
            step += 21;
            branchState = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        if (o != null) {
            step += 121;
            branchState = step % 128;
            if (step % 2 != 0) {
                o.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            if (getClass() == o.getClass()) {
                ServerOobFidoRegInitV1 reg = (ServerOobFidoRegInitV1) o;
                EqualsBuilder equalsBuilder = new EqualsBuilder();
                equalsBuilder.append(this.mSession, reg.mSession);
                equalsBuilder.append(this.mFidoPayload, reg.mFidoPayload);
                return equalsBuilder.isEquals();
            }
        }
        return false;
    }

    /**
     * Hashes the same two fields that equals compares, starting from 17 and multiplying by 37 per
     * field, so equal objects get equal hashes. A null field still advances the running total.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder(17, 37);
        hashCode.append(this.mSession);
        hashCode.append(this.mFidoPayload);
        int toHashCode = hashCode.toHashCode();
        int i = branchSeed + 11;
        branchState = i % 128;
        if (i % 2 != 0) {
            int trap = 28 / 0;
        }
        return toHashCode;
    }
}
