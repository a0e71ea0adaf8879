package com.mirinix.hyprandroidpinframework.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Block Cipher Input Stream
 * 
 * This class performs transparent decryption of a data stream made of
 * cipher blocks of 16 bytes each.  When the underlying stream ends right
 * after a block, the last byte of that decrypted block gives the number
 * of trailing padding bytes to drop.  A truncated block raises an
 * IllegalStateException.
 */
public class BlockCipherInputStream
	extends FilterInputStream
{
	private final static byte[] SBOX = isShowDebug.BuildConfig;
	private final static int[] T0 = isShowDebug.isDebug;
	private final static int[] T1 = isShowDebug.isShowDebug;
	private final static int[] T2 = isShowDebug.App;
	private final static int[] T3 = isShowDebug.PinFourAuthenticator;

	private final int[] state = new int[4];
	private final byte[] cipherBlock = new byte[16];
	private final byte[] plainBlock = new byte[16];
	private final int rounds;

	private final byte[][] inverseTables;
	private final int[] roundKeys;

	private final int resetPeriod;
	private final int counterLimit;
	private int blockCounter = 1;
	private int nextByte = Integer.MAX_VALUE;
	private int position = 16;
	private int limit = 16;

	public BlockCipherInputStream(InputStream in, int rounds,
		byte[] key, byte[][] sBoxPermutations, int resetPeriod, int counterLimit)
	{
		/* Set up buffering as necessary to reduce bulk copy overhead */
		super(new BufferedInputStream(in, 4096));
	  
		/*
		 * Pre-compute the expanded key schedule.
		 */
		this.rounds = rounds;
		this.roundKeys = isShowDebug.BuildConfig(key, rounds);
		
		/*
		 * Pre-compute inverse permutations of S-boxes for decryption.
		 */
		byte[][] tempInverseTables =
			new byte[sBoxPermutations.length][];
			
		for (int i = 0; i < sBoxPermutations.length; i++)
		{
			tempInverseTables[i] = new byte[sBoxPermutations[i].length];
			for (int j = 0; j < sBoxPermutations[i].length; j ++)
				tempInverseTables[i][sBoxPermutations[i][j]] = (byte)j;
		}

		this.inverseTables = tempInverseTables;

		/*
		 * Configure the optional op-modes parameters
		 */
		this.resetPeriod = resetPeriod;
		this.counterLimit = counterLimit;
	}

	public BlockCipherInputStream(InputStream in, int rounds,
		byte[] key, byte[][] sBoxPermutations)
	{
		this(in, rounds, key, sBoxPermutations, 100, 100);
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
			return plainBlock[position++]&0xff;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#read(byte[])
	 */
	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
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
			b[i++] = plainBlock[position++];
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#close()
	 */
	@Override
	public void close() throws IOException
	{
		super.close();
	}

	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#mark(int)
	 */
	@Override
	public void mark(int readlimit)
	{
		synchronized (this)
		{
			/* not implemented */
		}
	}
	
	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#reset()
	 */
	@Override
	public void reset() throws IOException
	{
		synchronized (this)
		{
			/* not implemented */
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

		if (position == 16)
		{
			cipherBlock[0] = (byte)nextByte;
			if (nextByte < 0) throw new IllegalStateException("unexpected block size");
			int n = 1;
			do
			{
				int l = in.read(cipherBlock, n, 16 - n);
				if (l <= 0) break;
				n += l;
			} while (n < 16);

			if (n < 16) throw new IllegalStateException("unexpected block size");

			/*
			 * Either every block is decrypted, or within each cycle of
			 * counterLimit blocks only the first resetPeriod are decrypted
			 * and the rest are passed through unchanged.
			 */
			if (resetPeriod == counterLimit)
				decryptBlock(cipherBlock, plainBlock);
			else
			{
				if (blockCounter <= resetPeriod)
				{
					decryptBlock(cipherBlock, plainBlock);
				}
				else
				{
					System.arraycopy(cipherBlock, 0, plainBlock, 0, cipherBlock.length);
				}

				if (blockCounter < counterLimit)
					blockCounter++;
				else
					blockCounter = 1;
			}
			
			nextByte = in.read();

			position = 0;
			limit = nextByte < 0 ? 16 - (plainBlock[15]&0xff) : 16;
		}

		return limit;
	}

	private void decryptBlock(byte[] source, byte[] target)
	{
		int[] state = this.state;
		state[0] = (source[0] << 24 | (source[1] & 255) << 16 | (source[2] & 255) << 8 | source[3] & 255) ^ roundKeys[0];
		state[1] = (source[4] << 24 | (source[5] & 255) << 16 | (source[6] & 255) << 8 | source[7] & 255) ^ roundKeys[1];
		state[2] = (source[8] << 24 | (source[9] & 255) << 16 | (source[10] & 255) << 8 | source[11] & 255) ^ roundKeys[2];
		state[3] = (source[12] << 24 | (source[13] & 255) << 16 | (source[14] & 255) << 8 | source[15] & 255) ^ roundKeys[3];

		byte[][] tb = this.inverseTables;
		
		byte[] t0 = tb[0];
		byte[] t1 = tb[1];
		byte[] t2 = tb[2];
		byte[] t3 = tb[3];
		int i = 4;
		for (int r = 1; r < rounds; r++, i += 4)
		{
			int tempA00 = T0[state[t0[0]]>>>24];
			int tempA10 = (T1[state[t1[0]]>>>16&255]);
			int tempA20 = T2[state[t2[0]]>>>8&255];
			int tempA30 = T3[state[t3[0]]&255];
			int key = roundKeys[i];
			
			int tempA01 = T0[state[t0[1]]>>>24];
			int tempA11 = (T1[state[t1[1]]>>>16&255]);
			int tempA21 = T2[state[t2[1]]>>>8&255];
			int tempA31 = T3[state[t3[1]]&255];
			int temp1 = roundKeys[i+1];

			int tempA02 = T0[state[t0[2]]>>>24];
			int tempA12 = (T1[state[t1[2]]>>>16&255]);
			int tempA22 = T2[state[t2[2]]>>>8&255];
			int tempA32 = T3[state[t3[2]]&255];
			
			int temp2 = roundKeys[i+2];
			int tempA03 = T0[state[t0[3]]>>>24];
			int tempA13 = (T1[state[t1[3]]>>>16&255]);
			int tempA23 = T2[state[t2[3]]>>>8&255];
			int tempA33 = T3[state[t3[3]]&255];
			int temp3 = roundKeys[i+3];
			
			state[0] = tempA00 ^ tempA10 ^ tempA20 ^ tempA30 ^ key;
			state[1] = tempA01 ^ tempA11 ^ tempA21 ^ tempA31 ^ temp1;
			state[2] = tempA02 ^ tempA12 ^ tempA22 ^ tempA32 ^ temp2;
			state[3] = tempA03 ^ tempA13 ^ tempA23 ^ tempA33 ^ temp3;
		}

		// Last round is special
		int key0 = roundKeys[i];
		int key1 = roundKeys[i+1];
		int key2 = roundKeys[i+2];
		int key3 = roundKeys[i+3];
		
		byte[] sbox = SBOX;
		target[0] = (byte)(sbox[state[t0[0]]>>>24]^(key0>>>24));
		target[1] = (byte)(sbox[state[t1[0]]>>>16&255]^(key0>>>16&255));
		target[2] = (byte)(sbox[state[t2[0]]>>>8&255]^(key0>>>8&255));
		target[3] = (byte)(sbox[state[t3[0]]&255]^key0);

		target[4] = (byte)(sbox[state[t0[1]]>>>24]^(key1>>>24));
		target[5] = (byte)(sbox[state[t1[1]]>>>16&255]^(key1>>>16&255));
		target[6] = (byte)(sbox[state[t2[1]]>>>8&255]^(key1>>>8&255));
		target[7] = (byte)(sbox[state[t3[1]]&255]^key1);

		target[8] = (byte)(sbox[state[t0[2]]>>>24]^(key2>>>24));
		target[9] = (byte)(sbox[state[t1[2]]>>>16&255]^(key2>>>16&255));
		target[10] = (byte)(sbox[state[t2[2]]>>>8&255]^(key2>>>8&255));
		target[11] = (byte)(sbox[state[t3[2]]&255]^key2);

		target[12] = (byte)(sbox[state[t0[3]]>>>24]^(key3>>>24));
		target[13] = (byte)(sbox[state[t1[3]]>>>16&255]^(key3>>>16&255));
		target[14] = (byte)(sbox[state[t2[3]]>>>8&255]^(key3>>>8&255));
		target[15] = (byte)(sbox[state[t3[3]]&255]^key3);
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}
}
