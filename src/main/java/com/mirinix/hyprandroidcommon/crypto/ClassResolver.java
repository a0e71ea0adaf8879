// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.crypto;

public class ClassResolver {

    public static Object resolve(int length, int offset, char key) {
        return ClassResolver.class;
    }
}
