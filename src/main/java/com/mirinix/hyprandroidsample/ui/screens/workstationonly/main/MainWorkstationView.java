package com.mirinix.hyprandroidsample.ui.screens.workstationonly.main;

import android.view.View;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import o.MainWorkstationPresenter;

/**
 * Main view contract
 *
 */
public interface MainWorkstationView extends HyprBaseScreenView {

    /**
     * get current Main Fragment state info
     *
     * @return MainFragmentData
     */
    MainFragmentData getFragmentDataState();

    /**
     * show the workstation options overlay
     *
     * @param offsetX - X position of the overlay
     * @param offsetY = Y position of the overlay
     */
    void showWorkstationOptionsOverlay(int offsetX, int offsetY);

    /**
     * get current Presenter
     *
     * @return MainWorkstationPresenter
     */
    MainWorkstationPresenter getPresenter();


    /**
     * Builds the main workstation screen. It takes no arguments, so it works only from state the
     * view already holds.
     */
    void setupMainScreen();

    /**
     * show an offline mode error
     *
     * @param title - title of the alert
     */
    void showOfflineModeError(String title);

    /**
     * Shows offline mode guidance. Unlike showOfflineModeError, it takes no title.
     */
    void showOfflineModeInstructions();


    /**
     * Shows the offline PIN that unlocks the current workstation.
     *
     * @param offlinePin - the PIN to type on the workstation
     */
    void showOfflineUnlockSuccess(String offlinePin);

    /**
     * align the given view to the default workstation
     *
     * @param loginButton    - view to align
     * @param alignListeners - callback for the alignment
     */
    void alignToDefaultWorkstation(View loginButton, Runnable alignListeners);

    /**
     * setup listeners for a button
     *
     * @param iconView         - view of the button
     * @param machineProfile   - current machine profile data
     * @param index            - index of the button
     * @param hyprOptionsCount - number of buttons inside the options menu
     */
    void setupButtonListeners(View iconView, HyprMachineProfileData machineProfile, int index, int hyprOptionsCount);
}
