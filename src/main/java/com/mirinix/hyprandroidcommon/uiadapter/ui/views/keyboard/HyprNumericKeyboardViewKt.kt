@file:JvmName("HyprNumericKeyboardViewKt")

package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard

/**
 * Simple conversion between **Hex** and Android integer
 *
 */
fun String.hexToIntWithNegatives(): Int {

    // Android `Integer` follow the 32 bits standard
    fun Long.to32BitsInt(): Int {

        var adjusted = this
        // 2L shl 31 is 2^32, so values from 2^32 upward are reduced by 2^32 once.
        if (adjusted >= (2L shl 31)) {
            adjusted -= (2L shl 31)
        }
        return adjusted.toInt()
    }


    // Parsing as Long lets 8-digit ARGB fit, e.g. "FF000000" is 4278190080 and toInt gives
    // -16777216; non-hex input throws NumberFormatException.
    return this.toLong(16).to32BitsInt()
}
