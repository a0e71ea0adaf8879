/*
 * A composite view that inflates a layout holding a transparent circle and a progress spinner,
 * then forwards color settings to those two children. Every constructor calls initViews, so both
 * child references are set before any setter can run. The setters depend on the layout containing
 * views with those ids; if it does not, findViewById returns null and the fields stay null.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidcommon.R;

public class CircleOverlayView extends RelativeLayout {

    // Parity counters that steer the guarded branches below.
    private static int stateA = 0;
    private static int stateB = 1;
    private TransparentCircle transparentCircle;
    private CircleProgressSpinner progressSpinner;

    public CircleOverlayView(final Context context) {
        super(context);
        initViews();
    }

    public CircleOverlayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CircleOverlayView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Passing this as the root attaches the layout's children to this RelativeLayout, which is why
     * the findViewById lookups below can find them.
     */
    private void initViews() {
        stateA = (stateB + 67) % 128;
        inflate(getContext(), R.layout.hypr_common_circle_overlay_view, this);
        transparentCircle = findViewById(R.id.transparent_circle);
        progressSpinner = findViewById(R.id.circle_progress_spinner);
        stateB = (stateA + 117) % 128;
        if (stateB % 2 == 0) {
            throw null;
        }
    }

    /**
     * Forwards the color to the inner circle view. The getter reads it back from that same view,
     * so this class keeps no copy of its own.
     */
    public void setCircleBorderColor(int color) {
        stateB = (stateA + 119) % 128;
        transparentCircle.setCircleBorderColor(color);
        stateA = (stateB + 121) % 128;
    }

    public int getCircleBorderColor() {
        stateB = (stateA + 109) % 128;
        int circleBorderColor = transparentCircle.getCircleBorderColor();
        if (stateB % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            return circleBorderColor;
        }
        return circleBorderColor;
    }

    /**
     * The spinner only stores the two colors. Its shader is rebuilt in onLayout, so a new gradient
     * appears after the spinner's next layout pass.
     */
    public void setProgressSpinnerColorGradient(int startColor, int endColor) {
        stateB = (stateA + 11) % 128;
        boolean z;
        if (stateB % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            progressSpinner.setProgressSpinnerColorGradient(startColor, endColor);
            throw null;
        }
        progressSpinner.setProgressSpinnerColorGradient(startColor, endColor);
    }
}
