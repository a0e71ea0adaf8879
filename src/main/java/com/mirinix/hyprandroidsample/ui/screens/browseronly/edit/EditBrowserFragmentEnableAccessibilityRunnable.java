/*
 * Wraps the fragment's focusTitleForAccessibility call as a Runnable so it can run later.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

public final class EditBrowserFragmentEnableAccessibilityRunnable implements Runnable {
    public final EditBrowserFragment f$0;

    public EditBrowserFragmentEnableAccessibilityRunnable(EditBrowserFragment editBrowserFragment) {
        this.f$0 = editBrowserFragment;
    }

    @Override
    public final void run() {
        // Each run calls the same fragment captured at construction.
        this.f$0.focusTitleForAccessibility();
    }
}
