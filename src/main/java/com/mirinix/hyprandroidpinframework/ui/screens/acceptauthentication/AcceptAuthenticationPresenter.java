/*
 * Handles OK on the PIN confirmation screen by recording that the confirmation UI finished and
 * then asking the activity to create the verify fragment.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.acceptauthentication;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.lang.ref.WeakReference;

class AcceptAuthenticationPresenter extends HyprAcceptAuthenticationPresenter {

    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();
    /**
     * Held weakly so that this presenter does not by itself keep the screen view reachable.
     */
    private final WeakReference<HyprBaseScreenView> viewRef;

    public AcceptAuthenticationPresenter(HyprBaseScreenView view) {
        super(view);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onOk(HyprBaseActivity hyprPinActivity) {
        // The timestamp is taken before the switch to verification, and the activity must
        // implement HyprPinActivityInterface, or the cast below throws ClassCastException.
        HyprPerf.getInstance().addTimestamp(hyprPinActivity, HyprTimestampType.FINISH_UI_PIN_CONF, null, logTag, "Finished UI Conf", "");
        ((HyprPinActivityInterface) hyprPinActivity).createVerifyFragment();
    }
}
