/*
 * Receives the result of a FIDO2 biometric prompt for a credential get request and hands it back
 * to Fido2CredentialProviderHandler. On success, onSuccess goes through dispatch to
 * runAuthentication. runAuthentication fetches the handler's debug description when
 * App.isShowDebug allows it, then passes the stored activity, user, request and option back to the
 * handler. On failure, onFail calls the handler with the Fido2Auth access type and passes it a
 * message. It then shows an error dialog whose AuthDialogCallback carries that same message.
 */
package com.mirinix.hyprandroidcommon.fido2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.provider.ProviderGetCredentialRequest;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;

final class AuthBiometricCallback implements HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback {
    /**
     * Static counters, so every instance of this class reads and writes the same two values.
     */
    private static int currentState = 0;
    private static int nextState = 1;
    final AppCompatActivity activity;
    private GetPublicKeyCredentialOption option;
    private ProviderGetCredentialRequest request;
    private HyprFido2DataUser user;
    final Fido2CredentialProviderHandler outer;

    /**
     * Ignores its three int arguments and always runs runAuthentication. The array must hold this
     * callback, the session credential and the status result, in that order.
     */
    public static Object dispatch(Object[] obj, int i, int i2, int i3) {
        return runAuthentication(obj);
    }

    /**
     * Keeps the handler and the whole request context so the success path can pass all of it back
     * later without the prompt adapter knowing about it.
     */
    AuthBiometricCallback(Fido2CredentialProviderHandler handler, AppCompatActivity appCompatActivity, HyprFido2DataUser hyprFido2DataUser, ProviderGetCredentialRequest providerGetCredentialRequest, GetPublicKeyCredentialOption getPublicKeyCredentialOption) {
        this.outer = handler;
        this.activity = appCompatActivity;
        this.user = hyprFido2DataUser;
        this.request = providerGetCredentialRequest;
        this.option = getPublicKeyCredentialOption;
    }

    @Override
    public final AppCompatActivity getActivity() {
        int state = currentState;
        int i = (state & 9) + (state | 9);
        nextState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        AppCompatActivity appCompatActivity = this.activity;
        state += 69;
        nextState = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return appCompatActivity;
    }

    private static Object runAuthentication(Object[] objArr) {
        // Unpacks the array built by onSuccess; a different order or type fails here with
        // ClassCastException.
        AuthBiometricCallback authBiometricCallback = (AuthBiometricCallback) objArr[0];
        HyprFido2DataSessionCred hyprFido2DataSessionCred = (HyprFido2DataSessionCred) objArr[1];
        HyprStatusResult hyprStatusResult = (HyprStatusResult) objArr[2];
        int i = ((nextState | 75) << 1) - (nextState ^ 75);
        currentState = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(authBiometricCallback.activity, 2097154L);
            throw null;
        }
        // Fetches the handler's debug description only when App.isShowDebug returns true for this
        // activity and flag 2097154.
        if (App.isShowDebug(authBiometricCallback.activity, 2097154L)) {
            nextState = (currentState + 9) % 128;
            String debugDescription = (String) Fido2CredentialProviderHandler.dispatch(
                    new Object[]{authBiometricCallback.outer}, -279291813, 279291831,
                    (int) System.currentTimeMillis());
            nextState = (currentState + 91) % 128;
        }
        // Hands the stored activity, user, provider request and public key option to the handler's
        // dispatch. This happens after any debug step, and the method then returns null.
        Fido2CredentialProviderHandler.dispatch(new Object[]{authBiometricCallback.outer, authBiometricCallback.activity,
                authBiometricCallback.user, authBiometricCallback.request, authBiometricCallback.option},
                467406483, -467406464, (int) System.currentTimeMillis());
        currentState = (((nextState | 107) << 1) - (nextState ^ 107)) % 128;
        return null;
    }

    @Override
    public final void onFail(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult) {
        // Runs before the message is built or the dialog shown, passing the handler this user and
        // the Fido2Auth access type.
        Fido2CredentialProviderHandler.access$3900(this.outer, this.activity, this.user, HyprAccess.HyprAccessDataType.Fido2Auth);
        Object[] objArr = new Object[4];
        // The message embeds the status result's toString, so a null hyprStatusResult throws
        // NullPointerException here before any dialog appears.
        String str = "getAuthBiometricCallback onFail hyprStatusResult: " + hyprStatusResult.toString();
        objArr[0] = this.outer;
        objArr[1] = this.activity;
        objArr[2] = str;
        objArr[3] = null;
        // Slot 3 is null here, whereas RegBiometricCallback makes the same call with a caught
        // exception in that slot.
        Fido2CredentialProviderHandler.dispatch(objArr, -868773204, 868773219, (int) System.currentTimeMillis());
        // Shows the status result's display text under the provider error title with a single OK
        // button. AuthDialogCallback receives the same message so any button can return it to the
        // handler.
        HyprAlertDialogs.showAlertDialog(getActivity(), this.activity.getString(R.string.hypr_error_cred_prov), hyprStatusResult.getDisplayText(), this.activity.getString(R.string.hypr_ok), new AuthDialogCallback(this, str));
        int i3 = nextState;
        currentState = ((i3 ^ 119) + ((i3 & 119) << 1)) % 128;
    }

    @Override
    public final void onSuccess(HyprFido2DataSessionCred hyprFido2DataSessionCred,
                                HyprStatusResult hyprStatusResult) {
        // Packs this callback, the credential and the status in the order runAuthentication
        // unpacks them. The int arguments do not change which method runs.
        dispatch(new Object[]{this, hyprFido2DataSessionCred, hyprStatusResult}, 256169129,
                -256169129, System.identityHashCode(this));
    }
}
