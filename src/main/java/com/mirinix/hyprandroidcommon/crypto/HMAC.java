package com.mirinix.hyprandroidcommon.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 over the seeds and keys that the phone shares with the relying-party server. A
 * seed never leaves the phone: registration sends the key encoded from it (getHmacKeyEncoded),
 * and getHash keys its HMAC with that same encoded key, so the server can compute it from what it
 * was sent.
 */
public final class HMAC {
    private static final String ALGORITHM = "HmacSHA256";

    private HMAC() {
    }

    /**
     * The key derived from a seed: SHA-256 of the seed, base64url without padding.
     */
    public static String getHmacKeyEncoded(String seed) {
        try {
            byte[] digest = SHA.sha(seed.getBytes(StandardCharsets.UTF_8), "SHA-256");
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // every Java platform provides SHA-256
            throw new IllegalStateException(e);
        }
    }

    /**
     * Upper-case hex of the HMAC of message, keyed by the key encoded from seed; null if the seed
     * or message is missing.
     */
    public static String getHash(String seed, String message) {
        if (seed == null || message == null) {
            return null;
        }
        try {
            return toHex(hmac(getHmacKeyEncoded(seed), message)).toUpperCase();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
    }

    /**
     * Base64 of the HMAC of message keyed by key, as tokens carry it; null on failure.
     */
    public static String getTokenHmac(String key, String message) {
        if (key == null || message == null) {
            return null;
        }
        try {
            return Base64.encodeToString(hmac(key, message), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
    }

    /**
     * Lower-case hex of the HMAC of message keyed by key; null on failure.
     */
    public static String getToLowerHmac(String key, String message) {
        if (key == null || message == null) {
            return null;
        }
        try {
            return toHex(hmac(key, message));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
    }

    private static byte[] hmac(String key, String message) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
