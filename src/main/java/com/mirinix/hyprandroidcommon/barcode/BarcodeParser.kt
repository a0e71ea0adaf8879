/*
 * Classifies a scanned QR string and acts on it. A JSON wrapper with a string under
 * AUTHENTICATION_KEY is first unwrapped to that value. The value is then checked in order for a
 * FIDO marker, a web-auth path, a plain value without braces, and finally a JSON payload. Each
 * branch either stores data on the data model's current app profile or adds extras to the supplied
 * intent. The branch then returns a BarcodeParserResult holding a code and that intent. Only a
 * JSON payload that fails to parse returns 10012, with error details written into the status
 * result.
 */
package com.mirinix.hyprandroidcommon.barcode

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload
import com.mirinix.hyprandroidcommon.useragent.HyprSetup
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile

class BarcodeParser @JvmOverloads constructor(
    private val logTag: String,
    private val appContext: Context,
    private val dataModel: HyprDataModel = HyprSetup.getHyprDataModel(appContext),
) {

    /**
     * Parse a QR and provide information based on the payload
     */
    @Throws(HyprException::class)
    fun parseBarcodeValue(barcodeValueIn: String,
                          intent: Intent = Intent(),
                          hyprStatusResult: HyprStatusResult = HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)
    ): BarcodeParserResult {

        var barcodeValue = barcodeValueIn
        //Check for Magic Link Barcode
        App.isShowDebug(context, 2050L)
        // A missing key also falls back to the raw value, because casting null to String throws
        // and the catch returns null.
        barcodeValue = try {
            val valueMap = Gson().fromJson(barcodeValue, Map::class.java)
            val url = valueMap[AUTHENTICATION_KEY] as String
            url
        } catch (e: Exception) {
            App.isShowDebug(context, 2050L)
            null
        } ?: barcodeValue

        App.isShowDebug(context, 2050L)

        // check if it is a Fido Barcode
        if (barcodeValue.contains("FIDO:/")) {
            App.isShowDebug(context, 2050L)
            // This is the only branch that passes the barcode text itself through the intent.
            intent.putExtra("Barcode2", barcodeValue)
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult)
            return BarcodeParserResult(10011, intent)
        }

        // check if it is a web authentication barcode
        if (barcodeValue.contains("/qr/")) {
            App.isShowDebug(context, 2050L)

            dataModel.appProfiles.curAppProfile.setWebAuthInfo(barcodeValue)
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult)
            return BarcodeParserResult(10011, intent)

        }


        // check for a HYPR JSON QR Code
        if (!barcodeValue.contains("{")) {
            App.isShowDebug(context, 2050L)

            dataModel.appProfiles.curAppProfile
                .setInitialOobDeviceSetupPin(
                    appContext, barcodeValue
                )
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult)
            return BarcodeParserResult(10011, intent)
        }

        App.isShowDebug(context, 2050L)

        // Only values containing "{" reach here. The payload's pin is stored before the payload
        // object is assigned to the profile.
        return try {
            // Gson will parse out the json elements, variables defined in QrCodePayload class
            val qrCodePayload = Gson().fromJson(
                barcodeValue.trim(), QrCodePayload::class.java
            )

            dataModel.appProfiles.curAppProfile.apply {
                setInitialOobDeviceSetupPin(appContext, qrCodePayload.pin)
                this.qrCodePayload = qrCodePayload

                if (App.isShowDebug(context, 2050L)) {
                    this.qrCodePayload
                }
            }
            BarcodeParserResult(10011, intent)
        } catch (ex: Exception) {

            if (App.isShowRelease(context, 67585L)) {
                Log.e(logTag, "onActivityResult parsing QR Code JSON", ex)
            }

            // These fields are written into the caller's own status result object, which is then
            // attached to the intent.
            hyprStatusResult.errorCode = 1000
            hyprStatusResult.extraInfo = "onActivityResult parsing QR JSON $ex"
            hyprStatusResult.displayCode = 114105
            hyprStatusResult.displayText = appContext.getString(R.string.hypr_error_display_barcode_json_error)

            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult)

            BarcodeParserResult(10012, intent)
        }
    }

    /**
     * Read-only accessors that expose the constructor values.
     */
    val LOG_TAG: String
        get() = logTag

    val context: Context
        get() = appContext

    val hyprDataModel: HyprDataModel
        get() = dataModel

}
