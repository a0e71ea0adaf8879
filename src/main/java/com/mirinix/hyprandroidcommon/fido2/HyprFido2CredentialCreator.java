package com.mirinix.hyprandroidcommon.fido2;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.ProviderCreateCredentialRequest;
import androidx.credentials.webauthn.AuthenticatorAttestationResponse;
import androidx.credentials.webauthn.FidoPublicKeyCredential;
import androidx.credentials.webauthn.PublicKeyCredentialCreationOptions;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.GmsCoreOpenSslProviderFilter;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprLog;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

/*
 * Creates a passkey credential: generates a key pair, serialises it, builds the attestation response,
 * stores the credential and returns the result.
 */
final class HyprFido2CredentialCreator {
    // Counters mixed along the control flow; they carry no credential data.
    static int opaqueState;
    static int opaqueSeed;
    static int branchCounter;
    static int branchSeed;
    private byte modeFlag = 4;

    /**
     * Builds and stores a passkey for a create request. args holds, in order: the creator, the
     * activity, the session data to fill, the provider request (may be null), the create request,
     * and the reissue status (may be null). With a reissue status the response JSON is returned
     * and the activity is left alone; otherwise the result goes to the activity, which is
     * finished, and "" is returned.
     */
    private static Object createCredential(Object[] args) {
        try {
            HyprFido2CredentialCreator creator = (HyprFido2CredentialCreator) args[0];
            AppCompatActivity activity = (AppCompatActivity) args[1];
            HyprFido2DataSessionCred sessionCredData = (HyprFido2DataSessionCred) args[2];
            ProviderCreateCredentialRequest providerRequest = (ProviderCreateCredentialRequest) args[3];
            CreatePublicKeyCredentialRequest createRequest = (CreatePublicKeyCredentialRequest) args[4];
            HyprMachineStatusData reissueStatusData = (HyprMachineStatusData) args[5];
            GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
            StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(activity);
            // Generate a keypair for passkey
            ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec("secp256r1");
            KeyPair keyPair;
            try {
                // When this check returns true, key generation is skipped and the catch below runs
                // as if generation had failed.
                if ((Boolean) invokeDispatch(new Object[]{activity,
                        Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredKpgException_114915},
                        -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new Exception("PasskeyWebReg3ppp_CreateCredKpgException_114915");
                }
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
                keyPairGenerator.initialize(ecGenParameterSpec);
                keyPair = keyPairGenerator.genKeyPair();
            } catch (Exception ex) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(activity);
                StrictMode.setThreadPolicy(oldThreadPolicy);
                invokeDispatch(new Object[]{creator, activity, "createCredential kpg exception: 114915", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential kpg exception: 114915", 114915,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_cred_kpg_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            opaqueState = (((opaqueSeed | 0x21) << 1) - (opaqueSeed ^ 0x21)) % 128;
            // The provider is restored before the thread policy, the reverse of the order they
            // were changed in, as in the catch above.
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(activity);
            StrictMode.setThreadPolicy(oldThreadPolicy);
            // KeyPair serialization
            byte[] bKeyPair;
            try {
                if ((Boolean) invokeDispatch(new Object[]{activity,
                        Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredKpbException_114916},
                        -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new Exception("PasskeyWebReg3ppp_CreateCredKpbException_114916");
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                // The whole KeyPair, including the private key, is Java-serialised. These bytes
                // are what storeCredential receives later.
                oos.writeObject(keyPair);
                oos.flush();
                bKeyPair = baos.toByteArray();
            } catch (Exception ex) {
                invokeDispatch(new Object[]{creator, activity, "createCredential kpg exception: 114916", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential kpg exception: 114916", 114916,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_cred_kpb_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            opaqueSeed = ((opaqueState & 1) + (opaqueState | 1)) % 128;
            // Get utils
            HyprCredProvUtils hyprCredProvUtils = new HyprCredProvUtils();
            // Credential creation options
            PublicKeyCredentialCreationOptions requestPkcco = new
                    PublicKeyCredentialCreationOptions(
                    createRequest.getRequestJson());
            // The relying party id must equal "login.microsoft.com" exactly, with a case-sensitive
            // match. Any other id ends with error 114936.
            boolean microsoftEntra = requestPkcco.getRp()
                    .getId().equals("login.microsoft.com");
            // A true result here forces the unsupported-relying-party path even for the accepted
            // id.
            if ((Boolean) invokeDispatch(new Object[]{activity,
                    Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredBaoMeException_114936},
                    -703990279, 703990295, (int) System.currentTimeMillis())) {
                opaqueState = ((opaqueSeed ^ 5) + ((opaqueSeed & 5) << 1)) % 128;
                microsoftEntra = false;
            }
            if (!microsoftEntra) {
                // method of authentication access only for microsoft entra
                invokeDispatch(new Object[]{creator, activity,
                        "createCredential only Microsoft Entra supported: 114936", null}, 293247251,
                        -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential only Microsoft Entra supported: 114936", 114936,
                        activity.getString(R.string.hypr_error_display_cred_prov_bao_me_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            String origin = "https://" + requestPkcco.getRp().getId() + "/";
            String packageName;
            // With no provider request there is no calling app, so the package name comes from a
            // fixed string produced by decodeString.
            if (providerRequest == null) {
                branchCounter = (branchSeed + 53) % 128;
                opaqueState = ((opaqueSeed ^ 0x3f) + ((opaqueSeed & 0x3f) << 1)) % 128;
                Object[] decoded = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) - 2114331238,
                        (byte) (-66 - Color.green(0)),
                        (short) (KeyEvent.getDeadChar(0, 0) - 53),
                        Gravity.getAbsoluteGravity(0, 0) + 1955718848,
                        -104 - TextUtils.getTrimmedLength(""),
                        decoded);
                packageName = ((String) decoded[0]).intern();
            } else {
                packageName = providerRequest.getCallingAppInfo().getPackageName();
            }
            // CredentialId
            byte[] credentialId;
            try {
                if ((Boolean) invokeDispatch(new Object[]{activity,
                        Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredMdException_114917},
                        -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new NoSuchAlgorithmException("PasskeyWebReg3ppp_CreateCredMdException_114917");
                }
                Object[] idArgs = new Object[1];
                // The credential id is derived from the rp id by HyprCredentialId. Only
                // NoSuchAlgorithmException maps to 114917; any other failure reaches the outer
                // catch and is rethrown unchanged.
                credentialId = (byte[]) HyprCredentialId.invokeDispatch(idArgs, -1320405472, 1320405472,
                        System.identityHashCode(idArgs[0] = new HyprCredentialId(requestPkcco.getRp().getId())));
            } catch (NoSuchAlgorithmException ex) {
                invokeDispatch(new Object[]{creator, activity,
                        "createCredential HyprCredentialId message digest error: 114917", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential HyprCredentialId message digest error: 114917", 114917,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_cred_md_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            opaqueState = (((opaqueSeed | 1) << 1) - (opaqueSeed ^ 1)) % 128;
            if (App.isDebugLogEnabled(activity, 2097154L)) {
                int jump = branchCounter + 11;
                branchSeed = jump % 128;
                if (jump % 2 == 0) {
                    int state = opaqueState;
                    int mixed = ((state | 0x70) >>> 1) / (state ^ 0xa);
                    opaqueSeed = mixed * 9378;
                    if (mixed << 3 != 0) {
                        String logText = (String) invokeDispatch(new Object[]{creator},
                                593574784, -593574777, System.identityHashCode(creator));
                        throw null;
                    }
                    String logText = (String) invokeDispatch(new Object[]{creator},
                            593574784, -593574777, System.identityHashCode(creator));
                } else {
                    int state = opaqueState;
                    int mixed = ((state | 0x61) << 1) - (state ^ 0x61);
                    opaqueSeed = mixed % 128;
                    if (mixed % 2 != 0) {
                        String logText = (String) invokeDispatch(new Object[]{creator},
                                593574784, -593574777, System.identityHashCode(creator));
                        throw null;
                    }
                    String logText = (String) invokeDispatch(new Object[]{creator},
                            593574784, -593574777, System.identityHashCode(creator));
                }
            }
            byte[] publickey = hyprCredProvUtils.getPublicKeyFromKeyPair(keyPair);
            // All four boolean flags are passed as true. The client data hash comes straight from
            // the create request, not from requestPkcco.
            AuthenticatorAttestationResponse authenticatorAttestationResponse =
                    new AuthenticatorAttestationResponse(
                            requestPkcco,
                            credentialId,
                            publickey,
                            origin,
                            true,
                            true,
                            true,
                            true,
                            packageName,
                            createRequest.getClientDataHash()
                    );
            if (App.isDebugLogEnabled(activity, 2097154L)) {
                opaqueSeed = (opaqueState + 115) % 128;
                String logText = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText1 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                requestPkcco.getAttestation();
                String logText2 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                requestPkcco.getRp();
                String logText3 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                requestPkcco.getRp().getId();
                String logText4 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                Arrays.toString(credentialId);
                String logText5 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                Arrays.toString(hyprCredProvUtils.getPublicKeyFromKeyPair(keyPair));
                String logText6 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText7 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText8 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                authenticatorAttestationResponse.json();
                String logText9 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
            }
            // Create the public key credential and send the response
            Object[] respArgs = new Object[9];
            // The credential is reported with the "platform" attachment. The same credentialId is
            // used here, in the attestation, and in the stored data.
            FidoPublicKeyCredential cred = new FidoPublicKeyCredential(
                    credentialId,
                    authenticatorAttestationResponse,
                    "platform");
            String rpId = requestPkcco.getRp().getId();
            // The challenge is encoded here, and that encoded form is what goes into the response
            // built below.
            String challenge = encodeChallenge(requestPkcco.getChallenge());
            respArgs[0] = creator;
            respArgs[1] = activity;
            respArgs[2] = cred;
            respArgs[3] = rpId;
            respArgs[4] = keyPair;
            respArgs[5] = credentialId;
            respArgs[6] = origin;
            respArgs[7] = "packed";
            respArgs[8] = challenge;
            // The response JSON built here is the one returned on reissue and the one wrapped for
            // the calling app otherwise.
            String createCredRespJson = (String) invokeDispatch(respArgs, 482363606, -482363589,
                    System.identityHashCode(creator));
            CreatePublicKeyCredentialResponse createPublicKeyCredentialResponse
                    = new CreatePublicKeyCredentialResponse(createCredRespJson);
            if (App.isDebugLogEnabled(activity, 2097154L)) {
                opaqueSeed = ((opaqueState & 0x21) + (opaqueState | 0x21)) % 128;
                String logText = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText1 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                HyprLog.printLongString((String) invokeDispatch(new Object[]{creator},
                        593574784, -593574777, System.identityHashCode(creator)), createCredRespJson);
                String logText2 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
            }
            branchSeed = (branchCounter + 9) % 128;
            // credential data to store
            sessionCredData.credentialId = credentialId;
            // The stored rpId receives the relying party's name, while rpServerUrl receives its
            // id.
            sessionCredData.userId = requestPkcco.getUser().getId();
            sessionCredData.userName = requestPkcco.getUser().getName();
            sessionCredData.displayName = requestPkcco.getUser().getDisplayName();
            sessionCredData.rpId = requestPkcco.getRp().getName();
            sessionCredData.rpServerUrl = requestPkcco.getRp().getId();
            // The credential is stored before any result is delivered. If storing throws, the
            // activity gets no success result and is not finished by this method.
            creator.storeCredential(activity, sessionCredData, reissueStatusData, bKeyPair);
            // Reissue has no pending intent to answer, so it returns the JSON and skips setResult
            // and finish.
            if (reissueStatusData != null) {
                branchCounter = (branchSeed + 27) % 128;
                int state = opaqueState;
                opaqueSeed = ((state & 0x17) + (state | 0x17)) % 128;
                opaqueSeed = (((state | 0x75) << 1) - (state ^ 0x75)) % 128;
                return createCredRespJson;
            }
            // intent carrying the create credential response
            Intent resultIntent = new Intent();
            // The response must be attached to the intent before setResult, or the calling app
            // receives an OK result with no credential.
            PendingIntentHandler.setCreateCredentialResponse(resultIntent,
                    createPublicKeyCredentialResponse);
            if (App.isDebugLogEnabled(activity, 2097154L)) {
                String logText = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
            }
            // setResult has to come before finish so the result reaches the caller.
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();

            return "";
        } catch (Throwable undeclared) {
            // Every Throwable, including the HyprException errors built above, leaves through
            // rethrow.
            throw rethrow(undeclared);
        }
    }

}
