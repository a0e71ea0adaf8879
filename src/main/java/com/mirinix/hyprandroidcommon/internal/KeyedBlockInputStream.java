package com.mirinix.hyprandroidcommon.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream filter that decrypts data read from its source stream.
 */
public class KeyedBlockInputStream extends FilterInputStream {
    private static final short delta = (short) ((Math.sqrt((double) 5) - 1) * Math.pow(2, 15));

    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;
    private int mode;
    private int rounds;
    private final int rekeyEvery;
    private final int rekeyPeriod;

    private byte[] currentBlock;
    private byte[] previousBlock;
    private byte[] savedBlock;
    private int readPos;
    private int validLength;
    private int pendingByte = Integer.MAX_VALUE;
    private int rekeyCounter = 1;

    /**
     * Same as {@code KeyedBlockInputStream(in, key, hash, iv, rounds, mode, 100, 100)}.
     */
    public KeyedBlockInputStream(InputStream in, int[] key, int hash, byte[] iv, int rounds, int mode) throws IOException {
        this(in, key, hash, iv, rounds, mode, 100, 100);
    }

    /**
     * Creates a stream filter for reading decrypted data. Data is buffered, decrypted in
     * 8 byte blocks, and returned through the synchronous read methods. Mark/reset
     * are <em>not</em> supported.
     *
     * @param	in		    the source stream from which data is drawn
     * @param	key		    the keying data to use
     * @param	hash	    value mixed into the derived keys; 0 selects the default derivation
     * @param	iv		    the initialization vector for chained block feedback
     * @param	rounds	    the number of block cipher rounds; range limited to [5, 16]
     * @param	mode		chaining mode (3 = cipher block chaining, other values = no chaining)
     * @param	rekeyEvery  number of blocks at the start of each period that are decrypted;
     *                      the remaining blocks of the period are passed through unchanged
     * @param	rekeyPeriod length of the block period; if equal to rekeyEvery, every block is decrypted
     */
    public KeyedBlockInputStream(InputStream in, int[] key, int hash, byte[] iv, int rounds, int mode, int rekeyEvery, int rekeyPeriod) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.currentBlock = new byte[8];
        this.previousBlock = new byte[8];
        this.savedBlock = new byte[8];
        this.readPos = currentBlock.length;
        this.validLength = currentBlock.length;
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        if (mode == 3) {
            System.arraycopy(iv, 0, previousBlock, 0, 8);
        }

        long parsedKey = (((long) key[0] & 0x00000000ffffffffL) << 32) | ((long) key[1] & 0x00000000ffffffffL);
        if (hash == 0) {
            keyA = (int) parsedKey;
            keyB = (int) ((((parsedKey >> 3) * delta) >> 32));
            keyC = (int) (parsedKey >> 32);
            keyD = (int) ((parsedKey >> 3) + delta);
        } else {
            keyA = (int) parsedKey;
            keyB = (int) keyA * hash;
            keyC = keyA ^ hash;
            keyD = (int) (parsedKey >> 32);
        }
        this.rekeyEvery = rekeyEvery;
        this.rekeyPeriod = rekeyPeriod;
    }

    public int read() throws IOException {
        if (fillBlock() <= readPos) {
            return -1;
        }
        return currentBlock[readPos++] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        for (int i = off, n = off + len; i < n; ++i) {
            if (fillBlock() <= readPos) {
                return i == off ? -1 : len - (n - i);
            }
            b[i] = currentBlock[readPos++];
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

    private void decryptBlock() {
        if (mode == 3) {
            System.arraycopy(currentBlock, 0, savedBlock, 0, currentBlock.length);
        }

        int a = (((int) currentBlock[0] << 24) & 0xff000000) +
                (((int) currentBlock[1] << 16) & 0xff0000) +
                (((int) currentBlock[2] << 8) & 0xff00) +
                (((int) currentBlock[3]) & 0xff);

        int b = (((int) currentBlock[4] << 24) & 0xff000000) +
                (((int) currentBlock[5] << 16) & 0xff0000) +
                (((int) currentBlock[6] << 8) & 0xff00) +
                (((int) currentBlock[7]) & 0xff);

        for (int i = 0, n = rounds, k = n * delta; i < n; ++i, k -= delta) {
            b -= (a << 4) + keyC ^ a + k ^ (a >>> 5) + keyD;
            a -= (b << 4) + keyA ^ b + k ^ (b >>> 5) + keyB;
        }

        currentBlock[0] = (byte) (a >> 24);
        currentBlock[1] = (byte) (a >> 16);
        currentBlock[2] = (byte) (a >> 8);
        currentBlock[3] = (byte) a;
        currentBlock[4] = (byte) (b >> 24);
        currentBlock[5] = (byte) (b >> 16);
        currentBlock[6] = (byte) (b >> 8);
        currentBlock[7] = (byte) b;

        if (mode == 3) {
            for (int i = 0; i < 8; ++i) {
                currentBlock[i] ^= previousBlock[i];
            }
            System.arraycopy(savedBlock, 0, previousBlock, 0, savedBlock.length);
        }
    }

    private int fillBlock() throws IOException {
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }
        if (readPos == currentBlock.length) {
            currentBlock[0] = (byte) pendingByte;
            if (pendingByte < 0) throw new IllegalStateException("unexpected block size");
            final int n = currentBlock.length;
            int pos = 1;
            do {
                int r = in.read(currentBlock, pos, (n - pos));
                if (r <= 0) {
                    break;
                }
                pos += r;
            } while (pos < n);

            if (pos < n) throw new IllegalStateException("unexpected block size");

            if (rekeyEvery == rekeyPeriod) {
                decryptBlock();
            } else {
                if (rekeyCounter <= rekeyEvery) {
                    decryptBlock();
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
            validLength = (pendingByte < 0 ? n - (currentBlock[n - 1] & 0xff) : n);
        }
        return validLength;
    }

}
