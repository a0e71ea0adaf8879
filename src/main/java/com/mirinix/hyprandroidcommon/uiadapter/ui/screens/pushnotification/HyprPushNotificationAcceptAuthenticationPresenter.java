/*
 * Handles the user's answer on the push accept screens. onOk records the finish timestamp and
 * passes a small-spinner progress fragment to the action adapter for the login activity's fragment
 * container. onCancel clears the push-authorization-started flag on the current session, then asks
 * the user agent operation to cancel the authentication. The activity is finished whether that
 * cancel succeeds or fails, and also if an exception is thrown along the way.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprPushNotificationAcceptAuthenticationPresenter extends HyprAcceptAuthenticationPresenter {
    // Constants
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    public HyprPushNotificationAcceptAuthenticationPresenter(HyprBaseScreenView view) {
        super(view);
    }

    @Override
    public void onOk(HyprBaseActivity hyprBaseActivity) {
        // Closes the timing interval that the fragment's onResume opened with
        // SHOW_UI_PUSH_AUTH_CONF.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_PUSH_AUTH_CONF, 16777216L,
                null, logTag, "Finished Push UI Conf", "");
        // The progress data uses SPINNER_SMALL with three empty strings, so no text is passed.
        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity,
                HyprPushNotificationProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_SMALL, "", "", "", true, false)));
    }

    @Override
    public void onCancel(HyprBaseActivity hyprBaseActivity) {
        try {
            // Walks the data model down to the current session; an exception from any step of this
            // chain is caught below.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
            // The cancel result comes back asynchronously through the callback, and both of its
            // paths finish the activity.
            HyprUserAgentOperation.getInstance().performAuthenticationCancel(hyprBaseActivity, getVersionedCancelCallback());
        } catch (Exception e) {
            // Any exception is logged and the activity is finished so the flow still ends.
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onCancel exception: " + e.toString(), logTag, 67585L, e);
            finishActivity(hyprBaseActivity);
        }
    }

    /**
     * Returns a callback that ends the activity on success and, after logging the status, on
     * failure too.
     */
    private HyprUserAgentOperation.HyprOperationCallback getVersionedCancelCallback() {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                if (App.isShowDebug(hyprBaseActivity, 2050L)) {
                }
                finishActivity(hyprBaseActivity);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), logTag, 67585L, null);
                finishActivity(hyprBaseActivity);
            }
        };
    }

    /**
     * Shared by the catch block and both callback paths.
     */
    static void finishActivity(HyprBaseActivity hyprBaseActivity) {
        hyprBaseActivity.finish();
    }
}
