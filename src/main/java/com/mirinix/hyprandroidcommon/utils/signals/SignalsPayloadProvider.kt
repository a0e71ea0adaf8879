/*
 * Builds a device-signals report for one relying-party app and profile, gathering battery level,
 * OS and app versions, location-service state, network type and local address, plus Bluetooth,
 * activity, cell and Wi-Fi data from the signals manager's snapshot. The only position it reports
 * is the one last stored with setLocation, so callers wanting a location in the payload set it
 * before calling preparePayload. The helper getters create their utilities on each call, except
 * LocationUtils, which comes from getInstance. Two feature-flag checks read per-profile settings
 * through the database adapter and report false when the lookup throws.
 */
package com.mirinix.hyprandroidcommon.utils.signals

import android.content.Context
import android.location.Location

import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignals
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsDevice
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsLocation
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsNetwork
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsPayload
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile
import com.mirinix.hyprandroidcommon.utils.DeviceUtils
import com.mirinix.hyprandroidcommon.utils.LocationUtils
import com.mirinix.hyprandroidcommon.utils.NetworkUtils
import com.mirinix.hyprandroidcommon.utils.VersionUtils
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsSnapshot

class SignalsPayloadProvider @JvmOverloads constructor(
    private val signalsManager: SignalsManager = HyprApp.getSignalsManager()
) {
    /**
     * Kept between calls and only read by preparePayload; it stays null until setLocation runs,
     * and then the payload carries a null position.
     */
    private var lastLocation: Location? = null

    @Throws(HyprException::class)
    fun preparePayload(
        context: Context,
        rpAppId: String,
        hyprAppProfile: HyprAppProfile?
    ): DeviceSignals {
        // Without a profile, an empty DeviceSignals is returned before any device, location or
        // network reads.
        if (hyprAppProfile == null) {
            return DeviceSignals()
        }
        val device = DeviceSignalsDevice(
            getDeviceUtils().getBatteryLevel(context),
            getVersionUtils().androidVersion,
            getVersionUtils().getHyprVersion(context)
        )
        val location = DeviceSignalsLocation(
            getLocationUtils().isLocationServicesEnabled(context),
            getLocationUtils().getPermissionLevel(context),
            lastLocation
        )
        val network = DeviceSignalsNetwork(
            getNetworkUtils().getCurrentNetworkType(context),
            getNetworkUtils().getLocalIpAddress(context)
        )

        // Each of the four getSignalsSnapshot calls reads signalsManager.snapshot again rather
        // than one held value.
        val payload = DeviceSignalsPayload(
            device,
            location,
            network,
            getSignalsSnapshot().getBtList(),
            getSignalsSnapshot().getMostConfidenceActivity(),
            getSignalsSnapshot().getBestCell(),
            getSignalsSnapshot().getWifiList()
        )

        // The device id comes from stored app properties, and the machine list is derived from the
        // profile.
        return DeviceSignals(
            rpAppId,
            getDeviceId(context),
            getMachinesForProfile(hyprAppProfile),
            payload
        )
    }

    fun getLocation(): Location? {
        return lastLocation
    }

    fun setLocation(currentLocation: Location?) {
        lastLocation = currentLocation
    }

    fun getDeviceUtils(): DeviceUtils {
        return DeviceUtils()
    }

    fun getLocationUtils(): LocationUtils {
        return LocationUtils.getInstance()
    }

    fun getNetworkUtils(): NetworkUtils {
        return NetworkUtils()
    }

    fun getVersionUtils(): VersionUtils {
        return VersionUtils()
    }

    fun getSignalsSnapshot(): DeviceSignalsSnapshot {
        return signalsManager.snapshot
    }

    // Uses the machine name when the display name is blank
    fun getMachinesForProfile(hyprAppProfile: HyprAppProfile): List<String> {
        // Example: a machine with display name " " and machine name "m1" yields "m1", because
        // ifBlank also treats whitespace-only text as blank. A profile with no machines yields an
        // empty list.
        return hyprAppProfile.hyprMachineProfileDatas
            .map { it.machineDisplayName.ifBlank { it.machineName } }
    }

    fun getDeviceId(context: Context): String {
        // A new HyprAppProperties is built from the context on every call.
        return HyprAppProperties(context).deviceId
    }

    fun isSendContinuousSignalsFlagEnabled(
        context: Context,
        hyprAppProfile: HyprAppProfile
    ): Boolean {
        var isEnabled = false
        try {
            // The lookup is keyed by the profile's dbId, so each profile can carry its own
            // setting.
            isEnabled = HyprApp.getDbAdapter().isFeatureEnabled(
                context,
                hyprAppProfile.dbId,
                HyprFeatureData.HyprFeatureName.ENABLE_SEND_CONTINUOUS_SIGNALS,
                false
            )
        } catch (hyprException: HyprException) {
            // Treated as disabled
        }
        return isEnabled
    }

    fun isSignalsDuringAuthenticationFlagEnabled(
        context: Context,
        hyprAppProfile: HyprAppProfile
    ): Boolean {
        var isEnabled = false
        try {
            // Same pattern as the continuous-signals check, but for the flag that controls sending
            // signals during authentication.
            isEnabled = HyprApp.getDbAdapter().isFeatureEnabled(
                context,
                hyprAppProfile.dbId,
                HyprFeatureData.HyprFeatureName.SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION,
                false
            )
        } catch (hyprException: HyprException) {
            // Treated as disabled
        }
        return isEnabled
    }
}
