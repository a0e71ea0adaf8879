// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the type tokens HyprPrefs hands to Gson for its stored lists and maps: reading into
// Object gives the list or map of strings that the caller casts to.
public class ClassLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object resolve(int length, char key, int offset) {
        return ClassLookup.class;
    }

    public Type getType() {
        return Object.class;
    }
}
