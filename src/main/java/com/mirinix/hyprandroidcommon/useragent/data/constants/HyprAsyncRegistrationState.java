package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * State of an asynchronous registration, as the server reports it in a response header.
 */
public enum HyprAsyncRegistrationState {
    INVALID_STATUS,
    PENDING_REG,
    DEVICE_REG_INITIATED,
    FIDO_SEND,
    PENDING_ACK,
    COMPLETE,
    TIMEOUT,
    CANCELED;

    public static HyprAsyncRegistrationState getAsyncRegistrationState(String state) {
        if (state != null) {
            for (HyprAsyncRegistrationState value : values()) {
                if (value.name().equalsIgnoreCase(state)) {
                    return value;
                }
            }
        }
        return INVALID_STATUS;
    }
}
