package com.mirinix.hyprandroidcommon;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import runtime.IndexHolder;
import runtime.ReflectionCache;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME;
    public static final boolean EMULATOR_MODE_ON = false;
    public static final boolean TEST_MODE_ON = false;
    public static final String FLAVOR = "prefs";
    public static final String BUILD_TYPE = "release";
    private static int cursorA;
    private static int cursorB;
    private static int seed;
    private static char[] encodedChars;
    private static int guard;

    static {
        cursorB = 1;
        guard = 1;
        initEncoded();
        Object[] out = new Object[1];
        decodeStrings(new int[]{0, 26, 92, 0}, false, new byte[]{1, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1}, out);
        LIBRARY_PACKAGE_NAME = ((String) out[0]).intern();
        int guard = seed + 89;
        BuildConfig.guard = guard % 128;
        if (guard % 2 == 0) {
            throw null;
        }
    }

    private static void decodeStrings(int[] keys, boolean reverse, byte[] mask, Object[] out) {
        try {
            int zero = 2 % 2;
            IndexHolder cursor = new IndexHolder();
            int start = keys[0];
            int count = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] source = encodedChars;
            if (source != null) {
                // map every encoded char through the runtime helper
                int length = source.length;
                char[] decoded = new char[length];
                for (int index = 0; index < length; index++) {
                    char c = source[index];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        Object method = ReflectionCache.methodCache.get(2871445);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Color.alpha(0),
                                    9 - TextUtils.indexOf("", "", 0, 0), Color.alpha(0) + 1506))
                                    .getMethod("j", int.class);
                            ReflectionCache.methodCache.put(2871445, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = charValue;
                }
                source = decoded;
            }
            char[] chars = new char[count];
            System.arraycopy(source, start, chars, 0, count);
            if (mask != null) {
                // chained unmasking, each char depends on the previous result
                int counter = cursorA + 67;
                cursorB = counter % 128;
                int parity = counter % 2;
                char[] unmasked = new char[count];
                cursor.index = 0;
                char previous = '\0';
                while (cursor.index < count) {
                    if (mask[cursor.index] == 1) {
                        int position = cursor.index;
                        char current = chars[cursor.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(1752168228);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass((char) (65003
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 31,
                                        MotionEvent.axisFromString("") + 1312)).getMethod("m", int.class, int.class);
                                ReflectionCache.methodCache.put(1752168228, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[position] = charValue;
                        int counter1 = cursorB + 39;
                        cursorA = counter1 % 128;
                        int parity1 = counter1 % 2;
                    } else {
                        int position = cursor.index;
                        char current = chars[cursor.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(1226156742);
                            if (method == null) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char classKey = (char) (48191 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                int classLength = KeyEvent.getDeadChar(0, 0) + 20;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                        549 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getMethod("k", int.class, int.class);
                                ReflectionCache.methodCache.put(1226156742, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[position] = charValue;
                    }
                    previous = unmasked[cursor.index];
                    // advances the cursor
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = ReflectionCache.methodCache.get(2107488588);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.myPid() >> 22),
                                    27 - TextUtils.indexOf("", ""), View.resolveSize(0, 0) + 1534))
                                    .getMethod("o", Object.class, Object.class);
                            ReflectionCache.methodCache.put(2107488588, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = unmasked;
            }
            if (rotation > 0) {
                // rotate left by the rotation count
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                int tail = count - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
                int counter = cursorB + 79;
                cursorA = counter % 128;
                int parity = counter % 2;
            }
            if (reverse) {
                char[] reversed = new char[count];
                cursor.index = 0;
                while (cursor.index < count) {
                    reversed[cursor.index] = chars[count - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                int counter = cursorA + 93;
                cursorB = counter % 128;
                if (counter % 2 == 0) {
                    cursor.index = 1;
                } else {
                    cursor.index = 0;
                }
                while (cursor.index < count) {
                    chars[cursor.index] = (char) (chars[cursor.index] - keys[2]);
                    cursor.index++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initEncoded() {
        encodedChars = new char[]{'\u2bc7', '\u2b5d', '\u2b52', '\u2b31', '\u2b3f', '\u2b54', '\u2b48', '\u2b55', '\u2b34',
                '\u2b3f', '\u2b54', '\u2b48', '\u2b55', '\u2b5d', '\u2b5b', '\u2b5d', '\u2b5f', '\u2b54', '\u2b50',
                '\u2b5a', '\u2b27', '\u2b5d', '\u2b52', '\u2b51', '\u2b52', '\u2b52'};
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
