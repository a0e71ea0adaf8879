/*
 * Runs a Feistel network over one 64-bit block held as two 32-bit halves. Each round uses a key
 * schedule and four 256-entry substitution tables. The decrypt streams call it with encrypt set to
 * false.
 */
package com.mirinix.hyprandroidfingerprintframework.internal;

public class FeistelCipher {
    // Runs the Feistel rounds on one 64-bit block; when not encrypting, the schedule is
    // reversed for the duration of the call.
    public static void process(int v0, int v1, boolean encrypt, int rounds, int[] schedule, int[][] sBoxes, int[] res) {
        // The schedule is reversed in place so the same loop uses the keys back to front, and it
        // is reversed again below to restore the caller's array; the schedule must hold at least
        // rounds + 2 entries.
        if (!encrypt) {
            reverseSchedule(schedule);
        }
        for (int i = 0; i < rounds; i++) {
            int mixed = v0 ^ schedule[i];
            // The unsigned shift leaves only the top byte, so this index already lies in 0..255
            // without a mask.
            int s0 = sBoxes[0][mixed >>> 24];
            int s1 = sBoxes[1][(mixed >>> 16) & 255];
            int s2 = sBoxes[2][(mixed >>> 8) & 255];
            int s3 = sBoxes[3][mixed & 255];
            // By operator precedence this is s2 ^ (s0 + s1), and s3 is then added; changing the
            // grouping changes every output.
            v0 = v1 ^ ((s2 ^ s0 + s1) + s3);
            v1 = mixed;
        }
        // These are read before the order is restored; when decrypting with an 18-entry schedule
        // and 16 rounds, they are the original entries 1 and 0.
        int k3 = schedule[schedule.length - 2];
        int k4 = schedule[schedule.length - 1];
        if (!encrypt) {
            reverseSchedule(schedule);
        }
        // The halves leave swapped, with res[0] taken from v1.
        res[0] = v1 ^ k4;
        res[1] = v0 ^ k3;
    }

    private static void reverseSchedule(int[] schedule) {
        for (int i = 0; i < schedule.length / 2; i++) {
            int tmp = schedule[i];
            schedule[i] = schedule[(schedule.length - i) - 1];
            schedule[(schedule.length - i) - 1] = tmp;
        }
    }
}
