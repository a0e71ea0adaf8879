package com.mirinix.hyprandroidsample;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import java.util.ArrayList;

/**
 * Test setup: machines as a pairing leaves them in the data model (valid and set up), written
 * straight into the current user profile, so that a job's test starts at the job and not at a
 * pairing (job 1 has its own test). The data model outlives a test: clear what was added.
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

    /** Deletes every machine of the current app profile's users, those a job added included. */
    public static void clear(Context context) throws HyprException {
        for (HyprUserProfile user : HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getUserProfiles()) {
            for (HyprRemoteDevice device : new ArrayList<>(user.getRemoteDeviceDatas().getHyprRemoteDeviceData())) {
                user.getRemoteDeviceDatas().deleteRemoteDevice(context, device.getDbId());
            }
        }
    }
}
