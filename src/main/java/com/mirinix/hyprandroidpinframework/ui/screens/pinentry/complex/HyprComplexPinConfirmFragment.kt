/*
 * Sets up the complex PIN fragment for confirming a PIN during enrollment. newInstance stores the
 * first PIN in the arguments. configureWorkingMode hides the prompt and hints, reads that PIN back
 * and builds a confirm presenter that compares the next entry against it.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.os.Bundle
import android.view.View
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface

open class HyprComplexPinConfirmFragment : HyprComplexPinFragment() {

    companion object {
        fun newInstance(pin: String): HyprComplexPinConfirmFragment {
            val bundle = Bundle()
            // This key must match the one read in configureWorkingMode.
            bundle.putString("pin", pin)
            val fragment = HyprComplexPinConfirmFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun `getTitle`(): CharSequence {
        return getString(R.string.hypr_confirm_pin_title)
    }

    /**
     * Set only in configureWorkingMode, so reading it before that call throws.
     */
    lateinit var `pin`: String

    override fun configureWorkingMode() {
        super.configureWorkingMode()
        binding.hyprPinLayoutPrompt.visibility = View.GONE
        binding.hyprPinLayoutHintFirst.visibility = View.GONE
        binding.hyprPinLayoutHintSecond.visibility = View.GONE

        binding.hyprPinLayoutInput
            .setHint(R.string.hypr_content_description_confirm_pin_input)
        // With no PIN argument the flow is cancelled and pin becomes empty, and the line below
        // still replaces the cancelling presenter with one that expects an empty PIN.
        pin = arguments?.getString("pin") ?: run {
            // The presenter is otherwise built only below, so one is made here to cancel.
            presenter = HyprComplexPinConfirmPresenter("", this)
            presenter.onCancel(baseActivity as HyprPinActivityInterface)
            ""
        }
        presenter = HyprComplexPinConfirmPresenter(pin, this)
    }
}
