package com.mirinix.hyprandroidcommon.utils.signals.model

import android.telephony.SignalStrength

data class DeviceSignalsSnapshot(
    var bt: Entry<Array<DeviceSignalsBtDevice>>? = null,
    var btle: Entry<Array<DeviceSignalsBtDevice>>? = null,
    var signalStrength: Entry<SignalStrength>? = null,
    var cellInfo: Entry<Array<DeviceSignalsTelephony>>? = null,
    var cellLocation: Entry<String>? = null,
    var networks: Entry<Array<DeviceSignalsWifi>>? = null,
    var activities: Entry<Array<DeviceSignalsMotion>>? = null,
) {
    // Activity with the highest confidence, or an empty one when none is known
    fun getMostConfidenceActivity(): DeviceSignalsMotion {
        // Sorting a copy leaves the stored array untouched, and ties keep the earlier entry.
        return activities?.data?.sortedWith { o1, o2 ->
            o2.confidence - o1.confidence
        }?.getOrNull(0) ?: DeviceSignalsMotion()
    }

    // Classic and low-energy devices together, in natural order
    fun getBtList(): List<DeviceSignalsBtDevice> {
        val result = arrayListOf<DeviceSignalsBtDevice>()
        result.addAll(bt?.data?.asList() ?: listOf())
        result.addAll(btle?.data?.asList() ?: listOf())
        // Duplicates across both lists are kept, and the order comes from the item's own
        // comparison.
        return result.sorted()
    }

    // Cell with the strongest signal, or an empty one when none is known
    fun getBestCell(): DeviceSignalsTelephony {
        // Reversed operands sort descending, so the highest dBm wins: -70 comes before -95. Ties
        // keep their input order.
        return cellInfo?.data?.sortedWith { o1, o2 ->
            o2.strength.dbm - o1.strength.dbm
        }?.getOrNull(0) ?: DeviceSignalsTelephony()
    }

    // Networks ordered from strongest to weakest signal
    fun getWifiList(): List<DeviceSignalsWifi> {
        // A missing entry gives an empty list rather than null.
        return networks?.data?.sortedWith { o1, o2 ->
            o2.rssi - o1.rssi
        } ?: listOf()
    }
}
