/*
 * Decides whether to run a device integrity check and, when the check or a second probe reports a
 * positive result, ends the process. runRootDetection reads a stored level and percentage through
 * BaseData and rolls a random number to decide whether the check runs at all. When it runs, it
 * calls a reflectively loaded static method with the context and the code 11, under a permissive
 * StrictMode thread policy. processDetectionResults then calls a second reflected method with the
 * code 22 and treats any return value other than the code it passed in as positive. On a positive
 * result it posts work to the main looper that shows an alert whose buttons end the process, or
 * ends the process directly.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.os.HandlerCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.internal.ReflectionCache;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.lang.reflect.Method;
import java.util.Random;

final class RootDetector {

    /**
     * Source bytes read by decodeString; the static initializer fills it through initStringTable
     * before any method of the class can run.
     */
    private static byte[] stringTable = null;
    private static int keyOffset = 0;
    // Control-flow counters; their parity gates branches that are never meant to run.
    private static int flowState;
    private static int flowIndex;

    static {
        // The table is set up before the counters, so decodeString never runs against an
        // uninitialised table from inside this class.
        initStringTable();
        flowState = 0;
        flowIndex = 1;
    }

    static void initStringTable() {
        stringTable = new byte[]{};
        keyOffset = 60;
    }

    /**
     * Ignores id, idComplement and nonce and delegates to readGetLevelPercentage, so args must be
     * laid out as {Context, String}, exactly as getPercentage builds it.
     */
    public static Object invokeGetLevelPercentage(Object[] args, int id, int idComplement, int nonce) {
        return readGetLevelPercentage(args);
    }

    /**
     * Returns true only when processDetectionResults reports a positive result and has scheduled
     * termination. It returns false when App.isRootCheckOnDebugBuildEnabled() is true, when the
     * stored level disables the check, or when the random sampling skips it. Any Throwable,
     * checked or not, leaves through sneakyThrow unchanged.
     */
    final boolean runRootDetection(Context context, String tag) {
        try {
            flowIndex = (flowState + 29) % 128;
            // The whole check runs only when this returns false; when it returns true the method
            // falls through to the final return false.
            if (!App.isRootCheckOnDebugBuildEnabled()) {
                int step = flowIndex + 113;
                flowState = step % 128;
                if (step % 2 != 0) {
                    App.isDexPerfLoggingEnabled();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (App.isDexPerfLoggingEnabled()) {
                    Log.e(tag, "ROOT_DETECTION_START");
                }
                boolean isLevelEnabled = true;
                try {
                    // A stored level of zero or below becomes 3. Only a value below 3 disables the
                    // check, and a read failure leaves it enabled. For example, 0 becomes 3 and
                    // stays enabled, 2 disables the check, and 7 skips both tests and stays
                    // enabled.
                    int level = readGetLevel(context, tag);
                    if (level <= 0) {
                        level = 3;
                    }
                    if (level <= 3) {
                        flowIndex = (flowState + 65) % 128;
                        if (3 > level) {
                            isLevelEnabled = false;
                        }
                    }
                } catch (Exception e) {
                    // Keep the level enabled when it cannot be read.
                }
                // A negative stored percentage becomes 50. A value above 100 is ignored and the
                // default 50 stays; for example, 150 leaves percent at 50, 30 sets it to 30, and 0
                // sets it to 0.
                int percent = 50;
                try {
                    int per = getPercentage(context, tag);
                    if (per < 0) {
                        per = 50;
                    }
                    if (per <= 100) {
                        flowIndex = (flowState + 87) % 128;
                        percent = per;
                    }
                } catch (Exception e) {
                    // Fall back to the default percentage.
                }
                // nextInt(99) yields 0 to 98, so roll + 1 runs from 1 to 99. With percent 50 the
                // check runs for 50 of the 99 values. With percent 99 or 100 it always runs, and
                // the explicit zero test means percent 0 never runs it.
                int roll = new Random().nextInt(99);
                boolean isPercentValidOrBelowMinRandomLevel;
                if (percent != 0 && roll + 1 <= percent) {
                    flowIndex = (flowState + 1) % 128;
                    isPercentValidOrBelowMinRandomLevel = true;
                } else {
                    isPercentValidOrBelowMinRandomLevel = false;
                }
                if (App.isDexPerfLoggingEnabled()) {
                    Log.e(tag, "isLevelEnabled: " + isLevelEnabled);
                    Log.e(tag, "isPercentValidOrBelowMinRandomLevel: " + isPercentValidOrBelowMinRandomLevel);
                }
                if (isLevelEnabled) {
                    int levelStep = flowIndex + 45;
                    flowState = levelStep % 128;
                    if (levelStep % 2 != 0) {
                        int crash = 85 / 0;
                    }
                    if (isPercentValidOrBelowMinRandomLevel) {
                        if (App.isDexPerfLoggingEnabled()) {
                            Log.e(tag, "executing checkDeviceRooted");
                        }
                        App.isAsyncRootCheckEnabled();
                        // The old policy is saved and every restriction is lifted, so the
                        // reflected method may do disk or network work on the calling thread
                        // without StrictMode penalties.
                        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                        int resultCode;
                        try {
                            // The argument order, context then 11, matches the (Context, int)
                            // signature looked up below. The same 11 is what
                            // processDetectionResults expects back for a negative result.
                            Object[] args = new Object[2];
                            args[1] = 11;
                            args[0] = context;
                            // Keyed by a fixed integer. Only on a miss is the class loaded through
                            // ReflectionCache.loadClass and the method name decoded; later calls
                            // reuse the stored Method.
                            Object cached = ReflectionCache.methodCache.get(-2144202227);
                            if (cached == null) {
                                int classId = Gravity.getAbsoluteGravity(0, 0) + 721;
                                char classKey = (char) (android.os.Process.getGidForName("") + 835);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class<?> detectorClass = (Class<?>) ReflectionCache.loadClass(classId, classKey,
                                        60 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                                byte seed = (byte) 1;
                                Object[] methodName = new Object[1];
                                // decodeString writes its result into methodName[0], which is why
                                // a one-element array is passed instead of a return value.
                                decodeString(seed, seed, seed, methodName);
                                cached = detectorClass.getMethod((String) methodName[0], Context.class, int.class);
                                ReflectionCache.methodCache.put(-2144202227, cached);
                            }
                            // The method is static, so the receiver is null. The result is cast to
                            // Integer and unboxed, so a null or non-Integer return throws here.
                            resultCode = (Integer) ((Method) cached).invoke(null, args);
                        } catch (Throwable th) {
                            // Reflection wraps exceptions thrown by the target in
                            // InvocationTargetException. Rethrowing the cause makes callers see
                            // the target's own exception, and throwables that have no cause are
                            // rethrown as they are.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        StrictMode.setThreadPolicy(oldPolicy);
                        // Hands the first result code on. Neither null argument nor the request
                        // code is read by processDetectionResults.
                        return processDetectionResults(context, tag, null, null, 11, resultCode);
                    }
                }
                if (App.isDexPerfLoggingEnabled()) {
                    flowState = (flowIndex + 11) % 128;
                    Log.e(tag, "no hook or root check performed");
                }
                return false;
            }
            return false;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler's need for
            // a terminating statement.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns false, without any UI, only when both the root result and the hook probe are
     * negative. Otherwise it posts termination work to the main thread and returns true before
     * that work runs.
     */
    private boolean processDetectionResults(Context context, String tag, Handler mainHandler, Runnable runnable, int requestCode, int resultCode) {
        try {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "processRootDetectionResults");
            }
            boolean dgdeFlag = false;
            int hookFlag = 0;
            try {
                // The stored value becomes the third argument of the second reflected call.
                // isApplicationHooked already returns true when its own read fails, so the 0 kept
                // here applies only to exceptions escaping that method.
                hookFlag = isApplicationHooked(context, tag) ? 1 : 0;
            } catch (Exception e) {
                // Treated as not hooked.
            }
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "processRootDetectionResults isApplicationHooked 1");
            }
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            int nativeResult;
            try {
                Object[] args = new Object[3];
                args[2] = hookFlag;
                args[1] = 22;
                args[0] = context;
                // Second cache entry, with a different key and a (Context, int, int) signature, so
                // the two reflected methods are never confused in ReflectionCache.methodCache.
                Object cached = ReflectionCache.methodCache.get(36505775);
                if (cached == null) {
                    Class<?> detectorClass = (Class<?>) ReflectionCache.loadClass((android.os.Process.myPid() >> 22) + 599,
                            (char) View.resolveSize(0, 0), TextUtils.getOffsetBefore("", 0) + 55);
                    byte seed = (byte) 0;
                    Object[] methodName = new Object[1];
                    decodeString(seed, seed, seed, methodName);
                    cached = detectorClass.getMethod((String) methodName[0], Context.class, int.class, int.class);
                    ReflectionCache.methodCache.put(36505775, cached);
                }
                // As with the first call, the cause of a reflection failure is unwrapped and
                // rethrown, and the outer catch passes it through sneakyThrow.
                nativeResult = (Integer) ((Method) cached).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            boolean isApplicationHooked;
            // The probe signals a negative result by echoing back the 22 it was given; any other
            // value, for example 0, counts as hooked.
            if (nativeResult != 22) {
                isApplicationHooked = true;
            } else {
                isApplicationHooked = false;
            }
            StrictMode.setThreadPolicy(oldPolicy);
            if (App.isDexPerfLoggingEnabled()) {
                int step = flowIndex + 33;
                flowState = step % 128;
                if (step % 2 != 0) {
                    Log.e(tag, "processRootDetectionResults isApplicationHooked: " + isApplicationHooked);
                    int crash = 71 / 0;
                } else {
                    Log.e(tag, "processRootDetectionResults isApplicationHooked: " + isApplicationHooked);
                }
            }
            boolean isDeviceRooted;
            // Same convention for the first result: only an echoed 11 means not rooted.
            if (11 != resultCode) {
                isDeviceRooted = true;
            } else {
                flowIndex = (flowState + 23) % 128;
                isDeviceRooted = false;
            }
            // Both signals must be negative to return false. A single positive is enough to reach
            // the termination path below.
            if (!isApplicationHooked && !isDeviceRooted) {
                if (App.isDexPerfLoggingEnabled()) {
                    flowState = (flowIndex + 85) % 128;
                    Log.e(tag, "ROOT_DETECTION_END_NOTROOTED");
                }
                return false;
            }
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "ROOT_DETECTION_END_ISROOTED");
            }
            try {
                // Decides between showing an alert and ending the process at once.
                // readGetDebugEnabled returns true when its own read fails, so the false kept here
                // applies only to exceptions escaping it.
                dgdeFlag = readGetDebugEnabled(context, tag);
            } catch (Exception e) {
                // Without the flag the process is terminated directly.
            }
            // An asynchronous handler on the main looper. Posted runnables run on the main thread
            // after this method has already returned true.
            Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "processRootDetectionResults context: " + context);
            }
            // The alert path is taken only for an Activity context, since an alert dialog needs an
            // activity window. Any other context ends the process without a message.
            if (dgdeFlag && context instanceof Activity) {
                int step = flowIndex + 81;
                flowState = step % 128;
                if (step % 2 != 0) {
                    App.isDexPerfLoggingEnabled();
                    throw null;
                }
                if (App.isDexPerfLoggingEnabled()) {
                    int next = flowState + 95;
                    flowIndex = next % 128;
                    if (next % 2 == 0) {
                        Log.e(tag, "processRootDetectionResults runOnUiThread");
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Log.e(tag, "processRootDetectionResults runOnUiThread");
                }
                try {
                    // The runnable shows the alert using string resources. Each of the three
                    // buttons calls killProcess on its own pid, then System.exit(1), so dismissing
                    // the alert by any button ends the process.
                    handler.post(new Runnable() {
                        private int flowIndex = 1;
                        private int flowState;

                        @Override
                        public final void run() {
                            HyprAlertDialogs.showAlertDialog(context,
                                    context.getString(R.string.hypr_rooted_device_detected_title),
                                    context.getString(R.string.hypr_rooted_device_detected_description),
                                    context.getString(R.string.hypr_ok),
                                    new HyprAlertDialogs.AlertDialogCallback() {
                                private int flowIndex = 1;
                                private int flowState;

                                @Override
                                public final void onPositive(DialogInterface dialog) {
                                    flowState = (flowIndex + 83) % 128;
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(1);
                                    flowState = (flowIndex + 87) % 128;
                                }

                                @Override
                                public final void onNeutral(DialogInterface dialog) {
                                    flowIndex = (flowState + 13) % 128;
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(1);
                                    flowIndex = (flowState + 9) % 128;
                                }

                                @Override
                                public final void onNegative(DialogInterface dialog) {
                                    flowIndex = (flowState + 69) % 128;
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(1);
                                    int i = flowIndex + 99;
                                    flowState = i % 128;
                                    if (i % 2 != 0) {
                                        throw null;
                                    }
                                }
                            });
                            flowState = (flowIndex + 61) % 128;
                        }
                    });
                } catch (Exception e) {
                    // If building or posting the alert runnable throws, a fallback runnable ends
                    // the process without a message.
                    if (App.isDexPerfLoggingEnabled()) {
                        Log.e(tag, "onRootDetectionResultReceived exception", e);
                    }
                    handler.post(new Runnable() {
                        private int flowState;
                        private int flowIndex = 1;

                        @Override
                        public final void run() {
                            // In a fresh instance flowState is 0, so i is 71, which is odd, and
                            // the exit code is 1.
                            int i = flowState + 71;
                            flowIndex = i % 128;
                            int exitCode;
                            if (i % 2 == 0) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                                exitCode = 0;
                            } else {
                                android.os.Process.killProcess(android.os.Process.myPid());
                                exitCode = 1;
                            }
                            System.exit(exitCode);
                            flowIndex = (flowState + 101) % 128;
                        }
                    });
                }
            } else {
                // The path taken without the flag or without an Activity: no alert is shown, and
                // the process ends as soon as the main thread runs this runnable.
                handler.post(new Runnable() {
                    private int flowState;
                    private int flowIndex = 1;

                    @Override
                    public final void run() {
                        flowIndex = (flowState + 103) % 128;
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        int i = flowState + 109;
                        flowIndex = i % 128;
                        if (i % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }
                });
            }
            // True is returned before the posted runnable has ended the process.
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the "DGDE" value through BaseData.getEncData with a default of true. A failed read
     * also returns true, so the alert path is the fallback.
     */
    private static boolean readGetDebugEnabled(Context context, String tag) {
        try {
            boolean enabled = new BaseData().getEncData(context, "DGDE", true);
            if (App.isDexPerfLoggingEnabled()) {
                flowIndex = (flowState + 81) % 128;
                Log.e(tag, "getDGDE retValue: " + enabled);
            }
            return enabled;
        } catch (Exception ex) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "getDGDE exception", ex);
                flowIndex = (flowState + 75) % 128;
            }
            return true;
        }
    }

    /**
     * Reads an int setting through BaseData.getEncData with a default of 3. A failed read returns
     * 3, which keeps the level check enabled in runRootDetection.
     */
    private static int readGetLevel(Context context, String tag) {
        try {
            int result = new BaseData().getEncData(context, "", 3);
            if (App.isDexPerfLoggingEnabled()) {
                int step = flowState + 81;
                flowIndex = step % 128;
                Log.e(tag, "".concat(String.valueOf(result)));
                if (step % 2 == 0) {
                    int crash = 66 / 0;
                }
            }
            return result;
        } catch (Exception ex) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "getDGSL exception", ex);
            }
            int step = flowState + 41;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return 3;
        }
    }

    /**
     * Expects args[0] to be a Context and args[1] a String; any other layout throws
     * ClassCastException before the read. A failed read returns 50.
     */
    private static Object readGetLevelPercentage(Object[] args) {
        Context context = (Context) args[0];
        String tag = (String) args[1];
        int percent;
        try {
            percent = new BaseData().getEncData(context, "", 50);
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "".concat(String.valueOf(percent)));
            }
        } catch (Exception ex) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "getDGSLRP exception", ex);
            }
            flowIndex = (flowState + 73) % 128;
            return 50;
        }
        int step = flowIndex + 121;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return percent;
    }

    /**
     * Reads a boolean setting with a default of true. A failed read returns true, so the hook flag
     * passed to the second reflected call is 1.
     */
    private static boolean isApplicationHooked(Context context, String tag) {
        boolean result;
        try {
            result = new BaseData().getEncData(context, "", true);
            if (App.isDexPerfLoggingEnabled()) {
                int step = flowState + 43;
                flowIndex = step % 128;
                Log.e(tag, "".concat(String.valueOf(result)));
                if (step % 2 == 0) {
                    throw null;
                }
            }
        } catch (Exception ex) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(tag, "getDGSFH exception", ex);
            }
            flowIndex = (flowState + 73) % 128;
            return true;
        }
        flowState = (flowIndex + 111) % 128;
        return result;
    }

    /**
     * Wraps the context and tag for invokeGetLevelPercentage and unboxes the Integer it returns.
     * The two ids and the time-derived nonce are ignored there.
     */
    private static int getPercentage(Context context, String tag) {
        return ((Integer) invokeGetLevelPercentage(new Object[]{context, tag}, 1998892960, -1998892960,
                (int) System.currentTimeMillis())).intValue();
    }

    // Decodes an obfuscated name from the string table.
    private static void decodeString(int base, int offsetSeed, int lengthSeed, Object[] out) {
        // Produces lengthSeed * 10 + 3 bytes. The first byte is base * 40 + 65, and each later
        // byte is the previous one minus the next table byte plus 5, read from index 16 -
        // offsetSeed * 12 onward.
        int lastIndex = lengthSeed * 10;
        int value = base * 40 + 65;
        byte[] table = stringTable;
        int index = 16 - offsetSeed * 12;
        byte[] decoded = new byte[lastIndex + 3];
        int pos;
        if (table == null) {
            value = index + -value + 5;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            decoded[pos] = (byte) value;
            if (pos == lastIndex + 2) {
                // The String(byte[], int) constructor uses 0 as the high byte of every char, so
                // each char is its byte value masked to 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            byte b = table[index];
            pos++;
            value = value + -b + 5;
            index++;
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as it is without a checked
     * declaration. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
