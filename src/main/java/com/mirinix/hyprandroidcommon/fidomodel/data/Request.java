package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * The requestType of an ASM request.
 */
public enum Request {
    GetInfo,
    Register,
    Authenticate,
    Deregister,
    GetRegistrations,
    OpenSettings
}
