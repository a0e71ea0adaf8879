/*
 * Handles the buttons of the error dialog shown by RegBiometricCallback.onFail. Every button calls
 * the handler's access$3800 with the activity of the originating registration callback and the
 * failure message. The negative button does so through dispatch and handleNegative, while the
 * positive and neutral buttons call the handler directly, the reverse of AuthDialogCallback's
 * routing.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.DialogInterface;

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;

final class RegDialogCallback implements HyprAlertDialogs.AlertDialogCallback {
    private static int nextState = 1;
    private static int currentState;
    /**
     * Source of the handler and activity, read through RegBiometricCallback's package-visible
     * fields.
     */
    private RegBiometricCallback regCallback;
    /**
     * Failure text built in RegBiometricCallback.onFail, passed back unchanged.
     */
    private String message;

    /**
     * Ignores the int arguments and always runs handleNegative. The array must hold this callback,
     * then the dialog interface.
     */
    public static Object dispatch(Object[] obj, int i, int i2, int i3) {
        return handleNegative(obj);
    }

    RegDialogCallback(RegBiometricCallback regBiometricCallback, String str) {
        this.regCallback = regBiometricCallback;
        this.message = str;
    }

    @Override
    public final void onPositive(DialogInterface dialogInterface) {
        int i = (nextState ^ 5) + ((nextState & 5) << 1);
        currentState = i % 128;
        if (i % 2 != 0) {
            Fido2CredentialProviderHandler.access$3800(this.regCallback.outer, this.regCallback.activity, this.message);
            throw null;
        }
        // Same handler call as the neutral and negative buttons, so each button leads to the same
        // result.
        Fido2CredentialProviderHandler.access$3800(this.regCallback.outer, this.regCallback.activity, this.message);
        nextState = (currentState + 93) % 128;
    }

    @Override
    public final void onNeutral(DialogInterface dialogInterface) {
        int i = (currentState ^ 89) + ((currentState & 89) << 1);
        nextState = i % 128;
        if (i % 2 == 0) {
            Fido2CredentialProviderHandler.access$3800(this.regCallback.outer, this.regCallback.activity, this.message);
            throw null;
        }
        // Identical handler call to the other two buttons.
        Fido2CredentialProviderHandler.access$3800(this.regCallback.outer, this.regCallback.activity, this.message);
        currentState = (nextState + 81) % 128;
    }

    @Override
    public final void onNegative(DialogInterface dialogInterface) {
        // Routes through dispatch so handleNegative receives this callback in slot 0 and the
        // dialog interface in slot 1.
        dispatch(new Object[]{this, dialogInterface}, 1316211666, -1316211666,
                System.identityHashCode(this));
    }

    private static Object handleNegative(Object[] objArr) {
        RegDialogCallback regDialogCallback = (RegDialogCallback) objArr[0];
        DialogInterface dialogInterface = (DialogInterface) objArr[1];
        nextState = (currentState + 13) % 128;
        // Only the handler, the activity and the message reach the handler call.
        Fido2CredentialProviderHandler.access$3800(regDialogCallback.regCallback.outer,
                regDialogCallback.regCallback.activity, regDialogCallback.message);
        int i = ((currentState | 51) << 1) - (currentState ^ 51);
        nextState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }
}
