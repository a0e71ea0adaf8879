/*
 * Lets other code reach the hosting activity and set its success or failure result without
 * depending on the concrete activity class.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public interface HyprLicensePinActivityInterface {
    HyprBaseActivity getBaseActivity();

    void setResultIntentFailed(HyprStatusResult hyprStatusResult);

    void setResultIntentSuccess();
}
