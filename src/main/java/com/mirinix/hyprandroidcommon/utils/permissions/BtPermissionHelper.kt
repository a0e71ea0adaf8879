package com.mirinix.hyprandroidcommon.utils.permissions

import android.Manifest
import android.app.Activity

import com.mirinix.hyprandroidcommon.R

class BtPermissionHelper @JvmOverloads constructor(
        activity: Activity,
        dialogs: Dialogs = Dialogs()
)
    : HyprPermissionHelper(activity, dialogs)
{
    override val rationaleTitleId: Int = R.string.hypr_bt_rationale_title
    override val rationaleMessageId: Int = R.string.hypr_bt_rationale
    override val rationaleManualMessageId: Int = R.string.hypr_bt_rationale_and_settings

    /**
     * The nearby Bluetooth devices are found with a scan and named through a connection, both
     * runtime permissions from Android 12 (API 31) on.
     */
    override val checkingPermissions: Array<String> =
            arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            )

    /**
     * The code the other helpers (1010, 1011, 1013, 1014) leave free.
     */
    override val reqCode: Int = 1012

    override val isCheckNeeded: Boolean = true
}
