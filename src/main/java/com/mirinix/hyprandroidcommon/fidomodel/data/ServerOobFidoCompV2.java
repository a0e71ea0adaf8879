/*
 * Adds an integer version field, which Gson maps to "version", to the V1 request and sets it to 2
 * in both constructors. Each constructor first runs the matching V1 constructor and then this
 * class's own init, which changes only the version.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * version: 2
 */

public class ServerOobFidoCompV2 extends ServerOobFidoCompV1 {

    private static final long serialVersionUID = 42L;
    private static final int VERSION = 2;

    public ServerOobFidoCompV2() {

        super();
        // init is private both here and in V1, so V1's constructor runs V1's init and this call
        // runs this class's init; neither overrides the other.
        init();
    }

    public ServerOobFidoCompV2(ServerOobSession session, ServerConfSend fidoPayload) {

        super(session, fidoPayload);
        init();
    }

    /**
     * When Gson builds this object through the no-argument constructor, JSON without "version"
     * leaves the default of 2, and an explicit value replaces it.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    private void init() {
        mVersion = VERSION;
    }

    @Override
    public boolean isValid() {

        // Validity is the same as in V1, so the version value plays no part.
        return super.isValid();
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        this.mVersion = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((null == obj) || (getClass() != obj.getClass())) {
            return false;
        }
        ServerOobFidoCompV2 request = (ServerOobFidoCompV2) obj;

        // super.equals passes its getClass() test because both objects are V2, and it compares
        // session and payload before the version is compared here.
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(this.mVersion, request.mVersion)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(this.mVersion)
                .toHashCode();
    }
}
