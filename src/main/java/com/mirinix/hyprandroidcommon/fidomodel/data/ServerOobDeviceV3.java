/*
 * Version 3 device block: the parent's device fields plus the phone's key agreement public key,
 * serialized through Gson's Expose and SerializedName annotations.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device block of a version 3 registration: the V2 device with the phone's key agreement
 * public key, sent even when empty.
 */
public class ServerOobDeviceV3 extends ServerOobDevice {
    /**
     * Java serialization rejects objects written with a different serialVersionUID, so changing it
     * breaks reading stored instances.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Starts as the empty string, so the no-argument constructor sends "" rather than leaving the
     * field out; a null set later is left out by Gson's default settings.
     */
    @Expose
    @SerializedName("mobileKeyAgreementPublicKey")
    private String mMobileKeyAgreementPublicKey = "";

    public ServerOobDeviceV3() {
        super();
    }

    /**
     * The first five arguments go to ServerOobDevice unchanged, and the key agreement key comes
     * last.
     */
    public ServerOobDeviceV3(String deviceKey, String authenticationKey, String friendlyName, String deviceId, String modelNumber,
                             String mobileKeyAgreementPublicKey) {
        super(deviceKey, authenticationKey, friendlyName, deviceId, modelNumber);
        mMobileKeyAgreementPublicKey = mobileKeyAgreementPublicKey;
    }

    public String getMobileKeyAgreementPublicKey() {
        return mMobileKeyAgreementPublicKey;
    }

    public void setMobileKeyAgreementPublicKey(String mobileKeyAgreementPublicKey) {
        mMobileKeyAgreementPublicKey = mobileKeyAgreementPublicKey;
    }
}
