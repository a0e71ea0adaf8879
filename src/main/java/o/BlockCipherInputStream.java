/*
 * Wraps a buffered stream and transforms it in 8-byte blocks. fillBuffer loads one full block plus
 * a look-ahead byte and passes it to processBlock, which runs BlockCipher on it. The read, skip
 * and available methods then serve bytes between position and limit. Mode 2 chains each block with
 * the previous block's input, starting from the given iv. A partial block, or an empty stream,
 * makes fillBuffer throw IllegalStateException.
 */
package o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockCipherInputStream extends FilterInputStream {
    private int cycle;
    private final int cycleLength;
    private byte[] iv;
    private int limit;
    private byte[] block;
    private int mode;
    private final int rekeyInterval;
    private KeySchedule roundKeys;
    private final int rounds;
    private byte[] tempBlock;
    private int nextByte;
    private int position;
    private int[] outWords;

    public BlockCipherInputStream(InputStream in, int[] roundKeys, byte[] iv, int rounds, boolean isEvenLength, int mode) throws IOException {
        this(in, roundKeys, iv, rounds, isEvenLength, mode, 100, 100);
    }

    public BlockCipherInputStream(InputStream in, int[] roundKeys, byte[] iv, int rounds, boolean isEvenLength, int mode, int rekeyInterval, int cycleLength) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.cycle = 1;
        this.nextByte = Integer.MAX_VALUE;
        // rounds is clamped to 3..16, so 20 becomes 16 and 1 becomes 3. position and limit start
        // at 8 so the first read loads a block, and nextByte's MAX_VALUE means no look-ahead byte
        // has been read yet.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        this.block = new byte[8];
        this.iv = new byte[8];
        this.tempBlock = new byte[8];
        this.outWords = new int[2];
        this.position = 8;
        this.limit = 8;
        this.mode = mode;
        // Only mode 2 uses the iv; its first 8 bytes are copied, so later chaining never writes
        // into the caller's array.
        if (mode == 2) {
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        this.roundKeys = new KeySchedule(roundKeys, this.rounds, true, isEvenLength);
        this.rekeyInterval = rekeyInterval;
        this.cycleLength = cycleLength;
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if (this.position >= this.limit) {
            return -1;
        }
        byte[] bytes = this.block;
        int index = this.position;
        this.position = index + 1;
        return bytes[index] & 255;
    }

    @Override
    public long skip(long num) throws IOException {
        long skipped = 0;
        while (skipped < num && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        fillBuffer();
        return this.limit - this.position;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void xorIv() {
        for (int i = 0; i < 8; i++) {
            byte[] bytes = this.block;
            bytes[i] = (byte) (bytes[i] ^ this.iv[i]);
        }
    }

    private void processBlock() {
        // mode 2 chains each block with the previous cipher block
        if (this.mode == 2) {
            byte[] current = this.block;
            // The block's input is saved before it is overwritten, because it becomes the iv for
            // the next block.
            System.arraycopy(current, 0, this.tempBlock, 0, current.length);
        }
        byte[] firstHalf = this.block;
        // Bytes 0-3 and 4-7 are packed big-endian into two ints, with masks stripping the sign
        // extension of negative bytes. Passing false makes BlockCipher run with the key order
        // reversed.
        int firstInt = ((firstHalf[0] << 24) & -16777216) + ((firstHalf[1] << 16) & 16711680) + ((firstHalf[2] << 8) & 65280) + (firstHalf[3] & 255);
        byte[] secondHalf = this.block;
        BlockCipher.encrypt(firstInt, ((secondHalf[4] << 24) & -16777216) + ((secondHalf[5] << 16) & 16711680) + ((secondHalf[6] << 8) & 65280) + (secondHalf[7] & 255), false, this.rounds, this.roundKeys.keys, this.roundKeys.sBoxes, this.outWords);
        int[] words = this.outWords;
        int firstInt2 = words[0];
        int secondInt2 = words[1];
        byte[] output = this.block;
        output[0] = (byte) (firstInt2 >> 24);
        output[1] = (byte) (firstInt2 >> 16);
        output[2] = (byte) (firstInt2 >> 8);
        output[3] = (byte) firstInt2;
        output[4] = (byte) (secondInt2 >> 24);
        output[5] = (byte) (secondInt2 >> 16);
        output[6] = (byte) (secondInt2 >> 8);
        output[7] = (byte) secondInt2;
        // The transformed block is XORed with the previous block's saved input (the constructor's
        // iv for the first block), and then this block's input becomes the next iv. Blocks that
        // the cycle check passes through don't update it.
        if (this.mode == 2) {
            xorIv();
            byte[] previous = this.tempBlock;
            System.arraycopy(previous, 0, this.iv, 0, previous.length);
        }
    }

    private void advanceCycle() {
        int current = this.cycle;
        if (current < this.cycleLength) {
            this.cycle = current + 1;
        } else {
            this.cycle = 1;
        }
    }

    private int fillBuffer() throws IOException {
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        if (this.position == 8) {
            byte[] bytes = this.block;
            int first = this.nextByte;
            bytes[0] = (byte) first;
            if (first >= 0) {
                int filledSize = 1;
                while (true) {
                    // in.read may return fewer bytes than asked, so this loops until the block
                    // holds 8 bytes or the stream ends.
                    int read = this.in.read(this.block, filledSize, 8 - filledSize);
                    if (read <= 0) {
                        break;
                    }
                    filledSize += read;
                    if (filledSize >= 8) {
                        break;
                    }
                }
                if (filledSize >= 8) {
                    // When rekeyInterval differs from cycleLength, only the first rekeyInterval
                    // blocks of each cycle are transformed and the rest pass through unchanged.
                    // For example, with interval 2 and length 5, blocks 1-2 are processed, blocks
                    // 3-5 are not, and block 6 starts a new cycle at 1.
                    int interval = this.rekeyInterval;
                    if (interval == this.cycleLength) {
                        processBlock();
                    } else {
                        if (this.cycle <= interval) {
                            processBlock();
                        }
                        advanceCycle();
                    }
                    // The byte read ahead tells whether this block is the last: a negative value
                    // means nothing follows. A last byte of 3 then gives limit 5.
                    this.nextByte = this.in.read();
                    this.position = 0;
                    // on the last block the final byte holds the padding length
                    this.limit = this.nextByte < 0 ? 8 - (this.block[7] & 255) : 8;
                } else {
                    throw new IllegalStateException("unexpected block size");
                }
            } else {
                throw new IllegalStateException("unexpected block size");
            }
        }
        return this.limit;
    }

    @Override
    public int read(byte[] target, int offset, int len) throws IOException {
        int start = offset;
        int end = offset + len;
        for (int i = start; i < end; i++) {
            fillBuffer();
            if (this.position >= this.limit) {
                return i == start ? -1 : len - (end - i);
            }
            byte[] bytes = this.block;
            int index = this.position;
            this.position = index + 1;
            target[i] = bytes[index];
        }
        return len;
    }
}
