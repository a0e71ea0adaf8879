/*
 * Shows the PIN confirmation screen: newInstance puts the fragment data into the arguments under
 * "FragmentDataState", onViewCreated restores saved state before the superclass builds the view,
 * and onResume attaches a new AcceptAuthenticationPresenter before the superclass resumes and then
 * records that the confirmation UI was shown.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.acceptauthentication;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptAuthenticationFragment extends HyprAcceptAuthenticationFragment implements HyprBaseScreenView {
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    public static AcceptAuthenticationFragment newInstance(BaseFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        AcceptAuthenticationFragment fragment = new AcceptAuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restoring first means that whatever super.onViewCreated reads from the restored state is
        // already set.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // A new presenter is set on every resume, before super.onResume, so the superclass resumes
        // with it already attached.
        setPresenter(new AcceptAuthenticationPresenter(this));

        super.onResume();
        HyprBaseActivity hyprPinActivity = getBaseActivity();
        // The timestamp is recorded only when a base activity is present and is skipped when
        // getBaseActivity returns null.
        if(hyprPinActivity != null) {
            HyprPerf.getInstance().addTimestamp(hyprPinActivity, HyprTimestampType.SHOW_UI_PIN_CONF, null, logTag, "Show UI Conf", "");
        }
    }
}
