/*
 * Holds fixed values the client reports: a vendor name string, a client version of 1.0, and a
 * one-element list of supported versions holding 1.0.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.data.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class HyprSpecific {
    public static final String HYPR_CLIENT_VENDOR = "ExampleVendor";
    private static int v =1;
    private static int w;
    public static final List<Version> HYPR_SUPPORTED_UPV_VERSIONS =
            Collections.unmodifiableList(Arrays.asList(new Version((short) 1, (short) 0)));
    /**
     * A separate Version instance from the one in the list; whether the two compare equal depends
     * on Version's equals.
     */
    public static final Version HYPR_CLIENT_VERSION = new Version((short) 1, (short) 0);

    static {
        int x = w + 7;
        v = x % 128;
        if (x % 2 == 0) {
            throw null;
        }
    }
}
