/*
 * Builds the byte substitution table, its inverse, four column-mixing lookup tables and ten round
 * constants once, in the static initializer, and uses them to turn a 16-byte key into round-key
 * words. expandKey produces the forward schedule. decryptKey runs expandKey and then invCipherKey,
 * which reverses the schedule and passes its inner keys through the lookup tables. All tables are
 * static and filled before any method can run, so every caller shares them. splitBytes works
 * alone, on an int value.
 */
package util;

public class AesKeySchedule
{
  static final byte[] SBOX = new byte['Ā'];
  static final byte[] INV_SBOX = new byte['Ā'];
  static final int[] T0 = new int['Ā'];
  static final int[] T1 = new int['Ā'];
  static final int[] T2 = new int['Ā'];
  static final int[] T3 = new int['Ā'];
  /**
   * Ten constants, each with its value in the top byte; expandKey uses one per four-word step, so
   * rounds above 10 would index past the end.
   */
  static final int[] RCON = new int[10];
  
  // Expands a 16-byte key into (rounds + 1) * 4 round-key words.
  static int[] expandKey(byte[] key, int rounds)
    throws IllegalArgumentException
  {
    if (key.length != 16) {
      throw new IllegalArgumentException();
    }
    // Word count of the schedule, e.g. rounds = 10 gives 44 words.
    int i = (rounds + 1) * 4;
    int[] schedule = new int[i];
    int j = 0;
    int k = 0;
    for (int m = 0; m < 4; m++)
    {
      // No mask is needed here, because the left shift by 24 drops the sign-extended bits of the
      // byte.
      int n = key[(j++)] << 24;
      n |= (key[(j++)] & 0xFF) << 16;
      n |= (key[(j++)] & 0xFF) << 8;
      n |= key[(j++)] & 0xFF;
      schedule[m] = n;
    }
    int m = 4;
    int n = 0;
    while (m < i)
    {
      int word = schedule[(m - 1)];
      // k counts down from 4, so every fourth word (m = 4, 8, 12, ...) is rotated, substituted and
      // mixed with a round constant before the XOR below.
      if (k == 0)
      {
        k = 4;
        // Substitutes each byte and rotates the word left by one byte in the same step, so bytes
        // b0 b1 b2 b3 become S(b1) S(b2) S(b3) S(b0).
        word = SBOX[(word >>> 16 & 0xFF)] << 24 | (SBOX[(word >>> 8 & 0xFF)] & 0xFF) << 16 | (SBOX[(word & 0xFF)] & 0xFF) << 8 | SBOX[(word >>> 24)] & 0xFF;
        word ^= RCON[(n++)];
      }
      schedule[m] = (word ^ schedule[(m - 4)]);m++;k--;
    }
    return schedule;
  }
  
  /**
   * Returns the schedule for the inverse direction, with the same length as expandKey's output.
   */
  static int[] decryptKey(byte[] key, int rounds)
    throws IllegalArgumentException
  {
    int[] schedule = expandKey(key, rounds);
    return invCipherKey(key, schedule, rounds);
  }
  
  // Reverses the round keys and applies the inverse column mixing to the inner ones.
  private static int[] invCipherKey(byte[] key, int[] schedule, int rounds)
    throws IllegalArgumentException
  {
    if (key.length != 16) {
      throw new IllegalArgumentException();
    }
    int[] result = new int[(rounds + 1) * 4];
    // Starts at the last round key, which becomes the first four words of the result unchanged.
    int i = rounds * 4;
    result[0] = schedule[i];
    result[1] = schedule[(i + 1)];
    result[2] = schedule[(i + 2)];
    result[3] = schedule[(i + 3)];
    i -= 4;
    for (int j = 1; j < rounds; j++)
    {
      int word = schedule[i];
      // T0..T3 are indexed by an SBOX output and hold the 14/9/13/11 multiples of that output's
      // preimage, so looking up SBOX[x] gives the inverse column mixing of x itself.
      word = T0[(SBOX[(word >>> 24)] & 0xFF)] ^ T1[(SBOX[(word >>> 16 & 0xFF)] & 0xFF)] ^ T2[(SBOX[(word >>> 8 & 0xFF)] & 0xFF)] ^ T3[(SBOX[(word & 0xFF)] & 0xFF)];
      int k = j * 4;
      result[k] = word;
      word = schedule[(i + 1)];
      word = T0[(SBOX[(word >>> 24)] & 0xFF)] ^ T1[(SBOX[(word >>> 16 & 0xFF)] & 0xFF)] ^ T2[(SBOX[(word >>> 8 & 0xFF)] & 0xFF)] ^ T3[(SBOX[(word & 0xFF)] & 0xFF)];
      result[(k + 1)] = word;
      word = schedule[(i + 2)];
      word = T0[(SBOX[(word >>> 24)] & 0xFF)] ^ T1[(SBOX[(word >>> 16 & 0xFF)] & 0xFF)] ^ T2[(SBOX[(word >>> 8 & 0xFF)] & 0xFF)] ^ T3[(SBOX[(word & 0xFF)] & 0xFF)];
      result[(k + 2)] = word;
      word = schedule[(i + 3)];
      word = T0[(SBOX[(word >>> 24)] & 0xFF)] ^ T1[(SBOX[(word >>> 16 & 0xFF)] & 0xFF)] ^ T2[(SBOX[(word >>> 8 & 0xFF)] & 0xFF)] ^ T3[(SBOX[(word & 0xFF)] & 0xFF)];
      result[(k + 3)] = word;i -= 4;
    }
    int k = rounds * 4;
    // The loop runs rounds - 1 times, stepping i back by 4 each time, so i ends at 0 and the
    // original key words close the result unmixed.
    result[k] = schedule[i];
    result[k + 1] = schedule[i + 1];
    result[k + 2] = schedule[i + 2];
    result[k + 3] = schedule[i + 3];
    return result;
  }
  
  // Splits each byte of the value into four 2-bit fields.
  public static byte[][] splitBytes(int value)
  {
    byte[][] parts = new byte[4][];
    for (int i = 0; i < 4; i++)
    {
      int k = value >>> i * 8;
      // The fields come low bits first: value 0xE4 gives parts[0] = {0, 1, 2, 3}.
      parts[i] = new byte[] { (byte)(k & 0x3), (byte)(k >> 2 & 0x3), (byte)(k >> 4 & 0x3), (byte)(k >> 6 & 0x3) };
    }
    return parts;
  }
  
  private static void initSbox()
  {
    byte b1 = 1;
    byte b2 = 1;
    do
    {
      // Multiplies b1 by 3, reducing with 27 when the top bit was set. A nonzero value stays
      // nonzero, so index 0 is never reached inside the loop.
      b1 = (byte)(b1 ^ b1 << 1 ^ ((b1 & 0x80) != 0 ? 27 : 0));
      
      // These steps divide b2 by 3, so b2 tracks the multiplicative inverse of b1 while the affine
      // transform below is applied to it.
      b2 = (byte)(b2 ^ b2 << 1);
      b2 = (byte)(b2 ^ b2 << 2);
      b2 = (byte)(b2 ^ b2 << 4);
      b2 = (byte)(b2 ^ ((b2 & 0x80) != 0 ? 9 : 0));
      
      SBOX[(b1 & 0xFF)] = ((byte)(b2 ^ 0x63 ^ rotl8(b2, 1) ^ rotl8(b2, 2) ^ rotl8(b2, 3) ^ rotl8(b2, 4)));
    } while (b1 != 1);
    // A zero input passed through the affine step gives just the 0x63 constant, i.e. 99.
    SBOX[0] = 99;
  }
  
  private static void initRcon(int poly)
  {
    // One in the top byte, then doubling: 1, 2, 4, ... 128, then 256 ^ 283 = 27 and 54 for the
    // last two entries.
    RCON[0] = 16777216;
    int i = 1;
    for (int j = 1; j < 10; j++)
    {
      i <<= 1;
      if (i >= 256) {
        i ^= poly;
      }
      RCON[j] = (i << 24);
    }
  }
  
  private static int rotl8(byte value, int shift)
  {
    int i = value & 0xFF;
    // Bits shifted past bit 7 stay in the int; the byte cast at the caller drops them.
    return i << shift | i >> 8 - shift;
  }
  
  static
  {
    // Must run first, because the loop below reads SBOX to build INV_SBOX and the T tables.
    initSbox();
    for (int i = 0; i < SBOX.length; i++)
    {
      int j = SBOX[i] & 0xFF;
      // Each output j maps back to its input i, and the T tables are stored under the same j, not
      // under i.
      INV_SBOX[j] = ((byte)i);
      
      int k = i << 1;
      if (k >= 256) {
        k ^= 283;
      }
      int m = k << 1;
      if (m >= 256) {
        m ^= 283;
      }
      int n = m << 1;
      if (n >= 256) {
        n ^= 283;
      }
      // k, m and n hold 2x, 4x and 8x; the column packs the multiples 14x, 9x, 13x and 11x
      int p = n ^ i;
      k = (k ^ (m ^ n)) << 24 | p << 16 | (p ^ m) << 8 | p ^ k;
      
      T0[j] = k;
      // T1, T2 and T3 are T0 rotated right by 8, 16 and 24 bits, one for each byte position in a
      // word.
      T1[j] = (k << 24 | k >>> 8);
      T2[j] = (k << 16 | k >>> 16);
      T3[j] = (k << 8 | k >>> 24);
    }
    // Only the constants depend on 283 here; the same value reduces the doublings above.
    initRcon(283);
  }
}
