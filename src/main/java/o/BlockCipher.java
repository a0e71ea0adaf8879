/*
 * Runs a 64-bit Feistel-style transform on two 32-bit halves. Each round mixes one half through
 * four 256-entry tables, and the result is whitened with the last two keys of the array.
 */
package o;

public class BlockCipher {
    public static void encrypt(int a, int b, boolean isEvenLength, int rounds, int[] roundKeys, int[][] sBoxes, int[] target) {
        int[] keys = roundKeys;
        // When isEvenLength is false, the caller's key array is reversed in place for the rounds
        // and reversed back before returning, so keys must hold at least rounds entries and two
        // more for the whitening.
        if (!isEvenLength) {
            reverse(keys);
        }
        int i = 0;
        while (i < rounds) {
            int temp = a ^ keys[i];
            a = b ^ roundFunction(temp, sBoxes);
            b = temp;
            i++;
        }
        int A = a ^ keys[keys.length - 2];
        int B = b ^ keys[keys.length - 1];
        if (!isEvenLength) {
            reverse(keys);
        }
        target[0] = B;
        target[1] = A;
    }

    private static void reverse(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int temp = keys[i];
            keys[i] = keys[(keys.length - i) - 1];
            keys[(keys.length - i) - 1] = temp;
        }
    }

    private static int roundFunction(int a, int[][] sBoxes) {
        int s0 = sBoxes[0][(a >>> 24) & 255];
        int s1 = sBoxes[1][(a >>> 16) & 255];
        return ((s0 + s1) ^ sBoxes[2][(a >>> 8) & 255]) + sBoxes[3][a & 255];
    }
}
