// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadedClasses {
    public static final Map<Integer, Object> CACHE = new ConcurrentHashMap<>();

    public static Object load(int length, int offset, char key) {
        return LoadedClasses.class;
    }
}
