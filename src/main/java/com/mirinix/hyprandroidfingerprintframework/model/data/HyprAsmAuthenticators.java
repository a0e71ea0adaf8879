/*
 * Maps authenticator indexes and aaid strings to new fingerprint authenticator instances for the
 * ASM layer. Index 0 and aaid 0045#0005 lead to a BiometricPromptAuthenticator, and index 1 and
 * aaid 0045#0052 lead to a BiometricPromptFbAuthenticator. Anything else is logged as invalid and
 * returns null. The list returned by getIndexList is created once at class load through a cached
 * reflective constructor and is shared by every instance.
 */
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidfingerprintframework.BiometricPromptAuthenticator;
import com.mirinix.hyprandroidfingerprintframework.BiometricPromptFbAuthenticator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the ASM authenticators by index or by aaid.
 */
public final class HyprAsmAuthenticators extends HyprBaseAsmAuthenticators {
    private static int initState;
    private static int opState;
    /**
     * Combines a fixed prefix with the runtime simple class name; both invalid-lookup error logs
     * use it.
     */
    private final String logTag = "HYPR_FP_" + getClass().getSimpleName();

    /**
     * Built once in the static initializer and handed out as is by getIndexListTyped.
     */
    private static final ArrayList<Short> indexList;

    /**
     * Index that getHyprAuthenticator maps to a BiometricPromptAuthenticator.
     */
    public static final short FINGERPRINT_INDEX = 0x00;
    /**
     * Index that getHyprAuthenticator maps to a BiometricPromptFbAuthenticator.
     */
    public static final short FINGERPRINT_FB_INDEX = 0x01;

    private static final long serialVersionUID = 42L;

    static {
        // Any failure while building the list is rethrown unchecked, so class initialization fails
        // instead of leaving the final indexList unassigned.
        try {
            initState = 1;
            ArrayList list;
            try {
                // the list instance is created through a cached, looked-up constructor
                Object o = ClassLookup.cache.get(412448947);
                // On a cache miss the resolved no-arg constructor is stored under the same key, so
                // later loads skip the lookup.
                if (o == null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    o = ((Class) ClassLookup.findClass((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 81,
                            (char) (KeyEvent.keyCodeFromString("") + 11688), TextUtils.indexOf("", "", 0, 0)))
                            .getDeclaredConstructor(null);
                    ClassLookup.cache.put(412448947, o);
                }
                list = (ArrayList) ((Constructor) o).newInstance(null);
            } catch (Throwable e) {
                // Reflective construction wraps errors thrown inside the constructor, so
                // unwrapping the cause surfaces the underlying error instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            indexList = list;
            int i = opState;
            int i2 = (i ^ 41) + ((i & 41) << 1);
            initState = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final List getIndexList() {
        int i = initState;
        int i2 = ((i | 119) << 1) - (i ^ 119);
        opState = i2 % 128;
        if (i2 % 2 == 0) {
            return getIndexListTyped();
        }
        getIndexListTyped();
        throw null;
    }

    /**
     * Returns the static list object itself, so changes made through it by one caller are seen
     * through every instance.
     */
    public final ArrayList<Short> getIndexListTyped() {
        int i = initState + 125;
        opState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return indexList;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticator(int i) {
        int i2 = initState;
        opState = (((i2 | 71) << 1) - (i2 ^ 71)) % 128;
        // Index 0 builds a BiometricPromptAuthenticator and 1 a BiometricPromptFbAuthenticator;
        // index 2, for example, logs the error with the index appended and returns null.
        if (i != 0) {
            if (i != 1) {
                Log.e(this.logTag, "getHyprAuthenticator invalid index:".concat(String.valueOf(i)));
                return null;
            }
            return new BiometricPromptFbAuthenticator();
        }
        BiometricPromptAuthenticator biometricPromptAuthenticator = new BiometricPromptAuthenticator();
        int i3 = initState;
        int i4 = (i3 & 95) + (i3 | 95);
        opState = i4 % 128;
        if (i4 % 2 == 0) {
            return biometricPromptAuthenticator;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticatorFromAaid(String str) {
        int i = initState;
        int i2 = (i & 59) + (i | 59);
        opState = i2 % 128;
        // A null str throws NullPointerException here, and the hash test only narrows the
        // candidate while equals confirms it. As a result, only the exact strings 0045#0005 and
        // 0045#0052 map to 0 or 1, and every other string maps to -1.
        int hashCode = str.hashCode();
        int index;
        if (hashCode != 1648746183) {
            if (hashCode == 1648746335 && str.equals("0045#0052")) {
                int i3 = initState;
                opState = ((i3 ^ 13) + ((i3 & 13) << 1)) % 128;
                index = 1;
            } else {
                index = -1;
            }
        } else if (str.equals("0045#0005")) {
            opState = (initState + 119) % 128;
            index = 0;
        } else {
            index = -1;
        }
        // The resolved index is then handled as in getHyprAuthenticator: 1 builds the Fb
        // authenticator, -1 logs the aaid and returns null, and 0 falls through to the standard
        // authenticator.
        if (index != 0) {
            if (index != 1) {
                Log.e(this.logTag, "getHyprAuthenticatorFromAaid invalid aaid:".concat(String.valueOf(str)));
                return null;
            }
            BiometricPromptFbAuthenticator biometricPromptFbAuthenticator = new BiometricPromptFbAuthenticator();
            int i4 = opState + 71;
            initState = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 28 / 0;
            }
            return biometricPromptFbAuthenticator;
        }
        BiometricPromptAuthenticator biometricPromptAuthenticator = new BiometricPromptAuthenticator();
        int i6 = initState + 59;
        opState = i6 % 128;
        if (i6 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return biometricPromptAuthenticator;
    }

    // rethrows any throwable from the static initializer without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause, and the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
