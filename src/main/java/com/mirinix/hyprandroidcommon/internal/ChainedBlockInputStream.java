package com.mirinix.hyprandroidcommon.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream filter that decrypts data read from its source stream.
 */
public class ChainedBlockInputStream extends FilterInputStream {

    private final int blockSize;
    private final int rekeyEvery;
    private final int rekeyPeriod;
    private int rekeyCounter = 1;

    private byte[] block;
    private byte[] previousBlock;
    private byte[] savedBlock;
    private int[] outputWords;
    private int mode;

    private isShowRelease cipherKeys;
    private int readPos;
    private int validLength;

    private int pendingByte = Integer.MAX_VALUE;

    /**
     * Same as {@code ChainedBlockInputStream(in, key, iv, blockSize, decrypt, mode, 100, 100)}.
     */
    public ChainedBlockInputStream(InputStream in, int[] key, byte[] iv, int blockSize, boolean decrypt, int mode) throws IOException {
        this(in, key, iv, blockSize, decrypt, mode, 100, 100);
    }

    /**
     * Creates a stream filter for reading decrypted data. Data is buffered, decrypted in
     * 8 byte blocks, and returned through the synchronous read methods. Mark/reset
     * are <em>not</em> supported.
     *
     * @param	in		    the source stream from which data is drawn
     * @param	key		    the keying data to use
     * @param	iv		    the initialization vector for chained block feedback
     * @param	blockSize   the number of cipher rounds; range limited to [3, 16]
     * @param	decrypt	    flag passed on to the key setup
     * @param	mode		chaining mode (2 = cipher block chaining, other values = no chaining)
     * @param	rekeyEvery  number of blocks at the start of each period that are decrypted;
     *                      the remaining blocks of the period are passed through unchanged
     * @param	rekeyPeriod length of the block period; if equal to rekeyEvery, every block is decrypted
     */
    public ChainedBlockInputStream(InputStream in, int[] key, byte[] iv, int blockSize, boolean decrypt, int mode, int rekeyEvery, int rekeyPeriod) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.blockSize = Math.min(Math.max(blockSize, 3), 16);
        this.block = new byte[8];
        this.previousBlock = new byte[8];
        this.savedBlock = new byte[8];
        this.outputWords = new int[2];
        this.readPos = block.length;
        this.validLength = block.length;
        this.mode = mode;
        if (mode == 2) {
            System.arraycopy(iv, 0, previousBlock, 0, 8);
        }
        cipherKeys = new isShowRelease(key, this.blockSize, true, decrypt);
        this.rekeyEvery = rekeyEvery;
        this.rekeyPeriod = rekeyPeriod;
    }

    public int read() throws IOException {
        if (fillBlock() <= readPos) {
            return -1;
        }
        return block[readPos++] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        for (int i = off, n = off + len; i < n; ++i) {
            if (fillBlock() <= readPos) {
                return i == off ? -1 : len - (n - i);
            }
            b[i] = block[readPos++];
        }
        return len;
    }

    public long skip(long n) throws IOException {
        for (long m = 0; m < n; ++m) {
            if (read() == -1) {
                return m;
            }
        }
        return Math.max(n, 0L);
    }

    public int available() throws IOException {
        fillBlock();
        return validLength - readPos;
    }

    /**
     * Returns false.
     */
    public boolean markSupported() {
        return false;
    }

    private void processBlock() {
        if (mode == 2) {
            System.arraycopy(block, 0, savedBlock, 0, block.length);
        }

        IntBlockCipher.process(
                ((block[0] << 24) & 0xff000000) +
                        ((block[1] << 16) & 0xff0000) +
                        ((block[2] << 8) & 0xff00) +
                        (block[3] & 0xff),
                ((block[4] << 24) & 0xff000000) +
                        ((block[5] << 16) & 0xff0000) +
                        ((block[6] << 8) & 0xff00) +
                        (block[7] & 0xff),
                false,
                blockSize,
                cipherKeys.getExecutorService, cipherKeys.isShowRelease,
                outputWords
        );

        int a = outputWords[0];
        int b = outputWords[1];
        block[0] = (byte) (a >> 24);
        block[1] = (byte) (a >> 16);
        block[2] = (byte) (a >> 8);
        block[3] = (byte) a;
        block[4] = (byte) (b >> 24);
        block[5] = (byte) (b >> 16);
        block[6] = (byte) (b >> 8);
        block[7] = (byte) b;

        if (mode == 2) {
            for (int i = 0; i < 8; ++i) {
                block[i] ^= previousBlock[i];
            }
            System.arraycopy(savedBlock, 0, previousBlock, 0, savedBlock.length);
        }
    }

    private int fillBlock() throws IOException {
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }
        if (readPos == block.length) {
            block[0] = (byte) pendingByte;
            if (pendingByte < 0) throw new IllegalStateException("unexpected block size");
            final int n = block.length;
            int pos = 1;
            do {
                int r = in.read(block, pos, (n - pos));
                if (r <= 0) {
                    break;
                }
                pos += r;
            } while (pos < n);

            if (pos < n) throw new IllegalStateException("unexpected block size");
            if (rekeyEvery == rekeyPeriod) {
                processBlock();
            } else {
                if (rekeyCounter <= rekeyEvery) {
                    processBlock();
                }
                if (rekeyCounter < rekeyPeriod) {
                    ++rekeyCounter;
                } else {
                    rekeyCounter = 1;
                }
            }
            pendingByte = in.read();
            readPos = 0;
            // The last byte of the final block holds the padding length.
            validLength = (pendingByte < 0 ? n - (block[n - 1] & 0xff) : n);
        }
        return validLength;
    }
}
