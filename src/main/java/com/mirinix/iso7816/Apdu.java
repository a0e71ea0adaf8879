package com.mirinix.iso7816;

import java.util.Arrays;

/// A command APDU (ISO/IEC 7816-4): CLA INS P1 P2 [Lc data] [Le], short or extended length.
public class Apdu {
	public final byte cla;
	public final byte ins;
	public final byte p1;
	public final byte p2;
	/// The command data, null when there is none.
	public final byte[] data;
	/// The Le field's value (0 when there is none).
	public final int le;

	public Apdu(byte[] apdu) {
		cla = apdu[0];
		ins = apdu[1];
		p1 = apdu[2];
		p2 = apdu[3];

		int offset = 4;
		int lc = 0;
		if (apdu.length > 5 && apdu[4] != 0) {
			offset = 5;
			lc = apdu[4] & 0xFF;
		} else if (apdu.length > 7) {
			offset = 7;
			lc = ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF);
		}

		// Le: none, one byte after short or no Lc, two after an extended Lc, or 00 XX XX with no data
		int leLength = apdu.length - offset - lc;
		if (!(leLength == 0 || leLength == (offset == 7 ? 2 : 1) || (offset == 4 && leLength == 3))) {
			throw new IllegalArgumentException("malformed APDU");
		}

		data = lc == 0 ? null : Arrays.copyOfRange(apdu, offset, offset + lc);
		le = leLength == 0 ? 0 : leLength == 1 ? apdu[apdu.length - 1] & 0xFF
				: ((apdu[apdu.length - 2] & 0xFF) << 8) | (apdu[apdu.length - 1] & 0xFF);
	}
}
