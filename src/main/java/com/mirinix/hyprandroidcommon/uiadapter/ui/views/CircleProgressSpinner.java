/*
 * Draws a ring with a sweep gradient and keeps it spinning while it is attached to a window.
 * initPaint sets up an anti-aliased stroke paint and loads the default gradient colors from
 * resources. onLayout insets the arc bounds by a resource gap and builds the shader from the
 * current colors, and onDraw strokes the arc. Because the shader is rebuilt only in onLayout,
 * colors set later take effect after the next layout pass. onMeasure passes the width spec for
 * both dimensions, so the view's height follows its width.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.mirinix.hyprandroidcommon.R;

public class CircleProgressSpinner extends View {

    // Parity counters that steer the guarded branches below.
    private static int stateA = 1;
    private static int stateB = 0;
    private Paint paint;
    /**
     * A single RectF that onLayout resets in place, so no bounds object is allocated while
     * drawing.
     */
    private RectF arcBounds;
    /**
     * Only initPaint assigns startAngle and sweepAngle, giving 0 and 360, so the arc is always a
     * full ring. The visible spinning comes entirely from the rotate animation.
     */
    private float startAngle;
    private float sweepAngle;
    private int startColor;
    private int endColor;

    public CircleProgressSpinner(final Context context) {
        super(context);
        initPaint();
    }

    public CircleProgressSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleProgressSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Starts the rotation on every attach, so a view that is detached and attached again gets a
     * fresh infinite animation.
     */
    @Override
    protected void onAttachedToWindow() {
        stateB = (stateA + 49) % 128;
        boolean z;
        if (stateB % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            super.onAttachedToWindow();
            startSpinnerAnimation();
            Object obj = null;
            obj.hashCode();
        } else {
            super.onAttachedToWindow();
            startSpinnerAnimation();
        }
    }

    private void initPaint() {
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getInteger(R.integer.hypr_common_circle_overlay_progress_spinner_stroke_width));
        startAngle = 0;
        sweepAngle = 360;
        startColor = getResources().getColor(R.color.hyprColorCircleProgressSpinnerStartColorGradient);
        endColor = getResources().getColor(R.color.hyprColorCircleProgressSpinnerEndColorGradient);
        stateB = (stateA + 43) % 128;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The arc is inset by the gap on every side. For example, a 200 by 200 view with a gap of
        // 10 gets bounds from (10,10) to (190,190). The stroke is centered on that path, so half
        // the stroke width reaches beyond the bounds.
        int gap = getResources().getInteger(R.integer.hypr_common_circle_overlay_progress_spinner_gap_from_circle);
        arcBounds.set(gap, gap, getWidth() - gap, getHeight() - gap);
        // The gradient is centered on the view, so its color sweep lines up with the ring drawn
        // around that same center.
        paint.setShader(new SweepGradient(
                getWidth() / 2f, // Center X
                getHeight() / 2f, // Center Y
                startColor, // Start color
                endColor // End color
        ));
        stateA = (stateB + 103) % 128;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        stateA = (stateB + 43) % 128;
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        stateB = (stateA + 77) % 128;
    }

    /**
     * Rotates 0 to 360 degrees about the view's own center (0.5 relative on both axes) with a
     * linear interpolator. One turn takes 3200 ms and the animation repeats forever, so the spin
     * speed stays constant.
     */
    private void startSpinnerAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0,
                360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3200);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        startAnimation(rotateAnimation);
        stateB = (stateA + 63) % 128;
        if (stateB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Only stores the colors. Nothing here invalidates the view or requests a layout, so the
     * shader built in onLayout keeps the old colors until the next layout.
     */
    public void setProgressSpinnerColorGradient(int startColor, int endColor) {
        stateB = (stateA + 83) % 128;
        boolean z;
        if (stateB % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.startColor = startColor;
            this.endColor = endColor;
            throw new ArithmeticException("/ by zero");
        } else {
            this.startColor = startColor;
            this.endColor = endColor;
        }
        stateA = (stateB + 125) % 128;
    }

    /**
     * The width spec is passed as the height spec too, so the view measures square. A width spec
     * of exactly 120 px gives a 120 by 120 view, which keeps the drawn arc circular.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        stateA = (stateB + 41) % 128;
        boolean z;
        if (stateA % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            Object obj = null;
            obj.hashCode();
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        stateB = (stateA + 77) % 128;
        if (stateB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

}
