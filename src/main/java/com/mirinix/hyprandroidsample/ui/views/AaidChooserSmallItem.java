/*
 * Builds one AAID chooser row, a RelativeLayout holding an image view and a text view. Each
 * constructor passes its optional AttributeSet to initAttributes, which inflates the row layout,
 * finds both child views and fills them from the aaidImageSrc and textName XML attributes.
 * setImage and setText can overwrite those values afterwards. Layout, view and styleable ids are
 * read reflectively as static fields of classes returned by ClassResolver.resolve. The static
 * counters flowState and flowCounter are shared by every instance, advanced on each call, and
 * their parity chooses between code paths.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import internal.ClassResolver;

/**
 *
 * Single item for the AAID Chooser. Sets the image and text for the item.
 *
 */
public class AaidChooserSmallItem extends RelativeLayout {
    /**
     * Static, so every instance and every method here reads and writes the same value; each update
     * stores a non-negative sum modulo 128, which keeps it within 0..127.
     */
    private static int flowState;
    /**
     * Seeded with 1, so the first sums are fixed: the first initAttributes call computes 1 + 19 =
     * 20, which is even.
     */
    private static int flowCounter = 1;
    private TextView textView;
    private ImageView imageView;

    /**
     * This constructor inflates the layout without attributes, so textView and imageView start
     * empty until setText and setImage are called.
     */
    public AaidChooserSmallItem(Context context) {
        super(context);
        initAttributes(context, null);
    }



    public AaidChooserSmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes go both to the RelativeLayout and to initAttributes, which reads
        // aaidImageSrc and textName from them.
        initAttributes(context, attrs);
    }

    public AaidChooserSmallItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr reaches only the superclass, because initAttributes passes 0 as the default
        // style to obtainStyledAttributes; a style given this way does not supply the image or
        // text.
        initAttributes(context, attrs);
    }

    /**
     * Order matters here: the layout must be inflated before findViewById can see the children,
     * and imageView and textView must be assigned before the attribute loop writes into them.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        try {
            int i = 2 % 2;
            int i2 = flowCounter + 19;
            flowState = i2 % 128;
            // On a first call the sum is 20, which is even, so this branch is skipped and
            // execution continues at the inflate below.
            if (i2 % 2 != 0) {
                inflate(context, ((Class) ClassResolver.resolve((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 18 - ImageFormat.getBitsPerPixel(0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 149)).getField("view_aaid_chooser_small_item").getInt(null), this);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                findViewById(((Class) ClassResolver.resolve((char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), 35 - Color.argb(0, 0, 0, 0), TextUtils.getOffsetBefore("", 0) + 114)).getField("image").getInt(null));
                throw null;
            }
            // Inflating with this as the root attaches the layout's children to this row, so the
            // lookups below search inside it; getInt(null) works because the id field is static.
            inflate(context, ((Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), Color.argb(0, 0, 0, 0) + 19, 149 - (ViewConfiguration.getLongPressTimeout() >> 16))).getField("view_aaid_chooser_small_item").getInt(null), this);
            char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            View findViewById = findViewById(((Class) ClassResolver.resolve(c, 34 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), 114 - (ViewConfiguration.getTouchSlop() >> 8))).getField("image").getInt(null));
            int i3 = flowCounter + 113;
            flowState = i3 % 128;
            // With flowCounter still 1 on a first call, 1 + 113 = 114 is even, so imageView is
            // assigned on the path below instead.
            if (i3 % 2 != 0) {
                this.imageView = (ImageView) findViewById;
                char c2 = (char) View.getDefaultSize(0, 0);
                int i4 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 35;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                TextView text = (TextView) findViewById(((Class) ClassResolver.resolve(c2, i4, 115 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).getField("text").getInt(null));
                ((Object) null).hashCode();
                throw null;
            }
            this.imageView = (ImageView) findViewById;
            float complexToFloat = TypedValue.complexToFloat(0);
            this.textView = (TextView) findViewById(((Class) ClassResolver.resolve((char) (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), 35 - (ViewConfiguration.getWindowTouchSlop() >> 8), Gravity.getAbsoluteGravity(0, 0) + 114)).getField("text").getInt(null));
            Resources.Theme theme = context.getTheme();
            // The styleable is the int array in the static field AaidChooserSmallItem; the
            // positions in it are compared below with the AaidChooserSmallItem_* fields.
            int[] styleable = (int[]) ((Class) ClassResolver.resolve((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 52457), 22 - (ViewConfiguration.getTouchSlop() >> 8), 272 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getField("AaidChooserSmallItem").get(null);
            int i5 = flowCounter;
            // The expression ((a | 69) << 1) - (a ^ 69) equals a + 69, since a + b = 2(a | b) - (a
            // ^ b); for a = 1 this is 138 - 68 = 70.
            int i6 = ((i5 | 69) << 1) - (i5 ^ 69);
            flowState = i6 % 128;
            TypedArray obtainStyledAttributes;
            // Both branches make the same call, so parity does not change the result; with 0 for
            // defStyleAttr and defStyleRes, only attrs and the theme supply values.
            if (i6 % 2 != 0) {
                obtainStyledAttributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
            } else {
                obtainStyledAttributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
            }
            int i7 = flowState;
            int i8 = ((i7 | 23) << 1) - (i7 ^ 23);
            flowCounter = i8 % 128;
            int i9 = i8 % 2;
            try {
                // getIndexCount counts only attributes that have values, so a row declared without
                // aaidImageSrc or textName leaves that view as inflated; getIndex maps a position
                // to its styleable index.
                for (int i10 = 0; i10 < obtainStyledAttributes.getIndexCount(); i10++) {
                    int i11 = flowState + 39;
                    flowCounter = i11 % 128;
                    int i12 = i11 % 2;
                    int index = obtainStyledAttributes.getIndex(i10);
                    char c3 = (char) (TextUtils.getTrimmedLength("") + 52457);
                    int i13 = (android.os.Process.myTid() >> 22) + 22;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // An index that matches neither field falls through both checks and is
                    // ignored.
                    if (index == ((Class) ClassResolver.resolve(c3, i13, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 271)).getField("AaidChooserSmallItem_aaidImageSrc").getInt(null)) {
                        int i14 = flowState;
                        // (a ^ 101) + ((a & 101) << 1) equals a + 101: the XOR adds without
                        // carries, and the shifted AND supplies the carries.
                        int i15 = (i14 ^ 101) + ((i14 & 101) << 1);
                        flowCounter = i15 % 128;
                        int i16 = i15 % 2;
                        // Replaces any drawable the image view had after inflation.
                        this.imageView.setImageDrawable(obtainStyledAttributes.getDrawable(index));
                    } else {
                        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (index == ((Class) ClassResolver.resolve((char) (52456 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1)), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21, MotionEvent.axisFromString("") + 273)).getField("AaidChooserSmallItem_textName").getInt(null)) {
                            int i14 = flowCounter;
                            int i15 = (i14 ^ 101) + ((i14 & 101) << 1);
                            flowState = i15 % 128;
                            int i16 = i15 % 2;
                            // getText keeps styled spans from the resource, unlike getString.
                            this.textView.setText(obtainStyledAttributes.getText(index));
                            int i17 = flowCounter + 63;
                            flowState = i17 % 128;
                            int i18 = i17 % 2;
                        }
                    }
                }
            } catch (Exception ignored) {
                // a failing attribute stops the reading of the remaining ones
            } finally {
                // Running in finally returns the TypedArray even when the loop stops early; it
                // must not be read after this.
                obtainStyledAttributes.recycle();
            }
            int i19 = flowState + 75;
            flowCounter = i19 % 128;
            int i20 = i19 % 2;
        } catch (Throwable th) {
            // Checked reflection failures such as NoSuchFieldException reach the constructor's
            // caller unchanged, without wrapping or a throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Replaces the text set from the textName attribute.
     */
    public void setText(String str) {
        // i2 and i3 together give i + 65, so for example flowState 20 becomes 85 in flowCounter.
        int i = flowState;
        int i2 = i & 65;
        int i3 = i ^ 65;
        int i4 = i3 + (i2 << 1);
        int i5 = i4 % 128;
        flowCounter = i5;
        int i6 = i4 % 2;
        // textView is assigned only in initAttributes, which every constructor runs before this
        // method can be called.
        this.textView.setText(str);
        if (i6 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Replaces the image set from the aaidImageSrc attribute.
     */
    public void setImage(Drawable drawable) {
        int i = flowState;
        // flowState + 29 modulo 128 becomes flowCounter; for example 120 + 29 = 149, which gives
        // 21.
        int i2 = i + 29;
        int i3 = i2 % 128;
        flowCounter = i3;
        int i4 = i2 % 2;
        // Passing null clears the image shown by the view.
        this.imageView.setImageDrawable(drawable);
        if (i4 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th), so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
