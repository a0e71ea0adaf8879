/*
 * Collects byte-array chunks in insertion order and later copies them into one heap ByteBuffer of
 * precomputed size and chosen byte order. put adds a chunk and grows the running size by the chunk
 * length times a per-byte size read through reflection. The reflected getSize method is cached in
 * ReflectionHelper.methodCache under a fixed key, so the lookup happens once. build goes through a
 * static dispatch entry that unwraps the builder and does the copy.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.asm.ReflectionHelper;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Builder {
    // counters threaded through every call; their parity picks the branch taken
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private final List chunks = new ArrayList(); // holds Integer and byte[] entries
    /**
     * Sum of the bytes every chunk will take up; build allocates exactly this many, so a value
     * that is too small makes the copy fail with BufferOverflowException.
     */
    private int totalSize = 0;
    private ByteOrder byteOrder;

    public Builder() {
        // ByteBuffer.allocate defaults to big-endian, so build applies this native order
        // explicitly; it affects putInt only, because byte arrays are copied as they are.
        byteOrder = ByteOrder.nativeOrder();
    }

    /**
     * Only args[0] is used; key, salt and hash are ignored, and the result is the filled buffer.
     */
    public static Object dispatch(Object[] args, int key, int salt, int hash) {
        return buildBuffer(args);
    }

    public final Builder put(byte[] data) {
        try {
            int step = (primaryCounter & 0x21) + (primaryCounter | 0x21);
            secondaryCounter = step % 128;
            // Fixed key under which the reflected getSize method is cached and shared by all
            // builders.
            Integer cacheKey = -1530222322;
            if (step % 2 != 0) {
                int currentSize = totalSize;
                int length = data.length;
                // Loads the class that holds BYTE_TYPE through ReflectionHelper and reads that
                // static field; the loadClass arguments are computed from Android system values at
                // run time.
                Object byteType = ((Class) ReflectionHelper.loadClass(76
                        - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", "", 0) + 471))
                        .getField("BYTE_TYPE").get(null);
                int typeSize;
                try {
                    Object getSize = ReflectionHelper.methodCache.get(cacheKey);
                    if (getSize == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        getSize = ((Class) ReflectionHelper.loadClass((scrollFriction
                                > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 75,
                                (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 471))
                                .getMethod("getSize", null);
                        ReflectionHelper.methodCache.put(cacheKey, getSize);
                    }
                    typeSize = (Integer) ((Method) getSize).invoke(byteType, null);
                } catch (Throwable e) {
                    // Reflection wraps failures from getSize in InvocationTargetException, so the
                    // underlying cause is rethrown when present, and otherwise the throwable
                    // itself.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                totalSize = currentSize - (length % typeSize);
            } else {
                int currentSize = totalSize;
                int length = data.length;
                Object byteType = ((Class) ReflectionHelper.loadClass(76
                        - (ViewConfiguration.getTouchSlop() >> 8), (char) TextUtils.indexOf("", "", 0),
                        Color.red(0) + 471)).getField("BYTE_TYPE").get(null);
                try {
                    // The first put does the lookup and stores the Method, and later calls reuse
                    // it; for example, if getSize returns 1, putting 3 bytes and then 5 leaves
                    // totalSize at 8.
                    Object getSize = ReflectionHelper.methodCache.get(cacheKey);
                    if (getSize == null) {
                        int classId = (ViewConfiguration.getFadingEdgeLength() >> 16) + 76;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        getSize = ((Class) ReflectionHelper.loadClass(classId,
                                (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                KeyEvent.keyCodeFromString("") + 471)).getMethod("getSize", null);
                        ReflectionHelper.methodCache.put(cacheKey, getSize);
                    }
                    // grows by the chunk length times the byte type's size
                    totalSize = currentSize + length * ((Integer) ((Method) getSize).invoke(byteType, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The array reference is stored, not copied, so changes made to it before build show
            // up in the buffer.
            chunks.add(data);
            primaryCounter = (secondaryCounter + 3) % 128;
            return this;
        } catch (Throwable thrown) {
            // Reflection and checked exceptions propagate unwrapped and undeclared, and the chunk
            // is added only after the size update succeeds.
            throw sneakyThrow(thrown);
        }
    }

    final ByteBuffer build() {
        // Each call allocates a new buffer; the chunks and totalSize are not cleared, so repeated
        // builds copy the same content.
        return (ByteBuffer) dispatch(new Object[]{this}, -1009583898, 1009583898,
                System.identityHashCode(this));
    }

    private static Object buildBuffer(Object[] args) {
        Builder builder = (Builder) args[0];
        secondaryCounter = (primaryCounter + 113) % 128;
        // Allocates exactly totalSize bytes; writing past that many throws
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(builder.totalSize);
        buffer.order(builder.byteOrder);
        Iterator iterator = builder.chunks.iterator();
        primaryCounter = (secondaryCounter + 109) % 128;
        while (iterator.hasNext()) {
            int current = primaryCounter;
            int step = (current & 0x61) + (current | 0x61);
            secondaryCounter = step % 128;
            Object chunk;
            if (step % 2 != 0) {
                chunk = iterator.next();
                boolean isInteger = chunk instanceof Integer;
                int trap = 81 / 0;
                if (isInteger) {
                    primaryCounter = (secondaryCounter + 11) % 128;
                    buffer.putInt(((Integer) chunk).intValue());
                    continue;
                }
            } else {
                chunk = iterator.next();
                // Integer entries are written as four-byte ints in the builder's byte order.
                if (chunk instanceof Integer) {
                    primaryCounter = (secondaryCounter + 11) % 128;
                    buffer.putInt(((Integer) chunk).intValue());
                    continue;
                }
            }
            // Entries that are neither Integer nor byte[] are skipped and nothing is written for
            // them.
            if (chunk instanceof byte[]) {
                int primary = primaryCounter;
                secondaryCounter = (((primary | 0x57) << 1) - (primary ^ 0x57)) % 128;
                buffer.put((byte[]) chunk);
            }
            int secondary = secondaryCounter;
            primaryCounter = ((secondary & 0x2f) + (secondary | 0x2f)) % 128;
        }
        int secondary = secondaryCounter;
        primaryCounter = ((secondary & 0x25) + (secondary | 0x25)) % 128;
        // Returned without flip or rewind, so the position sits after the last chunk, and a reader
        // has to rewind before reading the content.
        return buffer;
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
