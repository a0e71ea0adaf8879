package com.mirinix.hyprandroidsample.ui.activities;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.io.Serializable;
import java.lang.reflect.Method;
import o.timer;
import o.times;

/**
 * Activity whose lifecycle callbacks update mFragmentData from the FIDO2 overlay state and handle
 * push channel registration.
 */
public final class LoggedInActivity extends HyprBaseActivity {
    static int currentIndex = 1;
    private MainFragmentData mFragmentData;
    final String LOG_TAG;
    static int savedIndex;

    /**
     * Serializable callback for a push token; onPushTokenCheck supplies onPushTokenReceived as its
     * implementation.
     */
    public interface HyprPushTokenCallback extends Serializable {
        void onResume(String pushToken);
    }

    /**
     * Records the backgrounded status when a FIDO2 overlay is showing, calls the wrapper, then
     * runs the base pause; with App.getCheckAfter() set it also logs mFragmentData before and
     * after, and both overlay states.
     */
    @Override
    public void onPause() {
        try {
            // savedIndex and currentIndex are static and shared by all instances; every update
            // reduces a sum of non-negative values modulo 128, so starting from 1 and 0 they stay
            // in 0..127.
            int step = savedIndex + 22 - 1;
            currentIndex = step % 128;
            int parity = step % 2;
            if (App.getCheckAfter()) {
                String tag = LOG_TAG;
                int initialStep = currentIndex + 14 - 1;
                savedIndex = initialStep % 128;
                int initialParity = initialStep % 2;
                Log.d(tag, "onPause initial mFragmentData: " + this.mFragmentData.toString());
                String presenceTag = LOG_TAG;
                StringBuilder presenceMessage = new StringBuilder("onPause HyprOneDataModel.getInstance().getHyprFido2Wrapper().isHyprFido2PresenceOverlayShowing(): ");
                int presenceStep = savedIndex + 35;
                currentIndex = presenceStep % 128;
                int presenceParity = presenceStep % 2;
                Object presenceWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
                boolean presenceShowing;
                // Resolved reflectively on the FIDO2 wrapper; the Method is cached after the first lookup.
                try {
                    // The int key selects the cached Method in times.getEndY; the same key is used
                    // again for the later presence check, so both sites share one lookup. The
                    // first call resolves a no-argument method on the class returned by
                    // ComponentDiscovery$1 and stores it.
                    Object method = times.getEndY.get(-1335519771);
                    if (method == null) {
                        char key = (char) KeyEvent.normalizeMetaState(0);
                        float length = PointF.length(0.0F, 0.0F);
                        // These platform calls get zero arguments and give fixed results:
                        // normalizeMetaState(0) and PointF.length(0, 0) are both 0, so the second
                        // argument is 32.
                        method = ((Class) times.ComponentDiscovery$1(key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 32,
                                (KeyEvent.getMaxKeyCode() >> 16) + 333)).getMethod("CipherOutputStream", null);
                        times.getEndY.put(-1335519771, method);
                    }
                    // Unboxing the Boolean means a null result fails with a NullPointerException,
                    // which has no cause and is thrown as it is.
                    presenceShowing = (Boolean) ((Method) method).invoke(presenceWrapper, null);
                } catch (Throwable e) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException,
                    // and rethrowing its cause lets callers see the original exception; errors
                    // with no cause are rethrown unchanged.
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
                Object resetWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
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
                // (x & 0x47) + (x | 0x47) equals x + 0x47, since AND and OR together count each
                // set bit of both operands once; for x = 1, 1 + 71 = 72.
                int logStep = (logIndex & 0x47) + (logIndex | 0x47);
                currentIndex = logStep % 128;
                int logParity = logStep % 2;
            }
            // The overlay state is read again even when it was just logged; the logged values and
            // the values that pick the branch come from separate calls and can differ.
            Object presenceWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
            int presenceFlag;
            try {
                Object method = times.getEndY.get(-1335519771);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            TextUtils.indexOf("", '0', 0) + 33, 333 - ExpandableListView.getPackedPositionType(0L)))
                            .getMethod("CipherOutputStream", null);
                    times.getEndY.put(-1335519771, method);
                }
                // Maps the presence check to 1 when the overlay is hidden and 10 when it is
                // showing; only 1 leads on to the reset check, while 10 goes straight to recording
                // the status.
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
                // The flags are inverted: presenceFlag is 1 when the presence overlay is not
                // showing, and resetFlag is 1 when the reset overlay is not showing. The block is
                // left only when both are 1, so the backgrounded status and UnlockMachine are
                // recorded exactly when either overlay is showing.
                if (presenceFlag == 1) {
                    int resetStep = currentIndex + 103;
                    savedIndex = resetStep % 128;
                    int resetParity = resetStep % 2;
                    Object resetWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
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
                        // Inverted like presenceFlag: 0 means the reset overlay is showing, which
                        // falls through to record the backgrounded status.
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
                // The previous status is set before the operation type, both on the same
                // mFragmentData, which must be non-null whenever an overlay is showing.
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_BACKGROUNDED;
                String statusMessage = getString(com.mirinix.hyprandroidcommon.R.string.hypr_error_display_app_backgrounded);
                int hypr_error_display_app_backgrounded = com.mirinix.hyprandroidcommon.R.string.hypr_error_display_app_backgrounded;
                HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, 1000, statusMessage, 114090, getString(hypr_error_display_app_backgrounded), HyprStatusResult.ResolveAction.TRY_AGAIN);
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
            Object checkWrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
            try {
                // A separate cache key; this wrapper call runs before super.onPause() and its
                // result is ignored.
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
     * The base stop runs first; then mFragmentData is logged when App.getCheckAfter() is set, the
     * FIDO2 wrapper receives this activity, and last the push broadcast receiver is unregistered.
     */
    @Override
    public void onStop() {
        try {
            int step = currentIndex + 101;
            savedIndex = step % 128;
            logState: {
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
            Object fido2Wrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
            try {
                // The method is resolved with parameter type AppCompatActivity, so this activity
                // is its only argument.
                Object[] args = {this};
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
     * Either requests a push token, leaving onResumeStart() to onPushTokenReceived, or calls
     * onResumeStart() directly; each call takes exactly one of these paths unless an exception is
     * thrown.
     */
    public void onPushTokenCheck() {
        try {
            // Read once here; the emptiness check below uses this value, not a fresh read.
            String pushChannelId = HyprPushNotificationAdapter.getInstance().getPushChannelId(this);
            if (App.getCheckAfter()) {
                String tag = LOG_TAG;
                StringBuilder message = new StringBuilder("onPushTokenCheck pushChannelId: ");
                int logIndex = currentIndex;
                // (x ^ 0xb) + ((x & 0xb) << 1) equals x + 11: XOR adds without carries and the
                // shifted AND supplies them; for x = 5, 14 + 2 = 16.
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
                Object method = timer.uncompressedIndex.get(2134424650);
                if (method == null) {
                    method = ((Class) timer.ComponentDiscovery$1(KeyEvent.keyCodeFromString("") + 16,
                            (char) TextUtils.getTrimmedLength(""), View.resolveSize(0, 0)))
                            .getMethod("CipherOutputStream", null);
                    timer.uncompressedIndex.put(2134424650, method);
                }
                // Result of a static no-argument method, invoked with a null receiver; 0 skips the
                // token request whatever pushChannelId holds.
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
                    HyprSupportLog.addEntry(this, 1024L, "onPushTokenCheck getPushToken start", LOG_TAG, 2049L, null);
                    // The method reference keeps this activity reachable for as long as the
                    // callback is held.
                    HyprPushTokenCallback hyprPushTokenCallback = this::onPushTokenReceived;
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
                        // Returning here skips the direct onResumeStart() call; the callback makes
                        // it instead.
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
     * Stores a non-empty token as the push channel id, writing the support log entry first; an
     * empty token is not stored. onResumeStart() runs in both cases, and a null token throws at
     * isEmpty().
     */
    void onPushTokenReceived(String pushToken) {
        int index = currentIndex;
        // ((x | 0x4b) << 1) - (x ^ 0x4b) equals x + 75; for x = 1, 150 - 74 = 76.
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
            HyprPushNotificationAdapter.getInstance().setPushChannelId(this, pushToken);
        }
        onResumeStart();
    }
}
