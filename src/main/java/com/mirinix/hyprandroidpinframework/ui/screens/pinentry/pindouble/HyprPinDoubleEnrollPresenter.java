/*
 * Drives the enrollment screen where a PIN is typed twice. The button and screen-reader handlers
 * collect both PIN texts and pass them to onPinEntryComplete. That method shows a spinner, records
 * a performance timestamp and posts a reflectively built Runnable to a Handler; the Runnable gets
 * the presenter, both PINs, the activity interface and its activity. The screen view is held
 * weakly, so onContinue and clearPinValues read it back first and do nothing when it is gone or is
 * another fragment type. onCancel ends the flow through finishFail with a cancel status.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.content.Context;
import android.os.Handler;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * Double PIN entry use case
 */
public class HyprPinDoubleEnrollPresenter extends HyprDoublePinPresenter {
    /**
     * Built from the runtime class's simple name, so a subclass gets its own tag.
     */
    private final String tag = "HYPR_PI_" + getClass().getSimpleName();
    /**
     * Set to true only in onContinue, just before the PINs are handed on; this class never resets
     * it.
     */
    public boolean mIsContinueClicked = false;
    /**
     * Weak, so the presenter does not keep the screen alive; get() may return null once the view
     * is collected.
     */
    private final WeakReference<HyprBaseScreenView> viewRef;

    /**
     * Returns the presenter's log tag.
     */
    public static String getTag(HyprPinDoubleEnrollPresenter presenter) {
        return presenter.tag;
    }

    public HyprPinDoubleEnrollPresenter(HyprBaseScreenView view) {
        super(view);
        // The base constructor keeps nothing, so this reference is the presenter's only link to
        // the screen.
        viewRef = new WeakReference<>(view);
    }

    /**
     * OK button: hands the PINs typed in the fragment on.
     */
    public void onSingleButtonNext(HyprDoublePinFragment fragment) {
        // The fragment's own onPinEntryComplete decides what happens with the typed PINs.
        fragment.onPinEntryComplete();
    }

    /**
     * Screen-reader entry: both PIN fields are filled, so their texts are handed on.
     */
    public void onContinue(HyprPinActivityInterface hpai) {
        HyprBaseScreenView view = viewRef.get();
        // instanceof is false for a collected (null) view or any other fragment type, and then
        // nothing happens.
        if (view instanceof HyprPinDoubleEnrollScreenReaderEnabledFragment) {
            HyprPinDoubleEnrollScreenReaderEnabledFragment fragment = (HyprPinDoubleEnrollScreenReaderEnabledFragment) view;
            mIsContinueClicked = true;
            onPinEntryComplete(hpai,
                    HyprPinDoubleEnrollScreenReaderEnabledFragment.pinOneOf(fragment).getText().toString(),
                    HyprPinDoubleEnrollScreenReaderEnabledFragment.pinTwoOf(fragment).getText().toString());
        }
    }

    /**
     * Cancel button: clears what was typed.
     */
    public void clearPinValues() {
        HyprBaseScreenView view = viewRef.get();
        // The type check also covers a view that has already been collected.
        if (view instanceof HyprDoublePinFragment) {
            ((HyprDoublePinFragment) view).resetPins();
        }
    }

    @Override
    public void onPinEntryComplete(final HyprPinActivityInterface hpai, final String pin1, final String pin2) {
        App.isShowDebug(hpai.getBaseActivity(), 18L);

        final HyprBaseActivity baseActivity = hpai.getBaseActivity();
        // The spinner is shown before any work is posted, so the user sees progress at once.
        baseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);
        HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.FINISH_UI_PIN_REG, null, tag, "Finished UI PIN", "");

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable runnable;
        try {
            // The element order must match the parameter types passed to getDeclaredConstructor
            // below.
            Object[] args = {this, pin1, pin2, hpai, baseActivity};
            // The runnable's class is resolved at runtime; its constructor is cached
            Object constructor = DoubleClassResolver.constructorCache.get(-1555115132);
            // Only the first call resolves the class; later calls reuse the cached constructor.
            if (constructor == null) {
                constructor = ((Class<?>) DoubleClassResolver.resolveClass(294, (char) 0, 99))
                        .getDeclaredConstructor(HyprPinDoubleEnrollPresenter.class, String.class, String.class,
                                HyprPinActivityInterface.class, HyprBaseActivity.class);
                DoubleClassResolver.constructorCache.put(-1555115132, constructor);
            }
            runnable = (Runnable) ((Constructor<?>) constructor).newInstance(args);
        } catch (Throwable e) {
            // newInstance wraps exceptions thrown by the constructor in InvocationTargetException,
            // so the cause is unwrapped and rethrown unchanged.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        // The Runnable runs later on the Handler's thread, so this method returns before that work
        // is done.
        handler.post(runnable);
    }

    public void onCancel(HyprPinActivityInterface hpai) {
        Context baseActivity = hpai.getBaseActivity();
        // Without an activity, no cancel result is reported.
        if (baseActivity != null) {
            // The same cancel message string fills both text fields of the status, and TRY_AGAIN
            // is given as the resolve action.
            hpai.finishFail((short) 5,
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5,
                            baseActivity.getString(R.string.hypr_error_display_default_operation_cancel), 11100,
                            baseActivity.getString(R.string.hypr_error_display_default_operation_cancel),
                            HyprStatusResult.ResolveAction.TRY_AGAIN),
                    HyprAuthUiResult.TlvRunnableAction.NONE);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked at runtime, so any Throwable is thrown as-is;
        // the RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
