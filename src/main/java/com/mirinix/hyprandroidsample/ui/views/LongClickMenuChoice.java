/*
 * Builds a menu entry from a layout holding a text label and an image. Each constructor inflates
 * the layout into this LinearLayout, finds the two children, and fills them from the
 * LongClickMenuChoice styleable attributes in attrs. Layout, id and styleable values are read as
 * static fields of classes that ClassLookup returns. A reflection failure, checked or not, leaves
 * the constructor unchanged through rethrow. The static counter and sequence fields are shared by
 * all instances and only decide, by parity, which of two paired branches runs.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lookup.ClassLookup;

public class LongClickMenuChoice extends LinearLayout {

    // Branch state for the generated checks; only its parity is ever tested.
    private static int sequence = 1;
    /**
     * Static, so every instance shares it and each initViews call advances it.
     */
    private static int counter;

    /**
     * The label child of the inflated layout; the buttonText attribute sets its text.
     */
    private TextView textView;
    /**
     * The image child of the inflated layout; the buttonImageSrc attribute sets its drawable.
     */
    private ImageView imageView;

    public LongClickMenuChoice(Context context) {
        // Without attributes the layout is inflated with its own text and image.
        super(context);
        initViews(context, null);
    }

    /**
     * defStyle is passed only to the LinearLayout; initViews reads its own attributes with a
     * separate default style argument.
     */
    public LongClickMenuChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Used when the view is declared in XML, where attrs can carry buttonText and buttonImageSrc.
     */
    public LongClickMenuChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    // Resource classes (layout, id, styleable) are resolved reflectively through ClassLookup.
    private void initViews(Context context, AttributeSet attrs) {
        try {
            int zero = 2 % 2;
            // counter plus 35; only its remainder by 128 is kept, which holds sequence in 0 to 127
            // for non-negative input.
            int inflateStep = counter + 35;
            sequence = inflateStep % 128;
            int inflateParity = inflateStep % 2;
            // Inflating with this as root attaches the layout's children here, so it has to come
            // before the findViewById calls below, which would otherwise return null.
            inflate(context, ((Class) ClassLookup.findClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), (ViewConfiguration.getPressedStateDuration() >> 16) + 19, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 149)).getField("view_long_click_menu_choice").getInt(null), this);
            @SuppressWarnings("deprecation") long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char textKey = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
            int textLength = View.resolveSizeAndState(0, 0, 0) + 35;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // The static menu_choice_text field of the returned class holds the id of the label
            // view.
            int textId = ((Class) ClassLookup.findClass(textKey, textLength, 115 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))).getField("menu_choice_text").getInt(null);
            // (a & b) + (a | b) equals a + b, so textStep is counter plus 59. For counter 0 it is
            // 59, which is odd and selects the else branch.
            int textStep = (counter & 0x3b) + (counter | 0x3b);
            sequence = textStep % 128;
            int imageId;
            if (textStep % 2 == 0) {
                textView = (TextView) findViewById(textId);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                imageId = ((Class) ClassLookup.findClass((char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), KeyEvent.normalizeMetaState(0) + 35, KeyEvent.getDeadChar(0, 0) + 114)).getField("menu_choice_image").getInt(null);
                int crash = 80 / 0;
            } else {
                textView = (TextView) findViewById(textId);
                imageId = ((Class) ClassLookup.findClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 35 - Color.blue(0), View.MeasureSpec.getSize(0) + 114)).getField("menu_choice_image").getInt(null);
            }
            // sequence plus 15; its parity decides whether the following block runs.
            int imageStep = sequence + 15;
            counter = imageStep % 128;
            if (imageStep % 2 != 0) {
                imageView = (ImageView) findViewById(imageId);
                context.getTheme();
                throw null;
            }
            imageView = (ImageView) findViewById(imageId);
            Resources.Theme theme = context.getTheme();
            int themeStep = sequence + 103;
            counter = themeStep % 128;
            int[] styleable;
            // Used both as the default style attribute and as the first index read below.
            int position;
            if (themeStep % 2 != 0) {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                styleable = (int[]) ((Class) ClassLookup.findClass((char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 52458), 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.rgb(0, 0, 0) + 16777488)).getField("LongClickMenuChoice").get(null);
                position = 1;
            } else {
                styleable = (int[]) ((Class) ClassLookup.findClass((char) (52457 - TextUtils.indexOf("", "", 0)), 21 - MotionEvent.axisFromString(""), 272 - View.MeasureSpec.getSize(0))).getField("LongClickMenuChoice").get(null);
                position = 0;
            }
            // Values come from attrs and from the default style attribute given by position. The
            // array has to be recycled after reading, which the finally block below does.
            TypedArray obtainedAttributes = theme.obtainStyledAttributes(attrs, styleable, position, 0);
            // 2(a | b) - (a ^ b) equals a + b, so attrStep is sequence plus 59.
            int attrStep = ((sequence | 0x3b) << 1) - (sequence ^ 0x3b);
            counter = attrStep % 128;
            int attrParity = attrStep % 2;
            try {
                // getIndexCount counts only attributes that have a value, so unset attributes
                // never reach the comparisons below.
                while (position < obtainedAttributes.getIndexCount()) {
                    int loopStep = ((counter | 0x13) << 1) - (counter ^ 0x13);
                    sequence = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // Maps the loop position to a styleable index, which is compared against the
                    // buttonText and buttonImageSrc index fields.
                    int index = obtainedAttributes.getIndex(position);
                    if (index == ((Class) ClassLookup.findClass((char) (TextUtils.getTrimmedLength("") + 52457), 22 - (android.os.Process.myTid() >> 22), 272 - TextUtils.getOffsetBefore("", 0))).getField("LongClickMenuChoice_buttonText").getInt(null)) {
                        // (a ^ b) + 2(a & b) equals a + b, so setTextStep is sequence plus 107.
                        int setTextStep = (sequence ^ 0x6b) + ((sequence & 0x6b) << 1);
                        counter = setTextStep % 128;
                        if (setTextStep % 2 != 0) {
                            textView.setText(obtainedAttributes.getText(index));
                            ((Object) null).hashCode();
                            throw null;
                        }
                        textView.setText(obtainedAttributes.getText(index));
                    } else if (index == ((Class) ClassLookup.findClass((char) (52457 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 22, Color.rgb(0, 0, 0) + 16777488)).getField("LongClickMenuChoice_buttonImageSrc").getInt(null)) {
                        // The drawable from the attribute replaces the image the layout supplied.
                        imageView.setImageDrawable(obtainedAttributes.getDrawable(index));
                    }
                    // An index matching neither attribute is skipped.
                    position++;
                }
            } catch (Exception e) {
                // Any failure while reading the attributes ends the setup silently.
            } finally {
                // Runs whether the loop finishes or an exception stops it, so the TypedArray is
                // recycled either way.
                obtainedAttributes.recycle();
            }
        } catch (Throwable thrown) {
            // rethrow itself throws, so this throw only satisfies the compiler. The original
            // Throwable reaches the constructor's caller.
            throw rethrow(thrown);
        }
    }

    // Rethrows the reflection's checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
