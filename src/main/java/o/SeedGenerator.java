/*
 * Builds and advances a four-word long state. generateState seeds it from two ints with a
 * shift-xor-multiply recurrence, and step updates one state word and one carry word per call.
 */
package o;

public class SeedGenerator {
    static long[] generateState(int startingOffset, int keyOffset) {
        long[] state = new long[4];
        // startingOffset fills the high 32 bits and keyOffset the low 32, masked so negative ints
        // don't sign-extend; for example, (1, 2) gives 0x0000000100000002.
        state[0] = (((long) keyOffset) & 4294967295L) | ((((long) startingOffset) & 4294967295L) << 32);
        for (int i = 1; i < 4; i++) {
            state[i] = mix(state[i - 1], i);
        }
        return state;
    }

    private static long mix(long seed, int index) {
        return mixStep(seed, 1812433253, 30, index);
    }

    static void step(long[] state, long[] inBlocks, int index) {
        long result = ((state[index % 4] * 2147483085) + inBlocks[(index + 2) % 4]) % 2147483647L;
        inBlocks[(index + 3) % 4] = ((state[(index + 3) % 4] * 2147483085) + inBlocks[(index + 2) % 4]) / 2147483647L;
        state[(index + 3) % 4] = result;
    }

    private static long mixStep(long seed, long multiplier, int shift, int addend) {
        return multiplier * (seed ^ (seed >> shift)) + ((long) addend);
    }
}
