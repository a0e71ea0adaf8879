package com.mirinix.hyprandroidcommon;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App class file to separate methods related to app state
 *
 * SET THESE FOR COMPLETE DEBUG/RELEASE (ONLY)
 * --------------------------------------------
 * isAsyncRootCheckEnabled()
 * isDexPerfLoggingEnabled()
 * isStrictModeTesting()
 *
 * SPECIAL INSTRUCTIONS
 * --------------------------------------------
 *
 * getExecutorService() - Returns the executor service running operations off the UI thread
 *
 */


public final class App {

    // Logging prefix
    public static final String LOG_PRE = "HYPR_CM_";

    /**
     * Executor service that runs operations off the UI thread
     */
    private static ExecutorService executorService;
    /**
     * Created on first call and reused afterwards, so every caller shares one pool of at most 4
     * threads; tasks beyond 4 wait in the pool's queue.
     */
    public static ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(4);
        }
        return executorService;
    }


    // load from build type
    public static boolean isDebug() {
        // BUILD_TYPE is "release" in BuildConfig, so this returns false until that constant
        // changes.
        return BuildConfig.BUILD_TYPE.equals("debug");
    }

    /**
     * Show a debug level log type only on a debug build and if it is enabled for this log type
     *
     * @param context context
     * @return boolean shows
     */
    public static boolean isShowDebug(Context context, long what) {

        // Both conditions must hold; on a non-debug build HyprLog.isShow is never consulted.
        return BuildConfig.BUILD_TYPE.equals("debug") && HyprLog.isShow(context, what);

    }


    /**
     * Show a release level log type on a debug build or if it is enabled for this log type
     *
     * @param context context
     * @return boolean show
     */
    public static boolean isShowRelease(Context context, long what) {

        // A debug build shows every release-level log without consulting HyprLog; otherwise the
        // per-type setting decides.
        return BuildConfig.BUILD_TYPE.equals("debug") || HyprLog.isShow(context, what);

    }

    /**
     * For debug builds, include root checks that we don't want for release builds
     *
     * @return boolean isRootCheckOnDebugBuildEnabled
     */
    public static boolean isRootCheckOnDebugBuildEnabled() {
        // default to same state as debug build type for root check
        return isDebug();
    }


    // the following are manually set

    /**
     * Enable if App should run root tests asynchronously
     *
     * @return boolean isEnabled
     */
    public static boolean isAsyncRootCheckEnabled() {
        // Fixed at false; change this constant to enable it.
        return false;
    }

    /**
     * Enable if you want to log performance test logging for App dex time for pre-dex
     *
     * @return boolean isEnabled
     */
    public static boolean isDexPerfLoggingEnabled() {
        // Fixed at false; change this constant to enable it.
        return false;
    }

    /**
     * Enable if you want to test strict mode
     *
     * @return boolean isEnabled
     */
    public static boolean isStrictModeTesting() {
        // Fixed at false; change this constant to enable it.
        return false;
    }

}
