/*
 * Shows a single resource icon in a custom View. Every constructor calls initIcon, which gets a
 * class from times.ComponentDiscovery$1, reads the icon's resource id from one of its static int
 * fields and keeps a drawable built from the mutated one. Each onDraw reads a color id through a
 * second lookup, tints the drawable with that color and draws it across the full view. A failed
 * load leaves the view blank.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.App;

import o.times;

/**
 * Draws the history icon, tinted with the default icon color.
 */
public final class WorkstationOverlayHistory extends View {
    /**
     * Null until initIcon succeeds; onDraw draws nothing while it is null.
     */
    private Drawable iconDrawable;

    public WorkstationOverlayHistory(Context context) {
        super(context);
        // Running initIcon after super means the drawable exists before the view is first drawn.
        initIcon();
    }

    public WorkstationOverlayHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcon();
    }

    public WorkstationOverlayHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcon();
    }

    /**
     * A NullPointerException, such as from a null drawable or constant state, is swallowed, while
     * checked reflection errors escape unwrapped.
     */
    private void initIcon() {
        try {
            // The resource id is resolved by field name at runtime.
            Drawable.ConstantState constantState = App.isCompatVectorFromResourcesEnabled().getDrawable(
                    ((Class<?>) times.ComponentDiscovery$1((char) (30984 - Color.green(0)), TextUtils.indexOf("", "", 0) + 26, 102 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                            .getField("hypr_common_icon_history").getInt(null)
            ).mutate().getConstantState();
            this.iconDrawable = constantState.newDrawable();
        } catch (NullPointerException unused) {
            // A missing drawable leaves the icon unset.
        } catch (ReflectiveOperationException e) {
            // sneakyThrow always throws, so this throw never runs but ends the branch for the
            // compiler.
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.iconDrawable;
        if (drawable != null) {
            App app = App.isCompatVectorFromResourcesEnabled();
            int colorRes;
            try {
                // The static color id field is looked up again on every call, and getInt(null)
                // works because the field is static.
                colorRes = ((Class<?>) times.ComponentDiscovery$1((char) (View.MeasureSpec.getSize(0) + 23799), 42 - ExpandableListView.getPackedPositionType(0L), 32 - (ViewConfiguration.getTouchSlop() >> 8)))
                        .getField("hyprColorIconDefault").getInt(null);
            } catch (ReflectiveOperationException e) {
                throw sneakyThrow(e);
            }
            drawable.setTint(app.getColor(colorRes));
            // Bounds come from the size at draw time, so the icon is stretched over the whole
            // view.
            this.iconDrawable.setBounds(0, 0, getWidth(), getHeight());
            this.iconDrawable.draw(canvas);
        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast is unchecked, the caught exception leaves this method unwrapped.
        throw (T) thrown;
    }
}
