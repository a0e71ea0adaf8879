/*
 * Carries the manually entered PIN and app name back from the fallback screen as a result extra.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class QrFallbackData(val pin: String = "", val appName: String = "") : Parcelable, Serializable
