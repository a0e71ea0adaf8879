/*
 * Holds the PIN framework's log prefix and the build-type checks that gate logging. Each check
 * compares BuildConfig.BUILD_TYPE with "debug" and, where needed, asks HyprLog.isShow whether the
 * given flag is enabled for the context. Static counters are updated on each call.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

public final class App {
    // Counters that only decide the branches which throw on purpose
    private static int nextState;
    private static int currentState = 1;
    /**
     * Prefix joined with a class's simple name to form log tags, as HyprPinAsmActivity does.
     */
    public static final String LOG_PRE = "HYPR_PI_";

    @Deprecated
    public static boolean isDebug() {
        int i = currentState;
        // Equals currentState + 21; since BUILD_TYPE is set to "release", the value returned is
        // false.
        int i2 = ((i | 0x15) << 1) - (i ^ 0x15);
        nextState = i2 % 128;
        boolean debug = BuildConfig.BUILD_TYPE.equals("debug");
        if (i2 % 2 != 0) {
            int i3 = 47 / 0;
        }
        return debug;
    }

    /**
     * Returns true only for a debug build whose flag HyprLog.isShow accepts; with BUILD_TYPE set
     * to "release", HyprLog is never consulted here.
     */
    public static boolean isShowDebug(Context context, long flag) {
        currentState = (nextState + 109) % 128;
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            int i2 = nextState;
            currentState = (((i2 | 0x4d) << 1) - (i2 ^ 0x4d)) % 128;
            if (HyprLog.isShow(context, flag)) {
                currentState = (nextState + 109) % 128;
                return true;
            }
        }
        int i4 = currentState;
        nextState = ((i4 & 0x73) + (i4 | 0x73)) % 128;
        return false;
    }

    public static boolean isShowRelease(Context context, long flag) {
        int i = currentState;
        nextState = ((i ^ 0x1f) + ((i & 0x1f) << 1)) % 128;
        // Only non-debug builds check the flag, and they return false when HyprLog.isShow rejects
        // it; in a debug build the flag is not consulted.
        if (!BuildConfig.BUILD_TYPE.equals("debug")) {
            int i1 = currentState + 7;
            nextState = i1 % 128;
            boolean show = HyprLog.isShow(context, flag);
            if (i1 % 2 != 0) {
                int i4 = 51 / 0;
                if (!show) {
                    return false;
                }
            } else if (!show) {
                return false;
            }
        }
        int i2 = nextState;
        // Equals nextState + 53.
        int i3 = (i2 & 0x35) + (i2 | 0x35);
        currentState = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return true;
    }
}
