/*
 * Draws one tinted icon: initialize, called from every constructor, loads the drawable, and onDraw
 * tints, bounds and draws it. Both the drawable id and the color id are static int fields read by
 * reflection on classes returned by times.ComponentDiscovery$1. The static cursor and slot
 * counters are shared by all instances and updated modulo 128, and their parity picks branches,
 * including where the icon's bounds start.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class EditWorkstationWorkstation extends View {
    /**
     * Shared by every instance. With these start values the first initialize sets slot to 1 + 15 =
     * 16.
     */
    private static int cursor = 1;
    private static int slot = 0;
    private Drawable icon;

    public EditWorkstationWorkstation(Context context) {
        super(context);
        initialize();
    }

    public EditWorkstationWorkstation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public EditWorkstationWorkstation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        try {
            int i = cursor;
            // (a ^ b) + ((a & b) << 1) equals a + b, so with cursor 1 this is 16, which is even
            // and takes the else branch below.
            int i2 = (i ^ 15) + ((i & 15) << 1);
            slot = i2 % 128;
            try {
                Drawable.ConstantState constantState;
                if (i2 % 2 != 0) {
                    constantState = App.isCompatVectorFromResourcesEnabled().getDrawable(((Class) times.ComponentDiscovery$1((char) (30984 - Drawable.resolveOpacity(0, 0)), 26 - View.MeasureSpec.getSize(0), TextUtils.indexOf("", '0') + 103)).getField("hypr_common_icon_workstation").getInt(null)).mutate().getConstantState();
                    ((Object) null).hashCode();
                } else {
                    // The drawable id comes from the field hypr_common_icon_workstation, and
                    // mutate separates the drawable from the shared resource state before its
                    // constant state is taken.
                    constantState = App.isCompatVectorFromResourcesEnabled().getDrawable(((Class) times.ComponentDiscovery$1((char) (30984 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), -16777190 - Color.rgb(0, 0, 0), 102 - TextUtils.indexOf("", "", 0))).getField("hypr_common_icon_workstation").getInt(null)).mutate().getConstantState();
                }
                // newDrawable gives this view its own instance. A NullPointerException anywhere in
                // this block leaves icon null, which onDraw checks before drawing.
                this.icon = constantState.newDrawable();
                // Continuing the first call, 16 + 21 gives cursor 37.
                int i3 = slot + 21;
                cursor = i3 % 128;
                int i4 = i3 % 2;
            } catch (NullPointerException e) {
                // The icon stays unset and onDraw skips it.
            }
            int i5 = cursor;
            // ((a | b) << 1) - (a ^ b) is a + b, so 37 + 41 gives slot 78.
            int i6 = ((i5 | 41) << 1) - (i5 ^ 41);
            slot = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 65 / 0;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int i = cursor;
            // (a & b) + (a | b) equals a + b, so slot becomes cursor plus 69 modulo 128.
            int i2 = (i & 69) + (i | 69);
            slot = i2 % 128;
            int i3 = i2 % 2;
            super.onDraw(canvas);
            Drawable current = this.icon;
            if (current != null) {
                int i4 = slot;
                int i5 = ((i4 | 17) << 1) - (i4 ^ 17);
                cursor = i5 % 128;
                int i6 = i5 % 2;
                App app = App.isCompatVectorFromResourcesEnabled();
                char c = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 23799);
                float maxVolume = AudioTrack.getMaxVolume();
                int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 41;
                int left = 0;
                // The color id is read from a field named
                // hyprColorDeleteMultipleWorkstationsWorkstation and resolved again on every draw,
                // so the tint is reapplied each time.
                int colorId = ((Class) times.ComponentDiscovery$1(c, length, View.MeasureSpec.getMode(0) + 32)).getField("hyprColorDeleteMultipleWorkstationsWorkstation").getInt(null);
                current.setTint(app.getColor(colorId));
                int i7 = slot;
                int i8 = (i7 ^ 121) + ((i7 & 121) << 1);
                cursor = i8 % 128;
                Drawable drawable;
                int width;
                int height;
                int top;
                // The parity of slot + 121 chooses the bounds. An even result insets the icon one
                // pixel at the left and top, giving (1, 1, width, height), and an odd one starts
                // it at (0, 0).
                if (i8 % 2 == 0) {
                    drawable = this.icon;
                    width = getWidth();
                    height = getHeight();
                    top = 1;
                    left = 1;
                } else {
                    drawable = this.icon;
                    width = getWidth();
                    height = getHeight();
                    top = 0;
                }
                drawable.setBounds(left, top, width, height);
                this.icon.draw(canvas);
                // Adding 22 and subtracting 1 sets slot to cursor plus 21.
                int i9 = (cursor + 22) - 1;
                slot = i9 % 128;
                int i10 = i9 % 2;
            }
            int i11 = slot;
            // This is again a + b, so cursor becomes slot plus 43 modulo 128.
            int i12 = ((i11 | 43) << 1) - (i11 ^ 43);
            cursor = i12 % 128;
            if (i12 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable, checked or unchecked,
        // propagates unchanged.
        throw (T) thrown;
    }
}
