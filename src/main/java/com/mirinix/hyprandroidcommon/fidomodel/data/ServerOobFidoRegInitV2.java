/*
 * Extends the registration request with a "version" field, which both constructors set to 2 after
 * the parent constructor has filled in or stored the session and payload. Validation is left
 * entirely to the parent, so the version value is never checked. equals and hashCode fold the
 * parent's result together with the version. The static counters here are separate from the
 * parent's private ones of the same names.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoRegInitV2 extends ServerOobFidoRegInitV1 {
    private static final long serialVersionUID = 42L;
    /**
     * init writes this into mVersion on every construction, and setVersion can later overwrite it.
     */
    private static final int VERSION = 2;
    // Counters for injected branch checks; some parities lead to deliberate faults.
    private static int branchSeed = 1;
    private static int branchState;

    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * The implicit super() call runs the parent's private init first, which gives a default
     * session and payload, and then this class's init sets the version.
     */
    public ServerOobFidoRegInitV2() {
        this.init();
    }

    /**
     * The parent stores the given parts as they are, and init then sets the version to 2.
     */
    public ServerOobFidoRegInitV2(ServerOobSessionBase session, ServerConfGetReg fidoPayload) {
        super(session, fidoPayload);
        this.init();
    }

    private void init() {
        int i = branchState = (branchSeed + 119) % 128;
        this.mVersion = VERSION;
        int step = i + 111;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 86 / 0;
        }
    }

    /**
     * Delegates wholly to the parent check, so a version other than 2 does not make the object
     * invalid.
     */
    @Override
    public boolean isValid() {
        int i = branchSeed + 11;
        branchState = i % 128;
        if (i % 2 != 0) {
            super.isValid();
            ((Object) null).hashCode();
            throw null;
        }
        return super.isValid();
    }

    public int getVersion() {
        int i = branchState;
        branchSeed = (i + 75) % 128;
        int version = this.mVersion;
        branchSeed = (i + 83) % 128;
        return version;
    }

    public void setVersion(int version) {
        int i = branchSeed + 63;
        branchState = i % 128;
        if (i % 2 != 0) {
            this.mVersion = version;
            throw null;
        }
        this.mVersion = version;
    }

    /**
     * super.equals passes its class test here because both sides share this subclass. Two objects
     * with identical session and payload but versions 2 and 3 therefore compare unequal through
     * the version append.
     */
    @Override
    public boolean equals(Object o) {
        int i = branchState + 75;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int trap = 68 / 0;
            if (this == o) return true;
        } else if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ServerOobFidoRegInitV2 v2 = (ServerOobFidoRegInitV2) o;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.appendSuper(super.equals(v2));
            equalsBuilder.append(this.mVersion, v2.mVersion);
            return equalsBuilder.isEquals();
        }
        branchSeed = (branchState + 105) % 128;
        return false;
    }

    /**
     * Combines the parent hash with the version, matching exactly what equals compares.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder(17, 37);
        hashCode.appendSuper(super.hashCode());
        hashCode.append(this.mVersion);
        int toHashCode = hashCode.toHashCode();
        branchState = (branchSeed + 125) % 128;
        return toHashCode;
    }
}
