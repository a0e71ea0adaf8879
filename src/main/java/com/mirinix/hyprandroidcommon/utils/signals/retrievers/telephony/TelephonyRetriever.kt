/*
 * Converts Android CellInfo records into DeviceSignalsTelephony models and publishes them under
 * Key.CELL_INFO through SignalsRetriever.notifyListeners. create chooses a subclass by API level.
 * The base restart reads the current allCellInfo snapshot and passes it to onCellInfo, which
 * LegacyTelephonyRetriever's listener also calls. Each cell technology has its own private
 * converter that builds an identity and a strength. Fields missing on older API levels become
 * empty strings or a shorter strength constructor.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.telephony

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsTelephony
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsTelephonyIdentity
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsTelephonyStrength
import com.mirinix.hyprandroidcommon.utils.signals.model.getStatus
import com.mirinix.hyprandroidcommon.utils.signals.model.getStatusString
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever

abstract class TelephonyRetriever(context: Context) :
    SignalsRetriever(LocalBroadcastManager.getInstance(context)) {
    companion object {
        /**
         * On API S and above this returns TelephonyRetrieverS. Below S it returns the
         * PhoneStateListener-based LegacyTelephonyRetriever.
         */
        fun create(context: Context): SignalsRetriever {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                TelephonyRetrieverS(context)
            } else {
                LegacyTelephonyRetriever(context)
            }

        }

        private fun lteToTelephony(lte: CellInfoLte): DeviceSignalsTelephony {
            var cellIdentity: DeviceSignalsTelephonyIdentity.Lte
            with(lte.cellIdentity) {
                // Below Q the string MNC and MCC are passed as "", and only the integer forms are
                // kept. On Q and above a null string also becomes "".
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    cellIdentity = DeviceSignalsTelephonyIdentity.Lte(
                        ci, pci, tac, mnc, mncString ?: "", mcc, mccString ?: "",
                    )
                } else {
                    cellIdentity = DeviceSignalsTelephonyIdentity.Lte(
                        ci, pci, tac, mnc, "", mcc, "",
                    )
                }
            }
            var strength: DeviceSignalsTelephonyStrength
            with(lte.cellSignalStrength) {
                // RSSI is read only from Q. Below Q the three-argument strength constructor is
                // used, so that value is absent.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                    strength =
                        DeviceSignalsTelephonyStrength(dbm, level, asuLevel, rssi)
                else
                    strength =
                        DeviceSignalsTelephonyStrength(dbm, level, asuLevel)
            }

            return DeviceSignalsTelephony(
                strength,
                cellIdentity,
                lte.getStatus(),
                lte.getStatusString()
            )
        }

        private fun cdmaToTelephony(cdma: CellInfoCdma): DeviceSignalsTelephony {
            var cellIdentity: DeviceSignalsTelephonyIdentity.Cdma
            with(cdma.cellIdentity) {
                // CDMA identity and strength use no version-gated fields, so this converter has a
                // single path.
                cellIdentity = DeviceSignalsTelephonyIdentity.Cdma(
                    latitude,
                    longitude,
                    basestationId,
                    networkId,
                    systemId
                )
            }

            var strength: DeviceSignalsTelephonyStrength
            with(cdma.cellSignalStrength) {
                strength =
                    DeviceSignalsTelephonyStrength(dbm, level, asuLevel)
            }

            return DeviceSignalsTelephony(strength, cellIdentity, cdma.getStatus(), cdma.getStatusString())
        }

        private fun gsmToTelephony(gsm: CellInfoGsm): DeviceSignalsTelephony {
            var cellIdentity: DeviceSignalsTelephonyIdentity.Gsm
            with(gsm.cellIdentity) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    cellIdentity =
                        DeviceSignalsTelephonyIdentity.Gsm(cid, lac, mnc, mcc, mncString ?: "", mccString ?: "")
                } else {
                    cellIdentity = DeviceSignalsTelephonyIdentity.Gsm(
                        cid, lac, mnc, mcc, "", "",
                    )
                }
            }

            var strength: DeviceSignalsTelephonyStrength
            with(gsm.cellSignalStrength) {
                // GSM RSSI is gated at R, one level later than the Q gate used for the identity
                // strings above.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    strength =
                        DeviceSignalsTelephonyStrength(
                            dbm,
                            level,
                            asuLevel,
                            gsm.cellSignalStrength.rssi
                        )
                } else {
                    strength =
                        DeviceSignalsTelephonyStrength(dbm, level, asuLevel)
                }
            }

            return DeviceSignalsTelephony(strength, cellIdentity, gsm.getStatus(), gsm.getStatusString())
        }

        private fun wcdmaToTelephony(wcdma: CellInfoWcdma): DeviceSignalsTelephony {
            var cellIdentity: DeviceSignalsTelephonyIdentity.Wcdma
            with(wcdma.cellIdentity) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    cellIdentity =
                        DeviceSignalsTelephonyIdentity.Wcdma(
                            cid,
                            lac,
                            mnc,
                            mcc,
                            mncString ?: "",
                            mccString ?: ""
                        )
                } else {
                    cellIdentity = DeviceSignalsTelephonyIdentity.Wcdma(
                        cid, lac, mnc, mcc, "", ""
                    )
                }
            }

            var strength: DeviceSignalsTelephonyStrength
            with(wcdma.cellSignalStrength) {
                // WCDMA strength always uses the three-argument form, with no RSSI even on newer
                // API levels.
                strength =
                    DeviceSignalsTelephonyStrength(dbm, level, asuLevel)
            }

            return DeviceSignalsTelephony(strength, cellIdentity, wcdma.getStatus(), wcdma.getStatusString())
        }

        private fun nrToTelephony(nr: CellInfoNr): DeviceSignalsTelephony {
            var cellIdentity: DeviceSignalsTelephonyIdentity
            with(nr.cellIdentity) {
                // cellIdentity is typed as the general CellIdentity here, so a runtime check is
                // needed. Anything other than CellIdentityNr yields
                // DeviceSignalsTelephonyIdentity.Empty.
                cellIdentity = if (this is CellIdentityNr) {
                    DeviceSignalsTelephonyIdentity.Nr(pci, tac, mncString ?: "", mccString ?: "")
                } else {
                    DeviceSignalsTelephonyIdentity.Empty
                }
            }

            var strength: DeviceSignalsTelephonyStrength
            with(nr.cellSignalStrength) {
                // The same check applies to strength: a non-NR strength object becomes the empty
                // strength.
                strength = if (this is CellSignalStrengthNr) {
                    DeviceSignalsTelephonyStrength(dbm, level, asuLevel)
                } else {
                    DeviceSignalsTelephonyStrength.Companion.empty
                }
            }

            return DeviceSignalsTelephony(strength, cellIdentity, nr.getStatus(), nr.getStatusString())
        }

        private fun tdscdmaToTelephony(tdscdma: CellInfoTdscdma): DeviceSignalsTelephony {
            // This converter is reached only from the Q-gated branch of onCellInfo. Null MNC and
            // MCC strings become "".
            var cellIdentity: DeviceSignalsTelephonyIdentity =
                DeviceSignalsTelephonyIdentity.Tdscdma(
                    tdscdma.cellIdentity.cid,
                    tdscdma.cellIdentity.lac,
                    tdscdma.cellIdentity.mncString ?: "",
                    tdscdma.cellIdentity.mccString ?: ""
                )

            var strength: DeviceSignalsTelephonyStrength =
                DeviceSignalsTelephonyStrength(
                    tdscdma.cellSignalStrength.dbm,
                    tdscdma.cellSignalStrength.level,
                    tdscdma.cellSignalStrength.asuLevel
                )

            return DeviceSignalsTelephony(strength, cellIdentity, tdscdma.getStatus(), tdscdma.getStatusString())
        }
    }

    val context: Context = context
    /**
     * This is null when the telephony service is unavailable. In that case the snapshot is empty
     * and no listener is registered.
     */
    val telephonyManager: TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    override fun restart(context: Context) {
        // Publishes whatever cells are visible right now, without waiting for any change callback.
        onCellInfo(currentCellInfo(context))
    }

    private fun currentCellInfo(context: Context): List<CellInfo> {
        val permissionGranted = ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Without fine-location permission, this returns an empty list, so onCellInfo publishes
        // nothing.
        if (!permissionGranted) return emptyList()

        return telephonyManager?.allCellInfo ?: emptyList()
    }

    /**
     * This is internal so that HyprListener can call it. Each CellInfo maps to exactly one model,
     * in the same order. Unrecognised types become DeviceSignalsTelephony.empty, so the output
     * always has the same length as the input. For example, [Lte, Nr] on API 29 produces [Lte
     * model, Nr model], while [Lte, Nr] on API 28 would produce [Lte model, empty].
     */
    internal fun onCellInfo(cellInfo: List<CellInfo>) {
        val telephony =
            cellInfo.map {
                when (it) {
                    is CellInfoCdma -> cdmaToTelephony(it)
                    is CellInfoGsm -> gsmToTelephony(it)
                    is CellInfoLte -> lteToTelephony(it)
                    is CellInfoWcdma -> wcdmaToTelephony(it)
                    else -> {
                        // NR and TD-SCDMA cell info classes exist only from API 29
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            if (it is CellInfoNr) {
                                nrToTelephony(it)
                            } else if (it is CellInfoTdscdma) {
                                tdscdmaToTelephony(it)
                            } else {
                                DeviceSignalsTelephony.empty
                            }
                        } else {
                            DeviceSignalsTelephony.empty
                        }
                    }
                }
            }

        // Only an empty input list produces an empty result, and in that case no notification is
        // sent.
        if (telephony.isNotEmpty())
            notifyListeners(Key.CELL_INFO, telephony.toTypedArray())
    }
}
