/*
 * Callback whose two outcomes both set the settings PREF_BG_SR and PREF_BG_ASYNC_SR to false
 * before returning control to the presenter. Success continues through the presenter's App method
 * with the stored profile and the operation from HyprUserAgentOperation.getInstance(). Failure
 * passes the stored profile and the failure status to the presenter's isDebug. Debug-only
 * presenter calls are gated by App.isShowDebug with flag 2050L.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$4 implements HyprUA.HyprUACallback {
    // Rolling call counters shared by all instances
    private static int debugCounter;
    private static int releaseCounter = 1;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
    /**
     * Supplied at construction and passed to whichever presenter continuation runs.
     */
    private HyprAppProfile profile;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$4(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprAppProfile profile) {
        this.presenter = presenter;
        this.profile = profile;
    }
    @Override
    public final void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        // The debug branch calls the presenter but does not change what happens next.
        if (App.isShowDebug(activity, 2050L)) {
            HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter + 99) % 128;
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
            HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter + 47) % 128;
        }
        // Both flags are set to false before the presenter is called, on the success path as well
        // as the failure path.
        HyprPrefs.setSettingsParam(activity, "PREF_BG_SR", false);
        HyprPrefs.setSettingsParam(activity, "PREF_BG_ASYNC_SR", false);
        // The presenter receives the operation instance returned by getInstance, not one held by
        // this callback.
        this.presenter.App(activity, this.profile, HyprUserAgentOperation.getInstance());
        int i3 = HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter + 85;
        HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int trap = 25 / 0;
        }
    }
    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        // For example, debugCounter 0 gives i = 89, which is odd, so the else branch handles the
        // debug check.
        int i = HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter + 89;
        HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter = i % 128;
        if (i % 2 == 0) {
            boolean showDebug = App.isShowDebug(activity, 2050L);
            int trap = 95 / 0;
            if (showDebug) {
                HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter + 13) % 128;
                HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
                HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter + 11) % 128;
            }
        } else if (App.isShowDebug(activity, 2050L)) {
            HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter + 13) % 128;
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
            HyprOobLicenseDeviceSetupMachineProgressPresenter$4.debugCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$4.releaseCounter + 11) % 128;
        }
        // Repeats the success-path reset so the flags are also cleared after a failure.
        HyprPrefs.setSettingsParam(activity, "PREF_BG_SR", false);
        HyprPrefs.setSettingsParam(activity, "PREF_BG_ASYNC_SR", false);
        // The presenter receives the failure status together with the profile, leaving it to
        // decide how the error is handled.
        this.presenter.isDebug(activity, this.profile, hyprStatusResult);
    }
}
