/*
 * Stores a license PIN from a single-PIN entry screen into the current app profile, reports
 * success or failure to the hosting activity and then closes that activity. The screen is held
 * through a weak reference, and each handler re-reads it, so a screen that is already gone only
 * leads to a log entry or to nothing at all. The host activity is cast unchecked to
 * HyprLicensePinActivityInterface, so it has to implement that interface.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin;

import android.app.Activity;
import android.util.Log;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivityInterface;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinPresenter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.ref.WeakReference;

public class HyprLicensePinPresenter extends HyprSinglePinPresenter
{
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    private final WeakReference<HyprBaseScreenView> viewRef;

    public HyprLicensePinPresenter(HyprBaseScreenView screenView)
    {
        super(screenView);
        // This is a separate weak reference from the one passed to super, so this class can reach
        // the screen's activity without keeping the screen alive.
        viewRef = new WeakReference<>(screenView);
    }

    @Override
    public void onPinEntryComplete(String licensePin, Runnable callback)
    {
        HyprBaseScreenView screenView = viewRef.get();
        if (screenView != null) {
            Activity activity = screenView.getBaseActivity();
            // A missing activity is skipped silently; only a missing screen is logged below.
            if (activity != null) {
                try {
                    HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                    // If this or the profile lookup throws HyprException, the success result below
                    // is skipped and the exception's own status is reported instead.
                    appProfile.setInitialOobDeviceSetupPin(activity, licensePin);
                    HyprLicensePinActivityInterface hyprActivity = (HyprLicensePinActivityInterface) activity;
                    hyprActivity.setResultIntentSuccess();
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(activity, 1L, "onPinEntryComplete hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
                    HyprLicensePinActivityInterface hyprActivity = (HyprLicensePinActivityInterface) activity;
                    hyprActivity.setResultIntentFailed(hyprException.getStatusResult());
                }

                // This runs on both the success and the failure path, so the activity always
                // closes once a result has been recorded.
                activity.finish();
            }
        } else {
            Log.e(TAG, "onPinEntryComplete activity null");
        }
    }

    /**
     * Cancelling closes the activity without recording any success or failure result.
     */
    public void onCancel()
    {
        HyprBaseScreenView screenView = viewRef.get();
        if (screenView != null) {
            if (screenView.getBaseActivity() != null) {
                screenView.getBaseActivity().finish();
            }
        }
    }
}
