/*
 * Forwards clicks to the fragment's onDeleteClick, so a listener can be attached to a view.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import android.view.View;

public final class EditBrowserFragmentResumeViews2ClickListener implements View.OnClickListener {
    public final EditBrowserFragment f$0;

    public EditBrowserFragmentResumeViews2ClickListener(EditBrowserFragment editBrowserFragment) {
        this.f$0 = editBrowserFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through unchanged.
        this.f$0.onDeleteClick(view);
    }
}
