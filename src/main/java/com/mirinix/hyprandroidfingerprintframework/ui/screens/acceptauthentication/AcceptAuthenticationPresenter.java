/*
 * Presenter for the fingerprint accept-authentication screen. onOk records a FINISH_UI_FINGER_CONF
 * timestamp and then asks the activity to show the biometric prompt. This pairs with the
 * SHOW_UI_FINGER_CONF timestamp the fragment logs on resume.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.screens.acceptauthentication;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptInterface;

class AcceptAuthenticationPresenter extends HyprAcceptAuthenticationPresenter {
    private static int currentState;
    private static int nextState = 1;

    private final String logTag = "HYPR_FP_" + this.getClass().getSimpleName();

    public AcceptAuthenticationPresenter(HyprBaseScreenView screenView) {
        super(screenView);
    }

    @Override
    public void onOk(HyprBaseActivity hyprBaseActivity) {
        nextState = (currentState + 37) % 128;
        // The timestamp is logged before the prompt is shown. The activity passed in must
        // implement HyprBiometricPromptInterface, or the cast throws ClassCastException after the
        // timestamp is already recorded.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_FINGER_CONF, null, this.logTag, "Finished UI Conf", "");
        ((HyprBiometricPromptInterface) hyprBaseActivity).showBiometricPromptAuthentication();
        int i = currentState;
        // Equals (currentState + 15) % 128, overwriting the value set at the start of the method.
        nextState = ((i ^ 0xf) + ((i & 0xf) << 1)) % 128;
    }
}
