/*
 * Extends the action base so lifecycle events reach the shared action adapter: onCreate, onResume
 * and onActivityResult each call into HyprSetup.getHyprActionAdapter(). On create it checks the
 * license and the initial OOB device setup, treating a thrown HyprException as false. When the
 * stored action adds a remote device, it moves the current session's add-remote-device state to
 * Start; a failure there is logged and reported through onActionFail.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public abstract class HyprBaseUiAdapterActivity extends HyprBaseActionActivity {
    // Counters stepped along the control flow; their parity picks the branches below.
    private static int flowResult;
    private static int flowCounter = 1;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    public void onCreate(Bundle bundle) {
        flowResult = (flowCounter + 19) % 128;
        // The base onCreate stores the intent's action data in the data model, which is what the
        // read below relies on.
        super.onCreate(bundle);
        HyprSetup.getHyprActionAdapter().onCreate();
        // These defaults make a thrown check count as license off and OOB setup not done.
        boolean oobSetupCompleted = false;
        boolean licenseEnabled = false;
        try {
            licenseEnabled = HyprSetup.getHyprActionAdapter().isLicenseEnabled(this);
            // The OOB check is only made once the license check succeeded.
            try {
                oobSetupCompleted = HyprSetup.getHyprActionAdapter().isInitialOobDeviceSetupCompleted(this);
            } catch (HyprException unused) {
            }
        } catch (HyprException unused) {
        }
        // The data model's action data must be non-null here; only a null action inside it skips
        // the remote-device branch.
        HyprApiActionData hyprApiActionData = HyprSetup.getHyprDataModel(this).getHyprApiActionData();
        if (hyprApiActionData.getAction() != null && HyprApiAction.isAddingRemoteDevice(hyprApiActionData.getAction())) {
            // Skipped only when the license is on and OOB setup is not done. For example, license
            // true and OOB false skips; license false enters whatever the OOB flag is.
            if (!licenseEnabled || oobSetupCompleted) {
                App.isShowDebug(this, 2050L);
                try {
                    // If any step in this chain throws HyprException, the state is left unchanged
                    // and the action is failed with the exception's status result.
                    HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                } catch (HyprException e) {
                    HyprSupportLog.addEntry(this, 1L, "onCreate hyprException: " + e.toString(), this.logTag, 67585L, e);
                    HyprSetup.getHyprActionAdapter().onActionFail(this, e.getStatusResult());
                    return;
                }
                int i2 = flowResult + 99;
                flowCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        }
    }

    @Override
    public void onActivityResume() {
        flowCounter = (flowResult + 111) % 128;
        super.onActivityResume();
        // Runs after the base resume even when that resume handled a background exception and
        // returned early, because that return only leaves the base method.
        HyprSetup.getHyprActionAdapter().onResume(this);
        flowCounter = (flowResult + 17) % 128;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (App.isShowDebug(this, 2050L)) {
            int i2 = flowResult + 107;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
        }
        // Forwards the request code, result code and intent unchanged, whether or not the debug
        // check above passes.
        HyprSetup.getHyprActionAdapter().onActivityResult(this, requestCode, resultCode, intent);
    }
}
