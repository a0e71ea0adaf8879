/*
 * Draws a delete icon that fills a custom View. Each constructor runs init once to load the
 * drawable, and onDraw tints it and stretches it to the view's size on every pass. The drawable id
 * and the tint color are both read by reflection from static int fields of classes returned by
 * times.ComponentDiscovery$1. A NullPointerException while loading leaves the view blank instead
 * of failing it.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class ManageWorkstationsButtonDelete extends View {

    /**
     * Stays null if init fails, so onDraw checks it before any use.
     */
    private Drawable iconDelete;

    public ManageWorkstationsButtonDelete(Context context) {
        super(context);
        init();
    }

    public ManageWorkstationsButtonDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ManageWorkstationsButtonDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init () {
        try {
            // resolves the generated drawable resource class and looks the icon id up by name
            Drawable drawable = App.isCompatVectorFromResourcesEnabled()
                    .getDrawable(((Class<?>) times.ComponentDiscovery$1((char) 30984, 26, 102))
                    .getField("hypr_common_icon_delete_workstation").getInt(null)).mutate();
            // mutate() runs first so later tinting does not reach other users of the same
            // resource. A null constant state throws here and lands in the NullPointerException
            // branch.
            iconDelete = drawable.getConstantState().newDrawable();
        } catch (NullPointerException ex) {
            // the icon stays unset and nothing is drawn
        } catch (Throwable thrown) {
            // Other failures, including checked reflection exceptions, are rethrown as they are,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            Drawable drawable = iconDelete;
            if (drawable != null) {
                // resolves the generated color resource class and looks the tint up by name
                drawable.setTint(App.isCompatVectorFromResourcesEnabled()
                        .getColor(((Class<?>) times.ComponentDiscovery$1((char) 23799, 42, 32))
                        .getField("hyprColorIconDefault").getInt(null)));
                // Bounds are set on every draw so the icon follows the current width and height
                // after a resize.
                iconDelete.setBounds(0, 0, getWidth(), getHeight());
                iconDelete.draw(canvas);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause. The
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
