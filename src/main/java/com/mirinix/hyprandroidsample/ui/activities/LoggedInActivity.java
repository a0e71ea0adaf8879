package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.edit.EditBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserView;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationView;
import com.mirinix.hyprandroidsample.ui.views.HyprDrawerLayout;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import o.EmojiCompatInitializer$LoadEmojiCompatRunnable;
import o.timer;
import o.times;
import support.WorkstationPresenter;

/**
 * Helpers called without a receiver, such as getCurrentFragment, displaySpinner,
 * checkNotificationsOnce and getActivityResultData, are inherited through HyprBaseActivity; this
 * class adds the routing between screens on top of them.
 */
public final class LoggedInActivity extends HyprBaseActivity {
    /**
     * CipherOutputStream and ComponentDiscovery$1 are one pair of static counters: each step sets
     * one of them to the other plus a constant, modulo 128. They start at 0 and 1 and only ever
     * have positive constants added, so both stay within 0 to 127. The parity of a fresh sum
     * chooses between branches that mostly repeat the same calls. Being static, the values carry
     * over between instances and between methods.
     */
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    static int sStateA = 0;
    static int sStateB = 1;
    /**
     * currentIndex and savedIndex form a second counter pair of the same kind, stepped in onPause,
     * onStop, onPushTokenCheck and onPushTokenReceived.
     */
    static int currentIndex = 1;
    static int savedIndex;
    /**
     * mState and mStateIndex are a third pair of the same kind, stepped in
     * startDefaultWorkstationUnlock, startDynamicLinkIntent and resumeWithDynamicLinkIntent.
     */
    static int mState = 0;
    static int mStateIndex = 1;
    /**
     * sequenceSeed and sequenceIndex are the pair stepped by resumeToSecurityKeyFragment,
     * resumeToBrowserFragment and restartActivityWithBrowserFragment; sequenceSeed starts at 0 as
     * an int field default.
     */
    static int sequenceSeed;
    static int sequenceIndex = 1;
    /**
     * Bundle key for the current profile's database id. onSaveInstanceState never writes it; only
     * the restart methods put it into the intent they start, and restoreBundle applies it when
     * found. Those methods write the key as a literal with the same text, so both places must
     * change together.
     */
    private static final String ARG_CUR_APP_PROFILE_DB_ID = "ARG_CUR_APP_PROFILE_DB_ID";
    /**
     * Key for mFragmentData in both the saved-state bundle and the restart intents; the restart
     * methods use the same text as a literal.
     */
    private static final String ARG_STATE = "ARG_STATE";
    /**
     * Key for the snapshot taken before the status check. Only onSaveInstanceState writes it, so
     * restart intents never carry it and a restarted instance starts with a None snapshot.
     */
    private static final String ARG_STATE_BEFORE_STATUS_CHECK = "ARG_STATE_BEFORE_STATUS_CHECK";
    /**
     * Instance field built once per object from the runtime class's simple name, so a subclass
     * would log under its own name.
     */
    final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    /**
     * Current operation and screen state. onCreate sets it to type None and not successful before
     * restoring, handlers change its type, screen type and previous status, fragments receive it
     * or copies of it, and showMainScreen resets it after choosing a screen.
     */
    private MainFragmentData mFragmentData;
    /**
     * Snapshot of mFragmentData copied by launchStatusActivity. onAppResume puts it back in place
     * when the current type is ReturnFromStatus, so the state from before the status screen
     * resumes.
     */
    private MainFragmentData mBeforeStatusCheckFragmentData;
    /**
     * Taken from the WORKSTATION_SHORTCUT_ID extra in onNewIntent. A nonempty value replaces the
     * default workstation id in startDefaultWorkstationUnlock. It is not cleared there, so it
     * stays in force for later shortcut unlocks in the same instance unless a new intent brings
     * another value.
     */
    private String mShortcutWorkstationId;
    /**
     * Copied into the EditBrowserFragment data as the pending-authentication error flag by
     * passFragmentDataToCurrentFragment and cleared right after, so it affects one hand-over only.
     */
    private boolean mIsReturnedFromPendingAuthFail;
    /**
     * True when at least one valid website-only profile existed at onCreate; other code reads and
     * changes it through the accessors below.
     */
    private boolean mShouldRefreshAccounts;
    /**
     * Failed status taken from an activity result by isReturnedFromFailure; onErrorResult shows or
     * hands it on and then resets it. It stays null until the first failure, which is why
     * showMainScreen and the exception path in onResumeStart test it for null before calling
     * reset.
     */
    private HyprStatusResult mHyprStatusResult;
    /**
     * Set when the workstation-unlock shortcut URI arrives and cleared at the start of
     * startDefaultWorkstationUnlock. While set, it also makes shouldResumeToMultiProfileFragment
     * answer true.
     */
    private boolean mIsStartedFromDefaultWorkstationShortcut;
    public static final String WORKSTATION_SHORTCUT_ID = "WORKSTATION_SHORTCUT_ID";
    /**
     * Static, so the flag is shared by every instance and survives recreation of the activity
     * within the process. onNewIntent sets it for the QR-scan shortcut URI, and startQrScanner
     * clears it.
     */
    public static boolean mIsStartedFromQRScanShortcut = false;

    /**
     * Plain read of the flag computed by initShouldRefreshAccounts or last set through the setter
     * below.
     */
    public boolean shouldRefreshAccounts() {
        return mShouldRefreshAccounts;
    }

    public void setShouldRefreshAccounts(boolean shouldRefreshAccounts) {
        mShouldRefreshAccounts = shouldRefreshAccounts;
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller reach the state this
     * activity saves and routes on.
     */
    public MainFragmentData getFragmentData() {
        return mFragmentData;
    }

    /**
     * A choice in the drawer's menu (view_drawer_menu) shows the main screen of its kind through
     * the current main screen's presenter, then closes the drawer.
     */
    public void onMenuChoice(View choice) {
        HyprBaseFragment fragment = getCurrentFragment();
        // The presenter comes only from a main workstation or main browser view. With any other
        // current fragment it is null, no settings screen opens, and only the drawer closes.
        WorkstationPresenter presenter = fragment instanceof MainWorkstationView ? ((MainWorkstationView) fragment).getPresenter()
                : fragment instanceof MainBrowserView ? ((MainBrowserView) fragment).getPresenter() : null;
        if (presenter != null) {
            if (choice.getId() == R.id.menu_workstations) {
                presenter.onSettingsWorkstation();
            } else if (choice.getId() == R.id.menu_web_accounts) {
                presenter.onSettingsBrowser();
            } else {
                presenter.onSettingsSecurityKey();
            }
        }
        ((HyprDrawerLayout) findViewById(R.id.drawer_logged_in)).closeDrawer();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework calls this after onStart only when a saved bundle exists. onCreate already
        // restored from the intent extras, so for keys both carry, the saved-state values applied
        // here win.
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go in as Serializable. The profile id key is not written here, so a
        // recreated instance keeps whatever profile the data layer already has current.
        outState.putSerializable(ARG_STATE, mFragmentData);
        outState.putSerializable(ARG_STATE_BEFORE_STATUS_CHECK, mBeforeStatusCheckFragmentData);
    }

    private void restoreBundle(Bundle savedInstanceState) {
        // A null bundle, for example an intent without extras, leaves all state as it was.
        if (savedInstanceState != null) {
            // Each key is applied only when present. A failure to select the profile is logged,
            // and the two state keys are still read.
            if (savedInstanceState.containsKey(ARG_CUR_APP_PROFILE_DB_ID)) {
                try {
                    HyprApp.getDbAdapter().setCurHyprAppProfileDataByDbId(LoggedInActivity.this,
                            savedInstanceState.getString(ARG_CUR_APP_PROFILE_DB_ID));
                } catch (HyprException e) {
                    Log.e(LOG_TAG, "restoreBundle exception: " + e);
                }
            }

            if (savedInstanceState.containsKey(ARG_STATE)) {
                // A key present with a null value sets mFragmentData to null; onAppResume replaces
                // a null value with a fresh None state before use. The cast requires the stored
                // object to be a MainFragmentData.
                Serializable serializable = savedInstanceState.getSerializable(ARG_STATE);
                mFragmentData = (MainFragmentData) serializable;
            }
            if (savedInstanceState.containsKey(ARG_STATE_BEFORE_STATUS_CHECK)) {
                mBeforeStatusCheckFragmentData = (MainFragmentData) savedInstanceState.getSerializable(ARG_STATE_BEFORE_STATUS_CHECK);
            }

        }
    }


    /**
     * Handles a delivered or replayed intent. The two shortcut URIs set their flags and clear the
     * activity intent. A deep-link authentication intent is kept as the activity intent for
     * onResumeStart, and any other intent goes first to the database adapter. onAppResume and
     * resumeWithDynamicLinkIntent also call this with an existing intent, so each branch can run
     * again for the same intent unless an earlier run cleared it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            // CipherOutputStream and ComponentDiscovery$1 are shared counters updated along each path
            int counter = ComponentDiscovery$1 + 63;
            // A value in 0 to 127 plus a positive constant, taken modulo 128, stays in 0 to 127;
            // for example 1 + 63 = 64, which is stored as 64.
            CipherOutputStream = counter % 128;
            super.onNewIntent(intent);
            handled:
            {
                // A null intent skips straight to the final counter step; nothing is set and the
                // activity intent stays as it was.
                if (intent == null) {
                    break handled;
                }
                counter = CipherOutputStream + 9;
                ComponentDiscovery$1 = counter % 128;
                // The value from App.getCheckAfter only switches the debug log line on here.
                boolean checkAfter = App.getCheckAfter();
                if (counter % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                if (checkAfter) {
                    counter = ComponentDiscovery$1 + 36 - 1;
                    CipherOutputStream = counter % 128;
                    Log.d(LOG_TAG, "onNewIntent: " + intent);
                }

                // (a ^ 0x57) + ((a & 0x57) << 1) equals a + 0x57, since XOR adds without carries
                // and the shifted AND supplies the carries; for example a = 5 gives 82 + 10 = 92,
                // which is 5 + 87.
                counter = (ComponentDiscovery$1 ^ 0x57) + ((ComponentDiscovery$1 & 0x57) << 1);
                CipherOutputStream = counter % 128;
                if (intent.getData() != null) {
                    counter = CipherOutputStream + 121;
                    ComponentDiscovery$1 = counter % 128;
                    Uri data = intent.getData();
                    String uri = data.toString();
                    // the string resource id is resolved through a reflective class lookup
                    char c = (char) (11071 - View.getDefaultSize(0, 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int actionResId = ((Class) times.ComponentDiscovery$1(c,
                            24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 206))
                            .getField("hypr_shortcut_unlock_primary_computer_action").getInt(null);
                    // The whole URI text is compared with the shortcut action string, so matching
                    // is exact: any added query, fragment or change of case falls through to the
                    // later checks.
                    if (uri.equals(getString(actionResId))) {
                        // The same sum by another identity: ((a | b) << 1) - (a ^ b) is a + b; for
                        // example a = 5, b = 0x77 gives 238 - 114 = 124, which is 5 + 119.
                        counter = ((CipherOutputStream | 0x77) << 1) - (CipherOutputStream ^ 0x77);
                        ComponentDiscovery$1 = counter % 128;
                        // The extra is optional; without it, mShortcutWorkstationId keeps any
                        // earlier value.
                        if (intent.hasExtra("WORKSTATION_SHORTCUT_ID")) {
                            mShortcutWorkstationId = intent.getStringExtra("WORKSTATION_SHORTCUT_ID");
                        }
                        // Clearing the activity intent keeps onResumeStart and
                        // doesIntentContainDynamicLink from seeing this shortcut URI again on
                        // later resumes. The flag set next carries the request instead, and
                        // showMainScreen acts on it.
                        setIntent(null);
                        mIsStartedFromDefaultWorkstationShortcut = true;
                        Object app = App.CipherOutputStream$18d1ae8();
                        try {
                            Object[] args = {false};
                            // Method handles live in the static map times.getEndY under fixed int
                            // keys. The first caller resolves and stores the handle, and later
                            // callers of the same key skip the lookup. This key is shared with
                            // onCreate and the QR branch below, which resolve the same method name
                            // with the same parameter type.
                            Object method = times.getEndY.get(-1953563828);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) times.ComponentDiscovery$1((char) ((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        TextUtils.lastIndexOf("", '0') + 31,
                                        725 - TextUtils.indexOf("", "", 0)))
                                        .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                                times.getEndY.put(-1953563828, method);
                            }
                            ((Method) method).invoke(app, args);
                            // Leaving the labelled block skips the deep-link and database steps
                            // and goes to the final counter update.
                            break handled;
                        } catch (Throwable e) {
                            // Method.invoke wraps an exception thrown by the target in
                            // InvocationTargetException. Rethrowing its cause lets the original
                            // exception reach the outer catch, while lookup failures that carry no
                            // cause are rethrown as they are.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }

                if (intent != null) {
                    counter = ComponentDiscovery$1 + 51;
                    CipherOutputStream = counter % 128;
                    if (intent.getData() != null) {
                        counter = ComponentDiscovery$1 + 39;
                        CipherOutputStream = counter % 128;
                        String uri = intent.getData().toString();
                        char c = (char) ((android.os.Process.myTid() >> 22) + 11071);
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // Second check, against the QR-scan shortcut action string, again by exact
                        // equality of the whole URI text.
                        if (uri.equals(getString(((Class) times.ComponentDiscovery$1(c,
                                23 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 206))
                                .getField("hypr_shortcut_qr_scan_action").getInt(null)))) {
                            counter = ComponentDiscovery$1 + 39;
                            CipherOutputStream = counter % 128;
                            // Both parity branches clear the activity intent, set the static QR
                            // flag and make the same cached call with false. They differ only in
                            // the arguments used when the handle is not yet cached.
                            if (counter % 2 != 0) {
                                setIntent(null);
                                mIsStartedFromQRScanShortcut = true;
                                Object app = App.CipherOutputStream$18d1ae8();
                                try {
                                    Object[] args = {false};
                                    Object method = times.getEndY.get(-1953563828);
                                    if (method == null) {
                                        method = ((Class) times.ComponentDiscovery$1((char) ExpandableListView.getPackedPositionType(0L),
                                                30 - TextUtils.indexOf("", "", 0, 0), 725 - Color.green(0)))
                                                .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                                        times.getEndY.put(-1953563828, method);
                                    }
                                    ((Method) method).invoke(app, args);
                                    break handled;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            setIntent(null);
                            mIsStartedFromQRScanShortcut = true;
                            Object app = App.CipherOutputStream$18d1ae8();
                            try {
                                Object[] args = {false};
                                Object method = times.getEndY.get(-1953563828);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) times.ComponentDiscovery$1((char) (1
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 725))
                                            .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                                    times.getEndY.put(-1953563828, method);
                                }
                                ((Method) method).invoke(app, args);
                                break handled;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                    }
                }

                // An intent that is not a deep-link authentication is first handed to the database
                // adapter and is stored as the activity intent only if that call returns normally.
                // An exception instead writes a support-log entry with the intent text and leaves
                // the previous activity intent in place.
                if (!isDeepLinkAuthenticationAvailable(intent)) {
                    try {
                        HyprApp.getDbAdapter().onNewIntent(this, intent);
                        setIntent(intent);
                    } catch (Exception e) {
                        String message;
                        if (intent != null) {
                            message = "onNewIntent possible manipulation of intent: " + intent;
                            counter = ((CipherOutputStream | 0x17) << 1) - (CipherOutputStream ^ 0x17);
                            ComponentDiscovery$1 = counter % 128;
                        } else {
                            message = "onNewIntent possible manipulation of intent";
                        }
                        // The two long values are passed through as given, and the caught
                        // exception is attached to the entry.
                        HyprSupportLog.addEntry(this, 1L, message, LOG_TAG, 67585L, e);
                        counter = (ComponentDiscovery$1 ^ 0x11) + ((ComponentDiscovery$1 & 0x11) << 1);
                        CipherOutputStream = counter % 128;
                        break handled;
                    }
                    counter = ComponentDiscovery$1 + 62 - 1;
                    CipherOutputStream = counter % 128;
                    break handled;
                }
                // A deep-link authentication intent is stored untouched, so onResumeStart's own
                // deep-link check can find it through getIntent.
                setIntent(intent);
            }
            counter = ((ComponentDiscovery$1 | 0x19) << 1) - (ComponentDiscovery$1 ^ 0x19);
            CipherOutputStream = counter % 128;
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones from reflection, leaves through rethrow$,
            // which throws it unchanged without declaring it.
            throw rethrow$(thrown);
        }
    }

    /**
     * Sets up the view and the default state. Everything after StrictMode sits in one try: an
     * Exception from super.onCreate, a reflective lookup, setContentView or restoreBundle writes a
     * support-log entry and skips the remaining steps. In that case mFragmentData may stay null,
     * which onAppResume later covers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int r2 = CipherOutputStream;
            // (a & 19) + (a | 19) is a + 19, because AND counts the shared bits and OR counts
            // every set bit once; for example a = 5 gives 1 + 23 = 24.
            int i = (r2 & 19) + (r2 | 19);
            ComponentDiscovery$1 = i % 128;
            boolean logCreate;
            if (i % 2 == 0) {
                logCreate = App.getCheckAfter();
                int length = ((Object[]) null).length;
            } else {
                logCreate = App.getCheckAfter();
            }
            if (logCreate) {
                int r22 = CipherOutputStream + 7;
                ComponentDiscovery$1 = r22 % 128;
                Log.d(this.LOG_TAG, "onCreate");
                int r23 = ComponentDiscovery$1;
                int i2 = (r23 & 95) + (r23 | 95);
                CipherOutputStream = i2 % 128;
            }
            // StrictMode is enabled only when App.ComponentDiscovery$1() returns true. The thread
            // policy logs disk reads, disk writes and network access on this thread. The VM policy
            // logs leaked SQLite and closable objects and, through penaltyDeath, also ends the
            // process on such a leak.
            if (App.ComponentDiscovery$1()) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
                StrictMode.VmPolicy.Builder penaltyLog = new StrictMode.VmPolicy.Builder();
                int r24 = CipherOutputStream + 31;
                ComponentDiscovery$1 = r24 % 128;
                StrictMode.VmPolicy.Builder vmBuilder = penaltyLog.detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog();
                int r25 = ComponentDiscovery$1;
                int i3 = ((r25 | 21) << 1) - (r25 ^ 21);
                CipherOutputStream = i3 % 128;
                StrictMode.setVmPolicy(vmBuilder.penaltyDeath().build());
            }
            try {
                // super.onCreate runs inside the inner try, so its exceptions also take the
                // support-log path.
                super.onCreate(savedInstanceState);
                Object appCompat = App.CipherOutputStream$18d1ae8();
                // The method is looked up once and cached in times.getEndY
                try {
                    Object[] args = new Object[]{false};
                    Object method = times.getEndY.get(-1953563828);
                    if (method == null) {
                        method = ((Class) times.ComponentDiscovery$1((char) (-1 - android.os.Process.getGidForName("")), 30 - Gravity.getAbsoluteGravity(0, 0), 725 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                        times.getEndY.put(-1953563828, method);
                    }
                    ((Method) method).invoke(appCompat, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The layout id is read by field name from the class returned for these arguments
                // and set as the content view on both parity branches; the spinner id is then read
                // the same way and passed to displaySpinner.
                int activity_logged_in = ((Class) times.ComponentDiscovery$1((char) Color.argb(0, 0, 0, 0), ExpandableListView.getPackedPositionChild(0L) + 22, 149 - (ViewConfiguration.getLongPressTimeout() >> 16))).getField("activity_logged_in").getInt(null);
                int r26 = CipherOutputStream;
                int i4 = (r26 ^ 85) + ((r26 & 85) << 1);
                ComponentDiscovery$1 = i4 % 128;
                boolean setupComplete;
                if (i4 % 2 != 0) {
                    setContentView(activity_logged_in);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    displaySpinner(((Class) times.ComponentDiscovery$1((char) ExpandableListView.getPackedPositionGroup(0L), 21 - (ViewConfiguration.getLongPressTimeout() >> 16), (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 149)).getField("hypr_common_view_progress_spinner").getInt(null));
                    // Setup completion is read once here, and both branches compute it the same
                    // way.
                    setupComplete = App.getAaidMatchLists().isAppSetupComplete(this);
                } else {
                    setContentView(activity_logged_in);
                    float minVolume = AudioTrack.getMinVolume();
                    displaySpinner(((Class) times.ComponentDiscovery$1((char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), TextUtils.getOffsetAfter("", 0) + 21, (KeyEvent.getMaxKeyCode() >> 16) + 149)).getField("hypr_common_view_progress_spinner").getInt(null));
                    setupComplete = App.getAaidMatchLists().isAppSetupComplete(this);
                    int i5 = 6 / 0;
                }
                // Only for a completed setup: if a view with the id from the field named
                // activity_logged_in exists, its background becomes the drawable for the id in
                // hyprColorWhite, and the view whose id is in image_background is hidden.
                if (setupComplete) {
                    if (findViewById(((Class) times.ComponentDiscovery$1((char) ((ViewConfiguration.getTapTimeout() >> 16) + 8970), Color.rgb(0, 0, 0) + 16777237, 128 - View.MeasureSpec.makeMeasureSpec(0, 0))).getField("activity_logged_in").getInt(null)) != null) {
                        int r27 = CipherOutputStream + 123;
                        ComponentDiscovery$1 = r27 % 128;
                        View findViewById;
                        int dominantColor;
                        if (r27 % 2 != 0) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            findViewById = findViewById(((Class) times.ComponentDiscovery$1((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 8971), 21 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (ViewConfiguration.getJumpTapTimeout() >> 16) + 128)).getField("activity_logged_in").getInt(null));
                            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                            dominantColor = ((Class) times.ComponentDiscovery$1((char) (23799 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)), 42 - View.MeasureSpec.getMode(0), Color.green(0) + 32)).getField("hyprColorWhite").getInt(null);
                        } else {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            findViewById = findViewById(((Class) times.ComponentDiscovery$1((char) (Color.blue(0) + 8970), 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 128 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("activity_logged_in").getInt(null));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            dominantColor = ((Class) times.ComponentDiscovery$1((char) ((complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1) + 23799), 41 - TextUtils.indexOf("", '0'), 32 - TextUtils.indexOf("", ""))).getField("hyprColorWhite").getInt(null);
                            ((Object) null).hashCode();
                        }
                        findViewById.setBackground(AppCompatResources.getDrawable(this, dominantColor));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // GONE: the image takes no layout space.
                        findViewById(((Class) times.ComponentDiscovery$1((char) (8970 - (ViewConfiguration.getPressedStateDuration() >> 16)), (byte) KeyEvent.getModifierMetaStateMask() + 22, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 127)).getField("image_background").getInt(null)).setVisibility(View.GONE);
                    }
                }
                // Computed before the defaults below and independently of them.
                initShouldRefreshAccounts();
                // The defaults come before restoreBundle, so any key missing from the extras
                // leaves type None and not successful instead of null.
                this.mFragmentData = new MainFragmentData(MainFragmentData.MainOperationType.None, false);
                this.mBeforeStatusCheckFragmentData = new MainFragmentData(MainFragmentData.MainOperationType.None, false);
                // The extras come from the intent that created this instance. The restart methods
                // put the state and the current profile id there, so a restarted instance resumes
                // with them. getExtras may return null, which restoreBundle ignores.
                restoreBundle(getIntent().getExtras());
                int r28 = ComponentDiscovery$1;
                int i6 = ((r28 | 125) << 1) - (r28 ^ 125);
                CipherOutputStream = i6 % 128;
            } catch (Exception e) {
                String str;
                // The message includes the bundle text only when a bundle exists, and the entry
                // carries the caught exception.
                if (savedInstanceState == null) {
                    str = "onCreate possible manipulation of savedInstanceState bundle";
                } else {
                    str = "onCreate possible manipulation of savedInstanceState bundle: " + savedInstanceState;
                    int r29 = CipherOutputStream;
                    int i7 = (r29 & 99) + (r29 | 99);
                    ComponentDiscovery$1 = i7 % 128;
                    if (i7 % 2 == 0) {
                        int i8 = 20 / 0;
                    }
                }
                HyprSupportLog.addEntry(this, 1L, str, this.LOG_TAG, 67585L, e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * After super.onResume, logs the release log filter read from a string resource. It then
     * either initializes the app object, whose completion listener continues with
     * checkNotificationsPermission, or calls checkNotificationsPermission at once.
     */
    @Override
    public void onResume() {
        try {
            int i = CipherOutputStream + 73;
            ComponentDiscovery$1 = i % 128;
            super.onResume();
            if (App.getCheckAfter()) {
                int r2 = ComponentDiscovery$1;
                int i2 = (r2 & 43) + (r2 | 43);
                CipherOutputStream = i2 % 128;
                if (i2 % 2 == 0) {
                    Log.d(this.LOG_TAG, "onResume");
                } else {
                    Log.d(this.LOG_TAG, "onResume");
                    int i3 = 46 / 0;
                }
            }
            // Long.parseLong throws NumberFormatException if the resource text is not a decimal
            // long, and that escapes through rethrow$. The value is only logged, at error level
            // and without the debug switch.
            long parseLong = Long.parseLong(getString(com.mirinix.hyprandroidcommon.R.string.hypr_show_release_log_filter));
            String str2 = this.LOG_TAG;
            String message = "onResume Filter: " + parseLong;
            int i6 = ComponentDiscovery$1;
            int i7 = ((i6 | 101) << 1) - (i6 ^ 101);
            CipherOutputStream = i7 % 128;
            Log.e(str2, message);
            // Only an app object that is not yet initialized takes the listener route; the resume
            // chain then continues only when the listener fires.
            if (!HyprApp.isInitialized()) {
                int i10 = CipherOutputStream;
                int i11 = (i10 ^ 99) + ((i10 & 99) << 1);
                ComponentDiscovery$1 = i11 % 128;
                initializeHyprApp();
                int i13 = CipherOutputStream;
                int i14 = (i13 & 33) + (i13 | 33);
                ComponentDiscovery$1 = i14 % 128;
            } else {
                checkNotificationsPermission();
            }
            int r4 = ComponentDiscovery$1 + 105;
            CipherOutputStream = r4 % 128;
            if (r4 % 2 == 0) {
                return;
            }
            int i9 = 38 / 0;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Package-private, so other code in the package can start initialization. The listener ignores
     * isOnline and continues with the permission check either way.
     */
    void initializeHyprApp() {
        int i = ComponentDiscovery$1 + 124 - 1;
        CipherOutputStream = i % 128;
        if (App.getCheckAfter()) {
            int i2 = CipherOutputStream;
            int i3 = (i2 & 53) + (i2 | 53);
            ComponentDiscovery$1 = i3 % 128;
            if (i3 % 2 == 0) {
                Log.d(this.LOG_TAG, "initializeHyprApp");
                ((Object) null).hashCode();
            } else {
                Log.d(this.LOG_TAG, "initializeHyprApp");
            }
            int i4 = CipherOutputStream;
            int i5 = ((i4 | 57) << 1) - (i4 ^ 57);
            ComponentDiscovery$1 = i5 % 128;
        }
        // The anonymous listener captures this activity, so the continuation runs against the
        // instance that started the initialization.
        HyprApp.initializeApp(this, new HyprApp.initFinishedListener() {
            public void onComplete(boolean isOnline) {
                LoggedInActivity.this.checkNotificationsPermission();
            }
        });
        int i6 = ComponentDiscovery$1;
        int i7 = ((i6 | 19) << 1) - (i6 ^ 19);
        CipherOutputStream = i7 % 128;
    }

    /**
     * Refreshes the current fragment only when it is one of three main screens; other fragments
     * are left alone. Tags come from throwaway instances: the workstation and browser types are
     * built directly, and a third type is built through a reflectively resolved no-argument
     * constructor.
     */
    void refreshFragmentIfGarbageCollected() {
        try {
            String workstationTag = new MainWorkstationFragment().getTagName();
            String browserTag = new MainBrowserFragment().getTagName();

            // Tag of a further fragment type, resolved reflectively
            Object fragment;
            try {
                // The constructor is cached in
                // EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX under the same key that
                // resumeToSecurityKeyFragment uses. The getTagName handle below shares its key
                // too, so both methods compare against the same tag.
                Object constructor = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-962563859);
                if (constructor == null) {
                    char c = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    constructor = ((Class) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream(c,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12,
                            511 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getDeclaredConstructor();
                    EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-962563859, constructor);
                }
                // A new instance is built on each call, only to read its tag.
                fragment = ((Constructor) constructor).newInstance();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            String fragmentTag;
            try {
                Object method = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-491170870);
                if (method == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (1
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            13 - View.combineMeasuredStates(0, 0), View.resolveSizeAndState(0, 0, 0) + 511))
                            .getMethod("getTagName");
                    EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-491170870, method);
                }
                // getTagName is invoked with no arguments on that instance, and the cast requires
                // it to return a String.
                fragmentTag = (String) ((Method) method).invoke(fragment);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // A null current fragment makes every isCurrentFragment call false, so the onRefresh
            // call below never sees null.
            if (!isCurrentFragment(workstationTag) && !isCurrentFragment(browserTag)
                    && !isCurrentFragment(fragmentTag)) {
                return;
            }
            getCurrentFragment().onRefresh();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    void checkNotificationsPermission() {
        // API level 33 is where the platform made posting notifications a runtime permission. From
        // that level, the check goes through checkNotificationsOnce with a callback bound to this
        // activity; below it, the resume continues directly.
        if (Build.VERSION.SDK_INT >= 33) {
            checkNotificationsOnce(new LoggedInActivity$$ExternalSyntheticLambda1(this));
        } else {
            onAppResume();
        }
    }

    /**
     * Continues the resume after initialization and the notification check. It normalizes
     * mFragmentData, prepares the object from getHyprFido2Wrapper and the first-launch database
     * info, replays the current intent, registers the push receiver with a callback from the app
     * object, then starts the push-token check. onStop unregisters the receiver, so each resume
     * registers it again.
     */
    void onAppResume() {
        try {
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "onAppResume");
            }

            // Covers a null left by a failed onCreate or by a null value stored in a restored
            // bundle.
            if (mFragmentData == null) {
                mFragmentData = new MainFragmentData(MainFragmentData.MainOperationType.None, false);
            }
            // Returning from the status screen puts back the snapshot taken in
            // launchStatusActivity. The reference is taken over, not copied; the snapshot was
            // already a copy when it was made.
            if (mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.ReturnFromStatus) {
                mFragmentData = mBeforeStatusCheckFragmentData;
            }

            // The wrapper is called reflectively with this activity before the intent is replayed.
            Object hyprWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
            try {
                Object[] args = {this};
                Object method = times.getEndY.get(755444063);
                if (method == null) {
                    char c = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    method = ((Class) times.ComponentDiscovery$1(c,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32,
                            332 - ImageFormat.getBitsPerPixel(0)))
                            .getMethod("isDecoratedIdentitySupported", AppCompatActivity.class);
                    times.getEndY.put(755444063, method);
                }
                ((Method) method).invoke(hyprWrapper, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // Next, the data model sets up its first-launch database information.
            HyprOneDataModel.getInstance().initDbInfoIfFirstLaunch(this);

            // onCreate does not look at the intent, so replaying it here is how a shortcut or
            // deep-link intent that started the activity gets handled. The shortcut branches clear
            // the intent, so a later resume does not repeat them.
            onNewIntent(getIntent());

            HyprPushNotificationAdapter pushAdapter = HyprPushNotificationAdapter.getInstance();
            Object appComponent = App.CipherOutputStream$18d1ae8();
            HyprActionCallbacks.HyprWebLoginCallback callback;
            try {
                Object[] args = {this};
                Object method = times.getEndY.get(-1635979363);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getJumpTapTimeout()
                            >> 16), TextUtils.lastIndexOf("", '0', 0) + 31,
                            TextUtils.indexOf("", '0') + 726))
                            .getMethod("HyprUserMachineDbIdsData", AppCompatActivity.class);
                    times.getEndY.put(-1635979363, method);
                }
                // The callback comes from a reflective call on the app object with this activity,
                // and is cast to the web-login callback type the receiver needs.
                callback = (HyprActionCallbacks.HyprWebLoginCallback) ((Method) method).invoke(appComponent, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Registered on every resume; onStop unregisters it.
            pushAdapter.registerBroadcastReceiver(this, callback);

            onPushTokenCheck();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The wrapper sees the permission result first; super runs only when the wrapper returns
     * false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "onRequestPermissionsResult");
            }

            Object hyprWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
            boolean handled;
            try {
                // Arguments are placed in the declared parameter order: activity, request code,
                // permissions, grant results. The int request code is boxed here and unboxed again
                // by invoke.
                Object[] args = new Object[4];
                args[3] = grantResults;
                args[2] = permissions;
                args[1] = requestCode;
                args[0] = this;
                Object method = times.getEndY.get(-2004284006);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) (-1 - TextUtils.indexOf("", '0')),
                            32 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 333))
                            .getMethod("getCheckAfter", AppCompatActivity.class, int.class, String[].class,
                            int[].class);
                    times.getEndY.put(-2004284006, method);
                }
                // The target must return a non-null Boolean, since it is unboxed here.
                handled = ((Boolean) ((Method) method).invoke(hyprWrapper, args)).booleanValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            if (!handled) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Extending Serializable makes lambdas and other implementations serializable as well; the
     * single method receives the push token.
     */
    public interface HyprPushTokenCallback extends Serializable {
        void onResume(String pushToken);
    }

    /**
     * Before super.onPause, records a backgrounded status when a FIDO2 overlay is showing, then
     * makes a no-argument call on the wrapper. With the debug switch on, it also logs the state
     * before and after, along with both overlay flags.
     */
    @Override
    public void onPause() {
        try {
            // savedIndex + 22 - 1 is savedIndex + 21, kept within 0 to 127 by the remainder.
            int step = savedIndex + 22 - 1;
            currentIndex = step % 128;
            int parity = step % 2;
            if (App.getCheckAfter()) {
                String tag = LOG_TAG;
                int initialStep = currentIndex + 14 - 1;
                savedIndex = initialStep % 128;
                int initialParity = initialStep % 2;
                // mFragmentData must not be null here, since toString is called on it; onCreate
                // normally sets it.
                Log.d(tag, "onPause initial mFragmentData: " + this.mFragmentData.toString());
                String presenceTag = LOG_TAG;
                StringBuilder presenceMessage = new StringBuilder("onPause HyprOneDataModel.getInstance().getHyprFido2Wrapper().isHyprFido2PresenceOverlayShowing(): ");
                int presenceStep = savedIndex + 35;
                currentIndex = presenceStep % 128;
                int presenceParity = presenceStep % 2;
                Object presenceWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
                boolean presenceShowing;
                // Resolved reflectively on the FIDO2 wrapper; the Method is cached after the first lookup.
                try {
                    // The flag that the debug line labels the presence overlay comes from a
                    // no-argument method cached under key -1335519771. The reset overlay flag
                    // below comes from key -1266061671, and both keys are used again after the
                    // debug block.
                    Object method = times.getEndY.get(-1335519771);
                    if (method == null) {
                        char key = (char) KeyEvent.normalizeMetaState(0);
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) times.ComponentDiscovery$1(key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 32,
                                (KeyEvent.getMaxKeyCode() >> 16) + 333)).getMethod("CipherOutputStream", null);
                        times.getEndY.put(-1335519771, method);
                    }
                    // Passing null as the argument array calls a no-argument method; the result is
                    // unboxed into a boolean.
                    presenceShowing = (Boolean) ((Method) method).invoke(presenceWrapper, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Log.d(presenceTag, presenceMessage.append(presenceShowing).toString());
                String resetTag = LOG_TAG;
                StringBuilder resetMessage = new StringBuilder("onPause HyprOneDataModel.getInstance().getHyprFido2Wrapper().isHyprFido2ResetOverlayShowing(): ");
                int resetStep = savedIndex + 21;
                currentIndex = resetStep % 128;
                int resetParity = resetStep % 2;
                Object resetWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
                boolean resetShowing;
                try {
                    Object method = times.getEndY.get(-1266061671);
                    if (method == null) {
                        method = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getTouchSlop() >> 8),
                                TextUtils.lastIndexOf("", '0') + 33, 333 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("ComponentDiscovery$1", null);
                        times.getEndY.put(-1266061671, method);
                    }
                    resetShowing = (Boolean) ((Method) method).invoke(resetWrapper, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Log.d(resetTag, resetMessage.append(resetShowing).toString());
                int logIndex = savedIndex;
                int logStep = (logIndex & 0x47) + (logIndex | 0x47);
                currentIndex = logStep % 128;
                int logParity = logStep % 2;
            }
            Object presenceWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
            int presenceFlag;
            try {
                Object method = times.getEndY.get(-1335519771);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            TextUtils.indexOf("", '0', 0) + 33, 333 - ExpandableListView.getPackedPositionType(0L)))
                            .getMethod("CipherOutputStream", null);
                    times.getEndY.put(-1335519771, method);
                }
                // Encodes the presence flag as 10 when the overlay shows and 1 when it does not.
                presenceFlag = !((Boolean) ((Method) method).invoke(presenceWrapper, null)).booleanValue() ? 1 : 10;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reports the app as backgrounded unless one of the FIDO2 overlays is showing.
            resetCheck: {
                // Traced case by case: a showing presence overlay gives 10, which skips this test
                // and records the status below. A hidden one gives 1, and then the reset flag
                // decides: showing gives 0 and records the status, hidden gives 1 and leaves the
                // block. So the backgrounded status is recorded only when at least one of the two
                // overlays shows.
                if (presenceFlag == 1) {
                    int resetStep = currentIndex + 103;
                    savedIndex = resetStep % 128;
                    int resetParity = resetStep % 2;
                    Object resetWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
                    int resetFlag;
                    try {
                        Object method = times.getEndY.get(-1266061671);
                        if (method == null) {
                            char key = (char) Color.red(0);
                            int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) times.ComponentDiscovery$1(key, length,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 332))
                                    .getMethod("ComponentDiscovery$1", null);
                            times.getEndY.put(-1266061671, method);
                        }
                        resetFlag = ((Boolean) ((Method) method).invoke(resetWrapper, null)).booleanValue() ? 0 : 1;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (resetFlag != 0) {
                        break resetCheck;
                    }
                }
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_BACKGROUNDED;
                String statusMessage = getString(com.mirinix.hyprandroidcommon.R.string.hypr_error_display_app_backgrounded);
                int hypr_error_display_app_backgrounded = com.mirinix.hyprandroidcommon.R.string.hypr_error_display_app_backgrounded;
                // The status carries the backgrounded type, the numbers 1000 and 114090 as given,
                // the same backgrounded text twice, and TRY_AGAIN as the resolve action.
                HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, 1000, statusMessage, 114090, getString(hypr_error_display_app_backgrounded), HyprStatusResult.ResolveAction.TRY_AGAIN);
                // The status is stored as the previous status on the live state object, and the
                // type becomes UnlockMachine; onSaveInstanceState and the later resume both see
                // these changes.
                this.mFragmentData.setPrevHyprStatusResult(hyprStatusResult);
                MainFragmentData mainFragmentData = this.mFragmentData;
                MainFragmentData.MainOperationType operationType = MainFragmentData.MainOperationType.UnlockMachine;
                int operationStep = currentIndex + 117;
                savedIndex = operationStep % 128;
                int operationParity = operationStep % 2;
                mainFragmentData.setMainOperationType(operationType);
            }
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "onPause final mFragmentData: " + this.mFragmentData.toString());
                int finalIndex = savedIndex;
                int finalStep = (finalIndex & 0x1f) + (finalIndex | 0x1f);
                currentIndex = finalStep % 128;
                if ((finalStep % 2 == 0 ? 33 : 32) == 33) {
                    int length = ((Object[]) null).length;
                }
            }
            // A further no-argument call on the wrapper, cached under key -979233707, runs on
            // every pause whether or not the status was recorded.
            Object checkWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
            try {
                Object method = times.getEndY.get(-979233707);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getEdgeSlop() >> 16),
                            TextUtils.getOffsetAfter("", 0) + 32, 333 - ExpandableListView.getPackedPositionType(0L)))
                            .getMethod("getCheckAfter", null);
                    times.getEndY.put(-979233707, method);
                }
                ((Method) method).invoke(checkWrapper, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // super.onPause runs only after the state changes above, so a bundle saved after
            // pausing already holds them.
            super.onPause();
            if ((App.getCheckAfter() ? 38 : 12) == 38) {
                Log.d(LOG_TAG, "onPause");
            }
            int endIndex = savedIndex;
            int endStep = (endIndex & 0x35) + (endIndex | 0x35);
            currentIndex = endStep % 128;
            int endParity = endStep % 2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Calls super first and logs the state when the debug switch is on. It then passes this
     * activity to a cached wrapper method and unregisters the push receiver registered in
     * onAppResume.
     */
    @Override
    public void onStop() {
        try {
            int step = currentIndex + 101;
            savedIndex = step % 128;
            logState: {
                // Both parity branches call super.onStop and read the debug switch; the label is
                // left when the switch is off.
                if ((step % 2 != 0 ? 1 : 0) != 1) {
                    super.onStop();
                    if (!App.getCheckAfter()) {
                        break logState;
                    }
                } else {
                    super.onStop();
                    boolean checkAfter = App.getCheckAfter();
                    ((Object) null).hashCode();
                    if (!checkAfter) {
                        break logState;
                    }
                }
                String tag = LOG_TAG;
                StringBuilder message = new StringBuilder("onStop mFragmentData: ");
                MainFragmentData fragmentData = this.mFragmentData;
                int logStep = currentIndex + 86 - 1;
                savedIndex = logStep % 128;
                if ((logStep % 2 != 0 ? 19 : 63) == 63) {
                    Log.d(tag, message.append(fragmentData.toString()).toString());
                    break logState;
                }
                Log.d(tag, message.append(fragmentData.toString()).toString());
                int trap = 79 / 0;
            }
            Object fido2Wrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
            try {
                Object[] args = {this};
                // Cached under key 1596167567; the single argument is this activity.
                Object method = times.getEndY.get(1596167567);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) (TextUtils.indexOf("", '0', 0) + 1),
                            View.combineMeasuredStates(0, 0) + 32, 332 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("setViewTopMarginAndGravity", AppCompatActivity.class);
                    times.getEndY.put(1596167567, method);
                }
                ((Method) method).invoke(fido2Wrapper, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Pairs with the registration in onAppResume, so the receiver is active only between a
            // resume and the next stop.
            HyprPushNotificationAdapter.getInstance().unregisterBroadcastReceiver(this);
            int endStep = savedIndex + 27;
            currentIndex = endStep % 128;
            if ((endStep % 2 == 0 ? 65 : 67) != 65) {
                return;
            }
            int trap = 74 / 0;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Continues the resume. When the static flag read below is true and no push channel id is
     * stored, it requests a token through a static reflective call, hands over a callback bound to
     * this activity, and returns. Otherwise it goes straight to onResumeStart.
     */
    public void onPushTokenCheck() {
        try {
            // Read before anything else; TextUtils.isEmpty below treats both a null and an empty
            // id as missing.
            String pushChannelId = HyprPushNotificationAdapter.getInstance().getPushChannelId(this);
            if (App.getCheckAfter()) {
                String tag = LOG_TAG;
                StringBuilder message = new StringBuilder("onPushTokenCheck pushChannelId: ");
                int logIndex = currentIndex;
                int logStep = (logIndex ^ 0xb) + ((logIndex & 0xb) << 1);
                savedIndex = logStep % 128;
                if (logStep % 2 != 0) {
                    Log.d(tag, message.append(pushChannelId).toString());
                    int trap = 92 / 0;
                } else {
                    Log.d(tag, message.append(pushChannelId).toString());
                }
            }
            int pushFlag;
            try {
                // A static no-argument method cached in timer.uncompressedIndex, invoked with a
                // null receiver; its Boolean becomes 1 or 0.
                Object method = timer.uncompressedIndex.get(2134424650);
                if (method == null) {
                    method = ((Class) timer.ComponentDiscovery$1(KeyEvent.keyCodeFromString("") + 16,
                            (char) TextUtils.getTrimmedLength(""), View.resolveSize(0, 0)))
                            .getMethod("CipherOutputStream", null);
                    timer.uncompressedIndex.put(2134424650, method);
                }
                pushFlag = ((Boolean) ((Method) method).invoke(null, null)).booleanValue() ? 1 : 0;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A push token is requested only when no push channel id is stored yet.
            tokenCheck: {
                // pushFlag 0 skips the whole block, so no token is requested even when the channel
                // id is empty.
                if (pushFlag != 0) {
                    int checkStep = savedIndex + 8 - 1;
                    currentIndex = checkStep % 128;
                    if ((checkStep % 2 == 0 ? 0 : 1) != 1) {
                        boolean empty = TextUtils.isEmpty(pushChannelId);
                        int trap = 71 / 0;
                        if (!empty) {
                            break tokenCheck;
                        }
                    } else if ((TextUtils.isEmpty(pushChannelId) ? 0 : 1) == 1) {
                        break tokenCheck;
                    }
                    if ((App.getCheckAfter() ? 1 : 0) == 1) {
                        int logIndex = currentIndex;
                        int logStep = (logIndex & 0x3b) + (logIndex | 0x3b);
                        savedIndex = logStep % 128;
                        if ((logStep % 2 != 0 ? 0 : 1) != 0) {
                            Log.d(LOG_TAG, "onPushTokenCheck getPushChannelId");
                        } else {
                            Log.d(LOG_TAG, "onPushTokenCheck getPushChannelId");
                            int length = ((Object[]) null).length;
                        }
                    }
                    // A support-log entry marks the start of the token request, with 1024 and 2049
                    // passed as given.
                    HyprSupportLog.addEntry(this, 1024L, "onPushTokenCheck getPushToken start", LOG_TAG, 2049L, null);
                    // The callback is built before the call, so the static method receives it as
                    // its only argument.
                    HyprPushTokenCallback hyprPushTokenCallback = new LoggedInActivity$$ExternalSyntheticLambda2(this);
                    try {
                        Object[] args = {hyprPushTokenCallback};
                        Object method = timer.uncompressedIndex.get(-147490239);
                        if (method == null) {
                            method = ((Class) timer.ComponentDiscovery$1(Gravity.getAbsoluteGravity(0, 0) + 16,
                                    (char) View.getDefaultSize(0, 0),
                                    ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                    .getMethod("isCompatVectorFromResourcesEnabled", HyprPushTokenCallback.class);
                            timer.uncompressedIndex.put(-147490239, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Returning here leaves the rest of the resume to the token callback;
                        // onResumeStart is not called on this path.
                        return;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            if (App.getCheckAfter()) {
                int logIndex = currentIndex;
                int logStep = logIndex + 125;
                savedIndex = logStep % 128;
                if ((logStep % 2 != 0 ? 44 : 58) != 44) {
                    Log.d(LOG_TAG, "onPushTokenCheck onResumeStart");
                } else {
                    Log.d(LOG_TAG, "onPushTokenCheck onResumeStart");
                    ((Object) null).hashCode();
                }
            }
            // Reached when the flag is false or a channel id already exists.
            onResumeStart();
            int endIndex = currentIndex;
            int endStep = (endIndex ^ 0x47) + ((endIndex & 0x47) << 1);
            savedIndex = endStep % 128;
            int endParity = endStep % 2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Handles a token delivered after the request: a non-empty token is logged and stored as the
     * push channel id, an empty one is ignored, and onResumeStart runs in every case. The token
     * must not be null, since isEmpty is called on it.
     */
    void onPushTokenReceived(String pushToken) {
        int index = currentIndex;
        int step = ((index | 0x4b) << 1) - (index ^ 0x4b);
        savedIndex = step % 128;
        tokenCheck: {
            if ((step % 2 != 0 ? 16 : 2) != 2) {
                boolean empty = pushToken.isEmpty();
                int trap = 37 / 0;
                int emptyFlag = !empty ? 54 : 91;
                if (emptyFlag != 54) {
                    break tokenCheck;
                }
            } else {
                // 31 marks a non-empty token and 51 an empty one; 51 leaves the block without
                // storing anything.
                int emptyFlag = !pushToken.isEmpty() ? 31 : 51;
                if (emptyFlag == 51) {
                    break tokenCheck;
                }
            }
            String tag = LOG_TAG;
            int storeStep = savedIndex + 60 - 1;
            currentIndex = storeStep % 128;
            int storeFlag = storeStep % 2 == 0 ? 9 : 22;
            if (storeFlag == 9) {
                HyprSupportLog.addEntry(this, 1024L, "onPushTokenCheck getPushToken received firebase token",
                        tag, 2049L, null);
                HyprPushNotificationAdapter.getInstance().setPushChannelId(this, pushToken);
                ((Object) null).hashCode();
                break tokenCheck;
            }
            HyprSupportLog.addEntry(this, 1024L, "onPushTokenCheck getPushToken received firebase token", tag, 2049L,
                    null);
            // The token is saved as the channel id, so the next onPushTokenCheck finds it and
            // skips the request.
            HyprPushNotificationAdapter.getInstance().setPushChannelId(this, pushToken);
        }
        // Runs after either the store or the skip, so the resume continues in both cases.
        onResumeStart();
    }

    /**
     * Decides what the resumed screen does, trying its cases in a fixed order and stopping at the
     * first that applies. Any HyprException from the cases after the stored-error check is caught
     * below and shown as an error dialog; other exceptions leave through rethrow$.
     */
    private void onResumeStart() {
        try {
            if (App.getCheckAfter()) {
                int i = (CipherOutputStream & 0x41) + (CipherOutputStream | 0x41);
                ComponentDiscovery$1 = i % 128;
                if (i % 2 != 0) {
                    Log.d(LOG_TAG, "onResumeStart");
                } else {
                    Log.d(LOG_TAG, "onResumeStart");
                    int crash = 98 / 0;
                }
            }

            // The intent is read once at the start; later steps that replace the activity intent
            // do not change this local.
            Intent intent = getIntent();
            Object app = App.CipherOutputStream$18d1ae8();

            // Reflective method handles are cached by key in times.getEndY
            boolean isActionInProgress;
            try {
                Object method = times.getEndY.get(737109727);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) (android.os.Process.getGidForName("") + 1),
                            -16777186 - Color.rgb(0, 0, 0),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 725)).getMethod("ComponentDiscovery$1", null);
                    times.getEndY.put(737109727, method);
                }
                // A no-argument method on the app object reports whether an action is already
                // running, and the result is unboxed.
                isActionInProgress = (Boolean) ((Method) method).invoke(app, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // With an action running, nothing else is started. The one exception is a
            // DomainUserChooser operation, which first brings the workstation fragment forward
            // with the current state.
            if (isActionInProgress) {
                int i = ComponentDiscovery$1 + 20 - 1;
                CipherOutputStream = i % 128;
                if (App.getCheckAfter()) {
                    int i2 = (ComponentDiscovery$1 ^ 0x6d) + ((ComponentDiscovery$1 & 0x6d) << 1);
                    CipherOutputStream = i2 % 128;
                    if (i2 % 2 == 0) {
                        Log.d(LOG_TAG, "onResumeStart isActionInProgress true. Ending early");
                    } else {
                        Log.d(LOG_TAG, "onResumeStart isActionInProgress true. Ending early");
                        ((Object) null).hashCode();
                    }
                }
                if (mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.DomainUserChooser) {
                    int i3 = (ComponentDiscovery$1 & 0x1b) + (ComponentDiscovery$1 | 0x1b);
                    CipherOutputStream = i3 % 128;
                    if (i3 % 2 != 0) {
                        resumeToWorkstationFragment();
                        int length = ((Object[]) null).length;
                    } else {
                        resumeToWorkstationFragment();
                    }
                    int i4 = (ComponentDiscovery$1 ^ 0x25) + ((ComponentDiscovery$1 & 0x25) << 1);
                    CipherOutputStream = i4 % 128;
                }
                return;
            }

            // An error stored in the data model and not yet acknowledged wins over every case
            // below; onShowErrorMessage stores it again and shows the dialog.
            HyprStatusResult statusResult = getPendingErrorStatusResult();
            if (statusResult != null) {
                onShowErrorMessage(this, statusResult);
                return;
            }

            try {
                // When App.getCheckAfter returns false, a static method taking a Context, cached
                // in timer.uncompressedIndex, is called with this activity before the checks
                // below.
                if (!App.getCheckAfter()) {
                    int i = (CipherOutputStream & 0x37) + (CipherOutputStream | 0x37);
                    ComponentDiscovery$1 = i % 128;
                    try {
                        Object method2 = timer.uncompressedIndex.get(-185581124);
                        if (method2 == null) {
                            method2 = ((Class) timer.ComponentDiscovery$1((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                                    (char) (AndroidCharacter.getMirror('0') - 48),
                                    Color.rgb(0, 0, 0) + 16777216)).getMethod("getCheckAfter", Context.class);
                            timer.uncompressedIndex.put(-185581124, method2);
                        }
                        ((Method) method2).invoke(null, new Object[]{this});
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                if (App.getCheckAfter()) {
                    // The test-mode line is fixed text, not a value read at run time.
                    Log.d(LOG_TAG, "onResumeStart com.mirinix.hyprandroidcommon.BuildConfig.TEST_MODE_ON: false");
                    Log.d(LOG_TAG, "onResumeStart isSkipUiIterationTest: " + HyprTestDataModel.getInstance().isSkipUiIterationTest(this));
                    Log.d(LOG_TAG, "onResumeStart getCurAppProfile isLicenseEnabled: " + HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().isLicenseEnabled());
                    Log.d(LOG_TAG, "onResumeStart getCurAppProfile: " + HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile());
                    Log.d(LOG_TAG, "onResumeStart intent: " + intent);
                    Log.d(LOG_TAG, "onResumeStart mFragmentData: " + mFragmentData);
                    if (mFragmentData != null) {
                        StringBuilder sb = new StringBuilder("onResumeStart mFragmentData.getMainOperationType(): ");
                        int i = ComponentDiscovery$1 + 89;
                        CipherOutputStream = i % 128;
                        if (i % 2 == 0) {
                            sb.append(mFragmentData.getMainOperationType());
                        } else {
                            sb.append(mFragmentData.getMainOperationType());
                            int crash = 53 / 0;
                        }
                        Log.d(LOG_TAG, sb.toString());
                        int i2 = ((CipherOutputStream | 0x4d) << 1) - (CipherOutputStream ^ 0x4d);
                        ComponentDiscovery$1 = i2 % 128;
                        Log.d(LOG_TAG, "onResumeStart mFragmentData: " + mFragmentData.toString());
                    }
                    if (mHyprStatusResult != null) {
                        Log.d(LOG_TAG, "onResumeStart mHyprStatusResult: " + mHyprStatusResult);
                    }
                    Log.e(LOG_TAG, "********** onResumeStart **********");
                }

                // A failed activity result comes next: isReturnedFromFailure marks it handled and
                // stores the status, and onErrorResult acts on it.
                if (isReturnedFromFailure()) {
                    int i = CipherOutputStream + 74 - 1;
                    ComponentDiscovery$1 = i % 128;
                    if (i % 2 != 0) {
                        onErrorResult();
                        return;
                    }
                    onErrorResult();
                    int crash = 26 / 0;
                    return;
                }

                // A QR payload passed as a JSON extra is handled next. The activity intent is
                // replaced with an empty one so the same payload is not processed again on the
                // next resume; the local intent still holds it.
                if (intent != null) {
                    int i = ComponentDiscovery$1 + 120 - 1;
                    CipherOutputStream = i % 128;
                    boolean hasQrJson;
                    if (i % 2 == 0) {
                        hasQrJson = intent.hasExtra("NATIVE_QR_JSON_STRING");
                    } else {
                        hasQrJson = intent.hasExtra("NATIVE_QR_JSON_STRING");
                        int length = ((Object[]) null).length;
                    }
                    // Both the presence of the key and a non-null value are required, so a key
                    // mapped to null falls through to the checks below.
                    if (hasQrJson && intent.getStringExtra("NATIVE_QR_JSON_STRING") != null) {
                        String qrCodeJson = intent.getStringExtra("NATIVE_QR_JSON_STRING");
                        setIntent(new Intent());

                        // Gson maps the JSON onto QrCodePayload. Malformed JSON throws
                        // JsonSyntaxException, which is not a HyprException and so leaves through
                        // rethrow$.
                        QrCodePayload qrCodePayload = new Gson().fromJson(qrCodeJson, QrCodePayload.class);
                        HyprQrScanData hyprQrScanData = new HyprQrScanData();

                        int i2 = CipherOutputStream + 52 - 1;
                        ComponentDiscovery$1 = i2 % 128;
                        boolean showBegin;
                        if (i2 % 2 != 0) {
                            hyprQrScanData.setQrCodePayload(qrCodePayload);
                            showBegin = shouldShowBeginScreen();
                        } else {
                            hyprQrScanData.setQrCodePayload(qrCodePayload);
                            showBegin = shouldShowBeginScreen();
                            int length = ((Object[]) null).length;
                        }

                        // Before setup completes, the scan starts an initial registration and the
                        // session's add-device state becomes Start. After setup, an AUTH payload
                        // selects the profile matching the payload's relying-party URL and app id
                        // and attaches the payload to it. Other QR types skip both.
                        if (showBegin) {
                            HyprSetup.getHyprDataModel(this).getUserData().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                            HyprActions.getInstance().startingInitialReg();
                        } else if (HyprQrType.getHyprQrType(qrCodePayload.getQrType()) == HyprQrType.AUTH) {
                            HyprAppProfiles appProfiles = HyprSetup.getHyprDataModel(this).getAppProfiles();
                            String rpUrl = qrCodePayload.getRpUrl();
                            int i3 = (ComponentDiscovery$1 ^ 0x65) + ((ComponentDiscovery$1 & 0x65) << 1);
                            CipherOutputStream = i3 % 128;
                            HyprAppProfile hyprAppProfile;
                            if (i3 % 2 == 0) {
                                hyprAppProfile = appProfiles.getAppProfileByUrlAndAppId(this, rpUrl, qrCodePayload.getRpAppId());
                                hyprAppProfile.setQrCodePayload(qrCodePayload);
                            } else {
                                hyprAppProfile = appProfiles.getAppProfileByUrlAndAppId(this, rpUrl, qrCodePayload.getRpAppId());
                                hyprAppProfile.setQrCodePayload(qrCodePayload);
                                int crash = 25 / 0;
                            }

                            int i4 = ComponentDiscovery$1 + 114 - 1;
                            CipherOutputStream = i4 % 128;

                            HyprRemoteDevice machine = hyprAppProfile.getMachineWithMachineId(this, qrCodePayload.getMachineId());
                            // When the payload's machine id matches a machine of that profile, the
                            // profiles of that machine become current; with no match, the current
                            // profiles stay as they were.
                            if (machine != null) {
                                int i5 = (CipherOutputStream ^ 0xb) + ((CipherOutputStream & 0xb) << 1);
                                ComponentDiscovery$1 = i5 % 128;
                                if (i5 % 2 != 0) {
                                    HyprSetup.getHyprDataModel(this).getAppProfiles().setAllCurProfilesByMachineDbId(this, machine.getDbId());
                                } else {
                                    HyprSetup.getHyprDataModel(this).getAppProfiles().setAllCurProfilesByMachineDbId(this, machine.getDbId());
                                    int length = ((Object[]) null).length;
                                }
                            }
                        }

                        // In every QR case, the same cached method then receives this activity and
                        // the scan data, and onResumeStart ends.
                        Object app2 = App.CipherOutputStream$18d1ae8();
                        try {
                            Object method3 = times.getEndY.get(332006570);
                            if (method3 == null) {
                                method3 = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        30 - Color.argb(0, 0, 0, 0),
                                        773 - AndroidCharacter.getMirror('0'))).getMethod("CipherOutputStream", AppCompatActivity.class, HyprQrScanData.class);
                                times.getEndY.put(332006570, method3);
                            }
                            ((Method) method3).invoke(app2, new Object[]{this, hyprQrScanData});
                            return;
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                }

                // The remaining sources follow in order: magic link, push payload, pending
                // authentication, deep link. Each calls one cached method on the app object and
                // returns, so at most one of them runs per resume.
                if (isMagicLinkUriAvailable()) {
                    int i = CipherOutputStream + 45;
                    ComponentDiscovery$1 = i % 128;
                    Object app3 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method4 = times.getEndY.get(-932403017);
                        if (method4 == null) {
                            method4 = ((Class) times.ComponentDiscovery$1((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    View.MeasureSpec.getMode(0) + 30,
                                    725 - Color.alpha(0))).getMethod("isCompatVectorFromResourcesEnabled", AppCompatActivity.class);
                            times.getEndY.put(-932403017, method4);
                        }
                        ((Method) method4).invoke(app3, new Object[]{this});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                // The push payload is checked only after the magic link, so when both are waiting,
                // the magic link is handled on this resume and the payload on a later one.
                if (isPushPayloadAvailable()) {
                    int i = ((ComponentDiscovery$1 | 0x6f) << 1) - (ComponentDiscovery$1 ^ 0x6f);
                    CipherOutputStream = i % 128;
                    Object app4 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method5 = times.getEndY.get(275519554);
                        if (method5 == null) {
                            method5 = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getTapTimeout() >> 16),
                                    29 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    725 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("isLayoutRequested", AppCompatActivity.class);
                            times.getEndY.put(275519554, method5);
                        }
                        ((Method) method5).invoke(app4, new Object[]{this});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                // Pending authentication is checked only after the magic link and push payload
                // were found missing.
                if (isPendingAuthenticationAvailable()) {
                    int i = ComponentDiscovery$1 + 56 - 1;
                    CipherOutputStream = i % 128;
                    Object app5 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method6 = times.getEndY.get(-272040068);
                        if (method6 == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char c = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            int length = 30 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method6 = ((Class) times.ComponentDiscovery$1(c, length,
                                    725 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1))).getMethod("getEndY", AppCompatActivity.class);
                            times.getEndY.put(-272040068, method6);
                        }
                        ((Method) method6).invoke(app5, new Object[]{this});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                // The deep-link case passes the intent read at the start, together with this
                // activity.
                if (isDeepLinkAuthenticationAvailable(intent)) {
                    int i = ComponentDiscovery$1 + 23;
                    CipherOutputStream = i % 128;
                    Object app6 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method7 = times.getEndY.get(1425468177);
                        if (method7 == null) {
                            method7 = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    TextUtils.indexOf("", '0') + 31,
                                    Color.green(0) + 725)).getMethod("ComponentDiscovery$1", AppCompatActivity.class, Intent.class);
                            times.getEndY.put(1425468177, method7);
                        }
                        ((Method) method7).invoke(app6, new Object[]{this, intent});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                // When none of the above applies, a completed setup shows the main screen and an
                // incomplete one shows the begin screen.
                if (!shouldShowBeginScreen()) {
                    showMainScreen();
                    return;
                }
                int i = ((ComponentDiscovery$1 | 0x6d) << 1) - (ComponentDiscovery$1 ^ 0x6d);
                CipherOutputStream = i % 128;
                if (i % 2 == 0) {
                    showBeginScreen();
                    return;
                }
                showBeginScreen();
                ((Object) null).hashCode();
                return;
            } catch (HyprException e) {
                if (e.getStatusResult() != null) {
                    int i = (ComponentDiscovery$1 & 0x77) + (ComponentDiscovery$1 | 0x77);
                    CipherOutputStream = i % 128;
                    if (i % 2 != 0) {
                        Log.e(LOG_TAG, "onResumeStart exception:" + e);
                        ((Object) null).hashCode();
                    } else {
                        Log.e(LOG_TAG, "onResumeStart exception:" + e);
                    }
                    int i2 = ((ComponentDiscovery$1 | 0x6d) << 1) - (ComponentDiscovery$1 ^ 0x6d);
                    CipherOutputStream = i2 % 128;
                    if (i2 % 2 != 0) {
                        onShowErrorMessage(this, e.getStatusResult());
                        ((Object) null).hashCode();
                    } else {
                        onShowErrorMessage(this, e.getStatusResult());
                    }
                    int i3 = CipherOutputStream + 82 - 1;
                    ComponentDiscovery$1 = i3 % 128;
                }
                if (mHyprStatusResult != null) {
                    mHyprStatusResult.reset();
                    int i4 = CipherOutputStream + 54 - 1;
                    ComponentDiscovery$1 = i4 % 128;
                }
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The error status stored in the data model and not yet acknowledged in its dialog, or null.
     */
    private HyprStatusResult getPendingErrorStatusResult() {
        // Returns what the data model holds; onShowErrorMessage writes it.
        return App.getAaidMatchLists().getErrorHyprStatusResult(this);
    }

    /**
     * True when the last activity result carries a failed status not handled yet. That status
     * becomes mHyprStatusResult, which onErrorResult shows, and the result is marked handled.
     */
    private boolean isReturnedFromFailure() {
        ActivityResultData activityResultData = getActivityResultData();
        if (activityResultData == null || !activityResultData.isProcessActivityResult()
                || activityResultData.getHyprStatusResult() == null
                || activityResultData.getHyprStatusResult().isSuccess()) {
            return false;
        }
        // The result is marked handled before the status is stored, so a later resume does not act
        // on it again.
        activityResultData.setProcessActivityResult(false);
        setHyprStatusResult(activityResultData.getHyprStatusResult());
        return true;
    }

    /**
     * Each of these three checks asks the database adapter and is read fresh on every call to
     * onResumeStart.
     */
    private boolean isMagicLinkUriAvailable() {
        return HyprApp.getDbAdapter().isMagicLinkUriAvailable(this);
    }

    private boolean isPushPayloadAvailable() {
        return HyprApp.getDbAdapter().isPushPayloadAvailable(this);
    }

    private boolean isPendingAuthenticationAvailable() {
        return HyprApp.getDbAdapter().isPendingAuthenticationAvailable(this);
    }

    /**
     * A null intent gives false without consulting the database adapter; the result is logged when
     * the debug switch is on.
     */
    private boolean isDeepLinkAuthenticationAvailable(Intent intent) {
        try {
            boolean z = false;
            if (intent != null) {
                HyprDbAdapter dbAdapter = HyprApp.getDbAdapter();
                if (dbAdapter.isDeepLinkAuthenticationAvailable(intent)) {
                    z = true;
                }
            }
            if (App.getCheckAfter()) {
                String str = LOG_TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("isDeepLinkAuthenticationAvailable: ");
                sb.append(z);
                Log.d(str, sb.toString());
            }
            return z;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * True exactly when the data model says setup is not complete; read fresh on each call.
     */
    public boolean shouldShowBeginScreen() {
        HyprOneDataModel dataModel = App.getAaidMatchLists();
        boolean z = !dataModel.isAppSetupComplete(this);
        if (App.getCheckAfter()) {
            String str = LOG_TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("shouldShowBeginScreen: ");
            sb.append(z);
            Log.d(str, sb.toString());
        }
        return z;
    }

    /**
     * Looks for either of two fixed base addresses anywhere in the data URI text, so a match
     * inside a query string counts as well. No intent or no data gives false.
     */
    public boolean doesIntentContainDynamicLink() {
        boolean z = false;

        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            if (data.toString().contains("https://authapp.example")
                    || getIntent().getData().toString().contains("https://authappdev.example")) {
                z = true;
            }
        }

        if (App.getCheckAfter()) {
            String str = LOG_TAG;
            StringBuilder builder14 = new StringBuilder();
            builder14.append("doesIntentContainDynamicLink: ");
            builder14.append(z);
            Log.d(str, builder14.toString());
        }
        return z;
    }

    /**
     * Needs mHyprStatusResult to be set, which isReturnedFromFailure does just before. With setup
     * incomplete, a copy is taken before reset, because reset clears the stored object, and the
     * copy goes to HyprActionActivity as an extra with request code 10012. With setup complete,
     * the status is reset and the main screen is shown.
     */
    private void onErrorResult() {
        if (App.getCheckAfter()) {
            Log.d(LOG_TAG, "onErrorResult");
        }
        if (!App.getAaidMatchLists().isAppSetupComplete(this)) {
            HyprStatusResult copy = this.mHyprStatusResult.copy();
            HyprStatusResult hyprStatusResult = this.mHyprStatusResult;
            hyprStatusResult.reset();
            Intent intent = new Intent(this, HyprActionActivity.class);
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", copy);
            startActivityForResult(intent, 10012);
        } else {
            this.mHyprStatusResult.reset();
            showMainScreen();
        }
    }

    /**
     * Puts a begin fragment built from mFragmentData into the container whose id is read from the
     * field fragment_logged_in_activity, then follows any dynamic link. The QR-scan shortcut
     * starts only when there is no dynamic link.
     */
    public void showBeginScreen() {
        try {
            if (App.getCheckAfter()) {
                String str = LOG_TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("showBeginScreen mFragmentData getPrevHyprStatusResult: ");
                sb.append(this.mFragmentData.getPrevHyprStatusResult().toString());
                Log.d(str, sb.toString());
            }
            HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
            // The container view id is resolved by reflection on a class obtained from the obfuscated lookup
            float length = PointF.length(0.0F, 0.0F);
            int containerId = ((Class<?>) times.ComponentDiscovery$1((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1)
                    + 8970), 20 - TextUtils.lastIndexOf("", '0', 0), 127 - ImageFormat.getBitsPerPixel(0)))
                    .getField("fragment_logged_in_activity").getInt(null);
            BeginFragment beginFragment = BeginFragment.newInstance(this.mFragmentData);
            hyprActionAdapter.replaceFragmentUniqueByResId(this, containerId, beginFragment);
            // A dynamic link wins; the static QR flag stays set in that case, so a later
            // showMainScreen or showBeginScreen can still act on it.
            if (!doesIntentContainDynamicLink()) {
                if (mIsStartedFromQRScanShortcut) {
                    startQrScanner();
                }
            } else {
                startDynamicLinkIntent();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Serializable like HyprPushTokenCallback; the single method receives an Intent.
     */
    public interface HyprDynamicLinkSetupCallback extends Serializable {
        void onResume(Intent intent);
    }

    /**
     * Carries out the workstation-unlock shortcut. The flag is cleared first, so showMainScreen
     * does not start it again on a later resume. With no valid, set-up workstation profile, an
     * alert is shown and nothing else happens.
     */
    public void startDefaultWorkstationUnlock() {
        try {
            int i = mState + 69;
            mStateIndex = i % 128;
            boolean checkAfter = App.getCheckAfter();
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (checkAfter) {
                int j = mStateIndex + 101;
                mState = j % 128;
                Log.d(this.LOG_TAG, "startShortcutUnlockWorkstationIntent");
                if (j % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            this.mIsStartedFromDefaultWorkstationShortcut = false;
            // Counts the valid, set-up profiles of type WorkstationOnly. A size is never negative,
            // so the test below means the list is empty.
            int size = HyprApp.getDbAdapter()
                    .getAllValidAndSetupMachineProfileDatasByType(this, HyprRpAppType.WorkstationOnly).size();
            if (size <= 0) {
                // No workstation is set up: tell the user and stop here
                String title = getString(((Class<?>) times.ComponentDiscovery$1((char) ((ViewConfiguration.getScrollBarFadeDuration()
                        >> 16) + 11071), 23 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        206 - View.resolveSizeAndState(0, 0, 0)))
                        .getField("hypr_shortcut_unlock_workstation_no_ws_dialog_title").getInt(null));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int descId = ((Class<?>) times.ComponentDiscovery$1((char) (11072
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        23 - Gravity.getAbsoluteGravity(0, 0), (ViewConfiguration.getScrollBarSize() >> 8) + 206))
                        .getField("hypr_shortcut_unlock_workstation_no_ws_dialog_desc").getInt(null);
                int k = mStateIndex + 103;
                mState = k % 128;
                String desc;
                String ok;
                if (k % 2 != 0) {
                    desc = getString(descId);
                    ok = getString(((Class<?>) times.ComponentDiscovery$1((char) (ExpandableListView.getPackedPositionType(0L)
                            + 11071), 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            TextUtils.lastIndexOf("", '0') + 207)).getField("hypr_ok").getInt(null));
                    ((Object) null).hashCode();
                } else {
                    desc = getString(descId);
                    ok = getString(((Class<?>) times.ComponentDiscovery$1((char) ((ViewConfiguration.getKeyRepeatTimeout()
                            >> 16) + 11071), MotionEvent.axisFromString("") + 24, Color.alpha(0) + 206))
                            .getField("hypr_ok").getInt(null));
                }
                // The alert gets title, description and OK text read by field name, and no
                // listener, so closing it does nothing further.
                HyprAlertDialogs.showAlertDialog(this, title, desc, ok, null);
                return;
            }
            int m = mStateIndex + 89;
            mState = m % 128;
            // The default workstation id comes from the data model unless the shortcut supplied
            // its own.
            String defaultWorkstationDbId = App.getAaidMatchLists().getDefaultWorkstationDbId(this);
            String shortcutWorkstationId = this.mShortcutWorkstationId;
            if (m % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int n = mStateIndex + 57;
            mState = n % 128;
            if (n % 2 != 0) {
                ((Object) null).hashCode();
            }
            // A workstation id given by the shortcut wins over the default one
            if (shortcutWorkstationId != null && !shortcutWorkstationId.isEmpty()) {
                int p = mState + 43;
                mStateIndex = p % 128;
                // For example, a shortcut id of "a" replaces any default; an empty or null
                // shortcut id keeps the default.
                defaultWorkstationDbId = this.mShortcutWorkstationId;
                if (p % 2 == 0) {
                    int q = 71 / 0;
                }
                int r = mStateIndex + 71;
                mState = r % 128;
            }
            // The chosen id becomes the current profile set and the previous remote device, and
            // the status operation type is marked TriggeredFromShortcut before the cached method
            // runs.
            setAllCurProfilesByMachineProfileDbId(defaultWorkstationDbId);
            App.getAaidMatchLists().setPrevRemoteDeviceDbId(defaultWorkstationDbId);
            HyprOneDataModel hyprOneDataModel = App.getAaidMatchLists();
            int s = mState + 67;
            mStateIndex = s % 128;
            if (s % 2 == 0) {
                hyprOneDataModel.setStatusOperationType(HyprOneDataModel.StatusOperationType.TriggeredFromShortcut);
                Object handler = App.CipherOutputStream$18d1ae8();
                try {
                    Object[] args = {this};
                    // Key 901281472 is the same cached method that launchStatusActivity calls;
                    // here it is invoked with this activity after the status operation type is
                    // set.
                    Object method = times.getEndY.get(901281472);
                    if (method == null) {
                        method = ((Class<?>) times.ComponentDiscovery$1((char) KeyEvent.getDeadChar(0, 0),
                                Color.blue(0) + 30, KeyEvent.keyCodeFromString("") + 725))
                                .getMethod("Grpc", AppCompatActivity.class);
                        times.getEndY.put(901281472, method);
                    }
                    ((Method) method).invoke(handler, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                ((Object) null).hashCode();
                return;
            }
            hyprOneDataModel.setStatusOperationType(HyprOneDataModel.StatusOperationType.TriggeredFromShortcut);
            Object handler = App.CipherOutputStream$18d1ae8();
            try {
                Object[] args = {this};
                Object method = times.getEndY.get(901281472);
                if (method == null) {
                    method = ((Class<?>) times.ComponentDiscovery$1((char) Color.red(0),
                            ImageFormat.getBitsPerPixel(0) + 31, 725 - TextUtils.getOffsetBefore("", 0)))
                            .getMethod("Grpc", AppCompatActivity.class);
                    times.getEndY.put(901281472, method);
                }
                ((Method) method).invoke(handler, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Hands this activity and a callback bound to it to a static method cached in
     * timer.uncompressedIndex; without an intent, nothing is called.
     */
    public void startDynamicLinkIntent() {
        try {
            int i = mState + 117;
            mStateIndex = i % 128;
            int j = i % 2;
            if (App.getCheckAfter()) {
                int k = mStateIndex + 93;
                mState = k % 128;
                Log.d(this.LOG_TAG, "startDynamicLinkIntent");
                int m = mState + 101;
                mStateIndex = m % 128;
            }
            Intent intent = getIntent();
            // The intent itself is not passed; the static method receives only the activity and
            // the callback.
            if (intent != null) {
                HyprDynamicLinkSetupCallback callback = new LoggedInActivity$$ExternalSyntheticLambda0(this);
                // Hands the activity and the resume callback to the dynamic link setup
                try {
                    Object[] args = {this, callback};
                    Object method = timer.uncompressedIndex.get(452230803);
                    if (method == null) {
                        int length = 16 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class<?>) timer.ComponentDiscovery$1(length, key,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1))
                                .getMethod("getAaidMatchLists", AppCompatActivity.class,
                                        HyprDynamicLinkSetupCallback.class);
                        timer.uncompressedIndex.put(452230803, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int n = mState + 27;
                mStateIndex = n % 128;
            }
            int p = mState + 63;
            mStateIndex = p % 128;
            if (p % 2 == 0) {
                ((Object) null).hashCode();
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Static entry that takes the activity explicitly. A non-null intent is run through
     * onNewIntent first, then onResumeStart runs in every case.
     */
    static void resumeWithDynamicLinkIntent(LoggedInActivity activity, Intent intent) {
        int i = mState + 29;
        mStateIndex = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
        // Running the intent through onNewIntent first lets shortcut and deep-link handling update
        // the activity intent and flags before onResumeStart reads them.
        if (intent != null) {
            activity.onNewIntent(intent);
        }
        activity.onResumeStart();
        int j = mState + 67;
        mStateIndex = j % 128;
    }

    /**
     * With setup complete, one cached method on the app object is called with this activity and
     * the method returns. Otherwise, the session's add-device state becomes Start before a second
     * cached method is called.
     */
    public void startQrScanner() {

        try {
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "startQrScannerShortcutIntent");
            }
            // Cleared as the workstation shortcut's flag is, so that the shortcut opens the
            // scanner once and not again on every later resume.
            mIsStartedFromQRScanShortcut = false;

            if (!shouldShowBeginScreen()) {

                Object target = App.CipherOutputStream$18d1ae8();
                try {
                    // the method is resolved by name and cached under a fixed key
                    Object wipeDevice = times.getEndY.get(-961629249);
                    if (wipeDevice == null) {
                        wipeDevice = ((Class) times.ComponentDiscovery$1((char) 0, 30, 725))
                                .getMethod("wipeDevice", AppCompatActivity.class);
                        times.getEndY.put(-961629249, wipeDevice);
                    }
                    ((Method) wipeDevice).invoke(target, this);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return;
            }

            // Setting the state before the call means the called method sees a session that has
            // just started adding a device.
            HyprSetup.getHyprDataModel(this).getUserData().getRemoteDeviceDatas().getCurSessionData()
                    .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);

            Object target = App.CipherOutputStream$18d1ae8();
            try {
                // the method is resolved by name and cached under a fixed key
                Object uncompressedIndex = times.getEndY.get(1214282880);
                if (uncompressedIndex == null) {
                    uncompressedIndex = ((Class) times.ComponentDiscovery$1((char) 0, 30, 725))
                            .getMethod("uncompressedIndex", AppCompatActivity.class);
                    times.getEndY.put(1214282880, uncompressedIndex);
                }
                ((Method) uncompressedIndex).invoke(target, this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * A HyprException counts as zero accounts, so the refresh flag ends false instead of the
     * failure stopping onCreate.
     */
    private void initShouldRefreshAccounts() {

        int totalAccounts = 0;

        try {
            totalAccounts = App.getAaidMatchLists().
                    getAllValidHyprMachineProfileDatasByType(this, HyprRpAppType.WebsiteOnly).size();
        } catch (HyprException e) {

            totalAccounts = 0;
        }

        // For example, two valid website profiles give true, and none give false.
        mShouldRefreshAccounts = totalAccounts > 0;
    }

    /**
     * A missing remote device is only logged; the current profiles stay as they were, and callers
     * such as startDefaultWorkstationUnlock carry on.
     */
    public void setAllCurProfilesByMachineProfileDbId(String remoteDeviceDbId) {

        try {
            HyprApp.getDbAdapter().setAllCurProfilesByMachineProfileDbId(this, remoteDeviceDbId);
        } catch (HyprException e) {

            Log.e(LOG_TAG, "setAllCurProfilesByMachineProfileDbId remote device does not exist for remoteDeviceDbId:" + remoteDeviceDbId);
        }
    }

    /**
     * Stores the status in the data model first, so getPendingErrorStatusResult returns it on
     * later resumes until it is cleared, then builds the dialog text. The listener
     * LoggedInActivity$2 receives this activity, the given activity and the status. A
     * ReflectiveOperationException from the field reads is rethrown unchanged.
     */
    private void onShowErrorMessage(AppCompatActivity activity, HyprStatusResult hyprStatusResult) {

        try {
            if (App.getCheckAfter()) {

                Log.d(LOG_TAG, "onShowErrorMessage");
            }

            App.getAaidMatchLists().setErrorHyprStatusResult(
                    activity,
                    hyprStatusResult);

            // string resource ids are looked up by field name
            Class strings = (Class) times.ComponentDiscovery$1((char) 11071, 23, 206);

            // The title defaults to the general error text and switches to the
            // registration-required title when setup is incomplete.
            String title = activity.getString(strings.getField("hypr_error_result").getInt(null));
            if (!App.getAaidMatchLists().isAppSetupComplete(this)) {
                title = activity.getString(strings.getField("hypr_error_title_oob_reg_req").getInt(null));
            }

            String displayText = hyprStatusResult.getLowestLevelDisplayText();

            // With display text present, the dialog shows it, a blank line, the error-number
            // label, a space and the lowest-level code; for example, text T and code 7 become T,
            // two line breaks, the label, a space and 7. Without text, a cancelled status gets the
            // default cancel message and any other status gets the generic one.
            if (!TextUtils.isEmpty(displayText)) {

                StringBuilder sb = new StringBuilder();
                sb.append(displayText);
                sb.append("\n\n").append(activity.getString(strings.getField("hypr_error_number").getInt(null)));
                sb.append(" ").append(hyprStatusResult.getLowestLevelDisplayCode());
                displayText = sb.toString();
            } else {

                if (hyprStatusResult.isCancel()) {

                    displayText = activity.getString(
                            strings.getField("hypr_error_display_default_operation_cancel").getInt(null));
                } else {

                    displayText = activity.getString(strings.getField("hypr_error_message").getInt(null));
                }
            }

            if (App.getCheckAfter()) {

                Log.d(LOG_TAG, "onShowErrorMessage title: " + title + " displayText: " + displayText);
            }

            HyprAlertDialogs.showAlertDialog(
                    activity,
                    title,
                    displayText,
                    activity.getString(strings.getField("hypr_ok").getInt(null)),
                    new LoggedInActivity$2(this, activity, hyprStatusResult));
        } catch (ReflectiveOperationException e) {
            throw rethrow$(e);
        }
    }

    /**
     * The order matters: the pending status is reset, the begin fragment is removed, setup is
     * marked complete and any error state is adopted before the screen is chosen. mFragmentData is
     * reset only after the chosen screen has received it, and one pending follow-up then starts.
     */
    public void showMainScreen() {
        if ( App.getCheckAfter() ) Log.d(LOG_TAG, "showMainScreen");

        //TASK: Reset mHyprStatusResult
        if ( mHyprStatusResult != null ) mHyprStatusResult.reset();


        //TASK: Remove the BeginFragment
        try {
            BeginFragment startFragment = new BeginFragment();
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(startFragment.getTagName());
            if (  existingFragment != null ) {
                // commitAllowingStateLoss lets the removal run even after the state has been
                // saved. popBackStack with POP_BACK_STACK_INCLUSIVE also drops the back-stack
                // entry named by that tag and every entry above it.
                getSupportFragmentManager().beginTransaction()
                        .remove(existingFragment)
                        .commitAllowingStateLoss();
                getSupportFragmentManager().popBackStack(startFragment.getTagName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if ( App.getCheckAfter() ) Log.d(LOG_TAG,"showMainScreen removed BeginFragment");
            } else if (  App.getCheckAfter() ) {
                Log.d(LOG_TAG,"showMainScreen did not find BeginFragment");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the fragment manager is logged, and the rest of the
            // method still runs.
            Log.e(LOG_TAG, "showMainScreen remove BeginFragment exception", e);
        }

        //TASK: Update HyprOneDataModel's app setup flag
        HyprOneDataModel.getInstance().setIsAppSetupComplete(this, true);

        //TASK: set fragment data
        setFragmentData();

        //TASK: resume or launch fragment
        if ( shouldResumeToMultiProfileFragment() ) {
            // Three cases: a successful operation, a failed web login or transaction outside the
            // browser screen, or a workstation shortcut go through resumeToMultiProfileFragment.
            // Otherwise an existing fragment receives the data, and an empty container gets the
            // first fragment.
            resumeToMultiProfileFragment();
        } else if ( getCurrentFragment() != null ) {
            passFragmentDataToCurrentFragment();
        } else {
            launchFirstFragment();
        }

        // Reset fragment data
        mFragmentData.reset();

        // After the state is reset, at most one follow-up runs, in this priority: dynamic link,
        // workstation shortcut, QR shortcut.
        if ( doesIntentContainDynamicLink() ) {
            startDynamicLinkIntent();
        } else if ( mIsStartedFromDefaultWorkstationShortcut ) {
            startDefaultWorkstationUnlock();
        } else if ( mIsStartedFromQRScanShortcut ) {
            startQrScanner();
        }
    }

    /**
     * Equals isSuccess, or a web operation while the browser fragment is not current, or the
     * shortcut flag. For example, a failed Login while the main browser fragment is current gives
     * false unless the workstation shortcut flag is set; the same failed Login on another screen
     * gives true.
     */
    private boolean shouldResumeToMultiProfileFragment() {
        boolean isSuccess = mFragmentData.isMainOperationSuccess();
        // The tag comes from a throwaway MainBrowserFragment; no current fragment counts as not
        // browser.
        boolean isBrowserCurrent = isCurrentFragment(new MainBrowserFragment().getTagName());
        boolean isWebOperationType = (
                mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.Login
                        || mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.Transaction
        );
        boolean shouldResume = true;
        if ( !isSuccess
                && !(!isBrowserCurrent && isWebOperationType)
                && !mIsStartedFromDefaultWorkstationShortcut ) {
            shouldResume = false;
        }
        if ( App.getCheckAfter() ) Log.d(LOG_TAG, "shouldResumeToFragment: " + shouldResume
                + "\n\tisSuccess: " + isSuccess
                + "\n\tisBrowserCurrent: " + isBrowserCurrent
                + "\n\tisWebOperationType: " + isWebOperationType
                + "\n\tisStartedFromDefaultWorkstationShortcut: " + mIsStartedFromDefaultWorkstationShortcut);
        return shouldResume;
    }

    private void setFragmentData() {
        // get MainFragmentData object with possible error information
        MainFragmentData errorMainFragmentData = App.getAaidMatchLists().getErrorMainFragmentData(this);
        if ( App.getCheckAfter() ) Log.d(LOG_TAG, "setFragmentData errorMainFragmentData: " + errorMainFragmentData);

        // store error information in application fragment data if there is any
        if ( errorMainFragmentData != null ) {
            // A copy is kept so that the later reset in showMainScreen does not alter the object
            // the data model holds; without error data, mFragmentData stays as it was.
            mFragmentData = errorMainFragmentData.copy();
            if ( App.getCheckAfter() ) Log.d(LOG_TAG, "setFragmentData just copied errorMainFragmentData: " + mFragmentData);
        }
    }

    /**
     * Plain setter; isReturnedFromFailure uses it to hand the failed status to onErrorResult.
     */
    public void setHyprStatusResult(HyprStatusResult hyprStatusResult) {
        mHyprStatusResult = hyprStatusResult;
    }

    boolean shouldResumeToWorkstationFragment() {
        // A paired workstation, or a valid QR authentication for a QR scan operation
        boolean workStationOp = App.getAaidMatchLists().getWorkstations(this).size() > 0;
        if (!workStationOp
                && (mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.ScanQr
                || mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.Fido2ScanQr)) {
            // The QR payload is read twice from the data model, and it counts only when present
            // and a valid QR authentication.
            workStationOp = App.getAaidMatchLists().getQrCodePayload() != null
                    && App.getAaidMatchLists().getQrCodePayload().isValidQrAuth();
        }
        if (App.getCheckAfter()) Log.d(LOG_TAG, "shouldResumeToWorkstationFragment: " + workStationOp);
        return workStationOp;
    }

    /**
     * Sets the screen type to Workstation, then either updates the workstation fragment that is
     * already current with a copy of the state, or puts a new one built from the state into the
     * container.
     */
    private void resumeToWorkstationFragment() {
        try {
            if (App.getCheckAfter()) Log.d(LOG_TAG, "resumeToWorkstationFragment");

            // Get workstation fragment TAG name
            String fragmentTAGName = new MainWorkstationFragment().getTagName();
            // Change the screen type of fragment data
            this.mFragmentData.screenType = MainFragmentData.ScreenType.Workstation;

            // If the workstation fragment is already shown, only update its data
            if (isCurrentFragment(fragmentTAGName)) {
                // invoke fragment data changed state to redraw view
                MultiProfileFragment multiProfileFragment = (MultiProfileFragment) getCurrentFragment();
                // The current fragment is cast to MultiProfileFragment, so the workstation
                // fragment must extend it for this path to work.
                multiProfileFragment.setFragmentDataState(this.mFragmentData.copy());
                return;
            }

            // Get the adapter that replaces fragments
            HyprActionAdapter adapter = HyprSetup.getHyprActionAdapter();
            // Resolve the container resource id through the protected resource class
            float minVolume = AudioTrack.getMinVolume();
            int containerResId = ((Class) times.ComponentDiscovery$1((char) ((minVolume > 0.0F ? 1
                    : minVolume == 0.0F ? 0 : -1) + 8970), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 21,
                    Color.rgb(0, 0, 0) + 16777344)).getField("fragment_logged_in_activity").getInt(null);
            // Create new fragment to switch with actual content
            final MainWorkstationFragment fragment = MainWorkstationFragment.newInstance(mFragmentData);
            // Replace fragment content
            adapter.replaceFragmentUniqueByResId(this, containerResId, fragment);
            return;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The workstation check comes first; otherwise the security key fragment is used when at least
     * one security key exists, and the browser fragment when none does.
     */
    private void resumeToMultiProfileFragment() {
        if (App.getCheckAfter()) {
            Log.d(LOG_TAG, "resumeFromSuccess");
        }

        // Check if Workstation is detected
        if (shouldResumeToWorkstationFragment()) {
            // Redirect to workstation fragment
            resumeToWorkstationFragment();
            return;
        } else if (!shouldResumeToSecurityKeyFragment()) {
            // Redirect to browser fragment
            resumeToBrowserFragment();
            return;
        }

        // Redirect to Security key fragment
        resumeToSecurityKeyFragment();
    }

    /**
     * Checks whether any security key device is available.
     *
     * @return true if at least one security key device was found
     */
    private boolean shouldResumeToSecurityKeyFragment() {
        try {
            // Uses the same cached lookup, key -658556397, as shouldLaunchSecurityKeyFragment, but
            // ignores the workstation and website counts, so a single key is enough here.
            Object mFido2 = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
            // Get all security key devices currently lined-up
            List<?> devices;
            try {
                Object method = times.getEndY.get(-658556397);
                if (method == null) {
                    char c = (char) Color.blue(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) times.ComponentDiscovery$1(c,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 31,
                            333 - View.getDefaultSize(0, 0))).getMethod("ComponentDiscovery$1", Context.class);
                    times.getEndY.put(-658556397, method);
                }
                devices = (List<?>) ((Method) method).invoke(mFido2, new Object[]{this});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean shouldLaunchSecurityKeyFragment = devices.size() > 0;

            if (App.getCheckAfter())
                Log.d(LOG_TAG, "shouldLaunchSecurityKeyFragment: " + shouldLaunchSecurityKeyFragment +
                        "\n\tsecurityKeyCount: " + devices.size());

            return shouldLaunchSecurityKeyFragment;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

	/**
	 * Three cases by tag: a current fragment gets a copy of the state, a fragment that exists with
	 * that tag but is not current causes a restart, and absence creates and installs a new one.
	 * The tag is read from an instance built by the cached constructor.
	 */
	private void resumeToSecurityKeyFragment()
	{
		try {
			int seed = sequenceSeed + 105;
			sequenceIndex = seed % 128;
			if (seed % 2 != 0) {
				if (App.getCheckAfter()) {
					Log.d(LOG_TAG, "resumeToSecurityKeyFragment");
				}
			} else {
				boolean checkAfter = App.getCheckAfter();
				int trap = 31 / 0;
				if (checkAfter) {
					Log.d(LOG_TAG, "resumeToSecurityKeyFragment");
				}
			}

			// The security key fragment class is resolved at runtime; its tag name is read from a fresh instance
			Object fragmentInstance;
			try {
				Object constructor = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-962563859);
				if (constructor == null) {
					float minVolume = AudioTrack.getMinVolume();
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					constructor = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
							14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
							510 - android.os.Process.getGidForName(""))).getDeclaredConstructor();
					EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-962563859, constructor);
				}
				fragmentInstance = ((Constructor<?>) constructor).newInstance();
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}

			final String tagName;
			try {
				Object getTagName = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-491170870);
				if (getTagName == null) {
					char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
					float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					getTagName = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream(classKey,
							13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
							View.MeasureSpec.makeMeasureSpec(0, 0) + 511)).getMethod("getTagName");
					EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-491170870, getTagName);
				}
				tagName = (String) ((Method) getTagName).invoke(fragmentInstance);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}

			// The screen type is set before any case, so the state handed over or saved for a
			// restart already says SecurityKey.
			mFragmentData.screenType = MainFragmentData.ScreenType.SecurityKey;

			if (!isCurrentFragment(tagName)) {
				// Present in the fragment manager but not current: the activity restarts with this
				// state instead of navigating to it.
				if (!isFragmentInBackstack(tagName)) {
					HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
					char classKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8970);
					int classLength = 20 - TextUtils.lastIndexOf("", '0', 0);
					long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
					// The container id is read from fragment_logged_in_activity. The new fragment
					// comes from a static factory taking MainFragmentData, cached under key
					// 109515403, the same key launchFirstFragment uses.
					int resIdFragmentContainer = ((Class<?>) times.ComponentDiscovery$1(classKey, classLength,
							(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 129))
							.getField("fragment_logged_in_activity").getInt(null);
					MainFragmentData state = mFragmentData;
					int step = sequenceSeed + 121;
					sequenceIndex = step % 128;
					HyprBaseFragment fragment;
					if (step % 2 != 0) {
						try {
							Object newFragment = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(109515403);
							if (newFragment == null) {
								newFragment = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) TextUtils.indexOf("", "", 0, 0),
										View.getDefaultSize(0, 0) + 13, Color.blue(0) + 511))
										.getMethod("getAaidMatchLists", MainFragmentData.class);
								EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(109515403, newFragment);
							}
							fragment = (HyprBaseFragment) ((Method) newFragment).invoke(null, state);
						} catch (Throwable thrown) {
							Throwable cause = thrown.getCause();
							if (cause != null) {
								throw cause;
							}
							throw thrown;
						}
						hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
					} else {
						try {
							Object newFragment = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(109515403);
							if (newFragment == null) {
								newFragment = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
										13 - View.MeasureSpec.getSize(0),
										ExpandableListView.getPackedPositionType(0L) + 511))
										.getMethod("getAaidMatchLists", MainFragmentData.class);
								EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(109515403, newFragment);
							}
							fragment = (HyprBaseFragment) ((Method) newFragment).invoke(null, state);
						} catch (Throwable thrown) {
							Throwable cause = thrown.getCause();
							if (cause != null) {
								throw cause;
							}
							throw thrown;
						}
						hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
						int trap = ((Object[]) null).length;
					}
				} else {
					// The restart finishes this instance, so nothing after it in this path touches
					// the fragments.
					int step = sequenceSeed + 91;
					sequenceIndex = step % 128;
					if (step % 2 == 0) {
						restartActivityWithSecurityKeyFragment();
						int trap = 35 / 0;
					} else {
						restartActivityWithSecurityKeyFragment();
					}
					sequenceSeed = (sequenceIndex + 21) % 128;
				}
				return;
			}

			int step = sequenceSeed + 15;
			sequenceIndex = step % 128;
			MultiProfileFragment fragment;
			MainFragmentData data;
			if (step % 2 == 0) {
				fragment = (MultiProfileFragment) getCurrentFragment();
				data = mFragmentData.copy();
				((Object) null).hashCode();
			} else {
				fragment = (MultiProfileFragment) getCurrentFragment();
				data = mFragmentData.copy();
			}
			// The copy keeps later changes to mFragmentData from reaching the fragment's state.
			fragment.setFragmentDataState(data);
			sequenceSeed = (sequenceIndex + 89) % 128;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Same three cases as the security key path, using the tag of MainBrowserFragment: update a
	 * current one with a copy, restart if it exists elsewhere, otherwise create one from the state
	 * and replace the container contents. This path leaves the screen type as it is.
	 */
	private void resumeToBrowserFragment()
	{
		try {
			sequenceIndex = (sequenceSeed + 45) % 128;
			if (App.getCheckAfter()) {
				Log.d(LOG_TAG, "resumeToBrowserFragment");
				sequenceSeed = (sequenceIndex + 105) % 128;
			}

			final String tagName = new MainBrowserFragment().getTagName();

			// The current fragment is cast to MultiProfileFragment, as in the workstation path.
			if (isCurrentFragment(tagName)) {
				int step = sequenceIndex + 51;
				sequenceSeed = step % 128;
				MultiProfileFragment currentFragment;
				MainFragmentData data;
				if (step % 2 == 0) {
					currentFragment = (MultiProfileFragment) getCurrentFragment();
					data = mFragmentData.copy();
				} else {
					currentFragment = (MultiProfileFragment) getCurrentFragment();
					data = mFragmentData.copy();
					int trap = 42 / 0;
				}
				currentFragment.setFragmentDataState(data);
			} else if (isFragmentInBackstack(tagName)) {
				restartActivityWithBrowserFragment();
				sequenceIndex = (sequenceSeed + 23) % 128;
			} else {
				HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
				float scrollFriction = ViewConfiguration.getScrollFriction();
				char classKey = (char) (8971 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
				int classLength = 20 - TextUtils.indexOf("", '0', 0);
				float maxVolume = AudioTrack.getMaxVolume();
				int resIdFragmentContainer = ((Class<?>) times.ComponentDiscovery$1(classKey, classLength,
						(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 127))
						.getField("fragment_logged_in_activity").getInt(null);
				MainFragmentData state = mFragmentData;
				int step = sequenceSeed + 29;
				sequenceIndex = step % 128;
				if (step % 2 == 0) {
					// newInstance receives mFragmentData itself, not a copy.
					MainBrowserFragment fragment = MainBrowserFragment.newInstance(state);
					hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
					int trap = 34 / 0;
				} else {
					MainBrowserFragment fragment = MainBrowserFragment.newInstance(state);
					hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
				}
			}
			sequenceIndex = (sequenceSeed + 109) % 128;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Starts a new instance of this activity with the current state and current profile id in its
	 * extras, then finishes this one; the new instance's onCreate reads both through
	 * restoreBundle. finish only schedules the close, so startActivity after it still runs.
	 */
	private void restartActivityWithBrowserFragment()
	{
		try {
			sequenceSeed = (sequenceIndex + 51) % 128;
			if (App.getCheckAfter()) {
				sequenceIndex = (sequenceSeed + 3) % 128;
				Log.d(LOG_TAG, "restartActivityWithBrowserFragment");
				sequenceSeed = (sequenceIndex + 87) % 128;
			}
			Intent intent = new Intent(this, LoggedInActivity.class);
			final MainFragmentData state = mFragmentData;
			int step = sequenceIndex + 81;
			sequenceSeed = step % 128;
			try {
				// Pass the state and the current profile to the restarted activity
				if (step % 2 == 0) {
					intent.putExtra("ARG_STATE", state);
					// If reading the profile id throws HyprException, the intent is sent with the
					// state only, and the new instance keeps the data layer's current profile.
					intent.putExtra("ARG_CUR_APP_PROFILE_DB_ID", HyprApp.getDbAdapter().getCurHyprAppProfileDataDbId(this));
				} else {
					intent.putExtra("ARG_STATE", state);
					intent.putExtra("ARG_CUR_APP_PROFILE_DB_ID", HyprApp.getDbAdapter().getCurHyprAppProfileDataDbId(this));
					int trap = ((Object[]) null).length;
				}
				int nextStep = sequenceIndex + 19;
				sequenceSeed = nextStep % 128;
				if (nextStep % 2 != 0) {
					int trap = 16 / 0;
				}
			} catch (HyprException e) {
				Log.e(LOG_TAG, "restartActivityWithBrowserFragment exception: " + e);
			}

			finish();

			startActivity(intent);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

    /**
     * This restarts the activity with the security key fragment.
     */
    private void restartActivityWithSecurityKeyFragment() {
        int i = CipherOutputStream + 13;
        ComponentDiscovery$1 = i % 128;
        int i1 = i % 2;
        if (App.getCheckAfter()) {
            int i2 = CipherOutputStream;
            int i3 = (i2 & 107) + (i2 | 107);
            ComponentDiscovery$1 = i3 % 128;
            int i4 = i3 % 2;
            Log.d(this.LOG_TAG, "restartActivityWithSecurityKeyFragment");
            int i5 = CipherOutputStream + 83;
            ComponentDiscovery$1 = i5 % 128;
            int i6 = i5 % 2;
        }
        Intent intent = new Intent(this, LoggedInActivity.class);
        int i6 = CipherOutputStream;
        int i7 = ((i6 | 97) << 1) - (i6 ^ 97);
        ComponentDiscovery$1 = i7 % 128;
        int i8 = i7 % 2;
        // Put before the profile id, so a failure reading the id still leaves the state in the
        // intent.
        intent.putExtra("ARG_STATE", this.mFragmentData);
        try {
            HyprDbAdapter dbAdapter = HyprApp.getDbAdapter();
            int i9 = ComponentDiscovery$1;
            int i10 = (i9 & 95) + (i9 | 95);
            CipherOutputStream = i10 % 128;
            int i11 = i10 % 2;
            intent.putExtra("ARG_CUR_APP_PROFILE_DB_ID", dbAdapter.getCurHyprAppProfileDataDbId(this));
        } catch (HyprException e) {
            Log.e(this.LOG_TAG, "restartActivityWithSecurityKeyFragment exception: " + e);
        }
        finish();
        // Same restart as for the browser fragment: this instance finishes and the new one
        // restores from the extras.
        startActivity(intent);
        int i11 = ComponentDiscovery$1;
        int i12 = (i11 ^ 51) + ((i11 & 51) << 1);
        CipherOutputStream = i12 % 128;
        int i13 = i12 % 2;
    }

    /**
     * This passes the fragment data to the current fragment.
     */
    private void passFragmentDataToCurrentFragment() {
        int i = ComponentDiscovery$1 + 15;
        CipherOutputStream = i % 128;
        HyprBaseFragment currentFragment = getCurrentFragment();
        boolean checkAfter = App.getCheckAfter();
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (checkAfter) {
            String str = this.LOG_TAG;
            StringBuilder sb = new StringBuilder("passFragmentDataToCurrentFragment fragment: ");
            int i2 = ComponentDiscovery$1;
            int i3 = (i2 & 'A') + (i2 | 'A');
            CipherOutputStream = i3 % 128;
            int i4 = i3 % 2;
            Log.d(str, sb.append(currentFragment).toString());
            int i5 = CipherOutputStream;
            int i6 = (i5 & 103) + (i5 | 103);
            ComponentDiscovery$1 = i6 % 128;
            int i7 = i6 % 2;
        }
        if (currentFragment instanceof MultiProfileFragment) {
            int i8 = CipherOutputStream + 32 - 1;
            ComponentDiscovery$1 = i8 % 128;
            int i9 = i8 % 2;
            MultiProfileFragment multiProfileFragment = (MultiProfileFragment) currentFragment;
            MainFragmentData mainFragmentData = this.mFragmentData.copy();
            multiProfileFragment.setFragmentDataState(mainFragmentData);
            int i10 = CipherOutputStream + 106 - 1;
            ComponentDiscovery$1 = i10 % 128;
            int i11 = i10 % 2;
            return;
        }
        if (currentFragment instanceof EditBrowserFragment) {
            int i14 = ComponentDiscovery$1 + 85;
            CipherOutputStream = i14 % 128;
            EditBrowserFragment editBrowserFragment = (EditBrowserFragment) currentFragment;
            // The edit fragment's own data object is changed and passed back; mFragmentData is not
            // involved.
            WorkstationFragmentData workstationFragmentData = editBrowserFragment.getFragmentData();
            if (i14 % 2 != 0) {
                int i15 = 94 / 0;
            }
            workstationFragmentData.setShowPendingAuthError(this.mIsReturnedFromPendingAuthFail);
            this.mIsReturnedFromPendingAuthFail = false;
            int i16 = ComponentDiscovery$1;
            int i17 = ((i16 | 97) << 1) - (i16 ^ 97);
            CipherOutputStream = i17 % 128;
            int i18 = i17 % 2;
            editBrowserFragment.setFragmentDataState(workstationFragmentData);
            int i19 = ComponentDiscovery$1 + 15;
            CipherOutputStream = i19 % 128;
            int i20 = i19 % 2;
        }
    }

    /**
     * This launches the first fragment.
     */
    private void launchFirstFragment() {
        try {
            int i = CipherOutputStream + 39;
            ComponentDiscovery$1 = i % 128;
            boolean checkAfter = App.getCheckAfter();
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (checkAfter) {
                Log.d(this.LOG_TAG, "launchFirstFragment");
            }
            if (shouldLaunchSecurityKeyFragment()) {
                int i2 = ComponentDiscovery$1;
                int i3 = (i2 & 41) + (i2 | 41);
                CipherOutputStream = i3 % 128;
                this.mFragmentData.screenType = MainFragmentData.ScreenType.SecurityKey;
                HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
                int resId;
                // Looks up the fragment container id by reflection.
                if (i3 % 2 != 0) {
                    char c = (char) (8970 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    int i7 = View.getDefaultSize(0, 0) + 21;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    resId = ((Class) times.ComponentDiscovery$1(c, i7,
                            128 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                            .getField("fragment_logged_in_activity").getInt(null);
                    int length = ((Object[]) null).length;
                } else {
                    char c = (char) (8970 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    int i7 = Gravity.getAbsoluteGravity(0, 0) + 21;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    resId = ((Class) times.ComponentDiscovery$1(c, i7,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 128))
                            .getField("fragment_logged_in_activity").getInt(null);
                }
                HyprBaseFragment fragment;
                // Builds the security key fragment through a cached reflective call.
                try {
                    Object[] objArr = {this.mFragmentData};
                    Object method = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(109515403);
                    if (method == null) {
                        method = ((Class) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (ViewConfiguration.getMinimumFlingVelocity()
                                >> 16), ExpandableListView.getPackedPositionGroup(0L) + 13,
                                TextUtils.indexOf("", "") + 511)).getMethod("getAaidMatchLists", MainFragmentData.class);
                        EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(109515403, method);
                    }
                    // Built by the static factory cached under key 109515403, with mFragmentData
                    // itself as the argument.
                    fragment = (HyprBaseFragment) ((Method) method).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                hyprActionAdapter.clearThenAddFragmentUniqueByResId(this, resId, fragment);
                return;
            }
            // Workstation is the fallback: it is used whenever neither the security key nor the
            // browser condition holds, including when every count is zero.
            if (!shouldLaunchBrowserFragment()) {
                this.mFragmentData.screenType = MainFragmentData.ScreenType.Workstation;
                HyprActionAdapter hyprActionAdapter3 = HyprSetup.getHyprActionAdapter();
                int i23 = CipherOutputStream;
                int i24 = ((i23 | 51) << 1) - (i23 ^ 51);
                ComponentDiscovery$1 = i24 % 128;
                int resId;
                MainWorkstationFragment workstationFragment;
                if (i24 % 2 == 0) {
                    resId = ((Class) times.ComponentDiscovery$1((char) (8969 - ImageFormat.getBitsPerPixel(0)),
                            20 - ImageFormat.getBitsPerPixel(0),
                            128 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getField("fragment_logged_in_activity").getInt(null);
                    workstationFragment = MainWorkstationFragment.newInstance(this.mFragmentData);
                    int length = ((Object[]) null).length;
                } else {
                    char c = (char) (8970 - Color.green(0));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    resId = ((Class) times.ComponentDiscovery$1(c,
                            22 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            128 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                            .getField("fragment_logged_in_activity").getInt(null);
                    workstationFragment = MainWorkstationFragment.newInstance(this.mFragmentData);
                }
                hyprActionAdapter3.clearThenAddFragmentUniqueByResId(this, resId, workstationFragment);
                return;
            }
            // Browser case: no workstation and at least one valid website profile.
            int i11 = ComponentDiscovery$1 + 24 - 1;
            CipherOutputStream = i11 % 128;
            this.mFragmentData.screenType = MainFragmentData.ScreenType.Browser;
            HyprActionAdapter hyprActionAdapter2 = HyprSetup.getHyprActionAdapter();
            int resId;
            if (i11 % 2 == 0) {
                char c = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 8970);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                resId = ((Class) times.ComponentDiscovery$1(c,
                        20 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        128 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                        .getField("fragment_logged_in_activity").getInt(null);
            } else {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                resId = ((Class) times.ComponentDiscovery$1((char) (8971
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        21 - TextUtils.indexOf("", "", 0, 0), 128 - Drawable.resolveOpacity(0, 0)))
                        .getField("fragment_logged_in_activity").getInt(null);
                int length = ((Object[]) null).length;
            }
            int i12 = CipherOutputStream + 85;
            ComponentDiscovery$1 = i12 % 128;
            MainBrowserFragment browserFragment = MainBrowserFragment.newInstance(this.mFragmentData);
            if (i12 % 2 == 0) {
                ((Object) null).hashCode();
            }
            hyprActionAdapter2.clearThenAddFragmentUniqueByResId(this, resId, browserFragment);
            int i13 = CipherOutputStream;
            int i14 = (i13 ^ 123) + ((i13 & 123) << 1);
            ComponentDiscovery$1 = i14 % 128;
            int i15 = i14 % 2;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * True only when there is no workstation, no valid website profile and at least one security
     * key; a HyprException from the counts answers false.
     */
    private boolean shouldLaunchSecurityKeyFragment() {
        try {
            try {
                int workstationCount = App.getAaidMatchLists().getWorkstations(this).size();
                int webCount = App.getAaidMatchLists()
                        .getAllValidHyprMachineProfileDatasByType(this, HyprRpAppType.WebsiteOnly).size();
                Object fido2Wrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
                List securityKeys;
                try {
                    Object[] args = {this};
                    // The security key lookup is resolved reflectively once and cached.
                    Object method = times.getEndY.get(-658556397);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char c = (char) ((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 1);
                        int length = 32 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) times.ComponentDiscovery$1(c, length,
                                334 - (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("ComponentDiscovery$1", Context.class);
                        times.getEndY.put(-658556397, method);
                    }
                    securityKeys = (List) ((Method) method).invoke(fido2Wrapper, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int securityKeyCount = securityKeys.size();
                // For example, counts 0, 0 and 2 give true, while 0, 1 and 2 give false because
                // one website profile exists.
                boolean shouldLaunch = workstationCount == 0 && webCount == 0 && securityKeyCount > 0;
                if (App.getCheckAfter()) {
                    Log.d(LOG_TAG, new StringBuilder("shouldLaunchSecurityKeyFragment: ").append(shouldLaunch)
                            .append("\n\tsecurityKeyCount: ").append(securityKeyCount)
                            .append("\n\tworkstationCount: ").append(workstationCount)
                            .append("\n\twebCount: ").append(webCount).toString());
                }
                return shouldLaunch;
            } catch (HyprException e) {
                Log.e(LOG_TAG, "shouldLaunchSecurityKeyFragment exception: " + e);
                return false;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * True only with no workstation and at least one valid website profile; for example, 0 and 3
     * give true, while 1 and 3 give false. A HyprException answers false.
     */
    private boolean shouldLaunchBrowserFragment() {
        try {
            try {
                int workstationCount = App.getAaidMatchLists().getWorkstations(this).size();
                int webCount = App.getAaidMatchLists()
                        .getAllValidHyprMachineProfileDatasByType(this, HyprRpAppType.WebsiteOnly).size();
                boolean shouldLaunch = workstationCount == 0 && webCount > 0;
                if (App.getCheckAfter()) {
                    Log.d(LOG_TAG, new StringBuilder("shouldLaunchBrowserFragment: ").append(shouldLaunch)
                            .append("\n\tworkstationCount: ").append(workstationCount)
                            .append("\n\twebCount: ").append(webCount).toString());
                }
                return shouldLaunch;
            } catch (HyprException e) {
                Log.e(LOG_TAG, "shouldLaunchBrowserFragment exception: " + e);
                return false;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * No current fragment gives false; otherwise the tags are compared with equals, so a null name
     * gives false.
     */
    private boolean isCurrentFragment(String fragmentName) {
        if (getCurrentFragment() == null) {
            return false;
        }
        HyprBaseFragment currentFragment = getCurrentFragment();
        return currentFragment.getTagName().equals(fragmentName);
    }

    /**
     * True when the fragment manager holds a fragment with this tag that is not the current one;
     * findFragmentByTag searches both added fragments and the back stack.
     */
    private boolean isFragmentInBackstack(String fragmentName) {
        try {
            if (isCurrentFragment(fragmentName)) {
                return false;
            }
            return getSupportFragmentManager().findFragmentByTag(fragmentName) != null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * With no current fragment, the activity finishes. A main workstation or main browser fragment
     * handles the press itself. Otherwise, more than one back-stack entry pops through super, and
     * a single entry or none finishes the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            int i = ComponentDiscovery$1;
            int i1 = (i & 0x65) + (i | 0x65);
            CipherOutputStream = i1 % 128;
            if (i1 % 2 != 0) {
                App.getCheckAfter();
                throw new NullPointerException();
            }
            if (App.getCheckAfter()) {
                int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                int i2 = CipherOutputStream;
                int i3 = (i2 & 0x3f) + (i2 | 0x3f);
                ComponentDiscovery$1 = i3 % 128;
                Log.d(this.LOG_TAG, "onBackPressed getSupportFragmentManager().getBackStackEntryCount():" + backStackEntryCount + " getCurrentFragment():" + getCurrentFragment());
                int i4 = CipherOutputStream;
                int i5 = ((i4 | 0x59) << 1) - (i4 ^ 0x59);
                ComponentDiscovery$1 = i5 % 128;
            }
            if (getCurrentFragment() == null) {
                finish();
            } else {
                int i2 = CipherOutputStream;
                int i3 = ((i2 | 0x37) << 1) - (i2 ^ 0x37);
                ComponentDiscovery$1 = i3 % 128;
                if (i3 % 2 == 0) {
                    getCurrentFragment();
                    throw new NullPointerException();
                }
                // Workstation and browser screens handle the back press themselves
                boolean handledByFragment = getCurrentFragment() instanceof MainWorkstationFragment;
                if (!handledByFragment) {
                    int i4 = CipherOutputStream;
                    int i5 = (i4 ^ 0x4d) + ((i4 & 0x4d) << 1);
                    ComponentDiscovery$1 = i5 % 128;
                    handledByFragment = getCurrentFragment() instanceof MainBrowserFragment;
                    if (handledByFragment) {
                        int i6 = CipherOutputStream;
                        int i7 = (i6 & 5) + (i6 | 5);
                        ComponentDiscovery$1 = i7 % 128;
                    }
                }
                if (handledByFragment) {
                    getCurrentFragment().onBackPressed();
                } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    int i4 = CipherOutputStream;
                    int i5 = (i4 & 0x49) + (i4 | 0x49);
                    ComponentDiscovery$1 = i5 % 128;
                    super.onBackPressed();
                    int i6 = CipherOutputStream;
                    int i7 = (i6 & 0x73) + (i6 | 0x73);
                    ComponentDiscovery$1 = i7 % 128;
                } else {
                    finish();
                }
            }
            int i6 = CipherOutputStream;
            int i7 = (i6 ^ 0x2f) + ((i6 & 0x2f) << 1);
            ComponentDiscovery$1 = i7 % 128;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Every event still goes to super, and its result is returned. The extra work happens only for
     * action 0, which is ACTION_DOWN, while an EditText has focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int i = CipherOutputStream;
        int i1 = (i ^ 0x3d) + ((i & 0x3d) << 1);
        ComponentDiscovery$1 = i1 % 128;
        if (motionEvent.getAction() == 0) {
            int i2 = CipherOutputStream;
            int i3 = (i2 & 0x1b) + (i2 | 0x1b);
            ComponentDiscovery$1 = i3 % 128;
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                Rect rect = new Rect();
                currentFocus.getGlobalVisibleRect(rect);
                int i4 = ComponentDiscovery$1 + 93;
                CipherOutputStream = i4 % 128;
                // A touch outside the focused text field drops focus and hides the keyboard
                if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    int i5 = CipherOutputStream;
                    int i6 = (i5 & 0x4d) + (i5 | 0x4d);
                    ComponentDiscovery$1 = i6 % 128;
                    currentFocus.clearFocus();
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the null check
                    // covers a missing service.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                    int i7 = CipherOutputStream + 68 - 1;
                    ComponentDiscovery$1 = i7 % 128;
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        int i8 = CipherOutputStream;
                        int i9 = (i8 ^ 0x73) + ((i8 & 0x73) << 1);
                        ComponentDiscovery$1 = i9 % 128;
                    }
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Takes a copy of mFragmentData as the snapshot that onAppResume restores when the type is
     * ReturnFromStatus, then calls the method cached under key 901281472 with this activity.
     */
    public void launchStatusActivity() {
        try {
            int i = CipherOutputStream;
            int i1 = ((i | 0x47) << 1) - (i ^ 0x47);
            ComponentDiscovery$1 = i1 % 128;
            if (i1 % 2 == 0) {
                App.getCheckAfter();
                throw new NullPointerException();
            }
            if (App.getCheckAfter()) {
                int i2 = ComponentDiscovery$1;
                int i3 = ((i2 | 0xb) << 1) - (i2 ^ 0xb);
                CipherOutputStream = i3 % 128;
                Log.d(this.LOG_TAG, "launchStatusActivity");
                int i4 = CipherOutputStream;
                int i5 = ((i4 | 0x37) << 1) - (i4 ^ 0x37);
                ComponentDiscovery$1 = i5 % 128;
            }
            // Copied, so later changes to mFragmentData while the status screen runs do not alter
            // the snapshot.
            this.mBeforeStatusCheckFragmentData = this.mFragmentData.copy();
            Object statusLauncher = App.CipherOutputStream$18d1ae8();
            int i2 = ComponentDiscovery$1;
            int i3 = (i2 & 0x71) + (i2 | 0x71);
            CipherOutputStream = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    // Resolve the launcher method once and keep it in the shared cache
                    Object launchMethod = times.getEndY.get(901281472);
                    if (launchMethod == null) {
                        launchMethod = ((Class) times.ComponentDiscovery$1((char) Gravity.getAbsoluteGravity(0, 0),
                                29 - TextUtils.lastIndexOf("", '0'), 725 - KeyEvent.normalizeMetaState(0)))
                                .getMethod("Grpc", AppCompatActivity.class);
                        times.getEndY.put(901281472, launchMethod);
                    }
                    ((Method) launchMethod).invoke(statusLauncher, new Object[]{this});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw new NullPointerException();
            }
            try {
                Object launchMethod = times.getEndY.get(901281472);
                if (launchMethod == null) {
                    char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    launchMethod = ((Class) times.ComponentDiscovery$1(c,
                            31 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 725))
                            .getMethod("Grpc", AppCompatActivity.class);
                    times.getEndY.put(901281472, launchMethod);
                }
                ((Method) launchMethod).invoke(statusLauncher, new Object[]{this});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Prefixes the message with a string from a static method taking a Context, cached under key
     * -1079036720, and sends the result to the database adapter's audit with the callback
     * LoggedInActivity$3. A HyprException is only logged.
     */
    public void sendLogDiagnostic(String message) {
        try {
            int i = CipherOutputStream;
            int i1 = (i ^ 0x69) + ((i & 0x69) << 1);
            ComponentDiscovery$1 = i1 % 128;
            if (App.getCheckAfter()) {
                int i2 = CipherOutputStream + 23;
                ComponentDiscovery$1 = i2 % 128;
                Log.d(this.LOG_TAG, "sendLogDiagnostic");
                int i3 = CipherOutputStream;
                int i4 = ((i3 | 0x17) << 1) - (i3 ^ 0x17);
                ComponentDiscovery$1 = i4 % 128;
            }
            HyprUserAgentOperation.HyprOperationCallback anonymousClass3 = new LoggedInActivity$3(this);
            try {
                StringBuilder builder = new StringBuilder();
                int i2 = CipherOutputStream;
                int i3 = (i2 ^ 0x49) + ((i2 & 0x49) << 1);
                ComponentDiscovery$1 = i3 % 128;
                String aaidMatchLists;
                try {
                    // Resolve the static match-list lookup once and keep it in the shared cache
                    Object lookupMethod = times.getEndY.get(-1079036720);
                    if (lookupMethod == null) {
                        char c = (char) (13057 - TextUtils.indexOf("", "", 0, 0));
                        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 30;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        lookupMethod = ((Class) times.ComponentDiscovery$1(c, length,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 5499)).getMethod("getAaidMatchLists", Context.class);
                        times.getEndY.put(-1079036720, lookupMethod);
                    }
                    aaidMatchLists = (String) ((Method) lookupMethod).invoke(null, new Object[]{this});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // For example, prefix P and message M give PM; no separator is added.
                String stringBuilder2 = builder.append(aaidMatchLists).append(message).toString();
                int i4 = ComponentDiscovery$1;
                int i5 = ((i4 | 0x1b) << 1) - (i4 ^ 0x1b);
                CipherOutputStream = i5 % 128;
                // The audit receives this activity, the callback and the joined text.
                HyprInit.getInstance().getHyprDbAdapter().audit(this, anonymousClass3, stringBuilder2);
                if (i5 % 2 != 0) {
                    int i6 = 30 / 0;
                }
            } catch (HyprException e) {
                Log.e(LOG_TAG, "onActivityResult logDiagnostic " + e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T is erased, so the throw rethrows the given Throwable as it is,
     * checked or not, while callers see only a RuntimeException return type. Writing throw
     * rethrow$(x) tells the compiler that the path ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
