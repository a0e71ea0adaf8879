/*
 * Shows instructions for web registration pairing. The constructor inflates the layout and finds a
 * title and two buttons. setup later tints the continue button and attaches click listeners built
 * by reflection: one is given the overlay and the activity, the other the overlay alone.
 * performAction hands the activity to the app-wide actions object through a reflective call and
 * then closes the overlay, while onCancelClick only closes it. setup must run after construction,
 * since it reads the views found there.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import runtime.ClassResolver;
import runtime.ReflectionCache;

public class WebRegInstructionsOverlay extends BaseOverlay {

    private final String tag = "HYPR_ONE_" + getClass().getSimpleName();

    /**
     * Each view field stays null if the layout lacks that id, and setup checks the buttons before
     * using them.
     */
    private View titleText;
    private View continueButton;
    private View cancelButton;

    private HyprBaseFragment fragment;

    public WebRegInstructionsOverlay(Context context) {
        super(context);

        inflateViews(context);
    }

    private void inflateViews(Context context) {
        try {
            // Layout and view ids are read by name from the resolved resource classes
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // Passing this as the root attaches the inflated layout to the overlay, so the
            // findViewById calls below search inside it.
            inflate(context, ((Class<?>) ClassResolver.resolveClass((char) KeyEvent.normalizeMetaState(0), 20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), android.os.Process.getGidForName("") + 150)).getField("overlay_webreg_pair_instructions").getInt(null), this);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            titleText = findViewById(((Class<?>) ClassResolver.resolveClass((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (ViewConfiguration.getEdgeSlop() >> 16) + 35, 114 - TextUtils.indexOf("", "", 0))).getField("text_title").getInt(null));
            continueButton = findViewById(((Class<?>) ClassResolver.resolveClass((char) TextUtils.indexOf("", "", 0, 0), TextUtils.indexOf("", "") + 35, ImageFormat.getBitsPerPixel(0) + 115)).getField("button_continue").getInt(null));
            cancelButton = findViewById(((Class<?>) ClassResolver.resolveClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 35 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 114 - ExpandableListView.getPackedPositionGroup(0L))).getField("button_cancel").getInt(null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return titleText;
    }

    /**
     * Must be called after construction. Each step skips its button when the layout did not
     * provide it.
     */
    public void setup(HyprBaseActivity activity) {
        try {
            if (continueButton != null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // The tint is read by name as a color resource id and turned into a color through
                // the activity's getColor, so the activity's theme decides the final value.
                continueButton.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(((Class<?>) ClassResolver.resolveClass((char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 42, (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 37)).getField("hyprColorCommonButtonDarkBlue").getInt(null))));
            }

            if (continueButton != null) {
                View.OnClickListener listener;
                try {
                    // The continue listener is built with both the overlay and the activity, so it
                    // keeps the activity that setup was called with.
                    Object[] args = {this, activity};
                    // The constructor is looked up once and cached under a fixed key that every
                    // instance shares.
                    Object constructor = ReflectionCache.cache.get(-996816760);
                    if (constructor == null) {
                        constructor = ((Class<?>) ReflectionCache.resolveClass(15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 115 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (19692 - TextUtils.getCapsMode("", 0, 0)))).getDeclaredConstructor(WebRegInstructionsOverlay.class, HyprBaseActivity.class);
                        ReflectionCache.cache.put(-996816760, constructor);
                    }
                    listener = (View.OnClickListener) ((Constructor<?>) constructor).newInstance(args);
                } catch (Throwable e) {
                    // Unwrapping the reflective wrapper lets the listener constructor's own
                    // exception propagate.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                continueButton.setOnClickListener(listener);
            }

            if (cancelButton != null) {
                View.OnClickListener listener;
                try {
                    // The cancel listener only needs the overlay.
                    Object[] args = {this};
                    Object constructor = ReflectionCache.cache.get(-976605547);
                    if (constructor == null) {
                        constructor = ((Class<?>) ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 130, (char) (ViewConfiguration.getTapTimeout() >> 16))).getDeclaredConstructor(WebRegInstructionsOverlay.class);
                        ReflectionCache.cache.put(-976605547, constructor);
                    }
                    listener = (View.OnClickListener) ((Constructor<?>) constructor).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cancelButton.setOnClickListener(listener);
            }

            getViewToSetAccessibilityFocusOn();
        } catch (Throwable thrown) {
            // Rethrows unchanged, without wrapping or declaring checked reflection exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public void performAction(HyprBaseActivity activity, View view) {
        try {
            // The app-wide actions object is the receiver of the reflective call below.
            Object hyprActions = App.getHyprActions();
            try {
                Object[] args = {activity};
                // The method is resolved once, by the name readTypedObject and a single
                // AppCompatActivity parameter, and kept in ClassResolver's method cache under a
                // fixed key. It is then invoked with the activity as its argument.
                Object method = ClassResolver.methodCache.get(1204210913);
                if (method == null) {
                    method = ((Class<?>) ClassResolver.resolveClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 357 - TextUtils.getTrimmedLength(""))).getMethod("readTypedObject", AppCompatActivity.class);
                    ClassResolver.methodCache.put(1204210913, method);
                }
                ((Method) method).invoke(hyprActions, args);
            } catch (Throwable e) {
                // Rethrowing the cause lets the invoked method's exception surface as itself
                // rather than as an invocation wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Runs only after the call returns normally. If the call throws, the overlay is left
            // open.
            cancel();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void onCancelClick(View view) {
        // Closes the overlay through the inherited cancel() without running any action.
        cancel();
    }

    public void setupFragment(HyprBaseFragment fragment) {
        // Replaces any fragment stored earlier.
        this.fragment = fragment;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
