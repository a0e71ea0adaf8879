/*
 * Holds one persona's PIN state: it sets, checks and resets the PIN, and stores the PIN AAID and
 * PIN size in HyprPrefs settings. setPin, isPinMatch and reset follow one pattern: build a helper
 * instance from a constructor cached under key 2136848827 in ReflectionCache.members, read
 * mPrefix, the persona and the stored AAID, then call a cached helper method reflectively with
 * those values. The settings keys are scoped per persona: the user DB prefix, then mPrefix, then a
 * fixed suffix when persona.isValid(), otherwise the bare suffix. The static counters flag and
 * stateCounter are shared by all instances.
 */
package com.mirinix.hyprandroidpinframework.model.data;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * PinData holds the Pin model data of a persona: it sets, checks and resets the PIN and keeps
 * the PIN AAID and the PIN size in the settings store.
 */
public class PinData implements Serializable {
    /**
     * getPinSize returns this value when no size has been stored.
     */
    public static final int DEFAULT_PIN_SIZE = 6;
    public static final int MINIMUM_PIN_SIZE = 4;
    public static final int HEADLESS_PIN_SIZE = -1;

    private static final long serialVersionUID = 42L;

    private static int flag = 1;

    private static int stateCounter;

    /**
     * string that indicates a prefix for the back store
     *
     */
    protected final String mPrefix;
    /**
     * The persona decides both settings keys, so replacing it through setHyprPersona changes which
     * entries later calls read and write.
     */
    private HyprPersona persona;


    /**
     * The three int arguments are ignored; the result comes from sizeKeyFor, which casts objArr[0]
     * to PinData, so callers pass a one-element array that holds this.
     */
    public static Object dispatchKey(Object[] objArr, int intState, int xorState, int shiftState) {
        return sizeKeyFor(objArr);
    }

    /**
     * The context is not kept. DataModel passes its prefix followed by the AAID here, for example
     * "PIN_" + AAID.
     */
    public PinData(Context context, String prefix, HyprPersona persona) {
        this.mPrefix = prefix;
        this.persona = persona;
    }

    public void reset(Context context) throws HyprException {
        try {
            Object instance;
            try {
                // setPin and isPinMatch use the same cache key, so whichever runs first fills the
                // entry for the others; a new helper instance is still created on every call.
                Object obj = ReflectionCache.members.get(2136848827);
                if (obj == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    obj = ((Class<?>) ReflectionCache.resolveClass((char) (52870
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 59,
                            72 - (ViewConfiguration.getTouchSlop() >> 8))).getDeclaredConstructor();
                    ReflectionCache.members.put(2136848827, obj);
                }
                instance = ((Constructor<?>) obj).newInstance();
            } catch (Throwable e) {
                // One level of cause is unwrapped, so the helper's own exception, not the
                // reflective wrapper, reaches the outer catch.
                Throwable throwable = e.getCause();
                if (throwable != null) throw throwable;
                throw e;
            }

            String prefix = this.mPrefix;
            HyprPersona hyprPersona = getHyprPersona();
            // The AAID is read here, before its settings entry is deleted below, so the helper
            // call still receives the stored value.
            String pinAaid = getPinAaid(context);
            try {
                // The argument order must match the parameter types given to getDeclaredMethod:
                // Context, String, HyprPersona, String; this method is cached under its own key.
                Object[] objArr = {context, prefix, hyprPersona, pinAaid};
                Object obj = ReflectionCache.members.get(2016981040);
                if (obj == null) {
                    obj = ((Class<?>) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", '0', 0) + 52870),
                            -16777157 - Color.rgb(0, 0, 0), 72 - View.resolveSizeAndState(0, 0, 0)))
                            .getDeclaredMethod("BuildConfig", Context.class, String.class, HyprPersona.class,
                                    String.class);
                    ReflectionCache.members.put(2016981040, obj);
                }
                ((Method) obj).invoke(instance, objArr);
            } catch (Throwable e) {
                Throwable throwable = e.getCause();
                if (throwable != null) throw throwable;
                throw e;
            }

            // The helper call runs first, and only after it succeeds are the AAID entry and then
            // the size entry deleted; a failing helper call leaves both entries in place.
            HyprPrefs.deleteSettingsParam(context, aaidKey());

            Object[] objArray = new Object[1];
            objArray[0] = this;
            // With the size entry removed, later getPinSize calls return DEFAULT_PIN_SIZE, 6.
            HyprPrefs.deleteSettingsParam(context, (String) dispatchKey(objArray, 544879541, -544879541, System.identityHashCode(this)));

            stateCounter = (flag + 113) % 128;
        } catch (Throwable e) {
            // Any failure, including a checked HyprException from the helper, propagates unchanged
            // despite the catch of Throwable.
            throw rethrow(e);
        }
    }

    public void setPin(Context context, String newPin) throws HyprException {
        try {
            Object instance;
            try {
                Object memberMap = ReflectionCache.members.get(2136848827);
                if (memberMap == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    memberMap = ((Class<?>) ReflectionCache.resolveClass((char) (52868
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            android.os.Process.getGidForName("") + 60, 71 - TextUtils.indexOf("", '0', 0)))
                            .getDeclaredConstructor();
                    ReflectionCache.members.put(2136848827, memberMap);
                }
                instance = ((Constructor<?>) memberMap).newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) throw cause;
                throw e;
            }

            String prefix = this.mPrefix;
            HyprPersona hyprPersona = getHyprPersona();
            String pinAaid = getPinAaid(context);
            try {
                // newPin is passed unchecked as the fifth argument after the same four values that
                // reset uses; no length check happens in this method.
                Object[] objArr = {context, prefix, hyprPersona, pinAaid, newPin};
                Object memberMap = ReflectionCache.members.get(819689890);
                if (memberMap == null) {
                    memberMap = ((Class<?>) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", '0', 0, 0) + 52870),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 59, Color.blue(0) + 72))
                            .getDeclaredMethod("isShowRelease", Context.class, String.class, HyprPersona.class,
                                    String.class, String.class);
                    ReflectionCache.members.put(819689890, memberMap);
                }
                ((Method) memberMap).invoke(instance, objArr);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) throw cause;
                throw e;
            }

            int state = stateCounter;
            flag = (((state | 39) << 1) - (state ^ 39)) % 128;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    /**
     * The helper returns an Object that is cast to Boolean and unboxed; a null return would throw
     * NullPointerException, which rethrow passes on.
     */
    public boolean isPinMatch(Context context, String pin) throws HyprException {
        try {
            Object instance;
            try {
                Object pinIn5 = ReflectionCache.members.get(2136848827);
                if (pinIn5 == null) {
                    pinIn5 = ((Class<?>) ReflectionCache.resolveClass((char) (52869
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                            59 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            71 - MotionEvent.axisFromString(""))).getDeclaredConstructor();
                    ReflectionCache.members.put(2136848827, pinIn5);
                }
                instance = ((Constructor<?>) pinIn5).newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            String prefix = this.mPrefix;
            HyprPersona hyprPersona = getHyprPersona();
            String pinAaid = getPinAaid(context);
            boolean matched;
            try {
                Object[] obj = {context, prefix, hyprPersona, pinAaid, pin};
                Object pinIn5 = ReflectionCache.members.get(837025010);
                if (pinIn5 == null) {
                    char c = (char) (TextUtils.indexOf("", '0', 0, 0) + 52870);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    pinIn5 = ((Class<?>) ReflectionCache.resolveClass(c,
                            60 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            TextUtils.indexOf("", '0', 0, 0) + 73))
                            .getDeclaredMethod("BuildConfig", Context.class, String.class, HyprPersona.class,
                                    String.class, String.class);
                    ReflectionCache.members.put(837025010, pinIn5);
                }
                matched = (Boolean) ((Method) pinIn5).invoke(instance, obj);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            flag = (stateCounter + 119) % 128;
            return matched;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Reads the entry under aaidKey and returns the given empty-string default when nothing is
     * stored, so the result is not null in that case.
     */
    public String getPinAaid(Context context) {
        flag = (stateCounter + 55) % 128;
        String settingsParam = HyprPrefs.getSettingsParam(context, aaidKey(), "");
        stateCounter = (flag + 113) % 128;
        return settingsParam;
    }

    /**
     * The key comes from the persona set at write time; changing the persona later makes
     * getPinAaid read a different entry.
     */
    public void setPinAaid(Context context, String pinAaid) {
        int state = flag;
        int next = ((state | 79) << 1) - (state ^ 79);
        stateCounter = next % 128;

        if (next % 2 != 0) {
            HyprPrefs.setSettingsParam(context, aaidKey(), pinAaid);
            ((Object) null).hashCode();
            throw null;
        }
        HyprPrefs.setSettingsParam(context, aaidKey(), pinAaid);
    }

    /**
     * Reads under the per-persona size key, falling back to DEFAULT_PIN_SIZE, 6, when no size is
     * stored.
     */
    public int getPinSize(Context context) {
        stateCounter = (flag + 39) % 128;

        Object[] objArray = new Object[1];
        objArray[0] = this;
        int pinSize = HyprPrefs.getSettingsParam(context, (String) dispatchKey(objArray, 544879541, -544879541, System.identityHashCode(this)), DEFAULT_PIN_SIZE);

        int next = flag + 69;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pinSize;
    }

    /**
     * Any int is stored as given; nothing here compares it with MINIMUM_PIN_SIZE.
     */
    public void setPinSize(Context context, int pinSize) {
        stateCounter = (flag + 63) % 128;

        Object[] objArray = new Object[1];
        objArray[0] = this;
        HyprPrefs.setSettingsParam(context, (String) dispatchKey(objArray, 544879541, -544879541, System.identityHashCode(this)), pinSize);

        int state = stateCounter;
        int next = ((state | 37) << 1) - (state ^ 37);
        flag = next % 128;

        if (next % 2 == 0) {
            int trap = 53 / 0;
        }
    }

    /**
     * Returns the persona reference that is used to build both settings keys.
     */
    public HyprPersona getHyprPersona() {
        int state = flag;
        stateCounter = (state + 85) % 128;
        HyprPersona localPersona = this.persona;

        stateCounter = (((state | 29) << 1) - (state ^ 29)) % 128;

        return localPersona;
    }

    /**
     * Replaces the persona that scopes the keys; entries stored under the old persona's keys are
     * not moved.
     */
    public void setHyprPersona(HyprPersona persona) {
        int next = flag + 107;
        int counter = next % 128;
        stateCounter = counter;
        if (next % 2 != 0) {
            this.persona = persona;
            throw null;
        }
        this.persona = persona;

        counter += 57;
        flag = counter % 128;

        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * persona must not be null, since isValid is called on it. For example, user DB prefix "U1_"
     * and mPrefix "PIN_A" give "U1_PIN_APREFS_DATA_PIN_AAID"; every invalid persona shares the one
     * bare key.
     */
    private String aaidKey() {
        flag = (stateCounter + 49) % 128;

        if (this.persona.isValid()) {
            String key = this.persona.getUserDbPrefix() + mPrefix + "PREFS_DATA_PIN_AAID";
            int next = flag + 1;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 2 / 0;
            }
            return key;
        }

        return "PREFS_DATA_PIN_AAID";
    }

    /**
     * Builds the size key the same way aaidKey builds the AAID key, only with the
     * PREFS_DATA_PIN_SIZE suffix; objArr[0] must be a PinData with a non-null persona.
     */
    private static Object sizeKeyFor(Object[] objArr) {
        PinData pinData1 = (PinData) objArr[0];

        int next = stateCounter + 9;
        flag = next % 128;
        if (next % 2 == 0) {
            pinData1.persona.isValid();
            ((Object) null).hashCode();
            throw null;
        }

        if (pinData1.persona.isValid()) {
            return pinData1.persona.getUserDbPrefix() + pinData1.mPrefix + "PREFS_DATA_PIN_SIZE";
        }

        // integrity check on the identity hash code that never holds for a valid object
        int notHash = ~System.identityHashCode(pinData1);
        int leftProduct = -(-((0x75fb7f7f ^ notHash | notHash & 0x75fb7f7f) * 184));
        int leftMask = ~(notHash ^ 0x55c36f2f | notHash & 0x55c36f2f);
        int leftMixed = leftMask ^ 0x40026309 | leftMask & 0x40026309;
        int hash = System.identityHashCode(pinData1);
        int rightProduct = (~(0xa5630c50 ^ hash | hash & 0xa5630c50) | 0x32ebc959) * -318;
        int rightMask = ~(hash | 0x32ebc959);
        int complement = ~hash;
        int rightMixed = ~(complement & 0x5a9cf3af | complement ^ 0x5a9cf3af | 0xcd1436a6);
        int rightSum = (rightProduct & 0xf78bfb83) + (rightProduct | 0xf78bfb83)
                - ~((rightMask & rightMixed | rightMask ^ rightMixed) * 318) - 1;
        int complementMask = complement & 0x32ebc959 | 0x32ebc959 ^ complement;
        int extraMask = ~(complementMask ^ 0x5a9cf3af | complementMask & 0x5a9cf3af);
        int hashMask = ~(hash ^ 0xdf9cf7af | hash & 0xdf9cf7af);
        int extraProduct = -(-((hashMask ^ extraMask | hashMask & extraMask) * 318));
        if ((leftProduct & 0xf5c76b78) + (leftProduct | 0xf5c76b78)
                - ~((leftMixed ^ 0x20381050 | leftMixed & 0x20381050) * 184) - 1
                > ((rightSum | extraProduct) << 1) - (extraProduct ^ rightSum)) {
            throw null;
        }

        // Bare key for an invalid persona, shared by all such personas, as in aaidKey.
        return "PREFS_DATA_PIN_SIZE";
    }

    /**
     * Produces the same key as the inline dispatchKey calls in reset, getPinSize and setPinSize.
     */
    private String sizeKey() {
        Object[] objArr = new Object[1];
        objArr[0] = this;

        return (String) dispatchKey(objArr, 544879541, -544879541, System.identityHashCode(this));
    }

    /**
     * The erased cast lets a checked Throwable escape methods that do not declare it, while
     * callers still write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
