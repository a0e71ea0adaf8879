// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.fidoclient.client;

public class isDebug {

    public static Object isShowRelease(char key, int length, int offset) {
        return isDebug.class;
    }
}
