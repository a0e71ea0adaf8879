/*
 * Callback for what its log text calls the pre-FIDO cancel step. Both outcomes end by calling the
 * presenter's isShowRelease with the activity. On success, an extra presenter call is made only
 * when App.isShowDebug with flag 2050L is true. On failure, the incoming status result is written
 * to the support log, with the second argument set to 1L or 0L depending on the parity of a
 * counter.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$19 implements HyprUA.HyprUACallback {
    // Rolling call counters shared by all instances
    private static int debugCounter;
    /**
     * Counters are shared across instances and kept between 0 and 127 by the modulo below.
     */
    private static int releaseCounter = 1;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$19(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        HyprOobLicenseDeviceSetupMachineProgressPresenter$19.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$19.debugCounter + 49) % 128;
        // Uses the same debug flag, 2050L, as the other callbacks in this flow.
        if (App.isShowDebug(activity, 2050L)) {
            HyprOobLicenseDeviceSetupMachineProgressPresenter$19.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$19.debugCounter + 35) % 128;
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter);
            HyprOobLicenseDeviceSetupMachineProgressPresenter$19.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$19.debugCounter + 33) % 128;
        }
        // Runs whether or not debug is on, and is also the last step of onFail, so the presenter
        // continues after either outcome.
        this.presenter.isShowRelease(activity);
        HyprOobLicenseDeviceSetupMachineProgressPresenter$19.debugCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$19.releaseCounter + 39) % 128;
    }
    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        String errMsg;
        // For example, releaseCounter 1 gives i = 120, which is even, so the entry is logged with
        // 1L; debugCounter becomes 120.
        int i = HyprOobLicenseDeviceSetupMachineProgressPresenter$19.releaseCounter + 119;
        HyprOobLicenseDeviceSetupMachineProgressPresenter$19.debugCounter = i % 128;
        // Both branches build the same message; they differ only in the second logging argument.
        if (!(i % 2 != 0)) {
            errMsg = "getPreFidoCancelForAsyncCallback onFail hyprStatusResult: " + hyprStatusResult;
            HyprSupportLog.addEntry(activity, 1L, errMsg, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter), 67585L, null);
        } else {
            errMsg = "getPreFidoCancelForAsyncCallback onFail hyprStatusResult: " + hyprStatusResult;
            // No exception is attached, because the failure arrives as a status result rather than
            // a thrown error.
            HyprSupportLog.addEntry(activity, 0L, errMsg, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter), 67585L, null);
        }
        // The failure is only logged, not shown to the user through the action adapter, before the
        // presenter moves on.
        this.presenter.isShowRelease(activity);
    }
}
