/*
 * Carries a detected motion activity code and its confidence, serialized by Gson under fixed JSON
 * names and passed between Android components as a Parcel. typeString defaults to the label from
 * motionTypeToString for the given activityType. writeToParcel writes activityType, confidence and
 * typeString in that order, and Creator reads them back in the same order, so both must change
 * together.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.DetectedActivity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceSignalsMotion(
    @SerializedName("activityType")
    @Expose
    val activityType: Int = DetectedActivity.UNKNOWN,
    @SerializedName("confidence")
    @Expose
    val confidence: Int = 0,
    val typeString: String = motionTypeToString(activityType),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(activityType)
        writeInt(confidence)
        writeString(typeString)
    }

    class Creator : Parcelable.Creator<DeviceSignalsMotion> {
        override fun createFromParcel(parcel: Parcel): DeviceSignalsMotion {
            // The non-null assertion throws if the string is absent; values written here are never
            // null because typeString is a non-null String.
            return DeviceSignalsMotion(
                activityType = parcel.readInt(),
                confidence = parcel.readInt(),
                typeString = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DeviceSignalsMotion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSignalsMotion> = Creator()
    }
}
