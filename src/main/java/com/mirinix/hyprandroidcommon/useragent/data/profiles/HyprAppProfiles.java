/*
 * Keeps the device's list of app profiles and which one is selected, persisting the ordered list
 * of profile db ids and the selected id in app settings under two keys that share prefsKeyPrefix.
 * The Context constructor reads those keys, rebuilds each profile on a thread pool, and adds a
 * default profile when none load. The add, delete and select methods then update the in-memory
 * lists and write the keys back through dispatch, where selector plus key picks the save, clear or
 * limit-reading helper. The other methods search the nested lists of profiles, user profiles and
 * remote devices by db id, relying-party url, app id or push payload, and check website,
 * workstation and relying-party limits read from integer resources. Most methods also step static
 * int counters kept modulo 128, which every instance and thread share.
 */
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
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureRpUrls;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import guard.DecryptCursor;
import guard.ReflectiveLoader;

/**
 * Instances carry three mutable fields plus the log tag. Everything declared static below belongs
 * to the class, so two instances built from the same Context share counters and decoding tables
 * but keep separate lists and selections. A serialized copy holds the selected id and both lists,
 * and serialVersionUID is pinned so that form stays readable.
 */
public final class HyprAppProfiles implements Serializable {
    /**
     * Stepped by decryptString before it writes each character. The parity of the stepped value
     * picks which of two fill paths runs for that character.
     */
    private static int decryptCounter;
    private static int decryptState = 1;
    private static int flowState = 1;
    /**
     * Together with useCharIndices below, decides which index array decryptString reads: the byte
     * array when this is true, else the char array when that one is true, else the int array.
     */
    private static boolean useByteIndices;
    /**
     * Holds the same text that createMagicLinkProfile and deleteMagicLinkProfile pass as a literal
     * instead of reading this constant. Renaming the magic link profile therefore means changing
     * all three places together.
     */
    public static final String MAGIC_LINK_PROFILE_NAME = "MagicLinkAppProfile";
    private static int branchCounter = 1;
    /**
     * Passed to a reflectively resolved method in decryptString. That method's int result becomes
     * the key that is taken off the mapped table characters.
     */
    private static int seed;
    /**
     * Source table for decryptString. When it is set, each entry is first passed through a
     * reflectively resolved per-character method into a fresh copy, so this array itself keeps its
     * contents.
     */
    private static char[] charTable;
    private static int flowCounter;
    private static boolean useCharIndices;
    /**
     * Pinned so that a serialized instance keeps loading after the class is recompiled. Changing
     * it makes earlier serialized copies fail with InvalidClassException.
     */
    private final static long serialVersionUID = 42L;
    private static int branchState;
    /**
     * Built at construction from the runtime simple class name. It is a final instance field that
     * is neither static nor transient, so it is written out with the object, and the static
     * helpers in this class cannot use it for logging.
     */
    private final String TAG = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Db id of the selected profile, or "" when nothing is selected. setCurAppProfileDbId and
     * clearSelectedDbId write it together with the stored setting, so memory and settings move in
     * step on those paths.
     */
    private String curAppProfileDbId;
    /**
     * Ordered db ids, and the form that saveProfileIds persists. addAppProfile derives default
     * names from positions in this list, and getAppProfilePosition and setCurAppProfileDbId
     * consult it, so an id must be present here before it can be selected.
     */
    private List<String> profileDbIds;
    /**
     * Loaded profile objects. After loadProfiles their order is the order in which the loading
     * tasks finished, which can differ from profileDbIds. setAppProfilePosition,
     * getAppProfileNames and the deletion fallback use this order.
     */
    private List<HyprAppProfile> appProfiles;

    static {
        // Runs once per class load and fills keyChars, hashSeed and the two readiness flags. Those
        // four fields have no initializers of their own, so their later textual declarations do
        // not overwrite what initialize stores.
        initialize();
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
        // The bitwise terms cancel hash out bit by bit, leaving target equal to selector + key for
        // any hash. Traced: 240294445 + (-240294443) = 2, 764377837 + (-764377836) = 1, 475018159
        // + (-475018156) = 3 and -1213390300 + 1213390300 = 0. Callers that pass identityHashCode
        // or currentTimeMillis as hash therefore reach the same target on every call.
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
                    // A target outside 1 to 3, such as the 0 that addAppProfile and resolveString
                    // produce, creates a new profile db id: a fixed prefix followed by a 130-bit
                    // random BigInteger from SecureRandom written in base 32. That number has at
                    // most 26 digits, since 26 × 5 = 130. args and hash play no part on this path,
                    // and the id is not compared with existing ids here.
                    result = new StringBuilder("DbIdAppProfile")
                            .append(new BigInteger(130, new SecureRandom()).toString(32)).toString();
                    flowState = (flowCounter + 65) % 128;
                } else {
                    // Target 3 returns the workstation relying-party limit as an Integer, which
                    // verifyRpLimit and getWorkstationRpLimit unbox. A failing resource read
                    // surfaces as the checked status exception, even though dispatch declares
                    // none.
                    result = readWorkstationRpLimit(args);
                }
            } else {
                // Target 2 expects args {profiles instance, Context} and writes that instance's
                // profileDbIds to settings. It returns null.
                result = saveProfileIds(args);
            }
        } else {
            // Target 1 expects the same two args and deletes both stored keys, the selected id and
            // the id list. It returns null.
            result = clearProfileKeys(args);
        }
        // Callers cast the result according to the target. It is a String on the id path and an
        // Integer for target 3, and callers ignore the null from targets 1 and 2.
        return result;
    }

    /**
     * This starts with no appProfiles at all. Unlike the Context constructor, it does not add a
     * default profile.
     */
    public HyprAppProfiles() {
        curAppProfileDbId = "";
        // Both lists are plain ArrayLists. This matters because saveProfileIds casts profileDbIds
        // to ArrayList when it persists the list.
        profileDbIds = new ArrayList<String>();
        appProfiles = new ArrayList<>();
    }

    // Loads the stored settings and appProfiles; adds an empty default profile when there are none.
    public HyprAppProfiles(Context context) {
        // A missing setting reads as "", so curAppProfileDbId is never null here.
        curAppProfileDbId = HyprPrefs.getSettingsParam(context, currentProfileIdKey(), "");
        // Ids must be loaded before profiles, because loadProfiles iterates profileDbIds to decide
        // which profiles to build.
        profileDbIds = loadProfileIds(context);
        // Blocks the calling thread until every profile task has finished, so a UI thread that
        // constructs this object waits for all of the profile loads.
        appProfiles = loadProfiles(context);
        if (getSize() <= 0) {
            try {
                // The empty name makes addAppProfile fall back to "App Profile 1", since the new
                // id lands at index 0. The call also saves the id list and selects the new
                // profile. verifyRpLimit runs first for type None; with zero None profiles it
                // throws only when the workstation relying-party limit resource is exactly 0,
                // because a negative limit skips the check.
                addAppProfile(context, "", HyprRpAppType.None);
                return;
            } catch (HyprException hyprException) {
                // If adding the default profile fails, the error is logged only when isShowRelease
                // allows it. Either way construction completes with zero appProfiles, so getSize()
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

    public final void init() {
        // Resets memory only. The stored id list and selection stay in settings, so a later
        // Context constructor brings them back.
        curAppProfileDbId = "";
        profileDbIds = new ArrayList<String>();
        appProfiles = new ArrayList<>();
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
        // Unlike init, this empties the lists in place instead of replacing them, so a list
        // previously handed out by getAppProfiles becomes empty too.
        curAppProfileDbId = "";
        profileDbIds.clear();
        appProfiles.clear();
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
            // Works on a local reference. When the mapping pass below runs, table is swapped for
            // the mapped copy and charTable keeps its original contents.
            char[] table = charTable;
            Throwable error;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int index = 0;
                    // Maps the table one character at a time through the cached reflective method
                    // "w". Any failure leaves the labelled block and is rethrown after its cause
                    // is unwrapped.
                    while (index < length) {
                        int i3 = decryptCounter + 93;
                        decryptState = i3 % 128;
                        if (i3 % 2 == 0) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                // Reflective lookups are cached in ReflectiveLoader.methodCache
                                // under fixed int keys. resolveClass and getMethod therefore run
                                // only on a cache miss, and later calls reuse the stored Method.
                                // The resolveClass arguments are built from platform calls.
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
                // The key comes from the reflective method "u" applied to seed. A failure here is
                // rethrown at once, using the wrapped cause that Method.invoke reports when there
                // is one.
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
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // Each path fills one output character per index and walks the index array from
                // its end. Output position i reads index entry length-1-i, subtracts offset to get
                // a table position, and subtracts the key from that table character. For a
                // two-entry index array {a, b}, output[0] comes from b and output[1] comes from a.
                if (!useByteIndices) {
                    if (useCharIndices) {
                        // This branch does not advance the cursor inline. The reflective method
                        // "v" receives the cursor twice, and the loop depends on that call to move
                        // cursor.index forward.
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
                        // The built characters go into the single result slot; callers read out[0]
                        // and cast it to String.
                        out[0] = new String(chars);
                        return;
                    }
                    // Int-index path. It makes the same reverse walk as the char branch, but
                    // increments cursor.index inline after each character.
                    cursor.length = intIndices.length;
                    char[] chars = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        chars[cursor.index] = (char) (table[intIndices[cursor.length - 1
                                - cursor.index] - offset] - key);
                        cursor.index++;
                    }
                    out[0] = new String(chars);
                    return;
                }
                // Byte-index path, which setAppAndUserProfilesFromPush uses. The loop exits by
                // returning once cursor.index reaches the array length, and it again advances
                // through the reflective method "v".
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
            // Reached only through a break out of the decode block. The stored error's cause, when
            // present, is thrown in its place.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable leave a method that has no throws clause, so a
            // caller of decryptString sees the original exception type.
            throw rethrow(thrown);
        }
    }

    private static HyprDataModel getDataModel(Context context) {
        flowState = (flowCounter + 85) % 128;
        // Looks up the shared data model for this Context. getSettingsHyprAppProfile uses it to
        // read feature and server version data by url host.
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
        // data or this instance is touched, and appProfiles already deleted stay deleted. The list
        // must not be changed during the loop, or the iterator fails.
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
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
        // Selector plus key is 1, which reaches clearProfileKeys. That helper deletes both stored
        // keys instead of writing an empty list, so a later load reads the serialized empty-list
        // default.
        dispatch(new Object[]{this, context}, 764377837, -764377836, System.identityHashCode(this));
        // Empties the lists in place and clears the selected id in memory. Settings were already
        // cleared by the call above.
        resetProfiles();
    }

    public final int getSize() {
        int i1 = branchState + 63;
        branchCounter = i1 % 128;
        int i3 = flowState + 3;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            appProfiles.size();
            ((Object) null).hashCode();
            throw null;
        }
        // Counts appProfiles, not profileDbIds. The Context constructor treats a result of 0 as
        // the signal to add a default profile.
        int size = appProfiles.size();
        int i4 = flowState + 77;
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 82 / 0;
        }
        int i5 = branchCounter + 37;
        branchState = i5 % 128;
        return size;
    }

    public final boolean isAppProfileExists(String rpName) {
        int i1 = branchState + 115;
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            App.isDebug();
            appProfiles.iterator();
            ((Object) null).hashCode();
            throw null;
        }
        App.isDebug();
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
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
            // Exact, case-sensitive match on the display name, and the first equal name returns
            // true. addAppProfile uses this to reject duplicate names, and createMagicLinkProfile
            // uses it to find an old magic link profile.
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
            // Plain String.equals after the reduction, so the host comparison stays
            // case-sensitive: "A.example.com" and "a.example.com" differ.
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
            // A value such as "httpfoo" makes new URL throw MalformedURLException, and a null url1
            // throws NullPointerException from startsWith. Both land here and count as no match.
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


    // Control-flow guard counters shared by all members of this class
    private static int guardStep = 0;
    private static int guardCounter = 1;
    private static int guardIndex = 0;
    private static int guardSeed = 1;

    public final boolean isAppProfileExists(String url, String rpAppId) {
        App.isDebug();
        for (HyprAppProfile hyprAppProfile : appProfiles) {
            int step = guardStep + 3;
            guardCounter = step % 128;
            if (step % 2 == 0) {
                isEqualRpUrl(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), url);
                throw null;
            }
            guardIndex = (guardSeed + 111) % 128;
            // A profile counts only when its relying-party host matches url and its rpAppId equals
            // rpAppId exactly. A match on either one alone is not enough.
            if (isEqualRpUrl(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), url)
                    && hyprAppProfile.getUafFidoData().getRpAppId().equals(rpAppId)) {
                guardCounter = (guardStep + 113) % 128;
                if (App.isDebug()) {
                    guardSeed = (guardIndex + 9) % 128;
                    int debugStep = guardStep + 117;
                    guardCounter = debugStep % 128;
                    if (debugStep % 2 == 0) {
                        throw null;
                    }
                }
                return true;
            }
        }
        App.isDebug();
        return false;
    }

    public final HyprAppProfile getAppProfileByUrlAndAppId(Context context, String str, String str2) throws HyprException {
        // Both arguments must be non-empty. An empty or null one skips to the 115374 failure at
        // the end.
        if (!TextUtils.isEmpty(str)) {
            guardSeed = (guardIndex + 123) % 128;
            if (!TextUtils.isEmpty(str2)) {
                if (App.isDebug()) {
                    guardSeed = (guardIndex + 47) % 128;
                    HyprSetup.getHyprDataModel(context).logProfileTree(context, this.TAG, "getAppProfileByUrlAndAppId");
                }
                // First pass. A profile matches on url either by host through isEqualRpUrl or
                // through its white-label url, and must then carry rpAppId str2 at the profile
                // level. The first such profile wins before any device-level match is tried.
                for (HyprAppProfile next : appProfiles) {
                    int step = guardStep + 63;
                    guardCounter = step % 128;
                    if (step % 2 == 0) {
                        isEqualRpUrl(next.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str);
                        throw null;
                    }
                    if (!isEqualRpUrl(next.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str)) {
                        int matchStep = guardStep + 97;
                        guardCounter = matchStep % 128;
                        boolean matchingWhiteLabelUrl = next.isMatchingWhiteLabelUrl(context, str);
                        if (matchStep % 2 == 0) {
                            int i = 1 / 0;
                        }
                        if (!matchingWhiteLabelUrl) {
                            continue;
                        }
                    }
                    if (App.isDebug()) {
                        int debugStep = guardCounter + 3;
                        guardStep = debugStep % 128;
                        next.getUafFidoData().getRpAppId();
                        if (debugStep % 2 != 0) {
                            throw null;
                        }
                    }
                    // Profile-level app id check. A url match with a different id falls through to
                    // the next profile instead of failing.
                    if (next.getUafFidoData().getRpAppId().equals(str2)) {
                        if (App.isDebug()) {
                            guardIndex = (guardSeed + 77) % 128;
                            int returnStep = guardCounter + 49;
                            guardStep = returnStep % 128;
                            if (returnStep % 2 != 0) {
                                throw null;
                            }
                        }
                        return next;
                    }
                }
                // Second pass, reached only when no profile carries str2 itself. A url-matching
                // profile is returned if one of its users has a valid, set-up remote device whose
                // workstation app id or web app id equals str2.
                for (HyprAppProfile next2 : this.appProfiles) {
                    if (isEqualRpUrl(next2.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str) || next2.isMatchingWhiteLabelUrl(context, str)) {
                        for (HyprUserData userData : next2.getUserProfiles()) {
                            guardStep = (guardCounter + 23) % 128;
                            if (userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                                guardIndex = (guardSeed + 33) % 128;
                                int listStep = guardStep + 65;
                                guardCounter = listStep % 128;
                                Iterator<HyprRemoteDevice> it3 = userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                if (listStep % 2 == 0) {
                                    int i = 12 / 0;
                                }
                                while (it3.hasNext()) {
                                    int deviceStep = guardSeed + 27;
                                    guardIndex = deviceStep % 128;
                                    if (deviceStep % 2 != 0) {
                                        int product = guardCounter * 61;
                                        guardStep = product - 16302;
                                        if (product + 4 != 0) {
                                            it3.next().isValidAndSetup();
                                            throw null;
                                        }
                                    } else {
                                        int checkStep = guardCounter + 125;
                                        guardStep = checkStep % 128;
                                        if (checkStep % 2 != 0) {
                                            it3.next().isValidAndSetup();
                                            throw null;
                                        }
                                    }
                                    HyprRemoteDevice hyprRemoteDevice = it3.next();
                                    // The condition reduces to: the device is valid and set up,
                                    // and either getRpAppIdWs or getRpAppIdWeb equals str2. An
                                    // invalid device is skipped without checking either id.
                                    if (!hyprRemoteDevice.isValidAndSetup() || !hyprRemoteDevice.getRpAppIdWs().equals(str2)) {
                                        if (!hyprRemoteDevice.isValidAndSetup()) {
                                            continue;
                                        }
                                        guardCounter = (guardStep + 47) % 128;
                                        if (!hyprRemoteDevice.getRpAppIdWeb().equals(str2)) {
                                            continue;
                                        }
                                    }
                                    App.isDebug();
                                    return next2;
                                }
                            }
                        }
                    }
                }
                // Both passes failed. The developer message carries the url and id, while the
                // user-facing message is generic.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByUrlAndAppId App Profile with rpUrl: " + str + " and rpAppId: " + str2 + " not found", 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByUrlAndAppId passed in rpUrl and/or rpAppId were empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final boolean hasWorkstationSetupByUrlAndRpAppId(String str, String str2) {
        guardCounter = (guardStep + 43) % 128;
        // An empty or null url or app id returns false without scanning.
        if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(str2))) {
            for (HyprAppProfile next : this.appProfiles) {
                // The profile must match url by host and app id exactly; then the devices of each
                // of its users are scanned.
                if (isEqualRpUrl(next.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str)) {
                    guardIndex = (guardSeed + 47) % 128;
                    if (next.getUafFidoData().getRpAppId().equals(str2)) {
                        int step = guardCounter + 87;
                        guardStep = step % 128;
                        if (step % 2 != 0) {
                            next.getUserProfiles().iterator();
                            throw null;
                        }
                        guardIndex = (guardSeed + 87) % 128;
                        Iterator<HyprUserProfile> it = next.getUserProfiles().iterator();
                        guardIndex = (guardSeed + 33) % 128;
                        while (it.hasNext()) {
                            HyprUserData next2 = it.next();
                            if (next2.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                                int listStep = guardCounter + 47;
                                guardStep = listStep % 128;
                                Iterator<HyprRemoteDevice> deviceIterator;
                                if (listStep % 2 != 0) {
                                    guardIndex = (guardSeed + 87) % 128;
                                    deviceIterator = next2.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                    int i = 28 / 0;
                                } else {
                                    deviceIterator = next2.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                }
                                while (deviceIterator.hasNext()) {
                                    guardStep = (guardCounter + 75) % 128;
                                    HyprRemoteDevice next3 = deviceIterator.next();
                                    // True at the first device that is valid, set up and of a
                                    // domain-account machine type. Devices of other types in the
                                    // same profile do not count.
                                    if (next3.isValidAndSetup() && HyprRpAppType.isDomainAccount(next3.getMachineType())) {
                                        App.isDebug();
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            guardIndex = (guardSeed + 97) % 128;
            App.isDebug();
            return false;
        }
        return false;
    }

    public final HyprAppProfile addAppProfile(Context context, String str, HyprRpAppType hyprRpAppType) throws HyprException {
        int seed = HyprAppProfiles.guardSeed;
        guardIndex = (seed + 39) % 128;
        int step = guardStep + 67;
        guardCounter = step % 128;
        if (step % 2 == 0) {
            verifyRpLimit(context, hyprRpAppType);
            isAppProfileExists(str);
            throw null;
        }
        seed += 65;
        guardIndex = seed % 128;
        if (seed % 2 != 0) {
            verifyRpLimit(context, hyprRpAppType);
            isAppProfileExists(str);
            throw null;
        }
        // The relying-party limit is checked before the duplicate-name test, so a full profile
        // count throws 115371 even when the name is also a duplicate.
        verifyRpLimit(context, hyprRpAppType);
        // A duplicate name throws 115360 before anything is created or stored.
        if (isAppProfileExists(str)) {
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            String string = context.getString(R.string.hypr_error_profile_already_exist);
            throw new HyprException(new HyprStatusResult(statusType, 1302, string, 115360, context.getString(R.string.hypr_error_display_appros_addapppro_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Selector plus key is 0, so dispatch returns a fresh random db id. The empty args array
        // and the time-based hash play no part.
        String dbId = (String) dispatch(new Object[0], -1213390300, 1213390300, (int) System.currentTimeMillis());
        // The id is added first because the default name below uses its index and
        // setCurAppProfileDbId later requires the id to be present.
        this.profileDbIds.add(dbId);
        HyprAppProfile hyprAppProfile = new HyprAppProfile(context, dbId);
        // The default name is "App Profile " plus index + 1. With two ids already stored, the new
        // id sits at index 2 and the name becomes "App Profile 3".
        hyprAppProfile.setAppProfileName(context, TextUtils.isEmpty(str) ? "App Profile " + (this.profileDbIds.indexOf(dbId) + 1) : str);
        hyprAppProfile.setHyprRpAppType(context, hyprRpAppType);
        // If the adapter call throws, the new id is in profileDbIds in memory, but the profile
        // object is not in appProfiles and nothing has been saved.
        HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(context, hyprAppProfile);
        this.appProfiles.add(hyprAppProfile);
        // Selector plus key is 2, so saveProfileIds writes the id list. This happens only after
        // the object has been appended to appProfiles.
        dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
        // The new profile becomes the selected one, so adding a profile changes both the current
        // selection and its stored setting.
        setCurAppProfileDbId(context, dbId);
        guardCounter = (guardStep + 61) % 128;
        return hyprAppProfile;
    }

    public final HyprAppProfile addAppProfile(Context context, String str, String str2, RelyingPartyType relyingPartyType, HyprRpAppType hyprRpAppType, String str3, String str4) throws HyprException {
        guardIndex = (guardSeed + 101) % 128;
        guardStep = (guardCounter + 93) % 128;
        // The profile is created, stored and selected before the fields below are set. A failure
        // in any of those setters leaves a selected profile with only some of its fields filled.
        HyprAppProfile addAppProfile = addAppProfile(context, str, hyprRpAppType);
        addAppProfile.getUafFidoData().setBaseDomainUrl(context, str2);
        addAppProfile.getUafFidoData().setRelyingPartyType(context, relyingPartyType);
        addAppProfile.getUafFidoData().setRpAppId(context, str3);
        addAppProfile.getCurUserProfile().setUserProfileName(context, str4);
        int step = guardCounter + 29;
        guardStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        int seedStep = guardIndex + 55;
        guardSeed = seedStep % 128;
        if (seedStep % 2 == 0) {
            throw null;
        }
        return addAppProfile;
    }

    public final void deleteAppProfile(Context context, String str) throws HyprException {
        // Finds the first profile whose name matches exactly. Removing from appProfiles inside
        // this for-each works because the method returns right afterwards, before the iterator
        // advances again.
        for (HyprAppProfile next : this.appProfiles) {
            if (next.getAppProfileName().equals(str)) {
                int step = guardStep + 1;
                guardCounter = step % 128;
                // The profile's own delete runs first. If it throws, both lists and the stored ids
                // stay unchanged.
                next.delete(context);
                this.profileDbIds.remove(next.getDbId());
                this.appProfiles.remove(next);
                // Target 2, so the shortened id list is saved.
                dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
                if (step % 2 == 0) {
                    int i = 65 / 0;
                }
                // After a deletion the first remaining profile becomes current, even when the
                // deleted profile was not the selected one.
                if (this.appProfiles.size() > 0) {
                    guardCounter = (guardStep + 45) % 128;
                    setCurAppProfileDbId(context, this.appProfiles.get(0).getDbId());
                    guardSeed = (guardIndex + 69) % 128;
                    return;
                }
                // With no profiles left, the selection is cleared in memory and stored as an empty
                // string.
                clearSelectedDbId(context);
                guardSeed = (guardIndex + 99) % 128;
                return;
            }
            guardCounter = (guardStep + 99) % 128;
        }
        // No name matched, so this throws 115361 with localized messages.
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
        String string = context.getString(R.string.hypr_error_profile_not_exist);
        int i2 = R.string.hypr_error_display_appros_delapppro_notexists;
        throw new HyprException(new HyprStatusResult(statusType, 1301, string, 115361, context.getString(i2), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final void deleteAppProfileByDbId(Context context, String str) throws HyprException {
        int seedStep = guardSeed + 119;
        guardIndex = seedStep % 128;
        if (seedStep % 2 != 0) {
            guardCounter = (guardStep + 105) / 30184;
            guardStep = (guardCounter - 70) % 21552;
        } else {
            guardCounter = (guardStep + 23) % 128;
            guardStep = (guardCounter + 15) % 128;
        }
        for (HyprAppProfile next : this.appProfiles) {
            // Same flow as deleteAppProfile, but matched by db id. The removed id is the argument
            // itself, taken from the first equal entry in profileDbIds.
            if (!next.getDbId().equals(str)) {
                continue;
            }
            next.delete(context);
            this.profileDbIds.remove(str);
            this.appProfiles.remove(next);
            dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
            // The selection again falls to the first remaining profile, or is cleared when none
            // remain.
            if (this.appProfiles.size() > 0) {
                guardIndex = (guardSeed + 97) % 128;
                setCurAppProfileDbId(context, this.appProfiles.get(0).getDbId());
                return;
            }
            clearSelectedDbId(context);
            return;
        }
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
        String string = context.getString(R.string.hypr_error_profile_not_exist);
        int i = R.string.hypr_error_display_appros_delapppro_notexists;
        throw new HyprException(new HyprStatusResult(statusType, 1301, string, 115361, context.getString(i), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final HyprAppProfile getCurAppProfile() throws HyprException {
        guardCounter = (guardStep + 1) % 128;
        // An empty or null selected id throws 115376 before the search. Both constructors leave
        // appProfiles non-null, so the second test does not change that outcome.
        if (TextUtils.isEmpty(this.curAppProfileDbId) && this.appProfiles != null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurAppProfile CurAppProfileDbId was empty.", 115376, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        Iterator<HyprAppProfile> it = this.appProfiles.iterator();
        guardSeed = (guardIndex + 89) % 128;
        while (it.hasNext()) {
            HyprAppProfile hyprAppProfile = it.next();
            // Null entries are skipped, so a null in the list does not stop the search.
            if (hyprAppProfile != null) {
                int step = guardIndex + 65;
                guardSeed = step % 128;
                if (step % 2 == 0) {
                    hyprAppProfile.getDbId().equals(this.curAppProfileDbId);
                    throw null;
                }
                if (hyprAppProfile.getDbId().equals(this.curAppProfileDbId)) {
                    int returnStep = guardCounter + 95;
                    guardStep = returnStep % 128;
                    if (returnStep % 2 != 0) {
                        guardSeed = (guardIndex + 113) % 128;
                        int i = 60 / 0;
                    }
                    return hyprAppProfile;
                }
            }
        }
        // The selected id is set, but no loaded profile carries it. The same 115376 code as the
        // empty-id case is reused here.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurAppProfile CurAppProfile: " + this.curAppProfileDbId + " not found.", 115376, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }


    // Control-flow counters; they only feed each other and never affect results.
    private static int flowSeed = 1;
    private static int flowParity = 1;
    private static int flowState3;
    private static int flowStep;





    public final HyprAppProfile getAppProfileByDbId(String appProfileDbId) throws HyprException {
        // An empty or null id is rejected with 115374. Otherwise this is a linear search by db id,
        // with 115375 when nothing matches.
        if (TextUtils.isEmpty(appProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByDbId dbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            for (HyprAppProfile appProfile : appProfiles) {
                if (appProfile.getDbId().equals(appProfileDbId)) {
                    return appProfile;
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getAppProfileByDbId AppProfile: ")).append(appProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    public final HyprAppProfile getAppProfileByUserProfileDbId(String userProfileDbId) throws HyprException {
        if (TextUtils.isEmpty(userProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByUserProfileDbId userProfileDbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            // Walks every user profile of every app profile and returns the first app profile that
            // owns a user with this db id.
            for (HyprAppProfile appProfile : getAppProfiles()) {
                for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                    if (!userProfile.getDbId().equals(userProfileDbId))
                        continue;
                    else
                        return appProfile;
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getAppProfileByUserProfileDbId UserProfile with DbId: ")).append(userProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    public final HyprAppProfile getAppProfileByMachineProfileDbId(String machineProfileDbId) throws HyprException {
        if (TextUtils.isEmpty(machineProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByMachineProfileDbId machineProfileDbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            // Resolves the owning user first. That call throws 115377 or 115378 for an empty or
            // unknown machine id before this loop runs.
            String userProfileDbId = getUserProfileByMachineProfileDbId(machineProfileDbId).getDbId();
            for (HyprAppProfile appProfile : getAppProfiles()) {
                for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                    if (!userProfile.getDbId().equals(userProfileDbId))
                        continue;
                    else
                        return appProfile;
                }
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getAppProfileByMachineProfileDbId MachineProfile with DbId: ")).append(machineProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    public final HyprAppProfileData getCurAppProfileData() throws HyprException {
        // Same lookup as getCurAppProfile, but typed as profile data. It uses 115374 for an empty
        // id and 115375 when nothing is found, and it does not skip null entries.
        if (TextUtils.isEmpty(curAppProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurAppProfileData CurAppProfileDbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            for (HyprAppProfile appProfile : appProfiles) {
                if (appProfile.getDbId().equals(curAppProfileDbId)) {
                    return appProfile;
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getCurAppProfileData CurAppProfile: ")).append(curAppProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    public final List<HyprAppProfile> getHyprAppProfilesByRpUrl(Context context, String rpUrl) {
        List<HyprAppProfile> rpAppIds = new ArrayList<>();
        // An empty or null url gives an empty list rather than an exception.
        if (!TextUtils.isEmpty(rpUrl)) {
            for (Iterator iterator = appProfiles.iterator(); iterator.hasNext(); ) {
                HyprAppProfile profile = (HyprAppProfile) iterator.next();
                // A profile is considered only after four checks pass: the profile is valid, its
                // relying-party type has set-up machines, its fido data is valid, and its base
                // domain url is valid.
                if (profile.isValid() &&
                        profile.hasValidRpTypeWithSetupMachines() &&
                        profile.getUafFidoData().isValid() &&
                        profile.getUafFidoData().isValidBaseDomainUrl(context)) {
                    try {
                        String appProfileBaseDomainUrl = profile.getUafFidoData().getBaseDomainUrl(context);
                        String appProfileBaseDomainUrlNoChecks = profile.getUafFidoData().getBaseDomainUrlNoChecks();
                        // Unlike isEqualRpUrl, this is an exact full-string comparison against
                        // both the checked and the unchecked base domain url, with no host
                        // extraction.
                        if (appProfileBaseDomainUrl.equals(rpUrl) || appProfileBaseDomainUrlNoChecks.equals(rpUrl))
                            rpAppIds.add(profile);
                    } catch (Exception e) {
                        // A profile whose url getter throws is logged, when release logging
                        // allows, and skipped; the scan then continues.
                        if (App.isShowRelease(context, 66561L))
                            Log.e(TAG, (new StringBuilder("getRpAppIdsByRpUrl skipping:")).append(profile.getAppProfileName()).toString());
                    }
                }
            }

        }
        return rpAppIds;
    }

    public final List<String> getRpAppIdsByRpUrl(Context context, String rpUrl) {
        List<String> rpAppIds = new ArrayList<>();
        if (!TextUtils.isEmpty(rpUrl)) {
            for (Iterator iterator = appProfiles.iterator(); iterator.hasNext(); ) {
                HyprAppProfile profile = (HyprAppProfile) iterator.next();
                if (profile.isValid() &&
                        profile.hasValidRpTypeWithSetupMachines() &&
                        profile.getUafFidoData().isValid() &&
                        profile.getUafFidoData().isValidBaseDomainUrl(context)) {
                    try {
                        String appProfileBaseDomainUrl = profile.getUafFidoData().getBaseDomainUrl(context);
                        String appProfileBaseDomainUrlNoChecks = profile.getUafFidoData().getBaseDomainUrlNoChecks();
                        // Collects the relying-party app id of each profile that passes the same
                        // filter as getHyprAppProfilesByRpUrl. Two profiles with the same id add
                        // it twice.
                        if (appProfileBaseDomainUrl.equals(rpUrl) || appProfileBaseDomainUrlNoChecks.equals(rpUrl))
                            rpAppIds.add(profile.getUafFidoData().getRpAppId());
                    } catch (Exception e) {
                        if (App.isShowRelease(context, 66561L))
                            Log.e(TAG, (new StringBuilder("getRpAppIdsByRpUrl skipping:")).append(profile.getAppProfileName()).toString());
                    }
                }
            }

        }
        return rpAppIds;
    }

    public final void createMagicLinkProfile(Context context, String magicLinkRpUrl) throws HyprException {
        final String magicLinkName = "MagicLinkAppProfile";
        // An existing magic link profile is deleted first. That deletion resets the selection to
        // the first remaining profile before the new one is added.
        if (isAppProfileExists(magicLinkName))
            deleteAppProfile(context, magicLinkName);
        // The fresh profile has type None and becomes the selected profile inside addAppProfile.
        // It then gets the magic link url as its base domain url.
        addAppProfile(context, magicLinkName, HyprRpAppType.None).setBaseDomainUrl(context, magicLinkRpUrl);
    }

    public final void deleteMagicLinkProfile(Context context) throws HyprException {
        // deleteAppProfile throws 115361 when no magic link profile exists.
        deleteAppProfile(context, "MagicLinkAppProfile");
    }

    public final void onSaveHyprAppProfileName(Context context, String dbId, String name) throws HyprException {
        for (Iterator iterator = appProfiles.iterator(); iterator.hasNext(); ) {
            HyprAppProfile appProfile = (HyprAppProfile) iterator.next();
            // Renames the first profile with this db id. An unknown id returns silently, and the
            // new name is not checked against existing names.
            if (appProfile.getDbId().equals(dbId)) {
                appProfile.setAppProfileName(context, name);
                return;
            }
        }

    }

    public final HyprUafFidoData getCurUafFidoData() throws HyprException {
        // Throws whatever getCurAppProfile throws when no loaded profile is selected.
        return getCurAppProfile().getUafFidoData();
    }

    public final HyprUserData getCurUserData() throws HyprException {
        return getCurAppProfile().getCurUserProfile();
    }

    public final int getAppProfilePosition() {
        // Position of the selected id within profileDbIds, not within appProfiles. Example: ids
        // [x, y, z] with y selected gives 1. An empty list, or an id that is not present, gives
        // -1.
        if (profileDbIds.size() > 0) {
            return profileDbIds.indexOf(curAppProfileDbId);
        } else {
            return -1;
        }
    }


  // Control-flow counters; their values only steer branches.
  private static int flowCounter4 = 1;
  private static int flowSeed4 = 1;
  private static int flowIndex;
  private static int flowStep4;

  private void clearSelectedDbId(Context context) throws HyprException
  {
    int cond = (2)%(2);
    flowSeed4 = (flowStep4+123)%128;
    flowIndex = (flowCounter4+47)%128;
    // Stores an empty string instead of deleting the key, under the same key that
    // setCurAppProfileDbId writes, so the Context constructor reads back "" either way.
    curAppProfileDbId = "";
    HyprPrefs.setSettingsParam(context, currentProfileIdKey(), curAppProfileDbId);
    flowIndex = (flowCounter4+117)%128;
    if ((flowCounter4+117)%2 != 0) {
      throw null;
    }
    flowSeed4 = (flowStep4+65)%128;
  }

  public final void setCurAppProfileByName(Context context, String appProfileName) throws HyprException
  {
    int cond = (2)%(2);
    flowStep4 = (flowSeed4+31)%128;
    // No profiles, or an empty or null name, throws 115362. String.valueOf turns a null name into
    // "null" in the message.
    if (appProfiles.size()<=0 || TextUtils.isEmpty(appProfileName)) {
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfileByName dbId does not exist or invalid appProfileName:" + String.valueOf(appProfileName), 115362, context.getString(R.string.hypr_error_display_appros_setapppro_byname_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    flowCounter4 = (flowIndex+23)%128;
    for (HyprAppProfile appProfile: appProfiles) {
      // The first exact name match is selected through setCurAppProfileDbId, which also persists
      // the selection.
      if (appProfile.getAppProfileName().equals(appProfileName)) {
        setCurAppProfileDbId(context, appProfile.getDbId());
        flowCounter4 = (flowIndex+51)%128;
        flowSeed4 = (flowStep4+13)%128;

        return;
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfileByName dbId does not exist for appProfileName:" + String.valueOf(appProfileName), 115362, context.getString(R.string.hypr_error_display_appros_setapppro_byname_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  public final void setCurAppProfile(Context context, String rpUrl, String rpAppId) throws HyprException
  {
    int cond = (2)%(2);
    flowStep4 = (flowSeed4+113)%128;
    if ((flowSeed4+113)%2 != 0) {
      flowCounter4 = flowIndex<<20>>31451;
    } else {
      flowCounter4 = (flowIndex+125)%128;
    }
    if (appProfiles.size()>0) {
      flowIndex = (flowCounter4+75)%128;
      // Both rpUrl and rpAppId must be non-empty; otherwise the final throw raises 115363.
      if (!TextUtils.isEmpty(rpUrl) && !TextUtils.isEmpty(rpAppId)) {
        flowStep4 = (flowSeed4+125)%128;
        for (HyprAppProfile appProfile: appProfiles) {
          flowStep4 = (flowSeed4+125)%128;
          flowCounter4 = (flowIndex+45)%128;
          if (rpUrl.endsWith("/")) {
            rpUrl = rpUrl.substring(0,rpUrl.length() - 1);
          }
          if (rpUrl.endsWith("/rp")) {
            int step = flowStep4+13;
            int seed = step%128;
            flowSeed4 = seed;
            if (step%2 == 0) {
              int next = flowIndex-5;
              flowCounter4 = next%3467;
              if (next%5 != 0) {
                rpUrl = rpUrl.substring(0,rpUrl.length() - 3);
              } else {
                seed += 73;
                flowStep4 = seed%128;
                rpUrl = rpUrl.substring(1, seed%2 != 0 ? rpUrl.length()*2 : rpUrl.length() + 2);
              }

            } else {
              int next = flowIndex+63;
              flowCounter4 = next%128;
              if (next%2 != 0) {
                rpUrl = rpUrl.substring(0,rpUrl.length() - 3);
              } else {
                seed += 73;
                flowStep4 = seed%128;
                rpUrl = rpUrl.substring(1, seed%2 != 0 ? rpUrl.length()*2 : rpUrl.length() + 2);
              }

            }
          }
          // Exact comparison with the stored url without its trailing slash, not the host-based
          // isEqualRpUrl. A url match with a different app id moves on to the next profile.
          if (appProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash().equals(rpUrl)) {
            if (!(appProfile.getUafFidoData().getRpAppId().equals(rpAppId))) {
              flowStep4 = (flowSeed4+35)%128;
              continue;
            }
            // The selection and its stored setting change only on a full url and app id match.
            setCurAppProfileDbId(context, appProfile.getDbId());
            return;
          }
        }
        // Reached after scanning every profile without a match. The message shows rpUrl after
        // trimming.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfile dbId does not exist for rpUrl:" + rpUrl + " or rpAppId:" + rpAppId, 115363, context.getString(R.string.hypr_error_display_appros_setapppro_byurl_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfile dbId does not exist or invalid rpUrl:" + rpUrl + " or rpAppId:" + rpAppId, 115363, context.getString(R.string.hypr_error_display_appros_setapppro_byurl_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  /**
   * Selects a profile by dbId. The id must be non-empty and present in profileDbIds, otherwise this
   * throws 115364.
   */
  public final void setCurAppProfileDbId(Context context, String dbId) throws HyprException
  {
    int cond = (2)%(2);
    flowStep4 = (flowSeed4+13)%128;
    if ((flowSeed4+13)%2 != 0) {
      flowCounter4 = (flowIndex*69)%6787;
    } else {
      flowCounter4 = (flowIndex+15)%128;
    }
    // Three conditions must all hold: the id list is non-empty, dbId is non-empty, and dbId is
    // present in profileDbIds.
    if (profileDbIds.size()>0) {
      flowCounter4 = (flowIndex+25)%128;
      if ((flowIndex+25)%2 == 0) {
        TextUtils.isEmpty(dbId);
        throw null;
      }
      if (!TextUtils.isEmpty(dbId)) {
        flowStep4 = (flowSeed4+9)%128;
        flowIndex = (flowCounter4+99)%128;
        if ((flowCounter4+99)%2 != 0) {
          profileDbIds.contains(dbId);
          throw null;
        }
        if (!!profileDbIds.contains(dbId)) {
          // Memory and setting are written together, and only on success, so a failed call leaves
          // the previous selection intact.
          curAppProfileDbId = dbId;
          HyprPrefs.setSettingsParam(context, currentProfileIdKey(), dbId);
          flowStep4 = (flowSeed4+13)%128;

          return;
        }
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfileDbId dbId does not exist or invalid dbId:" + String.valueOf(dbId), 115364, context.getString(R.string.hypr_error_display_appros_setapppro_byid_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  public final void setAppProfilePosition(Context context, int position) throws HyprException
  {
    int cond = (2)%(2);
    flowSeed4 = (flowStep4+113)%128;
    flowCounter4 = (flowIndex+85)%128;
    if ((flowIndex+85)%2 == 0) {
      throw null;
    }
    // Valid positions run from 0 to appProfiles.size() - 1. With three profiles, both 3 and -1
    // throw 115365.
    if (position>=0) {
      flowSeed4 = (flowStep4+87)%128;
      flowIndex = (flowCounter4+1)%128;
      if (appProfiles.size()>0 && position<appProfiles.size()) {
        HyprAppProfile appProfile = appProfiles.get(position);
        // Selection goes through setCurAppProfileDbId, so the profile's dbId must also appear in
        // profileDbIds.
        setCurAppProfileDbId(context, appProfile.getDbId());
        flowIndex = (flowCounter4+121)%128;
        return;
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setAppProfilePosition mAppProfiles null or empty or position (" + position + ") invalid. Not setting.", 115365, context.getString(R.string.hypr_error_display_appros_setapppro_bypos_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  public final ArrayList<String> getAppProfileNames()
  {
    int cond = (2)%(2);
    // A new list on each call, in appProfiles order; it is empty when there are no profiles.
    ArrayList<String> appProfileNames = new ArrayList<>();
    if (appProfiles.size()>0) {
      flowStep4 = (flowSeed4+5)%128;
      Iterator<HyprAppProfile> iterator;
      int nextCounter;
      if ((flowSeed4+5)%2 != 0) {
        flowCounter4 = (flowIndex<<1)>>>(20244);
        iterator = appProfiles.iterator();
        nextCounter = (flowIndex/106)>>(21926);
      } else {
        flowCounter4 = (flowIndex+1)%128;
        iterator = appProfiles.iterator();
        nextCounter = (flowIndex+53)%128;
      }
      flowCounter4 = nextCounter;
      flowStep4 = (flowSeed4+1)%128;
      while (iterator.hasNext()) {
        flowStep4 = (flowSeed4+37)%128;
        if ((flowSeed4+37)%2 != 0) {
          appProfileNames.add(iterator.next().getAppProfileName());
          throw null;
        }
        appProfileNames.add(iterator.next().getAppProfileName());
      }

    }
    return appProfileNames;
  }

  public final List<HyprAppProfile> getAppProfiles()
  {
    int cond = (2)%(2);
    int counter = flowIndex = (flowCounter4+101)%128;
    // Returns the internal list itself, not a copy. Callers that add or remove entries change this
    // object without saving ids, and resetProfiles empties the list they hold.
    List<HyprAppProfile> appProfiles = this.appProfiles;
    flowCounter4 = (counter+19)%128;
    if ((counter+19)%2 == 0) {
      throw null;
    }
    int step = flowStep4 = (flowSeed4+101)%128;
    flowSeed4 = (step+99)%128;
    return appProfiles;
  }

  public final List<HyprAppProfileData> getAppProfileDatas()
  {
    int cond = (2)%(2);
    List<HyprAppProfileData> appProfileDatas = new ArrayList<>();
    // A new list holding the same profile objects. Changes to the list stay local, but changes
    // made through its elements reach the stored profiles.
    appProfileDatas.addAll(appProfiles);
    flowIndex = (flowCounter4+107)%128;
    flowSeed4 = (flowStep4+115)%128;
    if ((flowStep4+115)%2 == 0) {
      throw null;
    }

    return appProfileDatas;
  }

  public final HyprAppProfile getSettingsHyprAppProfile(Context context, String url, List<String> rpAppIds)
  {
    int cond = (2)%(2);
    HyprFeatureRpUrls featureRpUrls = getDataModel(context).getHyprFeatureRpUrls();
    HyprAppProfile appProfile = null;
    String host;
    try {
      // Only the host of url is kept. A malformed or null url returns null before any version
      // check.
      URL urlUrl = new URL(url);
      host = urlUrl.getHost();

    } catch (Exception e) {
      return appProfile;
    }
    flowIndex = (flowCounter4+47)%128;
    if ((flowCounter4+47)%2 != 0) {
      cond = 4/2;
    }
    boolean securityTokenDeviceFeatureSupported;
    // The host's server release version must compare at or above "8.4.0" through versionCompare
    // for the profile search below to run. Below that version the method returns null.
    if (VersionUtils.versionCompare(featureRpUrls.getServerReleaseVersionByUrlHost(host), "8.4.0") >= 0) {
      flowStep4 = (flowSeed4+49)%128;
      if ((flowSeed4+49)%2 == 0) {
        int counter = flowCounter4;
        flowIndex = (counter+23)%128;
        flowIndex = (counter+121)%128;
        securityTokenDeviceFeatureSupported = true;
      } else {
        flowIndex = flowCounter4 - 27793;
        securityTokenDeviceFeatureSupported = false;
      }
    } else {
      flowStep4 = (flowSeed4+67)%128;
      securityTokenDeviceFeatureSupported = false;
    }
    App.isShowDebug(context, 2050L);
    if (securityTokenDeviceFeatureSupported) {
      HyprAppProfile lastAppProfile = null;
      for (String rpAppId: rpAppIds) {
        flowStep4 = (flowSeed4+21)%128;
        int branch = flowIndex+91;
        flowCounter4 = branch%128;
        try {
          // Each app id is tried in order against the host alone. isEqualRpUrl leaves a value
          // without "http" unchanged and reduces the stored url to its host, so the two can match.
          // A lookup failure lands in the catch and moves on to the next id.
          appProfile = getAppProfileByUrlAndAppId(context, host, rpAppId);
          // The token-device feature flag is read from the database adapter for each profile,
          // defaulting to false. A profile without the flag is skipped.
          boolean isSecurityTokenDeviceFeature = HyprSetup.getHyprDbAdapter()
              .isFeatureEnabled(context, appProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false);
          if (App.isShowDebug(context, 2050L)) {
            if (branch%2 != 0) {
              flowSeed4 = (flowStep4+89)%128;
            }
            appProfile.getAppProfileName();
          }
          if (!isSecurityTokenDeviceFeature) {
            continue;
          }
          boolean hasToken = false;
          // A qualifying profile also needs both a non-empty token id and a non-empty token.
          if (!TextUtils.isEmpty(appProfile.getTokenId()) && !TextUtils.isEmpty(appProfile.getToken())) {
            flowIndex = (flowCounter4+55)%128;
            hasToken = (flowCounter4+55)%2 == 0;
          }
          if (App.isShowDebug(context, 2050L)) {
            flowCounter4 = (flowIndex+85)%128;
            appProfile.getAppProfileName();
          }
          if (!hasToken) {
            continue;
          }
          flowCounter4 = (flowIndex+73)%128;
          if ((flowIndex+73)%2 != 0) {
            return appProfile;
          }
          lastAppProfile = appProfile;
          ((Object) null).hashCode();
          throw null;
        } catch (Exception e) {
          // Not-found and other exceptions for one app id are logged only when debug logging
          // allows, so one bad id does not stop the search.
          if (App.isShowDebug(context, 67586L)) {
            Log.e(TAG, "getFeaturesHyprAppProfile ignoring exception", e);
          }
        }
      }
      appProfile = lastAppProfile;

    }
    // Null unless a qualifying profile was found, so callers must handle null.
    return appProfile;
  }

  public final void setCurProfilesByUserProfileDbId(Context context, String userDataDbId) throws HyprException
  {
    int cond = (2)%(2);
    flowStep4 = (flowSeed4+121)%128;
    flowIndex = (flowCounter4+71)%128;
    // Throws 115374 or 115375 for an empty or unknown user id before anything is selected.
    HyprAppProfile appProfile = getAppProfileByUserProfileDbId(userDataDbId);
    // The user is made current inside its app profile before the app profile itself is selected.
    // If the second step throws, the user selection has already changed.
    appProfile.setCurHyprUserProfileDataByDbId(context, userDataDbId);
    setCurAppProfileDbId(context, appProfile.getDbId());
    flowIndex = (flowCounter4+81)%128;
    flowStep4 = (flowSeed4+73)%128;

  }



    // Counters that only steer which branch runs; they carry no profile data.
    private static int branchState5 = 1;
    private static int branchParity = 1;
    private static int branchToggle;
    private static int branchCursor;


    public final HyprUserProfile getUserProfileByDbId(String userProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchCursor + 111;
        branchParity = step % 128;
        lookup: {
            if (step % 2 == 0) {
                branchState5 = branchToggle * 801560;
                // An empty or null id breaks out of the lookup block to the 115377 throw. A
                // non-empty id searches all users and ends in 115378 when it is absent.
                if (TextUtils.isEmpty(userProfileDbId)) {
                    break lookup;
                }
            } else {
                branchState5 = (branchToggle + 109) % 128;
                if (TextUtils.isEmpty(userProfileDbId)) {
                    break lookup;
                }
            }
            Iterator<HyprAppProfile> appIterator = getAppProfiles().iterator();
            while (appIterator.hasNext()) {
                int appStep = branchToggle + 115;
                branchState5 = appStep % 128;
                if (appStep % 2 == 0) {
                    appIterator.next().getUserProfiles().iterator();
                    ((Object) null).hashCode();
                    throw null;
                }
                // Searches users through getAppProfiles, which returns this same internal list, in
                // profile order and then user order.
                Iterator<HyprUserProfile> userIterator = appIterator.next().getUserProfiles().iterator();
                while (userIterator.hasNext()) {
                    int userStep = branchParity + 17;
                    branchCursor = userStep % 128;
                    int userParity = userStep % 2;
                    branchToggle = (branchState5 + 15) % 128;
                    HyprUserProfile userProfile = userIterator.next();
                    if(userProfile.getDbId().equals(userProfileDbId)){
                        branchToggle = (branchState5 + 41) % 128;
                        return userProfile;
                    }
                }
            }
            String errMsg = "getUserProfileByDbId UserProfile with DbId: " + userProfileDbId + " not found.";
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, errMsg, 115378, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getUserProfileByDbId userProfileDbId was empty.", 115377, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final HyprUserProfile getUserProfileByMachineProfileDbId(String machineProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchParity + 7;
        branchCursor = step % 128;
        lookup: {
            if (step % 2 != 0) {
                boolean empty = TextUtils.isEmpty(machineProfileDbId);
                int trap = 46 / 0;
                if (empty) {
                    break lookup;
                }
            } else if (TextUtils.isEmpty(machineProfileDbId)) {
                break lookup;
            }
            // Returns the first user that owns a remote device with this db id, scanning profiles,
            // users and devices in list order.
            Iterator<HyprAppProfile> appIterator = getAppProfiles().iterator();
            while (appIterator.hasNext()) {
                for(HyprUserProfile userProfile : appIterator.next().getUserProfiles()){
                    Iterator<HyprRemoteDevice> deviceIterator = userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                    while (deviceIterator.hasNext()) {
                        int deviceStep = branchState5 + 111;
                        branchToggle = deviceStep % 128;
                        if (deviceStep % 2 != 0) {
                            deviceIterator.next().getDbId().equals(machineProfileDbId);
                            throw null;
                        }
                        int matchStep = branchParity + 63;
                        branchCursor = matchStep % 128;
                        int matchParity = matchStep % 2;
                        if (deviceIterator.next().getDbId().equals(machineProfileDbId)) {
                            int foundStep = branchCursor + 73;
                            branchParity = foundStep % 128;
                            int toggle;
                            if (foundStep % 2 == 0) {
                                toggle = branchToggle;
                                int scaled = toggle * 113;
                                branchState5 = scaled >> 15147;
                                if (scaled / 5 != 0) {
                                    toggle += 73;
                                    branchState5 = toggle % 128;
                                    return userProfile;
                                }
                            } else {
                                toggle = branchToggle;
                                int shifted = toggle + 99;
                                branchState5 = shifted % 128;
                                if (shifted % 2 != 0) {
                                    toggle += 73;
                                    branchState5 = toggle % 128;
                                    return userProfile;
                                }
                            }
                            throw null;
                        }
                        branchState5 = (branchToggle + 45) % 128;
                    }
                    int userStep = branchState5 + 65;
                    branchToggle = userStep % 128;
                    if (userStep % 2 != 0) {
                        int parity = branchParity;
                        int first = parity + 77;
                        branchCursor = first % 128;
                        int firstParity = first % 2;
                        int ratio = 2 / 5;
                        int second = parity + 115;
                        branchCursor = second % 128;
                        int secondParity = second % 2;
                    }
                }
            }
            String errMsg = "getUserProfileByMachineProfileDbId MachineProfile with DbId: " + machineProfileDbId + " not found.";
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, errMsg, 115378, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getUserProfileByMachineProfileDbId machineProfileDbId was empty.", 115377, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final boolean isMachineProfileDbIdExistAnywhere(String machineProfileDbId){
        int zero = 2 % 2;
        int step = branchParity + 33;
        branchCursor = step % 128;
        int parity = step % 2;
        // An empty or null id returns false. Otherwise this is a full scan across profiles, users
        // and devices that stops at the first equal db id.
        if(!TextUtils.isEmpty(machineProfileDbId)){
            int idStep = branchParity + 51;
            branchCursor = idStep % 128;
            int idParity = idStep % 2;
            int iterStep = branchState5 + 89;
            branchToggle = iterStep % 128;
            Iterator<HyprAppProfile> appIterator;
            if (iterStep % 2 != 0) {
                appIterator = getAppProfiles().iterator();
                int trap = 35 / 0;
                int afterStep = branchParity + 75;
                branchCursor = afterStep % 128;
                int afterParity = afterStep % 2;
            } else {
                appIterator = getAppProfiles().iterator();
            }
            while (appIterator.hasNext()) {
                Iterator<HyprUserProfile> userIterator = appIterator.next().getUserProfiles().iterator();
                while (userIterator.hasNext()) {
                    int userStep = branchToggle + 97;
                    branchState5 = userStep % 128;
                    Iterator<HyprRemoteDevice> deviceIterator;
                    if (userStep % 2 == 0) {
                        int trapStep = branchCursor + 97;
                        branchParity = trapStep % 128;
                        if (trapStep % 2 == 0) {
                            deviceIterator = userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                            int trap = 24 % 0;
                        } else {
                            deviceIterator = userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                            int trap = 42 / 0;
                        }
                    } else {
                        deviceIterator = userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                    }
                    while (deviceIterator.hasNext()) {
                        if(deviceIterator.next().getDbId().equals(machineProfileDbId)){
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public final HyprRemoteDevice getMachineProfileByDbId(String machineProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchParity + 97;
        branchCursor = step % 128;
        int parity = step % 2;
        int checkStep = branchState5 + 63;
        branchToggle = checkStep % 128;
        if (checkStep % 2 != 0) {
            TextUtils.isEmpty(machineProfileDbId);
            throw null;
        }
        // Throws 115379 for an empty id and 115380 when no device in any profile has it.
        if(TextUtils.isEmpty(machineProfileDbId)){
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getMachineProfileByDbId machineProfileDbId was empty.", 115379, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int iterStep = branchParity + 3;
        branchCursor = iterStep % 128;
        if (iterStep % 2 != 0) {
            getAppProfiles().iterator();
            ((Object) null).hashCode();
            throw null;
        }

        Iterator<HyprAppProfile> appIterator = getAppProfiles().iterator();
        while (appIterator.hasNext()) {
            branchToggle = (branchState5 + 19) % 128;
            for(HyprUserProfile userProfile : appIterator.next().getUserProfiles()){
                Iterator<HyprRemoteDevice> deviceIterator = userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                while (deviceIterator.hasNext()) {
                    branchToggle = (branchState5 + 11) % 128;
                    HyprRemoteDevice machineProfile = deviceIterator.next();
                    // Matches on the device's db id only; the first hit in profile, user, device
                    // order is returned.
                    if(!machineProfile.getDbId().equals(machineProfileDbId)){
                        continue;
                    }
                    int foundStep = branchParity + 117;
                    branchCursor = foundStep % 128;
                    if (foundStep % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return machineProfile;
                }
                int userStep = branchParity + 29;
                branchCursor = userStep % 128;
                int userParity = userStep % 2;
            }
        }

        String errMsg = "getMachineProfileByDbId machineProfileDbId with DbId: " + machineProfileDbId + " not found.";
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, errMsg, 115380, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final void setAllCurProfilesByMachineDbId(Context context, String machineProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchCursor + 59;
        branchParity = step % 128;
        int parity = step % 2;
        branchToggle = (branchState5 + 7) % 128;
        // Both lookups run before any selection changes. An empty or unknown machine id therefore
        // throws and leaves every selection as it was.
        HyprUserProfile userProfile = getUserProfileByMachineProfileDbId(machineProfileDbId);
        HyprAppProfile appProfile = getAppProfileByMachineProfileDbId(machineProfileDbId);

        // The selection is set from the bottom up: the device within its user, the user within its
        // app profile, and then the app profile overall, which also persists the app selection.
        userProfile.getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, machineProfileDbId);

        appProfile.setCurUserProfileDbId(context, userProfile.getDbId());

        setCurAppProfileDbId(context, appProfile.getDbId());
        int endStep = branchToggle + 47;
        branchState5 = endStep % 128;
        if (endStep % 2 == 0) {
            throw null;
        }
        int finalStep = branchParity + 109;
        branchCursor = finalStep % 128;
        if (finalStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final HyprMachineProfileData getHyprMachineProfileDataFromPushPayload(Context context, String pushPayloadId, String pushPayload) {
        int zero = 2 % 2;
        int step = branchState5 + 91;
        branchToggle = step % 128;
        if (step % 2 != 0) {
            HyprPushPayloadAdapter.getPayloadJsonObject(context, pushPayloadId, pushPayload);
            throw null;
        }
        // A null parse result means the payload could not be read, and the method returns null
        // without scanning.
        BaseJsonObject payloadJsonObject = HyprPushPayloadAdapter.getPayloadJsonObject(context, pushPayloadId, pushPayload);
        if(payloadJsonObject != null) {
            int payloadStep = branchParity + 83;
            branchCursor = payloadStep % 128;
            int payloadParity = payloadStep % 2;
            Iterator<HyprAppProfile> appIterator = appProfiles.iterator();
            branchState5 = (branchToggle + 95) % 128;
            while (appIterator.hasNext()) {
                int appStep = branchParity + 107;
                branchCursor = appStep % 128;
                HyprAppProfile appProfile;
                if (appStep % 2 != 0) {
                    appProfile = appIterator.next();
                    int trap = 12 / 0;
                    if (appProfile == null) {
                        continue;
                    }
                } else {
                    appProfile = appIterator.next();
                    if (appProfile == null) {
                        continue;
                    }
                }
                int userStep = branchParity + 77;
                branchCursor = userStep % 128;
                int userParity = userStep % 2;
                Iterator<HyprUserProfile> userIterator = appProfile.getUserProfiles().iterator();
                while (userIterator.hasNext()) {
                    HyprUserData userData = (HyprUserProfile) userIterator.next();
                    // Users with no remote devices are skipped. The first device whose compare
                    // accepts the parsed payload is returned as machine profile data.
                    if(userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0){
                        branchToggle = (branchState5 + 51) % 128;
                        Iterator<HyprRemoteDevice> deviceIterator = userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                        int deviceStep = branchCursor + 89;
                        branchParity = deviceStep % 128;
                        int deviceParity = deviceStep % 2;
                        while (deviceIterator.hasNext()) {
                            HyprRemoteDevice machineProfile = deviceIterator.next();
                            if (machineProfile.compare(payloadJsonObject)) {
                                if (App.isShowDebug(context, 1026L)) {
                                    int debugStep = branchState5 + 109;
                                    branchToggle = debugStep % 128;
                                    if (debugStep % 2 != 0) {
                                        int trap = 3 / 0;
                                    }
                                }
                                return machineProfile;
                            }
                        }
                    }
                }
            }
        }

        // No profile, user or device matched the payload, or the payload did not parse.
        return null;
    }

    public final boolean setAppAndUserProfilesFromPush(Context context, String pushPayloadId, String pushPayload){
        int zero = 2 % 2;
        // Parses the payload the same way as getHyprMachineProfileDataFromPushPayload. A null
        // result skips straight to returning false.
        BaseJsonObject payloadJsonObject = HyprPushPayloadAdapter.getPayloadJsonObject(context, pushPayloadId, pushPayload);
        if(payloadJsonObject != null) {
            int step = branchToggle + 45;
            branchState5 = step % 128;
            Iterator<HyprAppProfile> appIterator;
            if (step % 2 == 0) {
                appIterator = appProfiles.iterator();
                int trap = 32 / 0;
            } else {
                appIterator = appProfiles.iterator();
            }
            while (appIterator.hasNext()) {
                HyprAppProfile appProfile = appIterator.next();
                if(App.isShowDebug(context, 1026L)){
                    int debugStep = branchParity + 97;
                    branchCursor = debugStep % 128;
                    if (debugStep % 2 != 0) {
                        appProfile.getAppProfileName();
                        throw null;
                    }
                    appProfile.getAppProfileName();
                }
                for(HyprUserProfile userProfile : appProfile.getUserProfiles()){

                    if(App.isShowDebug(context, 1026L)){
                        branchToggle = (branchState5 + 37) % 128;
                        userProfile.getUserProfileName();
                    }

                    // A null user skips device handling and falls through to the empty-devices log
                    // below.
                    if(userProfile != null){
                        int userStep = branchCursor + 101;
                        branchParity = userStep % 128;
                        if (userStep % 2 == 0) {
                            userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size();
                            throw null;
                        }

                        if(userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0){

                            for(HyprRemoteDevice machineProfile : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()){
                                float minVolume = AudioTrack.getMinVolume();
                                int offset = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte[] encoded = {-112, -126, -115, -114, -113, -120, -114, -119, -115, -116, -117, -120, -124, -117, -118, -126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127};
                                Object[] decoded = new Object[1];
                                // Decodes a fixed byte table into decoded[0] through
                                // decryptString. This runs again for each device visited, and the
                                // result is interned before it is compared with pushPayloadId.
                                decryptString(offset, null, null, encoded, decoded);
                                boolean isMatchingPayloadId = pushPayloadId.equals(((String) decoded[0]).intern());

                                if(App.isShowDebug(context, 1026L)){
                                    machineProfile.toDisplayText(context);
                                }

                                // When the payload id equals the decoded string, only the
                                // website-only path below runs, and the compare-based branch is
                                // not tried for that device.
                                if (isMatchingPayloadId) {
                                    branchState5 = (branchToggle + 51) % 128;

                                    // Website-only profiles must have web registration enabled;
                                    // otherwise the loop moves on to the next device.
                                    if(appProfile.getHyprRpAppType() == HyprRpAppType.WebsiteOnly) {
                                        int webStep = branchToggle + 41;
                                        branchState5 = webStep % 128;
                                        if (webStep % 2 == 0) {
                                            int regStep = branchCursor + 101;
                                            branchParity = regStep % 128;
                                            if (regStep % 2 == 0) {
                                                if (!appProfile.isFeatureEnabledWebReg(context)) {
                                                    continue;
                                                }
                                            } else {
                                                boolean webRegEnabled = appProfile.isFeatureEnabledWebReg(context);
                                                int trap = 47 / 0;
                                                if (!webRegEnabled) {
                                                    continue;
                                                }
                                            }
                                        } else if (!appProfile.isFeatureEnabledWebReg(context)) {
                                            continue;
                                        }
                                        // For a web device, the payload id and payload are stored
                                        // on the profile's push data, and then the device, user
                                        // and app profile are selected. This path does not return,
                                        // so scanning continues and a later match can replace the
                                        // selection.
                                        if(HyprRpAppType.isWeb(machineProfile.getMachineType())){
                                            if(App.isShowDebug(context, 1026L)){
                                                branchToggle = (branchState5 + 91) % 128;
                                            }
                                            appProfile.getPushAppData().setPayloadId(pushPayloadId);
                                            appProfile.getPushAppData().setPayload(pushPayload);

                                            userProfile.getRemoteDeviceDatas().setCurRemoteDeviceDbId(context, machineProfile.getDbId());

                                            appProfile.setCurUserProfileDbId(context, userProfile.getDbId());

                                            try {
                                                setCurAppProfileDbId(context, appProfile.getDbId());
                                            } catch (HyprException e) {
                                                if (App.isShowRelease(context, 66561L)) {
                                                    Log.e(TAG, "setAppAndUserProfilesFromPush setCurAppProfileDbId hyprException:" + e.getStatusResult().toString());
                                                }
                                                // A failed app selection is logged, when release
                                                // logging allows, and the next device is tried. The
                                                // device and user selections made just above stay in
                                                // place.
                                                continue;
                                            }
                                            int doneStep = branchParity + 37;
                                            branchCursor = doneStep % 128;
                                            int doneParity = doneStep % 2;
                                        }
                                    }
                                }
                                else if(machineProfile.compare(payloadJsonObject)){
                                    int matchStep = branchParity + 47;
                                    branchCursor = matchStep % 128;
                                    if (matchStep % 2 != 0) {
                                        App.isShowDebug(context, 1026L);
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    if(App.isShowDebug(context, 1026L)){
                                        branchToggle = (branchState5 + 49) % 128;
                                    }
                                    // Compare-based match. It makes the same bottom-up selection
                                    // as setAllCurProfilesByMachineDbId and then returns true at
                                    // once.
                                    userProfile.getRemoteDeviceDatas().setCurRemoteDeviceDbId(context, machineProfile.getDbId());

                                    appProfile.setCurUserProfileDbId(context, userProfile.getDbId());

                                    try {
                                        setCurAppProfileDbId(context, appProfile.getDbId());
                                    } catch (HyprException e) {
                                        if (App.isShowRelease(context, 66561L)) {
                                            Log.e(TAG, "setAppAndUserProfilesFromPush setCurAppProfileDbId hyprException:" + e.getStatusResult().toString());
                                        }
                                        // The app selection failed after the device and user were
                                        // already selected. Those selections stay changed while
                                        // the method reports false.
                                        return false;
                                    }
                                    branchToggle = (branchState5 + 71) % 128;
                                    // The only path that returns true; the website-only path above
                                    // does not return at all.
                                    return true;
                                }
                            }
                            // After a user's devices have been scanned, this skips the
                            // empty-devices log below.
                            continue;
                        }
                    }

                    // Reached for a null user or for a user with no remote devices. The message is
                    // logged only when release logging allows.
                    if(App.isShowRelease(context, 66561L)){
                        Log.e(TAG, "setAppAndUserProfilesFromPush RemoteDeviceDatas empty");
                        branchState5 = (branchToggle + 25) % 128;
                    }
                }
            }
        }

        int endStep = branchCursor + 113;
        branchParity = endStep % 128;
        if (endStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }



    // Shared state for the branch checks spread through the methods
    private static int branchSeed = 1;
    private static int branchKey = 1;
    private static int branchState6;
    private static int branchCarry;


    public final ArrayList<HyprMachineProfileData> getAllValidAndSetupMachinesByType(Context ctx, HyprRpAppType requestedAppType) {
        int zero = 2 % 2;
        int roll = branchSeed + 125;
        branchState6 = roll % 128;
        if (roll % 2 != 0) {
            App.isShowDebug(ctx, 1026L);
            throw null;
        }
        App.isShowDebug(ctx, 1026L);

        // Collects matches across every profile and user, in list order.
        ArrayList<HyprMachineProfileData> validMachines = new ArrayList<>();

        for (HyprAppProfile appProfile : getAppProfiles()) {
            if (App.isShowDebug(ctx, 1026L)) {
                appProfile.getDbId();
            }
            for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                int spin = branchSeed + 25;
                branchState6 = spin % 128;
                if (spin % 2 != 0) {
                    throw null;
                }
                int turn = branchCarry + 91;
                branchKey = turn % 128;
                if (turn % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // Null user entries are skipped.
                if (userProfile != null) {
                    if (App.isShowDebug(ctx, 1026L)) {
                        userProfile.getDbId();
                    }

                    if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                        branchState6 = (branchSeed + 77) % 128;
                        // Tracks the last workstation type added for this user only. It resets to
                        // None for each user, so the replacement rule below applies per user.
                        HyprRpAppType workstationAppType = HyprRpAppType.None;
                        App.isShowDebug(ctx, 1026L);

                        // Check for various device types
                        for (HyprRemoteDevice currentDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                            int shift = branchKey + 35;
                            branchCarry = shift % 128;
                            if (shift % 2 != 0) {
                                App.isShowDebug(ctx, 1026L);
                                throw null;
                            }
                            if (App.isShowDebug(ctx, 1026L)) {
                                currentDevice.getDbId();
                                currentDevice.getMachineType();
                            }

                            checkDevice:
                            {
                                // If filter is for WEB and this is a matching WEB of some type, add it
                                if (HyprRpAppType.isWeb(requestedAppType) && HyprRpAppType.isWeb(currentDevice.getMachineType())) {
                                    int tick = branchSeed + 95;
                                    branchState6 = tick % 128;
                                    if (tick % 2 != 0) {
                                        App.isShowDebug(ctx, 1026L);
                                        throw null;
                                    }
                                    App.isShowDebug(ctx, 1026L);
                                    // As long as it is valid and set up
                                    if (currentDevice.isValidAndSetup()) {
                                        App.isShowDebug(ctx, 1026L);
                                        validMachines.add(currentDevice);
                                        continue;
                                    }
                                    // Workstation requested, look for matching workstations
                                } else if (HyprRpAppType.isWorkstation(HyprRpAppType.getName(requestedAppType))) {
                                    int tick = branchKey + 61;
                                    branchCarry = tick % 128;
                                    int parity = tick % 2;
                                    // A domain-account device under a workstation request
                                    // qualifies when it is valid and set up for the domain. It
                                    // also qualifies when it is valid and set up and has either a
                                    // FIDO2-enabled relying party or the 3PPP feature.
                                    if (HyprRpAppType.isDomainAccount(currentDevice.getMachineType())) {
                                        int pulse = branchState6 + 63;
                                        branchSeed = pulse % 128;
                                        if (pulse % 2 == 0) {
                                            App.isShowDebug(ctx, 1026L);
                                            throw null;
                                        }
                                        App.isShowDebug(ctx, 1026L);

                                        if (!currentDevice.isValidAndSetupDomain()) {
                                            if (!currentDevice.isValidAndSetup()) {
                                                break checkDevice;
                                            }
                                            if (!currentDevice.isFido2EnabledRp(ctx)) {
                                                branchSeed = (branchState6 + 121) % 128;
                                                if (!currentDevice.isFeatureEnabled3PPP(ctx)) {
                                                    break checkDevice;
                                                }
                                            }
                                        }

                                        App.isShowDebug(ctx, 1026L);

                                        // If the last added workstation is non-persisted and this one is persisted, replace the last one
                                        if (HyprRpAppType.isNonPersistedWorkstation(HyprRpAppType.getName(workstationAppType))
                                                && HyprRpAppType.isPersistedWorkstation(currentDevice.getMachineType())) {
                                            // Worked example for one user with devices
                                            // [non-persisted A, persisted B, non-persisted C]. A
                                            // is added as the first workstation. B replaces A here
                                            // because the last one added was non-persisted. C is
                                            // skipped because the last one added is now persisted
                                            // and C is not, so the result holds B.
                                            branchSeed = (branchState6 + 109) % 128;
                                            App.isShowDebug(ctx, 1026L);

                                            validMachines.remove(validMachines.size() - 1);
                                            validMachines.add(currentDevice);
                                            workstationAppType = HyprRpAppType.getAppType(currentDevice.getMachineType());
                                            continue;
                                        }

                                        // Add if it is the first one or a persisted workstation
                                        if (workstationAppType == HyprRpAppType.None
                                                || HyprRpAppType.isPersistedWorkstation(currentDevice.getMachineType())) {
                                            // Adds the first qualifying domain workstation for
                                            // this user, or any persisted one. A second
                                            // non-persisted workstation is not added.
                                            App.isShowDebug(ctx, 1026L);
                                            validMachines.add(currentDevice);
                                            workstationAppType = HyprRpAppType.getAppType(currentDevice.getMachineType());
                                            continue;
                                        }

                                        if (App.isShowDebug(ctx, 1026L)) {
                                            continue;
                                        }
                                    } else if (HyprRpAppType.isLocalWorkstation(currentDevice.getMachineType())) {
                                        // A local workstation is added when it is valid and set up
                                        App.isShowDebug(ctx, 1026L);

                                        // A local workstation only needs to be valid and set up,
                                        // and adding one does not update workstationAppType.
                                        if (currentDevice.isValidAndSetup()) {
                                            if (App.isShowDebug(ctx, 1026L)) {
                                                int swing = branchSeed + 107;
                                                branchState6 = swing % 128;
                                                if (swing % 2 != 0) {
                                                    int crash = 26 / 0;
                                                }
                                            }

                                            validMachines.add(currentDevice);
                                        }
                                    }
                                }
                            }
                            branchState6 = (branchSeed + 97) % 128;
                        }
                    }
                }
            }
        }

        // A debug-only pass that reads name and type fields from each result; it changes nothing.
        for (HyprMachineProfileData currentDevice : validMachines) {
            if (!App.isShowDebug(ctx, 1026L)) {
                continue;
            }
            currentDevice.getMachineUserName();
            currentDevice.getMachineType();
            currentDevice.getMachineName();
        }

        // verifyWebsiteLimit and verifyWorkstationLimit compare the size of this list with the
        // configured limits.
        return validMachines;
    }

    // Db id of the first valid and set up workstation, or an empty string when there is none
    public final String getFirstValidWorkstationDbId(Context ctx) {
        int zero = 2 % 2;
        branchState6 = (branchSeed + 49) % 128;
        App.isShowDebug(ctx, 1026L);

        ArrayList<HyprMachineProfileData> validMachines = new ArrayList<>();

        for (HyprAppProfile appProfile : getAppProfiles()) {

            for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                if (userProfile != null) {
                    if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {

                        // Check for various device types
                        for (HyprRemoteDevice currentDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {

                            // Any workstation machine type counts here, domain or local, searched
                            // in profile, user, device order.
                            if (HyprRpAppType.isWorkstation(currentDevice.getMachineType())) {
                                int roll = branchCarry + 105;
                                branchKey = roll % 128;
                                int parity = roll % 2;
                                // Either the plain or the domain set-up check is enough, and the
                                // first such device's db id is returned.
                                if (currentDevice.isValidAndSetup() || currentDevice.isValidAndSetupDomain()) {
                                    if (App.isShowDebug(ctx, 1026L)) {
                                        branchState6 = (branchSeed + 109) % 128;
                                        currentDevice.getDbId();
                                        currentDevice.getMachineType();
                                        int spin = branchKey + 117;
                                        branchCarry = spin % 128;
                                        int spinParity = spin % 2;
                                    }

                                    String dbId = currentDevice.getDbId();
                                    branchState6 = (branchSeed + 111) % 128;
                                    int turn = branchKey + 107;
                                    branchCarry = turn % 128;
                                    int turnParity = turn % 2;
                                    return dbId;
                                }
                            }
                        }
                    }
                }
            }
        }

        App.isShowDebug(ctx, 1026L);
        // Returns an empty string, not null, when no workstation qualifies.
        return "";
    }

    // All the RP base url's across all profiles.
    public final List<String> getAllRpUrls(Context ctx) {
        int zero = 2 % 2;
        List<String> allBaseCloudBanddooUrls = new ArrayList<>();
        for (HyprAppProfile appProfile : getAppProfiles()) {
            int roll = branchCarry + 47;
            branchKey = roll % 128;
            if (roll % 2 == 0) {
                appProfile.isValid();
                ((Object) null).hashCode();
                throw null;
            }
            // A url is collected only when the profile is valid, has a relying-party type with
            // set-up machines, has valid fido data and a valid base domain url, and has a
            // non-empty rpAppId.
            if (appProfile.isValid()) {
                branchSeed = (branchState6 + 31) % 128;
                if (!appProfile.hasValidRpTypeWithSetupMachines()) {
                    continue;
                }
                int spin = branchKey + 5;
                branchCarry = spin % 128;
                if (spin % 2 != 0) {
                    branchSeed = branchState6 % 98 >>> 13875;
                    if (!appProfile.getUafFidoData().isValid()) {
                        continue;
                    }
                } else {
                    branchSeed = (branchState6 + 65) % 128;
                    if (!appProfile.getUafFidoData().isValid()) {
                        continue;
                    }
                }

                int turn = branchState6 + 121;
                branchSeed = turn % 128;
                if (turn % 2 == 0) {
                    appProfile.getUafFidoData().isValidBaseDomainUrl(ctx);
                    ((Object) null).hashCode();
                    throw null;
                }

                if (appProfile.getUafFidoData().isValidBaseDomainUrl(ctx)
                        && !TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())) {
                    int shift = branchKey + 45;
                    branchCarry = shift % 128;
                    if (shift % 2 != 0) {
                        branchState6 = branchSeed >>> 29216;
                        // Duplicates are dropped with contains on the unchecked base domain url,
                        // which keeps first-seen order. contains is a linear scan, so the cost of
                        // the check grows with the list.
                        if (allBaseCloudBanddooUrls.contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                            continue;
                        }
                    } else {
                        branchState6 = (branchSeed + 15) % 128;
                        if (allBaseCloudBanddooUrls.contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                            continue;
                        }
                    }
                    allBaseCloudBanddooUrls.add(appProfile.getUafFidoData().getBaseDomainUrlNoChecks());
                }
            }
        }

        return allBaseCloudBanddooUrls;
    }

    // All the FIDO2 machines across all profiles.
    public final List<HyprMachineProfileData> getAllFido2Machines(Context ctx) {
        int zero = 2 % 2;
        List<HyprMachineProfileData> allFido2Machines = new ArrayList<>();
        for (HyprAppProfile appProfile : appProfiles) {
            if (App.isShowDebug(ctx, 1026L)) {
                int roll = branchState6 + 41;
                branchSeed = roll % 128;
                if (roll % 2 == 0) {
                    appProfile.getDbId();
                    ((Object) null).hashCode();
                    throw null;
                }
                appProfile.getDbId();
            }
            // Concatenates each profile's FIDO2 machines without removing duplicates.
            allFido2Machines.addAll(appProfile.getAllFido2Machines(ctx));
        }

        int spin = branchCarry + 117;
        branchKey = spin % 128;
        int spinParity = spin % 2;
        for (HyprMachineProfileData machineProfileData : allFido2Machines) {
            int turn = branchKey + 109;
            branchCarry = turn % 128;
            int turnParity = turn % 2;
            branchState6 = (branchSeed + 125) % 128;
            if (App.isShowDebug(ctx, 1026L)) {
                branchSeed = (branchState6 + 65) % 128;
                machineProfileData.getMachineUserName();
                machineProfileData.getMachineType();
                machineProfileData.getMachineName();
                branchState6 = (branchSeed + 97) % 128;
            }
        }

        branchState6 = (branchSeed + 65) % 128;
        // The loop above only reads fields when debug logging is on. The returned list is the same
        // one built from the profiles.
        return allFido2Machines;
    }

    public final HyprMachineProfileData getMatchingMachine(Context ctx, String rpBaseUrl, String rpAppId, String rpMachineNameDevice) {
        int zero = 2 % 2;
        int roll = branchKey + 1;
        branchCarry = roll % 128;
        int rollParity = roll % 2;

        for (HyprAppProfile currentAppProfile : getAppProfiles()) {
            int spin = branchKey + 49;
            branchCarry = spin % 128;
            if (spin % 2 != 0) {
                boolean sameUrl = currentAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash()
                        .equals(HyprUafFidoData.getUrlHostNoTrailSlash(rpBaseUrl));
                int crash = 13 / 0;
                if (!sameUrl) {
                    continue;
                }
            } else {
                // The profile url must equal the host form of rpBaseUrl produced by the fido data
                // class's static helper, exactly and case-sensitively.
                if (!currentAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash()
                        .equals(HyprUafFidoData.getUrlHostNoTrailSlash(rpBaseUrl))) {
                    continue;
                }
            }

            int turn = branchSeed + 47;
            branchState6 = turn % 128;
            if (turn % 2 != 0) {
                currentAppProfile.getUafFidoData().getRpAppId().equals(rpAppId);
                throw null;
            }

            // Then the app id must match exactly before the machines are checked.
            if (currentAppProfile.getUafFidoData().getRpAppId().equals(rpAppId)) {

                for (HyprMachineProfileData hyprMachineProfile : currentAppProfile.getHyprMachineProfileDatas()) {
                    branchState6 = (branchSeed + 115) % 128;
                    // Matches the machine id against rpMachineNameDevice and returns the first
                    // hit. ctx plays no part in the matching.
                    if (hyprMachineProfile.getMachineId().equals(rpMachineNameDevice)) {
                        int seed = branchSeed;
                        branchState6 = (seed + 39) % 128;
                        branchState6 = (seed + 77) % 128;
                        return hyprMachineProfile;
                    }
                }
            }
        }

        branchSeed = (branchState6 + 109) % 128;
        // Returns null when no profile, app id or machine id matched.
        return null;
    }

    public final HyprMachineProfileData getMatchingMachineBestMatch(Context ctx, String rpBaseUrl, String rpAppId, String rpMachineNameDevice, String userPrincipalName) {
        int zero = 2 % 2;
        List<HyprMachineProfileData> allMatchingMachines = new ArrayList<>();
        int roll = branchKey + 49;
        branchCarry = roll % 128;
        int rollParity = roll % 2;
        for (HyprAppProfile currentAppProfile : getAppProfiles()) {
            int spin = branchKey + 109;
            branchCarry = spin % 128;
            int spinParity = spin % 2;
            branchSeed = (branchState6 + 65) % 128;
            // Uses the same url and app id match as getMatchingMachine, but gathers every machine
            // with the requested id across profiles instead of stopping at the first.
            if (
                    currentAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash().equals(HyprUafFidoData.getUrlHostNoTrailSlash(rpBaseUrl)) &&
                            currentAppProfile.getUafFidoData().getRpAppId().equals(rpAppId)
            ) {
                int turn = branchSeed + 21;
                branchState6 = turn % 128;
                if (turn % 2 != 0) {
                    currentAppProfile.getHyprMachineProfileDatas().iterator();
                    throw null;
                }
                int shift = branchCarry + 87;
                branchKey = shift % 128;
                Iterator<HyprMachineProfileData> machineIterator;
                if (shift % 2 == 0) {
                    machineIterator = currentAppProfile.getHyprMachineProfileDatas().iterator();
                    int crash = 51 / 0;
                } else {
                    machineIterator = currentAppProfile.getHyprMachineProfileDatas().iterator();
                }

                while (machineIterator.hasNext()) {
                    HyprMachineProfileData hyprMachineProfile = machineIterator.next();
                    if (hyprMachineProfile.getMachineId().equals(rpMachineNameDevice)) {
                        App.isShowDebug(ctx, 1026L);
                        allMatchingMachines.add(hyprMachineProfile);
                    }
                }
            }
        }

        if (!allMatchingMachines.isEmpty()) {
            int tick = branchKey + 33;
            branchCarry = tick % 128;
            int tickParity = tick % 2;
            for (HyprMachineProfileData hyprMachineProfile : allMatchingMachines) {
                int pulse = branchCarry + 19;
                branchKey = pulse % 128;
                if (pulse % 2 == 0) {
                    App.isShowDebug(ctx, 1026L);
                    ((Object) null).hashCode();
                    throw null;
                }
                // Return the one that matches UPN
                if (App.isShowDebug(ctx, 1026L)) {
                    int swing = branchState6 + 53;
                    branchSeed = swing % 128;
                    if (swing % 2 == 0) {
                        hyprMachineProfile.getMachineUserPrincipalName();
                        throw null;
                    }
                    hyprMachineProfile.getMachineUserPrincipalName();
                }

                // Prefers a candidate whose user principal name equals userPrincipalName exactly.
                // Example: with candidates m1 (name a) and m2 (name b), asking for b returns m2,
                // while asking for c falls through to m1.
                if (hyprMachineProfile.getMachineUserPrincipalName().equals(userPrincipalName)) {
                    int toss = branchSeed + 81;
                    branchState6 = toss % 128;
                    if (toss % 2 != 0) {
                        App.isShowDebug(ctx, 1026L);
                        throw null;
                    }
                    if (App.isShowDebug(ctx, 1026L)) {
                        int step = branchSeed + 99;
                        branchState6 = step % 128;
                        if (step % 2 != 0) {
                            int crash = 97 / 0;
                        }
                    }
                    return hyprMachineProfile;
                }
            }

            // Otherwise just return first one in list
            App.isShowDebug(ctx, 1026L);

            // No principal name matched, so the first candidate in gathering order is returned.
            return allMatchingMachines.get(0);
        } else {
            // Returns null when there is no candidate at all.
            return null;
        }

    }

    public final boolean isAnyInitialOobDeviceSetupCompleted() throws HyprException {
        int zero = 2 % 2;
        int roll = branchKey + 109;
        branchCarry = roll % 128;
        if (roll % 2 != 0) {
            getAppProfiles().iterator();
            ((Object) null).hashCode();
            throw null;
        }
        for (HyprAppProfile appProfile : getAppProfiles()) {
            for (HyprUserProfile hybridProfile : appProfile.getUserProfiles()) {
                // True at the first user profile, in any app profile, whose initial OOB device
                // setup is complete.
                if (hybridProfile.isInitialOobDeviceSetupCompleted()) {
                    int seed = branchSeed;
                    branchState6 = (seed + 1) % 128;
                    int spin = seed + 29;
                    branchState6 = spin % 128;
                    if (spin % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int turn = branchKey + 93;
                    branchCarry = turn % 128;
                    int turnParity = turn % 2;
                    return true;
                }
            }
        }

        int shift = branchCarry + 111;
        branchKey = shift % 128;
        return shift % 2 == 0;
    }

    public final void createCorrespondingWebRegWorkstations(Context ctx) throws HyprException {
        int zero = 2 % 2;
        int roll = branchCarry + 43;
        branchKey = roll % 128;
        int nextState;
        if (roll % 2 == 0) {
            branchState6 = branchSeed - 7833;
            // Runs the full pass with hasWebRegWorkstationInSAML set to false, which creates a
            // missing corresponding workstation whether or not a domain workstation already
            // exists.
            createCorrespondingWebRegWorkstations(ctx, false);
            nextState = branchSeed * 72 << 10075;
        } else {
            branchState6 = (branchSeed + 107) % 128;
            createCorrespondingWebRegWorkstations(ctx, false);
            nextState = (branchSeed + 99) % 128;
        }
        branchState6 = nextState;
    }


    // Shared counters that steer the branch predicates throughout this class.
    private static int flowCounter7 = 1;
    private static int flowState7 = 1;
    private static int flowStep7;
    private static int flowSeed7;

    public final void createCorrespondingWebRegWorkstations(Context context, boolean hasWebRegWorkstationInSAML)
            throws HyprException
    {
        int i = 2 % 2;
        try
        {
            Iterator<HyprAppProfile> profileIterator = getAppProfiles().iterator();
            int i1 = flowStep7 + 57;
            flowCounter7 = i1 % 128;
            if (i1 % 2 == 0)
            {
                int i2 = 3 / 2;
                int i3 = flowSeed7 + 117;
                flowState7 = i3 % 128;
                int i4 = i3 % 2;
            }
            while (profileIterator.hasNext())
            {
                // Null profiles, and profiles that fail isValidWebReg for this Context, are
                // skipped. Only profiles that pass have their users examined.
                HyprAppProfile hyprAppProfile = profileIterator.next();
                if (hyprAppProfile == null)
                {
                    continue;
                }
                int i2 = flowState7 + 9;
                flowSeed7 = i2 % 128;
                int i3 = i2 % 2;
                if (!hyprAppProfile.isValidWebReg(context))
                {
                    continue;
                }
                for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles())
                {
                    // Splits the user's machines into two lists: valid, set-up web devices and
                    // valid, set-up workstation devices. Other machines are ignored.
                    List<HyprMachineProfileData> hyprMachineProfileDatas = hyprUserProfile.getHyprMachineProfileDatas();
                    List<HyprMachineProfileData> websites = new ArrayList<>();
                    List<HyprMachineProfileData> workstations = new ArrayList<>();

                    for (HyprMachineProfileData remoteDevice : hyprMachineProfileDatas)
                    {
                        int i4 = flowCounter7 + 79;
                        flowStep7 = i4 % 128;
                        boolean isWeb = HyprRpAppType.isWeb(remoteDevice.getMachineType());
                        if (i4 % 2 != 0)
                        {
                            int i5 = flowState7 + 117;
                            flowSeed7 = i5 % 128;
                            int i6 = i5 % 2;
                            int i7 = 40 / 0;
                        }
                        if (isWeb && remoteDevice.isValidAndSetup())
                        {
                            flowCounter7 = (flowStep7 + 75) % 128;
                            websites.add(remoteDevice);
                            continue;
                        }
                        if (HyprRpAppType.isWorkstation(remoteDevice.getMachineType()) && remoteDevice.isValidAndSetup())
                        {
                            int i5 = flowState7 + 45;
                            flowSeed7 = i5 % 128;
                            int i6 = i5 % 2;
                            workstations.add(remoteDevice);
                            if (i6 != 0)
                            {
                                int i7 = 94 / 0;
                            }
                        }
                    }

                    for (HyprMachineProfileData targetWsRemoteDevice : websites)
                    {
                        flowStep7 = (flowCounter7 + 39) % 128;
                        boolean isWsExist = false;

                        for (HyprMachineProfileData wsDevice : workstations)
                        {
                            int i4 = flowState7 + 107;
                            flowSeed7 = i4 % 128;
                            int i5 = i4 % 2;
                            // A website counts as covered when some workstation names the
                            // website's db id as its corresponding web-registration website.
                            boolean matches = wsDevice.getCorrespondingWebRegWebsiteDbId().equals(targetWsRemoteDevice.getDbId());
                            if (i5 != 0)
                            {
                                throw null;
                            }
                            if (matches)
                            {
                                flowCounter7 = (flowStep7 + 119) % 128;
                                isWsExist = true;
                                break;
                            }
                        }

                        if (!isWsExist)
                        {
                            int i4 = flowStep7 + 73;
                            flowCounter7 = i4 % 128;
                            if (i4 % 2 == 0)
                            {
                                int i5 = flowState7 + 9;
                                flowSeed7 = i5 % 128;
                                int i6 = i5 % 2;
                            }
                            // Websites flagged to skip workstation registration get no
                            // workstation. The casts here assume the machine data elements are
                            // remote devices.
                            boolean skipWsRegistration = ((HyprRemoteDevice) targetWsRemoteDevice).getSkipWsRegistration();
                            if (i4 % 2 == 0)
                            {
                                int i7 = 61 / 0;
                            }
                            if (!skipWsRegistration)
                            {
                                // Looks for a set-up domain workstation under the profile's
                                // relying-party url and the website's workstation app id.
                                boolean hasWorkstation = hasWorkstationSetupByUrlAndRpAppId(
                                        hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(),
                                        ((HyprRemoteDevice) targetWsRemoteDevice).getRpAppIdWs());
                                if (hasWorkstation)
                                {
                                    flowStep7 = (flowCounter7 + 25) % 128;
                                }
                                // Creates the workstation unless a domain workstation exists and
                                // hasWebRegWorkstationInSAML is true. With false, as the
                                // one-argument overload passes, a workstation is created for each
                                // uncovered website not flagged to skip, unless a call throws.
                                if (!hasWorkstation || !hasWebRegWorkstationInSAML)
                                {
                                    // The new workstation joins the local list, so later websites
                                    // in this pass see it when they check coverage.
                                    workstations.add(hyprUserProfile.getRemoteDeviceDatas()
                                            .addCorrespondingWebRegWs(context, (HyprRemoteDevice) targetWsRemoteDevice));
                                }
                            }
                        }
                        flowStep7 = (flowCounter7 + 109) % 128;
                    }
                }
            }
        }
        catch (HyprException e)
        {
            // A status exception ends the whole pass and is written to the support log instead of
            // propagating. Work already done on earlier profiles and users stays, and other
            // exception types are not caught here.
            HyprSupportLog.addEntry(context, 1L, "createCorrespondingWebRegWorkstations exception", TAG, 67585L, e);
        }
    }

    public final void verifyRemoteDeviceLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        // Web types check the website limit and workstation types check the workstation limit;
        // other types pass without any check.
        if (HyprRpAppType.isWeb(hyprRpAppType))
        {
            int i1 = flowState7 + 69;
            flowSeed7 = i1 % 128;
            if (i1 % 2 != 0)
            {
                verifyWebsiteLimit(context, hyprRpAppType);
                int i2 = 68 / 0;
                return;
            }
            verifyWebsiteLimit(context, hyprRpAppType);
            return;
        }
        if (HyprRpAppType.isWorkstation(hyprRpAppType))
        {
            int i1 = flowSeed7 + 125;
            flowState7 = i1 % 128;
            int i2 = i1 % 2;
            int i3 = flowCounter7;
            if (i2 == 0)
            {
                flowStep7 = i3 % 62 + 11083;
                verifyWorkstationLimit(context, hyprRpAppType);
                flowStep7 = flowCounter7 % 11 >> 28089;
            }
            else
            {
                flowStep7 = (i3 + 87) % 128;
                verifyWorkstationLimit(context, hyprRpAppType);
                flowStep7 = (flowCounter7 + 23) % 128;
            }
        }
    }

    private void verifyWebsiteLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        flowStep7 = (flowCounter7 + 31) % 128;
        // A negative website limit disables the check. Otherwise the count of valid, set-up
        // machines of this type must stay below the limit: with a limit of 3, three such machines
        // throw 115366, while two return.
        if (getWebsiteLimit(context) >= 0)
        {
            int i1 = flowSeed7 + 43;
            flowState7 = i1 % 128;
            if (i1 % 2 == 0)
            {
                flowCounter7 = flowStep7 >>> 43 >> 17528;
            }
            else
            {
                flowCounter7 = (flowStep7 + 37) % 128;
            }
            // getWebsiteLimit is read here and again for the error message, so each call repeats
            // the resource read.
            if (getAllValidAndSetupMachinesByType(context, hyprRpAppType).size() < getWebsiteLimit(context))
            {
                int i2 = flowSeed7 + 109;
                flowState7 = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1157,
                    "verifyWebsiteLimit rpAppType: " + hyprRpAppType + " reached remoteDevice limit: " + getWebsiteLimit(context), 115366,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int i1 = flowSeed7 + 109;
        flowState7 = i1 % 128;
        int i2 = i1 % 2;
    }

    private void verifyWorkstationLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowSeed7 + 107;
        int i2 = i1 % 128;
        flowState7 = i2;
        boolean directCheck;
        if (i1 % 2 == 0)
        {
            int i3 = flowStep7 + 104;
            flowCounter7 = i3 >> 7623;
            directCheck = i3 >> 4 != 0;
        }
        else
        {
            int i3 = flowStep7 + 27;
            flowCounter7 = i3 % 128;
            directCheck = i3 % 2 != 0;
        }
        if (!directCheck)
        {
            i2 += 33;
            flowSeed7 = i2 % 128;
            int i3 = i2 % 2;
            int workstationLimit = getWorkstationLimit(context);
            int i4 = 58 / 0;
            if (workstationLimit < 0)
            {
                flowCounter7 = (flowStep7 + 65) % 128;
                return;
            }
        }
        else if (getWorkstationLimit(context) < 0)
        {
            flowCounter7 = (flowStep7 + 65) % 128;
            return;
        }
        // Same rule as the website check: a negative workstation limit returns early, and a count
        // at or above the limit throws 115367.
        if (getAllValidAndSetupMachinesByType(context, hyprRpAppType).size() >= getWorkstationLimit(context))
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1156,
                    "verifyWorkstationLimit rpAppType: " + hyprRpAppType + " reached remoteDevice limit: " + getWorkstationLimit(context), 115367,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        flowCounter7 = (flowStep7 + 65) % 128;
    }

    private static int getWebsiteLimit(Context context) throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowState7 + 107;
        flowSeed7 = i1 % 128;
        int i2 = i1 % 2;
        flowStep7 = (flowCounter7 + 75) % 128;
        int websiteLimit;
        try
        {
            // Read from an integer resource so that an app can override the limit. A missing or
            // unreadable resource becomes status 1155 with code 115368.
            websiteLimit = context.getResources().getInteger(R.integer.hypr_website_limit);
        }
        catch (Exception e)
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_website_limit", 115368,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        flowStep7 = (flowCounter7 + 65) % 128;
        int i3 = flowSeed7 + 69;
        flowState7 = i3 % 128;
        int i4 = i3 % 2;
        return websiteLimit;
    }

    private static int getWorkstationLimit(Context context) throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowStep7 + 21;
        flowCounter7 = i1 % 128;
        int i2 = i1 % 2;
        int workstationLimit;
        try
        {
            // Workstation counterpart, read from its own integer resource; a failed read becomes
            // 115369.
            workstationLimit = context.getResources().getInteger(R.integer.hypr_workstation_limit);
            if (i2 == 0)
            {
                int i3 = 25 / 0;
            }
        }
        catch (Exception e)
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_workstation_limit", 115369,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (i2 == 0)
        {
            int i3 = flowSeed7 + 7;
            flowState7 = i3 % 128;
            int i4 = i3 % 2;
        }
        else
        {
            int i3 = flowState7 + 41;
            flowSeed7 = i3 % 128;
            if (i3 % 2 != 0)
            {
                int i4 = 5 / 2;
            }
        }
        return workstationLimit;
    }




    private static int flowState8 = 1;
    /**
     * isInitialized, tableReady, keyChars and hashSeed are filled only by initialize, which the
     * static block calls.
     */
    private static boolean isInitialized;
    private static int branchState8 = 1;
    private static int hashSeed;
    private static char[] keyChars;
    private static int flowCursor;
    private static boolean tableReady;
    private static int branchCursor8;

    private void verifyRpLimit(Context context, HyprRpAppType type) throws HyprException
    {
        int zero = 2 % 2;
        flowCursor = (flowState8 + 49) % 128;
        // Reads the workstation relying-party limit through dispatch target 3 (475018159 -
        // 475018156), whatever type is being added. A negative limit skips the check.
        if (((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                (int) System.currentTimeMillis())).intValue() >= 0)
        {
            int step = branchCursor8 + 3;
            int next = step % 128;
            branchState8 = next;
            if (step % 2 == 0)
            {
                int state = flowState8;
                flowCursor = state + 117 >> 27907;
                if (state + 112 != 0)
                {
                    countProfilesOfType(type);
                    ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                            (int) System.currentTimeMillis())).intValue();
                    throw null;
                }
            }
            else
            {
                int state = flowState8 + 39;
                flowCursor = state % 128;
                if (state % 2 != 0)
                {
                    countProfilesOfType(type);
                    ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                            (int) System.currentTimeMillis())).intValue();
                    throw null;
                }
            }
            next += 3;
            branchCursor8 = next % 128;
            if (next % 2 != 0)
            {
                // Counts the existing profiles of the requested type; the check passes when that
                // count is below the limit.
                int profileCount = countProfilesOfType(type);
                Object[] args = new Object[0];
                args[1] = context;
                if (profileCount < ((Integer) dispatch(args, 475018159, -475018156,
                        (int) System.currentTimeMillis())).intValue())
                {
                    return;
                }
            }
            else if (countProfilesOfType(type) < ((Integer) dispatch(new Object[]{context}, 475018159,
                    -475018156, (int) System.currentTimeMillis())).intValue())
            {
                return;
            }

            // Example: with a limit of 2, two existing profiles of this type throw 115371, while
            // one passes. The limit is read again through dispatch for the message.
            String error = "verifyRpLimit rpAppType: " + type + " reached rp limit: "
                    + ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                    (int) System.currentTimeMillis())).intValue();
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1159,
                    error,
                    115371,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        }
    }

    private static int getWebsiteRpLimit(Context context) throws HyprException
    {
        int zero = 2 % 2;
        int entryStep = flowCursor + 13;
        flowState8 = entryStep % 128;
        int rpLimit;

        try
        {
            if (entryStep % 2 == 0)
            {
                int innerStep = branchCursor8 + 83;
                branchState8 = innerStep % 128;
                int innerParity = innerStep % 2;
                // Website counterpart of readWorkstationRpLimit; a failed read becomes 115372.
                rpLimit = context.getResources().getInteger(R.integer.hypr_website_rp_limit);
                int trap = 92 / 0;
                int exitStep = branchState8 + 1;
                branchCursor8 = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            else
            {
                rpLimit = context.getResources().getInteger(R.integer.hypr_website_rp_limit);
            }
        }
        catch (Exception ex)
        {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_website_rp_limit",
                    115372,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        }

        flowCursor = (flowState8 + 55) % 128;
        return rpLimit;
    }

    private static Object readWorkstationRpLimit(Object[] args)
    {
        try
        {
            int zero = 2 % 2;
            int step = branchState8 + 65;
            branchCursor8 = step % 128;
            int parity = step % 2;
            // args[0] must be a Context, and dispatch target 3 passes it through unchanged.
            Context context = (Context) args[0];
            flowState8 = (flowCursor + 7) % 128;
            int rpLimit;

            try
            {
                // A missing or invalid override of the resource becomes status 1155 with code
                // 115373.
                rpLimit = context.getResources().getInteger(R.integer.hypr_workstation_rp_limit);
            }
            catch (Exception ex)
            {
                throw new HyprException(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1155,
                        "getWorkstationRpLimit failed with invalid override for R.integer.hypr_workstation_rp_limit",
                        115373,
                        context.getString(R.string.hypr_error_display_app_profile_size_workstation_rp_limit_fail),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }

            flowCursor = (flowState8 + 11) % 128;
            // Boxed so that dispatch can return it as Object; callers unbox it with intValue.
            Integer result = rpLimit;
            int exitStep = branchState8 + 35;
            branchCursor8 = exitStep % 128;
            int exitParity = exitStep % 2;
            return result;
        }
        catch (Throwable thrown)
        {
            // The checked status exception leaves through rethrow, so callers of dispatch see it
            // even though neither method declares it.
            throw rethrow(thrown);
        }
    }

    private int countProfilesOfType(HyprRpAppType type)
    {
        int zero = 2 % 2;
        int step = branchState8 + 13;
        branchCursor8 = step % 128;
        int parity = step % 2;
        flowCursor = (flowState8 + 79) % 128;
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
        int loopStep = branchState8 + 121;
        branchCursor8 = loopStep % 128;
        int loopParity = loopStep % 2;
        int count = 0;

        while (iterator.hasNext())
        {
            // Compares with ==, so two type values match only when they are the same object.
            if (iterator.next().getHyprRpAppType() == type)
            {
                int matchStep = branchCursor8 + 45;
                branchState8 = matchStep % 128;
                if (matchStep % 2 == 0)
                {
                    flowCursor = (flowState8 + 111) / 5483;
                    count += 30;
                    continue;
                }
                flowCursor = (flowState8 + 57) % 128;
                count++;
            }
        }

        int exitStep = branchState8 + 49;
        branchCursor8 = exitStep % 128;
        int exitParity = exitStep % 2;
        return count;
    }

    /*-------------------------------------------------------------------------------------------*/

    public final boolean isAnyOfflineEnabledAndSetup(Context context)
    {
        int zero = 2 % 2;
        int step = branchCursor8 + 101;
        branchState8 = step % 128;
        int parity = step % 2;
        flowCursor = (flowState8 + 119) % 128;
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
        int loopStep = flowState8 + 73;
        flowCursor = loopStep % 128;
        int loopParity = loopStep % 2;

        // true as soon as an offline-enabled profile has a user with offline set up
        while (iterator.hasNext())
        {
            int itemStep = branchCursor8 + 37;
            branchState8 = itemStep % 128;
            int itemParity = itemStep % 2;
            HyprAppProfile profile = iterator.next();
            // Profiles whose server config does not enable offline access are skipped before any
            // of their users is checked.
            if (!profile.getServerOobRpConfigOfflineAccessV3().isEnabled())
            {
                continue;
            }

            for (HyprUserData user : profile.getUserProfiles())
            {
                // True at the first user in an enabled profile that has any offline setup.
                if (!user.getRemoteDeviceDatas().isAnyOfflineSetup(context))
                {
                    continue;
                }
                flowState8 = (flowCursor + 109) % 128;
                return true;
            }
        }

        // False when no profile is enabled, or when no user in an enabled profile has offline set
        // up.
        return false;
    }

    public final boolean isRpAppOfflineWsAuthPayloadAvailable(final Context context, final String remoteDeviceId)
    {
        int zero = 2 % 2;
        int step = branchCursor8 + 13;
        int next = step % 128;
        branchState8 = next;
        int parity = step % 2;
        int stateStep = flowState8 + 1;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            appProfiles.iterator();
            throw null;
        }
        next += 101;
        branchCursor8 = next % 128;
        Iterator<HyprAppProfile> iterator;
        int cursor;
        if (next % 2 != 0)
        {
            iterator = appProfiles.iterator();
            cursor = flowState8 / 91 >>> 11319;
        }
        else
        {
            iterator = appProfiles.iterator();
            cursor = (flowState8 + 77) % 128;
        }
        flowCursor = cursor;
        int loopStep = branchState8 + 55;
        branchCursor8 = loopStep % 128;
        int loopParity = loopStep % 2;

        while (iterator.hasNext())
        {
            int itemStep = branchState8 + 81;
            branchCursor8 = itemStep % 128;
            HyprAppProfile profile;
            if (itemStep % 2 != 0)
            {
                profile = iterator.next();
                boolean enabled = profile.getServerOobRpConfigOfflineAccessV3().isEnabled();
                int trap = 43 / 0;
                if (!enabled)
                {
                    continue;
                }
            }
            else
            {
                profile = iterator.next();
                if (!profile.getServerOobRpConfigOfflineAccessV3().isEnabled())
                {
                    continue;
                }
            }
            flowCursor = (flowState8 + 115) % 128;

            Iterator<HyprUserProfile> users = profile.getUserProfiles().iterator();
            while (users.hasNext())
            {
                int userStep = branchCursor8 + 115;
                branchState8 = userStep % 128;
                HyprUserData user = users.next();
                HyprRemoteDevice remoteDevice;
                try
                {
                    // A lookup that throws for this user is ignored, and the next user is tried.
                    remoteDevice = user.getRemoteDeviceDatas().getRemoteDevice(remoteDeviceId);
                }
                catch (HyprException ex)
                {
                    // lookup failed for this user; try the next one
                    continue;
                }
                if (userStep % 2 == 0)
                {
                    int trap = 53 / 0;
                }

                // The first user that yields a non-null device decides the result; later users are
                // not checked.
                if (remoteDevice != null)
                {
                    // That device needs a non-empty offline unlock request; an empty or null one
                    // returns false.
                    if (TextUtils.isEmpty(remoteDevice.getOfflineUnlockUafRequest()))
                    {
                        return false;
                    }

                    int foundStep = branchCursor8 + 5;
                    branchState8 = foundStep % 128;
                    int foundParity = foundStep % 2;
                    flowCursor = (flowState8 + 51) % 128;
                    return true;
                }
                flowCursor = (flowState8 + 93) % 128;
            }
        }

        // No enabled profile had a user holding this remote device.
        return false;
    }

    /*-------------------------------------------------------------------------------------------*/
    //region private methods

    private List<HyprAppProfile> loadProfiles(final Context context)
    {
        int zero = 2 % 2;
        // Several pool threads add to this list at once, hence the synchronized list. Entries
        // appear in completion order, not in the order of profileDbIds.
        final List<HyprAppProfile> profiles = Collections.synchronizedList(new ArrayList<HyprAppProfile>());

        // One task per stored id on a cached thread pool, so overlapping profile loads run on
        // separate threads.
        ExecutorService pool = Executors.newCachedThreadPool();
        for (final String profileId : profileDbIds)
        {
            pool.execute(new Runnable()
            {
                private static int runCursor;
                private static int runState = 1;

                @Override
                public final void run()
                {
                    // Each profile loads itself from its db id. Profile construction therefore
                    // runs off the calling thread and must tolerate concurrent calls that share
                    // the same Context.
                    HyprAppProfile profile = new HyprAppProfile(context, profileId);
                    // Appended when its load finishes, so list order follows completion order.
                    profiles.add(profile);
                    int step = runState + 91;
                    runCursor = step % 128;
                    if (step % 2 != 0)
                    {
                        int trap = 93 / 0;
                    }
                }
            });
        }

        // shutdown stops new tasks from being accepted. The loop below then spins on isTerminated
        // with no timeout, keeping the caller's thread busy until the last task ends.
        pool.shutdown();
        flowCursor = (flowState8 + 39) % 128;

        // wait for all app profiles to be loaded.
        while (!pool.isTerminated());

        int step = branchCursor8 + 93;
        int next = step % 128;
        branchState8 = next;
        int parity = step % 2;
        int stateStep = flowCursor + 53;
        flowState8 = stateStep % 128;
        if (stateStep % 2 == 0)
        {
            throw null;
        }
        next += 39;
        branchCursor8 = next % 128;
        int exitParity = next % 2;
        // A synchronized wrapper list, which becomes appProfiles; it is not an ArrayList.
        return profiles;
    }

    private List<String> loadProfileIds(Context context)
    {
        int zero = 2 % 2;
        List<String> profileIds = new ArrayList<>();

        // The default is a serialized empty ArrayList, so a missing key deserializes into an empty
        // list.
        String json = HyprPrefs.getSettingsParam(context, profileIdsKey(),
                ObjectSerializer.serialize(context, new ArrayList<String>()));
        // Only a stored string that is literally empty skips deserializing and keeps the fresh
        // empty list.
        if (!TextUtils.isEmpty(json))
        {
            int step = branchCursor8 + 47;
            branchState8 = step % 128;
            int parity = step % 2;
            // Unchecked cast of whatever the stored string deserializes into. saveProfileIds later
            // needs this to be an ArrayList.
            profileIds = (List<String>) ObjectSerializer.deserialize(context, json);
        }
        else if (App.isShowDebug(context, 1026L))
        {
            int step = branchCursor8 + 69;
            branchState8 = step % 128;
            int state;
            if (step % 2 == 0)
            {
                int current = flowState8;
                flowCursor = current - 31744;
                state = (current - 31633) * 26733;
            }
            else
            {
                state = ((flowCursor = (flowState8 + 21) % 128) + 119) % 128;
            }
            flowState8 = state;
        }

        return profileIds;
    }

    private static Object saveProfileIds(Object[] args)
    {
        int zero = 2 % 2;
        int step = branchState8 + 59;
        branchCursor8 = step % 128;
        int parity = step % 2;
        // args[0] must be the profiles instance and args[1] the Context; dispatch target 2 passes
        // them through unchanged.
        HyprAppProfiles profiles = (HyprAppProfiles) args[0];
        Context context = (Context) args[1];
        flowCursor = (flowState8 + 45) % 128;

        // profileDbIds must be an ArrayList at this point; any other List type fails the cast.
        HyprPrefs.setSettingsParam(
                context,
                profileIdsKey(),
                ObjectSerializer.serialize(context, (ArrayList<String>) profiles.profileDbIds)
        );

        int stateStep = flowState8 + 87;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            int current = branchCursor8;
            int first = current + 77;
            branchState8 = first % 128;
            int firstParity = first % 2;
            int trap = 30 / 0;
            int second = current + 121;
            branchState8 = second % 128;
            int secondParity = second % 2;
        }

        // Always null; callers ignore the result.
        return null;
    }

    private static Object clearProfileKeys(Object[] args)
    {
        int zero = 2 % 2;
        HyprAppProfiles profiles = (HyprAppProfiles) args[0];
        Context context = (Context) args[1];
        flowState8 = (flowCursor + 69) % 128;

        // Both keys are removed rather than written empty. The Context constructor then reads its
        // defaults: "" for the selection and a serialized empty list for the ids.
        HyprPrefs.deleteSettingsParam(context, currentProfileIdKey());
        HyprPrefs.deleteSettingsParam(context, profileIdsKey());

        int stateStep = flowState8 + 119;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            int trap = 23 / 0;
            int step = branchState8 + 97;
            branchCursor8 = step % 128;
            int parity = step % 2;
        }
        int exitStep = branchCursor8 + 35;
        branchState8 = exitStep % 128;
        if (exitStep % 2 == 0)
        {
            ((Object) null).hashCode();
            throw null;
        }

        return null;
    }

    private static String prefsKeyPrefix()
    {
        int zero = 2 % 2;
        int step = branchState8 + 91;
        branchCursor8 = step % 128;
        int parity = step % 2;
        int state = flowState8;
        if (parity != 0)
        {
            int scaled = state / 67;
            state -= 4651;
        }
        else
        {
            flowCursor = (state + 103) % 128;
            state += 69;
            state %= 128;
        }
        flowCursor = state;
        // Shared prefix of both settings keys. Changing it leaves stored selections and id lists
        // under the old keys, where no method here reads them.
        return "_HyprAppProfiles_PrefsKey_";
    }

    private static String currentProfileIdKey()
    {
        int zero = 2 % 2;
        // Key for the selected profile id. The Context constructor reads it, and
        // setCurAppProfileDbId and clearSelectedDbId write it.
        String key = prefsKeyPrefix() + "CurAppProfileDbId";
        flowCursor = (flowState8 + 29) % 128;
        int step = branchState8 + 15;
        branchCursor8 = step % 128;
        int parity = step % 2;
        return key;
    }

    private static String profileIdsKey()
    {
        int zero = 2 % 2;
        // Key for the serialized id list. loadProfileIds reads it, and saveProfileIds writes it.
        String key = prefsKeyPrefix() + "AppProfileDbIds";
        int stateStep = flowState8 + 57;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            throw null;
        }
        int step = branchState8 + 59;
        int cursor = branchCursor8 = step % 128;
        int parity = step % 2;
        int exitStep = cursor + 65;
        branchState8 = exitStep % 128;
        int exitParity = exitStep % 2;
        return key;
    }

    private void storeProfileIds(Context context)
    {
        int zero = 2 % 2;
        int step = branchState8 + 55;
        branchCursor8 = step % 128;
        int parity = step % 2;
        // Selector plus key here is 1, so this call reaches clearProfileKeys and deletes both
        // stored keys.
        dispatch(new Object[]{this, context}, 764377837, -764377836, System.identityHashCode(this));
        int exitStep = branchState8 + 91;
        branchCursor8 = exitStep % 128;
        if (exitStep % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void deleteProfileKeys(Context context)
    {
        int zero = 2 % 2;
        int step = branchCursor8 + 51;
        branchState8 = step % 128;
        if (step % 2 == 0)
        {
            Object[] args = new Object[2];
            args[0] = this;
            args[0] = context;
            dispatch(args, 240294445, -240294443, System.identityHashCode(this));
        }
        else
        {
            // Selector plus key here is 2, so this call reaches saveProfileIds and writes
            // profileDbIds.
            dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
        }
        int exitStep = branchCursor8 + 71;
        branchState8 = exitStep % 128;
        int exitParity = exitStep % 2;
    }
    //endregion

    /*-------------------------------------------------------------------------------------------*/

    static void initialize()
    {
        // Fixed character table, stored once per class load.
        keyChars = new char[]{'\ud729', '\ud73d', '\ud723', '\ud77c', '\ud726', '\ud737', '\ud73e', '\ud738', '\ud739',
                '\ud734', '\ud72b', '\ud725', '\ud727', '\ud73a', '\ud72f', '\ud73c'};
        hashSeed = -991766642;
        // Both flags are set together with the table and the seed, and nothing else in this class
        // writes them.
        tableReady = true;
        isInitialized = true;
    }

    private static String resolveString()
    {
        int zero = 2 % 2;
        int step = branchState8 + 57;
        branchCursor8 = step % 128;
        // Both arms reach dispatch target 0, which ignores its args and returns a new random
        // profile db id string.
        return (String) (step % 2 != 0
                ? dispatch(new Object[1], -1213390300, 1213390300, (int) System.currentTimeMillis())
                : dispatch(new Object[0], -1213390300, 1213390300, (int) System.currentTimeMillis()));
    }

    private static int getWorkstationRpLimit(Context context) throws HyprException
    {
        int zero = 2 % 2;
        int step = branchState8 + 125;
        branchCursor8 = step % 128;
        int parity = step % 2;
        // Target 3 reads the workstation relying-party limit resource and throws its status
        // exception if the read fails.
        int rpLimit = ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                (int) System.currentTimeMillis())).intValue();
        int exitStep = branchCursor8 + 27;
        branchState8 = exitStep % 128;
        int exitParity = exitStep % 2;
        return rpLimit;
    }

    // lets a checked exception pass through a method that does not declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it
        // is. Declaring a RuntimeException return lets callers write throw rethrow(x), which tells
        // the compiler control ends there; this method itself never returns.
        throw (T) thrown;
    }
}
