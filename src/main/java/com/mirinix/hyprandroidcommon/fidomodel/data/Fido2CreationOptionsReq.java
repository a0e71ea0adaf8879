/*
 * Holds the request for credential creation options: the relying-party app id, the upn and an hmac
 * string, each exposed to Gson under its JSON key. init() sets every field to an empty string, and
 * each getter turns a later null back into an empty string.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2CreationOptionsReq extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("upn")
    private String mUpn;

    @Expose
    @SerializedName("hmac")
    private String mHmac;

    public Fido2CreationOptionsReq() {
        super();
        init();
    }

    public Fido2CreationOptionsReq(
        String rpAppId,
        String upn,
        String hmac) {

        // init() runs first, so any argument passed as null stays null until its getter runs and
        // stores "".
        super();
        init();

        mRpAppId = rpAppId;
        mUpn = upn;
        mHmac = hmac;
    }

    protected void init() {
        mRpAppId = "";
        mUpn = "";
        mHmac = "";
    }

    public String getRpAppId() {
        if (mRpAppId == null) {
            mRpAppId = "";
        }
        return mRpAppId;
    }

    public void setRpAppId(String rpAppId) {
        this.mRpAppId = rpAppId;
    }

    public String getUpn() {
        if (mUpn == null) {
            mUpn = "";
        }
        return mUpn;
    }

    public void setUpn(String upn) {
        this.mUpn = upn;
    }

    public String getHmac() {
        if (mHmac == null) {
            mHmac = "";
        }
        return mHmac;
    }

    public void setHmac(String hmac) {
        this.mHmac = hmac;
    }
}
