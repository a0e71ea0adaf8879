package com.mirinix.hyprandroidsample.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidsample.App;
import java.lang.reflect.Method;
import o.times;

final public class LoggedInActivity extends HyprBaseActivity {

    static int CipherOutputStream;

    static int ComponentDiscovery$1 = 1;

    private boolean mShouldRefreshAccounts;

    final String LOG_TAG;

    public void startQrScanner() {

        try {
            if (App.getCheckAfter()) {
                Log.d(LOG_TAG, "startQrScannerShortcutIntent");
            }

            // When the begin screen is due, only wipeDevice runs and the method returns, so the
            // add-remote-device state is never set to Start on that path.
            if (!shouldShowBeginScreen()) {

                Object target = App.CipherOutputStream$18d1ae8();
                try {
                    // the method is resolved by name and cached under a fixed key
                    Object wipeDevice = times.getEndY.get(-961629249);
                    // Both lookups use the same class, so each method name needs its own cache key
                    // or one Method would be invoked in place of the other.
                    if (wipeDevice == null) {
                        wipeDevice = ((Class) times.ComponentDiscovery$1((char) 0, 30, 725))
                                .getMethod("wipeDevice", AppCompatActivity.class);
                        times.getEndY.put(-961629249, wipeDevice);
                    }
                    ((Method) wipeDevice).invoke(target, this);
                } catch (Throwable e) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException;
                    // rethrowing the cause surfaces the target's own exception instead of the
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return;
            }

            // The session state is set to Start before the reflective call below runs.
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
            // Every throwable, checked or not, leaves through rethrow$, since this method declares
            // no checked exceptions.
            throw rethrow$(undeclared);
        }
    }

    private void initShouldRefreshAccounts() {

        int totalAccounts = 0;

        try {
            totalAccounts = App.getAaidMatchLists().
                    getAllValidHyprMachineProfileDatasByType(this, HyprRpAppType.WebsiteOnly).size();
        } catch (HyprException e) {

            // A lookup failure counts as no accounts, so refreshing stays off.
            totalAccounts = 0;
        }

        // Refresh only when at least one website-only profile exists.
        mShouldRefreshAccounts = totalAccounts > 0;
    }

    public void setAllCurProfilesByMachineProfileDbId(String remoteDeviceDbId) {

        try {
            HyprApp.getDbAdapter().setAllCurProfilesByMachineProfileDbId(this, remoteDeviceDbId);
        } catch (HyprException e) {

            // A missing remote device is only logged; the caller is not told.
            Log.e(LOG_TAG, "setAllCurProfilesByMachineProfileDbId remote device does not exist for remoteDeviceDbId:" + remoteDeviceDbId);
        }
    }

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

            // getInt(null) reads a static field, which is the resource id.
            String title = activity.getString(strings.getField("hypr_error_result").getInt(null));
            // Until app setup is complete, the setup-required title replaces the generic one.
            if (!App.getAaidMatchLists().isAppSetupComplete(this)) {
                title = activity.getString(strings.getField("hypr_error_title_oob_reg_req").getInt(null));
            }

            String displayText = hyprStatusResult.getLowestLevelDisplayText();

            // Non-empty text gets the error-number label and code appended after a blank line, as
            // "text", blank line, "label code".
            if (!TextUtils.isEmpty(displayText)) {

                StringBuilder sb = new StringBuilder();
                sb.append(displayText);
                sb.append("\n\n").append(activity.getString(strings.getField("hypr_error_number").getInt(null)));
                sb.append(" ").append(hyprStatusResult.getLowestLevelDisplayCode());
                displayText = sb.toString();
            } else {

                // With no display text, cancellation gets its own message and anything else gets
                // the generic one.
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
                    new HyprAlertDialogs.ButtonCallback() {
                        @Override
                        public void buttonClicked(Dialog dialog, View v) {

                            // The stored error is cleared on OK before the activity may finish.
                            App.getAaidMatchLists().clearErrorHyprStatusResult(activity);

                            if (hyprStatusResult.isInBrowserSession()) {

                                // This finishes this activity, not the passed-in one.
                                finish();
                            }
                        }
                    });
        } catch (ReflectiveOperationException e) {
            throw rethrow$(e);
        }
    }
}
