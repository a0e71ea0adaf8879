/*
 * Handles the PIN verification screen. The two-argument onPinEntryComplete builds a short toast
 * with the incorrect-PIN message from the screen's activity. The three-argument overload then
 * shows a spinner, records a timestamp and starts a new thread running a reflectively built
 * Runnable that gets the presenter, activity, PIN, toast and exit runnable. The screen is held
 * weakly, and both overloads and onCancel stop silently when it or its activity is gone. The
 * counter advances only through counterValue.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.content.Context;
import android.widget.Toast;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * Single PIN (entry) use case
 */
public class HyprPinSingleVerifyPresenter extends HyprSinglePinPresenter {
    private final String tag = "HYPR_PI_" + getClass().getSimpleName();
    /**
     * Weak, so a closed screen can be collected; every use checks get() for null.
     */
    private final WeakReference<HyprBaseScreenView> viewRef;
    /**
     * Starts at 0 and changes only in counterValue.
     */
    private int counter;
    public boolean mIsContinueClicked;

    /**
     * Returns the presenter's log tag.
     */
    public static String getTag(HyprPinSingleVerifyPresenter presenter) {
        return presenter.tag;
    }

    public HyprPinSingleVerifyPresenter(HyprBaseScreenView view) {
        super(view);
        viewRef = new WeakReference<>(view);
        counter = 0;
        mIsContinueClicked = false;
    }

    @Override
    public void onPinEntryComplete(String pin, final Runnable exitRunnable) {
        final HyprBaseScreenView view = viewRef.get();
        if (view != null) {
            Context applicationContext = view.getBaseActivity();
            if (null != applicationContext) {
                String info = applicationContext.getString(R.string.hypr_error_display_pin_incorrect);
                // The toast is created here but not shown; it is passed on to the three-argument
                // overload.
                Toast toast = Toast.makeText(applicationContext, info, Toast.LENGTH_SHORT);
                onPinEntryComplete(pin, toast, exitRunnable);
            }
        }
    }

    public void onPinEntryComplete(final String pinValue, final Toast toast, final Runnable exitRunnable) {
        final HyprBaseScreenView view = viewRef.get();
        if (view != null) {
            final HyprBaseActivity baseActivity = view.getBaseActivity();
            if (baseActivity != null) {
                // The spinner is shown on the calling thread before the background work starts.
                baseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);
                HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.FINISH_UI_PIN_AUTH, null, tag, "Finished UI PIN", "");

                Runnable runnable;
                try {
                    // The element order must match the parameter types given to
                    // getDeclaredConstructor.
                    Object[] args = {this, baseActivity, pinValue, toast, exitRunnable};
                    // The runnable's class is resolved at runtime; its constructor is cached
                    Object constructor = SingleClassResolver.constructorCache.get(1225335807);
                    // Only the first call resolves the class; later calls reuse the cached
                    // constructor.
                    if (constructor == null) {
                        constructor = ((Class<?>) SingleClassResolver.resolveClass((char) 0, 490, 99))
                                .getDeclaredConstructor(HyprPinSingleVerifyPresenter.class, HyprBaseActivity.class,
                                        String.class, Toast.class, Runnable.class);
                        SingleClassResolver.constructorCache.put(1225335807, constructor);
                    }
                    runnable = (Runnable) ((Constructor<?>) constructor).newInstance(args);
                } catch (Throwable e) {
                    // newInstance wraps constructor exceptions in InvocationTargetException, so
                    // the original cause is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(e);
                }
                // The Runnable runs on a new thread rather than the UI thread, so this method
                // returns at once.
                Thread thread = new Thread(runnable);
                thread.start();
            }
        }
    }

    public void onCancel() {
        HyprBaseScreenView view = viewRef.get();
        if (view != null && view.getBaseActivity() != null) {
            // Only finishes the activity; no status is reported here.
            view.getBaseActivity().finish();
        }
    }

    /**
     * Increments the presenter's counter and returns the new value.
     */
    public static int counterValue(HyprPinSingleVerifyPresenter presenter) {
        // Pre-increment: the first call returns 1 and the next returns 2.
        return ++presenter.counter;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the Throwable is thrown unchanged; the return type
        // only lets callers write "throw".
        throw (T) thrown;
    }
}
