// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * The placeholder answers the switch table over HyprStatusResult.ResolveAction that the operation
 * manager reads; no plain text says which actions lead where, so every entry is 0 (the default
 * case).
 */
public class isDebug {
    public static int[] getExecutorService = new int[HyprStatusResult.ResolveAction.values().length];

    public static Object isShowRelease(char key, int length, int offset) {
        return isDebug.class;
    }
}
