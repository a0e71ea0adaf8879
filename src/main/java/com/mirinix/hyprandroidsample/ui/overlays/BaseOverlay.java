/*
 * A RelativeLayout base for overlays that are added on top of a parent ViewGroup and later
 * removed. While it is attached, every sibling is hidden from accessibility services. When it
 * detaches, all of the parent's children are set back to automatic importance and an optional
 * cancel action runs. attachTo and dismiss add or remove the overlay; when a subclass turns off
 * the parent's LayoutTransition, they post a reflectively built Runnable 50 ms later to put the
 * saved transition back. Subclasses supply the view that gets accessibility focus, and may supply
 * a view to line up vertically with a workstation button.
 */
package com.mirinix.hyprandroidsample.ui.overlays;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import java.lang.reflect.Constructor;

import o.ColorInt;

public abstract class BaseOverlay extends RelativeLayout {
    /**
     * Runs at the end of every detach. It is never cleared, so a later re-attach and detach runs
     * it again. Set through setCancelAction or cancel(Runnable).
     */
    private Runnable cancelAction;

    public BaseOverlay(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Siblings can only be reached through the parent, which is set by the time the view is
        // attached.
        hideSiblingsFromAccessibility();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This resets every child of the parent, this overlay included, to
        // IMPORTANT_FOR_ACCESSIBILITY_AUTO rather than to the setting it had before hiding. It does
        // nothing if getParent() is already null here.
        dispatchDetach();
        // Reading the field into a local makes the null check and the run use the same reference.
        Runnable action = cancelAction;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Close our siblings from being picked up by accessibility services (i.e. Talkback)
     * until we go away
     */
    private void hideSiblingsFromAccessibility() {
        final ViewGroup parentView = (ViewGroup) getParent();
        if (parentView == null) {
            return;
        }

        // NO_HIDE_DESCENDANTS hides each sibling together with its whole subtree, not just the
        // sibling view itself.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childView = parentView.getChildAt(i);
            // Don't hide ourselves
            if (childView != this) {
                childView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Send focus back to the view returned by {@link #getViewToSetAccessibilityFocusOn()}.
     */
    public void sendFocusEvent() {
        // Hiding again here also covers siblings added to the parent after this overlay was
        // attached.
        hideSiblingsFromAccessibility();
        View view = getViewToSetAccessibilityFocusOn();
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * May return null, in which case sendFocusEvent only hides the siblings again.
     */
    public abstract View getViewToSetAccessibilityFocusOn();

    /**
     * Passing null clears the action. The method returns this so it can be chained with attachTo.
     */
    public BaseOverlay setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
        return this;
    }

    public BaseOverlay attachTo(ViewGroup group) {
        try {
            // The inner catch swallows any Exception, including one unwrapped from the reflective
            // constructor. Errors skip it, reach the outer catch and are rethrown unchanged
            // through sneakyThrow.
            try {
                if (allowParentLayoutTransition()) {
                    group.addView(this);
                } else {
                    // Add without the parent's layout animation and restore it shortly after
                    LayoutTransition layoutTransition = group.getLayoutTransition();
                    group.setLayoutTransition(null);
                    group.addView(this);
                    Runnable restoreTransition;
                    try {
                        Object[] args = {this, group, layoutTransition};
                        // The constructor is looked up reflectively only on the first call. It is
                        // then kept in ColorInt.cache under this fixed key, so later attaches skip
                        // the class load.
                        Object constructor = ColorInt.cache.get(-421622687);
                        if (constructor == null) {
                            char c = (char) (56305 - (ViewConfiguration.getEdgeSlop() >> 16));
                            int length = TextUtils.getOffsetBefore("", 0) + 52;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            constructor = ((Class) ColorInt.loadClass(c, length,
                                    868 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                    .getDeclaredConstructor(BaseOverlay.class, ViewGroup.class,
                                    LayoutTransition.class);
                            ColorInt.cache.put(-421622687, constructor);
                        }
                        restoreTransition = (Runnable) ((Constructor) constructor).newInstance(args);
                    } catch (Throwable e) {
                        // Newer reflection wraps a constructor's failure in an
                        // InvocationTargetException. Throwing its cause brings out the underlying
                        // exception instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The Runnable is built with the transition saved before addView, which may
                    // itself be null.
                    postDelayed(restoreTransition, 50L);
                }
            } catch (Exception e) {
                // Failures while attaching are ignored
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the overlay. A non-null runnable becomes the cancel action, so it runs once the
     * overlay is detached.
     */
    public BaseOverlay cancel(Runnable runnable) {
        // A null runnable keeps whatever cancel action was already set.
        if (runnable != null) {
            setCancelAction(runnable);
        }
        dismiss();
        return this;
    }

    public void cancel() {
        dismiss();
    }

    /**
     * Click handler of a cancel button: it removes the overlay.
     */
    public BaseOverlay cancelAll(View view) {
        // The clicked view is not used.
        cancel();
        return this;
    }

    public BaseOverlay prepareWorkstationAlignment(View view) {
        try {
            // The original visibility is kept so it can be put back if alignment cannot be set up.
            int originalVisibility = view.getVisibility();
            boolean wasVisible = originalVisibility == View.VISIBLE;
            if (!wasVisible) {
                // Show the view transparently while it is being aligned
                view.setAlpha(0.0F);
                view.setVisibility(View.VISIBLE);
            }
            Context context = getContext();
            char c = (char) ExpandableListView.getPackedPositionType(0L);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // The button's id is read reflectively from the static int field button_workstation of
            // a loaded class, then searched for inside the given view.
            View workstationButton = view.findViewById(((Class) ColorInt.loadClass(c,
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 35,
                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 113))
                    .getField("button_workstation").getInt(null));
            View alignView = getViewToAlignWithDefaultWorkstation();
            // All three must be non-null. With the default getViewToAlignWithDefaultWorkstation
            // returning null, the else branch is taken.
            if (context != null && workstationButton != null && alignView != null) {
                // The view stays invisible until the posted Runnable has positioned it.
                alignView.setAlpha(0.0F);
                Runnable alignment;
                try {
                    // These arguments match the parameter list of alignToWorkstationButton, in the
                    // same order.
                    Object[] args = {workstationButton, context, alignView, wasVisible, view};
                    Object constructor = ColorInt.cache.get(1523810986);
                    if (constructor == null) {
                        constructor = ((Class) ColorInt.loadClass((char) (4180 - Color.green(0)),
                                13 - View.getDefaultSize(0, 0), 855 - TextUtils.getOffsetBefore("", 0)))
                                .getDeclaredConstructor(View.class, Context.class, View.class, boolean.class,
                                View.class);
                        ColorInt.cache.put(1523810986, constructor);
                    }
                    alignment = (Runnable) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Posting moves the alignment to a later message on the view's thread instead of
                // running it inside this call.
                alignView.post(alignment);
            } else if (!wasVisible) {
                // Undoes the temporary VISIBLE and zero alpha, since no alignment will happen.
                view.setVisibility(originalVisibility);
                view.setAlpha(1.0F);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expects non-null arguments and views that have already been measured; unmeasured views
     * report a width of 0.
     */
    public static void alignToWorkstationButton(View workstationButton, Context context, View alignView,
            boolean wasVisible, View contentView) {
        int[] location = new int[2];
        workstationButton.getLocationOnScreen(location);
        Resources resources = context.getResources();
        // If this platform dimen is missing, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        // Example: a button whose top is at screen y 300, a 24 px status bar, a 48 px wide button
        // and a 32 px wide align view give y = 300 - 24 + (48 - 32) / 2 = 284.
        int buttonWidth = workstationButton.getMeasuredWidth();
        int alignWidth = alignView.getMeasuredWidth();
        // Button's screen position without the status bar, offset by half the width difference
        alignView.setY(location[1] - statusBarHeight + (buttonWidth - alignWidth) / 2.0F);
        alignView.setAlpha(1.0F);
        if (!wasVisible) {
            // The content view ends up GONE whatever its original visibility was, and its alpha
            // goes back to 1 from the 0 set during preparation.
            contentView.setVisibility(View.GONE);
            contentView.setAlpha(1.0F);
        }
    }

    public void dismiss() {
        try {
            ViewGroup parent = (ViewGroup) getParent();
            // With no parent there is nothing to remove, and no Runnable is posted.
            if (parent == null) {
                return;
            }
            if (allowParentLayoutTransition()) {
                parent.removeView(this);
                return;
            }
            // Remove without the parent's layout animation and restore it shortly after
            LayoutTransition layoutTransition = parent.getLayoutTransition();
            parent.setLayoutTransition(null);
            parent.removeView(this);
            Runnable restoreTransition;
            try {
                Object[] args = {parent, layoutTransition};
                // Uses the same one-time reflective lookup and caching as attachTo, under its own
                // key.
                Object constructor = ColorInt.cache.get(2079521067);
                if (constructor == null) {
                    char c = (char) (60884 - TextUtils.getOffsetBefore("", 0));
                    int length = 20 - TextUtils.getTrimmedLength("");
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    constructor = ((Class) ColorInt.loadClass(c, length,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 835))
                            .getDeclaredConstructor(ViewGroup.class, LayoutTransition.class);
                    ColorInt.cache.put(2079521067, constructor);
                }
                restoreTransition = (Runnable) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Uses the same 50 ms delay as attachTo.
            postDelayed(restoreTransition, 50L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Whether the parent's layout transition stays active while this overlay is added or removed.
     */
    public boolean allowParentLayoutTransition() {
        // Subclasses return false to add and remove without the parent's animation; the default
        // keeps the animation.
        return true;
    }

    public View getViewToAlignWithDefaultWorkstation() {
        // The default null makes prepareWorkstationAlignment restore the view's visibility and
        // skip the alignment.
        return null;
    }

    private void dispatchDetach() {
        // 595085950 + (-595085949) is 1, so dispatch routes to restoreSiblingsAccessibility with
        // this overlay as args[0].
        dispatch(new Object[]{this}, 595085950, -595085949, System.identityHashCode(this));
    }

    static void access$3700(ViewGroup group, LayoutTransition transition) {
        // -176009196 + 176009196 is 0, so dispatch calls restoreLayoutTransition whatever
        // time-based value is passed as noise.
        dispatch(new Object[]{group, transition}, -176009196, 176009196, (int) System.currentTimeMillis());
    }

    /**
     * Both branches return null. Any sum other than 1 goes to restoreLayoutTransition, which
     * expects a ViewGroup and a LayoutTransition in args.
     */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        // The expression evaluates to key + offset; 1 selects the accessibility restore
        int keyOnly = ~(~key | offset);
        int notOffset = ~offset;
        int notNoise = ~noise;
        return key * -1975 + offset * 989 + (noise | keyOnly) * 988 + (~(key | notNoise) | ~(notOffset | key)) * -1976
                + (~(notOffset | noise) | keyOnly | ~(offset | notNoise)) * 988 != 1 ? restoreLayoutTransition(args)
                : restoreSiblingsAccessibility(args);
    }

    private static Object restoreSiblingsAccessibility(Object[] args) {
        BaseOverlay overlay = (BaseOverlay) args[0];
        ViewGroup parent = (ViewGroup) overlay.getParent();
        // If the overlay has no parent, no child is reset.
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            childView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        return null;
    }

    private static Object restoreLayoutTransition(Object[] args) {
        ViewGroup group = (ViewGroup) args[0];
        LayoutTransition transition = (LayoutTransition) args[1];
        // A null group is ignored. A null transition is applied as it is, which leaves the group
        // with no layout animation.
        if (group != null) {
            group.setLayoutTransition(transition);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
