/*
 * Empty interface, with no members, implemented by HyprBarcodeActivity.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities;

interface HyprBarcodeActivityInterface {
}
