/*
 * Handles the buttons of the error dialog shown by AuthBiometricCallback.onFail. Every button
 * calls the handler's access$3800 with the originating activity and the failure message, reaching
 * both through the stored AuthBiometricCallback's outer and activity fields. The positive button
 * takes the route through dispatch and handlePositive, while the neutral and negative buttons call
 * the handler directly.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.DialogInterface;

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;

final class AuthDialogCallback implements HyprAlertDialogs.AlertDialogCallback {
    private static int currentState;
    private static int nextState = 1;
    /**
     * Source of the handler and activity, read through AuthBiometricCallback's package-visible
     * fields.
     */
    private AuthBiometricCallback authCallback;
    /**
     * Failure text built in AuthBiometricCallback.onFail, handed back to the handler unchanged.
     */
    private String message;

    /**
     * Ignores the int arguments and always runs handlePositive. The array must hold this callback,
     * then the dialog interface.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return handlePositive(objArr);
    }

    AuthDialogCallback(AuthBiometricCallback authBiometricCallback, String str) {
        this.authCallback = authBiometricCallback;
        this.message = str;
    }

    private static Object handlePositive(Object[] objArr) {
        AuthDialogCallback authDialogCallback = (AuthDialogCallback) objArr[0];
        DialogInterface dialogInterface = (DialogInterface) objArr[1];
        currentState = (((nextState | 125) << 1) - (nextState ^ 125)) % 128;
        // Only the handler, the activity and the message reach the handler call.
        Fido2CredentialProviderHandler.access$3800(authDialogCallback.authCallback.outer, authDialogCallback.authCallback.activity, authDialogCallback.message);
        int i = (currentState ^ 121) + ((currentState & 121) << 1);
        nextState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void onNeutral(DialogInterface dialogInterface) {
        int i = ((currentState | 121) << 1) - (currentState ^ 121);
        nextState = i % 128;
        if (i % 2 == 0) {
            Fido2CredentialProviderHandler.access$3800(this.authCallback.outer, this.authCallback.activity, this.message);
            ((Object) null).hashCode();
            throw null;
        }
        // Same handler call as the positive and negative buttons, so each dialog button leads to
        // the same result.
        Fido2CredentialProviderHandler.access$3800(this.authCallback.outer, this.authCallback.activity, this.message);
        int i2 = currentState + 99;
        nextState = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 72 / 0;
        }
    }

    @Override
    public final void onNegative(DialogInterface dialogInterface) {
        int i = currentState + 31;
        nextState = i % 128;
        if (i % 2 == 0) {
            Fido2CredentialProviderHandler.access$3800(this.authCallback.outer, this.authCallback.activity, this.message);
            throw null;
        }
        // Identical handler call to the other two buttons.
        Fido2CredentialProviderHandler.access$3800(this.authCallback.outer, this.authCallback.activity, this.message);
        currentState = (((nextState | 99) << 1) - (nextState ^ 99)) % 128;
    }

    @Override
    public final void onPositive(DialogInterface dialogInterface) {
        // Routes through dispatch so handlePositive receives this callback in slot 0 and the
        // dialog interface in slot 1.
        dispatch(new Object[]{this, dialogInterface}, 95620183, -95620183, System.identityHashCode(this));
    }
}
