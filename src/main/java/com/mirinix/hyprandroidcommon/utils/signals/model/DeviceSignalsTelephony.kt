/*
 * Holds one cellular signal sample (strength, cell identity, connection status and provider name)
 * as a value that can be parcelled and serialised with Gson. Parcelling writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so the two must
 * change together.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceSignalsTelephony @JvmOverloads constructor(
    @Expose
    @SerializedName("strength")
    val strength: DeviceSignalsTelephonyStrength = DeviceSignalsTelephonyStrength(),
    @Expose
    @SerializedName("identity")
    val identity: DeviceSignalsTelephonyIdentity = DeviceSignalsTelephonyIdentity.Empty,
    @SerializedName("rawStatus")
    val status: Int = 0,
    @Expose
    @SerializedName("status")
    val statusString: String = "NONE",
    @Expose
    @SerializedName("typeOfConnection")
    val typeOfConnection: Int = identity.type,
    @Expose
    @SerializedName("nameOfProvider")
    val nameOfProvider: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSignalsTelephony> = Creator()

        /**
         * Arguments are positional: Int.MAX_VALUE goes to status and "" to statusString, replacing
         * the "NONE" default.
         */
        val empty: DeviceSignalsTelephony = DeviceSignalsTelephony(
            DeviceSignalsTelephonyStrength.empty,
            DeviceSignalsTelephonyIdentity.Empty,
            Int.MAX_VALUE,
            ""
        )
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strength is written without a class header and read back directly through its CREATOR,
        // whereas identity goes through writeParcelable, which writes one.
        strength.writeToParcel(parcel, flags)
        parcel.writeParcelable(identity, flags)
        parcel.writeInt(status)
        parcel.writeString(statusString)
        parcel.writeInt(typeOfConnection)
        parcel.writeString(nameOfProvider)
    }

    class Creator : Parcelable.Creator<DeviceSignalsTelephony> {

        /**
         * Reads in writeToParcel's order; each !! throws if a read yields null.
         */
        override fun createFromParcel(parcel: Parcel): DeviceSignalsTelephony {
            return DeviceSignalsTelephony(
                DeviceSignalsTelephonyStrength.CREATOR.createFromParcel(parcel)!!,
                parcel.readParcelable(DeviceSignalsTelephony::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceSignalsTelephony?> {
            return arrayOfNulls(size)
        }
    }
}
