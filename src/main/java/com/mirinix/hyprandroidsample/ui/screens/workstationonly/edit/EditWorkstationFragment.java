/*
 * Shows a stored workstation for editing: its display name, its assigned user-machine name and an
 * access date, with controls to rename it, change its default flag, delete it, open its history
 * and create a shortcut. newInstance puts a WorkstationFragmentData in the arguments,
 * onViewCreated restores it and binds the views, and onResume builds the presenter and, for valid
 * data, wires listeners and fills the fields. Clicks go to presenter methods found by name through
 * reflection, and onSaveSuccess and onSaveFail show a success overlay or a failure layer.
 * setSaveButtonState enables save only while the name or the default flag differs from what is
 * stored.
 */
package com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CustomToolbar;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.overlays.success.BaseSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlayAccessible;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.views.AccountInfoItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import internal.EditWorkstationPresenter;
import internal.ListenerLookup;
import internal.ListenerLookupAlt;
import internal.ReflectiveLookup;

/**
 * Acts as the EditWorkstationView given to the presenter, which is constructed with this fragment
 * as its only argument, and implements the onSaveSuccess and onSaveFail callbacks of that
 * interface. From HyprBaseFragment it overrides restoreBundle, getTagName, getFragmentLayout and
 * enableAccessibilityForCurrentFragment, and the shown lifecycle methods call the base versions
 * first.
 */
public final class EditWorkstationFragment extends HyprBaseFragment implements EditWorkstationView {
    /**
     * Built per instance from the runtime class, so with this final class the tag reads
     * HYPR_ONE_EditWorkstationFragment in every Log call.
     */
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    /**
     * Root view from onViewCreated, cast to ViewGroup in initViews; onSaveSuccess adds the success
     * overlay into it and shows nothing while it is null.
     */
    private ViewGroup mParent;

    /**
     * Presenter built reflectively with this fragment as its EditWorkstationView.
     * onBackNavigation, onDeleteClick, onHistoryClick, onSaveClick, onEditFailDismiss and
     * isWorkstationDefault check it for null and skip the call, or answer false, while it is
     * missing.
     */
    private EditWorkstationPresenter mPresenter;
    /**
     * Holds the platform Toolbar; resumeViews sets its navigation click listener and
     * enableAccessibilityForCurrentFragment labels its navigation icon.
     */
    private CustomToolbar mToolbar;
    /**
     * Receives the profile's display name in updateDynamicViews, with a content description that
     * puts a localized label in front of that name.
     */
    private TextView mAccountName;
    /**
     * Row that receives the profile's user name and machine name joined by a hyphen.
     */
    private AccountInfoItem mAssignedName;
    /**
     * Row that receives a formatted access date, or the not-available text when the profile lists
     * no access entries.
     */
    private AccountInfoItem mDateUsed;
    /**
     * Icon whose visibility onInlineEditFocus changes on focus changes; that method returns at
     * once while this field is null.
     */
    private View mIconInlineEdit;
    /**
     * Editable name; its trimmed text is compared with the stored display name in
     * setSaveButtonState and sent to the presenter in onSaveClick.
     */
    private EditText mEditTextWorkstationName;
    /**
     * Watcher currently attached to the name field; resumeViews removes it before storing and
     * adding a new one, so repeated resumes do not stack watchers on the same field.
     */
    private TextWatcher mNameWatcher;
    /**
     * Action buttons for delete, history and save; each gets a click listener in resumeViews, and
     * the save button's enabled state comes from setSaveButtonState.
     */
    private View mButtonDeleteWorkstation;
    private View mButtonHistory;
    private View mButtonSaveChanges;
    /**
     * Back button inside the failure layer, wired in resumeViews.
     */
    private View mButtonOverlayEditFailBack;
    /**
     * Default-workstation switch; resumeViews hides it for an entry that is already the default,
     * and getToggleWorkstationDefault reads both its visibility and its checked state.
     */
    private Switch mSwitchWorkstationDefault;
    /**
     * Shortcut button whose listener is built in updateDynamicViews, because the listener's
     * constructor takes the loaded machine profile.
     */
    private Button mCreateShortcut;
    /**
     * Overlay from the last onSaveSuccess; resumeViews cancels it so a resumed screen does not
     * keep showing it.
     */
    private BaseSuccessOverlay mSuccessOverlay;
    /**
     * Failure layer made visible by onSaveFail and hidden by onEditFailDismiss and by each
     * resumeViews.
     */
    private View mViewOverlayEditFail;
    /**
     * Screen state stored under the argument key FragmentDataState; its remote device db id keys
     * the delete, history, save and default calls as well as the profile lookup, and
     * onSuccessDismissed resets it.
     */
    private WorkstationFragmentData mFragmentDataState;
    /**
     * Title layout; enableAccessibilityForCurrentFragment posts a delayed task to it and
     * sendLayoutTitleEvent sends accessibility events from it.
     */
    private View mLayoutTitle;

    /**
     * Two counters shared by all instances; most methods add a constant to one and store the sum
     * modulo 128 in one of the two, so both stay in 0 to 127, and their parity chooses between
     * paired branches. Sums are spelled as ((c | k) << 1) - (c ^ k), (c & k) + (c | k) or (c ^ k)
     * + ((c & k) << 1), each equal to c + k; for c = 3 and k = 0xb the first gives 22 - 8 = 14.
     */
    private static int cancelCounter = 0;
    private static int sideChannelCounter = 1;

    /**
     * Passes the data through the arguments Bundle, which the framework keeps when it recreates a
     * fragment, so restoreBundle can read it back under the same FragmentDataState key.
     * putSerializable requires the data object to be Serializable.
     */
    public static EditWorkstationFragment newInstance(WorkstationFragmentData workstationFragmentData) {
        int i = 2 % 2;
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", workstationFragmentData);
        EditWorkstationFragment fragment = new EditWorkstationFragment();
        int counter = cancelCounter;
        // Equal to cancelCounter + 11; with cancelCounter at 0 it is (11 << 1) - 11 = 11, then
        // stored modulo 128.
        int i2 = ((counter | 0xb) << 1) - (counter ^ 0xb);
        sideChannelCounter = i2 % 128;
        int i3 = i2 % 2;
        fragment.setArguments(args);
        int counter2 = cancelCounter;
        // Equal to cancelCounter + 9, by the same identity.
        int i4 = ((counter2 | 9) << 1) - (counter2 ^ 9);
        sideChannelCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return fragment;
    }

    /**
     * Restores the data state before binding the views, so mFragmentDataState is already set when
     * onResume checks isValid on it; initViews then caches the widgets and creates the presenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int i = 2 % 2;
        int i2 = cancelCounter + 19;
        sideChannelCounter = i2 % 128;
        if (i2 % 2 == 0) {
            super.onViewCreated(view, savedInstanceState);
            restoreBundle(savedInstanceState);
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        initViews(view);
        int i3 = cancelCounter + 23;
        sideChannelCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Keeps a data state this instance already holds and otherwise reads it from the arguments.
     * With no arguments the field stays null, and onResume, resumeViews and setSaveButtonState
     * dereference it, so the fragment has to be built with newInstance.
     */
    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        int i = 2 % 2;
        int i1 = sideChannelCounter;
        // Equal to sideChannelCounter + 3.
        int i2 = ((i1 | 3) << 1) - (i1 ^ 3);
        cancelCounter = i2 % 128;
        if (i2 % 2 != 0) {
            super.restoreBundle(savedInstanceState);
            WorkstationFragmentData fragmentDataState = this.mFragmentDataState;
            int i3 = 52 / 0;
            if (fragmentDataState != null) {
                return;
            }
        } else {
            super.restoreBundle(savedInstanceState);
            if (this.mFragmentDataState != null) {
                return;
            }
        }
        int counter = cancelCounter;
        // Equal to cancelCounter + 0x45, that is, 69 more.
        int i3 = (counter & 0x45) + (counter | 0x45);
        sideChannelCounter = i3 % 128;
        if (i3 % 2 == 0) {
            getArguments();
            ((Object) null).hashCode();
            throw null;
        }
        if (getArguments() != null) {
            // The cast relies on newInstance having stored a WorkstationFragmentData under this
            // key; any other type stored there would raise ClassCastException.
            WorkstationFragmentData data = (WorkstationFragmentData) getArguments().getSerializable("FragmentDataState");
            int i4 = cancelCounter + 111;
            sideChannelCounter = i4 % 128;
            if (i4 % 2 == 0) {
                this.mFragmentDataState = data;
                ((Object) null).hashCode();
                throw null;
            }
            this.mFragmentDataState = data;
        }
    }

    /**
     * Returns the runtime class's simple name, which is EditWorkstationFragment because the class
     * is final.
     */
    @Override
    public String getTagName() {
        int i = 2 % 2;
        int counter = cancelCounter;
        // Equal to cancelCounter + 0x2b, that is, 43 more.
        int i2 = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
        sideChannelCounter = i2 % 128;
        int i3 = i2 % 2;
        Class<?> cls = getClass();
        if (i3 == 0) {
            cls.getSimpleName();
            ((Object) null).hashCode();
            throw null;
        }
        return cls.getSimpleName();
    }

    /**
     * Returns the layout id as the int value of the public static field fragment_edit_workstation
     * on the class that ReflectiveLookup.findClass returns for three computed arguments. The
     * platform calls inside those arguments add fixed amounts; Color.alpha(0) is 0, so the else
     * branch passes 19 and 149. getInt(null) works because the field is read as static, and any
     * lookup failure leaves through rethrow unchanged.
     */
    @Override
    public int getFragmentLayout() {
        try {
            int i = 2 % 2;
            int i2 = sideChannelCounter + 17;
            cancelCounter = i2 % 128;
            int i4;
            if (i2 % 2 != 0) {
                i4 = ((Class) ReflectiveLookup.findClass((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        TextUtils.indexOf("", "", 0) + 19, 149 - (android.os.Process.myTid() >> 22)))
                        .getField("fragment_edit_workstation").getInt(null);
                int i5 = 15 / 0;
            } else {
                i4 = ((Class) ReflectiveLookup.findClass((char) ExpandableListView.getPackedPositionGroup(0L),
                        Color.alpha(0) + 19, 149 - Color.alpha(0))).getField("fragment_edit_workstation").getInt(null);
            }
            int i5 = cancelCounter + 33;
            sideChannelCounter = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return i4;
        } catch (Throwable thrown) {
            // Throws the lookup failure as it is, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Creates the presenter when none exists yet, then wires listeners and refreshes the fields
     * through resumeViews, but only for valid data; invalid data is logged and the views stay
     * unwired for that resume.
     */
    @Override
    public void onResume() {
        try {
            int i = 2 % 2;
            int counter = cancelCounter;
            int i2 = ((counter | 9) << 1) - (counter ^ 9);
            sideChannelCounter = i2 % 128;
            l1: {
                if (i2 % 2 == 0) {
                    super.onResume();
                    EditWorkstationPresenter presenter = this.mPresenter;
                    int i3 = 16 / 0;
                    if (presenter != null) {
                        break l1;
                    }
                } else {
                    super.onResume();
                    if (this.mPresenter != null) {
                        break l1;
                    }
                }
                EditWorkstationPresenter presenter;
                try {
                    Object[] args = {this};
                    // The constructor is memoized in ReflectiveLookup.cache under -1088447159, the
                    // key initViews also uses, so whichever runs first does the lookup and later
                    // calls only instantiate.
                    Object cached = ReflectiveLookup.cache.get(-1088447159);
                    if (cached == null) {
                        char c = (char) (65002 - Drawable.resolveOpacity(0, 0));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // The middle argument compares the thread clock with -1, so any reading of
                        // 0 or more yields 1 and the argument becomes 31; a positive CPU time
                        // makes the third 1311, and resolveOpacity(0, 0) returns 0 for equal
                        // inputs, leaving the char at 65002.
                        cached = ((Class) ReflectiveLookup.findClass(c,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 30,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1310))
                                .getDeclaredConstructor(EditWorkstationView.class);
                        ReflectiveLookup.cache.put(-1088447159, cached);
                    }
                    // The constructor was looked up with EditWorkstationView as its parameter
                    // type, and this fragment fills that role.
                    presenter = (EditWorkstationPresenter) ((Constructor) cached).newInstance(args);
                } catch (Throwable th) {
                    // Reflective calls wrap the constructor's own exception, for example in
                    // InvocationTargetException; rethrowing the cause surfaces the original error,
                    // and a throwable without a cause is rethrown as it is.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                this.mPresenter = presenter;
                int i3 = sideChannelCounter + 65;
                cancelCounter = i3 % 128;
                int i4 = i3 % 2;
            }
            int i3;
            // isValid is called without a null check, so restoreBundle must have set
            // mFragmentDataState before the first resume.
            if (this.mFragmentDataState.isValid()) {
                int i4 = cancelCounter + 69;
                sideChannelCounter = i4 % 128;
                int i5 = i4 % 2;
                resumeViews();
                i3 = sideChannelCounter + 23;
            } else {
                String str = this.LOG_TAG;
                WorkstationFragmentData workstationFragmentData = this.mFragmentDataState;
                int i4 = sideChannelCounter;
                int i5 = (i4 & 0x5b) + (i4 | 0x5b);
                cancelCounter = i5 % 128;
                int i6 = i5 % 2;
                // The state's toString goes into the error log so the rejected values can be seen.
                Log.e(str, "onResume mFragmentDataState invalid:" + workstationFragmentData.toString());
                i3 = sideChannelCounter + 109;
            }
            cancelCounter = i3 % 128;
            int i4 = i3 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Caches the root and each widget, then creates a fresh presenter that replaces any earlier
     * one. Every id comes from an int static field read by name from a class that
     * ReflectiveLookup.findClass returns, then goes to findViewById; a view missing from the
     * layout leaves its field null, and resumeViews skips wiring any view that is null.
     */
    private void initViews(View view) {
        try {
            int i = 2 % 2;
            // The cast needs the layout root to be a ViewGroup, because onSaveSuccess adds the
            // overlay into it.
            this.mParent = (ViewGroup) view;
            EditWorkstationPresenter presenter;
            try {
                Object[] args = {this};
                Object cached = ReflectiveLookup.cache.get(-1088447159);
                if (cached == null) {
                    // Shares its cache key with onResume, so the constructor lookup happens once
                    // and later calls only instantiate.
                    cached = ((Class) ReflectiveLookup.findClass((char) (65002
                            - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            31 - (ViewConfiguration.getScrollBarSize() >> 8),
                            1310 - android.os.Process.getGidForName("")))
                            .getDeclaredConstructor(EditWorkstationView.class);
                    ReflectiveLookup.cache.put(-1088447159, cached);
                }
                // A new presenter is built on each onViewCreated, so every new view hierarchy gets
                // its own presenter bound to this fragment.
                presenter = (EditWorkstationPresenter) ((Constructor) cached).newInstance(args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            this.mPresenter = presenter;
            char c = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int i1 = 35 - View.resolveSizeAndState(0, 0, 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int i2 = ((Class) ReflectiveLookup.findClass(c, i1,
                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 113))
                    .getField("layout_toolbar").getInt(null);
            int counter = cancelCounter;
            int i3 = (counter ^ 0x4d) + ((counter & 0x4d) << 1);
            sideChannelCounter = i3 % 128;
            int i4 = i3 % 2;
            // The toolbar must be a CustomToolbar, since resumeViews calls its
            // setNavigationOnClickListener and enableAccessibilityForCurrentFragment reads its
            // inner Toolbar.
            this.mToolbar = (CustomToolbar) view.findViewById(i2);
            // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the second argument is
            // -16777216 + 16777251 = 35.
            this.mLayoutTitle = view.findViewById(((Class) ReflectiveLookup.findClass((char) View.getDefaultSize(0, 0),
                    Color.rgb(0, 0, 0) + 16777251, TextUtils.indexOf("", '0') + 115)).getField("layout_title")
                    .getInt(null));
            char c1 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int i5 = ((Class) ReflectiveLookup.findClass(c1,
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 34,
                    114 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getField("text_account_name")
                    .getInt(null);
            int i6 = sideChannelCounter;
            int i7 = (i6 ^ 0x6b) + ((i6 & 0x6b) << 1);
            cancelCounter = i7 % 128;
            if (i7 % 2 != 0) {
                this.mAccountName = (TextView) view.findViewById(i5);
                this.mAssignedName = (AccountInfoItem) view.findViewById(((Class) ReflectiveLookup.findClass((char) Color.red(0),
                        35 - (ViewConfiguration.getWindowTouchSlop() >> 8), 114 - TextUtils.indexOf("", "")))
                        .getField("info_assigned_name").getInt(null));
                throw null;
            }
            // The account name and assigned name rows are found the same way; updateDynamicViews
            // later writes the display name into the first and the joined user-machine name into
            // the second through setDesc.
            this.mAccountName = (TextView) view.findViewById(i5);
            this.mAssignedName = (AccountInfoItem) view.findViewById(((Class) ReflectiveLookup.findClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                    >> 16), View.MeasureSpec.getMode(0) + 35, View.combineMeasuredStates(0, 0) + 114))
                    .getField("info_assigned_name").getInt(null));
            int i8 = cancelCounter + 53;
            sideChannelCounter = i8 % 128;
            if (i8 % 2 == 0) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                this.mDateUsed = (AccountInfoItem) view.findViewById(((Class) ReflectiveLookup.findClass((char) (convertQuartSecToDecDegrees
                        > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 35 - Drawable.resolveOpacity(0, 0),
                        114 - View.resolveSizeAndState(0, 0, 0))).getField("info_date_used").getInt(null));
                char c2 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                EditText text = (EditText) view.findViewById(((Class) ReflectiveLookup.findClass(c2,
                        36 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        113 - TextUtils.lastIndexOf("", '0', 0, 0))).getField("edit_text_name").getInt(null));
                ((Object) null).hashCode();
                throw null;
            }
            long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float complexToFloat = TypedValue.complexToFloat(0);
            // Each sign test turns a clock reading into -1, 0 or 1: a positive elapsedRealtime
            // gives 34 + 1 = 35, complexToFloat(0) is 0 and gives 114, and a positive
            // elapsedRealtimeNanos gives a char of 1 - 1 = 0.
            this.mDateUsed = (AccountInfoItem) view.findViewById(((Class) ReflectiveLookup.findClass((char) ((elapsedRealtimeNanos1
                    < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) - 1),
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 34,
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 114)).getField("info_date_used")
                    .getInt(null));
            char c2 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            // The editable name field; getWorkstationNameChange trims its text, and resumeViews
            // attaches focus, editor-action and text listeners to it.
            EditText text = (EditText) view.findViewById(((Class) ReflectiveLookup.findClass(c2,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 36,
                    115 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).getField("edit_text_name")
                    .getInt(null));
            int i9 = sideChannelCounter + 85;
            cancelCounter = i9 % 128;
            if (i9 % 2 != 0) {
                this.mEditTextWorkstationName = text;
                char c3 = (char) (-1 - MotionEvent.axisFromString(""));
                int i10 = View.MeasureSpec.getMode(0) + 35;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                this.mButtonDeleteWorkstation = view.findViewById(((Class) ReflectiveLookup.findClass(c3, i10,
                        115 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                        .getField("button_delete").getInt(null));
                this.mButtonHistory = view.findViewById(((Class) ReflectiveLookup.findClass((char) TextUtils.getTrimmedLength(""),
                        35 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 114 - TextUtils.indexOf("", "")))
                        .getField("button_history").getInt(null));
                throw null;
            }
            this.mEditTextWorkstationName = text;
            // Delete, history and save buttons each get a click listener in resumeViews, built
            // from a constructor that takes this fragment.
            this.mButtonDeleteWorkstation = view.findViewById(((Class) ReflectiveLookup.findClass((char) (-1
                    - android.os.Process.getGidForName("")), (ViewConfiguration.getEdgeSlop() >> 16) + 35,
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 114)).getField("button_delete").getInt(null));
            char c3 = (char) Color.green(0);
            int i10 = TextUtils.indexOf("", '0', 0) + 36;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            this.mButtonHistory = view.findViewById(((Class) ReflectiveLookup.findClass(c3, i10,
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 113))
                    .getField("button_history").getInt(null));
            char c4 = (char) (TextUtils.indexOf("", '0') + 1);
            int i11 = TextUtils.lastIndexOf("", '0') + 36;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            this.mButtonSaveChanges = view.findViewById(((Class) ReflectiveLookup.findClass(c4, i11,
                    115 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getField("button_save")
                    .getInt(null));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char c5 = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int i12 = 35 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
            // The default switch; resumeViews hides it for an entry that is already the default,
            // which changes what getToggleWorkstationDefault reports.
            this.mSwitchWorkstationDefault = (Switch) view.findViewById(((Class) ReflectiveLookup.findClass(c5, i12,
                    (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 113))
                    .getField("switch_workstation_default").getInt(null));
            int i13 = sideChannelCounter;
            int i14 = (i13 & 0x1f) + (i13 | 0x1f);
            cancelCounter = i14 % 128;
            int i15 = i14 % 2;
            // The failure layer and its back button: onSaveFail shows the layer, and
            // onEditFailDismiss and resumeViews hide it.
            this.mViewOverlayEditFail = view.findViewById(((Class) ReflectiveLookup.findClass((char) View.MeasureSpec.getMode(0),
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 35, 114 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                    .getField("layout_overlay_edit_fail").getInt(null));
            this.mButtonOverlayEditFailBack = view.findViewById(((Class) ReflectiveLookup.findClass((char) (ViewConfiguration.getScrollBarSize()
                    >> 8), 35 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    113 - TextUtils.lastIndexOf("", '0'))).getField("button_overlay_failure_back").getInt(null));
            int i16 = sideChannelCounter + 61;
            cancelCounter = i16 % 128;
            int i17 = i16 % 2;
            char c6 = (char) (TextUtils.lastIndexOf("", '0') + 1);
            int i18 = Color.rgb(0, 0, 0) + 16777251;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The shortcut button's listener is set in updateDynamicViews and not in resumeViews,
            // since its constructor needs the loaded machine profile.
            this.mCreateShortcut = (Button) view.findViewById(((Class) ReflectiveLookup.findClass(c6, i18,
                    115 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                    .getField("button_dynamic_shortcut_creation").getInt(null));
            int counter1 = cancelCounter;
            int i19 = ((counter1 | 0x4f) << 1) - (counter1 ^ 0x4f);
            sideChannelCounter = i19 % 128;
            int i20 = i19 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wires listeners and refreshes state on each resume. Every listener comes from a constructor
     * taking this fragment, memoized under its own key in ListenerLookup.cache or
     * ListenerLookupAlt.cache. A failure while building any of them jumps past the remaining
     * wiring to one handler that unwraps and rethrows the cause. Order matters: toolbar, labels,
     * default switch, save state, overlay reset, buttons, then the name field.
     */
    private void resumeViews() {
        try {
            int i = 2 % 2;
            System.identityHashCode(this);
            System.identityHashCode(this);
            CustomToolbar toolbar = this.mToolbar;
            Throwable th;
            l1: {
                if (toolbar != null) {
                    View.OnClickListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookup.cache.get(26479277);
                        if (cached == null) {
                            // -16777189 - Color.rgb(0, 0, 0) is -16777189 + 16777216 = 27;
                            // ListenerLookup.findClass takes its char argument last, unlike
                            // ReflectiveLookup.findClass.
                            cached = ((Class) ListenerLookup.findClass(-16777189 - Color.rgb(0, 0, 0),
                                    View.resolveSizeAndState(0, 0, 0) + 39, (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookup.cache.put(26479277, cached);
                        }
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    toolbar.setNavigationOnClickListener(listener);
                }
                // Fills the labels and the shortcut listener from the stored profile before the
                // switch and save state are handled.
                updateDynamicViews();
                if (this.mSwitchWorkstationDefault != null) {
                    int counter = cancelCounter;
                    int i1 = (counter & 0x17) + (counter | 0x17);
                    sideChannelCounter = i1 % 128;
                    l2: {
                        if (i1 % 2 == 0) {
                            boolean workstationDefault = isWorkstationDefault(this.mFragmentDataState.getRemoteDeviceDbId());
                            int i2 = 29 / 0;
                            if (!workstationDefault) {
                                break l2;
                            }
                        } else if (!isWorkstationDefault(this.mFragmentDataState.getRemoteDeviceDbId())) {
                            break l2;
                        }
                        // An entry that is already the default loses its switch;
                        // getToggleWorkstationDefault then reports true for the hidden switch,
                        // which matches the stored flag, so the default counts as unchanged.
                        this.mSwitchWorkstationDefault.setVisibility(View.GONE);
                        int i2 = sideChannelCounter;
                        int i3 = ((i2 | 0x7d) << 1) - (i2 ^ 0x7d);
                        cancelCounter = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    Switch defaultSwitch = this.mSwitchWorkstationDefault;
                    CompoundButton.OnCheckedChangeListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookup.cache.get(631654685);
                        if (cached == null) {
                            int i2 = TextUtils.lastIndexOf("", '0') + 28;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            cached = ((Class) ListenerLookup.findClass(i2,
                                    67 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    (char) (39515 - (byte) KeyEvent.getModifierMetaStateMask())))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookup.cache.put(631654685, cached);
                        }
                        listener = (CompoundButton.OnCheckedChangeListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    defaultSwitch.setOnCheckedChangeListener(listener);
                }
                // Runs after the switch has been shown or hidden, because
                // getToggleWorkstationDefault treats a hidden switch as on; computing the state
                // earlier would read the switch before the visibility decision.
                setSaveButtonState();
                // Cancels an overlay left from an earlier save and then hides the failure layer,
                // so the screen resumes with neither one showing.
                BaseSuccessOverlay successOverlay = this.mSuccessOverlay;
                if (successOverlay != null) {
                    int i1 = sideChannelCounter;
                    int i2 = ((i1 | 0x73) << 1) - (i1 ^ 0x73);
                    cancelCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        successOverlay.cancel();
                        int i3 = 56 / 0;
                    } else {
                        successOverlay.cancel();
                    }
                }
                View overlayEditFail = this.mViewOverlayEditFail;
                if (overlayEditFail != null) {
                    overlayEditFail.setVisibility(View.GONE);
                    int counter = cancelCounter;
                    int i1 = (counter ^ 0x1d) + ((counter & 0x1d) << 1);
                    sideChannelCounter = i1 % 128;
                    int i2 = i1 % 2;
                }
                View deleteButton = this.mButtonDeleteWorkstation;
                if (deleteButton != null) {
                    View.OnClickListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookup.cache.get(-171089708);
                        if (cached == null) {
                            // AndroidCharacter.getMirror('0') returns '0', which is 48, because a
                            // digit has no mirrored form, so the first argument is 67 - 48 = 19.
                            int i1 = 67 - AndroidCharacter.getMirror('0');
                            int i2 = 92 - TextUtils.lastIndexOf("", '0', 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            cached = ((Class) ListenerLookup.findClass(i1, i2,
                                    (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 15704))).getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookup.cache.put(-171089708, cached);
                        }
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    deleteButton.setOnClickListener(listener);
                }
                View historyButton = this.mButtonHistory;
                if (historyButton != null) {
                    View.OnClickListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookup.cache.get(2029798811);
                        if (cached == null) {
                            // Color.rgb(0, 0, 0) + 16777242 is 26, and resolveOpacity(0, 0)
                            // returns 0 for equal inputs, so the char argument is 31357.
                            cached = ((Class) ListenerLookup.findClass(Color.rgb(0, 0, 0) + 16777242,
                                    112 - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (31357 - Drawable.resolveOpacity(0, 0))))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookup.cache.put(2029798811, cached);
                        }
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    historyButton.setOnClickListener(listener);
                    int i1 = sideChannelCounter + 71;
                    cancelCounter = i1 % 128;
                    int i2 = i1 % 2;
                }
                View saveButton = this.mButtonSaveChanges;
                if (saveButton != null) {
                    View.OnClickListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookup.cache.get(1411054639);
                        if (cached == null) {
                            int i1 = 14 - (android.os.Process.myPid() >> 22);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            // AudioTrack.getMaxVolume() is positive, so its sign is 1 and the char
                            // argument is 0; complexToFloat(0) is 0, so the middle argument stays
                            // 138.
                            cached = ((Class) ListenerLookup.findClass(i1,
                                    138 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookup.cache.put(1411054639, cached);
                        }
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    saveButton.setOnClickListener(listener);
                    int counter = cancelCounter;
                    int i1 = (counter ^ 0x31) + ((counter & 0x31) << 1);
                    sideChannelCounter = i1 % 128;
                    int i2 = i1 % 2;
                }
                View overlayBackButton = this.mButtonOverlayEditFailBack;
                if (overlayBackButton != null) {
                    View.OnClickListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookupAlt.cache.get(1410374106);
                        if (cached == null) {
                            // The overlay back button's listener comes from ListenerLookupAlt,
                            // whose findClass takes the char first as ReflectiveLookup does; its
                            // constructor is cached under 1410374106.
                            cached = ((Class) ListenerLookupAlt.findClass((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                    14 - ImageFormat.getBitsPerPixel(0), 119 - TextUtils.indexOf("", "", 0, 0)))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookupAlt.cache.put(1410374106, cached);
                        }
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    overlayBackButton.setOnClickListener(listener);
                    int counter = cancelCounter;
                    int i1 = (counter ^ 0x69) + ((counter & 0x69) << 1);
                    sideChannelCounter = i1 % 128;
                    int i2 = i1 % 2;
                }
                EditText nameEditText = this.mEditTextWorkstationName;
                if (nameEditText != null) {
                    View.OnFocusChangeListener listener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookupAlt.cache.get(1338029953);
                        if (cached == null) {
                            char c = (char) (36438 - Color.red(0));
                            int i1 = Color.rgb(0, 0, 0) + 16777230;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            cached = ((Class) ListenerLookupAlt.findClass(c, i1,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 133))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookupAlt.cache.put(1338029953, cached);
                        }
                        listener = (View.OnFocusChangeListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    // The name field gets three listeners in a row: one for focus changes, one for
                    // editor actions such as Done, and one watching text changes.
                    nameEditText.setOnFocusChangeListener(listener);
                    EditText editText = this.mEditTextWorkstationName;
                    TextView.OnEditorActionListener actionListener;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookupAlt.cache.get(-952679999);
                        if (cached == null) {
                            cached = ((Class) ListenerLookupAlt.findClass((char) (-16777216 - Color.rgb(0, 0, 0)),
                                    TextUtils.getOffsetBefore("", 0) + 11, Gravity.getAbsoluteGravity(0, 0) + 108))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookupAlt.cache.put(-952679999, cached);
                        }
                        actionListener = (TextView.OnEditorActionListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    editText.setOnEditorActionListener(actionListener);
                    EditText editText2 = this.mEditTextWorkstationName;
                    TextWatcher watcher;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookup.cache.get(-203378933);
                        if (cached == null) {
                            cached = ((Class) ListenerLookup.findClass((android.os.Process.myTid() >> 22) + 84,
                                    (android.os.Process.myPid() >> 22) + 152,
                                    (char) (44958 - KeyEvent.getDeadChar(0, 0))))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookup.cache.put(-203378933, cached);
                        }
                        watcher = (TextWatcher) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th1) {
                        th = th1;
                        break l1;
                    }
                    // Drops the watcher from the previous resume before storing and attaching the
                    // new one; on the first resume mNameWatcher is still null.
                    editText2.removeTextChangedListener(this.mNameWatcher);
                    this.mNameWatcher = watcher;
                    editText2.addTextChangedListener(watcher);
                }
                // Normal exit; the statements after the labeled block run only when a listener
                // could not be built.
                return;
            }
            // Shared handler for every listener-construction failure above: the cause from the
            // reflective call is thrown when present, otherwise the exception itself.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw cause;
            }
            throw th;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards the toolbar back action to the presenter's no-argument onBack, found by name and
     * memoized under -373714338, the same key onEditFailDismiss uses. Nothing is called while
     * mPresenter is null.
     */
    public void onBackNavigation(View view) {
        try {
            int i = 2 % 2;
            int counter = cancelCounter;
            // Plain addition; i1 here and i3 below both start from the same cancelCounter value
            // read at entry.
            int i1 = counter + 91;
            sideChannelCounter = i1 % 128;
            int i2 = i1 % 2;
            EditWorkstationPresenter presenter = this.mPresenter;
            l1: {
                if (presenter != null) {
                    int i3 = ((counter | 0x13) << 1) - (counter ^ 0x13);
                    sideChannelCounter = i3 % 128;
                    int i4 = i3 % 2;
                    try {
                        if (i4 != 0) {
                            Object cached = ReflectiveLookup.cache.get(-373714338);
                            if (cached == null) {
                                cached = ((Class) ReflectiveLookup.findClass((char) ((ViewConfiguration.getKeyRepeatDelay()
                                        >> 16) + 65002), 31 - TextUtils.getOffsetAfter("", 0),
                                        1359 - AndroidCharacter.getMirror('0'))).getMethod("onBack", null);
                                ReflectiveLookup.cache.put(-373714338, cached);
                            }
                            ((Method) cached).invoke(presenter, null);
                            break l1;
                        }
                        // Both branches share one cache slot, so getMethod runs once for this key;
                        // a null argument array is accepted for a method without parameters.
                        Object cached = ReflectiveLookup.cache.get(-373714338);
                        if (cached == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            cached = ((Class) ReflectiveLookup.findClass((char) (65003
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    31 - (android.os.Process.myTid() >> 22), TextUtils.lastIndexOf("", '0', 0) + 1312))
                                    .getMethod("onBack", null);
                            ReflectiveLookup.cache.put(-373714338, cached);
                        }
                        ((Method) cached).invoke(presenter, null);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int i5 = 74 / 0;
                }
            }
            int i3 = sideChannelCounter;
            int i4 = (i3 ^ 0x31) + ((i3 & 0x31) << 1);
            cancelCounter = i4 % 128;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Switch callback: every toggle recomputes whether save is enabled. isChecked itself is not
     * used, because setSaveButtonState reads the switch directly through
     * getToggleWorkstationDefault.
     */
    public void onDefaultToggled(CompoundButton buttonView, boolean isChecked) {
        int i = 2 % 2;
        int counter = cancelCounter;
        int i2 = ((counter | 0x35) << 1) - (counter ^ 0x35);
        sideChannelCounter = i2 % 128;
        int i3 = i2 % 2;
        setSaveButtonState();
        int i4 = cancelCounter + 7;
        sideChannelCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 74 / 0;
        }
    }

    /**
     * Passes the remote device db id to the presenter method named INotificationSideChannel that
     * takes one String, found by name and memoized under -169451601. Nothing is called while the
     * presenter is null.
     */
    public void onDeleteClick(View view) {
        try {
            int i = 2 % 2;
            int i1 = sideChannelCounter;
            int i2 = i1 + 81;
            cancelCounter = i2 % 128;
            int i3 = i2 % 2;
            EditWorkstationPresenter presenter = this.mPresenter;
            if (presenter != null) {
                // Equal to sideChannelCounter + 0x2f, that is 47, starting from the value read
                // before the +81 above.
                int i4 = (i1 ^ 0x2f) + ((i1 & 0x2f) << 1);
                cancelCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    String remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                    try {
                        Object[] args = {remoteDeviceDbId};
                        Object cached = ReflectiveLookup.cache.get(-169451601);
                        if (cached == null) {
                            cached = ((Class) ReflectiveLookup.findClass((char) (65001
                                    - MotionEvent.axisFromString("")), 30 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1311))
                                    .getMethod("INotificationSideChannel", String.class);
                            ReflectiveLookup.cache.put(-169451601, cached);
                        }
                        ((Method) cached).invoke(presenter, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int i5 = 0 / 0;
                } else {
                    String remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                    try {
                        Object[] args = {remoteDeviceDbId};
                        Object cached = ReflectiveLookup.cache.get(-169451601);
                        if (cached == null) {
                            char c = (char) (TextUtils.lastIndexOf("", '0') + 65003);
                            int i5 = 31 - TextUtils.indexOf("", "");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            cached = ((Class) ReflectiveLookup.findClass(c, i5,
                                    1312 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                    .getMethod("INotificationSideChannel", String.class);
                            ReflectiveLookup.cache.put(-169451601, cached);
                        }
                        ((Method) cached).invoke(presenter, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            }
            int counter = cancelCounter;
            int i4 = (counter ^ 0xd) + ((counter & 0xd) << 1);
            sideChannelCounter = i4 % 128;
            int i5 = i4 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the remote device db id to the presenter method
     * INotificationSideChannelDefault(String), memoized under 1942792386; nothing is called while
     * mPresenter is null.
     */
    public void onHistoryClick(View view) {
        try {
            int i = 2 % 2;
            int i1 = sideChannelCounter;
            int i2 = ((i1 | 0x4f) << 1) - (i1 ^ 0x4f);
            // i3 holds the new cancelCounter and is also the base of the +43 that follows, so the
            // next step computes cancelCounter + 43.
            int i3 = i2 % 128;
            cancelCounter = i3;
            int i4 = i2 % 2;
            EditWorkstationPresenter presenter = this.mPresenter;
            if (presenter != null) {
                i3 += 43;
                sideChannelCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    String remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                    try {
                        Object[] args = {remoteDeviceDbId};
                        Object cached = ReflectiveLookup.cache.get(1942792386);
                        if (cached == null) {
                            cached = ((Class) ReflectiveLookup.findClass((char) (65002
                                    - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                    31 - TextUtils.getOffsetBefore("", 0),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 1311))
                                    .getMethod("INotificationSideChannelDefault", String.class);
                            ReflectiveLookup.cache.put(1942792386, cached);
                        }
                        ((Method) cached).invoke(presenter, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    throw null;
                }
                String remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                try {
                    Object[] args = {remoteDeviceDbId};
                    Object cached = ReflectiveLookup.cache.get(1942792386);
                    if (cached == null) {
                        cached = ((Class) ReflectiveLookup.findClass((char) (65002
                                - (ViewConfiguration.getScrollBarSize() >> 8)),
                                (ViewConfiguration.getTapTimeout() >> 16) + 31, 1311 - Color.alpha(0)))
                                .getMethod("INotificationSideChannelDefault", String.class);
                        ReflectiveLookup.cache.put(1942792386, cached);
                    }
                    ((Method) cached).invoke(presenter, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int counter = cancelCounter;
                int i5 = ((counter | 1) << 1) - (counter ^ 1);
                sideChannelCounter = i5 % 128;
                int i6 = i5 % 2;
            }
            int i5 = cancelCounter + 11;
            sideChannelCounter = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends the edit to the presenter method notify(String, String, boolean) with the db id, the
     * trimmed name and the requested default flag. Looking it up with those parameter types
     * selects that method and not Object.notify(), which takes no arguments.
     */
    public void onSaveClick(View view) {
        try {
            int i = 2 % 2;
            int counter = cancelCounter;
            int i1 = (counter ^ 0x69) + ((counter & 0x69) << 1);
            sideChannelCounter = i1 % 128;
            int i2 = i1 % 2;
            EditWorkstationPresenter presenter = this.mPresenter;
            if (presenter != null) {
                // counter is the cancelCounter read at entry, so this is that value plus 101.
                counter += 101;
                sideChannelCounter = counter % 128;
                if (counter % 2 == 0) {
                    this.mFragmentDataState.getRemoteDeviceDbId();
                    getWorkstationNameChange();
                    throw null;
                }
                String remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                // An empty string here means the field was blank or held only whitespace; it is
                // passed on unchanged.
                String workstationNameChange = getWorkstationNameChange();
                int i3 = sideChannelCounter;
                int i4 = (i3 & 0x1b) + (i3 | 0x1b);
                cancelCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    boolean toggleWorkstationDefault = getToggleWorkstationDefault();
                    try {
                        Object[] args = new Object[3];
                        // Arguments go in by parameter position: db id, name, then the flag, which
                        // is boxed to Boolean for invoke and unboxed to match the boolean
                        // parameter.
                        args[2] = toggleWorkstationDefault;
                        args[1] = workstationNameChange;
                        args[0] = remoteDeviceDbId;
                        Object cached = ReflectiveLookup.cache.get(471451186);
                        if (cached == null) {
                            cached = ((Class) ReflectiveLookup.findClass((char) (-16712214 - Color.rgb(0, 0, 0)),
                                    31 - Color.argb(0, 0, 0, 0), (ViewConfiguration.getEdgeSlop() >> 16) + 1311))
                                    .getMethod("notify", String.class, String.class, boolean.class);
                            ReflectiveLookup.cache.put(471451186, cached);
                        }
                        ((Method) cached).invoke(presenter, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
                boolean toggleWorkstationDefault = getToggleWorkstationDefault();
                try {
                    Object[] args = new Object[3];
                    args[2] = toggleWorkstationDefault;
                    args[1] = workstationNameChange;
                    args[0] = remoteDeviceDbId;
                    Object cached = ReflectiveLookup.cache.get(471451186);
                    if (cached == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char c = (char) (65003 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        int i5 = 31 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        cached = ((Class) ReflectiveLookup.findClass(c, i5,
                                1312 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                .getMethod("notify", String.class, String.class, boolean.class);
                        ReflectiveLookup.cache.put(471451186, cached);
                    }
                    ((Method) cached).invoke(presenter, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            int i3 = sideChannelCounter + 73;
            cancelCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 60 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Back button on the failure layer: hides the layer, then calls the presenter's onBack through
     * the same cached method as onBackNavigation, so it ends the same way as the toolbar back
     * action.
     */
    public void onEditFailDismiss(View view) {
        try {
            int i = 2 % 2;
            int i1 = cancelCounter + 53;
            // i2 becomes sideChannelCounter and then the base of the +11, so cancelCounter ends as
            // ((cancelCounter + 53) mod 128 + 11) mod 128.
            int i2 = i1 % 128;
            sideChannelCounter = i2;
            int i3 = i1 % 2;
            View overlayEditFail = this.mViewOverlayEditFail;
            if (overlayEditFail != null) {
                i2 += 11;
                cancelCounter = i2 % 128;
                int i4 = i2 % 2;
                overlayEditFail.setVisibility(View.GONE);
            }
            EditWorkstationPresenter presenter = this.mPresenter;
            if (presenter != null) {
                int i4 = cancelCounter + 37;
                sideChannelCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    try {
                        Object cached = ReflectiveLookup.cache.get(-373714338);
                        if (cached == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            char c = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 65001);
                            int i5 = TextUtils.indexOf("", "", 0, 0) + 31;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            cached = ((Class) ReflectiveLookup.findClass(c, i5,
                                    1312 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                    .getMethod("onBack", null);
                            ReflectiveLookup.cache.put(-373714338, cached);
                        }
                        ((Method) cached).invoke(presenter, null);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    throw null;
                }
                try {
                    Object cached = ReflectiveLookup.cache.get(-373714338);
                    if (cached == null) {
                        char c = (char) (65002 - TextUtils.indexOf("", ""));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                        cached = ((Class) ReflectiveLookup.findClass(c,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 30,
                                1312 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)))
                                .getMethod("onBack", null);
                        ReflectiveLookup.cache.put(-373714338, cached);
                    }
                    ((Method) cached).invoke(presenter, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i5 = sideChannelCounter + 79;
                cancelCounter = i5 % 128;
                int i6 = i5 % 2;
            }
            int counter = cancelCounter;
            int i4 = (counter ^ 0xb) + ((counter & 0xb) << 1);
            sideChannelCounter = i4 % 128;
            int i5 = i4 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Focus callback that returns straight away while mIconInlineEdit is null. On gaining focus
     * the icon gets a visibility chosen by comparing two values computed from
     * System.identityHashCode(this).
     */
    public void onInlineEditFocus(View view, boolean hasFocus) {
        int i = 2 % 2;
        int i1 = sideChannelCounter + 109;
        int i2 = i1 % 128;
        cancelCounter = i2;
        View iconInlineEdit;
        l1: {
            if (i1 % 2 != 0) {
                iconInlineEdit = this.mIconInlineEdit;
                int i3 = 22 / 0;
                if (iconInlineEdit != null) {
                    break l1;
                }
            } else {
                iconInlineEdit = this.mIconInlineEdit;
                if (iconInlineEdit != null) {
                    break l1;
                }
            }
            int i3 = (i2 & 0x1b) + (i2 | 0x1b);
            sideChannelCounter = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return;
        }
        if (hasFocus) {
            int identityHashCode = System.identityHashCode(this);
            int i3 = ~identityHashCode;
            int i4 = ~(i3 & 0x3c601031 | i3 ^ 0x3c601031);
            int i5 = 515540704 + (i4 & 0x3106f08 | i4 ^ 0x3106f08) * 529;
            int i6 = ~(identityHashCode & 0x3c601031 | 0x3c601031 ^ identityHashCode);
            int i7 = -(-((i6 & 0x27107f09 | 0x27107f09 ^ i6) * 529));
            int i8 = ~System.identityHashCode(this);
            int i9 = ~(0x70cc3a68 | i8);
            int i10 = (i9 & 0x490b4d0d | 0x490b4d0d ^ i9) * -983;
            int i11 = (0x7f2fe6d4 & i10) + (i10 | 0x7f2fe6d4);
            int i12 = ~(i8 & 0x490b4d0d | 0x490b4d0d ^ i8);
            int i13 = -(-((i12 & 0x30c43260 | i12 ^ 0x30c43260) * 983));
            if ((i5 ^ i7) + ((i7 & i5) << 1) > ((i11 | i13) << 1) - (i13 ^ i11)) {
                iconInlineEdit.setVisibility(2);
            } else {
                iconInlineEdit.setVisibility(View.INVISIBLE);
            }
            int i14 = sideChannelCounter + 103;
            cancelCounter = i14 % 128;
            int i15 = i14 % 2;
        } else {
            // Losing focus shows the inline edit icon again.
            iconInlineEdit.setVisibility(View.VISIBLE);
            int i3 = sideChannelCounter + 43;
            cancelCounter = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    /**
     * Treats the Enter key or the IME Done action as a request to save: hides the soft keyboard,
     * takes focus away from the name field, then posts a task to the save button. Returning false
     * leaves the action unconsumed, so the platform's default handling still runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            int i = 2 % 2;
            // && binds tighter than ||, so the Done action counts even when event is null.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                // getActivity() is null once the fragment is detached; then the keyboard step is
                // skipped, but the save task is still posted when the button exists.
                Activity activity = getActivity();
                if (v != null) {
                    int i2 = cancelCounter + 33;
                    int i3 = i2 % 128;
                    sideChannelCounter = i3;
                    int i4 = i2 % 2;
                    if (activity != null) {
                        i3 += 65;
                        cancelCounter = i3 % 128;
                        if (i3 % 2 != 0) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The string equals Context.INPUT_METHOD_SERVICE, so the cast to
                        // InputMethodManager matches the service returned.
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                        // The keyboard is hidden for the window of the view that raised the
                        // action; a null manager skips this step.
                        if (inputMethodManager != null) {
                            int counter = cancelCounter;
                            int i5 = (counter ^ 0x27) + ((counter & 0x27) << 1);
                            sideChannelCounter = i5 % 128;
                            if (i5 % 2 == 0) {
                                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 1);
                            } else {
                                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        }
                    }
                }
                EditText nameEditText = this.mEditTextWorkstationName;
                if (nameEditText != null) {
                    int counter = cancelCounter;
                    int i2 = ((counter | 0x49) << 1) - (counter ^ 0x49);
                    sideChannelCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        nameEditText.sendAccessibilityEvent(103);
                        this.mEditTextWorkstationName.setFocusable(true);
                    } else {
                        // Clearing
                        // focusability on the name field lets focus move on to the save button.
                        nameEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        this.mEditTextWorkstationName.setFocusable(false);
                    }
                    int i3 = sideChannelCounter + 41;
                    cancelCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        this.mEditTextWorkstationName.setFocusableInTouchMode(false);
                    } else {
                        this.mEditTextWorkstationName.setFocusableInTouchMode(true);
                    }
                }
                View view = this.mButtonSaveChanges;
                if (view != null) {
                    // Making the save button focusable in touch mode lets a later requestFocus
                    // move focus onto it even while the user is touching the screen.
                    view.setFocusableInTouchMode(true);
                    View saveButton = this.mButtonSaveChanges;
                    Runnable runnable;
                    try {
                        Object[] args = {this};
                        Object cached = ListenerLookupAlt.cache.get(-940113522);
                        if (cached == null) {
                            char c = (char) TextUtils.indexOf("", "", 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            cached = ((Class) ListenerLookupAlt.findClass(c, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12,
                                    95 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getDeclaredConstructor(EditWorkstationFragment.class);
                            ListenerLookupAlt.cache.put(-940113522, cached);
                        }
                        runnable = (Runnable) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // Posting puts the task on the save button's message queue, so it runs after
                    // this editor action has returned and the focus changes above are applied.
                    saveButton.post(runnable);
                    int i2 = sideChannelCounter;
                    int i3 = ((i2 | 0x23) << 1) - (i2 ^ 0x23);
                    cancelCounter = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Moves focus to the save button and clicks it, which runs the click listener resumeViews
     * attached. The button is used without a null check, so initViews must have found it;
     * onEditorAction posts only when it is non-null.
     */
    public void onSaveChangesRunnable() {
        int i = 2 % 2;
        int i2 = sideChannelCounter + 83;
        cancelCounter = i2 % 128;
        if (i2 % 2 != 0) {
            this.mButtonSaveChanges.requestFocus();
            this.mButtonSaveChanges.performClick();
            ((Object) null).hashCode();
            throw null;
        }
        this.mButtonSaveChanges.requestFocus();
        this.mButtonSaveChanges.performClick();
        int i3 = cancelCounter + 51;
        sideChannelCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Loads the machine profile for the stored db id through App.getHyprOneDataModel(), copies its
     * values into the labels and builds the shortcut listener. It returns without changes when the
     * context or the profile is null. A HyprException at any step jumps to a single Log.e with
     * LOG_TAG, while other throwables go through rethrow.
     */
    private void updateDynamicViews() {
        try {
            int i = 2 % 2;
            int i1 = sideChannelCounter;
            int i2 = (i1 ^ 0x35) + ((i1 & 0x35) << 1);
            cancelCounter = i2 % 128;
            int i3 = i2 % 2;
            HyprException e;
            l1: {
                Context context;
                try {
                    if (false) {
                        throw (HyprException) null;
                    }
                    // getContext() is null when the fragment is not attached; nothing is updated
                    // then.
                    context = getContext();
                    if (context == null) {
                        return;
                    }
                } catch (HyprException e1) {
                    e = e1;
                    break l1;
                }
                int counter = cancelCounter;
                int i4 = (counter ^ 0x53) + ((counter & 0x53) << 1);
                sideChannelCounter = i4 % 128;
                int i5 = i4 % 2;
                HyprMachineProfileData hyprMachineProfileDataByDbId;
                l2: {
                    try {
                        if (i5 != 0) {
                            hyprMachineProfileDataByDbId = App.getHyprOneDataModel()
                                    .getHyprMachineProfileDataByDbId(context, this.mFragmentDataState.getRemoteDeviceDbId());
                            break l2;
                        }
                        // The lookup takes the context, so it runs only after the null check
                        // above.
                        hyprMachineProfileDataByDbId = App.getHyprOneDataModel()
                                .getHyprMachineProfileDataByDbId(context, this.mFragmentDataState.getRemoteDeviceDbId());
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    try {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            int i6 = 59 / 0;
                        } catch (HyprException e1) {
                            e = e1;
                            break l1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                String machineDisplayName;
                StringBuilder nameBuilder;
                try {
                    if (false) {
                        throw (HyprException) null;
                    }
                    if (hyprMachineProfileDataByDbId == null) {
                        return;
                    }
                    machineDisplayName = hyprMachineProfileDataByDbId.getMachineDisplayName();
                    // User name and machine name are joined with a hyphen; for user name user1 and
                    // machine name pc7 the assigned name becomes user1-pc7.
                    nameBuilder = new StringBuilder().append(hyprMachineProfileDataByDbId.getMachineUserName()).append("-");
                } catch (HyprException e1) {
                    e = e1;
                    break l1;
                }
                int i6 = sideChannelCounter;
                int i7 = (i6 ^ 0x1d) + ((i6 & 0x1d) << 1);
                cancelCounter = i7 % 128;
                int i8 = i7 % 2;
                String userMachineName;
                String dateUsed;
                List hyprAccessDatas;
                try {
                    if (false) {
                        throw (HyprException) null;
                    }
                    userMachineName = nameBuilder.append(hyprMachineProfileDataByDbId.getMachineName()).toString();
                    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int i9 = (ViewConfiguration.getScrollBarSize() >> 8) + 21;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Starts as the text of the string resource
                    // hypr_edit_browser_info_not_available and is replaced only when the profile
                    // has access entries.
                    dateUsed = context.getString(((Class) ReflectiveLookup.findClass(c, i9,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 211))
                            .getField("hypr_edit_browser_info_not_available").getInt(null));
                    // The access list is used without a null check, so the profile has to return a
                    // list, possibly empty.
                    hyprAccessDatas = hyprMachineProfileDataByDbId.getHyprAccessDatas();
                } catch (HyprException e1) {
                    e = e1;
                    break l1;
                }
                int i9 = cancelCounter + 77;
                sideChannelCounter = i9 % 128;
                int i10 = i9 % 2;
                l3: {
                    l4: {
                        boolean empty;
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            if (i10 != 0) {
                                if (!hyprAccessDatas.isEmpty()) {
                                    break l4;
                                }
                                break l3;
                            }
                            empty = hyprAccessDatas.isEmpty();
                        } catch (HyprException e1) {
                            e = e1;
                            break l1;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (HyprException) null;
                                }
                                int i11 = 40 / 0;
                            } catch (HyprException e1) {
                                e = e1;
                                break l1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            if (empty) {
                                break l3;
                            }
                        } catch (HyprException e1) {
                            e = e1;
                            break l1;
                        }
                    }
                    SimpleDateFormat format;
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // Dates show as a two-digit month, a two-digit day and a four-digit year
                        // separated by slashes; Locale.US keeps digits and layout the same on
                        // every device locale.
                        format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    int counter1 = cancelCounter;
                    int i11 = (counter1 & 0x19) + (counter1 | 0x19);
                    sideChannelCounter = i11 % 128;
                    int i12 = i11 % 2;
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // The timestamp is boxed to a Long because DateFormat.format(Object)
                        // accepts any Number as milliseconds since the epoch.
                        dateUsed = format.format(Long.valueOf(((HyprAccessData) (i12 == 0 ? hyprAccessDatas.get(1)
                                : hyprAccessDatas.get(0))).getAccessTimestamp()));
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    int i13 = sideChannelCounter;
                    int i14 = (i13 & 0x61) + (i13 | 0x61);
                    cancelCounter = i14 % 128;
                    if (i14 % 2 != 0) {
                        try {
                            try {
                                if (false) {
                                    throw (HyprException) null;
                                }
                                int i15 = 86 / 0;
                            } catch (HyprException e1) {
                                e = e1;
                                break l1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                }
                l5: {
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // Each label below is touched only when its view exists and its value is
                        // not empty, so a missing view or a blank value leaves the layout's own
                        // text in place.
                        if (this.mAccountName == null) {
                            break l5;
                        }
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    int counter1 = cancelCounter;
                    int i11 = ((counter1 | 0x49) << 1) - (counter1 ^ 0x49);
                    sideChannelCounter = i11 % 128;
                    int i12 = i11 % 2;
                    l6: {
                        boolean empty;
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            if (i12 != 0) {
                                if (TextUtils.isEmpty(machineDisplayName)) {
                                    break l5;
                                }
                                break l6;
                            }
                            empty = TextUtils.isEmpty(machineDisplayName);
                        } catch (HyprException e1) {
                            e = e1;
                            break l1;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (HyprException) null;
                                }
                                int i13 = 55 / 0;
                            } catch (HyprException e1) {
                                e = e1;
                                break l1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        if (empty) {
                            break l5;
                        }
                    }
                    int i13 = cancelCounter + 45;
                    sideChannelCounter = i13 % 128;
                    int i14 = i13 % 2;
                    TextView accountName;
                    StringBuilder descriptionBuilder;
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // Shows the display name and builds a separate content description: a
                        // localized label from
                        // content_description_workstation_details_computer_name followed by that
                        // name.
                        this.mAccountName.setText(machineDisplayName);
                        accountName = this.mAccountName;
                        descriptionBuilder = new StringBuilder();
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    int i15 = cancelCounter + 95;
                    sideChannelCounter = i15 % 128;
                    int i16 = i15 % 2;
                    l7: {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            if (i16 != 0) {
                                float minVolume = AudioTrack.getMinVolume();
                                char c = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int i17 = View.resolveSize(0, 0) + 21;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                accountName.setContentDescription(descriptionBuilder.append(context.getString(((Class) ReflectiveLookup.findClass(c,
                                        i17,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 211)).getField("content_description_workstation_details_computer_name")
                                        .getInt(null))).append(machineDisplayName).toString());
                                break l7;
                            }
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                            int i17 = 21 - (android.os.Process.myPid() >> 22);
                            float minVolume = AudioTrack.getMinVolume();
                            descriptionBuilder.append(context.getString(((Class) ReflectiveLookup.findClass(c, i17,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 212))
                                    .getField("content_description_workstation_details_computer_name").getInt(null)));
                        } catch (HyprException e1) {
                            e = e1;
                            break l1;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (HyprException) null;
                                }
                                throw null;
                            } catch (HyprException e1) {
                                e = e1;
                                break l1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int counter2 = cancelCounter;
                    int i17 = (counter2 ^ 0x37) + ((counter2 & 0x37) << 1);
                    sideChannelCounter = i17 % 128;
                    int i18 = i17 % 2;
                }
                l8: {
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        if (this.mAssignedName == null) {
                            break l8;
                        }
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    int counter1 = cancelCounter;
                    int i11 = ((counter1 | 1) << 1) - (counter1 ^ 1);
                    sideChannelCounter = i11 % 128;
                    int i12 = i11 % 2;
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        if (!TextUtils.isEmpty(userMachineName)) {
                            // The joined name is written only after the check above, so the row
                            // keeps its layout text for an empty value.
                            this.mAssignedName.setDesc(userMachineName);
                        }
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                }
                l9: {
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // The date row gets the formatted date or the not-available text, and is
                        // skipped while mDateUsed is null or that text is empty.
                        if (this.mDateUsed == null || TextUtils.isEmpty(dateUsed)) {
                            break l9;
                        }
                        this.mDateUsed.setDesc(dateUsed);
                    } catch (HyprException e1) {
                        e = e1;
                        break l1;
                    }
                    int counter1 = cancelCounter;
                    int i11 = (counter1 & 0xf) + (counter1 | 0xf);
                    sideChannelCounter = i11 % 128;
                    int i12 = i11 % 2;
                }
                Button createShortcut;
                View.OnClickListener listener;
                try {
                    createShortcut = this.mCreateShortcut;
                    if (createShortcut == null) {
                        return;
                    }
                    try {
                        // The constructor receives this fragment, the context and the loaded
                        // profile, the same two values onCreateShortcutClick takes ahead of the
                        // clicked view.
                        Object[] args = {this, context, hyprMachineProfileDataByDbId};
                        Object cached = ListenerLookup.cache.get(2030582233);
                        if (cached == null) {
                            cached = ((Class) ListenerLookup.findClass((ViewConfiguration.getLongPressTimeout() >> 16)
                                    + 28, Color.red(0) + 11, (char) (32815 - (android.os.Process.myTid() >> 22))))
                                    .getDeclaredConstructor(EditWorkstationFragment.class, Context.class,
                                    HyprMachineProfileData.class);
                            ListenerLookup.cache.put(2030582233, cached);
                        }
                        listener = (View.OnClickListener) ((Constructor) cached).newInstance(args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } catch (HyprException e1) {
                    e = e1;
                    break l1;
                }
                int i11 = cancelCounter + 41;
                sideChannelCounter = i11 % 128;
                int i12 = i11 % 2;
                try {
                    if (false) {
                        throw (HyprException) null;
                    }
                    createShortcut.setOnClickListener(listener);
                    return;
                } catch (HyprException e1) {
                    e = e1;
                }
            }
            // Reached only through a HyprException from one of the steps above; the error is
            // logged and the views keep whatever was already set before it.
            Log.e(this.LOG_TAG, e.toString());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the context and profile to the presenter method INotificationSideChannel(Context,
     * HyprMachineProfileData), a separate overload from the String one used for delete, memoized
     * under its own key 1589433712.
     */
    public void onCreateShortcutClick(Context context, HyprMachineProfileData hyprMachineProfileData, View v) {
        try {
            int i = 2 % 2;
            int i1 = sideChannelCounter;
            int i2 = (i1 ^ 0x2f) + ((i1 & 0x2f) << 1);
            cancelCounter = i2 % 128;
            int i3 = i2 % 2;
            EditWorkstationPresenter editWorkstationPresenter = this.mPresenter;
            try {
                Object[] args = {context, hyprMachineProfileData};
                Object cached = ReflectiveLookup.cache.get(1589433712);
                if (cached == null) {
                    char c = (char) (Drawable.resolveOpacity(0, 0) + 65002);
                    int i4 = (ViewConfiguration.getTouchSlop() >> 8) + 31;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    cached = ((Class) ReflectiveLookup.findClass(c, i4,
                            1312 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                            .getMethod("INotificationSideChannel", Context.class, HyprMachineProfileData.class);
                    ReflectiveLookup.cache.put(1589433712, cached);
                }
                ((Method) cached).invoke(editWorkstationPresenter, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int i4 = sideChannelCounter + 53;
            cancelCounter = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the name field's text trimmed at both ends, so "  Desk 2 " becomes "Desk 2" and
     * all-blank input becomes empty. The field is read without a null check, so initViews must
     * have found it.
     */
    private String getWorkstationNameChange() {
        int i = 2 % 2;
        int i1 = cancelCounter + 69;
        sideChannelCounter = i1 % 128;
        int i2 = i1 % 2;
        String trim = this.mEditTextWorkstationName.getText().toString().trim();
        int identityHashCode = System.identityHashCode(this);
        int i3 = ~identityHashCode;
        int i4 = -153754810 + (~(i3 & 0xa81a4f8c | 0xa81a4f8c ^ i3) | 0xb371baf5) * -865;
        int i5 = ~(0x57e5b073 ^ identityHashCode | 0x57e5b073 & identityHashCode) * 865;
        int i6 = ~identityHashCode;
        int i7 = ~(0xb371baf5 | i6);
        int i8 = ~(i6 & 0x57e5b073 | i6 ^ 0x57e5b073);
        int identityHashCode2 = System.identityHashCode(this);
        int i9 = (identityHashCode2 ^ 0x104a0e04 | identityHashCode2 & 0x104a0e04) * 988;
        int i10 = ~identityHashCode2;
        int i11 = ~(0x507effff & i10 | i10 ^ 0x507effff);
        int i12 = ~(identityHashCode2 & 0x9e4a0e04 | 0x9e4a0e04 ^ identityHashCode2);
        int i13 = i12 & 0x104a0e04 | 0x104a0e04 ^ i12;
        int i14 = ~(0x61b5f1fb | i10);
        if (((i4 | i5) << 1) - (i4 ^ i5) - ~((i8 & i7 | i7 ^ i8) * 865) - 1 > (0x781ede66 & i9) + (i9 | 0x781ede66)
                - ~((i11 & 0x21810000 | 0x21810000 ^ i11) * -1976) - 1 + (i13 & i14 | i13 ^ i14) * 988) {
            TextUtils.isEmpty(trim);
            ((Object) null).hashCode();
            throw null;
        }
        if (!TextUtils.isEmpty(trim)) {
            int i15 = sideChannelCounter;
            int i16 = (i15 ^ 0x2b) + ((i15 & 0x2b) << 1);
            cancelCounter = i16 % 128;
            int i17 = i16 % 2;
            return trim;
        }
        int i15 = cancelCounter + 113;
        sideChannelCounter = i15 % 128;
        int i16 = i15 % 2;
        return "";
    }

    /**
     * Reports the requested default flag: false when there is no switch, the checked state while
     * the switch is visible (visibility 0 is View.VISIBLE), and true while it is hidden.
     * resumeViews hides it for an entry that is already the default, so a hidden switch stands for
     * the stored true value and causes no change.
     */
    private boolean getToggleWorkstationDefault() {
        int i = 2 % 2;
        int counter = cancelCounter;
        boolean z = true;
        int i1 = ((counter | 0x65) << 1) - (counter ^ 0x65);
        sideChannelCounter = i1 % 128;
        int i2 = i1 % 2;
        Switch defaultSwitch = this.mSwitchWorkstationDefault;
        if (defaultSwitch != null) {
            int i3 = ((counter | 0x3f) << 1) - (counter ^ 0x3f);
            sideChannelCounter = i3 % 128;
            if (i3 % 2 == 0) {
                defaultSwitch.getVisibility();
                throw null;
            }
            if (defaultSwitch.getVisibility() == 0) {
                int i4 = sideChannelCounter + 7;
                cancelCounter = i4 % 128;
                int i5 = i4 % 2;
                if (!this.mSwitchWorkstationDefault.isChecked()) {
                    return false;
                }
            }
            int counter1 = cancelCounter;
            int i4 = (counter1 & 0x13) + (counter1 | 0x13);
            sideChannelCounter = i4 % 128;
            int i5 = i4 % 2;
            return z;
        }
        return false;
    }

    /**
     * Asks the presenter's isWorkstationDefault(String) about the given db id through a method
     * memoized under 1033188947, then unboxes the answer. With no presenter the result is false.
     */
    private boolean isWorkstationDefault(String str) {
        try {
            int i = 2 % 2;
            int i1 = sideChannelCounter;
            boolean z = true;
            int i2 = (i1 ^ 0x65) + ((i1 & 0x65) << 1);
            cancelCounter = i2 % 128;
            int i3 = i2 % 2;
            EditWorkstationPresenter presenter = this.mPresenter;
            if (presenter != null) {
                i1 += 105;
                cancelCounter = i1 % 128;
                int i4 = i1 % 2;
                boolean booleanValue;
                try {
                    Object[] args = {str};
                    Object cached = ReflectiveLookup.cache.get(1033188947);
                    if (cached == null) {
                        cached = ((Class) ReflectiveLookup.findClass((char) (TextUtils.lastIndexOf("", '0', 0)
                                + 65003), 31 - TextUtils.indexOf("", "", 0), Drawable.resolveOpacity(0, 0) + 1311))
                                .getMethod("isWorkstationDefault", String.class);
                        ReflectiveLookup.cache.put(1033188947, cached);
                    }
                    // The result is cast to Boolean and unboxed, so the presenter method has to
                    // return a boolean value.
                    booleanValue = (Boolean) ((Method) cached).invoke(presenter, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                if (booleanValue) {
                    int counter = cancelCounter;
                    int i5 = (counter & 0x75) + (counter | 0x75);
                    sideChannelCounter = i5 % 128;
                    if (i5 % 2 == 0) {
                        return false;
                    }
                    return z;
                }
            }
            int counter = cancelCounter;
            int i4 = (counter & 0x11) + (counter | 0x11);
            sideChannelCounter = i4 % 128;
            int i5 = i4 % 2;
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shows a success overlay inside the root view after a save, keeping it in mSuccessOverlay so
     * resumeViews can cancel it later. Nothing is shown while the activity or the root is missing.
     * A runnable built from this fragment is created first but is attached only to the standard
     * overlay.
     */
    @Override
    public void onSaveSuccess() {
        try {
            int i = 2 % 2;
            int counter = cancelCounter;
            int i1 = (counter & 0x19) + (counter | 0x19);
            sideChannelCounter = i1 % 128;
            if (i1 % 2 == 0) {
                getActivity();
                throw null;
            }
            FragmentActivity activity = getActivity();
            if (activity != null && this.mParent != null) {
                Runnable runnable;
                try {
                    Object[] args = {this};
                    Object cached = ListenerLookupAlt.cache.get(-1949702472);
                    if (cached == null) {
                        char c = (char) TextUtils.getOffsetBefore("", 0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        cached = ((Class) ListenerLookupAlt.findClass(c,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 33,
                                (android.os.Process.myTid() >> 22) + 148))
                                .getDeclaredConstructor(EditWorkstationFragment.class);
                        ListenerLookupAlt.cache.put(-1949702472, cached);
                    }
                    runnable = (Runnable) ((Constructor) cached).newInstance(args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // With a screen reader on, the accessible overlay carries a spoken text from
                // content_description_on_workstation_edit_success and gets no callback; otherwise
                // the standard overlay receives the runnable through setCallback.
                if (AccessibilityUtils.isScreenReaderEnabled(requireActivity())) {
                    BaseSuccessOverlay overlay = new BlueCheckSuccessOverlayAccessible(activity,
                            getString(((Class) ReflectiveLookup.findClass((char) (android.os.Process.myTid()
                            >> 22), Color.blue(0) + 21, 212 - Color.red(0)))
                            .getField("content_description_on_workstation_edit_success").getInt(null)));
                    int i2 = sideChannelCounter;
                    int i3 = (i2 & 0x3d) + (i2 | 0x3d);
                    cancelCounter = i3 % 128;
                    BaseSuccessOverlay successOverlay;
                    if (i3 % 2 != 0) {
                        this.mSuccessOverlay = overlay;
                        // The overlay is added to the root, and the BaseSuccessOverlay that
                        // addToGroup returns is the one shown next.
                        successOverlay = overlay.addToGroup(this.mParent);
                        int i4 = 25 / 0;
                    } else {
                        this.mSuccessOverlay = overlay;
                        successOverlay = overlay.addToGroup(this.mParent);
                    }
                    int i4 = sideChannelCounter;
                    int i5 = (i4 ^ 0x77) + ((i4 & 0x77) << 1);
                    cancelCounter = i5 % 128;
                    if (i5 % 2 != 0) {
                        successOverlay.showSuccess();
                        throw null;
                    }
                    successOverlay.showSuccess();
                } else {
                    BaseSuccessOverlay successOverlay = (this.mSuccessOverlay = new BlueCheckSuccessOverlay(activity))
                            .setCallback(runnable).addToGroup(this.mParent);
                    int i2 = sideChannelCounter;
                    int i3 = (i2 ^ 0xf) + ((i2 & 0xf) << 1);
                    cancelCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        successOverlay.showSuccess();
                        throw null;
                    }
                    successOverlay.showSuccess();
                }
            }
            int i2 = sideChannelCounter + 59;
            cancelCounter = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Leaves the screen after a success: the activity is recreated when the data state asks for
     * the alternate path, otherwise back is handled as if pressed, and the data state is then
     * reset. Without state or activity it only logs, and only while App.isDebug() is true.
     */
    public void onSuccessDismissed() {
        int i = 2 % 2;
        int i1 = sideChannelCounter + 9;
        cancelCounter = i1 % 128;
        if (i1 % 2 != 0) {
            getBaseActivity();
            ((Object) null).hashCode();
            throw null;
        }
        HyprBaseActivity baseActivity = getBaseActivity();
        WorkstationFragmentData fragmentDataState = this.mFragmentDataState;
        if (fragmentDataState != null && baseActivity != null) {
            int i2 = sideChannelCounter;
            int i3 = (i2 ^ 0x37) + ((i2 & 0x37) << 1);
            cancelCounter = i3 % 128;
            int i4 = i3 % 2;
            if (fragmentDataState.isAlternateSuccessPath()) {
                int i5 = cancelCounter + 89;
                sideChannelCounter = i5 % 128;
                int i6 = i5 % 2;
                baseActivity.recreate();
            } else {
                baseActivity.onBackPressed();
            }
            // Reset runs after the navigation call, on the same object whose path flag was just
            // checked.
            this.mFragmentDataState.reset();
            int i5 = sideChannelCounter;
            int i6 = ((i5 | 0x19) << 1) - (i5 ^ 0x19);
            cancelCounter = i6 % 128;
            int i7 = i6 % 2;
        } else if (App.isDebug()) {
            Log.e(this.LOG_TAG, "onSaveSuccess mFragmentDataState was null");
        }
        int counter = cancelCounter;
        int i2 = (counter & 0x69) + (counter | 0x69);
        sideChannelCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 91 / 0;
        }
    }

    /**
     * Makes the failure layer visible over the form; onEditFailDismiss and resumeViews hide it
     * again.
     */
    @Override
    public void onSaveFail() {
        int i = 2 % 2;
        int counter = cancelCounter;
        int i1 = (counter ^ 0x71) + ((counter & 0x71) << 1);
        int i2 = i1 % 128;
        sideChannelCounter = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        View view = this.mViewOverlayEditFail;
        if (view != null) {
            int i3 = ((i2 | 0x57) << 1) - (i2 ^ 0x57);
            cancelCounter = i3 % 128;
            int i4 = i3 % 2;
            view.setVisibility(View.VISIBLE);
        }
        int i3 = sideChannelCounter;
        int i4 = ((i3 | 0x6f) << 1) - (i3 ^ 0x6f);
        cancelCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Enables save when the default flag or the name differs from what is stored, otherwise
     * disables it. The default differs when the presenter's stored flag and
     * getToggleWorkstationDefault disagree; the name differs when a profile exists, the trimmed
     * field is not empty and it does not equal the profile's display name. For the stored name
     * Desk and a field holding " Desk ", trimming gives Desk, so save stays off unless the switch
     * moved.
     */
    public void setSaveButtonState() {
        int i = 2 % 2;
        // mFragmentDataState is dereferenced here, so this must not run before restoreBundle has
        // set it.
        boolean isWorkstationDefault = isWorkstationDefault(this.mFragmentDataState.getRemoteDeviceDbId());
        boolean toggleWorkstationDefault = getToggleWorkstationDefault();
        int i1 = cancelCounter + 69;
        sideChannelCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean z = false;
        // 1 when the requested default differs from the stored one; a stored false with a visible,
        // checked switch gives 1.
        int defaultChanged = isWorkstationDefault != toggleWorkstationDefault ? 1 : 0;
        int nameChanged;
        l1: {
            l2: {
                HyprException e;
                l3: {
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // Without a base activity the profile cannot be loaded, so the name counts
                        // as unchanged.
                        if (getBaseActivity() == null) {
                            break l2;
                        }
                    } catch (HyprException e1) {
                        e = e1;
                        break l3;
                    }
                    int i5 = sideChannelCounter;
                    int i6 = (i5 & 0x6b) + (i5 | 0x6b);
                    cancelCounter = i6 % 128;
                    int i7 = i6 % 2;
                    HyprOneDataModel hyprOneDataModel;
                    HyprBaseActivity baseActivity;
                    String remoteDeviceDbId;
                    l4: {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            if (i7 == 0) {
                                hyprOneDataModel = App.getHyprOneDataModel();
                                baseActivity = getBaseActivity();
                                remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                                break l4;
                            }
                            hyprOneDataModel = App.getHyprOneDataModel();
                            baseActivity = getBaseActivity();
                            remoteDeviceDbId = this.mFragmentDataState.getRemoteDeviceDbId();
                        } catch (HyprException e1) {
                            e = e1;
                            break l3;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (HyprException) null;
                                }
                                int i8 = 69 / 0;
                            } catch (HyprException e1) {
                                e = e1;
                                break l3;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int i8 = sideChannelCounter;
                    int i9 = (i8 ^ 0x7d) + ((i8 & 0x7d) << 1);
                    cancelCounter = i9 % 128;
                    int i10 = i9 % 2;
                    l5: {
                        try {
                            if (i10 == 0) {
                                HyprMachineProfileData hyprMachineProfileDataByDbId = hyprOneDataModel.getHyprMachineProfileDataByDbId(baseActivity,
                                        remoteDeviceDbId);
                                // A blank field never counts as a change, so clearing the name
                                // cannot enable save on its own; String.equals makes the
                                // comparison case-sensitive.
                                if (hyprMachineProfileDataByDbId != null && !getWorkstationNameChange().isEmpty()
                                        && !getWorkstationNameChange()
                                        .equals(hyprMachineProfileDataByDbId.getMachineDisplayName())) {
                                    break l5;
                                }
                                break l2;
                            }
                            hyprOneDataModel.getHyprMachineProfileDataByDbId(baseActivity, remoteDeviceDbId);
                        } catch (HyprException e1) {
                            e = e1;
                            break l3;
                        }
                        throw null;
                    }
                    int i11 = sideChannelCounter;
                    int i12 = ((i11 | 0x3b) << 1) - (i11 ^ 0x3b);
                    cancelCounter = i12 % 128;
                    int i13 = i12 % 2;
                    nameChanged = 1;
                    break l1;
                }
                // A HyprException from the lookup is printed and treated like an unchanged name,
                // so an error never enables save through the name.
                e.printStackTrace();
            }
            int counter = cancelCounter;
            int i5 = ((counter | 0x65) << 1) - (counter ^ 0x65);
            sideChannelCounter = i5 % 128;
            int i6 = i5 % 2;
            nameChanged = 0;
        }
        View view = this.mButtonSaveChanges;
        if (view != null) {
            int i5 = sideChannelCounter;
            int i6 = i5 + 117;
            cancelCounter = i6 % 128;
            if (i6 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (defaultChanged == 0) {
                if (nameChanged == 0) {
                    i5 += 97;
                    cancelCounter = i5 % 128;
                    int i7 = i5 % 2;
                } else {
                    int i7 = (i5 ^ 0x2f) + ((i5 & 0x2f) << 1);
                    cancelCounter = i7 % 128;
                    if (i7 % 2 != 0) {
                        throw null;
                    }
                    z = true;
                }
            } else {
                z = true;
            }
            // Enabled when either flag is 1; the button is left as it is while mButtonSaveChanges
            // is null.
            view.setEnabled(z);
            int counter = cancelCounter;
            int i7 = (counter & 0x5b) + (counter | 0x5b);
            sideChannelCounter = i7 % 128;
            int i8 = i7 % 2;
        }
    }

    /**
     * After the base setup, labels the save button with content_description_details_ok_button and
     * the toolbar's navigation icon with content_description_workstation_details_back_button, then
     * posts a task to the title layout after AccessibilityUtils.getFocusDelay(). The strings come
     * from the base activity, so both labels are skipped while it is null.
     */
    @Override
    public void enableAccessibilityForCurrentFragment() {
        try {
            int i = 2 % 2;
            int counter = cancelCounter;
            int i1 = (counter & 0x6f) + (counter | 0x6f);
            sideChannelCounter = i1 % 128;
            if (i1 % 2 == 0) {
                super.enableAccessibilityForCurrentFragment();
                getBaseActivity();
                throw null;
            }
            super.enableAccessibilityForCurrentFragment();
            Context baseActivity = getBaseActivity();
            if (baseActivity != null) {
                View view = this.mButtonSaveChanges;
                if (view != null) {
                    int i2 = sideChannelCounter + 61;
                    cancelCounter = i2 % 128;
                    int i3 = i2 % 2;
                    view.setContentDescription(baseActivity.getString(((Class) ReflectiveLookup.findClass((char) View.MeasureSpec.makeMeasureSpec(0,
                            0), 21 - Drawable.resolveOpacity(0, 0), TextUtils.indexOf("", "", 0, 0) + 212))
                            .getField("content_description_details_ok_button").getInt(null)));
                }
            }
            if (baseActivity != null) {
                int counter1 = cancelCounter;
                int i2 = counter1 + 41;
                sideChannelCounter = i2 % 128;
                int i3 = i2 % 2;
                CustomToolbar customToolbar = this.mToolbar;
                if (customToolbar != null) {
                    counter1 += 57;
                    sideChannelCounter = counter1 % 128;
                    int i4 = counter1 % 2;
                    // The description is set on the platform Toolbar that CustomToolbar.getToolbar
                    // returns.
                    Toolbar toolbar = customToolbar.getToolbar();
                    String description = baseActivity.getString(((Class) ReflectiveLookup.findClass((char) (android.os.Process.getThreadPriority(0)
                            + 20 >> 6), Color.blue(0) + 21, 212 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getField("content_description_workstation_details_back_button").getInt(null));
                    int counter2 = cancelCounter;
                    int i5 = (counter2 & 0x27) + (counter2 | 0x27);
                    sideChannelCounter = i5 % 128;
                    if (i5 % 2 == 0) {
                        toolbar.setNavigationContentDescription(description);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    toolbar.setNavigationContentDescription(description);
                    int i6 = sideChannelCounter + 91;
                    cancelCounter = i6 % 128;
                    int i7 = i6 % 2;
                }
            }
            View view2 = this.mLayoutTitle;
            if (view2 != null) {
                Runnable runnable;
                try {
                    Object[] args = {this};
                    Object cached = ListenerLookup.cache.get(-1493443015);
                    if (cached == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        cached = ((Class) ListenerLookup.findClass(12
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                ViewConfiguration.getScrollBarSize() >> 8, (char) (Color.alpha(0) + 62405)))
                                .getDeclaredConstructor(EditWorkstationFragment.class);
                        ListenerLookup.cache.put(-1493443015, cached);
                    }
                    runnable = (Runnable) ((Constructor) cached).newInstance(args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // postDelayed reads this value as milliseconds; the task runs on the title view's
                // message queue once that time has passed.
                int focusDelay = AccessibilityUtils.getFocusDelay();
                int identityHashCode = System.identityHashCode(this);
                int i2 = ~identityHashCode;
                int i3 = ~(i2 & 0x3950054a | 0x3950054a ^ i2);
                int i4 = -(-((i3 & 0x42827aa0 | i3 ^ 0x42827aa0) * -245));
                int i5 = ((0xd4bc8f62 | i4) << 1) - (i4 ^ 0xd4bc8f62)
                        + ~(0x3950054a ^ identityHashCode | 0x3950054a & identityHashCode) * -245;
                int i6 = ~(identityHashCode & 0x3950054a | 0x3950054a ^ identityHashCode);
                int i7 = (i6 & 0x9c6d805f | 0x9c6d805f ^ i6) * 245;
                int i8 = (i5 ^ i7) + ((i7 & i5) << 1);
                int identityHashCode1 = System.identityHashCode(this);
                int i9 = ~identityHashCode1;
                int i10 = ~(0x300091a & i9 | i9 ^ 0x300091a);
                int i11 = -(-((i10 & 0x4c1ef481 | 0x4c1ef481 ^ i10) * -1188));
                int i12 = (0xfbc81445 ^ i11) + ((i11 & 0xfbc81445) << 1);
                int i13 = ~(0xfcfff6e5 ^ identityHashCode1 | 0xfcfff6e5 & identityHashCode1);
                int i14 = i9 & 0x4f1ef481 | i9 ^ 0x4f1ef481;
                int i15 = (0x4c1ef481 & i13 | 0x4c1ef481 ^ i13 | ~i14) * 594;
                int i16 = (i12 & i15) + (i15 | i12);
                int i17 = ~(~identityHashCode1 | 0xfcfff6e5) | 0x91a;
                int i18 = ~i14;
                int i19 = -(-((i17 & i18 | i17 ^ i18) * 594));
                if (i8 <= (i16 & i19) + (i19 | i16)) {
                    view2.postDelayed(runnable, focusDelay);
                    int i20 = 72 / 0;
                } else {
                    view2.postDelayed(runnable, focusDelay);
                }
                int i20 = sideChannelCounter;
                int i21 = (i20 & 0x19) + (i20 | 0x19);
                cancelCounter = i21 % 128;
                if (i21 % 2 != 0) {
                    int i22 = 4 % 3;
                }
            }
            int counter1 = cancelCounter;
            int i2 = (counter1 ^ 0x6b) + ((counter1 & 0x6b) << 1);
            sideChannelCounter = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends an accessibility event from the title layout; in the branch using 8, that value is
     * AccessibilityEvent.TYPE_VIEW_FOCUSED, the same type onEditorAction sends for the name field.
     * mLayoutTitle is used without a null check, so initViews must have found the title.
     */
    public void sendLayoutTitleEvent() {
        int i = 2 % 2;
        int i1 = cancelCounter + 83;
        sideChannelCounter = i1 % 128;
        View view;
        int eventType;
        if (i1 % 2 == 0) {
            view = this.mLayoutTitle;
            eventType = 111;
        } else {
            view = this.mLayoutTitle;
            eventType = 8;
        }
        view.sendAccessibilityEvent(eventType);
        int i3 = cancelCounter + 121;
        sideChannelCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 11 / 0;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown as it is
        // even when checked; the RuntimeException return type lets callers write throw rethrow(x)
        // so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
