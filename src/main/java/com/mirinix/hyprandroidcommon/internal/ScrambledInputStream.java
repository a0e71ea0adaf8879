/*
 * Reads an underlying stream in fixed blocks of 4 to 8 bytes and XORs each block with bytes from a
 * keystream held in two four-lane state arrays seeded from the constructor's ints. Every read path
 * calls refill, which loads and decodes a new block once the current one is used up. advance
 * performs the XOR and moves to the next lane. One byte of lookahead in nextByte tells refill when
 * a block is the last one, and that block's final decoded byte gives how many trailing bytes to
 * drop.
 */
package com.mirinix.hyprandroidcommon.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScrambledInputStream extends FilterInputStream {
   private byte[] buffer;
   /**
    * Counts blocks from 1 to maxCounter; when rotateEvery differs from maxCounter, only blocks
    * numbered up to rotateEvery are XORed.
    */
   private int blockIndex;
   private final int blockSize;
   private int bufferLen;
   private int bufferPos;
   private short keyIndex;
   private final int maxCounter;
   /**
    * Lookahead byte: Integer.MAX_VALUE means nothing has been read yet, and -1 means the source
    * has ended.
    */
   private int nextByte;
   private final int rotateEvery;
   private long[] stateA;
   private long[] stateB;

   public ScrambledInputStream(InputStream stream, int seedA, int seedB, short requestedBlockSize, int seedC, int mask) throws IOException {
      // Both counts default to 100, which makes them equal, so every block is XORed.
      this(stream, seedA, seedB, requestedBlockSize, seedC, mask, 100, 100);
   }

   public ScrambledInputStream(InputStream stream, int seedA, int seedB, short requestedBlockSize, int seedC, int mask, int rotateEvery, int maxCounter) throws IOException {
      super(new BufferedInputStream(stream, 4096));
      this.blockIndex = 1;
      this.nextByte = Integer.MAX_VALUE;
      // Example: a request of 2 becomes 4, 12 becomes 8, and 6 stays 6.
      this.blockSize = Math.min(Math.max(requestedBlockSize, 4), 8);
      this.buffer = new byte[this.blockSize];
      this.stateA = new long[4];
      this.stateB = new long[4];
      // Setting the position to blockSize marks the buffer as used up, so the first read triggers
      // refill.
      this.bufferPos = this.blockSize;
      this.bufferLen = this.blockSize;
      // blockSize is mixed into stateA's seed, so equal seeds with different block sizes give
      // different keystreams.
      this.stateA = App.initState(seedA ^ mask, mask ^ this.blockSize);
      this.stateB = App.initState(seedB ^ mask, seedC ^ mask);
      this.rotateEvery = rotateEvery;
      this.maxCounter = maxCounter;
   }

   // XORs the current block with the next keystream word.
   private void advance() {
      // step writes lane (keyIndex + 3) % 4, while the XOR below uses lane keyIndex. Example: with
      // keyIndex 0, step updates lane 3 and the block uses lane 0.
      App.step(this.stateA, this.stateB, this.keyIndex);

      for(int index = 0; index < this.blockSize; ++index) {
         // Byte i is XORed with bits 8i to 8i+7 of the lane, so index 2 uses bits 16 to 23.
         int value = (int)((long)this.buffer[index] ^ this.stateA[this.keyIndex] >> (index << 3) & 255L);
         this.buffer[index] = (byte)value;
      }

      this.keyIndex = (short)((this.keyIndex + 1) % 4);
   }

   @Override
   public int available() throws IOException {
      this.refill();
      // Counts only the decoded bytes left in the current block, after refill has reloaded a
      // used-up buffer.
      return this.bufferLen - this.bufferPos;
   }

   @Override
   public boolean markSupported() {
      return false;
   }

   @Override
   public int read() throws IOException {
      this.refill();
      int position = this.bufferPos;
      if(position >= this.bufferLen) {
         return -1;
      }

      this.bufferPos = position + 1;
      return this.buffer[position] & 255;
   }

   @Override
   public int read(byte[] target, int offset, int length) throws IOException {
      int end = offset + length;
      int index = offset;

      while(index < end) {
         this.refill();
         int position = this.bufferPos;
         if(position >= this.bufferLen) {
            int result;
            // Returns -1 only if nothing was copied. Example: offset 0, length 10, stopping at
            // index 6 gives 10 - 4 = 6.
            if(index == offset) {
               result = -1;
            } else {
               result = length - (end - index);
            }

            return result;
         }

         byte[] source = this.buffer;
         this.bufferPos = position + 1;
         target[index] = source[position];
         ++index;
      }

      return length;
   }

   @Override
   public long skip(long count) throws IOException {
      long skipped = 0L;

      // Skipped bytes still go through refill one at a time, so the keystream lanes stay aligned
      // with the data.
      while(skipped < count && this.read() != -1) {
         ++skipped;
      }

      return skipped;
   }

   // Loads the next block once the current one is used up; the final block's last byte holds its padding length.
   private int refill() throws IOException {
      if(this.nextByte == Integer.MAX_VALUE) {
         // The first call primes the lookahead, and later reads come from the refill step below.
         this.nextByte = this.in.read();
      }

      if(this.bufferPos == this.blockSize) {
         byte[] block = this.buffer;
         int first = this.nextByte;
         block[0] = (byte)first;
         // An empty source reaches this throw, as does a final block whose decoded last byte is 0
         // once that block is used up.
         if(first < 0) {
            throw new IllegalStateException("unexpected block size");
         }

         int filled = 1;
         // The loop repeats because a single read may return fewer bytes than were requested.
         do {
            int read = this.in.read(this.buffer, filled, this.blockSize - filled);
            if(read <= 0) {
               break;
            }

            filled += read;
         } while(filled < this.blockSize);

         if(filled < this.blockSize) {
            throw new IllegalStateException("unexpected block size");
         }

         int rotate = this.rotateEvery;
         if(rotate == this.maxCounter) {
            this.advance();
         } else {
            // Example: with rotateEvery 3 and maxCounter 5, blocks 1 to 3 are XORed, blocks 4 and
            // 5 pass through unchanged, then the count restarts at 1.
            if(this.blockIndex <= rotate) {
               this.advance();
            }

            if(this.blockIndex < this.maxCounter) {
               ++this.blockIndex;
            } else {
               this.blockIndex = 1;
            }
         }

         // The byte after this block tells whether the block is the last one in the stream.
         int next = this.nextByte = this.in.read();
         this.bufferPos = 0;
         int length;
         if(next < 0) {
            // This uses the decoded byte, because advance has already run. Example: blockSize 8
            // and a last byte of 3 give 5 readable bytes.
            length = this.blockSize - (this.buffer[this.blockSize - 1] & 255);
         } else {
            length = this.blockSize;
         }

         this.bufferLen = length;
      }

      return this.bufferLen;
   }
}
