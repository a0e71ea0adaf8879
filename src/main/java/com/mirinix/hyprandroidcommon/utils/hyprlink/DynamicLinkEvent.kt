/*
 * Builds and sends an audit event recording that a dynamic link was used. Builder calls set the
 * message and the relying-party host, taken from a URL or from a link's rpUrl query parameter.
 * sendEvent then wraps the event in a version-4 JSON array and posts a request task on a new
 * HandlerThread. withRpUrl or withLink must run before sendEvent, or nothing is sent. Exceptions
 * are caught inside each method, which still returns the builder.
 */
package com.mirinix.hyprandroidcommon.utils.hyprlink

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerVersionedAuditEventV4
import com.mirinix.hyprandroidcommon.useragent.HyprSetup
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class DynamicLinkEvent(private val context: Context) {

    /**
     * Free-text message carried in the event; it defaults to empty.
     */
    internal var mMessage: String = ""
    private val tag: String = "HYPR_CM_" + javaClass.simpleName
    private val threadName: String = "HYPRLINK_EVENT_THREAD"
    private var handlerThread: HandlerThread? = null
    /**
     * Host with an optional ":port", or the raw value when it is not https; sendEvent needs it
     * non-empty.
     */
    internal var mRpUrl: String? = null

    fun withMessage(message: String): DynamicLinkEvent {
        this.mMessage = message
        return this
    }

    /**
     * Non-https values are stored unchanged; for https only host and port are kept, so a URL with
     * host h and port 8443 gives "h:8443", and with no explicit port Uri reports -1 and only "h"
     * is stored.
     */
    fun withRpUrl(rpUrl: String): DynamicLinkEvent {
        try {
            if (!rpUrl.startsWith("https://")) {
                this.mRpUrl = rpUrl
                return this
            }
            val uri = Uri.parse(rpUrl)
            this.mRpUrl = uri.host
            if (uri.port != -1) this.mRpUrl += ":" + uri.port
        } catch (e: Exception) {
            e.message
            logIfDebug(context)
        }
        return this
    }

    /**
     * A missing or non-https rpUrl parameter is stored as is, possibly null; if the https rpUrl
     * itself holds a nested rpUrl parameter, that nested value's host and port win, one level
     * deep.
     */
    fun withLink(link: String): DynamicLinkEvent {
        try {
            val uri = Uri.parse(link)
            val rpUrl = uri.getQueryParameter("rpUrl")
            if (rpUrl == null || !rpUrl.startsWith("https://")) {
                this.mRpUrl = rpUrl
                return this
            }
            val rpUrlTwo = Uri.parse(rpUrl).getQueryParameter("rpUrl")
            if (rpUrlTwo == null) {
                this.mRpUrl = Uri.parse(rpUrl).host
                if (Uri.parse(rpUrl).port != -1) this.mRpUrl += ":" + Uri.parse(rpUrl).port
                return this
            }
            this.mRpUrl = Uri.parse(rpUrlTwo).host
            if (Uri.parse(rpUrlTwo).port != -1) this.mRpUrl += ":" + Uri.parse(rpUrlTwo).port

        } catch (e: Exception) {
            e.message
            logIfDebug(context)
        }
        return this
    }

    fun startedFromDynamicLink(startedFromLink: Boolean): DynamicLinkEvent {
        startedFromDeeplink = startedFromLink
        return this
    }

    fun sendEvent(): DynamicLinkEvent {
        // Without a host there is nowhere to send the event.
        if (mRpUrl.isNullOrEmpty()) {
            if (App.isShowDebug(context, 2050L)) {
            }
            return this
        }
        try {
            val hyprEvent: HyprEvent = HyprSetup
                    .getHyprDataModel(context).hyprEvents.createHyprEvent(
                    context,
                    HyprEvent.HyprEventType.MobileDynamicLinkUsed,
                    mMessage
            )
            hyprEvent.setMachineId(context, "FAKE_MACHINE_ID")
            hyprEvent.setMachineId(context, "FAKE_RP_APP_ID")
            context.run {
                val jsArray = JsonArray()
                // Copies every event field into the version-4 audit model that gets serialized.
                val v4 = ServerVersionedAuditEventV4(
                        hyprEvent.hyprEventType.name,
                        hyprEvent.eventTimeInUTC,
                        hyprEvent.deviceId,
                        hyprEvent.rpAppId,
                        hyprEvent.machineId,
                        hyprEvent.machineUserName,
                        hyprEvent.sessionId,
                        hyprEvent.fidoUser,
                        hyprEvent.message,
                        hyprEvent.isSuccessful,
                        hyprEvent.errorCode,
                        hyprEvent.getAuditAdditionalDetails(context),
                        hyprEvent.traceId
                )
                v4.version = 4
                val eventWithoutVersion = v4.gsonObject
                // The request body is a JSON array holding this single serialized event.
                jsArray.add(eventWithoutVersion as JsonElement)
                // A new thread is made on each send; quitSafely right after posting still lets the
                // already-posted task run before the looper stops.
                handlerThread = HandlerThread(threadName, 0)
                handlerThread!!.start()
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val body = jsArray.toString().toRequestBody(mediaType)
                // mRpUrl is non-null here because of the empty check at the top of the method.
                Handler(handlerThread!!.looper).post(HyprLinkEventTask(context, mRpUrl!!, this@DynamicLinkEvent, body))
                handlerThread!!.quitSafely()
            }
        } catch (e: Exception) {
            e.message
            logIfDebug(context)
        }
        return this
    }

    /**
     * A null response returns at once; otherwise the body is closed first, and isSuccessful only
     * reads the status code, so it still works afterwards.
     */
    internal fun treatResponse(response: Response?, error: String?) {
        try {
            if (response == null) return
            response.close()
            if (response.isSuccessful) {
                if (App.isShowDebug(context, 2050L)) {
                }
            } else {
                if (App.isShowDebug(context, 2050L)) {
                }
            }
        } catch (e: Exception) {
            e.message
            logIfDebug(context)
        }
    }

    // Error reporting only happens when debug output is enabled
    private fun logIfDebug(context: Context) {
        if (App.isShowDebug(context, 2050L)) {
        }
    }

    companion object {
        /**
         * Process-wide flag shared by all instances and set through startedFromDynamicLink; this
         * class never reads it.
         */
        var startedFromDeeplink = false
    }
}
