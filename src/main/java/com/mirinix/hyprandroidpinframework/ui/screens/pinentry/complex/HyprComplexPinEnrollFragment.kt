/*
 * Runs the first step of a complex PIN enrollment. configureWorkingMode shows the prompt, shows
 * each rule hint only when its rule has a prompt text, and installs its own presenter. When the
 * user finishes typing, that presenter marks each hint by its own rule, then either calls onFail
 * so the user can try again or pushes the confirm screen carrying the typed PIN.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.view.View
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollPresenter

/**
 * First step of a complex PIN enrollment: the PIN must satisfy both validator rules, then the
 * confirm screen asks for it again.
 */
open class HyprComplexPinEnrollFragment : HyprComplexPinFragment() {

    override fun `getTitle`(): CharSequence {
        return getString(R.string.hypr_pin_registration_title)
    }

    override fun configureWorkingMode() {
        super.configureWorkingMode()
        binding.hyprPinLayoutPrompt.visibility = View.VISIBLE
        // A rule with an empty prompt, such as HyprPinValidator.validRule, hides its hint, but it
        // still takes part in validation and accepts any PIN.
        binding.hyprPinLayoutHintFirst.visibility =
            if (validator.first.prompt.isEmpty()) View.GONE else View.VISIBLE
        binding.hyprPinLayoutHintSecond.visibility =
            if (validator.second.prompt.isEmpty()) View.GONE else View.VISIBLE

        binding.hyprPinLayoutInput.setHint(R.string.hypr_content_description_create_pin)
        // Set after super.configureWorkingMode(), so it replaces any presenter that call installs.
        presenter = EnrollPresenter(this)
    }

    private class EnrollPresenter(private val fragment: HyprComplexPinEnrollFragment) :
        HyprPinDoubleEnrollPresenter(fragment), HyprComplexPinPresenter {

        override fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit) {
            val validator = fragment.validator
            // Each hint shows whether its own rule holds for what was typed.
            fragment.binding.hyprPinLayoutHintFirst.isViolated = !validator.isFirstSatisfied(pin)
            fragment.binding.hyprPinLayoutHintSecond.isViolated = !validator.isSecondSatisfied(pin)
            // isValid also rejects an empty PIN: with the default rules an empty entry leaves both
            // hints unviolated yet still calls onFail.
            if (!validator.isValid(pin)) {
                onFail()
                return
            }
            // The confirm fragment gets the PIN as its argument and compares the second entry
            // against it.
            activity.addFragmentUniqueByResId(
                R.id.fragment_pin_activity,
                HyprComplexPinConfirmFragment.newInstance(pin)
            )
        }

        override fun onCancel(activity: HyprPinActivityInterface) {
            super.onCancel(activity)
        }
    }
}
