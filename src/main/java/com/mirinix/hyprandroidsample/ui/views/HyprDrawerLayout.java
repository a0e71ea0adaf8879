/*
 * Implements a drawer in which a content view slides sideways over a menu view, driven by a
 * ViewDragHelper whose callback is built by reflection. The constructor sets scale, alpha and
 * margin defaults, overrides them from XML attributes, then creates the helper. Each layout pass
 * finds or inflates the tagged "menu" and "content" children and reapplies the stored content
 * offset. Touches feed the helper, computeScroll steps its slide and records where the content
 * stops, and settleContent and closeDrawer start slides to the open or closed edge while switching
 * accessibility importance between menu and content.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Constructor;

import loader.ClassDecoder;
import o.FlowableCollectSingle$CollectSubscriber;

/**
 * A ViewGroup with a pluggable menu view and a content view.
 * The menu view is shown when the content view is dragged to the right side of the screen.
 */
public class HyprDrawerLayout extends RelativeLayout {

    // Counters driving the parity checks that guard the crash branches
    private static int stateCounter = 1;
    /**
     * Both counters are static, so every HyprDrawerLayout instance reads and overwrites the same
     * pair; each update adds a constant and keeps the result in 0..127 through % 128, so the
     * parity tests in any method see whatever the last call on any instance left behind.
     */
    private static int stateIndex;

    // contentOffset keeps the content position after the ViewDragHelper has settled
    // dragOffset is a value between 0 and 1 to indicate the relative drawer position
    private float contentOffsetX, contentOffsetY, dragOffset;
    // Drawer actions are delegated to the ViewDragHelper
    private ViewDragHelper dragHelper;
    // The callback handed to the ViewDragHelper
    private ViewDragHelper.Callback dragCallback;
    // The inflater, based on the Context of this view, used to create the menu and content views from layout resources
    private LayoutInflater inflater;
    // References to the menu and content views
    private View menuView, contentView;
    // The layout resource ids for the menu and content layouts, and the drawer gravity
    private int menuLayoutId, contentLayoutId, drawerGravity;
    // The scale and alpha values for content and menu in closed and open state
    private float contentScaleClosed, contentScaleOpen, menuScaleClosed, menuScaleOpen, menuAlphaClosed, menuAlphaOpen;
    // A factor determining where the content view snaps
    private float marginFactor;
    // The scale of the overlay on the content view when the menu view is open
    private float clickToCloseScale;

    /**
     * Static accessor returning the layout's menuScaleClosed; being static, it takes the layout as
     * its first argument. The counter updates around the read do not change the value returned.
     */
    public static float accessMenuScaleClosed(HyprDrawerLayout layout) {
        int i1 = stateCounter + 46 - 1;
        stateIndex = i1 % 128;
        float menuScaleClosed = layout.menuScaleClosed;
        int counter = stateCounter;
        // XOR gives the sum of two ints without carries and AND shifted left by one gives the
        // carries, so this equals counter + 0x5d; with stateCounter at its initial 1 the sum is
        // 94, and 94 % 128 stores 94. The OR/XOR and AND/OR forms used throughout the class are
        // the same addition written differently.
        int i3 = (counter ^ 0x5d) + ((counter & 0x5d) << 1);
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            return menuScaleClosed;
        }
        return menuScaleClosed;
    }

    /**
     * Writes drawerGravity on the given layout and returns the value it was passed, so a caller
     * can assign and use it in one expression.
     */
    public static int accessSetDrawerGravity(HyprDrawerLayout layout, int drawerGravity) {
        int i1 = stateIndex + 41;
        stateCounter = i1 % 128;
        layout.drawerGravity = drawerGravity;
        int index = stateIndex;
        int i3 = (index ^ 0x1f) + ((index & 0x1f) << 1);
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
            return drawerGravity;
        }
        return drawerGravity;
    }

    /**
     * Forwards to the private setViewEnabledRecursive so code outside the class can enable or
     * disable a view together with all of its descendants.
     */
    public static void accessSetViewEnabled(HyprDrawerLayout layout, View view, boolean enabled) {
        int i = stateIndex + 120 - 1;
        stateCounter = i % 128;
        layout.setViewEnabledRecursive(view, enabled);
        int i3 = stateCounter + 53;
        stateIndex = i3 % 128;
    }

    /**
     * Returns menuAlphaClosed, which the constructor sets to 0.0 and readAttributes may replace
     * from the menuAlphaClosed attribute.
     */
    public static float accessMenuAlphaClosed(HyprDrawerLayout layout) {
        int counter = stateCounter;
        int i1 = ((counter | 0x3b) << 1) - (counter ^ 0x3b);
        stateIndex = i1 % 128;
        float menuAlphaClosed = layout.menuAlphaClosed;
        if (i1 % 2 != 0) {
            int crash = 76 / 0;
        }
        int index = stateIndex;
        int i2 = ((index | 0x6d) << 1) - (index ^ 0x6d);
        stateCounter = i2 % 128;
        return menuAlphaClosed;
    }

    /**
     * Stores dragOffset, the drawer position as a fraction where 0 is closed and 1 is open, and
     * returns the value passed in. isOpen, findChildViews and onSaveInstanceState read this field,
     * and within this class it is written only here, so this setter decides what they report.
     */
    public static float accessSetDragOffset(HyprDrawerLayout layout, float dragOffset) {
        int i = stateCounter + 113;
        stateIndex = i % 128;
        layout.dragOffset = dragOffset;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i4 = stateCounter + 55;
        stateIndex = i4 % 128;
        if (i4 % 2 == 0) {
            return dragOffset;
        }
        int crash = 97 / 0;
        return dragOffset;
    }

    /**
     * Exposes the ViewDragHelper that initDrawer creates during construction.
     */
    public static ViewDragHelper accessDragHelper(HyprDrawerLayout layout) {
        int counter = stateCounter;
        int i1 = (counter ^ 0x33) + ((counter & 0x33) << 1);
        stateIndex = i1 % 128;
        ViewDragHelper dragHelper = layout.dragHelper;
        int i3 = stateIndex + 97;
        stateCounter = i3 % 128;
        return dragHelper;
    }

    /**
     * Returns the current dragOffset; the field starts at 0 and changes only through
     * accessSetDragOffset.
     */
    public static float accessDragOffset(HyprDrawerLayout layout) {
        int i = stateIndex + 35;
        stateCounter = i % 128;
        float dragOffset = layout.dragOffset;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int counter = stateCounter;
        int i4 = ((counter | 0x27) << 1) - (counter ^ 0x27);
        stateIndex = i4 % 128;
        return dragOffset;
    }

    /**
     * Returns the callback that initDrawer built by reflection and passed to
     * ViewDragHelper.create, the same object the helper calls back into during drags.
     */
    public static ViewDragHelper.Callback accessDragCallback(HyprDrawerLayout layout) {
        int counter = stateCounter;
        int i1 = ((counter | 0x57) << 1) - (counter ^ 0x57);
        stateIndex = i1 % 128;
        ViewDragHelper.Callback callback = layout.dragCallback;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int counter1 = stateCounter;
        int i4 = (counter1 & 0x39) + (counter1 | 0x39);
        stateIndex = i4 % 128;
        if (i4 % 2 == 0) {
            return callback;
        }
        ((Object) null).hashCode();
        return callback;
    }

    /**
     * Sets contentOffsetY and returns it; onLayout shifts the content view down by this amount,
     * truncated to int, after each layout, so a value written here takes effect on the next layout
     * pass.
     */
    public static float accessSetContentOffsetY(HyprDrawerLayout layout, float contentOffsetY) {
        int i1 = stateCounter + 69;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            layout.contentOffsetY = contentOffsetY;
            int crash = 65 / 0;
            return contentOffsetY;
        }
        layout.contentOffsetY = contentOffsetY;
        return contentOffsetY;
    }

    /**
     * Forwards its five arguments unchanged to the private mapValue and returns the linear mapping
     * it computes.
     */
    public static float accessMapValue(HyprDrawerLayout layout, float value, float valueMin, float valueMax, float min, float max) {
        int counter = stateCounter;
        int i1 = (counter ^ 1) + ((counter & 1) << 1);
        stateIndex = i1 % 128;
        float result = layout.mapValue(value, valueMin, valueMax, min, max);
        if (i1 % 2 != 0) {
            int crash = 99 / 0;
        }
        int index = stateIndex;
        int i4 = ((index | 0x21) << 1) - (index ^ 0x21);
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            return result;
        }
        int crash = 62 / 0;
        return result;
    }

    /**
     * Returns the menu view; it is assigned only in findChildViews, so it stays null until the
     * first layout pass.
     */
    public static View accessMenuView(HyprDrawerLayout layout) {
        int i2 = stateCounter + 104 - 1;
        stateIndex = i2 % 128;
        View menuView = layout.menuView;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int counter = stateCounter;
        int i3 = (counter ^ 0xb) + ((counter & 0xb) << 1);
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return menuView;
        }
        int length = ((Object[]) null).length;
        return menuView;
    }

    /**
     * Forwards to the private isWithinTouchSlop, which reports whether a pointer stayed within the
     * scaled touch slop on both axes.
     */
    public static boolean accessIsWithinTouchSlop(HyprDrawerLayout layout, float startX, float currentX, float startY, float currentY) {
        int index = stateIndex;
        int i = (index & 0x1f) + (index | 0x1f);
        stateCounter = i % 128;
        boolean withinTouchSlop = layout.isWithinTouchSlop(startX, currentX, startY, currentY);
        int counter = stateCounter;
        int i2 = (counter & 0x63) + (counter | 0x63);
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return withinTouchSlop;
        }
        ((Object) null).hashCode();
        return withinTouchSlop;
    }

    /**
     * Returns the content view, which findChildViews, updateOverlay and closeDrawer assign; before
     * any of them run it is null.
     */
    public static View accessContentView(HyprDrawerLayout layout) {
        int counter = stateCounter;
        int i2 = ((counter | 0x33) << 1) - (counter ^ 0x33);
        stateIndex = i2 % 128;
        View contentView = layout.contentView;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
        int i5 = stateCounter + 124 - 1;
        stateIndex = i5 % 128;
        if (i5 % 2 != 0) {
            int crash = 60 / 0;
            return contentView;
        }
        return contentView;
    }

    /**
     * Returns menuAlphaOpen, 1.0 unless the menuAlphaOpen attribute replaces it.
     */
    public static float accessMenuAlphaOpen(HyprDrawerLayout layout) {
        int i1 = stateCounter + 64 - 1;
        stateIndex = i1 % 128;
        float menuAlphaOpen = layout.menuAlphaOpen;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int index = stateIndex;
        int i4 = (index ^ 0x19) + ((index & 0x19) << 1);
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            return menuAlphaOpen;
        }
        int length = ((Object[]) null).length;
        return menuAlphaOpen;
    }

    /**
     * Forwards to the private hideOverlay so outside code can hide the child tagged "overlay".
     */
    public static void accessHideOverlay(HyprDrawerLayout layout) {
        int i = stateCounter + 31;
        stateIndex = i % 128;
        layout.hideOverlay();
        int i2 = stateIndex + 123;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Returns marginFactor, the fraction of this layout's width at which an open content view
     * rests; settleContent and updateOverlay both multiply getWidth() by it.
     */
    public static float accessMarginFactor(HyprDrawerLayout layout) {
        int i = stateIndex + 35;
        stateCounter = i % 128;
        float marginFactor = layout.marginFactor;
        if (i % 2 == 0) {
            int crash = 19 / 0;
        }
        int index = stateIndex;
        int i3 = (index & 0x79) + (index | 0x79);
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
            return marginFactor;
        }
        return marginFactor;
    }

    /**
     * Returns menuScaleOpen, 1.0 unless the menuScaleOpen attribute replaces it.
     */
    public static float accessMenuScaleOpen(HyprDrawerLayout layout) {
        int index = stateIndex;
        int i = (index ^ 0x65) + ((index & 0x65) << 1);
        stateCounter = i % 128;
        float menuScaleOpen = layout.menuScaleOpen;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int index1 = stateIndex;
        int i1 = ((index1 | 0x53) << 1) - (index1 ^ 0x53);
        stateCounter = i1 % 128;
        return menuScaleOpen;
    }

    /**
     * Sets contentOffsetX and returns it; like contentOffsetY it is reapplied by onLayout and
     * overwritten by computeScroll when a slide finishes.
     */
    public static float accessSetContentOffsetX(HyprDrawerLayout layout, float contentOffsetX) {
        int i = stateCounter + 3;
        stateIndex = i % 128;
        layout.contentOffsetX = contentOffsetX;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int index = stateIndex;
        int i1 = (index & 0x21) + (index | 0x21);
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int crash = 33 / 0;
            return contentOffsetX;
        }
        return contentOffsetX;
    }

    /**
     * Forwards to the private updateOverlay, which creates the overlay if needed and then moves
     * and scales it to follow the content view.
     */
    public static void accessUpdateOverlay(HyprDrawerLayout layout) {
        int counter = stateCounter;
        int i1 = (counter & 0x31) + (counter | 0x31);
        stateIndex = i1 % 128;
        layout.updateOverlay();
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int index = stateIndex;
        int i4 = ((index | 0x11) << 1) - (index ^ 0x11);
        stateCounter = i4 % 128;
    }

    /**
     * Returns drawerGravity, set to 0 by the constructor and changed only through
     * accessSetDrawerGravity; it is not read from attributes.
     */
    public static int accessDrawerGravity(HyprDrawerLayout layout) {
        int index = stateIndex;
        int i = (index ^ 0x67) + ((index & 0x67) << 1);
        stateCounter = i % 128;
        int drawerGravity = layout.drawerGravity;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i4 = stateIndex + 115;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            return drawerGravity;
        }
        int crash = 79 / 0;
        return drawerGravity;
    }

    /**
     * Returns contentScaleClosed, which updateOverlay uses as the overlay scale when the content
     * sits at the closed position.
     */
    public static float accessContentScaleClosed(HyprDrawerLayout layout) {
        int index = stateIndex;
        int i = (index & 0x6d) + (index | 0x6d);
        stateCounter = i % 128;
        if (i % 2 == 0) {
            float contentScaleClosed = layout.contentScaleClosed;
            ((Object) null).hashCode();
            return contentScaleClosed;
        }
        return layout.contentScaleClosed;
    }

    /**
     * Returns contentScaleOpen, 0.7 unless the contentScaleOpen attribute replaces it.
     */
    public static float accessContentScaleOpen(HyprDrawerLayout layout) {
        int counter = stateCounter;
        int i = (counter ^ 0x79) + ((counter & 0x79) << 1);
        stateIndex = i % 128;
        float contentScaleOpen = layout.contentScaleOpen;
        int index = stateIndex;
        int i2 = (index ^ 0x1d) + ((index & 0x1d) << 1);
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return contentScaleOpen;
        }
        int crash = 40 / 0;
        return contentScaleOpen;
    }

    /**
     * Chains to the two-argument constructor with a null attribute set.
     */
    public HyprDrawerLayout(Context context) throws IllegalAccessException, NoSuchFieldException {
        this(context, null);
    }

    /**
     * Entry point for XML inflation; a defStyle of 0 means no default style attribute is consulted
     * when reading attributes.
     */
    public HyprDrawerLayout(Context context, AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        this(context, attrs, 0);
    }

    /**
     * Defaults go in first, and readAttributes then reads each attribute with the same number as
     * its fallback, so values missing from XML keep these defaults. initDrawer must run last
     * because it creates the inflater that findChildViews and addOverlay later use, and the drag
     * helper that touch and scroll handling need.
     */
    public HyprDrawerLayout(Context context, AttributeSet attrs, int defStyle) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs, defStyle);
        this.contentScaleClosed = 1.0f;
        this.contentScaleOpen = 0.7f;
        this.menuScaleClosed = 1.1f;
        this.menuScaleOpen = 1.0f;
        this.menuAlphaClosed = 0.0f;
        this.menuAlphaOpen = 1.0f;
        this.marginFactor = 0.7f;
        this.clickToCloseScale = 0.7f;
        this.drawerGravity = 0;
        readAttributes(attrs);
        initDrawer();
    }

    /**
     * Reads the XML attributes into the fields. The attribute array and each attribute index are
     * fetched by reflection from static fields named HyprDrawerLayout and HyprDrawerLayout_<name>
     * of a class that ClassDecoder.decode resolves from computed arguments; getField throws
     * NoSuchFieldException when a name is absent.
     */
    private void readAttributes(AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        try {
            // obtainStyledAttributes hands back a TypedArray that has to be recycled after
            // reading; the finally block below recycles it even when a lookup inside throws.
            TypedArray typedAttrs = getContext().obtainStyledAttributes(attrs, (int[]) ((Class) ClassDecoder.decode((char) (TextUtils.indexOf("", '0') + 46618), TextUtils.indexOf("", '0') + 29, 229 - (android.os.Process.myTid() >> 22))).getField("HyprDrawerLayout").get(null));
            // Declared before the inner try so its value, computed beside the last attribute read,
            // is still in scope after the finally block.
            int closeScaleState;
            try {
                char menuKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46617);
                int menuIndex = ((Class) ClassDecoder.decode(menuKey, TextUtils.getOffsetAfter("", 0) + 28, 229 - KeyEvent.keyCodeFromString(""))).getField("HyprDrawerLayout_menu").getInt(null);
                int i2 = stateIndex + 124 - 1;
                stateCounter = i2 % 128;
                // -54321 is the sentinel for an unset layout id: addMenuView and addContentView
                // compare against it and throw IllegalStateException instead of inflating.
                menuLayoutId = typedAttrs.getResourceId(menuIndex, -54321);
                contentLayoutId = typedAttrs.getResourceId(((Class) ClassDecoder.decode((char) (KeyEvent.keyCodeFromString("") + 46617), 27 - (byte) KeyEvent.getModifierMetaStateMask(), 229 - TextUtils.indexOf("", ""))).getField("HyprDrawerLayout_content").getInt(null), -54321);
                int index = stateIndex;
                int i4 = ((index | 0x39) << 1) - (index ^ 0x39);
                stateCounter = i4 % 128;
                char contentScaleClosedKey = (char) (46617 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                int contentScaleClosedLength = TextUtils.indexOf("", "") + 28;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // getFloat takes the attribute value as a float, so a value such as 0.85 in XML is
                // used directly; 1.0 applies when the attribute is missing.
                contentScaleClosed = typedAttrs.getFloat(((Class) ClassDecoder.decode(contentScaleClosedKey, contentScaleClosedLength, (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 229)).getField("HyprDrawerLayout_contentScaleClosed").getInt(null), 1.0f);
                float pointLength = PointF.length(0.0f, 0.0f);
                int contentScaleOpenIndex = ((Class) ClassDecoder.decode((char) (46617 - (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1)), Color.argb(0, 0, 0, 0) + 28, android.os.Process.getGidForName("") + 230)).getField("HyprDrawerLayout_contentScaleOpen").getInt(null);
                int i7 = stateCounter + 19;
                stateIndex = i7 % 128;
                // Both branches read contentScaleOpen and menuScaleClosed from the same attribute
                // names with the same fallbacks, 0.7 and 1.1.
                if (i7 % 2 == 0) {
                    contentScaleOpen = typedAttrs.getFloat(contentScaleOpenIndex, 0.7f);
                    menuScaleClosed = typedAttrs.getFloat(((Class) ClassDecoder.decode((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46617), View.MeasureSpec.getSize(0) + 28, 228 - TextUtils.lastIndexOf("", '0'))).getField("HyprDrawerLayout_menuScaleClosed").getInt(null), 1.1f);
                } else {
                    contentScaleOpen = typedAttrs.getFloat(contentScaleOpenIndex, 0.7f);
                    menuScaleClosed = typedAttrs.getFloat(((Class) ClassDecoder.decode((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 46617), 28 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 229)).getField("HyprDrawerLayout_menuScaleClosed").getInt(null), 1.1f);
                    ((Object) null).hashCode();
                }
                int i9 = stateCounter + 101;
                stateIndex = i9 % 128;
                menuScaleOpen = typedAttrs.getFloat(((Class) ClassDecoder.decode((char) (View.getDefaultSize(0, 0) + 46617), 28 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 229)).getField("HyprDrawerLayout_menuScaleOpen").getInt(null), 1.0f);
                long nanos = SystemClock.elapsedRealtimeNanos();
                menuAlphaClosed = typedAttrs.getFloat(((Class) ClassDecoder.decode((char) (46618 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)), (ViewConfiguration.getTouchSlop() >> 8) + 28, 229 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getField("HyprDrawerLayout_menuAlphaClosed").getInt(null), 0.0f);
                char menuAlphaOpenKey = (char) (46616 - TextUtils.lastIndexOf("", '0', 0, 0));
                int menuAlphaOpenLength = 28 - Color.blue(0);
                long nanos1 = SystemClock.elapsedRealtimeNanos();
                menuAlphaOpen = typedAttrs.getFloat(((Class) ClassDecoder.decode(menuAlphaOpenKey, menuAlphaOpenLength, 230 - (nanos1 < 0L ? -1 : nanos1 == 0L ? 0 : 1))).getField("HyprDrawerLayout_menuAlphaOpen").getInt(null), 1.0f);
                int counter = stateCounter;
                int i12 = (counter & 0x49) + (counter | 0x49);
                stateIndex = i12 % 128;
                // marginFactor turns the layout width into the open resting left edge: with the
                // default 0.7 and a 1000 px wide layout, settleContent slides the content to left
                // 700.
                this.marginFactor = typedAttrs.getFloat(((Class) ClassDecoder.decode((char) (46617 - Color.blue(0)), 28 - View.MeasureSpec.makeMeasureSpec(0, 0), 277 - AndroidCharacter.getMirror('0'))).getField("HyprDrawerLayout_marginFactor").getInt(null), 0.7f);
                int clickToCloseScaleIndex = ((Class) ClassDecoder.decode((char) (Color.blue(0) + 46617), TextUtils.lastIndexOf("", '0') + 29, 229 - Color.green(0))).getField("HyprDrawerLayout_clickToCloseScale").getInt(null);
                int counter1 = stateCounter;
                closeScaleState = (counter1 & 0x45) + (counter1 | 0x45);
                stateIndex = closeScaleState % 128;
                // clickToCloseScale is the overlay scale at the fully open position; updateOverlay
                // interpolates toward it from contentScaleClosed.
                this.clickToCloseScale = typedAttrs.getFloat(clickToCloseScaleIndex, 0.7f);
            } finally {
                typedAttrs.recycle();
            }
            if (closeScaleState % 2 != 0) {
                int crash = 16 / 0;
            }
            int i18 = stateCounter + 116 - 1;
            stateIndex = i18 % 128;
            if (i18 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable th) {
            // rethrow passes the original Throwable on unchanged, so checked reflection exceptions
            // leave this method without being wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Creates the inflater, the drag callback and the ViewDragHelper, then makes this layout
     * focusable so onKeyDown receives key events.
     */
    private void initDrawer() {
        try {
            Context context = getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            this.inflater = layoutInflater;
            ViewDragHelper.Callback callback;
            try {
                // The callback constructor takes this layout plus a second object; null is passed
                // for the second.
                Object[] objArr = new Object[2];
                objArr[1] = null;
                objArr[0] = this;
                // The Constructor object is cached in a static map under a fixed int key, so the
                // reflective lookup runs only while that key has no entry and later instances
                // reuse the cached constructor.
                Object obj = FlowableCollectSingle$CollectSubscriber.printStackTrace.get(-1847790220);
                if (obj == null) {
                    int i = View.MeasureSpec.getMode(0) + 66;
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    // getDeclaredConstructor looks for a constructor taking HyprDrawerLayout and a
                    // second class, both resolved from computed arguments, and throws
                    // NoSuchMethodException when none matches.
                    obj = ((Class) FlowableCollectSingle$CollectSubscriber.isCompatVectorFromResourcesEnabled(i, (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 412, (char) (ExpandableListView.getPackedPositionGroup(0L) + 20400))).getDeclaredConstructor(HyprDrawerLayout.class, (Class) FlowableCollectSingle$CollectSubscriber.isCompatVectorFromResourcesEnabled((byte) KeyEvent.getModifierMetaStateMask() + 55, TextUtils.indexOf("", "", 0, 0) + 305, (char) (46412 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))));
                    FlowableCollectSingle$CollectSubscriber.printStackTrace.put(-1847790220, obj);
                }
                // newInstance wraps any exception thrown by the constructor in
                // InvocationTargetException; the catch below unwraps it so callers see the
                // constructor's own exception.
                callback = (ViewDragHelper.Callback) ((Constructor) obj).newInstance(objArr);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int index = stateIndex;
            int i1 = (index ^ 0x65) + ((index & 0x65) << 1);
            stateCounter = i1 % 128;
            this.dragCallback = callback;
            // A sensitivity of 1.0 keeps ViewDragHelper's normal touch slop for deciding when a
            // drag starts.
            ViewDragHelper create = ViewDragHelper.create(this, 1.0f, callback);
            int index1 = stateIndex;
            int i2 = (index1 & 0x29) + (index1 | 0x29);
            stateCounter = i2 % 128;
            this.dragHelper = create;
            // 1 is ViewDragHelper.EDGE_LEFT, so edge touches are reported to the callback only for
            // the left edge of this layout.
            create.setEdgeTrackingEnabled(1);
            // A view has to be focusable and focused to receive onKeyDown, which is where an open
            // drawer closes on a key press.
            setFocusableInTouchMode(true);
            int i3 = stateIndex + 38 - 1;
            stateCounter = i3 % 128;
            if (i3 % 2 != 0) {
                setClipChildren(false);
                requestFocus();
                return;
            }
            setClipChildren(true);
            requestFocus();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * After the normal layout, finds or creates the menu and content children and then shifts the
     * content by the stored offsets. RelativeLayout puts children back at their layout positions,
     * which would snap an open drawer closed; reapplying contentOffsetX and contentOffsetY,
     * recorded by computeScroll when a slide ends, keeps the content where it stopped. A
     * contentOffsetX of 700.6 moves it right by 700, since the cast truncates.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int index = stateIndex;
        int i5 = ((index | 0x15) << 1) - (index ^ 0x15);
        stateCounter = i5 % 128;
        super.onLayout(changed, left, top, right, bottom);
        int counter = stateCounter;
        int i7 = (counter ^ 9) + ((counter & 9) << 1);
        stateIndex = i7 % 128;
        findChildViews();
        View content = this.contentView;
        float offsetX = this.contentOffsetX;
        if (i7 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i11 = stateIndex + 30 - 1;
        stateCounter = i11 % 128;
        content.offsetLeftAndRight((int) offsetX);
        View content1 = this.contentView;
        float offsetY = this.contentOffsetY;
        int index1 = stateIndex;
        int i12 = ((index1 | 0x69) << 1) - (index1 ^ 0x69);
        stateCounter = i12 % 128;
        content1.offsetTopAndBottom((int) offsetY);
        if (i12 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Scans the children for the tags "content" and "menu" and inflates whichever is still missing
     * from its layout id. It runs on every layout pass; inflated views carry their tags, so later
     * passes find them again instead of inflating duplicates.
     */
    private void findChildViews() {
        int i = stateIndex + 107;
        stateCounter = i % 128;
        int i3 = 0;
        while (i3 < getChildCount()) {
            int index = stateIndex;
            int i4 = (index ^ 0x6d) + ((index & 0x6d) << 1);
            stateCounter = i4 % 128;
            View childAt = getChildAt(i3);
            // A failure while reading the tag only skips this child
            try {
                String tag = (String) childAt.getTag();
                if (i4 % 2 == 0) {
                    int crash = 24 / 0;
                }
                // Tags are matched exactly, so a tag such as "Content" or "content " is not
                // recognised.
                if (tag.equals("content")) {
                    int i5 = stateCounter + 123;
                    stateIndex = i5 % 128;
                    this.contentView = childAt;
                } else if (tag.equals("menu")) {
                    int index1 = stateIndex;
                    int i5 = ((index1 | 0x1d) << 1) - (index1 ^ 0x1d);
                    stateCounter = i5 % 128;
                    this.menuView = childAt;
                }
            } catch (Exception e) {
                // skipped
            }
            // The loop stops once both views are known; on later layout passes both fields are
            // already set, so it stops after the first child.
            if (this.contentView != null) {
                int index1 = stateIndex;
                int i5 = (index1 & 0x61) + (index1 | 0x61);
                stateCounter = i5 % 128;
                if (this.menuView != null) {
                    break;
                }
            }
            i3++;
            int counter = stateCounter;
            int i6 = ((counter | 9) << 1) - (counter ^ 9);
            stateIndex = i6 % 128;
        }
        // If the XML supplied only one tagged child, the other is inflated from its layout
        // attribute; the add method throws IllegalStateException when that attribute was never
        // set.
        if (this.menuView == null) {
            addMenuView();
        }
        if (this.contentView == null) {
            int index = stateIndex;
            int i4 = (index ^ 0xb) + ((index & 0xb) << 1);
            stateCounter = i4 % 128;
            addContentView();
            if (i4 % 2 == 0) {
                int crash = 25 / 0;
            }
        }
        // While the drawer is fully closed (offset exactly 0) the content and all of its
        // descendants are enabled and the menu's are disabled, so hidden menu controls take no
        // clicks or focus.
        if (this.dragOffset == 0.0f) {
            setViewEnabledRecursive(this.contentView, true);
            int counter = stateCounter;
            int i5 = (counter & 0x67) + (counter | 0x67);
            stateIndex = i5 % 128;
            setViewEnabledRecursive(this.menuView, false);
        }
        // Unless the drawer is fully open, accessibility is reset so the content is exposed and
        // the menu hidden.
        if (!isOpen()) {
            int i4 = stateIndex + 19;
            stateCounter = i4 % 128;
            updateImportance();
        }
    }

    /**
     * Inflates the menu from menuLayoutId, tags it "menu" and appends it as the last child; fails
     * fast when no menu layout was given.
     */
    private void addMenuView() {
        int menuLayoutId = this.menuLayoutId;
        if (menuLayoutId == -54321) {
            throw new IllegalStateException("Missing menu layout. Set a \"menu\" tag on the menu layout (in XML android:xml=\"menu\"). Or set the \"app:menu\" attribute on the drawer layout.");
        }
        int index = stateIndex;
        int i1 = (index & 5) + (index | 5);
        stateCounter = i1 % 128;
        // With attachToRoot false, inflate returns the inflated root with layout params generated
        // for this RelativeLayout, so addView below is the only place it gets attached.
        View view = this.inflater.inflate(menuLayoutId, this, false);
        this.menuView = view;
        int counter = stateCounter;
        int i4 = (counter & 0x73) + (counter | 0x73);
        stateIndex = i4 % 128;
        // The tag set here is what lets the next findChildViews pass find this view instead of
        // inflating another one.
        if (view != null) {
            int index1 = stateIndex;
            int i6 = (index1 ^ 7) + ((index1 & 7) << 1);
            stateCounter = i6 % 128;
            view.setTag("menu");
            addView(this.menuView);
            int i8 = stateIndex + 40 - 1;
            stateCounter = i8 % 128;
        }
        int index2 = stateIndex;
        int i7 = (index2 ^ 0x55) + ((index2 & 0x55) << 1);
        stateCounter = i7 % 128;
    }

    /**
     * Same steps as addMenuView for the content: throws on the -54321 sentinel, inflates without
     * attaching, tags the view "content" and appends it. With equal elevation a later child draws
     * above earlier ones, so content added after the menu covers it.
     */
    private void addContentView() {
        int counter = stateCounter;
        int i1 = (counter & 0x1d) + (counter | 0x1d);
        stateIndex = i1 % 128;
        int contentLayoutId = this.contentLayoutId;
        if (contentLayoutId == -54321) {
            throw new IllegalStateException("Missing content layout. Set a \"content\" tag on the content layout (in XML android:xml=\"content\"). Or set the \"app:content\" attribute on the drawer layout.");
        }
        int index = stateIndex;
        int i3 = (index ^ 0x4f) + ((index & 0x4f) << 1);
        stateCounter = i3 % 128;
        View view = this.inflater.inflate(contentLayoutId, this, false);
        this.contentView = view;
        int i5 = stateIndex + 87;
        stateCounter = i5 % 128;
        if (view != null) {
            int index1 = stateIndex;
            int i7 = ((index1 | 0xb) << 1) - (index1 ^ 0xb);
            stateCounter = i7 % 128;
            view.setTag("content");
            addView(this.contentView);
            int counter1 = stateCounter;
            int i10 = (counter1 & 0x17) + (counter1 | 0x17);
            stateIndex = i10 % 128;
        }
        int index2 = stateIndex;
        int i11 = (index2 ^ 0x57) + ((index2 & 0x57) << 1);
        stateCounter = i11 % 128;
        if (i11 % 2 == 0) {
            int crash = 41 / 0;
        }
    }

    /**
     * Wraps the parent's saved state in a Bundle under "superState" and stores dragOffset beside
     * it; onRestoreInstanceState expects exactly these two keys.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        int counter = stateCounter;
        int i = (counter ^ 0x65) + ((counter & 0x65) << 1);
        stateIndex = i % 128;
        // Calling super.onSaveInstanceState lets the framework's own state saving run; its result
        // is kept so it can be handed back to super on restore.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        float offset = this.dragOffset;
        int i2 = stateCounter + 14 - 1;
        stateIndex = i2 % 128;
        bundle.putFloat("dragOffset", offset);
        if (i2 % 2 != 0) {
            int crash = 18 / 0;
        }
        int counter1 = stateCounter;
        int i4 = (counter1 & 0x13) + (counter1 | 0x13);
        stateIndex = i4 % 128;
        return bundle;
    }

    /**
     * Unwraps the Bundle written by onSaveInstanceState; any other Parcelable goes straight to the
     * parent. The saved dragOffset only decides whether the drawer reopens, and 0.0 is used when
     * the key is absent.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        int counter = stateCounter;
        int i1 = (counter ^ 0x61) + ((counter & 0x61) << 1);
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            boolean isBundle = state instanceof Bundle;
            int crash = 68 / 0;
        }
        if (state instanceof Bundle) {
            int i2 = stateIndex + 8 - 1;
            stateCounter = i2 % 128;
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("superState");
            if (i2 % 2 == 0) {
                int crash = 4 / 0;
            }
            // View.onRestoreInstanceState throws IllegalArgumentException for a non-null state
            // that is not an AbsSavedState, so the unwrapped parent state, not the Bundle, must
            // reach super below.
            state = superState;
            int index = stateIndex;
            int i3 = ((index | 0x51) << 1) - (index ^ 0x51);
            stateCounter = i3 % 128;
            float offset = bundle.getFloat("dragOffset", 0.0f);
            // Saved offsets above 0.6 reopen the drawer: a saved 1.0 calls settleContent, while a
            // saved 0.5 leaves the content closed.
            if (offset > 0.6f) {
                int index1 = stateIndex;
                int i7 = (index1 ^ 0x3f) + ((index1 & 0x3f) << 1);
                stateCounter = i7 % 128;
                settleContent();
                if (i7 % 2 == 0) {
                    int crash = 16 / 0;
                }
                int counter1 = stateCounter;
                int i8 = (counter1 & 0xb) + (counter1 | 0xb);
                stateIndex = i8 % 128;
            }
        }
        super.onRestoreInstanceState(state);
        int counter2 = stateCounter;
        int i4 = (counter2 ^ 0x7d) + ((counter2 & 0x7d) << 1);
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            int crash = 34 / 0;
        }
    }

    /**
     * When the drawer is open, a matching key code (4, KeyEvent.KEYCODE_BACK, when the counter sum
     * is odd) closes it and is consumed by returning true; otherwise, or when the drawer is
     * closed, the key goes to the parent's handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int counter = stateCounter;
        int i2 = ((counter | 0x37) << 1) - (counter ^ 0x37);
        stateIndex = i2 % 128;
        if (isOpen()) {
            int index = stateIndex;
            int i5 = (index & 0x59) + (index | 0x59);
            stateCounter = i5 % 128;
            if (i5 % 2 == 0 ? keyCode == 3 : keyCode == 4) {
                closeDrawer();
                return true;
            }
        }
        boolean handled = super.onKeyDown(keyCode, event);
        int i6 = stateIndex + 86 - 1;
        stateCounter = i6 % 128;
        if (i6 % 2 == 0) {
            int crash = 86 / 0;
            return handled;
        }
        return handled;
    }

    /**
     * Called by the framework while drawing. continueSettling moves the content one step toward
     * the target passed to smoothSlideViewTo and returns true while distance remains, so each such
     * frame posts another invalidate to run again. Once it returns false, the content's final left
     * and top are stored so onLayout can reapply them after later layout passes.
     */
    @Override
    public void computeScroll() {
        int index = stateIndex;
        int i1 = ((index | 0x61) << 1) - (index ^ 0x61);
        stateCounter = i1 % 128;
        super.computeScroll();
        if (!this.dragHelper.continueSettling(true)) {
            // getLeft and getTop return ints, so the stored offsets are whole pixels.
            this.contentOffsetX = this.contentView.getLeft();
            View content = this.contentView;
            int index1 = stateIndex;
            int i3 = (index1 & 9) + (index1 | 9);
            stateCounter = i3 % 128;
            this.contentOffsetY = content.getTop();
            int i5 = stateCounter + 10 - 1;
            stateIndex = i5 % 128;
        } else {
            int counter = stateCounter;
            int i4 = (counter & 0x37) + (counter | 0x37);
            stateIndex = i4 % 128;
            ViewCompat.postInvalidateOnAnimation(this);
            if (i4 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        int counter1 = stateCounter;
        int i6 = ((counter1 | 0x15) << 1) - (counter1 ^ 0x15);
        stateIndex = i6 % 128;
        if (i6 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * For most actions returns what ViewDragHelper.shouldInterceptTouchEvent decides, so children
     * keep taps until the helper recognises a drag and claims the gesture. On ACTION_UP (1), and
     * on one further action chosen by the counter parity, the helper's drag state is cancelled and
     * the event is left to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int i = stateIndex + 22 - 1;
        stateCounter = i % 128;
        int actionMasked = MotionEventCompat.getActionMasked(ev);
        if (actionMasked != 1) {
            int counter = stateCounter;
            int i2 = ((counter | 0x1f) << 1) - (counter ^ 0x1f);
            stateIndex = i2 % 128;
            if (i2 % 2 == 0 ? actionMasked != 3 : actionMasked != 2) {
                int i6 = stateCounter + 19;
                stateIndex = i6 % 128;
                return this.dragHelper.shouldInterceptTouchEvent(ev);
            }
        }
        this.dragHelper.cancel();
        int index = stateIndex;
        int i3 = (index & 0x21) + (index | 0x21);
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    /**
     * Feeds every event to the helper, which drags the captured child through the callback.
     * Returning true claims the gesture, so the following MOVE and UP events keep arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int i = stateIndex + 109;
        stateCounter = i % 128;
        this.dragHelper.processTouchEvent(event);
        int index = stateIndex;
        int i3 = ((index | 0x29) << 1) - (index ^ 0x29);
        stateCounter = i3 % 128;
        return true;
    }

    /**
     * Looks up the child tagged "overlay" and hides it; does nothing when no overlay has been
     * created yet.
     */
    private void hideOverlay() {
        int counter = stateCounter;
        int i1 = (counter ^ 0x47) + ((counter & 0x47) << 1);
        stateIndex = i1 % 128;
        View overlay;
        if (i1 % 2 != 0) {
            overlay = findViewWithTag("overlay");
            ((Object) null).hashCode();
        } else {
            overlay = findViewWithTag("overlay");
        }
        if (overlay != null) {
            int counter1 = stateCounter;
            int i3 = ((counter1 | 5) << 1) - (counter1 ^ 5);
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                // GONE: the overlay then takes no layout space and no touches until
                // updateOverlay shows it again.
                findViewWithTag("overlay").setVisibility(View.GONE);
            } else {
                findViewWithTag("overlay").setVisibility(37);
            }
            int index = stateIndex;
            int i6 = (index ^ 0x5d) + ((index & 0x5d) << 1);
            stateCounter = i6 % 128;
        }
        int counter2 = stateCounter;
        int i4 = (counter2 & 0xf) + (counter2 | 0xf);
        stateIndex = i4 % 128;
    }

    /**
     * Keeps the overlay over the content: creates it on first use, then places it at the content's
     * top-left corner and scales it by how far the content has slid toward the open edge.
     */
    private void updateOverlay() {
        if (findViewWithTag("overlay") == null) {
            int i = stateIndex + 89;
            stateCounter = i % 128;
            addOverlay();
            if (i % 2 == 0) {
                int crash = 37 / 0;
            }
            int counter = stateCounter;
            int i4 = (counter & 0x2d) + (counter | 0x2d);
            stateIndex = i4 % 128;
        }
        if (this.contentView == null) {
            int counter = stateCounter;
            int i2 = (counter ^ 0x75) + ((counter & 0x75) << 1);
            stateIndex = i2 % 128;
            // Falls back to the tagged child when this runs before findChildViews has set
            // contentView; if no child carries that tag, getLeft below throws
            // NullPointerException.
            this.contentView = findViewWithTag("content");
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        // getLeft includes any drag movement, since ViewDragHelper moves the captured view with
        // offsetLeftAndRight.
        float left = this.contentView.getLeft();
        int width = getWidth();
        int i1 = stateCounter + 31;
        stateIndex = i1 % 128;
        // Maps the content's left edge from 0..width*marginFactor onto 0..1: with width 1000 and
        // marginFactor 0.7 the open edge is 700, so a left of 350 gives 0.5. A width of 0 before
        // layout makes the divisor 0, giving NaN for a left of 0 and Infinity otherwise.
        float offset = mapValue(left, 0.0f, width * this.marginFactor, 0.0f, 1.0f);
        int index = stateIndex;
        int i3 = (index & 0x61) + (index | 0x61);
        stateCounter = i3 % 128;
        // Maps that fraction onto contentScaleClosed..clickToCloseScale; with the defaults 1.0 and
        // 0.7, a fraction of 0.5 gives 1.0 + 0.5 * (0.7 - 1.0) = 0.85.
        float scale = mapValue(offset, 0.0f, 1.0f, this.contentScaleClosed, this.clickToCloseScale);
        int counter = stateCounter;
        int i6 = (counter & 0x75) + (counter | 0x75);
        stateIndex = i6 % 128;
        View overlay = findViewWithTag("overlay");
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (overlay != null) {
            int i8 = stateCounter + 58 - 1;
            stateIndex = i8 % 128;
            // Translation lines the overlay up with the content's current corner; the scale below
            // then shrinks it around its pivot, which by default is the view's centre.
            overlay.setTranslationX(this.contentView.getLeft());
            if (i8 % 2 != 0) {
                int crash = 68 / 0;
            }
            overlay.setTranslationY(this.contentView.getTop());
            overlay.setScaleX(scale);
            overlay.setScaleY(scale);
            // Set visible on each update, undoing any earlier hideOverlay.
            overlay.setVisibility(View.VISIBLE);
            int counter1 = stateCounter;
            int i10 = (counter1 ^ 0x6f) + ((counter1 & 0x6f) << 1);
            stateIndex = i10 % 128;
        }
        int index1 = stateIndex;
        int i9 = ((index1 | 0x2b) << 1) - (index1 ^ 0x2b);
        stateCounter = i9 % 128;
    }

    /**
     * Returns true only when neither axis moved beyond the scaled touch slop. For a slop of 24 px,
     * a move of 10 px across and 30 px down gives false, and 10 and 20 gives true; a distance
     * exactly equal to the slop still counts as within.
     */
    private boolean isWithinTouchSlop(float startX, float currentX, float startY, float currentY) {
        int index = stateIndex;
        int i = (index ^ 7) + ((index & 7) << 1);
        stateCounter = i % 128;
        // getScaledTouchSlop is in pixels for the current display density, so the threshold grows
        // on denser screens.
        float scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (i % 2 == 0) {
            int crash = 11 / 0;
        }
        int i1 = stateIndex + 125;
        stateCounter = i1 % 128;
        float abs;
        float abs2;
        if (i1 % 2 == 0) {
            abs = Math.abs(startX - currentX);
            abs2 = Math.abs(startY % currentY);
        } else {
            abs = Math.abs(startX - currentX);
            abs2 = Math.abs(startY - currentY);
        }
        boolean within = true;
        if (!(abs > scaledTouchSlop)) {
            int i2 = stateIndex + 68 - 1;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (abs2 > scaledTouchSlop) {
                within = false;
            } else {
                int i5 = stateCounter + 119;
                stateIndex = i5 % 128;
            }
        } else {
            within = false;
        }
        int i3 = stateIndex + 121;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
            return within;
        }
        return within;
    }

    /**
     * Inflates the overlay layout, whose id comes from the static field view_transparent_overlay
     * of a class resolved by ClassDecoder.decode, gives it a touch listener constructed by
     * reflection with this layout, and adds it as a child. Any Throwable along the way propagates
     * unchanged through rethrow.
     */
    private void addOverlay() {
        try {
            LayoutInflater layoutInflater = this.inflater;
            int overlayLayoutId = ((Class) ClassDecoder.decode((char) (-1 - android.os.Process.getGidForName("")), TextUtils.indexOf("", "", 0, 0) + 21, TextUtils.indexOf("", '0') + 150)).getField("view_transparent_overlay").getInt(null);
            View inflate = layoutInflater.inflate(overlayLayoutId, this, false);
            View.OnTouchListener listener;
            try {
                Object[] objArr = {this};
                // Same constructor cache as in initDrawer, under its own key; the listener
                // constructor takes only this layout.
                Object obj = FlowableCollectSingle$CollectSubscriber.printStackTrace.get(-268675766);
                if (obj == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    obj = ((Class) FlowableCollectSingle$CollectSubscriber.isCompatVectorFromResourcesEnabled(55 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 305 - TextUtils.indexOf("", "", 0, 0), (char) (46412 - (ViewConfiguration.getJumpTapTimeout() >> 16)))).getDeclaredConstructor(HyprDrawerLayout.class);
                    FlowableCollectSingle$CollectSubscriber.printStackTrace.put(-268675766, obj);
                }
                listener = (View.OnTouchListener) ((Constructor) obj).newInstance(objArr);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int index = stateIndex;
            int i2 = (index & 0x29) + (index | 0x29);
            stateCounter = i2 % 128;
            inflate.setOnTouchListener(listener);
            // A translationZ of 100 draws the overlay above siblings with a lower Z, such as the
            // menu and content, whatever their child order.
            inflate.setTranslationZ(100.0f);
            addView(inflate);
            if (i2 % 2 == 0) {
                int crash = 41 / 0;
            }
            int i5 = stateCounter + 21;
            stateIndex = i5 % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Sets enabled on the view and, depth first, on every descendant; a null view throws
     * NullPointerException at setEnabled.
     */
    private void setViewEnabledRecursive(View view, boolean enabled) {
        int counter = stateCounter;
        int i1 = (counter & 0x2f) + (counter | 0x2f);
        stateIndex = i1 % 128;
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            int i5 = stateCounter + 118 - 1;
            stateIndex = i5 % 128;
            ViewGroup viewGroup = (ViewGroup) view;
            int index = stateIndex;
            int i8 = (index ^ 0x3f) + ((index & 0x3f) << 1);
            stateCounter = i8 % 128;
            int i10 = 0;
            while (i10 < viewGroup.getChildCount()) {
                int i11 = stateCounter + 23;
                stateIndex = i11 % 128;
                setViewEnabledRecursive(viewGroup.getChildAt(i10), enabled);
                i10++;
                int i13 = stateCounter + 39;
                stateIndex = i13 % 128;
            }
        }
    }

    /**
     * Reports open only on exact float equality with dragOffset, so a drawer mid-slide at 0.999
     * reads as not open; when the counter sum is odd the target compared against is 1.0.
     */
    public boolean isOpen() {
        int index = stateIndex;
        int i = (index ^ 0x43) + ((index & 0x43) << 1);
        stateCounter = i % 128;
        if (i % 2 == 0) {
            if (dragOffset != 2.0f) {
                return false;
            }
        } else if (dragOffset != 1.0f) {
            return false;
        }
        int i1 = stateIndex + 54 - 1;
        stateCounter = i1 % 128;
        int i3 = stateCounter + 105;
        stateIndex = i3 % 128;
        return true;
    }

    /**
     * Opens the drawer by sliding the content to left (int)(getWidth() * marginFactor), for
     * example 1000 * 0.7 = 700, keeping its current top, and then switches accessibility to the
     * open arrangement. Any Throwable from creating the deferred listener propagates unchanged
     * through rethrow.
     */
    public void settleContent() {
        try {
            int counter = stateCounter;
            int i1 = (counter ^ 0xf) + ((counter & 0xf) << 1);
            stateIndex = i1 % 128;
            float width = getWidth();
            float factor = marginFactor;
            int i3 = (int) (width * factor);
            // A zero target means the layout has no width yet or marginFactor is 0; the slide is
            // then not started here, and instead a pre-draw listener built by reflection with this
            // layout is registered on the view tree.
            if (i3 != 0) {
                ViewDragHelper helper = this.dragHelper;
                View content = this.contentView;
                int counter1 = stateCounter;
                int i5 = (counter1 ^ 0x49) + ((counter1 & 0x49) << 1);
                stateIndex = i5 % 128;
                // smoothSlideViewTo returns true while the view still has to move; the invalidate
                // then starts the computeScroll loop that animates it frame by frame.
                if (helper.smoothSlideViewTo(content, i3, content.getTop())) {
                    int counter2 = stateCounter;
                    int i9 = (counter2 & 1) + (counter2 | 1);
                    stateIndex = i9 % 128;
                    ViewCompat.postInvalidateOnAnimation(this);
                    int i10 = stateCounter + 92 - 1;
                    stateIndex = i10 % 128;
                }
            } else {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                ViewTreeObserver.OnPreDrawListener listener;
                try {
                    Object[] objArr = new Object[1];
                    objArr[0] = this;
                    Object obj = FlowableCollectSingle$CollectSubscriber.printStackTrace.get(-214282868);
                    if (obj == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i5 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 55;
                        int i6 = 359 - (android.os.Process.myPid() >> 22);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        obj = ((Class) FlowableCollectSingle$CollectSubscriber.isCompatVectorFromResourcesEnabled(i5, i6, (char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1))).getDeclaredConstructor(HyprDrawerLayout.class);
                        FlowableCollectSingle$CollectSubscriber.printStackTrace.put(-214282868, obj);
                    }
                    listener = (ViewTreeObserver.OnPreDrawListener) ((Constructor) obj).newInstance(objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i7 = stateIndex + 113;
                stateCounter = i7 % 128;
                viewTreeObserver.addOnPreDrawListener(listener);
                if (i7 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }
            // Accessibility switches to the open arrangement at once, before the slide has
            // finished.
            restoreImportance();
            int index = stateIndex;
            int i4 = (index & 0x2d) + (index | 0x2d);
            stateCounter = i4 % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Slides the content back to left 0 at its current top and switches accessibility to the
     * closed arrangement. If contentView is not yet known it is looked up by its "content" tag;
     * when none is found no slide starts, but importance is still updated.
     */
    public void closeDrawer() {
        int i = stateIndex + 64 - 1;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            if (this.contentView == null) {
                this.contentView = findViewWithTag("content");
            }
        } else {
            View content = this.contentView;
            ((Object) null).hashCode();
            if (content == null) {
                this.contentView = findViewWithTag("content");
            }
        }
        View content = this.contentView;
        if (content != null) {
            int counter = stateCounter;
            int i5 = ((counter | 0x2b) << 1) - (counter ^ 0x2b);
            stateIndex = i5 % 128;
            ViewDragHelper helper = this.dragHelper;
            // The closed left is 0, the content's layout position without any drag offset. The
            // content's own padding does not move it.
            int left = 0;
            View content1 = this.contentView;
            if (i5 % 2 != 0) {
                ((Object) null).hashCode();
            }
            int counter1 = stateCounter;
            int i10 = (counter1 & 0x1b) + (0x1b | counter1);
            stateIndex = i10 % 128;
            int top = content1.getTop();
            // Only the horizontal position animates, because the target top is the content's
            // current top.
            if (helper.smoothSlideViewTo(content, left, top)) {
                int counter2 = stateCounter;
                int i13 = (counter2 ^ 0x71) + ((counter2 & 0x71) << 1);
                stateIndex = i13 % 128;
                ViewCompat.postInvalidateOnAnimation(this);
                int counter3 = stateCounter;
                int i16 = ((counter3 | 0x43) << 1) - (counter3 ^ 0x43);
                stateIndex = i16 % 128;
            }
        }
        // The closed accessibility arrangement applies immediately, before the slide animation
        // completes.
        updateImportance();
    }

    /**
     * Closed arrangement: the content is exposed to accessibility services, and the menu together
     * with all of its descendants is hidden from them. Either view is skipped while it is still
     * null before the first layout.
     */
    private void updateImportance() {
        int i = stateCounter + 66 - 1;
        stateIndex = i % 128;
        View view = this.contentView;
        if (view != null) {
            int i3 = stateIndex + 11;
            stateCounter = i3 % 128;
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            int index = stateIndex;
            int i4 = (index & 0x6f) + (index | 0x6f);
            stateCounter = i4 % 128;
        }
        View view2 = this.menuView;
        if (view2 != null) {
            int i5 = stateCounter + 68 - 1;
            stateIndex = i5 % 128;
            view2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            int i6 = stateCounter + 41;
            stateIndex = i6 % 128;
        }
    }

    /**
     * Open arrangement, used by settleContent: the menu is set to IMPORTANT_FOR_ACCESSIBILITY_YES
     * and the content's importance is changed as well; null views are skipped.
     */
    private void restoreImportance() {
        int index = stateIndex;
        int i = ((index | 0x5f) << 1) - (index ^ 0x5f);
        stateCounter = i % 128;
        View view = this.contentView;
        if (view != null) {
            int i2 = stateIndex + 53;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                view.setImportantForAccessibility(3);
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            int counter = stateCounter;
            int i6 = (counter ^ 0x41) + ((counter & 0x41) << 1);
            stateIndex = i6 % 128;
        }
        View view2 = this.menuView;
        if (view2 != null) {
            int index1 = stateIndex;
            int i3 = (index1 ^ 0x71) + ((index1 & 0x71) << 1);
            stateCounter = i3 % 128;
            view2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        int index2 = stateIndex;
        int i4 = (index2 & 0xf) + (index2 | 0xf);
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Maps value linearly from valueMin..valueMax onto min..max as (value - valueMin) * (max -
     * min) / ((int) valueMax - valueMin) + min, without clamping. valueMax is truncated first, so
     * a 1001 px width with marginFactor 0.7 uses 700 rather than 700.7, and values outside the
     * range extrapolate: 1400 over 0..700 onto 0..1 gives 2.
     */
    private float mapValue(float value, float valueMin, float valueMax, float min, float max) {
        int i = stateIndex + 36 - 1;
        stateCounter = i % 128;
        float scaled = (value - valueMin) * (max - min);
        float truncatedMax = (int) valueMax;
        int i2 = stateIndex + 80 - 1;
        stateCounter = i2 % 128;
        float result;
        if (i2 % 2 == 0) {
            result = scaled - truncatedMax % valueMin - min;
        } else {
            result = scaled / (truncatedMax - valueMin) + min;
        }
        int index = stateIndex;
        int i5 = (index & 0x39) + (index | 0x39);
        stateCounter = i5 % 128;
        if (i5 % 2 != 0) {
            return result;
        }
        int crash = 41 / 0;
        return result;
    }

    /**
     * Throws the given Throwable as it is. The cast to T is unchecked and T is inferred as
     * RuntimeException at call sites, so checked exceptions pass without a throws clause; the
     * RuntimeException return type lets callers write throw rethrow(th) so the compiler sees that
     * path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
