/*
 * Wraps a single DeviceKeyHmac as the "deviceKeyHmac" member of a JSON request. init gives it an
 * empty DeviceKeyHmac, and the one-argument constructor then replaces that with the given
 * instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class TokenEndpointExchangeReq extends BaseJsonObject {

    private static final long    serialVersionUID = 42L;
    private static final int    VERSION = 4;

    @SerializedName("deviceKeyHmac")
    @Expose
    private DeviceKeyHmac mDeviceKeyHmac;


    public TokenEndpointExchangeReq() {
        super();
        init();
    }
    public TokenEndpointExchangeReq(DeviceKeyHmac deviceKeyHmac) {
        super();
        init();
        this.mDeviceKeyHmac = deviceKeyHmac;
    }

    /**
     * Protected and called from both constructors, so an override in a subclass would run before
     * that subclass's own field initializers.
     */
    protected void init() {
        mDeviceKeyHmac = new DeviceKeyHmac();
    }

    public DeviceKeyHmac getDeviceKeyHmac() {
        return mDeviceKeyHmac;
    }

    public void setDeviceKeyHmac(DeviceKeyHmac deviceKeyHmac) {
        this.mDeviceKeyHmac = deviceKeyHmac;
    }

}
