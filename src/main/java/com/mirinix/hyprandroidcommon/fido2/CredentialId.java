/*
 * Builds a 70-byte identifier from random bytes and a hash of a string given at construction. The
 * constructor fills a 16-byte tag and 18 entropy bytes from SecureRandom, stores the SHA-256
 * digest of the string's UTF-8 bytes and sets count to 32. toBytes goes through dispatch to
 * buildBytes, which lays the four fields out in that order in a little-endian buffer. When
 * App.isDebug is true the constructor also formats the fields as hex.
 */
package com.mirinix.hyprandroidcommon.fido2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import com.mirinix.hyprandroidcommon.App;

final class CredentialId {
    private static int currentState = 0;
    private static int nextState = 1;
    private int count;
    private byte[] entropyBytes;
    /**
     * Starts as 32 zero bytes and is replaced by the 32-byte SHA-256 digest, so its length stays
     * 32.
     */
    private byte[] rpIdHash;
    private byte[] tag;

    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return buildBytes(objArr);
    }

    /**
     * Throws NoSuchAlgorithmException if SHA-256 is unavailable, and NullPointerException at
     * getBytes if str is null.
     */
    CredentialId(String str) throws NoSuchAlgorithmException {
        this.tag = new byte[16];
        this.entropyBytes = new byte[18];
        this.rpIdHash = new byte[32];
        // Two separate SecureRandom instances fill tag and entropyBytes, and each array keeps the
        // length allocated above.
        new SecureRandom().nextBytes(this.tag);
        new SecureRandom().nextBytes(this.entropyBytes);
        this.rpIdHash = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
        // Always 32 and written as four little-endian bytes, so it serializes as 20 00 00 00.
        this.count = 32;
        // The hex strings and the description are computed only when App.isDebug returns true;
        // their return values are not stored.
        if (App.isDebug()) {
            toHex(this.tag);
            toHex(this.entropyBytes);
            toHex(this.rpIdHash);
            describe();
        }
    }

    private static Object buildBytes(Object[] objArr) {
        CredentialId credentialId = (CredentialId) objArr[0];
        nextState = ((currentState ^ 45) + ((currentState & 45) << 1)) % 128;
        // 16-byte tag, 18 entropy bytes, 32-byte RP ID hash and a 4-byte count
        ByteBuffer order = ByteBuffer.allocate(70).order(ByteOrder.LITTLE_ENDIAN);
        // Order fixes the layout: bytes 0-15 tag, 16-33 entropy, 34-65 hash, 66-69 count. Since
        // 16+18+32+4 = 70 the buffer is exactly full, and any longer array would make put throw
        // BufferOverflowException.
        order.put(credentialId.tag);
        order.put(credentialId.entropyBytes);
        order.put(credentialId.rpIdHash);
        order.putInt(credentialId.count);
        // array() returns the whole backing array, which here is exactly the 70 bytes written.
        byte[] bytes = order.array();
        int i = nextState + 5;
        currentState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    private String describe() {
        // totalSize is the literal 70, matching the buffer size in buildBytes rather than being
        // computed from the fields.
        String str = "CredentialId{tag=" + toHex(this.tag) + ", entropyBytes=" + toHex(this.entropyBytes) + ", rpIdHash=" + toHex(this.rpIdHash) + ", count=" + this.count + ", totalSize=70}";
        int i = nextState;
        currentState = ((i ^ 87) + ((i & 87) << 1)) % 128;
        return str;
    }

    /**
     * Null input yields an empty string. Otherwise each byte becomes two uppercase hex digits; for
     * example byte -1 prints as FF, because %X formats a negative Byte as its unsigned value.
     */
    private static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        if (bArr == null) {
            int i = nextState + 111;
            currentState = i % 128;
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return "";
        }
        int length = bArr.length;
        for (int i3 = 0; i3 < length; i3++) {
            int i4 = nextState;
            currentState = ((i4 ^ 115) + ((i4 & 115) << 1)) % 128;
            sb.append(String.format("%02X", new Object[]{Byte.valueOf(bArr[i3])}));
            int i5 = currentState;
            nextState = ((i5 & 95) + (i5 | 95)) % 128;
        }
        String sb2 = sb.toString();
        int i6 = nextState + 23;
        currentState = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 70 / 0;
        }
        return sb2;
    }

    final byte[] toBytes() {
        // Builds a fresh array from the current fields on each call; the int arguments passed to
        // dispatch do not change the result.
        return (byte[]) dispatch(new Object[]{this}, -1320405472, 1320405472, System.identityHashCode(this));
    }
}
