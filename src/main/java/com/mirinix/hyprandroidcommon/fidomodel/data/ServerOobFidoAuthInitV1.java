package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Body of a UAF authentication init through the out-of-band API: the session, the UAF request
 * payload and the device signals collected for it (left out when there are none).
 */
public class ServerOobFidoAuthInitV1 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;

    @Expose
    @SerializedName("fidoPayload")
    private ServerConfGetAuth mFidoPayload;

    @Expose
    @SerializedName("deviceSignals")
    private DeviceSignals mDeviceSignals;

    public ServerOobFidoAuthInitV1() {
        mSession = new ServerOobSessionBase();
        mFidoPayload = new ServerConfGetAuth();
    }

    public ServerOobFidoAuthInitV1(ServerOobSessionBase session, ServerConfGetAuth fidoPayload, DeviceSignals deviceSignals) {
        mSession = session;
        mFidoPayload = fidoPayload;
        mDeviceSignals = deviceSignals;
    }

    @Override
    public boolean isValid() {
        return mSession != null && mSession.isValid() && mFidoPayload != null && mFidoPayload.isValid();
    }

    public ServerOobSessionBase getSession() {
        return mSession;
    }

    public ServerConfGetAuth getFidoPayload() {
        return mFidoPayload;
    }

    public DeviceSignals getDeviceSignals() {
        return mDeviceSignals;
    }
}
