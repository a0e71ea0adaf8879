/*
 * Background callback whose outcomes both end the same way: it soft-resets the current remote
 * device of the current user profile, then tells the presenter's action adapter that the action
 * succeeded. A failure only adds a support-log entry, with the status result, before taking that
 * path.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$15 implements HyprUA.HyprUABackgroundCallback {
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
    private HyprBaseActivity activity;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$15(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter,
            HyprBaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Walks the data model from app profiles to the current user's remote-device data. A
     * HyprException from any step is logged and swallowed, so the success notification below still
     * runs.
     */
    private void softResetDevice() {
        try {
            presenter.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(activity, 1L, "getFido2ProvApiRegCallback hyprException: " + hyprException, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, hyprException);
        }
        // This runs whether the reset worked or threw, so the flow always moves on after this
        // callback.
        presenter.getHyprActionAdapter().onActionSuccess(this.activity);
    }

    @Override
    public final void onSuccess(Context context, HyprStatusResult statusResult) {
        if (App.isShowDebug(context, 2050L)) {
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter);
        }
        this.softResetDevice();
    }

    @Override
    public final void onFail(Context context, HyprStatusResult statusResult) {
        HyprSupportLog.addEntry(context, 1L, "getFido2ProvApiRegCallback fail HyprStatusResult: " + statusResult, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(presenter), 67585L, null);
        this.softResetDevice();
    }
}
