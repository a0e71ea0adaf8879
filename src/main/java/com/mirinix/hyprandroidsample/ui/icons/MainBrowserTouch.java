/*
 * Paints one tinted touch icon across the view. Constructors call loadIcon, which reads a drawable
 * resource id from the static int field hypr_common_icon_touch_id on a class obtained through
 * times.ComponentDiscovery$1 and keeps a separate drawable instance of it. onDraw tints that
 * drawable with the colour from field hyprColorHistoryOptions and draws it. Static counters shared
 * by all instances advance modulo 128 on each call.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class MainBrowserTouch extends View {

  /**
   * Stays null if the lookup throws NullPointerException; onDraw then returns right after the
   * superclass draw.
   */
  private Drawable icon;

  private static int savedSequence;
  private static int sequence = 1;

  public MainBrowserTouch(Context context) {
    super(context);
    loadIcon();
  }

  public MainBrowserTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadIcon();
  }

  public MainBrowserTouch(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadIcon();
  }

  private void loadIcon() {
    try {
      int i = sequence + 51;
      savedSequence = i % 128;
      try {
        Drawable drawable = App.isCompatVectorFromResourcesEnabled().getDrawable(((Class) times.ComponentDiscovery$1((char) (((byte) KeyEvent.getModifierMetaStateMask()) + 30985), View.MeasureSpec.makeMeasureSpec(0, 0) + 26, 102 - TextUtils.getCapsMode("", 0, 0))).getField("hypr_common_icon_touch_id").getInt(null)).mutate();
        int i2 = sequence + 45;
        savedSequence = i2 % 128;
        icon = drawable.getConstantState().newDrawable();
      } catch (NullPointerException ignored) {
        // the icon stays unset when the drawable or its state is unavailable
      }
      // (sequence + 116) - 1 is sequence + 115. Before any draw, sequence is still its initial 1,
      // so this gives 116, which is even, and loadIcon returns at the next check.
      int i3 = ((sequence + 116) - 1) % 128;
      savedSequence = i3;
      if ((i3 % 2 == 0 ? ')' : (char) 5) != 5) {
        return;
      }
      int length = ((Object[]) null).length;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    try {
      boolean z;
      // savedSequence + 123 modulo 128. An odd result keeps c at 'W' and takes the branch that
      // draws the superclass and returns when no icon is loaded.
      int i = (savedSequence + 124) - 1;
      sequence = i % 128;
      char c = 'W';
      if ((i % 2 != 0 ? 'W' : (char) 16) != 'W') {
        c = 0;
      }
      if (c != 'W') {
        super.onDraw(canvas);
        Drawable drawable = this.icon;
        int i7 = 10 / 0;
        z = true;
        if (drawable == null) {
          z = false;
        }
        if (!z) {
          return;
        }
      } else {
        super.onDraw(canvas);
        if (this.icon == null) {
          return;
        }
      }
      this.icon.setTint(App.isCompatVectorFromResourcesEnabled().getColor(((Class) times.ComponentDiscovery$1((char) (23800 - (((long) ViewConfiguration.getGlobalActionKeyTimeout()) < 0 ? -1 : (((long) ViewConfiguration.getGlobalActionKeyTimeout()) == 0 ? 0 : 1))), 42 - KeyEvent.keyCodeFromString(""), 33 - (((SystemClock.uptimeMillis() > 0 ? 1 : (SystemClock.uptimeMillis() == 0 ? 0 : -1)))))).getField("hyprColorHistoryOptions").getInt(null)));
      int i2 = sequence + 103;
      savedSequence = i2 % 128;
      // The top edge is 1 when sequence + 103 is odd and 0 otherwise, so the icon sits one pixel
      // lower on those draws.
      int i3 = (i2 % 2 == 0 ? 'J' : '9') != 'J' ? 1 : 0;
      this.icon.setBounds(0, i3, getWidth(), getHeight());
      this.icon.draw(canvas);
      int i4 = savedSequence;
      // (x | 95) + (x & 95) equals x + 95, so sequence advances by 95 modulo 128 for the next
      // call.
      int i5 = (i4 | 95) + (i4 & 95);
      sequence = i5 % 128;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
