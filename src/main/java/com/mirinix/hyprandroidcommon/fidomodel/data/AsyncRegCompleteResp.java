/*
 * Wraps an AsyncRegCompleteRespPayload under the JSON key response on top of ServerBaseResponse,
 * creating an empty payload at construction and again in the getter whenever the field is null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 注册完成后返回的异步数据
 */

public class AsyncRegCompleteResp extends ServerBaseResponse {
    private static final long serialVersionUID = 42l;

    /**
     * The superclass constructor runs first, then this init sets the payload.
     */
    public AsyncRegCompleteResp() {
        init();
    }

    private void init() {
        mResponse = new AsyncRegCompleteRespPayload();
    }

    @SerializedName("response")
    @Expose
    protected AsyncRegCompleteRespPayload mResponse;

    public AsyncRegCompleteRespPayload getResponse() {
        if (mResponse == null) {
            mResponse = new AsyncRegCompleteRespPayload();
        }
        return mResponse;
    }

    public void setResponse(AsyncRegCompleteRespPayload response) {
        mResponse = response;
    }

}
