/*
 * Sends a workstation status request for one app profile, then reconciles that profile's locally
 * stored remote devices with the server's answer. initiateOperation checks its inputs and builds
 * the endpoint URL, the response callback and the JSON body, in that order, and only then sends;
 * any validation failure throws before the network call. On success the callback passes the
 * response to collectDbIds. For each user profile, collectDbIds first rewrites the state and
 * negotiated release version of matching devices, then gathers the db ids of devices to delete,
 * and the result goes to the caller's callback. Failures are routed through
 * BaseOperation.getExecutorService instead of being reported directly.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatus;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusRespMachine;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevices;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Performs workstation device status check to get device status changes: deregister, update machine states, etc.
 *
 */
public final class MachineStatusOperation extends BaseOperation {

    /**
     * Built from the runtime simple class name and used both as the log tag and as the tag on
     * every performance timestamp this operation records.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Initiates a machine status request.
     * Handles return of success, collecting any remote devices that no longer exist on server
     *
     * @param activity HyprBaseActivity
     * @param op HyprUafOperationData
     * @param callback HyprUserAgentCallback
     * @throws HyprException hyprException
     */
    @Override
    protected final void initiateOperation(HyprBaseActivity activity, HyprUafOperationData op, HyprUserAgentCallback callback) throws HyprException, JSONException {

        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = op.getFidoData();

        // Both missing inputs share one status code and display message, so the log line is the
        // only place that tells them apart.
        if(relyingParty == null || fidoData == null) {
            if(App.isShowRelease(activity, 66561L))
                Log.e(logTag, "initiateOperation relying party or fidoData null");

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation relying party or fidoData null",
                    114300,
                    activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

        }

        HyprAppProfile hyprAppProfile = op.getHyprAppProfile();

        // The app profile is required because its db id and negotiated version feed both the
        // callback and the request body.
        if(hyprAppProfile == null) {
            if(App.isShowRelease(activity, 66561L))
                Log.e(logTag, "initiateOperation hyprAppProfile null");

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation hyprAppProfile null",
                    114300,
                    activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The endpoint depends on isUseApiEndpointToken: true picks the device API status path and
        // false picks the OOB versioned path (see buildUrlFromArgs).
        String url = buildUrl(activity, fidoData, op.isUseApiEndpointToken());
        String appProfileDbId = hyprAppProfile.getDbId();
        // The negotiated version is used twice: it is written into the request body and captured
        // by the callback so that onFail can pass it on.
        int version = hyprAppProfile.getNegotiatedRpVersion(activity);
        BaseJsonObjectCallback cb;
        // The callback captures the profile's db id rather than the profile object, so
        // collectDbIds later looks the profile up again in the data model.
        cb = createCallback(activity, op, callback, appProfileDbId, version);

        JsonObject jObj;
        String sdkVersion = activity.getString(R.string.hypr_sdk_version);

        String deviceId = new HyprAppProperties(activity).getDeviceId();
        String appId = op.getFidoData().getRpAppId();
        // Throws HyprException if the device id or relying party app id is empty, so no timestamp
        // is recorded and nothing is sent in that case.
        jObj = buildStatusRequest(activity, deviceId, appId, version, sdkVersion);

        if (App.isShowDebug(activity, 1026L)) {
            String userName = op.getHyprUserData().getUserName();
            String deviceIds = op.getHyprUserData().getRemoteDeviceDatas().toDisplayText(activity);
        }
        // This request timestamp pairs with the REQ_FROM_SERVER timestamp recorded at the start of
        // both onSuccess and onFail.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag,
                "Workstation Status To Server", "Endpoint: " + url);

        // The outcome arrives only through cb. This method returns without a result, and
        // reconciliation happens in the callback.
        relyingParty.sendWorkstationStatus(activity, cb, jObj, url, isDebug(hyprAppProfile, op.isUseApiEndpointToken()));
    }

    /**
     * The anonymous callback closes over the activity, the operation data, the caller's callback,
     * the profile db id and the version, so it needs no further state from this instance.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData op, final HyprUserAgentCallback callback, final String appProfileDbId, final int version) {
        return new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject jObj) {
                // Recorded before any test-mode or type checks, so every response gets a timestamp
                // whether it is later treated as success or failure.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag,
                        "Workstation Status Response From Server", "");

                // Test-mode override: when an error code is configured and its operation value
                // equals this operation's ordinal, a real success is turned into a failure. Code
                // 1002 and the configured server and HTTP codes go through onFail, and the
                // response body is never examined.
                if(HyprTestDataModel.getInstance().isErrorCodeUsed(activity) && HyprTestDataModel.getInstance().getErrorCodeOperation(activity) == getOperation().ordinal()) {
                    if (App.isShowRelease(activity, 66049L))
                        Log.e(logTag, "onComplete Override and setting error from Test Mode Options");

                    HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1002,
                            "Server Error",
                            HyprTestDataModel.getInstance().getServerErrorCode(activity),
                            "Display Code Set from Test Mode Options",
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    statusResult.setHttpExceptionErrorCode(HyprTestDataModel.getInstance().getHttpErrorCode(activity));
                    onFail(statusResult);
                    return;
                }

                try {
                    // Only the versioned status response type is processed. Any other object,
                    // including null, is reported through onCallbackFail with code 114402.
                    if(jObj instanceof ServerOobVersionedDeviceWsStatusResp) {
                        ServerOobVersionedDeviceWsStatusResp resp = (ServerOobVersionedDeviceWsStatusResp) jObj;
                        // collectDbIds updates device states as a side effect before the caller is
                        // told about the deletions, so the caller sees states that are already
                        // refreshed.
                        HyprDbIdsDatas data = collectDbIds(activity, appProfileDbId, resp);
                        callback.onSuccess(activity, data);
                    }
                    else {
                        String errMsg = "getBaseJsonObjectCallback onSuccess not ServerOobVersionedDeviceWsStatusResp instance:" + jObj;

                        if (App.isShowRelease(activity, 66561L))
                            Log.e(logTag, errMsg);

                        onCallbackFail(activity, callback,
                                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                        1115,
                                        errMsg,
                                        114402,
                                        activity.getString(R.string.hypr_error_display_op_ws_status_callback_resp_invalid),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                } catch (HyprException e) {
                    // Any HyprException raised while collecting db ids is reported with code
                    // 114403, under the empty-profile display message.
                    String errMsg = "getBaseJsonObjectCallback onSuccess HyprAppProfile empty: "+e;

                    if (App.isShowRelease(activity, 66561L))
                        Log.e(logTag, errMsg, e);

                    onCallbackFail(activity, callback,
                            new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                    1115,
                                    errMsg,
                                    114403,
                                    activity.getString(R.string.hypr_error_display_op_ws_status_callback_app_profile_empty),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }


            }

            @Override
            public final void onFail(HyprStatusResult statusResult) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag,
                        "Workstation Status Response From Server", "");

                // The failure is not passed to the caller's callback here. The operation,
                // activity, operation data, callback, status and version are packed into an array
                // for getExecutorService.
                BaseOperation.getExecutorService(new Object[]{MachineStatusOperation.this, activity, op, callback, statusResult, version},
                        969019410, -969019407, version);
            }
        };
    }

    /**
     * Validates in a fixed order: an empty device id fails first with 114400, and only then is the
     * app id checked, failing with 114401. TextUtils.isEmpty treats null the same as empty.
     */
    private JsonObject buildStatusRequest(Context context, String deviceId, String appId, int negRpVer, String sdkVersion) throws HyprException, JSONException {
        if(TextUtils.isEmpty(deviceId)) {
            Log.e(logTag, "getInitialRequest deviceId not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest deviceId not populated",
                    114400,
                    context.getString(R.string.hypr_error_display_op_ws_status_req_devid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if(TextUtils.isEmpty(appId)) {
            Log.e(logTag, "getInitialRequest rpAppId not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest rpAppId not populated",
                    114401,
                    context.getString(R.string.hypr_error_display_op_ws_status_req_rpappid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The SDK version is not validated, so it is sent as given.
        ServerOobVersionedDeviceWsStatus obj = new ServerOobVersionedDeviceWsStatus(deviceId, appId, sdkVersion);
        // The version is set separately from the constructor so that the body carries the
        // negotiated relying party version.
        obj.setVersion(negRpVer);
        return obj.getGsonObject();
    }
    
    /**
     * Collect the db id's needed to uniquely identify what needs to be updated in the data model
     * @param context Context
     * @param appProfileDbId String
     * @param serverStatusResp ServerOobVersionedDeviceWsStatusResp
     * @return HyprDbIdsDatas
     * @throws HyprException HyprException
     */
    final HyprDbIdsDatas collectDbIds(HyprBaseActivity context, String appProfileDbId,
                                        ServerOobVersionedDeviceWsStatusResp serverStatusResp)
            throws HyprException {
        // The profile is fetched from the data model by the db id captured when the request was
        // built.
        HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);

        HyprDbIdsDatas userDatas = new HyprDbIdsDatas();
        // The app profile db id is set even when no deletions are found, so the result always
        // names the profile it belongs to.
        userDatas.setAppProfileDbId(appProfileDbId);

        List<HyprUserMachineDbIdsData> hyprUserMachineDbIdsDataList = new ArrayList<HyprUserMachineDbIdsData>();

        // The same server response is applied to every user profile of the app independently. A
        // machine can therefore update or remove devices under several users.
        for (HyprUserProfile userProfile:hyprAppProfile.getUserProfiles()) {

            HyprUserMachineDbIdsData hyprUserMachineDbIdsData = new HyprUserMachineDbIdsData();
            hyprUserMachineDbIdsData.setUserProfileDbId(userProfile.getDbId());

            if (App.isShowDebug(context, 1026L)) {
                String userName = userProfile.getUserName();
                String deviceIds = userProfile.getRemoteDeviceDatas().toDisplayText(context);
            }

            // State updates run only when the response carries a machines list. The removal check
            // below still runs either way.
            if(serverStatusResp.getMachines() != null)
                updateMachinesStatusFromServerStatusResponse(context, userProfile.getRemoteDeviceDatas(), serverStatusResp.getMachines());

            // check missing from the response and any states from it
            List<String> machineDbIds = getMachineIdsToRemoveFromStatusResponse(userProfile.getRemoteDeviceDatas(), serverStatusResp);

            if (machineDbIds.size() > 0) {  // only add the user machines if there were devices to remove in the status response
                hyprUserMachineDbIdsData.setMachineProfileDbIds(machineDbIds);
                hyprUserMachineDbIdsDataList.add(hyprUserMachineDbIdsData);
            }
        }

        // The list holds only users that have something to delete, so an empty list means nothing
        // needs removing for any user of this profile.
        userDatas.setHyprUserMachineDbIds(hyprUserMachineDbIdsDataList);

        return userDatas;
    }

    /**
     * this checks to see if the server status response has any machines to remove marked in its response and
     * if not will look for any missing machines in local device db since the removed machines
     * array is optional.
     * @param remoteDevices local device
     * @param serverStatusResp server response
     * @return db id's for machines to be removed
     */
    public final List<String> getMachineIdsToRemoveFromStatusResponse(HyprRemoteDevices remoteDevices, ServerOobVersionedDeviceWsStatusResp serverStatusResp) {
        // Precedence: an explicit removedMachines list wins, even an empty one, which removes
        // nothing and skips the missing-machine check. Otherwise the machines list is used in
        // reverse, so any local device it does not mention is removed. With neither list present,
        // the result is empty and no devices are deleted.
        if(serverStatusResp.getRemovedMachines() != null) {
            return getRemovedMachineDbIdsFromServerStatusResponse(remoteDevices, serverStatusResp.getRemovedMachines());
        }
        else if(serverStatusResp.getMachines() != null) {
            return getMissingMachinesFromServerStatusResponse(remoteDevices, serverStatusResp.getMachines());
        }
        return new ArrayList<>();

    }

    /**
     * Check for remote devices in user profile that no longer exist on the server any where.
     *
     * @param remoteDevices HyprRemoteDevices
     * @param serverMachines ServerOobMachineV4 from status response
     * @return List<String> list of db id's that should be deleted
     */
    public final List<String> getMissingMachinesFromServerStatusResponse(HyprRemoteDevices remoteDevices,
                                                                            List<ServerOobVersionedDeviceWsStatusRespMachine> serverMachines) {
        // Example: the local devices are A (m1/u1), B (m2/u2) and C with machine id
        // VDI_VALUE_NOT_SET, and the server lists only m1/u1. Then dbIdsOnServer is [A] and the
        // method returns [B], while C is kept. An empty server list marks every non-sentinel
        // device for deletion.
        List<String> dbIdsOnServer = new ArrayList<>();

        // get all the db ids on the server so we can later remove any that aren't there
        for (ServerOobVersionedDeviceWsStatusRespMachine machine:serverMachines) {
            // Each entry's machine is cast to ServerOobMachineV4, so any other machine type raises
            // ClassCastException here.
            ServerOobMachineV4 machineServer = (ServerOobMachineV4) machine.getMachine();
            for (HyprRemoteDevice remoteDevice : remoteDevices.getHyprRemoteDeviceData()) {
                // A device matches only when both its machine id and its machine user name equal
                // the server's values. The same machine id under another user name does not match.
                if(remoteDevice.getMachineId().equals(machineServer.getMachineId()) &&
                        remoteDevice.getMachineUserName().equals(machineServer.getMachineUserName())) {
                    // exists still so don't delete
                    dbIdsOnServer.add(remoteDevice.getDbId());
                }
            }
        }

        List<String> notOnServer = new ArrayList<>();

        // remove any device in remote devices that isn't in the dbIdsOnServer, this is for having a local
        // non vdi device that does not exist in this status
        // device looks for the anonymous sentinel value that is never in the status response since there is no
        // machine id or user name
        for (HyprRemoteDevice remoteDevice : remoteDevices.getHyprRemoteDeviceData()) {
            // contains is a linear scan over the matched ids, so the cost grows with devices times
            // server machines. Devices whose machine id is the VDI_VALUE_NOT_SET sentinel are
            // never marked, because no server entry can match them.
            if(!dbIdsOnServer.contains(remoteDevice.getDbId()) &&
                    !remoteDevice.getMachineId().equals("VDI_VALUE_NOT_SET"))
                notOnServer.add(remoteDevice.getDbId());
        }

        return notOnServer;
    }

    /**
     * Collects the local remote devices that match a machine in the server response removed machines
     * @param remoteDevices RemoteDevices
     * @param serverMachines ServerOobMachine not on the server anymore so remove
     * @return db ids to remove
     */
    public final List<String> getRemovedMachineDbIdsFromServerStatusResponse(HyprRemoteDevices remoteDevices,
                                                                              List<ServerOobVersionedDeviceWsStatusRespMachine> serverMachines) {
        // Unlike the missing-machine check, this marks only devices that match an entry in the
        // server's removed list. A device matched by two entries is added twice.
        List<String> removedMachines = new ArrayList<>();

        for (ServerOobVersionedDeviceWsStatusRespMachine machine:serverMachines) {
            ServerOobMachineV4 machineServer = (ServerOobMachineV4) machine.getMachine();
            for (HyprRemoteDevice remoteDevice : remoteDevices.getHyprRemoteDeviceData()) {
                if(remoteDevice.getMachineId().equals(machineServer.getMachineId()) &&
                remoteDevice.getMachineUserName().equals(machineServer.getMachineUserName())) {
                    if(App.isDebug()) {
                        String machineId = remoteDevice.getMachineUserName();
                        String machineUserName = remoteDevice.getMachineUserName();
                    }

                    removedMachines.add(remoteDevice.getDbId());
                }
            }
        }
        return removedMachines;
    }

    /**
     * Updates the machine states and negotiated release versions of matching local remote devices
     * @param context Context
     * @param remoteDevices RemoteDevices
     * @param serverMachines machines on the server to match
     */
    public final void updateMachinesStatusFromServerStatusResponse(Context context, HyprRemoteDevices remoteDevices,
                                                          List<ServerOobVersionedDeviceWsStatusRespMachine> serverMachines) {
        // Runs for every pair of server machine and local device that has the same machine id and
        // machine user name. Devices with no match keep their current state.
        for (ServerOobVersionedDeviceWsStatusRespMachine machine:serverMachines) {
            ServerOobMachineV4 serverMachineV4 = (ServerOobMachineV4) machine.getMachine();
            for (HyprRemoteDevice remoteDevice : remoteDevices.getHyprRemoteDeviceData()) {
                if(remoteDevice.getMachineId().equals(serverMachineV4.getMachineId()) &&
                        remoteDevice.getMachineUserName().equals(serverMachineV4.getMachineUserName())) {

                    if (App.isShowDebug(context, 1026L)) {
                        String negRelVer = serverMachineV4.getNegRelVer();
                    }

                    // The stored negotiated release version is replaced only when the server sends
                    // a non-empty value, so an omitted field keeps the previous one.
                    if(serverMachineV4.getNegRelVer() != null && !TextUtils.isEmpty(serverMachineV4.getNegRelVer())) {
                        remoteDevice.setNegRelVer(context, serverMachineV4.getNegRelVer());
                    }

                    // The machine state, unlike the version, is always overwritten on a match,
                    // using the server's state value mapped through
                    // HyprMachineState.getHyprMachineState.
                    remoteDevice.setMachineState(context, HyprMachineState.getHyprMachineState(machine.getState()));
                    if (App.isShowDebug(context, 1026L)) {
                        String machineId = remoteDevice.getMachineId();
                        machine.getState();
                    }
                }
            }
        }
    }

    /**
     * Get the server endpoint for the workstation status request
     * @return String
     */
    private static String buildUrl(Context ctx, HyprUafFidoData fidoData, boolean clientVersionedEndpoint) throws HyprException {
        // The arguments are boxed into an array in the order context, fidoData and flag, and
        // routed through dispatch to buildUrlFromArgs. The Object result is cast back to String.
        return (String) dispatch(new Object[]{ctx, fidoData, Boolean.valueOf(clientVersionedEndpoint)},
                677200330, -677200330, (int) System.currentTimeMillis());
    }

    /**
     * Unpacks args by position, so the order must match the array built in buildUrl. The URL is
     * the base domain, then "/", then the chosen endpoint path from the API endpoints object.
     */
    private static Object buildUrlFromArgs(Object[] args) {
        try {
            Context ctx = (Context) args[0];
            HyprUafFidoData fidoData = (HyprUafFidoData) args[1];
            boolean clientVersionedEndpoint = (Boolean) args[2];
            if (clientVersionedEndpoint) {
                return fidoData.getBaseDomainUrl(ctx) + "/" + fidoData.getApiEndpoints().getDeviceApiWsStatusEndpoint();
            } else {
                return fidoData.getBaseDomainUrl(ctx) + "/" + fidoData.getApiEndpoints().getOobVersionedDeviceWsStatusEndpoint();
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked HyprException from getBaseDomainUrl, is rethrown
            // unchanged and not wrapped. This is why buildUrl declares HyprException.
            throw sneakyThrow(thrown);
        }
    }

    private final static long serialVersionUID = 42L;


    @Override
    public final BaseOp.Operation getOperation() {
        // Identifies this operation. onSuccess compares its ordinal against the test-mode error
        // operation.
        return BaseOp.Operation.MachineStatusOp;
    }

    /**
     * Always returns buildUrlFromArgs(inputData), so the result depends only on inputData.
     */
    public static Object dispatch(Object[] inputData, int methodCode, int lastMeth, int thisMeth) {
        return buildUrlFromArgs(inputData);
    }

    // rethrows checked exceptions from the url builder without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at runtime, so the original throwable
        // propagates. The method never returns normally, and its RuntimeException return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
    
}
