/*
 * Periodically scans for nearby Bluetooth devices and reports them to the base retriever's
 * listeners under Key.BT_DEVICES. restart registers the broadcast receiver and schedules a
 * discovery attempt every 60 seconds on a single-thread scheduler. The receiver gathers found
 * devices by MAC address, clears them when discovery starts and publishes them sorted when it
 * finishes. flush cancels a running scan and publishes what was gathered so far. onFinish stops
 * the schedule, shuts the executor down and unregisters the receiver.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.bt

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsBtDevice
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class BluetoothRetriever(context: Context)
  : SignalsRetriever(LocalBroadcastManager.getInstance(context)) {

  companion object {
    private val LOG_TAG = "HYPR_CM_" + javaClass.simpleName
    fun create(context: Context): SignalsRetriever {
      return BluetoothRetriever(context)
    }
  }

  /**
   * Kept as var because onFinish shuts the executor down and a later restart replaces it with a
   * new one.
   */
  private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
  /**
   * Keyed by address, so repeated ACTION_FOUND broadcasts for the same device overwrite its entry
   * instead of adding duplicates.
   */
  private val devicesByMac = HashMap<String, DeviceSignalsBtDevice>()
  private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
  private val filter = IntentFilter().apply {
    addAction(BluetoothDevice.ACTION_FOUND)
    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
  }
  private var scheduledTask: ScheduledFuture<*>? = null
  private val receiver = object: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (context != null && intent != null) {
        if (App.isShowDebug(context, 16386L)) {
          LOG_TAG
          intent.action
        }
        when(intent.action) {
          BluetoothDevice.ACTION_FOUND -> {
            val bundle = intent.extras
            if (bundle != null) {
              val deviceName = bundle.getString(BluetoothDevice.EXTRA_NAME, "")
              // Short.MIN_VALUE marks a broadcast that carries no RSSI.
              val rssi = bundle.getShort(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
              // From TIRAMISU on, the class-typed getParcelable overload is used; older releases
              // use the untyped one.
              val device =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  bundle.getParcelable(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                  bundle.getParcelable<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                }
              if (device != null) {
                devicesByMac[device.address] = DeviceSignalsBtDevice.from(context, device, rssi.toInt(), deviceName)
              }
            }
          }

          BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
            // reset state of discovered devices
            devicesByMac.clear()
          }

          BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
            // sorted() uses DeviceSignalsBtDevice's natural ordering; clearing afterwards keeps a
            // later flush from sending the same devices again.
            notifyListeners(Key.BT_DEVICES, devicesByMac.values.sorted().toTypedArray())
            devicesByMac.clear()
          }
        }
      }
    }
  }

  override fun restart(context: Context) {
    if (executor.isShutdown) {
      executor = Executors.newSingleThreadScheduledExecutor()
    }
    context.registerReceiver(receiver, filter)
    // Cancelling the previous task ensures that only one periodic discovery task runs on the
    // executor.
    scheduledTask?.cancel(true)
    // The first run happens at once (delay 0), then every 60 seconds. On S and later without
    // BLUETOOTH_SCAN, a tick only calls onNoPermission and the next tick checks again.
    scheduledTask = executor.scheduleAtFixedRate({
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
        App.isShowDebug(context, 16386L)
        onNoPermission(context)
        return@scheduleAtFixedRate
      }
      val adapter = bluetoothManager.adapter
      if (adapter != null) {
        if (!adapter.isDiscovering) {
          adapter.startDiscovery()
        }
      }
    }, 0, 60, TimeUnit.SECONDS)
  }

  override fun onForeground(context: Context) {
    // A positive delay means the next scan is still pending, so restart reschedules it to run now.
    // A null task yields 0, so nothing is started.
    if ((scheduledTask?.getDelay(TimeUnit.SECONDS) ?: 0) > 0) {
      restart(context)
    }
  }

  override fun flush(context: Context) {
    val adapter = bluetoothManager.adapter
    if (adapter != null) {
      // Cancelling discovery needs BLUETOOTH_SCAN on S and later; below S there is no runtime
      // check.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
        if (adapter.isDiscovering) {
          adapter.cancelDiscovery()
        }
      }
    }

    // Partial results are sent unsorted, and only when at least one device was found.
    if (devicesByMac.isNotEmpty()) {
      notifyListeners(Key.BT_DEVICES, devicesByMac.values.toTypedArray())
      devicesByMac.clear()
    }
  }

  override fun onFinish(context: Context) {
    flush(context)
    scheduledTask?.cancel(true)
    executor.shutdown()
    context.unregisterReceiver(receiver)
    super.onFinish(context)
  }
}
