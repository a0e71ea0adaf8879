/*
 * Adapts HyprPermissionHelper to the notification-posting permission, with the push rationale
 * string resources and request code 1010. The other helpers fix whether the check is needed. Here
 * it is recomputed on every read by asking the database adapter for valid, set-up website
 * profiles.
 */
package com.mirinix.hyprandroidcommon.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context

import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType

class NotificationPermissionHelper @JvmOverloads constructor(
        activity: Activity,
        dialogs: Dialogs = Dialogs()
)
    : HyprPermissionHelper(activity, dialogs)
{
    override val rationaleTitleId: Int = R.string.hypr_push_permission_rationale_title
    override val rationaleManualMessageId: Int = R.string.hypr_push_permission_rationale_and_settings
    override val rationaleMessageId: Int = R.string.hypr_push_permission_rationale

    override val checkingPermissions: Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    override val reqCode: Int = 1010

    override val isCheckNeeded: Boolean
        get()
        {
            //Push Permission is needed only if we have any websites in the database
            HyprApp.getDbAdapter().let {
                // The helper's activity is passed as the Context for the query. Only profiles of
                // type WebsiteOnly are returned.
                val listValidWebSiteProfiles = it.getAllValidAndSetupMachineProfileDatasByType(getActivity() as Context,
                                                                                               HyprRpAppType.WebsiteOnly)

                // Any non-empty result, even a single profile, makes the check needed. An empty
                // list falls through to false.
                if (listValidWebSiteProfiles.size > 0)
                {
                    return true
                }
            }
            return false
        }
}
