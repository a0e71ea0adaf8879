// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptInterface;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.MainThreadExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the biometric prompt framework's hidden members: the helper that shows
 * the androidx.biometric prompt and finishes the command with its outcome, and the runnable that
 * picks the first screen of the biometric activity.
 */
public class ClassResolver implements Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object decode(int length, char key, int offset) {
        return ClassResolver.class;
    }

    /**
     * Set only by the one-argument constructor; run() dereferences it, so only instances built
     * that way may be run.
     */
    private HyprBiometricPromptActivity activity;

    public ClassResolver() {
    }

    public ClassResolver(HyprBiometricPromptActivity activity) {
        this.activity = activity;
    }

    // first screen: registration goes straight to the prompt; an authentication or transaction
    // may be confirmed first, as the overrides and the persona's flags allow
    @Override
    public void run() {
        // Hidden before any branch, so whichever of the three screens opens starts without the
        // spinner.
        activity.hideSpinner();
        // A registration skips both accept screens and goes straight to the prompt.
        if (!activity.getDataModel().getHyprAuthUserData().isRegAttempt()) {
            HyprPersonaExtraData extraData = activity.getDataModel().getHyprPersona().getExtraData();
            // Confirmation needs both persona flags: an out-of-band push authentication never
            // confirms first, even when isFirstAuthVerify() is true.
            boolean confirm = !extraData.isOobPushAuthentication() && extraData.isFirstAuthVerify();
            // For a transaction only the transaction switch is checked; the else-if keeps a
            // transaction from ever reaching the authentication accept screen.
            if (activity.isTransaction()) {
                if (confirm && activity.isAcceptTransactionEnabled()) {
                    activity.createTransAcceptFragment();
                    return;
                }
            } else if (confirm && activity.isAcceptAuthenticationEnabled()) {
                activity.createAuthAcceptFragment();
                return;
            }
        }
        // Reached for a registration, or when no accept screen applies.
        activity.showBiometricPromptAuthentication();
    }

    // shows the biometric prompt; its outcome finishes the pending command
    public void isShowRelease(final HyprBiometricPromptInterface ui) {
        final HyprBaseActivity baseActivity = ui.getBaseActivity();
        // Read once before the prompt is shown, so every callback reports against the mode at show
        // time.
        final boolean isRegistration = ui.getDataModel().getHyprAuthUserData().isRegAttempt();
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(baseActivity.getString(R.string.hypr_multi_auth_title_fingerprint))
                .setNegativeButtonText(baseActivity.getString(R.string.hypr_cancel))
                .build();
        // The callbacks run on the executor given here; the prompt is attached to the base
        // activity passed in.
        new BiometricPrompt(baseActivity, new MainThreadExecutor(null), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                // Success enrolls on a registration and asks for no follow-up action on an
                // authentication.
                ui.finishSuccess(isRegistration ? HyprAuthUiResult.TlvRunnableAction.ENROLL
                        : HyprAuthUiResult.TlvRunnableAction.NONE);
            }

            // A rejected finger goes to onAuthenticationFailed, which is not overridden, so the
            // prompt stays up; only success or an error here ends the command.
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // A failed registration carries DEREG; a failed authentication carries NONE.
                HyprAuthUiResult.TlvRunnableAction action = isRegistration
                        ? HyprAuthUiResult.TlvRunnableAction.DEREG : HyprAuthUiResult.TlvRunnableAction.NONE;
                // The three cancel codes end with status 5 and the cancel text as both messages.
                // Any other code ends with status 2 and the raw code in the message: errorCode 7
                // with errString X gives "biometric prompt error 7: X".
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.ERROR_CANCELED) {
                    String cancel = baseActivity.getString(R.string.hypr_error_display_default_operation_cancel);
                    ui.finishFail((short) 5, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5,
                            cancel, 11100, cancel, HyprStatusResult.ResolveAction.TRY_AGAIN), action);
                } else {
                    ui.finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2,
                            "biometric prompt error " + errorCode + ": " + errString, 1110060,
                            baseActivity.getString(R.string.hypr_error_display_operation_failed),
                            HyprStatusResult.ResolveAction.TRY_AGAIN), action);
                }
            }
        }).authenticate(promptInfo);
    }
}
