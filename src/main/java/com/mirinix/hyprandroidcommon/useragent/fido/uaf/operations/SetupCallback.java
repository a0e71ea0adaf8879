/*
 * Receives the relying party's reply to the device setup request and turns it into stored profile
 * state. onSuccess records a response timestamp and queues the payload in a SetupSuccessRunnable
 * on the app executor. That runnable inspects the payload and calls back into
 * setupWebOrWorkstation, setupDomainWorkstation or setupDomainVdi. Each of these checks the remote
 * device limit, picks or creates the user profile that will own the device, adds the device from
 * the payload, copies the relying party settings into the app profile, and moves the session to
 * its next add-device state before it reports success. onFail records the same timestamp and
 * passes the operation's state on to BaseOperation.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.concurrent.Executor;

final class SetupCallback implements BaseJsonObjectCallback {
    /**
     * @hide
     */
    final OobRpDeviceSetupOperationV2 operation;
    /**
     * @hide
     */
    final HyprBaseActivity activity;
    /**
     * @hide
     */
    private HyprUafOperationData data;
    /**
     * @hide
     */
    final HyprUserAgentCallback callback;
    /**
     * @hide
     */
    final HyprAppProfile profile;
    /**
     * Holds the OOB version given to the constructor; onFail forwards it both inside its argument
     * array and as the final argument.
     */
    private int dispatchId = 0;

    @Override
    public final void onSuccess(BaseJsonObject object) {
        // Packs this callback and the payload as elements 0 and 1, the order in which
        // handleSuccess casts them back.
        dispatchSuccess(new Object[]{this, object}, -653660458, 653660458, System.identityHashCode(this));
    }

    // Dispatch entry point; only the argument array is used.
    public static Object dispatchSuccess(Object[] args, int key, int check, int callerHash) {
        return handleSuccess(args);
    }

    private static Object handleSuccess(final Object[] args) {
        final SetupCallback self = (SetupCallback) args[0];
        BaseJsonObject object = (BaseJsonObject) args[1];

        HyprPerf.getInstance().addTimestamp(self.activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, self.operation.logTag, "Rp Device Setup Response From Server", "");

        // The payload is processed on the app executor, not on the calling thread, so the user
        // agent callback is invoked from that worker through callback.onSuccess or
        // operation.onCallbackFail.
        Executor executor = App.getExecutorService();
        executor.execute(new SetupSuccessRunnable(self, object));
        return null;
    }

    SetupCallback(OobRpDeviceSetupOperationV2 operation, HyprBaseActivity activity, HyprUafOperationData data, HyprUserAgentCallback callback, HyprAppProfile profileV2, int version) {
        this.operation = operation;
        this.activity = activity;
        this.data = data;
        this.callback = callback;
        this.profile = profileV2;
        dispatchId = version;
    }

    /**
     * @hide
     */
    final void setupWebOrWorkstation(HyprAppProfile profile, ServerOobVersionedDeviceSetupPayloadV3 payloadV3) throws HyprException {
        if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
        // The limit check runs first, using the app type derived from the payload's machine type;
        // a HyprException from it propagates to SetupSuccessRunnable, which reports it as a
        // failure.
        HyprSetup.getHyprDataModel(activity).getAppProfiles().verifyRemoteDeviceLimit(activity, HyprRpAppType.getAppType(payloadV3.getMachineType()));

        // An empty app profile DB id in the API action data marks the setup as UI driven, and a
        // UI-driven setup skips the type compatibility check below.
        boolean uiDriven = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAppProfileDbId().isEmpty();
        HyprRpAppType curAppType = profile.getHyprRpAppType();
        HyprRpAppType response3AppType = HyprRpAppType.getAppType(payloadV3.getMachineType());

        if (App.isShowDebug(activity, 1026L)) {
            operation.logTag.length();
            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAppProfileDbId();
            operation.logTag.length();
        }

        // For a setup that is not UI driven, on a profile whose type is not None, the current and
        // returned types must both pass isWeb or both pass isWorkstation. For example, a web
        // profile that receives a workstation machine type fails with status 1108 and returns
        // without adding a device.
        if (!uiDriven && (!HyprRpAppType.isWeb(curAppType) || !HyprRpAppType.isWeb(response3AppType)) && (!HyprRpAppType.isWorkstation(curAppType) || !HyprRpAppType.isWorkstation(response3AppType)) && HyprRpAppType.None != curAppType) {
            String errMsg = "getBaseJsonObjectCallback onSuccess V3 machineType: " + payloadV3.getMachineType() + " cannot be added to appType: " + curAppType;
            operation.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, errMsg, 114370, activity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        // This path adds the device to the user data carried in the operation data, whereas the
        // domain paths add it to the profile's current user profile.
        HyprUserData userData = data.getHyprUserData();
        addRemoteDeviceFromPayload(payloadV3, userData);
        applyProfileSettings(profile, payloadV3);
        // The session state is advanced after the settings are stored and before success is
        // reported.
        advanceSessionState(profile);
        callback.onSuccess(activity);
    }

    final void setupDomainWorkstation(HyprAppProfile profile, ServerOobVersionedDeviceSetupPayloadV3 payloadV3) throws HyprException {
        if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
        HyprSetup.getHyprDataModel(activity).logProfileTree(activity, operation.logTag, "setupDomainWorkstationStart");
        // The negotiated version is read from the current session before any profile switch below,
        // and it is written again onto the device once that device has been added.
        int oobNegotiatedVersion = profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();

        HyprSetup.getHyprDataModel(activity).getAppProfiles().verifyRemoteDeviceLimit(activity, HyprRpAppType.getAppType(payloadV3.getMachineType()));

        // With the FIDO2 auth feature enabled, a device is matched on machine id, type and user
        // name. Otherwise it is matched on user name and type, and a match that fails
        // isValidAndSetupDomain is deleted and treated as absent.
        boolean workstationUuidCheck = profile.isFeatureEnabledFido2Auth(activity);
        if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
        HyprRemoteDevice remoteDevice;
        if (workstationUuidCheck) {
            remoteDevice = profile.getMachineWithMatchingInfo(payloadV3.getMachineId(), payloadV3.getMachineType(), payloadV3.getMachineUserName());
        } else {
            remoteDevice = profile.getMachineByMachineUserNameAndType(payloadV3.getMachineUserName(), payloadV3.getMachineType());
            if (remoteDevice != null && !remoteDevice.isValidAndSetupDomain()) {
                if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
                profile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, remoteDevice.getDbId());
                remoteDevice = null;
            }
        }

        if (App.isShowDebug(activity, 1026L)) {
            operation.logTag.length();
            if (remoteDevice != null) {
                operation.logTag.length();
                remoteDevice.toDisplayText(activity);
            }
        }

        // With no match and the feature off, any domain machine with the same user name is tried
        // next. If none is found, setNewDomainUserProfile may create a new user profile; if one is
        // found, its profiles become current, so the new device joins them.
        if (remoteDevice == null) {
            if (!workstationUuidCheck) {
                remoteDevice = profile.getDomainMachineByMachineUserName(payloadV3.getMachineUserName());
            }

            if (remoteDevice == null) {
                if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
                setNewDomainUserProfile(profile);
            } else {
                if (App.isShowDebug(activity, 1026L)) {
                    operation.logTag.length();
                }
                profile.setAllCurProfilesByMachineDbId(activity, remoteDevice.getDbId());
            }
            remoteDevice = addRemoteDeviceFromPayload(payloadV3, profile.getCurUserProfile());
            remoteDevice.setOobNegotiatedVersion(activity, oobNegotiatedVersion);
        } else {
            // A matching device's profiles become current. An exact match there on machine id,
            // name, type and user name then means the device is already set up, and the call
            // throws status 1302.
            profile.setAllCurProfilesByMachineDbId(activity, remoteDevice.getDbId());
            HyprRemoteDevice remoteDeviceFour = profile.getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceWithMatchingInfo(payloadV3.getMachineId(), payloadV3.getMachineName(), payloadV3.getMachineType(), payloadV3.getMachineUserName());
            if (App.isShowDebug(activity, 1026L)) {
                operation.logTag.length();
            }

            // An invalid four-field match is deleted only when the feature is off; with the
            // feature on, even an invalid match leads to the already-exists exception.
            if (remoteDeviceFour != null && !remoteDeviceFour.isValidAndSetupDomain()) {
                if (!workstationUuidCheck) {
                    profile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, remoteDeviceFour.getDbId());
                    remoteDeviceFour = null;
                }
            }

            if (remoteDeviceFour != null) {
                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(operation.logTag, "setupDomainWorkstation " + "Remote device already exists.");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "Remote device already exists.", 114372, activity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            if (App.isShowDebug(activity, 1026L)) {
                operation.logTag.length();
            }

            remoteDevice = addRemoteDeviceFromPayload(payloadV3, profile.getCurUserProfile());
            remoteDevice.setOobNegotiatedVersion(activity, oobNegotiatedVersion);
        }

        // Both branches meet here after a device has been added; profile settings, then session
        // state, then the closing tree log and the success callback follow in that order.
        applyProfileSettings(profile, payloadV3);
        advanceSessionState(profile);

        HyprSetup.getHyprDataModel(activity).logProfileTree(activity, operation.logTag, "setupDomainWorkstationEnd");
        callback.onSuccess(activity);
    }

    final void setupDomainVdi(HyprAppProfile profile, ServerOobVersionedDeviceSetupPayloadV3 payloadV3) throws HyprException {
        if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
        HyprSetup.getHyprDataModel(activity).logProfileTree(activity, operation.logTag, "setupDomainVdiStart");

        int oobNegotiatedVersion = profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();

        HyprSetup.getHyprDataModel(activity).getAppProfiles().verifyRemoteDeviceLimit(activity, HyprRpAppType.getAppType(payloadV3.getMachineType()));

        // Matches the workstation path with the feature off: the lookup uses user name and type,
        // and an invalid match is deleted and treated as absent.
        HyprRemoteDevice remoteDevice = profile.getMachineByMachineUserNameAndType(payloadV3.getMachineUserName(), payloadV3.getMachineType());
        if (remoteDevice != null && !remoteDevice.isValidAndSetupDomain()) {
            profile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, remoteDevice.getDbId());
            remoteDevice = null;
        }

        // A valid match by user name and type reaches the else branch and throws already-exists;
        // unlike the workstation path, there is no four-field check here.
        if (null == remoteDevice) {
            remoteDevice = profile.getDomainMachineByMachineUserName(payloadV3.getMachineUserName());
            if (null == remoteDevice) {
                setNewDomainUserProfile(profile);
            } else {
                profile.setAllCurProfilesByMachineDbId(activity, remoteDevice.getDbId());
            }

            remoteDevice = addRemoteDeviceFromPayload(payloadV3, profile.getCurUserProfile());
            remoteDevice.setOobNegotiatedVersion(activity, oobNegotiatedVersion);

            applyProfileSettings(profile, payloadV3);
            advanceSessionState(profile);

            HyprSetup.getHyprDataModel(activity).logProfileTree(activity, operation.logTag, "setupDomainVdiEnd");
            callback.onSuccess(activity);
        } else {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(operation.logTag, "setupDomainVdi " + "Remote device already exists.");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "Remote device already exists.", 114372, activity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * @hide
     */
    private void setNewDomainUserProfile(HyprAppProfile profile) throws HyprException {
        // This acts only when the current user already has a valid set-up remote device; when it
        // has none, the current user profile is reused as is.
        HyprUserData curUserProfile = profile.getCurUserProfile();
        HyprRemoteDevice remoteDevice = null;
        if (!curUserProfile.getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {
            if (App.isShowDebug(activity, 1026L)) {
                operation.logTag.length();
            }
        } else {
            if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); }
            // In a PIN session a fresh user profile is added. In any other session the current
            // in-progress remote device is moved to a new user profile, added there first and then
            // removed from the old one, and a null current device aborts with status 1305.
            if (curUserProfile.getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.PIN) {
                profile.addUserProfile(activity, "");
            } else {
                remoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
                if (null == remoteDevice) {
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "setNewDomainUserProfile curRemoteDevice was null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                HyprUserData newUserProfile = profile.addUserProfile(activity, "");
                newUserProfile.getRemoteDeviceDatas().addDuringMigration(activity, remoteDevice);
                curUserProfile.getRemoteDeviceDatas().removeDuringMigration(activity, remoteDevice.getDbId());
            }
        }
    }

    /**
     * @hide
     */
    private static void advanceSessionState(HyprAppProfile profile) throws HyprException {
        // PIN sessions move to GetFeatureFlags and all other sessions to GetFidoRegistrations. The
        // state is written on whichever user profile is current at the time of the call, so
        // callers invoke this only after any profile switch.
        if (profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.PIN) {
            profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFeatureFlags);
        } else {
            profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
        }
    }

    /**
     * @hide
     */
    private HyprRemoteDevice addRemoteDeviceFromPayload(ServerOobVersionedDeviceSetupPayloadV3 payloadV3, HyprUserData hyprUserData) throws HyprException {
        HyprRemoteDevice remoteDevice;
        // A PIN session first removes invalid devices and then adds a new device from the payload;
        // other sessions fill in the device already started for the session.
        if (hyprUserData.getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.PIN) {
            hyprUserData.getRemoteDeviceDatas().removeInvalidRemoteDevices(activity);
            remoteDevice = hyprUserData.getRemoteDeviceDatas().addRemoteDevice(activity, payloadV3, profile);
        } else {
            remoteDevice = hyprUserData.getRemoteDeviceDatas().addInfoToInitRemoteDevice(activity, payloadV3, profile);
        }

        String negRelVer = payloadV3.getNegRelVer();
        int oobNegotiatedVersion = hyprUserData.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
        if (App.isShowDebug(activity, 1026L)) { operation.logTag.length(); operation.logTag.length(); operation.logTag.length(); remoteDevice.toDisplayText(activity); }
        // A negotiated version of 0 or below is not copied, so the device keeps its existing
        // value, but negRelVer is set in every case.
        if (oobNegotiatedVersion > 0) {
            remoteDevice.setOobNegotiatedVersion(activity, oobNegotiatedVersion);
        }
        remoteDevice.setNegRelVer(activity, negRelVer);

        return remoteDevice;
    }

    /**
     * @hide
     */
    private void applyProfileSettings(HyprAppProfile profile, ServerOobVersionedDeviceSetupPayloadV3 payloadV3) {
        // The V3 configuration goes through the same setCustomerConfigV2 setter that the V2 path
        // uses, and the app type and the profile's session type are both derived from the
        // payload's machine type.
        profile.setCustomerConfigV2(activity, payloadV3.getServerOobRpConfigV3());
        profile.getUafFidoData().setRpDisplayName(activity, payloadV3.getRpDisplayName());
        profile.setServerOobRpConfigOfflineAccessV3(activity, payloadV3.getServerOobRpConfigV3().getServerOobRpConfigOfflineAccessV3());
        profile.setHyprRpAppType(activity, HyprRpAppType.getAppType(payloadV3.getMachineType()));
        profile.getUafFidoData().setSessionType(activity, SessionType.getSessiontype(payloadV3.getMachineType()));
    }

    @Override
    public final void onFail(HyprStatusResult statusResult) {
        // The response timestamp is also recorded on failure, so a failed request gets the same
        // reply mark as a successful one.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, operation.logTag, "Rp Device Setup Response From Server", "");
        // Failure handling is dispatched through BaseOperation with the operation's state.
        BaseOperation.getExecutorService(new Object[]{this.operation, this.activity, this.data, this.callback, statusResult, this.dispatchId}, 969019410, -969019407, dispatchId);
    }
}
