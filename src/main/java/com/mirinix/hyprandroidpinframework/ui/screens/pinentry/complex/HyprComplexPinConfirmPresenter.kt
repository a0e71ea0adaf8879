/*
 * Confirms enrollment of a complex PIN by comparing the second entry against the first. On a
 * mismatch it shows a not-confirmed dialog and runs onFail. On a match it passes both PINs to the
 * double-enroll flow, but only when the activity is a HyprPinActivity.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollPresenter

/**
 * Presenter that checks the re-entered complex PIN against the first entry during enrollment.
 */
class HyprComplexPinConfirmPresenter(
    private val expectedPin: String,
    private val fragment: HyprComplexPinFragment
) : HyprPinDoubleEnrollPresenter(fragment), HyprComplexPinPresenter {


    override fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit) {
        // The comparison is exact and case-sensitive, so "abc1" against "ABC1" counts as a
        // mismatch.
        if (expectedPin != pin) {
            HyprQuestionDialog.show(
                activity.supportFragmentManager,
                R.string.hypr_complex_pin_not_confirmed, 0,
                R.string.hypr_try_again,
                R.string.hypr_cancel,
                R.style.HyprComplexPinDialogTheme
            )
            // Called right after the dialog is requested, not from a dialog button.
            onFail()
        } else {
            // Any other activity type gets no callback when the PINs match.
            if (activity is HyprPinActivity) {
                // The last two arguments are equal at this point, because the mismatch case was
                // handled above.
                onPinEntryComplete(
                    activity as HyprPinActivityInterface,
                    expectedPin,
                    pin
                )
            }
        }

    }

    override fun onCancel(activity: HyprPinActivityInterface) {
        // Unlike the auth presenter, this one passes the activity on to the parent.
        super.onCancel(activity)
    }
}
