// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;


import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Answers the TLV buffer builder's byte type: a byte takes one byte.
public class ReflectionHelper {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return ReflectionHelper.class;
    }
    public static Object BYTE_TYPE;

    public static Integer getSize() {
        return 1;
    }
}
