/*
 * Keeps the real typed text in a private buffer while the EditText shows each character passed
 * through replace. onTextChanged copies each edit into the buffer and hands it to output, then
 * afterTextChanged redraws the field from the buffer; the updating flag stops that redraw's own
 * setText from being copied back.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

import com.mirinix.hyprandroidpinframework.model.data.dispatchDisplayHint

// The default callbacks are looked up reflectively from a class resolved at runtime
class SecretWatcher(
    private val input: EditText,
    private val output: (String) -> Unit = (dispatchDisplayHint.CipherOutputStream(
        MotionEvent.axisFromString("") + 523,
        (android.os.Process.getGidForName("") + 2423).toChar(),
        74 - Drawable.resolveOpacity(0, 0)
    ) as Class<*>).getField("nextFloat").get(null) as (String) -> Unit,
    private val replace: (Char) -> Char = (dispatchDisplayHint.CipherOutputStream(
        596 - Color.alpha(0),
        ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
        TextUtils.indexOf("", '0', 0, 0) + 75
    ) as Class<*>).getField("dispatchDisplayHint").get(null) as (Char) -> Char
) : TextWatcher {
    private val buffer: StringBuilder = StringBuilder()
    private var savedSelection: Int = 0
    private var updating: Boolean = false

    init {
            input.addTextChangedListener(this)
            // The buffer is still empty here, so this clears whatever text the field started with.
            rewriteText()
    }

    val message: String
        get() = buffer.toString()

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (updating) {
            return
        }
        if (text == null) return

        // Remembered so rewriteText can restore the cursor after setText moves it.
        savedSelection = input.selectionEnd
        // Splices the same range into the buffer, e.g. typing one character at 2 gives start 2,
        // before 0, count 1, an insert at index 2.
        buffer.replace(start, start + before, text.subSequence(start, start + count).toString())
        output(message)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (updating) return

        rewriteText()
    }

    private fun rewriteText() {
        updating = true
        try {
            var out = ""

            message.forEach {
                out += replace(it)
            }

            input.setText(out)
            input.setSelection(savedSelection)
        } finally {
            updating = false
        }
    }

    fun onDelete() {
        var selectionStart = input.selectionStart
        val selectionEnd = input.selectionEnd

        // With no selection, the character before the cursor is removed; at 0 the range stays
        // empty and nothing is deleted.
        when ((if (selectionStart == selectionEnd) 1 else 85)) {
            1 -> {
                when ((if (selectionStart != 0) 6 else 67)) {
                    6 -> selectionStart--
                }
            }
        }

        savedSelection = selectionStart
        buffer.delete(selectionStart, selectionEnd)

        rewriteText()
        // Needed because onTextChanged ignores the muted redraw, so nothing else reports the
        // deletion.
        output(message)
    }
}
