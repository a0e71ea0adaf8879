package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

/*
 * The presenter for progress fragments
 */
public class HyprProgressPresenter {
    // Constants
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    // Members
    public HyprProgressFragmentData mFragmentData;

    /**
     * Instantiates a new progress presenter.
     *
     * @param view the progress view
     */
    public HyprProgressPresenter(HyprProgressView view) {
        // The fragment data is read once, at construction. The presenter keeps whatever object the
        // view returned then.
        mFragmentData = view.getHyprProgressFragmentData();
    }

    /**
     * Cancel.
     *
     */
    protected void onCancel(HyprBaseActivity activity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA) {
    }

    /**
     * Offline mode
     *
     * @param activity the HYPR activity view
     */
    protected void onOfflineMode(HyprBaseActivity activity, HyprUserAgentOperation hyprUserAgentOperation) {
    }
}
