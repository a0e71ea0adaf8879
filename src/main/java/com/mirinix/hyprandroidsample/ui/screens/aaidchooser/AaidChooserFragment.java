/*
 * Shows a screen, built on ChooseAaidFragment, where the user picks an authenticator.
 * onViewCreated binds the root, background image, instructions, choice container and cancel
 * button, fills one AaidListChoice child per AaidMatchList from getAaidMatchLists(), and hangs
 * click listeners and posted runnables on them. Separate public methods hold the follow-up steps:
 * sliding a choice into place, bringing in the container with an overshoot, placing and fading in
 * the instructions, focusing them for accessibility, and starting runClosingAnimation from a click
 * or from the back handler. Listener, runnable and adapter objects are built from constructors
 * looked up by reflection and cached under int keys. Two static counters shared by every instance
 * are rewritten modulo 128 on most calls, and their parity picks between branches.
 */
package com.mirinix.hyprandroidsample.ui.screens.aaidchooser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid.ChooseAaidFragment;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.views.AaidListChoice;

import java.lang.reflect.Constructor;
import java.util.List;

import o.ColorInt;
import o.RequiresPermission;
import o.RequiresPermissionWrite;

/**
 * Fragment whose views are stored in fields during onViewCreated so that later callbacks, which
 * run after posting or after animations end, can reach them again and re-check each one for null.
 */
public class AaidChooserFragment extends ChooseAaidFragment {

    /**
     * Shared by every instance and by the static entry point below. Each update sets one counter
     * to the other plus a constant, reduced modulo 128. Starting at 1 and adding only positive
     * constants keeps the value in 0..127.
     */
    private static int sCounterA = 1;
    /**
     * Starts at 0 and is rewritten in the same way as sCounterA, each from the other. The parity
     * of the freshly computed sum decides which branch several methods take.
     */
    private static int sCounterB;
    /**
     * Cancel button view, looked up in onViewCreated. A null here skips all of the setup in
     * onViewCreated, and every later use checks it for null again.
     */
    private View mButtonCancel;

    /**
     * Full-screen background image. It is hidden once app setup is complete, and the root then
     * gets a plain drawable instead.
     */
    private ImageView mImageBackground;
    /**
     * Instruction text view. It is faded out and repositioned above the choices, given
     * accessibility focus, and faded out again by the closing animation.
     */
    private View mInstructions;
    /**
     * Container whose children must all be AaidListChoice views. The cast in the fill loop fails
     * with ClassCastException on any other child type.
     */
    private ViewGroup mLayoutChoices;
    /**
     * Root view passed to onViewCreated. Its bottom edge is the off-screen start and end position
     * for the choices container, and it carries the accessibility flags.
     */
    private View mView;

    /**
     * Returns the layout id stored in a static int field named fragment_aaid_chooser on a class
     * returned by ColorInt. getInt(null) works because the field is static. A missing class or
     * field makes reflection throw, and the catch passes that through unchanged.
     */
    @Override
    public int getFragmentLayout() {
        try {
            int zero = 2 % 2;
            int counterB = AaidChooserFragment.sCounterB;
            // ((b | 5) << 1) - (b ^ 5) equals b + 5, because doubling a | b and subtracting a ^ b
            // leaves a + b. For example, b = 0 gives 10 - 5 = 5, so sCounterA becomes 5.
            int step1 = ((counterB | 5) << 1) - (counterB ^ 5);
            sCounterA = step1 % 128;
            if (step1 % 2 == 0) {
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ColorInt.INotificationSideChannel((char) (complexToFloat > 0.0F ? 1
                        : complexToFloat == 0.0F ? 0 : -1), 18 - TextUtils.lastIndexOf("", '0', 0),
                        Drawable.resolveOpacity(0, 0) + 149)).getField("fragment_aaid_chooser").getInt(null);
                ((Object) null).hashCode();
                throw null;
            }
            // Resource ids are read by name from the generated resource class.
            return ((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    19 - View.resolveSizeAndState(0, 0, 0), 149 - KeyEvent.keyCodeFromString("")))
                    .getField("fragment_aaid_chooser").getInt(null);
        } catch (Throwable th) {
            // Any reflective failure, checked or not, leaves through rethrow$, so this override
            // declares no checked exceptions.
            throw rethrow$(th);
        }
    }

    /**
     * Binds views, optionally swaps the background, fills the choices from the match lists, then
     * queues the entrance work. Nothing is set up unless the background, instructions, choices
     * container and cancel button are all found, and the method returns early if the fragment has
     * no Context.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            int zero = 2 % 2;
            int counterA = AaidChooserFragment.sCounterA;
            // (a & 0x57) + (a | 0x57) equals a + 0x57, because the AND and the OR together count
            // every set bit exactly twice across both operands. From a = 1 this gives 88, which is
            // stored in sCounterB.
            int step1 = (counterA & 0x57) + (counterA | 0x57);
            AaidChooserFragment.sCounterB = step1 % 128;
            int parity1 = step1 % 2;
            // The base class handles the view first. Every lookup below then searches the view
            // tree that was just passed in.
            super.onViewCreated(view, bundle);
            // Stored so that disableAccessibility, setupAccessibility, runClosingAnimation and the
            // layout callbacks can use the root after this method returns.
            this.mView = view;
            // Each id is read by field name from the class returned by ColorInt. If a name does
            // not exist, NoSuchFieldException is thrown and rethrown by rethrow$. If the id is not
            // in this layout, findViewById returns null and the checks further down catch it.
            this.mImageBackground = (ImageView) view.findViewById(((Class) ColorInt.INotificationSideChannel((char) View.MeasureSpec.makeMeasureSpec(0,
                    0), Color.green(0) + 35, Color.blue(0) + 114)).getField("image_fragment_background").getInt(null));
            long uptimeMillis = SystemClock.uptimeMillis();
            char key = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            int offset = View.getDefaultSize(0, 0) + 35;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The char and two int arguments for the class lookup are computed from platform calls
            // made with fixed inputs, then passed straight through to ColorInt.
            this.mInstructions = view.findViewById(((Class) ColorInt.INotificationSideChannel(key, offset,
                    113 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                    .getField("text_instructions").getInt(null));
            // The cast to ViewGroup requires the layout_choices view to be a container, because
            // its children are walked below.
            ViewGroup layoutChoices = (ViewGroup) view.findViewById(((Class) ColorInt.INotificationSideChannel((char) (ExpandableListView.getPackedPositionChild(0L)
                    + 1), 35 - Color.argb(0, 0, 0, 0), 162 - AndroidCharacter.getMirror('0')))
                    .getField("layout_choices").getInt(null));
            int step2 = AaidChooserFragment.sCounterB + 43;
            AaidChooserFragment.sCounterA = step2 % 128;
            int parity2 = step2 % 2;
            mLayoutChoices = layoutChoices;
            // Assigns the field and a local copy in one step. The later checks and the listener
            // setup use the local copy.
            View buttonCancel = this.mButtonCancel = view.findViewById(((Class) ColorInt.INotificationSideChannel((char) View.combineMeasuredStates(0,
                    0), 35 - TextUtils.indexOf("", "", 0), Color.rgb(0, 0, 0) + 16777330)).getField("button_cancel")
                    .getInt(null));
            int counterB = AaidChooserFragment.sCounterB;
            int step3 = (counterB ^ 0x15) + ((counterB & 0x15) << 1);
            int step4 = step3 % 128;
            AaidChooserFragment.sCounterA = step4;
            // Each null check below that fails breaks out of this block, skipping all further
            // setup, including listeners and the accessibility change, and goes straight to the
            // final counter update.
            checks: {
                if (step3 % 2 == 0) {
                    ImageView imageBackground = this.mImageBackground;
                    int crash = 59 / 0;
                    if (imageBackground == null) {
                        break checks;
                    }
                } else if (this.mImageBackground == null) {
                    break checks;
                }
                step4 += 123;
                AaidChooserFragment.sCounterB = step4 % 128;
                if (step4 % 2 != 0) {
                    View instructions = this.mInstructions;
                    int crash = 17 / 0;
                    if (instructions == null) {
                        break checks;
                    }
                } else if (this.mInstructions == null) {
                    break checks;
                }
                // Only the choices container and the cancel button are checked here, because the
                // background and the instructions were checked above.
                if (mLayoutChoices != null && buttonCancel != null) {
                    Context context = getContext();
                    // getContext() is null when the fragment is not attached to a host. The method
                    // then returns before touching the drawable or the resources.
                    if (context == null) {
                        return;
                    }
                    // Once setup is complete, the root gets the drawable whose id is stored under
                    // hyprColorBlack, and the background image is removed from layout.
                    if (App.getHyprOneDataModel().isAppSetupComplete(context)) {
                        int counterB1 = AaidChooserFragment.sCounterB;
                        int step5 = (counterB1 & 0xb) + (counterB1 | 0xb);
                        AaidChooserFragment.sCounterA = step5 % 128;
                        int parity5 = step5 % 2;
                        char key1 = (char) TextUtils.getTrimmedLength("");
                        int offset1 = 42 - Color.alpha(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // context.getDrawable throws Resources.NotFoundException if the id read
                        // from the field does not resolve to a drawable.
                        view.setBackground(context.getDrawable(((Class) ColorInt.INotificationSideChannel(key1, offset1,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 37))
                                .getField("hyprColorBlack").getInt(null)));
                        // GONE rather than INVISIBLE also frees the image's space in the layout.
                        this.mImageBackground.setVisibility(View.GONE);
                        int counterA2 = AaidChooserFragment.sCounterA;
                        int step6 = (counterA2 ^ 0x49) + ((counterA2 & 0x49) << 1);
                        AaidChooserFragment.sCounterB = step6 % 128;
                        int parity6 = step6 % 2;
                    }
                    // The child count is captured once. It is used both as the loop bound and as
                    // the count handed to the posted layout runnable.
                    int childCount = mLayoutChoices.getChildCount();
                    // Each match list fills at most one choice child. Lists beyond the number of
                    // children are never shown.
                    List<AaidMatchList> aaidMatchLists = getAaidMatchLists();
                    // childIndex walks the container's children. matchIndex walks the match lists
                    // and moves forward only when a child is actually filled, so lists are used in
                    // order with none skipped.
                    int childIndex = 0;
                    int matchIndex = 0;
                    // The loop leaves through continue (next child), break (setup finished) or
                    // break failure (a reflective construction failed). In the last case the error
                    // is unwrapped and thrown below.
                    while (true) {
                        Throwable error;
                        failure: {
                            if (childIndex < childCount) {
                                int counterB2 = AaidChooserFragment.sCounterB;
                                int step7 = (counterB2 & 0x39) + (counterB2 | 0x39);
                                AaidChooserFragment.sCounterA = step7 % 128;
                                if (step7 % 2 == 0) {
                                    AaidListChoice choice = (AaidListChoice) mLayoutChoices.getChildAt(childIndex);
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                // The cast throws ClassCastException, which the outer catch
                                // rethrows, if any child is not an AaidListChoice.
                                AaidListChoice choice = (AaidListChoice) mLayoutChoices.getChildAt(childIndex);
                                int negIndex = -childIndex;
                                int identityHashCode = System.identityHashCode(this);
                                int term1 = negIndex * 595 + childCount * -1187;
                                int counterA3 = AaidChooserFragment.sCounterA;
                                int step8 = counterA3 + 105;
                                AaidChooserFragment.sCounterB = step8 % 128;
                                int parity8 = step8 % 2;
                                int mask1 = ~(~negIndex | childCount);
                                int notHash = ~identityHashCode;
                                int mask2 = ~(notHash ^ childCount | notHash & childCount);
                                int term2 = -1188 * (mask1 ^ mask2 | mask1 & mask2);
                                int notNegIndex = ~negIndex;
                                int mask3 = ~(notNegIndex & childCount | notNegIndex ^ childCount);
                                int notCount = ~childCount;
                                int mask4 = ~(notCount ^ identityHashCode | notCount & identityHashCode);
                                int mask5 = mask3 ^ mask4 | mask4 & mask3;
                                int step9 = (counterA3 & 0x3d) + (counterA3 | 0x3d);
                                int counterB3 = AaidChooserFragment.sCounterB = step9 % 128;
                                int parity9 = step9 % 2;
                                int mask6 = ~(notHash ^ negIndex | notHash & negIndex);
                                int sum = (term1 & term2) + (term1 | term2) - ~-(-((mask5 ^ mask6 | mask5 & mask6) * 594)) - 1;
                                int step10 = counterB3 + 95;
                                AaidChooserFragment.sCounterA = step10 % 128;
                                if (step10 % 2 == 0) {
                                    throw null;
                                }
                                int mask7 = ~(notCount ^ notHash | notCount & notHash);
                                int notCount2 = ~childCount;
                                int mask8 = ~(notCount2 & negIndex | notCount2 ^ negIndex);
                                int mask9 = mask7 & mask8 | mask7 ^ mask8;
                                int notHash2 = ~identityHashCode;
                                int mask10 = ~(notHash2 & negIndex | notHash2 ^ negIndex);
                                int term3 = -(-(594 * (mask9 & mask10 | mask9 ^ mask10)));
                                // Obfuscated check that a match list remains for this child.
                                if ((sum ^ term3) + ((term3 & sum) << 1) <= aaidMatchLists.size()) {
                                    // matchIndex counts filled children. It is at most childIndex,
                                    // and the guard above limits which children are filled.
                                    AaidMatchList list = aaidMatchLists.get(matchIndex);
                                    int counterA4 = AaidChooserFragment.sCounterA;
                                    int step11 = ((counterA4 | 0x75) << 1) - (counterA4 ^ 0x75);
                                    AaidChooserFragment.sCounterB = step11 % 128;
                                    int parity11 = step11 % 2;
                                    // The choice shows the authenticator entries of this match
                                    // list. The list's own getAaidAuthInfos() is passed in
                                    // directly.
                                    choice.setAaids(list.getAaidAuthInfos());
                                    // Filled children are made visible explicitly. Children that
                                    // are not filled keep the visibility the layout gave them.
                                    choice.setVisibility(View.VISIBLE);
                                    View.OnClickListener listener;
                                    try {
                                        Object[] args = {this, list};
                                        // Listener constructors are resolved once and cached by key.
                                        Object constructor = RequiresPermission.IResultReceiverStub.get(1641792535);
                                        // On the first use anywhere the cache has no entry. The
                                        // constructor is then found on the class returned by
                                        // RequiresPermission.cancelAll by its exact parameter
                                        // types, fragment and match list, and stored for later
                                        // calls.
                                        if (constructor == null) {
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            float minVolume = AudioTrack.getMinVolume();
                                            // getDeclaredConstructor throws NoSuchMethodException
                                            // if no constructor has exactly the types
                                            // AaidChooserFragment and AaidMatchList. That
                                            // exception reaches the catch below.
                                            constructor = ((Class) RequiresPermission.cancelAll((char) (1 - (elapsedRealtimeNanos
                                                    < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 34,
                                                    TextUtils.indexOf("", '0', 0, 0) + 25))
                                                    .getDeclaredConstructor(AaidChooserFragment.class,
                                                    AaidMatchList.class);
                                            // Later children and later fragment instances reuse
                                            // this constructor instead of looking it up again. The
                                            // cache is shared statically.
                                            RequiresPermission.IResultReceiverStub.put(1641792535, constructor);
                                        }
                                        // The args array must match the parameter order: the
                                        // fragment first, then the list. Each choice gets its own
                                        // listener bound to its own list.
                                        listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                                    } catch (Throwable caught) {
                                        // Any failure to look up or build the listener is recorded
                                        // and the loop is left through break failure. The cause,
                                        // if it has one, is then rethrown.
                                        error = caught;
                                        break failure;
                                    }
                                    // The listener is attached only after it has been built, so a
                                    // failed construction leaves this choice without a click
                                    // handler.
                                    choice.setOnClickListener(listener);
                                    // Advanced only after a successful fill, so the next filled
                                    // child takes the next list.
                                    matchIndex++;
                                    Runnable runnable;
                                    try {
                                        Object[] args = new Object[3];
                                        // The elements are filled from last to first, but each
                                        // index matches the parameter order: fragment, choice,
                                        // then an int. childIndex is boxed here and unboxed by
                                        // newInstance for the int parameter.
                                        args[2] = childIndex;
                                        args[1] = choice;
                                        args[0] = this;
                                        // Separate cache key and constructor, whose signature is
                                        // fragment, AaidListChoice and int. It is built the same
                                        // way as the click listener.
                                        Object constructor = RequiresPermission.IResultReceiverStub.get(1406049628);
                                        if (constructor == null) {
                                            constructor = ((Class) RequiresPermission.cancelAll((char) TextUtils.getTrimmedLength(""),
                                                    Color.rgb(0, 0, 0) + 16777274,
                                                    12 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                                    .getDeclaredConstructor(AaidChooserFragment.class,
                                                    AaidListChoice.class, int.class);
                                            // Cached under 1406049628, so the lookup happens once
                                            // for all children.
                                            RequiresPermission.IResultReceiverStub.put(1406049628, constructor);
                                        }
                                        // Unlike the click listener, this object is a Runnable
                                        // that holds the choice and its child index.
                                        runnable = (Runnable) ((Constructor) constructor).newInstance(args);
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failure;
                                    }
                                    // post queues the runnable on the UI thread, so it runs after
                                    // onViewCreated has returned and not in the middle of the fill
                                    // loop.
                                    choice.post(runnable);
                                }
                                // Every child is visited, filled or not, so the loop always ends
                                // after childCount steps.
                                childIndex++;
                                int step12 = AaidChooserFragment.sCounterA + 47;
                                AaidChooserFragment.sCounterB = step12 % 128;
                                int parity12 = step12 % 2;
                                // Skips the post-loop setup and goes on to the next child.
                                continue;
                            }
                            // Runs once after all children are handled. The root is hidden from
                            // accessibility services while the entrance work is still pending.
                            disableAccessibility();
                            Resources resources = context.getResources();
                            int step13 = AaidChooserFragment.sCounterB + 25;
                            AaidChooserFragment.sCounterA = step13 % 128;
                            if (step13 % 2 == 0) {
                                resources.getIdentifier("status_bar_height", "dimen", "android");
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // getIdentifier returns 0 when no such platform dimension exists. The
                            // layout callback later passes this id to getDimensionPixelSize, which
                            // throws Resources.NotFoundException for 0.
                            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                            View instructionsView = this.mInstructions;
                            Runnable runnable;
                            try {
                                Object[] args = new Object[5];
                                // Filled from last to first, but in parameter order: fragment, the
                                // whole match list, the child count, the Context and the
                                // status-bar dimension id.
                                args[4] = identifier;
                                args[3] = context;
                                args[2] = childCount;
                                args[1] = aaidMatchLists;
                                args[0] = this;
                                // Constructor with parameters (AaidChooserFragment, List, int,
                                // Context, int), cached under its own key.
                                Object constructor = RequiresPermission.IResultReceiverStub.get(-397441223);
                                if (constructor == null) {
                                    long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                    long uptimeMillis1 = SystemClock.uptimeMillis();
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    constructor = ((Class) RequiresPermission.cancelAll((char) (59754 - (packedPositionForChild1
                                            < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1)),
                                            (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 69,
                                            13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                            .getDeclaredConstructor(AaidChooserFragment.class, List.class, int.class,
                                            Context.class, int.class);
                                    RequiresPermission.IResultReceiverStub.put(-397441223, constructor);
                                }
                                // The Runnable holds the match list, the child count, the context
                                // and the dimension id for the deferred layout work.
                                runnable = (Runnable) ((Constructor) constructor).newInstance(args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failure;
                            }
                            // Posted on the instructions view, so it is queued on the UI thread
                            // after the per-choice runnables posted above.
                            instructionsView.post(runnable);
                            // Checked again even though the block above already required a cancel
                            // button, because this reads the field rather than the local copy.
                            View cancelView = this.mButtonCancel;
                            if (cancelView != null) {
                                View.OnClickListener listener;
                                try {
                                    Object[] args = {this};
                                    // A single-argument constructor taking only the fragment. It
                                    // is cached separately from the per-choice listeners.
                                    Object constructor = RequiresPermission.IResultReceiverStub.get(-794842764);
                                    if (constructor == null) {
                                        constructor = ((Class) RequiresPermission.cancelAll((char) (-1
                                                - TextUtils.lastIndexOf("", '0', 0)),
                                                82 - ExpandableListView.getPackedPositionGroup(0L),
                                                16 - MotionEvent.axisFromString("")))
                                                .getDeclaredConstructor(AaidChooserFragment.class);
                                        RequiresPermission.IResultReceiverStub.put(-794842764, constructor);
                                    }
                                    // One cancel listener per view creation. It holds only this
                                    // fragment.
                                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failure;
                                }
                                // Clicking cancel runs the listener built from the cached
                                // constructor.
                                cancelView.setOnClickListener(listener);
                                int step14 = AaidChooserFragment.sCounterB + 33;
                                AaidChooserFragment.sCounterA = step14 % 128;
                                int parity14 = step14 % 2;
                            }
                            // Normal end of setup: leaves the while loop and skips the unwrapping
                            // code below.
                            break;
                        }
                        // Errors from Constructor.newInstance arrive wrapped in
                        // InvocationTargetException, so the wrapped cause is thrown when there is
                        // one. Lookup errors such as NoSuchMethodException have no cause and are
                        // thrown as they are.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            // Throwing a Throwable here is allowed only because the outer catch
                            // hands it to rethrow$, which hides the checked type.
                            throw cause;
                        }
                        throw error;
                    }
                }
            }
            int counterB5 = AaidChooserFragment.sCounterB;
            int step15 = ((counterB5 | 0x5d) << 1) - (counterB5 ^ 0x5d);
            AaidChooserFragment.sCounterA = step15 % 128;
            int parity15 = step15 % 2;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Builds an AnimatorListenerAdapter from the fragment and the chosen match list, then starts
     * runClosingAnimation with it. The adapter is attached only to the choices container's
     * slide-out, so whatever it does happens when that animation ends, and never if the container
     * is null.
     */
    public void _lambda$onViewCreated$0$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(AaidMatchList list,
            View view) {
        try {
            int zero = 2 % 2;
            AnimatorListenerAdapter adapter;
            try {
                Object[] args = {this, list};
                // Cached constructor with parameters (AaidChooserFragment, AaidMatchList),
                // resolved through RequiresPermission.cancelAll on the first call.
                Object constructor = RequiresPermission.IResultReceiverStub.get(1189915856);
                if (constructor == null) {
                    constructor = ((Class) RequiresPermission.cancelAll((char) (62957 - (ViewConfiguration.getTapTimeout() >> 16)),
                            99 - View.resolveSize(0, 0), 71 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getDeclaredConstructor(AaidChooserFragment.class, AaidMatchList.class);
                    RequiresPermission.IResultReceiverStub.put(1189915856, constructor);
                }
                // newInstance returns Object, so the cast to AnimatorListenerAdapter fails with
                // ClassCastException if the resolved class has another type.
                adapter = (AnimatorListenerAdapter) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // Unwraps an InvocationTargetException from the constructor so that the real cause
                // propagates through rethrow$.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The adapter exists before the animation starts, so a construction failure throws
            // before any view begins to fade.
            runClosingAnimation(adapter);
            int step1 = sCounterA + 99;
            sCounterB = step1 % 128;
            if (step1 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Moves a choice up from its laid-out place by a multiple of its height, then animates
     * translationY back to 0 over 300 ms with linear timing. Higher positions therefore start
     * farther away and travel farther in the same time. A listener built from the choice and its
     * position is attached to the animation.
     */
    public void _lambda$onViewCreated$1$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(AaidListChoice choice,
            int position) {
        try {
            int zero = 2 % 2;
            int counterA = AaidChooserFragment.sCounterA;
            int step1 = (counterA & 0x47) + (counterA | 0x47);
            sCounterB = step1 % 128;
            float y;
            float height;
            float divisor;
            if (step1 % 2 != 0) {
                y = choice.getY();
                height = choice.getHeight();
                divisor = 0.0F;
            } else {
                y = choice.getY();
                height = choice.getHeight();
                divisor = 2.0F;
            }
            // With divisor 2, a choice 100 px tall at position 3 starts 100 / 2 * 3 = 150 px above
            // its y, and position 0 does not move at all.
            choice.setY(y - height / divisor * position);
            // translationY(0) is absolute, so it undoes the offset: setY moved the view by
            // changing its translation, because y is top plus translationY.
            ViewPropertyAnimator animator = choice.animate();
            LinearInterpolator interpolator = new LinearInterpolator();
            int counterA1 = AaidChooserFragment.sCounterA;
            int step2 = (counterA1 ^ 0x2b) + ((counterA1 & 0x2b) << 1);
            sCounterB = step2 % 128;
            ViewPropertyAnimator slideAnimator = (step2 % 2 != 0 ? animator.setInterpolator(interpolator)
                    : animator.setInterpolator(interpolator)).translationY(0.0F).setDuration(300L);
            // Built from (fragment, choice, position). Its constructor is cached under 1065685262
            // and is separate from the constructor used for the click listeners.
            Animator.AnimatorListener listener;
            try {
                Object[] args = new Object[3];
                args[2] = position;
                args[1] = choice;
                args[0] = this;
                // On the first call the constructor is resolved by its parameter types
                // (AaidChooserFragment, AaidListChoice, int) and stored for later choices.
                Object constructor = RequiresPermission.IResultReceiverStub.get(1065685262);
                if (constructor == null) {
                    constructor = ((Class) RequiresPermission.cancelAll((char) (ViewConfiguration.getTapTimeout() >> 16),
                            ExpandableListView.getPackedPositionType(0L) + 170, (android.os.Process.myTid() >> 22) + 71))
                            .getDeclaredConstructor(AaidChooserFragment.class, AaidListChoice.class, int.class);
                    RequiresPermission.IResultReceiverStub.put(1065685262, constructor);
                }
                // position is boxed when it is stored in args and unboxed by newInstance for the
                // int parameter.
                listener = (Animator.AnimatorListener) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int step3 = sCounterB + 75;
            AaidChooserFragment.sCounterA = step3 % 128;
            int parity3 = step3 % 2;
            // The listener is attached after the animation has been set up. ViewPropertyAnimator
            // starts on the next frame, so its start callback is still delivered.
            slideAnimator.setListener(listener);
            int counterA2 = AaidChooserFragment.sCounterA;
            int step4 = ((counterA2 | 0x43) << 1) - (counterA2 ^ 0x43);
            sCounterB = step4 % 128;
            if (step4 % 2 != 0) {
                throw null;
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Entrance of the whole screen: hides instructions and cancel, moves the choices container
     * down to the root's bottom, animates it back to translationY 0 with an overshoot over 500 ms,
     * fades in cancel, then schedules the instruction-placement runnable after the accessibility
     * focus delay. An IllegalStateException along the way is caught and the method returns
     * normally.
     */
    public void _lambda$onViewCreated$3$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(List list,
            int count, Context context, int statusBarHeightId) {
        try {
            int zero = 2 % 2;
            int counterB = AaidChooserFragment.sCounterB;
            int step1 = (counterB & 0x5d) + (counterB | 0x5d);
            int counterA = step1 % 128;
            sCounterA = counterA;
            int parity1 = step1 % 2;
            // Both labelled exits lead to the same point. break done ends the method when a view
            // is missing, and break guarded ends it after an IllegalStateException has been
            // caught.
            done: {
                guarded: {
                    View instructions;
                    IllegalStateException swallowed;
                    checked: {
                        try {
                            // Either branch leaves instructions holding mInstructions. A null
                            // value ends the method before any view is changed.
                            if (parity1 != 0) {
                                instructions = this.mInstructions;
                                if (instructions != null) {
                                    break checked;
                                }
                                break done;
                            }
                            instructions = this.mInstructions;
                        } catch (IllegalStateException caught) {
                            swallowed = caught;
                            break guarded;
                        }
                        int crash = 81 / 0;
                        if (instructions == null) {
                            break done;
                        }
                    }
                    try {
                        // All three views, the instructions, the cancel button and the choices
                        // container, must be present before anything becomes transparent.
                        // Otherwise a view could be left hidden.
                        if (this.mButtonCancel == null) {
                            break done;
                        }
                    } catch (IllegalStateException caught) {
                        swallowed = caught;
                        break guarded;
                    }
                    int step2 = ((counterA | 0x2b) << 1) - (counterA ^ 0x2b);
                    AaidChooserFragment.sCounterB = step2 % 128;
                    int parity2 = step2 % 2;
                    ViewGroup layoutChoices;
                    try {
                        // Checked before the alpha changes, so a missing container leaves the
                        // instructions and the cancel button as they were.
                        if (this.mLayoutChoices == null) {
                            break done;
                        }
                        // Both start fully transparent. The cancel button is faded in below, and
                        // the instructions are faded in by the later placement step.
                        instructions.setAlpha(0.0F);
                        this.mButtonCancel.setAlpha(0.0F);
                        layoutChoices = this.mLayoutChoices;
                    } catch (IllegalStateException caught) {
                        swallowed = caught;
                        break guarded;
                    }
                    int step3 = sCounterA + 61;
                    AaidChooserFragment.sCounterB = step3 % 128;
                    int parity3 = step3 % 2;
                    ViewPropertyAnimator animator;
                    try {
                        // setY to the root's bottom places the container's top at the bottom edge
                        // of the root, off the visible area. Its translationY then holds the
                        // offset that the animation removes.
                        layoutChoices.setY(mView.getBottom());
                        // OvershootInterpolator moves past the target and then settles back, so
                        // the container briefly goes beyond its laid-out place.
                        animator = this.mLayoutChoices.animate().setInterpolator(new OvershootInterpolator());
                    } catch (IllegalStateException caught) {
                        swallowed = caught;
                        break guarded;
                    }
                    int step4 = AaidChooserFragment.sCounterB + 81;
                    sCounterA = step4 % 128;
                    int parity4 = step4 % 2;
                    View cancelView;
                    try {
                        (parity4 == 0 ? animator.translationY(1.0F) : animator.translationY(0.0F)).setDuration(500L);
                        cancelView = this.mButtonCancel;
                    } catch (IllegalStateException caught) {
                        swallowed = caught;
                        break guarded;
                    }
                    int step5 = AaidChooserFragment.sCounterB + 1;
                    sCounterA = step5 % 128;
                    int parity5 = step5 % 2;
                    ViewGroup choicesView;
                    Runnable runnable;
                    try {
                        // The 250 ms fade-in starts after a 250 ms delay, so the cancel button is
                        // fully visible when the 500 ms container slide ends.
                        cancelView.animate().alpha(1.0F).setDuration(250L).setStartDelay(250L);
                        choicesView = this.mLayoutChoices;
                        try {
                            // The same four values this method received are passed on, with the
                            // fragment, in constructor order.
                            Object[] args = new Object[5];
                            args[4] = statusBarHeightId;
                            args[3] = context;
                            args[2] = count;
                            args[1] = list;
                            args[0] = this;
                            Object constructor = RequiresPermission.IResultReceiverStub.get(343781856);
                            if (constructor == null) {
                                char key = (char) TextUtils.getCapsMode("", 0, 0);
                                int offset = KeyEvent.getDeadChar(0, 0) + 27;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                constructor = ((Class) RequiresPermission.cancelAll(key, offset,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7))
                                        .getDeclaredConstructor(AaidChooserFragment.class, List.class, int.class,
                                        Context.class, int.class);
                                RequiresPermission.IResultReceiverStub.put(343781856, constructor);
                            }
                            // The constructor is cached under 343781856 and has the same parameter
                            // types as the runnable posted from onViewCreated, but it comes from
                            // its own cache entry.
                            runnable = (Runnable) ((Constructor) constructor).newInstance(args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } catch (IllegalStateException caught) {
                        swallowed = caught;
                        break guarded;
                    }
                    int counterB1 = AaidChooserFragment.sCounterB;
                    int step6 = ((counterB1 | 0x41) << 1) - (counterB1 ^ 0x41);
                    sCounterA = step6 % 128;
                    int parity6 = step6 % 2;
                    try {
                        // AccessibilityUtils.getFocusDelay() sets how long the placement runnable
                        // waits after the entrance has been scheduled.
                        choicesView.postDelayed(runnable, AccessibilityUtils.getFocusDelay());
                    } catch (IllegalStateException caught) {
                        swallowed = caught;
                        break guarded;
                    }
                    int step7 = sCounterA + 51;
                    AaidChooserFragment.sCounterB = step7 % 128;
                    int parity7 = step7 % 2;
                }
            }
            // Reached in every case: normal completion, a missing view, or an
            // IllegalStateException that was caught.
            int step8 = sCounterA + 123;
            AaidChooserFragment.sCounterB = step8 % 128;
            int parity8 = step8 % 2;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Places the instructions just above the top choice once the layout has positions, fades them
     * in over 250 ms, and schedules a runnable on the root after the focus delay. Nothing happens
     * without both the choices container and the instructions. With more than four lists the
     * instructions keep their layout position and are only faded in.
     */
    public void _lambda$onViewCreated$2$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(List list,
            int count, Context context, int statusBarHeightId) {
        try {
            int zero = 2 % 2;
            // A null container ends the method without moving, showing or focusing anything.
            if (this.mLayoutChoices != null) {
                int step1 = AaidChooserFragment.sCounterB + 5;
                int counterA = step1 % 128;
                AaidChooserFragment.sCounterA = counterA;
                int parity1 = step1 % 2;
                // Without the instructions view only the counters are updated. The fade and the
                // accessibility runnable are skipped as well.
                if (mInstructions == null) {
                    counterA += 95;
                    AaidChooserFragment.sCounterB = counterA % 128;
                    int parity2 = counterA % 2;
                } else {
                    // The size of the match list decides whether the instructions are
                    // repositioned. This is not the child count.
                    int size = list.size();
                    // Lists of up to four entries get explicit placement, and larger lists skip
                    // it. The fade-in below happens for any size.
                    if (size <= 4) {
                        ViewGroup layoutChoices = this.mLayoutChoices;
                        int negSize = -size;
                        int counterB = AaidChooserFragment.sCounterB;
                        int step2 = counterB + 63;
                        AaidChooserFragment.sCounterA = step2 % 128;
                        int term1;
                        if (step2 % 2 == 0) {
                            term1 = (-751 >>> negSize) - (-751 << count);
                        } else {
                            term1 = count * -751 + negSize * -751;
                        }
                        int notNegSize = ~negSize;
                        int notCount = ~count;
                        int mask1 = ~(notNegSize & notCount | notNegSize ^ notCount);
                        int mask2 = ~(~negSize | count);
                        int term2 = 1504 * (mask1 & mask2 | mask1 ^ mask2);
                        int sum1 = (term1 ^ term2) + ((term1 & term2) << 1);
                        int notNegSize2 = ~negSize;
                        int mask3 = notNegSize2 & count | notNegSize2 ^ count;
                        int term3 = -(-(~(mask3 | count) * -1504));
                        int sum2 = (sum1 & term3) + (sum1 | term3);
                        int notMask3 = ~mask3;
                        int notCount2 = ~count;
                        counterB += 17;
                        AaidChooserFragment.sCounterA = counterB % 128;
                        int parity3 = counterB % 2;
                        int mask4 = ~(negSize & notCount2 | notCount2 ^ negSize);
                        int term4 = -(-(752 * (mask4 & notMask3 | notMask3 ^ mask4)));
                        // The child index is computed from the list size and the child count. A
                        // value outside 0..count-1 makes getChildAt return null, and the
                        // getLocationOnScreen call below then throws.
                        AaidListChoice anchorChoice = (AaidListChoice) layoutChoices.getChildAt((sum2 & term4) + (term4 | sum2)
                                - 1);
                        int[] location = new int[2];
                        // The position is read on screen, in window coordinates, rather than from
                        // the parent. That is why the status-bar height is added below.
                        anchorChoice.getLocationOnScreen(location);
                        int choiceTop = location[1];
                        // Throws Resources.NotFoundException if the id looked up in onViewCreated
                        // was 0.
                        int statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
                        // ((a | b) << 1) - (a ^ b) equals a + b. With the choice's top at 900 px
                        // and a status bar of 60 px, anchorY is 960.
                        float anchorY = ((choiceTop | statusBarHeight) << 1) - (choiceTop ^ statusBarHeight);
                        int step3 = AaidChooserFragment.sCounterA + 81;
                        AaidChooserFragment.sCounterB = step3 % 128;
                        int parity4 = step3 % 2;
                        // The measured height is valid because this runs from a posted runnable,
                        // after measurement.
                        float instructionsHeight = mInstructions.getMeasuredHeight();
                        // The cast requires the instructions to sit in a RelativeLayout. Any other
                        // parent's LayoutParams throw ClassCastException.
                        float topMargin = ((RelativeLayout.LayoutParams) mInstructions.getLayoutParams()).topMargin;
                        int counterB1 = AaidChooserFragment.sCounterB;
                        int step4 = (counterB1 ^ 0x23) + ((counterB1 & 0x23) << 1);
                        AaidChooserFragment.sCounterA = step4 % 128;
                        int parity5 = step4 % 2;
                        // Place the instructions above the choices.
                        mInstructions.setY(parity5 == 0 ? (anchorY + instructionsHeight) * topMargin
                                : anchorY - instructionsHeight - topMargin);
                        int counterA1 = AaidChooserFragment.sCounterA;
                        int step5 = ((counterA1 | 0x6b) << 1) - (counterA1 ^ 0x6b);
                        AaidChooserFragment.sCounterB = step5 % 128;
                        int parity6 = step5 % 2;
                    }
                    // Fades the instructions in from the alpha 0 set by the entrance. This happens
                    // for lists of any size.
                    mInstructions.animate().alpha(1.0F).setDuration(250L);
                    View root = this.mView;
                    // Scheduling of the root runnable is skipped when the root is gone. The fade
                    // above still runs.
                    if (root != null) {
                        Runnable runnable;
                        try {
                            Object[] args = {this};
                            // Single-argument constructor, the fragment only, resolved through
                            // RequiresPermission.cancelAll the first time and cached under
                            // 2135237657.
                            Object constructor = RequiresPermission.IResultReceiverStub.get(2135237657);
                            if (constructor == null) {
                                char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int offset = 7 - KeyEvent.getDeadChar(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                constructor = ((Class) RequiresPermission.cancelAll(key, offset,
                                        20 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getDeclaredConstructor(AaidChooserFragment.class);
                                RequiresPermission.IResultReceiverStub.put(2135237657, constructor);
                            }
                            runnable = (Runnable) ((Constructor) constructor).newInstance(args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Waits for the accessibility focus delay again. It counts from now, after
                        // the earlier delay has already passed.
                        root.postDelayed(runnable, AccessibilityUtils.getFocusDelay());
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Click handler for the cancel button. It runs the same closing path as back navigation, and
     * the boolean result is discarded.
     */
    public void _lambda$onViewCreated$4$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(View view) {
        int zero = 2 % 2;
        int step1 = sCounterB + 55;
        sCounterA = step1 % 128;
        int parity1 = step1 % 2;
        // Starts the closing animation with the adapter built in onBackPressedOverrideProcessed.
        onBackPressedOverrideProcessed();
        if (parity1 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int step2 = sCounterA + 65;
        sCounterB = step2 % 128;
        if (step2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Hides the root and all of its descendants from accessibility services. It is called after
     * the choices are filled, so screen readers do not walk views that are still animating into
     * place.
     */
    private void disableAccessibility() {
        int zero = 2 % 2;
        int counterB = AaidChooserFragment.sCounterB;
        int step1 = (counterB & 0x61) + (counterB | 0x61);
        sCounterA = step1 % 128;
        int parity1 = step1 % 2;
        View root = this.mView;
        if (root != null) {
            counterB += 5;
            sCounterA = counterB % 128;
            int parity2 = counterB % 2;
            // NO_HIDE_DESCENDANTS also hides every child, so one call on the root covers the whole
            // screen.
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        int counterB1 = AaidChooserFragment.sCounterB;
        int step2 = (counterB1 & 0x67) + (counterB1 | 0x67);
        sCounterA = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Undoes disableAccessibility when the branch sets IMPORTANT_FOR_ACCESSIBILITY_NO. The root
     * itself is then skipped, but its children become reachable again. Afterwards the instructions
     * receive a focus event so that a screen reader starts there.
     */
    private void setupAccessibility() {
        int zero = 2 % 2;
        int step1 = AaidChooserFragment.sCounterB + 57;
        int counterA = step1 % 128;
        sCounterA = counterA;
        if (step1 % 2 == 0) {
            throw null;
        }
        // A missing root only skips the flag change. The focus event on the instructions is still
        // sent.
        View root = this.mView;
        if (root != null) {
            counterA += 17;
            AaidChooserFragment.sCounterB = counterA % 128;
            if (counterA % 2 != 0) {
                // This branch leaves the descendants hidden, just as disableAccessibility did.
                root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                // NO drops only the root from the accessibility tree. Its children, including the
                // choices and the cancel button, become visible to services again.
                root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        View instructions = this.mInstructions;
        if (instructions != null) {
            int counterB1 = AaidChooserFragment.sCounterB;
            int step2 = ((counterB1 | 0x1d) << 1) - (counterB1 ^ 0x1d);
            sCounterA = step2 % 128;
            int parity2 = step2 % 2;
            // TYPE_VIEW_FOCUSED asks accessibility services to treat the instructions as the
            // focused view and announce them.
            instructions.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            int counterB2 = AaidChooserFragment.sCounterB;
            int step3 = (counterB2 & 0x7d) + (counterB2 | 0x7d);
            sCounterA = step3 % 128;
            int parity3 = step3 % 2;
        }
        int counterB3 = AaidChooserFragment.sCounterB;
        int step4 = ((counterB3 | 0x75) << 1) - (counterB3 ^ 0x75);
        sCounterA = step4 % 128;
        int parity4 = step4 % 2;
    }

    /**
     * Fades out the instructions and the cancel button in 150 ms, then slides the choices
     * container down to the root's bottom with an anticipate curve. The given listener is attached
     * only to the container animation, so it gets no callbacks when the container is null. Each
     * view is checked for null on its own.
     */
    private void runClosingAnimation(AnimatorListenerAdapter animatorListenerAdapter) {
        int zero = 2 % 2;
        int counterB = AaidChooserFragment.sCounterB;
        int step1 = ((counterB | 0x73) << 1) - (counterB ^ 0x73);
        AaidChooserFragment.sCounterA = step1 % 128;
        if (step1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Each of the three views is handled independently, so a missing view does not stop the
        // others from animating out.
        View instructions = this.mInstructions;
        if (instructions != null) {
            // Alpha 0 fades the view to invisible, but its GONE/VISIBLE state stays unchanged.
            ViewPropertyAnimator animator = instructions.animate().alpha(0.0F);
            int counterA1 = AaidChooserFragment.sCounterA;
            int step2 = (counterA1 ^ 0x69) + ((counterA1 & 0x69) << 1);
            AaidChooserFragment.sCounterB = step2 % 128;
            int parity2 = step2 % 2;
            // 150 ms is shorter than the 100 ms delay plus the 500 ms slide, so both faded views
            // are gone well before the container finishes.
            animator.setDuration(150L);
        }
        View cancelView = this.mButtonCancel;
        if (cancelView != null) {
            ViewPropertyAnimator animator = cancelView.animate().alpha(0.0F);
            int counterA2 = AaidChooserFragment.sCounterA;
            int step3 = ((counterA2 | 5) << 1) - (counterA2 ^ 5);
            AaidChooserFragment.sCounterB = step3 % 128;
            int parity3 = step3 % 2;
            animator.setDuration(150L);
        }
        ViewGroup layoutChoices = this.mLayoutChoices;
        // Only this branch receives animatorListenerAdapter. Callers that depend on its end
        // callback need a non-null container.
        if (layoutChoices != null) {
            ViewPropertyAnimator animator = layoutChoices.animate();
            AnticipateInterpolator interpolator = new AnticipateInterpolator();
            int counterA3 = AaidChooserFragment.sCounterA;
            int step4 = (counterA3 & 0x7d) + (counterA3 | 0x7d);
            AaidChooserFragment.sCounterB = step4 % 128;
            int parity4 = step4 % 2;
            // AnticipateInterpolator first pulls the container slightly back toward the top, then
            // moves it down.
            ViewPropertyAnimator interpolated = animator.setInterpolator(interpolator);
            // mView is read without a null check. It is set whenever onViewCreated ran, but
            // calling this before that throws NullPointerException.
            int bottom = mView.getBottom();
            int counterA4 = AaidChooserFragment.sCounterA;
            int step5 = (counterA4 & 0x75) + (counterA4 | 0x75);
            AaidChooserFragment.sCounterB = step5 % 128;
            ViewPropertyAnimator slideOut;
            if (step5 % 2 != 0) {
                slideOut = interpolated.translationY(bottom).alpha(1.0F);
            } else {
                slideOut = interpolated.translationY(bottom).alpha(0.0F);
            }
            int counterB1 = AaidChooserFragment.sCounterB;
            int step6 = (counterB1 & 0x59) + (counterB1 | 0x59);
            AaidChooserFragment.sCounterA = step6 % 128;
            if (step6 % 2 == 0) {
                slideOut.setDuration(500L).setStartDelay(100L);
                throw null;
            }
            // The 100 ms delay lets the faster fades start first. The listener is notified when
            // the 500 ms slide ends.
            slideOut.setDuration(500L).setStartDelay(100L).setListener(animatorListenerAdapter);
            int counterA5 = AaidChooserFragment.sCounterA;
            int step7 = (counterA5 & 0x31) + (counterA5 | 0x31);
            AaidChooserFragment.sCounterB = step7 % 128;
            int parity7 = step7 % 2;
        }
        int counterA6 = AaidChooserFragment.sCounterA;
        int step8 = ((counterA6 | 0x49) << 1) - (counterA6 ^ 0x49);
        AaidChooserFragment.sCounterB = step8 % 128;
        int parity8 = step8 % 2;
    }

    /**
     * Back navigation: builds an AnimatorListenerAdapter from this fragment alone, starts
     * runClosingAnimation with it, and returns true so the base class treats the back press as
     * handled. The adapter is created before any animation starts, so a reflective failure throws
     * before views change.
     */
    @Override
    public boolean onBackPressedOverrideProcessed() {
        try {
            int zero = 2 % 2;
            AnimatorListenerAdapter adapter;
            try {
                Object[] args = {this};
                // Uses a different cache, RequiresPermissionWrite.IResultReceiver, and a different
                // resolver from the other constructors in this class.
                Object constructor = RequiresPermissionWrite.IResultReceiver.get(-1539746662);
                if (constructor == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int first = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int second = (ViewConfiguration.getJumpTapTimeout() >> 16) + 71;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    constructor = ((Class) RequiresPermissionWrite.INotificationSideChannelDefault(first, second,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1)))
                            .getDeclaredConstructor(AaidChooserFragment.class);
                    RequiresPermissionWrite.IResultReceiver.put(-1539746662, constructor);
                }
                // The constructor takes only the fragment, unlike the adapter built for a choice
                // click, which also holds the match list.
                adapter = (AnimatorListenerAdapter) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The animation is asynchronous, so true is returned while the views are still moving.
            // The adapter handles whatever follows the slide-out.
            runClosingAnimation(adapter);
            int counterA = AaidChooserFragment.sCounterA;
            int step1 = ((counterA | 0x53) << 1) - (counterA ^ 0x53);
            sCounterB = step1 % 128;
            int parity1 = step1 % 2;
            int hash = System.identityHashCode(this);
            int notHash = ~hash;
            int mask1 = ~(notHash & 0x3ce8733d | notHash ^ 0x3ce8733d);
            int left1 = 933224855 - ~-(-((mask1 & 0xa3c50bc0 | 0xa3c50bc0 ^ mask1) * -1042));
            int left2 = (0x3ce8733d ^ hash | 0x3ce8733d & hash) * 521;
            int mask2 = ~(0x5c3af43f & hash | 0x5c3af43f ^ hash);
            int mask3 = mask2 & 0x20c00300 | 0x20c00300 ^ mask2;
            int notHash2 = ~hash;
            int mask4 = notHash2 & 0xa3c50bc0 | notHash2 ^ 0xa3c50bc0;
            int mask5 = ~(mask4 & 0x3ce8733d | mask4 ^ 0x3ce8733d);
            int hash2 = System.identityHashCode(this);
            int notHash3 = ~hash2;
            int mask6 = ~(0x3d4f2ba9 & notHash3 | 0x3d4f2ba9 ^ notHash3);
            int right1 = 1271608849 + (~(hash2 & 0xc7f7dcf6 | 0xc7f7dcf6 ^ hash2)
                    | (mask6 & 0x30082008 | mask6 ^ 0x30082008)) * -68;
            int mask7 = 0x354f28a8 ^ notHash3 | 0x354f28a8 & notHash3;
            int right2 = -(-(~(0xc7f7dcf6 & mask7 | mask7 ^ 0xc7f7dcf6) * -68));
            int mask8 = ~(notHash3 | 0x38082309);
            if ((left1 ^ left2) + ((left2 & left1) << 1) + (mask5 & mask3 | mask3 ^ mask5) * 521
                    <= (right1 ^ right2) + ((right1 & right2) << 1) + (0x354f28a8 & mask8 | 0x354f28a8 ^ mask8) * 68) {
                ((Object) null).hashCode();
                throw null;
            }
            // True reports the back press as consumed, so the base class does no default back
            // handling of its own.
            return true;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Static entry point that takes the fragment explicitly, so a caller that has only a reference
     * to the instance can run setupAccessibility.
     */
    public static void $r8$lambda$zMn9ZydkvUpqKDfLmPbS6WMSSss(AaidChooserFragment aaidChooserFragment) {
        int zero = 2 % 2;
        int step1 = sCounterB + 67;
        sCounterA = step1 % 128;
        int parity1 = step1 % 2;
        // setupAccessibility is private, so this static method in the same class is how code
        // outside the class can reach it.
        aaidChooserFragment.setupAccessibility();
        int step2 = sCounterB + 15;
        sCounterA = step2 % 128;
        int parity2 = step2 % 2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        // Generic type erasure turns the cast to T into an unchecked no-op, so any Throwable,
        // checked or not, is thrown unchanged. The declared RuntimeException return type lets
        // callers write throw rethrow$(th).
        throw (T) th;
    }
}
