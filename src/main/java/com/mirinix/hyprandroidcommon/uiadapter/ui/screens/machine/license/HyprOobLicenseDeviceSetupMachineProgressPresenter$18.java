/*
 * Callback for one user-agent operation in the license device setup flow. On success, the
 * presenter's next setup step runs on the app's shared executor, using the activity passed in and
 * the operation captured at construction. Any exception from that step is written to the support
 * log and reported to the action adapter as a UI-adapter failure. On failure, the incoming status
 * result is passed on to the action adapter, after a reset to the out-of-box start screen when the
 * progress data is in initial license setup mode. Exceptions raised on the failure path are logged
 * and wrapped the same way.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.concurrent.ExecutorService;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$18 implements HyprUserAgentOperation.HyprOperationCallback {
    // Rolling call counters shared by all instances
    private static int debugCounter;
    /**
     * Both counters stay in the range 0 to 127 because every update is taken modulo 128.
     */
    private static int releaseCounter = 1;
    /**
     * Set once in the constructor and passed unchanged to the presenter step that runs in the
     * background.
     */
    private HyprUserAgentOperation operation;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$18(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprUserAgentOperation operation) {
        this.presenter = presenter;
        this.operation = operation;
    }
    @Override
    public final void onSuccess(final HyprBaseActivity activity) {
        HyprOobLicenseDeviceSetupMachineProgressPresenter$18.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$18.debugCounter + 67) % 128;
        // The step is queued on the executor, so onSuccess returns before it finishes and its
        // errors cannot reach this caller.
        ExecutorService executorService = App.getExecutorService();
        // The Runnable captures this local copy of the field as read when onSuccess runs.
        final HyprUserAgentOperation operation = this.operation;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                releaseCounter = ( debugCounter + 107 ) % 128;
                try {
                    // Takes the presenter held by this callback, the activity given to onSuccess
                    // and the captured operation.
                    HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3800(HyprOobLicenseDeviceSetupMachineProgressPresenter$18.this.presenter, activity, operation);
                } catch (Exception e) {
                    String errMsg = "getLicenseDeviceSetupCallback onSuccess exception: " + e;
                    // Logs the exception itself as the last argument, so the support log keeps its
                    // details beside the message.
                    HyprSupportLog.addEntry(activity, 1L, errMsg, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(HyprOobLicenseDeviceSetupMachineProgressPresenter$18.this.presenter), 67585L, e);
                    // Builds a failure with status code 1000, detail 114220, the setup-exception
                    // text from resources and CONTACT_SUPPORT as the resolve action.
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errMsg, 114220, activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    HyprOobLicenseDeviceSetupMachineProgressPresenter$18.this.presenter.getHyprActionAdapter().onActionFail(activity, hyprStatusResult);
                    // Returning here skips the counter update that follows a normal finish.
                    return;
                }
                releaseCounter = ( debugCounter + 95 ) % 128;
            }
        });
        HyprOobLicenseDeviceSetupMachineProgressPresenter$18.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$18.debugCounter + 45) % 128;
    }
    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        String errMsg;
        // The parity of i chooses the branch below. For example, releaseCounter 1 gives i = 4 and
        // debugCounter 4; 4 is even, so the normal failure path runs.
        int i = HyprOobLicenseDeviceSetupMachineProgressPresenter$18.releaseCounter + 3;
        HyprOobLicenseDeviceSetupMachineProgressPresenter$18.debugCounter = i % 128;
        HyprStatusResult hyprStatusResult2;
        try {
            if (i % 2 == 0) {
                // Only in InitialLicenseSetup mode does the screen go back to the out-of-box start
                // before the failure is shown. In other modes only the failure is reported.
                if (HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3700(this.presenter).getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup) {
                    this.presenter.getHyprActionAdapter().onResetToOobStartScreen(activity);
                    HyprOobLicenseDeviceSetupMachineProgressPresenter$18.releaseCounter = (HyprOobLicenseDeviceSetupMachineProgressPresenter$18.debugCounter + 45) % 128;
                }
                // The incoming status result is forwarded unchanged, so the user sees the
                // operation's own error.
                this.presenter.getHyprActionAdapter().onActionFail(activity, hyprStatusResult);
                return;
            }
            HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3700(this.presenter).getOperationMode();
            throw null;
        } catch (HyprException e) {
            errMsg = "getLicenseDeviceSetupCallback onFail hyprException: " + e;
            HyprSupportLog.addEntry(activity, 1L, errMsg, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter), 67585L, e);
            hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errMsg, 114220, activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), e.getStatusResult());
            this.presenter.getHyprActionAdapter().onActionFail(activity, hyprStatusResult2);
        } catch (Exception e2) {
            errMsg = "getLicenseDeviceSetupCallback onFail exception: " + e2;
            HyprSupportLog.addEntry(activity, 1L, errMsg, HyprOobLicenseDeviceSetupMachineProgressPresenter.access$3900(this.presenter), 67585L, e2);
            hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errMsg, 114220, activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), hyprStatusResult);
            this.presenter.getHyprActionAdapter().onActionFail(activity, hyprStatusResult2);
        }
    }
}
