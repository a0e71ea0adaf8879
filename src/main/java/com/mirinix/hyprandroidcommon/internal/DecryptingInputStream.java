/*
 * Decrypts a stream of 16-byte blocks read from a buffered source and hands out the plaintext
 * through the usual InputStream reads. Every read path goes through fillBlock, which decrypts the
 * next block only when the current one is used up, and reads one byte ahead to learn whether that
 * block is the last. processBlock turns each block into four big-endian words and runs rounds
 * minus one table rounds, then a final sBox round, using the expanded round keys. The permutation
 * tables given to the constructor pick which state word feeds each byte lane. Marking is not
 * supported.
 */
package com.mirinix.hyprandroidcommon.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
    private final int[] state;
    private final int[] roundKeys;
    private final int rounds;
    /**
     * Inverses of the constructor's tables; inverseTables[k][j] names the state word whose byte k
     * feeds output word j, so each entry must be 0 to 3.
     */
    private final byte[][] inverseTables;
    private final byte[] inputBlock;
    private final byte[] outputBlock;
    /**
     * Byte read ahead from the source: -1 at its end, or Integer.MAX_VALUE before the first read.
     */
    private int lastByte;
    /**
     * Next unread index in outputBlock; 16 means the block is used up and another must be
     * decrypted.
     */
    private int position;
    /**
     * Count of valid bytes in outputBlock: 16, or fewer for the last block once its padding is
     * dropped.
     */
    private int blockLength;
    private static final byte[] sBox;
    private static final int[] table0;
    private static final int[] table1;
    private static final int[] table2;
    private static final int[] table3;

    /**
     * Keeps local references to the lookup tables held by CipherTables.
     */
    static
    {
        sBox = CipherTables.sBox;
        table0 = CipherTables.table0;
        table1 = CipherTables.table1;
        table2 = CipherTables.table2;
        table3 = CipherTables.table3;
    }

    public DecryptingInputStream(final InputStream in, final int rounds, byte[] key, byte[][] tables) {
        // One single-byte read is made per block for look-ahead, so the buffer keeps those reads
        // off the raw stream.
        super(new BufferedInputStream(in, 4096));
        this.state = new int[4];
        this.inputBlock = new byte[16];
        this.outputBlock = new byte[16];
        // Starting at 16 marks the empty block as used up, so the first read decrypts the first
        // block.
        this.position = 16;
        this.blockLength = 16;
        this.lastByte = Integer.MAX_VALUE;
        this.rounds = rounds;
        // processBlock takes four round keys per round plus four for the last, so expandKey must
        // return at least 4 * (rounds + 1) words.
        this.roundKeys = CipherTables.expandKey(key, rounds);
        // Each table is a permutation; store its inverse
        byte[][] inverse = new byte[tables.length][];
        for (int tableIndex = 0; tableIndex < tables.length; tableIndex++) {
            inverse[tableIndex] = new byte[tables[tableIndex].length];
            for (int valueIndex = 0; valueIndex < tables[tableIndex].length; valueIndex++) {
                // Example: table {2,0,3,1} gives inverse {1,3,0,2}; a value outside 0 to length-1
                // throws ArrayIndexOutOfBoundsException.
                inverse[tableIndex][tables[tableIndex][valueIndex]] = ((byte)valueIndex);
            }
        }
        this.inverseTables = inverse;
    }

    public int read() throws IOException {
        this.fillBlock();
        // Once the last block is drained, position equals its trimmed length, so this reports end
        // of stream.
        if (this.position >= this.blockLength) {
            return -1;
        }
        return this.outputBlock[this.position++] & 0xFF;
    }

    public int read(final byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    public int read(final byte[] buffer, final int offset, final int count) throws IOException {
        int bytesRead = count;
        for (int index = offset; index < offset + count; ++index) {
            this.fillBlock();
            if (this.position >= this.blockLength) {
                // Bytes copied so far equal index - offset; e.g. offset 2, count 10, with the end
                // reached at index 7, gives 5.
                bytesRead = count - (offset + count - index);
                // Nothing copied means the stream was already at its end, so -1 is returned; a
                // count of 0 skips the loop and returns 0.
                if (index == offset) {
                    return -1;
                }
                return bytesRead;
            } else {
                buffer[index] = this.outputBlock[this.position++];
            }
        }
        return bytesRead;
    }

    public long skip(final long n) throws IOException {
        long skippedCount = 0L;
        // Skips by reading and decrypting byte by byte, stopping early at end of stream.
        while (skippedCount < n && this.read() != -1) {
            ++skippedCount;
        }
        return skippedCount;
    }

    public int available() throws IOException {
        // Counts only the bytes left in the current decrypted block, e.g. 16 - 10 = 6; it may
        // first read and decrypt the next block.
        return this.fillBlock() - this.position;
    }

    public void close() throws IOException {
        super.close();
    }

    /**
     * Marking is unsupported: mark does nothing, and reset neither moves position nor throws.
     */
    public void mark(final int readLimit) {
        synchronized (this) {
        }
    }

    public void reset() throws IOException {
        synchronized (this) {
        }
    }

    public boolean markSupported() {
        return false;
    }

    // Decrypts the next 16-byte block once the current one is used up;
    // one byte is read ahead so the padding of the last block can be dropped.
    private int fillBlock() throws IOException {
        // The first call primes the look-ahead byte.
        if (this.lastByte == Integer.MAX_VALUE) {
            this.lastByte = super.in.read();
        }
        if (this.position == 16) {
            this.inputBlock[0] = (byte) this.lastByte;
            // A block is needed but the source has no byte left, which also covers an empty
            // source.
            if (this.lastByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int totalRead = 1;
            // read may return fewer bytes than asked, so reading repeats until the block is full
            // or the source ends.
            do {
                final int readCount = super.in.read(this.inputBlock, totalRead, 16 - totalRead);
                if (readCount <= 0) {
                    break;
                }
                totalRead += readCount;
            } while (totalRead < 16);
            // Input whose length is not a multiple of 16 ends up here.
            if (totalRead < 16) {
                throw new IllegalStateException("unexpected block size");
            }
            this.processBlock(this.inputBlock, this.outputBlock);
            // The look-ahead byte is -1 when the block just decrypted is the last.
            this.lastByte = super.in.read();
            this.position = 0;
            // The last block's final byte gives the padding count, e.g. 4 leaves 16 - 4 = 12 bytes
            // to return.
            this.blockLength = ((this.lastByte < 0) ? (16 - (this.outputBlock[15] & 0xFF)) : 16);
        }
        return this.blockLength;
    }

    private void processBlock(final byte[] inputBlock, final byte[] outputBlock) {
        // Packs each four input bytes big-endian into one word and XORs it with the first four
        // round keys; masking the lower three bytes stops sign extension.
        this.state[0] = ((inputBlock[0] << 24 | ((inputBlock[1] & 0xFF) << 16) | ((inputBlock[2] & 0xFF) << 8) | (inputBlock[3] & 0xFF)) ^ this.roundKeys[0]);
        this.state[1] = ((inputBlock[4] << 24 | ((inputBlock[5] & 0xFF) << 16) | ((inputBlock[6] & 0xFF) << 8) | (inputBlock[7] & 0xFF)) ^ this.roundKeys[1]);
        this.state[2] = ((inputBlock[8] << 24 | ((inputBlock[9] & 0xFF) << 16) | ((inputBlock[10] & 0xFF) << 8) | (inputBlock[11] & 0xFF)) ^ this.roundKeys[2]);
        this.state[3] = ((inputBlock[12] << 24 | ((inputBlock[13] & 0xFF) << 16) | ((inputBlock[14] & 0xFF) << 8) | (inputBlock[15] & 0xFF)) ^ this.roundKeys[3]);
        int offsetKeys = 4;
        // Runs rounds - 1 table rounds, each using the next four round keys.
        for (int j = 1; j < this.rounds; ++j) {
            // New word j takes its top byte from state[inverseTables[0][j]], the next from
            // state[inverseTables[1][j]] and so on, each looked up in its own table.
            final int s0 = DecryptingInputStream.table0[this.state[this.inverseTables[0][0]] >>> 24] ^ DecryptingInputStream.table1[this.state[this.inverseTables[1][0]] >>> 16 & 0xFF] ^ DecryptingInputStream.table2[this.state[this.inverseTables[2][0]] >>> 8 & 0xFF] ^ DecryptingInputStream.table3[this.state[this.inverseTables[3][0]] & 0xFF] ^ this.roundKeys[offsetKeys];
            final int s2 = DecryptingInputStream.table0[this.state[this.inverseTables[0][1]] >>> 24] ^ DecryptingInputStream.table1[this.state[this.inverseTables[1][1]] >>> 16 & 0xFF] ^ DecryptingInputStream.table2[this.state[this.inverseTables[2][1]] >>> 8 & 0xFF] ^ DecryptingInputStream.table3[this.state[this.inverseTables[3][1]] & 0xFF] ^ this.roundKeys[offsetKeys + 1];
            final int s3 = DecryptingInputStream.table0[this.state[this.inverseTables[0][2]] >>> 24] ^ DecryptingInputStream.table1[this.state[this.inverseTables[1][2]] >>> 16 & 0xFF] ^ DecryptingInputStream.table2[this.state[this.inverseTables[2][2]] >>> 8 & 0xFF] ^ DecryptingInputStream.table3[this.state[this.inverseTables[3][2]] & 0xFF] ^ this.roundKeys[offsetKeys + 2];
            final int s4 = DecryptingInputStream.table0[this.state[this.inverseTables[0][3]] >>> 24] ^ DecryptingInputStream.table1[this.state[this.inverseTables[1][3]] >>> 16 & 0xFF] ^ DecryptingInputStream.table2[this.state[this.inverseTables[2][3]] >>> 8 & 0xFF] ^ DecryptingInputStream.table3[this.state[this.inverseTables[3][3]] & 0xFF] ^ this.roundKeys[offsetKeys + 3];
            // The old state is overwritten only after all four new words exist, since each of them
            // reads several old words.
            this.state[0] = s0;
            this.state[1] = s2;
            this.state[2] = s3;
            this.state[3] = s4;
            offsetKeys += 4;
        }
        // Final round: sBox bytes XORed with the matching byte of the last four round keys; the
        // byte cast drops the key's upper bits.
        final int ek0 = this.roundKeys[offsetKeys];
        outputBlock[0] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[0][0]] >>> 24] ^ ek0 >>> 24);
        outputBlock[1] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[1][0]] >>> 16 & 0xFF] ^ ek0 >>> 16);
        outputBlock[2] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[2][0]] >>> 8 & 0xFF] ^ ek0 >>> 8);
        outputBlock[3] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[3][0]] & 0xFF] ^ ek0);
        final int ek2 = this.roundKeys[offsetKeys + 1];
        outputBlock[4] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[0][1]] >>> 24] ^ ek2 >>> 24);
        outputBlock[5] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[1][1]] >>> 16 & 0xFF] ^ ek2 >>> 16);
        outputBlock[6] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[2][1]] >>> 8 & 0xFF] ^ ek2 >>> 8);
        outputBlock[7] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[3][1]] & 0xFF] ^ ek2);
        final int ek3 = this.roundKeys[offsetKeys + 2];
        outputBlock[8] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[0][2]] >>> 24] ^ ek3 >>> 24);
        outputBlock[9] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[1][2]] >>> 16 & 0xFF] ^ ek3 >>> 16);
        outputBlock[10] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[2][2]] >>> 8 & 0xFF] ^ ek3 >>> 8);
        outputBlock[11] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[3][2]] & 0xFF] ^ ek3);
        final int ek4 = this.roundKeys[offsetKeys + 3];
        outputBlock[12] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[0][3]] >>> 24] ^ ek4 >>> 24);
        outputBlock[13] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[1][3]] >>> 16 & 0xFF] ^ ek4 >>> 16);
        outputBlock[14] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[2][3]] >>> 8 & 0xFF] ^ ek4 >>> 8);
        outputBlock[15] = (byte)(DecryptingInputStream.sBox[this.state[this.inverseTables[3][3]] & 0xFF] ^ ek4);
    }
}
