/*
 * Draws a workstation icon across the whole area of a custom View. The drawable is loaded once per
 * instance from the constructors, and onDraw applies the tint and bounds each time the view is
 * drawn. Both the resource id and the color id come from static int fields, read by reflection on
 * classes that times.ComponentDiscovery$1 returns. If loading hits a NullPointerException, the
 * icon is left unset and the view draws nothing of its own.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class ManageWorkstationsWorkstation extends View {

    /**
     * Null until init succeeds. It stays null on a NullPointerException, and onDraw then skips
     * drawing.
     */
    private Drawable iconWorkstation;

    public ManageWorkstationsWorkstation(Context context) {
        super(context);
        init();
    }

    public ManageWorkstationsWorkstation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ManageWorkstationsWorkstation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init () {
        try {
            // resolves the generated drawable resource class and looks the icon id up by name
            Drawable.ConstantState constantState = App.isCompatVectorFromResourcesEnabled()
                    .getDrawable(((Class<?>) times.ComponentDiscovery$1((char) 30984, 26, 102))
                    .getField("hypr_common_icon_workstation").getInt(null)).mutate().getConstantState();
            // A separate copy built from the mutated state keeps the tint set in onDraw on this
            // instance. A null constant state throws here and is caught below.
            iconWorkstation = constantState.newDrawable();
        } catch (NullPointerException ex) {
            // the icon stays unset and nothing is drawn
        } catch (Throwable thrown) {
            // Any non-NPE failure, such as a missing field, leaves the constructor unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            Drawable drawable = iconWorkstation;
            if (drawable != null) {
                // resolves the generated color resource class and looks the tint up by name
                drawable.setTint(App.isCompatVectorFromResourcesEnabled()
                        .getColor(((Class<?>) times.ComponentDiscovery$1((char) 23799, 42, 32))
                        .getField("hyprColorManageWorkstationsWorkstation").getInt(null)));
                // Stretches the icon to 0..width and 0..height, so a 48x48 view draws it at 48x48.
                iconWorkstation.setBounds(0, 0, getWidth(), getHeight());
                iconWorkstation.draw(canvas);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throwing through the generic type hides checked exceptions from the compiler. The method
        // never returns normally.
        throw (T) thrown;
    }
}
