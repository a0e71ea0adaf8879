/*
 * Paints one tinted icon that fills the view. Each constructor calls loadIcon, which reads a
 * drawable resource id from the static int field hypr_common_icon_decentralized on a class
 * obtained through times.ComponentDiscovery$1. onDraw tints that drawable with the colour id from
 * field hyprColorHistoryOptions, then stretches and draws it. Two static counters, shared by every
 * instance, advance modulo 128 on each call, and their parity picks between branches.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.App;

import o.times;

public final class MainBrowserDecentralized extends View {

  /**
   * Null until loadIcon stores a drawable; onDraw paints nothing while it stays null.
   */
  private Drawable icon;

  /**
   * Static, so all instances and all draws advance the same pair; the next branch depends on
   * earlier calls, not on this view.
   */
  private static int sequence = 1;
  private static int savedSequence;

  public MainBrowserDecentralized(Context context) {
    super(context);
    loadIcon();
  }

  public MainBrowserDecentralized(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadIcon();
  }

  public MainBrowserDecentralized(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadIcon();
  }

  private void loadIcon() {
    try {
      int i = sequence + 101;
      savedSequence = i % 128;
      boolean z = true;
      try {
        // mutate() plus newDrawable gives this view its own drawable instance, so the later
        // setTint does not recolour other users of the same resource.
        Drawable.ConstantState constantState = App.isCompatVectorFromResourcesEnabled().getDrawable(((Class) times.ComponentDiscovery$1((char) (KeyEvent.keyCodeFromString("") + 30984), View.MeasureSpec.makeMeasureSpec(0, 0) + 26, 102 - View.MeasureSpec.makeMeasureSpec(0, 0))).getField("hypr_common_icon_decentralized").getInt(null)).mutate().getConstantState();
        int i1 = savedSequence + 61;
        sequence = i1 % 128;
        if (i1 % 2 != 0) {
          icon = constantState.newDrawable();
        } else {
          icon = constantState.newDrawable();
          ((Object) null).hashCode();
        }
      } catch (NullPointerException ignored) {
        // the icon stays unset when the drawable or its state is unavailable
      }
      int i2 = savedSequence;
      // (a | b) * 2 - (a ^ b) equals a + b, so this is savedSequence + 47 modulo 128: starting
      // from sequence 1, savedSequence is 102 and this gives 149 % 128 = 21.
      int i4 = (((i2 | 47) << 1) - (i2 ^ 47)) % 128;
      sequence = i4;
      if (i4 % 2 != 0) {
        z = false;
      }
      if (z) {
        ((Object) null).hashCode();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    try {
      int i = savedSequence + 69;
      sequence = i % 128;
      int i2 = i % 2;
      super.onDraw(canvas);
      // The character comparison is only a null test, so tinting and drawing run only when an icon
      // was loaded.
      if ((this.icon != null ? ':' : 'I') != 'I') {
        int i3 = savedSequence;
        int i4 = ((i3 | 33) << 1) - (i3 ^ 33);
        sequence = i4 % 128;
        boolean z = true;
        if (i4 % 2 == 0) {
          z = false;
        }
        if (z) {
          this.icon.setTint(App.isCompatVectorFromResourcesEnabled().getColor(((Class) times.ComponentDiscovery$1((char) (View.resolveSize(0, 0) + 23799), ExpandableListView.getPackedPositionType(0L) + 42, TextUtils.indexOf("", "", 0) + 32)).getField("hyprColorHistoryOptions").getInt(null)));
        } else {
          this.icon.setTint(App.isCompatVectorFromResourcesEnabled().getColor(((Class) times.ComponentDiscovery$1((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 23799), ExpandableListView.getPackedPositionGroup(0L) + 42, Color.green(0) + 32)).getField("hyprColorHistoryOptions").getInt(null)));
          ((Object) null).hashCode();
        }
        // Bounds are reset to the current size on every draw, so the icon follows layout changes.
        this.icon.setBounds(0, 0, getWidth(), getHeight());
        int i8 = sequence;
        int i9 = ((i8 | 25) << 1) - (i8 ^ 25);
        savedSequence = i9 % 128;
        if ((i9 % 2 != 0 ? (char) 24 : (char) 'a') != 24) {
          this.icon.draw(canvas);
        } else {
          this.icon.draw(canvas);
          ((Object) null).hashCode();
        }
      }
      int i5 = sequence;
      int i6 = i5 & 63;
      // (x | 63) + (x & 63) equals x + 63, so savedSequence becomes sequence + 63 modulo 128.
      int i7 = (i5 | 63) + (i6 | i6);
      savedSequence = i7 % 128;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Rethrows any Throwable unchanged without declaring it, since the cast to T is erased; the
   * RuntimeException return type only lets callers write throw, and the method never returns
   * normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
