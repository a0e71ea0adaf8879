package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

/*
 * The presenter for a single field PIN fragment
 */
public abstract class HyprSinglePinPresenter {

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * The view is not kept here; subclasses that need it hold their own reference.
     */
    public HyprSinglePinPresenter(HyprBaseScreenView view) {}

    /**
     * Handles what occurs when the single field PIN process is complete.
     *
     * @param pin         the PIN
     * @param errCallback the runnable upon error
     */
    public abstract void onPinEntryComplete(String pin, Runnable errCallback);
}
