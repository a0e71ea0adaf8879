/*
 * Shows a BiometricPrompt for a passkey registration or sign-in and turns its outcome into calls
 * on the caller's callback. Calls enter through dispatch, which picks a branch by the sum of its
 * first two ints: 0 narrows an error code to a status, 2 shows the prompt, 3 and 4 report an
 * error, 5 answers false and any other sum reports success. showPrompt hands the prompt a callback
 * object that carries this adapter, the activity, the credential and the caller's callback. Errors
 * are written to the support log under the adapter's tag before onFail reaches the caller.
 */
package com.mirinix.hyprandroidcommon.fido2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * Shows the biometric prompt for a passkey registration or sign-in and reports its outcome to the
 * callback: onSuccess once the user is verified, onFail with a FIDO2 status otherwise.
 */
final class HyprFido2BiometricPromptAdapter {

    /**
     * Receives the outcome of one prompt.
     */
    interface HyprFido2BiometricPromptCallback {
        /**
         * showPrompt builds the prompt on this activity and reads its title, subtitle and button
         * texts from it, so it must be able to host a BiometricPrompt.
         */
        AppCompatActivity getActivity();

        /**
         * onSuccess receives a status that carries only the FIDO2 type; onFail receives whatever
         * status sendErrorResult was given.
         */
        void onSuccess(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult);

        void onFail(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult);
    }

    /**
     * Routes a call by the sum of the first two int arguments; the third is not read.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        // Only the sum counts, so (0, 2), (1, 1) and (2, 0) all show the prompt; for example first
        // 1 and second 2 give 3 and report the status in args[4] with the throwable in args[5].
        switch (first + second) {
            case 0:
                return getStatusCode((Integer) args[0]);
            case 2:
                ((HyprFido2BiometricPromptAdapter) args[0]).showPrompt((HyprFido2DataSessionOp.HyprFido2Op) args[1],
                        (HyprFido2DataSessionCred) args[2], (HyprFido2BiometricPromptCallback) args[3]);
                return null;
            case 3:
                sendErrorResult((HyprFido2BiometricPromptAdapter) args[0], (AppCompatActivity) args[1],
                        (HyprFido2DataSessionCred) args[2], (HyprFido2BiometricPromptCallback) args[3],
                        (HyprStatusResult) args[4], (Throwable) args[5]);
                return null;
            case 4:
                // The status is built here around ERROR_VENDOR, so the throwable sits in args[4],
                // one slot earlier than in case 3.
                sendErrorResult((HyprFido2BiometricPromptAdapter) args[0], (AppCompatActivity) args[1],
                        (HyprFido2DataSessionCred) args[2], (HyprFido2BiometricPromptCallback) args[3],
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, getStatusCode(BiometricPrompt.ERROR_VENDOR),
                                "biometric cipher failed", HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED,
                                ((AppCompatActivity) args[1]).getString(R.string.hypr_error_display_cred_prov_adapt_no_bio),
                                HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT), (Throwable) args[4]);
                return null;
            case 5:
                // No cipher failure is taken over: it is reported like any other error.
                return Boolean.FALSE;
            default:
                // Any sum not listed above, including 1 and negative sums, reports success; here
                // args[0] is the activity, not the adapter.
                onBiometricSucceeded((AppCompatActivity) args[0], (HyprFido2DataSessionCred) args[1],
                        (HyprFido2BiometricPromptCallback) args[2]);
                return null;
        }
    }

    /**
     * A registration gets the registration callback, a sign-in the authentication callback. The
     * prompt carries no crypto object, since the cipher check is off (isFidoFallbackOn).
     */
    private void showPrompt(HyprFido2DataSessionOp.HyprFido2Op op, HyprFido2DataSessionCred cred,
                            HyprFido2BiometricPromptCallback callback) {
        AppCompatActivity activity = callback.getActivity();
        // Only Reg takes HyprFido2AuthenticationCallback; Auth, and also a null op, take the other
        // callback.
        BiometricPrompt.AuthenticationCallback authenticationCallback = op == HyprFido2DataSessionOp.HyprFido2Op.Reg
                ? new HyprFido2AuthenticationCallback(this, activity, cred, callback)
                : new HyprFido2BiometricPromptAdapter$5(this, activity, cred, callback);
        // BiometricPrompt's builder throws on build when no negative button text is set and device
        // credentials are not allowed, so the cancel text is required here.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.hypr_3ppp_account))
                .setSubtitle(activity.getString(R.string.hypr_3ppp_desc))
                .setNegativeButtonText(activity.getString(R.string.hypr_cancel))
                .build();
        // The main executor makes the prompt's callbacks run on the UI thread, where the activity
        // may be touched.
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), authenticationCallback)
                .authenticate(promptInfo);
    }

    /**
     * The log tag, for example "HYPR_CM_HyprFido2BiometricPromptAdapter"; a subclass puts its own
     * simple name here.
     */
    static String access$3700(HyprFido2BiometricPromptAdapter adapter) {
        return "HYPR_CM_" + adapter.getClass().getSimpleName();
    }

    static boolean access$3800(HyprFido2BiometricPromptAdapter adapter, AppCompatActivity activity) {
        return adapter.isFidoFallbackOn(activity);
    }

    /**
     * Whether the prompt's cipher is checked against the credential. It is off: no credential
     * stores the biometric id and its encrypted form that the check needs.
     */
    boolean isFidoFallbackOn(AppCompatActivity activity) {
        return false;
    }

    static short getStatusCode(int errorCode) {
        // The cast keeps the low 16 bits, so small BiometricPrompt codes such as ERROR_VENDOR (8)
        // pass through unchanged.
        return (short) errorCode;
    }

    static HyprDisplayResult getDisplayResult(AppCompatActivity activity, int errorCode) {
        return getDrForBiometricErrorCode(activity, errorCode);
    }

    /**
     * The display code for a BiometricPrompt error code.
     */
    static HyprDisplayResult getDrForBiometricErrorCode(AppCompatActivity activity, int errorCode) {
        int displayCode;
        // Five codes get their own display code; every other code, cancellations included, falls
        // back to the generic failed code.
        switch (errorCode) {
            case BiometricPrompt.ERROR_TIMEOUT:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_TIMEOUT;
                break;
            case BiometricPrompt.ERROR_NO_SPACE:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NO_SPACE;
                break;
            case BiometricPrompt.ERROR_LOCKOUT:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT;
                break;
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT_PERMANENT;
                break;
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NOT_REGISTERED;
                break;
            default:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED;
        }
        // The message text is the same for every code; only the display code differs.
        return new HyprDisplayResult(displayCode, activity.getString(R.string.hypr_error_display_cred_prov_adapt_no_bio));
    }

    static void onBiometricSucceeded(AppCompatActivity activity, HyprFido2DataSessionCred cred,
                                     HyprFido2BiometricPromptCallback callback) {
        callback.onSuccess(cred, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2));
    }

    // A biometric that is not recognised leaves the prompt open for another try.
    void onBiometricFailed(AppCompatActivity activity, HyprFido2DataSessionCred cred,
                           HyprFido2BiometricPromptCallback callback) {
    }

    void onBiometricAuthenticationFailed(AppCompatActivity activity, HyprFido2DataSessionCred cred,
                                         HyprFido2BiometricPromptCallback callback) {
        // A rejected biometric is passed to onBiometricFailed, which does nothing, so the prompt
        // stays open.
        onBiometricFailed(activity, cred, callback);
    }

    static void sendErrorResult(HyprFido2BiometricPromptAdapter adapter, AppCompatActivity activity,
                                HyprFido2DataSessionCred cred, HyprFido2BiometricPromptCallback callback,
                                HyprStatusResult hyprStatusResult, Throwable throwable) {
        // The entry is written before onFail, so the error is logged even if the callback throws.
        HyprSupportLog.addEntry(activity, 256L, hyprStatusResult.getExtraInfo(), access$3700(adapter), 2097153L, throwable);
        callback.onFail(cred, hyprStatusResult);
    }
}
