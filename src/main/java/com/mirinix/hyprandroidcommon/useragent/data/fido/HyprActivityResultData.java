/*
 * Holds the key names and integer codes that the FIDO flows use to pass data and to tag requests
 * and their outcomes. The String constants are keys, the int request codes identify which
 * operation was started, and the four result codes report how it ended. isHyprRequestCode takes
 * any int and reports whether it is one of the request codes named in its switch, so foreign codes
 * fall to its false branch. Every member is static, so an instance has no state of its own.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import java.io.Serializable;

/**
 * contains the request/result codes for the fido flows
 */
public final class HyprActivityResultData implements Serializable {

    /**
     * Fixed serialVersionUID. Static fields are not serialized, so a serialized instance carries
     * nothing beyond its class, and this value only has to stay unchanged for saved streams to
     * keep deserializing.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The value of this key, like every key below, equals its own name. Keys therefore stay
     * distinct as long as their names do, and two keys with equal values would overwrite each
     * other in the same key-value store.
     */
    public static final String HYPR_ACT_RES_DATA_TLV = "HYPR_ACT_RES_DATA_TLV";
    public static final String INTENT_KEY_QR_SCAN_FORBIDDEN = "INTENT_KEY_QR_SCAN_FORBIDDEN";
    public static final String INTENT_KEY_HYPR_ERROR_CODE = "INTENT_KEY_HYPR_ERROR_CODE";
    public static final String INTENT_KEY_HYPR_STATUS_RESULT = "INTENT_KEY_HYPR_STATUS_RESULT";
    public static final String INTENT_KEY_DISCOVER_RESULTS = "INTENT_KEY_DISCOVER_RESULTS";
    public static final String INTENT_KEY_PERSONA_EXTRA_DATA = "INTENT_KEY_PERSONA_EXTRA_DATA";
    public static final String INTENT_KEY_GET_REGS_DATA = "INTENT_KEY_GET_REGS_DATA";
    public static final String INTENT_KEY_USERNAME = "INTENT_KEY_USERNAME";
    public static final String INTENT_KEY_AUTH_UI_RESULT = "INTENT_KEY_AUTH_UI_RESULT";
    public static final String INTENT_KEY_TLV = "INTENT_KEY_TLV";
    public static final String INTENT_KEY_PERSONA_DATA = "INTENT_KEY_PERSONA_DATA";
    public static final String INTENT_KEY_MODES = "INTENT_KEY_MODES";
    public static final String INTENT_KEY_FIDO_CLIENT_DATA = "INTENT_KEY_FIDO_CLIENT_DATA";
    public static final String INTENT_KEY_FF_FINISHED_BROADCAST = "INTENT_KEY_FF_FINISHED_BROADCAST";
    public static final String INTENT_KEY_PUSH_BROADCAST = "INTENT_KEY_PUSH_BROADCAST";
    public static final String INTENT_KEY_PUSH_PAYLOAD = "INTENT_KEY_PUSH_PAYLOAD";
    public static final String INTENT_KEY_PUSH_EXPIRE_TIME = "INTENT_KEY_PUSH_EXPIRE_TIME";
    public static final String INTENT_KEY_PUSH_PAYLOAD_ID = "INTENT_KEY_PUSH_PAYLOAD_ID";
    public static final String INTENT_KEY_QR_FALLBACK_DATA = "INTENT_KEY_QR_FALLBACK_DATA";
    public static final String INTENT_KEY_PUSH_PAYLOAD_RETRIEVED = "INTENT_KEY_PUSH_PAYLOAD_RETRIEVED";
    public static final String INTENT_KEY_PUSH_PAYLOAD_RETRIEVED_BROADCAST = "INTENT_KEY_PUSH_PAYLOAD_RETRIEVED_BROADCAST";
    public static final String INTENT_KEY_COMP_STATUS_MESSAGE = "INTENT_KEY_COMP_STATUS_MESSAGE";
    public static final String INTENT_KEY_ACTION_DATA = "INTENT_KEY_ACTION_DATA";
    public static final String INTENT_KEY_SIZE = "INTENT_KEY_SIZE";
    public static final String INTENT_KEY_AAID = "INTENT_KEY_AAID";
    public static final String INTENT_KEY_OP_DATA = "INTENT_KEY_OP_DATA";
    public static final String INTENT_KEY_MULTI_AUTH_INFO = "INTENT_KEY_MULTI_AUTH_INFO";
    public static final String INTENT_KEY_DATA_MODEL = "INTENT_KEY_DATA_MODEL";
    public static final String INTENT_KEY_CLIENT_DATA_MODEL = "INTENT_KEY_CLIENT_DATA_MODEL";

    /**
     * Request codes are grouped by thousands: 11xxx, 12xxx, 13xxx, 14xxx, 15xxx, 16xxx and 17000.
     * Most are spaced by ten, so related variants take the values in between, e.g. 14070 with
     * 14071, 14072 and 14075. A new code must differ from every existing one and from the result
     * codes 10011 to 10014, and it must be added to isHyprRequestCode if that method should accept
     * it.
     */
    public static final int HYPR_ACT_REQ_CODE = 11010;
    public static final int HYPR_ACT_REG_REQ_CODE = 11015;
    public static final int HYPR_ACT_AUTH_REQ_CODE = 11020;
    public static final int HYPR_ACT_DEREG_REQ_CODE = 11030;
    public static final int HYPR_ACT_GETREG_REQ_CODE = 11040;
    public static final int HYPR_ACT_DISCOVER_REQ_CODE = 11050;
    public static final int HYPR_ACT_DISCOVER_REG_REQ_CODE = 11060;
    public static final int HYPR_ACT_COMP_STATUS_REQ_CODE = 11070;
    public static final int HYPR_ACT_CHOOSE_AAID_REQ_CODE = 11080;
    public static final int HYPR_ACT_SET_TOUCH_REQ_CODE = 11090;
    public static final int HYPR_ACT_COMP_STATUS_FC_REQ_CODE = 11100;
    public static final int HYPR_ACT_RESET_APP_REQ_CODE = 11110;
    public static final int HYPR_ACT_SETTINGS_ACT_REQ_CODE = 11120;
    public static final int HYPR_ACT_GETREG_POLICY_REQ_CODE = 11130;
    /**
     * The 12xxx group starts a separate thousand, so these codes cannot clash with the 11xxx
     * values above. isHyprRequestCode accepts each of them through its own case label.
     */
    public static final int HYPR_FIDO_CLIENT_INTENT_REQ_CODE = 12110;
    public static final int HYPR_FIDO_ASM_INTENT_REQ_CODE = 12120;
    public static final int HYPR_FIDO_MULTI_AUTH_INTENT_REQ_CODE = 12130;
    public static final int HYPR_ACT_ONBOARDING_REQ_CODE = 13010;
    public static final int HYPR_ACTION_ACT_REQ_CODE = 14010;
    public static final int HYPR_LOGIN_ACT_REQ_CODE = 14020;
    public static final int HYPR_REGISTER_ACT_REQ_CODE = 14030;
    public static final int HYPR_AUTHENTICATE_ACT_REQ_CODE = 14040;
    public static final int HYPR_DEREGISTER_ACT_REQ_CODE = 14050;
    public static final int HYPR_OOB_DEVICE_SETUP_ACT_REQ_CODE = 14060;
    public static final int HYPR_LOGIN_ACT_UNLOCK_MACHINE_REQ_CODE = 14070;
    public static final int HYPR_LOGIN_ACT_QR_SCAN_UNLOCK_MACHINE_REQ_CODE = 14071;
    public static final int HYPR_LOGIN_ACT_QR_JSON_UNLOCK_MACHINE_REQ_CODE = 14072;
    public static final int HYPR_LOGIN_ACT_LOCK_MACHINE_REQ_CODE = 14075;
    public static final int HYPR_PUSH_AUTHENTICATE_ACT_REQ_CODE = 14080;
    public static final int HYPR_PUSH_AUTHENTICATE_TRANS_ACT_REQ_CODE = 14090;
    public static final int HYPR_PENDING_AUTHENTICATION_CHECK_ACT_REQ_CODE = 14091;
    public static final int HYPR_UPDATE_WORKSTATION_STATUS_ACT_REQ_CODE = 15000;
    public static final int HYPR_UPDATE_MACHINE_STATUS_ACT_REQ_CODE = 15005;
    public static final int HYPR_ADD_WORKSTATION_ACT_REQ_CODE = 15010;
    public static final int HYPR_DELETE_WORKSTATION_ACT_REQ_CODE = 15020;
    public static final int HYPR_STATUS_INITIATED_DELETE_WORKSTATION_ACT_REQ_CODE = 15025;
    public static final int HYPR_ADD_BROWSER_ACT_REQ_CODE = 15030;
    public static final int HYPR_DELETE_BROWSER_ACT_REQ_CODE = 15040;
    public static final int HYPR_ADD_USER_PROFILE_ACT_REQ_CODE = 15050;
    public static final int HYPR_RESET_USER_PROFILE_ACT_REQ_CODE = 15055;
    public static final int HYPR_DELETE_USER_PROFILE_ACT_REQ_CODE = 15060;
    public static final int HYPR_DEREGISTER_AAIDS_USER_PROFILE_ACT_REQ_CODE = 15061;
    public static final int HYPR_ADD_APP_PROFILE_ACT_REQ_CODE = 15070;
    public static final int HYPR_RESET_APP_PROFILE_ACT_REQ_CODE = 15075;
    public static final int HYPR_DELETE_APP_PROFILE_ACT_REQ_CODE = 15080;
    public static final int HYPR_LICENSE_ACT_REQ_CODE = 15100;
    public static final int HYPR_BARCODE_ACT_REQ_CODE = 15110;
    public static final int HYPR_BARCODE_ADD_WORKSTATION_ACT_REQ_CODE = 15120;
    public static final int HYPR_BARCODE_ADD_BROWSER_ACT_REQ_CODE = 15130;
    public static final int HYPR_BARCODE_UNLOCK_VDI_ACT_REQ_CODE = 15140;
    public static final int HYPR_LICENSE_PIN_ACT_REQ_CODE = 15210;
    public static final int HYPR_LICENSE_PIN_ADD_WORKSTATION_ACT_REQ_CODE = 15220;
    public static final int HYPR_LICENSE_PIN_ADD_BROWSER_ACT_REQ_CODE = 15230;
    public static final int HYPR_ADD_QR_FALLBACK_ACT_REQ_CODE = 15240;
    public static final int HYPR_SCAN_QR_FALLBACK_ACT_REQ_CODE= 15241;
    public static final int HYPR_QR_SCAN_ACT_REQ_CODE = 15300;
    public static final int HYPR_BARCODE_QR_SCAN_ACT_REQ_CODE = 15310;
    public static final int HYPR_PIN_QR_SCAN_ACT_REQ_CODE = 15315;
    public static final int HYPR_DEREG_AAID_CLEANUP_ACT_REQ_CODE = 16010;
    public static final int HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE = 16020;
    public static final int HYPR_FCA_RESET_ACT_REQ_CODE = 16030;
    public static final int HYPR_UPDATE_PUSH_TOKEN_ACT_REQ_CODE = 16040;
    public static final int HYPR_REFRESH_FEATURE_FLAGS_ACT_REQ_CODE = 16050;

    /**
     * This is the only code in the 17000 range. Its case label in isHyprRequestCode makes the
     * check return true for it.
     */
    public static final int HYPR_RESULTS_ACTIVITY_PROCESS_REQUEST_CODE_ACT_REQ_CODE = 17000;

    /**
     * Result codes occupy 10011 to 10014, all below the lowest request code, 11010, so no value is
     * both a result code and a request code. isHyprRequestCode returns false for each of them; for
     * example, 10011 reaches the default branch.
     */
    public static final int HYPR_ACT_RES_CODE_SUCCESS = 10011;
    public static final int HYPR_ACT_RES_CODE_FAIL = 10012;
    public static final int HYPR_ACT_RES_CODE_FINISH = 10013;
    public static final int HYPR_ACT_RES_CODE_QR_FALLBACK = 10014;

    /**
     * Returns true only when requestCode equals one of the constants named in the case labels
     * below. It does no range test, so a value inside the 11010 to 17000 span that no label names,
     * such as 11011, still yields false.
     */
    public static boolean isHyprRequestCode( final int requestCode ) {
        // Case labels must be compile-time constants, so this switch reads the static final ints
        // above directly. Two labelled constants with the same value would be a compile error,
        // which keeps the listed codes distinct from one another.
        switch( requestCode ) {
            case HYPR_ACT_REQ_CODE:
            case HYPR_ACT_REG_REQ_CODE:
            case HYPR_ACT_AUTH_REQ_CODE:
            case HYPR_ACT_DEREG_REQ_CODE:
            case HYPR_ACT_GETREG_REQ_CODE:
            case HYPR_ACT_DISCOVER_REQ_CODE:
            case HYPR_ACT_DISCOVER_REG_REQ_CODE:
            case HYPR_ACT_COMP_STATUS_REQ_CODE:
            case HYPR_ACT_CHOOSE_AAID_REQ_CODE:
            case HYPR_ACT_SET_TOUCH_REQ_CODE:
            case HYPR_ACT_COMP_STATUS_FC_REQ_CODE:
            case HYPR_ACT_RESET_APP_REQ_CODE:
            case HYPR_ACT_SETTINGS_ACT_REQ_CODE:
            case HYPR_ACT_GETREG_POLICY_REQ_CODE:
            case HYPR_FIDO_CLIENT_INTENT_REQ_CODE:
            case HYPR_FIDO_ASM_INTENT_REQ_CODE:
            case HYPR_FIDO_MULTI_AUTH_INTENT_REQ_CODE:
            case HYPR_ACT_ONBOARDING_REQ_CODE:
            case HYPR_ACTION_ACT_REQ_CODE:
            case HYPR_LOGIN_ACT_REQ_CODE:
            case HYPR_REGISTER_ACT_REQ_CODE:
            case HYPR_AUTHENTICATE_ACT_REQ_CODE:
            case HYPR_DEREGISTER_ACT_REQ_CODE:
            case HYPR_OOB_DEVICE_SETUP_ACT_REQ_CODE:
            case HYPR_LOGIN_ACT_UNLOCK_MACHINE_REQ_CODE:
            case HYPR_LOGIN_ACT_QR_SCAN_UNLOCK_MACHINE_REQ_CODE:
            case HYPR_LOGIN_ACT_QR_JSON_UNLOCK_MACHINE_REQ_CODE:
            case HYPR_LOGIN_ACT_LOCK_MACHINE_REQ_CODE:
            case HYPR_PUSH_AUTHENTICATE_ACT_REQ_CODE:
            case HYPR_PUSH_AUTHENTICATE_TRANS_ACT_REQ_CODE:
            case HYPR_PENDING_AUTHENTICATION_CHECK_ACT_REQ_CODE:
            case HYPR_UPDATE_WORKSTATION_STATUS_ACT_REQ_CODE:
            case HYPR_UPDATE_MACHINE_STATUS_ACT_REQ_CODE:
            case HYPR_ADD_WORKSTATION_ACT_REQ_CODE:
            case HYPR_DELETE_WORKSTATION_ACT_REQ_CODE:
            case HYPR_STATUS_INITIATED_DELETE_WORKSTATION_ACT_REQ_CODE:
            case HYPR_ADD_BROWSER_ACT_REQ_CODE:
            case HYPR_DELETE_BROWSER_ACT_REQ_CODE:
            case HYPR_ADD_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_RESET_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_DELETE_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_DEREGISTER_AAIDS_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_ADD_APP_PROFILE_ACT_REQ_CODE:
            case HYPR_RESET_APP_PROFILE_ACT_REQ_CODE:
            case HYPR_DELETE_APP_PROFILE_ACT_REQ_CODE:
            case HYPR_LICENSE_ACT_REQ_CODE:
            case HYPR_BARCODE_ACT_REQ_CODE:
            case HYPR_BARCODE_ADD_WORKSTATION_ACT_REQ_CODE:
            case HYPR_BARCODE_ADD_BROWSER_ACT_REQ_CODE:
            case HYPR_BARCODE_UNLOCK_VDI_ACT_REQ_CODE:
            case HYPR_LICENSE_PIN_ACT_REQ_CODE:
            case HYPR_LICENSE_PIN_ADD_WORKSTATION_ACT_REQ_CODE:
            case HYPR_LICENSE_PIN_ADD_BROWSER_ACT_REQ_CODE:
            case HYPR_QR_SCAN_ACT_REQ_CODE:
            case HYPR_BARCODE_QR_SCAN_ACT_REQ_CODE:
            case HYPR_PIN_QR_SCAN_ACT_REQ_CODE:
            case HYPR_DEREG_AAID_CLEANUP_ACT_REQ_CODE:
            case HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE:
            case HYPR_FCA_RESET_ACT_REQ_CODE:
            case HYPR_UPDATE_PUSH_TOKEN_ACT_REQ_CODE:
            case HYPR_REFRESH_FEATURE_FLAGS_ACT_REQ_CODE:
            case HYPR_RESULTS_ACTIVITY_PROCESS_REQUEST_CODE_ACT_REQ_CODE:
                // Every labelled case falls through to this single return, so accepting another
                // code takes just one more case line above it.
                return true;

            default:
                // This branch is reached for every other int, including zero, negatives and the
                // four result codes.
                return false;
        }
    }
}
