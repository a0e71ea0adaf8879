/*
 * Tracks cell-info changes through a PhoneStateListener and feeds each update into the shared
 * TelephonyRetriever conversion and broadcast path. restart registers the listener only when both
 * phone-state and fine-location permissions are granted, then publishes the current snapshot.
 * onFinish unregisters the listener and clears it.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.telephony

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellInfo
import android.telephony.PhoneStateListener

class LegacyTelephonyRetriever(context: Context) : TelephonyRetriever(context) {

    private var listener: HyprListener? = null

    @SuppressLint("MissingPermission")
    override fun restart(context: Context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // Each restart registers a HyprListener, which onFinish removes. super.restart then
            // publishes the current snapshot at once instead of waiting for the first callback.
            listener = HyprListener(this).also {
                telephonyManager?.listen(it, PhoneStateListener.LISTEN_CELL_INFO)
            }
            super.restart(context)
        } else {
            // If either permission is missing, no listener is registered and no snapshot is
            // published.
            onNoPermission(context)
        }
    }

    override fun onFinish(context: Context) {
        // Listening with LISTEN_NONE unregisters the listener. Nulling the field afterwards makes
        // a second onFinish skip the unregister call.
        listener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        listener = null
        super.onFinish(context)
    }

    class HyprListener(private val notifier: TelephonyRetriever) : PhoneStateListener() {

        @Deprecated(message = "Deprecated in Java")
        override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
            // A null list from the platform is dropped, so only real lists reach onCellInfo.
            cellInfo?.let {
                notifier.onCellInfo(it)
            }
        }
    }
}
