/*
 * Runs PIN verification with no layout of its own and routes the work to a presenter. newInstance
 * stores the persona data in the argument bundle. onResume records a performance timestamp through
 * the host activity. getPinVerificationPresenter creates a presenter lazily and attaches it to the
 * host the first time one is available. The host must implement HyprPinActivityInterface, because
 * getBaseActivity() is cast to it.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.verification;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprHeadlessPinVerificationFragment extends HyprBaseFragment {
    private static int stateCode;

    private HyprHeadlessPinVerificationPresenter presenter;
    private static int callCounter = 1;

    /**
     * The presenter calls this on the main thread. The code is 0 when the PIN matches and the
     * number of attempts left when it does not.
     */
    public interface HeadlessPinVerificationCallback {
        void onPinSubmitted(boolean success, int code);
    }

    private String getLogTag() {
        try {
            return "HYPR_PI_" + getClass().getSimpleName();

        } finally {
            stateCode = (callCounter + 61) % 128;
        }
    }

    @Override
    public String getTagName() {
        try {
            return getClass().getSimpleName();
        } finally {
            stateCode = (callCounter + 21) % 128;
        }
    }

    @Override
    public int getFragmentLayout() {
        stateCode = (callCounter + 53) % 128;
        callCounter = (stateCode + 99) % 128;
        // Headless fragment: no layout
        return 0;
    }

    public static HyprHeadlessPinVerificationFragment newInstance(final HyprPersonaExtraData fragmentDataState) {
        try {
            Bundle args = new Bundle();
            // Any code that reads this data back must use the same "FragmentDataState" key.
            args.putSerializable("FragmentDataState", fragmentDataState);

            HyprHeadlessPinVerificationFragment fragment = new HyprHeadlessPinVerificationFragment();
            fragment.setArguments(args);
            return fragment;
        } finally {
            callCounter = (stateCode + 117) % 128;
        }
    }

    @Override
    public void onResume() {
        try {
            callCounter = (stateCode + 57) % 128;
            super.onResume();

            // If the host does not implement HyprPinActivityInterface, this cast throws
            // ClassCastException.
            HyprPinActivityInterface act = (HyprPinActivityInterface) getBaseActivity();
            if (act != null) {
                stateCode = (callCounter + 101) % 128;
                HyprBaseActivity ethActivity = act.getBaseActivity();
                // The timestamp is recorded only when both the host and its base activity are
                // non-null; otherwise resuming does nothing more.
                if (ethActivity != null) {
                    HyprPerf.getInstance().addTimestamp(ethActivity, HyprTimestampType.SHOW_UI_PIN_REG, null,
                            getLogTag(), "Show UI Headless PIN", "");
                }
            }
        } finally {
            stateCode = (callCounter + 57) % 128;
        }
    }

    /**
     * Returns the one presenter for this fragment, creating it on first use. A presenter that is
     * already attached keeps its first activity.
     */
    protected HyprHeadlessPinVerificationPresenter getPinVerificationPresenter() {
        try {
            if (presenter == null) {
                presenter = new HyprHeadlessPinVerificationPresenter();
            }
            if (presenter.isDetached()) {
                HyprPinActivityInterface act = (HyprPinActivityInterface) getBaseActivity();
                // With no host yet, the returned presenter stays detached, and its
                // onPinEntryComplete and onCancel would then dereference a null activity.
                if (act != null) {
                    presenter.attach(act);
                }
            }
            return presenter;
        } finally {
            callCounter = (stateCode + 47) % 128;
        }
    }
}
