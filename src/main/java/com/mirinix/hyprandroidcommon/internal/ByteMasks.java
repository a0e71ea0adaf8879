/*
 * XORs value, in place, into each byte whose index bit is set in mask.
 */
package com.mirinix.hyprandroidcommon.internal;

public class ByteMasks {

    public static void xorMasked(byte[] bytes, byte value, long mask) {
        for (int x = 0; x < bytes.length; x++) {
            // Java takes long shift distances mod 64, so byte 64 reuses bit 0.
            if ((mask & (1L << x)) != 0L) {
                bytes[x] ^= value;
            }
        }
    }

}
