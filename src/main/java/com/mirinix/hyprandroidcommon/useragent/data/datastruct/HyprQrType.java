package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

/**
 * What a scanned QR code is for: pairing (REG) or unlocking a paired machine (AUTH).
 */
public enum HyprQrType {
    NONE,
    REG,
    AUTH;

    public static HyprQrType getHyprQrType(String qrType) {
        for (HyprQrType value : values()) {
            if (value.name().equalsIgnoreCase(qrType)) {
                return value;
            }
        }
        return NONE;
    }
}
