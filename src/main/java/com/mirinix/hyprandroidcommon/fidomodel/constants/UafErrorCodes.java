/*
 * Names the UAF client error codes as short constants, and getString turns a code back into its
 * constant name for logging. The codes run from 0 to 7, plus 255 for UNKNOWN. getString takes an
 * int, so values wider than a short can still be passed in.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafErrorCodes {
    public static final short NO_ERROR = 0;
    public static final short WAIT_USER_ACTION = 1;
    public static final short INSECURE_TRANSPORT = 2;
    public static final short USER_CANCELLED = 3;
    public static final short UNSUPPORTED_VERSION = 4;
    public static final short NO_SUITABLE_AUTHENTICATOR = 5;
    public static final short PROTOCOL_ERROR = 6;
    public static final short TRUSTED_FACET_ID = 7;
    public static final short UNKNOWN = 255;

    public static String getString(int errorCode) {
        // Any code without a matching constant produces a readable message instead of an
        // exception; getString(8) returns "invalid UafErrorCodes: 8".
        switch (errorCode) {
            case NO_ERROR:
                return "NO_ERROR";
            case WAIT_USER_ACTION:
                return "WAIT_USER_ACTION";
            case INSECURE_TRANSPORT:
                return "INSECURE_TRANSPORT";
            case USER_CANCELLED:
                return "USER_CANCELLED";
            case UNSUPPORTED_VERSION:
                return "UNSUPPORTED_VERSION";
            case NO_SUITABLE_AUTHENTICATOR:
                return "NO_SUITABLE_AUTHENTICATOR";
            case PROTOCOL_ERROR:
                return "PROTOCOL_ERROR";
            case TRUSTED_FACET_ID:
                return "TRUSTED_FACET_ID";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                return "invalid UafErrorCodes: " + errorCode;
        }
    }
}
