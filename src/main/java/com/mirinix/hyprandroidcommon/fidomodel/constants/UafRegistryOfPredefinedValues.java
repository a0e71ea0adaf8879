package com.mirinix.hyprandroidcommon.fidomodel.constants;

/**
 * These constants are necessary for some UAF messages
 *
 */
public final class UafRegistryOfPredefinedValues {
    /**
     * Charset used when UAF strings are turned into bytes, so both sides get the same bytes for
     * the same text.
     */
    public static final String FIDO_CHAR_SET = "UTF-8";

    // Assertion scheme must be this default.
    public static final String ASSERTION_SCHEME = "UAFV1TLV";

    // KeyID tag.
    public static final short TAG_KEYID = 0x2E09;
    /**
     * Tags are 16-bit values. Each fits in a signed short because the high byte stays below 0x80;
     * for example, 0x3E04 is 15876.
     */
    public static final short TAG_ATTESTATION_CERT = 0x2E05;
    public static final short TAG_SIGNATURE = 0x2E06;

    // KRD object tags
    public static final short TAG_FINAL_CHALLENGE = 0x2E0A;
    /**
     * These fields use the same 0x2E high byte as the key and signature tags, so the low byte
     * alone tells them apart.
     */
    public static final short TAG_AAID = 0x2E0B;
    public static final short TAG_PUB_KEY = 0x2E0C;
    public static final short TAG_COUNTERS = 0x2E0D;

    // KRD object tags
    public static final short TAG_ASSERTION_INFO = 0x2E0E;
    public static final short TAG_AUTHENTICATOR_NONCE = 0x2E0F;
    public static final short TAG_TRANSACTION_CONTENT_HASH = 0x2E10;
    public static final short TAG_EXTENSION = 0x3E11;

    // Extension object tags
    public static final short TAG_EXTENSION_ID = 0x2E13;
    public static final short TAG_EXTENSION_DATA = 0x2E14;

    // Message object tags
    public static final short TAG_UAFV1_REG_ASSERTION = 0x3E01;
    public static final short TAG_UAFV1_AUTH_ASSERTION = 0x3E02;
    public static final short TAG_UAFV1_KRD = 0x3E03;
    public static final short TAG_UAFV1_SIGNED_DATA = 0x3E04;

    // Attestation-related tags
    public static final short TAG_ATTESTATION_BASIC_FULL = 0x3E07;
    public static final short TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08;



    // Authentication mode bit mappings
    public static final short UAF_AUTH_TYPE_SECOND_FACTOR = 0x0001;
    public static final short UAF_AUTH_TYPE_ROAMING = 0x0002;
    public static final short UAF_AUTH_TYPE_KEYHANDLES_STORED_IN_AUTH = 0x0004;
    public static final short UAF_AUTH_TYPE_AUTH_UI_ENROLL_SIGN = 0x0008;
    public static final short UAF_AUTH_TYPE_AUTH_UI_SETTINGS = 0x0010;
    public static final short UAF_AUTH_TYPE_AT_LEAST_ONE_ENROLLED = 0x0040;
    public static final short UAF_AUTH_TYPE_TAG_APPID_PASSED = 0x0020;

    // Key Protection bit mappings
    public static final short KEY_PROTECTION_SOFTWARE = 0x0001;
    public static final short KEY_PROTECTION_HARDWARE = 0x0002;
    public static final short KEY_PROTECTION_TEE = 0x0004;
    public static final short KEY_PROTECTION_SECURE_ELEMENT = 0x0008;
    public static final short KEY_PROTECTION_REMOTE_HANDLE = 0x0010;

    // Matcher Protection bit mappings
    public static final int MATCHER_PROTECTION_SOFTWARE = 0x0001;
    public static final int MATCHER_PROTECTION_TEE = 0x0002;
    public static final int MATCHER_PROTECTION_ON_CHIP = 0x0004;

    // Transaction Confirmation Display bit mappings
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_ANY = 0x0001;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_PRIVILAGED_SOFTWARE = 0x0002;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_TEE = 0x0004;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE = 0x0008;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_REMOTE = 0x0010;

    // Public key representation formats
    public static final short UAF_ALG_KEY_ECC_X962_RAW = 0x0100;
    public static final short UAF_ALG_KEY_ECC_X962_DER = 0x0101;
    public static final short UAF_ALG_KEY_RSA_2048_PSS_RAW = 0x0102;
    public static final short UAF_ALG_KEY_RSA_2048_PSS_DER = 0x0103;

    // Signature algorithms
    public static final short UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW = 0x0001;
    public static final short UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_DER = 0x0002;
    public static final short UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW = 0x0003;
    public static final short UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER = 0x0004;
    public static final short UAF_ALG_SIGN_SECP256K1_EDCSA_SHA256_RAW = 0x0005;
    public static final short UAF_ALG_SIGN_SECP256K1_EDCSA_SHA256_DER = 0x0006;

    // Flags and values related to attachmentHint.
    public static final int ATTACHMENT_HINT_INTERNAL = 0x0001;
    public static final int ATTACHMENT_HINT_EXTERNAL = 0x0002;
    public static final int ATTACHMENT_HINT_WIRED = 0x0004;
    public static final int ATTACHMENT_HINT_WIRELESS = 0x0008;
    public static final int ATTACHMENT_HINT_NFC = 0x0010;
    public static final int ATTACHMENT_HINT_BLUETOOTH = 0x0020;
    public static final int ATTACHMENT_HINT_NETWORK = 0x0040;
    public static final int ATTACHMENT_HINT_READY = 0x0080;
    public static final int ATTACHMENT_HINT_DIRECT = 0x0100;

    // User verifications hint bit values.
    /** Presence test (e.g. pushing a button) */
    public static final int USER_VERIFY_PRESENCE = 0x0001;
    /** Fingerprint biometric */
    public static final int USER_VERIFY_FINGERPRINT = 0x0002;
    /** Any type of passcode Note This includes both system-wide device PIN/Password and a dedicated app passcode */
    public static final int USER_VERIFY_PASSCODE = 0x0004;
    /** Any type of voiceprint biometric */
    public static final int USER_VERIFY_VOICEPRINT = 0x0008;
    /** Any type of facial biometric */
    public static final int USER_VERIFY_FACEPRINT = 0x0010;
    /** Any type of location-based test. Note This could also include e.g. contextual information like proximity to a known Bluetooth beacon, but no standardized APIs exist and thus this is not considered here. */
    public static final int USER_VERIFY_LOCATION = 0x0020;
    /** Any type of eyeprint biometric, including foveal vein and iris scans */
    public static final int USER_VERIFY_EYEPRINT = 0x0040;
    /** Any type of drawn pattern */
    public static final int USER_VERIFY_PATTERN = 0x0080;
    /** Any type of handprint (includes palm print, hand topology, hand vein) */
    public static final int USER_VERIFY_HANDPRINT = 0x0100;
    /** None */
    public static final int USER_VERIFY_NONE = 0x0200;
    /** All: All steps have to be passed */
    public static final int USER_VERIFY_ALL = 0x0400;
}
