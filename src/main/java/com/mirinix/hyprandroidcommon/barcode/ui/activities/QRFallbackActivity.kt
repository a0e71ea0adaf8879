/*
 * Shows a manual-entry form in place of a camera scan and returns the typed PIN and app name to
 * the caller. onCreate attaches the validator to both inputs so submit is enabled only for valid
 * text. submit packs the values into a QrFallbackData result, while the cancel button and back
 * share one path that returns RESULT_CANCELED with a HyprStatusResult. Each resume re-checks
 * camera permission to decide whether the hint that opens app settings is shown.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.barcode.ui.QRFallbackValidator
import com.mirinix.hyprandroidcommon.databinding.HyprCommonBarcodeManualActivityBinding
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import java.io.Serializable

class QRFallbackActivity : HyprBaseActivity() {

    private lateinit var binding: HyprCommonBarcodeManualActivityBinding
    private lateinit var validator: QRFallbackValidator

    companion object {
        const val BARCODE_FALLBACK = "BarcodeFallback"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HyprCommonBarcodeManualActivityBinding.inflate(layoutInflater)

        binding.buttonSubmit.setOnClickListener { submit(binding, it) }
        binding.buttonCancel.setOnClickListener { finishCancelled() }

        binding.textPermissionInfo.setOnClickListener { openAppSettings() }

        // The validator runs only after a text change, so the submit button's state before any
        // typing comes from the layout.
        validator = QRFallbackValidator(binding.buttonSubmit, binding.inputAppName, binding.inputPin)
        binding.inputAppName.addTextChangedListener(validator)
        binding.inputPin.addTextChangedListener(validator)

        setContentView(binding.root)
    }

    private fun submit(binding: HyprCommonBarcodeManualActivityBinding, view: View) {
        val pin: String = binding.inputPin.text.toString()
        val appName: String = binding.inputAppName.text.toString()
        // The cast picks the Parcelable putExtra overload, because QrFallbackData is also
        // Serializable and the call would otherwise be ambiguous.
        val intentForResult = Intent().putExtra("INTENT_KEY_QR_FALLBACK_DATA", QrFallbackData(pin, appName) as Parcelable)
        // Result code reported for a manually entered QR fallback
        setResult(10011, intentForResult)
        finish()
        // Called after finish so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out)
    }

    private fun openAppSettings() {
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        startActivity(intent)
    }

    /**
     * Runs on every resume, so coming back from the settings screen after granting camera access
     * hides the hint.
     */
    override fun onActivityResume() {
        super.onActivityResume()

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.textPermissionInfo.visibility = View.GONE
        } else {
            // Without camera permission, the hint shows only when the caller set this flag; a
            // missing extra defaults to false and keeps the hint hidden.
            val wasCameraScanForbidden = intent.getBooleanExtra("INTENT_KEY_QR_SCAN_FORBIDDEN", false)
            if (wasCameraScanForbidden) {
                binding.textPermissionInfo.visibility = View.VISIBLE
            } else {
                binding.textPermissionInfo.visibility = View.GONE
            }
        }
    }

    private fun finishCancelled() {
        // Status code 1001 and error code 11100 mark an aborted barcode entry
        val result = HyprStatusResult(
            HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
            1001,
            getString(R.string.hypr_barcode_aborted),
            11100,
            getString(R.string.hypr_error_display_default_operation_cancel),
            HyprStatusResult.ResolveAction.TRY_AGAIN
        )

        // The Serializable cast selects the putExtra overload used for the status result.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("INTENT_KEY_HYPR_STATUS_RESULT", result as Serializable))
        finish()
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out)
    }

    /**
     * Back goes through the same path as the cancel button, so the caller gets the same cancelled
     * status result.
     */
    override fun onBackPressed() {
        finishCancelled()
    }
}
