/*
 * Resolves a short link, set directly or taken from an Intent's data URI, into a long link fetched
 * from a server, and reports the outcome to a HyprLinkListener. Callers set the link first, then
 * call getLongLink. That method validates the link with isHyprLink and posts a HyprLinkTask built
 * from its r and t values on a new background thread. Success and server failures therefore reach
 * the listener on that thread, while empty, invalid or incomplete links fail at once on the
 * caller's thread.
 */
package com.mirinix.hyprandroidcommon.utils.hyprlink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread

import com.mirinix.hyprandroidcommon.R

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * Resolves a HyprLink short link to its long link and reports the result to a [HyprLinkListener]
 */
class HyprLink(private val context: Context) {
    /**
     * Null until shortLink or withIntent runs; withIntent leaves it null when the Intent has no
     * data URI, which getLongLink then reports as an empty link.
     */
    internal var shortLink: String? = null
    private var handlerThread: HandlerThread? = null
    private val threadName = "HYPRLINK_THREAD"
    private val rParam = "r"
    private val tParam = "t"

    internal var mHyprLinkListener: HyprLinkListener? = null

    /**
     * Sets the HyprLink by a shortLink
     */
    fun shortLink(shortLink: String): HyprLink {
        this.shortLink = shortLink
        return this
    }

    /**
     * Sets the HyprLink with the incoming Intent
     */
    fun withIntent(intent: Intent): HyprLink {
        this.shortLink = intent.data?.toString()
        return this
    }

    fun getLongLink(hyprLinkListener: HyprLinkListener): HyprLink {
        mHyprLinkListener = hyprLinkListener

        if (shortLink.isNullOrEmpty()) {
            mHyprLinkListener?.onFailure("1114070 - " + context.getString(R.string.hypr_error_link_empty))
            return this
        }

        if (shortLink.isHyprLink(context)) {
            val r = Uri.parse(shortLink).getQueryParameter(rParam)
            val t = Uri.parse(shortLink).getQueryParameter(tParam)

            if (r.isNullOrEmpty() || t.isNullOrEmpty()) {
                sendResponse(null, "1114071 - " + context.getString(R.string.hypr_error_link_missing_params))
                return this
            }

            handlerThread = HandlerThread(threadName, 0)
            handlerThread?.start()
            val handler = Handler(handlerThread!!.looper)
            handler.post(HyprLinkTask(r, t, this))
            // quitSafely still lets the already posted task run before the looper stops, so the
            // thread ends by itself after that one request.
            handlerThread?.quitSafely()
        } else {
            mHyprLinkListener?.onFailure("1114072 - " + context.getString(R.string.hypr_error_link_invalid))
            return this
        }

        return this
    }

    /**
     * A null or empty error with no long link, such as an exception whose message is null, falls
     * through to the generic 1114073 failure.
     */
    internal fun sendResponse(longLink: String?, error: String?) {
        mHyprLinkListener ?: return

        if (error == null && !longLink.isNullOrEmpty()) {
            mHyprLinkListener?.onSuccess(longLink)
        } else if (!error.isNullOrEmpty()) {
            mHyprLinkListener?.onFailure(error)
        } else {
            mHyprLinkListener?.onFailure("1114073 - " + context.getString(R.string.hypr_error_link_error_data))
        }
    }

    /**
     * Let's treat the server response and send the success or failure to hyprlink listener
     */
    internal fun treatResponse(response: Response) {
        if (!response.isSuccessful) {
            // The status code stays readable after close, so the 410 check below still works.
            response.close()
            if (response.code == 410) {
                sendResponse(null, "1114075 - " + context.getString(R.string.hypr_error_link_expired))
            } else {
                sendResponse(null, "1114073 - " + context.getString(R.string.hypr_error_link_error_data))
            }
            return
        }

        response.body ?: run {
            sendResponse(null, "1114073 - " + context.getString(R.string.hypr_error_link_error_data))
            return
        }

        try {
            // A missing body text or a payload without a url key throws JSONException, and both
            // end in the 1114073 failure.
            val json = JSONObject(response.body?.string() ?: "")
            val urlObj = json.getString("url")

            if (urlObj.isNullOrEmpty()) {
                sendResponse(null, "1114074 - " + context.getString(R.string.hypr_error_link_error_malformed))
            } else {
                sendResponse(urlObj, null)
            }

        } catch (e: JSONException) {
            sendResponse(null, "1114073 - " + context.getString(R.string.hypr_error_link_error_data))
        }
    }
}

/**
 * Checks if the String or null is a HyprLink
 */
fun String?.isHyprLink(context: Context): Boolean {
    if (this.isNullOrEmpty())
        return false

    // Matches the whole string case-insensitively: the escaped trigger text, then r and then t in
    // that order, each with a non-empty value, and no further parameters.
    val regex1 = """${Regex.escape(context.getString(R.string.hypr_link_trigger))}\?r=[^&]+&t=[^&]+""".toRegex(setOf(RegexOption.IGNORE_CASE))
    if (regex1.matches(this))
        return true

    val regex2 = """${Regex.escape(context.getString(R.string.hypr_link_trigger).replace("https://", "browser://"))}\?r=[^&]+&t=[^&]+""".toRegex(setOf(RegexOption.IGNORE_CASE))

    return regex2.matches(this)
}

/**
 * Checks if the Intent or null has a HyprLink
 */
fun Intent?.hasHyprLink(context: Context): Boolean {
    if (this?.data == null)
        return false

    return this.data.toString().isHyprLink(context)
}
