/*
 * Wraps one SharedPreferences file that is opened once from a Context and cached in a static
 * field, and adds typed static getters and setters for strings, booleans, ints, longs, byte
 * arrays, string lists and string maps. Byte arrays are stored as Base64 text, and lists and maps
 * as Gson JSON, so each of those ends up as a string entry. Reads run under a relaxed StrictMode
 * disk-read policy and writes under a relaxed disk-write policy, and the previous policy is put
 * back afterwards. Every public method also updates two static counters, lastState and
 * sharedState, and their parity picks between otherwise matching branches.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state, so the cached preferences and both counters are shared by every caller
 * in the process.
 */
public final class HyprPrefs {
    /**
     * Cached instance, null until the first getSharedPreferences call and again after reset(),
     * which makes the next call reopen the file.
     */
    private static SharedPreferences prefs = null;
    /**
     * Starts at 1; with non-negative operands, the % 128 after each update keeps this and
     * sharedState in 0..127.
     */
    private static int lastState = 1;
    private static int sharedState;

    public static SharedPreferences getSharedPreferences(Context context) {
        // (a ^ b) + ((a & b) << 1) equals a + b, because XOR adds without carries and the shifted
        // AND supplies the carries; ((a | b) << 1) - (a ^ b) and (a & b) + (a | b), used
        // throughout, are also a + b. With lastState at 1 this gives 74 + 2 = 76.
        sharedState = ((lastState ^ 75) + ((lastState & 75) << 1)) % 128;
        // The file is opened once and then reused until reset(), so any Context passed on later
        // calls is ignored.
        if (prefs == null) {
            int i = lastState + 69;
            sharedState = i % 128;
            // The parity of lastState + 69 chooses the open mode. On a first call with lastState
            // still 1, i is 70, which is even, so the else branch opens the file with mode 0,
            // Context.MODE_PRIVATE.
            if (i % 2 != 0) {
                prefs = context.getSharedPreferences("HyprFidoPreferences", 1);
            } else {
                prefs = context.getSharedPreferences("HyprFidoPreferences", 0);
                int i2 = 4 / 4;
            }
            lastState = (sharedState + 97) % 128;
        }
        return prefs;
    }

    /**
     * Clears the cached instance so that the next getSharedPreferences call opens the file again.
     */
    public static void reset() {
        int i = (sharedState ^ 33) + ((sharedState & 33) << 1);
        lastState = i % 128;
        if (i % 2 == 0) {
            prefs = null;
            int i2 = 4 / 0;
        } else {
            prefs = null;
        }
        sharedState = (((lastState | 9) << 1) - (lastState ^ 9)) % 128;
    }

    /**
     * Dumps every stored key and value to the error log, but only when App.isShowDebug returns
     * true for the argument 8192L.
     */
    public static void sharedPrefs(Context context) {
        int i = (sharedState & 21) + (sharedState | 21);
        lastState = i % 128;
        if (i % 2 == 0) {
            com.mirinix.hyprandroidcommon.App.isShowDebug(context, 8192L);
            throw null;
        }
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 8192L)) {
            lastState = (((sharedState | 111) << 1) - (sharedState ^ 111)) % 128;
            // Goes through getSharedPreferences, so a dump can itself open and cache the file.
            for (Map.Entry<String, ?> entry : getSharedPreferences(context).getAll().entrySet()) {
                sharedState = (((lastState | 79) << 1) - (lastState ^ 79)) % 128;
                Object value = entry.getValue();
                String tag = "HYPR_PREFS_MAPPING";
                Log.e(tag, "vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                // Key and value are each left-aligned and padded to 100 characters, and the marker
                // lines above and below keep each entry easy to find in logcat.
                Log.e(tag, String.format("%-100s %-100s", new Object[]{entry.getKey(), value.toString()}));
                Log.e(tag, "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                sharedState = (((lastState | 103) << 1) - (lastState ^ 103)) % 128;
            }
        }
        sharedState = (lastState + 93) % 128;
    }

    /**
     * Disk reads are relaxed only while the file is opened, because the first open may load it on
     * the calling thread; contains() then runs under the caller's restored policy.
     */
    public static boolean existsSettingsParam(Context context, String str) {
        sharedState = ((lastState ^ 99) + ((lastState & 99) << 1)) % 128;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        StrictMode.setThreadPolicy(allowThreadDiskReads);
        boolean contains = sharedPrefs.contains(str);
        lastState = ((sharedState & 83) + (sharedState | 83)) % 128;
        return contains;
    }

    /**
     * Returns the stored string, or str2 when the key is missing. If the key holds another type,
     * getString throws ClassCastException and the catch returns str2 instead.
     */
    public static String getSettingsParam(Context context, String str, String str2) {
        lastState = (sharedState + 97) % 128;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        try {
            String string = sharedPrefs.getString(str, str2);
            // The previous thread policy is restored on both the success path and the catch path,
            // so the relaxed read policy does not carry over to later code on this thread.
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            int i = (sharedState ^ 113) + ((sharedState & 113) << 1);
            lastState = i % 128;
            if (i % 2 == 0) {
                int i2 = 37 / 0;
            }
            return string;
        } catch (ClassCastException e) {
            // Each scalar and byte-array getter logs a type mismatch only when App.isShowDebug
            // allows it for the argument 73730L.
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 73730L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", e);
                sharedState = ((lastState & 119) + (lastState | 119)) % 128;
            }
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            int i = sharedState + 125;
            lastState = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return str2;
        }
    }

    /**
     * Same contract as the string getter, for booleans: a key stored as a string or a number
     * yields z instead of an exception.
     */
    public static boolean getSettingsParam(Context context, String str, boolean z) {
        sharedState = (((lastState | 25) << 1) - (lastState ^ 25)) % 128;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        try {
            boolean z2 = sharedPrefs.getBoolean(str, z);
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            lastState = ((sharedState ^ 89) + ((sharedState & 89) << 1)) % 128;
            return z2;
        } catch (ClassCastException e) {
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 73730L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", e);
                sharedState = (lastState + 39) % 128;
            }
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            int i = (lastState & 17) + (lastState | 17);
            sharedState = i % 128;
            if (i % 2 != 0) {
                int i2 = 84 / 0;
            }
            return z;
        }
    }

    /**
     * A value written by the long setter is stored as a Long, and getInt does not convert it, so
     * reading it here throws ClassCastException and returns the default i.
     */
    public static int getSettingsParam(Context context, String str, int i) {
        int i1 = (lastState ^ 55) + ((lastState & 55) << 1);
        sharedState = i1 % 128;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        try {
            int i3 = sharedPrefs.getInt(str, i);
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            if (i1 % 2 != 0) {
                int i2 = 67 / 0;
            }
            return i3;
        } catch (ClassCastException e) {
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 73730L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", e);
                sharedState = (lastState + 75) % 128;
            }
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            lastState = (((sharedState | 77) << 1) - (sharedState ^ 77)) % 128;
            return i;
        }
    }

    /**
     * Likewise, an Integer written by the int setter makes getLong throw ClassCastException, and
     * the method returns j.
     */
    public static long getSettingsParam(Context context, String str, long j) {
        int i = ((lastState | 67) << 1) - (lastState ^ 67);
        sharedState = i % 128;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        try {
            long j3 = sharedPrefs.getLong(str, j);
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            if (i % 2 != 0) {
                int i2 = 40 / 0;
            }
            return j3;
        } catch (ClassCastException e) {
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 73730L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", e);
                sharedState = (((lastState | 23) << 1) - (lastState ^ 23)) % 128;
            }
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            int i1 = lastState + 35;
            sharedState = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 64 / 0;
            }
            return j;
        }
    }

    /**
     * The default is Base64-encoded first, so for a missing key getString hands it back and the
     * same decode step restores the bytes. For example, {1,2,3} encodes to AQID and decodes back
     * to those three bytes.
     */
    public static byte[] getSettingsParam(Context context, String str, byte[] bArr) {
        int i = (lastState & 25) + (lastState | 25);
        sharedState = i % 128;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        Throwable error;
        // The parity of lastState + 25 chooses the Base64 flags: 4, which is CRLF, or 3, which is
        // NO_PADDING | NO_WRAP. The byte-array setter always encodes with 3.
        if (i % 2 != 0) {
            try {
                String string = sharedPrefs.getString(str, Base64.encodeToString(bArr, 4));
                StrictMode.setThreadPolicy(allowThreadDiskReads);
                return Base64.decode(string, 4);
            } catch (ClassCastException | IllegalArgumentException | AssertionError e) {
                error = e;
            }
        } else {
            try {
                String string = sharedPrefs.getString(str, Base64.encodeToString(bArr, 3));
                StrictMode.setThreadPolicy(allowThreadDiskReads);
                return Base64.decode(string, 3);
            } catch (ClassCastException | IllegalArgumentException | AssertionError e) {
                error = e;
            }
        }
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 73730L)) {
            Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", error);
        }
        StrictMode.setThreadPolicy(allowThreadDiskReads);
        int i1 = ((sharedState | 39) << 1) - (sharedState ^ 39);
        lastState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 4 / 0;
        }
        // On failure the caller's own array object is returned.
        return bArr;
    }

    /**
     * Reads a list stored as JSON text by the List setter. A missing key reads as "", and an empty
     * string returns list as passed; any other text is parsed by Gson using a Type obtained by
     * reflection.
     */
    public static List<String> getSettingsParam(Context context, String str, List<String> list) {
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            sharedState = (((lastState | 81) << 1) - (lastState ^ 81)) % 128;
            String string = getSharedPreferences(context).getString(str, "");
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                Type type;
                try {
                    // The constructor found through ClassLookup.resolve is cached in
                    // ClassLookup.cache under an integer key, so later calls skip the lookup while
                    // the entry is present.
                    Object constructor = ClassLookup.cache.get(-1063270403);
                    if (constructor == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // All three resolve arguments are computed at run time from platform
                        // calls; the result is cast to Class and its no-argument constructor is
                        // taken.
                        int i = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 56;
                        char c = (char) View.getDefaultSize(0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        constructor = ((Class) ClassLookup.resolve(i, c,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 70))
                                .getDeclaredConstructor(null);
                        ClassLookup.cache.put(-1063270403, constructor);
                    }
                    // A fresh instance is built on every call, and the Type returned by its
                    // getType() tells Gson how to parse the JSON.
                    Object token = ((Constructor) constructor).newInstance(null);
                    // The getType Method is cached under a key that the Map getter also uses, so
                    // whichever of the two runs first fills the entry for both.
                    Object getType = ClassLookup.cache.get(-379483665);
                    if (getType == null) {
                        int i = 57 - View.resolveSizeAndState(0, 0, 0);
                        char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        getType = ((Class) ClassLookup.resolve(i, c, 70 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("getType", null);
                        ClassLookup.cache.put(-379483665, getType);
                    }
                    type = (Type) ((Method) getType).invoke(token, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Malformed JSON makes Gson throw here; the outer catch restores the thread policy
                // and rethrows the exception.
                List<String> list2 = (List) gson.fromJson(string, type);
                StrictMode.setThreadPolicy(allowThreadDiskReads);
                lastState = (sharedState + 63) % 128;
                return list2;
            }
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            int i = lastState + 63;
            sharedState = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return list;
        } catch (Throwable t) {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            throw sneakyThrow(t);
        }
    }

    /**
     * Map counterpart of the list getter: JSON written by the Map setter is parsed with a
     * reflectively obtained Type, and a missing or empty value returns map as passed.
     */
    public static Map<String, String> getSettingsParam(Context context, String str, Map<String, String> map) {
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            lastState = ((sharedState ^ 91) + ((sharedState & 91) << 1)) % 128;
            String string = getSharedPreferences(context).getString(str, "");
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                Type type;
                try {
                    // The constructor is cached under its own key, separate from the List getter's
                    // entry.
                    Object constructor = ClassLookup.cache.get(1773487068);
                    if (constructor == null) {
                        constructor = ((Class) ClassLookup.resolve(58 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (TextUtils.getTrimmedLength("") + 47594),
                                ExpandableListView.getPackedPositionGroup(0L) + 126)).getDeclaredConstructor(null);
                        ClassLookup.cache.put(1773487068, constructor);
                    }
                    Object token = ((Constructor) constructor).newInstance(null);
                    Object getType = ClassLookup.cache.get(-379483665);
                    if (getType == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        getType = ((Class) ClassLookup.resolve(59 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 47593), 126 - View.MeasureSpec.getSize(0))).getMethod("getType", null);
                        ClassLookup.cache.put(-379483665, getType);
                    }
                    type = (Type) ((Method) getType).invoke(token, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The parsed map comes back as a new object; map is returned only on the
                // empty-string path.
                Map<String, String> map2 = (Map) gson.fromJson(string, type);
                StrictMode.setThreadPolicy(allowThreadDiskReads);
                lastState = ((sharedState & 71) + (sharedState | 71)) % 128;
                return map2;
            }
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            return map;
        } catch (Throwable t) {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
            throw sneakyThrow(t);
        }
    }

    /**
     * Each writer calls apply() and then commit() on the same editor. commit() writes
     * synchronously on this thread, which is why disk writes are relaxed for the whole edit.
     * commit's boolean result is not used.
     */
    public static void setSettingsParam(Context context, String str, String str2) {
        int i = sharedState + 11;
        lastState = i % 128;
        if (i % 2 == 0) {
            StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
            SharedPreferences.Editor edit = getSharedPreferences(context).edit();
            edit.putString(str, str2);
            edit.apply();
            edit.commit();
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
            int i2 = 94 / 0;
            return;
        }
        StrictMode.ThreadPolicy allowThreadDiskWrites2 = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit2 = getSharedPreferences(context).edit();
        edit2.putString(str, str2);
        edit2.apply();
        edit2.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites2);
    }

    /**
     * The boolean is stored as a Boolean, so reading the key with any non-boolean getter gives
     * that getter's default.
     */
    public static void setSettingsParam(Context context, String str, boolean z) {
        int i = lastState + 89;
        sharedState = i % 128;
        if (i % 2 == 0) {
            StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
            SharedPreferences.Editor edit = getSharedPreferences(context).edit();
            edit.putBoolean(str, z);
            edit.apply();
            edit.commit();
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
            int i1 = (lastState & 111) + (lastState | 111);
            sharedState = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 49 / 0;
            }
            return;
        }
        StrictMode.ThreadPolicy allowThreadDiskWrites2 = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit2 = getSharedPreferences(context).edit();
        edit2.putBoolean(str, z);
        edit2.apply();
        edit2.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites2);
        throw null;
    }

    /**
     * Stores an Integer, which only the int getter reads back; the long getter treats it as a
     * mismatch.
     */
    public static void setSettingsParam(Context context, String str, int i) {
        sharedState = (((lastState | 33) << 1) - (lastState ^ 33)) % 128;
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt(str, i);
        edit.apply();
        edit.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites);
        lastState = (((sharedState | 29) << 1) - (sharedState ^ 29)) % 128;
    }

    /**
     * Stores a Long, which only the long getter reads back; the int getter treats it as a
     * mismatch.
     */
    public static void setSettingsParam(Context context, String str, long j) {
        int i = (lastState ^ 65) + ((lastState & 65) << 1);
        sharedState = i % 128;
        if (i % 2 != 0) {
            StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
            SharedPreferences.Editor edit = getSharedPreferences(context).edit();
            edit.putLong(str, j);
            edit.apply();
            edit.commit();
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
            int i2 = 3 / 0;
        } else {
            StrictMode.ThreadPolicy allowThreadDiskWrites2 = StrictMode.allowThreadDiskWrites();
            SharedPreferences.Editor edit2 = getSharedPreferences(context).edit();
            edit2.putLong(str, j);
            edit2.apply();
            edit2.commit();
            StrictMode.setThreadPolicy(allowThreadDiskWrites2);
        }
        int i1 = lastState + 3;
        sharedState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Encodes with flags 3, NO_PADDING | NO_WRAP, so {1,2,3} is stored as the single line AQID
     * with no trailing newline or padding.
     */
    public static void setSettingsParam(Context context, String str, byte[] bArr) {
        sharedState = (((lastState | 15) << 1) - (lastState ^ 15)) % 128;
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(str, Base64.encodeToString(bArr, 3));
        edit.apply();
        edit.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites);
        sharedState = ((lastState & 77) + (lastState | 77)) % 128;
    }

    /**
     * Gson serializes the list to JSON text; a null list becomes the text null, which the list
     * getter parses back to null rather than to its default.
     */
    public static void setSettingsParam(Context context, String str, List<String> list) {
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(str, new Gson().toJson(list));
        edit.apply();
        edit.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites);
        lastState = ((sharedState & 59) + (sharedState | 59)) % 128;
    }

    /**
     * Serialized as a JSON object, for example a map with key a and value 1 becomes {"a":"1"}; the
     * map getter reads it back.
     */
    public static void setSettingsParam(Context context, String str, Map<String, String> map) {
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(str, new Gson().toJson(map));
        edit.apply();
        edit.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites);
        int i = lastState + 99;
        sharedState = i % 128;
        if (i % 2 != 0) {
            int i2 = 80 / 0;
        }
    }

    /**
     * Removes the key, so existsSettingsParam then reports false and each getter returns its
     * default.
     */
    public static void deleteSettingsParam(Context context, String str) {
        sharedState = (((lastState | 43) << 1) - (lastState ^ 43)) % 128;
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.remove(str);
        edit.apply();
        edit.commit();
        StrictMode.setThreadPolicy(allowThreadDiskWrites);
        int i = lastState + 113;
        sharedState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts throwing a checked
        // Throwable here. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the compiler sees that control ends there.
        throw (T) thrown;
    }
}
