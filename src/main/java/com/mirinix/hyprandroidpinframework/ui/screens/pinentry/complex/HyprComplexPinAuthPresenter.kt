/*
 * Verifies a complex PIN by reusing the single-PIN verify flow, and adds a mismatch dialog on
 * failure. onCompleted hands the entered PIN to onPinEntryComplete together with a failure lambda,
 * which opens the dialog and then runs the caller's onFail.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyPresenter

/**
 * Presenter that verifies a complex PIN during authentication.
 */
class HyprComplexPinAuthPresenter(
    private val fragment: HyprComplexPinFragment
) : HyprPinSingleVerifyPresenter(fragment), HyprComplexPinPresenter {

    companion object {

        // Shows the "PIN does not match" dialog and reports the failure
        private fun showMismatchDialog(activity: HyprBaseActivity, action: () -> Unit) {
            HyprQuestionDialog.show(
                activity.supportFragmentManager,
                R.string.hypr_complex_pin_not_match,
                R.string.hypr_complex_pin_not_match_title,
                R.string.hypr_try_again,
                R.string.hypr_cancel,
                R.style.HyprComplexPinDialogTheme
            )
            // Runs as soon as the dialog is asked to show, without waiting for a button press.
            action()
        }
    }

    override fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit) {
        onPinEntryComplete(pin, null, { showMismatchDialog(activity, onFail) })
    }

    override fun onCancel(activity: HyprPinActivityInterface) {
        // The activity argument is dropped, and the parent's parameterless onCancel is called.
        super.onCancel()
    }

}
