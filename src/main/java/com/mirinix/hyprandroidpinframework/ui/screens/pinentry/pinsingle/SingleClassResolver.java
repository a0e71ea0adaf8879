// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SingleClassResolver {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return SingleClassResolver.class;
    }
}
