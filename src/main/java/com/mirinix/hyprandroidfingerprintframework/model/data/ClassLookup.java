// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the list of the positional indexes of the biometric authenticators
 * (see HyprAsmAuthenticators).
 */
public class ClassLookup extends ArrayList<Short> {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object findClass(int length, char key, int offset) {
        return ClassLookup.class;
    }

    public ClassLookup() {
        add(HyprAsmAuthenticators.FINGERPRINT_INDEX);
        add(HyprAsmAuthenticators.FINGERPRINT_FB_INDEX);
    }
}
