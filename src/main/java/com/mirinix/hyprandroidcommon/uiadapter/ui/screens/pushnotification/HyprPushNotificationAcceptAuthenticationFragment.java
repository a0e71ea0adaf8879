/*
 * Push-notification version of the accept-authentication screen. newInstance stores the fragment
 * data in the arguments under "FragmentDataState". onResume installs a new push presenter and
 * records a show-UI timestamp. Back press is sent to the presenter's cancel instead of the default
 * back handling.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprPushNotificationAcceptAuthenticationFragment extends HyprAcceptAuthenticationFragment{
    // Constants
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Retrieves a new instance with bundled data.
     *
     * @param baseFragmentData the bundle data object
     */
    public static HyprPushNotificationAcceptAuthenticationFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle args = new Bundle();
        // The "FragmentDataState" key must match the one restoreBundle reads, so the data reaches
        // the screen.
        args.putSerializable("FragmentDataState", baseFragmentData);

        HyprPushNotificationAcceptAuthenticationFragment fragment = new HyprPushNotificationAcceptAuthenticationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Saved state is restored before the parent builds the view, so the parent sees the
        // restored data.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // A new presenter is created on each resume and set before the parent's onResume runs.
        setPresenter(new HyprPushNotificationAcceptAuthenticationPresenter(this));
        super.onResume();

        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        // The fragment may have no base activity, for example when it is detached; in that case no
        // timestamp is recorded.
        if (hyprBaseActivity != null) {
            // Records the start of the push confirmation UI; the presenter's onOk records the
            // matching FINISH_UI_PUSH_AUTH_CONF timestamp.
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_PUSH_AUTH_CONF, 16777216L,
                    null, logTag, "Show Push UI Conf", "");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only acts through the presenter's cancel,
        // and does nothing if the activity or the presenter is null.
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity != null) {
            App.isShowDebug(hyprBaseActivity, 18L);

            if (mPresenter != null) {
                mPresenter.onCancel(hyprBaseActivity);
            }
        }
    }
}
