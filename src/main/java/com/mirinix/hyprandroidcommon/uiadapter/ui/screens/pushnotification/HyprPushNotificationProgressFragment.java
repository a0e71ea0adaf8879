/*
 * Shows a progress spinner for a push authentication in progress. newInstance stores the display
 * data under the "FragmentDataState" argument key. onResume creates one presenter per fragment
 * instance, gives it to the base progress fragment before the base onResume runs, and then starts
 * it with the shared user-agent operation while the fragment has an activity. Back press does not
 * navigate; it only clears the session's push-authorization-started flag.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.os.Bundle;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprPushNotificationProgressFragment extends HyprProgressFragment implements HyprProgressView {
    private HyprPushNotificationProgressPresenter presenter;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public static HyprPushNotificationProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprPushNotificationProgressFragment hyprPushNotificationProgressFragment = new HyprPushNotificationProgressFragment();
        hyprPushNotificationProgressFragment.setArguments(bundle);
        return hyprPushNotificationProgressFragment;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // The presenter survives pause and resume, so a returning fragment keeps the same
        // presenter instead of building a new one.
        if (this.presenter == null) {
            this.presenter = new HyprPushNotificationProgressPresenter(this);
        }
        // Order matters here: the base class receives the presenter before its own onResume runs.
        super.setPresenter(this.presenter);
        super.onResume();
        HyprBaseActivity baseActivity = getBaseActivity();
        // With no activity attached, the presenter is not resumed on this pass.
        if (baseActivity != null) {
            this.presenter.onResume(baseActivity, HyprUserAgentOperation.getInstance());
        }
    }

    @Override
    public void onBackPressed() {
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            App.isShowDebug(baseActivity, 18L);
            try {
                // Only HyprException is caught; any other exception from this chain propagates out
                // of onBackPressed.
                HyprSetup.getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
            } catch (HyprException e) {
                if (App.isShowRelease(baseActivity, 66561L)) {
                    // Logged only when release logging is enabled for this category; otherwise the
                    // failure is silent.
                    Log.e(this.logTag, "onBackPressed exception", e);
                }
            }
        }
    }
}
