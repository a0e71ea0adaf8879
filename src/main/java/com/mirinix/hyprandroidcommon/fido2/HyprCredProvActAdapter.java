package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.provider.CallingAppInfo;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.ProviderGetCredentialRequest;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprDbEnc;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.List;

// Saves FIDO2 sessions to the database and serves passkey retrieval requests.
final class HyprCredProvActAdapter {

    // Control-flow counters updated throughout the class; their parity selects branches.
    static int flowCounter;
    static int flowParity;
    static int branchCounter;
    static int branchParity;
    private byte firstMixByte = 2;
    private byte secondMixByte = 4;

    // args: the adapter instance, the calling HyprCredProvActivity and its Intent; always returns null.
    private static Object handleGetPasskey(Object[] args)
    {
        int i = 2 % 2;
        HyprCredProvActAdapter adapter = (HyprCredProvActAdapter) args[0];
        final HyprCredProvActivity hyprCredProvActivity = (HyprCredProvActivity) args[1];
        final Intent intent = (Intent) args[2];
        int parity = flowParity;
        // (p ^ 0x79) + ((p & 0x79) << 1) equals p + 121. For p = 6 it gives 127, and 127 % 128 =
        // 127.
        int i1 = (parity ^ 0x79) + ((parity & 0x79) << 1);
        flowCounter = i1 % 128;
        ProviderGetCredentialRequest providerGetCredentialRequest
            = PendingIntentHandler.retrieveProviderGetCredentialRequest(intent);
        if (i1 % 2 == 0) {
            int i2 = 64 / 0;
        }

        if (providerGetCredentialRequest == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity,
                    "getPasskey ProviderGetCredentialRequest was null in intent"}, -329916398, 329916401,
                    System.identityHashCode(adapter));
            flowParity = (flowCounter + 87) % 128;
            return null;
        }

        int counter = flowCounter;
        // ((c | 0x67) << 1) - (c ^ 0x67) equals c + 103. For c = 5: 206 - 98 = 108.
        int i2 = ((counter | 0x67) << 1) - (counter ^ 0x67);
        flowParity = i2 % 128;
        if (i2 % 2 != 0) {
            App.isDebugEnabled(hyprCredProvActivity, 2097154L);
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = branchCounter + 109;
        branchParity = i3 % 128;
        int i4 = i3 % 2;

        // These reads run only when debug flag 2097154L is set and do not change what the method
        // returns.
        if (App.isDebugEnabled(hyprCredProvActivity, 2097154L)) {
            String logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            CallingAppInfo callingAppInfo
                    = providerGetCredentialRequest.getCallingAppInfo();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            callingAppInfo.getPackageName();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            callingAppInfo.getSigningInfo();
        }

        GetPublicKeyCredentialOption getPublicKeyCredentialOption = null;
        List<CredentialOption> credentialOptions
                = providerGetCredentialRequest.getCredentialOptions();
        // No break is used, so the last GetPublicKeyCredentialOption in the list wins. If the list
        // is empty or holds no such option, the variable stays null and the else branch below
        // reports it.
        for( CredentialOption credentialOption : credentialOptions) {
            if (credentialOption instanceof GetPublicKeyCredentialOption) {
                int i5 = branchCounter + 63;
                branchParity = i5 % 128;
                if (i5 % 2 == 0) {
                    getPublicKeyCredentialOption = (GetPublicKeyCredentialOption)credentialOption;
                    // Both branches assign the option. The debug flag only decides whether the
                    // logging steps below run for it.
                    if (App.isDebugEnabled(hyprCredProvActivity, 2097154L)) {
                        continue;
                    }
                } else {
                    getPublicKeyCredentialOption = (GetPublicKeyCredentialOption)credentialOption;
                    if (!App.isDebugEnabled(hyprCredProvActivity, 2097154L)) {
                        continue;
                    }
                }
                flowParity = (flowCounter + 85) % 128;
                String logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                        System.identityHashCode(adapter));
                getPublicKeyCredentialOption.getRequestJson();
                logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                        System.identityHashCode(adapter));
                Arrays.toString(getPublicKeyCredentialOption.getClientDataHash());
                int counter1 = flowCounter;
                int i6 = ((counter1 | 0x21) << 1) - (counter1 ^ 0x21);
                flowParity = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 2 / 3;
                }
            }
        }

        String logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                System.identityHashCode(adapter));
        final Bundle pendingCredRequestBundle
                = intent.getBundleExtra("INTENT_EXTRA_KEY_BUNDLE");
        // The bundle is read from the intent extra "INTENT_EXTRA_KEY_BUNDLE". Without it no
        // credential id can be found, so the request is reported and dropped.
        if (pendingCredRequestBundle == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey bundle not passed in intent"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            int counter1 = flowCounter;
            // (c & 0x3f) + (c | 0x3f) equals c + 63, kept in 0..127 by the % 128.
            flowParity = ((counter1 & 0x3f) + (counter1 | 0x3f)) % 128;
            return null;
        }

        int i5 = branchCounter + 69;
        branchParity = i5 % 128;
        if (i5 % 2 == 0) {
            int counter1 = flowCounter;
            int i6 = (counter1 & 0x59) % (counter1 | 0x3d);
            flowParity = i6 % 28967;
            if (i6 >> 3 != 0) {
                pendingCredRequestBundle.getByteArray("BUNDLE_KEY_CRED_ID");
                throw null;
            }
        } else {
            int counter1 = flowCounter;
            // (c & 0x6d) + (c | 0x6d) equals c + 109.
            int i6 = (counter1 & 0x6d) + (counter1 | 0x6d);
            flowParity = i6 % 128;
            if (i6 % 2 != 0) {
                pendingCredRequestBundle.getByteArray("BUNDLE_KEY_CRED_ID");
                throw null;
            }
        }

        // The credential id picks the stored user. A missing id ends the request before any
        // database lookup.
        final byte[] credId = pendingCredRequestBundle.getByteArray("BUNDLE_KEY_CRED_ID");
        if (credId == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey credId not passed in intent"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            return null;
        }

        Object[] userArgs = new Object[3];
        Object[] modelArgs = new Object[1];
        // This gets the users collection from the data model, then looks up the user by credId. A
        // null result means no stored passkey matches.
        HyprFido2DataUsers users = (HyprFido2DataUsers) (userArgs[0] = HyprFido2DataModel.dispatch(modelArgs,
                1627493674, -1627493674, System.identityHashCode(modelArgs[0] = getDataModel(hyprCredProvActivity))));
        userArgs[1] = hyprCredProvActivity;
        userArgs[2] = credId;
        final HyprFido2DataUser hyprFido2DataUser = (HyprFido2DataUser) HyprFido2DataUsers.dispatch(userArgs,
                -137375057, 137375061, System.identityHashCode(users));

        if (hyprFido2DataUser == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey hyprFido2DataUser not found"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            flowCounter = (flowParity + 107) % 128;
            return null;
        }

        if (App.isDebugEnabled(hyprCredProvActivity, 2097154L)) {
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            Arrays.toString(hyprFido2DataUser.getCredentialId());
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getUserName();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getBpUserId();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getCredProvId();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getAuthAlias();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getBpAlias();
        }

        int i6 = branchParity + 65;
        branchCounter = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = flowCounter - 110;
            flowParity = i7 << 26691;
            if (i7 % 3 != 0) {
                hyprFido2DataUser.getHyprFido2DataSessionCred();
                App.isDebugEnabled(hyprCredProvActivity, 2097154L);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int i7 = flowCounter + 9;
            flowParity = i7 % 128;
            if (i7 % 2 != 0) {
                hyprFido2DataUser.getHyprFido2DataSessionCred();
                App.isDebugEnabled(hyprCredProvActivity, 2097154L);
                ((Object) null).hashCode();
                throw null;
            }
        }

        // The session cred taken here is the one handed to the biometric prompt below.
        HyprFido2DataSessionCred hyprFido2DataSessionCred = hyprFido2DataUser.getHyprFido2DataSessionCred();
        if (App.isDebugEnabled(hyprCredProvActivity, 2097154L)) {
            int i7 = branchCounter + 79;
            branchParity = i7 % 128;
            int i8 = i7 % 2;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            Arrays.toString(hyprFido2DataSessionCred.credentialId);
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String userName = hyprFido2DataSessionCred.userName;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String bpAlias = hyprFido2DataSessionCred.bpAlias;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String oobInviteTicket = hyprFido2DataSessionCred.oobInviteTicket;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String bpUserHandle = hyprFido2DataSessionCred.bpUserHandle;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String bpId = hyprFido2DataSessionCred.bpId;
            int counter1 = flowCounter;
            flowParity = (((counter1 | 0x3b) << 1) - (counter1 ^ 0x3b)) % 128;
            int i9 = branchParity + 79;
            branchCounter = i9 % 128;
            int i10 = i9 % 2;
        }

        // The prompt is started only when a public-key option was found. The callback gets the
        // user, the request and the option, so it can build the response after the user
        // authenticates.
        if (getPublicKeyCredentialOption != null) {
            int i7 = branchCounter + 51;
            branchParity = i7 % 128;
            int i8 = i7 % 2;
            Object[] promptArgs = new Object[4];
            final HyprFido2BiometricPromptAdapter authnrCertPromptAdapter
                    = (HyprFido2BiometricPromptAdapter) (promptArgs[0] = dispatch(new Object[0],
                    -1492805485, 1492805486, (int) System.currentTimeMillis()));
            promptArgs[1] = HyprFido2DataSessionOp.HyprFido2Op.Auth;
            promptArgs[2] = hyprFido2DataSessionCred;
            // The prompt runs with the Auth operation and this user's session cred.
            promptArgs[3] = adapter.createPromptCallback(hyprCredProvActivity, hyprFido2DataUser,
                    providerGetCredentialRequest, getPublicKeyCredentialOption);
            HyprFido2BiometricPromptAdapter.dispatch(promptArgs, 1124369121, -1124369119,
                    System.identityHashCode(authnrCertPromptAdapter));
            return null;
        }
        else {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey GetPublicKeyCredentialOption null"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            int i7 = branchParity + 85;
            branchCounter = i7 % 128;
            int i8 = i7 % 2;
            return null;
        }
    }

    /**
     * userAgentData may be null. Then the bp fields are left as passed in and no machine link is
     * made, but the user record, the key data, the access record and the updates still happen.
     */
    private void saveSession(
        final Context context,
        HyprFido2DataSessionCred hyprFido2DataSessionCred,
        final HyprMachineStatusData userAgentData,
        final byte[] credentialId
    ) throws HyprException {
        int i = 2 % 2;
        saved: {
            if (userAgentData != null) {
                int i1 = flowCounter + 91;
                flowParity = i1 % 128;
                if (i1 % 2 != 0) {
                    App.isDebugEnabled(context, 2097154L);
                    throw null;
                }
                if (App.isDebugEnabled(context, 2097154L)) {
                    int i2 = branchParity + 27;
                    branchCounter = i2 % 128;
                    int i3 = i2 % 2;
                    flowCounter = (flowParity + 87) % 128;
                    String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    String hyprUserProfileDbId = userAgentData.hyprUserProfileDbId;
                }

                HyprDbEnc hyprDbEnc = new HyprDbEnc();
                // All four values come from the profile database id. For id "7", bpId is
                // "7_0045#0005KA", bpAlias is "D7", the handle is "7_0045#0005HDATA" and the
                // ticket is "7_0045#0005HINVE".
                String bpId = userAgentData.hyprUserProfileDbId + "_0045#0005KA";
                String bpAlias = "D" + userAgentData.hyprUserProfileDbId;
                String bpUserHandle =  userAgentData.hyprUserProfileDbId + "_0045#0005HDATA";
                String oobInviteTicket = userAgentData.hyprUserProfileDbId + "_0045#0005HINVE";
                final String tag = "saveSessionToDb exception - no biometric data from UAF Reg: 114918";
                Exception e;
                failed: {
                    try {
                        // When the dispatch reports that the
                        // PasskeyWebReg3ppp_CreateCredNoBio_114918 error path is on, this throws.
                        // That failure then goes through the same report as a real encryption
                        // failure.
                        if ((Boolean) dispatch(new Object[]{context,
                                Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredNoBio_114918},
                                -703990279, 703990295, (int) System.currentTimeMillis())) {
                            throw(new Exception("PasskeyWebReg3ppp_CreateCredNoBio_114918"));
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    int i2 = branchParity + 107;
                    branchCounter = i2 % 128;
                    int i3 = i2 % 2;
                    try {
                        // bpId and bpAlias are stored as plain text. Only the handle and the
                        // ticket go through HyprDbEnc. If encryption throws, the two plain fields
                        // have already been overwritten on the session cred.
                        hyprFido2DataSessionCred.bpId = bpId;
                        hyprFido2DataSessionCred.bpAlias = bpAlias;

                        hyprFido2DataSessionCred.bpUserHandle
                                = hyprDbEnc.getEncData(context, bpUserHandle);

                        hyprFido2DataSessionCred.oobInviteTicket
                                = hyprDbEnc.getEncData(context, oobInviteTicket);

                        if (i3 != 0) {
                            int i4 = 89 / 0;
                        }
                        // Leaving the labelled block on success skips the error report and the
                        // throw.
                        break saved;
                    } catch (Exception e1) {
                        e = e1;
                    }
                }

                // Any failure in the block above ends here: the test path or a getEncData error.
                // It is logged, then always rethrown as code 1305 / 114918 with CONTACT_SUPPORT.
                // Nothing below runs in that case.
                dispatch(new Object[]{this, context, tag, e}, 293247251, -293247246,
                        System.identityHashCode(this));

                throw new HyprException(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1305,
                        tag,
                        114918,
                        context.getString(R.string.hypr_error_display_cred_prov_adapt_no_bio),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }
        }

        Object[] addUserArgs = new Object[3];
        Object[] modelArgs = new Object[1];
        HyprFido2DataUsers users = (HyprFido2DataUsers) (addUserArgs[0] = HyprFido2DataModel.dispatch(modelArgs,
                1627493674, -1627493674, System.identityHashCode(modelArgs[0] = getDataModel(context))));
        addUserArgs[1] = context;
        addUserArgs[2] = hyprFido2DataSessionCred;
        // This creates the stored user from the session cred. The returned user's db id is used
        // for the key name and the machine link below.
        HyprFido2DataUser hyprFido2DataUser = (HyprFido2DataUser) HyprFido2DataUsers.dispatch(addUserArgs,
                -1985137970, 1985137975, System.identityHashCode(users));

        if (App.isDebugEnabled(context, 2097154L)) {
            int i1 = branchCounter + 71;
            branchParity = i1 % 128;
            int i2 = i1 % 2;
            int parity = flowParity;
            flowCounter = ((parity & 0x3b) + (parity | 0x3b)) % 128;
            String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            Arrays.toString(hyprFido2DataUser.getCredentialId());
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getUserName();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getBpAlias();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getBpUserId();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getCredProvId();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getAuthAlias();
            int parity1 = flowParity;
            int i3 = (parity1 ^ 0x7b) + ((parity1 & 0x7b) << 1);
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 4 / 4;
                int i5 = branchCounter + 55;
                branchParity = i5 % 128;
                int i6 = i5 % 2;
            }
        }

        // This links both ways: the machine profile gets the user's db id and the user gets the
        // machine's. A profile must exist for hyprMachineProfileDbId, because its result is
        // dereferenced without a check.
        if (userAgentData != null) {
            int i1 = branchCounter + 41;
            branchParity = i1 % 128;
            int i2 = i1 % 2;
            HyprRemoteDevice hyprRemoteDevice
                    = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter().getMachineProfileByDbId(
                    context, userAgentData.hyprMachineProfileDbId
            );

            hyprRemoteDevice.setFido2DataUserDbId(context, hyprFido2DataUser.getDbId());

            hyprFido2DataUser.setMachineDbId(context, hyprRemoteDevice.getDbId());
            int parity = flowParity;
            flowCounter = ((parity ^ 0x7b) + ((parity & 0x7b) << 1)) % 128;
        }

        // The key is the account id, then the user's database id, then "kpb". For
        // credProvAccountId "acc" and dbId 12 it is "acc12kpb". This step must follow the add
        // above, because the id only exists once the user record is stored.
        hyprFido2DataUser.setEncData(
                context,
                hyprFido2DataSessionCred.credProvAccountId + hyprFido2DataUser.getDbId() + "kpb",
                credentialId
        );

        // The access entry is recorded before the updates are sent, so those updates include this
        // registration.
        recordSession(context, hyprFido2DataUser, HyprAccess.HyprAccessDataType.Fido2Reg, true);

        sendOTCUpdatesHyprAppSdk(context);
    }

    // Builds the attestation response for a new credential and serializes it to JSON.
    private String buildCredentialJson(
            final Context context,
            final String userName,
            final KeyPair keyPair,
            final byte[] credentialId,
            final String rpId,
            final String bpAlias,
            final String bpCredProv
    )  throws HyprException {
        int i = 2 % 2;
        // The attestation is built with the "platform" attachment and the origin from
        // getAttestationOrigin(). The key pair and credential id go in as given.
        AttestationResponseBuilder attestationResponseBuilder = new AttestationResponseBuilder();
        HyprAuthenticatorAttestationResponse hyprAuthenticatorAttestationResponse =
                attestationResponseBuilder.build(context, bpCredProv, userName,
                        rpId, "platform", bpAlias,
                        keyPair, credentialId, getAttestationOrigin());

        Gson gson = new Gson();

        // Gson writes the response's field names as declared, so renaming fields on
        // HyprAuthenticatorAttestationResponse changes this JSON.
        String credentialJson = gson.toJson(hyprAuthenticatorAttestationResponse);

        // This block only moves counters under the debug flag. The returned JSON is the same
        // either way.
        if (App.isDebugEnabled(context, 2097154L)) {
            int i1 = branchCounter + 21;
            branchParity = i1 % 128;
            int i2 = i1 % 2;
            flowCounter = (flowParity + 35) % 128;
            String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            int parity = flowParity;
            flowCounter = ((parity & 0x41) + (parity | 0x41)) % 128;
            int i3 = branchCounter + 69;
            branchParity = i3 % 128;
            int i4 = i3 % 2;
        }

        return credentialJson;
    }
}
