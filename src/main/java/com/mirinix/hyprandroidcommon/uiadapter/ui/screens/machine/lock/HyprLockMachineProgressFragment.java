/*
 * Hosts the progress screen shown while a workstation lock runs. newInstance packs the screen data
 * into the fragment's arguments. onResume creates the lock presenter once and hands it to the base
 * progress fragment. It then asks the presenter to start work, passing the current activity and
 * the shared user-agent operation.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprLockMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {

    private static int flowStateA = 0;
    private static int flowStateB = 1;

    private final String logTag = "HYPR_CM_" + HyprLockMachineProgressFragment.this.getClass().getSimpleName();

    private HyprLockMachineProgressPresenter presenter;

    public static HyprLockMachineProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {

        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable value, so HyprProgressFragmentData must stay
        // serializable to travel in the arguments bundle under the "FragmentDataState" key.
        bundle.putSerializable("FragmentDataState", hyprProgressFragmentData);

        HyprLockMachineProgressFragment fragment = new HyprLockMachineProgressFragment();
        fragment.setArguments(bundle);

        flowStateB = (flowStateA + 63) % 128;
        return fragment;
    }

    @Override
    public String getTagName() {
        flowStateB = (flowStateA + 29) % 128;
        // Uses the runtime class name, so a subclass would report its own name rather than this
        // one.
        String string = getClass().getSimpleName();
        flowStateB = (flowStateA + 109) % 128;
        return string;
    }

    @Override
    public void onResume() {
        flowStateA = (flowStateB + 103) % 128;

        // The presenter is created only on the first resume and reused afterwards, so the same
        // instance serves every later resume of this fragment.
        if (this.presenter == null) {
            this.presenter = new HyprLockMachineProgressPresenter(HyprLockMachineProgressFragment.this);
            flowStateB = (flowStateA + 51) % 128;
        }

        // Set the presenter before calling super.onResume()
        super.setPresenter(this.presenter);
        super.onResume();

        // The presenter's work needs an activity; when none is attached, no lock work is started
        // on this resume.
        HyprBaseActivity activity = HyprLockMachineProgressFragment.this.getBaseActivity();
        if (null != activity) {
            this.presenter.onResume(activity, HyprUserAgentOperation.getInstance());
        }
    }
}
