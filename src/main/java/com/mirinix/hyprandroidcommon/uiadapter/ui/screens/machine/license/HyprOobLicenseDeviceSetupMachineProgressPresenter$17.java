/*
 * Callback for a user-agent operation. On success it checks the operation mode of the object
 * returned by access$4100. In InitialLicenseSetup mode it sends the action adapter to the post-OOB
 * setup screen, and in any other mode it resumes the presenter. On failure it logs the failure and
 * reports it through onOobRpDeviceSetupFail, and only logs any HyprException that this reporting
 * throws.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$17 implements HyprUA.HyprUACallback {
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$17(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult statusResult) {
        if (App.isShowDebug(hyprBaseActivity, 2050L)) {
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter);
        }
        // The return after onPostOobSetupScreen keeps InitialLicenseSetup from also reaching
        // onResume.
        if (HyprOobLicenseDeviceSetupMachineProgressPresenter.access$4100(presenter).getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup) {
            presenter.getHyprActionAdapter().onPostOobSetupScreen(hyprBaseActivity);
            return;
        }
        // Unlike the callback in the previous file, this resumes the presenter without passing a
        // last operation.
        presenter.onResume(hyprBaseActivity);
    }

    @Override
    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult statusResult) {
        HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getAsyncRegStartCallback onFail", HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, null);
        try {
            // A HyprException thrown while reporting the failure is caught and logged below, so it
            // does not leave this callback.
            presenter.onOobRpDeviceSetupFail(hyprBaseActivity, statusResult);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getAsyncRegStartCallback onFail hyprException: " + hyprException, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, hyprException);
        }

    }

}
