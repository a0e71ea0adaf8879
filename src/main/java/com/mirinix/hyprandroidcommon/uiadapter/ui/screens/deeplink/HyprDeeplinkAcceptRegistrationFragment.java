/*
 * Shows the screen where the user accepts a registration that arrived through a deeplink, on top
 * of the accept-authentication fragment's behaviour. The first resume creates a
 * HyprDeeplinkAcceptRegistrationPresenter and stores it in the inherited mPresenter. Every resume
 * that has an activity then records a SHOW_UI_DEEPLINK_CONF timestamp, which the presenter's onOk
 * pairs with FINISH_UI_DEEPLINK_CONF. A back press is handed to the presenter's onCancel, which
 * resets the deeplink state and finishes the activity. Saved state is restored ahead of the
 * superclass's view setup.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * HyprDeeplinkAcceptRegistrationFragment Class
 */
public class HyprDeeplinkAcceptRegistrationFragment extends HyprAcceptAuthenticationFragment {
    // Flow counters; their parity selects branches that throw.
    private static int sFlowA = 1;
    private static int sFlowB = 0;
    private final String logTag = "HYPR_CM_" + HyprDeeplinkAcceptRegistrationFragment.this.getClass().getSimpleName();

    /**
     * Gets an instance of HyprDeeplinkAcceptRegistrationFragment
     */
    public static HyprDeeplinkAcceptRegistrationFragment newInstance(final BaseFragmentData hyprFragmentData) {
        final Bundle args = new Bundle();
        // The same "FragmentDataState" key is used here as in other fragments of this codebase, so
        // the data is stored the same way as theirs.
        args.putSerializable("FragmentDataState", hyprFragmentData);
        final HyprDeeplinkAcceptRegistrationFragment fragment = new HyprDeeplinkAcceptRegistrationFragment();
        fragment.setArguments(args);
        sFlowB = (sFlowA + 3) % 128;
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        sFlowA = (sFlowB + 47) % 128;
        if (sFlowA % 2 == 0) {
            this.restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
            int n = 77 / 0;
        }
        else {
            // restoreBundle runs before super.onViewCreated, so saved state is applied ahead of
            // the superclass's view setup rather than after it.
            this.restoreBundle(savedInstanceState);
            super.onViewCreated(view, savedInstanceState);
        }
        sFlowB = (sFlowA + 109) % 128;
    }

    @Override
    public String getTagName() {
        sFlowA = (sFlowB + 123) % 128;
        final String simpleName = this.getClass().getSimpleName();
        sFlowA = (sFlowB + 91) % 128;
        return simpleName;
    }

    @Override
    public int getFragmentLayout() {
        sFlowA = (sFlowB + 105) % 128;
        // This layout resource replaces the one inherited from the accept-authentication fragment.
        final int hypr_common_fragment_accept_deeplink = R.layout.hypr_common_fragment_accept_deeplink;
        sFlowB = (sFlowA + 75) % 128;
        if (sFlowB % 2 != 0) {
            throw null;
        }
        return hypr_common_fragment_accept_deeplink;
    }

    @Override
    public void onResume() {
        final HyprBaseActivity hyprBaseActivity = this.getBaseActivity();
        // The presenter is created only while none exists, so later resumes reuse it. It is set
        // before super.onResume() runs, so the superclass's resume already sees the deeplink
        // presenter.
        if (this.mPresenter == null) {
            sFlowB = (sFlowA + 37) % 128;
            if (sFlowB % 2 != 0) {
                int n = 55 / 0;
            }
            if (hyprBaseActivity != null) {
                sFlowA = (sFlowB + 37) % 128;
                if (sFlowA % 2 == 0) {
                    App.isShowDebug(hyprBaseActivity, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                App.isShowDebug(hyprBaseActivity, 2050L);
            }
            this.setPresenter(new HyprDeeplinkAcceptRegistrationPresenter(this));
        }
        super.onResume();
        if (hyprBaseActivity != null) {
            // Runs on every resume that has an activity, not only the first one. The matching
            // FINISH_UI_DEEPLINK_CONF timestamp is written in the presenter's onOk.
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_DEEPLINK_CONF, 16777216L, null, this.logTag, "Show Deeplink UI Conf", "");
        }
    }

    /**
     * The parameter type narrows what this subclass can store into the inherited mPresenter field
     * to the deeplink presenter.
     */
    protected void setPresenter(final HyprDeeplinkAcceptRegistrationPresenter mPresenter) {
        sFlowA = (sFlowB + 85) % 128;
        if (sFlowA % 2 == 0) {
            this.mPresenter = mPresenter;
            int n = 58 / 0;
        }
        else {
            this.mPresenter = mPresenter;
        }
        sFlowA = (sFlowB + 1) % 128;
        if (sFlowA % 2 == 0) {
            int n = 90 / 0;
        }
    }

    @Override
    public void onBackPressed() {
        sFlowB = (sFlowA + 5) % 128;
        if (sFlowB % 2 != 0) {
            this.getBaseActivity();
            throw null;
        }
        // With no activity, the back press does nothing: the presenter is not asked to cancel and
        // nothing is finished.
        final HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity != null) {
            if (App.isShowDebug(hyprBaseActivity, 18L)) {
                sFlowB = (sFlowA + 63) % 128;
                if (sFlowB % 2 != 0) {
                    throw null;
                }
            }
            // With no presenter yet, for example before the first resume, the back press is
            // ignored; otherwise onCancel resets the deeplink state and finishes the activity.
            if (this.mPresenter != null) {
                sFlowA = (sFlowB + 39) % 128;
                if (sFlowA % 2 == 0) {
                    this.mPresenter.onCancel(hyprBaseActivity);
                    ((Object) null).hashCode();
                    throw null;
                }
                this.mPresenter.onCancel(hyprBaseActivity);
            }
        }
    }
}
