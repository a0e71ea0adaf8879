/*
 * A compound RelativeLayout for account details that inflates its own content, keeps references to
 * its child views, and sets them up from XML attributes. Each constructor calls init. init gets
 * the styled attributes and inflates a layout into this view. It then looks up the children by ids
 * read from public static fields of classes returned by times.ComponentDiscovery$1, passes the
 * TypedArray to applyAttributes and recycles it. Last, it posts a Runnable built reflectively
 * around this view. Two static counters are shared by every instance and advanced on most steps.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Constructor;

import o.FlowableCollectSingle$CollectSubscriber;
import o.times;

public class AccountInfoBox extends RelativeLayout {

  /**
   * Static, so every AccountInfoBox instance and the static accessor update the same pair. Each
   * update takes a non-negative sum modulo 128, so both stay in 0..127. From the start values 0
   * and 1, the parity of each sum picks between two paths.
   */
  private static int counterA = 0;
  private static int counterB = 1;

  /**
   * The child references below are set once in init and read by applyAttributes, so init must fill
   * them before it calls applyAttributes.
   */
  private ImageView imageAccountType;
  private LinearLayout accountInfoBox;
  private View layoutDeleteCentered;
  private View buttonDeleteCentered;
  private View layoutDelete;
  private View layoutLogin;
  private View layoutHistory;
  private View buttonHistory;
  private View buttonDelete;

  // Accessor for the account info box layout
  public static LinearLayout ComponentDiscovery$1(AccountInfoBox box) {
    // Gives code outside the instance the private accountInfoBox field and advances the shared
    // counters on the way. For example, with counterB at its initial 1, step is 66 and counterA
    // becomes 66; 66 is even, so the branch is skipped.
    int step = counterB + 65;
    counterA = step % 128;
    LinearLayout layout = box.accountInfoBox;
    if (step % 2 != 0) {
      int unused = ((Object[]) null).length;
    }
    return layout;
  }

  // region Constructor
  public AccountInfoBox(Context context) {
    // Without attributes the content is inflated as the layout defines it.
    super(context);
    init(context, null);
  }

  /**
   * Used when inflating from XML. The attributes reach init, where applyAttributes can act on
   * them.
   */
  public AccountInfoBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * defStyle goes only to the superclass. init obtains its styled attributes with 0 for both
   * default style arguments, so a style passed here does not feed the AccountInfoBox attributes.
   */
  public AccountInfoBox(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  // Styleables and resource ids are resolved reflectively
  private void init(Context context, AttributeSet attrs) {
    try {
      counterB = (counterA + 61) % 128;
      Resources.Theme theme = context.getTheme();
      // getField followed by get(null) reads a public static field of the returned class, here the
      // int array of attribute ids that obtainStyledAttributes needs.
      int[] styleable = (int[]) ((Class) times.ComponentDiscovery$1(
          (char) (46617 - (ViewConfiguration.getEdgeSlop() >> 16)),
          28 - (ViewConfiguration.getPressedStateDuration() >> 16),
          (ViewConfiguration.getTapTimeout() >> 16) + 229)).getField("AccountInfoBox").get(null);
      TypedArray typedArray = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
      float pointLength = PointF.length(0.0F, 0.0F);
      // The layout id comes the same way, as a public static int read with getInt(null).
      int layoutId = ((Class) times.ComponentDiscovery$1(
          (char) (ViewConfiguration.getPressedStateDuration() >> 16),
          Color.green(0) + 21,
          149 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
          .getField("hypr_view_account_info_box").getInt(null);

      // Both paths inflate before any findViewById call, because the children exist in this view
      // only after inflation.
      int step = counterA + 95;
      counterB = step % 128;
      if (step % 2 != 0) {
        inflate(context, layoutId, this);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        this.imageAccountType = (ImageView) findViewById(((Class) times.ComponentDiscovery$1(
            (char) (Color.rgb(0, 0, 0) + 16786186),
            22 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
            128 - TextUtils.getOffsetAfter("", 0))).getField("image_account_type").getInt(null));
      } else {
        inflate(context, layoutId, this);
        this.imageAccountType = (ImageView) findViewById(((Class) times.ComponentDiscovery$1(
            (char) (8970 - TextUtils.getOffsetBefore("", 0)),
            -16777195 - Color.rgb(0, 0, 0),
            127 - (byte) KeyEvent.getModifierMetaStateMask())).getField("image_account_type").getInt(null));
        int unused = 58 / 0;
      }

      step = counterA + 103;
      counterB = step % 128;
      View deleteCentered;
      // Either path fills accountInfoBox and the centered delete layout. The local deleteCentered
      // lets both paths share one field assignment below.
      if (step % 2 != 0) {
        this.accountInfoBox = (LinearLayout) findViewById(((Class) times.ComponentDiscovery$1(
            (char) (TextUtils.indexOf("", '0', 0) + 8971),
            21 - KeyEvent.normalizeMetaState(0),
            128 - Drawable.resolveOpacity(0, 0))).getField("account_info_box").getInt(null));
        char deleteCenteredKey = (char) (View.MeasureSpec.getMode(0) + 8970);
        int deleteCenteredLength = (ViewConfiguration.getTouchSlop() >> 8) + 21;
        long realtime = SystemClock.elapsedRealtime();
        deleteCentered = findViewById(((Class) times.ComponentDiscovery$1(deleteCenteredKey, deleteCenteredLength,
            (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 127)).getField("layout_delete_centered").getInt(null));
      } else {
        this.accountInfoBox = (LinearLayout) findViewById(((Class) times.ComponentDiscovery$1(
            (char) (8969 - TextUtils.lastIndexOf("", '0')),
            21 - Color.green(0),
            View.resolveSizeAndState(0, 0, 0) + 128)).getField("account_info_box").getInt(null));
        deleteCentered = findViewById(((Class) times.ComponentDiscovery$1(
            (char) (View.resolveSizeAndState(0, 0, 0) + 8970),
            (ViewConfiguration.getJumpTapTimeout() >> 16) + 21,
            (ViewConfiguration.getScrollBarSize() >> 8) + 128)).getField("layout_delete_centered").getInt(null));
        int unused = 97 / 0;
      }
      this.layoutDeleteCentered = deleteCentered;

      char layoutDeleteKey = (char) (TextUtils.getOffsetBefore("", 0) + 8970);
      float complexValue = TypedValue.complexToFloat(0);
      long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      // Each remaining child is found by an id read by name from a reflectively returned class. A
      // missing field throws NoSuchFieldException, which reaches the outer catch.
      this.layoutDelete = findViewById(((Class) times.ComponentDiscovery$1(layoutDeleteKey,
          21 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
          129 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1))).getField("layout_delete").getInt(null));
      float loginLength = PointF.length(0.0F, 0.0F);
      long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
      this.layoutLogin = findViewById(((Class) times.ComponentDiscovery$1(
          (char) (8970 - (loginLength > 0.0F ? 1 : loginLength == 0.0F ? 0 : -1)),
          (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 21,
          Color.green(0) + 128)).getField("layout_login").getInt(null));
      this.layoutHistory = findViewById(((Class) times.ComponentDiscovery$1(
          (char) (Gravity.getAbsoluteGravity(0, 0) + 8970),
          20 - ExpandableListView.getPackedPositionChild(0L),
          TextUtils.indexOf("", "", 0) + 128)).getField("layout_history").getInt(null));
      counterA = (counterB + 0x65) % 128;
      char deleteCenteredButtonKey = (char) (8969 - (byte) KeyEvent.getModifierMetaStateMask());
      int deleteCenteredButtonLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 21;
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      this.buttonDeleteCentered = findViewById(((Class) times.ComponentDiscovery$1(deleteCenteredButtonKey,
          deleteCenteredButtonLength,
          (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 128)).getField("button_delete_centered").getInt(null));
      char deleteButtonKey = (char) (8970 - Color.blue(0));
      long cpuTime = android.os.Process.getElapsedCpuTime();
      this.buttonDelete = findViewById(((Class) times.ComponentDiscovery$1(deleteButtonKey,
          22 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
          128 - ExpandableListView.getPackedPositionType(0L))).getField("button_delete").getInt(null));
      char historyButtonKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 8971);
      long historyKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int historyButtonId = ((Class) times.ComponentDiscovery$1(historyButtonKey,
          22 - (historyKeyTimeout < 0L ? -1 : historyKeyTimeout == 0L ? 0 : 1),
          -16777088 - Color.rgb(0, 0, 0))).getField("button_history").getInt(null);
      this.buttonHistory = findViewById(historyButtonId);
      // Must run after every child lookup above, because applyAttributes dereferences these fields
      // without null checks.
      applyAttributes(context, typedArray);
      // Recycling returns the array for reuse, so the array must not be read after this line.
      typedArray.recycle();

      Runnable runnable;
      try {
        // The constructor is cached under a fixed key in the get/put store, so only the first
        // instance pays for the reflective class and constructor lookup. Later instances take it
        // from the cache.
        Object constructor = FlowableCollectSingle$CollectSubscriber.printStackTrace.get(-941923126);
        if (constructor == null) {
          constructor = ((Class) FlowableCollectSingle$CollectSubscriber.isCompatVectorFromResourcesEnabled(
              ExpandableListView.getPackedPositionType(0L) + 52,
              253 - View.getDefaultSize(0, 0),
              (char) (38757 - TextUtils.indexOf("", "")))).getDeclaredConstructor(AccountInfoBox.class);
          FlowableCollectSingle$CollectSubscriber.printStackTrace.put(-941923126, constructor);
        }
        // The constructor takes this view as its only argument, so the Runnable can act on this
        // box.
        runnable = (Runnable) ((Constructor) constructor).newInstance(new Object[]{this});
      } catch (Throwable th) {
        // Constructor.newInstance wraps exceptions from the constructor in
        // InvocationTargetException. Rethrowing the cause surfaces the original error rather than
        // the wrapper.
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }

      step = counterA + 0x3b;
      counterB = step % 128;
      // post queues the Runnable on the view's message queue, so it runs after construction
      // returns, not inside it.
      post(runnable);
      if (step % 2 == 0) {
        int unused = 53 / 0;
      }

      step = counterA + 0x25;
      counterB = step % 128;
      if (step % 2 == 0) {
        int unused = 65 / 0;
      }
    } catch (Throwable th) {
      // Every Throwable from setup is rethrown through sneakyThrow, so the constructors need no
      // throws clause and reflection errors reach whoever inflates the view.
      throw sneakyThrow(th);
    }
  }

  /**
   * Walks only the attributes actually present in the TypedArray, using getIndexCount and
   * getIndex. Each index is compared in turn with the ids of typeImageSrc, showButtons,
   * showLoginButton, showOnlyCenteredDelete, contentDescriptionForDelete and
   * contentDescriptionForHistory. The first match is applied and continue moves to the next index.
   */
  private void applyAttributes(Context context, android.content.res.TypedArray typedArray) {
    counterA = (counterB + 0x25) % 128;
    try {
      // Attributes that touch the same child are applied in index order. When showLoginButton and
      // showOnlyCenteredDelete are both set, layoutLogin ends with whichever value the loop
      // reaches last.
      for (int i = 0; i < typedArray.getIndexCount(); i++) {
        int step = counterA + 0x69;
        counterB = step % 128;
        int index;
        boolean isTypeImage;
        if (step % 2 != 0) {
          index = typedArray.getIndex(i);
          char typeImageKey = (char) (46616 - android.os.Process.getGidForName(""));
          int typeImageLength = AndroidCharacter.getMirror('0') - 20;
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          isTypeImage = index == ((Class) times.ComponentDiscovery$1(typeImageKey, typeImageLength,
              229 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
              .getField("AccountInfoBox_typeImageSrc").getInt(null);
        } else {
          index = typedArray.getIndex(i);
          char typeImageKey = (char) (46617 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
          long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
          int typeImageSrc = ((Class) times.ComponentDiscovery$1(typeImageKey,
              (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 27,
              (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 229))
              .getField("AccountInfoBox_typeImageSrc").getInt(null);
          int unused = 68 / 0;
          isTypeImage = index == typeImageSrc;
        }

        if (isTypeImage) {
          step = counterA + 0xd;
          counterB = step % 128;
          // Replaces the image from the inflated layout with the drawable given in XML.
          this.imageAccountType.setImageDrawable(typedArray.getDrawable(index));
          if (step % 2 == 0) {
            int unused = ((Object[]) null).length;
          }
          continue;
        }

        char showButtonsKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46617);
        int showButtonsLength = 28 - ExpandableListView.getPackedPositionGroup(0L);
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        if (index == ((Class) times.ComponentDiscovery$1(showButtonsKey, showButtonsLength,
            (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 229))
            .getField("AccountInfoBox_showButtons").getInt(null)) {
          step = counterA + 0x55;
          counterB = step % 128;
          // The default is true, so the buttons are hidden only when the attribute is explicitly
          // false; a missing value changes nothing.
          if (!typedArray.getBoolean(index, true)) {
            // The cast expects the parent of accountInfoBox to give it margin layout params. If it
            // does not, the ClassCastException is caught below and the loop ends.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.accountInfoBox.getLayoutParams();
            counterA = (counterB + 0x61) % 128;
            int leftMargin = marginLayoutParams.leftMargin;
            int topMargin = marginLayoutParams.topMargin;
            int rightMargin = marginLayoutParams.rightMargin;
            counterB = (counterA + 19) % 128;
            // Only the bottom margin is cleared; left, top and right are written back unchanged.
            marginLayoutParams.setMargins(leftMargin, topMargin, rightMargin, 0);
            // The params object is changed in place, so a new layout pass must be requested for
            // the margin to take effect.
            this.accountInfoBox.requestLayout();
            LinearLayout linearLayout = this.accountInfoBox;
            step = counterB + 99;
            counterA = step % 128;
            int paddingLeft = linearLayout.getPaddingLeft();
            if (step % 2 != 0) {
              ((Object) null).hashCode();
            }
            // getDimension returns pixels as a float and the int cast truncates it, so 12.75 px
            // becomes a bottom padding of 12. The other three paddings are kept.
            linearLayout.setPadding(paddingLeft, this.accountInfoBox.getPaddingTop(), this.accountInfoBox.getPaddingRight(),
                (int) context.getResources().getDimension(((Class) times.ComponentDiscovery$1(
                    (char) (20371 - Color.blue(0)),
                    28 - (ViewConfiguration.getTouchSlop() >> 8),
                    74 - Color.alpha(0))).getField("hypr_common_edit_info_no_delete_margin_bottom").getInt(null)));
            counterB = (counterA + 0x19) % 128;
            // With the buttons hidden, the delete and history rows are removed from layout, not
            // just made invisible.
            this.layoutDelete.setVisibility(View.GONE);
            this.layoutHistory.setVisibility(View.GONE);
            counterA = (counterB + 79) % 128;
          }
          continue;
        }

        float scrollFriction = ViewConfiguration.getScrollFriction();
        if (index == ((Class) times.ComponentDiscovery$1(
            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 46616),
            (ViewConfiguration.getEdgeSlop() >> 16) + 28,
            228 - TextUtils.lastIndexOf("", '0', 0)))
            .getField("AccountInfoBox_showLoginButton").getInt(null)) {
          counterB = (counterA + 0x11) % 128;
          // Defaults to true, so the login row is shown unless XML sets false.
          if (typedArray.getBoolean(index, true)) {
            this.layoutLogin.setVisibility(View.VISIBLE);
            counterB = (counterA + 83) % 128;
          } else {
            this.layoutLogin.setVisibility(View.GONE);
          }
          continue;
        }

        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        if (index == ((Class) times.ComponentDiscovery$1(
            (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 46616),
            View.resolveSizeAndState(0, 0, 0) + 28,
            229 - TextUtils.getOffsetBefore("", 0)))
            .getField("AccountInfoBox_showOnlyCenteredDelete").getInt(null)) {
          counterB = (counterA + 0x29) % 128;
          // Defaults to false. When true, the delete, login and history rows are removed and only
          // the centered delete layout shows. When false, the centered layout is removed and the
          // other rows keep their current visibility.
          if (typedArray.getBoolean(index, false)) {
            this.layoutDelete.setVisibility(View.GONE);
            this.layoutLogin.setVisibility(View.GONE);
            counterA = (counterB + 0x45) % 128;
            this.layoutHistory.setVisibility(View.GONE);
            this.layoutDeleteCentered.setVisibility(View.VISIBLE);
            counterA = (counterB + 0x61) % 128;
          } else {
            this.layoutDeleteCentered.setVisibility(View.GONE);
            counterA = (counterB + 0x29) % 128;
          }
          continue;
        }

        char deleteDescriptionKey = (char) (View.MeasureSpec.getMode(0) + 46617);
        int deleteDescriptionLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 28;
        float minVolume = AudioTrack.getMinVolume();
        if (index == ((Class) times.ComponentDiscovery$1(deleteDescriptionKey, deleteDescriptionLength,
            229 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
            .getField("AccountInfoBox_contentDescriptionForDelete").getInt(null)) {
          step = counterA + 0x2f;
          counterB = step % 128;
          // The same string is set on both delete buttons, so either layout variant gets the
          // description. A null string from getString clears any existing description.
          this.buttonDeleteCentered.setContentDescription(typedArray.getString(index));
          if (step % 2 == 0) {
            ((Object) null).hashCode();
          }
          this.buttonDelete.setContentDescription(typedArray.getString(index));
          continue;
        }

        char historyDescriptionKey = (char) (46617 - (ViewConfiguration.getTapTimeout() >> 16));
        int historyDescriptionLength = (ViewConfiguration.getTapTimeout() >> 16) + 28;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        if (index == ((Class) times.ComponentDiscovery$1(historyDescriptionKey, historyDescriptionLength,
            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 229))
            .getField("AccountInfoBox_contentDescriptionForHistory").getInt(null)) {
          // Only the history button reads this attribute; the history layout's visibility is
          // controlled by showButtons above.
          this.buttonHistory.setContentDescription(typedArray.getString(index));
          counterB = (counterA + 0x3b) % 128;
        }
      }
    } catch (Exception e) {
      // A failure while reading the attributes ends the loop
    }
    // Runs whether the loop finished or the catch ended it, so the shared counters are advanced
    // once more in both cases.
    int step = counterB + 0x69;
    counterA = step % 128;
    if (step % 2 != 0) {
      int unused = ((Object[]) null).length;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
