/*
 * Adapts HyprPermissionHelper to the permission for reading phone state. It supplies the telephony
 * rationale string resources and request code 1014, and it reports the check as always needed.
 */
package com.mirinix.hyprandroidcommon.utils.permissions

import android.Manifest
import android.app.Activity

import com.mirinix.hyprandroidcommon.R

class TelephonyPermissionHelper @JvmOverloads constructor(
        activity: Activity,
        dialogs: Dialogs = Dialogs()
)
    : HyprPermissionHelper(activity, dialogs)
{
    override val rationaleTitleId: Int = R.string.hypr_telephony_rationale_title
    override val rationaleMessageId: Int = R.string.hypr_telephony_rationale
    override val rationaleManualMessageId: Int = R.string.hypr_telephony_rationale_and_settings

    override val checkingPermissions: Array<String> =
            arrayOf(
                    Manifest.permission.READ_PHONE_STATE
            )

    /**
     * 1014 differs from the codes used by the other helpers, which are 1010, 1011 and 1013.
     */
    override val reqCode: Int = 1014

    override val isCheckNeeded: Boolean = true
}
