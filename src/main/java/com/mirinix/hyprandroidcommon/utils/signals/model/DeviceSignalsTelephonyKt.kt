@file:JvmName("DeviceSignalsTelephonyKt")

package com.mirinix.hyprandroidcommon.utils.signals.model

import android.annotation.TargetApi
import android.os.Build
import android.telephony.CellInfo

@TargetApi(29) // CellInfo.getCellConnectionStatus()
val CellInfo.status: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        cellConnectionStatus
    } else {
        Int.MAX_VALUE
    }

@TargetApi(29) // CellInfo.getCellConnectionStatus()
val CellInfo.statusString: String
    get() {
        // Unknown codes still keep the raw number in the result.
        val connectionState = when(cellConnectionStatus) {
            CellInfo.CELL_CONNECTION_NONE -> "NONE"
            CellInfo.CELL_CONNECTION_PRIMARY_SERVING -> "PRIMARY_SERVING"
            CellInfo.CELL_CONNECTION_SECONDARY_SERVING -> "SECONDARY_SERVING"
            CellInfo.UNAVAILABLE -> "UNKNOWN"
            else -> "UNKNOWN"
        }
        // For example, UNAVAILABLE gives "UNKNOWN(2147483647)" and CELL_CONNECTION_NONE gives
        // "NONE(0)".
        return "$connectionState($cellConnectionStatus)"
    }
