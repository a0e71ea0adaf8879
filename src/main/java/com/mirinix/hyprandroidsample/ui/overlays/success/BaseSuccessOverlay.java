/*
 * Base for success overlays that start transparent, fade in while an optional child view slides up
 * from the bottom edge to a set height, then send an accessibility event and run a caller-supplied
 * callback. animateIn drives the motion and gives the child's animator a listener built with the
 * overlay and the child. When a subclass has no child to animate, animateIn jumps straight to
 * sendNotification, which sends the event and runs the callback. showSuccess posts a runnable
 * built at runtime, and the static invoke and callSendNotification helpers give outside code a
 * path to sendNotification.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;
import com.mirinix.hyprandroidsample.utils.GeneralUtils;

import java.lang.reflect.Constructor;

import o.NonNull;

public abstract class BaseSuccessOverlay extends BaseOverlay {
    private final int duration = 300;
    /**
     * Run by sendNotification once the overlay is shown. It may stay null, in which case only the
     * accessibility event is sent.
     */
    private Runnable callback;

    public BaseSuccessOverlay(Context context) {
        super(context);

        // Called here so every subclass starts fully transparent yet visible, the state animateIn
        // fades up from. Subclass fields are not yet set at this point.
        resetAppearance();
    }

    protected void resetAppearance() {
        setAlpha(0.0F);
        setVisibility(View.VISIBLE);
    }

    /**
     * Returns this so calls can be chained; a later call replaces the earlier callback.
     */
    public BaseSuccessOverlay setCallback(Runnable callback) {
        this.callback = callback;
        return this;
    }

    public BaseSuccessOverlay dismiss(Runnable callback) {
        System.identityHashCode(this);
        System.identityHashCode(this);
        // Calls the parent version directly; calling cancel here would re-enter this class's
        // override and recurse.
        super.cancel(callback);
        return this;
    }

    @Override // com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay
    public BaseOverlay cancel(Runnable runnable) {
        return dismiss(runnable);
    }

    /**
     * Calls the parent's version directly; the override of attachTo routes here, so
     * there is no loop.
     */
    public BaseSuccessOverlay addToGroup(ViewGroup viewGroup) {
        int i = 2 % 2;
        super.attachTo(viewGroup);
        return this;
    }

    public void showSuccess() {
        try {
            Runnable runnable;
            try {
                // The runnable's class is resolved at runtime; its constructor is cached by key
                Object[] constructorArgs = {this};
                // Looked up in the shared cache first, so the class and its constructor are
                // resolved only on the first call under this key.
                Object constructor = NonNull.IResultReceiverStub.get(-227817139);
                if (constructor == null) {
                    constructor = ((Class) NonNull.INotificationSideChannel((char) (54586
                            - (ViewConfiguration.getEdgeSlop() >> 16)), 12 - Color.blue(0),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 55))
                            .getDeclaredConstructor(BaseSuccessOverlay.class);
                    NonNull.IResultReceiverStub.put(-227817139, constructor);
                }
                runnable = (Runnable) ((Constructor) constructor).newInstance(constructorArgs);
            } catch (Throwable error) {
                // Reflective creation wraps constructor errors in an InvocationTargetException;
                // the cause is unwrapped so the real error reaches the caller.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // post queues the runnable on the view's message queue, so it runs later on the UI
            // thread instead of inside this call.
            post(runnable);
        } catch (Throwable throwable) {
            // Checked throwables leave unchanged through rethrow, so the method needs no throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * The overlay is fully shown: accessibility services are told, then the callback runs.
     */
    void sendNotification() {
        sendFocusEvent();
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Starts the show sequence: it vibrates, then either animates the child in or, with no child,
     * shows the overlay at once and notifies.
     */
    public void animateIn() {
        try {
            Animator.AnimatorListener animatorListener;
            int i = 2 % 2;
            GeneralUtils.startVibrate();
            View animatedView = getAnimatedView();
            if (animatedView != null) {
                // Both heights come from the last measure pass, so the overlay should be laid out
                // first; with both at zero the child gets no travel.
                int measuredHeight = getMeasuredHeight();
                int animatedHeight = animatedView.getMeasuredHeight();
                // The child starts at the overlay's bottom edge.
                animatedView.setY(measuredHeight);
                // Example: an overlay 1000 px tall, a child 200 px tall and a delta of 0.5 give
                // 500 + 100 = 600. The child rises from y 1000 to 400, so its centre lands at 500,
                // the overlay's middle. Half the child's height uses integer division, so 201 px
                // gives 100.
                double deltaY = measuredHeight * getAnimationDeltaY() + animatedHeight / 2;
                // The overlay itself fades in over the same 300 ms as the child's slide and fade.
                animate().alpha(1.0F).setDuration(300L);
                ViewPropertyAnimator alpha = animatedView.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy((int) -deltaY).alpha(1.0F).setDuration(300L);
                try {
                    // The listener's class is resolved at runtime; its constructor is cached by key
                    Object[] constructorArgs = {this, animatedView};
                    Object constructor = NonNull.IResultReceiverStub.get(-864410429);
                    if (constructor == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        constructor = ((Class) NonNull.INotificationSideChannel((char) ((uptimeMillis < 0L ? -1
                                : uptimeMillis == 0L ? 0 : 1) + 5549), 67 - Color.green(0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 67))
                                .getDeclaredConstructor(BaseSuccessOverlay.class, View.class);
                        NonNull.IResultReceiverStub.put(-864410429, constructor);
                    }
                    animatorListener = (Animator.AnimatorListener) ((Constructor) constructor).newInstance(constructorArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The listener is attached only to the child's animator, not to the overlay's
                // fade.
                alpha.setListener(animatorListener);
            } else {
                // Without a child there is nothing to wait for, so the overlay is made opaque and
                // notified immediately.
                setAlpha(1.0F);
                sendNotification();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Fraction of the overlay's height, measured up from the bottom, where the child's centre
     * ends; 0.5 centres it. Subclasses may override it.
     */
    protected double getAnimationDeltaY() {
        int i = 2 % 2;
        return 0.5D;
    }

    /**
     * Child to slide in; returning null makes animateIn skip the motion.
     */
    abstract View getAnimatedView();

    @Override // com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay
    public BaseOverlay attachTo(ViewGroup viewGroup) {
        return addToGroup(viewGroup);
    }

    // The int arguments are not used
    public static Object invoke(Object[] args, int key, int keyComplement, int timestamp) {
        return runSendNotification(args);
    }

    private static Object runSendNotification(Object[] args) {
        // args[0] must be a BaseSuccessOverlay or the cast throws ClassCastException; other
        // entries are ignored and the result is always null.
        BaseSuccessOverlay baseSuccessOverlay = (BaseSuccessOverlay) args[0];
        baseSuccessOverlay.sendNotification();
        return null;
    }

    public static Runnable getCallback(BaseSuccessOverlay baseSuccessOverlay) {
        Runnable runnable;
        int i = 2 % 2;
        // Static read of the private callback, which may be null.
        runnable = baseSuccessOverlay.callback;
        return runnable;
    }

    public static void callSendNotification(BaseSuccessOverlay baseSuccessOverlay) {
        // invoke ignores the key arguments, so this has the same effect as calling
        // sendNotification directly.
        invoke(new Object[]{baseSuccessOverlay}, -1451508217, 1451508217,
                (int) System.currentTimeMillis());
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(t), so the compiler
        // treats the call site as ending the method.
        throw (T) thrown;
    }
}
