package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import guard.DecryptCursor;
import guard.ReflectiveLoader;

/**
 * Instances are Serializable, so renaming or retyping the instance fields changes the serialized
 * form, and older stored copies may no longer read back.
 */
public final class HyprAppProfiles implements Serializable {
    private static int decryptCounter;
    private static int decryptState = 1;
    private static int flowState = 1;
    private static boolean useByteIndices;
    public static final String MAGIC_LINK_PROFILE_NAME = "MagicLinkAppProfile";
    private static int branchCounter = 1;
    private static int seed;
    private static char[] charTable;
    private static int flowCounter;
    private static boolean useCharIndices;
    /**
     * The UID is fixed, so serialization does not reject older copies when the class changes;
     * field compatibility has to be kept by hand.
     */
    private final static long serialVersionUID = 42L;
    private static int branchState;
    private final String TAG = "HYPR_CM_" + this.getClass().getSimpleName();

    private String settingsValue;
    private List<String> rootCheckNames;
    private List<HyprAppProfile> profiles;

    static {
        initStatics();
        int i = branchCounter + 71;
        branchState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // The selector works out to selector + key: 1, 2 and 3 pick a target, anything else yields a random profile name.
    public static Object dispatch(Object[] args, int selector, int key, int hash) {
        int counter = branchCounter;
        int i4 = counter + 89;
        branchState = i4 % 128;
        int notHash = ~hash;
        int notKey = ~key;
        int target = selector * 860 + key * -858 + (selector | hash) * -859
                + (~(~selector | notKey | hash) | ~(notHash | selector)) * 859
                + (~(selector | notKey) | ~(notKey | notHash)) * 859;
        Object result;
        if (target != 1) {
            int i9 = counter + 81;
            branchState = i9 % 128;
            if (target != 2) {
                counter += 121;
                branchState = counter % 128;
                if (target != 3) {
                    // The name is 130 random bits in base 32, which is at most 26 digits, after
                    // the "DbIdAppProfile" prefix. Each call gives a different value, so it cannot
                    // be used to look a profile up again.
                    result = new StringBuilder("DbIdAppProfile")
                            .append(new BigInteger(130, new SecureRandom()).toString(32)).toString();
                    flowState = (flowCounter + 65) % 128;
                } else {
                    result = resolveDispatched(args);
                }
            } else {
                result = applyDispatched(args);
            }
        } else {
            result = deleteStoredData(args);
        }
        return result;
    }

    /**
     * This starts with no profiles at all. Unlike the Context constructor, it does not add a
     * default profile.
     */
    public HyprAppProfiles() {
        settingsValue = "";
        rootCheckNames = new ArrayList<String>();
        profiles = new ArrayList<>();
    }

    // Loads the stored settings and profiles; adds an empty default profile when there are none.
    public HyprAppProfiles(Context context) {
        // A missing setting reads as "", so settingsValue is never null here.
        settingsValue = HyprPrefs.getSettingsParam(context, getSettingsParamKey(), "");
        rootCheckNames = loadRootCheckNames(context);
        profiles = loadProfiles(context);
        // A fresh or emptied store still gets one unnamed profile of type None, so callers
        // normally see getSize() of at least 1.
        if (getSize() <= 0) {
            try {
                addAppProfile(context, "", HyprRpAppType.None);
                return;
            } catch (HyprException hyprException) {
                // If adding the default profile fails, the error is logged only when isShowRelease
                // allows it. Either way construction completes with zero profiles, so getSize()
                // can still be 0.
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(TAG, "hyprException", hyprException);
                    int i = branchState + 63;
                    branchCounter = i % 128;
                }
            }
        }
        int i = branchState + 93;
        branchCounter = i % 128;
    }

    /**
     * This replaces the lists with new ones. resetProfiles instead clears the existing lists in
     * place.
     */
    public final void init() {
        settingsValue = "";
        rootCheckNames = new ArrayList<String>();
        profiles = new ArrayList<>();
        int i1 = flowState + 15;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = branchCounter + 85;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 86 / 0;
        }
    }

    private void resetProfiles() {
        flowState = (flowCounter + 33) % 128;
        settingsValue = "";
        // The clear is in place, so any holder of these same list objects sees them empty
        // afterwards.
        rootCheckNames.clear();
        profiles.clear();
        int i1 = flowCounter + 31;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 84 / 0;
            int i3 = branchState + 113;
            branchCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 2 / 4;
            }
        }
        int i2 = branchCounter + 111;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 81 / 0;
        }
    }

    // Decodes an obfuscated string into out[0], using the static char table and one of the index arrays.
    private static void decryptString(int offset, char[] charIndices, int[] intIndices, byte[] byteIndices, Object[] out) {
        try {
            DecryptCursor cursor = new DecryptCursor();
            // A null charTable skips the per-character pass, and the index arrays then read
            // straight from it. A non-null table is first mapped one character at a time through a
            // method looked up by reflection.
            char[] table = charTable;
            Throwable error;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int index = 0;
                    while (index < length) {
                        int i3 = decryptCounter + 93;
                        decryptState = i3 % 128;
                        if (i3 % 2 == 0) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                // Each reflected method is cached in methodCache under a fixed
                                // integer key, so the class lookup runs only on the first call.
                                // Later calls reuse the cached Method under the same key.
                                Object method = ReflectiveLoader.methodCache.get(-1485555705);
                                if (method == null) {
                                    method = ((Class) ReflectiveLoader.resolveClass((char) (ViewConfiguration.getJumpTapTimeout()
                                            >> 16), 81 - AndroidCharacter.getMirror('0'),
                                            TextUtils.lastIndexOf("", '0') + 1343)).getMethod("w", int.class);
                                    ReflectiveLoader.methodCache.put(-1485555705, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                error = throwable;
                                break decode;
                            }
                            decoded[index] = charValue;
                            continue;
                        }
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectiveLoader.methodCache.get(-1485555705);
                            if (method == null) {
                                method = ((Class) ReflectiveLoader.resolveClass((char) (android.os.Process.getGidForName("")
                                        + 1), ImageFormat.getBitsPerPixel(0) + 34,
                                        1342 - KeyEvent.keyCodeFromString(""))).getMethod("w", int.class);
                                ReflectiveLoader.methodCache.put(-1485555705, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            error = throwable;
                            break decode;
                        }
                        decoded[index] = charValue;
                        index++;
                    }
                    table = decoded;
                }
                // The key taken from seed is subtracted from every table character picked below.
                int seedValue = seed;
                int key;
                try {
                    Object[] args = {seedValue};
                    Object method = ReflectiveLoader.methodCache.get(-14989373);
                    if (method == null) {
                        method = ((Class) ReflectiveLoader.resolveClass((char) (ViewConfiguration.getKeyRepeatDelay()
                                >> 16), KeyEvent.getDeadChar(0, 0) + 90, 3116 - (android.os.Process.myTid() >> 22)))
                                .getMethod("u", int.class);
                        ReflectiveLoader.methodCache.put(-14989373, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable throwable) {
                    // Reflective invoke wraps the callee's exception, so the cause is rethrown
                    // when there is one, to surface the original failure.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // Only one index array is used: byteIndices when useByteIndices is set, otherwise
                // charIndices when useCharIndices is set, otherwise intIndices. The other arrays
                // are never read.
                if (!useByteIndices) {
                    if (useCharIndices) {
                        cursor.length = charIndices.length;
                        char[] chars = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            chars[cursor.index] = (char) (table[charIndices[cursor.length - 1
                                    - cursor.index] - offset] - key);
                            try {
                                Object[] args = {cursor, cursor};
                                Object method = ReflectiveLoader.methodCache.get(430747619);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectiveLoader.resolveClass((char) ((elapsedRealtime < 0L ? -1
                                            : elapsedRealtime == 0L ? 0 : 1) + 23160),
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 88,
                                            3669 - View.getDefaultSize(0, 0)))
                                            .getMethod("v", Object.class, Object.class);
                                    ReflectiveLoader.methodCache.put(430747619, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                error = throwable;
                                break decode;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    cursor.length = intIndices.length;
                    char[] chars = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        // Indices are read from the end of the array, so the string comes out in
                        // reverse of the index order. Each index is shifted down by offset before
                        // the table lookup.
                        chars[cursor.index] = (char) (table[intIndices[cursor.length - 1
                                - cursor.index] - offset] - key);
                        cursor.index++;
                    }
                    out[0] = new String(chars);
                    return;
                }
                cursor.length = byteIndices.length;
                char[] chars = new char[cursor.length];
                cursor.index = 0;
                while (true) {
                    if (cursor.index >= cursor.length) {
                        out[0] = new String(chars);
                        return;
                    }
                    int i2 = decryptCounter + 125;
                    decryptState = i2 % 128;
                    if (i2 % 2 == 0) {
                        chars[cursor.index] = (char) (table[byteIndices[cursor.length
                                - cursor.index] - offset] * key);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ReflectiveLoader.methodCache.get(430747619);
                            if (method == null) {
                                method = ((Class) ReflectiveLoader.resolveClass((char) (23161
                                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                        View.resolveSizeAndState(0, 0, 0) + 89,
                                        3669 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                        .getMethod("v", Object.class, Object.class);
                                ReflectiveLoader.methodCache.put(430747619, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            error = throwable;
                            break;
                        }
                    } else {
                        chars[cursor.index] = (char) (table[byteIndices[cursor.length - 1
                                - cursor.index] + offset] - key);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ReflectiveLoader.methodCache.get(430747619);
                            if (method == null) {
                                method = ((Class) ReflectiveLoader.resolveClass((char) (23161
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                        View.resolveSize(0, 0) + 89, View.MeasureSpec.getMode(0) + 3669))
                                        .getMethod("v", Object.class, Object.class);
                                ReflectiveLoader.methodCache.put(430747619, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            error = throwable;
                            break;
                        }
                    }
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    private static HyprDataModel getDataModel(Context context) {
        flowState = (flowCounter + 85) % 128;
        HyprDataModel hyprDataModel = HyprSetup.getHyprDataModel(context);
        int i1 = flowCounter + 1;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        int i2 = branchCounter + 101;
        int i3 = branchState = i2 % 128;
        int i5 = i3 + 17;
        branchCounter = i5 % 128;
        return hyprDataModel;
    }

    // Deletes every profile, then the stored data, and clears this instance.
    public final void delete(Context context) throws HyprException {
        // Each profile's delete may throw HyprException. That stops the loop before the stored
        // data or this instance is touched, and profiles already deleted stay deleted. The list
        // must not be changed during the loop, or the iterator fails.
        Iterator<HyprAppProfile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            int i1 = branchState;
            int i2 = i1 + 37;
            branchCounter = i2 % 128;
            int i4 = flowCounter + 31;
            flowState = i4 % 128;
            if (i4 % 2 == 0) {
                i1 += 87;
                branchCounter = i1 % 128;
                iterator.next().delete(context);
                int i6 = 22 / 0;
            } else {
                iterator.next().delete(context);
                int i5 = branchCounter + 13;
                branchState = i5 % 128;
            }
            int i5 = flowState + 19;
            flowCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = branchState + 49;
                branchCounter = i6 % 128;
            }
        }
        // The stored data is removed only after every profile is gone, and the in-memory state is
        // cleared last.
        dispatch(new Object[]{this, context}, 764377837, -764377836, System.identityHashCode(this));
        resetProfiles();
    }

    public final int getSize() {
        int i1 = branchState + 63;
        branchCounter = i1 % 128;
        int i3 = flowState + 3;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            profiles.size();
            ((Object) null).hashCode();
            throw null;
        }
        int size = profiles.size();
        int i4 = flowState + 77;
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 82 / 0;
        }
        int i5 = branchCounter + 37;
        branchState = i5 % 128;
        return size;
    }

    /**
     * Matching uses exact, case-sensitive equality on the profile name. A null rpName matches
     * nothing and returns false.
     */
    public final boolean isAppProfileExists(String rpName) {
        int i1 = branchState + 115;
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            App.isDebug();
            profiles.iterator();
            ((Object) null).hashCode();
            throw null;
        }
        App.isDebug();
        Iterator<HyprAppProfile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            int i2 = flowState + 75;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                iterator.next();
                App.isDebug();
                throw null;
            }
            int i3 = branchCounter + 67;
            branchState = i3 % 128;
            HyprAppProfile appProfile = iterator.next();
            if (App.isDebug()) {
                appProfile.getAppProfileName();
            }
            // A profile whose name is null throws here rather than being skipped.
            if (!appProfile.getAppProfileName().equals(rpName)) {
                flowState = (flowCounter + 117) % 128;
                continue;
            }
            int i5 = branchState + 33;
            branchCounter = i5 % 128;
            int i7 = flowCounter + 71;
            flowState = i7 % 128;
            if (i7 % 2 == 0) {
                App.isDebug();
                int i8 = 78 / 0;
            } else {
                App.isDebug();
            }
            return true;
        }
        if (App.isDebug()) {
            int i2 = flowCounter + 31;
            flowState = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = branchState + 17;
                branchCounter = i3 % 128;
                int i5 = 71 / 0;
            }
        }
        return false;
    }

    // Compares two relying-party addresses by host; values without "http" are compared as given.
    private boolean isEqualRpUrl(String url1, String url2) {
        int i1 = branchCounter + 73;
        branchState = i1 % 128;
        try {
            if (i1 % 2 != 0) {
                flowState = (flowCounter >> 8) % 1919;
            } else {
                flowState = (flowCounter + 101) % 128;
            }
            if (url1.startsWith("http")) {
                url1 = new URL(url1).getHost();
            }
            if (url2.startsWith("http")) {
                url2 = new URL(url2).getHost();
                int i2 = branchCounter + 77;
                branchState = i2 % 128;
            }
            if (App.isDebug()) {
                int i2 = branchState + 123;
                branchCounter = i2 % 128;
                flowCounter = (flowState + 107) % 128;
            }
            if (url1.equals(url2)) {
                flowCounter = (flowState + 7) % 128;
                if (App.isDebug()) {
                    int counter = flowCounter;
                    flowState = (counter + 27) % 128;
                    flowState = (counter + 121) % 128;
                }
                return true;
            }
        } catch (Exception e) {
            if (App.isDebug()) {
                Log.e(TAG, "isEqualRpUrl url not found exception", e);
            }
            return false;
        }
        int i2 = (flowCounter = (flowState + 53) % 128) + 29;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = branchState + 41;
        branchCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }
}
