package com.mirinix.hyprandroidsample.ui.activities;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.appcompat.content.res.AppCompatResources;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import java.lang.reflect.Method;
import o.times;

/**
 * Activity shown once the user is logged in. The static counters are kept within 0..127 by the %
 * 128 after every update.
 */
public final class LoggedInActivity extends HyprBaseActivity {
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    private MainFragmentData mBeforeStatusCheckFragmentData;
    private MainFragmentData mFragmentData;
    final String LOG_TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int r2 = CipherOutputStream;
            // (r & 19) + (r | 19) equals r + 19. For example, r = 5 gives 1 + 23 = 24.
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
            if (App.ComponentDiscovery$1()) {
                // The thread policy only logs disk and network access made on this thread. It is
                // installed only when App.ComponentDiscovery$1() returns true.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
                StrictMode.VmPolicy.Builder penaltyLog = new StrictMode.VmPolicy.Builder();
                int r24 = CipherOutputStream + 31;
                ComponentDiscovery$1 = r24 % 128;
                // Leaked SQLite objects and unclosed closables are detected here.
                StrictMode.VmPolicy.Builder vmBuilder = penaltyLog.detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog();
                int r25 = ComponentDiscovery$1;
                // ((r | 21) << 1) - (r ^ 21) equals r + 21. For example, r = 4 gives 42 - 17 = 25.
                int i3 = ((r25 | 21) << 1) - (r25 ^ 21);
                CipherOutputStream = i3 % 128;
                // penaltyDeath ends the process at the first leak, so any leaked cursor or stream
                // crashes the app while this policy is on. It is set before super.onCreate so
                // leaks during base setup are caught too.
                StrictMode.setVmPolicy(vmBuilder.penaltyDeath().build());
            }
            try {
                super.onCreate(savedInstanceState);
                Object appCompat = App.CipherOutputStream$18d1ae8();
                // The method is looked up once and cached in times.getEndY
                try {
                    Object[] args = new Object[]{false};
                    // The first call resolves the method by reflection and stores it under a fixed
                    // key. Later calls reuse the stored Method.
                    Object method = times.getEndY.get(-1953563828);
                    if (method == null) {
                        method = ((Class) times.ComponentDiscovery$1((char) (-1 - android.os.Process.getGidForName("")), 30 - Gravity.getAbsoluteGravity(0, 0), 725 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                        times.getEndY.put(-1953563828, method);
                    }
                    ((Method) method).invoke(appCompat, args);
                } catch (Throwable th) {
                    // invoke wraps the called method's exception, so the cause is rethrown to
                    // surface the original error. An Error cause skips the Exception handler below
                    // and reaches the outer catch.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // getInt(null) reads a static field, so the resource id comes from a class rather
                // than an instance.
                int activity_logged_in = ((Class) times.ComponentDiscovery$1((char) Color.argb(0, 0, 0, 0), ExpandableListView.getPackedPositionChild(0L) + 22, 149 - (ViewConfiguration.getLongPressTimeout() >> 16))).getField("activity_logged_in").getInt(null);
                int r26 = CipherOutputStream;
                // (r ^ 85) + ((r & 85) << 1) equals r + 85.
                int i4 = (r26 ^ 85) + ((r26 & 85) << 1);
                ComponentDiscovery$1 = i4 % 128;
                boolean setupComplete;
                if (i4 % 2 != 0) {
                    setContentView(activity_logged_in);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    displaySpinner(((Class) times.ComponentDiscovery$1((char) ExpandableListView.getPackedPositionGroup(0L), 21 - (ViewConfiguration.getLongPressTimeout() >> 16), (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 149)).getField("hypr_common_view_progress_spinner").getInt(null));
                    setupComplete = App.getAaidMatchLists().isAppSetupComplete(this);
                } else {
                    setContentView(activity_logged_in);
                    float minVolume = AudioTrack.getMinVolume();
                    displaySpinner(((Class) times.ComponentDiscovery$1((char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), TextUtils.getOffsetAfter("", 0) + 21, (KeyEvent.getMaxKeyCode() >> 16) + 149)).getField("hypr_common_view_progress_spinner").getInt(null));
                    setupComplete = App.getAaidMatchLists().isAppSetupComplete(this);
                    int i5 = 6 / 0;
                }
                // The background is only restyled after app setup is complete, and only when the
                // layout contains the looked-up view.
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
                        // The id read from the hyprColorWhite field is used as a drawable
                        // resource.
                        findViewById.setBackground(AppCompatResources.getDrawable(this, dominantColor));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // A value of 8 is View.GONE, so the image takes no layout space.
                        findViewById(((Class) times.ComponentDiscovery$1((char) (8970 - (ViewConfiguration.getPressedStateDuration() >> 16)), (byte) KeyEvent.getModifierMetaStateMask() + 22, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 127)).getField("image_background").getInt(null)).setVisibility(8);
                    }
                }
                initShouldRefreshAccounts();
                // Both fragment data fields start as None/false before restoreBundle, so values in
                // the intent extras are applied over these defaults.
                this.mFragmentData = new MainFragmentData(MainFragmentData.MainOperationType.None, false);
                this.mBeforeStatusCheckFragmentData = new MainFragmentData(MainFragmentData.MainOperationType.None, false);
                restoreBundle(getIntent().getExtras());
                int r28 = ComponentDiscovery$1;
                int i6 = ((r28 | 125) << 1) - (r28 ^ 125);
                CipherOutputStream = i6 % 128;
            } catch (Exception e) {
                String str;
                if (savedInstanceState == null) {
                    str = "onCreate possible manipulation of savedInstanceState bundle";
                } else {
                    // The bundle's string form is appended only when a saved state exists.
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
            // Throwables not handled above are passed to rethrow$ because onCreate declares no
            // checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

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
            // The resource must hold a decimal long. Otherwise parseLong throws
            // NumberFormatException, which goes to rethrow$.
            long parseLong = Long.parseLong(getString(com.mirinix.hyprandroidcommon.R.string.hypr_show_release_log_filter));
            String str2 = this.LOG_TAG;
            String message = "onResume Filter: " + parseLong;
            int i6 = ComponentDiscovery$1;
            int i7 = ((i6 | 101) << 1) - (i6 ^ 101);
            CipherOutputStream = i7 % 128;
            Log.e(str2, message);
            // Initialization runs only while HyprApp is uninitialized. In that case the
            // notification permission check waits for the init callback instead of running here.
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

    void initializeHyprApp() {
        // Adding 124 - 1 advances the counter by 123.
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
        // The callback checks notification permission whether isOnline is true or false.
        HyprApp.initializeApp(this, new HyprApp.initFinishedListener() {
            public void onComplete(boolean isOnline) {
                LoggedInActivity.this.checkNotificationsPermission();
            }
        });
        int i6 = ComponentDiscovery$1;
        int i7 = ((i6 | 19) << 1) - (i6 ^ 19);
        CipherOutputStream = i7 % 128;
    }
}
