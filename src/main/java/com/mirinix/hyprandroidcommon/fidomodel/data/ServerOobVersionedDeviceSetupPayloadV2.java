/*
 * Builds the version 2 setup payload by adding an rpConfig object to the shared payload base. The
 * base constructor runs first and init runs after it, so version 2 and a new ServerOobRpConfigV2
 * replace whatever the base set. Gson keeps these values for keys missing from parsed JSON. equals
 * and hashCode take the base results and add this class's single field.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadV2 extends ServerOobVersionedDeviceSetupPayloadBase {

    private static final int VERSION = 2;

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("rpConfig")
    private ServerOobRpConfigV2 mServerOobRpConfigV2;


    public ServerOobVersionedDeviceSetupPayloadV2() {
        super();
        init();
    }


    ///////////////////////////////////////////////////////////////////////////
    // initialization
    ///////////////////////////////////////////////////////////////////////////

    /**
     * initializes this object variables.
     */
    private void init() {
        mServerOobRpConfigV2 = new ServerOobRpConfigV2();
        // Calls the inherited setter with this class's VERSION (2). Because it runs after super(),
        // any version the base constructor stored is overwritten.
        setVersion(VERSION);
    }


    ///////////////////////////////////////////////////////////////////////////
    // properties accessor
    ///////////////////////////////////////////////////////////////////////////

    public ServerOobRpConfigV2 getServerOobRpConfigV2() {
        return mServerOobRpConfigV2;
    }

    public void setServerOobRpConfigV2(ServerOobRpConfigV2 serverOobRpConfigV2) {
        this.mServerOobRpConfigV2 = serverOobRpConfigV2;
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class match returns false before any fields are compared, so a V2 payload
        // never equals a V3 payload.
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        ServerOobVersionedDeviceSetupPayloadV2 rhs = (ServerOobVersionedDeviceSetupPayloadV2) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(mServerOobRpConfigV2, rhs.mServerOobRpConfigV2)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Folds the base hash in first and then the rpConfig hash, matching the two parts that
        // equals checks.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mServerOobRpConfigV2)
                .toHashCode();
    }
}
