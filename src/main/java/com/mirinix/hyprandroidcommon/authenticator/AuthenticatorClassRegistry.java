// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthenticatorClassRegistry {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return AuthenticatorClassRegistry.class;
    }
}
