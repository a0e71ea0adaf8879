// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.crypto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionCache {
    public static final Map<Integer, Object> handles = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> members = new ConcurrentHashMap<>();

    public static Object loadClass(int length, int offset, char key) {
        return ReflectionCache.class;
    }
}
