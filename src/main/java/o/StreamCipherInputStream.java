/*
 * Reads the wrapped stream in blocks of 4 to 8 bytes and XORs processed blocks with bytes from a
 * four-word SeedGenerator state. fillBuffer loads one full block plus a look-ahead byte.
 * applyKeystream steps the state and moves keyIndex round 0..3. The read, skip and available
 * methods serve bytes between position and limit. A partial block or an empty stream raises
 * IllegalStateException.
 */
package o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamCipherInputStream extends FilterInputStream {
    private byte[] block;
    private long[] state;
    private long[] carry;
    private int position;
    private int limit;
    private final int blockSize;
    private short keyIndex;
    private int cycle;
    private final int cycleLength;
    private int nextByte;
    private final int rekeyInterval;

    public StreamCipherInputStream(InputStream in, int time, int systemid, short offset, int userid, int pid) throws IOException {
        this(in, time, systemid, offset, userid, pid, 100, 100);
    }

    public StreamCipherInputStream(InputStream in, int time, int systemid, short offset, int userid, int pid, int rekeyInterval, int cycleLength) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.cycle = 1;
        this.nextByte = Integer.MAX_VALUE;
        // offset sets the block size, clamped to 4..8, so 2 gives 4 and 12 gives 8; pid is XORed
        // into every seed input.
        this.blockSize = Math.min(Math.max(offset, 4), 8);
        this.block = new byte[this.blockSize];
        this.state = new long[4];
        this.carry = new long[4];
        this.position = this.blockSize;
        this.limit = this.blockSize;
        // state is seeded from time and the block size, and carry from systemid and userid.
        this.state = SeedGenerator.generateState(time ^ pid, this.blockSize ^ pid);
        this.carry = SeedGenerator.generateState(systemid ^ pid, userid ^ pid);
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

    private void applyKeystream() {
        // The state is stepped before use. Then byte i of the block is XORed with bits 8i..8i+7 of
        // state[keyIndex], so a blockSize of 4 uses only the low 32 bits of that word.
        SeedGenerator.step(this.state, this.carry, this.keyIndex);
        for (int i = 0; i < this.blockSize; i++) {
            byte[] bytes = this.block;
            bytes[i] = (byte) (bytes[i] ^ ((byte) ((int) ((this.state[this.keyIndex] >> (i * 8)) & 255))));
        }
        this.keyIndex = (short) ((this.keyIndex + 1) % 4);
    }

    private int fillBuffer() throws IOException {
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        int newLimit = 0;
        if (this.position == this.blockSize) {
            byte[] bytes = this.block;
            int first = this.nextByte;
            bytes[0] = (byte) first;
            if (first >= 0) {
                int filledSize = 1;
                while (true) {
                    int read = this.in.read(this.block, filledSize, this.blockSize - filledSize);
                    if (read <= 0) {
                        break;
                    }
                    filledSize += read;
                    if (filledSize >= this.blockSize) {
                        break;
                    }
                }
                if (filledSize >= this.blockSize) {
                    // When rekeyInterval differs from cycleLength, only the first rekeyInterval
                    // blocks of each cycle get keystream, and keyIndex doesn't advance for the
                    // others. For example, with interval 2 and length 5, blocks 1-2 are
                    // transformed, blocks 3-5 are not, and block 6 restarts the cycle.
                    int interval = this.rekeyInterval;
                    if (interval == this.cycleLength) {
                        applyKeystream();
                    } else {
                        if (this.cycle <= interval) {
                            applyKeystream();
                        }
                        advanceCycle();
                    }
                    this.nextByte = this.in.read();
                    this.position = 0;
                    int size = this.blockSize;
                    // on the last block the final byte holds the padding length
                    if (this.nextByte < 0) {
                        // For example, a blockSize of 8 with a last byte of 3 leaves 5 bytes to
                        // serve.
                        newLimit = size - (this.block[size - 1] & 255);
                    } else {
                        newLimit = size;
                    }
                    this.limit = newLimit;
                } else {
                    throw new IllegalStateException("unexpected block size");
                }
            } else {
                throw new IllegalStateException("unexpected block size");
            }
        }
        return this.limit;
    }

    private void advanceCycle() {
        int current = this.cycle;
        if (current < this.cycleLength) {
            this.cycle = current + 1;
        } else {
            this.cycle = 1;
        }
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
