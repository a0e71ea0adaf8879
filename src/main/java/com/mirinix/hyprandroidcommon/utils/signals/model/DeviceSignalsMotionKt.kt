/*
 * Turns a DetectedActivity code into its name, optionally followed by the raw code in parentheses.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import com.google.android.gms.location.DetectedActivity

fun motionTypeToString(motionType: Int, showValues: Boolean = false) : String {
    return buildString {
        append(
            when (motionType) {
                // Codes outside these listed constants fall to the mixed-case "Unknown", which
                // differs from "UNKNOWN" for DetectedActivity.UNKNOWN.
                DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
                DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
                DetectedActivity.ON_FOOT -> "ON_FOOT"
                DetectedActivity.STILL -> "STILL"
                DetectedActivity.UNKNOWN -> "UNKNOWN"
                DetectedActivity.TILTING -> "TILTING"
                DetectedActivity.WALKING -> "WALKING"
                DetectedActivity.RUNNING -> "RUNNING"
                else -> "Unknown"
            }
        )
        // For example, code 99 with showValues true yields "Unknown(99)".
        if (showValues) append("(${motionType})")
    }
}
