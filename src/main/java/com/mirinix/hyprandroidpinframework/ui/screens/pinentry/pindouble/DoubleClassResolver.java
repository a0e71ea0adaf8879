// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleClassResolver {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, char key, int offset) {
        return DoubleClassResolver.class;
    }
}
