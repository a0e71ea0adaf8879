/*
 * Gathers the string keys for Android Intent extras, the FIDO operation action and the MIME types
 * that tell ASM messages apart from client messages. Code that builds these intents and code that
 * reads them must use the same constants for the extras to be found.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafIntentKeys {
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_COMPONENT_NAME = "componentName";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_RESPONSE_CODE = "responseCode";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_UAF_INTENT_TYPE = "UAFIntentType";

    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_ORIGIN = "origin";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_CHANNEL_BINDINGS = "channelBindings";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_DISCOVERY_DATA = "discoveryData";

    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_ERROR_CODE = "errorCode";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_MESSAGE = "message";

    /**
     * The action string is the value that intents are created with or matched on for FIDO
     * operations.
     */
    public static final String HYPR_FIDO_OPERATION_INTENT_ACTION = "org.fidoalliance.intent.FIDO_OPERATION";

    // MIME types.
    public static final String HYPR_FIDO_ASM_INTENT_TYPE = "application/fido.uaf_asm+json";
    public static final String HYPR_FIDO_CLIENT_INTENT_TYPE = "application/fido.uaf_client+json";
}
