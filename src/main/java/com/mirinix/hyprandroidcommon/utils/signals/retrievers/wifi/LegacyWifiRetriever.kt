/*
 * Collects Wi-Fi scan results below API 30 through a broadcast receiver. restart first runs the
 * base restart, which publishes the results already held, then registers for
 * SCAN_RESULTS_AVAILABLE_ACTION so that each later broadcast calls onScanned.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager

@Suppress("DEPRECATION")
class LegacyWifiRetriever(context: Context) : WifiRetriever(context) {

    // wifi receiver
    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null) {
                when (intent.action) {
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> onScanned(context)
                }
            }
        }
    }

    // methods
    override fun restart(context: Context) {
        super.restart(context)

        val wifiIntentFilter = IntentFilter()
        wifiIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        context.registerReceiver(wifiReceiver, wifiIntentFilter)
    }

    override fun onFinish(context: Context) {
        // Guarded by running because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (running.get()) {
            context.unregisterReceiver(wifiReceiver)
        }

        super.onFinish(context)
    }
}
