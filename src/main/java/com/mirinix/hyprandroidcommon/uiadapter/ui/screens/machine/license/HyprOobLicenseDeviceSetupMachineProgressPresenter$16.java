/*
 * Callback for a user-agent operation that, on success, first applies the version-control rules
 * and then picks the next add-remote-device state in the current session data. A PIN-type session
 * goes to GetFidoRegistrations. Any other session has its type set to Asynchronous or Synchronous
 * and goes to StartReg. The presenter is then resumed with the stored last operation. The
 * featuresRequested flag is the only state that changes here, and it makes the retry one-shot: the
 * first failure runs a FeaturesOp with this same object as its callback, and a later failure
 * reports device-setup failure.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$16
        implements HyprUA.HyprUACallback {
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
    private HyprAppProfile profile;
    private HyprUserAgentOperation lastDoneOperation;
    private HyprUA ua;
    /**
     * Starts false. It is set to true before the FeaturesOp is sent, so a failure of that
     * operation reaches the reporting branch in onFail instead of starting another retry.
     */
    private boolean featuresRequested;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$16(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter,
            HyprAppProfile profile, HyprUserAgentOperation lastDoneOperation, HyprUA ua) {
        this.presenter = presenter;
        this.profile = profile;
        this.lastDoneOperation = lastDoneOperation;
        this.ua = ua;
        this.featuresRequested = false;
    }

    /**
     * Returns true when throwIfFailsVersionControlRules does not throw for RegDeniedLowVersion. On
     * a throw, the exception's status result is reported through onOobRpDeviceSetupFail and false
     * is returned. If that reporting throws in turn, the error is logged and false is still
     * returned.
     */
    private boolean isVersionCheckPassed(HyprBaseActivity hyprBaseActivity) {
        try {
            HyprException.throwIfFailsVersionControlRules(hyprBaseActivity, HyprEvent.HyprEventType.RegDeniedLowVersion);
            return true;
        } catch (HyprException hyprException) {
            try {
                if (App.isShowDebug(hyprBaseActivity, 66562L)) {
                    Log.e(HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), "isVersionCheckPassed hyprException", hyprException);
                }
                presenter.onOobRpDeviceSetupFail(hyprBaseActivity, hyprException.getStatusResult());
                return false;
            } catch (HyprException hyprException2) {
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "isVersionCheckPassed hyprException2: " + hyprException2, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, hyprException2);
                return false;
            }

        }
    }

    /**
     * Reads the ASYNC_REGISTRATION feature for this profile's database id, passing false as the
     * last argument. A HyprException is logged and leaves the result false, so the caller then
     * chooses Synchronous.
     */
    private boolean isAsyncRegEnabled(HyprBaseActivity hyprBaseActivity) {
        boolean isFeatureEnabled = false;
        try {
            isFeatureEnabled = HyprApp.getDbAdapter().isFeatureEnabled(hyprBaseActivity, this.profile.getDbId(), HyprFeatureData.HyprFeatureName.ASYNC_REGISTRATION, false);

        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "isAsyncRegEnabled hyprException: " + hyprException, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, hyprException);
        }
        return isFeatureEnabled;
    }

    @Override
    public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        // Failure has already been reported inside isVersionCheckPassed, so this branch returns
        // without touching the session state.
        if (!this.isVersionCheckPassed(hyprBaseActivity)) {
            if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter);
            }
            return;
        }
        try {
            HyprSessionData hyprSessionData = this.profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            // A PIN-type session keeps its type and skips straight to GetFidoRegistrations. Every
            // other type is overwritten below.
            if (hyprSessionData.getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.PIN) {
                hyprSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
            } else {
                // The session becomes Asynchronous only when the feature is on and the app type is
                // none of WorkstationDomain, Vdi or WorkstationOnly. For example, the feature on
                // with a Vdi app type still gives Synchronous.
                if (this.isAsyncRegEnabled(hyprBaseActivity) && this.profile.getHyprRpAppType() != HyprRpAppType.WorkstationDomain && this.profile.getHyprRpAppType() != HyprRpAppType.Vdi && this.profile.getHyprRpAppType() != HyprRpAppType.WorkstationOnly) {
                    hyprSessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.Asynchronous);
                } else {
                    hyprSessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.Synchronous);
                }
                hyprSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartReg);
            }
            // The state is written before onResume is called, so it is already in place when the
            // presenter resumes with lastDoneOperation.
            presenter.onResume(hyprBaseActivity, this.lastDoneOperation);
            return;
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getRefreshFeatureFlagsCallback onSuccess hyprException: " + hyprException, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, hyprException);
            // An exception from the profile chain is routed through onFail. If no retry has
            // happened yet, it also triggers the FeaturesOp retry rather than reporting failure at
            // once.
            this.onFail(hyprBaseActivity, hyprException.getStatusResult());
            return;
        }
    }

    @Override
    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        // True only after a retry has been sent. The failure is then reported, and if reporting
        // throws, the error is only logged.
        if (this.featuresRequested) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getRefreshFeatureFlagsCallback onFail", HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, null);
            try {
                presenter.onOobRpDeviceSetupFail(hyprBaseActivity, hyprStatusResult);
                return;
            } catch (HyprException hyprException) {
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "isVersionCheckPassed hyprException2: " + hyprException, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, hyprException);
                return;
            }
        }
        // First failure: retry once after refreshing the feature flags
        this.featuresRequested = true;
        FeaturesOp featuresOp = new FeaturesOp();
        // Passes this object as the callback, so the FeaturesOp result returns to this same
        // instance's onSuccess or onFail, now with featuresRequested set to true.
        this.ua.performOperation(hyprBaseActivity, this, featuresOp, this.profile);
    }

}
