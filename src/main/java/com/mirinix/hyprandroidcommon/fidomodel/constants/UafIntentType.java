package com.mirinix.hyprandroidcommon.fidomodel.constants;

/**
 * Values of the UAFIntentType extra of a FIDO_OPERATION intent: each request and the result it is
 * answered with.
 */
public enum UafIntentType {
    DISCOVER,
    DISCOVER_RESULT,
    CHECK_POLICY,
    CHECK_POLICY_RESULT,
    UAF_OPERATION,
    UAF_OPERATION_RESULT,
    UAF_OPERATION_COMPLETION_STATUS
}
