/*
 * Wraps a single qrCode string as a BaseJsonObject; data-class equality compares only that string.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject

data class QrPayloadResponse(val qrCode: String) : BaseJsonObject()
