// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.internal;

import android.content.Context;
import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as TrustData's scheduler: e_ posts the task on the handler.
public class InternalClassRegistry {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return InternalClassRegistry.class;
    }
    public InternalClassRegistry() {
    }

    public void e_(Context context, String tag, int priority, Handler handler, Runnable task) {
        handler.post(task);
    }
}
