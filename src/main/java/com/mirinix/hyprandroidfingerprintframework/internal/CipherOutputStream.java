/*
 * Transforms one 64-bit block, held as two ints, through a Feistel network whose round keys come
 * from s and whose round function mixes four 256-entry S-box lookups, writing both output halves
 * into result.
 */
package com.mirinix.hyprandroidfingerprintframework.internal;

public class CipherOutputStream {

    public static void transform(int v0, int v1, boolean encrypt, int num, int[] s, int[][] sBox, int[] result) {

        if(!encrypt){
            // Decryption runs the same rounds with the subkeys in reverse order, so s is changed
            // in place until the second reversal restores it.
            reverse(s);
        }

        int left = v0;
        int right = v1;
        int k;
        int xL;
        int xR;

        for(int i = 0; i < num; ++i){
            k = s[i];
            xL = left ^ k;

            xR = sBox[0][xL >>> 24] + sBox[1][xL >>> 16 & 255];
            xR ^= sBox[2][xL >>> 8 & 255];
            xR += sBox[3][xL & 255];
            left = right ^ xR;
            right = xL;
        }

        // The reversal has already happened here, so during decryption these final keys are the
        // original first two entries.
        k = s[s.length-2];
        xL = s[s.length-1];

        if(!encrypt){
            reverse(s);
        }

        result[0] = right ^ xL;
        result[1] = left ^ k;
    }

    private static void reverse(final int[] s){
        for(int i = 0; i < s.length / 2; ++i){
            int t = s[i];
            s[i] = s[s.length-i-1];
            s[s.length-i-1]= t;
        }
    }
}
