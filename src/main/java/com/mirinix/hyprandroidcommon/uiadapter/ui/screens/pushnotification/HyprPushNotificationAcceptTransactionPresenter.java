/*
 * Handles the user's answer on the push-notification transaction confirmation screen. Confirming
 * records a performance timestamp and shows a small-spinner progress fragment in the login
 * fragment container. Cancelling clears the current session's push-authorization-started flag,
 * then asks the shared user-agent operation to cancel authentication, and the activity is finished
 * when that cancel reports success or failure. If clearing the flag or starting the cancel throws,
 * the exception is logged and the activity is finished at once, so the screen still closes.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprPushNotificationAcceptTransactionPresenter extends HyprAcceptTransactionPresenter {
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own tag.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public HyprPushNotificationAcceptTransactionPresenter(HyprBaseScreenView hyprPushNotificationAcceptTransactionView) {
        super(hyprPushNotificationAcceptTransactionView);
    }

    @Override
    public void onOk(HyprBaseActivity hyprBaseActivity) {
        // Marks the end of the push confirmation UI in the performance timeline before the
        // progress screen replaces it.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_PUSH_AUTH_CONF, 16777216L, null, this.logTag, "Finished Push UI Conf", "");
        // The progress data asks for the small spinner with empty texts and flags passed as true,
        // false; the fragment is added by resource id into the login activity's fragment
        // container.
        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, HyprPushNotificationProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_SMALL, "", "", "", true, false)));
    }

    @Override
    public void onCancel(HyprBaseActivity hyprBaseActivity) {
        try {
            // The flag is cleared before the cancel call, so it stays cleared even when the cancel
            // call later fails or throws.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
            HyprUserAgentOperation.getInstance().performAuthenticationCancel(hyprBaseActivity, createCancelCallback());
        } catch (Exception e) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onCancel exception: " + e.toString(), this.logTag, 67585L, e);
            // Without this the screen would stay open after a failed cancel, since no callback
            // will arrive.
            finishActivity(hyprBaseActivity);
        }
    }

    /**
     * Package-visible and static so the anonymous callback below can close the activity it is
     * handed.
     */
    static void finishActivity(HyprBaseActivity hyprBaseActivity) {
        hyprBaseActivity.finish();
    }

    /**
     * Both outcomes end by finishing the activity; a failure is first written to the support log
     * with its status result.
     */
    private HyprUserAgentOperation.HyprOperationCallback createCancelCallback() {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity hyprBaseActivity) {
                if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                    String tag = HyprPushNotificationAcceptTransactionPresenter.this.logTag;
                }
                HyprPushNotificationAcceptTransactionPresenter.finishActivity(hyprBaseActivity);
            }

            @Override
            public void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), HyprPushNotificationAcceptTransactionPresenter.this.logTag, 67585L, null);
                HyprPushNotificationAcceptTransactionPresenter.finishActivity(hyprBaseActivity);
            }
        };
    }
}
