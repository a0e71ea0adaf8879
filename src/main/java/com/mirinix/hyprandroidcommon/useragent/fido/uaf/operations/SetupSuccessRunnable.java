/*
 * Handles a device setup reply on the executor where SetupCallback queues it. run chooses by
 * payload class. A valid V2 payload is handled inline: the remote device is added to the current
 * user profile and the relying party settings are stored. A valid V3 payload is routed by machine
 * type to one of SetupCallback's setup methods. An invalid payload of either version, or any other
 * object, fails with status 1108, and a HyprException thrown during handling is reported through
 * the operation's onCallbackFail with its status result.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

final class SetupSuccessRunnable implements Runnable {
    private BaseJsonObject payload;
    private SetupCallback owner;

    /**
     * @hide
     */
    SetupSuccessRunnable(SetupCallback callback, BaseJsonObject baseJsonObject) {
        this.owner = callback;
        this.payload = baseJsonObject;
    }

    @SuppressWarnings("PMD.NCSS")
    @Override
    public final void run() {
        // An invalid V2 or V3 payload does not return inside its branch; it drops through to the
        // generic failure at the end of run.
        if (payload instanceof ServerOobVersionedDeviceSetupPayloadV2) {
            ServerOobVersionedDeviceSetupPayloadV2 payloadV2 = null;

            if (((ServerOobVersionedDeviceSetupPayloadV2) payload).isValid()) {
                try {
                    payloadV2 = (ServerOobVersionedDeviceSetupPayloadV2) payload;

                    HyprRpAppType curAppType = owner.profile.getHyprRpAppType();
                    HyprRpAppType response2AppType = HyprRpAppType.getAppType(payloadV2.getMachineType());
                    // The limit check runs before the type check, so a full device limit fails the
                    // setup even when the types would also mismatch.
                    HyprSetup.getHyprDataModel(owner.activity).getAppProfiles().verifyRemoteDeviceLimit(owner.activity, HyprRpAppType.getAppType(payloadV2.getMachineType()));

                    HyprUserData hyprUserData = owner.profile.getCurUserProfile();

                    boolean uiDriven = HyprSetup.getHyprDataModel(owner.activity).getHyprApiActionData().getAppProfileDbId().isEmpty();

                    // V2 requires an exact type match unless the profile type is None or the setup
                    // is UI driven. For example, a profile already typed by an earlier setup
                    // rejects a different machine type, while a None profile accepts any type.
                    if (!uiDriven && (curAppType != response2AppType && HyprRpAppType.None != curAppType)) {
                        String errMsg = "getBaseJsonObjectCallback onSuccess V2 machineType: " + payloadV2.getMachineType() + " cannot be added to appType: " + curAppType;
                        owner.operation.onCallbackFail(owner.activity, owner.callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, errMsg, 114370, owner.activity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }

                    hyprUserData.getRemoteDeviceDatas().removeInvalidRemoteDevices(owner.activity);
                    HyprRemoteDevice remoteDevice = hyprUserData.getRemoteDeviceDatas().addRemoteDevice(owner.activity, payloadV2, owner.profile);

                    int oobNegotiatedVersion = hyprUserData.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                    if (App.isShowDebug(owner.activity, 1026L)) {
                        owner.operation.logTag.length();
                    }

                    if (oobNegotiatedVersion > 0) {
                        remoteDevice.setOobNegotiatedVersion(owner.activity, oobNegotiatedVersion);
                    }

                    owner.profile.setCustomerConfigV2(owner.activity, payloadV2.getServerOobRpConfigV2());
                    owner.profile.getUafFidoData().setRpDisplayName(owner.activity, payloadV2.getRpDisplayName());
                    // App type and session type come from the stored device's machine type, not
                    // from the payload. The session type is written to the data model's FIDO data
                    // rather than to the profile's, unlike the V3 path.
                    String machineType = remoteDevice.getMachineType();
                    owner.profile.setHyprRpAppType(owner.activity, HyprRpAppType.getAppType(machineType));
                    HyprSetup.getHyprDataModel(owner.activity).getUafFidoData().setSessionType(owner.activity, SessionType.getSessiontype(machineType));

                    // V2 always advances to GetFidoRegistrations; unlike V3, it has no PIN branch.
                    hyprUserData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                    owner.callback.onSuccess(owner.activity);
                } catch (HyprException e) {
                    owner.operation.onCallbackFail(owner.activity, owner.callback, e.getStatusResult());
                }
                return;
            }
        } else if (payload instanceof ServerOobVersionedDeviceSetupPayloadV3) {
            ServerOobVersionedDeviceSetupPayloadV3 responseV3 = null;
            if (((ServerOobVersionedDeviceSetupPayloadV3) payload).isValid()) {
                try {
                    responseV3 = (ServerOobVersionedDeviceSetupPayloadV3) payload;
                    HyprRpAppType curAppTypeV3 = HyprRpAppType.getAppType(responseV3.getMachineType());
                    // WorkstationDomain and Vdi return directly. The WorkstationOnly and
                    // WebsiteOnly case breaks and then reaches the return after the try, so no
                    // valid case falls into the generic failure.
                    switch (curAppTypeV3) {
                        case WorkstationDomain: {
                            owner.setupDomainWorkstation(owner.profile, responseV3);
                            return;
                        }
                        case Vdi: {
                            owner.setupDomainVdi(owner.profile, responseV3);
                            return;
                        }
                        case WorkstationOnly:
                        case WebsiteOnly: {
                            owner.setupWebOrWorkstation(owner.profile, responseV3);
                            break;
                        }
                        // Any other machine type, including None, is rejected here with 1108 and
                        // 114370, which is a different second code from the one used by the
                        // generic failure below.
                        default: {
                            String errMsg = "getBaseJsonObjectCallback onSuccess V3 invalid machineType: " + responseV3.getMachineType();
                            owner.operation.onCallbackFail(owner.activity, owner.callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, errMsg, 114370, owner.activity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        }
                    }
                } catch (HyprException e) {
                    owner.operation.onCallbackFail(owner.activity, owner.callback, e.getStatusResult());
                }
                return;
            }
        }

        // The payload is added to the message through string concatenation; a null payload fails
        // both instanceof checks and also ends here.
        String errMsg = "getBaseJsonObjectCallback onSuccess not ServerOobVersionedDeviceSetupResponse V2 or V3 instance:" + payload;
        if (App.isShowRelease(owner.activity, 66561L)) {
            Log.e(owner.operation.logTag, errMsg);
        }
        owner.operation.onCallbackFail(owner.activity, owner.callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, errMsg, 114371, owner.activity.getString(R.string.hypr_error_display_op_dev_setup_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}
