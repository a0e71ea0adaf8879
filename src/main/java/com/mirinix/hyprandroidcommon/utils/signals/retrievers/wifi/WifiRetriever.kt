/*
 * Base for Wi-Fi retrievers that publish nearby networks through a LocalBroadcastManager-backed
 * SignalsRetriever. create picks WifiRetrieverR on API 30 and above and LegacyWifiRetriever below
 * it. Each subclass registers its own trigger that calls onScanned. The scheduler is shut down in
 * onFinish.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.wifi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsWifi
import com.mirinix.hyprandroidcommon.utils.signals.model.getWifiSSID
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

abstract class WifiRetriever(private val context: Context) : SignalsRetriever(LocalBroadcastManager.getInstance(context)) {

    companion object {
        fun create(context: Context): SignalsRetriever {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WifiRetrieverR(context)
            } else {
                LegacyWifiRetriever(context)
            }
        }
    }

    // executor
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // system services
    private val systemWifiManager = (context.applicationContext.getSystemService(Context.WIFI_SERVICE)) as WifiManager?

    // getters
    fun getContext() = context

    /**
     * Used by WifiRetrieverR as the executor its scan callbacks run on.
     */
    protected fun getExecutor() = scheduler

    protected fun getWifiManager() = systemWifiManager

    @Suppress("DEPRECATION")
    fun onScanned(context: Context) {
        // Without fine location, scanResults is not read and onNoPermission runs instead.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null WifiManager or null scanResults gives an empty array, so listeners are still
            // notified, with zero networks.
            notifyListeners(Key.WIFI_NETWORKS, systemWifiManager?.scanResults?.map {
                DeviceSignalsWifi(it.getWifiSSID(), it.BSSID, it.level)
            }?.toTypedArray()?: arrayOf())
        } else {
            onNoPermission(context)
        }
    }

    override fun restart(context: Context) {
        // Publishes only the results WifiManager already holds. No new scan is requested here.
        onScanned(context)
    }

    override fun onFinish(context: Context) {
        scheduler.shutdown()
        super.onFinish(context)
    }
}
