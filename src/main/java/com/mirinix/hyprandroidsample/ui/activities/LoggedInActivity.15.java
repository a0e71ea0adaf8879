package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;

import java.io.Serializable;
import java.lang.reflect.Method;
import o.times;

/**
 * Back presses, touches, status launches and diagnostics all run here. Each method steps the two
 * static counters so that each stays in 0..127.
 */
public final class LoggedInActivity extends HyprBaseActivity {
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    final String LOG_TAG;
    private MainFragmentData mBeforeStatusCheckFragmentData;
    private MainFragmentData mFragmentData;

    @Override
    public void onBackPressed() {
        try {
            int i = ComponentDiscovery$1;
            // (i & k) + (i | k) equals i + k; for i = 3, (3 & 0x65) + (3 | 0x65) = 1 + 103 = 104 =
            // 3 + 0x65. The other forms used below, ((i | k) << 1) - (i ^ k) and (i ^ k) + ((i &
            // k) << 1), also equal i + k.
            int i1 = (i & 0x65) + (i | 0x65);
            CipherOutputStream = i1 % 128;
            if (i1 % 2 != 0) {
                App.getCheckAfter();
                throw new NullPointerException();
            }
            // Logging happens only when App.getCheckAfter() is true; navigation below does not
            // depend on it.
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
            // With no current fragment there is nothing to go back to, so the activity closes.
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
                // When neither screen handles the press, a fragment is popped only while more than
                // one entry remains. With one entry left the activity finishes instead of popping
                // to an empty container.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int i = CipherOutputStream;
        int i1 = (i ^ 0x3d) + ((i & 0x3d) << 1);
        ComponentDiscovery$1 = i1 % 128;
        // Action 0 is ACTION_DOWN, so only the start of a gesture can clear focus.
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
                    // "input_method" is the INPUT_METHOD_SERVICE name; the service may come back
                    // null, hence the check before hiding.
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
            // The event is always passed on, so the touched view still gets it after focus is
            // cleared.
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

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
            // The copy keeps the fragment data as it was before the status check. It throws if
            // mFragmentData is null.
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
                    // Method.invoke wraps anything the target throws in InvocationTargetException.
                    // Throwing the cause gives callers the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw new NullPointerException();
            }
            try {
                // Once a method is stored under this key, later calls skip the class lookup and
                // reuse it.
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
            // The audit result is reported back through onActivityResult with the status code in
            // the text.
            HyprBaseActivity.HyprAuditCallback anonymousClass3 = new HyprBaseActivity.HyprAuditCallback() {
                public void onAuditComplete(Context context, int statusCode) {
                    onActivityResult("logDiagnostic code:" + statusCode, null, false, -1);
                }
            };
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
                    // Passing null as the receiver works only because the looked-up method is
                    // static.
                    aaidMatchLists = (String) ((Method) lookupMethod).invoke(null, new Object[]{this});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The match-list text goes before the caller's message; a null from the lookup is
                // appended as "null".
                String stringBuilder2 = builder.append(aaidMatchLists).append(message).toString();
                int i4 = ComponentDiscovery$1;
                int i5 = ((i4 | 0x1b) << 1) - (i4 ^ 0x1b);
                CipherOutputStream = i5 % 128;
                // The audit is asynchronous from here on; its status arrives through the callback
                // above.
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
     * The unchecked cast to T is erased at runtime, so a checked Throwable leaves without being
     * declared. This method never returns; the RuntimeException return type lets callers write
     * "throw rethrow$(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface HyprPushTokenCallback extends Serializable {
        void onResume(String tokenName);
    }

    public interface HyprDynamicLinkSetupCallback extends Serializable {
        void onResume(Intent dynamicData);
    }
}
