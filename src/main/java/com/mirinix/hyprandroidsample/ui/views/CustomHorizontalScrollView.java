/*
 * A HorizontalScrollView that ignores touch gestures while scrolling is switched off, and can post
 * a delayed task after remembering the current horizontal offset. Every constructor routes through
 * dispatch into initScrollTask. That method turns scrolling on and builds scrollTask by
 * reflection, passing the view itself to the task's constructor. postScrollTask stores
 * getScrollX() in savedScrollX and posts that task 100 ms later. The static accessors expose
 * scrollTask, listener and savedScrollX, with getSavedScrollX reading the value back through
 * dispatch.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import java.lang.reflect.Constructor;

import o.ColorInt;

/**
 * A horizontal scroll view whose scrolling can be disabled
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * Built by initScrollTask during construction; postScrollTask posts it, so it has to be set
     * before that call.
     */
    private Runnable scrollTask;
    private Object listener;

    private int savedScrollX;
    private boolean scrollingEnabled;

    public CustomHorizontalScrollView(Context context) {
        super(context);

        // The selector and offset sum to 0, so dispatch runs initScrollTask; the hash plays no
        // part in the choice.
        dispatch(new Object[]{this}, 835594484, -835594484, System.identityHashCode(this));

    }

    public CustomHorizontalScrollView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);

        dispatch(new Object[]{this}, 835594484, -835594484, System.identityHashCode(this));

    }

    public CustomHorizontalScrollView(Context context,
                                      AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);

        dispatch(new Object[]{this}, 835594484, -835594484, System.identityHashCode(this));

    }

    /**
     * Enables scrolling
     *
     * @param enabled whether scrolling should be enabled
     */
    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered: once the down event is refused, the framework does not
        // deliver the rest of that gesture here, while other actions still reach super unchanged.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A touch-down is only handled while scrolling is enabled
                return scrollingEnabled && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the view never intercepts, so child views keep receiving the gesture
        // instead of the scroller taking it over.
        return (scrollingEnabled && super.onInterceptTouchEvent(ev));
    }

    /**
     * Sets the listener
     */
    public void setListener(Object mListener) {
        listener = mListener;
    }

    /**
     * Saves the current scroll position and posts the scroll task
     */
    public void postScrollTask() {
        // Recorded first, so savedScrollX holds the offset at posting time and can be read later
        // through getSavedScrollX.
        savedScrollX = getScrollX();
        postDelayed(scrollTask, 100L);
    }

    private static Object initScrollTask(Object[] args) {
        try {
            CustomHorizontalScrollView view = (CustomHorizontalScrollView) args[0];
            // New views therefore start with scrolling enabled; setScrollingEnabled(false) is
            // needed to lock them.
            view.scrollingEnabled = true;
            Runnable runnable;
            try {
                // The task class is loaded through ColorInt and its constructor is cached
                Object constructor = ColorInt.IResultReceiverStubProxy.get(407547659);
                if (constructor == null) {
                    constructor = ((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getScrollBarFadeDuration()
                            >> 16), (ViewConfiguration.getPressedStateDuration() >> 16) + 64,
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3914))
                            .getDeclaredConstructor(CustomHorizontalScrollView.class);
                    ColorInt.IResultReceiverStubProxy.put(407547659, constructor);
                }
                // The view is the sole constructor argument of the task, so each view gets its own
                // task instance.
                runnable = (Runnable) ((Constructor) constructor).newInstance(new Object[]{view});
            } catch (Throwable e) {
                // Reflective calls wrap the real failure, so its cause is thrown when present and
                // the original throwable otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            view.scrollTask = runnable;
            return null;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(thrown);
        }
    }

    private void resetScrollTask() {
        // Runs initScrollTask again, replacing scrollTask with a new instance and setting
        // scrollingEnabled back to true.
        dispatch(new Object[]{this}, 835594484, -835594484, System.identityHashCode(this));
    }

    private static Object readScrollX(Object[] args) {
        CustomHorizontalScrollView view = (CustomHorizontalScrollView) args[0];
        return view.savedScrollX;
    }

    /**
     * Returns the value it stored, unchanged.
     */
    public static int setSavedScrollX(CustomHorizontalScrollView view, int scrollX) {
        view.savedScrollX = scrollX;
        return scrollX;
    }

    public static Runnable getScrollTask(CustomHorizontalScrollView view) {
        return view.scrollTask;
    }

    public static Object getListener(CustomHorizontalScrollView view) {
        return view.listener;
    }

    static int getSavedScrollX(CustomHorizontalScrollView view) {
        // Selector plus offset is 1, so dispatch takes readScrollX; the time-based hash does not
        // affect the choice.
        return ((Integer) dispatch(new Object[]{view}, -618036197, 618036198,
                (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Selects the routine to run from an arithmetic expression over the arguments
     */
    public static Object dispatch(Object[] args, int selector, int offset, int hash) {
        // The whole expression reduces to selector + offset for any hash: across every bit
        // combination, the weighted terms add up to the selector bit plus the offset bit.
        // Constructors pass 835594484 and -835594484, giving 0, which is not 1, so initScrollTask
        // runs. getSavedScrollX passes -618036197 and 618036198, giving 1, so readScrollX runs.
        int notHash = ~hash;
        int notOffset = ~offset;
        if (selector * 860 + offset * -858 + (selector | hash) * -859
                + (~(hash | (~selector | notOffset)) | ~(notHash | selector)) * 859
                + (~(selector | notOffset) | ~(notOffset | notHash)) * 859 != 1) {
            return initScrollTask(args);
        }
        return readScrollX(args);
    }

    /**
     * The cast to T is erased, so the throwable is thrown as it is while Java treats the call as
     * throwing nothing checked; callers write throw rethrow(...) only to end the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
