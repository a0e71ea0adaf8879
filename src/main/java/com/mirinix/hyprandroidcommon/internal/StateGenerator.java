package com.mirinix.hyprandroidcommon.internal;

public class StateGenerator {
    // Builds a four-word state from the two seed values
    static long[] seedState(int seed, int key) {
        final long[] state = new long[4];
        // seed fills the high 32 bits and key the low 32, both taken unsigned.
        state[0] = ((seed & 0xffffffffL) << 32) | (key & 0xffffffffL);
        for (int i = 1; i < 4; i ++) {
            long prevValue = state[i - 1];
            // Uses an arithmetic shift. The multiply wraps modulo 2^64.
            state[i] = i + (prevValue ^ (prevValue >> 30)) * 1812433253L;
        }
        return state;
    }

    // Advances one word of the state, keeping the carry in the second array
    static void stepState(long[] currentState, long[] addConstants, int index) {
        long currentValue = currentState[index % 4];
        long addValue = addConstants[(index + 2) % 4];
        int idx = (index + 3) % 4;
        addConstants[idx] = ((currentState[idx] * 2147483085L) + addValue) / 2147483647L;
        currentState[idx] = ((currentValue * 2147483085L) + addValue) % 2147483647L;
    }
}
