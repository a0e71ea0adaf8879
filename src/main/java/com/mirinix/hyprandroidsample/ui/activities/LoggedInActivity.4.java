package com.mirinix.hyprandroidsample.ui.activities;

import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import o.EmojiCompatInitializer$LoadEmojiCompatRunnable;
import o.times;

/**
 * Activity that picks up the app-resume flow, the notification permission prompt and permission
 * results, handing several steps to reflectively looked-up members.
 */
public final class LoggedInActivity extends HyprBaseActivity {

    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;

    private MainFragmentData mBeforeStatusCheckFragmentData;
    private MainFragmentData mFragmentData;

    final String LOG_TAG;

    /**
     * Calls onRefresh on the current fragment only when it is one of three fragment types, matched
     * by tag; otherwise it does nothing.
     */
    void refreshFragmentIfGarbageCollected() {
        try {
            // Throwaway instances are built only to read each type's tag name.
            String workstationTag = new MainWorkstationFragment().getTagName();
            String browserTag = new MainBrowserFragment().getTagName();

            // Tag of a further fragment type, resolved reflectively
            Object fragment;
            try {
                // The constructor is looked up once and cached in the shared map under a fixed
                // key, so later calls skip the class lookup.
                Object constructor = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-962563859);
                if (constructor == null) {
                    char c = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    constructor = ((Class) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream(c,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12,
                            511 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getDeclaredConstructor();
                    EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-962563859, constructor);
                }
                fragment = ((Constructor) constructor).newInstance();
            } catch (Throwable th) {
                // Reflective calls wrap the target's exception, so the cause is rethrown to
                // surface the real error; any throwable with a cause is unwrapped this way.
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
                fragmentTag = (String) ((Method) method).invoke(fragment);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // Any other current fragment is left as it is.
            if (!isCurrentFragment(workstationTag) && !isCurrentFragment(browserTag)
                    && !isCurrentFragment(fragmentTag)) {
                return;
            }
            getCurrentFragment().onRefresh();
        } catch (Throwable thrown) {
            // The result of rethrow$ is thrown, so control never continues past this point.
            throw rethrow$(thrown);
        }
    }

    void checkNotificationsPermission() {
        // From API 33, posting notifications needs a runtime permission, so the check runs first;
        // older versions go straight to onAppResume.
        if (Build.VERSION.SDK_INT >= 33) {
            checkNotificationsOnce(new LoggedInActivity$$ExternalSyntheticLambda1(this));
        } else {
            onAppResume();
        }
    }

    void onAppResume() {
        try {
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "onAppResume");
            }

            // Default data ensures the operation-type check below never reads a null field.
            if (mFragmentData == null) {
                mFragmentData = new MainFragmentData(MainFragmentData.MainOperationType.None, false);
            }
            // Returning from a status check restores the data saved before it; if nothing was
            // saved, mFragmentData becomes null here.
            if (mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.ReturnFromStatus) {
                mFragmentData = mBeforeStatusCheckFragmentData;
            }

            Object hyprWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
            try {
                Object[] args = {this};
                // Same lazy lookup and caching as above, keyed per method in the shared map.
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

            HyprOneDataModel.getInstance().initDbInfoIfFirstLaunch(this);

            // The launch intent goes through onNewIntent, so it takes the same path as intents
            // delivered later.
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
                callback = (HyprActionCallbacks.HyprWebLoginCallback) ((Method) method).invoke(appComponent, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The receiver is registered with the callback obtained just above, so that lookup
            // must succeed first.
            pushAdapter.registerBroadcastReceiver(this, callback);

            onPushTokenCheck();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "onRequestPermissionsResult");
            }

            Object hyprWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
            boolean handled;
            try {
                // Argument order must match the parameter types given to getMethod: activity, int,
                // String[], int[]; requestCode is boxed here and unboxed by invoke.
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
                // A null return would fail on unboxing and be rethrown like any other error.
                handled = ((Boolean) ((Method) method).invoke(hyprWrapper, args)).booleanValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // The base class handles the result only when the wrapper reports it did not.
            if (!handled) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
