package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.util.Base64;

import androidx.credentials.webauthn.Cbor;
import androidx.credentials.webauthn.WebAuthnUtils;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the registration response of a new passkey: client data for "webauthn.create" over the
 * request's challenge, and an attestation object whose authenticator data carries the credential
 * id and public key. A "packed" attestation is signed by the credential's own key (self
 * attestation); any other format gets "none". The user name is not part of the response.
 */
final class AttestationResponseBuilder {

    HyprAuthenticatorAttestationResponse build(Context context, String challenge, String userName, String rpId,
                                               String attachment, String format, KeyPair keyPair,
                                               byte[] credentialId, String origin) throws HyprException {
        try {
            HyprCredProvUtils hyprCredProvUtils = new HyprCredProvUtils();
            String clientDataJson = hyprCredProvUtils.getClientDataJSONb64("webauthn.create", origin, challenge);
            byte[] publicKey = hyprCredProvUtils.getPublicKeyFromKeyPair(keyPair);
            // SHA-256 of the rp id, the flags (user present, user verified, backup eligible, backed
            // up, attested credential data), a sign counter of 0, an all-zero AAGUID, then the
            // credential id with its two-byte length and the COSE public key.
            ByteBuffer authData = ByteBuffer.allocate(32 + 1 + 4 + 16 + 2 + credentialId.length + publicKey.length);
            authData.put(MessageDigest.getInstance("SHA-256").digest(rpId.getBytes(StandardCharsets.UTF_8)));
            authData.put((byte) 0x5d);
            authData.putInt(0);
            authData.put(new byte[16]);
            authData.putShort((short) credentialId.length);
            authData.put(credentialId);
            authData.put(publicKey);

            Map<String, Object> attStmt = new LinkedHashMap<>();
            if ("packed".equals(format)) {
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initSign(keyPair.getPrivate());
                signature.update(authData.array());
                signature.update(MessageDigest.getInstance("SHA-256").digest(
                        Base64.decode(clientDataJson, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)));
                attStmt.put("alg", -7L);
                attStmt.put("sig", signature.sign());
            } else {
                format = "none";
            }
            Map<String, Object> attestationObject = new LinkedHashMap<>();
            attestationObject.put("fmt", format);
            attestationObject.put("attStmt", attStmt);
            attestationObject.put("authData", authData.array());

            HyprAuthenticatorAttestationResponse.InnerAuthenticatorResponse response =
                    new HyprAuthenticatorAttestationResponse.InnerAuthenticatorResponse();
            response.clientDataJson = clientDataJson;
            response.attestationObject = WebAuthnUtils.Companion.b64Encode(new Cbor().encode(attestationObject));
            HyprAuthenticatorAttestationResponse attestationResponse = new HyprAuthenticatorAttestationResponse();
            attestationResponse.id = WebAuthnUtils.Companion.b64Encode(credentialId);
            attestationResponse.rawId = attestationResponse.id;
            attestationResponse.response = response;
            attestationResponse.authenticatorAttachment = attachment;
            return attestationResponse;
        } catch (GeneralSecurityException e) {
            String message = "AttestationResponseBuilder build exception: 114938";
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, message,
                    114938, context.getString(R.string.hypr_error_display_cred_prov_createcredential_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }
}
