package com.mirinix.hyprandroidcommon.internal;

public class IntBlockCipher {
    /**
     * Runs a Feistel block transform over two words. When {@code encrypt} is false, the
     * round keys are used in reverse order (and restored afterwards).
     */
    public static void process(int a, int b, boolean encrypt, int rounds, int[] key, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            reverse(key);
        }

        for (int n = 0; n < rounds; ++n) {
            int t = a ^ key[n];
            int u = sBoxes[0][t >>> 24];
            int v = sBoxes[1][(t >>> 16) & 255];
            int w = sBoxes[2][(t >>> 8) & 255];
            int x = sBoxes[3][t & 255];
            int y = b ^ (u + v ^ w) + x;
            b = t;
            a = y;
        }

        int a2 = key[key.length - 2];
        int b2 = key[key.length - 1];
        if (!encrypt) {
            reverse(key);
        }
        out[0] = b ^ b2;
        out[1] = a ^ a2;
    }

    private static void reverse(int[] key) {
        for (int i = 0; i < key.length / 2; ++i) {
            int t = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = t;
        }
    }
}
