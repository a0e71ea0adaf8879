/*
 * Posts a prepared request body to the audit endpoint on the host named by rpUrl. It then hands
 * either the response or an exception message to DynamicLinkEvent.treatResponse, and the other
 * argument is always null. The call blocks the running thread until the server answers or the
 * request fails.
 */
package com.mirinix.hyprandroidcommon.utils.hyprlink

import android.content.Context

import com.mirinix.hyprandroidcommon.App

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Task responsible for posting a dynamic link event to the audit endpoint
 */
class HyprLinkEventTask constructor(private val context: Context, private val rpUrl: String, private val dynamicLinkEvent: DynamicLinkEvent, private val body: RequestBody) : Runnable {
    override fun run() {
        try {
            val builder = OkHttpClient.Builder()
            builder.retryOnConnectionFailure(true)

            // When this debug check passes, full request and response bodies are logged at the
            // network level.
            if (App.isShowDebug(context, 2L)) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                builder.networkInterceptors().add(interceptor)
            }
            val client = builder.build()

            val request = Request.Builder().url("https://$rpUrl/rp/versioned/audit").post(body).build()

            val response = client.newCall(request).execute()

            dynamicLinkEvent.treatResponse(response, null)

        } catch (e: IOException) {
            dynamicLinkEvent.treatResponse(null, e.message)
        } catch (e: Exception) {
            dynamicLinkEvent.treatResponse(null, e.message)
        }
    }
}
