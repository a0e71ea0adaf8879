package com.mirinix.hyprandroidsample.ui.screens.workstationonly.manage;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

import o.MainWorkstationPresenter;

/**
 * View contract for the manage workstations screen.
 *
 */

public interface ManageWorkstationsView extends HyprBaseScreenView {

    /**
     * Exposes the presenter behind this screen, the same way MainWorkstationView does.
     */
    MainWorkstationPresenter getPresenter();
}
