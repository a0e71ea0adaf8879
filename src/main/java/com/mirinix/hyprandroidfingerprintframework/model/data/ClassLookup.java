// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object findClass(int length, char key, int offset) {
        return ClassLookup.class;
    }
}
