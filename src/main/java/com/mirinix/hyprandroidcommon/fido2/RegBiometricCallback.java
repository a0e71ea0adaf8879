/*
 * Receives the result of a FIDO2 biometric prompt for a credential creation request. onSuccess
 * goes through dispatch to createCredential, which may fetch the handler's debug description and
 * then reads the CreatePublicKeyCredentialRequest from the provider request. It then asks the
 * handler, via access$3700, to create the credential from the session credential. A HyprException
 * or any other Exception from that step becomes a call to onFail, which passes a message to the
 * handler and shows an error dialog with RegDialogCallback.
 */
package com.mirinix.hyprandroidcommon.fido2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.provider.ProviderCreateCredentialRequest;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

final class RegBiometricCallback implements HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback {
    private static int currentState = 0;
    private static int nextState = 1;
    final AppCompatActivity activity;
    /**
     * Its calling request must be a CreatePublicKeyCredentialRequest, or createCredential throws
     * ClassCastException outside its try block.
     */
    private ProviderCreateCredentialRequest request;
    final Fido2CredentialProviderHandler outer;

    /**
     * Ignores the int arguments and always runs createCredential with this callback, the session
     * credential and the status result in that order.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return createCredential(objArr);
    }

    /**
     * Stores only the handler, the activity and the provider request; unlike
     * AuthBiometricCallback, no user or option is kept.
     */
    RegBiometricCallback(Fido2CredentialProviderHandler debug, AppCompatActivity appCompatActivity,
                         ProviderCreateCredentialRequest providerCreateCredentialRequest) {
        this.outer = debug;
        this.activity = appCompatActivity;
        this.request = providerCreateCredentialRequest;
    }

    @Override
    public final AppCompatActivity getActivity() {
        int i = currentState + 61;
        nextState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.activity;
    }

    private static Object createCredential(Object[] objArr) {
        RegBiometricCallback regBiometricCallback = (RegBiometricCallback) objArr[0];
        HyprFido2DataSessionCred hyprFido2DataSessionCred = (HyprFido2DataSessionCred) objArr[1];
        HyprStatusResult hyprStatusResult2 = (HyprStatusResult) objArr[2];
        currentState = ((nextState ^ 95) + ((nextState & 95) << 1)) % 128;
        // Fetches the handler's debug description only when App.isShowDebug returns true for this
        // activity and flag 2097154.
        if (App.isShowDebug(regBiometricCallback.activity, 2097154L)) {
            int i = (nextState ^ 79) + ((nextState & 79) << 1);
            currentState = i % 128;
            if (i % 2 != 0) {
                String debugDescription = (String) Fido2CredentialProviderHandler.dispatch(
                        new Object[]{regBiometricCallback.outer}, -279291813, 279291831,
                        (int) System.currentTimeMillis());
                int i2 = 57 / 0;
            } else {
                String debugDescription = (String) Fido2CredentialProviderHandler.dispatch(
                        new Object[]{regBiometricCallback.outer}, -279291813, 279291831,
                        (int) System.currentTimeMillis());
            }
        }
        // The cast runs before the try, so a wrong request type escapes as ClassCastException
        // instead of reaching onFail.
        CreatePublicKeyCredentialRequest createPublicKeyCredentialRequest = (CreatePublicKeyCredentialRequest) regBiometricCallback.request.getCallingRequest();
        try {
            // Asks the handler whether the given error path is active for this activity. When it
            // is, a plain Exception sends control to the generic catch, and a null result would
            // unbox to NullPointerException, which that catch also handles.
            if ((Boolean) Fido2CredentialProviderHandler.dispatch(new Object[]{regBiometricCallback.activity,
                    Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredCreateCredException_114938}, 630058064,
                    -630058053, (int) System.currentTimeMillis())) {
                throw new Exception("PasskeyWebReg3ppp_CreateCredCreateCredException_114938");
            }
            // Passes the session credential, the provider request and its create request to the
            // handler.
            Fido2CredentialProviderHandler.access$3700(regBiometricCallback.outer, regBiometricCallback.activity,
                    hyprFido2DataSessionCred, regBiometricCallback.request, createPublicKeyCredentialRequest);
        } catch (HyprException e) {
            // A HyprException keeps its own status result, and the method returns null after
            // onFail in both catch branches.
            regBiometricCallback.onFail(hyprFido2DataSessionCred, e.getStatusResult());
            return null;
        } catch (Exception e2) {
            // One fixed message, carrying 114938, is used for every failure that is not a
            // HyprException, including the forced error path.
            String str = "createFido2PasskeyFromOptions uncaught non-hypr exception: 114938";
            // Unlike the call in onFail, slot 3 here carries the caught exception.
            Fido2CredentialProviderHandler.dispatch(new Object[]{regBiometricCallback.outer, regBiometricCallback.activity, str, e2}, -868773204, 868773219, (int) System.currentTimeMillis());
            // Builds the status with type HYPR_USER_AGENT, values 1305 and 114938, display text
            // from resources and the CONTACT_SUPPORT action.
            HyprStatusResult hyprStatusResult3 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, str, 114938, regBiometricCallback.activity.getString(R.string.hypr_error_display_cred_prov_createcredential_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            // onFail then adds its own prefixed message and shows the dialog.
            regBiometricCallback.onFail(hyprFido2DataSessionCred, hyprStatusResult3);
            return null;
        }
        nextState = (currentState + 77) % 128;
        return null;
    }

    @Override
    public final void onFail(HyprFido2DataSessionCred hyprFido2DataSessionCred,
                             HyprStatusResult hyprStatusResult) {
        Object[] objArr = new Object[4];
        // Built from toString, so a null status result throws before anything is shown.
        String str = "getRegBiometricCallback onFail hyprStatusResult: " + hyprStatusResult.toString();
        objArr[0] = this.outer;
        objArr[1] = this.activity;
        objArr[2] = str;
        objArr[3] = null;
        Fido2CredentialProviderHandler.dispatch(objArr, -868773204, 868773219, (int) System.currentTimeMillis());
        // Single OK button; RegDialogCallback gets the same message and returns it to the handler.
        HyprAlertDialogs.showAlertDialog(getActivity(),
                this.activity.getString(R.string.hypr_error_cred_prov), hyprStatusResult.getDisplayText(),
                this.activity.getString(R.string.hypr_ok), new RegDialogCallback(this, str));
        int i = currentState + 71;
        nextState = i % 128;
        if (i % 2 == 0) {
            int i2 = 3 / 0;
        }
    }

    @Override
    public final void onSuccess(HyprFido2DataSessionCred hyprFido2DataSessionCred,
                                HyprStatusResult hyprStatusResult) {
        // Array order matches what createCredential unpacks.
        dispatch(new Object[]{this, hyprFido2DataSessionCred, hyprStatusResult}, -1566938045, 1566938045, System.identityHashCode(this));
    }
}
