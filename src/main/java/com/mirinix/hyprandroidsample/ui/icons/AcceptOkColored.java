/*
 * Recolors an AcceptOk icon with a color read at runtime. Each constructor runs the matching
 * superclass constructor and then init. init calls the base init, takes a color resource id from
 * the static int field hyprColorGreenCheck of a class returned by ClassTable.lookup, resolves it
 * through the Context and passes the color to setColor. Two static counters, shared by every
 * instance, are rewritten by integer arithmetic on each init call and decide which branch runs.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.AcceptOk;

import runtime.ClassTable;

public final class AcceptOkColored extends AcceptOk {

    // Branch state, updated on every call.
    private static int opaqueCounter;

    private static int opaqueState = 1;

    public AcceptOkColored(final Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);
        init(context);
    }

    public AcceptOkColored(final Context context, final AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs);
        init(context);
    }

    public AcceptOkColored(final Context context,
                           final AttributeSet attrs,
                           final int defStyle) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(final Context context) {
        try {
            int i = 2 % 2;
            // With the starting counter of 0, next is 23, which is odd, so the first branch is
            // skipped and the state becomes 23.
            int next = opaqueCounter + 23;
            AcceptOkColored.opaqueState = next % 128;
            if (next % 2 == 0) {
                super.init();
                context.getColor(((Class) ClassTable.lookup((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        41 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 38)).getField("hyprColorGreenCheck").getInt(null));
                throw null;
            }
            super.init();
            int color = context.getColor(((Class) ClassTable.lookup((char) Color.blue(0),
                    -16777174 - Color.rgb(0, 0, 0), KeyEvent.keyCodeFromString("") + 38))
                    .getField("hyprColorGreenCheck").getInt(null));
            int counter = opaqueCounter;
            // (a ^ b) + ((a & b) << 1) equals a + b, so mixed is counter + 109; from a counter of
            // 0 it gives 109.
            int mixed = (counter ^ 0x6d) + ((counter & 0x6d) << 1);
            AcceptOkColored.opaqueState = mixed % 128;
            int parity = mixed % 2;
            setColor(color);
            int state = AcceptOkColored.opaqueState;
            // The same identity makes exitMixed equal to state + 87: 109 gives 196, stored as 68,
            // and the even value skips the branch below.
            int exitMixed = (state ^ 0x57) + ((state & 0x57) << 1);
            opaqueCounter = exitMixed % 128;
            if (exitMixed % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective lookups without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast never fails and the throwable leaves unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
