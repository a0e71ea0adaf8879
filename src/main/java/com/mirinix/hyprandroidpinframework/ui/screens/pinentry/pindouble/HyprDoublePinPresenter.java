package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

/**
 * Determines the logic for handling user input of a PIN and the interpretation.
 */
public abstract class HyprDoublePinPresenter {
    /**
     * getClass() resolves to the runtime subclass, so each subclass instance gets a tag ending in
     * its own class name rather than this one's.
     */
    private final String tag = "HYPR_PI_" + getClass().getSimpleName();

    /**
     * @param view screen view
     */
    public HyprDoublePinPresenter(HyprBaseScreenView view) {
    }

    /**
     * Processes the values entered in the PIN View.
     *
     * @param pin1 entered PIN code
     * @param pin2 entered PIN Confirm code
     */
    public abstract void onPinEntryComplete(HyprPinActivityInterface hpai, String pin1, String pin2);
}
