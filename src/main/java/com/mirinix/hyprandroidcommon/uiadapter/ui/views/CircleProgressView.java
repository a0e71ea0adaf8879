/*
 * Wraps a lone progress spinner taken from an inflated layout and forwards gradient colors to it.
 * Every constructor runs initViews, so progressSpinner is set before the setter can be used. If
 * the layout lacks that id, the field stays null.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidcommon.R;

public class CircleProgressView extends RelativeLayout {

    // Parity counters that steer the guarded branches below.
    private static int stateA = 1;
    private static int stateB = 0;
    private CircleProgressSpinner progressSpinner;

    public CircleProgressView(final Context context) {
        super(context);
        initViews();
    }

    public CircleProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CircleProgressView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        stateB = (stateA + 37) % 128;
        // Inflating with this as the root attaches the spinner to this layout, which is why
        // findViewById on the next line can find it.
        inflate(getContext(), R.layout.hypr_common_circle_progress_view, this);
        progressSpinner = findViewById(R.id.circle_progress_spinner);
        stateA = (stateB + 67) % 128;
        if (stateA % 2 == 0) {
            throw null;
        }
    }

    /**
     * Delegates to the spinner, which rebuilds its shader only in onLayout. New colors therefore
     * show up after the spinner's next layout, not right away.
     */
    public void setProgressSpinnerColorGradient(int startColor, int endColor) {
        stateB = (stateA + 57) % 128;
        progressSpinner.setProgressSpinnerColorGradient(startColor, endColor);
        stateB = (stateA + 33) % 128;
    }

}
