package com.mirinix.hyprandroidpinframework.internal;

/**
 * XORs a byte into every array element whose bit is set in the mask.
 */
public class BitMaskXor {

    static public void xorByMask(byte[] permutation, byte subtitutionBox, long permutationTablesInnerMask)
    {
        for(int idx=0; idx<permutation.length; idx++)
            if((1L<<idx & permutationTablesInnerMask) != 0)
                permutation[idx] ^= subtitutionBox;
    }
}
