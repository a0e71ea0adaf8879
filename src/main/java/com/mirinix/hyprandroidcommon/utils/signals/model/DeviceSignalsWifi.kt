/*
 * Holds one Wi-Fi network's name, BSSID and rssi for Gson serialization and Parcel transfer, and
 * orders networks by signal strength. The parcel order is name, bssid, then rssi on both sides.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A simple class to store basic SSID information
 *
 */
data class DeviceSignalsWifi @JvmOverloads constructor(
    @Expose
    @SerializedName("name")
    val name: String = "",
    @Expose
    @SerializedName("bssid")
    val bssid: String = "",
    @Expose
    @SerializedName("rssi")
    val rssi: Int = Int.MIN_VALUE
): Parcelable, Comparable<DeviceSignalsWifi> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSignalsWifi?> = object : Parcelable.Creator<DeviceSignalsWifi?> {
            override fun createFromParcel(parcel: Parcel): DeviceSignalsWifi? {
                // The !! throws if a null string arrives. writeToParcel writes only the non-null
                // name and bssid, so this matches.
                return DeviceSignalsWifi(
                    name = parcel.readString()!!,
                    bssid = parcel.readString()!!,
                    rssi = parcel.readInt())
            }

            override fun newArray(size: Int): Array<out DeviceSignalsWifi?>? {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * An ascending sort puts the stronger signal first. For this.rssi -40 and other.rssi -70, the
     * result is -70 - (-40) = -30, so -40 sorts first.
     */
    override fun compareTo(other: DeviceSignalsWifi): Int = other.rssi - rssi

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(bssid)
        parcel.writeInt(rssi)
    }

    override fun describeContents(): Int {
        return 0
    }
}
