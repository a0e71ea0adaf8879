package com.mirinix.hyprandroidpinframework;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import cipher.CipherRuntime;
import cipher.CipherState;

public final class BuildConfig {
    private static int loopState;
    private static int loopNextState = 1;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "prefs";
    private static long decodeKey;
    private static int defaultState;
    public static final boolean TEST_MODE_ON = false;
    public static final String LIBRARY_PACKAGE_NAME;
    private static int stateValue;

    static void initDecodeKey() {
        decodeKey = -4891186448274854979L;
    }

    static {
        stateValue = 1;
        initDecodeKey();
        char[] encoded = {'\ub526', '\ud27b', '\u7b8a', '\u8098', '\u2869', '\ub1a9', '\uded3', '\u6600', '\u8fe3', '\u14f4',
                '\ubc16', '\uc54e', '\u62fb', '\u8a39', '\u1345', '\ub89e', '\uc027', '\u694b', '\uf69e', '\u1e22',
                '\ua761', '\ucc89', '\u55dd', '\ufd64', '\u1aaf', '\ua3cd', '\ucb12', '\u50ab', '\uf9ee', '\u0107',
                '\uae49', '\u37e1'};
        int key = (ViewConfiguration.getTouchSlop() >> 8) + 26449;
        Object[] result = new Object[1];
        decodeString(encoded, key, result);
        LIBRARY_PACKAGE_NAME = ((String) result[0]).intern();
        int i3 = defaultState + 97;
        stateValue = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 28 / 0;
        }
    }

    // Decodes the characters with cipher routines that are looked up by reflection and writes the text to dest[0]
    private static void decodeString(char[] encoded, int key, Object[] dest) {
        try {
            int unused = 2 % 2;
            CipherState state = new CipherState();
            state.key = key;
            int length = encoded.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (state.index < encoded.length) {
                int index = state.index;
                char c = encoded[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = CipherRuntime.methodCache.get(1774281059);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char classKey = (char) (19030 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        int classLength = 18 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class<?>) CipherRuntime.loadClass(classKey, classLength,
                                486 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("i", int.class, Object.class, Object.class);
                        CipherRuntime.methodCache.put(1774281059, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = longValue ^ (decodeKey ^ 0x5d97d59aa036def8L);
                // Advances state.index
                try {
                    Object[] args = {state, state};
                    Object method = CipherRuntime.methodCache.get(-2062593335);
                    if (method == null) {
                        char classKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class<?>) CipherRuntime.loadClass(classKey,
                                85 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                Drawable.resolveOpacity(0, 0) + 2414)).getMethod("g", Object.class, Object.class);
                        CipherRuntime.methodCache.put(-2062593335, method);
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
            char[] chars = new char[length];
            state.index = 0;
            int i2 = loopNextState + 123;
            loopState = i2 % 128;
            int i3 = i2 % 2;
            while (state.index < encoded.length) {
                int i4 = loopState + 81;
                loopNextState = i4 % 128;
                int i5 = i4 % 2;
                chars[state.index] = (char) (int) decoded[state.index];
                // Advances state.index
                try {
                    Object[] args = {state, state};
                    Object method = CipherRuntime.methodCache.get(-2062593335);
                    if (method == null) {
                        method = ((Class<?>) CipherRuntime.loadClass((char) View.MeasureSpec.getMode(0),
                                Color.argb(0, 0, 0, 0) + 84,
                                2414 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("g", Object.class, Object.class);
                        CipherRuntime.methodCache.put(-2062593335, method);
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
            dest[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
