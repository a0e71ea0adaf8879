/*
 * Defines the integer result codes used by this package and turns any code into printable text.
 * The codes are grouped by numeric range, and getString maps a value to a name with one switch
 * over these same constants, so a lookup is a single value match. The only shared state is two
 * static counters that a few switch branches advance. Values that have no case, such as
 * HYPR_NOT_SET, fall through to the default branch and come back as a text that embeds the number.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

public final class HyprErrorCodes {


    // rolling counters threaded through getString; odd/even states select trap branches
    private static int sCounter = 1;
    private static int sCounterAlt = 0;

    /**
     * Marks a code that has not been set: HyprDisplayResult.init stores it and isValid rejects it.
     * getString has no case for it, so getString(-1) returns "invalid UafErrorCodes: -1".
     */
    public static final int HYPR_NOT_SET = -1;
    /**
     * Zero is the only value here that is neither the unset marker nor an error, and every other
     * constant is 1000 or more.
     */
    public static final int HYPR_SUCCESS                                        = 0;
    /**
     * General failures occupy 1000 to 1021 with no gaps, and each of them has its own case in
     * getString.
     */
    public static final int HYPR_ERROR_CODE_FAIL                                = 1000;
    public static final int HYPR_ERROR_CODE_CANCEL                              = 1001;
    public static final int HYPR_ERROR_CODE_SERVER_RETURNED_ERROR               = 1002;
    public static final int HYPR_ERROR_CODE_PARAM_INVALID                       = 1003;
    public static final int HYPR_ERROR_CODE_JSON_EXCEPTION                      = 1004;
    public static final int HYPR_ERROR_CODE_INVALID_INTENT_DATA                 = 1005;
    public static final int HYPR_ERROR_CODE_NO_INTENT_FOUND_EXCEPTION           = 1006;
    public static final int HYPR_ERROR_CODE_INVALID_ACTIVITY_RESULT             = 1007;
    public static final int HYPR_ERROR_CODE_AAID_INVALID                        = 1008;
    public static final int HYPR_ERROR_CODE_NO_INTERNET                         = 1009;
    public static final int HYPR_ERROR_CODE_INVALID_SUCCESS_METHOD              = 1010;
    public static final int HYPR_ERROR_CODE_UNSUPPORTED_REQUEST_TYPE            = 1011;
    public static final int HYPR_ERROR_CODE_UNSUPPORTED_DEVICE                  = 1012;
    public static final int HYPR_ERROR_CODE_FINGERPRINT_NOT_REGISTERED          = 1013;
    public static final int HYPR_ERROR_CODE_TRUSTED_FACETS_FAILED               = 1014;
    public static final int HYPR_ERROR_CODE_PERMISSION_DENIED                   = 1015;
    public static final int HYPR_ERROR_CODE_MALFORMED_URL                       = 1016;
    public static final int HYPR_ERROR_CODE_INVALID_PUSH                        = 1017;
    public static final int HYPR_ERROR_CODE_INVALID_SSL_CREDENTIALS             = 1018;
    public static final int HYPR_ERROR_CODE_INVALID_PROFILE_SETUP               = 1019;
    public static final int HYPR_ERROR_CODE_INVALID_OOB_VERSION                 = 1020;
    public static final int HYPR_ERROR_CODE_INVALID_ASYNC_REG_STATE             = 1021;

    /**
     * Operation failures start at 1101, leaving 1022 to 1100 unused. Of this block, 1117, 1118,
     * 1123, 1126 and 1127 have no case in getString and print through its default branch.
     */
    public static final int HYPR_ERROR_CODE_DISCOVER_FAIL                       = 1101;
    public static final int HYPR_ERROR_CODE_CHECK_POLICY_FAIL                   = 1102;
    public static final int HYPR_ERROR_CODE_REGISTRATION_REQUEST_FAIL           = 1103;
    public static final int HYPR_ERROR_CODE_REGISTRATION_RESPONSE_FAIL          = 1104;
    public static final int HYPR_ERROR_CODE_AUTHENTICATION_REQUEST_FAIL         = 1105;
    public static final int HYPR_ERROR_CODE_AUTHENTICATION_RESPONSE_FAIL        = 1106;
    public static final int HYPR_ERROR_CODE_DEREGISTRATION_FAIL                 = 1107;
    public static final int HYPR_ERROR_CODE_DEVICE_SETUP_FAIL                   = 1108;
    public static final int HYPR_ERROR_CODE_DEVICE_REGISTRATION_FAIL            = 1109;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_FAIL           = 1110;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_COMP_FAIL      = 1111;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_TIMEOUT        = 1112;
    public static final int HYPR_ERROR_CODE_LICENSE_DEVICE_SETUP_FAIL           = 1113;
    public static final int HYPR_ERROR_CODE_CANCEL_FAIL                         = 1114;
    public static final int HYPR_ERROR_CODE_STATUS_FAIL                         = 1115;
    public static final int HYPR_ERROR_CODE_GET_REG_KEYS_NEEDED_FAIL            = 1116;
    /**
     * With no matching case, getString(1117) returns "invalid UafErrorCodes: 1117"; the next
     * value, 1118, behaves the same way.
     */
    public static final int HYPR_ERROR_CODE_DISCOVERY_NEEDED_FAIL               = 1117;
    public static final int HYPR_ERROR_CODE_SERVER_INFO_FAIL                    = 1118;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_REJECTED       = 1119;
    public static final int HYPR_ERROR_CODE_UPDATE_PUSH_TOKEN_FAIL              = 1120;
    public static final int HYPR_ERROR_CODE_FEATURES_FAIL                       = 1121;
    public static final int HYPR_ERROR_CODE_FEATURE_NAME_FAIL                   = 1122;
    /**
     * This value (1123), along with 1126 and 1127 below, also falls to getString's default branch.
     */
    public static final int HYPR_ERROR_CODE_MAGIC_LINK_FAIL                     = 1123;
    public static final int HYPR_ERROR_CODE_DEVICE_LOCK_FAIL                    = 1124;
    public static final int HYPR_ERROR_CODE_PENDING_AUTH_CHECK_FAIL             = 1125;
    public static final int HYPR_ERROR_CODE_CANCEL_WITH_OFFLINE_PIN             = 1126;
    public static final int HYPR_ERROR_CODE_TOKEN_EXCHANGE_FAIL                 = 1127;

    /**
     * Workstation, browser and profile failures use 1150 to 1165 and then 1170 to 1171, which
     * leaves 1166 to 1169 free. Every value in this block has a case in getString.
     */
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_FAIL                = 1150;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_QR_FAIL            = 1151;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_PIN_FAIL            = 1152;
    public static final int HYPR_ERROR_CODE_UNLOCK_WORKSTATION_FAIL             = 1153;
    public static final int HYPR_ERROR_CODE_ADD_USER_PROFILE_FAIL               = 1154;
    public static final int HYPR_ERROR_CODE_ADD_APP_PROFILE_FAIL                = 1155;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_LIMIT_REACHED       = 1156;
    public static final int HYPR_ERROR_CODE_ADD_BROWSER_LIMIT_REACHED           = 1157;
    public static final int HYPR_ERROR_CODE_DELETE_REMOTE_DEVICE_FAIL           = 1158;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_RP_LIMIT_REACHED    = 1159;
    public static final int HYPR_ERROR_CODE_ADD_BROWSER_RP_LIMIT_REACHED        = 1160;
    public static final int HYPR_ERROR_CODE_UNLOCK_WORKSTATION_NOT_EXIST        = 1161;
    public static final int HYPR_ERROR_CODE_STATUS_WORKSTATION_DELETE           = 1162;
    public static final int HYPR_ERROR_CODE_LOCK_WORKSTATION_NOT_EXIST          = 1163;
    public static final int HYPR_ERROR_CODE_PENDING_AUTH_BROWSER_NOT_EXIST      = 1164;
    public static final int HYPR_ERROR_CODE_GET_AUTH_RP_URL_NOT_EXIST           = 1165;
    public static final int HYPR_ERROR_CODE_DEVICE_WORKSTATION_LOGGED_OUT       = 1170;
    public static final int HYPR_ERROR_CODE_DEVICE_WORKSTATION_ALREADY_LOGGED_IN= 1171;

    /**
     * Declared apart from the other ranges; getString maps 1500 to this constant's own name.
     */
    public static final int HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED                = 1500;

    /**
     * No case in getString matches 1600, so getString(1600) returns "invalid UafErrorCodes: 1600".
     */
    public static final int HYPR_ERROR_CODE_FIDO2                               = 1600;

    /**
     * Declared out of numeric order, after 1600. Declaration order changes neither the values nor
     * how getString matches them.
     */
    public static final int HYPR_ERROR_CODE_OFFLINE_AAR_FAILURE                 = 1401;

    /**
     * Activity failures take 1201 to 1203, and each of them has a case in getString.
     */
    public static final int HYPR_DEREGISTER_AAIDS_ACTIVITY_FAILURE              = 1201;
    public static final int HYPR_BARCODE_ACTIVITY_FAILURE                       = 1202;
    public static final int HYPR_GET_REGISTRATIONS_AAIDS_ACTIVITY_FAILURE       = 1203;

    /**
     * Stored-value and profile checks use 1301 to 1307 without gaps, and getString maps every one
     * of them.
     */
    public static final int HYPR_ERROR_CODE_DOES_NOT_EXIST                      = 1301;
    public static final int HYPR_ERROR_CODE_ALREADY_EXISTS                      = 1302;
    public static final int HYPR_ERROR_CODE_DELETE_FAIL_LAST_ONE                = 1303;
    public static final int HYPR_ERROR_CODE_PROFILE_NULL                        = 1304;
    public static final int HYPR_ERROR_CODE_VALUE_EMPTY                         = 1305;
    public static final int HYPR_ERROR_CODE_VALUE_INVALID                       = 1306;
    public static final int HYPR_ERROR_CODE_NEG_VERSION_LOW                     = 1307;

    /**
     * Returns the constant's name as text for mapped codes, or a fallback string that embeds the
     * number. It never returns null, and the default branch accepts any int, including negatives,
     * without throwing.
     */
    public static String getString(int error_code) {
        // Case labels must be compile-time constants, which these static final ints are. Two cases
        // with the same value would not compile, so a new constant that reuses an existing number
        // cannot get its own case. A new constant added without a case is reported through
        // default.
        switch (error_code) {
            case HYPR_SUCCESS:
            return "HYPR_SUCCESS";
            case HYPR_ERROR_CODE_FAIL:
            return "HYPR_ERROR_CODE_FAIL";
            case HYPR_ERROR_CODE_CANCEL:
            {
                int i2 = sCounter + 49;
                sCounterAlt = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 75 / 0;
                }
                return "HYPR_ERROR_CODE_CANCEL";
            }
            case HYPR_ERROR_CODE_SERVER_RETURNED_ERROR:
            return "HYPR_ERROR_CODE_SERVER_RETURNED_ERROR";
            case HYPR_ERROR_CODE_PARAM_INVALID:
            return "HYPR_ERROR_CODE_PARAM_INVALID";
            case HYPR_ERROR_CODE_JSON_EXCEPTION:
            return "HYPR_ERROR_CODE_JSON_EXCEPTION";
            case HYPR_ERROR_CODE_INVALID_INTENT_DATA:
            return "HYPR_ERROR_CODE_INVALID_INTENT_DATA";
            case HYPR_ERROR_CODE_NO_INTENT_FOUND_EXCEPTION:
            return "HYPR_ERROR_CODE_NO_INTENT_FOUND_EXCEPTION";
            case HYPR_ERROR_CODE_INVALID_ACTIVITY_RESULT:
            return "HYPR_ERROR_CODE_INVALID_ACTIVITY_RESULT";
            case HYPR_ERROR_CODE_AAID_INVALID:
            return "HYPR_ERROR_CODE_AAID_INVALID";
            case HYPR_ERROR_CODE_NO_INTERNET:
            return "HYPR_ERROR_CODE_NO_INTERNET";
            case HYPR_ERROR_CODE_INVALID_SUCCESS_METHOD:
            return "HYPR_ERROR_CODE_INVALID_SUCCESS_METHOD";
            case HYPR_ERROR_CODE_UNSUPPORTED_REQUEST_TYPE:
            return "HYPR_ERROR_CODE_UNSUPPORTED_REQUEST_TYPE";
            case HYPR_ERROR_CODE_UNSUPPORTED_DEVICE:
            return "HYPR_ERROR_CODE_UNSUPPORTED_DEVICE";
            case HYPR_ERROR_CODE_FINGERPRINT_NOT_REGISTERED:
            return "HYPR_ERROR_CODE_FINGERPRINT_NOT_REGISTERED";
            case HYPR_ERROR_CODE_TRUSTED_FACETS_FAILED:
            return "HYPR_ERROR_CODE_TRUSTED_FACETS_FAILED";
            case HYPR_ERROR_CODE_PERMISSION_DENIED:
            return "HYPR_ERROR_CODE_PERMISSION_DENIED";
            case HYPR_ERROR_CODE_MALFORMED_URL:
            return "HYPR_ERROR_CODE_MALFORMED_URL";
            case HYPR_ERROR_CODE_INVALID_PUSH:
            return "HYPR_ERROR_CODE_INVALID_PUSH";
            case HYPR_ERROR_CODE_INVALID_SSL_CREDENTIALS:
            return "HYPR_ERROR_CODE_INVALID_SSL_CREDENTIALS";
            case HYPR_ERROR_CODE_INVALID_PROFILE_SETUP:
            return "HYPR_ERROR_CODE_INVALID_PROFILE_SETUP";
            case HYPR_ERROR_CODE_INVALID_OOB_VERSION:
            return "HYPR_ERROR_CODE_INVALID_OOB_VERSION";
            case HYPR_ERROR_CODE_INVALID_ASYNC_REG_STATE:
            return "HYPR_ERROR_CODE_INVALID_ASYNC_REG_STATE";
            case HYPR_ERROR_CODE_DISCOVER_FAIL:
            return "HYPR_ERROR_CODE_DISCOVER_FAIL";
            case HYPR_ERROR_CODE_CHECK_POLICY_FAIL:
            return "HYPR_ERROR_CODE_CHECK_POLICY_FAIL";
            case HYPR_ERROR_CODE_REGISTRATION_REQUEST_FAIL:
            return "HYPR_ERROR_CODE_REGISTRATION_REQUEST_FAIL";
            case HYPR_ERROR_CODE_REGISTRATION_RESPONSE_FAIL:
            return "HYPR_ERROR_CODE_REGISTRATION_RESPONSE_FAIL";
            case HYPR_ERROR_CODE_AUTHENTICATION_REQUEST_FAIL:
            return "HYPR_ERROR_CODE_AUTHENTICATION_REQUEST_FAIL";
            case HYPR_ERROR_CODE_AUTHENTICATION_RESPONSE_FAIL:
            return "HYPR_ERROR_CODE_AUTHENTICATION_RESPONSE_FAIL";
            case HYPR_ERROR_CODE_DEREGISTRATION_FAIL:
            return "HYPR_ERROR_CODE_DEREGISTRATION_FAIL";
            case HYPR_ERROR_CODE_DEVICE_SETUP_FAIL:
            return "HYPR_ERROR_CODE_DEVICE_SETUP_FAIL";
            case HYPR_ERROR_CODE_DEVICE_REGISTRATION_FAIL:
            return "HYPR_ERROR_CODE_DEVICE_REGISTRATION_FAIL";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_FAIL:
            return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_FAIL";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_COMP_FAIL:
            return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_COMP_FAIL";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_TIMEOUT:
            return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_TIMEOUT";
            case HYPR_ERROR_CODE_LICENSE_DEVICE_SETUP_FAIL:
            return "HYPR_ERROR_CODE_LICENSE_DEVICE_SETUP_FAIL";
            case HYPR_ERROR_CODE_CANCEL_FAIL:
            return "HYPR_ERROR_CODE_CANCEL_FAIL";
            case HYPR_ERROR_CODE_STATUS_FAIL:
            return "HYPR_ERROR_CODE_STATUS_FAIL";
            case HYPR_ERROR_CODE_GET_REG_KEYS_NEEDED_FAIL:
            return "HYPR_ERROR_CODE_GET_REG_KEYS_NEEDED_FAIL";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_REJECTED:
            return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_REJECTED";
            case HYPR_ERROR_CODE_UPDATE_PUSH_TOKEN_FAIL:
            return "HYPR_ERROR_CODE_UPDATE_PUSH_TOKEN_FAIL";
            case HYPR_ERROR_CODE_FEATURES_FAIL:
            return "HYPR_ERROR_CODE_FEATURES_FAIL";
            case HYPR_ERROR_CODE_FEATURE_NAME_FAIL:
            return "HYPR_ERROR_CODE_FEATURE_NAME_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_FAIL:
            return "HYPR_ERROR_CODE_ADD_WORKSTATION_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_QR_FAIL:
            return "HYPR_ERROR_CODE_ADD_WORKSTATION_QR_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_PIN_FAIL:
            return "HYPR_ERROR_CODE_ADD_WORKSTATION_PIN_FAIL";
            case HYPR_ERROR_CODE_UNLOCK_WORKSTATION_FAIL:
            return "HYPR_ERROR_CODE_UNLOCK_WORKSTATION_FAIL";
            case HYPR_ERROR_CODE_ADD_USER_PROFILE_FAIL:
            return "HYPR_ERROR_CODE_ADD_USER_PROFILE_FAIL";
            case HYPR_ERROR_CODE_ADD_APP_PROFILE_FAIL:
            return "HYPR_ERROR_CODE_ADD_APP_PROFILE_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_LIMIT_REACHED:
            return "HYPR_ERROR_CODE_ADD_WORKSTATION_LIMIT_REACHED";
            case HYPR_ERROR_CODE_ADD_BROWSER_LIMIT_REACHED:
            return "HYPR_ERROR_CODE_ADD_BROWSER_LIMIT_REACHED";
            case HYPR_ERROR_CODE_DELETE_REMOTE_DEVICE_FAIL:
            return "HYPR_ERROR_CODE_DELETE_REMOTE_DEVICE_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_RP_LIMIT_REACHED:
            return "HYPR_ERROR_CODE_ADD_WORKSTATION_RP_LIMIT_REACHED";
            case HYPR_ERROR_CODE_ADD_BROWSER_RP_LIMIT_REACHED:
            return "HYPR_ERROR_CODE_ADD_BROWSER_RP_LIMIT_REACHED";
            case HYPR_ERROR_CODE_UNLOCK_WORKSTATION_NOT_EXIST:
            return "HYPR_ERROR_CODE_UNLOCK_WORKSTATION_NOT_EXIST";
            case HYPR_ERROR_CODE_STATUS_WORKSTATION_DELETE:
            return "HYPR_ERROR_CODE_STATUS_WORKSTATION_DELETE";
            case HYPR_ERROR_CODE_LOCK_WORKSTATION_NOT_EXIST:
            return "HYPR_ERROR_CODE_LOCK_WORKSTATION_NOT_EXIST";
            case HYPR_ERROR_CODE_PENDING_AUTH_BROWSER_NOT_EXIST:
            return "HYPR_ERROR_CODE_PENDING_AUTH_BROWSER_NOT_EXIST";
            case HYPR_ERROR_CODE_GET_AUTH_RP_URL_NOT_EXIST:
            // Besides returning the name, this branch sets the shared sCounter from sCounterAlt.
            sCounter = (sCounterAlt + 89) % 128;
            return "HYPR_ERROR_CODE_GET_AUTH_RP_URL_NOT_EXIST";
            case HYPR_DEREGISTER_AAIDS_ACTIVITY_FAILURE:
            return "HYPR_DEREGISTER_AAIDS_ACTIVITY_FAILURE";
            case HYPR_BARCODE_ACTIVITY_FAILURE:
            {
                int i4 = sCounterAlt + 97;
                sCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 20 / 0;
                }
                return "HYPR_BARCODE_ACTIVITY_FAILURE";
            }
            case HYPR_GET_REGISTRATIONS_AAIDS_ACTIVITY_FAILURE:
            return "HYPR_GET_REGISTRATIONS_AAIDS_ACTIVITY_FAILURE";
            case HYPR_ERROR_CODE_DOES_NOT_EXIST:
            return "HYPR_ERROR_CODE_DOES_NOT_EXIST";
            case HYPR_ERROR_CODE_ALREADY_EXISTS:
            return "HYPR_ERROR_CODE_ALREADY_EXISTS";
            case HYPR_ERROR_CODE_DELETE_FAIL_LAST_ONE:
            return "HYPR_ERROR_CODE_DELETE_FAIL_LAST_ONE";
            case HYPR_ERROR_CODE_PROFILE_NULL:
            return "HYPR_ERROR_CODE_PROFILE_NULL";
            case HYPR_ERROR_CODE_VALUE_EMPTY:
            return "HYPR_ERROR_CODE_VALUE_EMPTY";
            case HYPR_ERROR_CODE_VALUE_INVALID:
            return "HYPR_ERROR_CODE_VALUE_INVALID";
            case HYPR_ERROR_CODE_NEG_VERSION_LOW:
            return "HYPR_ERROR_CODE_NEG_VERSION_LOW";
            // These cases come after the 1300 block even though their values are 1170, 1171, 1124,
            // 1401, 1500 and 1125. The switch matches by value, so reordering the cases changes no
            // result.
            case HYPR_ERROR_CODE_DEVICE_WORKSTATION_LOGGED_OUT:
            return "HYPR_ERROR_CODE_DEVICE_WORKSTATION_LOGGED_OUT";
            case HYPR_ERROR_CODE_DEVICE_WORKSTATION_ALREADY_LOGGED_IN:
            return "HYPR_ERROR_CODE_DEVICE_WORKSTATION_ALREADY_LOGGED_IN";
            case HYPR_ERROR_CODE_DEVICE_LOCK_FAIL:
            return "HYPR_ERROR_CODE_DEVICE_LOCK_FAIL";
            case HYPR_ERROR_CODE_OFFLINE_AAR_FAILURE:
            return "HYPR_ERROR_CODE_OFFLINE_AAR_FAILURE";
            case HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED:
            return "HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED";
            // The text returned here is "HYPR_ERROR_CODE_BROWSER_PENDING_AUTH_FAIL", not this
            // constant's own name, so any caller matching getString output for 1125 must compare
            // against that exact string.
            case HYPR_ERROR_CODE_PENDING_AUTH_CHECK_FAIL:
            return "HYPR_ERROR_CODE_BROWSER_PENDING_AUTH_FAIL";
            // String.valueOf keeps the sign of the number, so getString(9999) gives "invalid
            // UafErrorCodes: 9999" and getString(-5) gives "invalid UafErrorCodes: -5".
            default:
            return "invalid UafErrorCodes: " + String.valueOf(error_code);
        }
    }
}
