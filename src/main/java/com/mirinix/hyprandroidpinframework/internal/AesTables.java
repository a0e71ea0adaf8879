package com.mirinix.hyprandroidpinframework.internal;

/**
 * AesTables generates the AES S-box, the inverse S-box, the InvMixColumns
 * lookup tables and the round constants, and expands a key into encryption
 * and decryption round keys.
 */
public class AesTables {

    final static byte[] SBOX = new byte[256];
    final static byte[] INV_SBOX = new byte[256];
    final static int[] TE0 = new int[256];
    final static int[] TE1 = new int[256];
    final static int[] TE2 = new int[256];
    final static int[] TE3 = new int[256];
    private static int[] RCON = new int[10];

    static {

        byte p = 1, q = 1;

        do {
            //Multiply p by 3 in GF(2^8), reducing by 0x11b
            p = (byte)(p ^ (p << 1) ^ ((p & 0x80) != 0? 0x1B : 0));

            //Divide q by 3 in GF(2^8), so that q stays the multiplicative inverse of p
            q = (byte)(q ^ q << 1);
            q = (byte)(q ^ q << 2);
            q = (byte)(q ^ q << 4);
            q = (byte)(q ^ ((q & 0x80) != 0? 0x09 : 0));

            //Apply the affine transformation to the inverse of p
            int qi = q & 0xFF;
            byte sbox = (byte)(q ^ (qi << 1 | qi >> 7) ^ (qi << 2 | qi >> 6) ^
                    (qi << 3 | qi >> 5) ^ (qi << 4 | qi >> 4) ^ 0x63);

            //Store the S-box entry for p
            SBOX[p & 0xFF] = sbox;

            if (p == 1) {
                break;
            }

        } while (true);

        //Zero has no inverse; its S-box entry is fixed
        SBOX[0] = 0x63;

        //Use the S-box to generate inverse S-box for the AES algorithm
        for(int i = 0; i < 256; i++) {
            //Register the output to inverse S-box table
            int index = SBOX[i] & 0xFF;
            INV_SBOX[index] = (byte)i;

            //Build the InvMixColumns tables, indexed by the S-box output of i,
            //from the multiples 2, 4 and 8 of i in GF(2^8)
            int i1 = i << 1;
            if(i1 >= 0x100) {
                i1 ^= 0x11b;
            }
            int i2 = i1 << 1;
            if(i2 >= 0x100) {
                i2 ^= 0x11b;
            }
            int i3 = i2 << 1;
            if(i3 >= 0x100) {
                i3 ^= 0x11b;
            }

            int ti3 = i3 ^ i;
            int ti2 = i2 ^ ti3;

            int te0 = ((i3 ^ i2 ^ i1) << 24) | (ti3 << 16) | (ti2 << 8) | (i1 ^ ti3);

            TE0[index] = te0;
            TE1[index] = (te0 << 24) | (te0 >>> 8);
            TE2[index] = (te0 << 16) | (te0 >>> 16);
            TE3[index] = (te0 <<  8) | (te0 >>> 24);
        }

        //Pre-compute the RCON array rather than barrel shifting at run time.
        RCON[0] = 0x01000000;
        int rb = 1;
        for (int round = 1; round < 10; round++) {
            // next rc
            rb = rb << 1;
            if(rb >= 0x100) {
                rb ^= 0x11b;
            }
            RCON[round] = rb << 24;
        }

    }



    /**
     * expandKey computes the general round keys from the context key and numberOfRounds.
     * Performs numberOfRounds + 1 tuples of four integers.
     *
     * <p> The S-box of the AES algorithm and the RCON constants are used to generate
     * the general round keys.
     *
     * <p> The method returns expanded round keys for further processing.
     *
     * @param key The context key to create the general round keys
     * @param numberOfRounds The total round of key to generate.
     * @return The general round keys generated from the context key
     * @throws IllegalArgumentException if key length is not 128 bits
     */
    static int[] expandKey(byte[] key, int numberOfRounds) throws IllegalArgumentException {
        int temp;

        //Terminates round key generation if the context key length is not equal to 128 bits
        if(key.length != 16) throw new IllegalArgumentException();

        //Pre-define the number of words to produce.
        int words = (numberOfRounds + 1) * 4;

        int[] expandedWords = new int[words];

        //Copy the key to the first segment of expanded words; with the correct endianness.
        for(int i = 0, k = 0; i < 4; i++) {
            expandedWords[i] = (key[k++] << 24) | ((key[k++] & 0xFF) << 16) |
                    ((key[k++] & 0xFF) << 8) | (key[k++] & 0xFF);
        }

        //Every fourth word is rotated, passed through the SBOX and XORed
        //with the next RCON constant.
        int wordCounter = 0;
        for(int i = 4, rcon = 0; i < words; i++) {
            //Get the previous word
            temp = expandedWords[i - 1];
             if(wordCounter == 0) {
                 temp = ((SBOX[(temp >>> 16) & 255] << 24) |
                         ((SBOX[(temp >>> 8) & 255] & 0xff) << 16) |
                         ((SBOX[temp & 255] & 0xff) << 8)  |
                         (SBOX[temp >>> 24] & 0xff)) ^
                         RCON[rcon++];
                 wordCounter = 4;
            }

            //XOR the previous word temp(i - 1) with the(i - 4), which is 32 bit word, to
            //produce a new word
            expandedWords[i] = temp ^ expandedWords[i - 4];
            wordCounter--;
        }

       //Return expanded words.
        return expandedWords;
    }


    /**
     * invertKeySchedule computes the round keys for the decryption process.
     * Performs numberOfRounds + 1 tuples of four integers.
     *
     * <p> The round keys are taken in reverse order and all but the first and
     * the last are passed through InvMixColumns.
     *
     * @param key The context key
     * @param numberOfRounds The total round of key to generate.
     * @return The decryption round keys, (numberOfRounds + 1) * 4 words
     * @throws IllegalArgumentException if key length is not 128 bits
     */
    static int[] invertKeySchedule(byte[] key, int numberOfRounds) throws IllegalArgumentException {
        // get the expanded words
        int[] roundKeys = expandKey(key, numberOfRounds);

        //Terminates key schedule inversion if the context key length is not equal to 128 bits
        if(key.length != 16) throw new IllegalArgumentException();

        //Invert round keys
        int[] decryptionKeys = new int[(numberOfRounds + 1) * 4];

        //Copy the last round key to the front.
        int expandedKeyIndex = numberOfRounds * 4;

        decryptionKeys[0] = roundKeys[expandedKeyIndex];
        decryptionKeys[1] = roundKeys[expandedKeyIndex + 1];
        decryptionKeys[2] = roundKeys[expandedKeyIndex + 2];
        decryptionKeys[3] = roundKeys[expandedKeyIndex + 3];

        //Apply InvMixColumns to each middle round key, going backwards
        expandedKeyIndex -= 4;
        int i = 4;
        for(int j = 1; j < numberOfRounds; i += 4) {

            decryptionKeys[i] = TE0[SBOX[(roundKeys[expandedKeyIndex] >>> 24) & 0xff] & 0xff] ^
                    TE1[SBOX[(roundKeys[expandedKeyIndex] >>> 16) & 0xff] & 0xff] ^
                    TE2[SBOX[(roundKeys[expandedKeyIndex] >>> 8) & 0xff] & 0xff] ^
                    TE3[SBOX[(roundKeys[expandedKeyIndex] & 0xff)] & 0xff];

            decryptionKeys[i + 1] = TE0[SBOX[(roundKeys[expandedKeyIndex + 1] >>> 24) & 0xff] & 0xff] ^
                    TE1[SBOX[(roundKeys[expandedKeyIndex + 1] >>> 16) & 0xff] & 0xff] ^
                    TE2[SBOX[(roundKeys[expandedKeyIndex + 1] >>> 8) & 0xff] & 0xff] ^
                    TE3[SBOX[(roundKeys[expandedKeyIndex + 1] & 0xff)] & 0xff];

            decryptionKeys[i + 2] = TE0[SBOX[(roundKeys[expandedKeyIndex + 2] >>> 24) & 0xff] & 0xff] ^
                    TE1[SBOX[(roundKeys[expandedKeyIndex + 2] >>> 16) & 0xff] & 0xff] ^
                    TE2[SBOX[(roundKeys[expandedKeyIndex + 2] >>> 8) & 0xff] & 0xff] ^
                    TE3[SBOX[(roundKeys[expandedKeyIndex + 2] & 0xff)] & 0xff];

            decryptionKeys[i + 3] = TE0[SBOX[(roundKeys[expandedKeyIndex + 3] >>> 24) & 0xff] & 0xff] ^
                    TE1[SBOX[(roundKeys[expandedKeyIndex + 3] >>> 16) & 0xff] & 0xff] ^
                    TE2[SBOX[(roundKeys[expandedKeyIndex + 3] >>> 8) & 0xff] & 0xff] ^
                    TE3[SBOX[(roundKeys[expandedKeyIndex + 3] & 0xff)] & 0xff];

            expandedKeyIndex -= 4;
            j++;
        }

        decryptionKeys[i] = roundKeys[expandedKeyIndex];
        decryptionKeys[i + 1] = roundKeys[expandedKeyIndex + 1];
        decryptionKeys[i + 2] = roundKeys[expandedKeyIndex + 2];
        decryptionKeys[i + 3] = roundKeys[expandedKeyIndex + 3];


        //Return decryption keys.
        return decryptionKeys;
    }

    public static byte[][] splitIntoTwoBitDigits(int input) {
        byte[][] ret = new byte[4][];

        for (int shiftBy = 0; shiftBy < 4; shiftBy++) {
            int shifted = input >>> 8 * shiftBy;
            ret[shiftBy] = new byte[] { (byte) (0x3 & shifted),
                                         (byte) ((shifted >> 2) & 0x3),
                                         (byte) ((shifted >> 4) & 0x3),
                                         (byte) ((shifted >> 6) & 0x3)
                                    };
        }

        return ret;
    }
}
