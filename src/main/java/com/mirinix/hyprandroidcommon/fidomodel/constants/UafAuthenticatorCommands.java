/*
 * Holds short tag constants for the fields of authenticator command and response messages, such as
 * key handle, username, status code and assertion. Every value fits in a Java short, so code can
 * compare the constants directly with tag values read as shorts. There are no methods, and any
 * encoding or parsing that uses these tags is done elsewhere.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafAuthenticatorCommands {
    public static final short TAG_KEYHANDLE = 10241;
    public static final short TAG_USERVERIFY_TOKEN = 10243;
    public static final short TAG_APPID = 10244;
    public static final short TAG_KEYHANDLE_ACCESS_TOKEN = 10245;
    public static final short TAG_USERNAME = 10246;
    public static final short TAG_ATTESTATION_TYPE = 10247;
    public static final short TAG_STATUS_CODE = 10248;
    public static final short TAG_AUTHENTICATOR_METADATA = 10249;
    public static final short TAG_ASSERTION_SCHEME = 10250;
    public static final short TAG_TC_DISPLAY_PNG_CHARACTERISTICS = 10251;
    public static final short TAG_TC_DISPAY_CONTENT_TYPE = 10252;
    public static final short TAG_AUTHENTICATOR_INDEX = 10253;
    public static final short TAG_API_VERSION = 10254;
    public static final short TAG_AUTHENTICATOR_ASSERTION = 10255;
    public static final short TAG_TRANSACTION_CONTENT = 10256;
    public static final short TAG_SUPPORTED_EXTENSION_ID = 10258;
    public static final short TAG_USERNAME_AND_KEYHANDLE = 14338;
    public static final short TAG_AUTHENTICATOR_INFO = 14353;
}
