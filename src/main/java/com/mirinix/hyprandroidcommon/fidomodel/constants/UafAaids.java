/*
 * Lists the AAID strings this code recognizes and maps each one to a short authenticator display
 * name. Each constant has four characters, a '#' and four more, the same shape that
 * BaseJsonObject.isValidAaid checks. getAuthenticatorName groups variants, including the "_FB"
 * ones, under one name. AAIDs that are listed but have no name share the default path with unknown
 * strings, so both get an empty string. Callers therefore cannot use an empty result to tell a
 * known AAID from an unknown one.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafAaids {

    public static final String AAID_PIN = "0045#0001";
    public static final String AAID_PIN_FOUR = "0045#0010";
    public static final String AAID_PIN_HEADLESS = "0045#0011";
    public static final String AAID_PIN_FB = "0045#0012";
    public static final String AAID_PALM = "0045#0002";
    public static final String AAID_PALM_FB = "0045#0022";
    public static final String AAID_FACE_VOICE = "0045#0003";
    public static final String AAID_EYE_VERIFY = "0045#0004";
    public static final String AAID_BIOMETRICPROMPT = "0045#0005";
    public static final String AAID_BIOMETRICPROMPT_FB = "0045#0052";
    public static final String AAID_FACETEC = "0045#0006";
    public static final String AAID_AWARE = "0045#0007";
    public static final String AAID_FOTONATION = "0045#0008";
    public static final String AAID_FACE_ONLY = "0045#0030";
    public static final String AAID_FACE_ONLY_FB = "0045#0032";
    public static final String AAID_VOICE_ONLY = "0045#0031";
    public static final String AAID_VOICE_ONLY_FB = "0045#0033";
    public static final String AAID_SILENT = "0045#0110";
    public static final String AAID_SILENT_FB = "0045#0112";
    public static final String AAID_PRESENCE = "0045#0120";
    public static final String AAID_PRESENCE_FB = "0045#0122";
    public static final String AAID_SAMSUNG_TOUCH = "53EC#C101";
    public static final String AAID_SAMSUNG_EYE = "53EC#C102";


    public static String getAuthenticatorName(String aaid) {
        String result = "";

        // A switch on a String throws NullPointerException when aaid is null, so callers must pass
        // a non-null value.
        switch (aaid) {
            case AAID_PIN:
            // For example, "0045#0012" (AAID_PIN_FB) reaches this group and returns "Pin".
            case AAID_PIN_FOUR:
            case AAID_PIN_HEADLESS:
            case AAID_PIN_FB:
                result = "Pin";
                break;
            case AAID_PALM:
            case AAID_PALM_FB:
                result = "Palm";
                break;
            case AAID_BIOMETRICPROMPT:
            case AAID_BIOMETRICPROMPT_FB:
                result = "Fingerprint";
                break;
            case AAID_FACE_ONLY:
            case AAID_FACE_ONLY_FB:
            // The voice-only AAIDs also map to "FaceVoice", so face-only and voice-only
            // authenticators show the same name.
            case AAID_VOICE_ONLY:
            case AAID_VOICE_ONLY_FB:
                result = "FaceVoice";
                break;
            case AAID_SILENT:
            case AAID_SILENT_FB:
                result = "Silent";
                break;
            case AAID_PRESENCE:
            case AAID_PRESENCE_FB:
                result = "Presence";
                break;
            case AAID_SAMSUNG_TOUCH:
            case AAID_SAMSUNG_EYE:
            case AAID_EYE_VERIFY:
            case AAID_FACETEC:
            case AAID_AWARE:
            case AAID_FOTONATION:
            // These listed AAIDs fall through to default on purpose and return the empty string
            // set at the start.
            case AAID_FACE_VOICE:
            default:
                break;
        }

        return result;
    }

}
