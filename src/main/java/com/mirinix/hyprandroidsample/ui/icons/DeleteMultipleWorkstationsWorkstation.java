/*
 * Draws a single tinted icon that fills the whole view. Every constructor calls initialize, which
 * loads the drawable once, and onDraw then tints it, sizes it and draws it. The static cursor and
 * slot counters are shared by all instances and updated modulo 128, and their parity picks between
 * branches.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class DeleteMultipleWorkstationsWorkstation extends View {
    /**
     * Shared by every instance. Each update stores a sum modulo 128, so the value stays within
     * 0..127.
     */
    private static int cursor = 0;
    private static int slot = 1;
    private Drawable icon;

    public DeleteMultipleWorkstationsWorkstation(Context context) {
        super(context);
        initialize();
    }

    public DeleteMultipleWorkstationsWorkstation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DeleteMultipleWorkstationsWorkstation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // A NullPointerException inside the inner try is swallowed, and any other throwable,
        // including checked reflection exceptions, is rethrown unchanged.
        try {
            // On the first construction cursor is 0, so slot becomes 121.
            int i = cursor + 121;
            slot = i % 128;
            int i2 = i % 2;
            try {
                // The resource id is read from a static int field named
                // hypr_common_icon_workstation on the class returned by
                // times.ComponentDiscovery$1, and mutate keeps later tinting from reaching other
                // users of the resource.
                Drawable drawable = App.isCompatVectorFromResourcesEnabled().getDrawable(((Class) times.ComponentDiscovery$1((char) (30984 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), TextUtils.lastIndexOf("", '0', 0) + 27, (ViewConfiguration.getWindowTouchSlop() >> 8) + 102)).getField("hypr_common_icon_workstation").getInt(null)).mutate();
                int i3 = slot + 101;
                cursor = i3 % 128;
                int i4 = i3 % 2;
                // The new Drawable built from the constant state gives this view its own instance
                // to tint and bound.
                this.icon = drawable.getConstantState().newDrawable();
                int i5 = slot;
                // (a ^ b) + ((a & b) << 1) equals a + b, so this is slot plus 15: on the first
                // construction 121 + 15 is 136 and cursor becomes 8.
                int i6 = (i5 ^ 15) + ((i5 & 15) << 1);
                cursor = i6 % 128;
                int i7 = i6 % 2;
            } catch (NullPointerException e) {
                // The icon stays unset and onDraw skips it.
            }
            int i8 = cursor;
            // ((a | b) << 1) - (a ^ b) is also a + b: continuing the example, 8 + 123 is 131,
            // leaving slot at 3.
            int i9 = ((i8 | 123) << 1) - (i8 ^ 123);
            slot = i9 % 128;
            int i10 = i9 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            boolean z = false;
            int i = slot;
            // (a & b) + (a | b) equals a + b, so cursor gets slot plus 33 modulo 128.
            int i2 = (i & 33) + (i | 33);
            cursor = i2 % 128;
            if (i2 % 2 == 0) {
                super.onDraw(canvas);
                if (this.icon != null) {
                    z = true;
                }
            } else {
                super.onDraw(canvas);
                Drawable current = this.icon;
                int length = ((Object[]) null).length;
                if (current != null) {
                    z = true;
                }
            }
            if (z) {
                App app = App.isCompatVectorFromResourcesEnabled();
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                // The tint color id is read reflectively from a field named
                // hyprColorDeleteMultipleWorkstationsWorkstation and resolved through App.getColor
                // on every draw.
                int colorId = ((Class) times.ComponentDiscovery$1((char) (23798 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), (ViewConfiguration.getFadingEdgeLength() >> 16) + 42, 32 - (ViewConfiguration.getTapTimeout() >> 16))).getField("hyprColorDeleteMultipleWorkstationsWorkstation").getInt(null);
                this.icon.setTint(app.getColor(colorId));
                int i3 = slot;
                int i4 = ((i3 | 61) << 1) - (i3 ^ 61);
                cursor = i4 % 128;
                Drawable drawable;
                int width;
                int height;
                // Both branches choose the same drawable and size, so the icon always spans from
                // (0, 0) to the view's width and height.
                if (i4 % 2 != 0) {
                    drawable = this.icon;
                    width = getWidth();
                    height = getHeight();
                } else {
                    drawable = this.icon;
                    width = getWidth();
                    height = getHeight();
                }
                drawable.setBounds(0, 0, width, height);
                this.icon.draw(canvas);
                // Adding 8 and subtracting 1 sets slot to cursor plus 7.
                int i5 = (cursor + 8) - 1;
                slot = i5 % 128;
                int i6 = i5 % 2;
            }
            int i7 = cursor;
            int i8 = (i7 ^ 111) + ((i7 & 111) << 1);
            slot = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = 62 / 0;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable leaves as is; callers write
        // throw rethrowUnchecked(th) only to satisfy the compiler.
        throw (T) thrown;
    }
}
