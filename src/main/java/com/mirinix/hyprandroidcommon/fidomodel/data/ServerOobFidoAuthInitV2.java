/*
 * Authentication init body that adds a version number, 2 unless setVersion changes it, to the V1
 * session, payload and device signals.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The versioned authentication init: the V1 body with the negotiated version.
 */
public class ServerOobFidoAuthInitV2 extends ServerOobFidoAuthInitV1 {
    private static final long serialVersionUID = 42L;
    private static final int VERSION = 2;

    /**
     * Every constructor starts this at VERSION (2); setVersion changes the number that is
     * serialized.
     */
    @Expose
    @SerializedName("version")
    private int mVersion = VERSION;

    /**
     * The V1 no-argument constructor creates an empty session and payload but leaves the device
     * signals null.
     */
    public ServerOobFidoAuthInitV2() {
        super();
    }

    public ServerOobFidoAuthInitV2(ServerOobSessionBase session, ServerConfGetAuth fidoPayload, DeviceSignals deviceSignals) {
        super(session, fidoPayload, deviceSignals);
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }
}
