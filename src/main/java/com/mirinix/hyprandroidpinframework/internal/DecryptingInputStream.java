package com.mirinix.hyprandroidpinframework.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * DecryptingInputStream decrypts an inputStream of ciphertext in 8 byte
 * blocks, either in CBC mode or block by block.
 * The last byte of the final block gives the number of padding bytes
 * that are dropped from the output.
 */
public class DecryptingInputStream extends FilterInputStream {

    private BuildConfig keySchedule;
    private final int mode;
    private final int resetInterval;
    private final int counterLimit;
    private final int bitWidth;
    private byte[] block;
    private byte[] feedback;
    private byte[] savedBlock;
    private int[] outWords;
    private int position;
    private int limit;
    private int counter = 1;
    private int nextByte = Integer.MAX_VALUE;

    /**
     * Constructor
     * @param in
     *            the inputstream to read from
     * @param key
     *            the key words
     * @param iv
     *            64 bit initialization vector, used in CBC mode
     * @param keyBits
     *            the bit width, clamped to 3..16
     * @param isNibble
     *            true if nibble implementation else false for byte
     * @param mode
     *            2 for CBC mode; any other value decrypts each block on its own
     */
    public DecryptingInputStream(InputStream in, int[] key, byte[] iv, int keyBits, boolean isNibble, int mode) throws IOException {
        this(in, key, iv, keyBits, isNibble, mode, 100, 100);
    }

    /**
     * Constructor
     * @param in
     *            the inputstream to read from
     * @param key
     *            the key words
     * @param iv
     *            64 bit initialization vector, used in CBC mode
     * @param keyBits
     *            the bit width, clamped to 3..16
     * @param isNibble
     *            true if nibble implementation else false for byte
     * @param mode
     *            2 for CBC mode; any other value decrypts each block on its own
     * @param resetInterval
     *            the number of blocks decrypted in each cycle of counterLimit
     *            blocks; the remaining blocks of the cycle are passed through
     * @param counterLimit
     *            the number of blocks before counter is reset to 1
     */
    public DecryptingInputStream(InputStream in, int[] key, byte[] iv, int keyBits, boolean isNibble, int mode, int resetInterval, int counterLimit) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.bitWidth =  Math.min(Math.max(keyBits, 3), 16);
        this.block = new byte[8];
        this.feedback = new byte[8];
        this.savedBlock = new byte[8];
        this.outWords = new int[2];
        this.position = 8;
        this.limit = 8;
        this.mode = mode;

        if (mode == 2) {
            System.arraycopy(iv, 0, feedback, 0, 8);
        }

        keySchedule = new BuildConfig(key, bitWidth, true, isNibble);

        this.resetInterval = resetInterval;
        this.counterLimit = counterLimit;
    }

    /**
     * Reads a byte from stream
     *
     * @throws IOException
     *             if input I/O error occurs
     */
    @Override
    public int read() throws IOException {
        fillBlock();
        return position >= limit ? -1 : (block[position++] & 0xff);
    }

    /**
     * Bytes are read into output from given offset and length
     *
     * @param output
     *            - the array that receives the decrypted bytes.
     * @param offset
     *            - offset to default read position
     * @param length
     *            - length to read from the offset
     *
     * @throws IOException
     *             if input I/O error occurs
     */
    @Override
    public int read(byte[] output, int offset, int length) throws IOException {
        int outputPosition;

        for (outputPosition = offset; outputPosition < offset + length; outputPosition++) {
            fillBlock();

            if (position >= limit) {
                // End of stream reached before anything was read.
                if (outputPosition == offset) {
                    return -1;
                }
                return length - (offset + length - outputPosition);
            }

            output[outputPosition] = block[position++];
        }

        return length;
    }

    /**
     * Number of bytes to skip by
     *
     * @throws IOException
     *             if input I/O error occurs
     */
    @Override
    public long skip(long byteCount) throws IOException {
        long skipped;

        for (skipped = 0; skipped < byteCount; skipped++) {
            if (read() == -1) {
                return skipped;
            }
        }

        return skipped;
    }

    /**
     * Gets remaining bytes.
     *
     * @throws IOException
     *             if input I/O error occurs
     */
    @Override
    public int available() throws IOException {
        fillBlock();
        return limit - position;
    }

    /**
     * Mark not supported
     *
     * @return boolean
     */
    @Override
    public boolean markSupported() {
        return false;
    }

    /*
     * Decrypts the current block in place; in CBC mode the result is XORed
     * with the previous ciphertext block (or the IV).
     */
    private void generateKeystreamBlock() {

        if (mode == 2) {
            System.arraycopy(block, 0, savedBlock, 0, block.length);
        }

        isDebug.App(concatBytesToInt(block, 0), concatBytesToInt(block, 4), false, bitWidth, keySchedule.isShowRelease, keySchedule.isDebug_2, outWords);

        int word0 = outWords[0];
        int word1 = outWords[1];

        block[0] = (byte) (word0 >> 24);
        block[1] = (byte) (word0 >> 16);
        block[2] = (byte) (word0 >> 8);
        block[3] = (byte) (word0);

        block[4] = (byte) (word1 >> 24);
        block[5] = (byte) (word1 >> 16);
        block[6] = (byte) (word1 >> 8);
        block[7] = (byte) (word1);

        if (mode == 2) {
            for (int i = 0; i < 8; ++i) {
                block[i] ^= feedback[i];
            }

            System.arraycopy(savedBlock, 0, feedback, 0, savedBlock.length);
        }
    }

    // Big-endian int from four bytes starting at offset.
    private static int concatBytesToInt(byte[] bytes, int offset) {
        return (bytes[offset] << 24 & ~0xffffff) + (bytes[offset + 1] << 16 & 0xff0000)
                + (bytes[offset + 2] << 8 & 0xff00) + (bytes[offset + 3] & 0xff);
    }


    private int fillBlock() throws IOException {
        if (position == 8) {

            // Check the read of the last block.
            if (nextByte == Integer.MAX_VALUE) {
                nextByte = in.read();
            }

            block[0] = (byte) nextByte;

            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int offset = 1;
            int read;

            do {
                read = in.read(block, offset, 8 - offset);
                if (read <= 0) {
                    break;
                }

                offset += read;
            } while (offset < 8);

            if (offset < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // apply transforms to the block
            if (resetInterval == counterLimit) {
                generateKeystreamBlock();
            } else {
                if (counter <= resetInterval) {
                    generateKeystreamBlock();
                }

                if (counter < counterLimit) {
                    counter++;
                } else {
                    counter = 1;
                }
            }

            nextByte = in.read();
            position = 0;
            limit = 8;

            // If we hit the next end marker, this is the final
            // block.
            if (nextByte < 0) {
                limit = 8 - (block[7] & 0xff);
            }
        }

        return limit;
    }
}
