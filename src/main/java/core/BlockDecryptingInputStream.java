/*
 * Decrypts a byte stream in 16-byte blocks, reading one byte ahead so it knows when the current
 * block is the last one and can drop its padding. The read methods take bytes from outputBlock
 * between position and limit. fillBuffer refills outputBlock only once position reaches 16, either
 * through decryptBlock or, for blocks outside the encrypted part of each cycle, by a plain copy.
 * decryptBlock runs four 32-bit state words through four lookup tables, using the inverted
 * permutations to choose which word feeds each byte, and ends with an S-box round. The block
 * buffers and counters are instance fields, and no method here locks them.
 */
package core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that decrypts its source in 16-byte blocks with a table-driven block cipher.
 * The last block carries the number of padding bytes in its final byte.
 */
public class BlockDecryptingInputStream extends FilterInputStream {
    /**
     * Shared tables from CipherTables: the S-box is used only in the final round, and the four int
     * tables in the inner rounds.
     */
    private static final byte[] SBOX = CipherTables.SBOX;
    private static final int[] TABLE_0 = CipherTables.TABLE_0;
    private static final int[] TABLE_1 = CipherTables.TABLE_1;
    private static final int[] TABLE_2 = CipherTables.TABLE_2;
    private static final int[] TABLE_3 = CipherTables.TABLE_3;
    /**
     * Scratch space for the four 32-bit words of the block being decrypted, reused for every
     * block.
     */
    private final int[] state = new int[4];
    private final byte[] inputBlock = new byte[16];
    private final byte[] outputBlock = new byte[16];
    /**
     * 1-based position of the current block within its cycle; it advances only when part of each
     * cycle is left unencrypted.
     */
    private int blockIndex = 1;
    // Integer.MAX_VALUE means the first byte has not been read yet
    private int nextByte = Integer.MAX_VALUE;
    /**
     * Read cursor and end within outputBlock; starting both at 16 makes the first read load a
     * block.
     */
    private int position = 16;
    private int limit = 16;
    private final int rounds;
    private final int[] roundKeys;
    /**
     * Inverse of each permutation passed in, built once in the constructor.
     */
    private final byte[][] inversePermutations;
    /**
     * Number of leading blocks in each cycle of cycleLength blocks that get decrypted.
     */
    private final int encryptedBlocks;
    private final int cycleLength;

    public BlockDecryptingInputStream(InputStream stream, int rounds, byte[] key, byte[][] permutations,
            int encryptedBlocks, int cycleLength) {
        // Buffering keeps the one-byte lookahead reads in fillBuffer cheap.
        super(new BufferedInputStream(stream, 4096));
        this.rounds = rounds;
        // decryptBlock reads four key words before the rounds, four per inner round and four after
        // them, so the expanded key needs 4 * (rounds + 1) words.
        this.roundKeys = CipherTables.expandKey(key, rounds);
        this.inversePermutations = invert(permutations);
        this.encryptedBlocks = encryptedBlocks;
        this.cycleLength = cycleLength;
    }

    /**
     * Equal counts of 100 take the fillBuffer branch that decrypts every block and never touches
     * blockIndex.
     */
    public BlockDecryptingInputStream(InputStream stream, int rounds, byte[] key, byte[][] permutations) {
        this(stream, rounds, key, permutations, 100, 100);
    }

    @Override
    public int read() throws IOException {
        // fillBuffer may throw IllegalStateException for an empty source, a partial block or a
        // padding byte above 16.
        fillBuffer();
        int position = this.position;
        // Once position reaches a limit shortened by padding, no refill happens and the end of
        // data is reported.
        if (position >= this.limit) {
            return -1;
        }
        byte[] outputBlock = this.outputBlock;
        this.position = position + 1;
        // The mask yields 0 to 255, so a data byte of 0xff is not confused with the end marker -1.
        return outputBlock[position] & 0xff;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Copies one byte per step, so a block edge or the end of data can fall anywhere inside
        // the request.
        int end = offset + length;
        for (int index = offset; index < end; index++) {
            fillBuffer();
            int position = this.position;
            if (position >= this.limit) {
                if (index == offset) {
                    return -1;
                }
                // This equals index - offset, the number of bytes copied; for example, offset 2,
                // length 10 and the end reached at index 7 give 10 - (12 - 7) = 5.
                return length - (end - index);
            }
            byte[] outputBlock = this.outputBlock;
            this.position = position + 1;
            buffer[index] = outputBlock[position];
        }
        return length;
    }

    @Override
    public long skip(long count) throws IOException {
        long skipped = 0;
        // Skips by reading, because every byte has to pass through the decrypting buffer; it
        // returns less than count if the data ends first.
        while (skipped < count && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // Counts only the bytes left in the current block, and that count may first require
        // reading and decrypting the next block.
        fillBuffer();
        return this.limit - this.position;
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

    /**
     * Marks are ignored and reset does not move back, which matches markSupported returning false.
     */
    @Override
    public synchronized void mark(int readLimit) {
    }

    @Override
    public synchronized void reset() throws IOException {
    }

    /**
     * Builds the inverse mapping for each row, so inverse[i][p[i][j]] is j; for example, row
     * {2,0,3,1} inverts to {1,3,0,2}. Each row's values must be valid indices into that row, and
     * decryptBlock reads four rows of four entries, each entry indexing one of the four state
     * words.
     */
    private byte[][] invert(byte[][] permutations) {
        byte[][] inverse = new byte[permutations.length][];
        for (int i = 0; i < permutations.length; i++) {
            inverse[i] = new byte[permutations[i].length];
            for (int j = 0; j < permutations[i].length; j++) {
                inverse[i][permutations[i][j]] = (byte) j;
            }
        }
        return inverse;
    }

    /** Reads and decrypts the next block once the current one is used up; returns the readable limit. */
    private int fillBuffer() throws IOException {
        // The first call fetches the lookahead byte; after that, nextByte holds the byte that
        // follows the current block.
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = in.read();
        }
        int position = this.position;
        int blockSize = 16;
        // Refills only after every byte of the current block has been consumed.
        if (position == 16) {
            byte[] inputBlock = this.inputBlock;
            int nextByte = this.nextByte;
            inputBlock[0] = (byte) nextByte;
            // A missing first byte means no block is left, which includes an empty source.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            // read may return fewer bytes than asked for, so this loops until 16 bytes are in or
            // the source ends; a partial block is rejected.
            do {
                int read = in.read(this.inputBlock, filled, 16 - filled);
                if (read <= 0) {
                    break;
                }
                filled += read;
            } while (filled < 16);
            if (filled < 16) {
                throw new IllegalStateException("unexpected block size");
            }
            int encryptedBlocks = this.encryptedBlocks;
            // When every block of a cycle is encrypted, blockIndex is left unchanged.
            if (encryptedBlocks == cycleLength) {
                decryptBlock(this.inputBlock, 0, outputBlock, 0);
            } else {
                // Only the first blocks of each cycle are encrypted, the rest are copied as they are
                if (blockIndex <= encryptedBlocks) {
                    decryptBlock(this.inputBlock, 0, outputBlock, 0);
                } else {
                    byte[] rawBlock = this.inputBlock;
                    System.arraycopy(rawBlock, 0, outputBlock, 0, rawBlock.length);
                }
                // The count advances after the block is handled, so index 1 is the current block;
                // with 2 encrypted out of a 5-block cycle, blocks 1, 2, 6 and 7 are decrypted and
                // blocks 3 to 5 are copied.
                advanceBlockIndex();
            }
            // This lookahead byte shows whether the block just filled is the last, before any of
            // its bytes are returned.
            int following = this.nextByte = in.read();
            this.position = 0;
            // At end of stream the last byte of the block gives the padding length
            if (following < 0) {
                int padding = outputBlock[15] & 0xff;
                // A padding byte of 5 gives limit 11, a padding byte of 16 empties the block, and
                // anything above 16 is rejected.
                if (padding > blockSize) {
                    throw new IllegalStateException("unexpected padding length");
                }
                this.limit = blockSize - padding;
            } else {
                this.limit = blockSize;
            }
        }
        return this.limit;
    }

    private void decryptBlock(byte[] src, int srcOffset, byte[] dst, int dstOffset) {
        int[] state = this.state;
        // Shifting a signed byte left by 24 pushes out its sign-extension bits, so the top byte
        // needs no mask; the other three bytes are masked to 0 to 255.
        int high0 = src[srcOffset] << 24;
        int word0 = (src[srcOffset + 1] & 0xff) << 16 | high0 | (src[srcOffset + 2] & 0xff) << 8 | src[srcOffset + 3] & 0xff;
        int[] keys = roundKeys;
        // Each big-endian word is XORed with one of the first four round-key words.
        state[0] = word0 ^ keys[0];
        int high1 = src[srcOffset + 4] << 24;
        state[1] = ((src[srcOffset + 5] & 0xff) << 16 | high1 | (src[srcOffset + 6] & 0xff) << 8 | src[srcOffset + 7] & 0xff) ^ keys[1];
        int high2 = src[srcOffset + 8] << 24;
        state[2] = ((src[srcOffset + 9] & 0xff) << 16 | high2 | (src[srcOffset + 10] & 0xff) << 8 | src[srcOffset + 11] & 0xff) ^ keys[2];
        int high3 = src[srcOffset + 12] << 24;
        state[3] = ((src[srcOffset + 13] & 0xff) << 16 | high3 | (src[srcOffset + 14] & 0xff) << 8 | src[srcOffset + 15] & 0xff) ^ keys[3];
        int keyIndex = 4;
        int round = 1;
        // Runs rounds - 1 table rounds, each using the next four key words.
        while (round < rounds) {
            int[] table0 = TABLE_0;
            int[] current = this.state;
            byte[][] order = inversePermutations;
            byte[] order0 = order[0];
            // Output word k takes its top byte from state word order0[k], its second byte from
            // order1[k], and so on; >>> 24 needs no mask.
            int a0 = table0[current[order0[0]] >>> 24];
            int[] table1 = TABLE_1;
            byte[] order1 = order[1];
            int b0 = a0 ^ table1[current[order1[0]] >>> 16 & 0xff];
            int[] table2 = TABLE_2;
            byte[] order2 = order[2];
            int c0 = table2[current[order2[0]] >>> 8 & 0xff] ^ b0;
            int[] table3 = TABLE_3;
            byte[] order3 = order[3];
            int d0 = table3[current[order3[0]] & 0xff] ^ c0;
            int[] keyWords = roundKeys;
            int next0 = d0 ^ keyWords[keyIndex];
            int a1 = table0[current[order0[1]] >>> 24] ^ table1[current[order1[1]] >>> 16 & 0xff];
            int next1 = table2[current[order2[1]] >>> 8 & 0xff] ^ a1 ^ table3[current[order3[1]] & 0xff] ^ keyWords[keyIndex + 1];
            int a2 = table0[current[order0[2]] >>> 24] ^ table1[current[order1[2]] >>> 16 & 0xff];
            int next2 = table2[current[order2[2]] >>> 8 & 0xff] ^ a2 ^ table3[current[order3[2]] & 0xff] ^ keyWords[keyIndex + 2];
            int next3 = table0[current[order0[3]] >>> 24] ^ table1[current[order1[3]] >>> 16 & 0xff]
                    ^ table2[current[order2[3]] >>> 8 & 0xff] ^ table3[current[order3[3]] & 0xff] ^ keyWords[keyIndex + 3];
            // The new words are stored only after all four are computed, because each computation
            // reads the old state.
            current[0] = next0;
            current[1] = next1;
            current[2] = next2;
            current[3] = next3;
            round++;
            keyIndex += 4;
        }
        // Final round: byte substitution only
        int[] finalKeys = roundKeys;
        // keyIndex now equals 4 * rounds, so the final round uses the last four key words.
        int key0 = finalKeys[keyIndex];
        byte[] sbox = SBOX;
        int[] current = this.state;
        byte[][] order = inversePermutations;
        byte[] order0 = order[0];
        // The byte cast keeps only the low eight bits, so the shifted key words need no mask.
        dst[dstOffset] = (byte) (sbox[current[order0[0]] >>> 24] ^ key0 >>> 24);
        byte[] order1 = order[1];
        dst[dstOffset + 1] = (byte) (sbox[current[order1[0]] >>> 16 & 0xff] ^ key0 >>> 16);
        byte[] order2 = order[2];
        dst[dstOffset + 2] = (byte) (sbox[current[order2[0]] >>> 8 & 0xff] ^ key0 >>> 8);
        byte[] order3 = order[3];
        dst[dstOffset + 3] = (byte) (key0 ^ sbox[current[order3[0]] & 0xff]);
        int key1 = finalKeys[keyIndex + 1];
        dst[dstOffset + 4] = (byte) (sbox[current[order0[1]] >>> 24] ^ key1 >>> 24);
        dst[dstOffset + 5] = (byte) (sbox[current[order1[1]] >>> 16 & 0xff] ^ key1 >>> 16);
        dst[dstOffset + 6] = (byte) (sbox[current[order2[1]] >>> 8 & 0xff] ^ key1 >>> 8);
        dst[dstOffset + 7] = (byte) (key1 ^ sbox[current[order3[1]] & 0xff]);
        int key2 = finalKeys[keyIndex + 2];
        dst[dstOffset + 8] = (byte) (sbox[current[order0[2]] >>> 24] ^ key2 >>> 24);
        dst[dstOffset + 9] = (byte) (sbox[current[order1[2]] >>> 16 & 0xff] ^ key2 >>> 16);
        dst[dstOffset + 10] = (byte) (sbox[current[order2[2]] >>> 8 & 0xff] ^ key2 >>> 8);
        dst[dstOffset + 11] = (byte) (key2 ^ sbox[current[order3[2]] & 0xff]);
        int key3 = finalKeys[keyIndex + 3];
        dst[dstOffset + 12] = (byte) (sbox[current[order0[3]] >>> 24] ^ key3 >>> 24);
        dst[dstOffset + 13] = (byte) (sbox[current[order1[3]] >>> 16 & 0xff] ^ key3 >>> 16);
        dst[dstOffset + 14] = (byte) (sbox[current[order2[3]] >>> 8 & 0xff] ^ key3 >>> 8);
        dst[dstOffset + 15] = (byte) (key3 ^ sbox[current[order3[3]] & 0xff]);
    }

    /** Counts blocks from 1 up to the cycle length, then starts over. */
    private void advanceBlockIndex() {
        int blockIndex = this.blockIndex;
        // For example, cycleLength 5 gives the sequence 1, 2, 3, 4, 5, 1.
        if (blockIndex < cycleLength) {
            this.blockIndex = blockIndex + 1;
        } else {
            this.blockIndex = 1;
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
