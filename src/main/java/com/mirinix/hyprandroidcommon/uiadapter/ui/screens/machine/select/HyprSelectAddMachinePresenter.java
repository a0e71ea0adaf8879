/*
 * Starts one of two machine-adding flows chosen on the selection screen. Each handler builds an
 * intent for its target activity and checks HyprException.throwIfBackgrounded. If that check
 * throws, the exception goes to the activity's own handler and nothing is launched; otherwise the
 * activity is started for a result with a fixed request code.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.select;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

/**
 * Select machine add method Presenter
 */

public final class HyprSelectAddMachinePresenter {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * The view argument is not stored, so the presenter keeps no state besides its log tag.
     */
    public HyprSelectAddMachinePresenter(@NonNull final HyprBaseScreenView view) {
        // Nothing to initialize
    }

    /**
     * Method for add machine by QR code
     * @param activity Current base activity
     */
    public void onAddMachineQr(@NonNull final HyprBaseActivity activity) {
        final Intent intent = new Intent(activity, HyprBarcodeActivity.class);

        // The check runs after the intent is built but before any launch, so a thrown
        // HyprException returns early with no activity started.
        try {
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException hyprException) {
            activity.handleHyprException(hyprException);
            return;
        }

        // 15120 is the request code the calling activity gets back with the QR result; it differs
        // from the pin flow's 15220, so the two results can be told apart.
        activity.startActivityForResult(intent, 15120);
    }

    /**
     * Method for add machine by pin code
     * @param activity Current base activity
     */
    public void onAddMachinePin(@NonNull final HyprBaseActivity activity) {
        final Intent intent = new Intent(activity, HyprLicensePinActivity.class);

        try {
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException hyprException) {
            activity.handleHyprException(hyprException);
            return;
        }

        activity.startActivityForResult(intent, 15220);
    }
}
