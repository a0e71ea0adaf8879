package com.mirinix.hyprandroidcommon.authenticator;

import java.io.ByteArrayInputStream;

/**
 * Reads a byte array in chunks, as the TLV helpers step through raw data.
 */
final class ByteInputStream extends ByteArrayInputStream {

    ByteInputStream(byte[] bytes) {
        super(bytes);
    }

    /**
     * The next count bytes, fewer when the data ends first.
     */
    byte[] read(int count) {
        byte[] bytes = new byte[Math.max(0, Math.min(count, available()))];
        read(bytes, 0, bytes.length);
        return bytes;
    }

    /**
     * The next byte as a value from 0 to 255, or -1 at the end of the data.
     */
    int readUnsigned() {
        return read();
    }
}
