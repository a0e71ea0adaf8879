/*
 * Shows the offline-unlock progress screen and hands the work to a presenter. newInstance carries
 * the screen data in the fragment's argument bundle. Each resume reuses a presenter created on
 * first resume and registers it with the base class before the base resume runs. It then passes
 * the activity and the shared operation singleton to the presenter, or skips that when no activity
 * is available.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprOfflineUnlockMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    private HyprOfflineUnlockMachineProgressPresenter presenter;

    public HyprOfflineUnlockMachineProgressFragment()
    {
    }

    /**
     * The data goes into the argument bundle under "FragmentDataState", so it must be Serializable
     * and stays with the fragment across re-creation.
     */
    public static HyprOfflineUnlockMachineProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprOfflineUnlockMachineProgressFragment fragment = new HyprOfflineUnlockMachineProgressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // The presenter is built only once, so its state lasts across pause and resume cycles.
        if (presenter == null) {
            presenter = new HyprOfflineUnlockMachineProgressPresenter(this);

        }

        // Registered before super.onResume() so the presenter is in place while the base class
        // resumes.
        super.setPresenter(presenter);

        super.onResume();
        final HyprBaseActivity activity  = getBaseActivity();
        // Without an activity the presenter is not resumed and no unlock is attempted on this
        // resume.
        if (activity != null) {
            presenter.onResume(activity, HyprUserAgentOperation.getInstance());
        }
    }
}
