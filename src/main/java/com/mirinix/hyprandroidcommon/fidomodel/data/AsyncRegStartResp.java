/*
 * Wraps the server's reply to an asynchronous registration start, adding a "response" payload to
 * the fields it inherits from ServerBaseResponse. The constructor sets that payload to a new
 * object, and getResponse recreates and keeps it whenever it has become null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AsyncRegStartResp extends ServerBaseResponse {
    private static int executorCounter = 1;
    private static int releaseCounter;
    private static final long serialVersionUID = 42L;

    /**
     * Protected, so subclasses can read or replace the payload directly without going through the
     * null check in getResponse.
     */
    @Expose
    @SerializedName("response")
    protected AsyncRegStartRespPayload mResponse;

    public AsyncRegStartResp() {
        init();
    }


    private void init() {
        mResponse = new AsyncRegStartRespPayload();
        releaseCounter = (executorCounter + 35) % 128;
    }

    /**
     * Stores any replacement payload in the field, so edits made to the returned object are kept
     * in this response.
     */
    public AsyncRegStartRespPayload getResponse() {
        AsyncRegStartRespPayload ret;

        if (mResponse ==null) {
            mResponse = new AsyncRegStartRespPayload();
            executorCounter = (releaseCounter + 57) % 128;
        } else {
            executorCounter = (releaseCounter + 117) % 128;
        }

        ret = mResponse;
        releaseCounter = (executorCounter + 65) % 128;

        return ret;
    }

    public void setResponse(AsyncRegStartRespPayload response) {
        executorCounter = (releaseCounter + 15) % 128;
        mResponse = response;
    }

}
