/*
 * An edit text built on HyprStatefullEditText that always reports itself as a text editor.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.content.Context
import android.util.AttributeSet
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText

open class PinTextEditor : HyprStatefullEditText {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Returning true lets the input method framework treat the view as an editor, so the soft
     * keyboard can be shown for it.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
