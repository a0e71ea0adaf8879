/*
 * On API 30 and above, listens for scan results through WifiManager's ScanResultsCallback on the
 * base scheduler, and calls onScanned on each delivery.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi

class WifiRetrieverR(context: Context) : WifiRetriever(context) {

    // wifi scan callback
    @RequiresApi(Build.VERSION_CODES.R)
    private val scanCallback = object : WifiManager.ScanResultsCallback() {
        override fun onScanResultsAvailable() {
            onScanned(context)
        }
    }

    // methods
    override fun restart(context: Context) {
        super.restart(context)
        // Registered after the base restart, so the current results are published before any
        // callback arrives.
        getWifiManager()?.registerScanResultsCallback(getExecutor(), scanCallback)
    }

    override fun onFinish(context: Context) {
        getWifiManager()?.unregisterScanResultsCallback(scanCallback)
        super.onFinish(context)
    }
}
