/*
 * Callback for user-agent results: success with or without a result object, or failure with a
 * HyprStatusResult. It extends Serializable, so implementations must be serializable to be stored
 * that way.
 */
package com.mirinix.hyprandroidcommon.useragent;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

public interface HyprUserAgentCallback extends Serializable {

    void onSuccess(HyprBaseActivity activity);
    void onSuccess(HyprBaseActivity activity, Object result);
    void onFail(HyprBaseActivity activity, HyprStatusResult result);

}
