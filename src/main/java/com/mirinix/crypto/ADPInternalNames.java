package com.mirinix.crypto;

/**
 * Algorithm names the key store's commands take.
 */
public final class ADPInternalNames {

    private ADPInternalNames() {
    }

    /**
     * The SHA-2 digest of the given bit length ("SHA-256" for 256); SHA-256 for a length that is
     * none of them.
     */
    public static String hashAlgorithmFromKeysize(int keySize) {
        switch (keySize) {
            case 384:
                return "SHA-384";
            case 512:
                return "SHA-512";
            default:
                return "SHA-256";
        }
    }
}
