/*
 * Builds the machine-pairing success overlay: setUp inflates a layout, keeps the checkmark, title,
 * description and OK button views, fills the two texts from an object created by reflection, and
 * gives the button a click listener built from this overlay. Resource ids come from static int
 * fields of classes returned by ClassResolver.resolveClass. Reflective constructors and methods
 * are cached in ClassResolver.memberCache or ListenerResolver.constructorCache under fixed int
 * keys, so each is resolved once and then reused. Two static counters shared by every instance
 * advance by fixed amounts per call, modulo 128. onOkClicked closes the overlay through cancel().
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import reflection.ClassResolver;
import reflection.ListenerResolver;

public class PairMachineSuccessOverlay extends BaseSuccessOverlay {
    // Counters driving the opaque branch checks below.
    private static int guardA;
    /**
     * guardB starts at 1 and guardA at 0; each method reads one counter and writes the other.
     */
    private static int guardB = 1;
    private View animatedView;
    private AppCompatActivity activity;
    private TextView titleView;
    private TextView descriptionView;
    private View okButton;

    public PairMachineSuccessOverlay(AppCompatActivity activity) {
        super(activity);
        setUp(activity);
        // activity is stored only after setUp returns, so setUp works from its Context parameter
        // alone and must not read this.activity.
        this.activity = activity;
    }

    @Override
    protected View getAnimatedView() {
        int zero = 2 % 2;
        int counter = guardB;
        // (c & 121) + (c | 121) equals c + 121, because AND and OR together count each set bit of
        // both operands once; for example, guardB at 1 gives 122, which is even, so the checkmark
        // is returned.
        int step = (counter & 121) + (counter | 121);
        guardA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.animatedView;
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int zero = 2 % 2;
        // For example, guardA at 122 gives 215, which is odd, so guardB becomes 87 and the
        // checkmark view, not the title, is returned as the accessibility focus target.
        int step = guardA + 93;
        int counter = step % 128;
        guardB = counter;
        if (step % 2 == 0) {
            throw null;
        }
        View view = this.animatedView;
        int exitStep = (counter & 121) + (counter | 121);
        guardA = exitStep % 128;
        int exitParity = exitStep % 2;
        return view;
    }

    @Override
    public void onDetachedFromWindow() {
        int zero = 2 % 2;
        int counter = guardB;
        int step = (counter & 47) + (counter | 47);
        guardA = step % 128;
        int parity = step % 2;
        // super.onDetachedFromWindow runs before the parity check, so the base class's detach work
        // is done whatever the counters hold.
        super.onDetachedFromWindow();
        if (parity != 0) {
            throw null;
        }
        int exitCounter = guardB;
        int exitStep = (exitCounter ^ 81) + ((exitCounter & 81) << 1);
        guardA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    private void setUp(Context context) {
        // The outer try passes every throwable, checked or not, through sneakyThrow, because setUp
        // declares no exceptions.
        try {
            int zero = 2 % 2;
            int counter = guardB;
            // ((c | 5) << 1) - (c ^ 5) equals c + 5; for example, guardB at 1 gives 6, which is
            // even, so the block below is skipped and setup continues from the next inflate.
            int step = ((counter | 5) << 1) - (counter ^ 5);
            guardA = step % 128;
            if (step % 2 != 0) {
                char layoutKey = (char) KeyEvent.getDeadChar(0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                inflate(context, ((Class) ClassResolver.resolveClass(
                        layoutKey,
                        20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        149 - View.combineMeasuredStates(0, 0)
                )).getField("overlay_success_pair_machine").getInt(null), this);
                char checkmarkKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int checkmarkSize = 35 - Color.green(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) ClassResolver.resolveClass(
                        checkmarkKey,
                        checkmarkSize,
                        115 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                )).getField("enroll_success_checkmark").getInt(null);
                throw null;
            }
            // On this path the layout id is read again, with differently computed resolveClass
            // arguments, before inflating.
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            char layoutKey = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            int layoutSize = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // inflate with this as the root attaches the layout's views to this overlay, which is
            // what lets the following findViewById calls find them.
            inflate(context, ((Class) ClassResolver.resolveClass(
                    layoutKey,
                    layoutSize,
                    150 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
            )).getField("overlay_success_pair_machine").getInt(null), this);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int checkmarkId = ((Class) ClassResolver.resolveClass(
                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    ExpandableListView.getPackedPositionGroup(0L) + 35,
                    114 - Color.alpha(0)
            )).getField("enroll_success_checkmark").getInt(null);
            int checkmarkCounter = guardB;
            int checkmarkStep = ((checkmarkCounter | 33) << 1) - (checkmarkCounter ^ 33);
            guardA = checkmarkStep % 128;
            int checkmarkParity = checkmarkStep % 2;
            // animatedView is set here and is returned by both getAnimatedView and
            // getViewToSetAccessibilityFocusOn.
            this.animatedView = findViewById(checkmarkId);
            View title = findViewById(((Class) ClassResolver.resolveClass(
                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                    35 - (ViewConfiguration.getTouchSlop() >> 8),
                    AndroidCharacter.getMirror('0') + 66
            )).getField("text_success_title").getInt(null));
            int titleCounter = guardB;
            int titleStep = (titleCounter ^ 73) + ((titleCounter & 73) << 1);
            guardA = titleStep % 128;
            View description;
            // titleStep is guardB + 73. Both branches assign titleView and look up the same
            // text_success_desc field, differing only in how the resolveClass arguments are
            // computed.
            if (titleStep % 2 != 0) {
                this.titleView = (TextView) title;
                char descriptionKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                description = findViewById(((Class) ClassResolver.resolveClass(
                        descriptionKey,
                        35 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        View.resolveSizeAndState(0, 0, 0) + 114
                )).getField("text_success_desc").getInt(null));
                int trap = 9 / 0;
            } else {
                this.titleView = (TextView) title;
                char descriptionKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                long uptimeMillis = SystemClock.uptimeMillis();
                description = findViewById(((Class) ClassResolver.resolveClass(
                        descriptionKey,
                        36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        View.getDefaultSize(0, 0) + 114
                )).getField("text_success_desc").getInt(null));
            }
            this.descriptionView = (TextView) description;
            char okKey = (char) Color.red(0);
            int okSize = 34 - TextUtils.indexOf("", '0');
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            this.okButton = findViewById(((Class) ClassResolver.resolveClass(
                    okKey,
                    okSize,
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 113
            )).getField("enroll_success_button_ok").getInt(null));
            Throwable failure;
            // The labeled block failed collects a throwable from the reflective steps. A normal
            // run returns from inside it, and breaking out of it leads to the unwrap and rethrow
            // below.
            failed: {
                Object textSource;
                try {
                    Object[] constructorArgs = {context};
                    // The constructor that takes a Context is fetched from memberCache, or
                    // resolved and stored on a miss, then invoked with the setup context to create
                    // textSource, the object both texts are read from.
                    Object member = ClassResolver.memberCache.get(631089159);
                    if (member == null) {
                        member = ((Class) ClassResolver.resolveClass(
                                (char) (12459 - android.os.Process.getGidForName("")),
                                6 - Color.argb(0, 0, 0, 0),
                                828 - TextUtils.indexOf("", '0', 0, 0)
                        )).getDeclaredConstructor(Context.class);
                        ClassResolver.memberCache.put(631089159, member);
                    }
                    textSource = ((Constructor) member).newInstance(constructorArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                TextView titleTarget = this.titleView;
                int textCounter = guardB;
                int textStep = (textCounter ^ 57) + ((textCounter & 57) << 1);
                guardA = textStep % 128;
                // titleDone is left early when titleView is null, so a layout without that view
                // skips the title text and goes on to the description.
                titleDone: {
                    if (textStep % 2 != 0) {
                        int trap = 95 / 0;
                        if (titleTarget == null) {
                            break titleDone;
                        }
                    } else if (titleTarget == null) {
                        break titleDone;
                    }
                    int titleTextStep = (textCounter ^ 73) + ((textCounter & 73) << 1);
                    guardA = titleTextStep % 128;
                    int titleTextParity = titleTextStep % 2;
                    CharSequence trapSequence;
                    trapPath: {
                        CharSequence titleSequence;
                        try {
                            // Both parity paths fetch the no-argument method asBinder under key
                            // 1983818095, resolving and caching it on a miss, and call it on
                            // textSource. The result is cast to CharSequence inside the try, so a
                            // ClassCastException lands in the catch and is recorded as the
                            // failure.
                            if (titleTextParity != 0) {
                                Object member = ClassResolver.memberCache.get(1983818095);
                                if (member == null) {
                                    char titleKey = (char) (12459 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    int titleSize = 6 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    float length = PointF.length(0.0F, 0.0F);
                                    member = ((Class) ClassResolver.resolveClass(
                                            titleKey,
                                            titleSize,
                                            829 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)
                                    )).getMethod("asBinder", null);
                                    ClassResolver.memberCache.put(1983818095, member);
                                }
                                trapSequence = (CharSequence) ((Method) member).invoke(textSource, null);
                                break trapPath;
                            }
                            Object member = ClassResolver.memberCache.get(1983818095);
                            if (member == null) {
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                member = ((Class) ClassResolver.resolveClass(
                                        (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 12459),
                                        TextUtils.lastIndexOf("", '0', 0) + 7,
                                        829 - TextUtils.indexOf("", "", 0)
                                )).getMethod("asBinder", null);
                                ClassResolver.memberCache.put(1983818095, member);
                            }
                            titleSequence = (CharSequence) ((Method) member).invoke(textSource, null);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        // Only the path with zero parity reaches here; setting the text and
                        // breaking out of titleDone resumes at the description step.
                        titleTarget.setText(titleSequence);
                        break titleDone;
                    }
                    titleTarget.setText(trapSequence);
                    ((Object) null).hashCode();
                    throw null;
                }
                // A null descriptionView skips the description text, just as a null title view
                // skips the title text.
                TextView descriptionTarget = this.descriptionView;
                if (descriptionTarget != null) {
                    int descriptionCounter = guardA;
                    int descriptionStep = (descriptionCounter ^ 91) + ((descriptionCounter & 91) << 1);
                    guardB = descriptionStep % 128;
                    int descriptionParity = descriptionStep % 2;
                    CharSequence descriptionSequence;
                    try {
                        // The method INotificationSideChannelStub under key 160815097 is resolved
                        // once, cached, and called on the same textSource that supplied the title.
                        Object member = ClassResolver.memberCache.get(160815097);
                        if (member == null) {
                            member = ((Class) ClassResolver.resolveClass(
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 12461),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 6,
                                    829 - Gravity.getAbsoluteGravity(0, 0)
                            )).getMethod("INotificationSideChannelStub", null);
                            ClassResolver.memberCache.put(160815097, member);
                        }
                        descriptionSequence = (CharSequence) ((Method) member).invoke(textSource, null);
                    } catch (Throwable thrown) {
                        // Method.invoke wraps an exception thrown by the called method in
                        // InvocationTargetException, and getCause recovers the original. A
                        // throwable with no cause is rethrown as is, and the outer catch still
                        // passes it to sneakyThrow.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    descriptionTarget.setText(descriptionSequence);
                }
                View button = this.okButton;
                if (button != null) {
                    View.OnClickListener listener;
                    try {
                        // The overlay itself is the only constructor argument of the listener
                        // class; that constructor is cached in ListenerResolver.constructorCache
                        // under key 919504124.
                        Object[] constructorArgs = {this};
                        Object member = ListenerResolver.constructorCache.get(919504124);
                        if (member == null) {
                            member = ((Class) ListenerResolver.resolveListenerClass(
                                    13 - View.combineMeasuredStates(0, 0),
                                    TextUtils.indexOf("", '0', 0, 0) + 45,
                                    (char) (52112 - (ViewConfiguration.getKeyRepeatDelay() >> 16))
                            )).getDeclaredConstructor(PairMachineSuccessOverlay.class);
                            ListenerResolver.constructorCache.put(919504124, member);
                        }
                        listener = (View.OnClickListener) ((Constructor) member).newInstance(constructorArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // setOnClickListener replaces any click listener the button already had.
                    button.setOnClickListener(listener);
                    int buttonCounter = guardB;
                    int buttonStep = (buttonCounter & 29) + (buttonCounter | 29);
                    guardA = buttonStep % 128;
                    int buttonParity = buttonStep % 2;
                }
                // Reaching this return means every reflective step either succeeded or was skipped
                // because its view was null.
                int exitStep = guardA + 29;
                guardB = exitStep % 128;
                int exitParity = exitStep % 2;
                return;
            }
            // Failures recorded in failed are unwrapped the same way: an exception from
            // newInstance or invoke arrives wrapped, and its cause, when present, is thrown in its
            // place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void onOkClicked(View view) {
        int zero = 2 % 2;
        int counter = guardB;
        int step = (counter & 113) + (counter | 113);
        guardA = step % 128;
        int parity = step % 2;
        // cancel() is inherited from the base class; besides advancing the counters, it is the
        // only effect of pressing OK.
        cancel();
        int exitCounter = guardA;
        int exitStep = (exitCounter ^ 39) + ((exitCounter & 39) << 1);
        guardB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @Override
    protected double getAnimationDeltaY() {
        int zero = 2 % 2;
        int counter = guardA;
        int step = (counter ^ 123) + ((counter & 123) << 1);
        // guardB becomes (guardA + 123) % 128; for example, 0 gives 123, and guardA then becomes
        // (123 + 77) % 128 = 72.
        int nextCounter = guardB = step % 128;
        int parity = step % 2;
        int exitStep = nextCounter + 77;
        guardA = exitStep % 128;
        int exitParity = exitStep % 2;
        // The delta is the constant 0.6 whatever the counters hold.
        return 0.6d;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
