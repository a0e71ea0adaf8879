/*
 * Asks a helper class, resolved at runtime through ReflectionCache, whether biometric prompt
 * hardware is usable and whether a biometric is enrolled, for a given Activity. Each check gets a
 * new helper from newReflectiveObject. It then fetches the reflected
 * BiometricPromptAuthenticator(Activity) method under one shared cache key, invokes it, and maps
 * the int status it returns to a boolean. Reflected Method and Constructor objects are resolved
 * once and then reused by both checks and by all instances. The static counters stateA and stateB
 * are shared by every method, so the branch a call takes depends on the calls that ran before it.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidfingerprintframework.model.data.ReflectionCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class HyprBiometricPrompt {
    /**
     * Static counters that each method advances by adding a constant to the other counter's value,
     * reduced modulo 128; several methods then choose a branch by the parity of the sum.
     */
    private static int stateA = 1;
    private static int stateB;
    /**
     * Log tag built per instance from the runtime class name, so a subclass gets its own suffix.
     */
    private final String tag;

    {
        StringBuilder sb = new StringBuilder();
        sb.append("HYPR_FP_");
        sb.append(getClass().getSimpleName());
        tag = sb.toString();
    }

    /**
     * Returns true when the helper reports status 0, 1 or 11 and false for any other status;
     * errors from the lookup or the call propagate unchecked.
     */
    public boolean isHardwareSupported(Activity context) {
        try {
            int previous = stateB;
            // (previous ^ 75) + ((previous & 75) << 1) equals previous + 75; with stateB at 0 this
            // gives 75, which is odd, so the even branch below is skipped and the second lookup
            // path runs.
            int step = (previous ^ 75) + ((previous & 75) << 1);
            stateA = step % 128;
            Integer key = 395644291;
            // On an even step the helper is still called, but its status is discarded and the
            // method ends by throwing NullPointerException instead of returning.
            if (step % 2 == 0) {
                Object obj = newReflectiveObject();
                try {
                    // Key 395644291 is shared with isBiometricRegistered, so whichever check runs
                    // first resolves the method and the other reuses the cached Method object.
                    Object cached = ReflectionCache.cache.get(key);
                    if (cached == null) {
                        cached = ((Class) ReflectionCache.lookup(-16777139 - Color.rgb(0, 0, 0),
                                (char) (56590 - KeyEvent.normalizeMetaState(0)),
                                81 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("BiometricPromptAuthenticator", Activity.class);
                        ReflectionCache.cache.put(key, cached);
                    }
                    ((Integer) ((Method) cached).invoke(obj, new Object[]{context})).intValue();
                } catch (Throwable th) {
                    // Reflection wraps exceptions thrown by the helper in
                    // InvocationTargetException, and throwing getCause() surfaces the helper's own
                    // exception; lookup errors with no cause are rethrown as they are.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    } else {
                        throw cause;
                    }
                }
                ((Object) null).hashCode();
                throw null;
            }
            Object obj = newReflectiveObject();
            int status;
            try {
                Object cached = ReflectionCache.cache.get(key);
                if (cached == null) {
                    int first = 77 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char second = (char) (56590 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    cached = ((Class) ReflectionCache.lookup(first, second,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 80))
                            .getDeclaredMethod("BiometricPromptAuthenticator", Activity.class);
                    ReflectionCache.cache.put(key, cached);
                }
                // The Integer result is unboxed here, so a null return from the helper would raise
                // NullPointerException.
                status = (Integer) ((Method) cached).invoke(obj, new Object[]{context});
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                } else {
                    throw cause;
                }
            }
            // Only statuses 0, 1 and 11 count as supported. A status of 12, for example, returns
            // false, unless stateB + 61 is even, in which case NullPointerException is thrown
            // instead.
            if (status != 0 && status != 1 && status != 11) {
                int current = stateB;
                int next = (current ^ 61) + ((current & 61) << 1);
                stateA = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return false;
            }
            stateA = (stateB + 59) % 128;
            return true;
        } catch (Throwable th) {
            // rethrow lets checked exceptions from reflection leave a method that declares none.
            throw rethrow(th);
        }
    }

    /**
     * Same flow and same reflected method as isHardwareSupported, but only statuses 0 and 1 yield
     * true, so a status of 11 here gives false or, on an odd counter step, an exception.
     */
    public boolean isBiometricRegistered(Activity context) {
        try {
            int previous = stateA;
            // (previous & 89) + (previous | 89) equals previous + 89; from stateA 1 that is 90,
            // which is even, so the normal path below runs.
            int step = (previous & 89) + (previous | 89);
            stateB = step % 128;
            Integer key = 395644291;
            if (step % 2 != 0) {
                Object obj = newReflectiveObject();
                try {
                    Object cached = ReflectionCache.cache.get(key);
                    if (cached == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        cached = ((Class) ReflectionCache.lookup(
                                78 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (Drawable.resolveOpacity(0, 0) + 56590),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 81))
                                .getMethod("BiometricPromptAuthenticator", Activity.class);
                        ReflectionCache.cache.put(key, cached);
                    }
                    ((Integer) ((Method) cached).invoke(obj, new Object[]{context})).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    } else {
                        throw cause;
                    }
                }
                ((Object) null).hashCode();
                throw null;
            }
            Object obj = newReflectiveObject();
            int status;
            try {
                Object cached = ReflectionCache.cache.get(key);
                if (cached == null) {
                    cached = ((Class) ReflectionCache.lookup(77 - Color.blue(0),
                            (char) (TextUtils.lastIndexOf("", '0') + 56591),
                            81 - (android.os.Process.myTid() >> 22)))
                            .getMethod("BiometricPromptAuthenticator", Activity.class);
                    ReflectionCache.cache.put(key, cached);
                }
                status = (Integer) ((Method) cached).invoke(obj, new Object[]{context});
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                } else {
                    throw cause;
                }
            }
            if (status != 0 && status != 1) {
                int current = stateA;
                int next = (current ^ 7) + ((current & 7) << 1);
                stateB = next % 128;
                if (next % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return false;
            }
            int current = stateB;
            stateA = (((current | 83) << 1) - (current ^ 83)) % 128;
            return true;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Creates the helper instance through a cached reflective constructor lookup
    private static Object newReflectiveObject() {
        try {
            Object instance;
            try {
                // The no-arg Constructor is cached under its own key, but newInstance runs on
                // every call, so each check works on a new helper object.
                Object cached = ReflectionCache.cache.get(-1140804784);
                if (cached == null) {
                    cached = ((Class) ReflectionCache.lookup((ViewConfiguration.getDoubleTapTimeout() >> 16) + 77,
                            (char) (MotionEvent.axisFromString("") + 56591),
                            81 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getDeclaredConstructor(new Class[0]);
                    ReflectionCache.cache.put(-1140804784, cached);
                }
                instance = ((Constructor) cached).newInstance(new Object[0]);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                } else {
                    throw cause;
                }
            }
            int previous = stateB;
            int step = ((previous | 31) << 1) - (previous ^ 31);
            stateA = step % 128;
            // An even step throws NullPointerException and the instance is not returned; from
            // stateB 0 the step is ((0 | 31) << 1) - (0 ^ 31) = 31, so the instance is returned.
            if (step % 2 == 0) {
                throw null;
            }
            return instance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
