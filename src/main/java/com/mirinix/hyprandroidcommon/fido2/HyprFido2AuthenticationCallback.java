/*
 * Receives BiometricPrompt outcomes and routes each to the adapter. On success with FIDO fallback
 * on, it encrypts the session credential's biometricId with the cipher the prompt unlocked, stores
 * the IV and result as Base64 on sessionCred, then continues through the static
 * onBiometricSucceeded; with fallback off it continues directly. Errors, including failures during
 * that encryption, become a FIDO2 HyprStatusResult passed to adapter.sendErrorResult. A rejected
 * attempt goes to onBiometricFailed.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

final class HyprFido2AuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
    private HyprFido2BiometricPromptAdapter adapter;
    private AppCompatActivity activity;
    private HyprFido2DataSessionCred sessionCred;
    private HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback callback;

    HyprFido2AuthenticationCallback(HyprFido2BiometricPromptAdapter adapter, AppCompatActivity activity,
                                    HyprFido2DataSessionCred sessionCred, HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback callback){
        this.adapter = adapter;
        this.activity = activity;
        this.sessionCred = sessionCred;
        this.callback = callback;
    }
    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_FINGER_REG, null, adapter.getClass().getSimpleName(), "Finished UI BiometricPrompt", "");
        boolean isFfOn = adapter.isFidoFallbackOn(activity);
        if (isFfOn) {
            // the challenge is encrypted with the biometric-bound cipher before continuing
            try {
                // The prompt must have been started with a CryptoObject when fallback is on;
                // otherwise getCryptoObject yields null and the resulting exception falls to the
                // catch below.
                byte[] iv = result.getCryptoObject().getCipher().getIV();
                byte[] ciphertext = sessionCred.biometricId.getBytes("UTF-8");
                byte[] encryptedRnc = result.getCryptoObject().getCipher().doFinal(ciphertext);
                // NO_PADDING drops trailing '=' and NO_WRAP drops line breaks, so a 16-byte value
                // becomes 22 characters rather than 24.
                sessionCred.iv = Base64.encodeToString(iv, Base64.NO_PADDING | Base64.NO_WRAP);
                sessionCred.encryptedBiometricId = Base64.encodeToString(encryptedRnc, Base64.NO_PADDING | Base64.NO_WRAP);
                HyprFido2BiometricPromptAdapter.onBiometricSucceeded(activity, sessionCred, callback);
            } catch (Exception e) {
                // Any exception here reuses the prompt-error path with code 2, so the caller
                // receives an error result instead of a success.
                handleAuthenticationError(2,
                        "getRegistrationCallback onAuthenticationSucceeded exception isFfOn: "+String.valueOf(isFfOn));
            }
            // Returning here keeps onBiometricSucceeded from running a second time for the
            // fallback case.
            return;
        }
        HyprFido2BiometricPromptAdapter.onBiometricSucceeded(activity, sessionCred, callback);
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // BiometricPrompt calls this for a rejected biometric while the prompt stays open, so it
        // is not treated as a final error.
        adapter.onBiometricFailed(activity, sessionCred, callback);
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errMsg){
        super.onAuthenticationError(errorCode, errMsg);
        handleAuthenticationError(errorCode, errMsg);
    }

    private void handleAuthenticationError(int errorCode, CharSequence errMsg){
        String err = "getRegistrationCallback onAuthenticationError errorCode: "+errorCode+" errorMsg:"+errMsg;
        // The same finish timestamp as on success is recorded, so UI timing closes on either
        // outcome.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_FINGER_REG, null, adapter.getClass().getSimpleName(), "Finished UI BiometricPrompt", "");
        // The adapter maps the prompt's error code to the FIDO2 status code, and getDisplayResult
        // supplies the text shown to the user.
        short statuscode = adapter.getStatusCode(errorCode);
        HyprDisplayResult hyprDisplayResult = HyprFido2BiometricPromptAdapter.getDisplayResult(activity, errorCode);
        HyprStatusResult hypr_errorResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, statuscode, err,
                hyprDisplayResult.getDisplayCode(), hyprDisplayResult.getDisplayText(), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT);

        adapter.sendErrorResult(adapter, activity, sessionCred, callback, hypr_errorResult, null);
    }
}
