/*
 * Wraps a stream and yields bytes decrypted by a TEA-style cipher. Ciphertext is read in 8-byte
 * blocks, each decrypted in place with four key words derived in the constructor, and in mode 3 it
 * is then XORed with the previous ciphertext block, starting from the IV. Every read path calls
 * fillBlock, which loads a block once blockPos reaches 8 and reads one byte ahead to spot the
 * final block. The final byte of that block gives the padding length. When rekeyAt differs from
 * cycleLength, only the first rekeyAt blocks of each cycle are decrypted.
 */
package com.mirinix.hyprandroidfingerprintframework.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TeaDecryptStream extends FilterInputStream {
    /**
     * 32768 × (√5 − 1) is about 40503.07, which truncates to 40503 and wraps to -25033 in a short,
     * so this constant is negative.
     */
    private static final short DELTA = (short) (Math.pow(2.0d, 15.0d) * (Math.sqrt(5.0d) - 1.0d));
    private int k0;
    private final int rekeyAt;
    private final int cycleLength;
    /**
     * Integer.MAX_VALUE means no look-ahead byte has been read yet; after that it holds the byte
     * following the current block, or -1 at end of input.
     */
    private int nextByte = Integer.MAX_VALUE;
    /**
     * The one-based position of the current block within its cycle, used only when rekeyAt and
     * cycleLength differ.
     */
    private int blockCounter = 1;
    private byte[] block = new byte[8];
    private byte[] previousCipher = new byte[8];
    private byte[] currentCipher = new byte[8];
    /**
     * The value 8 marks the block as used up and makes the next read load another, so the first
     * read loads the first block.
     */
    private int blockPos = 8;
    private int blockLen = 8;
    private int rounds;
    private int mode;
    private int k1;
    private int k2;
    private int k3;

    public TeaDecryptStream(InputStream inputStream, int[] key, int seed, byte[] iv, int rounds, int mode) throws IOException {
        // Equal values of 100 mean every block is decrypted.
        this(inputStream, key, seed, iv, rounds, mode, 100, 100);
    }

    public TeaDecryptStream(InputStream inputStream, int[] key, int seed, byte[] iv, int rounds, int mode, int rekeyAt, int cycleLength) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        // The round count is clamped to 5..16, so 3 becomes 5 and 40 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;
        // Mode 3 chains each block with the previous ciphertext block
        if (mode == 3) {
            // In mode 3 the iv argument needs at least 8 bytes.
            System.arraycopy(iv, 0, this.previousCipher, 0, 8);
        }
        // key[0] becomes the high word and key[1] the low word; the masks stop a negative key[1]
        // from sign-extending over the high half.
        long keyBits = (4294967295L & ((long) key[1])) | ((4294967295L & ((long) key[0])) << 32);
        // With seed 0, k0 is key[1] and k2 is key[0], while k1 and k3 come from keyBits shifted
        // right by 3 (arithmetic, keeping the sign) combined with DELTA.
        if (seed == 0) {
            this.k0 = (int) keyBits;
            this.k1 = (int) ((((long) DELTA) * (keyBits >> 3)) >> 32);
            this.k2 = (int) (keyBits >> 32);
            this.k3 = (int) ((keyBits >> 3) + ((long) DELTA));
        } else {
            // With a nonzero seed, k0 is key[1], k1 is seed × key[1] with int overflow wrapping,
            // k2 is key[1] XOR seed, and k3 is key[0].
            int i = (int) keyBits;
            this.k0 = i;
            this.k1 = seed * i;
            this.k2 = i ^ seed;
            this.k3 = (int) (keyBits >> 32);
        }
        this.rekeyAt = rekeyAt;
        this.cycleLength = cycleLength;
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        int pos = this.blockPos;
        if (pos >= this.blockLen) {
            return -1;
        }
        byte[] bArr = this.block;
        this.blockPos = pos + 1;
        return bArr[pos] & 0xff;
    }

    @Override
    public int read(byte[] bArr, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; i++) {
            fillBlock();
            int pos = this.blockPos;
            if (pos >= this.blockLen) {
                // This returns the count copied so far, i - off, and returns -1 only when nothing
                // was copied.
                return i == off ? -1 : len - (end - i);
            }
            byte[] bArr2 = this.block;
            this.blockPos = pos + 1;
            bArr[i] = bArr2[pos];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        // Skipping still decrypts byte by byte, because each block has to be decrypted before its
        // plaintext length is known.
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        fillBlock();
        // This counts only the bytes left in the current decrypted block, and it may read and
        // decrypt the next block.
        return this.blockLen - this.blockPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        if (this.mode == 3) {
            // The ciphertext is saved before being overwritten, because it becomes the chain value
            // for the next block.
            System.arraycopy(this.block, 0, this.currentCipher, 0, this.block.length);
        }
        byte b0 = this.block[0];
        // The bytes are packed big-endian into two words, and the masks remove byte sign
        // extension.
        int v0 = (b0 << 24) & -16777216;
        byte b1 = this.block[1];
        v0 += (b1 << 16) & 16711680;
        byte b2 = this.block[2];
        v0 += (b2 << 8) & 65280;
        byte b3 = this.block[3];
        v0 += b3 & 255;
        byte b4 = this.block[4];
        int v1 = (b4 << 24) & -16777216;
        byte b5 = this.block[5];
        v1 += (b5 << 16) & 16711680;
        byte b6 = this.block[6];
        v1 += (b6 << 8) & 65280;
        byte b7 = this.block[7];
        v1 += b7 & 255;
        int s = 0;
        for (int i = 0; i < this.rounds; i++) {
            // The sum falls from rounds × DELTA down to DELTA; with 5 rounds it runs -125165,
            // -100132, … -25033, with int arithmetic wrapping.
            int sum = (this.rounds - i) * DELTA;
            // Each round first updates v1 from v0 using k2 and k3, then updates v0 from the new v1
            // using k0 and k1; swapping that order changes the output.
            v1 -= (((v0 << 4) + this.k2) ^ (v0 + sum)) ^ ((v0 >>> 5) + this.k3);
            v0 -= (((v1 << 4) + this.k0) ^ (v1 + sum)) ^ ((v1 >>> 5) + this.k1);
        }
        this.block[0] = (byte) (v0 >> 24);
        this.block[1] = (byte) (v0 >> 16);
        this.block[2] = (byte) (v0 >> 8);
        this.block[3] = (byte) v0;
        this.block[4] = (byte) (v1 >> 24);
        this.block[5] = (byte) (v1 >> 16);
        this.block[6] = (byte) (v1 >> 8);
        this.block[7] = (byte) v1;
        // The plaintext is XORed with the previous ciphertext block (the IV for the first block),
        // and the saved copy then becomes the next chain value.
        if (this.mode == 3) {
            while (s < 8) {
                byte[] bArr = this.block;
                bArr[s] = (byte) (bArr[s] ^ this.previousCipher[s]);
                s++;
            }
            System.arraycopy(this.currentCipher, 0, this.previousCipher, 0, this.currentCipher.length);
        }
    }

    // Reads and decrypts the next 8-byte block once the current one is used up; the last
    // block's final byte gives the padding length.
    private int fillBlock() throws IOException {
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        if (this.blockPos == 8) {
            this.block[0] = (byte) this.nextByte;
            // Empty input, or input whose length is not a multiple of 8, ends in this exception or
            // the one below.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            do {
                int read = this.in.read(this.block, filled, 8 - filled);
                if (read <= 0) {
                    break;
                }
                filled += read;
            } while (filled < 8);
            if (filled < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            // Equal values mean every block is decrypted, and the counter is never advanced.
            if (this.rekeyAt == this.cycleLength) {
                decryptBlock();
            } else {
                // With rekeyAt 2 and cycleLength 4, blocks 1 and 2 are decrypted, blocks 3 and 4
                // pass through raw, and the counter then resets to 1.
                if (this.blockCounter <= this.rekeyAt) {
                    decryptBlock();
                }
                int counter = this.blockCounter;
                int cycle = this.cycleLength;
                if (counter < cycle) {
                    this.blockCounter = counter + 1;
                } else {
                    this.blockCounter = 1;
                }
            }
            // Reading one byte ahead shows whether this block is the last one.
            int next = this.in.read();
            this.nextByte = next;
            this.blockPos = 0;
            int len;
            if (next < 0) {
                // In the final block the last byte counts the padding, so a value of 8 yields an
                // empty last block.
                len = 8 - ((this.block[7]) & 0xff);
            } else {
                len = 8;
            }
            this.blockLen = len;
        }
        return this.blockLen;
    }
}
