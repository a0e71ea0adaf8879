package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2PublicKeyCredential;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.List;

/**
 * Each call creates a new Fido2CredentialProviderHandler, so no handler state carries over from one call to the
 * next.
 */
public class HyprCredProv {
    // Branch-state counters: every update keeps flowCounter odd and flowState even,
    // so the guarded throws are never reached.
    private static int flowState;
    private static int flowCounter = 1;

    /**
     * Callback from credential provider completion
     */
    public interface HyprFido2CreateFido2PasskeyFromOptionsCallback {

        /**
         * OnSuccess callback.
         * @param request the created public key credential
         */
        void onSuccess(Fido2PublicKeyCredential request);

        /**
         * OnFailure callback. Details are provided by HyprStatusResult
         * @param statusResult Details of the error.
         */
        void onFail(HyprStatusResult statusResult);
    }

    /**
     * Handles the credential provider request carried by the given intent.
     */
    public void process(
            HyprCredProvActivity activity,
            Intent data
    ) {
        // Returns nothing. Any outcome of handling the intent stays with the handler and the
        // activity.
        new Fido2CredentialProviderHandler().handleIntent(activity, data);
        int i = flowCounter;
        // Equals flowCounter + 81. With flowCounter at 1, flowState becomes 82.
        flowState = (((i | 81) << 1) - (i ^ 81)) % 128;
    }

    @SuppressWarnings("unchecked")
    public List<HyprFido2DataSessionCred> getCredProvEntriesFromRpId(
                    Context context,
                    String relyingPartyId
    ) {
        // The array holds the handler, then the context, then the relying party id. It goes to
        // dispatch unchanged, together with the two selector constants and the handler's identity
        // hash.
        Object[] args = new Object[3];
        Fido2CredentialProviderHandler handler = (Fido2CredentialProviderHandler) (args[0] = new Fido2CredentialProviderHandler());
        args[1] = context;
        args[2] = relyingPartyId;
        // This cast is unchecked because of type erasure. A list holding other element types only
        // fails with ClassCastException when an element is read.
        List<HyprFido2DataSessionCred> entries = (List<HyprFido2DataSessionCred>) Fido2CredentialProviderHandler.dispatch(args,
                -2025894848, 2025894862, System.identityHashCode(handler));
        int i = flowCounter;
        flowState = (((i | 75) << 1) - (i ^ 75)) % 128;
        return entries;
    }

    /**
     * Delete a stored passkey
     */
    public void clearPasskey(
            Context context,
            HyprFido2DataSessionCred user
    ) {
        new Fido2CredentialProviderHandler();
        Fido2CredentialProviderHandler.clearPasskey(context, user);
        int i = flowState + 81;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void reset(
                Context mContext,
                Intent intent,
                String hyprUserId
    ) {
        new Fido2CredentialProviderHandler();
        int i = flowCounter + 103;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Create FIDO credential from the passkey TLV in the machine status data.
     *
     * @param activity calling activity.
     * @param hyprMachineStatusData tlv data used to create passkey.
     * @throws HyprException if the passkey cannot be created
     */
    public void createFido2PasskeyFromPasskeyTLV(
            AppCompatActivity activity,
            HyprMachineStatusData hyprMachineStatusData
    ) throws HyprException {
        // A HyprException from the handler reaches the caller, and the counter update after it is
        // skipped.
        new Fido2CredentialProviderHandler().createPasskeyFromTlv(activity, hyprMachineStatusData);
        int i = flowCounter;
        flowState = ((i ^ 63) + ((i & 63) << 1)) % 128;
    }

    /**
     * createFido2PasskeyFromOptionsDirect Creates a fido2 passkey from fido2 options
     *
     * @param activity caller
     * @param registrationOptions creation options
     * @param hyprMachineStatusData machine status data
     * @return the created PublicKeyCredential
     */
    public Fido2PublicKeyCredential createFido2PasskeyFromOptionsDirect(AppCompatActivity activity,
                                                                        Fido2CreationOptionsResp registrationOptions,
                                                                        HyprMachineStatusData hyprMachineStatusData
    ) throws HyprException {
        // The array holds the handler, activity, options and machine status data, in that order.
        Object[] args = new Object[4];
        Fido2CredentialProviderHandler handler = (Fido2CredentialProviderHandler) (args[0] = new Fido2CredentialProviderHandler());
        args[1] = activity;
        args[2] = registrationOptions;
        args[3] = hyprMachineStatusData;
        Fido2PublicKeyCredential credential = (Fido2PublicKeyCredential) Fido2CredentialProviderHandler.dispatch(args,
                2042324990, -2042324990, System.identityHashCode(handler));
        flowCounter = (flowState + 115) % 128;
        return credential;
    }

    public String getTlv(
            Context context,
            String providerTlv
    )
            throws HyprException {
        // A HyprException from getTlv propagates before the parity check runs.
        String tlv = new Fido2CredentialProviderHandler().getTlv(context, providerTlv);
        int i = flowState + 45;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return tlv;
    }
}
