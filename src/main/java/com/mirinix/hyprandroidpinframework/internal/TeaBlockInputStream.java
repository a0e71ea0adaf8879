package com.mirinix.hyprandroidpinframework.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * TEA-like Block Input Stream
 * 
 * This class performs transparent decryption of a data stream made of
 * cipher blocks of 8 bytes each.  In mode 3 each decrypted block is
 * chained with the previous cipher block (or the initial vector).  When
 * the underlying stream ends right after a block, the last byte of that
 * decrypted block gives the number of trailing padding bytes to drop.
 * A truncated block raises an IllegalStateException.
 */
public class TeaBlockInputStream
	extends FilterInputStream
{
    /* (sqrt(5) - 1) scaled by 2^15, truncated to a short. */
	private static final short GOLDEN_DELTA = (short)(((Math.sqrt(5) - 1) * Math.pow(2, 15)));
	private int nextByte = Integer.MAX_VALUE;

	private byte[] cipherBlock = new byte[8], chain = new byte[8], savedCipher = new byte[8];
	private int position = 8;
	private int limit = 8;
	private int rounds, mode, key0, key1, key2, key3;

	private final int resetPeriod;
	private final int counterLimit;
	private int blockCounter = 1;

	public TeaBlockInputStream(InputStream in, int[] key,
		int xorMask, byte[] initialVector, int rounds, int mode, int resetPeriod, int counterLimit) throws IOException
	{
		/* Set up buffering as necessary to reduce bulk copy overhead */
		super(new BufferedInputStream(in, 4096));

		this.rounds = Math.min(Math.max(rounds, 5), 16);
		this.mode = mode;

		if (mode == 3) System.arraycopy(initialVector, 0, chain, 0, 8);
		long temp = ((long)key[0]&0xFFFFFFFFl) << 32 | ((long)(key[1]&0xFFFFFFFFl));
		if (xorMask == 0)
		{
			this.key0 = (int)(temp);
			this.key1 = (int)(GOLDEN_DELTA * (temp >> 3) >> 32);
			this.key2 = (int)(temp >> 32);
			this.key3 = (int)((temp >> 3) + GOLDEN_DELTA);
		}
		else
		{
			this.key0 = (int)temp;
			this.key1 = (int)temp * xorMask;
			this.key2 = (int)temp ^ xorMask;
			this.key3 = (int)(temp >> 32);
		}

		/*
		 * Configure the optional op-modes parameters
		 */
		this.resetPeriod = resetPeriod;
		this.counterLimit = counterLimit;
	}
	
	public TeaBlockInputStream(InputStream in, int[] key,
		int xorMask, byte[] initialVector, int rounds, int mode) throws IOException
	{
		this(in, key, xorMask, initialVector, rounds, mode, 100, 100);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.FilterInputStream#read()
	 */
	@Override
	public int read() throws IOException
	{
		fillBlock();
		if (position >= limit)
			return -1;
		else
			return cipherBlock[position++]&0xff;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		for (int i = off, l = off+len; i < l;)
		{
			fillBlock();
			if (position >= limit)
			{
				if (i == off)
					return -1;
				else
					return len-(l-i);
			}
			b[i++] = cipherBlock[position++];
		}
		return len;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.FilterInputStream#skip(long)
	 */
	@Override
	public long skip(long n) throws IOException
	{
		long count = 0;
		while (count < n && read() != -1)
			count++;
		return count;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.FilterInputStream#available()
	 */
	@Override
	public int available() throws IOException
	{
		int available = fillBlock() - position;
		return available;
	}

	private void decryptBlock()
	{
		if (mode == 3) System.arraycopy(cipherBlock, 0, savedCipher, 0, cipherBlock.length);
		int a = ((cipherBlock[0]<<24)&0xFF000000) +
			((cipherBlock[1]<<16)&0xFF0000) +
			((cipherBlock[2]<<8)&0xFF00) +
			(cipherBlock[3]&0xFF),
	    b = ((cipherBlock[4]<<24)&0xFF000000) +
			((cipherBlock[5]<<16)&0xFF0000) +
			((cipherBlock[6]<<8)&0xFF00) +
			(cipherBlock[7]&0xFF);

		for (int i = 0; i < rounds; i++)
		{
			int sum = (rounds - i) * GOLDEN_DELTA;
			b -= (sum + a) ^ ((a << 4) + key2) ^ ((a >>> 5) + key3);
			a -= ((b << 4) + key0) ^ (sum + b) ^ ((b >>> 5) + key1);
		}
		cipherBlock[0] = (byte)(a>>24);
		cipherBlock[1] = (byte)(a>>16);
		cipherBlock[2] = (byte)(a>>8);
		cipherBlock[3] = (byte)a;
		cipherBlock[4] = (byte)(b>>24);
		cipherBlock[5] = (byte)(b>>16);
		cipherBlock[6] = (byte)(b>>8);
		cipherBlock[7] = (byte)b;

		if (mode == 3)
		{
			for (int i = 0; i < 8; i++)
				cipherBlock[i] ^= chain[i];
			System.arraycopy(savedCipher, 0, chain, 0, savedCipher.length);
		}
	}

	/*
	 * Fill the buffer by reading from the underlying input stream until a full
	 * block (or exceptional condition) has been reached.
	 */
	private int fillBlock() throws IOException
	{
		if (nextByte == Integer.MAX_VALUE)
			nextByte = in.read();

		if (position == 8)
		{
			cipherBlock[0] = (byte)nextByte;
			if (nextByte < 0) throw new IllegalStateException("unexpected block size");
			int n = 1;
			do
			{
				int l = in.read(cipherBlock, n, 8 - n);
				if (l <= 0) break;
				n += l;
			} while (n < 8);
			if (n < 8) throw new IllegalStateException("unexpected block size");

			/*
			 * Either every block is decrypted, or within each cycle of
			 * counterLimit blocks only the first resetPeriod are decrypted
			 * and the rest are passed through unchanged.
			 */
			if (resetPeriod == counterLimit)
				decryptBlock();
			else
			{
				if (blockCounter <= resetPeriod)
					decryptBlock();

				if (blockCounter < counterLimit)
					blockCounter++;
				else
					blockCounter = 1;
			}
			
			nextByte = in.read();

			position = 0;
			limit = nextByte < 0 ? 8 - (cipherBlock[7]&0xff) : 8;
		}

		return limit;
	}

	@Override
	public boolean markSupported() {
		return false;
	}
}
