/*
 * Holds a flat table of int codes, plus one fallback message string, that other code can return,
 * compare or show; nothing here runs or changes state. Every field is a public static final
 * compile-time constant, so the compiler copies each value into every class that reads it, and a
 * changed value only takes effect in code recompiled against this class. Values come in blocks of
 * neighbouring numbers, declared often out of numeric order, and across the whole class no two
 * fields share a value, so any of them can serve as a distinct case label in a single switch.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

//Errors Codes with the format: <Module Id><Error Id>
@SuppressWarnings("unused")
public final class HyprDisplayCodes
{
    //Server Codes
    public static final int HYPR_SERVER_CODE_NO_AUTH_FOUND = 1201013;
    /**
     * The server values are seven digits and do not count up by one: 1201013, 1202045 and 1201086
     * sit far apart. They are the only values here starting with 120, so they cannot meet the
     * seven-digit blocks starting 111 to 114 further down, but any new one must still be checked
     * against all three.
     */
    public static final int HYPR_SERVER_CODE_NO_AUTH_PAYLOAD_FOUND = 1202045;
    public static final int HYPR_SERVER_ACCOUNT_TEMPORARILY_BLOCKED = 1201086;


	//Generic Codes
	public static final int HYPR_DISPLAY_CODE_NOT_SET = -1;
	/**
	 * Zero and the minus-one value just above are the only non-positive numbers in the class, so a
	 * test such as code > 0 separates every other field from these two, and a variable left at -1
	 * can be told apart from one set to 0.
	 */
	public static final int HYPR_DISPLAY_CODE_SUCCESS = 0;
	/**
	 * 11100 and 11101 are five digits long and consecutive. The eight-digit block below begins
	 * with similar digits (11200000), so comparing codes by their leading characters as strings
	 * would mix the two groups, while comparing them as ints keeps them apart.
	 */
	public static final int HYPR_DISPLAY_CODE_CANCELLED = 11100;
	public static final int HYPR_DISPLAY_CODE_CANCELLED_WITH_OFFLINE_TOKEN_RETURNED = 11101;
	/**
	 * The only String here, and like the ints a compile-time constant, so its wording is copied
	 * into each caller when that caller is compiled and an edit needs those callers rebuilt.
	 * Nothing in this class maps any int code to this text.
	 */
	public static final String DEFAULT_OPERATION_FAILED_TEXT = "Operation Failed. Please try again or contact your support for more detail.";
    
    //FIDO2 Codes
    public static final int HYPR_DISPLAY_CODE_FIDO2_ERROR = 11200000;
    /**
     * With 11200000 on the line above, this block runs without a gap to 11200008. These are the
     * only eight-digit codes and the largest values in the class, still far below the int limit of
     * 2,147,483,647; 11200009 is taken by no field here.
     */
    public static final int HYPR_DISPLAY_CODE_FIDO2_CALLBACK_NOT_SET = 11200001;
    public static final int HYPR_DISPLAY_CODE_FIDO2_CREDENTIAL_NULL = 11200002;
    public static final int HYPR_DISPLAY_CODE_FIDO2_AUTH_USER_NOT_EXIST = 11200003;
    public static final int HYPR_DISPLAY_CODE_FIDO2_ACTIVITY_NULL = 11200004;
    public static final int HYPR_DISPLAY_CODE_FIDO2_MACHINE_USERNAME_NOT_EXIST = 11200005;
    public static final int HYPR_DISPLAY_CODE_FIDO2_IDP_NOT_ENABLED = 11200006;
    public static final int HYPR_DISPLAY_CODE_FIDO2_IDP_NOT_CONTAIN_RPID = 11200007;
    public static final int HYPR_DISPLAY_CODE_FIDO2_CREDENTIAL_NOT_CREATED = 11200008;
    
	//General Intent Errors Codes
	public static final int HYPR_DISPLAY_CODE_NO_NETWORK = 114080;
	/**
	 * The block is declared out of numeric order (114080, 114060, 114010, 114030, 114050, 114040)
	 * and steps by ten, with a few later values filling the units just above a round number.
	 * Because line order says nothing about which numbers are used, a new value has to be checked
	 * against the whole class: 114014, for example, is taken by no field, while 114020 already is.
	 */
	public static final int HYPR_DISPLAY_CODE_SERVER_ERROR = 114060;
	public static final int HYPR_DISPLAY_CODE_OPERATION_FAILED = 114010;
	public static final int HYPR_DISPLAY_CODE_NOT_REGISTERED = 114030;
	public static final int HYPR_DISPLAY_CODE_PERMISSION_DENIED = 114050;
    public static final int HYPR_DISPLAY_CODE_TRANSACTION_INVALID = 114040;
    
    /**
     * 114070 and 114071 are one apart; 114072 to 114079 are taken by no field, so another code of
     * this pair fits there without reaching the 114080 value declared earlier.
     */
    public static final int HYPR_DISPLAY_CODE_INVALID_SSL = 114070;
    public static final int HYPR_DISPLAY_CODE_MALFORMED_URL = 114071;
    
	/**
	 * These three continue numerically from 114010, declared a few lines up, so together they form
	 * the run 114010 to 114013 even though the declarations are separated by other values.
	 */
	public static final int HYPR_DISPLAY_CODE_FACETID_FAILED = 114011;
	public static final int HYPR_DISPLAY_CODE_DISCOVERY_FAILED = 114012;
	public static final int HYPR_DISPLAY_CODE_SERVER_API_VERSION_TOO_LOW = 114013;
    /**
     * 114020 stands alone in its tens; 114021 to 114029 are taken by no field in the class.
     */
    public static final int HYPR_DISPLAY_CODE_HARDWARE_NOT_SUPPORTED = 114020;

    /**
     * Only 114110 and 114111 are used in this tens; the run declared next starts ten lower at
     * 114100, another place where declaration order and numeric order differ.
     */
    public static final int HYPR_DISPLAY_CODE_PUSH_NOT_DB_ERROR = 114110;
    public static final int HYPR_DISPLAY_CODE_PUSH_EXPIRED_ERROR = 114111;
    
    /**
     * Consecutive from 114100 to 114105; 114106 to 114109 are the only values left before this run
     * would meet 114110, declared just above.
     */
    public static final int HYPR_DISPLAY_CODE_BARCODE_SCANNER_FAILED_START = 114100;
    public static final int HYPR_DISPLAY_CODE_BARCODE_CAMERA_NULL = 114101;
    public static final int HYPR_DISPLAY_CODE_BARCODE_CAMERA_ACCESS_EXCEPTION = 114102;
    public static final int HYPR_DISPLAY_CODE_BARCODE_CAMERA_PREVIEW_EXCEPTION = 114103;
    public static final int HYPR_DISPLAY_CODE_NO_BARCODE_CAPTURED = 114104;
    public static final int HYPR_DISPLAY_CODE_BARCODE_JSON_ERROR = 114105;
    
    /**
     * 114090 sits between 114080 and the run at 114100. The two values declared much later, 114095
     * and 114096, land in the same gap, so the whole span 114090 to 114099 is shared by fields
     * declared far apart and must be checked in both places.
     */
    public static final int HYPR_DISPLAY_CODE_APP_BACKGROUNDED = 114090;
    
    //Cred Provider Adapter Errors
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLV_DATAUSERNULL = 114900;
    /**
     * With 114900 on the line above, this block is one unbroken run of thirty-nine values, 114900
     * through 114938, one per line, and 114939 is the next value taken by no field. It is the only
     * block in the 1149xx range, well above the other 114 codes, so it can grow without meeting
     * them.
     */
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLV_EXCEPTION = 114901;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLV_KP_EXCEPTION = 114902;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLV_RPK_LENGTH = 114903;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLV_ENCODE_STREAM = 114904;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLV_ENCODE_LENGTH = 114905;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLVFIELD_LENGTH = 114906;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLVFIELD_TAG = 114907;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLVFIELD_FIELD = 114908;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLVFIELD_EXCEPTION = 114909;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GETTLVFIELD_FIELD_NOT_FOUND = 114910;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_PASSKEY_FROM_TLV_EXCEPTION = 114911;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_PASSKEY_FROM_TLV_KPB_EXCEPTION = 114912;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_PASSKEY_FROM_OPTIONS_JSON_EXCEPTION = 114913;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_PASSKEY_FROM_OPTIONS_EXCEPTION = 114914;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_CRED_KPG_EXCEPTION = 114915;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_CRED_KPB_EXCEPTION = 114916;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATE_CRED_MD_EXCEPTION = 114917;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_NO_BIO = 114918;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_ATT_RESP_MD_EXCEPTION = 114919;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_RPEB_EXCEPTION = 114920;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_KF_EXCEPTION = 114921;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GPI_EXCEPTION = 114922;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_GPU_EXCEPTION = 114923;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_JPE_EXCEPTION = 114924;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_EL_EXCEPTION = 114925;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_PC_EXCEPTION = 114926;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_UNSUPAF_EXCEPTION = 114927;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_SI_EXCEPTION = 114928;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_IS_EXCEPTION = 114929;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_UP_EXCEPTION = 114930;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_SN_EXCEPTION = 114931;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_CFI_EXCEPTION = 114932;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_GC_EXCEPTION = 114933;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_CV_EXCEPTION = 114934;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_GE_EXCEPTION = 114935;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_BAO_ME_EXCEPTION = 114936;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_ADMD_EXCEPTION = 114937;
    public static final int HYPR_DISPLAY_CODE_CRED_PROV_ADAPT_CREATECREDENTIALEXCEPTION = 114938;

    
    
    /**
     * The first run goes from 114120 to 114126, then skips to 114130 and 114131, leaving 114127 to
     * 114129 unused. The single values 114150 and 114140 declared next fill the tens between this
     * run and the 114160 block.
     */
    public static final int HYPR_DISPLAY_CODE_RPA_SERVER_RESPONSE_NOT_VALID = 114120;
    public static final int HYPR_DISPLAY_CODE_RPA_RESP_DB_ERROR = 114121;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_LOGGED_OUT = 114122;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_ALREADY_LOGGED_IN = 114123;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_AUTH_TIMEOUT = 114124;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_IS_REJECTED = 114125;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_COMP_IS_REJECTED = 114126;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_LOCK_FAILED = 114130;
    public static final int HYPR_DISPLAY_CODE_RPA_PENDING_AUTH_CHECK_FAILED = 114131;
    
    public static final int HYPR_DISPLAY_CODE_FCA_ACT_INVALID_ACTION = 114150;

    /**
     * Declared after 114150 but numerically lower; each of these two tens holds a single value, so
     * 114141 to 114149 and 114151 to 114159 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION = 114140;

    /**
     * Eleven consecutive values from 114160 to 114170. The block that follows them numerically,
     * starting at 114180, is declared much further down among the 116 values, so 114171 to 114179
     * are the only gap between the two.
     */
    public static final int HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION = 114160;
    public static final int HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND = 114161;
    public static final int HYPR_DISPLAY_CODE_FCM_NO_STATUS_RESULT_RECEIVED = 114162;
    public static final int HYPR_DISPLAY_CODE_FCM_INVALID_ACTIVITY_RESULT = 114163;
    public static final int HYPR_DISPLAY_CODE_FCM_DATA_RESULT_NULL = 114164;
    public static final int HYPR_DISPLAY_CODE_FCM_CALLBACK_NULL = 114165;
    public static final int HYPR_DISPLAY_CODE_FCM_NO_DISCOVERY_DATA = 114166;
    public static final int HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE = 114167;
    public static final int HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING = 114168;
    public static final int HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING_ERROR_CODE = 114169;
    public static final int HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_ERROR_CODE = 114170;
    
    //Screen
    public static final int HYPR_DISPLAY_CODE_SCREEN_LICENSE_PIN_QR_PARSE_ERROR = 114200;

    /**
     * The screen values use one tens per group: 114200 alone, 114210 to 114217 here, then 114220,
     * 114230 to 114231, 114240 to 114241 and 114250. The 114240 pair is declared before the 114230
     * pair, so the last declared line does not give the highest number.
     */
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_EXCEPTION = 114210;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_DEV_SETUP_EXCEPTION = 114211;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_DEV_SETUP_CALLBACK_SUC_EXCEPTION = 114212;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_DEV_SETUP_CALLBACK_FAIL_EXCEPTION = 114213;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_FIDO_REGS_EXCEPTION = 114214;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_ADD_INVALID_OOB_ENTRY_TYPE = 114215;
    public static final int HYPR_DISPLAY_CODE__SCREEN_MACH_ADD_RP_DEV_SETUP_SUC_MACHINE_NULL = 114216;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_ADD_POST_FIDO_EXCEPTION = 114217;
    
    public static final int HYPR_DISPLAY_CODE_SCREEN_LIC_DEV_SETUP_EXCEPTION = 114220;
    
    public static final int HYPR_DISPLAY_CODE_SCREEN_UNLOCK_EXCEPTION = 114240;
    public static final int HYPR_DISPLAY_CODE_SCREEN_UNLOCK_INVALID_QR = 114241;
    public static final int HYPR_DISPLAY_CODE_SCREEN_DEL_EXCEPTION = 114230;
    public static final int HYPR_DISPLAY_CODE_SCREEN_DEL_MACHINEID_EMPTY = 114231;

    /**
     * 114250 is the highest screen value; 114251 to 114289 are taken by no field, and the next
     * value upward, 114290, is declared inside the operation block further down.
     */
    public static final int HYPR_DISPLAY_CODE_SCREEN_OFFLINE_UNLOCK_EXCEPTION = 114250;

    
    //OPs
    public static final int HYPR_DISPLAY_CODE_OP_INIT_NULL = 114300;
    /**
     * With 114300 on the line above, the operation run climbs one by one to 114308; 114309 is
     * unused, and the next group starts on the round value 114310.
     */
    public static final int HYPR_DISPLAY_CODE_OP_INIT_EVENT_SIZE = 114301;
    public static final int HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION = 114302;
    public static final int HYPR_DISPLAY_CODE_OP_INIT_MACHINE_NULL = 114303;
    
	public static final int HYPR_DISPLAY_CODE_OP_EXCHANGE_TOKEN_EMPTY = 114304;
    public static final int HYPR_DISPLAY_CODE_OP_POLL_METHOD_NOT_OVERRIDDEN = 114305;
    public static final int HYPR_DISPLAY_CODE_OP_PATCH_METHOD_NOT_OVERRIDDEN = 114306;
    
    public static final int HYPR_DISPLAY_CODE_OP_JSON_EXCEPTION = 114307;
    
    public static final int HYPR_DISPLAY_CODE_OP_FIDO_DATA_NULL = 114308;
    
    /**
     * From here the operation values use one group per tens: 114310 to 114311, 114320 to 114321,
     * then 114340 alone, with nothing at 114330 to 114339.
     */
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_REQ_USERNAME_EMPTY = 114310;
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_REQ_CERT_RET_FF_OFF = 114311;

    public static final int HYPR_DISPLAY_CODE_OP_DEREG_REQKEYIDS_EMPTY = 114320;
    public static final int HYPR_DISPLAY_CODE_OP_DEREG_DEREGAAIDKEYS_EMPTY = 114321;

    public static final int HYPR_DISPLAY_CODE_OP_LOG_MESSAGE_EMPTY = 114340;

    /**
     * Each following group starts on a round ten and counts up by one: 114350 here, then 114360,
     * 114370, 114380 and 114390, holding from two to four values each.
     */
    public static final int HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_PIN_EMPTY = 114350;
    public static final int HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_CALLBACK_RESP_INVALID = 114351;
    
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_REQ_EMPTY_PARAM = 114360;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_RESP_INVALID = 114361;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_CALLBACK_RESP_INVALID = 114362;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_CALLBACK_RESP_INVALID_OFFLINE_PAYLOAD = 114363;

    public static final int HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE = 114370;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_RESP_INVALID = 114371;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_ALREADY_EXISTS = 114372;

    public static final int HYPR_DISPLAY_CODE_OP_WEB_DEREG_DEVID_EMPTY = 114380;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_DEREG_REQ_MACHINES_EMPTY = 114381;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_DEREG_REQ_RET_MACHINES_EMPTY = 114382;

    public static final int HYPR_DISPLAY_CODE_OP_WS_DEREG_DEVID_EMPTY = 114390;
    public static final int HYPR_DISPLAY_CODE_OP_WS_DEREG_REQ_MACHINES_EMPTY = 114391;
    public static final int HYPR_DISPLAY_CODE_OP_WS_DEREG_REQ_RET_MACHINES_EMPTY = 114392;

    /**
     * Seven values, 114400 to 114406, the largest operation group so far; 114407 to 114409 are
     * taken by no field before the 114410 group.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_REQ_DEVID_EMPTY  = 114400;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_REQ_RPAPPID_EMPTY = 114401;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_CALLBACK_RESP_INVALID = 114402;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_CALLBACK_APP_PROFILE_EMPTY = 114403;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_APP_PROFILE_EXCEPTION = 114404;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_NO_CONTEXT = 114405;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_REMOVE_MACHINE_EXCEPTION = 114406;

    /**
     * Only 114410 and 114411 are used in this tens, so 114412 to 114419 are open before the next
     * group.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_INIT_INVALID_STATE = 114410;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CANCEL_REQ_SESSIONID_EMPTY = 114411;

    /**
     * Nine consecutive values, 114420 to 114428, the longest run in the operation section; 114429
     * is the last unused value before the 114430 group.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_MACHINE_EMPTY = 114420;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_SESSIONID_EMPTY = 114421;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_INVALID_HMAC = 114422;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_LOGIN_CERT_EMPTY = 114423;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_REQ_PARAM_EMPTY = 114424;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_INVALID = 114425;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_INVALID_OFFLINE_PAYLOAD = 114426;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_MACHINE_EMPTY = 114427;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_NEW_CERT_SAVE_FAIL = 114428;

    /**
     * Six values, 114430 to 114435, leaving 114436 to 114439 untaken before the single value
     * 114440.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_SESSIONID_EMPTY = 114430;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_COUNTER_ERROR = 114431;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_OFFLINE_EXCEPTION = 114432;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_MACHINE_EMPTY = 114433;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_INVALID = 114434;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_NEW_CERT_INVALID = 114435;

    /**
     * 114440 and 114450 are each the only value in their tens, as are 114470 and 114480 below.
     */
    public static final int HYPR_DISPLAY_CODE_OP_MAGIC_LINK_CALLBACK_RESP_INVALID = 114440;

    public static final int HYPR_DISPLAY_CODE_OP_SERVER_INFO_CALLBACK_RESP_INVALID = 114450;

    /**
     * Five values, 114460 to 114464; 114465 to 114469 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_DEVICE_ID_EMPTY = 114460;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_MACHINE_ID_EMPTY = 114461;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_MACHINE_USERNAME_EMPTY = 114462;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_NEW_TOKEN_HMAC_EMPTY = 114463;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_NEW_TOKEN_VALUE_EMPTY = 114464;

    public static final int HYPR_DISPLAY_CODE_OP_REGISTRATION_CANCEL_REQ_PIN_EMPTY = 114470;

    public static final int HYPR_DISPLAY_CODE_OP_AUTHENTICATION_CANCEL_REQ_SESSION_ID_EMPTY = 114480;

    /**
     * Four consecutive values, 114490 to 114493.
     */
    public static final int HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID = 114490;
    public static final int HYPR_DISPLAY_CODE_OP_FEATURES_NO_VALID_APP_PROFILES = 114491;
    public static final int HYPR_DISPLAY_CODE_OP_FEATURES_EXCEPTION = 114492;
    public static final int HYPR_DISPLAY_CODE_OP_FEATURES_NO_CONTEXT = 114493;

    /**
     * Five values, 114500 to 114504; 114505 to 114509 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_SESSIONID_EMPTY = 114500;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_RPAPPID_EMPTY = 114501;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_DEVICEID_EMPTY = 114502;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_MACHINEID_EMPTY = 114503;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_MACHINEUSERNAME_EMPTY = 114504;

    /**
     * 114511 is declared before 114510, which is lowest in numeric order; from 114512 the group
     * runs on without a gap to 114518, nine values in all.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_PAYLOAD_INVALID = 114511;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_JSON_EXCEPTION = 114510;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_RPAPPID_EMPTY = 114512;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_DEVICEID_EMPTY = 114513;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_MACHINEID_EMPTY = 114514;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_MACHINEUSERNAME_EMPTY = 114515;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_MSGHMAC_EMPTY = 114516;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_APP_PROFILE_EXCEPTION = 114517;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_NO_CONTEXT = 114518;

    /**
     * 114520 to 114522 and, a few lines down, 114530 to 114533 are the last 1145xx values; no
     * field takes 114534 to 114599.
     */
    public static final int HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_PAYLOAD_INVALID = 114520;
    public static final int HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_REQ_FIELDS_EMPTY = 114521;
    public static final int HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_RESP_FAILED = 114522;

	public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_APP_WITH_RP_URL_NOT_FOUND = 114530;
	public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_DEVICE_NOT_FOUND = 114531;
	public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_AUTH_EXPIRED = 114532;
	public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_DEEP_LINK_DISABLED = 114533;

    /**
     * 114290 to 114292 are numerically below every other operation value although declared in the
     * middle of them; 114293 to 114299 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_OP_INVALID_SERVER_RESP_INSTANCE = 114290;
    public static final int HYPR_DISPLAY_CODE_OP_INVALID_SERVER_CONF_RESP = 114291;
    public static final int HYPR_DISPLAY_CODE_OP_INVALID_FIDO_COMP_RESP = 114292;

    /**
     * Two tens are used here: 114630 to 114635 and 114640 to 114641. With the groups that follow,
     * the 1146xx and 1147xx values go up in tens to 114720, but 114620 and 114600 are declared
     * last.
     */
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_REQ_FIELDS_EMPTY = 114630;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_INVALID = 114631;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_CERT_INVALID = 114632;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_CERT_EXCPEPTION  = 114633;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_NOT_AVAILABLE = 114634;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_NO_NEED_NEW_MACHINE = 114635;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVALCONFIRM_REQ_FIELDS_EMPTY = 114640;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVALCONFIRM_FAIL_FROM_SERVER = 114641;

    /**
     * Four consecutive values, 114650 to 114653, one tens above the certificate groups.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_MACHINE_NOT_FOUND = 114650;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_ALREADY_FOUND = 114651;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_RESP_INVALID = 114652;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_PAYLOAD_NOT_FOUND = 114653;

    /**
     * Two tens again: 114660 to 114662, then 114670 to 114671.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WEB_STATUS_REG_REQ_FIELDS_EMPTY = 114660;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_STATUS_REG_CALLBACK_RESP_INVALID = 114661;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_STATUS_REG_NOT_AVAILABLE = 114662;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_STATUS_REG_CONFIRM_REQ_FIELDS_EMPTY = 114670;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_STATUS_REG_CONFIRM_FAIL_FROM_SERVER = 114671;

    /**
     * 114680 to 114682, then 114690 alone and 114700 to 114701; 114710 to 114711 and 114720 to
     * 114721 follow, making 114721 the highest 114 value outside the 1149xx block.
     */
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_ADVERTISE_REQ_FIELDS_EMPTY = 114680;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_ADVERTISE_INVALID_PAYLOAD = 114681;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_ADVERTISE_PAYLOAD_ERROR = 114682;

    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_SEND_REQ_FIELDS_EMPTY = 114690;


    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_RECEIVE_REQ_FIELDS_EMPTY = 114700;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_RECEIVE_ERROR = 114701;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_CREATION_OPTIONS_REQ_FIELDS_EMPTY = 114710;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_CREATION_OPTIONS_RESP_INVALID = 114711;

    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_CREATE_PASSKEY_REQ_FIELDS_EMPTY = 114720;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO2_CREATE_PASSKEY_RESP_INVALID = 114721;

    /**
     * Declared after the 1147xx values but numerically lower: 114620 to 114622.
     */
    public static final int HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_REQ_FIELDS_EMPTY = 114620;
    public static final int HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_GZIP_FILE_FAILED = 114621;
    public static final int HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_FAIL_FROM_SERVER = 114622;

    /**
     * Two parallel groups of four, 114600 to 114603 and 114610 to 114613, whose members use the
     * same last digit in the same position, so the start and complete values line up digit for
     * digit.
     */
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_STATE_INVALID = 114600;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_TIMEOUT = 114601;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_CANCELED = 114602;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_CALLBACK_RESP_INVALID = 114603;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_STATE_INVALID = 114610;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_TIMEOUT = 114611;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_CANCELED = 114612;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_CALLBACK_RESP_INVALID = 114613;

    //Location Error Codes
    public static final int HYPR_DISPLAY_CODE_LOCATION_DENIED_OR_DISABLED = 114095;
    /**
     * With 114095 on the line above, these two land inside the 114090 to 114100 gap rather than
     * near the blocks declared around them; they are the only fields between 114091 and 114099.
     */
    public static final int HYPR_DISPLAY_CODE_LOCATION_NO_CLIENT_AVAILABLE = 114096;

    /**
     * The crypto values go up in tens from 115200 to 115250: 115200 alone, 115210 to 115211,
     * 115220 to 115222 here, 115230 to 115236 and 115240 to 115252. They are declared in the order
     * 115220s, 115210s, 115230s, 115240s and 115200 last.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_CONSTOK_EXCEPTION = 115220;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_CONSTOK_VERHMAC = 115221;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_CONSTOK_TCI_NULL = 115222;

    public static final int HYPR_DISPLAY_CODE_CRYPTO_ENC_LENGTH_ZERO = 115210;
	public static final int HYPR_DISPLAY_CODE_CRYPTO_ENC_LENGTH_MIN = 115211;

	//OvertrustCrypto
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_VERSIG_LENGTH_ZERO = 115230;
    /**
     * With 115230 on the line above, these run without a gap to 115236; 115237 to 115239 are taken
     * by no field.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_OFFWRAP_VERSIG_ZERO = 115231;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_VERSIG_FAIL = 115232;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_VERSIG_EXCEPTION = 115233;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_GET_KEYALIAS_EMPTY = 115234;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_GET_KEYAGREE_EMPTY = 115235;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_GET_ID_EMPTY = 115236;

    /**
     * This run continues across the blank line below, from 115240 to 115252; its last three values
     * reach past 115250, so a new group starting at 115250 would collide with them.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_MOBKEYPUB_TCI_NULL = 115240;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_MOBKEYPUB_EXCEPTION = 115241;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_FAIL = 115242;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_TCI_NULL = 115243;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_EXCEPTION = 115244;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTH_TCI_NULL = 115245;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTH_EXCEPTION = 115246;

    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTHQR_TCI_NULL = 115247;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTHQR_EXCEPTION = 115248;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_NEXT_EXCEPTION = 115249;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_ADD_NEW_EMPTY = 115250;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_ADD_NEW_EXCEPTION = 115251;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_GET_EXCEPTION = 115252;

    /**
     * 115200 is the lowest crypto value; 115201 to 115209 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_PKCS12_CERT_EXPIRY_FAILED = 115200;

	/**
	 * The next block starts at 115301, not 115300, which no field takes, and runs without a gap to
	 * 115310.
	 */
	public static final int HYPR_DISPLAY_CODE_RD_ADD_INFO_TO_CUR_RD_NULL_EXCEPTION  = 115301;
	public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_ID  = 115302;
	public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_NAME  = 115303;
	public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_TYPE  = 115304;
	public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_USER_NAME  = 115305;
	public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_SESSION_ID  = 115306;
	public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_ALREADY_EXISTS  = 115307;
	public static final int HYPR_DISPLAY_CODE_RD_SET_MACHINE_DISPLAY_NAME_EMPTY  = 115308;
    public static final int HYPR_DISPLAY_CODE_RD_SET_BY_POSITION_NONE_EXIST  = 115309;
    public static final int HYPR_DISPLAY_CODE_RD_SET_BY_ID_NONE_EXIST  = 115310;

	/**
	 * The next groups skip tens: 115330 to 115332, 115340 to 115347, then 115360 onward, with no
	 * field in 115311 to 115329 or in 115348 to 115359.
	 */
	public static final int HYPR_DISPLAY_CODE_RD_USERPRO_SETBYDBID_EMPTY  = 115330;
	public static final int HYPR_DISPLAY_CODE_RD_USERPROO_GETMACHINE_DBID_EMPTY  = 115331;
	public static final int HYPR_DISPLAY_CODE_RD_USERPRO_GETMACHINE_NOTEXISTS  = 115332;

	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_ADDUSER_EXISTS  = 115340;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_DELUSER_BYNAME_NOTEXISTS  = 115341;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_DELUSER_BYID_NOTEXISTS  = 115342;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_SETCURUSER_BYNAME_NOTEXISTS  = 115343;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_SETCURUSER_BYPOS_NOTEXISTS  = 115344;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_GETUSER_DBID_EMPTY  = 115345;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_GETUSER_NOTEXISTS  = 115346;
	public static final int HYPR_DISPLAY_CODE_RD_APPPRO_GETCURUSER_NOTEXISTS  = 115347;

	/**
	 * This group covers every value from 115360 to 115380; 115381 is the next number taken by no
	 * field.
	 */
	public static final int HYPR_DISPLAY_CODE_RD_APPPROS_ADDAPPPRO_EXISTS  = 115360;
	public static final int HYPR_DISPLAY_CODE_RD_APPPROS_DELAPPPRO_NOTEXISTS  = 115361;
	public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYNAME_NOTEXIST  = 115362;
	public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYURL_NOTEXIST  = 115363;
	public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYID_NOTEXIST  = 115364;
	public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYPOS_NOTEXIST  = 115365;
    /**
     * The paired limit and override values alternate by parity: the web variant takes the even
     * number and the ws variant the odd one (115366 and 115367, 115368 and 115369, 115370 and
     * 115371, 115372 and 115373), with the ws line declared first in each pair.
     */
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSLIMIT_REACHED  = 115367;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBLIMIT_REACHED  = 115366;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSOVERRIDE_INVALID = 115369;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBOVERRIDE_INVALID = 115368;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSRPLIMIT_REACHED = 115371;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBRPLIMIT_REACHED = 115370;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSRPOVERRIDE_INVALID = 115373;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBRPOVERRIDE_INVALID = 115372;
    /**
     * 115374 to 115380 continue one by one straight on from the paired values above.
     */
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETAPP_PARAM_EMPTY = 115374;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETAPP_NOTFOUND = 115375;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETCURAPP_NOTFOUND = 115376;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETUSERPARAM_EMPTY = 115377;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETUSER_NOTFOUND = 115378;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETMACHINEPARAM_EMPTY = 115379;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETMACHINE_NOTFOUND = 115380;


	//Action Adapter Error Codes
	public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ACTION_INVALID = 115010;
	/**
	 * With 115010 on the line above, these run to 115024, fifteen consecutive values.
	 */
	public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ACTION_NULL = 115011;
	public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_DATA_EMPTY = 115012;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_INITOOBDEVSETUP_ALREADY_SETUP = 115013;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_OOBSTARTSCREEN_NOT_OVERRIDEN = 115014;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PREOOBSETUPSCREEN_NO_OVERRIDEN = 115015;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_UNLOCK_MACHINE_NOT_EXIST = 115016;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_LOCK_MACHINE_NOT_EXIST = 115017;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PUSH_MACHINE_NOT_EXIST = 115018;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PUSH_HMAC_INVALID = 115019;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PENDAUTHCHECK_MACHINE_NOT_EXIST = 115020;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_RPTYPE_INVALID = 115021;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_ALREADY_EXISTS = 115022;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_DATA_INVALID = 115023;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PENDAUTHCHECK_EMPTY_LIST = 115024;

	/**
	 * 115001 is declared before 115000; these are the two lowest 115 values, below the 115010 run.
	 */
	public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_INPUT_NOT_VALID = 115001;
	public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_HYPR_NOT_INITIALIZED = 115000;

	/**
	 * Three values, 115100 to 115102, declared in the order 115100, 115102, 115101; 115103 to
	 * 115149 are taken by no field.
	 */
	public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_ANDROID_VERSION_TOO_LOW = 115100;
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_ANDROID_AND_HYPR_VERSION_TOO_LOW = 115102;
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_HYPR_VERSION_TOO_LOW = 115101;

	//Non-Action Adapter Action Codes
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_INVALID = 115154;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_RPURL_SESSIONID_EMPTY = 115153;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_DOMAINUSERDBID_NO_MATCH = 115152;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_DOMAINUSERDBID_INVALID = 115151;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_APPPRODBID_NOT_SET = 115150;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_DIRECT_PINORJSON_EMPTY  = 115155;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_MAGICLINK_TOKEN_EMPTY = 115156;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_MAGICLINK_RPURL_EMPTY = 115157;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_MACHINEPRODBID_EMPTY  = 115158;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_ADDAPPDATA_EMPTY  = 115159;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_ADDAPPDATA_INVALID  = 115160;

    public static final int HYPR_DISPLAY_CODE_ACTIONACT_PUSHTOKEN_EMPTY  = 115161;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_QRJSON_EMPTY  = 115162;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_QRJSON_EXCEPTION  = 115163;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OFFLINEFIDOAUTH_INVALID  = 115164;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_ACTION_INVALID  = 115165;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_NULL  = 115166;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_INVALID  = 115167;



	//User Agent Errors
	public static final int HYPR_DISPLAY_CODE_UA_OPDATA_INVALID = 116000;
	/**
	 * With 116000 on the line above, the first 116 values run from 116000 to 116002.
	 */
	public static final int HYPR_DISPLAY_CODE_UA_CALLBACK_NULL = 116001;
	public static final int HYPR_DISPLAY_CODE_UA_REQTYPE_INVALID = 116002;

    /**
     * Thirteen values, 116010 to 116022, without a gap.
     */
    public static final int HYPR_DISPLAY_CODE_UAO_SUCMETH_INVALID = 116010;
    public static final int HYPR_DISPLAY_CODE_UAO_LICDEVSETUP_INST_INVALID = 116011;
    public static final int HYPR_DISPLAY_CODE_UAO_APIVER_INVALID = 116012;
    public static final int HYPR_DISPLAY_CODE_UAO_OFFUNLOCK_RD_NULL = 116013;
    public static final int HYPR_DISPLAY_CODE_UAO_OFFUNLOCK_PREREQ_EMTPY = 116014;
    public static final int HYPR_DISPLAY_CODE_UAO_MACHSTATUS_INST_INVALID = 116015;
    public static final int HYPR_DISPLAY_CODE_UAO_MACHSTATUS_EXCEPTION = 116016;
	public static final int HYPR_DISPLAY_CODE_UAO_MACHINESTATUS_REMOVE = 116017;
	public static final int HYPR_DISPLAY_CODE_UAO_UPDATEPUSHTOKEN_EMPTY = 116018;
	public static final int HYPR_DISPLAY_CODE_UAO_UPDATEPUSHTOKEN_APPPRO_INVALID = 116019;
    public static final int HYPR_DISPLAY_CODE_UAO_FIDOOP_AAIDLIST_NOTSUPPORTED = 116020;
    public static final int HYPR_DISPLAY_CODE_UAO_FIDOOP_REQ_INVALID = 116021;
	public static final int HYPR_DISPLAY_CODE_UAO_FIDOOP_INST_INVALID = 116022;

	/**
	 * 116101 is declared before 116100; the group then runs from 116102 to 116112, thirteen values
	 * in all.
	 */
	public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_JSON_EXCEPTION = 116101;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_OPDATA_MISSING  = 116100;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_OPDATA_NULL = 116102;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_HYPRPERSONAA_NULL = 116103;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_ACTRESUME_GETREGDATA_EMPTY = 116104;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_ACTRESULT_REQCODE_INVALID = 116105;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_ERRRES_NOSTATUS = 116106;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_INTENT_OP_NULL = 116107;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_INTENT_MSGEXTRA_NULL = 116108;
	public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_INTENT_UAFMSG_NULL = 116109;
	public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_FIDOINTENT_TYPE_INVALID = 116110;
	public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_CALLBACK_SUC_INVALID  = 116111;
	public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_DEREGCALLBACK_INST_INVALID = 116112;

	/**
	 * Although declared among the 116 values, this group is numerically 114180 to 114192 and fills
	 * the gap between 114170 and the 114200 screen value; 114193 to 114199 are taken by no field.
	 */
	public static final int HYPR_DISPLAY_CODE_ACT_DEREG_AAIDS_NO_LOWER  = 114180;
	public static final int HYPR_DISPLAY_CODE_ACT_DEREG_AAIDS_JSON_EXCEPTION = 114181;
	public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_OPDATA_MISSING  = 114182;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_OPDATA_NULL = 114183;
	public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_ACTRESUME_FAIL  = 114184;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_ACTRESULT_REQCODE_INVALID = 114185;
	public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_ERRRES_NOSTATUS = 114186;
	public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_INTENT_OP_NULL  = 114187;
	public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_INTENT_MSGEXTRA_NULL = 114188;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_INTENT_UAFMSG_NULL  = 114189;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_FIDOINTENT_TYPE_INVALID  = 114190;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_REGCALLBACK_SUC_INVALID = 114191;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_DEREGCALLBACK_SUC_INVALID = 114192;

    /**
     * The 113 values start at 113008 here; 113001 to 113007 are declared near the end of this
     * stretch, and together the two groups form an unbroken run from 113001 to 113019.
     */
    public static final int HYPR_DISPLAY_CODE_FC_AAID_ACT_NULL = 113008;
    public static final int HYPR_DISPLAY_CODE_FC__HFC_ACT_EXCEPTION  = 113009;
    public static final int HYPR_DISPLAY_CODE_FC_IMBASE_ERR_NO_LOWER  = 113010;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_TYPE_NULL = 113011;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_CHECK_DISC_FAIL = 113012;
	public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_OP_DISC_FAIL  = 113013;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_OPCOMP_DISC_FAIL = 113014;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_INVALID_TYPE = 113015;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_ACTRES_MAI_KEYAAID_NULL  = 113016;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_ACTRES_MAI_AAID_NULL  = 113017;
	public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCACTRES_GETREG_EXCEPTION  = 113018;
	public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCACTRES_CHOOSE_EXCEPTION = 113019;


	/**
	 * 113031 is declared before 113030; 113032 to 113039 are taken by no field.
	 */
	public static final int HYPR_DISPLAY_CODE_FC_PROCOPINT_EXCEPTION = 113031;
	public static final int HYPR_DISPLAY_CODE_FC_PROCOPINT_ACTNOTFOUND_EXCEPTION = 113030;

	/**
	 * Declared in swapped pairs (113021 before 113020, 113023 before 113022, and so on) but
	 * together covering 113020 to 113029 completely.
	 */
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_MESSAGE_EMPTY = 113021;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_DATA_NULL = 113020;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_EXCEPTION  = 113023;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_FAIL  = 113022;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_PROC_JSON = 113024;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_PROC_CODE = 113025;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_OPFIN_MESSAGE_JSON  = 113027;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_OPFIN_MESSAGE_EMPTY  = 113026;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_POPAPPREG_AAID_EMPTY  = 113028;
	public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_PROCOPINT_DISC_INVALID  = 113029;

    /**
     * 113040 and 113041; 113042 to 113049 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_FC_ITDIS_JSON_EXCEPTION  = 113040;
    public static final int HYPR_DISPLAY_CODE_FC_ITDIS_ACTNOTFOUND_EXCEPTION = 113041;

	/**
	 * From 113050 the values run without a gap through the next three groups to 113075; 113076 to
	 * 113079 are taken by no field.
	 */
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_HEAD_NULL = 113050;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_HEAD_VER = 113051;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_UPV_VER = 113052;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_ACTNOTFOUND_EXCEPTION = 113053;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_EXCEPTION  = 113054;

    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_TYPE_INVALID = 113055;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_JSON  = 113056;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_EMPTY_CACHE  = 113057;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_NOT_HTTPS  = 113058;

	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_HEADREQHIGH_NULL = 113059;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INDEX_INVALID = 113060;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INTENT_NULL  = 113061;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_JSON_EXCEPTION  = 113062;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_ACTNOTFOUND_EXCEPTION = 113063;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_SEC_EXCEPTION  = 113064;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_EXCEPTION  = 113065;

	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_OP_INVALID = 113066;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCACTRES_OP_INVALID = 113067;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_REG_FAIL = 113068;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_REG_EXCEPTION  = 113069;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_AUTH_FAIL = 113070;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_AUTH_EXCEPTION  = 113071;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_OP_INVALID = 113072;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_EMPTY = 113073;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_JSON_EXCEPTION  = 113074;
	public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_EXCEPTION  = 113075;

	/**
	 * 113080 to 113097 are all used, spread over five groups declared in the order 113086 to
	 * 113089, 113090 to 113094 with 113097, 113095 to 113096, 113082 to 113085, and 113080 to
	 * 113081; 113098 is the next value taken by no field.
	 */
	public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_REQ_NULL  = 113087;
	public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_MSG_NULL  = 113086;
	public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_FCAPPID_NULL  = 113088;
	public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_REQ_INVALID = 113089;

	public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_REQ_NULL = 113090;
	public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_REQ_INVALID  = 113091;
	public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_ASMINFO_NULL  = 113092;
	public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_AAID_CANNOT_DEREG = 113093;
	public static final int HYPR_DISPLAY_CODE_FC_OPGETINFO_ASMINFO_NULL  = 113094;
	public static final int HYPR_DISPLAY_CODE_FC_OPOPEN_ASMINFO_NULL = 113097;

	public static final int HYPR_DISPLAY_CODE_FC_OPGETREG_INDEX_INVALID = 113095;
	public static final int HYPR_DISPLAY_CODE_FC_OPGETREG_ASMINFO_NULL  = 113096;

	public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_REQ_NULL = 113083;
	public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_MSG_NULL = 113082;
	public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_REQ_INVALID  = 113085;
	public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_FCAPPID_NULL  = 113084;

	public static final int HYPR_DISPLAY_CODE_FC_OPMANBASE_SENDRES_ASMINTENT_NULL = 113080;
	public static final int HYPR_DISPLAY_CODE_FC_OPMANBASE_PROCREQ_AUTHINFO_NULL = 113081;

	/**
	 * 113001 to 113007 are the lowest 113 values; 113000 is taken by no field.
	 */
	public static final int HYPR_DISPLAY_CODE_FC_TF_EXCEPTION  = 113001;
	public static final int HYPR_DISPLAY_CODE_FC_TF_SERVER_FAIL = 113002;
	public static final int HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_NULL = 113003;
    public static final int HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_ACC_NULL  = 113004;
    public static final int HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_ACC_EMPTY  = 113005;
    public static final int HYPR_DISPLAY_CODE_FC_ASMREQIN_INTENT_NULL = 113006;
    public static final int HYPR_DISPLAY_CODE_FC_ASMREQIN_INFO_NULL  = 113007;

    // Hypr Face Errors
    public static final int HYPR_DISPLAY_CODE_FACE_FAILED = 1112010;
    /**
     * The face values go up in tens from 1112010 to 1112070, and the voice block below uses
     * 1113010 to 1113070 with the same last three digits in the same order of names; 1112080 and
     * 1113080 are both taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_FACE_TIMOUT = 1112020;
    public static final int HYPR_DISPLAY_CODE_FACE_EXT_AUTH = 1112030;
    public static final int HYPR_DISPLAY_CODE_FACE_PERMISSIONS = 1112040;
    public static final int HYPR_DISPLAY_CODE_FACE_NO_ENROLLMENTS = 1112050;
    public static final int HYPR_DISPLAY_CODE_FACE_MEDIA_UNAVAILABLE = 1112060;
    public static final int HYPR_DISPLAY_CODE_FACE_DISK_SPACE = 1112070;

    // Hypr Voice Errors
    public static final int HYPR_DISPLAY_CODE_VOICE_FAILED = 1113010;
    public static final int HYPR_DISPLAY_CODE_VOICE_TIMOUT = 1113020;
    public static final int HYPR_DISPLAY_CODE_VOICE_EXT_AUTH = 1113030;
    public static final int HYPR_DISPLAY_CODE_VOICE_PERMISSIONS = 1113040;
    public static final int HYPR_DISPLAY_CODE_VOICE_NO_ENROLLMENTS = 1113050;
    public static final int HYPR_DISPLAY_CODE_VOICE_MEDIA_UNAVAILABLE = 1113060;
    public static final int HYPR_DISPLAY_CODE_VOICE_DISK_SPACE = 1113070;

    /**
     * 111010 has six digits and is a different int from the seven-digit 1110010 declared further
     * down, though the two look alike.
     */
    public static final int HYPR_DISPLAY_CODE_REG_ATT_TYPE_INVALID = 111010;

    /**
     * Twenty consecutive values, 112001 to 112020.
     */
    public static final int HYPR_DISPLAY_CODE_ASM_REG_TO_AUTH_NULL = 112001;
    public static final int HYPR_DISPLAY_CODE_ASM_AUTH_TO_AUTH_NULL = 112002;
    public static final int HYPR_DISPLAY_CODE_ASM_AUTH_TO_AUTH_KEYIDS_NOT_EXIST  = 112003;
    public static final int HYPR_DISPLAY_CODE_ASM_AUTH_TO_ASM_PARSE = 112004;
    public static final int HYPR_DISPLAY_CODE_ASM_DEREG_TO_AUTH_NULL = 112005;
    public static final int HYPR_DISPLAY_CODE_ASM_GET_INFO_AUTH_INFOS_NULL  = 112006;
    public static final int HYPR_DISPLAY_CODE_ASM_GETINFO_PARSE = 112007;
    public static final int HYPR_DISPLAY_CODE_ASM_GETINFO_METADATA  = 112008;
    public static final int HYPR_DISPLAY_CODE_ASM_GETINFO_AAID  = 112009;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_AUTH_TO_ASM_OUT_NULL = 112010;
    public static final int HYPR_DISPLAY_CODE_ASM_OPENSETTINGS_AUTH_NULL = 112011;
    public static final int HYPR_DISPLAY_CODE_ASM_DATA_DESERIALIZE_FAIL = 112012;
    public static final int HYPR_DISPLAY_CODE_ASM_DATA_CUSTOM_DESERIALIZE_FAIL  = 112013;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_INTENTTYPE_NULL = 112014;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_REQUESTTYPE_INVALID  = 112015;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_EXCEPTION  = 112016;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_REQUESTTYPE_NULL = 112017;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_LISTENER_REQUESTTYPE_INVALID  = 112018;
    public static final int HYPR_DISPLAY_CODE_ASM_BASEACTIVITY_DISCOVERY_EXCEPTION  = 112019;
    public static final int HYPR_DISPLAY_CODE_ASM_BASEACTIVITY_AUTHENTICATOR_NULL = 112020;


    /**
     * 112501 through 112532 are all used across this and the following groups, thirty-two values;
     * 112500 and 112533 are taken by no field.
     */
    public static final int HYPR_DISPLAY_CODE_AUTH_FB_NOT_SUPPORTED_PREFS_MODE = 112501;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_TLV_NULL = 112502;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_TLV_INVALID = 112503;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_AUTH_UI_RESULT_NULL = 112504;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_BASETLV_NULL = 112505;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_AUTH_NULL = 112506;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_SETTLV_FAILED  = 112507;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_SETBASETLV_NULL = 112508;


    public static final int HYPR_DISPLAY_CODE_AUTH_AUTHTLVOUT_PRIV_KEY_NOT_EXIST = 112509;
    public static final int HYPR_DISPLAY_CODE_AUTH_REGTOASM_PARSE_EXCEPTION  = 112510;
    public static final int HYPR_DISPLAY_CODE_AUTH_AUTHINTLV_TRANS_EXCEPTION = 112511;
    public static final int HYPR_DISPLAY_CODE_AUTH_REGOUTTLV_KRD_EXCEPTION = 112512;

    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_GET_INVALID = 112513;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_SET_INVALID  = 112514;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_INVALID = 112515;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_EMPTY = 112516;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_EXCEPTION  = 112517;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_REG_EXCEPTION  = 112518;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EMPTY_RAWKEY  = 112519;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EMPTY_KEYID  = 112520;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EMPTY_USERNAME = 112521;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EXCEPTION  = 112522;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_GET_INVALID = 112523;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_SET_INVALID = 112524;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_INVALID = 112525;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_EXCEPTION  = 112526;

    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RES_TLVRESP_NULL = 112527;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RES_DATA_NULL = 112528;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RES_NO_STATUSDATA = 112529;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RECTLV_INVALID  = 112530;

    public static final int HYPR_DISPLAY_CODE_AUTH_DBENC_EXCEPTION = 112531;
    public static final int HYPR_DISPLAY_CODE_AUTH_ERR_ASM_LOWER  = 112532;

    //General UI Errors
    public static final int HYPR_DISPLAY_CODE_AUTH_PIN_HEADLESS_NULL  = 1110030;
    /**
     * Declared as 1110030, 1110050, 1110010, 1110020 and 1110040, these five fill 1110010 to
     * 1110050 in steps of ten.
     */
    public static final int HYPR_DISPLAY_CODE_AUTH_PIN_HEADLESS_INVALID = 1110050;
    public static final int HYPR_DISPLAY_CODE_AUTH_PIN_INCORRECT = 1110010;
    public static final int HYPR_DISPLAY_CODE_REG_PIN_HEADLESS_NULL = 1110020;
    public static final int HYPR_DISPLAY_CODE_REG_PIN_HEADLESS_INVALID  = 1110040;


    //Fingerprint Errors
    //--Normal
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED = 1111010;
    /**
     * 1111011 is the only value in this block that is not a multiple of ten; the others go up in
     * tens from 1111010 to 1111070.
     */
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED_FF_NOT_SUPPORTED  = 1111011;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NOT_REGISTERED = 1111020;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT = 1111030;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT_PERMANENT  = 1111040;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_TIMEOUT = 1111050;

    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NO_SPACE  = 1111060;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NEW_BIO_ADDED = 1111070;

    //Palm Errors
    public static final int HYPR_DISPLAY_CODE_PALM_ENROLL_FAILED = 1114010;
    /**
     * 1114010 to 1114050 in tens; 1114060 is taken by no field, and the next block starts at
     * 1114070.
     */
    public static final int HYPR_DISPLAY_CODE_PALM_AUTH_ERROR = 1114020;
    public static final int HYPR_DISPLAY_CODE_PALM_AUTH_NOT_RECOGNIZED = 1114030;
    public static final int HYPR_DISPLAY_CODE_PALM_PERMISSIONS = 1114040;
    public static final int HYPR_DISPLAY_CODE_PALM_TIMOUT = 1114050;

    //QR & Push Link Errors
    public static final int HYPR_DISPLAY_CODE_HYPRLINK_ERROR_EMPTY_LINK = 1114070;
    /**
     * 1114072 is declared before 1114071; the block covers 1114070 to 1114075 without gaps, and
     * 1114075 is the highest value in the 1114 range.
     */
    public static final int HYPR_DISPLAY_CODE_HYPRLINK_ERROR_INVALID_LINK = 1114072;
    public static final int HYPR_DISPLAY_CODE_HYPRLINK_ERROR_MISSING_PARAMS = 1114071;
    public static final int HYPR_DISPLAY_CODE_HYPRLINK_ERROR_ERROR_DATA = 1114073;
    public static final int HYPR_DISPLAY_CODE_HYPRLINK_ERROR_MALFORMED_RESPONSE = 1114074;
    public static final int HYPR_DISPLAY_CODE_HYPRLINK_ERROR_EXPIRED = 1114075;
}
