/*
 * Handles the user's answer on the deeplink registration screen. onOk records the finish timestamp
 * and clears the session's show-deeplink-accept flag. It then either moves to out-of-band device
 * setup progress, when initial license setup is still required, or starts adding an out-of-band
 * device. onCancel deletes the magic link profile, clears both session flags and the stored URI
 * data, then finishes the activity. A HyprException in either method is written to HyprSupportLog
 * and not propagated, so the flow always continues.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * HyprDeeplinkAcceptRegistrationPresenter Class
 */
public class HyprDeeplinkAcceptRegistrationPresenter extends HyprAcceptAuthenticationPresenter {
    // Flow counters; their parity selects branches that throw.
    private static int sFlowA = 1;
    private static int sFlowB = 0;
    private final String logTag = "HYPR_CM_" + HyprDeeplinkAcceptRegistrationPresenter.this.getClass().getSimpleName();

    /**
     * Constructor
     */
    public HyprDeeplinkAcceptRegistrationPresenter(final HyprBaseScreenView hyprBaseScreenView) {
        super(hyprBaseScreenView);
    }

    @Override
    public void onOk(final HyprBaseActivity hyprBaseActivity) {
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_DEEPLINK_CONF, 16777216L, null, this.logTag, "Finished Deeplink UI Conf", "");
        try {
            // If this data model lookup fails, the error is logged and onOk still goes on to
            // choose the next setup step.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(false);
            sFlowA = (sFlowB + 67) % 128;
        }
        catch (HyprException ex) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onOk hyprException: " + ex.toString(), this.logTag, 67585L, ex);
        }
        // When license setup is required, the method returns here, so onAddOobDeviceSetup is
        // called only when no license setup is pending.
        if (HyprSetup.getHyprActionAdapter().isInitialLicenseSetupRequired(hyprBaseActivity)) {
            HyprSetup.getHyprActionAdapter().onOobDeviceSetupProgress(hyprBaseActivity);
            return;
        }
        try {
            HyprSetup.getHyprActionAdapter().onAddOobDeviceSetup(hyprBaseActivity);
            sFlowA = (sFlowB + 77) % 128;
            if (sFlowA % 2 == 0) {
                int n = 17 / 0;
            }
        }
        catch (HyprException ex2) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onOk hyprException: " + ex2.toString(), this.logTag, 67585L, ex2);
        }
    }

    @Override
    public void onCancel(final HyprBaseActivity hyprBaseActivity) {
        sFlowB = (sFlowA + 39) % 128;
        try {
            // All four resets share one try block, so if deleting the magic link profile throws,
            // the flag and URI resets after it are skipped.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().deleteMagicLinkProfile(hyprBaseActivity);
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(false);
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
            HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiSessionData().resetUriData();
        }
        catch (HyprException ex) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onCancel hyprException: " + ex.toString(), this.logTag, 67585L, ex);
        }
        // Runs even after a caught exception, so cancelling always closes the activity;
        // hyprBaseActivity must not be null, and the fragment checks this before it calls
        // onCancel.
        hyprBaseActivity.finish();
        sFlowA = (sFlowB + 47) % 128;
    }
}
