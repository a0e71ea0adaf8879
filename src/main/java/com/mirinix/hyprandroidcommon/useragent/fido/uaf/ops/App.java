/*
 * Decides whether to run a device root check, runs it and a hook check through methods loaded
 * reflectively by HiddenClassLoader, and ends the app process when either check reports a problem.
 * checkRoot first reads a stored level and a sampling percent through BaseData and rolls a random
 * number against the percent. Only when both allow it does checkRoot invoke the root check, where
 * status 11 means a clean device. processRootResult then invokes the hook check, where 22 means
 * not hooked, and either returns false or schedules a process kill on the main looper, optionally
 * after an alert dialog. Reflected methods are cached in HiddenClassLoader.methodCache, and their
 * names come from decodeString over the static decode table.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.os.HandlerCompat;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.internal.HiddenClassLoader;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.lang.reflect.Method;
import java.util.Random;

final class App {

    /**
     * Byte source for decodeString; this field initializer runs before the static block, so the
     * table assigned by initDecodeTable is what decodeString reads.
     */
    private static byte[] decodeTable = null;

    /**
     * Seed for the method-name lookup in checkRoot, which keeps only its low three bits; it is
     * assigned by initDecodeTable during class loading.
     */
    private static int decodeKey;
    // Counters that only vary the control flow.
    private static int opaqueCounter;
    private static int opaqueState;

    static {
        decodeKey = 0;
        // initDecodeTable must run here, at class load, so every decodeString call sees the
        // assigned table and key rather than null and 0.
        initDecodeTable();
        opaqueCounter = 0;
        opaqueState = 1;
    }

    /**
     * Forwards only the argument array to getDgslrp, which expects a Context at index 0 and a log
     * tag String at index 1; key, inverseKey and timestamp do not affect the result, and the
     * return is a boxed Integer.
     */
    public static Object dispatch(Object[] args, int key, int inverseKey, int timestamp) {
        return getDgslrp(args);
    }

    /**
     * Returns true only when processRootResult has scheduled a process kill after a bad root or
     * hook result. Returns false when the check is skipped by configuration, level or sampling, or
     * when both checks come back clean. Any Throwable, including the unwrapped cause of a
     * reflective call, is rethrown unchecked.
     */
    final boolean checkRoot(Context context, String str) {
        try {
            // When this flag is on, the whole check is skipped and the device is treated as not
            // rooted.
            if (com.mirinix.hyprandroidcommon.App.isRootCheckOnDebugBuildEnabled()) {
                return false;
            }
            opaqueState = (opaqueCounter + 103) % 128;
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "ROOT_DETECTION_START");
            }
            boolean levelEnabled;
            // levelEnabled ends up false only for a stored level of 1 or 2; a failed read leaves
            // it true, and a level of 0 or below is first replaced by 3, which counts as enabled.
            levelCheck: {
                levelRead: {
                    int level;
                    try {
                        level = getDgsl(context, str);
                    } catch (Exception e) {
                        break levelRead;
                    }
                    if (level <= 0) {
                        opaqueState = (opaqueCounter + 103) % 128;
                        level = 3;
                    }
                    // The two tests together mean level < 3; for example level 2 disables the
                    // check, while 3 or 7 enables it.
                    if (level <= 3 && 3 > level) {
                        levelEnabled = false;
                        break levelCheck;
                    }
                }
                levelEnabled = true;
            }
            // The sampling percent defaults to 50 and keeps that value if the read throws or
            // returns more than 100; a negative value is also reset to 50, so percent always ends
            // in 0 to 100.
            int percent = 50;
            percentRead: {
                int value;
                try {
                    value = ((Integer) dispatch(new Object[]{context, str}, -631825739, 631825739,
                            (int) System.currentTimeMillis())).intValue();
                } catch (Exception e) {
                    break percentRead;
                }
                if (value < 0) {
                    opaqueCounter = (opaqueState + 117) % 128;
                    value = 50;
                }
                if (value > 100) {
                    opaqueCounter = (opaqueState + 45) % 128;
                } else {
                    opaqueState = (opaqueCounter + 95) % 128;
                    percent = value;
                }
            }
            // nextInt(99) yields 0 to 98, so roll + 1 runs 1 to 99; a percent of 99 or 100 always
            // samples, and 50 samples for rolls 0 to 49, that is 50 of the 99 outcomes.
            int roll = new Random().nextInt(99);
            boolean sampled;
            // A percent of 0 never samples, whatever the roll.
            if (percent != 0) {
                int state = opaqueState;
                opaqueCounter = (state + 31) % 128;
                if (roll + 1 <= percent) {
                    state += 119;
                    opaqueCounter = state % 128;
                    sampled = true;
                } else {
                    sampled = false;
                }
            } else {
                sampled = false;
            }
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                opaqueState = (opaqueCounter + 111) % 128;
                Log.e(str, "isLevelEnabled: ".concat(String.valueOf(levelEnabled)));
                Log.e(str, "isPercentValidOrBelowMinRandomLevel: ".concat(String.valueOf(sampled)));
            }
            if (levelEnabled) {
                opaqueState = (opaqueCounter + 99) % 128;
                if (sampled) {
                    if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                        Log.e(str, "executing checkDeviceRooted");
                    }
                    // Its return value is discarded; the root check below runs on the calling
                    // thread either way.
                    com.mirinix.hyprandroidcommon.App.isAsyncRootCheckEnabled();
                    // The current thread policy is saved and replaced with permitAll so disk or
                    // network access inside the reflected check does not trip StrictMode; it is
                    // restored after the call returns.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    int rootStatus;
                    try {
                        Object[] args = new Object[2];
                        // Status 11 is passed in and is also the value processRootResult treats as
                        // a clean root result.
                        args[1] = 11;
                        args[0] = context;
                        // Once a Method is stored under this key, later calls skip the class load
                        // and the name decoding.
                        Object method = HiddenClassLoader.methodCache.get(-2144202227);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class hiddenClass = (Class) HiddenClassLoader.loadClass(721
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) (834 - View.resolveSize(0, 0)), View.MeasureSpec.getSize(0) + 60);
                            byte lengthSeed = (byte) (decodeKey & 7);
                            byte indexSeed = (byte) (lengthSeed - 1);
                            Object[] methodName = new Object[1];
                            decodeString(lengthSeed, indexSeed, (byte) (indexSeed + 1), methodName);
                            // The target is a static method taking (Context, int) and returning an
                            // Integer, so invoke is called with a null receiver.
                            method = hiddenClass.getMethod((String) methodName[0], Context.class, int.class);
                            HiddenClassLoader.methodCache.put(-2144202227, method);
                        }
                        rootStatus = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps failures of the target in InvocationTargetException;
                        // rethrowing the cause passes the target's own exception on to the outer
                        // handler.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    StrictMode.setThreadPolicy(threadPolicy);
                    // The result of processRootResult becomes checkRoot's result; a null handler
                    // and runnable are passed along.
                    return processRootResult(context, str, null, null, 11, rootStatus);
                }
            }

            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                opaqueState = (opaqueCounter + 7) % 128;
                Log.e(str, "no hook or root check performed");
            }
            return false;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw statement only tells the compiler that this
            // path ends.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs the hook check, combines it with rootStatus, and on any bad result schedules the
     * process to end on the main looper; it returns true whenever such a kill path is posted.
     */
    private boolean processRootResult(final Context context, String str, Handler handler, Runnable runnable,
                                      int checkType, int rootStatus) {
        try {
            opaqueState = (opaqueCounter + 11) % 128;
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "processRootDetectionResults");
            }
            boolean showDialog = false;
            int hookFlag = 0;
            // hookFlag stays 0 if getDgsfh throws; getDgsfh itself turns a failed read into true,
            // which becomes 1.
            hookRead: {
                try {
                    hookFlag = getDgsfh(context, str) ? 1 : 0;
                } catch (Exception e) {
                    break hookRead;
                }
                opaqueState = (opaqueCounter + 7) % 128;
            }
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                opaqueState = (opaqueCounter + 73) % 128;
                Log.e(str, "processRootDetectionResults isApplicationHooked 1");
            }
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            int hookStatus;
            try {
                Object[] args = new Object[3];
                args[2] = hookFlag;
                // The hook check receives 22 and reports 22 back when the app is not hooked; any
                // other value is treated as hooked.
                args[1] = 22;
                args[0] = context;
                Object method = HiddenClassLoader.methodCache.get(36505775);
                if (method == null) {
                    Class hiddenClass = (Class) HiddenClassLoader.loadClass((ViewConfiguration.getTouchSlop()
                            >> 8) + 599, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                            54 - TextUtils.indexOf("", '0', 0, 0));
                    byte lengthSeed = (byte) 0;
                    byte indexSeed = (byte) (lengthSeed + 1);
                    Object[] methodName = new Object[1];
                    decodeString(lengthSeed, indexSeed, (byte) (indexSeed - 1), methodName);
                    // This target is static and takes (Context, int, int), matching the
                    // three-element args array.
                    method = hiddenClass.getMethod((String) methodName[0], Context.class, int.class, int.class);
                    HiddenClassLoader.methodCache.put(36505775, method);
                }
                hookStatus = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean hooked = hookStatus != 22;
            StrictMode.setThreadPolicy(threadPolicy);
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "processRootDetectionResults isApplicationHooked: ".concat(String.valueOf(hooked)));
            }
            // Only the combination of no hook and root status 11 counts as clean; a hook or any
            // other root status leads to the kill path.
            if (!hooked && rootStatus == 11) {
                if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                    Log.e(str, "ROOT_DETECTION_END_NOTROOTED");
                }
                return false;
            }
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                opaqueCounter = (opaqueState + 81) % 128;
                Log.e(str, "ROOT_DETECTION_END_ISROOTED");
            }
            // If getDgde throws, showDialog stays false and the process is ended without a dialog;
            // getDgde itself returns true when its stored read fails.
            try {
                showDialog = getDgde(context, str);
            } catch (Exception e) {
                // keep the default and exit without a dialog
            }
            // An async Handler posts messages that sync barriers do not hold back, so the dialog
            // or kill runs promptly on the main thread.
            Handler handlerCreateAsync = HandlerCompat.createAsync(Looper.getMainLooper());
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "processRootDetectionResults context: ".concat(String.valueOf(context)));
            }
            if (showDialog) {
                opaqueCounter = (opaqueState + 11) % 128;
                // Showing the dialog requires an Activity context; with any other context the code
                // falls through to the immediate kill below.
                if (context instanceof Activity) {
                    if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                        Log.e(str, "processRootDetectionResults runOnUiThread");
                    }
                    try {
                        // The dialog is shown later on the main thread, and this method returns
                        // true without waiting for the user.
                        handlerCreateAsync.post(new Runnable() {
                            private static int runCounter;
                            private static int runState = 1;

                            @Override
                            public final void run() {
                                HyprAlertDialogs.showAlertDialog(context,
                                        context.getString(R.string.hypr_rooted_device_detected_title),
                                        context.getString(R.string.hypr_rooted_device_detected_description),
                                        context.getString(R.string.hypr_ok),
                                        new HyprAlertDialogs.AlertDialogCallback() {
                                    private static int callbackCounter;
                                    private static int callbackState = 1;

                                    @Override
                                    public final void onPositive(DialogInterface dialogInterface) {
                                        callbackState = (callbackCounter + 57) % 128;
                                        Process.killProcess(Process.myPid());
                                        System.exit(1);
                                        callbackCounter = (callbackState + 109) % 128;
                                    }

                                    @Override
                                    public final void onNeutral(DialogInterface dialogInterface) {
                                        int i = callbackState + 115;
                                        callbackCounter = i % 128;
                                        int exitCode;
                                        // Both branches kill the process; only the exit code
                                        // passed to System.exit differs, by the parity of the
                                        // counter.
                                        if (i % 2 != 0) {
                                            Process.killProcess(Process.myPid());
                                            exitCode = 0;
                                        } else {
                                            Process.killProcess(Process.myPid());
                                            exitCode = 1;
                                        }
                                        System.exit(exitCode);
                                    }

                                    @Override
                                    public final void onNegative(DialogInterface dialogInterface) {
                                        callbackState = (callbackCounter + 19) % 128;
                                        Process.killProcess(Process.myPid());
                                        System.exit(1);
                                        callbackCounter = (callbackState + 37) % 128;
                                    }
                                });
                                int i3 = runCounter + 65;
                                runState = i3 % 128;
                                if (i3 % 2 == 0) {
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                            }
                        });
                        return true;
                    } catch (Exception e) {
                        // If posting the dialog task throws, a plain kill task is posted instead,
                        // so the outcome is the same minus the dialog.
                        if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                            Log.e(str, "onRootDetectionResultReceived exception", e);
                        }
                        handlerCreateAsync.post(new Runnable() {
                            private static int runState = 1;
                            private static int runCounter;

                            @Override
                            public final void run() {
                                runState = (runCounter + 85) % 128;
                                Process.killProcess(Process.myPid());
                                System.exit(1);
                                runCounter = (runState + 101) % 128;
                            }
                        });
                        return true;
                    }
                }
            }
            // Reached when no dialog is wanted or the context is not an Activity; the process is
            // ended without any prompt.
            handlerCreateAsync.post(new Runnable() {
                private static int runCounter;
                private static int runState = 1;

                @Override
                public final void run() {
                    int i = runCounter + 101;
                    runState = i % 128;
                    int exitCode;
                    if (i % 2 == 0) {
                        Process.killProcess(Process.myPid());
                        exitCode = 0;
                    } else {
                        Process.killProcess(Process.myPid());
                        exitCode = 1;
                    }
                    System.exit(exitCode);
                }
            });
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the stored DGDE flag with true passed alongside; a failed read returns true, so a
     * detected device gets the dialog by default when the context allows it.
     */
    private static boolean getDgde(Context context, String str) {
        boolean encData;
        try {
            encData = new BaseData().getEncData(context, "DGDE", true);
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                int i = opaqueState + 23;
                opaqueCounter = i % 128;
                if (i % 2 == 0) {
                    Log.e(str, "getDGDE retValue: ".concat(String.valueOf(encData)));
                } else {
                    Log.e(str, "getDGDE retValue: ".concat(String.valueOf(encData)));
                    int i2 = 63 / 0;
                }
            }
        } catch (Exception e) {
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "getDGDE exception", e);
            }
            return true;
        }
        int i = opaqueCounter + 43;
        opaqueState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return encData;
    }

    /**
     * Reads the stored check level with 3 passed alongside and falls back to 3 if the read throws;
     * checkRoot treats 3 and above as enabled.
     */
    private static int getDgsl(Context context, String str) {
        try {
            int encData = new BaseData().getEncData(context, "", 3);
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                opaqueState = (opaqueCounter + 115) % 128;
                Log.e(str, "".concat(String.valueOf(encData)));
            }
            return encData;
        } catch (Exception e) {
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "getDGSL exception", e);
                opaqueState = (opaqueCounter + 67) % 128;
            }
            return 3;
        }
    }

    /**
     * Reads the stored sampling percent with 50 passed alongside; the catch path returns 50,
     * matching checkRoot's own default.
     */
    private static Object getDgslrp(Object[] args) {
        // args must hold a Context at index 0 and a String log tag at index 1, or these casts
        // throw ClassCastException.
        Context context = (Context) args[0];
        String str = (String) args[1];
        int encData;
        try {
            encData = new BaseData().getEncData(context, "", 50);
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                int i = opaqueCounter + 53;
                opaqueState = i % 128;
                if (i % 2 != 0) {
                    Log.e(str, "".concat(String.valueOf(encData)));
                } else {
                    Log.e(str, "".concat(String.valueOf(encData)));
                    int i2 = 61 / 0;
                }
            }
        } catch (Exception e) {
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "getDGSLRP exception", e);
            }
            int i = opaqueState + 47;
            opaqueCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return 50;
        }
        return encData;
    }

    /**
     * Reads the stored flag that processRootResult passes to the hook check as hookFlag; a failed
     * read returns true.
     */
    private static boolean getDgsfh(Context context, String str) {
        boolean encData;
        try {
            encData = new BaseData().getEncData(context, "", true);
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                opaqueState = (opaqueCounter + 3) % 128;
                Log.e(str, "".concat(String.valueOf(encData)));
            }
        } catch (Exception e) {
            if (com.mirinix.hyprandroidcommon.App.isDexPerfLoggingEnabled()) {
                Log.e(str, "getDGSFH exception", e);
            }
            return true;
        }
        opaqueCounter = (opaqueState + 61) % 128;
        return encData;
    }

    /**
     * Assigns the decode table and the key whose low three bits checkRoot uses as a length seed.
     */
    static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeKey = 209;
    }

    /**
     * Same lookup as the sampling read in checkRoot: goes through dispatch and unboxes the Integer
     * that getDgslrp returns.
     */
    private static int readDgslrp(Context context, String str) {
        return ((Integer) dispatch(new Object[]{context, str}, -631825739, 631825739,
                (int) System.currentTimeMillis())).intValue();
    }

    // Builds a string from the decode table; the three seeds pick length, start index and first value.
    private static void decodeString(short lengthSeed, short indexSeed, short valueSeed, Object[] out) {
        byte[] table = decodeTable;
        // For example valueSeed 1, indexSeed 1 and lengthSeed 2 give a first value of 105, a start
        // index of 16 and a 23-byte result.
        int value = valueSeed * 40 + 65;
        int index = indexSeed * 12 + 4;
        int length = lengthSeed * 10;
        byte[] result = new byte[length + 3];
        // last is the final index of result, so the loop writes length + 3 bytes in total before
        // it stops.
        int last = length + 2;
        decode: {
            int delta;
            int pos;
            // With no table, the first delta is last and the running value starts from index, and
            // the loop below writes the first byte.
            if (table == null) {
                delta = last;
                value = index;
                pos = 0;
            } else {
                int current = 0;
                // With a table, the first byte is the seeded value itself, and each later delta is
                // read from the table at the advancing index.
                result[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                // Each byte is the previous value minus the table byte plus 5; for a previous
                // value of 105 and a table byte of 3 the next byte is 107.
                value = value + -delta + 5;
                int current = pos;
                result[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // The String(byte[], int) constructor makes each char from a high byte of 0 and the result
        // byte, so every char lies in 0 to 255 with no charset decoding.
        out[0] = new String(result, 0);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the Throwable is thrown unchanged, checked or not; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
