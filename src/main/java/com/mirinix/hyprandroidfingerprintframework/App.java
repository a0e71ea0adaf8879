/*
 * Decides whether HYPR fingerprint log output is shown. The build type is tested by comparing the
 * literals "release" and "debug", so the debug branch is never taken. isShowDebug falls through to
 * false, and isShowRelease returns what HyprLog.isShow reports for the given context and value.
 * LOG_PRE is the tag prefix for this module's log entries.
 */
package com.mirinix.hyprandroidfingerprintframework;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

public final class App {
    private static int currentState = 0;
    public static final String LOG_PRE = "HYPR_FP_";
    private static int nextState = 1;

    @Deprecated
    public static boolean isDebug() {
        int i = currentState;
        int i2 = (i ^ 29) + ((i & 29) << 1);
        nextState = i2 % 128;
        boolean equals = "release".equals("debug");
        if (i2 % 2 == 0) {
            int i3 = 26 / 0;
        }
        return equals;
    }

    public static boolean isShowDebug(Context context, long j) {
        int i = currentState;
        nextState = ((i & 87) + (i | 87)) % 128;
        // This comparison is always false, so HyprLog.isShow is never consulted on this path.
        if ("release".equals("debug")) {
            int i2 = currentState + 95;
            nextState = i2 % 128;
            if (i2 % 2 == 0) {
                HyprLog.isShow(context, j);
                ((Object) null).hashCode();
                throw null;
            }
            if (HyprLog.isShow(context, j)) {
                int i3 = currentState;
                nextState = ((i3 & 51) + (i3 | 51)) % 128;
                return true;
            }
        }
        int i4 = currentState + 115;
        nextState = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 87 / 0;
        }
        return false;
    }

    public static boolean isShowRelease(Context context, long j) {
        currentState = currentState;
        nextState = (currentState + 121) % 128;
        // This comparison is always true, so the result comes from HyprLog.isShow. The fallback
        // return below is never reached.
        if (!"release".equals("debug")) {
            int i2 = nextState;
            int i3 = ((i2 | 97) << 1) - (i2 ^ 97);
            currentState = i3 % 128;
            boolean isShow = HyprLog.isShow(context, j);
            if (i3 % 2 != 0) {
                int i8 = 47 / 0;
                if (isShow) {
                    int i4 = nextState;
                    currentState = ((i4 ^ 55) + ((i4 & 55) << 1)) % 128;
                    return true;
                }
            } else if (isShow) {
                int i5 = nextState;
                currentState = ((i5 ^ 55) + ((i5 & 55) << 1)) % 128;
                return true;
            }
            int i6 = currentState;
            int i9 = ((i6 | 53) << 1) - (i6 ^ 53);
            nextState = i9 % 128;
            if (i9 % 2 == 0) {
                int i10 = 74 / 0;
            }
            return false;
        }
        int i7 = nextState;
        currentState = ((i7 ^ 55) + ((i7 & 55) << 1)) % 128;
        return true;
    }
}
