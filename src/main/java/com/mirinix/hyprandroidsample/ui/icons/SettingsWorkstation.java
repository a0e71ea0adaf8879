/*
 * Renders one vector icon from app resources as a custom View. Each constructor loads the drawable
 * once via initIcon, reading its resource id from a static int field of the class returned by
 * times.ComponentDiscovery$1. onDraw reads a color id the same way, tints the drawable and
 * stretches it over the view. If loading hits a null, nothing is drawn.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.App;

import o.times;

/**
 * Draws the workstation icon, tinted with the default icon color.
 */
public final class SettingsWorkstation extends View {
    /**
     * Stays null until initIcon succeeds, and onDraw skips drawing while it is null.
     */
    private Drawable iconDrawable;

    public SettingsWorkstation(Context context) {
        super(context);
        // Loading right after super means the icon is ready before the first draw.
        initIcon();
    }

    public SettingsWorkstation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcon();
    }

    public SettingsWorkstation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcon();
    }

    /**
     * A NullPointerException, such as from a null drawable or a null constant state, is swallowed,
     * but reflection failures propagate unchecked.
     */
    private void initIcon() {
        try {
            // The resource id is resolved by field name at runtime.
            Drawable.ConstantState constantState = App.isCompatVectorFromResourcesEnabled().getDrawable(
                    ((Class<?>) times.ComponentDiscovery$1((char) (30984 - Color.argb(0, 0, 0, 0)), Color.red(0) + 26, View.MeasureSpec.getSize(0) + 102))
                            .getField("hypr_common_icon_workstation").getInt(null)
            ).mutate().getConstantState();
            this.iconDrawable = constantState.newDrawable();
        } catch (NullPointerException unused) {
            // A missing drawable leaves the icon unset.
        } catch (ReflectiveOperationException e) {
            // sneakyThrow never returns; the throw only lets the compiler see that this branch
            // ends.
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
                // The color id is read again on every draw, and getInt(null) reads a static field.
                colorRes = ((Class<?>) times.ComponentDiscovery$1((char) (23799 - KeyEvent.getDeadChar(0, 0)), 42 - Drawable.resolveOpacity(0, 0), Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 32))
                        .getField("hyprColorIconDefault").getInt(null);
            } catch (ReflectiveOperationException e) {
                throw sneakyThrow(e);
            }
            drawable.setTint(app.getColor(colorRes));
            // Bounds are set from the current size, so the icon fills the whole view with no
            // padding.
            this.iconDrawable.setBounds(0, 0, getWidth(), getHeight());
            this.iconDrawable.draw(canvas);
        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original checked exception is thrown as it is.
        throw (T) thrown;
    }
}
