/*
 * Holds one cellular signal reading (dbm, level, asu, rssi), which Gson serializes under the
 * exposed names and Android passes through a Parcel as four ints. The order dbm, level, asu, rssi
 * must match between writeToParcel and createFromParcel.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A simple class to store a single cellular tower strength measurement
 *
 */
data class DeviceSignalsTelephonyStrength @JvmOverloads constructor(
    @Expose
    @SerializedName("dbm")
    val dbm: Int = 0,
    @Expose
    @SerializedName("level")
    val level: Int = 0,
    @Expose
    @SerializedName("asu")
    val asu: Int = 0,
    @Expose
    @SerializedName("rssi")
    val rssi: Int = Int.MAX_VALUE,
): Parcelable {

    companion object {

        /**
         * Sets dbm, level and asu to Int.MAX_VALUE, and rssi already defaults to it, so all four
         * fields hold Int.MAX_VALUE.
         */
        val empty = DeviceSignalsTelephonyStrength(dbm = Int.MAX_VALUE, level = Int.MAX_VALUE, asu = Int.MAX_VALUE)

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSignalsTelephonyStrength?> = object : Parcelable.Creator<DeviceSignalsTelephonyStrength?> {
            override fun createFromParcel(parcel: Parcel): DeviceSignalsTelephonyStrength? {
                // Reads the ints in the same order that writeToParcel writes them. Reordering
                // either side would silently swap values between fields.
                return DeviceSignalsTelephonyStrength(
                    dbm = parcel.readInt(),
                    level = parcel.readInt(),
                    asu = parcel.readInt(),
                    rssi = parcel.readInt())
            }

            override fun newArray(size: Int): Array<out DeviceSignalsTelephonyStrength?>? {
                return arrayOfNulls(size)
            }
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dbm)
        parcel.writeInt(level)
        parcel.writeInt(asu)
        parcel.writeInt(rssi)
    }

    /**
     * Returns 0 because the parcel carries only ints, with no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }
}
