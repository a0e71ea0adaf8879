/*
 * Sends the PIN from the QR fallback data to the app's QR fallback endpoint and turns the returned
 * QR code string into a success or failure on the caller's callback. start builds the endpoint
 * from qrData.appName and the profile's qrFallback path, creates the API observable and hands it
 * to the relying party adapter together with a wrapped callback from getCallback. That wrapper
 * resolves the returned code. Firebase dynamic links and HyprLink short links are expanded and
 * turned into a JSON string by the DB adapter, while any other value passes through unchanged.
 * proceedWithPayload then parses the result with BarcodeParser, and failures along the way are
 * reported through postFailure on the main looper.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.barcode.BarcodeParser
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData
import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.fidomodel.data.QrPayloadRequest
import com.mirinix.hyprandroidcommon.fidomodel.data.QrPayloadResponse
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.useragent.HyprSetup
import com.mirinix.hyprandroidcommon.useragent.HyprUA
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile
import com.mirinix.hyprandroidcommon.utils.hyprlink.DynamicLinkEvent
import com.mirinix.hyprandroidcommon.utils.hyprlink.HyprLink
import com.mirinix.hyprandroidcommon.utils.hyprlink.HyprLinkListener
import com.mirinix.hyprandroidcommon.utils.hyprlink.isHyprLink

/**
 * Silences deprecation warnings across the class, such as the untyped extras lookup in
 * proceedWithPayload.
 */
@Suppress("DEPRECATION")
class QrDataOp(var qrData: QrFallbackData) : BaseForegroundOp() {

    companion object {
        /**
         * The parser result code that proceedWithPayload treats as success; any other code is
         * reported through onFail.
         */
        const val SUCCESS = 10011

        /**
         * Posts to the main looper so the caller's onFail runs on the main thread even when
         * reached from a network or link-resolution callback.
         */
        private fun postFailure(activity: HyprBaseActivity, callback: HyprUA.HyprUACallback, e: HyprException?) {
            Handler(Looper.getMainLooper()).post {
                notifyFailure(e, activity, callback)
            }
        }

        /**
         * Builds one fixed status: UI adapter type, codes 1000 and 11100, the localized barcode
         * JSON error text and a TRY_AGAIN action; e is only appended to the technical message.
         */
        private fun notifyFailure(e: HyprException?, activity: HyprBaseActivity, callback: HyprUA.HyprUACallback) {
            callback.onFail(
                activity, HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    "operation failed ${e ?: ""}",
                    11100,
                    activity.getString(R.string.hypr_error_display_barcode_json_error),
                    HyprStatusResult.ResolveAction.TRY_AGAIN
                )
            )
        }
    }

    override fun getOperation(): Operation {
        return Operation.QrDataOp
    }

    override fun getClassName(): String {
        return "QrDataOp"
    }

    override fun getLogTag(): String {
        return "HYPR_CM_${getClassName()}"
    }

    override fun getEndpointUrl(context: Context, hyprAppProfile: HyprAppProfile): String {
        return "https://${qrData.appName}${hyprAppProfile.hyprApiEndpoints.qrFallback}"
    }

    /**
     * The same flag is passed to both createApiService and sendRequest in start.
     */
    override fun isAsync(): Boolean = true

    override fun isSupportTokenHeader(): Boolean = false

    override fun start(
        activity: HyprBaseActivity,
        hyprUAData: HyprUA.HyprUAData,
        hyprUACallback: HyprUA.HyprUACallback,
        hyprAppProfile: HyprAppProfile
    ) {
        val ctx = activity
        val oobVersion = hyprAppProfile.getOobVersionFromOobSetup(ctx)
        val uafFidoData = hyprAppProfile.uafFidoData
        val endpointUrl = getEndpointUrl(ctx, hyprAppProfile)

        val callback = getCallback(activity, hyprUACallback)

        // The request body carries only the PIN from qrData.
        val observable = createApiService(
            ctx,
            hyprUAData,
            uafFidoData,
            oobVersion,
            getClassName(),
            endpointUrl,
            isAsync(),
            getExecutorService(ctx, hyprAppProfile)
        ).qrData(endpointUrl, QrPayloadRequest(qrData.pin).gsonObject)
        // The response arrives later in the callback built by getCallback, not as a return value.
        hyprUAData.hyprRPA.sendRequest(ctx, getClassName(), observable, callback, isAsync(), getOperation())
    }

    private fun proceedWithPayload(
        activity: HyprBaseActivity,
        successPayload: String?,
        callback: HyprUA.HyprUACallback
    ) {
        // A null payload is parsed as an empty string rather than skipped.
        val intentResult = BarcodeParser(getLogTag(), activity).parseBarcodeValue(successPayload ?: "")
        // Uses the status the parser put into its intent, or a default UI adapter status if it
        // supplied none.
        val hyprStatusResult = if (!intentResult.intent.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)
        } else {
            intentResult.intent.extras?.get("INTENT_KEY_HYPR_STATUS_RESULT") as HyprStatusResult
        }

        // Only on success is the unparsed payload string attached to the status handed to the
        // caller.
        if (intentResult.code == SUCCESS) {
            hyprStatusResult.successPayload = successPayload
            callback.onSuccess(activity, hyprStatusResult)
        } else {
            callback.onFail(activity, hyprStatusResult)
        }
    }

    private fun getCallback(
        activity: HyprBaseActivity,
        callback: HyprUA.HyprUACallback
    ): HyprRPA.HyprRPACallback {
        return object : HyprRPA.HyprRPACallback {
            /**
             * Every path here ends in exactly one call to the caller's onSuccess or onFail, either
             * directly or after an asynchronous link lookup.
             */
            override fun onSuccess(response: Any?) {
                // Send back to calling activity
                if (response is QrPayloadResponse && !response.qrCode.isNullOrEmpty()) {
                    try {
                        val resValue = response.qrCode

                        // Links with this prefix are resolved through Firebase Dynamic Links. The
                        // listeners are bound to the activity, so the Task API drops them when the
                        // activity stops.
                        if (resValue.startsWith("https://links.example")) {
                            val intent = Intent().setData(Uri.parse(resValue))
                            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                                .addOnSuccessListener(activity) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                                    var deepLink: Uri? = null
                                    try {
                                        // With no pending link data, deepLink stays null and is
                                        // still passed to the DB adapter.
                                        if (pendingDynamicLinkData != null) {
                                            deepLink = pendingDynamicLinkData.link
                                        }
                                        val processedDeeplinkJsonString =
                                            HyprSetup.getHyprDbAdapter().getDeeplinkProcessedToJsonString(
                                                activity, deepLink
                                            )

                                        val dynamicLinkEvent = DynamicLinkEvent(activity)
                                        // Records that this flow did not start from an opened
                                        // dynamic link before the payload is processed.
                                        dynamicLinkEvent.startedFromDynamicLink(false)
                                        proceedWithPayload(
                                            activity, processedDeeplinkJsonString, callback
                                        )
                                    } catch (e: Exception) {
                                        postFailure(activity, callback, null)
                                    }
                                }.addOnFailureListener(activity) {
                                    postFailure(activity, callback, null)
                                }
                        } else if (resValue.isHyprLink(activity)) {
                            val dynamicLinkEvent = DynamicLinkEvent(activity)
                            dynamicLinkEvent.startedFromDynamicLink(false)

                            HyprLink(activity)
                                .shortLink(resValue)
                                .getLongLink(object : HyprLinkListener {
                                    override fun onSuccess(hyperlink: String) {
                                        try {
                                            val processedDeeplinkJsonString =
                                                HyprSetup.getHyprDbAdapter().getDeeplinkProcessedToJsonString(
                                                    activity, Uri.parse(hyperlink)
                                                )
                                            proceedWithPayload(
                                                activity, processedDeeplinkJsonString, callback
                                            )
                                        } catch (e: Exception) {
                                            postFailure(activity, callback, null)
                                        }
                                    }

                                    override fun onFailure(error: String) {
                                        postFailure(activity, callback, null)
                                    }
                                })
                        } else {
                            // A plain value, such as raw QR JSON, goes straight to the parser.
                            proceedWithPayload(activity, resValue, callback)
                        }
                    } catch (e: HyprException) {
                        postFailure(activity, callback, null)
                    }
                } else {
                    // A response of another type, or one with an empty qrCode, is treated as a
                    // failure.
                    postFailure(activity, callback, null)
                }
            }

            /**
             * Transport or server failures pass the adapter's status through unchanged and are not
             * re-posted to the main looper.
             */
            override fun onFail(source: Any?, status: HyprStatusResult) {
                callback.onFail(activity, status)
            }
        }
    }
}
