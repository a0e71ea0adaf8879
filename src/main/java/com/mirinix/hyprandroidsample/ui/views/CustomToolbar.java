/*
 * A RelativeLayout toolbar that inflates its own layout, shows a logo image and tints a
 * bottom-border view with a primary colour. Every constructor calls init, which reflectively
 * builds a helper from the App instance and reads layout and view ids from static int fields of
 * reflectively loaded classes. A second helper's getCustomerLogo fills in the logo only when the
 * inflated ImageView holds no image. The border then gets the first helper's getPrimaryColor
 * result. Reflective failures are unwrapped to their cause and rethrown unchecked, so they surface
 * from the constructor.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidsample.App;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import o.ColorInt;

/**
 * A custom toolbar with customer logo
 */
public final class CustomToolbar extends RelativeLayout {

    /**
     * Built per instance; because the class is final, the tag always ends in CustomToolbar.
     */
    private final String LOG_TAG = "SAMPLE_APP_" + getClass().getSimpleName();

    /**
     * Set from the inflated layout in init; hasImage and the logo fallback both depend on it.
     */
    private ImageView mCustomerLogo;

    public CustomToolbar(final Context context) {
        super(context);
        init();
    }

    public CustomToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomToolbar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        try {
            App app = App.getInstance();
            Object HyprInit;
            try {
                // Classes are loaded through ColorInt and their members are cached
                Object constructor = ColorInt.IResultReceiverStubProxy.get(-1157345808);
                if (constructor == null) {
                    constructor = ((Class) ColorInt.INotificationSideChannel((char) View.getDefaultSize(0, 0),
                            ExpandableListView.getPackedPositionType(0L) + 16,
                            ExpandableListView.getPackedPositionGroup(0L) + 800))
                            .getDeclaredConstructor(Context.class);
                    ColorInt.IResultReceiverStubProxy.put(-1157345808, constructor);
                }
                // This helper is kept in HyprInit until the end of init, where its getPrimaryColor
                // supplies the border colour.
                HyprInit = ((Constructor) constructor).newInstance(app);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Inflated with this as the root, so the views looked up below become children of the
            // toolbar; the layout id is read from the static int field hypr_view_toolbar_one.
            inflate(getContext(),
                    ((Class) ColorInt.INotificationSideChannel((char) (48 - AndroidCharacter.getMirror('0')),
                            19 - View.resolveSize(0, 0), 149 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getField("hypr_view_toolbar_one").getInt(null), this);

            char logoChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            int logoLength = 35 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            float complexValue = TypedValue.complexToFloat(0);
            int mImageConfig = ((Class) ColorInt.INotificationSideChannel(logoChar, logoLength,
                    114 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)))
                    .getField("image_config_logo").getInt(null);
            // The id comes from the static field image_config_logo; the lookup only finds the view
            // because the inflate call has already run.
            mCustomerLogo = (ImageView) findViewById(mImageConfig);

            char borderChar = (char) (-1 - ImageFormat.getBitsPerPixel(0));
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int mImageBorder = ((Class) ColorInt.INotificationSideChannel(borderChar,
                    36 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                    (ViewConfiguration.getScrollBarSize() >> 8) + 114)).getField("view_logo_bottom_border")
                    .getInt(null);

            // The border view is found here but coloured only at the end, after the logo step.
            View lBorder = findViewById(mImageBorder);

            // A logo already supplied by the layout is kept; only an empty ImageView gets the
            // bitmap from getCustomerLogo.
            if (!this.hasImage(this.mCustomerLogo)) {
                try {
                    App loginApp = App.getInstance();
                    Object loginInit;
                    try {
                        Object constructor = ColorInt.IResultReceiverStubProxy.get(-1341557353);
                        if (constructor == null) {
                            constructor = ((Class) ColorInt.INotificationSideChannel((char) (android.os.Process.getGidForName("")
                                    + 1), 13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 816))
                                    .getDeclaredConstructor(Context.class);
                            ColorInt.IResultReceiverStubProxy.put(-1341557353, constructor);
                        }
                        // A separate helper, built from the App instance, is the receiver for
                        // getCustomerLogo.
                        loginInit = ((Constructor) constructor).newInstance(loginApp);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Bitmap bitmap;
                    try {
                        Object method = ColorInt.IResultReceiverStubProxy.get(-652830374);
                        if (method == null) {
                            method = ((Class) ColorInt.INotificationSideChannel((char) (TextUtils.lastIndexOf("",
                                    '0', 0) + 1), 13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 816))
                                    .getMethod("getCustomerLogo");
                            ColorInt.IResultReceiverStubProxy.put(-652830374, method);
                        }
                        bitmap = (Bitmap) ((Method) method).invoke(loginInit);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.mCustomerLogo.setImageBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    if (App.isDebug()) {
                        Log.e(LOG_TAG, "init exception:" + e.toString());
                    }
                    // Requests a collection after the failure; init carries on regardless.
                    System.gc();
                }
            }
            int primaryColor;
            try {
                Object method = ColorInt.IResultReceiverStubProxy.get(-911067951);
                if (method == null) {
                    char colorChar = (char) (TextUtils.indexOf("", '0', 0) + 1);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ColorInt.INotificationSideChannel(colorChar,
                            15 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            799 - ExpandableListView.getPackedPositionChild(0L))).getMethod("getPrimaryColor");
                    ColorInt.IResultReceiverStubProxy.put(-911067951, method);
                }
                // The result is cast to Integer and unboxed into an int colour for
                // setBackgroundColor.
                primaryColor = (Integer) ((Method) method).invoke(HyprInit);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            lBorder.setBackgroundColor(primaryColor);
        } catch (Throwable thrown) {
            // Rethrown unchecked, so checked exceptions from the reflective calls escape the
            // constructors as they are.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true for any non-null drawable except a BitmapDrawable whose bitmap is null. For
     * example, no drawable gives false, a ColorDrawable gives true, and a BitmapDrawable without a
     * bitmap gives false.
     */
    private boolean hasImage(ImageView view) {
        boolean hasImage = false;
        Drawable drawable = view.getDrawable();

        if (drawable != null) {
            hasImage = true;
            if (drawable instanceof BitmapDrawable) {
                if (((BitmapDrawable) drawable).getBitmap() == null) {
                    hasImage = false;
                }
            }
        }
        // Debug builds log the drawable; the returned value is the same either way.
        if (App.isDebug()) {
            Log.d(this.LOG_TAG, "hasImage drawable:" + String.valueOf(drawable));
            return hasImage;
        }
        return hasImage;
    }

    @Override
    public boolean isInEditMode() {
        // Defers to the framework, so run-time checks take the normal branch.
        return super.isInEditMode();
    }

    /**
     * Relies on erasure of T, so any throwable, checked or not, is thrown without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
