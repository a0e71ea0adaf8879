/*
 * Draws a circle centered in the view, filled with a transparent color in SRC mode and outlined
 * with a dashed border, which suits an overlay with a see-through hole. The paints are made once
 * when the view is constructed. onLayout recomputes the center and radius from the current size,
 * and onDraw paints the fill and then the border with that same geometry.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

public class TransparentCircle extends View {

  private static int stateA = 1;
  private static int stateB = 0;
  private Paint fillPaint;
  private Paint borderPaint;

  private float radius;
  private float centerX;
  private float centerY;

  public TransparentCircle(Context context) {
    super(context);
    initPaints();
  }

  public TransparentCircle(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public TransparentCircle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    // Makes sure the framework calls onDraw for this view.
    setWillNotDraw(false);

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setColor(0x00000000);
    fillPaint.setStyle(Paint.Style.FILL);
    // SRC mode writes the transparent color instead of blending it, so the pixels inside the
    // circle become clear instead of staying unchanged.
    fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

    borderPaint = new Paint(Paint.LINEAR_TEXT_FLAG);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(getResources().getColor(R.color.hyprColorCircleBorderColor));
    borderPaint.setStyle(Paint.Style.STROKE);
    // The stroke width is the display density plus half a pixel, for example 3.5 px at density 3.
    borderPaint.setStrokeWidth(getContext().getResources().getDisplayMetrics().density + 0.5f);
    // Dashes and gaps are each 10 px, starting with no offset.
    borderPaint.setPathEffect(new DashPathEffect(new float[] {10, 10}, 0));
    stateB = ( stateA + 41 ) % 128;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    stateA = ( stateB + 39 ) % 128;

    super.onLayout(changed, left, top, right, bottom);

    int gapBetweenProgressSpinnerAndTransparentCircle = getResources().getInteger(R.integer.hypr_common_circle_overlay_progress_spinner_gap_from_circle);

    centerX = getWidth() / 2.0f;
    centerY = getHeight() / 2.0f;
    // Half the width minus twice the gap, for example 400 wide with a gap of 8 gives 200 − 16 =
    // 184. Only the width counts, so a view taller than it is wide still gets a width-based
    // circle.
    radius = ( (float) getWidth() / 2.0f ) - (float) ( 2 * gapBetweenProgressSpinnerAndTransparentCircle);

    stateA = ( stateB + 115 ) % 128;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    stateA = ( stateB + 37 ) % 128;

    super.onDraw(canvas);

    // The fill goes first and the border second, so the dashes stay visible over the cleared area.
    canvas.drawCircle(centerX, centerY, radius, fillPaint);
    canvas.drawCircle(centerX, centerY, radius, borderPaint);

    int stateValue = stateB + 95;
    stateA = stateValue % 128;
    if (stateValue % 2 == 0) {
      throw null;
    }
  }

  /**
   * Takes a color int, not a resource id. No invalidate is called here, so the new color shows on
   * the next draw.
   */
  public void setCircleBorderColor(int color) {

    int stateValue = stateB + 53;
    stateA = stateValue % 128;

    borderPaint.setColor(color);
    if (stateValue % 2 == 0) {
      throw null;
    }
  }

  public int getCircleBorderColor() {

    stateB = ( stateA + 101 ) % 128;

    int value;

    // Reads the color back from the border paint, so it reflects the resource color or the latest
    // setCircleBorderColor value.
    value = borderPaint.getColor();
    if (stateB % 2 != 0) {
      int trap = 66/0;
    }

    return value;
  }

}
