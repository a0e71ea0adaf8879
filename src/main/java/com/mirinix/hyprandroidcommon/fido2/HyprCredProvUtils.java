package com.mirinix.hyprandroidcommon.fido2;

import androidx.credentials.provider.CallingAppInfo;
import androidx.credentials.webauthn.Cbor;
import androidx.credentials.webauthn.WebAuthnUtils;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.ECPublicKey;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WebAuthn encodings used by the credential provider.
 */
final class HyprCredProvUtils {

    /**
     * The key pair's P-256 public key as a COSE_Key: kty EC2 (2), alg ES256 (-7), crv P-256 (1)
     * and the 32-byte x and y coordinates.
     */
    byte[] getPublicKeyFromKeyPair(KeyPair keyPair) {
        ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
        Map<Long, Object> coseKey = new LinkedHashMap<>();
        coseKey.put(1L, 2L);
        coseKey.put(3L, -7L);
        coseKey.put(-1L, 1L);
        coseKey.put(-2L, toCoordinate(publicKey.getW().getAffineX()));
        coseKey.put(-3L, toCoordinate(publicKey.getW().getAffineY()));
        return new Cbor().encode(coseKey);
    }

    // A coordinate as exactly 32 big-endian bytes, without BigInteger's sign byte.
    private static byte[] toCoordinate(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] coordinate = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, coordinate, 32 - length, length);
        return coordinate;
    }

    /**
     * The client data JSON {type, challenge, origin} in unpadded base64url.
     */
    String getClientDataJSONb64(String type, String origin, String challenge) {
        JsonObject clientData = new JsonObject();
        clientData.addProperty("type", type);
        clientData.addProperty("challenge", challenge);
        clientData.addProperty("origin", origin);
        return WebAuthnUtils.Companion.b64Encode(clientData.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The calling app's origin, android:apk-key-hash:... from its signing certificate.
     */
    String appInfoToOrigin(CallingAppInfo callingAppInfo) {
        return WebAuthnUtils.Companion.appInfoToOrigin(callingAppInfo);
    }
}
