/*
 * Builds a menu entry holding one text label. Each constructor inflates a layout into this
 * LinearLayout, finds the label, and sets its text from the buttonMultUsersText attribute.
 * setTextView can replace that text later from code. Layout, id and styleable values come from
 * static fields of classes returned by ClassLookup, and rethrow passes any reflection failure out
 * unchanged. The static counter and sequence fields are shared by all instances and only pick, by
 * parity, between paired branches.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lookup.ClassLookup;

public class MultUsersMenuChoice extends LinearLayout {

    // Branch state for the generated checks; only its parity is ever tested.
    private static int counter;
    private static int sequence = 1;

    /**
     * Assigned in initViews, which every constructor calls, so setTextView can use it once
     * construction has finished.
     */
    private TextView multUsersText;

    /**
     * defStyle is passed only to the LinearLayout; the custom attributes are read with a default
     * style of 0.
     */
    public MultUsersMenuChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Used for XML inflation, where attrs can carry buttonMultUsersText.
     */
    public MultUsersMenuChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MultUsersMenuChoice(Context context) {
        // Without attributes the layout is inflated with its own text until setTextView is called.
        super(context);
        initViews(context, null);
    }

    /**
     * Replaces any text set earlier from the XML attribute.
     */
    public void setTextView(String str) {
        int zero = 2 % 2;
        // (a ^ b) + 2(a & b) equals a + b, so setStep is counter plus 95.
        int setStep = (counter ^ 0x5f) + ((counter & 0x5f) << 1);
        sequence = setStep % 128;
        int setParity = setStep % 2;
        multUsersText.setText(str);
        // counter is never assigned in this class, so it stays 0. endStep is then 13, which is odd
        // and skips the block below.
        int endStep = counter + 13;
        sequence = endStep % 128;
        if (endStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Resource classes (layout, id, styleable) are resolved reflectively through ClassLookup.
    private void initViews(Context context, AttributeSet attrs) {
        try {
            int zero = 2 % 2;
            // With counter at 0, inflateStep is 0x69, which is 105. Being odd, it passes over this
            // block, and the inflate after it runs.
            int inflateStep = (counter & 0x69) + (counter | 0x69);
            sequence = inflateStep % 128;
            if (inflateStep % 2 == 0) {
                inflate(context, ((Class) ClassLookup.findClass((char) View.MeasureSpec.getSize(0), 19 - View.MeasureSpec.getMode(0), 149 - Color.blue(0))).getField("view_mult_users_menu_choice").getInt(null), this);
                findViewById(((Class) ClassLookup.findClass((char) TextUtils.getCapsMode("", 0, 0), 35 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 114 - Gravity.getAbsoluteGravity(0, 0))).getField("menu_choice_mult_users_text").getInt(null));
                ((Object) null).hashCode();
                throw null;
            }
            // Inflating with this as root attaches the layout's children, which the findViewById
            // call below depends on.
            inflate(context, ((Class) ClassLookup.findClass((char) (-1 - ExpandableListView.getPackedPositionChild(0L)), (ViewConfiguration.getScrollBarSize() >> 8) + 19, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 149)).getField("view_mult_users_menu_choice").getInt(null), this);
            char textKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The menu_choice_mult_users_text field holds the label's view id.
            multUsersText = (TextView) findViewById(((Class) ClassLookup.findClass(textKey, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 34, 114 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("menu_choice_mult_users_text").getInt(null));
            Resources.Theme theme = context.getTheme();
            // The MultUsersMenuChoice field is the int array of attribute ids that
            // obtainStyledAttributes resolves against.
            int[] iArr = (int[]) ((Class) ClassLookup.findClass((char) (52505 - AndroidCharacter.getMirror('0')), 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 272 - TextUtils.getOffsetAfter("", 0))).getField("MultUsersMenuChoice").get(null);
            int themeStep = (counter ^ 0x73) + ((counter & 0x73) << 1);
            sequence = themeStep % 128;
            int themeParity = themeStep % 2;
            // With defStyleAttr and defStyleRes both 0, values come from attrs and the theme. The
            // array is recycled in the finally block.
            TypedArray obtainedAttributes = theme.obtainStyledAttributes(attrs, iArr, 0, 0);
            try {
                int position = 0;
                // Walks only the attributes that have a value, mapping each position to its
                // styleable index.
                while (position < obtainedAttributes.getIndexCount()) {
                    // With counter at 0 this is 13, which is odd, so the else branch reads the
                    // index.
                    int loopStep = counter + 13;
                    sequence = loopStep % 128;
                    int index;
                    int textAttr;
                    if (loopStep % 2 == 0) {
                        index = obtainedAttributes.getIndex(position);
                        textAttr = ((Class) ClassLookup.findClass((char) (52457 - ExpandableListView.getPackedPositionGroup(0L)), View.resolveSize(0, 0) + 22, View.getDefaultSize(0, 0) + 272)).getField("MultUsersMenuChoice_buttonMultUsersText").getInt(null);
                        int crash = 84 / 0;
                    } else {
                        index = obtainedAttributes.getIndex(position);
                        textAttr = ((Class) ClassLookup.findClass((char) (TextUtils.getCapsMode("", 0, 0) + 52457), 22 - View.resolveSize(0, 0), Color.blue(0) + 272)).getField("MultUsersMenuChoice_buttonMultUsersText").getInt(null);
                    }
                    // Only buttonMultUsersText is handled; any other index goes straight to the
                    // position step.
                    if (index == textAttr) {
                        multUsersText.setText(obtainedAttributes.getText(index));
                        int textStep = counter + 117;
                        sequence = textStep % 128;
                        int textParity = textStep % 2;
                    }
                    // Adds one to the position.
                    int sum = (position & 0x4c) + (position | 0x4c);
                    // The first line adds 76 and this one subtracts 75, since (x & ~0x4a) + (x |
                    // ~0x4a) is x - 75. For position 2 the values are 78, then 3.
                    position = (sum & ~0x4a) + (sum | 0xffffffb5);
                }
            } catch (Exception e) {
                // Any failure while reading the attributes ends the loop silently.
            } finally {
                // Recycles the TypedArray whether the loop finishes or an exception cuts it short.
                obtainedAttributes.recycle();
            }
            int endStep = (counter & 0x29) + (counter | 0x29);
            sequence = endStep % 128;
            int endParity = endStep % 2;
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
