package com.mirinix.hyprandroidcommon.utils.permissions

import android.app.Activity
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs

/**
 * The two dialogs a permission helper shows: the rationale before it asks again, and the one that
 * offers the app's settings once the system no longer asks. Positive is OK, negative is Cancel.
 */
open class Dialogs {

    open fun showRationaleDialog(activity: Activity, titleId: Int, messageId: Int,
                                 callback: HyprAlertDialogs.AlertDialogCallback) {
        HyprAlertDialogs.showAlertDialog(activity, titleId, messageId, R.string.hypr_ok, R.string.hypr_cancel, callback)
    }

    open fun showManualPermissionDialog(activity: Activity, titleId: Int, messageId: Int,
                                        callback: HyprAlertDialogs.AlertDialogCallback) {
        HyprAlertDialogs.showAlertDialog(activity, titleId, messageId, R.string.hypr_ok, R.string.hypr_cancel, callback)
    }
}
