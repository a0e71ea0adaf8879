/*
 * Runs the not-found branch of a pending-login check later by capturing an EditBrowserFragment$2
 * and the HyprStatusResult, then handing the result to onPendingLoginNotFound.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public final class EditBrowserFragment$2OnFailRunnable implements Runnable {
    public final EditBrowserFragment$2 f$0;
    public final HyprStatusResult f$1;

    public EditBrowserFragment$2OnFailRunnable(EditBrowserFragment$2 editBrowserFragment$2, HyprStatusResult hyprStatusResult) {
        this.f$0 = editBrowserFragment$2;
        this.f$1 = hyprStatusResult;
    }

    @Override
    public final void run() {
        // Both references are final and set once, so repeated runs deliver the same result.
        this.f$0.onPendingLoginNotFound(this.f$1);
    }
}
