package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license.HyprOobLicenseDeviceSetupMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission.HyprPushPermissionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

import java.io.Serializable;

/**
 * Serializable screen router for the OOB setup flow. Every flag it reads or writes lives on the
 * current app profile or its current user profile, reached through getDataModel(context).
 */
public class HyprActionAdapter implements Serializable {

    private ActivityResultData activityResultData;
    // Counters shared by all methods; their values only decide which branches are taken.
    private static int execCounter;
    private static int sideChannelCounter;
    private static int sideChannelStubCounter;
    private static int releaseCounter;

    // True when the pre-OOB setup screen is enabled but not completed yet.
    private boolean isPreOobSetupScreenEnabled(Context context) throws HyprException {
        int i = 2 % 2;
        int i2 = execCounter + 123;
        releaseCounter = i2 % 128;
        if (i2 % 2 != 0) {
            App.isLogEnabled(context, 2050L);
            throw null;
        }
        if (App.isLogEnabled(context, 2050L)) {
            getLogTag();
            // The results of these reads are discarded. This block changes no profile state and
            // only costs the extra data-model lookups.
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled();
            getLogTag();
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted();
            int i3 = sideChannelCounter + 15;
            sideChannelStubCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        // The completed flag is read only when the screen is enabled. The method returns true only
        // for enabled and not completed, and false in every other case.
        if (getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled()) {
            int i3 = sideChannelStubCounter + 51;
            sideChannelCounter = i3 % 128;
            int i4 = i3 % 2;
            if (!getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted()) {
                execCounter = (releaseCounter + 77) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the screen on or off for the current user profile.
     */
    public final void setPreOobSetupScreenEnabled(Context context, boolean enabled) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelCounter + 45;
        sideChannelStubCounter = i2 % 128;
        if (i2 % 2 == 0) {
            execCounter = (releaseCounter - 75) * 23870;
            // The flag written here is the profile's start-screen flag, via setStartScreenEnabled.
            // That is the only state this setter changes.
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenEnabled(context, enabled);
            execCounter = releaseCounter >>> 65 << 22064;
        } else {
            execCounter = (releaseCounter + 89) % 128;
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenEnabled(context, enabled);
            execCounter = (releaseCounter + 81) % 128;
        }
        int i3 = sideChannelCounter + 17;
        sideChannelStubCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores the completed flag on the current user profile. The reset methods call this with
     * false.
     */
    public final void setPreOobSetupScreenCompleted(Context context, boolean completed) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelStubCounter + 113;
        sideChannelCounter = i2 % 128;
        boolean passes;
        if (i2 % 2 != 0) {
            int i3 = execCounter % 31;
            releaseCounter = i3 << 30697;
            passes = i3 >> 3 == 0;
        } else {
            int i3 = execCounter + 123;
            releaseCounter = i3 % 128;
            passes = i3 % 2 == 0;
        }
        boolean logEnabled = App.isLogEnabled(context, 2050L);
        if (!passes) {
            int i4 = 57 / 0;
        }
        if (logEnabled) {
            releaseCounter = (execCounter + 37) % 128;
            getLogTag();
            execCounter = (releaseCounter + 123) % 128;
            int i5 = sideChannelStubCounter + 87;
            sideChannelCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPreOobSetupScreenCompleted(context, completed);
        int i7 = releaseCounter + 27;
        execCounter = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Default when the app does not override this. It finishes the activity with result code 10012
     * and a HyprStatusResult under "INTENT_KEY_HYPR_STATUS_RESULT", so the caller must read that
     * extra to learn why.
     */
    protected void onPreOobSetupScreen(final AppCompatActivity appCompatActivity) {
        int i = 2 % 2;
        Log.e(getLogTag(), "onPreOobSetupScreen - if this is used, then it needs to be overwritten in top-level app.");
        Intent intent = new Intent();
        // This builds a technical message (the not-implemented string plus the method name) and a
        // separate display string, both from resources. The resolve action is CONTACT_SUPPORT.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, appCompatActivity.getString(R.string.hypr_error_method_not_implemented) + " HyprActionAdapter - onPreOobSetupScreen()", 115015, appCompatActivity.getString(R.string.hypr_error_display_actionadapt_preoobsetupscreen_no_overriden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        // The result has to be set before finish() for it to reach the calling activity.
        appCompatActivity.setResult(10012, intent);
        appCompatActivity.finish();
        int i2 = execCounter + 91;
        releaseCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        int i3 = sideChannelStubCounter + 67;
        sideChannelCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Turns the screen on or off for the current user profile.
     */
    public final void setPostOobSetupScreenEnabled(Context context, boolean enabled) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelCounter + 61;
        int i3 = i2 % 128;
        sideChannelStubCounter = i3;
        int i4 = i2 % 2;
        int i5 = execCounter + 1;
        releaseCounter = i5 % 128;
        if (i5 % 2 != 0) {
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenEnabled(context, enabled);
            ((Object) null).hashCode();
            throw null;
        }
        i3 += 33;
        sideChannelCounter = i3 % 128;
        int i6 = i3 % 2;
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenEnabled(context, enabled);
        releaseCounter = (execCounter + 95) % 128;
        int i7 = sideChannelStubCounter + 17;
        sideChannelCounter = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 73 / 0;
        }
    }

    /**
     * The activity is passed as the Context both for the data-model lookup and for the profile
     * write.
     */
    public final void setPostOobSetupScreenCompleted(AppCompatActivity appCompatActivity, boolean completed) throws HyprException {
        int i = 2 % 2;
        int i2 = releaseCounter + 49;
        execCounter = i2 % 128;
        if (i2 % 2 == 0) {
            getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenCompleted(appCompatActivity, completed);
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = sideChannelCounter + 45;
        sideChannelStubCounter = i3 % 128;
        int i4 = i3 % 2;
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenCompleted(appCompatActivity, completed);
        int i5 = releaseCounter + 73;
        execCounter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        int i6 = sideChannelStubCounter + 11;
        sideChannelCounter = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * WebsiteOnly apps get the push-permission screen. Every other type, including None, goes to
     * the device-setup progress screen.
     */
    public void onPostOobSetupScreen(AppCompatActivity appCompatActivity) {
        int i = 2 % 2;
        int i2 = sideChannelStubCounter + 17;
        int i3 = i2 % 128;
        sideChannelCounter = i3;
        int i4 = i2 % 2;
        int i5 = execCounter + 31;
        releaseCounter = i5 % 128;
        if (i5 % 2 != 0) {
            getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly);
            ((Object) null).hashCode();
            throw null;
        }
        i3 += 55;
        sideChannelStubCounter = i3 % 128;
        int i6 = i3 % 2;
        if (!getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly)) {
            onOobDeviceSetupProgress(appCompatActivity);
            int i7 = sideChannelStubCounter + 71;
            sideChannelCounter = i7 % 128;
            if (i7 % 2 != 0) {
                throw null;
            }
            return;
        }
        // Shown in the fragment_login_activity container, the same container used by
        // onOobDeviceSetupProgress.
        clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprPushPermissionFragment.newInstance(new BaseFragmentData()));
        int i8 = execCounter + 83;
        releaseCounter = i8 % 128;
        if (i8 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns None when the data model throws HyprException. Callers cannot tell a failed lookup
     * from an app type that was reset to None.
     */
    public HyprRpAppType getCurRpAppType(Context context) {
        int i = 2 % 2;
        int i2 = sideChannelStubCounter + 45;
        sideChannelCounter = i2 % 128;
        HyprRpAppType hyprRpAppType;
        if (i2 % 2 != 0) {
            releaseCounter = execCounter / 0 % 25662;
            try {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
            } catch (HyprException e) {
                return HyprRpAppType.None;
            }
            int i3 = releaseCounter >>> 74;
            execCounter = i3 >> 30778;
            if (i3 >> 3 == 0) {
                throw null;
            }
        } else {
            releaseCounter = (execCounter + 75) % 128;
            try {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
            } catch (HyprException e) {
                return HyprRpAppType.None;
            }
            int i3 = releaseCounter + 21;
            execCounter = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
        }
        int i4 = sideChannelCounter + 115;
        sideChannelStubCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return hyprRpAppType;
    }

    /**
     * Shows the license device-setup progress screen. If that screen is already in the container,
     * it is kept rather than recreated.
     */
    public final void onOobDeviceSetupProgress(AppCompatActivity appCompatActivity) {
        int i = 2 % 2;
        // Looked up before the branch. A null result (empty container) fails the instanceof check,
        // so a new fragment is added.
        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        // Only the diagnostic read is guarded. A HyprException there is logged and never stops the
        // screen change.
        try {
            if (App.isLogEnabled(appCompatActivity, 2050L)) {
                getLogTag();
                getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
            }
        } catch (HyprException e) {
            logError(appCompatActivity, 1L, "onOobDeviceSetupProgress exception: " + e, 67585L, e);
        }
        if (!(fragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment)) {
            releaseCounter = (execCounter + 97) % 128;
            if (App.isLogEnabled(appCompatActivity, 2050L)) {
                getLogTag();
            }
            // The new fragment runs in InitialLicenseSetup mode with the HYPR_ONE_BLUE display.
            clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.HYPR_ONE_BLUE, HyprProgressFragmentData.OperationMode.InitialLicenseSetup)));
            int i2 = sideChannelCounter + 19;
            sideChannelStubCounter = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        if (App.isLogEnabled(appCompatActivity, 2050L)) {
            int i4 = sideChannelStubCounter;
            int i5 = i4 + 121;
            sideChannelCounter = i5 % 128;
            int i6 = i5 % 2;
            int i7 = releaseCounter + 71;
            execCounter = i7 % 128;
            if (i7 % 2 == 0) {
                getLogTag();
                ((Object) null).hashCode();
                throw null;
            }
            i4 += 59;
            sideChannelCounter = i4 % 128;
            if (i4 % 2 != 0) {
                getLogTag();
                int i8 = 47 / 0;
            } else {
                getLogTag();
            }
        }
        // The existing fragment's onResume() is called directly, not through the fragment manager,
        // so no new instance or transaction is created.
        fragment.onResume();
        releaseCounter = (execCounter + 65) % 128;
    }

    /**
     * Full reset back to the first screen. Steps run in order, and a HyprException from any of
     * them leaves the earlier steps applied. For example, if resetInitialOobDeviceSetup throws,
     * the remote device is already hard-reset but all three completed flags are unchanged.
     */
    public final void onResetToOobStartScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelCounter + 15;
        sideChannelStubCounter = i2 % 128;
        boolean passes;
        if (i2 % 2 == 0) {
            int release = releaseCounter;
            execCounter = (release >> 13) * 16432;
            passes = release >> 18 != 0;
        } else {
            int i3 = releaseCounter + 55;
            execCounter = i3 % 128;
            passes = i3 % 2 != 0;
        }
        boolean logEnabled = App.isLogEnabled(appCompatActivity, 2050L);
        if (!passes) {
            int i4 = 85 / 0;
        }
        if (logEnabled) {
            getLogTag();
            releaseCounter = (execCounter + 91) % 128;
        }
        // The current remote device is cleared before the OOB device-setup state, and both are
        // cleared before the screen flags.
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        setOobStartScreenCompleted(appCompatActivity, false);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        // The app type is cleared last. Until then, getCurRpAppType still reports the old type.
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
        int i5 = releaseCounter + 59;
        execCounter = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = sideChannelCounter + 47;
            sideChannelStubCounter = i6 % 128;
            int i7 = i6 % 2;
            int i8 = 7 / 0;
        }
    }

    /**
     * Same reset sequence as onResetToOobStartScreen, except the start screen stays marked
     * completed while the pre- and post-OOB flags are cleared.
     */
    public final void onResetToPreOobSetupScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelCounter + 121;
        sideChannelStubCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = execCounter + 19;
        releaseCounter = i4 % 128;
        if (i4 % 2 != 0) {
            App.isLogEnabled(appCompatActivity, 2050L);
            throw null;
        }
        if (App.isLogEnabled(appCompatActivity, 2050L)) {
            int i5 = sideChannelStubCounter + 5;
            sideChannelCounter = i5 % 128;
            if (i5 % 2 != 0) {
                getLogTag();
                throw null;
            }
            getLogTag();
        }
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        // true here is the only difference from the full reset.
        setOobStartScreenCompleted(appCompatActivity, true);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        getDataModel((Context) appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
        int i6 = execCounter + 7;
        releaseCounter = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        int i7 = sideChannelStubCounter + 31;
        sideChannelCounter = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 56 / 0;
        }
    }

    /**
     * Clears the start-screen flag and then runs the full reset.
     */
    public final void onResetStartLicensing(AppCompatActivity appCompatActivity) throws HyprException {
        int i = 2 % 2;
        execCounter = (releaseCounter + 19) % 128;
        if (App.isLogEnabled(appCompatActivity, 2050L)) {
            int i2 = sideChannelStubCounter + 47;
            sideChannelCounter = i2 % 128;
            int i3 = i2 % 2;
            getLogTag();
            int i4 = sideChannelCounter + 81;
            sideChannelStubCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        // Runs before the full reset, so the start screen is already marked not completed even if
        // the reset throws partway through.
        setOobStartScreenCompleted(appCompatActivity, false);
        onResetToOobStartScreen(appCompatActivity);
        int i6 = releaseCounter + 105;
        execCounter = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Reads the license switch of the current app profile only.
     */
    public final boolean isLicenseEnabled(Context context) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelStubCounter + 81;
        sideChannelCounter = i2 % 128;
        boolean isLicenseEnabled;
        if (i2 % 2 != 0) {
            execCounter = (releaseCounter << 34) >> 18832;
            isLicenseEnabled = getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled();
            execCounter = (releaseCounter % 10) << 12519;
        } else {
            execCounter = (releaseCounter + 95) % 128;
            isLicenseEnabled = getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled();
            execCounter = (releaseCounter + 91) % 128;
        }
        int i3 = sideChannelCounter + 39;
        sideChannelStubCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return isLicenseEnabled;
    }

    /**
     * True when any app profile has completed initial OOB device setup, not only the current one.
     */
    public final boolean isInitialOobDeviceSetupCompleted(Context context) throws HyprException {
        int i = 2 % 2;
        int i2 = sideChannelCounter + 93;
        sideChannelStubCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = execCounter + 61;
        releaseCounter = i4 % 128;
        boolean isAnyInitialOobDeviceSetupCompleted = getDataModel(context).getAppProfiles().isAnyInitialOobDeviceSetupCompleted();
        if (i4 % 2 != 0) {
            int i5 = sideChannelCounter;
            int i6 = i5 + 73;
            sideChannelStubCounter = i6 % 128;
            int i7 = i6 % 2;
            int i8 = 24 / 0;
            int i9 = i5 + 37;
            sideChannelStubCounter = i9 % 128;
            int i10 = i9 % 2;
        }
        releaseCounter = (execCounter + 3) % 128;
        return isAnyInitialOobDeviceSetupCompleted;
    }

    // Opens the barcode scanner, passing the persona extra data along.
    private static void startBarcodeActivity(HyprBaseActivity hyprBaseActivity) {
        int i = 2 % 2;
        Intent intent = new Intent(hyprBaseActivity, (Class<?>) HyprBarcodeActivity.class);
        HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();
        // The alternate skin flag is set on the extra data before it is attached to the intent.
        if (hyprPersonaExtraData.isUiSkinAlt2Enabled(hyprBaseActivity)) {
            hyprPersonaExtraData.setUiSkinAlt2(true);
            int i2 = sideChannelCounter + 67;
            sideChannelStubCounter = i2 % 128;
            int i3 = i2 % 2;
        }
        try {
            HyprException.throwIfBackgrounded(hyprBaseActivity);
        } catch (HyprException e) {
            hyprBaseActivity.handleHyprException(e);
            return;
        }
        int exec = execCounter;
        releaseCounter = (exec + 59) % 128;
        int i4 = exec + 57;
        releaseCounter = i4 % 128;
        int requestCode;
        if (i4 % 2 != 0) {
            intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", hyprPersonaExtraData);
            int i5 = sideChannelStubCounter + 15;
            sideChannelCounter = i5 % 128;
            int i6 = i5 % 2;
            // The request code depends on the counter branch, so the result handler will see
            // either 878 or 15310.
            requestCode = 878;
        } else {
            intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", hyprPersonaExtraData);
            requestCode = 15310;
        }
        hyprBaseActivity.startActivityForResult(intent, requestCode);
        int i7 = sideChannelStubCounter + 35;
        sideChannelCounter = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
    }
}
