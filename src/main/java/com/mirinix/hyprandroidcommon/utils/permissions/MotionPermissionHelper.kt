/*
 * Adapts HyprPermissionHelper to the activity-recognition permission. It supplies the motion
 * rationale string resources and request code 1011.
 */
package com.mirinix.hyprandroidcommon.utils.permissions

import android.Manifest
import android.app.Activity

import com.mirinix.hyprandroidcommon.R

class MotionPermissionHelper @JvmOverloads constructor(
        activity: Activity,
        dialogs: Dialogs = Dialogs()
)
    : HyprPermissionHelper(activity, dialogs)
{
    override val rationaleTitleId: Int = R.string.hypr_motion_rationale_title
    override val rationaleMessageId: Int = R.string.hypr_motion_rationale
    override val rationaleManualMessageId: Int = R.string.hypr_motion_rationale_and_settings

    override val checkingPermissions: Array<String> = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)

    override val reqCode: Int = 1011

    /**
     * This is a constant true, so no runtime condition ever turns this check off.
     */
    override val isCheckNeeded: Boolean = true
}
