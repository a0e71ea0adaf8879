/*
 * Makes an AcceptOk icon white. Each constructor runs its superclass constructor and then init,
 * which repeats the base init, reads the static field hyprColorWhite from a class returned by
 * ClassTable.lookup, resolves it through getContext() and hands the color to setColor. The
 * reflective lookups can throw the checked exceptions that init and the constructors declare.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.AcceptOk;

import runtime.ClassTable;

public final class OkButton extends AcceptOk {

    // Branch state, updated on every call.
    private static int opaqueCounter;

    private static int opaqueState = 1;

    public OkButton(final Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);
        init();
    }

    public OkButton(final Context context, final AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs);
        init();
    }

    public OkButton(final Context context,
                    final AttributeSet attrs,
                    final int defStyle) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void init() throws IllegalAccessException, NoSuchFieldException {
        int i = 2 % 2;
        // From the starting counter 0, next is 11, which is odd, so the else branch runs and the
        // state becomes 11.
        int next = opaqueCounter + 11;
        opaqueState = next % 128;
        // Leaving tint skips setColor when getContext() returns null, so no color is set here in
        // that case.
        tint: {
            Context context;
            if (next % 2 == 0) {
                super.init();
                context = getContext();
                int quotient = 83 / 0;
                if (context == null) {
                    break tint;
                }
            } else {
                super.init();
                context = getContext();
                if (context == null) {
                    break tint;
                }
            }
            setColor(context.getColor(((Class) ClassTable.lookup((char) TextUtils.getCapsMode("", 0, 0),
                    41 - TextUtils.lastIndexOf("", '0'), 38 - (android.os.Process.myPid() >> 22)))
                    .getField("hyprColorWhite").getInt(null)));
        }
        int state = opaqueState;
        // ((s | 85) << 1) - (s ^ 85) equals s + 85, so a state of 11 makes the counter 96.
        int mixed = ((state | 0x55) << 1) - (state ^ 0x55);
        opaqueCounter = mixed % 128;
        int parity = mixed % 2;
    }
}
