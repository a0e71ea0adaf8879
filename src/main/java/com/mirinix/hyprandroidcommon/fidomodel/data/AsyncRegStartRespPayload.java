/*
 * Holds the payload of a registration start response as three nested parts: rpConfig, client and
 * application. Gson maps each part from the JSON key of the same name. The constructor creates all
 * three parts. Each getter replaces a null part with a new empty one and stores it, so callers
 * never get null and changes made through the returned object stay in this payload.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AsyncRegStartRespPayload extends AsyncBaseRespPayload {

    private static final long serialVersionUID = 42L;

    @SerializedName("rpConfig")
    @Expose
    private AsyncRpConfig mRpConfig;

    @SerializedName("client")
    @Expose
    private AsyncRegStartRespClient mClient;

    @SerializedName("application")
    @Expose
    private AsyncRegStartRespApplication mApplication;

    public AsyncRegStartRespPayload() {
        super();
        init();
    }

    private void init() {
        mRpConfig = new AsyncRpConfig();
        mClient = new AsyncRegStartRespClient();
        mApplication = new AsyncRegStartRespApplication();
    }

    public AsyncRpConfig getRpConfig() {
        // A null here can come from setRpConfig(null); the new default is kept, so later calls
        // return the same instance.
        mRpConfig = mRpConfig != null ? mRpConfig : new AsyncRpConfig();
        return mRpConfig;
    }

    public void setRpConfig(AsyncRpConfig configValue) {
        mRpConfig = configValue;
    }

    public AsyncRegStartRespClient getClient() {
        mClient = mClient != null ? mClient : new AsyncRegStartRespClient();
        return mClient;
    }

    public void setClient(AsyncRegStartRespClient clientValue) {
        mClient = clientValue;
    }

    public AsyncRegStartRespApplication getApplication() {
        mApplication = mApplication != null ? mApplication : new AsyncRegStartRespApplication();
        return mApplication;
    }

    public void setApplication(AsyncRegStartRespApplication appValue) {
        mApplication = appValue;
    }

}
