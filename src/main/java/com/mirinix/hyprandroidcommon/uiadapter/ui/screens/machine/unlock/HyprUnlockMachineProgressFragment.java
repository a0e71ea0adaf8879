/*
 * Shows progress while a machine unlock runs. newInstance stores the optional progress data under
 * "FragmentDataState". onResume creates the presenter once, gives it to the base progress
 * fragment, resumes the base, then starts the presenter with the current activity and the shared
 * HyprUserAgentOperation. Two static counters, shared by all instances, are stepped in
 * newInstance, getTagName and onResume. getTagName and onResume reach throw null, which raises a
 * NullPointerException, when their sum has the tested parity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

/**
 * Unlock machine progress screen
 */
public class HyprUnlockMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {

    /**
     * counterState starts at 1 and counterMark at 0.
     */
    private static int counterState = 1;

    private static int counterMark;

    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    private HyprUnlockMachineProgressPresenter presenter;

    /**
     * Creates a new fragment instance
     *
     * @param progressFragmentData bundle data object to use
     * @return HyprUnlockMachineProgressFragment Unlock machine progress fragment
     */
    @NonNull
    public static HyprUnlockMachineProgressFragment newInstance(@Nullable final HyprProgressFragmentData progressFragmentData) {
        final Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", progressFragmentData);
        final HyprUnlockMachineProgressFragment fragment = new HyprUnlockMachineProgressFragment();
        fragment.setArguments(args);

        // From the starting counterState of 1, counterMark becomes 62.
        counterMark = (counterState + 61) % 128;

        return fragment;
    }

    /**
     * Override. Method getTagName
     *
     * @return String name of the fragment
     */
    @NonNull
    @Override
    public String getTagName() {
        // After newInstance, mark is 62 + 73 = 135 and counterState becomes 7. Because 135 is odd,
        // the name is returned.
        final int mark = counterMark + 73;
        counterState = mark % 128;
        // Parity check on the static counters
        if (mark % 2 == 0) {
            throw null;
        }
        return this.getClass().getSimpleName();
    }

    /**
     * Override. SDK fragment resume event
     */
    @Override
    public void onResume() {
        // With counterState at 7, state is 30, which is even, so the method continues; it only
        // throws for odd sums.
        final int state = counterState + 23;
        counterMark = state % 128;
        // Parity check on the static counters
        if (state % 2 != 0) {
            throw null;
        }

        // The presenter is created only while null, so later resumes reuse it, but it is handed to
        // the base on every resume.
        if (presenter == null) {
            presenter = new HyprUnlockMachineProgressPresenter(this);
        }
        super.setPresenter(presenter);
        super.onResume();

        final HyprBaseActivity activity = getBaseActivity();
        if (activity != null) {
            // With counterState at 7, nextState is 46, which is even, so the presenter starts
            // once. For an odd sum the presenter still starts, and then the method throws.
            final int nextState = counterState + 39;
            counterMark = nextState % 128;
            if (nextState % 2 != 0) {
                presenter.onResume(activity, HyprUserAgentOperation.getInstance());
                throw null;
            }
            presenter.onResume(activity, HyprUserAgentOperation.getInstance());
        }
    }

}
