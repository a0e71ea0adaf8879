package com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

/**
 * View contract for the edit workstation screen.
 *
 */

public interface EditWorkstationView extends HyprBaseScreenView {

    /**
     * Outcome callbacks for a save of the edited workstation.
     */
    void onSaveSuccess();

    void onSaveFail();
}
