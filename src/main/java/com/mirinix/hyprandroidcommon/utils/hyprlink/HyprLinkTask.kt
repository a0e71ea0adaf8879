package com.mirinix.hyprandroidcommon.utils.hyprlink

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Task responsible for retrieving the long link of a HyprLink
 */
class HyprLinkTask constructor(private val rpUrl: String, val token: String, private val hyprLink: HyprLink) : Runnable {
    override fun run() {
        try {
            val client = OkHttpClient()

            val request = Request.Builder().url("https://$rpUrl/rp/versioned/link?id=$token").build()
            val response = client.newCall(request).execute()
            hyprLink.treatResponse(response)

        } catch (e: IOException) {
            // A null exception message makes sendResponse report the generic 1114073 error.
            hyprLink.sendResponse(null, e.message)
        } catch (e: Exception) {
            hyprLink.sendResponse(null, e.message)
        }
    }

}
