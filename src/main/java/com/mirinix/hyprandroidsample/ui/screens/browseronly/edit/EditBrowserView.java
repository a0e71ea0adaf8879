/*
 * Adds two save-outcome callbacks, one for failure and one for success, to the base screen view
 * contract.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public interface EditBrowserView extends HyprBaseScreenView {
    void onSaveFail();

    /**
     * Takes no arguments, so implementers receive no saved data.
     */
    void onSaveSuccess();
}
