/*
 * Builds and runs the fingerprint accept-transaction screen along the same path as the
 * authentication one. newInstance puts the BaseFragmentData in the arguments under
 * "FragmentDataState". onViewCreated restores saved state before calling the superclass. Every
 * onResume installs a new AcceptTransactionPresenter and, when an activity is attached, logs a
 * SHOW_UI_FINGER_CONF timestamp. Static counters shared by all instances are advanced in each
 * call.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.screens.accepttransaction;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptTransactionFragment extends HyprAcceptTransactionFragment implements HyprBaseScreenView {
    // Counters that only decide the branches which throw on purpose
    private static int nextState = 1;
    /**
     * Starts at 0 while nextState starts at 1; every update adds a constant and applies % 128,
     * which keeps both within 0..127.
     */
    private static int currentState;

    private final String logTag = "HYPR_FP_" + this.getClass().getSimpleName();

    public static AcceptTransactionFragment newInstance(BaseFragmentData state) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", state);
        AcceptTransactionFragment fragment = new AcceptTransactionFragment();
        fragment.setArguments(args);
        int i = currentState;
        // ((i | 0x7b) << 1) - (i ^ 0x7b) equals i + 123; from the initial currentState of 0 this
        // gives nextState 123.
        nextState = (((i | 0x7b) << 1) - (i ^ 0x7b)) % 128;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int i = nextState;
        // Equals nextState + 75; from 123 that is 198, so currentState becomes 70, and the even
        // sum picks the else branch.
        int i2 = (i ^ 0x4b) + ((i & 0x4b) << 1);
        currentState = i2 % 128;
        // Both branches run restoreBundle and then super.onViewCreated, in that order.
        if (i2 % 2 != 0) {
            restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
            int i3 = 19 / 0;
        } else {
            restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
        }
        // Continuing the trace, (123 + 61) % 128 sets currentState to 56.
        currentState = (nextState + 61) % 128;
    }

    @Override
    public String getTagName() {
        int i = currentState;
        // Equals currentState + 55; the class object is fetched before the parity test so that
        // both paths use it.
        int i1 = ((i | 0x37) << 1) - (i ^ 0x37);
        nextState = i1 % 128;
        int parity = i1 % 2;
        Class<?> c = getClass();
        if (parity == 0) {
            c.getSimpleName();
            throw null;
        }
        String simpleName = c.getSimpleName();
        // The following sum, nextState + 51, decides whether the method goes on to return the
        // simple name.
        int i2 = nextState + 51;
        currentState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 63 / 0;
        }
        return simpleName;
    }

    @Override
    public void onResume() {
        // The presenter is replaced on every resume, before super.onResume runs.
        setPresenter(new AcceptTransactionPresenter(this));
        super.onResume();
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        // Without an attached activity no timestamp is recorded, but the final counter update
        // below still runs.
        if (hyprBaseActivity != null) {
            int i = currentState;
            // Equals (currentState + 29) % 128.
            nextState = ((i ^ 0x1d) + ((i & 0x1d) << 1)) % 128;
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_FINGER_CONF, null, this.logTag, "Show UI Conf", "");
            currentState = (nextState + 65) % 128;
        }
        int i = currentState;
        // (i & 0x71) + (i | 0x71) equals i + 113.
        int i3 = (i & 0x71) + (i | 0x71);
        nextState = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 26 / 0;
        }
    }
}
