/*
 * Builds random identifiers of 16 hex digits with no dashes, taken from SecureRandom bytes that
 * carry version 4 UUID version and variant bits.
 */
package com.mirinix.hyprandroidcommon.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * SecureRandom based unique identifier generator.
 */
public class TracerUtils {
    private static int counterB = 1;

    private static int counterA = 0;

    /**
     * The nested holder class is initialized only on first use, so the SecureRandom is created
     * lazily and then shared by every call.
     */
    static final class RandomHolder {
        private static int holderCounter = 1;

        static final SecureRandom random = new SecureRandom();

        private static int holderOther = (holderCounter + 21) % 128;

    }

    public static String uniqueId()
    {
        Random random = RandomHolder.random;
        byte[] randomBytes = new byte[16];
        random.nextBytes(randomBytes);
        /* clear version        */
        randomBytes[6] &= 0x0f;
        /* set to version 4     */
        randomBytes[6] |= 0x40;
        /* clear variant        */
        randomBytes[8] &= 0x3f;
        /* set to IETF variant  */
        randomBytes[8] |= 0x80;
        // Bytes 0-7 are packed big-endian into upper and bytes 8-15 into lower. Each byte is
        // masked with 0xff so that sign extension cannot fill earlier bytes with ones.
        long upper = 0;
        for (int i = 0; i < 8; i++) {
            counterB = (counterA + 101) % 128;
            upper = (upper << 8) | (randomBytes[i] & 0xff);
        }
        counterA = (counterB + 123) % 128;
        long lower = 0;
        for (int i = 8; i < 16; i++) {
            lower = (lower << 8) | (randomBytes[i] & 0xff);
        }
        // Each part keeps only its low 16 bits, so the id is the hex of bytes 2-3, 4-5, 8-9 and
        // 14-15. Version byte 6 is not included, but the variant bits set in byte 8 are.
        return toHexPart(upper >> 32)
                + toHexPart(upper >> 16)
                + toHexPart(lower >> 48)
                + toHexPart(lower);
    }
    /**
     * On the masking path, OR-ing in 0x10000 forces a fifth hex digit, and substring(1) then drops
     * it. This zero-pads each part to four digits: 0xab gives "100ab" and then "00ab".
     */
    private static final String toHexPart(long value) {
        counterA = (counterB + 63) % 128;
        String str;
        int start;
        if (counterA % 2 != 0) {
            str = Long.toHexString((value % 65535) ^ 0x10000);
            start = 0;
        } else {
            str = Long.toHexString((value & 0xffff) | 0x10000);
            start = 1;
        }


        return str.substring(start);
    }
}
