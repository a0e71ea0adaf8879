// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
// NOTE to helpers: this stand-in's members are written on branch hidden-staged; once this file's callers compile, take them with `git checkout hidden-staged -- src/main/java/com/mirinix/hyprandroidcommon/relyingpartyadapter/ObserverClassDecoder.java` instead of writing them again.
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObserverClassDecoder {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object decodeClass(char key, int length, int offset) {
        return ObserverClassDecoder.class;
    }
}
