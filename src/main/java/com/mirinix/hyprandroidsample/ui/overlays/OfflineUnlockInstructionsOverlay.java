/*
 * Builds an overlay that shows offline-unlock instructions: construction inflates a layout and
 * looks up an instructions view, a start button and an OK button, using layout and id values read
 * reflectively from a class that ClassResolver loads. Click listeners and a delayed runnable are
 * made by looking up constructors that take this overlay and caching them in
 * MethodCache.constructorCache, so later calls reuse the cached entry. The start button gets its
 * listener only when setPresenter runs, and onOfflineUnlockClick forwards to the presenter's
 * cancelAll only when a presenter is set. Every method also advances two static counters shared by
 * all instances and branches on their parity.
 */
package com.mirinix.hyprandroidsample.ui.overlays;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import shared.ClassResolver;
import shared.MethodCache;
import o.MainWorkstationPresenter;

/**
 * Presents a set of instructions on how to unlock when offline.
 */
public class OfflineUnlockInstructionsOverlay extends BaseOverlay {

    /**
     * Static, so shared by every instance and every method; each method adds a fixed constant to
     * one of the two counters, stores the result modulo 128 in the other, and branches on its
     * parity. Starting at 0 and 1 and adding only positive constants keeps both in 0 to 127.
     */
    private static int mixState;
    private static int mixCounter = 1;
    /**
     * Built from a fixed prefix and the runtime simple class name, so a subclass logs under its
     * own name.
     */
    private final String tag = "HYPR_ONE_" + getClass().getSimpleName();
    private View cancelButton;
    private View okButton;
    /**
     * Set to the instructions view in setupViews and returned by getViewToSetAccessibilityFocusOn.
     */
    private View accessibilityFocusView;

    /**
     * Null until setPresenter runs; onOfflineUnlockClick checks it before use.
     */
    private MainWorkstationPresenter presenter;

    /**
     * Instantiates a new Offline unlock instructions overlay.
     *
     * @param context the context
     */
    public OfflineUnlockInstructionsOverlay(Context context) {
        // setupViews inflates the layout into this overlay itself, so the base view has to be
        // fully constructed first.
        super(context);
        setupViews(context);
    }

    /**
     * Inflates the layout into this overlay, stores the views the other methods read, wires the OK
     * listener and schedules the delayed runnable. Any failure, checked or not, leaves through the
     * outer catch as an unchecked rethrow.
     */
    private void setupViews(Context context) {
        try {
            int i = 2 % 2;
            // With the initial mixState of 0 this gives 47, which is odd, so the block below is
            // skipped on a first call.
            int next = OfflineUnlockInstructionsOverlay.mixState + 47;
            OfflineUnlockInstructionsOverlay.mixCounter = next % 128;
            if (next % 2 == 0) {
                inflate(context,
                        ((Class) ClassResolver.load((char) TextUtils.getCapsMode("", 0, 0),
                        TextUtils.getOffsetAfter("", 0) + 19, TextUtils.indexOf("", '0', 0, 0) + 150))
                        .getField("overlay_offline_unlock_instructions").getInt(null), this);
                ((Class) ClassResolver.load((char) View.MeasureSpec.getSize(0),
                        35 - (ViewConfiguration.getJumpTapTimeout() >> 16), KeyEvent.getDeadChar(0, 0) + 114))
                        .getField("text_offline_pin_instructions").getInt(null);
                ((Object) null).hashCode();
                throw null;
            }
            // Layout and view ids are read from the resource class resolved at runtime.
            char keyChar = (char) (-1 - TextUtils.lastIndexOf("", '0'));
            int keyLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
            long threadTime = SystemClock.currentThreadTimeMillis();
            // Passing this as the root attaches the inflated views to the overlay, which is why
            // the findViewById calls below can resolve them.
            inflate(context,
                    ((Class) ClassResolver.load(keyChar, keyLength,
                    150 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                    .getField("overlay_offline_unlock_instructions").getInt(null), this);
            int instructionsId = ((Class) ClassResolver.load((char) KeyEvent.normalizeMetaState(0),
                    35 - View.getDefaultSize(0, 0), ExpandableListView.getPackedPositionChild(0L) + 115))
                    .getField("text_offline_pin_instructions").getInt(null);
            int state = OfflineUnlockInstructionsOverlay.mixState;
            // The xor plus the shifted and is the same as state + 0x79. For state 0 it gives 121,
            // which is odd, so the second branch runs.
            int mixed = (state ^ 0x79) + ((state & 0x79) << 1);
            OfflineUnlockInstructionsOverlay.mixCounter = mixed % 128;
            View startButton;
            if (mixed % 2 == 0) {
                accessibilityFocusView = findViewById(instructionsId);
                startButton = findViewById(((Class) ClassResolver.load((char) (android.os.Process.getGidForName("")
                        + 1), 35 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        114 - Drawable.resolveOpacity(0, 0))).getField("button_offline_pin_start").getInt(null));
                int never = 67 / 0;
            } else {
                accessibilityFocusView = findViewById(instructionsId);
                startButton = findViewById(((Class) ClassResolver.load((char) View.MeasureSpec.getSize(0),
                        35 - ExpandableListView.getPackedPositionType(0L), 114 - KeyEvent.getDeadChar(0, 0)))
                        .getField("button_offline_pin_start").getInt(null));
            }
            // The view looked up by the start-button id is kept as cancelButton; setPresenter
            // later attaches a listener to it.
            cancelButton = startButton;
            View ok = findViewById(((Class) ClassResolver.load((char) (android.os.Process.myTid()
                    >> 22), Color.rgb(0, 0, 0) + 16777251, 113 - TextUtils.lastIndexOf("", '0', 0, 0)))
                    .getField("button_offline_instructions_ok").getInt(null));
            // okButton and the local ok hold the same view. The local is used for the null check,
            // so a layout without that id skips the listener but still schedules the runnable.
            okButton = ok;
            // Continuing the first-call trace, 121 + 105 = 226, which is even, so nothing is
            // thrown here and mixState becomes 98.
            int afterOk = OfflineUnlockInstructionsOverlay.mixCounter + 105;
            OfflineUnlockInstructionsOverlay.mixState = afterOk % 128;
            if (afterOk % 2 != 0) {
                throw null;
            }
            Throwable failure;
            // The two labels split the exits: breaking noOkButton skips only the listener, while
            // breaking failed jumps to the rethrow code after both blocks.
            failed: {
                noOkButton: {
                    View.OnClickListener listener;
                    try {
                        if (ok == null) {
                            break noOkButton;
                        }
                        // The click listener class is resolved and cached by its constructor.
                        Object[] args = {this};
                        // The constructor is cached under a fixed integer key, so the class lookup
                        // and getDeclaredConstructor run only while no entry is present.
                        Object cached = MethodCache.constructorCache.get(-1606945881);
                        if (cached == null) {
                            int keySize = 8 - (ViewConfiguration.getTouchSlop() >> 8);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            cached = ((Class) MethodCache.load(keySize,
                                    (char) (14398
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                    Gravity.getAbsoluteGravity(0, 0) + 96))
                                    .getDeclaredConstructor(OfflineUnlockInstructionsOverlay.class);
                            MethodCache.constructorCache.put(-1606945881, cached);
                        }
                        // An exception thrown inside the constructor reaches the catch below
                        // wrapped by reflection, so it is kept as failure for unwrapping.
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    ok.setOnClickListener(listener);
                }
                Runnable runnable;
                try {
                    Object[] args = {this};
                    // A separate key caches the constructor for the runnable's class, which also
                    // takes this overlay as its only argument.
                    Object cached = MethodCache.constructorCache.get(1306073502);
                    if (cached == null) {
                        cached = ((Class) MethodCache.load(29 - android.os.Process.getGidForName(""),
                                (char) View.getDefaultSize(0, 0), 104 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                .getDeclaredConstructor(OfflineUnlockInstructionsOverlay.class);
                        MethodCache.constructorCache.put(1306073502, cached);
                    }
                    runnable = (Runnable) ((Constructor) cached).newInstance(args);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                // The runnable is posted on this view's queue and runs after the focus delay from
                // AccessibilityUtils, not during construction.
                postDelayed(runnable, AccessibilityUtils.getFocusDelay());
                int counter = OfflineUnlockInstructionsOverlay.mixCounter;
                // ((c | 0x73) << 1) - (c ^ 0x73) equals c + 0x73. With mixCounter 121 from the
                // trace above it gives 236, which is even, leaving mixState at 108.
                int after = ((counter | 0x73) << 1) - (counter ^ 0x73);
                OfflineUnlockInstructionsOverlay.mixState = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return;
            }
            // An InvocationTargetException from newInstance carries the constructor's own
            // exception as its cause. That cause is rethrown when present so callers see the
            // original error; otherwise the throwable itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Click handler that closes the overlay through the inherited cancel(). Apart from the two
     * counters it changes no state of this class.
     */
    public void onOkClick(View view) {
        int i = 2 % 2;
        int next = mixState + 101;
        mixCounter = next % 128;
        int parity = next % 2;
        cancel();
        int after = mixCounter + 69;
        mixState = after % 128;
        if (after % 2 != 0) {
            int never = 85 / 0;
        }
    }

    /**
     * Focus goes to the instructions view. This is null if the layout had no view with that id.
     */
    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int i = 2 % 2;
        int next = mixState + 43;
        int reduced = next % 128;
        mixCounter = reduced;
        if (next % 2 == 0) {
            throw null;
        }
        View view = accessibilityFocusView;
        reduced += 29;
        mixState = reduced % 128;
        int parity = reduced % 2;
        return view;
    }

    /**
     * Alignment uses the OK button; the counter update here does not affect the returned view.
     */
    @Override
    public View getViewToAlignWithDefaultWorkstation() {
        int i = 2 % 2;
        int counter = OfflineUnlockInstructionsOverlay.mixCounter;
        int next = (counter & 0x4d) + (counter | 0x4d);
        int reduced = next % 128;
        mixState = reduced;
        int parity = next % 2;
        View view = okButton;
        int after = (reduced ^ 0x55) + ((reduced & 0x55) << 1);
        OfflineUnlockInstructionsOverlay.mixCounter = after % 128;
        int afterParity = after % 2;
        return view;
    }

    /**
     * Both paths call anchorTo, so the overlay returned is this instance.
     */
    @Override
    public BaseOverlay prepareWorkstationAlignment(View view) {
        int i = 2 % 2;
        int state = OfflineUnlockInstructionsOverlay.mixState;
        int next = (state & 0xb) + (state | 0xb);
        mixCounter = next % 128;
        if (next % 2 == 0) {
            anchorTo(view);
            throw null;
        }
        return anchorTo(view);
    }

    /**
     * Returns this after the base alignment, so calls can be chained with the subclass type.
     */
    public OfflineUnlockInstructionsOverlay anchorTo(View view) {
        int i = 2 % 2;
        int counter = OfflineUnlockInstructionsOverlay.mixCounter;
        // (c ^ 0x2b) + ((c & 0x2b) << 1) is c + 0x2b; for example, 1 + 43 = 44, which is even.
        int next = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
        OfflineUnlockInstructionsOverlay.mixState = next % 128;
        int parity = next % 2;
        // This calls super, not this.prepareWorkstationAlignment, because the override calls back into anchorTo
        // and that would recurse.
        super.prepareWorkstationAlignment(view);
        int state = OfflineUnlockInstructionsOverlay.mixState;
        int after = (state & 0x6d) + (state | 0x6d);
        OfflineUnlockInstructionsOverlay.mixCounter = after % 128;
        int afterParity = after % 2;
        return this;
    }

    /**
     * Stores the presenter and, when the start-button view exists, gives it a newly built
     * listener. A second call replaces the earlier listener, because setOnClickListener keeps only
     * one. Returns this for chaining.
     */
    public OfflineUnlockInstructionsOverlay setPresenter(MainWorkstationPresenter presenter) {
        try {
            int i = 2 % 2;
            int next = OfflineUnlockInstructionsOverlay.mixState + 99;
            mixCounter = next % 128;
            if (next % 2 == 0) {
                this.presenter = presenter;
                ((Object) null).hashCode();
                throw null;
            }
            this.presenter = presenter;
            View button = this.cancelButton;
            // cancelButton is null when setupViews found no view for that id; then only the
            // presenter is stored.
            if (button != null) {
                View.OnClickListener listener;
                try {
                    Object[] args = {this};
                    Object cached = MethodCache.constructorCache.get(231609666);
                    if (cached == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        cached = ((Class) MethodCache.load(7
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                (char) (1411 - TextUtils.indexOf("", '0')), 90 - View.resolveSizeAndState(0, 0, 0)))
                                .getDeclaredConstructor(OfflineUnlockInstructionsOverlay.class);
                        MethodCache.constructorCache.put(231609666, cached);
                    }
                    listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                } catch (Throwable e) {
                    // Unwraps the constructor's exception the same way setupViews does before
                    // rethrowing.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                button.setOnClickListener(listener);
                int state = OfflineUnlockInstructionsOverlay.mixState;
                int after = (state & 0x1d) + (state | 0x1d);
                mixCounter = after % 128;
                int afterParity = after % 2;
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the offline-unlock click to the presenter. With no presenter it does nothing except
     * log in debug builds.
     */
    public void onOfflineUnlockClick(View view) {
        try {
            int i = 2 % 2;
            int counter = OfflineUnlockInstructionsOverlay.mixCounter;
            int next = ((counter | 0x4b) << 1) - (counter ^ 0x4b);
            OfflineUnlockInstructionsOverlay.mixState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            MainWorkstationPresenter presenter = this.presenter;
            if (presenter != null) {
                HyprOneDataModel.StatusOperationType type = HyprOneDataModel.StatusOperationType.TriggeredFromOfflineClick;
                try {
                    // The presenter method is looked up by name and cached.
                    Object[] args = new Object[3];
                    // The arguments follow the looked-up signature: the operation type first, then
                    // two ints, both passed as -1.
                    args[2] = -1;
                    args[1] = -1;
                    args[0] = type;
                    // The Method is cached under a fixed key in ClassResolver.methodCache, so
                    // getMethod runs only while no entry is present.
                    Object cached = ClassResolver.methodCache.get(1357423520);
                    if (cached == null) {
                        cached = ((Class) ClassResolver.load((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17, Color.green(0) + 3290))
                                .getMethod("cancelAll", HyprOneDataModel.StatusOperationType.class, int.class,
                                int.class);
                        ClassResolver.methodCache.put(1357423520, cached);
                    }
                    ((Method) cached).invoke(presenter, args);
                } catch (Throwable e) {
                    // invoke wraps an exception from the presenter in an
                    // InvocationTargetException; its cause is rethrown so callers see the
                    // presenter's own error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int state = OfflineUnlockInstructionsOverlay.mixState;
                int after = (state & 0x73) + (state | 0x73);
                OfflineUnlockInstructionsOverlay.mixCounter = after % 128;
                int afterParity = after % 2;
            } else if (App.isDebug()) {
                int state = OfflineUnlockInstructionsOverlay.mixState;
                int after = (state & 0xd) + (state | 0xd);
                OfflineUnlockInstructionsOverlay.mixCounter = after % 128;
                if (after % 2 == 0) {
                    Log.d(tag, "setupButtonOnClickListeners onOfflineUnlock mPresenter empty");
                    throw null;
                }
                Log.d(tag, "setupButtonOnClickListeners onOfflineUnlock mPresenter empty");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable propagates unchanged.
        // The declared RuntimeException return never completes, but it lets call sites write throw
        // to end control flow for the compiler.
        throw (T) thrown;
    }
}
