/*
 * Builds the version 3 setup payload on the same shared base, holding a ServerOobRpConfigV3 under
 * the rpConfig key that V2 also uses with its own type. After the base constructor, init sets
 * version 3 and an empty config, and Gson keeps both when parsed JSON leaves those keys out.
 * equals and hashCode add the config to the base results.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadV3 extends ServerOobVersionedDeviceSetupPayloadBase {

    private static final int VERSION = 3;

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("rpConfig")
    private ServerOobRpConfigV3 mServerOobRpConfigV3;


    public ServerOobVersionedDeviceSetupPayloadV3() {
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
        mServerOobRpConfigV3 = new ServerOobRpConfigV3();
        // Runs after super(), so the version becomes 3 whatever the base constructor stored.
        setVersion(VERSION);
    }


    ///////////////////////////////////////////////////////////////////////////
    // properties accessor
    ///////////////////////////////////////////////////////////////////////////

    public ServerOobRpConfigV3 getServerOobRpConfigV3() {
        return mServerOobRpConfigV3;
    }

    public void setServerOobRpConfigV3(ServerOobRpConfigV3 serverOobRpConfigV3) {
        this.mServerOobRpConfigV3 = serverOobRpConfigV3;
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass check means a V3 payload is only ever equal to another V3 payload, even
        // when every base field matches.
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        ServerOobVersionedDeviceSetupPayloadV3 rhs = (ServerOobVersionedDeviceSetupPayloadV3) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(mServerOobRpConfigV3, rhs.mServerOobRpConfigV3)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and adds the config's hash, using the same parts that equals
        // compares.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mServerOobRpConfigV3)
                .toHashCode();
    }
}
