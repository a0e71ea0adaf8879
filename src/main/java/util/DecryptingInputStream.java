/*
 * Decrypts an underlying byte stream in 8-byte blocks, each taken as two big-endian 32-bit halves,
 * with a configurable number of add-shift-xor rounds. Four key words come from a 64-bit key and
 * the mod value. fillBuffer loads and decrypts one block at a time and reads one byte ahead to
 * find the last block, whose final byte gives the padding to drop. In mode 3, each block is XORed
 * with the previous ciphertext block, starting from the given iv. When switchPoint differs from
 * cycle, only the first switchPoint blocks of each cycle are decrypted, and the rest pass through
 * unchanged.
 */
package util;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
  /**
   * The double (1<<15)*(sqrt(5)-1), about 40503.6, is truncated to 40503 and then wraps to the
   * negative short -25033.
   */
  private static final short delta = (short) ((1L << 15) * (Math.sqrt(5.0D) - 1));

  private int blockPos;

  private int blockLen;

  private int keyA;

  private int keyB;

  private int keyC;

  private int keyD;

  /**
   * Integer.MAX_VALUE marks that no byte has been read ahead yet; otherwise this holds the next
   * byte, or -1 at end of stream.
   */
  private int lookahead = Integer.MAX_VALUE;

  /**
   * Position of the current block within the cycle, running from 1 to cycle.
   */
  private int rotation = 1;

  private int rounds;

  private int mode;

  private final int switchPoint;

  private final int cycle;

  private byte[] block = new byte[8];

  private byte[] iv = new byte[8];

  private byte[] savedBlock = new byte[8];

  public DecryptingInputStream(InputStream in, int[] KEY, int mod, byte[] iv, int mask, int mode, int switchPoint, int cycle) throws IOException {
    // blockPos starts at 8, so the first read loads a block. An empty underlying stream makes that
    // first load throw IllegalStateException.
    super(new BufferedInputStream(in, 4096));
    this.blockPos = 8;
    this.blockLen = 8;
    this.rotation = 1;
    this.block = new byte[8];
    this.iv = new byte[8];
    this.savedBlock = new byte[8];
    // Clamps the round count to 5..16, e.g. mask 3 gives 5 and mask 20 gives 16.
    this.rounds = Math.min(Math.max(mask, 5), 16);
    this.mode = mode;
    if (mode == 3)
      System.arraycopy(iv, 0, this.iv, 0, 8);
    // KEY[0] becomes the high 32 bits and KEY[1] the low 32 bits, with both masked so sign
    // extension does not spill over.
    long key = (KEY[0] & 0xFFFFFFFFL) << 32L | KEY[1] & 0xFFFFFFFFL;
    setKey(key, mod);
    this.switchPoint = switchPoint;
    this.cycle = cycle;
  }

  public DecryptingInputStream(InputStream in, int[] KEY, int mod, byte[] iv, int mask, int mode) throws IOException {
    // With switchPoint equal to cycle, fillBuffer decrypts every block.
    this(in, KEY, mod, iv, mask, mode, 100, 100);
  }

  public int read() throws IOException {
    fillBuffer();
    if (this.blockPos >= this.blockLen)
      return -1;
    return this.block[this.blockPos++] & 0xFF;
  }

  public int read(byte[] b, int start, int len) throws IOException {
    int end = start + len;
    for (int i = start; i < end; i++) {
      fillBuffer();
      if (this.blockPos >= this.blockLen)
        return (i == start) ? -1 : (len - (end - i));
      b[i] = this.block[this.blockPos++];
    }
    return len;
  }

  public long skip(long n) throws IOException {
    long i = 0L;
    // Skips byte by byte through decryption, because block contents depend on the stream position.
    while (i < n && read() != -1)
      i++;
    return i;
  }

  public int available() throws IOException {
    // Loads the next block if needed, so the count covers only decoded bytes left in the current
    // block.
    fillBuffer();
    return this.blockLen - this.blockPos;
  }

  public boolean markSupported() {
    return false;
  }

  private void setKey(long k, int mod) {
    if (mod == 0) {
      setKeyAlt(k);
    } else {
      this.keyC = (int) k;
      // keyD multiplies the low 32 bits by mod and keeps the low 32 bits of the product.
      this.keyD = (int) k * mod;
      this.keyA = (int) k ^ mod;
      this.keyB = (int) (k >> 32L);
    }
  }

  private void setKeyAlt(long k) {
    this.keyC = (int) k;
    long temp = k >> 3L;
    // temp is k shifted right with its sign kept. keyD is the upper 32 bits of temp times the
    // negative delta.
    this.keyD = (int) (temp * delta >> 32L);
    this.keyA = (int) (k >> 32L);
    this.keyB = (int) temp + delta;
  }

  // Decrypts the current 8-byte block in place; mode 3 chains each block with the previous ciphertext.
  private void decryptBlock() {
    // The ciphertext must be saved before it is overwritten, because it becomes the chaining value
    // for the next block.
    if (this.mode == 3)
      System.arraycopy(this.block, 0, this.savedBlock, 0, this.block.length);
    int a = (this.block[0] << 24 & 0xFF000000) + (this.block[1] << 16 & 0xFF0000) + (this.block[2] << 8 & 0xFF00) + (this.block[3] & 0xFF);
    int b = (this.block[4] << 24 & 0xFF000000) + (this.block[5] << 16 & 0xFF0000) + (this.block[6] << 8 & 0xFF00) + (this.block[7] & 0xFF);
    for (int sum = 0; sum < this.rounds; sum++) {
      // The per-round value (rounds - sum) * delta counts down from rounds * delta to delta. b is
      // updated from a first, then a from the new b.
      b -= ((this.rounds - sum) * delta + a) ^ ((a << 4) + this.keyA) ^ ((a >>> 5) + this.keyB);
      a -= ((b << 4) + this.keyC) ^ (delta * (this.rounds - sum) + b) ^ ((b >>> 5) + this.keyD);
    }
    this.block[0] = (byte) (a >> 24);
    this.block[1] = (byte) (a >> 16);
    this.block[2] = (byte) (a >> 8);
    this.block[3] = (byte) a;
    this.block[4] = (byte) (b >> 24);
    this.block[5] = (byte) (b >> 16);
    this.block[6] = (byte) (b >> 8);
    this.block[7] = (byte) b;
    if (this.mode == 3) {
      // XOR with the previous ciphertext, then store this block's ciphertext as the next iv.
      xorWithIv();
      System.arraycopy(this.savedBlock, 0, this.iv, 0, this.savedBlock.length);
    }
  }

  private void xorWithIv() {
    for (int i = 0; i < 8; i++)
      this.block[i] = (byte) (this.block[i] ^ this.iv[i]);
  }

  // Loads the next block once the current one is used up; the last block's final byte holds the padding length.
  private int fillBuffer() throws IOException {
    // Only the first call reads a byte ahead; after that, each block load refills lookahead.
    if (this.lookahead == Integer.MAX_VALUE)
      this.lookahead = this.in.read();
    if (this.blockPos == 8) {
      this.block[0] = (byte) this.lookahead;
      if (this.lookahead < 0)
        throw new IllegalStateException("unexpected block size");
      int pos = 1;
      int count;
      do {
        // A single read may return fewer bytes, so this loops until 8 bytes arrive or the stream
        // ends.
        count = this.in.read(this.block, pos, 8 - pos);
        if (count <= 0)
          break;
        pos += count;
      } while (pos < 8);
      if (pos < 8)
        throw new IllegalStateException("unexpected block size");
      // Otherwise only rotations 1..switchPoint are decrypted, e.g. with switchPoint 2 and cycle
      // 4, blocks 1, 2, 5, 6 are decrypted and 3, 4, 7, 8 are not.
      if (this.switchPoint == this.cycle) {
        decryptBlock();
      } else {
        if (this.rotation <= this.switchPoint)
          decryptBlock();
        advanceRotation();
      }
      // Reading one byte ahead shows whether this was the last block before any of it is handed
      // out.
      this.lookahead = this.in.read();
      this.blockPos = 0;
      this.blockLen = 8;
      // The last block's final byte says how many trailing bytes to drop, e.g. 3 leaves 5.
      // blockPos then stops below 8, so no further block is loaded and reads return -1.
      if (this.lookahead < 0)
        this.blockLen -= this.block[7] & 0xFF;
    }
    return this.blockLen;
  }

  private void advanceRotation() {
    // Wraps from cycle back to 1.
    if (this.rotation < this.cycle) {
      this.rotation++;
    } else {
      this.rotation = 1;
    }
  }
}
