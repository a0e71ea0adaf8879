package com.mirinix.crypto;

import java.security.PublicKey;

/**
 * The key store's commands: EC key pairs kept under an alias, ECDH that derives an encryption key
 * and an HMAC key under their own aliases, and AES and HMAC with keys it keeps. Key material
 * never leaves it.
 */
public interface TrustCommandInterface {

    boolean exists(String alias) throws Exception;

    PublicKey generateKeyPair(ParamSpecEC paramSpec) throws Exception;

    PublicKey getPublicKey(ParamSpecEC paramSpec) throws Exception;

    /**
     * Agrees a secret between the key pair under alias and the peer's public key (X.509 encoded),
     * then derives from it with HKDF (salt and info as given) an AES key under encKeyAlias and an
     * HMAC key under hmacKeyAlias.
     */
    void ecdh(String alias, byte[] peerPublicKey, String hashAlgorithm, byte[] salt, byte[] info, String encKeyAlias,
              String hmacKeyAlias) throws Exception;

    byte[] hmac(String alias, String hashAlgorithm, byte[] data) throws Exception;

    byte[] encrypt(String alias, CipherOptions.Mode mode, CipherOptions.Padding padding, byte[] data, byte[] iv, byte[] aad)
            throws Exception;

    byte[] decrypt(String alias, CipherOptions.Mode mode, CipherOptions.Padding padding, byte[] data, byte[] iv, byte[] aad)
            throws Exception;

    /**
     * Re-encrypts a PKCS#12 store's password protection from the key under oldKeyAlias to the one
     * under newKeyAlias.
     */
    byte[] changePKCS12Key(byte[] pkcs12, String oldKeyAlias, String newKeyAlias) throws Exception;

    /**
     * The secret stored under alias.
     */
    byte[] retrieve(String alias) throws Exception;

    void delete(String alias) throws Exception;
}
