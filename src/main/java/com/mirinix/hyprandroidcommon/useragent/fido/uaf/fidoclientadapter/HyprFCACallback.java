package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * The purpose of this interface is to provide a callback to the clients for the Fido Client Adapter API calls.
 * This is used by HyprFCA.
 *
 * @see HyprFCA
 */
public interface HyprFCACallback {

    /**
     * Sends back a message to notify the caller that the request succeeded.
     *
     * @param result overall HyprStatusResult object for a fido request
     *
     */
    void onSuccess(HyprStatusResult result);

    /**
     * Sends back a message to notify the caller that the request failed.
     *
     * @param result overall HyprStatusResult object for a fido request
     */
    void onFail(HyprStatusResult result);
}
