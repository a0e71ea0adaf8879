/*
 * Runnable that shows an alert dialog whose message is the user-presence description string and
 * whose second text argument is empty, then passes the dialog returned by showAlertDialog to the
 * presenter through access$4000.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$9 implements Runnable {
    // Rolling call counters shared by all instances
    private static int releaseCounter = 1;
    private static int debugCounter;
    /**
     * Fixed at construction; it serves as the Context for both the string lookup and the dialog.
     */
    private HyprBaseActivity activity;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$9(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprBaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        debugCounter = (releaseCounter + 11) % 128;
        Context context = this.activity;
        // The dialog is created first, and only the reference that showAlertDialog returns reaches
        // the presenter.
        HyprOobLicenseDeviceSetupMachineProgressPresenter.access$4000(this.presenter, HyprAlertDialogs.showAlertDialog(context, context.getString(R.string.hypr_user_presence_description_text), ""));
        int i = releaseCounter + 67;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
