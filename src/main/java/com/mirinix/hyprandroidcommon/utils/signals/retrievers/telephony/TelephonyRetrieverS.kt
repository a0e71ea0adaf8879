/*
 * Feeds cell-tower updates into the shared telephony retriever through the callback-based
 * telephony API. restart registers a listener that runs on a private single-thread executor, and
 * each onCellInfoChanged delivery is passed to onCellInfo on the base class. onFinish unregisters
 * that listener before shutting the executor down.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.telephony

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellInfo
import android.telephony.TelephonyCallback
import java.util.concurrent.Executors

class TelephonyRetrieverS(context: Context) : TelephonyRetriever(context) {

    // executor
    private val executor = Executors.newSingleThreadExecutor()

    private val cellInfoCallback = CellInfoCallback(this)

    // methods
    override fun restart(context: Context) {
        // Both READ_PHONE_STATE and ACCESS_FINE_LOCATION must be granted. If either is missing, no
        // callback is registered, the base restart is skipped and onNoPermission runs instead.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager?.registerTelephonyCallback(executor, cellInfoCallback)
                super.restart(context)
            } else {
                onNoPermission(context)
            }
        } else {
            onNoPermission(context)
        }

    }

    override fun onFinish(context: Context) {
        // The callback is unregistered first, so no new deliveries target the executor once it is
        // shut down.
        telephonyManager?.unregisterTelephonyCallback(cellInfoCallback)
        executor.shutdown()
        super.onFinish(context)
    }

    // cell info callback
    private class CellInfoCallback(
        private val notifier: TelephonyRetriever,
    ): TelephonyCallback(), TelephonyCallback.CellInfoListener {
        /**
         * Runs on the executor thread, not the main thread.
         */
        override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>) {
            notifier.onCellInfo(cellInfo)
        }
    }
}
