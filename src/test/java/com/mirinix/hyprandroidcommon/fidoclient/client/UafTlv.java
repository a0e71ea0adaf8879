/*
 * Parses UAF TLV byte strings into tagged elements and checks their P-256 signatures for tests. A
 * caller splits an assertion with elements and takes a child's payload with value. It rebuilds the
 * authenticator key from a raw point with publicKey, then passes the signed bytes and the raw
 * signature to verify, which first converts that signature to DER. All members are static and
 * share no state, so calls can come in any order.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test helper: reads UAFV1TLV assertions (little-endian tag and length, then the value) and checks
 * their ECDSA P-256 signatures (raw r|s over SHA-256) the way a relying party would.
 */
public final class UafTlv {

    public static final short REG_ASSERTION = 0x3E01;
    public static final short AUTH_ASSERTION = 0x3E02;
    public static final short KRD = 0x3E03;
    public static final short SIGNED_DATA = 0x3E04;
    public static final short ATTESTATION_BASIC_SURROGATE = 0x3E08;
    public static final short SIGNATURE = 0x2E06;
    public static final short KEYID = 0x2E09;
    public static final short FINAL_CHALLENGE_HASH = 0x2E0A;
    public static final short AAID = 0x2E0B;
    public static final short PUB_KEY = 0x2E0C;
    public static final short COUNTERS = 0x2E0D;
    public static final short TRANSACTION_CONTENT_HASH = 0x2E10;

    /** The whole element (header and value) of each tag inside a value, in order. */
    public static Map<Short, byte[]> elements(byte[] value) {
        Map<Short, byte[]> elements = new LinkedHashMap<>();
        ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
        // Fewer than four remaining bytes cannot hold a tag and length, so a trailing fragment
        // that short is skipped.
        while (buffer.remaining() >= 4) {
            int start = buffer.position();
            short tag = buffer.getShort();
            // Masking turns the signed short into 0..65535; the bytes 0x00 0x80 read as -32768 and
            // become 32768.
            int length = buffer.getShort() & 0xffff;
            buffer.position(buffer.position() + length);
            // Example: bytes 01 3E 05 00 followed by five value bytes give tag 0x3E01 and a
            // nine-byte element. A repeated tag replaces the earlier element but keeps that tag's
            // first place in the map's order.
            elements.put(tag, Arrays.copyOfRange(value, start, start + 4 + length));
        }
        return elements;
    }

    /**
     * Drops the four header bytes from an element returned by elements, leaving only its payload.
     */
    public static byte[] value(byte[] element) {
        return Arrays.copyOfRange(element, 4, element.length);
    }

    public static byte[] decode(String base64url) {
        return Base64.decode(base64url, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
    }

    /** The P-256 key of a raw uncompressed point (0x04 | X | Y). */
    public static PublicKey publicKey(byte[] point) throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        // Byte 0 is the uncompressed-point prefix, bytes 1 to 32 are X and bytes 33 to 64 are Y,
        // each read as an unsigned big-endian number.
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, spec));
    }

    /** Checks a raw r|s signature over data. */
    public static boolean verify(PublicKey key, byte[] data, byte[] rawSignature) throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initVerify(key);
        signature.update(data);
        // Java's SHA256withECDSA verifier expects a DER SEQUENCE of two INTEGERs, not the 64 raw
        // r|s bytes, hence the conversion.
        return signature.verify(der(rawSignature));
    }

    private static byte[] der(byte[] raw) {
        // toByteArray prepends 0x00 when the top bit is set, giving 33 bytes, and drops leading
        // zero bytes, which matches DER's minimal signed INTEGER.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(raw, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(raw, 32, 64)).toByteArray();
        // Six header bytes are the SEQUENCE tag and length plus a tag and length for each INTEGER.
        // With r of 33 bytes and s of 32, the buffer is 71 bytes and the SEQUENCE length byte is
        // 69.
        ByteBuffer der = ByteBuffer.allocate(6 + r.length + s.length);
        der.put((byte) 0x30).put((byte) (4 + r.length + s.length));
        der.put((byte) 0x02).put((byte) r.length).put(r);
        der.put((byte) 0x02).put((byte) s.length).put(s);
        return der.array();
    }

    private UafTlv() {
    }
}
