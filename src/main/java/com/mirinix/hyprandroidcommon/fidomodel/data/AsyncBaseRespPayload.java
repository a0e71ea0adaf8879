/*
 * Forms the common body of an asynchronous server response: a state string, a version string and
 * the related ServerOobSession, each bound to a JSON key. Fields start as empty strings and a
 * fresh session, and each getter replaces a null with the same default and stores it before
 * returning.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * 服务器异步响应的基础载荷
 */

public class AsyncBaseRespPayload extends BaseJsonObject {
    private static final long serialVersionUID = 42l;

    public AsyncBaseRespPayload() {
        init();
    }

    private void init() {
        mState = "";
        mVersion = "";
        mSession = new ServerOobSession();
    }

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("version")
    private String mVersion;

    /**
     * 与该响应相关的会话
     */
    @Expose
    @SerializedName("session")
    private ServerOobSession mSession;

    public String getState() {
        if (mState == null) {
            mState = "";
        }
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getVersion() {
        if (mVersion == null) {
            mVersion = "";
        }
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public ServerOobSession getSession() {
        // Storing the new session rather than returning a throwaway one means later changes made
        // through the returned object stay attached to this payload.
        if (mSession == null) {
            mSession = new ServerOobSession();
        }
        return mSession;
    }

    public void setSession(ServerOobSession session) {
        mSession = session;
    }
}
