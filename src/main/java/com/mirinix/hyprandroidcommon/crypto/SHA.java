/*
 * Hashes a byte array with a MessageDigest named by the caller, throwing NoSuchAlgorithmException
 * when unavailable.
 */
package com.mirinix.hyprandroidcommon.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SHA {
    public static byte[] sha(byte[] encoded, String r_algo) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(r_algo);
        return md.digest(encoded);
    }
}
