/*
 * Callbacks the authenticator list uses to report a chosen match list or a failure.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid;

import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;

public interface ChooseAaidView {
    void onAaidPicked(AaidMatchList aaidMatchList);

    void onFail();
}
