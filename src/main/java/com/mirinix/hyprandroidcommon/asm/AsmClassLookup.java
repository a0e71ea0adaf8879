// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AsmClassLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object load(int length, char key, int offset) {
        return AsmClassLookup.class;
    }
}
