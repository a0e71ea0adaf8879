package com.mirinix.hyprandroidcommon.internal;

public class BuildConfig {
   static final int[] T0 = new int[256];
   static final int[] T1 = new int[256];
   static final int[] T2 = new int[256];
   static final int[] T3 = new int[256];
   static final byte[] SBOX = new byte[256];
   private static int[] RCON = new int[10];
   static final byte[] INV_SBOX = new byte[256];

   // Builds the AES S-box, its inverse, the inverse-cipher tables and the round constants.
   static {
      byte element = 1;
      byte inverse = 1;

      while(true) {
         element = (byte)(element ^ element << 1 ^ ((element & 128) != 0 ? 27 : 0));
         byte step1 = (byte)(inverse ^ inverse << 1);
         byte step2 = (byte)(step1 ^ step1 << 2);
         byte step3 = (byte)(step2 ^ step2 << 4);
         inverse = (byte)(step3 ^ ((step3 & 128) != 0 ? 9 : 0));
         int index = element & 255;
         int inverseBits = inverse & 255;
         SBOX[index] = (byte)((inverseBits << 4 | inverseBits >> 4) ^ (inverse ^ 99 ^ (inverseBits << 1 | inverseBits >> 7) ^ (inverseBits << 2 | inverseBits >> 6) ^ (inverseBits << 3 | inverseBits >> 5)));
         if(index == 1) {
            SBOX[0] = 99;

            for(int value = 0; value < 256; ++value) {
               int substituted = SBOX[value] & 255;
               INV_SBOX[substituted] = (byte)value;
               int times2 = value << 1;
               if(times2 >= 256) {
                  times2 ^= 283;
               }

               int times4 = times2 << 1;
               if(times4 >= 256) {
                  times4 ^= 283;
               }

               int times8 = times4 << 1;
               if(times8 >= 256) {
                  times8 ^= 283;
               }

               int times9 = times8 ^ value;
               int column = times2 ^ times9 | ((times4 ^ times9) << 8 | ((times8 ^ times4 ^ times2) << 24 | times9 << 16));
               T0[substituted] = column;
               T1[substituted] = column >>> 8 | column << 24;
               T2[substituted] = column >>> 16 | column << 16;
               T3[substituted] = column >>> 24 | column << 8;
            }

            RCON[0] = 16777216;
            int rcon = 1;

            for(int round = 1; round < 10; ++round) {
               rcon <<= 1;
               if(rcon >= 256) {
                  rcon ^= 283;
               }

               RCON[round] = rcon << 24;
            }

            break;
         }
      }
   }

   static int[] decryptKeys(byte[] key, int rounds) throws IllegalArgumentException {
      int[] encryptKeys = expandKey(key, rounds);
      if(key.length == 16) {
         int[] keys = new int[(rounds + 1) * 4];
         int last = rounds * 4;
         keys[0] = encryptKeys[last];
         keys[1] = encryptKeys[last + 1];
         keys[2] = encryptKeys[last + 2];
         keys[3] = encryptKeys[last + 3];
         int target = 4;
         int source = last - 4;

         for(int round = 1; round < rounds; ++round) {
            int word = encryptKeys[source];
            keys[target] = T3[SBOX[word & 255] & 255] ^ (T0[SBOX[word >>> 24] & 255] ^ T1[SBOX[word >>> 16 & 255] & 255] ^ T2[SBOX[word >>> 8 & 255] & 255]);
            word = encryptKeys[source + 1];
            keys[target + 1] = T3[SBOX[word & 255] & 255] ^ T0[SBOX[word >>> 24] & 255] ^ T1[SBOX[word >>> 16 & 255] & 255] ^ T2[SBOX[word >>> 8 & 255] & 255];
            word = encryptKeys[source + 2];
            keys[target + 2] = T3[SBOX[word & 255] & 255] ^ (T0[SBOX[word >>> 24] & 255] ^ T1[SBOX[word >>> 16 & 255] & 255] ^ T2[SBOX[word >>> 8 & 255] & 255]);
            word = encryptKeys[source + 3];
            keys[target + 3] = T3[SBOX[word & 255] & 255] ^ (T0[SBOX[word >>> 24] & 255] ^ T1[SBOX[word >>> 16 & 255] & 255] ^ T2[SBOX[word >>> 8 & 255] & 255]);
            target += 4;
            source -= 4;
         }

         keys[target] = encryptKeys[source];
         keys[target + 1] = encryptKeys[source + 1];
         keys[target + 2] = encryptKeys[source + 2];
         keys[target + 3] = encryptKeys[source + 3];
         return keys;
      } else {
         throw new IllegalArgumentException();
      }
   }

   static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
      if(key.length == 16) {
         int total = (rounds + 1) * 4;
         int[] words = new int[total];
         int index = 0;
         int offset = 0;

         while(index < 4) {
            byte first = key[offset];
            byte second = key[offset + 1];
            byte third = key[offset + 2];
            byte fourth = key[offset + 3];
            words[index] = first << 24 | (second & 255) << 16 | (third & 255) << 8 | fourth & 255;
            offset += 4;
            ++index;
         }

         int untilRcon = 0;
         int rconIndex = 0;

         for(index = 4; index < total; ++index) {
            int temp = words[index - 1];
            if(untilRcon == 0) {
               // RotWord followed by SubWord
               byte high = SBOX[temp >>> 16 & 255];
               byte middle = SBOX[temp >>> 8 & 255];
               byte low = SBOX[temp & 255];
               int substituted = SBOX[temp >>> 24] & 255 | (high << 24 | (middle & 255) << 16 | (low & 255) << 8);
               temp = RCON[rconIndex] ^ substituted;
               ++rconIndex;
               untilRcon = 4;
            }

            words[index] = temp ^ words[index - 4];
            --untilRcon;
         }

         return words;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public static byte[][] toTwoBitRows(int value) {
      byte[][] rows = new byte[4][];

      for(int row = 0; row < 4; ++row) {
         int shift = row << 3;
         rows[row] = new byte[]{(byte)(value >>> shift & 3), (byte)(value >>> shift + 2 & 3), (byte)(value >>> shift + 4 & 3), (byte)(value >>> shift + 6 & 3)};
      }

      return rows;
   }
}
