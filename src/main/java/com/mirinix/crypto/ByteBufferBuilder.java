/*
 * Builds a ByteBuffer from ints and byte arrays: Builder keeps each value in call order and adds
 * up its byte size, then build allocates exactly that many bytes and writes the values in that
 * order, in native byte order.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

final class ByteBufferBuilder {
    public static class Builder {
        private int size = 0;
        private ByteOrder byteOrder = ByteOrder.nativeOrder();
        private List values = new ArrayList();


        final Builder addInt(int i)
        {
            // Each int adds four bytes to the size that build will allocate.
            size += ByteType.INTEGER_TYPE.byteSize;
            values.add(i);
            return this;
        }

        final Builder addBytes(byte[] bytes) {
            // A null array is skipped, so it adds no bytes and no entry. A 3-byte array adds 3 to
            // size.
            if (bytes != null) {
                size += ByteType.BYTE_TYPE.byteSize * bytes.length;
                values.add(bytes);
            }
            return this;
        }

        final ByteBuffer build() {
            ByteBuffer byteBuffer = ByteBuffer.allocate(size);
            byteBuffer.order(byteOrder);

            for(Object o : values) {
                if (o instanceof Integer) {
                    byteBuffer.putInt((int)o);
                } else if (o instanceof byte[]) {
                    byteBuffer.put((byte[])o);
                } else {
                    throw new UnsupportedOperationException("only integers and byte[] are currently supported for building buffers");
                }
            }
            // Every byte has been written, so position equals the limit. Callers must flip or
            // rewind the buffer before reading it.
            return byteBuffer;
        }
    }

    static enum ByteType {
        BYTE_TYPE(1),
        SHORT_TYPE(2),
        INTEGER_TYPE(4);

        int byteSize;

        ByteType(int byteSize) {
            this.byteSize = byteSize;
        }
    }
}
