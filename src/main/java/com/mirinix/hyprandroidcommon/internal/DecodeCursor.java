// Stand-in for the hidden-code runtime: it decodes nothing.
package com.mirinix.hyprandroidcommon.internal;

public class DecodeCursor {
    public int position;
}
