/*
 * Sets up the complex PIN fragment for authorizing with an existing PIN: it shows the prompt,
 * hides both hints, sets the input hint and installs the auth presenter.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.view.View
import com.mirinix.hyprandroidpinframework.R

open class HyprComplexPinAuthFragment : HyprComplexPinFragment() {
    override fun `getTitle`(): CharSequence {
        return getString(R.string.hypr_authorize_pin_title)
    }

    override fun configureWorkingMode() {
        super.configureWorkingMode()
        binding.hyprPinLayoutPrompt.visibility = View.VISIBLE
        binding.hyprPinLayoutHintFirst.visibility = View.GONE
        binding.hyprPinLayoutHintSecond.visibility = View.GONE

        binding.hyprPinLayoutInput.setHint(R.string.hypr_content_description_auth_pin_input)
        // Assigned after the super call, so this is the presenter in place once configuration
        // ends.
        presenter = HyprComplexPinAuthPresenter(this)
    }
}
