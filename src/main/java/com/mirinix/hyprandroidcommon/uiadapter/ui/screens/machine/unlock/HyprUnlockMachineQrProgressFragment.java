/*
 * Shows progress while a machine is unlocked by QR code. It follows the same resume sequence as
 * the plain unlock progress screen, using its own QR presenter. Two static counters, shared by
 * every instance, are stepped in each method. newInstance and onResume reach throw null when their
 * sum is odd; getTagName has no such check.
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
 * Unlock machine by QR progress fragment
 *
 */
public class HyprUnlockMachineQrProgressFragment extends HyprProgressFragment implements HyprProgressView {

    /**
     * counterMark starts at 1 and counterState at 0.
     */
    private static int counterMark = 1;

    private static int counterState;

    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    private HyprUnlockMachineQrProgressPresenter presenter;

    /**
     * Creates a new fragment instance
     *
     * @param progressFragmentData bundle data object to use
     * @return HyprUnlockMachineQrProgressFragment Unlock machine qr progress fragment
     */
    @NonNull
    public static HyprUnlockMachineQrProgressFragment newInstance(@Nullable final HyprProgressFragmentData progressFragmentData) {
        final Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", progressFragmentData);
        final HyprUnlockMachineQrProgressFragment fragment = new HyprUnlockMachineQrProgressFragment();
        fragment.setArguments(args);

        // From counterMark 1, mark is 50, which is even, so the fragment is returned. An odd sum
        // throws after the arguments are already set.
        final int mark = counterMark + 49;
        counterState = mark % 128;
        // Parity check on the static counters
        if (mark % 2 != 0) {
            throw null;
        }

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
        // After newInstance, counterMark becomes 77 and then counterState becomes (77 + 55) % 128
        // = 4.
        counterMark = (counterState + 27) % 128;
        final String simpleName = this.getClass().getSimpleName();
        counterState = (counterMark + 55) % 128;
        return simpleName;
    }

    /**
     * Override. SDK fragment resume event
     */
    @Override
    public void onResume() {
        // With counterMark at 77, mark is 114, which is even, so resume continues. Without a prior
        // getTagName, counterMark is 1 and mark is 38, which is also even.
        final int mark = counterMark + 37;
        counterState = mark % 128;
        // Parity check on the static counters
        if (mark % 2 != 0) {
            throw null;
        }

        // The presenter is created once and kept, but it is passed to the base on every resume.
        if (presenter == null) {
            presenter = new HyprUnlockMachineQrProgressPresenter(this);
        }
        super.setPresenter(presenter);
        super.onResume();

        final HyprBaseActivity activity = getBaseActivity();
        if (activity != null) {
            // With counterMark at 77, nextMark is 136, which is even, so the presenter starts
            // once. For an odd sum the presenter starts and then the method throws.
            final int nextMark = counterMark + 59;
            counterState = nextMark % 128;
            if (nextMark % 2 != 0) {
                presenter.onResume(activity, HyprUserAgentOperation.getInstance());
                throw null;
            }
            presenter.onResume(activity, HyprUserAgentOperation.getInstance());
        }
    }

}
