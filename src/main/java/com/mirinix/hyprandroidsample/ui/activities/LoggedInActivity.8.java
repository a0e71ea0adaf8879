package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;

import java.io.Serializable;
import java.lang.reflect.Method;
import o.timer;
import o.times;

public final class LoggedInActivity extends HyprBaseActivity {
    /**
     * Counters shared by every instance. Each update takes a sum mod 128, so they stay within 0 to
     * 127; from 0, adding 69 gives 69.
     */
    static int mState = 0;
    static int mStateIndex = 1;
    final String LOG_TAG;
    private String mShortcutWorkstationId;
    private boolean mIsStartedFromDefaultWorkstationShortcut;

    /**
     * Serializable so the callback lambda can be stored or passed along with the activity's state.
     */
    public interface HyprDynamicLinkSetupCallback extends Serializable {
        void onResume(Intent intent);
    }

    /**
     * Opens the default workstation from a shortcut. It warns and stops if no workstation is set
     * up. Otherwise it picks the shortcut's workstation or the default one, applies that profile
     * and passes the activity to the handler.
     */
    public void startDefaultWorkstationUnlock() {
        try {
            int i = mState + 69;
            mStateIndex = i % 128;
            // The flag only decides whether the debug line is logged.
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
            // Cleared on every call, before any early return.
            this.mIsStartedFromDefaultWorkstationShortcut = false;
            int size = HyprApp.getDbAdapter()
                    .getAllValidAndSetupMachineProfileDatasByType(this, HyprRpAppType.WorkstationOnly).size();
            // An empty list counts as no workstation.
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
                HyprAlertDialogs.showAlertDialog(this, title, desc, ok, null);
                return;
            }
            int m = mStateIndex + 89;
            mState = m % 128;
            // The default id is read first so that a shortcut id can replace it.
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
                // An empty shortcut id is ignored, so the default id stays.
                defaultWorkstationDbId = this.mShortcutWorkstationId;
                if (p % 2 == 0) {
                    int q = 71 / 0;
                }
                int r = mStateIndex + 71;
                mState = r % 128;
            }
            // The chosen profile must be applied, and stored as the previous remote device, before
            // the handler runs.
            setAllCurProfilesByMachineProfileDbId(defaultWorkstationDbId);
            App.getAaidMatchLists().setPrevRemoteDeviceDbId(defaultWorkstationDbId);
            HyprOneDataModel hyprOneDataModel = App.getAaidMatchLists();
            int s = mState + 67;
            mStateIndex = s % 128;
            if (s % 2 == 0) {
                // The operation type is set before the handler gets the activity, in both
                // branches.
                hyprOneDataModel.setStatusOperationType(HyprOneDataModel.StatusOperationType.TriggeredFromShortcut);
                Object handler = App.CipherOutputStream$18d1ae8();
                try {
                    Object[] args = {this};
                    // The looked-up method is cached under a fixed key, so the class lookup runs
                    // only once. Both branches share the key, so whichever runs first fills the
                    // cache.
                    Object method = times.getEndY.get(901281472);
                    if (method == null) {
                        method = ((Class<?>) times.ComponentDiscovery$1((char) KeyEvent.getDeadChar(0, 0),
                                Color.blue(0) + 30, KeyEvent.keyCodeFromString("") + 725))
                                .getMethod("Grpc", AppCompatActivity.class);
                        times.getEndY.put(901281472, method);
                    }
                    ((Method) method).invoke(handler, args);
                } catch (Throwable t) {
                    // Unwraps the exception thrown by the invoked method so callers see the real
                    // error. A throwable with no cause is rethrown as is.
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
            // The method declares no checked exceptions, so every throwable goes through rethrow$.
            throw rethrow$(t);
        }
    }

    /**
     * Passes the launching intent's setup to a static handler together with a callback that
     * resumes this activity. Nothing happens when there is no intent.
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
            if (intent != null) {
                HyprDynamicLinkSetupCallback callback =
                        resumedIntent -> _lambda$startDynamicLinkIntent$19f06122$1(this, resumedIntent);
                // Hands the activity and the resume callback to the dynamic link setup
                try {
                    Object[] args = {this, callback};
                    // The method is cached under a fixed key, so it is resolved on the first call
                    // only.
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
     * Body of the resume callback. A null intent skips onNewIntent, but onResumeStart always runs.
     */
    static void _lambda$startDynamicLinkIntent$19f06122$1(LoggedInActivity activity, Intent intent) {
        int i = mState + 29;
        mStateIndex = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
        if (intent != null) {
            activity.onNewIntent(intent);
        }
        activity.onResumeStart();
        int j = mState + 67;
        mStateIndex = j % 128;
    }
}
