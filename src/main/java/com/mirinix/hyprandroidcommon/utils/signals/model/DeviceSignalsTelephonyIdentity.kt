/*
 * Models one cell-tower identity per radio technology as a sealed hierarchy that can be both
 * turned into JSON by Gson, through the exposed and renamed fields, and passed through an Android
 * Parcel. Each subclass passes a fixed numeric code to the base type field, and Empty carries -1
 * with no cell data. Each subclass writes its own fields in a fixed order and reads them back in
 * that same order in its CREATOR. The type code itself is never written to the parcel, so the
 * reader must already know which subclass's CREATOR to use.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The type code is a base-class constructor argument, not a property of any subclass's primary
 * constructor. The data-class equals, hashCode and toString of each subclass therefore leave it
 * out.
 */
sealed class DeviceSignalsTelephonyIdentity(
    @Expose
    @SerializedName("type") val type: Int
) : Parcelable {
    /**
     * Type code 0. The JSON key for networkId is spelled exactly as it appears in its
     * SerializedName, so any reader of the JSON must use that key.
     */
    data class Cdma(
        @Expose
        @SerializedName("lat") val lat: Int,
        @Expose
        @SerializedName("lon") val lon: Int,

        @Expose
        @SerializedName("baseId") val baseId: Int,
        @Expose
        @SerializedName("netwotkId") val networkId: Int,
        @Expose
        @SerializedName("systemId") val systemId: Int
    ) : DeviceSignalsTelephonyIdentity(0) {

        /**
         * Writes five ints in the order lat, lon, baseId, networkId, systemId. createFromParcel
         * passes five reads positionally in that order, so reordering either side silently swaps
         * values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(lat)
            parcel.writeInt(lon)
            parcel.writeInt(baseId)
            parcel.writeInt(networkId)
            parcel.writeInt(systemId)
        }

        /**
         * Returns 0 because no subclass in this hierarchy carries file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class a static CREATOR field, which is where
         * Android's Parcelable lookup finds the creator.
         */
        companion object CREATOR : Parcelable.Creator<Cdma> {
            override fun createFromParcel(parcel: Parcel): Cdma {
                return Cdma(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            /**
             * Returns an array of the requested size filled with nulls, as the Creator contract
             * expects.
             */
            override fun newArray(size: Int): Array<Cdma?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Type code -1. As a singleton it has no cell fields and always deserializes to the same
     * instance.
     */
    object Empty : DeviceSignalsTelephonyIdentity(-1){
        /**
         * Writes a single placeholder int so that the object takes up space in the parcel.
         * createFromParcel reads that int back, which keeps the parcel position aligned for any
         * data that follows.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * JvmField turns CREATOR into a static field on the object's class, because an object has
         * no companion to hold it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Empty> {
            // Discards the placeholder int and returns the singleton, so no new Empty is ever
            // created.
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Type code 1, holding the network codes both as ints and as strings.
     */
    data class Gsm(
        @Expose
        @SerializedName("cid") val cid: Int,
        @Expose
        @SerializedName("lac") val lac: Int,
        @Expose
        @SerializedName("mnc") val mnc: Int,
        @Expose
        @SerializedName("mcc") val mcc: Int,
        @Expose
        @SerializedName("mncString") val mncString: String,
        @Expose
        @SerializedName("mccString") val mccString: String
    ) : DeviceSignalsTelephonyIdentity(1) {
        /**
         * Writes four ints, cid, lac, mnc and mcc, followed by the two strings mncString then
         * mccString.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cid)
            parcel.writeInt(lac)
            parcel.writeInt(mnc)
            parcel.writeInt(mcc)
            parcel.writeString(mncString)
            parcel.writeString(mccString)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Gsm> {
            /**
             * The non-null assertions hold for parcels written by writeToParcel, because the
             * constructor types forbid null strings. A null string in the parcel throws here.
             */
            override fun createFromParcel(parcel: Parcel): Gsm {
                return Gsm(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Gsm?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Type code 2. Unlike Gsm, its constructor interleaves mnc with mncString and mcc with
     * mccString.
     */
    data class Lte(
        @Expose
        @SerializedName("ci") val ci: Int,
        @Expose
        @SerializedName("pci") val pci: Int,
        @Expose
        @SerializedName("tac") val tac: Int,
        @Expose
        @SerializedName("mnc") val mnc: Int,
        @Expose
        @SerializedName("mncString") val mncString: String,
        @Expose
        @SerializedName("mcc") val mcc: Int,
        @Expose
        @SerializedName("mccString") val mccString: String
    ) : DeviceSignalsTelephonyIdentity(2) {
        /**
         * Field order is ci, pci, tac, mnc, mncString, mcc, mccString. This mixes ints and
         * strings, and createFromParcel mirrors it read for read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ci)
            parcel.writeInt(pci)
            parcel.writeInt(tac)
            parcel.writeInt(mnc)
            parcel.writeString(mncString)
            parcel.writeInt(mcc)
            parcel.writeString(mccString)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Lte> {
            override fun createFromParcel(parcel: Parcel): Lte {
                return Lte(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Lte?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Type code 3, with the same fields and parcel layout as Gsm. A Wcdma and a Gsm with equal
     * values still differ under equals, because data-class equality also compares the runtime
     * class.
     */
    data class Wcdma(
        @Expose
        @SerializedName("cid") val cid: Int,
        @Expose
        @SerializedName("lac") val lac: Int,
        @Expose
        @SerializedName("mnc") val mnc: Int,
        @Expose
        @SerializedName("mcc") val mcc: Int,
        @Expose
        @SerializedName("mncString") val mncString: String,
        @Expose
        @SerializedName("mccString") val mccString: String
    ) : DeviceSignalsTelephonyIdentity(3) {
        /**
         * Writes four ints, then mncString and mccString, matching the read order in this class's
         * CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cid)
            parcel.writeInt(lac)
            parcel.writeInt(mnc)
            parcel.writeInt(mcc)
            parcel.writeString(mncString)
            parcel.writeString(mccString)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Wcdma> {
            override fun createFromParcel(parcel: Parcel): Wcdma {
                return Wcdma(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Wcdma?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Type code 4, carrying only string network codes with no int forms.
     */
    data class Nr(
        @Expose
        @SerializedName("pci") val pci: Int,
        @Expose
        @SerializedName("tac") val tac: Int,
        @Expose
        @SerializedName("mncString") val mncString: String,
        @Expose
        @SerializedName("mccString") val mccString: String
    ) : DeviceSignalsTelephonyIdentity(4) {
        /**
         * Writes two ints, pci then tac, followed by two strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(pci)
            parcel.writeInt(tac)
            parcel.writeString(mncString)
            parcel.writeString(mccString)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Nr> {
            override fun createFromParcel(parcel: Parcel): Nr {
                return Nr(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Nr?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Type code 5, also carrying only string network codes.
     */
    data class Tdscdma(
        @Expose
        @SerializedName("cid") val cid: Int,
        @Expose
        @SerializedName("lac") val lac: Int,
        @Expose
        @SerializedName("mncString") val mncString: String,
        @Expose
        @SerializedName("mccString") val mccString: String
    ) : DeviceSignalsTelephonyIdentity(5) {
        /**
         * Writes cid, lac, mncString, mccString, which CREATOR reads back in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cid)
            parcel.writeInt(lac)
            parcel.writeString(mncString)
            parcel.writeString(mccString)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tdscdma> {
            override fun createFromParcel(parcel: Parcel): Tdscdma {
                return Tdscdma(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Tdscdma?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Folds the four constructor properties with multiplier 31 and leaves out type, so it
         * stays consistent with the data-class equals. For example, cid=1 and lac=2 give 1, then
         * 31*1+2=33, and the two string hashes are folded in the same way. Int overflow simply
         * wraps.
         */
        override fun hashCode(): Int {
            var result = cid
            result = 31 * result + lac
            result = 31 * result + mncString.hashCode()
            result = 31 * result + mccString.hashCode()
            return result
        }

    }

}
