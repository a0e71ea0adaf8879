/*
 * Handles the result of one BiometricPrompt session for a FIDO2 credential, holding the adapter,
 * activity, credential and callback it was built with. A platform error is turned into a FIDO2
 * HyprStatusResult and handed to the adapter's dispatch. A success records a finish timestamp and,
 * when the adapter's access$3800 check returns true, first proves the prompt's cipher by
 * decrypting the credential's encrypted id and comparing it with the expected id. Failures in that
 * check go through the same error reporting, while a rejected attempt is passed to the adapter's
 * onBiometricAuthenticationFailed.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import javax.crypto.IllegalBlockSizeException;

/**
 * All four fields are fixed at construction, so one instance serves exactly one prompt for one
 * credential and callback.
 */
final class HyprFido2BiometricPromptAdapter$5 extends BiometricPrompt.AuthenticationCallback {
    private final HyprFido2BiometricPromptAdapter adapter;
    private final AppCompatActivity activity;
    private final HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback callback;
    private final HyprFido2DataSessionCred cred;


    /**
     * References are stored as given, with no null checks; a null activity or adapter only fails
     * later inside a callback.
     */
    HyprFido2BiometricPromptAdapter$5(HyprFido2BiometricPromptAdapter outer, AppCompatActivity activity, HyprFido2DataSessionCred cred, HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback callback) {

        this.adapter = outer;
        this.activity = activity;
        this.cred = cred;
        this.callback = callback;
    }

    /**
     * Used both for errors reported by the platform and for internal verification failures, which
     * pass code 2. The raw code is mapped twice: to a short status code through dispatch and to
     * display code and text through getDrForBiometricErrorCode. The result always carries resolve
     * action NATIVE_TOUCH_WAIT.
     */
    private void logAuthError(final int errorCode, @NonNull final CharSequence errorMsg, @Nullable final Throwable e) {
        final String msg = "getAuthenticationCallback onAuthenticationError errorCode: " + errorCode + " errorMsg:" + errorMsg;
        // The finish timestamp is recorded here as well as on success, so every path that ends the
        // prompt logs it.
        HyprPerf.getInstance().addTimestamp(this.activity, HyprTimestampType.FINISH_UI_FINGER_AUTH, null, HyprFido2BiometricPromptAdapter.access$3700(this.adapter), "Finished UI BiometricPrompt", "");

        final short statusCode = (Short) HyprFido2BiometricPromptAdapter.dispatch(new Object[]{errorCode}, -1149711756, 1149711756, errorCode);
        final HyprDisplayResult dispResult = HyprFido2BiometricPromptAdapter.getDrForBiometricErrorCode(this.activity, errorCode);

        HyprFido2BiometricPromptAdapter.dispatch(new Object[]{this.adapter, this.activity, this.cred, this.callback, new HyprStatusResult(
                HyprStatusResult.StatusType.FIDO2,
                statusCode,
                msg,
                dispResult.getDisplayCode(),
                dispResult.getDisplayText(),
                HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT), e}, -681125825, 681125828, System.identityHashCode(this.adapter));
    }

    @Override
    public final void onAuthenticationError(final int errorCode, @NonNull final CharSequence errorMsg) {
        super.onAuthenticationError(errorCode, errorMsg);

        // Platform errors carry no exception, so the throwable is null.
        logAuthError(errorCode, errorMsg, null);
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull final BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);

        if (App.isShowDebug(this.activity, 2097154L)) {
            HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
        }

        // Recorded before any verification, so the UI finish time is logged even if the check
        // below fails.
        HyprPerf.getInstance().addTimestamp(this.activity, HyprTimestampType.FINISH_UI_FINGER_AUTH, null, HyprFido2BiometricPromptAdapter.access$3700(this.adapter), "Finished UI BiometricPrompt", "");

        // When this returns false, the whole cipher check is skipped and control goes straight to
        // the dispatch at the end.
        final boolean failFast = HyprFido2BiometricPromptAdapter.access$3800(this.adapter, this.activity);
        if( failFast ) {
            byte[] encryptedInfo = null;
            try {
                // If the prompt was started without a CryptoObject, getCryptoObject returns null.
                // The resulting NullPointerException is reported by the generic catch below.
                encryptedInfo = result.getCryptoObject().getCipher().getIV();
                // An IV of length 0 is treated as an encryption failure and reported with code 2
                // before any decryption is tried.
                if (encryptedInfo.length == 0) {
                    logAuthError(2, "getAuthenticationCallback onAuthenticationSucceeded failed to encrypt result iv empty.", null);
                    return;
                }

                final String expectedBiometricId = cred.biometricId;

                final String encryptedId = cred.encryptedBiometricId;
                if (App.isShowDebug(this.activity, 2097154L)) {
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                }

                if (App.isShowDebug(this.activity, 2097154L)) {
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                }

                // Malformed Base64 makes decode throw IllegalArgumentException, which also ends in
                // the generic catch.
                final byte[] bsDecodedInput = Base64.decode(encryptedId, Base64.NO_PADDING | Base64.NO_WRAP);
                // Only a cipher unlocked by this successful prompt can decrypt the stored id.
                // IllegalBlockSizeException from doFinal gets the dedicated handling below.
                byte[] originalData = result.getCryptoObject().getCipher().doFinal(bsDecodedInput);

                final String decodedInput = new String(originalData, "UTF-8");
                if (App.isShowDebug(this.activity, 2097154L)) {
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                    HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
                }
                // The decrypted value has to match the expected id of this credential
                if (!expectedBiometricId.equals(decodedInput)) {
                    logAuthError(2, "getAuthenticationCallback onAuthenticationSucceeded failed to decrypt", null);
                    return;
                }

                // Reached only after the decrypted text equals the expected id; it uses the same
                // dispatch as the path without the check.
                HyprFido2BiometricPromptAdapter.dispatch(new Object[]{this.activity, this.cred, this.callback}, 225130829, -225130818, (int) System.currentTimeMillis());
                return;
            }
            catch( final IllegalBlockSizeException e ) {
                // The adapter may take over handling of a failed decryption
                if ((Boolean) HyprFido2BiometricPromptAdapter.dispatch(new Object[]{this.adapter, this.activity}, -1981369819, 1981369824, (int) System.currentTimeMillis())) {
                    // When the adapter's check returns true, it receives the exception with all
                    // captured references, and no error status is built here.
                    HyprFido2BiometricPromptAdapter.dispatch(new Object[]{this.adapter, this.activity, this.cred, this.callback, e}, 125858433, -125858429, System.identityHashCode(this.adapter));
                    return;
                }
                // failFast is always true at this point, so the message ends in "isFfOn: true".
                logAuthError(2, "getAuthenticationCallback onAuthenticationSucceeded exception isFfOn: " + failFast, e);
                return;
            }
            catch( final Exception e ) {
                // This catches null crypto objects or ids, bad Base64 and other decryption errors,
                // all reported as code 2 with the exception attached.
                logAuthError(2, "getAuthenticationCallback onAuthenticationSucceeded exception isFfOn: " + failFast, e);
                return;
            }
        }

        // Reached only when access$3800 returned false, so success is reported without decrypting
        // anything.
        HyprFido2BiometricPromptAdapter.dispatch(new Object[]{this.activity, this.cred, this.callback}, 225130829, -225130818, (int) System.currentTimeMillis());
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (App.isShowDebug(this.activity, 2097154L)) {
            HyprFido2BiometricPromptAdapter.access$3700(this.adapter);
        }

        // A rejected attempt leaves the prompt open, so nothing is reported as finished here and
        // the adapter decides the follow-up.
        this.adapter.onBiometricAuthenticationFailed(this.activity, cred, callback);
    }
}
