package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.content.Context
import com.mirinix.hyprandroidpinframework.R

/**
 * Checks a complex PIN against two rules. Each rule is a regular expression the whole PIN must
 * match, with the prompt that tells the user about it.
 */
class HyprPinValidator {

    open class CustomRule(val pattern: String, val prompt: String) {
        open fun isSatisfied(pin: String): Boolean = Regex(pattern).matches(pin)
    }

    /**
     * The rules used when the app configures none: no run of three ascending or descending digits,
     * no digit three times in a row.
     */
    enum class PredefinedRules(private val pattern: String, private val promptId: Int) {
        SequenceRule(
            "^(?!.*(012|123|234|345|456|567|678|789|987|876|765|654|543|432|321|210)).*$",
            R.string.hypr_complex_pin_rule_sequence
        ),
        RepeatRule("^(?!.*(\\d)\\1\\1).*$", R.string.hypr_complex_pin_rule_repeat);

        fun asCustomRule(context: Context): CustomRule = CustomRule(pattern, context.getString(promptId))
    }

    var first: CustomRule = validRule
    var second: CustomRule = validRule

    fun isFirstSatisfied(pin: String): Boolean = first.isSatisfied(pin)

    fun isSecondSatisfied(pin: String): Boolean = second.isSatisfied(pin)

    fun isValid(pin: String): Boolean = pin.isNotEmpty() && isFirstSatisfied(pin) && isSecondSatisfied(pin)

    companion object {
        /**
         * Accepts any PIN and has no prompt; it stands for a rule that is switched off.
         */
        @JvmField
        val validRule = CustomRule(".*", "")
    }
}
