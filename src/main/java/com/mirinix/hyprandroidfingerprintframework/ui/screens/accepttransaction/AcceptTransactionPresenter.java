/*
 * Presenter for the fingerprint accept-transaction screen. Its onOk logs a FINISH_UI_FINGER_CONF
 * timestamp and then asks the activity to show the biometric prompt, matching the fragment's
 * SHOW_UI_FINGER_CONF entry.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptInterface;

class AcceptTransactionPresenter extends HyprAcceptTransactionPresenter {
    private static int nextState = 1;
    private static int currentState;

    private final String logTag = "HYPR_FP_" + this.getClass().getSimpleName();

    public AcceptTransactionPresenter(HyprBaseScreenView screenView) {
        super(screenView);
    }

    @Override
    public void onOk(HyprBaseActivity hyprBaseActivity) {
        currentState = (nextState + 93) % 128;
        // The timestamp comes before the prompt call. The activity must implement
        // HyprBiometricPromptInterface, otherwise the cast throws ClassCastException after the
        // timestamp has been recorded.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_FINGER_CONF, null, this.logTag, "Finished UI Conf", "");
        ((HyprBiometricPromptInterface) hyprBaseActivity).showBiometricPromptAuthentication();
        // From the initial nextState of 1, currentState is 94 and i becomes 189, an odd sum.
        int i = currentState + 95;
        nextState = i % 128;
        if (i % 2 == 0) {
            int i1 = 9 / 0;
        }
    }
}
