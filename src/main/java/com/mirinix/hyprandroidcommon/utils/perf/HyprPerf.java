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
}
