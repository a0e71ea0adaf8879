// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator.des;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object forName(int length, int offset, char key) {
        return ReflectionLookup.class;
    }
}
