/*
 * Turns a byte array into a list of AppRegistration objects by handing it to a reader object built
 * by reflection and then walking the nested maps that reader returns. Classes, constructors and
 * methods are resolved through ReflectionLookup from numeric arguments, and the constructor and
 * methods are kept in its int-keyed cache, so those lookups are skipped once a key is stored.
 * Values of the top-level map are filtered by class and by a field string that must contain a
 * marker produced by decryptString, and each accepted value yields one registration with an app id
 * and key ids. Static counters shared across calls drive branch choices, and any Exception makes
 * the method return null instead of a partial list.
 */
package com.mirinix.hyprandroidcommon.authenticator.des;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.internal.DecodeCursor;
import com.mirinix.hyprandroidcommon.internal.DynamicClasses;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Has no instance fields; all mutable state is static, so every instance and every thread shares
 * the counters below.
 */
public final class HyprCustomDeserializer {

	/**
	 * These counters are advanced modulo 128 and their parity picks branches, so their values
	 * carry over from one call to the next.
	 */
	private static int decodeNextCounter;
	private static int decodeCounter = 1;
	/**
	 * decryptString XORs keys A and C with a 64-bit constant and keeps only the low 16 bits, while
	 * keys B and D are used unchanged.
	 */
	private static char encodedKeyA = (char) 56768;
	private static int stateNext;
	private static char encodedKeyB = (char) 55702;
	private static int stateCounter = 1;
	private static char encodedKeyC = (char) 28268;
	private static char encodedKeyD = (char) 63760;

    /**
     * Returns the parsed registrations, an empty list when no value is accepted, or null when any
     * Exception is thrown on the way; Errors are not caught by the outer handler and still
     * propagate.
     */
    public final Object deserializeListAppRegistrations(Context context, byte[] bytes) throws Exception {
        try {
            App.isShowDebug(context, 8258L);
            // A null byte array throws NullPointerException here, which the outer catch turns into
            // a null return.
            ByteArrayInputStream myStringInputStream = new ByteArrayInputStream(bytes);
            Object customExecutor;
            try {
                // On a cache hit the lookup below is skipped; the int key only identifies this
                // constructor in the cache.
                Object constructorExecutor = ReflectionLookup.cache.get(35843420);
                if (constructorExecutor == null) {
                    // The arguments reduce to fixed numbers: lastIndexOf on an empty string gives
                    // -1, so 923 - (-1) = 924, getTrimmedLength("") is 0, giving 75, and -1 +
                    // 50939 gives the char 50938.
                    constructorExecutor = ((Class) ReflectionLookup.forName(923 - TextUtils.lastIndexOf("", '0'),
                            75 - TextUtils.getTrimmedLength(""),
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 50939))).getDeclaredConstructor();
                    ReflectionLookup.cache.put(35843420, constructorExecutor);
                }
                // A fresh instance is created on every call, and the two method calls below both
                // act on it.
                customExecutor = ((Constructor) constructorExecutor).newInstance();
            } catch (Throwable t) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown to surface the real error; a throwable without a cause is rethrown as
                // it is.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            try {
                // The array order matches the parameter order of the method looked up below: the
                // stream first, then true.
                Object[] args = new Object[2];
                args[1] = true;
                args[0] = myStringInputStream;
                Object readMethod = ReflectionLookup.cache.get(1485853897);
                if (readMethod == null) {
                    // Color.red(0) and Color.argb(0,0,0,0) are 0 and getMirror('0') returns '0',
                    // so this is 924, 75 and 48 + 50890 = 50938, the same triple as the
                    // constructor lookup, so both come from one class.
                    readMethod = ((Class) ReflectionLookup.forName(924 - Color.red(0), 75 - Color.argb(0, 0, 0, 0),
                            (char) (AndroidCharacter.getMirror('0') + 50890)))
                            .getDeclaredMethod("getExecutorService", InputStream.class, boolean.class);
                    ReflectionLookup.cache.put(1485853897, readMethod);
                }
                ((Method) readMethod).invoke(customExecutor, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            List data;
            try {
                // Must run after the call above, since it reads the result from the same instance.
                Object resultMethod = ReflectionLookup.cache.get(1968711962);
                if (resultMethod == null) {
                    int classId = (byte) KeyEvent.getModifierMetaStateMask() + 925;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    resultMethod = ((Class) ReflectionLookup.forName(classId,
                            76 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (50938 - KeyEvent.normalizeMetaState(0))))
                            .getDeclaredMethod("isShowRelease");
                    ReflectionLookup.cache.put(1968711962, resultMethod);
                }
                // The result is cast to List; any other type throws ClassCastException and the
                // method returns null.
                data = (List) ((Method) resultMethod).invoke(customExecutor);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }

            // Only the first element is used; an empty list throws IndexOutOfBoundsException,
            // which also leads to a null return.
            Map head = (Map) data.get(0);
            List<AppRegistration> appRegistrations = new ArrayList<>();
            // Keys are cast to Integer and unboxed, then boxed again for get, so a key of another
            // type ends the whole call with null.
            Iterator it = head.keySet().iterator();
            while (it.hasNext()) {
                // The parity of stateCounter + 105 picks the branch and also sets stateNext; for
                // example stateCounter 1 gives 106, which is even, so the first branch runs and
                // stateNext becomes 106.
                int itemState = stateCounter + 105;
                stateNext = itemState % 128;
                Object dataItem;
                boolean skipped;
                if (itemState % 2 == 0) {
                    dataItem = head.get(((Integer) it.next()).intValue());
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // skipped is true when the value is an instance of the class resolved here;
                    // such values never become registrations.
                    skipped = ((Class) ReflectionLookup.forName(
                            328 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            73 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 53499))).isInstance(dataItem);
                } else {
                    dataItem = head.get(((Integer) it.next()).intValue());
                    skipped = ((Class) ReflectionLookup.forName(-16776889 - Color.rgb(0, 0, 0),
                            ExpandableListView.getPackedPositionType(0L) + 73,
                            (char) (53499 - TextUtils.getCapsMode("", 0, 0)))).isInstance(dataItem);
                    // always throws ArithmeticException
                    int divisionTrap = 47 / 0;
                }
                // Skipped values are passed over without adding anything to the result list.
                if (skipped) {
                    if (App.isShowDebug(context, 8258L)) {
                        Objects.toString(dataItem);
                    }
                    continue;
                }
                // For platform values below 65536 each right shift by 16 gives 0, so this resolves
                // to 544, 77 and char 0 when the scroll friction is positive, the same triple used
                // by the field reads below.
                int registrationClassId = 544 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int registrationFieldCount = 77 - (ViewConfiguration.getTapTimeout() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Values that are not instances of this class are dropped.
                if (!((Class) ReflectionLookup.forName(registrationClassId, registrationFieldCount,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)))
                        .isInstance(dataItem)) {
                    continue;
                }
                if (App.isShowDebug(context, 8258L)) {
                    Objects.toString(dataItem);
                }
                // Reads field isDebug of the value, and then the App string of that object; a null
                // at either step throws NullPointerException, and the method returns null.
                Object obj = ((Class) ReflectionLookup.forName(544 - Color.blue(0),
                        77 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getDeclaredField("isDebug").get(dataItem);
                String key = (String) ((Class) ReflectionLookup.forName(
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 327,
                        KeyEvent.normalizeMetaState(0) + 73,
                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 53499)))
                        .getDeclaredField("App").get(obj);
                int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
                Object[] decoded = new Object[1];
                decryptString(42 - (windowTouchSlop >> 8), "", decoded);
                // Only values whose key string contains the decoded marker go on; contains is
                // case-sensitive.
                if (!key.contains(((String) decoded[0]).intern())) {
                    continue;
                }
                App.isShowDebug(context, 8258L);

                // One registration is made per accepted value and added after its inner maps are
                // walked, even if no app id or key ids were found.
                AppRegistration appRegistration = new AppRegistration();
                // Field App of the accepted value holds a map of maps, and every inner map value
                // is inspected.
                Map test1Map = (Map) ((Class) ReflectionLookup.forName(TextUtils.indexOf("", "") + 544,
                        TextUtils.indexOf("", "") + 77, (char) TextUtils.indexOf("", "", 0, 0)))
                        .getDeclaredField("App").get(dataItem);
                Iterator test1It = test1Map.keySet().iterator();
                while (test1It.hasNext()) {
                    Object test1key = test1It.next();
                    App.isShowDebug(context, 8258L);
                    Map test1MapObj = (Map) test1Map.get(test1key);

                    // Null or empty inner maps contribute nothing.
                    if (test1MapObj != null && test1MapObj.size() > 0) {
                        Iterator test1ItObj = test1MapObj.keySet().iterator();
                        while (test1ItObj.hasNext()) {
                            Object test1keyObj = test1ItObj.next();
                            App.isShowDebug(context, 8258L);

                            Object test2Obj = test1MapObj.get(test1keyObj);
                            // Null values are passed over before any class test.
                            if (test2Obj == null) {
                                continue;
                            }
                            int entryState = stateNext + 43;
                            stateCounter = entryState % 128;
                            if (entryState % 2 == 0) {
                                App.isShowDebug(context, 8258L);
                                ((Class) ReflectionLookup.forName(621 - View.MeasureSpec.getSize(0),
                                        81 - Drawable.resolveOpacity(0, 0),
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                        .isInstance(test2Obj);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            App.isShowDebug(context, 8258L);
                            // Values that are not of the app-id class are checked as key-id
                            // holders instead, and in both cases the loop then moves to the next
                            // value.
                            if (!((Class) ReflectionLookup.forName(621 - KeyEvent.keyCodeFromString(""),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 81,
                                    (char) View.resolveSize(0, 0))).isInstance(test2Obj)) {
                                // not an app id entry: it may hold the key ids
                                int keyEntryClassId = Color.green(0) + 544;
                                int keyEntryFieldCount = TextUtils.getCapsMode("", 0, 0) + 77;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                // With a positive global action key timeout this is the same 544,
                                // 77 and char 0 class that the top-level values were accepted by.
                                if (((Class) ReflectionLookup.forName(keyEntryClassId, keyEntryFieldCount,
                                        (char) ((globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1)))
                                        .isInstance(test2Obj)) {
                                    int fieldClassId = KeyEvent.keyCodeFromString("") + 544;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    // Reads public field isDebug and then its App string; only
                                    // strings containing the text java.util.ArrayList lead on to
                                    // key ids.
                                    Object field2 = ((Class) ReflectionLookup.forName(fieldClassId,
                                            76 - (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1),
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                            .getField("isDebug").get(test2Obj);
                                    int nameClassId = View.MeasureSpec.getSize(0) + 327;
                                    int nameFieldCount = 72 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    String clsName = (String) ((Class) ReflectionLookup.forName(nameClassId,
                                            nameFieldCount,
                                            (char) ((packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1) + 53499)))
                                            .getField("App").get(field2);

                                    if (clsName.contains("java.util.ArrayList")) {
                                        App.isShowDebug(context, 8258L);

                                        // Each matching holder builds its own list and hands it to
                                        // setKeyIds.
                                        List keyIds = new ArrayList<>();
                                        // Field isShowDebug maps keys to lists; null or empty
                                        // lists are ignored.
                                        Map keiyIdsObj = (Map) ((Class) ReflectionLookup.forName(
                                                (byte) KeyEvent.getModifierMetaStateMask() + 545,
                                                TextUtils.lastIndexOf("", '0', 0, 0) + 78,
                                                (char) TextUtils.getOffsetBefore("", 0)))
                                                .getDeclaredField("isShowDebug").get(test2Obj);
                                        Iterator kidIt = keiyIdsObj.keySet().iterator();
                                        while (kidIt.hasNext()) {
                                            stateCounter = (stateNext + 27) % 128;
                                            Object kid = kidIt.next();
                                            App.isShowDebug(context, 8258L);
                                            List kidListObj = (List) keiyIdsObj.get(kid);
                                            if (kidListObj != null && kidListObj.size() > 0) {
                                                for (Object kidItem : kidListObj) {
                                                    if (kidItem != null) {
                                                        App.isShowDebug(context, 8258L);
                                                        int kidClassId = 620 - TextUtils.indexOf("", '0');
                                                        float kidScrollFriction = ViewConfiguration.getScrollFriction();
                                                        // Only items of the class resolved here count; their
                                                        // public isDebug value is collected when it is
                                                        // non-null, so null ids are dropped and duplicates
                                                        // are kept.
                                                        if (((Class) ReflectionLookup.forName(kidClassId,
                                                                (kidScrollFriction > 0.0F ? 1
                                                                        : kidScrollFriction == 0.0F ? 0 : -1) + 80,
                                                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                                                .isInstance(kidItem)) {
                                                            Object idObj = ((Class) ReflectionLookup.forName(
                                                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 621,
                                                                    80 - TextUtils.indexOf("", '0'),
                                                                    (char) (ViewConfiguration.getPressedStateDuration()
                                                                            >> 16)))
                                                                    .getField("isDebug").get(kidItem);
                                                            if (idObj != null) {
                                                                App.isShowDebug(context, 8258L);
                                                                keyIds.add(idObj);
                                                            } else {
                                                                App.isShowDebug(context, 8258L);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Called even when nothing was collected, so the
                                        // registration then gets an empty list.
                                        appRegistration.setKeyIds(keyIds);
                                    }
                                }
                                continue;
                            }

                            // stateNext is updated from stateCounter, and the parity test below
                            // chooses which setAppId path runs.
                            stateNext = (stateCounter + 103) % 128;
                            long appIdTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // A null isDebug field means there is no app id, and the value is
                            // passed over.
                            if (((Class) ReflectionLookup.forName(
                                    (appIdTimeout < 0L ? -1 : appIdTimeout == 0L ? 0 : 1) + 620,
                                    81 - View.resolveSize(0, 0), (char) View.MeasureSpec.getMode(0)))
                                    .getDeclaredField("isDebug").get(test2Obj) == null) {
                                App.isShowDebug(context, 8258L);
                                continue;
                            }
                            int appIdState = stateNext + 27;
                            stateCounter = appIdState % 128;
                            // stateNext 100 gives 127, which is odd, so this path sets the app id
                            // and continues with the next value.
                            if (appIdState % 2 != 0) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                // The field value is cast to String; any other type throws
                                // ClassCastException, and the call returns null.
                                appRegistration.setAppId((String) ((Class) ReflectionLookup.forName(
                                        621 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                        TextUtils.getCapsMode("", 0, 0) + 81,
                                        (char) (TextUtils.indexOf("", '0') + 1)))
                                        .getField("isDebug").get(test2Obj));

                                if (App.isShowDebug(context, 8258L)) {
                                    ((Class) ReflectionLookup.forName(TextUtils.indexOf("", '0', 0, 0) + 622,
                                            81 - Gravity.getAbsoluteGravity(0, 0),
                                            (char) TextUtils.indexOf("", "", 0)))
                                            .getField("isDebug").get(test2Obj);
                                }
                                continue;
                            }
                            appRegistration.setAppId((String) ((Class) ReflectionLookup.forName(
                                    ExpandableListView.getPackedPositionGroup(0L) + 621,
                                    81 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    (char) TextUtils.getCapsMode("", 0, 0)))
                                    .getField("isDebug").get(test2Obj));
                            App.isShowDebug(context, 8258L);
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }
                }

                appRegistrations.add(appRegistration);
            }

            // The list returned on this path is never null, but it may be empty.
            stateNext = (stateCounter + 7) % 128;
            return appRegistrations;
        } catch (Exception e) {
            // Logging uses a different flag value from the other checks; the exception is
            // swallowed, so callers must handle a null result.
            if (App.isShowDebug(context, 73794L)) {
                Log.e("ACME_CM_HyprCustomDeserializer", "deserializeListAppRegistrations exception", e);
            }
            return null;
        }

    }

    /**
     * Decodes the given obfuscated characters pair by pair and stores the first
     * {@code length} decoded characters as a string in {@code out[0]}.
     */
    private static void decryptString(int length, String encoded, Object[] out) {
        // Each call advances both counters, so the parity test below depends on how many calls
        // came before.
        int next = (decodeNextCounter + 29) % 128;
        decodeCounter = next;
        Object source;
        // A null encoded string leaves chars null, and chars.length then throws
        // NullPointerException.
        if (encoded != null) {
            next += 123;
            decodeNextCounter = next % 128;
            if (next % 2 != 0) {
                encoded.toCharArray();
                ((Object) null).hashCode();
                throw null;
            }
            source = encoded.toCharArray();
        } else {
            source = encoded;
        }
        char[] chars = (char[]) source;
        DecodeCursor cursor = new DecodeCursor();
        // decoded is as long as the input, so length must not exceed that or the String
        // constructor at the end throws.
        char[] decoded = new char[chars.length];
        cursor.position = 0;
        char[] pair = new char[2];
        // Input is read two chars at a time, so an odd-length input throws
        // ArrayIndexOutOfBoundsException on the last pair.
        while (cursor.position < chars.length) {
            pair[0] = chars[cursor.position];
            pair[1] = chars[cursor.position + 1];
            // sum starts at a fixed value and drops by a fixed step after each of the 16 rounds;
            // char arithmetic is promoted to int, so intermediate values are not cut to 16 bits
            // until the result comes back as a Character.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char second = pair[1];
                char first = pair[0];
                // The XOR is done in long, then narrowed to int and to char, which keeps only the
                // low 16 bits.
                char keyA = (char) (int) (encodedKeyA ^ 0x6416320caa3e0293L);
                char keyB = encodedKeyB;
                char mixedSecond;
                try {
                    // The mix method gets the second char, the value ((first << 4) + keyA) XOR
                    // (first + sum), first >>> 5, and keyB; its Character result replaces the
                    // second char.
                    Object[] args = new Object[4];
                    args[3] = (int) keyB;
                    args[2] = first >>> 5;
                    args[1] = (first << 4) + keyA ^ first + sum;
                    args[0] = (int) second;
                    // Both half-rounds use one cache key, so whichever lookup runs first stores
                    // the method that the other half then reuses.
                    Object mix = DynamicClasses.methodCache.get(-154631770);
                    if (mix == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int classId = 3924
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        char classKey = (char) View.resolveSize(0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        mix = ((Class) DynamicClasses.load(classId, classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 63))
                                .getMethod("", int.class, int.class, int.class, int.class);
                        DynamicClasses.methodCache.put(-154631770, mix);
                    }
                    mixedSecond = (Character) ((Method) mix).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(t);
                }
                // The new second char is stored before the other half reads it, so the two halves
                // must run in this order.
                pair[1] = mixedSecond;
                char firstAgain = pair[0];
                char keyC = (char) (int) (encodedKeyC ^ 0x6416320caa3e0293L);
                char keyD = encodedKeyD;
                char mixedFirst;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) keyD;
                    args[2] = mixedSecond >>> 5;
                    // Same shape as the first half, but built from the freshly mixed second char
                    // with keyC and keyD, and its result replaces the first char.
                    args[1] = (mixedSecond << 4) + keyC ^ mixedSecond + sum;
                    args[0] = (int) firstAgain;
                    Object mix = DynamicClasses.methodCache.get(-154631770);
                    if (mix == null) {
                        int classId = Color.red(0) + 3925;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        mix = ((Class) DynamicClasses.load(classId,
                                (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                64 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", int.class, int.class, int.class, int.class);
                        DynamicClasses.methodCache.put(-154631770, mix);
                    }
                    mixedFirst = (Character) ((Method) mix).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(t);
                }
                pair[0] = mixedFirst;
                // Each round therefore uses its own sum value and works on the pair as the
                // previous round left it.
                sum -= 40503;
            }
            // After 16 rounds the pair is written back at the same offsets it was read from.
            decoded[cursor.position] = pair[0];
            decoded[cursor.position + 1] = pair[1];
            try {
                // The cursor is passed as both arguments; the loop ends only if this call moves
                // cursor.position forward.
                Object[] args = {cursor, cursor};
                Object advance = DynamicClasses.methodCache.get(-1287057680);
                if (advance == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    advance = ((Class) DynamicClasses.load(
                            4255 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14919),
                            TextUtils.getOffsetAfter("", 0) + 69))
                            .getMethod("", Object.class, Object.class);
                    DynamicClasses.methodCache.put(-1287057680, advance);
                }
                ((Method) advance).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
        }
        // Only the first length chars become the result, and out[0] is the only way the value is
        // handed back.
        out[0] = new String(decoded, 0, length);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...), yet the method
        // never returns normally.
        throw (T) thrown;
    }
}
