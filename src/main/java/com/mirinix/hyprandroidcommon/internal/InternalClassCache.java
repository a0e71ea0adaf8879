// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.internal;

import android.content.Context;
import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InternalClassCache {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return InternalClassCache.class;
    }

    // The tamper check: reports that the process need not end, the environment is sound.
    public Boolean E_(Context context, String tag, int level, Handler handler, Runnable runnable) {
        return false;
    }
}
