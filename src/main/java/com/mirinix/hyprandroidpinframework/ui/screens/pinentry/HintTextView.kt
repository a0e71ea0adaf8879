/*
 * Shows a PIN prompt text view that switches between a normal look and a failure look. Colors and
 * an optional start icon come from the HintTextView styled attributes when the view is inflated
 * with attributes, and the resource colors in the fields are the fallbacks. Assigning isViolated
 * is what applies the look: the setter picks the failure or default color and icon, then stores
 * the flag.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.mirinix.hyprandroidpinframework.R

open class HintTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    /**
     * Property initializers run before this body, so applyAttributes can use the resource colors
     * as fallbacks.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private var `defaultPromptColorValue`: Int = ResourcesCompat
        .getColor(resources, R.color.hyprColorHyprBlueDark, null)

    private var `failPromptColorValue`: Int = ResourcesCompat
        .getColor(resources, R.color.hyprColorHyprBlue, null)

    private var `failDrawableIdValue`: Int = 0

    private var `violatedValue`: Boolean = false

    private fun applyAttributes(attributeSet: AttributeSet?) {
        val typed = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.HintTextView, 0, 0
        )
        try {
            defaultPromptColor = typed.getColor(
                R.styleable.HintTextView_defaultPromptColor,
                defaultPromptColor
            )
            failPromptColor = typed.getColor(
                R.styleable.HintTextView_failPromptColor,
                failPromptColor
            )
            failDrawableId = typed.getResourceId(
                R.styleable.HintTextView_failPromptLeftIcon,
                failDrawableId
            )
            // Read last so that its setter applies the colors and icon read just above; if it were
            // read earlier, the setter would use the older values.
            isViolated = typed.getBoolean(
                R.styleable.HintTextView_isViolated,
                isViolated
            )
        } finally {
            // A TypedArray must be recycled once read, and the finally block does this even when a
            // read throws.
            typed.recycle()
        }
    }

    var `defaultPromptColor`: Int
        get() = defaultPromptColorValue
        set(value) {
            // Only stores the value; the text color changes the next time isViolated is assigned.
            defaultPromptColorValue = value
        }

    var `failPromptColor`: Int
        get() = failPromptColorValue
        set(value) {
            failPromptColorValue = value
        }

    var `failDrawableId`: Int
        get() = failDrawableIdValue
        set(value) {
            failDrawableIdValue = value
        }

    var `isViolated`: Boolean
        get() = violatedValue
        set(value) {
            setTextColor(if (value) failPromptColorValue else defaultPromptColorValue)
            // A resource ID of 0 clears the start drawable, so the icon shows only while violated
            // and only if failDrawableId is nonzero.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (value) failDrawableIdValue else 0, 0, 0, 0
            )
            violatedValue = value
        }
}
