package core;

public class ByteMask {
    /** XORs every byte whose index has its bit set in the mask with the given key. */
    public static void applyMask(byte[] bytes, byte key, long mask) {
        for (int i = 0; i < bytes.length; i++) {
            if (((1L << i) & mask) != 0) {
                bytes[i] = (byte) (bytes[i] ^ key);
            }
        }
    }
}
