package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

/**
 * Who starts a session with the paired machine: the phone (workstations) or the server (web
 * accounts, which send their logins to the phone).
 */
public enum SessionType {
    CLIENT_INITIATED,
    SERVER_INITIATED;

    public static SessionType getSessiontype(String machineType) {
        return HyprRpAppType.isWeb(machineType) ? SERVER_INITIATED : CLIENT_INITIATED;
    }
}
