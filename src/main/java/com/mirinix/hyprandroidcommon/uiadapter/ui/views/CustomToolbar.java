/*
 * Wraps a platform Toolbar in a RelativeLayout that inflates a shared toolbar layout. It fills in
 * a customer logo when the layout's logo view has no bitmap yet. It picks a back, close or
 * hamburger navigation icon from the navigationIconType XML attribute and tints it with the
 * configured primary color. Both constructors run initView, which caches the context, the color
 * config and the inner Toolbar that later calls rely on. The menu and listener methods forward to
 * that inner Toolbar. The menu icon helpers take an item index and skip tinting when the index is
 * outside the menu.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprImageConfig;

/**
 * Toolbar for each screen that knows how to set itself up with the proper
 * styling of icons and colors.
 */
public final class CustomToolbar extends RelativeLayout {

  private static int stateCounter = 0;
  private static int stateIndex = 1;
  /**
   * Log tag built from the runtime class name and used by the out-of-memory and out-of-range
   * messages.
   */
  private final String logTag = "ACME_CM_" + this.getClass().getSimpleName();
  /**
   * Values of the navigationIconType XML attribute. NONE leaves the navigation icon from the
   * layout in place.
   */
  public static final int NONE = 0;
  public static final int BACK = 1;
  public static final int CLOSE = 2;
  public static final int HAMBURGER = 3;
  private Toolbar toolbar;
  /**
   * Source of the primary color for the navigation icon, the border under the logo and the menu
   * icon tints.
   */
  private HyprColorConfig colorConfig;
  /**
   * Kept so the menu icon helpers can check App's logging flags after construction.
   */
  private Context context;
  /**
   * Stays NONE when the attribute is absent. Otherwise it holds whatever int the attribute gave.
   */
  private int navigationIconType;

  public CustomToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initView(context, attrs);
  }

  public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.initView(context, attrs);
  }

  /**
   * Setup shared by both constructors. The inflate has to come before every findViewById call,
   * because those views only exist in the inflated layout.
   */
  private void initView(Context context, AttributeSet attrs) {

    this.context = context;
    this.colorConfig = new HyprColorConfig(context);
    this.navigationIconType = NONE;

    // Passing this as the parent attaches the layout's views as children of this RelativeLayout.
    inflate(getContext(), R.layout.hypr_view_toolbar, this);

    ImageView logo = findViewById(R.id.image_config_logo);
    View bottomBorder = findViewById(R.id.view_logo_bottom_border);

    // The customer logo is only loaded when the ImageView has no bitmap yet, so an image the
    // layout already set is kept.
    if (!hasBitmapDrawable(logo)) {
      try {
        HyprImageConfig imageConfig = new HyprImageConfig(getContext());

        // A null customer logo keeps whatever the layout shows.
        if (imageConfig.getCustomerLogo() != null) {
          logo.setImageBitmap(imageConfig.getCustomerLogo());
        }
      } catch (OutOfMemoryError ex) {
        // Decoding the logo can run out of memory. The error is logged only when the debug flag
        // allows it, and a collection is requested so setup can carry on without the logo.
        if (App.isShowDebug(context, 67586L)) {
          Log.e(logTag, "init exception", ex);
        }
        System.gc();
      }
    }

    // -- get the toolbar, it's XML defaulted but we may need to override parts of it

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomToolbar, 0, 0);
    this.toolbar = findViewById(R.id.logged_in_toolbar);

    // -- now check if there was anything set in the attrs and if that's the case override it

    try {
      Drawable navIcon = null;
      String contentDescription = null;

      // A missing attribute gives NONE, so no icon is chosen and the XML default stays.
      this.navigationIconType = a.getInt(R.styleable.CustomToolbar_navigationIconType, NONE);
      String navIconType = context.getString(R.string.hypr_todo_content_description);

      switch (this.navigationIconType) {
        case BACK:
          // mutate() separates this drawable's state from the resource cache, so tinting the copy
          // made by newDrawable does not recolor other users of the same icon.
          navIcon = context.getDrawable(R.drawable.hypr_common_icon_arrow_back).mutate().getConstantState()
              .newDrawable();
          contentDescription = context.getString(R.string.hypr_todo_content_description);
          break;

        case CLOSE:
          navIcon = context.getDrawable(R.drawable.hypr_common_icon_close_x).mutate().getConstantState()
              .newDrawable();
          contentDescription = context.getString(R.string.hypr_todo_content_description);
          break;

        case HAMBURGER:
          navIcon = context.getDrawable(R.drawable.hypr_common_icon_hamburger).mutate().getConstantState()
              .newDrawable();
          // Only the hamburger gets the menu description. Back and close share the other string.
          contentDescription = context.getString(R.string.hypr_content_description_menu);
          break;

        case NONE:
          break;
      }

      int stateValue = stateIndex + 111;
      stateCounter = stateValue % 128;

      if (navIcon != null) {
        stateValue = stateIndex + 5;
        stateCounter = stateValue % 128;
        if (stateValue % 2 == 0) {
          if (this.toolbar != null) {
            // The tint is applied before the icon is handed to the toolbar, so the icon shows in
            // the primary color.
            navIcon.setTint(colorConfig.getPrimaryColor());
            toolbar.setNavigationIcon(navIcon);
            this.toolbar.setNavigationContentDescription(contentDescription);
          }
        } else {
          throw null;
        }
      }
    } catch (Exception ex) {
      // -- the navigation icon is optional, failures leave the XML defaults
    } finally {
      // Recycled in finally so the TypedArray is released even when reading the attribute or
      // setting the icon throws.
      a.recycle();
    }

    // The border under the logo is optional in the layout. When it is present, it takes the
    // primary color.
    if (bottomBorder != null) {
      bottomBorder.setBackgroundColor(resolvePrimaryColor());
      stateCounter = ( stateIndex + 81 ) % 128;
    }
    stateIndex = ( stateCounter + 125 ) % 128;
  }

  /**
   * Gives callers the inner Toolbar found in initView when they need more than the forwarding
   * methods offer.
   */
  public final Toolbar getToolbar() {

    int stateValue = stateIndex + 95;
    stateCounter = stateValue % 128;
    if (stateValue % 2 != 0) {
      throw null;
    }
    return this.toolbar;
  }

  /**
   * Like the other forwarding methods, this needs the inflated layout to contain the
   * logged_in_toolbar view.
   */
  public final Menu getMenu() {

    stateIndex = ( stateCounter + 87 ) % 128;
    Menu menu = this.toolbar.getMenu();
    stateCounter = ( stateIndex + 113 ) % 128;
    return menu;
  }

  /**
   * This toolbar always shows its menu items as action icons.
   */
  public final void inflateMenu(int menuRes) {

    stateCounter = ( stateIndex + 63 ) % 128;
    // Items are added to whatever the toolbar menu already holds.
    this.toolbar.inflateMenu(menuRes);

    // Every item in the menu, including ones added before this call, is forced to
    // SHOW_AS_ACTION_ALWAYS, which overrides any showAsAction set in the menu XML.
    for (int i = 0; i < this.toolbar.getMenu().size(); i++) {
      this.toolbar.getMenu().getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    int stateValue = stateCounter + 119;
    stateIndex = stateValue % 128;
    if (stateValue % 2 == 0) {
      int trap = 12 / 0;
    }
  }

  /**
   * Forwards to the inner Toolbar, so the listener fires when its navigation icon is tapped.
   */
  public final void setNavigationOnClickListener(View.OnClickListener navigationOnClickListener) {

    int stateValue = stateIndex + 15;
    stateCounter = stateValue % 128;
    this.toolbar.setNavigationOnClickListener(navigationOnClickListener);
    if (stateValue % 2 != 0) {
      throw null;
    }
    stateCounter = ( stateIndex + 89 ) % 128;
  }

  /**
   * Forwards to the inner Toolbar, so the listener receives clicks on the inflated menu items.
   */
  public final void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener onMenuItemClickListener) {

    int stateValue = stateCounter + 71;
    stateIndex = stateValue % 128;
    this.toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
    if (stateValue % 2 == 0) {
      throw null;
    }
  }

  /**
   * Returns the type read from XML in initView.
   */
  public final int getNavigationIconType() {

    stateCounter = ( stateIndex + 109 ) % 128;
    int type = this.navigationIconType;
    stateIndex = ( stateCounter + 33 ) % 128;
    return type;
  }

  private int resolvePrimaryColor() {

    int stateValue = stateIndex + 67;
    stateCounter = stateValue % 128;
    // The color is read from the color config on each call, not cached here.
    int primaryColor = colorConfig.getPrimaryColor();
    if (stateValue % 2 != 0) {
      int trap = 90 / 0;
    }
    stateValue = stateIndex + 103;
    stateCounter = stateValue % 128;
    if (stateValue % 2 != 0) {
      throw null;
    }
    return primaryColor;
  }

  /**
   * Tints the icon of the menu item at index with the primary color. The item must have an icon,
   * because getIcon returns null for items without one.
   */
  public final void setMenuIconToPrimaryColor(int index) {
    // -- check that requested index is not out-of-bounds

    boolean indexInBounds;

    stateIndex = ( stateCounter + 51 ) % 128;
    if ( stateIndex % 2 == 0 ) {
      indexInBounds = this.toolbar.getMenu().size() >= index;
    } else {
      indexInBounds = this.toolbar.getMenu().size() >= index + 1;
    }
    if (indexInBounds) {
      this.toolbar.getMenu().getItem(index).getIcon().setTint(resolvePrimaryColor());
      stateCounter = ( stateIndex + 79 ) % 128;
    } else {
      // An out-of-range request changes nothing. It is logged only when the release flag allows
      // it.
      if (App.isShowRelease(this.context, 67585L)) {
        Log.e(logTag, "setMenuIconColorToPrimary index out of range");
        stateIndex = ( stateCounter + 27 ) % 128;
      }
    }
  }

  /**
   * Same as setMenuIconToPrimaryColor, but the tint is a caller-supplied color int rather than a
   * resource id.
   */
  public final void setMenuIconToColor(int index, int color) {
    // -- check that requested index is not out-of-bounds

    boolean indexInBounds;

    stateIndex = ( stateCounter + 37 ) % 128;
    if ( stateIndex % 2 == 0 ) {
      indexInBounds = this.toolbar.getMenu().size() >= index;
    } else {
      indexInBounds = this.toolbar.getMenu().size() >= index + 1;
    }
    if (indexInBounds) {
      this.toolbar.getMenu().getItem(index).getIcon().setTint(color);
    } else {
      if (!!App.isShowRelease(this.context, 67585L)) {
        Log.e(logTag, "setMenuIconColorToPrimary index out of range");
      }
      stateIndex = ( stateCounter + 49 ) % 128;
    }
  }

  /**
   * Looks at the ImageView's current drawable. A null drawable gives false, and so does a
   * BitmapDrawable whose bitmap is null.
   */
  private boolean hasBitmapDrawable(ImageView imageView) {

    final Drawable drawable = imageView.getDrawable();

    boolean result;

    if (drawable != null) {
      int stateValue = stateCounter + 109;
      stateIndex = stateValue % 128;
      result = stateValue % 2 != 0;
    } else {
      stateCounter = ( stateIndex + 39 ) % 128;
      result = false;
    }

    App.isShowDebug(this.context, 2050L);

    if (result) {
      stateCounter = ( stateIndex + 61 ) % 128;
      if (drawable instanceof BitmapDrawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        boolean hasBitmap = false;
        if (bitmapDrawable.getBitmap() != null) {
          int stateValue = stateCounter + 39;
          stateIndex = stateValue % 128;
          hasBitmap = stateValue % 2 != 0;
        }
        result = hasBitmap;
      }
    }

    return result;
  }
}
