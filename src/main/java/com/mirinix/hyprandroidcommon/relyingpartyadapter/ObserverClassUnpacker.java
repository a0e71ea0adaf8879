// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Hands out the relying-party observer, ObserverClassDecoder.
public class ObserverClassUnpacker {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object unpackClass(int length, char key, int offset) {
        return ObserverClassDecoder.class;
    }
}
