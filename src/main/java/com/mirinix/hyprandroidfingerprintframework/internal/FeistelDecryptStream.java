/*
 * Wraps a stream and yields decrypted bytes. Ciphertext is read in 8-byte blocks, each decrypted
 * in place by FeistelCipher with tables from FeistelKeySchedule, and in mode 2 it is then XORed
 * with the previous ciphertext block, starting from the IV. Every read path calls fillBlock, which
 * loads a new block only once pos reaches 8 and reads one byte ahead to spot the final block. The
 * final byte of that block sets how many bytes are dropped as padding. When rekeyAt differs from
 * cycleLength, only the first rekeyAt blocks of each cycle are decrypted.
 */
package com.mirinix.hyprandroidfingerprintframework.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FeistelDecryptStream extends FilterInputStream {
    private byte[] iv;
    private int[] output;
    private byte[] block;
    private byte[] currentCipher;
    /**
     * Integer.MAX_VALUE means no look-ahead byte has been read yet; after that it holds the byte
     * following the current block, or -1 at end of input.
     */
    private int nextByte = Integer.MAX_VALUE;
    /**
     * The one-based position of the current block within its cycle, used only when rekeyAt and
     * cycleLength differ.
     */
    private int blockIndex = 1;
    private FeistelKeySchedule keySchedule;
    private final int rekeyAt;
    private final int cycleLength;
    /**
     * The count of valid bytes in block: 8, or fewer for the final block once padding is removed.
     */
    private int blockLen;
    private int mode;
    /**
     * The next unread index in block; the value 8 marks the block as used up and makes fillBlock
     * load another.
     */
    private int pos;
    private final int rounds;

    public FeistelDecryptStream(InputStream inputStream, int[] key, byte[] iv, int rounds, boolean rand, int mode) throws IOException {
        // Equal values of 100 mean every block is decrypted.
        this(inputStream, key, iv, rounds, rand, mode, 100, 100);
    }

    public FeistelDecryptStream(InputStream inputStream, int[] key, byte[] iv, int rounds, boolean rand, int mode, int rekeyAt, int cycleLength) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        // The round count is clamped to 3..16, so 20 becomes 16 and 1 becomes 3.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        this.block = new byte[8];
        this.iv = new byte[8];
        this.currentCipher = new byte[8];
        this.output = new int[2];
        // Starting at 8 makes the first read load a block.
        this.pos = 8;
        this.blockLen = 8;
        this.mode = mode;
        // Mode 2 chains each block with the previous ciphertext block
        if (mode == 2) {
            // In mode 2 the iv argument needs at least 8 bytes.
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        this.keySchedule = new FeistelKeySchedule(key, this.rounds, true, rand);
        this.rekeyAt = rekeyAt;
        this.cycleLength = cycleLength;
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        int pos = this.pos;
        if (pos >= this.blockLen) {
            return -1;
        }
        byte[] bArr = this.block;
        this.pos = pos + 1;
        return bArr[pos] & 0xff;
    }

    @Override
    public int read(byte[] bArr, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; i++) {
            fillBlock();
            int pos = this.pos;
            if (pos >= this.blockLen) {
                // This returns the count copied so far, i - off; with off 0, len 10 and the data
                // ending at i 6, the result is 6. It returns -1 only when nothing was copied.
                return i == off ? -1 : len - (end - i);
            }
            byte[] bArr2 = this.block;
            this.pos = pos + 1;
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
        return this.blockLen - this.pos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        if (this.mode == 2) {
            // The ciphertext is saved before the in-place decryption overwrites it, because it
            // becomes the chain value for the next block.
            System.arraycopy(this.block, 0, this.currentCipher, 0, this.block.length);
        }
        byte b0 = this.block[0];
        // The bytes are packed big-endian, and each mask removes sign extension; byte 0x80 shifted
        // by 16 would otherwise give 0xFF800000 instead of 0x00800000.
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
        FeistelCipher.process(v0, v1 + (b7 & 255), false, this.rounds, this.keySchedule.schedule, this.keySchedule.tables, this.output);
        int out0 = this.output[0];
        int out1 = this.output[1];
        // The two output words are unpacked big-endian into the same buffer.
        this.block[0] = (byte) (out0 >> 24);
        this.block[1] = (byte) (out0 >> 16);
        this.block[2] = (byte) (out0 >> 8);
        this.block[3] = (byte) out0;
        this.block[4] = (byte) (out1 >> 24);
        this.block[5] = (byte) (out1 >> 16);
        this.block[6] = (byte) (out1 >> 8);
        this.block[7] = (byte) out1;
        if (this.mode == 2) {
            // The plaintext is XORed with the previous ciphertext block (the IV for the first
            // block), and the saved copy then becomes the next chain value.
            for (int k = 0; k < 8; k++) {
                byte[] bArr = this.block;
                bArr[k] = (byte) (bArr[k] ^ this.iv[k]);
            }
            System.arraycopy(this.currentCipher, 0, this.iv, 0, this.currentCipher.length);
        }
    }

    // Reads and decrypts the next 8-byte block once the current one is used up; the last
    // block's final byte gives the padding length.
    private int fillBlock() throws IOException {
        // The first call primes the look-ahead byte.
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        if (this.pos == 8) {
            this.block[0] = (byte) this.nextByte;
            // Empty input, or input whose length is not a multiple of 8, ends in this exception or
            // the one below.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            do {
                // The loop repeats because a single read may return fewer bytes than requested.
                int read = this.in.read(this.block, filled, 8 - filled);
                if (read <= 0) {
                    break;
                }
                filled += read;
            } while (filled < 8);
            if (filled < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            // Equal values mean every block is decrypted, and blockIndex is never advanced.
            if (this.rekeyAt == this.cycleLength) {
                decryptBlock();
            } else {
                // With rekeyAt 2 and cycleLength 5, blocks 1 and 2 are decrypted, blocks 3 to 5
                // pass through raw, and block 6 starts the next cycle at index 1.
                if (this.blockIndex <= this.rekeyAt) {
                    decryptBlock();
                }
                int index = this.blockIndex;
                int cycle = this.cycleLength;
                if (index < cycle) {
                    this.blockIndex = index + 1;
                } else {
                    this.blockIndex = 1;
                }
            }
            // Reading one byte ahead shows whether this block is the last one.
            int next = this.in.read();
            this.nextByte = next;
            this.pos = 0;
            int len;
            if (next < 0) {
                // In the final block the last byte counts the padding: a value of 3 leaves 5
                // bytes. A value above 8 makes blockLen negative, so reads see end of data at
                // once.
                len = 8 - ((this.block[7]) & 0xff);
            } else {
                len = 8;
            }
            this.blockLen = len;
        }
        return this.blockLen;
    }
}
