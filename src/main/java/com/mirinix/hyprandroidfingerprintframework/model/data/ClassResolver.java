// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidfingerprintframework.R;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptInterface;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.MainThreadExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the biometric prompt helper of HyprBiometricPromptActivity, which reports the outcome
// only through HyprBiometricPromptInterface, and as the runnable that shows the prompt once the
// activity is steady.
public class ClassResolver implements Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    private final HyprBiometricPromptActivity activity;

    public static Object decode(int length, char key, int offset) {
        return ClassResolver.class;
    }

    public ClassResolver() {
        this(null);
    }

    public ClassResolver(HyprBiometricPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBiometricPromptAuthentication();
    }

    // Shows the prompt again.
    public void BiometricPromptAuthenticator(HyprBiometricPromptInterface prompt) {
        isShowRelease(prompt);
    }

    // Shows the prompt; success ends the activity as an enrolment or an authentication, a cancel or
    // error ends it failed.
    public void isShowRelease(final HyprBiometricPromptInterface prompt) {
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(prompt.getBaseActivity().getString(R.string.hypr_multi_auth_title_fingerprint))
                .setNegativeButtonText(prompt.getBaseActivity().getString(R.string.hypr_cancel))
                .build();
        new BiometricPrompt(prompt.getBaseActivity(), new MainThreadExecutor(null),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        prompt.finishSuccess(prompt.getDataModel().getHyprAuthUserData().isRegAttempt()
                                ? HyprAuthUiResult.TlvRunnableAction.ENROLL : HyprAuthUiResult.TlvRunnableAction.NONE);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        String message = prompt.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel);
                        prompt.finishFail((short) 5, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                5, errString.toString(), 11100, message, HyprStatusResult.ResolveAction.TRY_AGAIN),
                                HyprAuthUiResult.TlvRunnableAction.NONE);
                    }
                }).authenticate(info);
    }
}
