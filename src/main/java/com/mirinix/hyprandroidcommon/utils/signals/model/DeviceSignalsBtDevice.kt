/*
 * Models one Bluetooth device sighting as a value that Gson can serialize, that can be sent in a
 * Parcel, and that sorts by signal strength. Two factories build it, one from a BluetoothDevice
 * plus a caller-supplied RSSI and name, the other from a BLE ScanResult. Both read bond state and
 * service UUIDs through one shared helper that checks permission. writeToParcel and Creator walk
 * the fields in the same fixed order, and the UUID list goes out behind its count.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Defaults stand for data that was not read: Int.MIN_VALUE for rssi and both transmit-power
 * fields, empty strings and list, BOND_NONE and zero flags.
 */
data class DeviceSignalsBtDevice @JvmOverloads constructor(
    @Expose @SerializedName("mac")
    val mac: String = "",

    @Expose @SerializedName("rssi")
    val rssi: Int = Int.MIN_VALUE,

    @Expose @SerializedName("name")
    val name: String = "",

    @Expose @SerializedName("bondState")
    val bondState: Int = BluetoothDevice.BOND_NONE,

    @Expose @SerializedName("uuids")
    val uuids: List<UUID> = listOf(),

    @Expose @SerializedName("advertisementData")
    val advertiseFlags: Int = 0,

    @Expose @SerializedName("txPower")
    val txPower: Int = Int.MIN_VALUE,

    @Expose @SerializedName("txPowerLevel")
    val txPowerLevel: Int = Int.MIN_VALUE,
) : Parcelable, Comparable<DeviceSignalsBtDevice> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSignalsBtDevice> = Creator()

        /**
         * With no scan record to read, advertiseFlags, txPower and txPowerLevel keep their
         * constructor defaults.
         */
        fun from(ctx: Context, device: BluetoothDevice, rssi: Int, name: String): DeviceSignalsBtDevice {
            val (bond, uuids) = readBondAndUuids(ctx, device)
            return DeviceSignalsBtDevice(
                mac = device.address,
                rssi = rssi,
                name = name,
                bondState = bond,
                uuids = uuids,
            )
        }

        fun from(ctx: Context, scanResult: ScanResult): DeviceSignalsBtDevice {
            // Throws if the scan result carries no device.
            val device = scanResult.device!!
            val (bond, uuids) = readBondAndUuids(ctx, device)
            // Without BLUETOOTH_CONNECT the name is empty, and a null device name also becomes "".
            val name = if (
                ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) "" else (device.name ?: "")

            // When the scan record is null, advertiseFlags falls back to 0 and txPowerLevel to
            // Int.MIN_VALUE.
            return DeviceSignalsBtDevice(
                mac = device.address,
                rssi = scanResult.rssi,
                name = name,
                bondState = bond,
                uuids = uuids,
                advertiseFlags = scanResult.scanRecord?.advertiseFlags ?: 0,
                txPower = scanResult.txPower,
                txPowerLevel = scanResult.scanRecord?.txPowerLevel ?: Int.MIN_VALUE,
            )
        }

        /**
         * Reads the bond state and service UUIDs of the device, falling back
         * to defaults where BLUETOOTH_CONNECT is not granted.
         */
        private fun readBondAndUuids(
            context: Context,
            device: BluetoothDevice,
        ): Pair<Int, List<UUID>> {
            // Below Android 12 (S) the UUIDs are read without any permission check, and a null
            // UUID array becomes an empty list.
            val uuids: List<UUID> = if (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                device.uuids?.map { it.uuid }.orEmpty()
            } else {
                emptyList()
            }

            // On S and later a missing permission yields BluetoothDevice.ERROR, which keeps a
            // denied read apart from a genuine BOND_NONE.
            val bond = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) device.bondState
                else BluetoothDevice.ERROR
            } else {
                device.bondState
            }

            return bond to uuids
        }
    }

    override fun compareTo(other: DeviceSignalsBtDevice): Int {
        // Sorts stronger signals first: with this at -60 and other at -40, -40 - (-60) = 20 is
        // positive, so this sorts after other.
        return (other.rssi - rssi)
    }

    /**
     * Write order must match createFromParcel exactly, because Parcel fields are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mac)
        dest.writeInt(rssi)
        dest.writeString(name)
        dest.writeInt(bondState)
        // The count comes first so the reader knows how many serialized UUIDs follow.
        dest.writeInt(uuids.size)
        uuids.forEach { dest.writeSerializable(it) }
        dest.writeInt(advertiseFlags)
        dest.writeInt(txPower)
        dest.writeInt(txPowerLevel)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeviceSignalsBtDevice> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DeviceSignalsBtDevice {
            // mac and name are non-null properties, so writeToParcel always writes a string here.
            val mac = parcel.readString()!!
            val rssi = parcel.readInt()
            val name = parcel.readString()!!
            val bondState = parcel.readInt()
            val sizeUuids = parcel.readInt()
            // Elements are read untyped and cast to List<UUID> below, which relies on
            // writeToParcel having written only UUIDs.
            val listUuids = ArrayList<Any?>(sizeUuids)
            repeat(sizeUuids) {
                listUuids.add(parcel.readSerializable())
            }
            val advertiseFlags = parcel.readInt()
            val txPower = parcel.readInt()
            val txPowerLevel = parcel.readInt()

            return DeviceSignalsBtDevice(
                mac, rssi, name, bondState, listUuids as List<UUID>,
                advertiseFlags, txPower, txPowerLevel,
            )
        }

        /**
         * Lets the framework allocate typed arrays when it unparcels collections of this class.
         */
        override fun newArray(size: Int): Array<DeviceSignalsBtDevice?> {
            return arrayOfNulls(size)
        }
    }
}
