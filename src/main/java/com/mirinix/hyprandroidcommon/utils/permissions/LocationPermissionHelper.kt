/*
 * Adapts the shared HyprPermissionHelper flow to location access. It supplies the coarse and fine
 * location permissions, the string resources for the location rationale texts and request code
 * 1013, and it reports the check as always needed.
 */
package com.mirinix.hyprandroidcommon.utils.permissions

import android.Manifest
import android.app.Activity

import com.mirinix.hyprandroidcommon.R

class LocationPermissionHelper @JvmOverloads constructor(
        activity: Activity,
        dialogs: Dialogs = Dialogs()
)
    : HyprPermissionHelper(activity, dialogs)
{
    override val rationaleTitleId: Int = R.string.hypr_location_rationale_title
    override val rationaleMessageId: Int = R.string.hypr_location_rationale
    override val rationaleManualMessageId: Int = R.string.hypr_location_rationale_and_settings

    /**
     * Coarse and fine location are given together in one array rather than through separate
     * helpers.
     */
    override val checkingPermissions: Array<String> =
            arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            )

    override val reqCode: Int = 1013

    override val isCheckNeeded: Boolean = true
}
