package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.edit.EditBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;
import java.lang.reflect.Method;

import o.EmojiCompatInitializer$LoadEmojiCompatRunnable;
import o.times;

/**
 * Both static counters are rewritten by every method and always stored modulo 128, so they stay in
 * 0..127 and cannot go negative.
 */
public final class LoggedInActivity extends HyprBaseActivity {
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    private MainFragmentData mFragmentData;
    private boolean mIsReturnedFromPendingAuthFail;
    final String LOG_TAG;

    /**
     * This restarts the activity with the security key fragment.
     */
    private void restartActivityWithSecurityKeyFragment() {
        int i = CipherOutputStream + 13;
        ComponentDiscovery$1 = i % 128;
        int i1 = i % 2;
        if (App.getCheckAfter()) {
            int i2 = CipherOutputStream;
            // The bitwise sum equals i2 + 107; for example, i2 = 5 gives 1 + 111 = 112, and 112 %
            // 128 = 112.
            int i3 = (i2 & 107) + (i2 | 107);
            ComponentDiscovery$1 = i3 % 128;
            int i4 = i3 % 2;
            Log.d(this.LOG_TAG, "restartActivityWithSecurityKeyFragment");
            int i5 = CipherOutputStream + 83;
            ComponentDiscovery$1 = i5 % 128;
            int i6 = i5 % 2;
        }
        // The new instance is this same activity class, and it rebuilds its screen from the extras
        // below.
        Intent intent = new Intent(this, LoggedInActivity.class);
        int i6 = CipherOutputStream;
        // This equals i6 + 97; for example, i6 = 1 gives 194 - 96 = 98.
        int i7 = ((i6 | 97) << 1) - (i6 ^ 97);
        ComponentDiscovery$1 = i7 % 128;
        int i8 = i7 % 2;
        // The current fragment data travels in the intent, so the restarted instance starts from
        // the same state.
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
        // The current instance is finished before its replacement starts, so only one
        // LoggedInActivity is left on the stack.
        finish();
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
        // Only MultiProfileFragment and EditBrowserFragment receive data; any other fragment,
        // including null, is left unchanged.
        if (currentFragment instanceof MultiProfileFragment) {
            int i8 = CipherOutputStream + 32 - 1;
            ComponentDiscovery$1 = i8 % 128;
            int i9 = i8 % 2;
            MultiProfileFragment multiProfileFragment = (MultiProfileFragment) currentFragment;
            // The fragment receives the result of copy() rather than mFragmentData itself.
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
            WorkstationFragmentData workstationFragmentData = editBrowserFragment.getFragmentData();
            if (i14 % 2 != 0) {
                int i15 = 94 / 0;
            }
            // The pending-auth-fail flag is handed over once and then cleared, so it affects only
            // the next hand-off to an edit fragment.
            workstationFragmentData.CipherOutputStream(this.mIsReturnedFromPendingAuthFail);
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
            // The security key screen takes priority over both the browser and workstation
            // screens.
            if (shouldLaunchSecurityKeyFragment()) {
                int i2 = ComponentDiscovery$1;
                int i3 = (i2 & 41) + (i2 | 41);
                CipherOutputStream = i3 % 128;
                // The screen type is set before the fragment is built, so the fragment receives
                // data that already names its screen.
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
                    // The reflective Method is cached under a fixed key, so the class lookup and
                    // getMethod run only on the first call.
                    Object method = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(109515403);
                    if (method == null) {
                        method = ((Class) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (ViewConfiguration.getMinimumFlingVelocity()
                                >> 16), ExpandableListView.getPackedPositionGroup(0L) + 13,
                                TextUtils.indexOf("", "") + 511)).getMethod("getAaidMatchLists", MainFragmentData.class);
                        // A concurrent first call can store the same Method again, which is
                        // harmless because the value is identical.
                        EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(109515403, method);
                    }
                    // The target method is static, so invoke takes null as the receiver and the
                    // fragment data as its only argument.
                    fragment = (HyprBaseFragment) ((Method) method).invoke(null, objArr);
                } catch (Throwable th) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the factory's own failure.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Any fragments already in the container are cleared first, so only the security
                // key fragment remains.
                hyprActionAdapter.clearThenAddFragmentUniqueByResId(this, resId, fragment);
                return;
            }
            // If no browser screen is wanted, the workstation screen is the fallback.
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
                    workstationFragment = MainWorkstationFragment.CipherOutputStream(this.mFragmentData);
                    int length = ((Object[]) null).length;
                } else {
                    char c = (char) (8970 - Color.green(0));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    resId = ((Class) times.ComponentDiscovery$1(c,
                            22 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            128 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                            .getField("fragment_logged_in_activity").getInt(null);
                    workstationFragment = MainWorkstationFragment.CipherOutputStream(this.mFragmentData);
                }
                // Existing fragments are replaced in the same container used by the other two
                // branches.
                hyprActionAdapter3.clearThenAddFragmentUniqueByResId(this, resId, workstationFragment);
                return;
            }
            int i11 = ComponentDiscovery$1 + 24 - 1;
            CipherOutputStream = i11 % 128;
            // This is the browser path, reached only when no security key screen is needed and
            // shouldLaunchBrowserFragment() is true.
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
            // This runs after newInstance, so the fragment is built from mFragmentData with
            // screenType already set to Browser.
            hyprActionAdapter2.clearThenAddFragmentUniqueByResId(this, resId, browserFragment);
            int i13 = CipherOutputStream;
            int i14 = (i13 ^ 123) + ((i13 & 123) << 1);
            ComponentDiscovery$1 = i14 % 128;
            int i15 = i14 % 2;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
