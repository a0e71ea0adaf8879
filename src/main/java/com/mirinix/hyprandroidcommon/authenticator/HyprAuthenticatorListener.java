package com.mirinix.hyprandroidcommon.authenticator;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Receives the TLV response an authenticator returned for a register, authenticate or deregister
 * command.
 */
public interface HyprAuthenticatorListener {

    void onSuccess(byte[] tlvResponse, HyprStatusResult hyprStatusResult);
}
