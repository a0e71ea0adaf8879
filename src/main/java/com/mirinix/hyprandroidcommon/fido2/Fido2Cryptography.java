package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

/**
 * Keys of passkeys exported as a HYPR TLV.
 */
final class Fido2Cryptography {

    /**
     * The key pair of an exported passkey. The TLV carries only the private P-256 scalar (tag 7,
     * as getTlv writes it), so the pair has no public key; signing needs only the private one.
     */
    KeyPair decodeKeyPair(Context context, byte[] exportedKeyPairBytes) throws HyprException, GeneralSecurityException {
        byte[] scalar = new Fido2CredentialProviderHandler().extractField(context, (byte) 7, exportedKeyPairBytes);
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECPrivateKeySpec keySpec = new ECPrivateKeySpec(new BigInteger(1, scalar),
                parameters.getParameterSpec(ECParameterSpec.class));
        return new KeyPair(null, KeyFactory.getInstance("EC").generatePrivate(keySpec));
    }
}
