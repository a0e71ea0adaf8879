/*
 * Enables a submit button only while the PIN and app-name fields both hold acceptable text; one
 * watcher instance is attached to both fields.
 */
package com.mirinix.hyprandroidcommon.barcode.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * matches() must cover the whole text, so "example.com" and "localhost:8443" pass and "ab" and
 * "examplecom" fail.
 */
private val URL_REGEX =
    "[-a-zA-Z0-9@:%._\\+~#?&/=]{2,256}(\\.[a-zA-Z]{2,6}(:[0-9]+)*|:[0-9]+)".toRegex()

class QRFallbackValidator(
    private val button: View,
    private val inputAppName: EditText,
    private val inputPin: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // The PIN must be exactly six characters with no space ("123456" passes, "12 456" fails), and
    // the whole app name must match URL_REGEX.
    private fun isValid(): Boolean {
        val pin: String = inputPin.text.toString()
        if (pin.isBlank()) {
            return false
        }
        if (pin.length != 6 || pin.contains(" ")) {
            return false
        }
        val appName: String = inputAppName.text.toString()
        if (appName.isBlank() || !URL_REGEX.matches(appName)) {
            return false
        }
        return true
    }

    // Reads both fields directly rather than s, so an edit in either field re-checks the pair.
    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = isValid()
    }
}
