/*
 * Runs each submitted task on the Android main thread through a Handler bound to the main Looper,
 * so execute returns at once and the tasks run later in the order they were posted.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Posts submitted tasks to the main looper
public class MainThreadExecutor implements Executor {
    private static int position = 1;
    private Object onAuthenticationErrorCache;

    private static int sequence;
    private final Handler handler;

    public MainThreadExecutor(final Object onAuthenticationErrorCache) {
        this.onAuthenticationErrorCache = onAuthenticationErrorCache;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(final Runnable command) {
        position = (sequence + 5) % 128;
        handler.post(command);
        int i = position;
        sequence = ((i ^ 35) + ((i & 35) << 1)) % 128;
    }
}
