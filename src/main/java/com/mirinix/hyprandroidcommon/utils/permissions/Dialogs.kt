package com.mirinix.hyprandroidcommon.utils.permissions

import android.app.Activity
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs

/**
 * The two dialogs a permission helper shows: the rationale before asking again, and the one that
 * sends the user to the app's settings once the system will not ask any more. Open, so a test or
 * a host app can put its own in place.
 */
open class Dialogs {

    // OK asks the system again; Cancel leaves the flow where it is.
    open fun showRationaleDialog(activity: Activity, titleId: Int, messageId: Int, callback: HyprAlertDialogs.AlertDialogCallback) {
        HyprAlertDialogs.showAlertDialog(activity, titleId, messageId, R.string.hypr_ok, R.string.hypr_cancel, callback)
    }

    // OK opens the settings; Cancel goes on without the permission.
    open fun showManualPermissionDialog(activity: Activity, titleId: Int, messageId: Int, callback: HyprAlertDialogs.AlertDialogCallback) {
        HyprAlertDialogs.showAlertDialog(activity, titleId, messageId, R.string.hypr_ok, R.string.hypr_cancel, callback)
    }
}
