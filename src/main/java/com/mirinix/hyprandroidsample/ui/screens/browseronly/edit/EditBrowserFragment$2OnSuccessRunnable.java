/*
 * Runs the found branch of a pending-login check later by capturing an EditBrowserFragment$2, the
 * HyprStatusResult and the HyprBaseActivity, then passing both values to onPendingLoginFound.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public final class EditBrowserFragment$2OnSuccessRunnable implements Runnable {
    public final EditBrowserFragment$2 f$0;
    public final HyprStatusResult f$1;
    /**
     * The activity is held from construction until run, so the callback uses the activity captured
     * at creation time.
     */
    public final HyprBaseActivity f$2;

    public EditBrowserFragment$2OnSuccessRunnable(EditBrowserFragment$2 editBrowserFragment$2, HyprStatusResult hyprStatusResult, HyprBaseActivity hyprBaseActivity) {
        this.f$0 = editBrowserFragment$2;
        this.f$1 = hyprStatusResult;
        this.f$2 = hyprBaseActivity;
    }

    @Override
    public final void run() {
        // Arguments keep the constructor's order: status result first, activity second.
        this.f$0.onPendingLoginFound(this.f$1, this.f$2);
    }
}
