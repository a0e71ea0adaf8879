/*
 * Extends the asynchronous response payload with server and workstation details for a finished
 * registration. Both objects are created at construction and recreated by their getters if null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 注册完成时异步响应的载荷
 */

public class AsyncRegCompleteRespPayload extends AsyncBaseRespPayload {
    private static final long serialVersionUID = 42l;

    /**
     * init is private in both classes, so the superclass constructor runs its own init for state,
     * version and session before this one sets server and workstation.
     */
    public AsyncRegCompleteRespPayload() {
        init();
    }

    private void init() {
        mServer = new AsyncServer();
        mWorkstation = new AsyncWorkstation();
    }

    /**
     * 与服务器相关的信息
     */
    @Expose
    @SerializedName("server")
    private AsyncServer mServer;

    /**
     * 与workstation相关的信息
     */
    @Expose
    @SerializedName("workstation")
    private AsyncWorkstation mWorkstation;

    public AsyncServer getServer() {
        if (mServer == null) {
            mServer = new AsyncServer();
        }
        return mServer;
    }

    public void setServer(AsyncServer server) {
        mServer = server;
    }

    public AsyncWorkstation getWorkstation() {
        AsyncWorkstation workstation = mWorkstation != null ? mWorkstation : new AsyncWorkstation() ;
        mWorkstation = workstation;
        return mWorkstation;
    }

    public void setWorkstation(AsyncWorkstation workstation) {
        mWorkstation = workstation;
    }
}
