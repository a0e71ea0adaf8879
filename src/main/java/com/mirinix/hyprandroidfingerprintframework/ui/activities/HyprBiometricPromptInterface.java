package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidfingerprintframework.model.DataModel;

/**
 * Activity side of the biometric prompt framework; presenters and the prompt helper reach the
 * activity through this interface.
 */
public interface HyprBiometricPromptInterface {

    /**
     * Shows the system biometric prompt for the pending command.
     */
    void showBiometricPromptAuthentication();

    void finishSuccess(HyprAuthUiResult.TlvRunnableAction successAction);

    void finishFail(short uiStatusCode, HyprStatusResult hyprStatusResult, HyprAuthUiResult.TlvRunnableAction action);

    DataModel getDataModel();

    HyprBaseActivity getBaseActivity();

    String getAaid();
}
