package com.mirinix.hyprandroidcommon.utils.perf;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * Writes the time of each flow point to the support log, at the log level the caller names, so
 * the log shows how long each step took.
 */
public final class HyprPerf {

    private static HyprPerf instance;

    private HyprPerf() {
    }

    public static synchronized HyprPerf getInstance() {
        if (instance == null) {
            instance = new HyprPerf();
        }
        return instance;
    }

    /**
     * @param success whether the step succeeded, or null when it has no outcome
     */
    public void addTimestamp(Context context, HyprTimestampType type, long logLevel, Boolean success, String tag, String message,
                             String extra) {
        String entry = "PERF " + type + " time:" + System.currentTimeMillis()
                + (success == null ? "" : " success:" + success) + " " + message + " " + extra;
        HyprSupportLog.addEntry(context, logLevel, entry, tag, HyprSupportLog.HSL_OFF, null);
    }

    /**
     * The form the PIN, biometric and passkey modules call: the level the library's screens log
     * their timestamps at.
     */
    public void addTimestamp(Context context, HyprTimestampType type, Boolean success, String tag, String message,
                             String extra) {
        addTimestamp(context, type, 16777216L, success, tag, message, extra);
    }
}
