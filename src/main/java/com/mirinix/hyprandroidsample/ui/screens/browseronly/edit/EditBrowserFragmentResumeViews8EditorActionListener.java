/*
 * Routes editor actions from a TextView to the fragment's onNameEditorAction, passing the view,
 * action id and key event unchanged.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditBrowserFragmentResumeViews8EditorActionListener implements TextView.OnEditorActionListener {
    public final EditBrowserFragment f$0;

    public EditBrowserFragmentResumeViews8EditorActionListener(EditBrowserFragment editBrowserFragment) {
        this.f$0 = editBrowserFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The fragment's boolean is returned as is, so the TextView treats the action as handled
        // exactly when the fragment returns true.
        return this.f$0.onNameEditorAction(textView, i, keyEvent);
    }
}
