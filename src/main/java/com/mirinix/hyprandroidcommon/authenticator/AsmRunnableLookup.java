// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the runnable an authenticator UI activity starts on resume: it restores
 * the activity's data off the UI thread, then lets the activity go on in its steady state.
 */
public class AsmRunnableLookup implements Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object lookup(int length, char key, int offset) {
        return AsmRunnableLookup.class;
    }

    private final HyprBaseAuthActivity activity;

    public AsmRunnableLookup(HyprBaseAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (HyprBaseAuthActivity.isRestoreDbNeeded(activity)) {
            activity.restoreDb();
            HyprBaseAuthActivity.clearRestoreDbNeeded(activity);
        }
        activity.onResumeSteadyState();
    }
}
