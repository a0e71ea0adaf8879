package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

import com.mirinix.hyprandroidcommon.R

/**
 * <h3>Class description</h3>
 * <p>
 * Class that let you control what drawables, labels to display on our numeric keyboard
 *
 * <p>
 * The [HyprNumericKeyboardView] inherits its attributes, methods from [KeyboardView].
 *
 * <h3>Description</h3>
 * <p>
 * It overrides the [onDraw] method of our existing [KeyboardView] and draws the background,
 * icon and labels of every key itself, using [Paint] _& Canvas_.
 *
 */
internal open class HyprNumericKeyboardView(context: Context, attrs: AttributeSet) : KeyboardView(context, attrs) {

    /**
     * Keyed by key label. The letters are drawn left-aligned just right of the digit at a third of
     * the key height; "0" keeps the digit's text size for its " + ".
     */
    private val keyLabels: Map<String, String> = mapOf(
            "2" to "ABC",
            "3" to "DEF",
            "4" to "GHI",
            "5" to "JKL",
            "6" to "MNO",
            "7" to "PQRS",
            "8" to "TUV",
            "9" to "WXYZ",

            "0" to " + "
    )

    /**
     * Keyed by a key's first code; -6 is the acknowledge key, which also gets its own background
     * and keeps its icon colors.
     */
    private val keyIcons: Map<Int, Int>
            = mapOf(Pair(Keyboard.KEYCODE_DELETE, R.drawable.hypr_keyboard_backspace),
            Pair(-6, R.drawable.hypr_keyboard_ack)
    )

    // try first to get value from the attributes, if we can't then use default instead!
    private val keyTextColor: Int = readTextColor(attrs)

    // to share object between superClass and subClass, we can only pass by kind of DSL
    protected val labels get() = keyLabels
    protected val icons get() = keyIcons
    protected val textColor get() = keyTextColor

    // try to read the color
    private fun readTextColor(set: AttributeSet): Int {

        // firstly let's try to read value in our
        // AttributeSet because if not overrided in Theme.XML then a default one should be specified!
        val textColor: String = set.getAttributeValue("http://schemas.android.com/apk/res/android", "keyTextColor") ?: ""

        // fall back to the default color if the value can't be parsed or found
        return try {
            if (textColor.startsWith("@")) {

                // "@" is followed by a decimal resource id; a non-numeric id throws
                // NumberFormatException and falls back to black below.
                ResourcesCompat.getColor(resources, textColor.substring(1).toInt(), null)
            }
            else if (textColor.startsWith("#")) {

                // convert our HTML compatible string
                // into an android int format
                textColor.substring(1).hexToIntWithNegatives()
            }
            else {
                // Any other value format also falls back to black.
                ResourcesCompat.getColor(resources, R.color.hyprColorBlack, null)
            }
        }
        catch (e: NumberFormatException) {
            // The fallback uses the theme-less getColor, giving the same black as above.
            resources.getColor(R.color.hyprColorBlack)
        }
        catch (e: Resources.NotFoundException) {
            resources.getColor(R.color.hyprColorBlack)
        }
    }

    @Deprecated("call deprecated parent member")
    override fun onDraw(canvas: Canvas) {
        // The default key rendering is drawn first; every key is then painted over it.
        super.onDraw(canvas)

        keyboard.keys.forEach {
            // keys without a value are skipped
            if (it != null) {

                // call draw background on our given key
                drawKeyBackground(it, canvas)

                // call draw text on our given key
                drawKeyForeground(it, canvas)
            }
        }
    }


    protected open fun drawKeyBackground(key: Keyboard.Key, canvas: Canvas) {

        // Only the first code decides the background, so keys sharing a first code look the same.
        val backgroundId = when (key.codes[0]) {

            -6 -> R.drawable.hypr_numeric_key_ack
            Keyboard.KEYCODE_DELETE -> R.drawable.hypr_numeric_key_backspace
            else -> R.drawable.hypr_numeric_key_background
        }

        // claim our drawable
        ResourcesCompat.getDrawable(resources, backgroundId, null).let {

            it?.apply {

                // set the bounds of our keyviews, keeping some margin
                // so they don't overlap neighbour keys
                val left = key.x + 3
                val top = key.y
                // Inset 3px on each side and shortened 8px at the bottom, e.g. a key at (0,0) of
                // 100x80 gets bounds (3,0,97,72).
                setBounds(left, top, key.width - 6 + left, key.height - 8 + top)
                // Copying the key's drawable state lets pressed and normal states show.
                state = key.currentDrawableState
                draw(canvas)
            }
        }
    }

    /**
     * The icon is drawn before the label, so text lands on top when a key has both.
     */
    protected open fun drawKeyForeground(key: Keyboard.Key, canvas: Canvas) {

        // bind the key to its keyCode, in this way
        // we'll know if key code is about icons or text
        val keyCode = key.codes[0]

        // manage drawables
        icons[keyCode].let { it?.let {

            // Only codes present in icons draw an icon.
            id ->

            // generate our new drawable image pattern
            AppCompatResources.getDrawable(context, id).let {
                
                // The icon height is the key height over the divider and its width follows the
                // drawable's ratio, e.g. key 100x80 at (0,0), divider 4, square icon: height 20,
                // bounds (40,30,60,50).
                it?.apply {

                ///////////////////////////////////////////////////////////////////////////
                // Grab the height / width ratio of given drawable in order to later put
                // it inside our rectangle!
                ///////////////////////////////////////////////////////////////////////////

                val ratio = (this.intrinsicHeight.toDouble()) / this.intrinsicWidth

                // get our key height and how much we want it!
                val maxHeight = key.height.toDouble() / resources.getInteger(R.integer.hypr_numeric_keyboard_img_divider)

                // calculate our dimensions for the given drawables !
                val x = (key.x + (key.width / 2)).toDouble() - ((maxHeight / ratio) / 2)
                // Dividing by the ratio keeps the drawable's aspect ratio while centering it
                // horizontally.
                val x2 = (key.x + (key.width / 2)).toDouble() + ((maxHeight / ratio) / 2) 

                val y = (key.y + (key.height / 2)).toDouble() - (maxHeight / 2)
                val y2 = (key.y + (key.height / 2)).toDouble() + (maxHeight / 2)

                // set our drawable with the good dimension
                setBounds(x.toInt(), y.toInt(), x2.toInt(), y2.toInt())

                // is this an edit / ack key ? Well this deserve a totally different icons but with same color as the text!
                if (keyCode != -6) setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
                // Non-ack icons are tinted with the text color through SRC_ATOP.
                this.draw(canvas)
            }

            }
        }}

        // get call the function only if reflected we have a key
        key.label?.toString().let { text -> // we put the text !

            // still got a text to print !
            text?.let {

                // get the key onto our given canvas
                // first we'll write the number,
                // then we'll write the letters

                // Customize paint color
                // instead of the default one
                val paint = Paint().apply {

                    // Centered alignment makes the digit's x a center, placed a quarter key width
                    // left of the key's center.
                    textAlign = Paint.Align.CENTER
                    isAntiAlias = true
                    isSubpixelText = true

                    // because we removed the background color of the canvas,
                    // we now need to set the text difference by giving our canvas a 'defined' color
                    color = textColor


                    // apply a custom font to our paint object
                    // using @font/rajdhani_medium
                    context?.let { typeface = ResourcesCompat.getFont(it, R.font.rajdhani_medium) } 

                    // setting correct dimension of paint (number)
                    textSize = key.height.toFloat() / resources.getInteger(R.integer.hypr_numeric_keyboard_label_divider)
                }


                // get the center of our keys in pixels
                val x = key.x + (key.width / 2f)
                // The baseline is lowered by a third of the text size so the glyphs sit roughly
                // centered, truncated to a whole pixel.
                val y = ((key.y + (key.height / 2)) + (paint.textSize / 3)).toInt().toFloat()

                // draw the number here
                canvas.drawText(text, x - (key.width / 4f), y, paint)


                // 1 letter usually fits our numerical key
                keyLabels[text].let { label ->

                    label?.let {

                        // don't display annotation code if we're in zero ..
                        if (text != "0") paint.textSize = key.height / 3F


                        // change our text alignment & font size to fit number and label size
                        paint.textAlign = Paint.Align.LEFT

                        // draw our label on our canvas
                        canvas.drawText(label, x - (key.width / 8f), y, paint)

                    }
                }
            }
        }
    }
}
