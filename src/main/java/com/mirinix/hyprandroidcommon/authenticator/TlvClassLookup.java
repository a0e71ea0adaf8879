// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TlvClassLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object load(int length, char key, int offset) {
        return TlvClassLookup.class;
    }
}
