package com.mirinix.hyprandroidcommon.fido2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.ProviderGetCredentialRequest;
import androidx.credentials.webauthn.AuthenticatorAssertionResponse;
import androidx.credentials.webauthn.FidoPublicKeyCredential;
import androidx.credentials.webauthn.PublicKeyCredentialRequestOptions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;

import java.io.ByteArrayInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONException;

/**
 * Builds and returns a FIDO2 assertion for a credential-provider get request. The stored key pair
 * signs the response, which is handed back to the calling app through the activity result.
 */
final class Fido2AuthFlow
{
    static int nextIndex;
    static int flowCounter;
    static int stateIndex;
    static int flowState;
    private byte keyIndex = 2;
    private byte flagIndex = 4;

    /**
     * Creates the biometric prompt callback for an assertion request.
     */
    private HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback createAuthCallback(AppCompatActivity _act, HyprFido2DataUser _user
            , ProviderGetCredentialRequest _providerGetCredentialRequest, GetPublicKeyCredentialOption _option) {
        int i = 2 % 2;
        // The callback holds this flow together with the activity, user, request and option. The
        // assertion can then be completed once the biometric prompt returns.
        var callback = new AuthBiometricCallback(this, _act, _user, _providerGetCredentialRequest, _option);
        nextIndex = (flowCounter + 83) % 128;
        int tmp = stateIndex + 41;
        flowState = tmp % 128;
        if ((tmp % 2) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return callback;
    }

    /**
     * Builds the authenticator data: SHA-256 of the RP id, a flags byte and the sign counter.
     * @param _rpId
     * @return
     * @throws NoSuchAlgorithmException
     */
    private byte[] computeAuthenticatorData(final Context _context, final String _rpId, int _count) throws NoSuchAlgorithmException
    {
        int i = 2 % 2;
        int tmp = stateIndex + 57;
        flowState = tmp % 128;
        if ((tmp % 2) == 0) {
            int tmp2 = nextIndex;
            int tmp3 = (tmp2 & 2) << (tmp2 | 3);
            flowCounter = tmp3 - 30683;
            if (tmp3 - 3 != 0) {
                com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L);
                throw null;
            }
        } else {
            int tmp2 = nextIndex;
            int tmp3 = (tmp2 & 0x51) + (tmp2 | 0x51);
            flowCounter = tmp3 % 128;
            if ((tmp3 % 2) != 0) {
                com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L);
                throw null;
            }
        }
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L)) {
            int tmp2 = flowCounter;
            int tmp3 = ((tmp2 | 0x35) << 1) - (tmp2 ^ 0x35);
            nextIndex = tmp3 % 128;
            String debugLine;
            if ((tmp3 % 2) == 0) {
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                throw null;
            }
            int tmp4 = stateIndex + 71;
            flowState = tmp4 % 128;
            int tmp5 = tmp4 % 2;
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
        }

        // The RP id is hashed as UTF-8 with SHA-256, so this is always 32 bytes. The whole
        // structure is therefore 32 + 1 + 4 = 37 bytes.
        final byte byRpHash[] = MessageDigest.getInstance("SHA-256").digest(_rpId.getBytes(StandardCharsets.UTF_8));

        // 29 is 0x1D, binary 00011101, which sets flag bits 0, 2, 3 and 4 (user present, user
        // verified, backup eligible, backup state). Bit 6 stays clear, so no attested credential
        // data follows the counter.
        byte flags = (byte) 29;

        // 4 byte sign Counter, big endian unsigned integer
        final ByteBuffer bb = ByteBuffer.allocate(4);
        // ByteBuffer is big-endian by default, so a count of 1 is written as 00 00 00 01. putInt
        // stores the raw 32 bits, so a negative int reads back as an unsigned value of 2^31 or
        // more.
        bb.putInt(_count);
        final byte[] bytesSignCount = bb.array();

        // format auth data structure
        final var authData = ByteBuffer.allocate(byRpHash.length		// unpadded SHA-256(rp.id)
                +1 						// flags
                +bytesSignCount.length);
        // The write order fixes the layout: RP hash at offsets 0..31, flags at 32, counter at
        // 33..36. Reordering these puts would change the bytes that get signed.
        authData.put(byRpHash);
        authData.put(flags);
        authData.put(bytesSignCount);

        var packed = authData.array();
        int tmp6 = flowState + 53;
        stateIndex = tmp6 % 128;
        if ((tmp6 % 2) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return packed;
    }


    /**
     *
     * Additional parsing of the Fido2 assertion message, replacing its clientDataJSON.
     * @param _context
     * @param fido
     * @param _origin
     * @param challenge
     * @return
     * @throws JSONException
     */
    private String toJsonResponse(final Context _context, final FidoPublicKeyCredential fido, final String _origin, final String challenge) throws JSONException
    {
        int i = 2 % 2;
        final HyprCredProvUtils cpu = new HyprCredProvUtils();
        final Gson gson = new Gson();

        if (com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L))
        {
            int tmp = stateIndex + 1;
            flowState = tmp % 128;
            int tmp3 = tmp % 2;
            int tmp2 = nextIndex;
            flowCounter = (((tmp2 | 9) << 1) - (tmp2 ^ 9)) % 128;
            String debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            fido.json();
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            int tmp4 = flowCounter;
            nextIndex = (((tmp4 | 0x65) << 1) - (tmp4 ^ 0x65)) % 128;
            int tmp5 = flowState + 85;
            stateIndex = tmp5 % 128;
            int tmp6 = tmp5 % 2;
        }
        // The library JSON is mapped onto the local response class so that a single field can be
        // replaced. The rest of the response is re-serialized from that class.
        final HyprCredProvJsonFidoPublicKeyCredResp jsonFido = gson.fromJson(fido.json(), HyprCredProvJsonFidoPublicKeyCredResp.class);

        // The replacement client data is built for "webauthn.get" from the given origin and
        // challenge string, and overwrites whatever the library produced.
        jsonFido.response.clientDataJSON = cpu.getClientDataJSONb64("webauthn.get", _origin, challenge);
        var json = jsonFido.getJsonObjectString();
        int tmp = flowCounter;
        nextIndex = ((tmp ^ 0x75) + ((tmp & 0x75) << 1)) % 128;
        return json;
    }

    /**
     * Delegates removal of the given session credential to the object returned by getHyprFido2 for
     * this context.
     */
    static void deleteCredential(final Context _context,
                                 final HyprFido2DataSessionCred _cred)
    {
        int i = 2 % 2;
        int tmp = flowState + 1;
        int tmp2 = tmp % 128;
        stateIndex = tmp2;
        int tmp3 = tmp % 2;
        int counter = nextIndex;
        int tmp4 = (counter ^ 0x7b) + ((counter & 0x7b) << 1);
        flowCounter = tmp4 % 128;
        if ((tmp4 % 2) != 0) {
            getHyprFido2(_context).delete(_context, _cred);
            throw null;
        }
        tmp2++;
        flowState = tmp2 % 128;
        int tmp5 = tmp2 % 2;
        getHyprFido2(_context).delete(_context, _cred);
        int tmp6 = flowCounter + 87;
        nextIndex = tmp6 % 128;
        if ((tmp6 % 2) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /** ASSERT **/
    private void completeAuthentication
            (final AppCompatActivity _act,
             final HyprFido2DataUser _user,
             final ProviderGetCredentialRequest _providerGetCredentialRequest,
             final GetPublicKeyCredentialOption _option)
    {
        int i = 2 % 2;
        var kpbKey = new StringBuilder()
                .append(_user.getCredProvAccountId())
                .append(_user.getDbId())
                .append("kpb")
                .toString();
        // The key is the account id, then the db id, then "kpb". If nothing is stored the empty
        // default reaches ObjectInputStream, whose constructor fails reading the stream header.
        // That failure lands in the catch below.
        final var encCredKpb = _user.getEncData(_act, kpbKey, new byte[0]);
        KeyPair kpb = null;

        final var bais = new ByteArrayInputStream(encCredKpb);
        // The resource is opened inside the try, so a bad header, an unknown class or a failed
        // cast are all handled by the same catch. Each of them reports a failed Fido2Auth and
        // returns without finishing the activity.
        try (ObjectInput ois = new ObjectInputStream(bais))
        {
            kpb = (KeyPair)ois.readObject();
        }
        catch(Throwable err)
        {
            reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, false);
            decodeString(new Object[]{this, _act, "authSuccessResponse keypair exception"}, -329916398, 329916401, System.identityHashCode(this));
            return;
        }

        final var pmRegMel = new HyprCredProvUtils();
        final var rpOptions = new PublicKeyCredentialRequestOptions(_option.getRequestJson());
        final String packageName = _providerGetCredentialRequest.getCallingAppInfo().getPackageName();
        byte[] dataHashFinal;
        String rpId;
        String origin;
        // When we are Onenote, use M365 instead
        if(packageName.equals("com.microsoft.office.onenote"))
        {
            int tmp = flowState + 49;
            stateIndex = tmp % 128;
            if ((tmp % 2) != 0) {
                int tmp2 = nextIndex;
                flowCounter = (tmp2 >> 47) / 32547;
                if (tmp2 >> 51 == 0) {
                    dataHashFinal = new byte[0];
                } else {
                    dataHashFinal = new byte[1];
                }
            } else {
                int tmp2 = nextIndex + 117;
                flowCounter = tmp2 % 128;
                if ((tmp2 % 2) == 0) {
                    dataHashFinal = new byte[0];
                } else {
                    dataHashFinal = new byte[1];
                }
            }
            rpId = "login.microsoft.com";
            origin = "https://login.microsoft.com";
        }
        else
        {
            // Every other caller gets an origin derived from its calling app info. It also gets
            // the stored user id as the user handle and an empty rpId.
            origin = pmRegMel.appInfoToOrigin(_providerGetCredentialRequest.getCallingAppInfo());
            dataHashFinal = _user.getUserId();
            rpId = "";
        }

        // fp is passed to the assertion as its user handle.
        byte[] fp = dataHashFinal;
        byte[] dataHash;
        // A client data hash supplied by the requester is used as is. Otherwise the client data
        // JSON is built here and hashed, and the JSON itself is never sent from this branch.
        if (_option.getClientDataHash() != null)
        {
            int tmp = flowState + 73;
            stateIndex = tmp % 128;
            int tmp3 = tmp % 2;
            dataHash = _option.getClientDataHash();
        }
        else
        {
            var obj = new JsonObject();
            obj.addProperty("type", "webauthn.get");
            // The challenge uses the standard Base64 alphabet without padding. Three challenge
            // bytes give four characters, and sixteen bytes give 22.
            obj.addProperty("challenge", Base64.getEncoder().withoutPadding().encodeToString(rpOptions.getChallenge()));
            obj.addProperty("origin", origin);
            obj.addProperty("androidPackageName", packageName);

            byte[] clientDataJson;

            // JsonObject keeps insertion order, so the hashed bytes are exactly type, challenge,
            // origin, androidPackageName in that order. Changing the order changes the hash.
            clientDataJson = obj.toString().getBytes(StandardCharsets.UTF_8);

            try
            {
                dataHash = MessageDigest.getInstance("SHA-256").digest(clientDataJson);
            }
            catch(Exception nse)
            {
                // A digest failure returns without reporting a result or finishing the activity,
                // unlike the keypair and signature failures.
                decodeString(new Object[]{this, _act, "authSuccessResponse clientDataHash digest exception"}, -329916398, 329916401, System.identityHashCode(this));
                return;
            }
            flowCounter = (nextIndex + 9) % 128;
        }

        //debug
        if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
        {
            String debugLine;
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{_user.getCredentialId()}, -2125099920, 2125099930, (int) System.currentTimeMillis());
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            if (dataHash != null)
            {
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{dataHash}, -2125099920, 2125099930, (int) System.currentTimeMillis());
            }
            else
            {
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            }
        }

        if(kpb != null)
        {
            // Build the assertion response
            var signature = new AuthenticatorAssertionResponse(rpOptions
                    ,_user.getCredentialId()
                    ,origin
                    ,true
                    ,true
                    ,true
                    ,true
                    ,fp
                    ,packageName
                    ,dataHash);

            // this is an optional piece of data, it is still valid for it to be empty
            if(!rpId.isEmpty())
            {
                // The counter is advanced and persisted before the authenticator data is built and
                // signed. If a later step fails, the stored counter stays incremented, so the next
                // assertion skips a value rather than reusing one.
                int signCounter = _user.getSignCounter();
                // increment the sign counter
                signCounter += 1;
                _user.setSignCounter(_act, signCounter);

                try
                {
                    final byte[] authenticatorData = computeAuthenticatorData(_act, rpId, signCounter);

                    signature.setAuthenticatorData(authenticatorData);
                }
                catch(Exception _exc)
                {
                    decodeString(new Object[]{this, _act, "authSuccessResponse setAuthenticatorData exception"}, -329916398, 329916401, System.identityHashCode(this));
                    return;
                }
            }


            try
            {
                // dataToSign is the authenticator data followed by the client data hash.
                // setAuthenticatorData must therefore run before this point for the signature to
                // cover the 37-byte structure.
                var sig = Signature.getInstance("SHA256withECDSA");
                sig.initSign(kpb.getPrivate());

                // get signature of the signed data sequence
                sig.update(signature.dataToSign());
                byte[] s = sig.sign();

                signature.setSignature(s);
            }
            catch (Throwable _exc)
            {
                // A signing failure is reported as a failed Fido2Auth. The sign counter has
                // already been advanced by then if rpId was set.
                reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, false);
                decodeString(new Object[]{this, _act, "authSuccessResponse signature exception"}, -329916398, 329916401, System.identityHashCode(this));
                return;
            }

            int flag = nextIndex;
            flowCounter = ((flag ^ 0x27) + ((flag & 0x27) << 1)) % 128;
            // authentication success HERE

            if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
            {
                int tmp = stateIndex + 27;
                flowState = tmp % 128;
                Object debugValue;
                if ((tmp % 2) == 0) {
                    Object[] args = new Object[0];
                    args[0] = this;
                    debugValue = decodeString(args, 593574784, -593574777, System.identityHashCode(this));
                } else {
                    debugValue = decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                }
                String debugLine = (String) debugValue;
                signature.json();
            }

            // Create PublicKeyCredential and serialize to JSON
            final FidoPublicKeyCredential fido = new FidoPublicKeyCredential(_user.getCredentialId(), signature, "platform");

            if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
            {
                int iState = nextIndex;
                flowCounter = ((iState ^ 0x37) + ((iState & 0x37) << 1)) % 128;
                String debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                fido.json();
                int iCounter = flowCounter;
                nextIndex = ((iCounter ^ 0x35) + ((iCounter & 0x35) << 1)) % 128;
            }

            String jsonFido;
            try
            {

                jsonFido = toJsonResponse(_act, fido, origin, Arrays.toString(rpOptions.getChallenge()));

                if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
                {
                    int tmp = stateIndex + 29;
                    flowState = tmp % 128;
                    int tmp3 = tmp % 2;
                    String debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    int iNV = nextIndex;
                    flowCounter = ((iNV & 3) + (iNV | 3)) % 128;
                }
            }
            catch(JSONException jx)
            {
                decodeString(new Object[]{this, _act, "authSuccessResponse populateEasyAccessorFields exception"}, -329916398, 329916401, System.identityHashCode(this));
                return;
            }

            // The credential is built from the rewritten JSON, not from fido.json(). The client
            // data JSON the requester receives is therefore the one substituted in toJsonResponse.
            final var obj = new PublicKeyCredential(jsonFido);
            final var resp = new GetCredentialResponse(obj);
            if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
            {
                int tmp = flowCounter + 77;
                nextIndex = tmp % 128;
                String debugLine;
                if ((tmp % 2) == 0) {
                    debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    obj.getAuthenticationResponseJson();
                    debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    throw null;
                }
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                obj.getAuthenticationResponseJson();
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            }

            // The result is reported and the session cleared before the response intent is set.
            // The activity is finished with RESULT_OK only on this path.
            reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, true);
            clearSession(_act);
            final var intent = new Intent();
            PendingIntentHandler.setGetCredentialResponse(intent, resp);
            _act.setResult(Activity.RESULT_OK, intent);
            _act.finish();
        }
        else
        {
            // Reached only when deserialization returns null without throwing.
            reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, false);
            decodeString(new Object[]{this, _act, "authSuccessResponse keypair null"}, -329916398, 329916401, System.identityHashCode(this));
        }
    }

}
