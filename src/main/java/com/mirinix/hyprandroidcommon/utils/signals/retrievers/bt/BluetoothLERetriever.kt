/*
 * Scans for Bluetooth LE devices on a timer and sends the results to listeners through the
 * inherited notifyListeners. restart schedules scanAndNotify once a minute on a single-thread
 * scheduler. Each run clears devicesByMac and scans for five seconds while the shared callback
 * fills that map by device address, then snapshots and clears the map. flush and onFinish drain
 * the same map outside the schedule, so every read and write of it is synchronized on the map.
 * onFinish shuts the scheduler down, and a later restart creates a new one.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.bt

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsBtDevice
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class BluetoothLERetriever(val context: Context) : SignalsRetriever(LocalBroadcastManager.getInstance(context)) {

    companion object {
        private val LOG_TAG = "HYPR_CM_" + javaClass.simpleName
        fun create(context: Context): SignalsRetriever {
            return BluetoothLERetriever(context)
        }

        /**
         * Runs on the scheduler thread and blocks it for the whole scan window, so one run
         * finishes before the next one starts.
         */
        private fun scanAndNotify(context: Context, scanner: BluetoothLeScanner?, retriever: BluetoothLERetriever) {
            // The runtime BLUETOOTH_SCAN check applies only on Android 12 (S) and newer. A null
            // scanner, such as on a device with no Bluetooth adapter, takes the same branch as a
            // missing permission.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) && scanner != null) {
                // Clearing first means the map holds only devices seen in this five-second window,
                // not entries left over from earlier callbacks.
                synchronized(retriever.devicesByMac) { retriever.devicesByMac.clear() }
                scanner.startScan(retriever.callback)
                SystemClock.sleep(5_000)
                scanner.stopScan(retriever.callback)
                // Flushing after the stop delivers any batched results still held by the
                // controller into the map before it is read.
                scanner.flushPendingScanResults(retriever.callback)
                val devices = synchronized(retriever.devicesByMac) {
                    // The copy and the clear happen under one lock, so a callback arriving on
                    // another thread cannot add a device between them and have it lost.
                    retriever.devicesByMac.values.toTypedArray().also { retriever.devicesByMac.clear() }
                }
                // Sends the array even when it is empty, so listeners hear about every scheduled
                // scan.
                retriever.notifyListeners(Key.BTLE_DEVICES, devices)
            } else {
                retriever.onNoPermission(context)
            }
        }

        /**
         * Gives the constant's name with the numeric code in parentheses. An unlisted code such as
         * 42 gives "Unknown(42)".
         */
        private fun describeScanError(errorCode: Int): String {
            return buildString {
                val name = when (errorCode) {
                    ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "SCAN_FAILED_ALREADY_STARTED"
                    ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"
                    ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "SCAN_FAILED_INTERNAL_ERROR"
                    ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "SCAN_FAILED_FEATURE_UNSUPPORTED"
                    ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> "SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES"
                    ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> "SCAN_FAILED_SCANNING_TOO_FREQUENTLY"
                    else -> "Unknown"
                }
                append(name)
                append('(')
                append(errorCode)
                append(')')
            }
        }
    }

    private var scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val devicesByMac = HashMap<String, DeviceSignalsBtDevice>()
    private var scanTask: ScheduledFuture<*>? = null

    private val callback = object : ScanCallback() {

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            results?.forEach { recordResult(it) }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.also { recordResult(it) }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            if (App.isShowDebug(context, 16386L)) {
                // The tag and the error description are built here but not written anywhere.
                LOG_TAG
                describeScanError(errorCode)
            }
        }

        private fun recordResult(result: ScanResult) {
            val device = DeviceSignalsBtDevice.from(context, result)
            // Keyed by MAC address, so a device reported several times keeps only its most recent
            // result.
            synchronized(devicesByMac) { devicesByMac[result.device.address] = device }
        }
    }

    /**
     * Cancels any scheduled scan, then schedules a new scan every minute.
     */
    override fun restart(context: Context) {
        // A shut-down executor rejects new tasks, so a restart after onFinish needs a fresh
        // scheduler.
        if (scheduler.isShutdown) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        // The scanner is read once here, and every scheduled run reuses it until the next restart.
        val scanner: BluetoothLeScanner? = bluetoothManager.adapter?.bluetoothLeScanner
        // Cancelling before rescheduling keeps one periodic task alive instead of stacking a new
        // one on each call.
        scanTask?.cancel(true)
        scanTask = scheduler.scheduleAtFixedRate(
            { scanAndNotify(context, scanner, this) },
            /* initialDelay = */
            0,
            /* period = */
            1,
            /* unit = */
            TimeUnit.MINUTES
        )
    }

    override fun onForeground(context: Context) {
        // getDelay gives the time left until the next scheduled run. For example, 40 seconds left
        // makes it positive, so restart runs a scan at once. With no task, the value is 0 and
        // nothing happens.
        val finished = scanTask?.getDelay(TimeUnit.SECONDS) ?: 0L
        if (finished > 0) {
            restart(context)
        }
    }

    override fun flush(context: Context) {
        val scanner: BluetoothLeScanner? = bluetoothManager.adapter?.bluetoothLeScanner
        if (scanner != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
            scanner.stopScan(callback)
            scanner.flushPendingScanResults(callback)
        }
        val devices = synchronized(devicesByMac) {
            devicesByMac.values.toTypedArray().also { devicesByMac.clear() }
        }
        // Unlike the scheduled path, an empty drain sends nothing.
        if (devices.isNotEmpty()) {
            notifyListeners(Key.BTLE_DEVICES, devices)
        }
    }

    override fun onFinish(context: Context) {
        // Flushing before cancelling delivers the devices collected so far by a scan that was cut
        // short.
        flush(context)
        scanTask?.cancel(true)
        scheduler.shutdown()
        super.onFinish(context)
    }
}
