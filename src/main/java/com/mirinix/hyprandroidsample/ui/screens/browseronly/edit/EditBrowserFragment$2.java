package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Result of the pending login check started from EditBrowserFragment, handed to the UI thread. A
 * login found on the server is taken up once the main screen resumes, so the screen goes back;
 * none found shows the failure overlay.
 */
final class EditBrowserFragment$2 implements HyprActionCallbacks.HyprActionCallback {
    final EditBrowserFragment this$0;

    EditBrowserFragment$2(EditBrowserFragment editBrowserFragment) {
        this.this$0 = editBrowserFragment;
    }

    @Override
    public void onSuccess(HyprStatusResult statusResult) {
        HyprBaseActivity activity = this$0.getBaseActivity();
        if (activity != null) {
            activity.runOnUiThread(new EditBrowserFragment$2OnSuccessRunnable(this, statusResult, activity));
        }
    }

    @Override
    public void onFailure(HyprStatusResult statusResult) {
        HyprBaseActivity activity = this$0.getBaseActivity();
        if (activity != null) {
            activity.runOnUiThread(new EditBrowserFragment$2OnFailRunnable(this, statusResult));
        }
    }

    final void onPendingLoginFound(
            HyprStatusResult statusResult, HyprBaseActivity activity) {
        activity.onBackPressed();
    }

    final void onPendingLoginNotFound(
            HyprStatusResult statusResult) {
        this$0.showPendingAuthFailureOverlay();
    }
}
