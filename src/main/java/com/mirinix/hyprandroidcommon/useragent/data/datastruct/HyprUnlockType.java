package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

/**
 * How a workstation unlock was started: from the phone or by scanning the workstation's QR code.
 */
public enum HyprUnlockType {
    MOBILE,
    QR
}
