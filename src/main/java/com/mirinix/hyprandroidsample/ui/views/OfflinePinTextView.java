/*
 * A text view for a PIN that switches between a fixed single-line text size and uniform auto
 * sizing. The constructors read the auto-size bounds into fields. setText turns auto sizing off,
 * applies the largest size on one line, sets a spaced-out content description, may split the PIN
 * into lines with wrapPin, and posts a runnable whose class is loaded through DynamicClasses.
 * delayedSetText turns auto sizing back on before posting another such runnable. Auto sizing is
 * switched through dispatch, whose arithmetic equals first plus second, so dispatchRefresh turns
 * it off and postRefresh restores it. Two static counters shared by every instance are stepped
 * throughout, and their parity picks branches in setPinText and wrapPin.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.mirinix.hyprandroidsample.App;

import java.lang.reflect.Constructor;

import loader.DynamicClasses;

/**
 * Custom TextView that dynamically adjusts text size to fit the PIN set through
 * {@link #setPinText(String)}.
 */
public class OfflinePinTextView extends AppCompatTextView {

  /**
   * Shared by all instances; each update adds a small positive constant and keeps the result
   * modulo 128, so starting from 1 and 0 both stay within 0..127.
   */
  private static int sCounter = 1;
  private static int sState = 0;
  /**
   * The log tag uses the runtime simple class name, so a subclass logs under its own name.
   */
  private final String tag = "HYPR_ONE_" + this.getClass().getSimpleName();
  private final int shortLines = 4;
  private final int longLines = 8;
  /**
   * Auto-size bounds in pixels, filled by configureAutoSize and passed to TextViewCompat by
   * adjustAutoSize; sizeStep is the granularity.
   */
  private int minTextSize;
  private int maxTextSize;
  private int sizeStep;

  /**
   * Either re-applies auto sizing or disables it for the view in {@code args[0]}, depending on
   * the mixed integer arguments.
   */
  public static Object dispatch(Object[] args, int first, int second, int seed) {
    int notSeed = ~seed;
    int mixed = ~first | notSeed;
    // Bit by bit, the weighted sum of these masks equals first + second modulo 2^32, and seed
    // cancels out. A sum of exactly 1 disables auto sizing; any other sum re-applies it.
    return first * 370 + second * 370 + (first | second | notSeed) * -369 + (~mixed | second) * -369
        + (~(first | seed) | ~(~second | first) | ~(second | mixed)) * 369 != 1
        ? refreshView(args) : disableAutoSize(args);
  }

  /**
   * Every constructor calls configureAutoSize after the superclass constructor returns, so any
   * auto-size attributes from the AttributeSet have already been applied when the bounds are read.
   */
  public OfflinePinTextView(Context context) {
    super(context);
    configureAutoSize();
  }

  public OfflinePinTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    configureAutoSize();
  }

  public OfflinePinTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    configureAutoSize();
  }

  private void configureAutoSize() {
    int unused = 2 % 2;
    int step = sState + 41;
    sCounter = step % 128;
    int parity = step % 2;
    // TextViewCompat reports -1 when auto sizing is not enabled, so the fallbacks of 12 and 350 px
    // replace it.
    int autoSizeMinTextSize = TextViewCompat.getAutoSizeMinTextSize(OfflinePinTextView.this);
    minTextSize = autoSizeMinTextSize;
    if (autoSizeMinTextSize == -1) {
      int state = sState;
      int step1 = state + 31;
      sCounter = step1 % 128;
      int parity1 = step1 % 2;
      int step2 = ((state | 0x49) << 1) - (state ^ 0x49);
      sCounter = step2 % 128;
      int parity2 = step2 % 2;
      autoSizeMinTextSize = 12;
    }
    minTextSize = autoSizeMinTextSize;
    int autoSizeMaxTextSize = TextViewCompat.getAutoSizeMaxTextSize(OfflinePinTextView.this);
    maxTextSize = autoSizeMaxTextSize;
    int state = sState;
    int step3 = (state & 0x2f) + (state | 0x2f);
    int counter = step3 % 128;
    sCounter = counter;
    if (step3 % 2 == 0) {
      throw null;
    }
    if (autoSizeMaxTextSize == -1) {
      int step4 = (counter ^ 0x33) + ((counter & 0x33) << 1);
      sState = step4 % 128;
      int parity4 = step4 % 2;
      int step5 = (counter ^ 0x7d) + ((counter & 0x7d) << 1);
      sState = step5 % 128;
      int parity5 = step5 % 2;
      autoSizeMaxTextSize = 350;
    }
    maxTextSize = autoSizeMaxTextSize;
    // Clamped to at least 1, so the uniform configuration never receives a zero or negative step.
    sizeStep = Math.max(1, TextViewCompat.getAutoSizeStepGranularity(OfflinePinTextView.this));
  }

  @Override
  public void setText(CharSequence pin, TextView.BufferType type) {
    try {
      int unused = 2 % 2;
      int step = sState + 103;
      sCounter = step % 128;
      int parity = step % 2;
      // The spoken description is built from the raw PIN before wrapping, so it never contains the
      // inserted newlines.
      setupScreenReader(pin.toString());
      // Auto sizing is switched off first, so the explicit pixel size set next is not recalculated
      // by the auto-size logic.
      dispatchRefresh();
      setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
      int state = sState;
      int step1 = (state ^ 0x61) + ((state & 0x61) << 1);
      sCounter = step1 % 128;
      int parity1 = step1 % 2;
      setMaxLines(1);
      // Short PINs come back unchanged, with no newline, and take the single-line branch below.
      String modifiedPin = wrapPin(pin.toString());
      int counter = sCounter;
      int step2 = (counter & 0xf) + (counter | 0xf);
      sState = step2 % 128;
      int parity2 = step2 % 2;
      Throwable failure;
      construct:
      {
        int step3;
        // A multi-line PIN shows its first line at once; a posted runnable handles the rest
        if (modifiedPin.contains("\n")) {
          int counter1 = sCounter;
          int step4 = (counter1 ^ 0x79) + ((counter1 & 0x79) << 1);
          sState = step4 % 128;
          int parity4 = step4 % 2;
          // Only the text before the first newline is shown now; the full wrapped string is handed
          // to the posted runnable.
          super.setText(modifiedPin.substring(0, modifiedPin.indexOf("\n")), type);
          Runnable runnable;
          try {
            Object[] args = {this, modifiedPin};
            // Constructors are cached under a fixed integer key, so the class is loaded only while
            // the cache has no entry; later calls reuse the stored constructor.
            Object constructor = DynamicClasses.constructorCache.get(2027643968);
            if (constructor == null) {
              int classId = TextUtils.getTrimmedLength("") + 422;
              char key = (char) (24073 - (android.os.Process.myTid() >> 22));
              long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
              constructor = ((Class) DynamicClasses.loadClass(classId, key,
                  (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 22))
                  .getDeclaredConstructor(OfflinePinTextView.class, String.class);
              DynamicClasses.constructorCache.put(2027643968, constructor);
            }
            runnable = (Runnable) ((Constructor) constructor).newInstance(args);
          } catch (Throwable caught) {
            failure = caught;
            // Any reflective failure leaves the labeled block and reaches the rethrow after it, so
            // post is skipped.
            break construct;
          }
          // The runnable runs from the view's message queue, after this setText has returned.
          post(runnable);
          step3 = sCounter + 13;
          sState = step3 % 128;
          int parity3 = step3 % 2;
          return;
        }
        // No newline was inserted, so the whole PIN is shown and the runnable gets only the view.
        super.setText(pin, type);
        Runnable runnable;
        try {
          Object[] args = {this};
          Object constructor = DynamicClasses.constructorCache.get(1883945255);
          if (constructor == null) {
            int classId = TextUtils.lastIndexOf("", '0', 0, 0) + 446;
            char key = (char) Gravity.getAbsoluteGravity(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            constructor = ((Class) DynamicClasses.loadClass(classId, key,
                26 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                .getDeclaredConstructor(OfflinePinTextView.class);
            DynamicClasses.constructorCache.put(1883945255, constructor);
          }
          runnable = (Runnable) ((Constructor) constructor).newInstance(args);
        } catch (Throwable caught) {
          failure = caught;
          break construct;
        }
        post(runnable);
        int state1 = sState;
        int step4 = ((state1 | 0x2d) << 1) - (state1 ^ 0x2d);
        sCounter = step4 % 128;
        int parity4 = step4 % 2;
        step3 = sCounter + 13;
        sState = step3 % 128;
        int parity3 = step3 % 2;
        return;
      }
      // Reflection wraps exceptions thrown by the constructor; the cause is rethrown when present,
      // otherwise the original throwable, both through sneakyThrow so checked types need no
      // declaration.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Re-enables auto sizing and posts a runnable built for the given PIN after a short delay.
   *
   * @param pinText - Pin Code
   */
  public void delayedSetText(String pinText) {
    try {
      int unused = 2 % 2;
      // Auto sizing and wrap-content height are restored first, so the runnable posted 50 ms later
      // finds the view already in auto-size mode.
      adjustAutoSize();
      Runnable runnable;
      try {
        Object[] args = {this, pinText};
        Object constructor = DynamicClasses.constructorCache.get(792522028);
        if (constructor == null) {
          int classId = 387 - View.MeasureSpec.getSize(0);
          long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
          long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          constructor = ((Class) DynamicClasses.loadClass(classId,
              (char) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 62095),
              (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 36))
              .getDeclaredConstructor(OfflinePinTextView.class, String.class);
          DynamicClasses.constructorCache.put(792522028, constructor);
        }
        runnable = (Runnable) ((Constructor) constructor).newInstance(args);
      } catch (Throwable caught) {
        // As in setText, the underlying cause of a reflective failure is rethrown in place of its
        // wrapper.
        Throwable cause = caught.getCause();
        if (cause != null) {
          throw cause;
        }
        throw caught;
      }
      int step = sState + 9;
      sCounter = step % 128;
      int parity = step % 2;
      postDelayed(runnable, 50L);
      if (parity == 0) {
        throw null;
      }
      int state = sState;
      int step1 = (state & 0x1f) + (state | 0x1f);
      sCounter = step1 % 128;
      int parity1 = step1 % 2;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Wraps {@link #setPinText(String)} only
   */
  public void setPinTextOnly(String pinText) {
    int unused = 2 % 2;
    int step = sCounter + 3;
    sState = step % 128;
    int parity = step % 2;
    // Unlike setText, this path changes neither the content description nor the text size, and it
    // does not wrap the PIN.
    setPinText(pinText);
    int counter = sCounter;
    int step1 = ((counter | 0x47) << 1) - (counter ^ 0x47);
    sState = step1 % 128;
    if (step1 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  private void setupScreenReader(String pin) {
    int unused = 2 % 2;
    int counter = sCounter;
    int step = (counter ^ 0x45) + ((counter & 0x45) << 1);
    sState = step % 128;
    if (step % 2 != 0) {
      pin.replaceAll(".(?!$)", "$0 ");
      App.isDebug();
      ((Object) null).hashCode();
      throw null;
    }
    // Every character not followed by the end of input gets a space appended, e.g. 1234 becomes 1
    // 2 3 4, so the description lists the characters one by one.
    String modifiedPin = pin.replaceAll(".(?!$)", "$0 ");
    if (App.isDebug()) {
      String tag = this.tag;
      int counter1 = sCounter;
      int step1 = (counter1 ^ 0x3b) + ((counter1 & 0x3b) << 1);
      sState = step1 % 128;
      int parity1 = step1 % 2;
      // The spaced PIN is written to the log in full, but only when App.isDebug() returns true.
      Log.d(tag, "setupScreenReader modifiedPin: " + modifiedPin);
      int step2 = sCounter + 95;
      sState = step2 % 128;
      int parity2 = step2 % 2;
    }
    setContentDescription(modifiedPin);
    int counter2 = sCounter;
    int step3 = (counter2 & 0x61) + (counter2 | 0x61);
    sState = step3 % 128;
    int parity3 = step3 % 2;
  }

  /**
   * Set the number of lines, the layout height and the text together, with auto sizing turned
   * off.
   *
   * @param pinText - Pin Code
   */
  private void setPinText(String pinText) {
    int unused = 2 % 2;
    int state = sState;
    int step = ((state | 0x73) << 1) - (state ^ 0x73);
    sCounter = step % 128;
    ViewGroup.LayoutParams layoutParams;
    int height;
    // The parity of sState + 0x73 picks the layout. With sState 0 the step is 115, which is odd,
    // giving 4 lines and wrap-content height; with sState 1 it is 116, giving 3 lines and a fixed
    // height of 42 px.
    if (step % 2 == 0) {
      dispatchRefresh();
      setMaxLines(3);
      layoutParams = getLayoutParams();
      height = 42;
    } else {
      dispatchRefresh();
      setMaxLines(4);
      layoutParams = getLayoutParams();
      height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    // Writing the height needs the view to already hold layout params, which is normally the case
    // once it sits in a layout.
    layoutParams.height = height;
    setLayoutParams(layoutParams);
    // Calling super.setText bypasses this class's override, so no wrapping, runnable or content
    // description update happens here.
    super.setText(pinText, TextView.BufferType.NORMAL);
    int step1 = sState + 37;
    sCounter = step1 % 128;
    int parity1 = step1 % 2;
  }

  private static Object disableAutoSize(Object[] args) {
    OfflinePinTextView view = (OfflinePinTextView) args[0];
    int unused = 2 % 2;
    int step = sState + 107;
    sCounter = step % 128;
    int parity = step % 2;
    // A static method taking Object[] so dispatch can route to it; type NONE turns off auto sizing
    // for args[0].
    TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
    return null;
  }

  private void adjustAutoSize() {
    int unused = 2 % 2;
    int step = sState + 121;
    sCounter = step % 128;
    int parity = step % 2;
    final ViewGroup.LayoutParams params = getLayoutParams();
    // Wrap-content height lets the view grow with the auto-sized text instead of clipping it.
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    int counter = sCounter;
    int step1 = (counter & 0x33) + (counter | 0x33);
    sState = step1 % 128;
    int parity1 = step1 % 2;
    setLayoutParams(params);
    int minSize = this.minTextSize;
    int counter1 = sCounter;
    int step2 = (counter1 ^ 0x55) + ((counter1 & 0x55) << 1);
    int state = step2 % 128;
    sState = state;
    configure:
    {
      if (step2 % 2 != 0) {
        int trap = 30 / 0;
        if (minSize == -1) {
          break configure;
        }
      } else if (minSize == -1) {
        break configure;
      }
      // With both bounds known, uniform auto sizing uses them in pixels with sizeStep; if either
      // is -1, the block exits to the default uniform configuration below.
      int maxSize = this.maxTextSize;
      if (maxSize != -1) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(OfflinePinTextView.this,
            minSize, maxSize, sizeStep, TypedValue.COMPLEX_UNIT_PX);
        return;
      }
      int step3 = (state ^ 0x1b) + ((state & 0x1b) << 1);
      sCounter = step3 % 128;
      if (step3 % 2 == 0) {
        int trap = 2 / 2;
      }
    }
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    int step4 = sCounter - -1;
    sState = step4 % 128;
    int parity4 = step4 % 2;
  }

  /**
   * Splits the PIN into parts of near-equal length joined by newlines; short PINs are returned
   * unchanged.
   */
  String wrapPin(String pin) {
    int unused = 2 % 2;
    int step = sCounter + 103;
    sState = step % 128;
    int length;
    // The split threshold depends on parity: PINs shorter than 36 characters on an odd step, or 8
    // on an even one, are returned as they are.
    if (step % 2 != 0) {
      length = pin.length();
      if (length < 36) {
        return pin;
      }
    } else {
      length = pin.length();
      if (length < 8) {
        return pin;
      }
    }
    StringBuilder final_pin = new StringBuilder();
    double double_length = length;
    int counter = sCounter;
    int step1 = (counter & 0x1f) + (counter | 0x1f);
    sState = step1 % 128;
    // With an even step1 the part count is ceil(length / 8), so a 20-character PIN gives 3 parts;
    // with an odd step1 it is ceil(length % 8).
    int match_length = (int) Math.ceil(step1 % 2 != 0 ? double_length % 8.0 : double_length / 8.0);
    int state = sState;
    int step2 = ((state | 0x63) << 1) - (state ^ 0x63);
    sCounter = step2 % 128;
    int partSize;
    int j;
    if (step2 % 2 == 0) {
      // Integer division gives the base part size, e.g. 20 / 3 = 6; the 2 leftover characters are
      // spread over the first parts.
      partSize = length / match_length;
      j = 1;
    } else {
      partSize = length / match_length;
      j = 0;
    }
    int offset = j;
    while (j < match_length) {
      // ((p|1)<<1)-(p^1) equals p+1, so the first length % match_length parts get one extra
      // character; 20 characters in 3 parts gives sizes 7, 7 and 6.
      int seek = (j < length % match_length ? ((partSize | 1) << 1) - (partSize ^ 1) : partSize)
          + offset;
      String part = pin.substring(offset, seek);
      int step3 = sCounter + 35;
      sState = step3 % 128;
      int parity3 = step3 % 2;
      final_pin.append(part);
      int state1 = sState;
      int step4 = (state1 & 0xd) + (state1 | 0xd);
      sCounter = step4 % 128;
      int parity4 = step4 % 2;
      int identityHashCode = System.identityHashCode(this);
      // fullMask is ~m | m, which is all ones, so the mask terms below collapse to simple
      // functions of match_length and the identity hash.
      int scaled = -370 + match_length * 370;
      int fullMask = 0xffffffff ^ match_length | match_length;
      int notHash = ~identityHashCode;
      int counter5 = sCounter;
      int step5 = (counter5 ^ 0x69) + ((counter5 & 0x69) << 1);
      int state5 = step5 % 128;
      sState = state5;
      int partial;
      int hashTerm;
      if (step5 % 2 != 0) {
        partial = scaled % (-369 >>> (fullMask & notHash | fullMask ^ notHash));
        hashTerm = notHash;
      } else {
        int product = (fullMask & notHash | fullMask ^ notHash) * -369;
        partial = ((scaled | product) << 1) - (scaled ^ product);
        hashTerm = ~identityHashCode;
      }
      int hashMask = ~hashTerm;
      int threshold = partial + -369 * (hashMask & match_length | match_length ^ hashMask);
      int notLines = ~match_length;
      int lineMask = notLines | ~notLines;
      int step6 = (state5 & 0x31) + (state5 | 0x31);
      int counter6 = sCounter = step6 % 128;
      int parity6 = step6 % 2;
      int inverted = ~lineMask;
      int hashBits = ~(0xffffffff ^ identityHashCode | identityHashCode);
      int combined = inverted & hashBits | inverted ^ hashBits;
      int step7 = counter6 + 17;
      sState = step7 % 128;
      newline:
      {
        // On an even step7 the mask arithmetic reduces to j >= match_length - 1, because combined
        // is zero and the identity-hash terms cancel; so a newline follows every part except the
        // last.
        if (step7 % 2 != 0) {
          int notHash2 = ~identityHashCode;
          int masked = ~(notHash2 & match_length | notHash2 ^ match_length);
          if (j >= threshold % (369 >>> (masked & combined | combined ^ masked))) {
            break newline;
          }
        } else if (j >= threshold - ~((~(notHash ^ match_length | notHash & match_length) | combined)
            * 369) - 1) {
          break newline;
        }
        final_pin.append("\n");
        int counter8 = sCounter;
        int step8 = (counter8 & 0xf) + (counter8 | 0xf);
        sState = step8 % 128;
        int parity8 = step8 % 2;
      }
      int increment = (j ^ 0x5a) + ((j & 0x5a) << 1);
      // These two steps add 0x5a and then subtract 0x59, so j advances by exactly one on each
      // pass.
      j = (increment & ~0x58) + (increment | 0xffffffa7);
      // The next part starts where this one ended, so the parts cover the PIN in order without
      // overlap.
      offset = seek;
    }
    return final_pin.toString();
  }

  /**
   * Target of dispatch when first + second is not 1: restores auto sizing and wrap-content height
   * on the view in args[0].
   */
  private static Object refreshView(Object[] args) {
    OfflinePinTextView view = (OfflinePinTextView) args[0];
    int unused = 2 % 2;
    int step = sState + 83;
    sCounter = step % 128;
    int parity = step % 2;
    view.adjustAutoSize();
    int state = sState;
    int step1 = (state ^ 0x51) + ((state & 0x51) << 1);
    sCounter = step1 % 128;
    int parity1 = step1 % 2;
    return null;
  }

  private void dispatchRefresh() {
    // The constants sum to 1, so dispatch always routes to disableAutoSize; the identity-hash seed
    // does not affect the choice.
    dispatch(new Object[]{this}, 122464628, -122464627, System.identityHashCode(this));
  }

  public static void postRefresh(OfflinePinTextView view) {
    // The constants sum to 0, so dispatch routes to refreshView whatever value the time-based seed
    // takes.
    dispatch(new Object[]{view}, 1141616342, -1141616342, (int) System.currentTimeMillis());
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At a call site T is inferred as RuntimeException, so the cast goes unchecked at runtime and
    // the original throwable propagates as it is; the RuntimeException return type only lets
    // callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
