package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Receives the relying-party server's reply to one request of a relying-party adapter: the parsed
 * reply, or the status of the failure.
 */
public interface BaseJsonObjectCallback {

    void onSuccess(BaseJsonObject response);

    void onFail(HyprStatusResult error);
}
