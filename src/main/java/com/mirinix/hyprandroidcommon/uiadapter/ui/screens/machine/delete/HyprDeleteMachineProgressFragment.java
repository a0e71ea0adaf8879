/*
 * Backs the machine-deletion progress screen. newInstance stores the progress data in the argument
 * bundle. onResume builds the presenter once and registers it with the base progress fragment
 * before the base resume runs. It then starts the presenter with the host activity and the two
 * user-agent singletons.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprDeleteMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    private HyprDeleteMachineProgressPresenter presenter;

    public static HyprDeleteMachineProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle args = new Bundle();
        // The data is stored as a Serializable under this key, so it outlives framework
        // re-creation of the fragment.
        args.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprDeleteMachineProgressFragment fragment = new HyprDeleteMachineProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // The presenter is created on the first resume only; later resumes reuse it and keep its
        // state.
        if(presenter == null) {
            presenter = new HyprDeleteMachineProgressPresenter(this);
        }

        super.setPresenter(presenter);
        super.onResume();

        final HyprBaseActivity baseActivity = getBaseActivity();
        // The activity is null when the fragment is detached, and the presenter is then not
        // resumed this time.
        if(baseActivity != null) {
            presenter.onResume(baseActivity, HyprUserAgentOperation.getInstance(), HyprUA.getInstance());
        }
    }
}
