// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;

public class AsmClassLoader {

    public static Object loadClass(int length, char key, int offset) {
        return AsmClassLoader.class;
    }
}
