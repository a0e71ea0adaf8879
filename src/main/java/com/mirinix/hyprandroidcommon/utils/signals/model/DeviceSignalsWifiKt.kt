/*
 * Gets a scan result's SSID text from wifiSsid on API 33 and newer, and from the deprecated SSID
 * field below that.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.net.wifi.ScanResult
import android.os.Build

internal fun ScanResult.getWifiSSID(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        "${wifiSsid}"
    } else {
        @Suppress("Deprecation")SSID
    }
}
