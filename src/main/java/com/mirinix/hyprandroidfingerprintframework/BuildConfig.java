package com.mirinix.hyprandroidfingerprintframework;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import runtime.DecodeState;
import runtime.ReflectionHelper;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "prefs";
    public static final String LIBRARY_PACKAGE_NAME;
    private static int decoderRound;
    private static int decoderStep = 1;
    private static int decodeKey;
    private static int initStep;
    private static int initRound;

    public static final boolean TEST_MODE_ON = false;

    static {
        initRound = 1;
        initDecodeKey();
        char[] encoded = {};
        int shift = 37 - TextUtils.indexOf("", "", 0, 0);
        int length = 40 + Color.argb(0, 0, 0, 0);
        int offset = TextUtils.indexOf("", "") + 205;
        Object[] result = new Object[1];
        decode(encoded, shift, length, false, offset, result);
        LIBRARY_PACKAGE_NAME = ((String) result[0]).intern();
        int step = initStep + 31;
        initRound = step % 128;
        int stepParity = step % 2;
    }

    // Decodes the given chars into result[0]: adds the offset, runs a keyed per-char transform
    // looked up by reflection, rotates by shift and optionally reorders the chars.
    private static void decode(char[] encoded, int shift, int length, boolean reverse, int offset, Object[] result) {
        try {
            int parity = 2 % 2;
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable error;
            decodeLoop: while (true) {
                if (state.index >= length) {
                    if (shift > 0) {
                        state.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                        int step = decoderStep + 23;
                        decoderRound = step % 128;
                        int stepParity = step % 2;
                    }
                    if (reverse) {
                        int step = decoderRound + 99;
                        decoderStep = step % 128;
                        int stepParity = step % 2;
                        char[] reordered = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            int innerStep = decoderRound + 1;
                            decoderStep = innerStep % 128;
                            if (innerStep % 2 == 0) {
                                reordered[state.index] = decoded[length
                                        >>> state.index];
                                try {
                                    Object[] args = {state, state};
                                    Object method = ReflectionHelper.methodCache.get(1282467455);
                                    if (method == null) {
                                        char classKey = (char) (android.os.Process.myTid() >> 22);
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        method = ((Class) ReflectionHelper.loadClass(classKey,
                                                10
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                                1506 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionHelper.methodCache.put(1282467455, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decodeLoop;
                                }
                            } else {
                                reordered[state.index] = decoded[length
                                        - state.index - 1];
                                try {
                                    Object[] args = {state, state};
                                    Object method = ReflectionHelper.methodCache.get(1282467455);
                                    if (method == null) {
                                        method = ((Class) ReflectionHelper.loadClass((char) Color.green(0),
                                                TextUtils.getOffsetAfter("", 0) + 9,
                                                ExpandableListView.getPackedPositionGroup(0L) + 1506))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionHelper.methodCache.put(1282467455, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decodeLoop;
                                }
                            }
                        }
                        decoded = reordered;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                int step = decoderStep + 31;
                decoderRound = step % 128;
                int stepParity = step % 2;
                state.value = encoded[state.index];
                decoded[state.index] = (char) (offset + state.value);
                int position = state.index;
                char shifted = decoded[position];
                int key = BuildConfig.decodeKey;
                char transformed;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    Object method = ReflectionHelper.methodCache.get(-1352435675);
                    if (method == null) {
                        char classKey = (char) (23160 - TextUtils.lastIndexOf("", '0', 0, 0));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionHelper.loadClass(classKey,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 88,
                                3668 - TextUtils.indexOf("", '0', 0))).getMethod("", int.class, int.class);
                        ReflectionHelper.methodCache.put(-1352435675, method);
                    }
                    transformed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                decoded[position] = transformed;
                // Reflective helper that updates the decode state before the next char
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionHelper.methodCache.get(1282467455);
                    if (method == null) {
                        method = ((Class) ReflectionHelper.loadClass((char) View.combineMeasuredStates(0, 0),
                                View.resolveSizeAndState(0, 0, 0) + 9, 1506 - View.resolveSize(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionHelper.methodCache.put(1282467455, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initDecodeKey() {
        decodeKey = -676980333;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
