/*
 * Runs a Feistel-style transform on two 32-bit words and writes them, swapped, into ret. When
 * decrypting, process reverses the caller's roundKeys in place, runs the same rounds, then
 * reverses it back, so other users of that array see it reversed meanwhile.
 */
package com.mirinix.hyprandroidpinframework.internal;

/**
 * Feistel rounds over a pair of words; when not encrypting, the round keys
 * are applied in reverse order.
 */
public class BlockRounds {

    static public void process(int w0, int w1, boolean isEncrypt, int rounds, int[] roundKeys, int[][] sArrays, int[] ret) {
        if (!isEncrypt)
            reverse(roundKeys);

        for (int i=0; i<rounds; i++) {
            int temp = w0 ^ roundKeys[i];
            int sVal0 = sArrays[0][temp >>> 24],
                sVal1 = sArrays[1][(temp >>> 16) & 0xFF],
                sVal2 = sArrays[2][(temp >>> 8) & 0xFF],
                sVal3 = sArrays[3][temp & 0xFF];

            // Additions bind tighter than XOR, so this is w1 ^ (((sVal0 + sVal1) ^ sVal2) +
            // sVal3).
            w0 = w1 ^ ((sVal0 + sVal1) ^ sVal2) + sVal3;
            w1 = temp;
        }

        // Read before undoing the reversal, so decryption whitens with the original array's first
        // two keys.
        int ret0 = roundKeys[roundKeys.length-2];
        int ret1 = roundKeys[roundKeys.length-1];

        if (!isEncrypt)
            reverse(roundKeys);

        w0 ^= ret0;
        w1 ^= ret1;
        ret[0] = w1;
        ret[1] = w0;
    }

    static private void reverse(int[] roundKeys) {

        int temp;
        for(int i=0; i<roundKeys.length / 2; i++) {
            temp = roundKeys[i];
            roundKeys[i] = roundKeys[roundKeys.length - i -1];
            roundKeys[roundKeys.length - i -1] = temp;
        }
    }
}
