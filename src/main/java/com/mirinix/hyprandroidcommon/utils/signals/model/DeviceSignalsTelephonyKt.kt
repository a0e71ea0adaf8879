/*
 * Extension helpers that turn a CellInfo's connection status into a raw int and a labelled string,
 * falling back to Int.MAX_VALUE below API 29.
 */
@file:JvmName("DeviceSignalsTelephonyKt")

package com.mirinix.hyprandroidcommon.utils.signals.model

import android.annotation.TargetApi
import android.os.Build
import android.telephony.CellInfo

@TargetApi(29) // CellInfo.getCellConnectionStatus()
fun CellInfo.getStatus(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        cellConnectionStatus
    } else {
        Int.MAX_VALUE
    }

@TargetApi(29) // CellInfo.getCellConnectionStatus()
fun CellInfo.getStatusString(): String {
        // Values outside the three connection constants also map to "UNKNOWN".
        val connectionState = when(getStatus()) {
            CellInfo.CONNECTION_NONE -> "NONE"
            CellInfo.CONNECTION_PRIMARY_SERVING -> "PRIMARY_SERVING"
            CellInfo.CONNECTION_SECONDARY_SERVING -> "SECONDARY_SERVING"
            CellInfo.UNAVAILABLE -> "UNKNOWN"
            else -> "UNKNOWN"
        }
        // For example, UNAVAILABLE gives "UNKNOWN(2147483647)" and CONNECTION_NONE gives
        // "NONE(0)".
        return "$connectionState(${getStatus()})"
    }
