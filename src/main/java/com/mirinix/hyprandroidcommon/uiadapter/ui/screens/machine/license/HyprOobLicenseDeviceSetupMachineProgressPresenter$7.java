/*
 * Background callback for what its log text calls web status registration. Success and failure
 * both end in continueRemoteDeviceSetup; failure first logs the status result. When the profile's
 * 3PPP feature is enabled, that method uses the current machine profile's passkey to choose the
 * next add-remote-device state, then resumes the presenter. Otherwise it soft-resets the current
 * remote device and reports success to the action adapter. The activity, profile and presenter are
 * fixed at construction and shared by both entry points.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$7 implements HyprUA.HyprUABackgroundCallback {
    // Rolling call counters shared by all instances
    private static int debugCounter;
    private static int releaseCounter = 1;
    /**
     * Kept here because the callback methods receive only a Context, while the later steps need
     * this activity.
     */
    private HyprBaseActivity activity;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
    private HyprAppProfile profile;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$7(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprAppProfile profile, HyprBaseActivity activity) {
        this.presenter = presenter;
        this.profile = profile;
        this.activity = activity;
    }

    /**
     * With 3PPP enabled there are three outcomes. A non-empty passkey sets Fido2PasskeyFromTlv and
     * resumes. An empty passkey with the state already Fido2ProvApiRegStarted returns with nothing
     * else done. An empty passkey otherwise sets Fido2ProvApiReg and resumes. With the feature
     * off, the device is soft-reset and onActionSuccess follows.
     */
    private void continueRemoteDeviceSetup() {
        try {
            if (this.profile.isFeatureEnabled3PPP(this.activity)) {
                if (App.isShowDebug(this.activity, 2050L)) {
                    HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
                    HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
                    this.profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
                }
                // Assumes the current machine profile data is a HyprRemoteDevice; a
                // ClassCastException here is not caught by the HyprException handler.
                String passkey = ((HyprRemoteDevice) this.profile.getCurUserProfile().getCurHyprMachineProfileData()).getPasskey();
                if (App.isShowDebug(this.activity, 2050L)) {
                    debugCounter = (releaseCounter + 91) % 128;
                    HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
                    releaseCounter = (debugCounter + 65) % 128;
                }
                // The passkey must be non-null for this check. A non-empty passkey selects
                // Fido2PasskeyFromTlv.
                if (!passkey.isEmpty()) {
                    this.profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Fido2PasskeyFromTlv);
                } else if (this.profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.Fido2ProvApiRegStarted) {
                    if (App.isShowDebug(this.activity, 2050L)) {
                        HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
                    }
                    return;
                } else {
                    this.profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Fido2ProvApiReg);
                }
                // Resuming with the newly set state; the return that follows skips the
                // onActionSuccess call below.
                this.presenter.onResume(this.activity, HyprUserAgentOperation.getInstance());
                return;
            }
            // Reached only when the 3PPP feature is off.
            this.profile.getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(this.activity);
        } catch (HyprException e) {
            HyprSupportLog.addEntry(this.activity, 1L, "getWebStatusRegCallback hyprException: " + e, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter), 67585L, e);
        }
        // Reports success even when a HyprException was logged, so the flow moves forward in both
        // cases.
        this.presenter.getHyprActionAdapter().onActionSuccess(this.activity);
        int i = releaseCounter + 99;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
        int i = releaseCounter + 49;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(context, 2050L);
            ((Object) null).hashCode();
            throw null;
        }
        // The debug presenter call does not affect the setup continuation that follows.
        if (App.isShowDebug(context, 2050L)) {
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
            releaseCounter = (debugCounter + 35) % 128;
        }
        continueRemoteDeviceSetup();
    }

    @Override
    public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
        debugCounter = (releaseCounter + 59) % 128;
        // The failure is only logged; the setup continues exactly as after a success.
        HyprSupportLog.addEntry(context, 1L, "getWebStatusRegCallback fail HyprStatusResult: " + hyprStatusResult, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter), 67585L, null);
        continueRemoteDeviceSetup();
        releaseCounter = (debugCounter + 1) % 128;
    }
}
