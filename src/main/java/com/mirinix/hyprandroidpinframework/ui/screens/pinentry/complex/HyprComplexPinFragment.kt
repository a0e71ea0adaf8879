/*
 * Base fragment for complex PIN entry. It builds a two-rule validator, either from rules set in
 * string resources or from the predefined sequence and repeat rules, and shows each rule's prompt
 * as a hint. Unless a screen reader is on, it wires the input field to a custom numeric keyboard.
 * Typed input is tracked by SecretWatcher, and the done action hands its message to the presenter.
 * Cancel, whether from the header button or a negative answer in the question dialog, goes to
 * presenter.onCancel. Subclasses supply the title and assign presenter. onCreateView must run
 * before onDelete or onComplete, because secretWatcher is only set in configureInput.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.Receiver
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.databinding.HyprFragmentComplexPinBinding
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HyprPinValidator
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HyprPinValidator.CustomRule
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HyprPinValidator.PredefinedRules
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.SecretWatcher

/**
 * True only for text that has a non-whitespace character and is not the literal "NONE", so "", "
 * " and "NONE" all give false and switch a rule off.
 */
private fun String.inNotNONE(): Boolean = isNotBlank() && this != "NONE"

abstract class HyprComplexPinFragment : HyprKeyboardPinFragment() {

    /**
     * Cancels the PIN entry when the question dialog is answered negatively.
     */
    private val questionReceiver = object : Receiver()
    {
        // A positive answer takes no action here.
        override fun onPositive()
        {
        }

        override fun onNegative()
        {
            presenter.onCancel(baseActivity as HyprPinActivityInterface)
        }
    }

    protected abstract fun getTitle(): CharSequence

    override fun onResume()
    {
        super.onResume()
        // Paired with the unregister in onPause, so the receiver gets dialog answers only while
        // this fragment is resumed.
        HyprQuestionDialog.register(requireContext(), questionReceiver)
    }

    override fun onPause()
    {
        super.onPause()
        HyprQuestionDialog.unregister(requireContext(), questionReceiver)
    }

    protected lateinit var presenter: HyprComplexPinPresenter

    lateinit var binding: HyprFragmentComplexPinBinding
        protected set

    /**
     * Both rules are overwritten in onCreateView before any prompt is read.
     */
    val validator: HyprPinValidator = HyprPinValidator()

    private lateinit var secretWatcher: SecretWatcher

    /**
     * Returns null only when both rules fall back. For example, a set pattern 1 with prompt 1
     * "NONE", plus a full pattern 2 and prompt 2, gives Pair(validRule, CustomRule(pattern2,
     * prompt2)).
     */
    private fun buildRules(): Pair<CustomRule, CustomRule>?
    {
        val firstPattern = requireContext().getString(R.string.pin_complexity_regex_1)
        val secondPattern = requireContext().getString(R.string.pin_complexity_regex_2)

        val firstPrompt = requireContext().getString(R.string.pin_complexity_prompt_1)
        val secondPrompt = requireContext().getString(R.string.pin_complexity_prompt_2)

        // a rule falls back to the valid rule unless both its pattern and prompt are set

        val first = when
        {
            firstPattern.inNotNONE() && firstPrompt.inNotNONE() -> CustomRule(firstPattern, firstPrompt)
            else                                                -> HyprPinValidator.validRule
        }

        val second = when
        {
            secondPattern.inNotNONE() && secondPrompt.inNotNONE() -> CustomRule(secondPattern, secondPrompt)
            else                                                  -> HyprPinValidator.validRule
        }

        return when
        {
            // Compares with equals against the shared validRule, so null means neither resource
            // pair was usable.
            first == HyprPinValidator.validRule && second == HyprPinValidator.validRule -> null
            else                                                                      -> Pair(first, second)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = HyprFragmentComplexPinBinding.inflate(layoutInflater)

        val rules = buildRules()

        when (rules)
        {
            // With no configured rules, the predefined sequence and repeat rules are used as the
            // pair.
            null ->
            {
                // general / predefined rules
                validator.first = PredefinedRules.SequenceRule.asCustomRule(requireContext())
                validator.second = PredefinedRules.RepeatRule.asCustomRule(requireContext())
            }
            // rules configured in the string resources
            else ->
            {
                validator.first = rules.first
                validator.second = rules.second
            }
        }

        // A fallback rule's prompt is shown as well, since every hint comes from whatever rule is
        // in the validator.
        binding.hyprPinLayoutHintFirst.text = validator.first.prompt
        binding.hyprPinLayoutHintSecond.text = validator.second.prompt

        configureWorkingMode()

        configureInput()

        return binding.root
    }

    private fun configureInput()
    {
        with(binding) {
            // With a screen reader on, the field keeps the system soft input and gets no focus or
            // click handlers, so the custom keyboard is never opened from it.
            if (!isScreenReaderEnabled())
            {
                // the custom keyboard replaces the system one
                hyprPinLayoutInput.showSoftInputOnFocus = false
                hyprPinLayoutInput.setTextIsSelectable(true)
                hyprPinLayoutInput.setOnFocusChangeListener { view, hasFocus -> onInputFocusChange(view, hasFocus) }
                hyprPinLayoutInput.setOnClickListener { onInputClick(it) }
            }

            hyprPinLayoutInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) onComplete()
                // Returning false leaves the editor action unconsumed even after onComplete runs.
                false
            }

            // Built here because onDelete and onComplete read this lateinit field. The PIN is
            // handed on by the done action above, not on every keystroke.
            secretWatcher = SecretWatcher(hyprPinLayoutInput)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The overlay starts hidden. The focus request then reaches onInputFocusChange, which
        // opens the custom keyboard when that listener was installed.
        getKeyboardOverlay()?.visibility = View.GONE
        binding.hyprPinLayoutInput.requestFocus()
    }

    protected open fun configureWorkingMode()
    {
        with(binding) {
            hyprPinLayoutTitle.text = getTitle()

            // Safe call: if the header has no cancel button, no listener is set.
            hyprPinLayoutHeader.findViewById<ImageView>(R.id.hypr_header_layout_button_cancel)?.setOnClickListener {
                presenter.onCancel(baseActivity as HyprPinActivityInterface)
            }
        }
    }

    override fun getFragmentLayout(): Int = R.layout.hypr_fragment_complex_pin

    /**
     * Working mode: Scenario
     *
     * 1. Input Secret
     */
    override fun onDelete(edittext: EditText)
    {
        // Deletion is applied through the watcher so its message stays in step with the field.
        secretWatcher.onDelete()
    }

    /**
     * Working mode: Scenario
     *
     * 1. Input Secret
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onInputFocusChange(view: View, hasFocus: Boolean)
    {
        if (hasFocus) showKeyboard()
    }

    /**
     * Working mode: Scenario
     *
     * 1. Input Secret
     */
    private fun onInputClick(view: View)
    {
        // Opens the keyboard only when the field already has focus; a first tap goes through the
        // focus listener instead.
        if (view.hasFocus()) showKeyboard()
    }

    /**
     * Null when a screen reader is on, the same condition under which configureInput skips the
     * custom keyboard wiring.
     */
    override fun getMovableParentView(): View? = when (isScreenReaderEnabled())
    {
        true  -> null
        false -> binding.hyprPinKeyboardSeparator
    }

    /**
     * Follows the same screen reader rule as getMovableParentView.
     */
    override fun getBottomAnchorView(): View? = when (isScreenReaderEnabled())
    {
        true  -> null
        false -> binding.hyprPinViewBottomAnchor
    }

    override fun getKeyboardXmlResId(): Int = R.xml.hypr_numeric_keyboard_view

    override fun getKeyboardViewXmlId(): Int = R.id.hypr_keyboard_view

    override fun getKeyboardOverlay(): View? = requireActivity().findViewById(R.id.hypr_keyboard_overlay)

    /**
     * A back press first closes a showing custom keyboard and reports it as handled; otherwise the
     * base class decides.
     */
    override fun onBackPressedOverrideProcessed(): Boolean = when (hasCustomKeyboardShowing())
    {
        true  ->
        {
            hideKeyboard()
            true
        }

        false -> super.onBackPressedOverrideProcessed()
    }

    private fun isScreenReaderEnabled(): Boolean = AccessibilityUtils.isScreenReaderEnabled(requireContext())

    private fun onComplete()
    {
        baseActivity?.let {
            // Nothing happens if baseActivity is null. The presenter receives the watcher's
            // message and a callback that clears the input field.
            presenter.onCompleted(it, secretWatcher.message) { binding.hyprPinLayoutInput.text?.clear() }
        }
    }
}
