// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Hands out the relying-party observer, ObserverClassDecoder.
public class ClassResolver {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, int offset, char key) {
        return ObserverClassDecoder.class;
    }
}
