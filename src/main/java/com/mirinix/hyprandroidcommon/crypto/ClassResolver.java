// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.crypto;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * The placeholder answers the switch table over HyprStatusResult.StatusType that the FIDO client
 * reads; no plain text says which types take which case, so every entry is 0 (the default case).
 */
public class ClassResolver {
    public static int[] isDebug = new int[HyprStatusResult.StatusType.values().length];

    public static Object resolve(int length, int offset, char key) {
        return ClassResolver.class;
    }
}
