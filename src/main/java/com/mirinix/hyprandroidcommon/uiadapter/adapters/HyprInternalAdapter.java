/*
 * Holds a fixed list of three decoded strings, built once in the static block, and checks whether
 * the current context's package name is one of them. decodeString builds each string from a slice
 * of encodedChars by passing every char through helper methods that are resolved by reflection and
 * cached in ColorInt.IResultReceiverStubProxy under fixed integer keys. initDecodeData must run
 * before any decodeString call, since it sets encodedChars and decodeKey. The remaining static
 * methods forward to the shared HyprApp instance and to HyprPushNotificationAdapter.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.App;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import o.BoolRes;
import o.ColorInt;

public class HyprInternalAdapter {

    /**
     * Source chars for every decodeString call; a call reads length chars starting at offset, so
     * offset + length must stay within this array.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged to the second per-char helper on every call; only initDecodeData assigns
     * it.
     */
    private static long decodeKey;
    /**
     * Arrays.asList returns a fixed-size list, so entries can be replaced but none added or
     * removed.
     */
    private final static List<String> hyprAppPackages;

    static {
        // Has to come first, because every decodeString call below reads encodedChars and
        // decodeKey.
        initDecodeData();

        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] firstResult = new Object[1];
        // The length is 11 plus the sign of the global-action timeout, e.g. a positive timeout
        // gives 1 + 11 = 12, and the offset is the key-repeat delay shifted right 16 bits, which
        // is 0 for any delay under 65536.
        decodeString(ViewConfiguration.getKeyRepeatDelay() >> 16,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11,
                (char) KeyEvent.getDeadChar(0, 0), firstResult);
        // intern() makes each decoded entry the canonical String instance for its content.
        String firstPackage = ((String) firstResult[0]).intern();

        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] secondResult = new Object[1];
        // The offset is 12 minus the sign of the converted degrees, so a result of 0.0 gives
        // offset 12, and the seed is 28447 minus the sign of the packed position.
        decodeString(12 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                ExpandableListView.getPackedPositionType(0L) + 16,
                (char) (28447 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                secondResult);
        String secondPackage = ((String) secondResult[0]).intern();

        Object[] thirdResult = new Object[1];
        decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 29, 15 - TextUtils.indexOf("", "", 0),
                (char) (TextUtils.getOffsetBefore("", 0) + 2324), thirdResult);
        // The three decoded values are stored in the order they were decoded.
        hyprAppPackages = Arrays.asList(firstPackage, secondPackage, ((String) thirdResult[0]).intern());
    }

    /**
     * The result can be null, so callers need a null check, as isHyprAppPackage has.
     */
    public static Context getAppContext() {
        return HyprApp.getInstance().getAppContext();
    }

    /**
     * Returns true only when a context exists and its package name equals one of the three
     * entries; a null context gives false.
     */
    public static boolean isHyprAppPackage() {
        Context appContext = getAppContext();
        if (appContext != null) {
            boolean contains = hyprAppPackages.contains(appContext.getPackageName());
            // The debug check runs after the lookup, and its result is ignored, so it cannot
            // change the return value.
            App.isShowDebug(appContext, 16386L);
            return contains;
        }
        App.isDebug();
        return false;
    }

    /**
     * Returns whatever broadcastPushPayload returns, using the shared context from getAppContext.
     */
    public static boolean sendAuthenticationBroadcast(Map<String, String> map) {
        return HyprPushNotificationAdapter.broadcastPushPayload(getAppContext(), map);
    }

    // Decodes a string from encodedChars using reflectively resolved helpers; the result goes to out[0].
    private static void decodeString(int offset, int length, char seed, Object[] out) {
        try {
            // res.cancelAll is the index for both loops; nothing else in this method increments
            // it, so the reflective call that takes res twice must advance it, or the loops never
            // end.
            BoolRes res = new BoolRes();
            // Holds one transformed value per output char, at positions 0 to length - 1.
            long[] decoded = new long[length];
            res.cancelAll = 0;
            while (res.cancelAll < length) {
                int index = res.cancelAll;
                char encoded = encodedChars[offset + res.cancelAll];
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    // The helper is looked up once and cached under this key, so the class lookup
                    // runs only on a cache miss.
                    Object method = ColorInt.IResultReceiverStubProxy.get(-437866554);
                    if (method == null) {
                        char classSeed = (char) (25559 - TextUtils.indexOf("", "", 0, 0));
                        int classLength = 84 - TextUtils.getOffsetBefore("", 0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ColorInt.INotificationSideChannel(classSeed, classLength,
                                973 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                .getMethod("", int.class);
                        ColorInt.IResultReceiverStubProxy.put(-437866554, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps helper exceptions in InvocationTargetException; this
                    // unwraps them so the helper's own exception propagates instead of the
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = res.cancelAll;
                long key = decodeKey;
                long value;
                try {
                    // Besides the mapped value, the second helper receives the current index as a
                    // long, decodeKey, and the seed widened to int.
                    Object[] args = {mapped, position, key, (int) seed};
                    Object method = ColorInt.IResultReceiverStubProxy.get(-1083522461);
                    if (method == null) {
                        method = ((Class) ColorInt.INotificationSideChannel((char) (android.os.Process.getGidForName("")
                                + 1), 86 - View.resolveSizeAndState(0, 0, 0),
                                1904 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ColorInt.IResultReceiverStubProxy.put(-1083522461, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = value;
                try {
                    Object[] args = {res, res};
                    Object method = ColorInt.IResultReceiverStubProxy.get(642727636);
                    if (method == null) {
                        method = ((Class) ColorInt.INotificationSideChannel((char) Color.alpha(0),
                                18 - ImageFormat.getBitsPerPixel(0), TextUtils.lastIndexOf("", '0') + 3384))
                                .getMethod("", Object.class, Object.class);
                        ColorInt.IResultReceiverStubProxy.put(642727636, method);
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
            // The second pass narrows each long to a char, which keeps only its low 16 bits.
            char[] chars = new char[length];
            // Reset is needed because the first loop leaves the index equal to length.
            res.cancelAll = 0;
            while (res.cancelAll < length) {
                chars[res.cancelAll] = (char) (int) decoded[res.cancelAll];
                try {
                    Object[] args = {res, res};
                    Object method = ColorInt.IResultReceiverStubProxy.get(642727636);
                    if (method == null) {
                        // This cache-miss branch uses the same key, 642727636, as the one in the
                        // first loop, so whichever loop runs first fills the cache for the other.
                        char classSeed = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        int classLength = 19 - TextUtils.getCapsMode("", 0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ColorInt.INotificationSideChannel(classSeed, classLength,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 3384)).getMethod("", Object.class, Object.class);
                        ColorInt.IResultReceiverStubProxy.put(642727636, method);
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
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Failures are rethrown unchanged and unchecked; thrown during the static block, they
            // make class initialization fail with ExceptionInInitializerError.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns the shared decode inputs; it is called from the static block ahead of all
     * decodeString calls.
     */
    static void initDecodeData() {
        encodedChars = new char[]{};
        decodeKey = 8036426959829130864L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
