/*
 * Two static helpers supply ScrambledInputStream's keystream state: initState spreads two ints
 * over four longs, and step advances one lane of a values array and its carries array.
 */
package com.mirinix.hyprandroidcommon.internal;

public class App {
   // Expands two ints into four 64-bit state words.
   static long[] initState(int high, int low) {
      long[] state = new long[4];
      // Masking keeps only 32 bits, so a negative high, such as -1, cannot sign-extend into the
      // upper half.
      long highBits = (long)high & 4294967295L;
      state[0] = highBits << 32 | (long)low & 4294967295L;

      for(int index = 1; index < 4; ++index) {
         long previous = state[index - 1];
         long mixed = previous ^ previous >> 30;
         state[index] = mixed * 1812433253L + (long)index;
      }

      return state;
   }

   // Advances the lane (index + 3) % 4 of both state arrays.
   static void step(long[] values, long[] carries, int index) {
      long current = values[index % 4];
      long carry = carries[(index + 2) % 4];
      int target = (index + 3) % 4;
      // The carry uses values[target] before the next line overwrites it, so these two lines must
      // stay in this order.
      carries[target] = (values[target] * 2147483085L + carry) / 2147483647L;
      values[target] = (current * 2147483085L + carry) % 2147483647L;
   }
}
