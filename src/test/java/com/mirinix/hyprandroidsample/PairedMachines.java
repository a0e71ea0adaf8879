package com.mirinix.hyprandroidsample;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;

/**
 * Test setup: machines as a pairing leaves them in the data model (valid and set up), written
 * straight into the current user profile. HyprApp cannot initialize on this host (see the README,
 * Trust), so no action, pairing included, can run through HyprActions.
 */
public final class PairedMachines {
    private PairedMachines() {
    }

    /** machineType as the server names it: WorkstationOnly or WebsiteOnly. */
    public static HyprRemoteDevice add(Context context, String machineId, String userName, String machineType)
            throws HyprException {
        HyprRemoteDevice device = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile()
                .getCurUserProfile().getRemoteDeviceDatas().addEmptyRemoteDevice(context);
        device.setMachineId(context, machineId);
        device.setMachineName(context, machineId + "-host");
        device.setMachineType(context, machineType);
        device.setMachineUserName(context, userName);
        device.setMachineState(context, HyprMachineState.NO_STATUS);
        return device;
    }
}
