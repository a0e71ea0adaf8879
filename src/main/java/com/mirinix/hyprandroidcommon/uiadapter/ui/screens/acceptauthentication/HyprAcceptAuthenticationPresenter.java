/*
 * Receives the accept screen's button clicks from the fragment, which passes in its current base
 * activity; a cancel click closes the screen by finishing that activity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public class HyprAcceptAuthenticationPresenter {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    public HyprAcceptAuthenticationPresenter(final HyprBaseScreenView view) { }

    public void onOk(final HyprBaseActivity activity) {}

    public void onCancel(final HyprBaseActivity activity) {
        activity.finish();
    }
}
