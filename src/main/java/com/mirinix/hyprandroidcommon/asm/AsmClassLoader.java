// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;

import com.mirinix.hyprandroidcommon.fidomodel.data.Request;

// Answers the switch map over the ASM request types: it holds no case, so every request takes the
// caller's default branch.
public class AsmClassLoader {

    public static Object loadClass(int length, char key, int offset) {
        return AsmClassLoader.class;
    }
    public static int[] isShowRelease = new int[Request.values().length];
}
