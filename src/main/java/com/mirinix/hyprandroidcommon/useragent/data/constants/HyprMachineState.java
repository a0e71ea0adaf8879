package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * State of a paired machine as the status reply reports it, plus the client's own states for a
 * machine it has not asked about yet (INIT, NO_STATUS) or that the server no longer lists.
 */
public enum HyprMachineState {
    INIT,
    NO_STATUS,
    AWAKE,
    ASLEEP,
    LOCKED,
    UNLOCKED,
    UNREACHABLE,
    REMOVED_FROM_SERVER,
    DOES_NOT_EXIST_ON_SERVER;

    /**
     * An empty or unknown state gives NO_STATUS.
     */
    public static HyprMachineState getHyprMachineState(String state) {
        if (state != null) {
            for (HyprMachineState value : values()) {
                if (value.name().equalsIgnoreCase(state)) {
                    return value;
                }
            }
        }
        return NO_STATUS;
    }
}
