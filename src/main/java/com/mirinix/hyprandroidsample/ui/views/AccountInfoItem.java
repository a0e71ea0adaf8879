/*
 * Builds one account-info row, a RelativeLayout with one text view for the info type and one for
 * its description. Every constructor calls initAttributes, which inflates
 * hypr_view_account_info_item, finds text_type and text_desc, sets the underline bit on the type
 * text and fills both views from the infoType and infoDesc XML attributes. setDesc can replace the
 * description later. Ids are read reflectively from classes returned by ClassResolver.resolve. The
 * static flowState and flowCounter, shared by all instances, advance on each call, and their
 * parity chooses between paths.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import internal.ClassResolver;

/**
 * Widget for a single item in the account info.
 * It has an info type and a desc.
 *
 */

public class AccountInfoItem extends RelativeLayout {
    /**
     * Shows the infoType string and receives the underline paint flag.
     */
    private TextView infoView;
    /**
     * Static and shared with flowCounter across all instances; each update keeps the value in
     * 0..127 through modulo 128.
     */
    private static int flowState;
    /**
     * Seeded with 1, so on a first initAttributes call the sums are fixed: 1 + 79 = 80, then 1 +
     * 23 = 24.
     */
    private static int flowCounter = 1;
    private TextView descView;

    /**
     * This constructor inflates the layout with no attributes, so both text views start empty.
     */
    public AccountInfoItem(Context context) {
        super(context);
        initAttributes(context, null);
    }



    public AccountInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AccountInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        try {
            int i = 2 % 2;
            int i2 = flowCounter;
            // (a ^ 79) + ((a & 79) << 1) equals a + 79, because the XOR adds without carries and
            // the shifted AND adds them back.
            int i3 = (i2 ^ 79) + ((i2 & 79) << 1);
            flowState = i3 % 128;
            int i4 = i3 % 2;
            // Inflating into this row must happen before the findViewById calls; getInt(null)
            // reads a static id field.
            inflate(context, ((Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 19 - (ViewConfiguration.getWindowTouchSlop() >> 8), 149 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getField("hypr_view_account_info_item").getInt(null), this);
            int i5 = flowCounter;
            int i6 = (i5 ^ 23) + ((i5 & 23) << 1);
            flowState = i6 % 128;
            // On a first call 24 is even, so this branch is skipped.
            if (i6 % 2 != 0) {
                float length = PointF.length(0.0f, 0.0f);
                this.infoView = (TextView) findViewById(((Class) ClassResolver.resolve((char) (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), 35 - View.resolveSizeAndState(0, 0, 0), 114 - (ViewConfiguration.getTouchSlop() >> 8))).getField("text_type").getInt(null));
                throw null;
            }
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            this.infoView = (TextView) findViewById(((Class) ClassResolver.resolve((char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 35, 114 - (KeyEvent.getMaxKeyCode() >> 16))).getField("text_type").getInt(null));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The text_desc view is kept in a local and stored into descView by either branch
            // below.
            TextView textView = (TextView) findViewById(((Class) ClassResolver.resolve((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1), 36 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), 114 - KeyEvent.normalizeMetaState(0))).getField("text_desc").getInt(null));
            int i7 = flowState;
            int i8 = (i7 ^ 1) + ((i7 & 1) << 1);
            flowCounter = i8 % 128;
            Resources.Theme theme;
            int[] styleable;
            // On a first call flowState is 24, so 24 + 1 = 25 is odd and the else branch stores
            // descView, the theme and the AccountInfoItem styleable array.
            if (i8 % 2 == 0) {
                this.descView = textView;
                theme = context.getTheme();
                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                styleable = (int[]) ((Class) ClassResolver.resolve((char) ((complexToFraction1 > 0.0f ? 1 : complexToFraction1 == 0.0f ? 0 : -1) + 52457), 22 - TextUtils.getCapsMode("", 0, 0), Gravity.getAbsoluteGravity(0, 0) + 272)).getField("AccountInfoItem").get(null);
                int i9 = 85 / 0;
            } else {
                this.descView = textView;
                theme = context.getTheme();
                styleable = (int[]) ((Class) ClassResolver.resolve((char) (TextUtils.indexOf("", "") + 52457), AndroidCharacter.getMirror('0') - 26, Color.alpha(0) + 272)).getField("AccountInfoItem").get(null);
            }
            int i10 = flowState;
            int i11 = (i10 ^ 61) + ((i10 & 61) << 1);
            flowCounter = i11 % 128;
            TypedArray obtainStyledAttributes2;
            int i20;
            // When flowState + 61 is even, defStyleRes 1 is passed and i20 starts the loop at
            // position 1, so the first attribute is skipped; when it is odd, defStyleRes is 0 and
            // the loop starts at 0. On a first call 24 + 61 = 85 is odd.
            if (i11 % 2 == 0) {
                obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, styleable, 0, 1);
                i20 = 1;
            } else {
                obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, styleable, 0, 0);
                i20 = 0;
            }
            int i17 = flowCounter + 73;
            flowState = i17 % 128;
            int i18 = i17 % 2;
            try {
                if (i18 != 0) {
                    this.infoView.getPaintFlags();
                    throw null;
                }
                int paintFlags = this.infoView.getPaintFlags();
                // By Java precedence this is (flags & 8) | (flags ^ 8), which equals flags | 8,
                // Paint.UNDERLINE_TEXT_FLAG: flags 0x101 gives 0 | 0x109 = 0x109, and flags 0x109
                // gives 8 | 0x101 = 0x109.
                this.infoView.setPaintFlags(paintFlags & 8 | paintFlags ^ 8);
            } catch (Exception e) {
                // A failure while reading or setting the paint flags recycles the array and
                // returns before any attribute is applied, so both views keep their inflated text.
                obtainStyledAttributes2.recycle();
                return;
            }
            try {
                // i20 keeps the start position chosen above; getIndexCount counts only attributes
                // that have values.
                for (; i20 < obtainStyledAttributes2.getIndexCount(); i20++) {
                    int i21 = flowCounter + 1;
                    flowState = i21 % 128;
                    int i22 = i21 % 2;
                    int index = obtainStyledAttributes2.getIndex(i20);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i23;
                    if (index == ((Class) ClassResolver.resolve((char) (52456 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), 21 - TextUtils.indexOf("", '0', 0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 272)).getField("AccountInfoItem_infoType").getInt(null)) {
                        // getString gives plain text and drops any styling in the resource.
                        this.infoView.setText(obtainStyledAttributes2.getString(index));
                        i23 = flowCounter + 17;
                        flowState = i23 % 128;
                    } else {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (index != ((Class) ClassResolver.resolve((char) (52457 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1)), 22 - (ViewConfiguration.getTouchSlop() >> 8), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 272)).getField("AccountInfoItem_infoDesc").getInt(null)) {
                            // Attributes other than the two known ones are skipped here, along
                            // with the counter update at the end of the pass.
                            continue;
                        }
                        this.descView.setText(obtainStyledAttributes2.getString(index));
                        i23 = flowState + 71;
                        flowCounter = i23 % 128;
                    }
                    int i24 = i23 % 2;
                }
            } catch (Exception ignored) {
                // a failing attribute stops the reading of the remaining ones
            } finally {
                // Recycling in finally returns the array even when the loop stops early.
                obtainStyledAttributes2.recycle();
            }
        } catch (Throwable th) {
            // Checked reflection failures are rethrown unchanged to the constructor's caller.
            throw sneakyThrow(th);
        }
    }

    /**
     * descView is set only by initAttributes, so this method depends on the constructor having
     * completed that step.
     */
    public void setDesc(String str) {
        int i = 2 % 2;
        int i2 = flowCounter;
        int i3 = i2 + 99;
        int i4 = i3 % 128;
        flowState = i4;
        int i5 = i3 % 2;
        // Both branches set the text first, and the catch stops any later exception from
        // propagating, so the new description is applied on either path.
        try {
            if (i5 != 0) {
                this.descView.setText(str);
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            this.descView.setText(str);
        } catch (Exception ignored) {
            // failures while setting the description are ignored
        }
        int i6 = flowState;
        // ((a | 95) << 1) - (a ^ 95) equals a + 95; for example 4 gives 198 - 99 = 99.
        int i7 = ((i6 | 95) << 1) - (i6 ^ 95);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the Throwable leaves as it is while callers can still
        // write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
