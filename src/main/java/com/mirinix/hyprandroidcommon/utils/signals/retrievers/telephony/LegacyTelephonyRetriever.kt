package com.mirinix.hyprandroidcommon.utils.signals.retrievers.telephony

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellInfo
import android.telephony.PhoneStateListener

class LegacyTelephonyRetriever(context: Context) : TelephonyRetriever(context) {

    /**
     * Both permissions are checked explicitly just below before listen is called.
     */
    @SuppressLint("MissingPermission")
    override fun restart(context: Context) {
        // The listener path needs both READ_PHONE_STATE and fine location. Without either one,
        // nothing is registered and no snapshot is sent.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // A new HyprListener is registered on each restart. super.restart then publishes the
            // current snapshot at once instead of waiting for the first callback.
            telephonyManager?.listen(HyprListener(this), PhoneStateListener.LISTEN_CELL_INFO)
            super.restart(context)
        } else {
            onNoPermission(context)
        }
    }

    class HyprListener(private val notifier: TelephonyRetriever) : PhoneStateListener() {

        @Deprecated(message = "Deprecated in Java")
        override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
            // A null list is dropped without notifying.
            cellInfo?.let {
                notifier.onCellInfo(it)
            }
        }
    }
}
