/*
 * Byte-array helpers that encode bytes as uppercase hex and compare two arrays of equal length.
 */
package com.mirinix.fido2;

public class Utils {
	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	public static String bytesToHex( byte[] bytes ) {
		char[] hexChars = new char[bytes.length * 2];
		for( int j = 0; j < bytes.length; j++ ) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	public static boolean isEqual(byte[] lhs, byte[] rhs) {
		if(lhs.length != rhs.length) {
			return false;
		}

		int isEqual = 0;

		for(int i = 0; i < lhs.length; ++i) {
			// ORs the XOR of each pair, so every byte is visited; any differing bit makes the
			// result non-zero.
			isEqual |= lhs[i] ^ rhs[i];
		}

		return isEqual == 0;
	}
}
