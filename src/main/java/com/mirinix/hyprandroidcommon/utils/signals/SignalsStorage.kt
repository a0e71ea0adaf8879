/*
 * Receives broadcasts whose extras carry arrays of device signals, and keeps the latest array of
 * each kind in one shared snapshot. onReceive hands each broadcast to a coroutine on the IO
 * dispatcher. That coroutine walks every extra key, maps it to a signal kind and replaces the
 * matching snapshot field with a new Entry wrapping the extracted array. getCurrentSnapshot
 * returns that same mutable object, so callers see later updates in place.
 */
package com.mirinix.hyprandroidcommon.utils.signals

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsBtDevice
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsMotion
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsSnapshot
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsTelephony
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsWifi
import com.mirinix.hyprandroidcommon.utils.signals.model.Entry
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SignalsStorage: BroadcastReceiver() {

    private val LOG_TAG = "HYPR_CM_${this::class.java.simpleName}"

    /**
     * Each field is replaced whole per key and never merged, so a signal kind keeps its last
     * received array until a later broadcast carries that key again.
     */
    private val snapshot = DeviceSignalsSnapshot()

    fun getCurrentSnapshot() = snapshot

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent ?: return
        if (context == null) return
        // Processing is asynchronous, so the snapshot may not yet reflect this broadcast when
        // onReceive returns.
        CoroutineScope(Dispatchers.IO).launch {
            val extras = action.extras ?: return@launch
            extras.keySet()?.forEach { key ->
                if(App.isShowDebug(context, 16386L)) Log.d("$LOG_TAG:receiver", "Received signals with actionName = ${action.action}");
                // Keys that map to no handled kind are skipped. A handled key whose value is
                // absent or of another type still overwrites its field, with an empty array.
                when(SignalsRetriever.Key.byKey(key)) {
                    SignalsRetriever.Key.CELL_INFO -> updateCellInfo(extractParcelableArray<DeviceSignalsTelephony>(key, extras))
                    SignalsRetriever.Key.MOTION_ACTIVITY -> updateMotion(extractParcelableArray<DeviceSignalsMotion>(key, extras))
                    SignalsRetriever.Key.WIFI_NETWORKS -> updateNetworks(extractParcelableArray<DeviceSignalsWifi>(key, extras))
                    SignalsRetriever.Key.BT_DEVICES -> updateBt(extractParcelableArray<DeviceSignalsBtDevice>(key, extras))
                    SignalsRetriever.Key.BTLE_DEVICES -> updateBtle(extractParcelableArray<DeviceSignalsBtDevice>(key, extras))
                    else -> Unit
                }
            }
        }
    }

    private fun updateCellInfo(items: Array<DeviceSignalsTelephony>) {
        snapshot.cellInfo = Entry(items)
    }

    private fun updateMotion(motions: Array<DeviceSignalsMotion>) {
        snapshot.activities = Entry(motions)
    }

    private fun updateNetworks(networks: Array<DeviceSignalsWifi>) {
        snapshot.networks = Entry(networks)
    }

    private fun updateBt(bt: Array<DeviceSignalsBtDevice>) {
        snapshot.bt = Entry(bt)
    }

    private fun updateBtle(bt: Array<DeviceSignalsBtDevice>) {
        snapshot.btle = Entry(bt)
    }


}
