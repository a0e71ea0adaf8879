package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

/**
 * The push service an app profile receives its pushes through.
 */
public enum HyprPushAppType {
    None,
    Firebase,
    UrbanAirship
}
