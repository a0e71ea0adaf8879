/*
 * Pairs the parser's outcome code with the intent that carries its extras.
 */
package com.mirinix.hyprandroidcommon.barcode

import android.content.Intent

data class BarcodeParserResult(
    val code: Int,
    val intent: Intent,
)
