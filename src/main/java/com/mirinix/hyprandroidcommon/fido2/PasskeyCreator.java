package com.mirinix.hyprandroidcommon.fido2;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2PublicKeyCredential;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2Response;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWsRegErrorPath;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class builds passkey credentials either from a stored Base64 key-pair blob or from server
 * creation options, and reports every failure as a HyprException with code 1305.
 */
final class PasskeyCreator {
    // Control-flow state shared by all members of this class; it decides the checked branches below.
    static int flowSeed;
    static int flowMirror;
    static int flowCounter;
    static int flowBase;
    private byte credentialIdField = 0x01;
    private byte rpIdField = 0x02;
    private byte userIdField = 0x03;
    private byte userNameField = 0x04;
    private byte displayNameField = 0x05;

    /**
     * This method loads the machine profile, restores its key pair, fills a credential from the
     * blob's fields and saves it. Serialization errors map to 114912, and every other error maps
     * to 114911.
     */
    final void createPasskeyFromTlv(AppCompatActivity activity, HyprMachineStatusData machineStatusData) throws HyprException {
        int i1 = flowBase + 17;
        // Java's % keeps the sign of its left operand, so these counters stay in 0..127 only while
        // the sums are non-negative.
        flowCounter = i1 % 128;
        // When set, the control-flow state is inconsistent and the call fails.
        boolean failCheck;
        // The branch depends on the parity of i1. If failCheck ends up true, the throw null below
        // raises a NullPointerException, which the Throwable handler turns into error 114911.
        if (i1 % 2 != 0) {
            int i2 = flowMirror - 16;
            flowSeed = i2 * 31228;
            failCheck = i2 / 5 == 0;
        } else {
            int i2 = flowMirror + 13;
            flowSeed = i2 % 128;
            failCheck = i2 % 2 == 0;
        }
        try {
            if (failCheck) {
                com.mirinix.hyprandroidcommon.App.isFlagEnabled(activity, 2097154L);
                throw null;
            }
            if (com.mirinix.hyprandroidcommon.App.isFlagEnabled(activity, 2097154L)) {
                int i2 = flowBase + 21;
                flowCounter = i2 % 128;
                dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                flowMirror = (flowSeed + 67) % 128;
                int i4 = flowBase + 5;
                flowCounter = i4 % 128;
            }
            // When dispatch reports that this error path is active, a failure is raised on purpose
            // so that the 114911 handling runs.
            if ((Boolean) dispatch(new Object[]{activity,
                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_CreatePasskeyFromTlvException_114911},
                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                throw new Throwable("PasskeyWsReg3ppp_CreatePasskeyFromTlvException_114911");
            }
            HyprRemoteDevice remoteDevice = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter()
                    .getMachineProfileByDbId(activity, machineStatusData.hyprMachineProfileDbId);
            Fido2Cryptography fido2Cryptography = new Fido2Cryptography();
            // These raw decoded bytes are used twice, to rebuild the key pair and as the source of
            // every extracted field, so they must not be replaced by keyPairBytes.
            byte[] exportedKeyPairBytes = android.util.Base64.decode(remoteDevice.getPasskey(), android.util.Base64.DEFAULT);
            KeyPair keyPair = fido2Cryptography.decodeKeyPair(activity, exportedKeyPairBytes);
            byte[] keyPairBytes;
            try {
                if ((Boolean) dispatch(new Object[]{activity,
                        Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_CreatePasskeyFromTlvKpbException_114912},
                        1805066005, -1805066003, (int) System.currentTimeMillis())) {
                    throw new Throwable("PasskeyWsReg3ppp_CreatePasskeyFromTlvKpbException_114912");
                }
                // The key pair is Java-serialized here, and these bytes, not the decoded profile
                // blob, are what saveCredential stores. Any failure here becomes error 114912.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(keyPair);
                out.flush();
                keyPairBytes = bos.toByteArray();
            } catch (Exception ex) {
                dispatch(new Object[]{this, activity,
                        "createFido2PasskeyFromPasskeyTLV kpb exception: 114912", ex}, 293247251,
                        -293247246, System.identityHashCode(this));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1305,
                        "createFido2PasskeyFromPasskeyTLV kpb exception: 114912", 114912,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_tlv_kpb_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            flowMirror = (flowSeed + 53) % 128;
            HyprFido2DataSessionCred passkeyCredential = new HyprFido2DataSessionCred();

            passkeyCredential.credProvAccountId = activity.getString(R.string.hypr_3ppp_account);

            // The tags 0x01 to 0x05 select entries in the same blob. credentialId and userId stay
            // raw bytes; userName, displayName and rpId are decoded as UTF-8.
            passkeyCredential.credentialId = extractField(activity, credentialIdField, exportedKeyPairBytes);

            passkeyCredential.userId = extractField(activity, userIdField, exportedKeyPairBytes);
            String userNameString = new String(extractField(activity, userNameField, exportedKeyPairBytes), StandardCharsets.UTF_8);
            passkeyCredential.userName = userNameString;

            String displayNameString = new String(extractField(activity, displayNameField, exportedKeyPairBytes), StandardCharsets.UTF_8);
            passkeyCredential.displayName = displayNameString;

            String rpIdString = new String(extractField(activity, rpIdField, exportedKeyPairBytes), StandardCharsets.UTF_8);
            passkeyCredential.rpId = rpIdString;

            passkeyCredential.rpServerUrl = "login.microsoft.com";

            this.saveCredential(activity, passkeyCredential, machineStatusData, keyPairBytes);

            int seed = flowSeed;
            // This expression equals flowSeed + 0x6f, because (a | b) * 2 - (a ^ b) == a + b. For
            // example, seed 20 gives 131 % 128 = 3.
            flowMirror = (((seed | 0x6f) << 1) - (seed ^ 0x6f)) % 128;
        } catch (HyprException hyprException) {
            throw hyprException;
        } catch (Throwable t) {
            dispatch(new Object[]{this, activity, "createFido2PasskeyFromPasskeyTLV exception: 114911", t},
                    293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "createFido2PasskeyFromPasskeyTLV exception: 114911", 114911,
                    activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_tlv_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // args: creator, activity, creation options response, machine status data
    private static Object createPasskeyFromOptions(Object[] args) {
        // This runs a create request built from the options, then maps the returned JSON into a
        // Fido2PublicKeyCredential. It expects the args in the order given above.
        try {
            int i1 = flowCounter + 117;
            flowBase = i1 % 128;
            PasskeyCreator creator = (PasskeyCreator) args[0];
            Object[] errorPathArgs = new Object[2];
            Context activity = (AppCompatActivity) args[1];
            errorPathArgs[0] = activity;
            Fido2CreationOptionsResp creationOptionsResponse = (Fido2CreationOptionsResp) args[2];
            HyprMachineStatusData machineStatusData = (HyprMachineStatusData) args[3];
            int seed = flowSeed;
            // This expression equals seed + 0x75, because (a & b) + (a | b) == a + b. For example,
            // seed 10 gives 127 % 128 = 127.
            flowMirror = ((seed & 0x75) + (seed | 0x75)) % 128;
            try {
                errorPathArgs[1] = Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_114914;
                // This throw sits outside the inner try, so its JSONException reaches the outer
                // handler and is reported as 114914, not 114913.
                if ((Boolean) dispatch(errorPathArgs, -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new JSONException("PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_114914");
                }
                int i3 = flowBase + 111;
                flowCounter = i3 % 128;
                try {
                    if (com.mirinix.hyprandroidcommon.App.isFlagEnabled(activity, 2097154L)) {
                        int i5 = flowBase + 25;
                        flowCounter = i5 % 128;
                        // When set, the control-flow state is inconsistent and the call fails.
                        boolean failCheck;
                        // If failCheck is true, the null dereference below throws a
                        // NullPointerException, which is reported as 114914.
                        if (i5 % 2 != 0) {
                            int i6 = flowSeed << 87;
                            flowMirror = i6 - 9353;
                            failCheck = i6 / 4 != 0;
                        } else {
                            int i6 = flowSeed + 71;
                            flowMirror = i6 % 128;
                            failCheck = i6 % 2 != 0;
                        }
                        dispatch(new Object[]{creator}, 593574784, -593574777, System.identityHashCode(creator));
                        dispatch(new Object[]{creator}, 593574784, -593574777, System.identityHashCode(creator));
                        creationOptionsResponse.getJsonObjectString();
                        if (failCheck) {
                            ((Object) null).hashCode();
                        }
                        int mirror = flowMirror;
                        // This is flowMirror + 0x61, by the same identity as in
                        // createPasskeyFromTlv.
                        flowSeed = (((mirror | 0x61) << 1) - (mirror ^ 0x61)) % 128;
                    }
                    if ((Boolean) dispatch(new Object[]{activity,
                            Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_Json_114913},
                            -703990279, 703990295, (int) System.currentTimeMillis())) {
                        // This throw sits inside the inner try, so it is reported as 114913.
                        throw new JSONException("PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_Json_114913");
                    }
                    Object[] requestArgs = new Object[6];
                    CreatePublicKeyCredentialRequest createPublicKeyCredentialRequest =
                            new CreatePublicKeyCredentialRequest(creationOptionsResponse.getFido2PublicKey().getJsonObjectString());
                    HyprFido2DataSessionCred passkeyCredential = new HyprFido2DataSessionCred();


                    passkeyCredential.credProvAccountId = activity.getString(R.string.hypr_3ppp_account);

                    requestArgs[0] = creator;
                    requestArgs[1] = activity;
                    requestArgs[2] = passkeyCredential;
                    requestArgs[3] = null;
                    requestArgs[4] = createPublicKeyCredentialRequest;
                    requestArgs[5] = machineStatusData;
                    // The returned string must hold "id" plus a "response" object with
                    // "clientDataJSON" and "attestationObject". Any missing key throws
                    // JSONException, which is reported as 114913.
                    String credentialString = (String) dispatch(requestArgs, -1660306027, 1660306047,
                            System.identityHashCode(creator));
                    JSONObject jsonCredential = new JSONObject(credentialString);
                    String id = jsonCredential.getString("id");
                    JSONObject response = jsonCredential.getJSONObject("response");
                    String clientDataJSON = response.getString("clientDataJSON");
                    String attestationObject = response.getString("attestationObject");

                    Fido2Response fido2Response = new Fido2Response();
                    fido2Response.setAttestationObject(attestationObject);
                    fido2Response.setClientDataJSON(clientDataJSON);

                    Fido2PublicKeyCredential fido2PublicKeyCredential = new Fido2PublicKeyCredential();
                    fido2PublicKeyCredential.setId(id);
                    fido2PublicKeyCredential.setResponse(fido2Response);

                    return fido2PublicKeyCredential;
                } catch (JSONException ex) {
                    dispatch(new Object[]{creator, activity,
                            "createFido2PasskeyFromOptionsDirect exception: 114913", ex}, 293247251, -293247246,
                            System.identityHashCode(creator));
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1305,
                            "createFido2PasskeyFromOptionsDirect exception: 114913", 114913,
                            activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_options_json_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            } catch (HyprException hyprException) {
                throw hyprException;
            } catch (Exception ex) {
                dispatch(new Object[]{creator, activity, "createFido2PasskeyFromOptionsDirect exception: 114914", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1305,
                        "createFido2PasskeyFromOptionsDirect exception: 114914", 114914,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_options_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
