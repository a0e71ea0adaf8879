// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object decode(int length, char key, int offset) {
        return ClassResolver.class;
    }
}
