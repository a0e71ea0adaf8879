package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device block of an asynchronous registration start: the phone's HMAC keys (in the
 * ServerOobDevice fields), what it is, the user-presence text the machine shows, its key agreement
 * public key, and the app and SDK it runs.
 */
public class ServerOobDeviceV4 extends ServerOobDevice {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("platformInfo")
    private String mPlatformInfo;
    @Expose
    @SerializedName("machineDisplayName")
    private String mMachineDisplayName;
    @Expose
    @SerializedName("clientUserPresentInfo")
    private String mClientUserPresentInfo;
    @Expose
    @SerializedName("mobileKeyAgreementPublicKey")
    private String mMobileKeyAgreementPublicKey;
    @Expose
    @SerializedName("appId")
    private String mAppId;
    @Expose
    @SerializedName("sdkVersion")
    private String mSdkVersion;

    public ServerOobDeviceV4() {
        this("", "", "", "", "", "", "", "");
    }

    public ServerOobDeviceV4(String deviceKey, String authenticationKey, String platformInfo, String machineDisplayName,
                             String clientUserPresentInfo, String mobileKeyAgreementPublicKey, String appId, String sdkVersion) {
        super(deviceKey, authenticationKey, "", "", "");
        mPlatformInfo = platformInfo;
        mMachineDisplayName = machineDisplayName;
        mClientUserPresentInfo = clientUserPresentInfo;
        mMobileKeyAgreementPublicKey = mobileKeyAgreementPublicKey;
        mAppId = appId;
        mSdkVersion = sdkVersion;
    }

    public String getMobileKeyAgreementPublicKey() {
        return mMobileKeyAgreementPublicKey;
    }
}
