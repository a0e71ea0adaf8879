// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.model.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionCache {
    public static final Map<Integer, Object> members = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return ReflectionCache.class;
    }
}
