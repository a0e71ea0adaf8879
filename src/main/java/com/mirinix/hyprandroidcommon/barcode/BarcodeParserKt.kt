/*
 * Holds the JSON key whose string value BarcodeParser unwraps before classifying the barcode.
 */
package com.mirinix.hyprandroidcommon.barcode

const val AUTHENTICATION_KEY = "qrFallbackMobileURL"
