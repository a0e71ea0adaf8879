/*
 * Names the ASM status codes as short constants, and getString turns a numeric code back into its
 * name for logs and messages.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class AsmStatusCode {
    public static final short UAF_ASM_STATUS_OK = 0;
    public static final short UAF_ASM_STATUS_ERROR = 1;
    public static final short UAF_ASM_STATUS_ACCESS_DENIED = 2;
    public static final short UAF_ASM_STATUS_USER_CANCELLED = 3;

    /**
     * The short constants widen to int in the case labels; any other value, such as 7, returns
     * "invalid AsmStatusCode: 7".
     */
    public static String getString(int statusCode) {
        switch (statusCode) {
            case UAF_ASM_STATUS_OK:
                return "UAF_ASM_STATUS_OK";
            case UAF_ASM_STATUS_ERROR:
                return "UAF_ASM_STATUS_ERROR";
            case UAF_ASM_STATUS_ACCESS_DENIED:
                return "UAF_ASM_STATUS_ACCESS_DENIED";
            case UAF_ASM_STATUS_USER_CANCELLED:
                return "UAF_ASM_STATUS_USER_CANCELLED";
            default:
                return "invalid AsmStatusCode: " + statusCode;
        }
    }
}
