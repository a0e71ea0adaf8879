/*
 * Implements the single-PIN verify screen as a subclass of HyprPinSingleVerifyFragment:
 * newInstance packs the fragment data into arguments, onViewCreated binds views whose ids are read
 * by reflection from static int fields, and onResume creates the presenter and sets up the toolbar
 * listener and transaction details. Colors and header texts come from provider objects that are
 * built and called reflectively. Their constructors and methods are cached in
 * ClassLookup.memberCache under fixed int keys, so each lookup is resolved once and reused across
 * methods. Two static counters, sBranchState and sBranchCounter, are stepped by sums modulo 128 in
 * most methods and are shared by all instances. Reflection failures are unwrapped to their cause
 * and rethrown unchecked through sneakyThrow.
 */
package com.mirinix.hyprandroidsample.ui.screens.authenticators.pin.pinsingle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyPresenter;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.ToolbarBack;
import com.mirinix.hyprandroidsample.utils.GeneralUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import lookup.ClassLookup;
import lookup.ListenerClassLookup;

/**
 * Declared final, so it cannot be subclassed. Its view fields are filled in initViews and stay
 * null until then, and the methods that run after initViews null-check them before use.
 */
public final class PinSingleVerifyFragment extends HyprPinSingleVerifyFragment {

    /**
     * Instance field built from the runtime class's simple name with a fixed prefix; it is used
     * only by the Log.d calls that run when App.isDebug() is true.
     */
    private final String LOG_TAG = "HYPR_ONE_" + this.getClass().getSimpleName();
    /**
     * Bound in initViews and given its navigation click listener in resumeViews on every resume.
     */
    private Toolbar mToolbar;

    /**
     * Header views whose text is copied from the reflectively built text provider in
     * updateDynamicViews.
     */
    private TextView mTextTitle;
    private TextView mTextDesc;

    /**
     * Created lazily in onResume with this fragment as the constructor argument; onBackPressed
     * calls onCancel on it only when it exists.
     */
    private HyprPinSingleVerifyPresenter mPresenter;
    /**
     * Transaction rows filled in setTransactionViews, where each one is null-checked before it is
     * made visible.
     */
    private TextView mTransactionAmount;
    private TextView mTransactionType;
    private TextView mTransactionText;
    /**
     * Prompt above the PIN entry; its string resource switches between the transaction prompt and
     * the plain prompt in setTransactionViews.
     */
    private TextView mEntryText;
    /**
     * Container for the transaction rows; setTransactionViews shows it when transaction data
     * exists, returns early if it is null in that case, and otherwise hides it when present.
     */
    private View mTransactionLayout;
    /**
     * Divider view; when it is null, updateDynamicViews skips both the keyboard text color and the
     * divider background.
     */
    private View mTransactionBorder;
    // Branch state values, kept in the range 0..127
    private static int sBranchState = 1;
    /**
     * Defaults to 0. Most updates read one counter and write the other. Both stay in 0..127
     * because each update adds a positive constant below 128 to a value already in range and then
     * takes the result modulo 128.
     */
    private static int sBranchCounter;

    /**
     * Stores the data under the key FragmentDataState in a fresh Bundle and attaches it as the
     * fragment arguments, so the framework keeps the data when it recreates the fragment.
     */
    public static HyprPinSingleVerifyFragment newInstance(final BaseFragmentData fragmentData) {
        int zero = 2 % 2;
        final Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", fragmentData);
        // Declared with the base type, so callers see only the HyprPinSingleVerifyFragment
        // contract.
        final HyprPinSingleVerifyFragment fragment = new PinSingleVerifyFragment();
        fragment.setArguments(bundle);
        int counter = PinSingleVerifyFragment.sBranchCounter;
        // (c | 0x2b) << 1 minus (c ^ 0x2b) equals c + 43, because OR counts each shared bit once
        // more than XOR does. From the initial counter 0 this gives 43, so sBranchState becomes
        // 43.
        int next = ((counter | 0x2b) << 1) - (counter ^ 0x2b);
        int state = next % 128;
        sBranchState = state;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Same identity with 0x1b: state + 27. For example, state 43 gives 70, so sBranchCounter
        // becomes 70.
        int following = ((state | 0x1b) << 1) - (state ^ 0x1b);
        PinSingleVerifyFragment.sBranchCounter = following % 128;
        int parity = following % 2;
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        int zero = 2 % 2;
        // Plain sum. For example, sBranchState 43 gives 116, which is stored in sBranchCounter.
        int next = sBranchState + 73;
        sBranchCounter = next % 128;
        if (next % 2 != 0) {
            restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
            initViews(view);
            throw null;
        }
        // The order is restoreBundle, then the superclass onViewCreated, then initViews, which
        // binds the fields that onResume and its helpers read later.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        int zero = 2 % 2;
        int counter = PinSingleVerifyFragment.sBranchCounter;
        // (c & 0x17) + (c | 0x17) equals c + 23, because AND plus OR counts every set bit of both
        // operands exactly once.
        int next = (counter & 0x17) + (counter | 0x17);
        sBranchState = next % 128;
        int parity = next % 2;
        // Created only on the first resume and then kept, so repeated resumes reuse one presenter.
        // A back press before any resume finds it null.
        if (mPresenter == null) {
            mPresenter = new HyprPinSingleVerifyPresenter(this);
        }

        // resumeViews runs before super.onResume, so the toolbar listener and transaction rows are
        // in place before the base class resume logic runs.
        resumeViews();
        super.onResume();
        int laterCounter = PinSingleVerifyFragment.sBranchCounter;
        // (c ^ 0x69) + ((c & 0x69) << 1) equals c + 105: XOR adds without carries, and the shifted
        // AND supplies the carries.
        int after = (laterCounter ^ 0x69) + ((laterCounter & 0x69) << 1);
        sBranchState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Binds every view field from the inflated layout and then applies the dynamic styling. Each
     * id is taken from a class resolved through ClassLookup by reading the named static int field
     * with getInt(null), where the null receiver marks a static field. A missing class or field
     * throws, and the error is rethrown unchecked.
     */
    private void initViews(final View view) {
        try {
            int zero = 2 % 2;
            // Toolbar id comes from the field logged_in_toolbar. The result is cast and then used
            // without a null check, so the layout must contain that view.
            Toolbar toolbar = (Toolbar) view.findViewById(((Class) ClassLookup.resolveClass((char) (android.os.Process.myPid()
                    >> 22), 35 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 114)).getField("logged_in_toolbar")
                    .getInt(null));
            mToolbar = toolbar;
            // ToolbarBack is built from the view's context and set as the navigation icon.
            ToolbarBack back = new ToolbarBack(view.getContext());
            int counter = PinSingleVerifyFragment.sBranchCounter;
            // c + 77 by the AND-plus-OR identity; the parity of the sum selects the branch.
            int next = (counter & 0x4d) + (counter | 0x4d);
            sBranchState = next % 128;
            if (next % 2 == 0) {
                toolbar.setNavigationIcon(back);
                mTextTitle = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getKeyRepeatDelay()
                        >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 35, Color.alpha(0) + 114))
                        .getField("text_title").getInt(null));
                int crash = 72 / 0;
            } else {
                toolbar.setNavigationIcon(back);
                mTextTitle = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getScrollBarFadeDuration()
                        >> 16), Color.blue(0) + 35, MotionEvent.axisFromString("") + 115)).getField("text_title")
                        .getInt(null));
            }
            int counterAfterTitle = PinSingleVerifyFragment.sBranchCounter;
            // c + 63 by the XOR-plus-shifted-AND identity.
            int nextAfterTitle = (counterAfterTitle ^ 0x3f) + ((counterAfterTitle & 0x3f) << 1);
            sBranchState = nextAfterTitle % 128;
            if (nextAfterTitle % 2 == 0) {
                mTextDesc = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getJumpTapTimeout()
                        >> 16), 35 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 114))
                        .getField("hypr_transaction_text_desc").getInt(null));
                char dividerKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                int dividerLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 35;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassLookup.resolveClass(dividerKey, dividerLength,
                        115 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                        .getField("hypr_transaction_view_top_divider").getInt(null);
                throw null;
            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Description view id is read from hypr_transaction_text_desc. The divider id from
            // hypr_transaction_view_top_divider is read next into dividerId and bound after the
            // counter step.
            mTextDesc = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) (1
                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    35 - View.getDefaultSize(0, 0), 114 - KeyEvent.normalizeMetaState(0)))
                    .getField("hypr_transaction_text_desc").getInt(null));
            char dividerKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            float complexToFloat = TypedValue.complexToFloat(0);
            int dividerId = ((Class) ClassLookup.resolveClass(dividerKey,
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 34,
                    114 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                    .getField("hypr_transaction_view_top_divider").getInt(null);
            // Plain sum; the result modulo 128 goes to sBranchState.
            int nextAfterDivider = PinSingleVerifyFragment.sBranchCounter + 73;
            sBranchState = nextAfterDivider % 128;
            int parityAfterDivider = nextAfterDivider % 2;
            // Kept as a plain View because it is only colored, through setBackgroundColor in
            // updateDynamicViews.
            mTransactionBorder = view.findViewById(dividerId);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char amountKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            int amountLength = (KeyEvent.getMaxKeyCode() >> 16) + 35;
            float minVolume = AudioTrack.getMinVolume();
            // Amount view from hypr_text_transaction_amount; setTransactionViews later makes it
            // visible and sets its text.
            mTransactionAmount = (TextView) view.findViewById(((Class) ClassLookup.resolveClass(amountKey, amountLength,
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 114)).getField("hypr_text_transaction_amount")
                    .getInt(null));
            int nextAfterAmount = PinSingleVerifyFragment.sBranchCounter + 5;
            sBranchState = nextAfterAmount % 128;
            if (nextAfterAmount % 2 == 0) {
                char typeKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                float typeComplex = TypedValue.complexToFloat(0);
                mTransactionType = (TextView) view.findViewById(((Class) ClassLookup.resolveClass(typeKey,
                        35 - (typeComplex > 0.0F ? 1 : typeComplex == 0.0F ? 0 : -1),
                        114 - KeyEvent.getDeadChar(0, 0))).getField("hypr_text_transaction_type").getInt(null));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ClassLookup.resolveClass((char) (complexToFraction > 0.0F ? 1
                        : complexToFraction == 0.0F ? 0 : -1), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 35,
                        TextUtils.getCapsMode("", 0, 0) + 114)).getField("hypr_text_transaction_text").getInt(null);
                throw null;
            }
            char typeKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            float typeComplex = TypedValue.complexToFloat(0);
            // Type view from hypr_text_transaction_type; setTransactionViews shows it only for a
            // non-empty transaction type.
            mTransactionType = (TextView) view.findViewById(((Class) ClassLookup.resolveClass(typeKey,
                    (typeComplex > 0.0F ? 1 : typeComplex == 0.0F ? 0 : -1) + 35,
                    114 - TextUtils.getOffsetAfter("", 0))).getField("hypr_text_transaction_type").getInt(null));
            float textComplex = TypedValue.complexToFloat(0);
            // Free-text view from hypr_text_transaction_text.
            mTransactionText = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) (textComplex
                    > 0.0F ? 1 : textComplex == 0.0F ? 0 : -1), 34 - ExpandableListView.getPackedPositionChild(0L),
                    114 - ExpandableListView.getPackedPositionType(0L))).getField("hypr_text_transaction_text")
                    .getInt(null));
            // Entry prompt view from hypr_pin_layout_pin_entry_text; its text depends on whether
            // transaction data exists.
            TextView textView = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) View.MeasureSpec.getMode(0),
                    Color.green(0) + 35, 114 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                    .getField("hypr_pin_layout_pin_entry_text").getInt(null));
            // Plain sum of 43, written to sBranchCounter.
            int nextAfterEntry = sBranchState + 43;
            PinSingleVerifyFragment.sBranchCounter = nextAfterEntry % 128;
            int parityAfterEntry = nextAfterEntry % 2;
            mEntryText = textView;
            char layoutKey = (char) (-1 - TextUtils.indexOf("", '0'));
            long uptimeMillis = SystemClock.uptimeMillis();
            // Transaction container from hypr_layout_transaction, the last view bound before the
            // styling step.
            mTransactionLayout = view.findViewById(((Class) ClassLookup.resolveClass(layoutKey,
                    36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), MotionEvent.axisFromString("") + 115))
                    .getField("hypr_layout_transaction").getInt(null));
            // updateDynamicViews needs a Context for its provider constructors, so it is skipped
            // when the fragment has no base activity. getBaseActivity is called again for the
            // argument rather than reused.
            if (getBaseActivity() != null) {
                int state = sBranchState;
                // state + 49 by the XOR-plus-shifted-AND identity.
                int nextBeforeUpdate = (state ^ 0x31) + ((state & 0x31) << 1);
                PinSingleVerifyFragment.sBranchCounter = nextBeforeUpdate % 128;
                int parityBeforeUpdate = nextBeforeUpdate % 2;
                updateDynamicViews(getBaseActivity());
                int counterAfterUpdate = PinSingleVerifyFragment.sBranchCounter;
                // c + 93 by the same identity.
                int nextAfterUpdate = (counterAfterUpdate ^ 0x5d) + ((counterAfterUpdate & 0x5d) << 1);
                sBranchState = nextAfterUpdate % 128;
                int parityAfterUpdate = nextAfterUpdate % 2;
            }
        } catch (Throwable thrown) {
            // Any failure in the lookups above leaves the remaining view fields unset and
            // propagates unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a text provider and a color provider from the given context. It copies the text
     * provider's title and description into the header views and, when a divider and a keyboard
     * view exist, paints both with the color provider's primary color. The labeled block lookup
     * turns each caught failure into a jump to the rethrow code at its end; normal completion
     * returns before that code.
     */
    private void updateDynamicViews(final Context context) {
        try {
            int zero = 2 % 2;
            Throwable failure;
            lookup: {
                Object textProvider;
                Object colorProvider;
                try {
                    Object[] textArgs = {context};
                    // Constructor taking a Context, cached under key 631089159 in
                    // ClassLookup.memberCache, so its class is resolved only on the first call.
                    Object textConstructor = ClassLookup.memberCache.get(631089159);
                    if (textConstructor == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        textConstructor = ((Class) ClassLookup.resolveClass((char) (12461
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                TextUtils.getOffsetBefore("", 0) + 6, 829 - (KeyEvent.getMaxKeyCode() >> 16)))
                                .getDeclaredConstructor(Context.class);
                        ClassLookup.memberCache.put(631089159, textConstructor);
                    }
                    // Constructor.newInstance wraps any exception thrown by the constructor in
                    // InvocationTargetException, which is why failures are later unwrapped with
                    // getCause.
                    textProvider = ((Constructor) textConstructor).newInstance(textArgs);
                    Object[] colorArgs = {context};
                    // Key -1157345808 is shared with getColorPinFocusedLine, so whichever method
                    // runs first fills the cache for both.
                    Object colorConstructor = ClassLookup.memberCache.get(-1157345808);
                    if (colorConstructor == null) {
                        char colorKey = (char) TextUtils.indexOf("", "", 0);
                        int colorLength = 16 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        colorConstructor = ((Class) ClassLookup.resolveClass(colorKey, colorLength,
                                801 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                .getDeclaredConstructor(Context.class);
                        ClassLookup.memberCache.put(-1157345808, colorConstructor);
                    }
                    colorProvider = ((Constructor) colorConstructor).newInstance(colorArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    // break lookup jumps straight to the unwrap-and-rethrow code after the block,
                    // leaving the title, description and colors unchanged.
                    break lookup;
                }
                int counter = PinSingleVerifyFragment.sBranchCounter;
                // c + 21 by the XOR-plus-shifted-AND identity.
                int next = (counter ^ 0x15) + ((counter & 0x15) << 1);
                sBranchState = next % 128;
                int parity = next % 2;
                // Local copy that shadows the field; only this copy is null-checked and written
                // to.
                TextView mTextTitle = this.mTextTitle;
                if (mTextTitle != null) {
                    int nextTitle = (counter ^ 0x6b) + ((counter & 0x6b) << 1);
                    sBranchState = nextTitle % 128;
                    int parityTitle = nextTitle % 2;
                    CharSequence sequence;
                    try {
                        // Zero-argument method named access100 on the text provider's class,
                        // cached under -1452703810; its result becomes the title text.
                        Object titleGetter = ClassLookup.memberCache.get(-1452703810);
                        if (titleGetter == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            titleGetter = ((Class) ClassLookup.resolveClass((char) (12460 - (convertQuartSecToDecDegrees
                                    > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6,
                                    829 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                    .getMethod("access100", null);
                            ClassLookup.memberCache.put(-1452703810, titleGetter);
                        }
                        // The returned CharSequence goes to setText as is.
                        sequence = (CharSequence) ((Method) titleGetter).invoke(textProvider, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break lookup;
                    }
                    mTextTitle.setText(sequence);
                }
                TextView mTextDesc = this.mTextDesc;
                if (mTextDesc != null) {
                    int descCounter = PinSingleVerifyFragment.sBranchCounter;
                    int nextDesc = (descCounter ^ 0x65) + ((descCounter & 0x65) << 1);
                    sBranchState = nextDesc % 128;
                    int parityDesc = nextDesc % 2;
                    CharSequence sequence;
                    try {
                        // Method named INotificationSideChannel_Parcel, cached under -976632127,
                        // supplies the description text from the same text provider.
                        Object descGetter = ClassLookup.memberCache.get(-976632127);
                        if (descGetter == null) {
                            char descKey = (char) (KeyEvent.getDeadChar(0, 0) + 12460);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            descGetter = ((Class) ClassLookup.resolveClass(descKey,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5,
                                    829 - (KeyEvent.getMaxKeyCode() >> 16)))
                                    .getMethod("INotificationSideChannel_Parcel", null);
                            ClassLookup.memberCache.put(-976632127, descGetter);
                        }
                        sequence = (CharSequence) ((Method) descGetter).invoke(textProvider, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break lookup;
                    }
                    mTextDesc.setText(sequence);
                }
                // Both coloring steps below require the divider, so without it neither the
                // keyboard nor the divider is colored.
                if (this.mTransactionBorder != null) {
                    int state = sBranchState;
                    // state + 23 by the OR-shift-minus-XOR identity.
                    int nextBorder = ((state | 0x17) << 1) - (state ^ 0x17);
                    PinSingleVerifyFragment.sBranchCounter = nextBorder % 128;
                    if (nextBorder % 2 != 0) {
                        KeyboardView keyboardView = getKeyboardView();
                        int crash = 93 / 0;
                        if (keyboardView == null) {
                            return;
                        }
                    } else if (getKeyboardView() == null) {
                        return;
                    }
                    // The keyboard view must be a HyprKeyboardView, or this cast throws
                    // ClassCastException at runtime.
                    HyprKeyboardView keyboardView = (HyprKeyboardView) getKeyboardView();
                    int intValue;
                    try {
                        // Method getPrimaryColor, cached under -911067951. getColorPinFocusedLine
                        // reads the same key, so one cached Method serves every primary color
                        // lookup.
                        Object colorGetter = ClassLookup.memberCache.get(-911067951);
                        if (colorGetter == null) {
                            char colorKey = (char) Color.green(0);
                            int colorLength = 16 - ExpandableListView.getPackedPositionGroup(0L);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            colorGetter = ((Class) ClassLookup.resolveClass(colorKey, colorLength,
                                    801 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                    .getMethod("getPrimaryColor", null);
                            ClassLookup.memberCache.put(-911067951, colorGetter);
                        }
                        // The boxed Integer is unboxed here; a null return would throw
                        // NullPointerException inside the try and reach the rethrow code.
                        intValue = (Integer) ((Method) colorGetter).invoke(colorProvider, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break lookup;
                    }
                    keyboardView.setTextColor(intValue);
                    int nextKeyboard = PinSingleVerifyFragment.sBranchCounter + 43;
                    sBranchState = nextKeyboard % 128;
                    int parityKeyboard = nextKeyboard % 2;
                    View mTransactionBorder = this.mTransactionBorder;
                    int borderColor;
                    try {
                        // The same key was filled just above in this call, so here the cache
                        // already holds the Method and the fallback lookup is not taken.
                        Object colorGetter = ClassLookup.memberCache.get(-911067951);
                        if (colorGetter == null) {
                            char colorKey = (char) Drawable.resolveOpacity(0, 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            colorGetter = ((Class) ClassLookup.resolveClass(colorKey,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 15,
                                    799 - TextUtils.indexOf("", '0', 0, 0))).getMethod("getPrimaryColor", null);
                            ClassLookup.memberCache.put(-911067951, colorGetter);
                        }
                        borderColor = (Integer) ((Method) colorGetter).invoke(colorProvider, null);
                    } catch (Throwable caught) {
                        // This failure is unwrapped in place rather than through the lookup label;
                        // the cause, when present, is still what gets thrown.
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    // Divider background and keyboard text share the same primary color.
                    mTransactionBorder.setBackgroundColor(borderColor);
                    int nextAfterBorder = sBranchState + 85;
                    PinSingleVerifyFragment.sBranchCounter = nextAfterBorder % 128;
                    int parityAfterBorder = nextAfterBorder % 2;
                }
                return;
            }
            // InvocationTargetException carries the real error as its cause, so the cause is
            // rethrown in its place. A failure without a cause is rethrown as caught.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Attaches a navigation click listener to the toolbar and then refreshes the transaction rows.
     * The listener is an instance of a class resolved through ListenerClassLookup whose
     * constructor takes this fragment.
     */
    private void resumeViews() {
        try {
            int zero = 2 % 2;
            int state = sBranchState;
            // state + 69 by the XOR-plus-shifted-AND identity.
            int next = (state ^ 0x45) + ((state & 0x45) << 1);
            PinSingleVerifyFragment.sBranchCounter = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            Toolbar mToolbar = this.mToolbar;
            if (mToolbar != null) {
                View.OnClickListener listener;
                try {
                    Object[] listenerArgs = {this};
                    // Constructor cached under 1042428841 in ListenerClassLookup's own cache,
                    // separate from ClassLookup.memberCache.
                    Object listenerConstructor = ListenerClassLookup.memberCache.get(1042428841);
                    if (listenerConstructor == null) {
                        int listenerLength = 71 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        listenerConstructor = ((Class) ListenerClassLookup.resolveClass(listenerLength,
                                93 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (10931 - TextUtils.indexOf("", "", 0))))
                                .getDeclaredConstructor(PinSingleVerifyFragment.class);
                        ListenerClassLookup.memberCache.put(1042428841, listenerConstructor);
                    }
                    // The new instance must implement View.OnClickListener, or this cast throws.
                    listener = (View.OnClickListener) ((Constructor) listenerConstructor).newInstance(listenerArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Set on every resume, which replaces the listener from any earlier resume.
                mToolbar.setNavigationOnClickListener(listener);
                int counter = PinSingleVerifyFragment.sBranchCounter;
                int nextToolbar = (counter ^ 0x5f) + ((counter & 0x5f) << 1);
                sBranchState = nextToolbar % 128;
                int parityToolbar = nextToolbar % 2;
            }
            // Runs even when there is no toolbar, so the transaction rows are refreshed on each
            // resume.
            setTransactionViews();
            int nextAfterTransaction = PinSingleVerifyFragment.sBranchCounter + 105;
            sBranchState = nextAfterTransaction % 128;
            if (nextAfterTransaction % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getTagName() {
        int zero = 2 % 2;
        int state = sBranchState;
        // state + 31 by the XOR-plus-shifted-AND identity.
        int next = (state ^ 0x1f) + ((state & 0x1f) << 1);
        sBranchCounter = next % 128;
        int parity = next % 2;
        // Computed before the parity checks, so the returned name does not depend on them.
        final String simpleName = getClass().getSimpleName();
        if (parity != 0) {
            int crash = 69 / 0;
        }
        int following = sBranchCounter + 25;
        sBranchState = following % 128;
        if (following % 2 == 0) {
            throw null;
        }
        return simpleName;
    }

    @Override
    public int getFragmentLayout() {
        try {
            int zero = 2 % 2;
            // Plain sum of 51; its parity selects between two lookups of the same field that use
            // different argument expressions.
            int next = sBranchState + 51;
            PinSingleVerifyFragment.sBranchCounter = next % 128;
            int layoutId;
            if (next % 2 != 0) {
                layoutId = ((Class) ClassLookup.resolveClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                        19 - (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.getOffsetAfter("", 0) + 149))
                        .getField("fragment_pin_single_verify").getInt(null);
                int crash = 49 / 0;
            } else {
                layoutId = ((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                        TextUtils.indexOf("", "") + 19, ExpandableListView.getPackedPositionType(0L) + 149))
                        .getField("fragment_pin_single_verify").getInt(null);
            }
            int counter = PinSingleVerifyFragment.sBranchCounter;
            // c + 19 by the XOR-plus-shifted-AND identity.
            int following = (counter ^ 0x13) + ((counter & 0x13) << 1);
            sBranchState = following % 128;
            if (following % 2 == 0) {
                throw null;
            }
            return layoutId;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getColorPinFocusedLine() {
        try {
            int zero = 2 % 2;
            int next = sBranchState + 93;
            sBranchCounter = next % 128;
            int parity = next % 2;
            if (getBaseActivity() != null) {
                HyprBaseActivity baseActivity = getBaseActivity();
                Throwable failure;
                lookup: {
                    Object colorProvider;
                    try {
                        Object[] colorArgs = {baseActivity};
                        Object colorConstructor = ClassLookup.memberCache.get(-1157345808);
                        if (colorConstructor == null) {
                            colorConstructor = ((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getDoubleTapTimeout()
                                    >> 16), 15 - ExpandableListView.getPackedPositionChild(0L),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 801)).getDeclaredConstructor(Context.class);
                            ClassLookup.memberCache.put(-1157345808, colorConstructor);
                        }
                        colorProvider = ((Constructor) colorConstructor).newInstance(colorArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break lookup;
                    }
                    // Plain sum of 123. When it is even, the getPrimaryColor result is returned
                    // directly.
                    int nextColor = sBranchState + 123;
                    sBranchCounter = nextColor % 128;
                    int parityColor = nextColor % 2;
                    try {
                        if (parityColor == 0) {
                            Object colorGetter = ClassLookup.memberCache.get(-911067951);
                            if (colorGetter == null) {
                                char colorKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                                float maxVolume = AudioTrack.getMaxVolume();
                                colorGetter = ((Class) ClassLookup.resolveClass(colorKey,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15,
                                        800 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                        .getMethod("getPrimaryColor", null);
                                ClassLookup.memberCache.put(-911067951, colorGetter);
                            }
                            // Unboxes the Integer; a null result would throw and reach the rethrow
                            // code.
                            return (Integer) ((Method) colorGetter).invoke(colorProvider, null);
                        }
                        Object colorGetter = ClassLookup.memberCache.get(-911067951);
                        if (colorGetter == null) {
                            char colorKey = (char) (TextUtils.indexOf("", '0') + 1);
                            int colorLength = 16 - (android.os.Process.myTid() >> 22);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            colorGetter = ((Class) ClassLookup.resolveClass(colorKey, colorLength,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 800))
                                    .getMethod("getPrimaryColor", null);
                            ClassLookup.memberCache.put(-911067951, colorGetter);
                        }
                        ((Integer) ((Method) colorGetter).invoke(colorProvider, null)).intValue();
                    } catch (Throwable caught) {
                        failure = caught;
                        break lookup;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
                // Same unwrapping as elsewhere: an InvocationTargetException's cause is rethrown
                // in its place.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Without a base activity there is no Context to build the provider from, so the fixed
            // fallback color is returned.
            return Color.BLACK;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getColorPinNotFocusedLine() {
        try {
            int zero = 2 % 2;
            int next = sBranchState + 41;
            PinSingleVerifyFragment.sBranchCounter = next % 128;
            int parity = next % 2;
            if (getContext() != null) {
                int nextContext = sBranchState + 53;
                PinSingleVerifyFragment.sBranchCounter = nextContext % 128;
                int parityContext = nextContext % 2;
                // Uses Resources.getColor(int) without a theme argument; getContext() is called
                // again here, after the null check above.
                int resColor = getContext().getResources()
                        .getColor(((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getDoubleTapTimeout()
                        >> 16), 42 - (ViewConfiguration.getScrollDefaultDelay() >> 16), View.getDefaultSize(0, 0) + 38))
                        .getField("hyprColorBlack").getInt(null));
                int counter = PinSingleVerifyFragment.sBranchCounter;
                // c + 43 by the XOR-plus-shifted-AND identity.
                int nextColor = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
                sBranchState = nextColor % 128;
                int parityColor = nextColor % 2;
                if (App.isDebug()) {
                    String tag = LOG_TAG;
                    StringBuilder builder = new StringBuilder("getColorPinNotFocusedLine:");
                    int state = sBranchState;
                    int nextLog = (state ^ 0x53) + ((state & 0x53) << 1);
                    PinSingleVerifyFragment.sBranchCounter = nextLog % 128;
                    if (nextLog % 2 != 0) {
                        Log.d(tag, builder.append(resColor).toString());
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Log.d(tag, builder.append(resColor).toString());
                }
                int nextReturn = sBranchState + 17;
                PinSingleVerifyFragment.sBranchCounter = nextReturn % 128;
                int parityReturn = nextReturn % 2;
                // Returns the resolved ARGB int, the same value that was logged.
                return resColor;
            }
            return Color.BLACK;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBackPressed() {
        int zero = 2 % 2;
        int counter = PinSingleVerifyFragment.sBranchCounter;
        // c + 109 by the AND-plus-OR identity.
        int next = (counter & 0x6d) + (counter | 0x6d);
        sBranchState = next % 128;
        if (next % 2 == 0) {
            super.onBackPressed();
            ((Object) null).hashCode();
            throw null;
        }
        super.onBackPressed();
        HyprPinSingleVerifyPresenter mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.onCancel();
            int state = sBranchState;
            // state + 93 by the OR-shift-minus-XOR identity.
            int nextCancel = ((state | 0x5d) << 1) - (state ^ 0x5d);
            PinSingleVerifyFragment.sBranchCounter = nextCancel % 128;
            if (nextCancel % 2 != 0) {
                int unused = 3 % 3;
            }
        }
    }

    /**
     * Switches the screen between transaction mode and plain PIN mode based on getTransactionData.
     * With data it shows the transaction container, sets the transaction prompt, and fills amount,
     * type and text. Without data it hides the container and sets the plain prompt. The prompts
     * are string resource ids passed to TextView.setText(int), which loads the string for that id.
     */
    protected void setTransactionViews() {
        try {
            int zero = 2 % 2;
            int state = sBranchState;
            // state + 111 by the XOR-plus-shifted-AND identity.
            int next = (state ^ 0x6f) + ((state & 0x6f) << 1);
            PinSingleVerifyFragment.sBranchCounter = next % 128;
            if (next % 2 != 0) {
                getTransactionData();
                throw null;
            }
            final HyprTransactionData transactionData = getTransactionData();
            // 8 is the value of View.GONE, used to hide the container when there is no transaction
            // data.
            int hiddenVisibility = 8;
            int finalStep;
            if (transactionData != null) {
                View mTransactionLayout = this.mTransactionLayout;
                // A missing container ends the method here, so the amount, type and text are left
                // untouched as well.
                if (mTransactionLayout == null) {
                    return;
                }
                int counter = PinSingleVerifyFragment.sBranchCounter;
                // c + 61 by the XOR-plus-shifted-AND identity.
                int nextLayout = (counter ^ 0x3d) + ((counter & 0x3d) << 1);
                sBranchState = nextLayout % 128;
                entry: {
                    TextView mEntryText;
                    if (nextLayout % 2 == 0) {
                        mTransactionLayout.setVisibility(1);
                        mEntryText = this.mEntryText;
                        if (mEntryText == null) {
                            break entry;
                        }
                    } else {
                        mTransactionLayout.setVisibility(View.VISIBLE);
                        mEntryText = this.mEntryText;
                        if (mEntryText == null) {
                            break entry;
                        }
                    }
                    // Prompt from the string resource field hypr_pin_entry_transaction_text. This
                    // step is skipped when the entry view is missing, but the rows below are still
                    // filled.
                    char entryKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    int entryLength = 20 - ImageFormat.getBitsPerPixel(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    mEntryText.setText(((Class) ClassLookup.resolveClass(entryKey, entryLength,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 211))
                            .getField("hypr_pin_entry_transaction_text").getInt(null));
                }

                // Logs the amount and text when App.isDebug() is true; the logging does not change
                // any view.
                if (App.isDebug()) {
                    String tag = LOG_TAG;
                    StringBuilder builder = new StringBuilder("setTransactionViews transactionData.getAmount():");
                    int debugCounter = PinSingleVerifyFragment.sBranchCounter;
                    // c + 19 by the AND-plus-OR identity.
                    int nextDebug = (debugCounter & 0x13) + (debugCounter | 0x13);
                    sBranchState = nextDebug % 128;
                    if (nextDebug % 2 == 0) {
                        Log.d(tag, builder.append(transactionData.getAmount()).toString());
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Log.d(tag, builder.append(transactionData.getAmount()).toString());
                    String textTag = LOG_TAG;
                    int textCounter = PinSingleVerifyFragment.sBranchCounter;
                    int nextText = (textCounter ^ 0x15) + ((textCounter & 0x15) << 1);
                    sBranchState = nextText % 128;
                    int parityText = nextText % 2;
                    Log.d(textTag, "setTransactionViews transactionData.getText():" + transactionData.getText());
                    int stateAfterLog = sBranchState;
                    int nextAfterLog = stateAfterLog + 117;
                    PinSingleVerifyFragment.sBranchCounter = nextAfterLog % 128;
                    if (nextAfterLog % 2 != 0) {
                        int crash = 6 / 0;
                    }
                    // (s & 0x3b) + (s | 0x3b) equals s + 59, computed from the state read before
                    // the +117 step.
                    int mixedAfterLog = (stateAfterLog & 0x3b) + (stateAfterLog | 0x3b);
                    PinSingleVerifyFragment.sBranchCounter = mixedAfterLog % 128;
                    int parityAfterLog = mixedAfterLog % 2;
                }
                TextView mTransactionAmount = this.mTransactionAmount;
                if (mTransactionAmount != null) {
                    mTransactionAmount.setVisibility(View.VISIBLE);
                    // The amount goes to setText exactly as getAmount returns it.
                    this.mTransactionAmount.setText(transactionData.getAmount());
                }
                if (mTransactionType != null) {
                    // A type equal to GeneralUtils.getTransactionType() shows the fixed string
                    // resource hypr_transaction_type_bank_wire. Any other non-empty type is shown
                    // as the raw value. A null or empty type leaves the view's visibility and text
                    // unchanged.
                    if (transactionData.getType() != null
                            && transactionData.getType().equals(GeneralUtils.getTransactionType())) {
                        mTransactionType.setVisibility(View.VISIBLE);
                        mTransactionType.setText(((Class) ClassLookup.resolveClass((char) (ViewConfiguration.getWindowTouchSlop()
                                >> 8), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21,
                                211 - TextUtils.indexOf("", '0'))).getField("hypr_transaction_type_bank_wire")
                                .getInt(null));
                    } else if (!TextUtils.isEmpty(transactionData.getType())) {
                        int typeState = sBranchState;
                        // state + 73 by the OR-shift-minus-XOR identity.
                        int nextType = ((typeState | 0x49) << 1) - (typeState ^ 0x49);
                        PinSingleVerifyFragment.sBranchCounter = nextType % 128;
                        int parityType = nextType % 2;
                        mTransactionType.setVisibility(View.VISIBLE);
                        mTransactionType.setText(transactionData.getType());
                    }
                }
                TextView mTransactionText = this.mTransactionText;
                // Returns early when the text view is missing, which also skips the final counter
                // step.
                if (mTransactionText == null) {
                    return;
                }
                mTransactionText.setVisibility(View.VISIBLE);
                this.mTransactionText.setText(transactionData.getText());
                // Plain sum; both branches meet at the shared modulo step below.
                finalStep = sBranchState + 25;
            } else {
                View mTransactionLayout = this.mTransactionLayout;
                if (mTransactionLayout != null) {
                    int layoutState = sBranchState;
                    // state + 7 by the OR-shift-minus-XOR identity, written to sBranchCounter.
                    int nextLayout = ((layoutState | 7) << 1) - (layoutState ^ 7);
                    PinSingleVerifyFragment.sBranchCounter = nextLayout % 128;
                    mTransactionLayout.setVisibility(nextLayout % 2 != 0 ? 40 : hiddenVisibility);
                }
                TextView mEntryText = this.mEntryText;
                // Returning here skips the plain prompt and the final counter step.
                if (mEntryText == null) {
                    return;
                }
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char entryKey = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                int entryLength = 21 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // Plain PIN prompt from the string resource field hypr_pin_entry_text.
                mEntryText.setText(((Class) ClassLookup.resolveClass(entryKey, entryLength,
                        212 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                        .getField("hypr_pin_entry_text").getInt(null));
                finalStep = sBranchState + 91;
            }
            // Both branches end in this step, which stores their sum modulo 128.
            PinSingleVerifyFragment.sBranchCounter = finalStep % 128;
            int finalParity = finalStep % 2;
        } catch (Throwable thrown) {
            // Rethrows reflection and view errors unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked or not, is thrown as is.
        // Callers write throw sneakyThrow(...) so the compiler sees a throw statement, although
        // this method never returns normally.
        throw (T) thrown;
    }
}
