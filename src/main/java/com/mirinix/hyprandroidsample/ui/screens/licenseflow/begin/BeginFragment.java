/*
 * Fragment for the opening screen of a license flow. It binds its views by resource names looked
 * up through reflection, attaches click listeners and a callback built from reflected
 * constructors, and shows the app version. Lifecycle order matters: newInstance stores the
 * arguments; onViewCreated binds the views; each onResume creates the screen-view object once and
 * calls resumeViews; onPause dismisses the dialog and overlay. On resume, resumeViews either
 * recovers from a backgrounded status or, when offline, shows a dialog. Two static counters shared
 * by every instance are updated on most calls. Reflected constructors and methods are cached in
 * static maps on OverlayHost and OobMagicLinkOperationV4.
 */
package com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.overlays.DebugInfoOverlay;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import reflection.OobMagicLinkOperationV4;
import reflection.OverlayHost;

/**
 * The beginning fragment showing the version text, the begin button and the developer info overlay.
 */
public final class BeginFragment extends HyprBaseFragment implements HyprBaseScreenView {

    // Counters that drive the parity checks spread through this class.
    private static int stateSeed = 1;
    /**
     * Both counters are static, so every instance and every call advance the same pair. Each
     * update takes one counter plus a constant, modulo 128, which keeps both in 0 to 127. For
     * example, getTagName with stateSeed 1 sets stateIndex to (1 + 81) % 128 = 82.
     */
    private static int stateIndex = 0;

    /**
     * Set in bindViews from the view passed to onViewCreated. showDebugOverlay attaches the
     * overlay to it and does nothing while it is null.
     */
    private
    @Nullable
    ViewGroup rootView;
    /**
     * Holds the dialog returned by the no-network path of resumeViews. onPause dismisses it and
     * clears the field, so a later resume can store a new one.
     */
    private
    @Nullable
    AlertDialog dialog;
    /**
     * Holds at most one overlay. showDebugOverlay hides any earlier one before creating another,
     * and onPause hides it and clears the field.
     */
    private
    @Nullable
    DebugInfoOverlay debugOverlay;
    /**
     * Bound in bindViews from the view whose id field is named hypr_fab_developer.
     */
    private
    @Nullable
    FloatingActionButton developerFab;
    /**
     * Created once in onResume through a reflected constructor that receives this fragment as its
     * HyprBaseScreenView. It stays null until the first onResume, and onBeginClick reaches it only
     * by reflection.
     */
    private
    @Nullable
    Object screenView;
    /**
     * resumeViews attaches both listeners and sets the version text only when this view was found.
     * setupAccessibility marks it as important for accessibility.
     */
    @Nullable
    private View buttonBegin;

    /**
     * The class is final, so getClass() is always BeginFragment and the tag is always
     * HYPR_ONE_BeginFragment.
     */
    @NonNull
    private final String logTag = "HYPR_ONE_".concat(getClass().getSimpleName());
    private
    @Nullable
    TextView versionText;

    /**
     * The system can recreate a fragment only through a public no-argument constructor. Callers
     * pass data through newInstance, which places it in the arguments bundle.
     */
    public BeginFragment() {
    }

    /**
     * The class is final, so getSimpleName always yields BeginFragment here.
     */
    @Override
    @NonNull
    public String getTagName() {
        int i = stateSeed + 81;
        stateIndex = i % 128;
        final String simpleName = getClass().getSimpleName();
        int i2 = stateSeed + 81;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return simpleName;
    }

    /**
     * getInt(null) works only because the looked-up field is static. A missing class or field, or
     * any other reflection failure, leaves through rethrow without being wrapped.
     */
    @Override
    @LayoutRes
    public int getFragmentLayout() {
        try {
            int i = stateIndex + 126 - 1;
            stateSeed = i % 128;
            final char key = (char) Color.argb(0, 0, 0, 0);
            final long threadTime = SystemClock.currentThreadTimeMillis();
            // The layout id is looked up reflectively by its resource name.
            final int layoutId = ((Class<?>) OverlayHost.resolveClass(key, (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 20, 149 - (ViewConfiguration.getTouchSlop() >> 8))).getField("fragment_begin").getInt(null);
            int i2 = stateIndex + 53;
            stateSeed = i2 % 128;
            return layoutId;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The data is stored as a Serializable under the key FragmentDataState. Fragment arguments are
     * kept across recreation, so the data survives with them.
     */
    @NonNull
    public static BeginFragment newInstance(@NonNull final BaseFragmentData baseFragmentData) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        final BeginFragment beginFragment = new BeginFragment();
        int i = stateSeed + 24 - 1;
        stateIndex = i % 128;
        beginFragment.setArguments(bundle);
        int i2 = stateIndex + 93;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return beginFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        int i = stateSeed + 43;
        stateIndex = i % 128;
        super.onCreate(bundle);
        // The inflater is tied to getContext(). It loads the platform move transition, which is
        // then used as the shared-element enter transition after super.onCreate has run.
        final TransitionInflater from = TransitionInflater.from(getContext());
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
        setSharedElementEnterTransition(from.inflateTransition(android.R.transition.move));
        int i2 = stateSeed + 18 - 1;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * bindViews must run here, before onResume, because resumeViews, setupAccessibility and
     * showDebugOverlay read the fields it sets. restoreBundle receives the saved state first.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle bundle) {
        int i = stateSeed + 92 - 1;
        stateIndex = i % 128;
        super.onViewCreated(view, bundle);
        restoreBundle(bundle);
        bindViews(view);
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Casts the root view to ViewGroup, so a layout whose root is not a ViewGroup fails with
     * ClassCastException, which is rethrown as is. Each id is found by its field name on a
     * reflected class, then looked up with findViewById.
     */
    private void bindViews(final View view) {
        try {
            int i = stateIndex + 15;
            stateSeed = i % 128;
            rootView = (ViewGroup) view;
            final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The text_version id is read once and used in both branches. The button_begin id is
            // resolved in either branch, each passing its own computed arguments to resolveClass.
            final int textVersionId = ((Class<?>) OverlayHost.resolveClass((char) (8969 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))), 21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 127 - TextUtils.lastIndexOf((CharSequence) "", '0', 0))).getField("text_version").getInt(null);
            int i2 = stateSeed + 117;
            stateIndex = i2 % 128;
            final int buttonBeginId;
            if (i2 % 2 == 0) {
                versionText = (TextView) view.findViewById(textVersionId);
                buttonBeginId = ((Class<?>) OverlayHost.resolveClass((char) (8970 - (ViewConfiguration.getFadingEdgeLength() >> 16)), 21 - KeyEvent.getDeadChar(0, 0), AndroidCharacter.getMirror('0') + 80)).getField("button_begin").getInt(null);
            } else {
                versionText = (TextView) view.findViewById(textVersionId);
                final long threadTime = SystemClock.currentThreadTimeMillis();
                final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                buttonBeginId = ((Class<?>) OverlayHost.resolveClass((char) ((threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 8969), 20 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)), (byte) KeyEvent.getModifierMetaStateMask() + 129)).getField("button_begin").getInt(null);
                int length = ((Object[]) null).length;
            }
            // findViewById returns null when this layout lacks the id. The field then stays null,
            // and resumeViews skips all listener setup.
            buttonBegin = (View) view.findViewById(buttonBeginId);
            final char key = (char) (MotionEvent.axisFromString("") + 8971);
            final int keyLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21;
            final float maxVolume = AudioTrack.getMaxVolume();
            // The developer button is resolved in the same way, by the field name
            // hypr_fab_developer.
            final View fab = view.findViewById(((Class<?>) OverlayHost.resolveClass(key, keyLength, 129 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)))).getField("hypr_fab_developer").getInt(null));
            int i3 = stateSeed + 107;
            stateIndex = i3 % 128;
            // The cast fails if the view under that id is not a FloatingActionButton. A null
            // result casts without error.
            developerFab = (FloatingActionButton) fab;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int i4 = stateIndex + 117;
            stateSeed = i4 % 128;
            if (i4 % 2 == 0) {
                int quotient = 27 / 0;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Calls super first, then creates the screen-view object if needed, then calls resumeViews on
     * every resume.
     */
    @Override
    public void onResume() {
        try {
            int i = 1;
            int i2 = stateSeed;
            // ((a | 59) << 1) - (a ^ 59) equals a + 59 for any int a, because a | b is (a & b) +
            // (a ^ b). With stateSeed 1 this gives 118 - 58 = 60.
            int i3 = ((i2 | 59) << i) - (i2 ^ 59);
            stateIndex = i3 % 128;
            super.onResume();
            // The screen-view object is built once per fragment instance, and later resumes reuse
            // it.
            if (screenView == null) {
                try {
                    final Object[] objArr = {this};
                    // The reflected constructor is cached in OverlayHost.memberCache under a fixed
                    // int key, so the class lookup runs only when that key is missing.
                    Object obj = OverlayHost.memberCache.get(1187562402);
                    if (obj == null) {
                        final char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 60478);
                        final int keyLength = 12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        final float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        // The lookup asks for the constructor declared with a HyprBaseScreenView
                        // parameter. This fragment qualifies as that argument because it
                        // implements the interface.
                        obj = ((Class<?>) OverlayHost.resolveClass(key, keyLength, 1741 + (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1)))).getDeclaredConstructor(new Class[]{HyprBaseScreenView.class});
                        OverlayHost.memberCache.put(1187562402, obj);
                    }
                    screenView = ((Constructor<?>) obj).newInstance(objArr);
                } catch (Throwable e) {
                    // Constructor.newInstance wraps exceptions from the constructor in
                    // InvocationTargetException. Throwing the cause hands the original exception
                    // to the outer catch.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Runs on every resume, whether the screen-view object was just created or already
            // existed.
            resumeViews();
            int i4 = stateSeed;
            int i5 = ((i4 | 51) << i) - (i4 ^ 51);
            stateIndex = i5 % 128;
            if (i5 % 2 != 0) {
                int quotient = 54 / 0;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Does its main work only with an attached base activity and a found begin button. It attaches
     * the listeners, sets the version text, then handles a backgrounded status or a missing
     * network. An Exception in that block is logged, not thrown. setupAccessibility then runs
     * whether or not an activity is attached.
     */
    private void resumeViews() {
        try {
            int i = stateSeed + 80 - 1;
            stateIndex = i % 128;
            final HyprBaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                try {
                    final View button = buttonBegin;
                    if (button != null) {
                        // The click listeners are created reflectively and their constructors cached.
                        final View.OnClickListener beginListener;
                        try {
                            final Object[] objArr = {this};
                            // Listener constructors are cached in
                            // OobMagicLinkOperationV4.uncompressedIndex, a separate map from
                            // OverlayHost.memberCache, each under its own key.
                            Object obj = OobMagicLinkOperationV4.uncompressedIndex.get(1793938555);
                            if (obj == null) {
                                obj = ((Class<?>) OobMagicLinkOperationV4.resolveClass(394 - KeyEvent.getDeadChar(0, 0), 12 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) TextUtils.indexOf((CharSequence) "", "", 0))).getDeclaredConstructor(new Class[]{BeginFragment.class});
                                OobMagicLinkOperationV4.uncompressedIndex.put(1793938555, obj);
                            }
                            // The begin-button listener receives this fragment as its only
                            // constructor argument.
                            beginListener = (View.OnClickListener) ((Constructor<?>) obj).newInstance(objArr);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int i2 = stateSeed + 97;
                        stateIndex = i2 % 128;
                        button.setOnClickListener(beginListener);
                        if (i2 % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                        // The version text and its listener are set only when text_version was
                        // found. The begin button's listener is attached either way.
                        if (versionText != null) {
                            int i3 = stateIndex + 21;
                            stateSeed = i3 % 128;
                            final int versionId = ((Class<?>) OverlayHost.resolveClass((char) (11071 - (ViewConfiguration.getLongPressTimeout() >> 16)), (ViewConfiguration.getLongPressTimeout() >> 16) + 23, 206 - (ViewConfiguration.getPressedStateDuration() >> 16))).getField("hypr_version").getInt(null);
                            // The literal 9.5.1 fills the format argument of the string resource
                            // named hypr_version, formatted through getString(int, Object...).
                            final Object[] formatArgs = {"9.5.1"};
                            int i4 = stateSeed + 61;
                            stateIndex = i4 % 128;
                            versionText.setText(getString(versionId, formatArgs));
                            final TextView textView = versionText;
                            final View.OnClickListener versionListener;
                            try {
                                Object[] objArr4 = {this};
                                Object obj2 = OobMagicLinkOperationV4.uncompressedIndex.get(-2069419960);
                                if (obj2 == null) {
                                    obj2 = ((Class<?>) OobMagicLinkOperationV4.resolveClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 406, ExpandableListView.getPackedPositionChild(0L) + 15, (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 32050))).getDeclaredConstructor(new Class[]{BeginFragment.class});
                                    OobMagicLinkOperationV4.uncompressedIndex.put(-2069419960, obj2);
                                }
                                versionListener = (View.OnClickListener) ((Constructor<?>) obj2).newInstance(objArr4);
                            } catch (Throwable e2) {
                                Throwable cause = e2.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e2;
                            }
                            int i5 = stateIndex + 54 - 1;
                            stateSeed = i5 % 128;
                            textView.setOnClickListener(versionListener);
                            int i6 = stateSeed + 82 - 1;
                            stateIndex = i6 % 128;
                        }
                        // In debug builds the previous status type is logged before the recovery
                        // check below reads it again.
                        if (App.isDebug()) {
                            final String logTag = this.logTag;
                            final StringBuilder sb = new StringBuilder("resumeViews getStatusType: ");
                            final HyprStatusResult prevHyprStatusResult = HyprSetup.getHyprDataModel(baseActivity).getHyprApiActionData().getPrevHyprStatusResult();
                            int i7 = stateSeed + 120 - 1;
                            stateIndex = i7 % 128;
                            Log.d(logTag, sb.append(prevHyprStatusResult.getStatusType()).toString());
                            int i8 = stateIndex + 63;
                            stateSeed = i8 % 128;
                            if (i8 % 2 == 0) {
                                int quotient = 48 / 0;
                            }
                        }
                        // A HYPR_BACKGROUNDED previous status is first handed to the App data
                        // model as its error status, then replaced by a new HYPR_USER_AGENT
                        // result. A later resume therefore takes this branch again only if the
                        // status is set back to HYPR_BACKGROUNDED.
                        if (HyprSetup.getHyprDataModel(baseActivity).getHyprApiActionData().getPrevHyprStatusResult().getStatusType() == HyprStatusResult.StatusType.HYPR_BACKGROUNDED) {
                            int i9 = stateIndex + 75;
                            stateSeed = i9 % 128;
                            final HyprOneDataModel dataModel = App.getDataModel();
                            final HyprApiActionData prevActionData = HyprSetup.getHyprDataModel(baseActivity).getHyprApiActionData();
                            int i10 = stateIndex + 72 - 1;
                            stateSeed = i10 % 128;
                            // Order matters here: the old result is read and handed over before
                            // setPrevHyprStatusResult overwrites it below.
                            dataModel.setErrorHyprStatusResult(baseActivity, prevActionData.getPrevHyprStatusResult());
                            final HyprApiActionData hyprApiActionData = HyprSetup.getHyprDataModel(baseActivity).getHyprApiActionData();
                            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                            int i11 = stateIndex + 43;
                            stateSeed = i11 % 128;
                            hyprApiActionData.setPrevHyprStatusResult(hyprStatusResult);
                            if (i11 % 2 == 0) {
                                ((Object) null).hashCode();
                            }
                            // Unlike the log above, this one is not limited to debug builds.
                            Log.d(logTag, "resumeViews was just backgrounded, recovering");
                        } else if (!NetworkUtils.isNetworkConnected(baseActivity)) {
                            int i12 = stateIndex + 23;
                            stateSeed = i12 % 128;
                            if (i12 % 2 != 0) {
                                try {
                                    final Object[] objArr5 = {baseActivity};
                                    // Both branches use the same cache key, so whichever runs
                                    // first fills the entry that the other reads.
                                    Object obj3 = OverlayHost.memberCache.get(-549592660);
                                    if (obj3 == null) {
                                        final char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        obj3 = ((Class<?>) OverlayHost.resolveClass(key, 24 - (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1)), TextUtils.lastIndexOf("", '0') + 258)).getMethod("CipherOutputStream", new Class[]{AppCompatActivity.class});
                                        OverlayHost.memberCache.put(-549592660, obj3);
                                    }
                                    // invoke with a null target works here because the reflected
                                    // method is static.
                                    dialog = (AlertDialog) ((Method) obj3).invoke(null, objArr5);
                                } catch (Throwable e3) {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                            } else {
                                try {
                                    final Object[] objArr6 = {baseActivity};
                                    Object obj4 = OverlayHost.memberCache.get(-549592660);
                                    if (obj4 == null) {
                                        obj4 = ((Class<?>) OverlayHost.resolveClass((char) (ViewConfiguration.getScrollBarSize() >> 8), 24 - Color.blue(0), (android.os.Process.myPid() >> 22) + 257)).getMethod("CipherOutputStream", new Class[]{AppCompatActivity.class});
                                        OverlayHost.memberCache.put(-549592660, obj4);
                                    }
                                    dialog = (AlertDialog) ((Method) obj4).invoke(null, objArr6);
                                } catch (Throwable e3) {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                                int quotient = 22 / 0;
                            }
                            int i13 = stateSeed + 28 - 1;
                            stateIndex = i13 % 128;
                        }
                    }
                } catch (Exception e4) {
                    // Only Exception is caught here, and it is logged as its string form under
                    // this class's log tag. An Error from the calls above passes to the outer
                    // catch, so setupAccessibility does not run in that case.
                    HyprSupportLog.addEntry(baseActivity, 1L, "BeginFragment resumeViews exception: ".concat(String.valueOf(e4)), this.logTag, 67585L, null);
                }
            }
            // Runs on each resume, even with no activity attached, so whichever views bindViews
            // found are marked for accessibility again.
            setupAccessibility();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Takes a View so it fits a click handler. It does nothing while screenView is null, which
     * holds before the first onResume.
     */
    public void onBeginClick(@NonNull final View view) {
        try {
            int i = stateSeed + 56 - 1;
            stateIndex = i % 128;
            final Object currentScreenView = screenView;
            if (currentScreenView != null) {
                int i2 = stateIndex + 79;
                stateSeed = i2 % 128;
                if (i2 % 2 == 0) {
                    try {
                        Object obj = OverlayHost.memberCache.get(-591281274);
                        if (obj == null) {
                            // The no-argument method is found by name on the reflected screen-view
                            // class, cached under one key shared by both branches, and invoked on
                            // screenView.
                            obj = ((Class<?>) OverlayHost.resolveClass((char) (KeyEvent.getDeadChar(0, 0) + 60478), 11 - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1741)).getMethod("isCompatVectorFromResourcesEnabled", (Class<?>[]) null);
                            OverlayHost.memberCache.put(-591281274, obj);
                        }
                        ((Method) obj).invoke(currentScreenView, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Object) null).hashCode();
                } else {
                    try {
                        Object obj = OverlayHost.memberCache.get(-591281274);
                        if (obj == null) {
                            obj = ((Class<?>) OverlayHost.resolveClass((char) (TextUtils.indexOf("", '0', 0) + 60479), 12 - View.MeasureSpec.getMode(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1741)).getMethod("isCompatVectorFromResourcesEnabled", (Class<?>[]) null);
                            OverlayHost.memberCache.put(-591281274, obj);
                        }
                        ((Method) obj).invoke(currentScreenView, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int i3 = stateSeed + 47;
                stateIndex = i3 % 128;
            }
            int i4 = stateSeed + 30 - 1;
            stateIndex = i4 % 128;
            if (i4 % 2 != 0) {
                int quotient = 62 / 0;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The base class handles the press first. Then, if an activity is attached, the App data
     * model's error status is reset to null, discarding any status that resumeViews handed over
     * during recovery.
     */
    @Override
    public void onBackPressed() {
        int i = stateIndex + 97;
        stateSeed = i % 128;
        super.onBackPressed();
        final HyprBaseActivity baseActivity = getBaseActivity();
        if (i % 2 == 0) {
            int quotient = 27 / 0;
        }
        if (baseActivity != null) {
            App.getDataModel().setErrorHyprStatusResult(baseActivity, null);
            if (App.isDebug()) {
                int i2 = stateSeed + 4 - 1;
                stateIndex = i2 % 128;
                Log.d(logTag, "onBackPressed reset setErrorHyprStatusResult");
            }
        }
        int i3 = stateSeed + 103;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int quotient = 40 / 0;
        }
    }

    /**
     * Returns true on both of its return paths: a shown debug overlay is hidden, or otherwise the
     * home screen is started. Back handling therefore never falls through from this method.
     */
    @Override
    public boolean onBackPressedOverrideProcessed() {
        int i = stateIndex + 59;
        stateSeed = i % 128;
        final boolean debug = App.isDebug();
        if (i % 2 == 0) {
            int quotient = 89 / 0;
        }
        if (debug) {
            Log.d(logTag, "onBackPressedOverrideProcessed");
            int i2 = stateSeed + 51;
            stateIndex = i2 % 128;
        }
        final DebugInfoOverlay overlay = debugOverlay;
        if (overlay != null) {
            int i3 = stateSeed + 21;
            stateIndex = i3 % 128;
            final boolean shown = overlay.isShown();
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
            }
            if (shown) {
                debugOverlay.hide();
                int i4 = stateIndex + 53;
                stateSeed = i4 % 128;
                return true;
            }
        }
        // ACTION_MAIN with CATEGORY_HOME brings up the launcher. This code does not finish the
        // fragment's activity.
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        int i5 = stateSeed + 93;
        stateIndex = i5 % 128;
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already set on
        // the intent.
        intent.setFlags(268435456);
        startActivity(intent);
        if (i5 % 2 != 0) {
            int quotient = 33 / 0;
        }
        return true;
    }

    /**
     * Takes a View so it fits a click handler, and never reads it. It only opens the debug
     * overlay.
     */
    public void onDeveloperClick(@NonNull final View view) {
        int i = stateSeed + 99;
        stateIndex = i % 128;
        showDebugOverlay();
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
        int i2 = stateIndex + 78 - 1;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int quotient = 10 / 0;
        }
    }

    /**
     * Needs both an attached activity and rootView; without either it returns and adds no overlay.
     * Any existing overlay is hidden and dropped first, so repeated clicks leave a single overlay
     * attached.
     */
    private void showDebugOverlay() {
        try {
            int i = stateIndex + 104 - 1;
            stateSeed = i % 128;
            final FragmentActivity activity = getActivity();
            if (i % 2 == 0) {
                ((Object) null).hashCode();
            }
            if (activity != null) {
                int i2 = stateIndex + 84 - 1;
                stateSeed = i2 % 128;
                if (rootView == null) {
                    int i3 = stateSeed + 99;
                    stateIndex = i3 % 128;
                } else {
                    final DebugInfoOverlay previousOverlay = debugOverlay;
                    if (previousOverlay != null) {
                        previousOverlay.hide();
                        debugOverlay = null;
                        int i4 = stateIndex + 25;
                        stateSeed = i4 % 128;
                    }
                    final DebugInfoOverlay debugInfoOverlay = new DebugInfoOverlay(activity);
                    // The field is set before the callback is built, so a failure while building
                    // the callback leaves the field pointing at an overlay that was never
                    // attached.
                    debugOverlay = debugInfoOverlay;
                    final Runnable runnable;
                    try {
                        final Object[] objArr = {this};
                        Object obj = OobMagicLinkOperationV4.uncompressedIndex.get(-262091954);
                        if (obj == null) {
                            final int keyStart = 419 - TextUtils.lastIndexOf("", '0');
                            final int keyLength = 16 - Color.alpha(0);
                            final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // The callback's constructor is cached in the same map as the listener
                            // constructors, under its own key, and receives this fragment as its
                            // argument.
                            obj = ((Class<?>) OobMagicLinkOperationV4.resolveClass(keyStart, keyLength, (char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 57172))).getDeclaredConstructor(new Class[]{BeginFragment.class});
                            OobMagicLinkOperationV4.uncompressedIndex.put(-262091954, obj);
                        }
                        runnable = (Runnable) ((Constructor<?>) obj).newInstance(objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // setCallback and expand each return an overlay, and the one returned by
                    // expand is attached to the fragment's root view.
                    final DebugInfoOverlay preparedOverlay = debugInfoOverlay.setCallback(runnable).expand();
                    final ViewGroup root = rootView;
                    int i5 = stateIndex + 7;
                    stateSeed = i5 % 128;
                    preparedOverlay.attachTo(root);
                    int i6 = stateIndex + 122 - 1;
                    stateSeed = i6 % 128;
                }
            }
            int i7 = stateIndex + 33;
            stateSeed = i7 % 128;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Undoes what resumeViews and showDebugOverlay created. It dismisses the dialog, hides the
     * overlay and clears both fields, so the next resume starts without either.
     */
    @Override
    public void onPause() {
        int i = stateSeed + 117;
        stateIndex = i % 128;
        super.onPause();
        final AlertDialog currentDialog = dialog;
        if (currentDialog != null) {
            int i2 = stateIndex + 94 - 1;
            stateSeed = i2 % 128;
            currentDialog.dismiss();
            dialog = null;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            int i3 = stateIndex + 63;
            stateSeed = i3 % 128;
        }
        final DebugInfoOverlay overlay = debugOverlay;
        if (overlay != null) {
            int i4 = stateIndex + 119;
            stateSeed = i4 % 128;
            overlay.hide();
            debugOverlay = null;
        }
        int i5 = stateIndex + 91;
        stateSeed = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Static entry that runs the private updateVersionText on the given fragment. That fragment
     * must not be null.
     */
    public static void refreshVersionText(@NonNull final BeginFragment beginFragment) {
        final int i = stateSeed + 125;
        stateIndex = i % 128;
        beginFragment.updateVersionText();
        int i2 = stateSeed + 119;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Refreshes the accessibility marks first. Then, when the version text was bound, it sends
     * event type 8, AccessibilityEvent.TYPE_VIEW_FOCUSED, from that view.
     */
    private void updateVersionText() {
        int i = stateIndex + 56 - 1;
        stateSeed = i % 128;
        setupAccessibility();
        final TextView textView = versionText;
        if (textView != null) {
            int i2 = stateSeed + 17;
            stateIndex = i2 % 128;
            textView.sendAccessibilityEvent(8);
            int i3 = stateIndex + 24 - 1;
            stateSeed = i3 % 128;
        }
        int i4 = stateIndex + 83;
        stateSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Marks both views with 1, View.IMPORTANT_FOR_ACCESSIBILITY_YES. Only the begin button also
     * sends a TYPE_VIEW_FOCUSED (8) event. A null view, for example before bindViews has run, is
     * skipped.
     */
    private void setupAccessibility() {
        int i = stateIndex + 117;
        stateSeed = i % 128;
        final View button = buttonBegin;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
        if (button != null) {
            button.setImportantForAccessibility(1);
            buttonBegin.sendAccessibilityEvent(8);
            int i2 = stateIndex + 39;
            stateSeed = i2 % 128;
        }
        final TextView textView = versionText;
        if (textView != null) {
            int i3 = stateSeed + 77;
            stateIndex = i3 % 128;
            textView.setImportantForAccessibility(1);
        }
        int i4 = stateIndex + 107;
        stateSeed = i4 % 128;
    }

    // Rethrows checked exceptions from the reflective calls without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw rethrow(e)", and the
        // method never returns normally.
        throw (T) thrown;
    }
}
