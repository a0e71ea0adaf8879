/*
 * Supplies shared lifecycle, fragment navigation and error-return behaviour for the SDK's screens.
 * On create it sets FLAG_SECURE on the window unless a string resource opts out, and it records
 * performance timestamps on create, resume and pause. On resume it either starts a chain of
 * location, bluetooth, telephony and motion checks that ends by resuming the signals manager, or
 * stops that manager; it then turns onTopResumedActivityChanged into a single onActivityResume
 * call per resume cycle. Fragments are kept on a back stack whose entry names double as fragment
 * tags, so the current and previous fragments can be found by tag. Child results are stored as
 * ActivityResultData, and errors become a status-result intent with result code 10012 before
 * finishing.
 */
package com.mirinix.hyprandroidcommon.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.concurrent.atomic.AtomicBoolean;

// Base activity shared by HYPR screens
public abstract class HyprBaseActivity extends HyprPermissionActivity {
    // State for the parity guards used throughout this class
    private static int sFlowCounter;
    /**
     * Besides the flow counter, every later update reduces this value modulo 128, so both counters
     * stay within 0 to 127.
     */
    private static int sGuardCounter;

    /**
     * Latch for onActivityResume: set only by onTopResumedActivityChanged(true) while false, and
     * cleared only in onPause, so the callback fires once between a resume and the next pause.
     */
    private boolean isResumed;
    /**
     * Reset to an empty ActivityResultData in onCreate and replaced wholesale in onActivityResult
     * or through the setter, so it only ever holds the most recent child result.
     */
    private ActivityResultData activityResultData;
    /**
     * Created lazily by the first displaySpinner call that passes the resource gate, then reused
     * by toggling its visibility; it stays null until then, and hideSpinner does nothing in that
     * case.
     */
    private View spinnerView;

    /**
     * Set true as the first step of onBackPressed. It is cleared only when the top fragment
     * consumes the press, by onCreate, or through setIsBackPressed, so it can stay true after a
     * press that popped a fragment.
     */
    protected boolean mIsBackPressed = false;

    // Indicates whether the database needs to be restored
    public boolean mIsRestoreDbNeeded;

    /**
     * Built from the runtime subclass name, so perf timestamps, support-log entries and Log.e
     * output name the concrete screen rather than this base class.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    static {
        sGuardCounter = 1;
        new AtomicBoolean(false);
        // sFlowCounter still holds its default 0 here, so sGuardCounter becomes (0 + 123) % 128 =
        // 123, replacing the 1 assigned just above.
        sGuardCounter = (sFlowCounter + 123) % 128;
    }

    /**
     * Only args is read; the three int parameters have no effect, and the result is the boxed
     * Integer produced by toDpFromArgs.
     */
    public static Object dispatchToDp(Object[] args, int i, int i1, int i2) {
        return toDpFromArgs(args);
    }

    /**
     * Keeps the reference it is given. Both onCreate and onActivityResult overwrite the field, so
     * a value set here lasts only until the next of those callbacks.
     */
    public void setActivityResultData(ActivityResultData activityResultData) {
        int guard = sGuardCounter;
        sFlowCounter = (guard + 53) % 128;
        this.activityResultData = activityResultData;
        sFlowCounter = (guard + 87) % 128;
    }

    /**
     * Returns the empty object created in onCreate until a child activity has returned, then the
     * data built by the latest onActivityResult.
     */
    public ActivityResultData getActivityResultData() {
        int i = sFlowCounter + 67;
        sGuardCounter = i % 128;
        ActivityResultData activityResultData = this.activityResultData;
        if (i % 2 == 0) {
            int i1 = 22 / 0;
        }
        return activityResultData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // StrictMode runs only when the app-level test switch is on. The thread policy logs disk
        // and network access on the thread running onCreate. The VM policy logs leaked SQLite and
        // Closeable objects and then kills the process.
        if (App.isStrictModeTesting()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
        }
        // The timestamp is taken before super.onCreate, so the measured span includes the
        // platform's own create work for this screen.
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.ACTIVITY_CREATE, 16777216L, null, logTag,
                "Activity Create: " + getClass().getSimpleName(), getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        setTitle(" ");
        App.isShowDebug(this, 32770L);
        // These resets run after super.onCreate, so a recreated instance also starts with empty
        // result data, the restore flag raised and no pending back press.
        this.activityResultData = new ActivityResultData();
        this.mIsRestoreDbNeeded = true;
        this.mIsBackPressed = false;
        try {
            // The window is left without FLAG_SECURE only when this resource, lowercased, equals
            // "true". Worked cases: "TRUE" becomes "true" and returns early, leaving screenshots
            // allowed, while "yes" or an empty string falls through to setFlags.
            String string = getResources().getString(R.string.hypr_common_screenshot_override);
            if (!TextUtils.isEmpty(string)) {
                sGuardCounter = (sFlowCounter + 43) % 128;
                if (string.toLowerCase().equals("true")) {
                    App.isShowDebug(this, 32770L);
                    return;
                }
            }
            if (App.isShowDebug(this, 32770L)) {
                int i = sFlowCounter + 29;
                sGuardCounter = i % 128;
                if (i % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
            // non-secure displays. It is set on every path except the override returning early
            // above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            // If the resource lookup throws, for example because the string is missing, the window
            // still gets FLAG_SECURE, so a lookup failure leaves screenshots blocked.
            App.isShowDebug(this, 32770L);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * The base answer is false; nothing else in this class reads this value.
     */
    public boolean isTransparentActivity() {
        sGuardCounter = (sFlowCounter + 27) % 128;
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        int i = sGuardCounter + 47;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(this, 32770L);
            throw null;
        }
        if (App.isShowDebug(this, 32770L)) {
            int i1 = sFlowCounter + 45;
            sGuardCounter = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
        }
        // After the debug check the configuration change is passed straight to the superclass,
        // with no handling of its own.
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onResume() {
        // As in onCreate, the timestamp is recorded before delegating to super.onResume.
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.ACTIVITY_RESUME, 16777216L, null, logTag,
                "Activity Resume: " + getClass().getSimpleName(), getClass().getSimpleName());
        super.onResume();
        // When signals are enabled, applyPortraitWorkaround runs only at the end of the posted
        // check chain, so on devices before API 29 onActivityResume is delayed until every check
        // has called back. Otherwise the manager is stopped and the workaround runs at once.
        if (HyprApp.getDbAdapter().hasSignalsOn(this)) {
            startSignalChecks(new Handler(Looper.getMainLooper()));
            int i = sFlowCounter + 89;
            sGuardCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 28 / 0;
            }
            return;
        }
        // The application context is used, matching the context the chain passes to onResume, so
        // the manager is stopped with the same context it was resumed with.
        HyprApp.getSignalsManager().stop(getApplicationContext());
        applyPortraitWorkaround();
    }

    // Runs the location, bluetooth, telephony and motion checks in turn, then resumes the signals manager
    private void startSignalChecks(Handler handler) {
        sGuardCounter = (sFlowCounter + 75) % 128;
        // Posting to the main-looper handler defers the whole chain until onResume has returned.
        // Each checkXOnce call receives the next step as its callback, so the order is location,
        // bluetooth, telephony, motion, then the signals-manager resume. The paired branches below
        // differ only in counter parity and run the same sequence.
        handler.post(() -> {
            int i1 = sFlowCounter + 77;
            sGuardCounter = i1 % 128;
            if (i1 % 2 == 0) {
                checkLocationOnce(() -> {
                    int i4 = sFlowCounter + 21;
                    sGuardCounter = i4 % 128;
                    if (i4 % 2 == 0) {
                        checkBtOnce(() -> {
                            sGuardCounter = (sFlowCounter + 79) % 128;
                            checkTelephonyOnce(() -> {
                                int i8 = sGuardCounter + 83;
                                sFlowCounter = i8 % 128;
                                if (i8 % 2 != 0) {
                                    checkMotionOnce(() -> {
                                        sFlowCounter = (sGuardCounter + 123) % 128;
                                        // Resumed with the application context and an app-level
                                        // LocalBroadcastManager, so broadcasts the manager sends
                                        // are tied to the process rather than to this activity.
                                        HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                                LocalBroadcastManager.getInstance(getApplicationContext()));
                                        applyPortraitWorkaround();
                                        int i10 = sGuardCounter + 77;
                                        sFlowCounter = i10 % 128;
                                        if (i10 % 2 != 0) {
                                            throw null;
                                        }
                                    });
                                    int i9 = 99 / 0;
                                } else {
                                    checkMotionOnce(() -> {
                                        sFlowCounter = (sGuardCounter + 123) % 128;
                                        HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                                LocalBroadcastManager.getInstance(getApplicationContext()));
                                        applyPortraitWorkaround();
                                        int i10 = sGuardCounter + 77;
                                        sFlowCounter = i10 % 128;
                                        if (i10 % 2 != 0) {
                                            throw null;
                                        }
                                    });
                                }
                            });
                            int i6 = sFlowCounter + 35;
                            sGuardCounter = i6 % 128;
                            if (i6 % 2 == 0) {
                                int i7 = 62 / 0;
                            }
                        });
                        int i5 = 2 / 0;
                    } else {
                        checkBtOnce(() -> {
                            sGuardCounter = (sFlowCounter + 79) % 128;
                            checkTelephonyOnce(() -> {
                                int i8 = sGuardCounter + 83;
                                sFlowCounter = i8 % 128;
                                if (i8 % 2 != 0) {
                                    checkMotionOnce(() -> {
                                        sFlowCounter = (sGuardCounter + 123) % 128;
                                        HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                                LocalBroadcastManager.getInstance(getApplicationContext()));
                                        applyPortraitWorkaround();
                                        int i10 = sGuardCounter + 77;
                                        sFlowCounter = i10 % 128;
                                        if (i10 % 2 != 0) {
                                            throw null;
                                        }
                                    });
                                    int i9 = 99 / 0;
                                } else {
                                    checkMotionOnce(() -> {
                                        sFlowCounter = (sGuardCounter + 123) % 128;
                                        HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                                LocalBroadcastManager.getInstance(getApplicationContext()));
                                        applyPortraitWorkaround();
                                        int i10 = sGuardCounter + 77;
                                        sFlowCounter = i10 % 128;
                                        if (i10 % 2 != 0) {
                                            throw null;
                                        }
                                    });
                                }
                            });
                            int i6 = sFlowCounter + 35;
                            sGuardCounter = i6 % 128;
                            if (i6 % 2 == 0) {
                                int i7 = 62 / 0;
                            }
                        });
                    }
                    sGuardCounter = (sFlowCounter + 77) % 128;
                });
                ((Object) null).hashCode();
                throw null;
            }
            // Same chain as the branch above: each check starts only after the previous one has
            // invoked its callback.
            checkLocationOnce(() -> {
                int i4 = sFlowCounter + 21;
                sGuardCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    checkBtOnce(() -> {
                        sGuardCounter = (sFlowCounter + 79) % 128;
                        checkTelephonyOnce(() -> {
                            int i8 = sGuardCounter + 83;
                            sFlowCounter = i8 % 128;
                            if (i8 % 2 != 0) {
                                checkMotionOnce(() -> {
                                    sFlowCounter = (sGuardCounter + 123) % 128;
                                    HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                            LocalBroadcastManager.getInstance(getApplicationContext()));
                                    applyPortraitWorkaround();
                                    int i10 = sGuardCounter + 77;
                                    sFlowCounter = i10 % 128;
                                    if (i10 % 2 != 0) {
                                        throw null;
                                    }
                                });
                                int i9 = 99 / 0;
                            } else {
                                checkMotionOnce(() -> {
                                    sFlowCounter = (sGuardCounter + 123) % 128;
                                    HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                            LocalBroadcastManager.getInstance(getApplicationContext()));
                                    applyPortraitWorkaround();
                                    int i10 = sGuardCounter + 77;
                                    sFlowCounter = i10 % 128;
                                    if (i10 % 2 != 0) {
                                        throw null;
                                    }
                                });
                            }
                        });
                        int i6 = sFlowCounter + 35;
                        sGuardCounter = i6 % 128;
                        if (i6 % 2 == 0) {
                            int i7 = 62 / 0;
                        }
                    });
                    int i5 = 2 / 0;
                } else {
                    checkBtOnce(() -> {
                        sGuardCounter = (sFlowCounter + 79) % 128;
                        checkTelephonyOnce(() -> {
                            int i8 = sGuardCounter + 83;
                            sFlowCounter = i8 % 128;
                            if (i8 % 2 != 0) {
                                checkMotionOnce(() -> {
                                    sFlowCounter = (sGuardCounter + 123) % 128;
                                    HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                            LocalBroadcastManager.getInstance(getApplicationContext()));
                                    applyPortraitWorkaround();
                                    int i10 = sGuardCounter + 77;
                                    sFlowCounter = i10 % 128;
                                    if (i10 % 2 != 0) {
                                        throw null;
                                    }
                                });
                                int i9 = 99 / 0;
                            } else {
                                checkMotionOnce(() -> {
                                    sFlowCounter = (sGuardCounter + 123) % 128;
                                    HyprApp.getSignalsManager().onResume(getApplicationContext(),
                                            LocalBroadcastManager.getInstance(getApplicationContext()));
                                    applyPortraitWorkaround();
                                    int i10 = sGuardCounter + 77;
                                    sFlowCounter = i10 % 128;
                                    if (i10 % 2 != 0) {
                                        throw null;
                                    }
                                });
                            }
                        });
                        int i6 = sFlowCounter + 35;
                        sGuardCounter = i6 % 128;
                        if (i6 % 2 == 0) {
                            int i7 = 62 / 0;
                        }
                    });
                }
                sGuardCounter = (sFlowCounter + 77) % 128;
            });
            int i2 = sFlowCounter + 9;
            sGuardCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 38 / 0;
            }
        });
        int i = sGuardCounter + 87;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Before API 29 the system does not call onTopResumedActivityChanged, so it is called here
    private void applyPortraitWorkaround() {
        int i = sFlowCounter + 109;
        sGuardCounter = i % 128;
        if (i % 2 == 0) {
            App.isShowDebug(this, 32770L);
            int i1 = 89 / 0;
        } else {
            App.isShowDebug(this, 32770L);
        }
        // On API 29 and later the system calls onTopResumedActivityChanged itself whenever this
        // activity gains or loses top-resumed status, for example in multi-window mode, so only
        // older releases need the direct call.
        if (Build.VERSION.SDK_INT < 29) {
            onTopResumedActivityChanged(true);
            sGuardCounter = (sFlowCounter + 3) % 128;
        }
    }

    @Override
    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        if (App.isShowDebug(this, 32770L)) {
            sFlowCounter = (sGuardCounter + 39) % 128;
        }
        // Only a true notification can start the callback, and a false one does not clear the
        // latch. Worked case in multi-window: gaining top calls onActivityResume; losing top does
        // nothing; gaining it again finds isResumed already true and skips the call until onPause
        // resets it.
        if (isTopResumedActivity) {
            sFlowCounter = (sGuardCounter + 113) % 128;
            if (!this.isResumed) {
                this.isResumed = true;
                onActivityResume();
            }
        }
    }

    // Derived activities may override this function to perform tasks when the activity is resumed.
    public void onActivityResume() {
        int i = sGuardCounter + 67;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(this, 32770L);
            throw null;
        }
        // The base implementation does nothing beyond the debug check; subclasses put their
        // resume-time work here.
        if (App.isShowDebug(this, 32770L)) {
            sGuardCounter = (sFlowCounter + 61) % 128;
        }
    }

    @Override
    public void onPause() {
        // The timestamp is recorded first. isResumed is then cleared so the next resume can fire
        // onActivityResume again, and the top fragment, if it resolves to a HyprBaseFragment, gets
        // onPauseFragment before super.onPause.
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.ACTIVITY_PAUSE, 16777216L, null, logTag,
                "Activity Pause: " + getClass().getSimpleName(), getClass().getSimpleName());
        if (App.isShowDebug(this, 32770L)) {
            isFinishing();
        }
        this.isResumed = false;
        HyprBaseFragment hyprBaseFragment = getCurrentFragment();
        App.isShowDebug(this, 32770L);
        if (hyprBaseFragment != null) {
            sFlowCounter = (sGuardCounter + 21) % 128;
            hyprBaseFragment.onPauseFragment();
        }
        super.onPause();
        sGuardCounter = (sFlowCounter + 1) % 128;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The message prefers the "discoveryData" extra over "message" and stays "" when data is
        // null or has neither extra. getStringExtra yields null if the extra exists but is not a
        // String.
        super.onActivityResult(requestCode, resultCode, data);
        if (App.isShowDebug(this, 32770L)) {
            sFlowCounter = (sGuardCounter + 5) % 128;
        }
        HyprStatusResult hyprStatusResult = null;
        String message = "";
        if (data != null) {
            if (data.hasExtra("discoveryData")) {
                sFlowCounter = (sGuardCounter + 9) % 128;
                message = data.getStringExtra("discoveryData");
                sGuardCounter = (sFlowCounter + 25) % 128;
            } else if (data.hasExtra("message")) {
                message = data.getStringExtra("message");
            }
            if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                int i2 = sGuardCounter + 99;
                sFlowCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                    throw null;
                }
                // Whatever is stored under this key is cast to HyprStatusResult; a Serializable of
                // another type would raise ClassCastException here.
                hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            }
        }
        // A new object is built for every child result, including results with no intent,
        // replacing whatever onCreate or the setter stored.
        this.activityResultData = new ActivityResultData(requestCode, resultCode, message, hyprStatusResult, true, data);
        int i3 = sGuardCounter + 51;
        sFlowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 43 / 0;
        }
    }

    // Function called when the back button is pressed back. The method may be overridden
    @Override
    public void onBackPressed() {
        sFlowCounter = (sGuardCounter + 69) % 128;
        try {
            this.mIsBackPressed = true;
            HyprBaseFragment hyprBaseFragment = getCurrentFragment();
            if (App.isShowDebug(this, 32770L)) {
                int i = sFlowCounter + 53;
                sGuardCounter = i % 128;
                if (i % 2 != 0) {
                    getSupportFragmentManager().getBackStackEntryCount();
                } else {
                    getSupportFragmentManager().getBackStackEntryCount();
                    int i2 = 47 / 0;
                }
            }
            // The count is read once, before anything is popped, so the decision to finish
            // reflects the stack as it was when back was pressed.
            boolean backStackAtLast = getSupportFragmentManager().getBackStackEntryCount() <= 1;
            // Worked cases: with 3 entries the top fragment handles back, the entry below is
            // refreshed and the top is popped, and the activity stays open. With 1 entry the
            // fragment handles back and the activity finishes without a pop. With 0 entries it
            // finishes directly.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (hyprBaseFragment != null) {
                    int i1 = sFlowCounter + 33;
                    sGuardCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        if (App.isShowDebug(this, 32770L)) {
                            sFlowCounter = (sGuardCounter + 99) % 128;
                        }
                    } else {
                        App.isShowDebug(this, 32770L);
                        int i3 = 1 / 0;
                    }
                    // A fragment that returns true here consumes the press completely: the flag is
                    // cleared and neither a pop nor finish follows.
                    if (hyprBaseFragment.onBackPressedOverrideProcessed()) {
                        App.isShowDebug(this, 32770L);
                        this.mIsBackPressed = false;
                        return;
                    }
                    hyprBaseFragment.onBackPressed();
                    // If the top entry does not resolve to a HyprBaseFragment, none of this runs,
                    // so with more than one entry back does nothing at all.
                    if (!backStackAtLast) {
                        HyprBaseFragment previousHyprBaseFragment = getPreviousFragment();
                        if (App.isShowDebug(this, 32770L)) {
                            sGuardCounter = (sFlowCounter + 121) % 128;
                        }
                        if (previousHyprBaseFragment != null) {
                            int i4 = sFlowCounter + 41;
                            sGuardCounter = i4 % 128;
                            if (i4 % 2 != 0) {
                                if (App.isShowDebug(this, 32770L)) {
                                    sGuardCounter = (sFlowCounter + 77) % 128;
                                }
                            } else {
                                App.isShowDebug(this, 32770L);
                                int i5 = 70 / 0;
                            }
                            // popBackStack is asynchronous, so the previous fragment is refreshed
                            // and has its accessibility re-enabled before the top one is actually
                            // removed.
                            previousHyprBaseFragment.onRefresh();
                            previousHyprBaseFragment.enableAccessibilityForCurrentFragment();
                        }
                        App.isShowDebug(this, 32770L);
                        getSupportFragmentManager().popBackStack();
                    }
                }
                if (App.isShowDebug(this, 32770L)) {
                    getSupportFragmentManager().getBackStackEntryCount();
                }
            }
            if (backStackAtLast) {
                if (App.isShowDebug(this, 32770L)) {
                    int i6 = sFlowCounter + 25;
                    sGuardCounter = i6 % 128;
                    if (i6 % 2 == 0) {
                        throw null;
                    }
                }
                // Routed through this class's finish override, so the fade transition applies.
                finish();
            }
        } catch (IllegalStateException ex) {
            // IllegalStateException, which popBackStack raises once the state has been saved, is
            // logged rather than rethrown, so a late back press does not crash the screen.
            HyprSupportLog.addEntry(this, 1L, "onBackPressed exception: " + ex.toString(), logTag, 98305L, ex);
        }
    }

    /**
     * True from the start of a back press until the press is consumed by a fragment or the flag is
     * reset.
     */
    public boolean isBackPressed() {
        int flow = sFlowCounter;
        sGuardCounter = (flow + 79) % 128;
        boolean z = this.mIsBackPressed;
        int i = flow + 59;
        sGuardCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    public void setIsBackPressed(boolean isBackPressed) {
        int guard = sGuardCounter;
        sFlowCounter = (guard + 43) % 128;
        this.mIsBackPressed = isBackPressed;
        int i = guard + 105;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reports the onActivityResume latch, which is true only between the first top-resumed
     * notification and the next onPause.
     */
    public boolean getIsResumed() {
        int guard = sGuardCounter;
        int i = guard + 1;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        boolean z = this.isResumed;
        guard += 91;
        sFlowCounter = guard % 128;
        if (guard % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    public void setWindowNotTouchable() {
        sGuardCounter = (sFlowCounter + 123) % 128;
        // The flags are added rather than replaced, so FLAG_SECURE from onCreate is kept. Nothing
        // in this class removes them again.
        getWindow().addFlags(56);
        sGuardCounter = (sFlowCounter + 41) % 128;
    }

    // Add a fragment only if no fragment with the same tag exists yet
    // this prevents the fragment from being opened multiple times
    public boolean addFragmentUniqueByResId(int viewId, HyprBaseFragment fragment) {
        try {
            // Uniqueness is by tag through findFragmentByTag. The method returns true both when
            // the fragment is added and when one with that tag already exists, and false only on
            // IllegalStateException. Worked case: calling twice with the same tag adds once and
            // returns true both times.
            boolean hasFragment = hasFragmentWithTag(fragment.getTagName());

            if (!hasFragment) {
                int i = sFlowCounter + 41;
                sGuardCounter = i % 128;
                FragmentTransaction transaction;
                if (i % 2 == 0) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(viewId, fragment, fragment.getTagName()).addToBackStack(fragment.getTag()).setTransition(14935);
                } else {
                    transaction = getSupportFragmentManager().beginTransaction();
                    // addToBackStack reads fragment.getTag() after add has been given the tag, and
                    // getCurrentFragment and getPreviousFragment look fragments up by back-stack
                    // entry name, so the entry name and the tag must stay equal.
                    transaction.add(viewId, fragment, fragment.getTagName()).addToBackStack(fragment.getTag()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                }
                // commitAllowingStateLoss lets the add go through even after onSaveInstanceState,
                // at the cost that the transaction may be absent if the state is later restored.
                transaction.commitAllowingStateLoss();
                sGuardCounter = (sFlowCounter + 81) % 128;
            }
        } catch (IllegalStateException ex) {
            HyprSupportLog.addEntry(this, 1L, "addFragmentUniqueByResId exception: " + ex.toString(), logTag, 98305L, ex);
            return false;
        }
        sGuardCounter = (sFlowCounter + 65) % 128;
        return true;
    }

    // clears the fragmentlist, and adds the new fragment
    public void clearThenAddFragmentUniqueByResId(int viewId, HyprBaseFragment fragment) {
        // Each popBackStack call enqueues one pop, and the add below is committed after them on
        // the same manager. The new fragment is therefore queued after all the pops and ends up as
        // the only entry. Unlike the unique variant, no tag check is made.
        int fragCount = getSupportFragmentManager().getBackStackEntryCount();

        int i = 0;
        while (i < fragCount) {
            int i2 = sFlowCounter + 39;
            sGuardCounter = i2 % 128;
            if (i2 % 2 == 0) {
                getSupportFragmentManager().popBackStack();
                i += 123;
                continue;
            }
            getSupportFragmentManager().popBackStack();
            i++;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(viewId, fragment, fragment.getTagName()).addToBackStack(fragment.getTag()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            // A failed commit is logged and the method returns quietly, so the caller cannot tell
            // a failed add apart from a successful one.
            HyprSupportLog.addEntry(this, 1L, "clearThenAddFragmentUniqueByResId exception: " + ex.toString(), logTag, 98305L, ex);
            return;
        }
        sFlowCounter = (sGuardCounter + 113) % 128;
    }

    // return true if found and removed up to tag name
    public boolean clearToFragmentTag(String tagName) {
        boolean hasFragment = hasFragmentWithTag(tagName);

        int i = 0;

        // Returns false when the fragment manager has no fragment with this tag at all, logging
        // only in debug mode. This check finds the fragment by tag, not by its position in the
        // back stack.
        if (!hasFragment) {
            if (App.isShowDebug(this, 98306L)) {
                Log.e(logTag, "clearToFragmentTag tag:" + tagName + " does not exist");
            }
            return false;
        }

        int fragCount = getSupportFragmentManager().getBackStackEntryCount();
        // The loop runs once per entry present at the start. Worked case with stack A, B, C and
        // target A: pass 1 pops C, pass 2 pops B, pass 3 finds A on top and stops popping. If the
        // top entry does not resolve to a HyprBaseFragment, that pass pops nothing.
        for (; i < fragCount; i++) {
            HyprBaseFragment fragment = getCurrentFragment();

            if (fragment != null) {
                if (App.isShowDebug(this, 32770L)) {
                    int i1 = sGuardCounter + 105;
                    sFlowCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        fragment.getTagName();
                        fragment.getTag();
                        throw null;
                    }
                    fragment.getTagName();
                    fragment.getTag();
                }

                if (!fragment.getTagName().equals(tagName)) {
                    sFlowCounter = (sGuardCounter + 123) % 128;
                    // popBackStackImmediate applies the pop synchronously, so getCurrentFragment
                    // on the next pass already sees the new top entry.
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
        }
        return true;
    }

    public HyprBaseFragment getCurrentFragment() {
        sGuardCounter = (sFlowCounter + 39) % 128;
        // The top back-stack entry's name is used as the fragment tag. The method returns null for
        // an empty stack or when no fragment has that tag, and logs before returning null when the
        // fragment is not a HyprBaseFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            sGuardCounter = (sFlowCounter + 93) % 128;
            String hyprBaseFragmentTagName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

            HyprBaseFragment fragment;

            try {
                fragment = (HyprBaseFragment) getSupportFragmentManager().findFragmentByTag(hyprBaseFragmentTagName);
            } catch (Exception ex) {
                HyprSupportLog.addEntry(this, 1L, "getCurrentFragment tag:" + hyprBaseFragmentTagName + " is not HyprBaseFragment", logTag, 98305L, ex);
                return null;
            }
            int i = sGuardCounter + 123;
            sFlowCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return fragment;
        }
        return null;
    }

    // returns null if no previous, or previous is not fragment base
    public HyprBaseFragment getPreviousFragment() {
        // Requires at least two entries; the second-from-top entry sits at index count - 2, for
        // example index 1 when there are 3 entries.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            String hyprBaseFragmentTagName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();

            HyprBaseFragment fragment = null;
            boolean isHyprBaseFragment = true;

            try {
                fragment = (HyprBaseFragment) getSupportFragmentManager().findFragmentByTag(hyprBaseFragmentTagName);
            } catch (Exception ex) {
                HyprSupportLog.addEntry(this, 1L, "getPreviousFragment tag:" + hyprBaseFragmentTagName + " is not HyprBaseFragment", logTag, 98305L, ex);
                isHyprBaseFragment = false;
            }
            // Returns null when the cast failed, and also when the tag lookup found no fragment.
            if (isHyprBaseFragment) {
                int i2 = sGuardCounter + 35;
                sFlowCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return fragment;
            }
        }
        int i3 = sFlowCounter + 23;
        sGuardCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private boolean hasFragmentWithTag(String tagName) {
        sFlowCounter = (sGuardCounter + 37) % 128;
        // Returns true when the fragment manager knows a fragment with this tag.
        if (getSupportFragmentManager().findFragmentByTag(tagName) != null) {
            sGuardCounter = (sFlowCounter + 111) % 128;
            return true;
        }
        return false;
    }

    // Uses a fade transition when finishing
    @Override
    public void finish() {
        int i = sGuardCounter + 5;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            // overridePendingTransition is applied right after super.finish so the fade replaces
            // the default exit animation. startActivity and startActivityForResult below use the
            // same fade pair.
            super.finish();
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
            int i1 = 37 / 0;
        } else {
            super.finish();
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
        }
        int i2 = sFlowCounter + 11;
        sGuardCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 28 / 0;
        }
    }

    @Override
    public void startActivity(Intent i) {
        int i2 = sFlowCounter + 15;
        sGuardCounter = i2 % 128;
        if (i2 % 2 == 0) {
            // Only this single-argument startActivity overload applies the fade; the
            // options-bundle overloads are not overridden here.
            super.startActivity(i);
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
            int i3 = 51 / 0;
        } else {
            super.startActivity(i);
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
        }
    }

    @Override
    public void startActivityForResult(Intent i, int requestCode) {
        int i2 = sGuardCounter + 55;
        sFlowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            super.startActivityForResult(i, requestCode);
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
            int i3 = 27 / 0;
        } else {
            super.startActivityForResult(i, requestCode);
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
        }
    }

    public void displayToLogSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The size is read in physical pixels from the default display. Only when debug output is
        // on are the height and width run through dispatchToDp.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        if (App.isShowDebug(this, 32770L)) {
            sFlowCounter = (sGuardCounter + 101) % 128;
            ((Integer) dispatchToDp(new Object[]{Integer.valueOf(height)}, 1748204607, -1748204607, height)).intValue();
            ((Integer) dispatchToDp(new Object[]{Integer.valueOf(width)}, 1748204607, -1748204607, width)).intValue();
            sFlowCounter = (sGuardCounter + 5) % 128;
        }
    }

    // Converts the pixel value in args[0] to dp
    private static Object toDpFromArgs(Object[] args) {
        // args[0] must be a Number. The conversion divides by the system density and truncates
        // toward zero; for example, 1080 px at density 2.75 gives 392.7, returned as 392.
        int value = ((Number) args[0]).intValue();
        sFlowCounter = (sGuardCounter + 41) % 128;
        // Resources.getSystem() supplies the default display's density rather than this activity's
        // configuration.
        int dp = (int) (value / Resources.getSystem().getDisplayMetrics().density);
        int i = sGuardCounter + 57;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return dp;
    }

    public void displaySpinner(int hyprProgressSpinnerViewLayoutId) {
        boolean showSpinner;
        boolean showDebug = false;
        try {
            // The spinner is shown only when this override resource, lowercased, equals "true".
            // Any other value, or a lookup failure, returns without touching the view.
            String hyprShowProgressSpinnerOverride = getResources().getString(R.string.hypr_show_progress_spinner_override);
            showSpinner = !TextUtils.isEmpty(hyprShowProgressSpinnerOverride) && hyprShowProgressSpinnerOverride.toLowerCase().equals("true");
            if (!showSpinner) {
                showDebug = App.isShowDebug(this, 32770L);
            }
        } catch (Exception e) {
            App.isShowDebug(this, 32770L);
            return;
        }
        if (!showSpinner) {
            if (showDebug) {
                sGuardCounter = (sFlowCounter + 1) % 128;
            }
            int i = sGuardCounter + 41;
            sFlowCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = 18 / 0;
            }
            return;
        }
        sGuardCounter = (sFlowCounter + 73) % 128;
        try {
            View hyprProgressSpinnerView = this.spinnerView;
            // The first call inflates the given layout without a parent and adds it on top of the
            // existing content. Later calls ignore their layout id and only make that first view
            // visible; displaySpinner(A) followed by displaySpinner(B) never inflates B.
            if (hyprProgressSpinnerView == null) {
                View view = getLayoutInflater().inflate(hyprProgressSpinnerViewLayoutId, null);
                addContentView(view, new LinearLayout.LayoutParams(-1, -1));
                this.spinnerView = view;
                return;
            }
            hyprProgressSpinnerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            App.isShowDebug(this, 32770L);
        }
    }

    public void hideSpinner() {
        int i = sGuardCounter + 123;
        sFlowCounter = i % 128;
        try {
            String hyprShowProgressSpinnerOverride;
            boolean isEmpty;
            if (i % 2 == 0) {
                hyprShowProgressSpinnerOverride = getResources().getString(R.string.hypr_show_progress_spinner_override);
                isEmpty = TextUtils.isEmpty(hyprShowProgressSpinnerOverride);
            } else {
                hyprShowProgressSpinnerOverride = getResources().getString(R.string.hypr_show_progress_spinner_override);
                isEmpty = TextUtils.isEmpty(hyprShowProgressSpinnerOverride);
                int i1 = 52 / 0;
            }
            // Hiding uses the same resource gate as displaySpinner, so when the override is not
            // "true" a spinner shown earlier is left as it is.
            if (isEmpty || !hyprShowProgressSpinnerOverride.toLowerCase().equals("true")) {
                App.isShowDebug(this, 32770L);
                return;
            }
            View hyprProgressSpinnerView = this.spinnerView;
            if (hyprProgressSpinnerView == null) {
                return;
            }
            int i2 = sGuardCounter + 43;
            sFlowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                hyprProgressSpinnerView.setVisibility(68);
            } else {
                // GONE, rather than INVISIBLE, also removes the spinner from layout.
                hyprProgressSpinnerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            App.isShowDebug(this, 32770L);
            return;
        }
        int i4 = sFlowCounter + 5;
        sGuardCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public void errorOnBackgroundApp() {
        int i = sGuardCounter + 67;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            isFinishing();
            throw null;
        }
        // Skipped while the activity is already finishing, so an activity that has already
        // finished is not given a second result. Otherwise the backgrounded status goes through
        // handleHyprException, which cleans up remote-device state, sets result 10012 and
        // finishes.
        if (!isFinishing()) {
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_BACKGROUNDED, 1000, getString(R.string.hypr_error_display_app_backgrounded),
                    114090, getString(R.string.hypr_error_display_app_backgrounded),
                    HyprStatusResult.ResolveAction.TRY_AGAIN);
            HyprException hyprException = new HyprException(hyprStatusResult);
            handleHyprException(hyprException);
            sFlowCounter = (sGuardCounter + 83) % 128;
        }
    }

    // Set the return intent status result
    public void setDefaultIntentStatus(HyprStatusResult.StatusType statusType, int statusCode) {
        Intent intent = new Intent();
        // Sets RESULT_CANCELED with a status carrying the caller's type and code plus the default
        // cancel message. A later setResult before finishing, such as the 10012 result from
        // handleHyprException, replaces it.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(statusType, statusCode, getString(R.string.hypr_error_display_default_operation_cancel), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
        setResult(Activity.RESULT_CANCELED, intent);
        int i = sFlowCounter + 53;
        sGuardCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Handle the hypr exception
    // Returns its status result to the caller and finishes, unless the back button was pressed
    public void handleHyprException(HyprException hyprException) {
        int i = sFlowCounter + 93;
        sGuardCounter = i % 128;
        if (i % 2 == 0) {
            boolean showDebug = App.isShowDebug(this, 98306L);
            int i1 = 10 / 0;
            if (showDebug) {
                Log.e(this.logTag, "handleHyprException", hyprException);
            }
        } else if (App.isShowDebug(this, 98306L)) {
            Log.e(this.logTag, "handleHyprException", hyprException);
        }

        // A backgrounded status is the only one that triggers remote-device cleanup before the
        // status is returned to the caller with result code 10012.
        if (hyprException.getStatusResult().getStatusType() == HyprStatusResult.StatusType.HYPR_BACKGROUNDED) {
            int i2 = sFlowCounter + 59;
            sGuardCounter = i2 % 128;
            if (i2 % 2 == 0) {
                App.isShowDebug(this, 32770L);
                int i3 = 42 / 0;
            } else {
                App.isShowDebug(this, 32770L);
            }
            cleanupRemoteDeviceFailure();
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprException.getStatusResult());
            setResult(10012, intent);
            finish();
            sGuardCounter = (sFlowCounter + 43) % 128;
            return;
        }

        // A back-pressed status returns without setting a result or finishing, so the screen stays
        // open.
        if (hyprException.getStatusResult().getStatusType() == HyprStatusResult.StatusType.HYPR_BACK_PRESSED) {
            App.isShowDebug(this, 32770L);
            return;
        }

        // Every other status type is returned with result code 10012 and the activity finishes,
        // without the remote-device cleanup.
        App.isShowDebug(this, 32770L);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprException.getStatusResult());
        setResult(10012, intent);
        finish();
    }

    public void cleanupRemoteDeviceFailure() {
        try {
            // Two independent try blocks: a HyprException thrown while undoing a partial device
            // setup is logged and ignored, and the session reset below runs either way.
            HyprUserData hyprUserData = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile();

            // When the initial license setup is still required, licensing is reset and any current
            // remote device is deleted. Otherwise cleanup happens only while adding a remote
            // device is in progress.
            if (HyprSetup.getHyprActionAdapter().isInitialLicenseSetupRequired(this)) {
                App.isShowDebug(this, 32770L);
                HyprSetup.getHyprActionAdapter().onResetStartLicensing(this);
                HyprRemoteDevice hyprRemoteDevice = hyprUserData.getRemoteDeviceDatas().getCurRemoteDevice();
                if (hyprRemoteDevice != null) {
                    sGuardCounter = (sFlowCounter + 29) % 128;
                    hyprRemoteDevice.delete(this);
                    int i = sFlowCounter + 39;
                    sGuardCounter = i % 128;
                    if (i % 2 == 0) {
                        int i1 = 4 / 4;
                    }
                }
            } else if (hyprUserData.getRemoteDeviceDatas().getCurSessionData().isAddRemoteDeviceStateInProgress()) {
                int i = sGuardCounter + 9;
                sFlowCounter = i % 128;
                if (i % 2 == 0) {
                    if (hyprUserData.getRemoteDeviceDatas().getCurSessionData().hasNewRemoteDeviceBeenCreatedYet()) {
                        App.isShowDebug(this, 32770L);
                        HyprRemoteDevice hyprRemoteDevice = hyprUserData.getRemoteDeviceDatas().getCurRemoteDevice();
                        if (hyprRemoteDevice != null) {
                            // Both checks run while the device still exists, before delete. The
                            // FIDO cleanup flag is recorded only when no other valid set-up device
                            // exists and a FIDO user was already created.
                            if (!hyprUserData.getRemoteDeviceDatas().isAnyOtherValidSetupRemoteDevices(hyprRemoteDevice.getDbId())
                                    && hyprUserData.getRemoteDeviceDatas().getCurSessionData().isFidoUserCreatedYet()) {
                                hyprUserData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(this, true);
                            }
                            hyprRemoteDevice.delete(this);
                        }
                    }
                } else {
                    hyprUserData.getRemoteDeviceDatas().getCurSessionData().hasNewRemoteDeviceBeenCreatedYet();
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        } catch (HyprException e) {
            if (App.isShowDebug(this, 98306L)) {
                Log.e(this.logTag, "cleanupRemoteDevice reset remotedevice ignoring", e);
            }
        }

        try {
            // The data model is looked up again here rather than reusing hyprUserData, so this
            // reset does not depend on the first block having got that far.
            HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().reset(this);
        } catch (HyprException e) {
            if (App.isShowDebug(this, 98306L)) {
                Log.e(this.logTag, "cleanupRemoteDevice reset session ignoring", e);
            }
        }
    }

    private static int toDp(int value) {
        // Performs the same truncating pixel-to-dp conversion as toDpFromArgs for a single int,
        // boxing the value in and unboxing the result.
        return ((Integer) dispatchToDp(new Object[]{Integer.valueOf(value)}, 1748204607, -1748204607, value)).intValue();
    }
}
