// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.crypto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CryptoClassCache {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, int offset, char key) {
        return CryptoClassCache.class;
    }
}
