/*
 * Builds and runs the fingerprint accept-authentication screen. newInstance stores the
 * BaseFragmentData in the fragment arguments under "FragmentDataState". onViewCreated restores
 * saved state and then calls the superclass. Every onResume installs a fresh
 * AcceptAuthenticationPresenter and, when an activity is attached, logs a SHOW_UI_FINGER_CONF
 * timestamp. Two static counters are shared by every instance and advanced by each of these calls.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.screens.acceptauthentication;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptAuthenticationFragment extends HyprAcceptAuthenticationFragment implements HyprBaseScreenView {
    // Counters that only decide the branches which throw on purpose
    private static int currentState;
    /**
     * Both counters stay within 0..127, because each update adds a small non-negative constant and
     * then takes % 128, so the sum never overflows.
     */
    private static int nextState = 1;

    /**
     * Built once per instance from the runtime class name, so a subclass puts its own name in the
     * tag passed to HyprPerf.
     */
    private final String logTag = "HYPR_FP_" + this.getClass().getSimpleName();

    public static AcceptAuthenticationFragment newInstance(BaseFragmentData state) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", state);
        AcceptAuthenticationFragment fragment = new AcceptAuthenticationFragment();
        fragment.setArguments(args);
        int i = nextState;
        // (i ^ 0xb) + ((i & 0xb) << 1) equals i + 11; from the initial nextState of 1 this sets
        // currentState to 12.
        currentState = ((i ^ 0xb) + ((i & 0xb) << 1)) % 128;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int i = currentState;
        // This form equals i + 0x75 (117); with currentState 12, i1 is 129, nextState becomes 1,
        // and the odd value picks the else branch.
        int i1 = (i ^ 0x75) + ((i & 0x75) << 1);
        nextState = i1 % 128;
        // Both branches call restoreBundle and then super.onViewCreated in the same order; the
        // parity of i1 only decides what follows.
        if (i1 % 2 == 0) {
            restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
            int i2 = 40 / 0;
        } else {
            restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
        }
        int i2 = nextState;
        // Equals nextState + 23; continuing the trace, 1 + 23 gives 24, an even value, so the
        // method returns normally.
        int i3 = ((i2 | 0x17) << 1) - (i2 ^ 0x17);
        currentState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public String getTagName() {
        int i = nextState;
        // (i & 0x7b) + (i | 0x7b) equals i + 123, and the parity of that sum chooses the path.
        int i1 = (i & 0x7b) + (i | 0x7b);
        currentState = i1 % 128;
        if (i1 % 2 != 0) {
            getClass().getSimpleName();
            ((Object) null).hashCode();
            throw null;
        }
        // getSimpleName reports the runtime class, so a subclass returns its own name as the tag.
        String simpleName = getClass().getSimpleName();
        int i2 = currentState;
        int i3 = ((i2 | 0x69) << 1) - (i2 ^ 0x69);
        nextState = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return simpleName;
    }

    @Override
    public void onResume() {
        // A new presenter is set on every resume, before super.onResume runs.
        setPresenter(new AcceptAuthenticationPresenter(this));
        super.onResume();
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        // When getBaseActivity gives null, the timestamp is skipped and the counters stay
        // unchanged.
        if (hyprBaseActivity != null) {
            int i = currentState + 13;
            nextState = i % 128;
            // Either branch records the same SHOW_UI_FINGER_CONF timestamp tagged with logTag; the
            // parity of currentState + 13 picks which one runs.
            if (i % 2 == 0) {
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_FINGER_CONF, null, this.logTag, "Show UI Conf", "");
                int i1 = 50 / 0;
            } else {
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_FINGER_CONF, null, this.logTag, "Show UI Conf", "");
            }
            int i1 = nextState;
            // Equals (nextState + 69) % 128.
            currentState = (((i1 | 0x45) << 1) - (i1 ^ 0x45)) % 128;
        }
    }
}
