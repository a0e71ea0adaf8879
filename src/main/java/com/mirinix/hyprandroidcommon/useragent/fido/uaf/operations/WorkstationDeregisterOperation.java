package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachine;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsDeregister;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Processes the workstation deregistration logic.<br>
 * Builds the workstation deregister request for all selected remote devices and sends it to the RP server.
 * From negotiated version 4 on, the machine user name is sent along with the machine id.
 */
public final class WorkstationDeregisterOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /** The log tag */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Constructor
     */
    // Intentionally empty
    public WorkstationDeregisterOperation() { }

    /**
     * Initiate the workstation deregistration operation
     *
     * @param activity The activity that calls this method
     * @param operationData The HYPR operation data
     * @param callback Status callback
     * @throws HyprException If anything goes wrong in the preparations
     */
    @Override
    protected final void initiateOperation(HyprBaseActivity activity, HyprUafOperationData operationData,
            HyprUserAgentCallback callback) throws HyprException, JSONException {


        // Get the RP to deregister the workstation
        BaseFidoRelyingPartyAdapter rpAdapter = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        // Both the relying party adapter and the FIDO data are required. Either being null aborts
        // the operation with error 114300 before anything is sent.
        if (rpAdapter == null || fidoData == null) {

            if (App.isShowRelease(activity, 66561L)) {

                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }


            // Return error
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation " + "relying party or fidoData null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }

        // The app profile
        HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
        // The app profile is required later to decide the debug flag for the send, so a missing
        // profile aborts with the same error 114300.
        if (hyprAppProfile == null) {

            if (App.isShowRelease(activity, 66561L)) {

                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }


            // Return error
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation " + "hyprAppProfile null", 114300,
                    activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }

        // The deregister endpoint URL
        String deregisterUrl = getDeregisterUrl(activity, fidoData, operationData.isUseApiEndpointToken());


        // The current remote device - Ensure it is populated otherwise this means the user
        // was already deregistered from the workstation
        HyprRemoteDevice remoteDevice = operationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        // A missing current remote device is treated as already deregistered: only a debug log is
        // written, nothing is sent to the server, and the method falls through to report success.
        if (remoteDevice == null) {

            if (App.isShowDebug(activity, 66562L)) {

                Log.e(logTag, "initiateOperation getCurRemoteDevice empty");
            }
        } else {

            // Perform the workstation dereg
            try {

                // OOB negotiated version
                int version = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                        .getNegotiatedRpVersion(activity);
                // The negotiated version is stored on the current session before sending. The same
                // value is used to build the request and is captured by the callback, so the
                // request format and the failure handling agree.
                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(version);
                // The version is captured here so that onFail hands handleOperationFailure the
                // same version the request was built with.
                BaseJsonObjectCallback wsDeregCallback = createCallback(activity, operationData, callback, version);

                // Build the request list and make sure all records has the remote device data available
                List<HyprRemoteDevice> remoteDevices = new ArrayList<>();
                // Ids that no longer resolve to a stored remote device are logged and dropped. If
                // none resolve, getInitialRequest rejects the empty list with error 114391.
                for(String remoteDeviceDbId : operationData.getRemoteDeviceDataDbIds()) {

                    // The remote device data
                    HyprRemoteDevice device = operationData.getHyprUserData().getRemoteDeviceDatas().getRemoteDevice(remoteDeviceDbId);
                    if (device != null) {

                        remoteDevices.add(device);
                    }
                    else if (App.isShowDebug(activity, 66562L)) {

                        Log.e(logTag, "performWorkstationDeregister not " +
                                "found remoteDeviceDbId:" + remoteDeviceDbId);
                    }
                }

                // Only the current remote device supplies the deviceId and session id. The machine
                // list comes from the selected devices gathered above.
                JsonObject initialRequest = getInitialRequest(activity, remoteDevice.getDeviceId(activity),
                        fidoData.getRpAppId(), remoteDevices,
                        operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId(), version);

                // Send the deregister to the RP server
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
                        16777216L, null, logTag,
                        "Workstation Dereg To Server", "");
                // The request is sent asynchronously and its outcome reaches the caller only
                // through wsDeregCallback. The return below keeps the trailing callback.onSuccess
                // from also firing, so success is never reported twice.
                rpAdapter.sendWorkstationDeregister(activity, wsDeregCallback, initialRequest, deregisterUrl,
                        isDebug(hyprAppProfile, operationData.isUseApiEndpointToken()));

                // The result is reported through the callback
                return;
            } catch (HyprException hyprExc) {

                // Report the failure to the caller
                throw hyprExc;
            }
        }

        // Nothing was sent to the server, report success
        callback.onSuccess(activity);
    }

    /**
     * Return the workstation deregister endpoint URL
     *
     * @param context App context
     * @param fidoData   RP details
     * @param isUseApiEndpointToken TRUE if using API endpoint token
     * @return The base domain followed by the deregister endpoint path
     * @throws HyprException If the URL cannot be built
     */
    private static String getDeregisterUrl(Context context, HyprUafFidoData fidoData, boolean isUseApiEndpointToken)
            throws HyprException {

        // Use the device api endpoint ?
        if (isUseApiEndpointToken) {

            // The base dom.
             return fidoData.getBaseDomainUrl(context) +
                    "/" + fidoData.getApiEndpoints().getDeviceApiWsDeregisterEndpoint();
        }

        // Return the domain and path
        return fidoData.getBaseDomainUrl(context) +
                    "/" + fidoData.getApiEndpoints().getOobVersionedDeviceWsDeregisterEndpoint();
    }

    /**
     * Create the callback for the workstation dereg response
     *
     * @param activity The context
     * @param operationData The operation data
     * @param callback App status callback
     * @param negotiatedRpVersion The negotiated OOB version
     * @return The callback
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData operationData,
            final HyprUserAgentCallback callback, final int negotiatedRpVersion) {

        // Return the callback
        return new BaseJsonObjectCallback() {

            /**
             * @see BaseJsonObjectCallback#onSuccess(BaseJsonObject)
             */
            @Override
            public void onSuccess(BaseJsonObject jsonObject) {

                // Success
                // Add timestamp for received from server

                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
                        16777216L, null, logTag,
                        "Workstation Dereg Response From Server", "");
                // Success is reported only after the server has answered the deregister request.
                callback.onSuccess(activity);
            }

            /**
             * @see BaseJsonObjectCallback#onFail(HyprStatusResult)
             */
            @Override
            public void onFail(HyprStatusResult error) {

                // Not responsible for handling the error here
                // Add timestamp for received from server

                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
                        16777216L, null, logTag,
                        "Workstation Dereg Response From Server", "");
                // Failures are not resolved here. They are delegated to handleOperationFailure
                // together with the operation data and negotiated version.
                handleOperationFailure(activity, operationData, callback, error, negotiatedRpVersion);
            }
        };
    }

    /**
     * Return the initial request
     *
     * @param activity The context
     * @param deviceId The workstation deviceId
     * @param rpAppId RP app id
     * @param remoteDevices All remote devices
     * @param sessionId Current session id
     * @param negotiatedRpVersion The negotiated OOB version
     * @return The initial request
     */
    private JsonObject getInitialRequest(Context activity, String deviceId, String rpAppId,
            List<HyprRemoteDevice> remoteDevices, String sessionId, int negotiatedRpVersion)
            throws HyprException, JSONException {

        // Create the initial request
        // Validate
        if (TextUtils.isEmpty(deviceId)) {

            // Without the workstation device id the server cannot identify the device, so the
            // request is rejected with error 114391's sibling code 114390 before any machine is
            // examined.
            Log.e(logTag, "getInitialRequest deviceId not populated");
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest deviceId not populated",
                    114390,
                    activity.getString(R.string.hypr_error_display_op_ws_dereg_req_devid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }
        // An empty selection is rejected before the per-machine loop, so the later empty-machines
        // check only fires when records existed but all were skipped.
        if(remoteDevices.size() == 0)
        {
            Log.e(logTag, "getInitialRequest remoteDeviceDatas not populated");
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest remoteDeviceDatas not populated",
                    114391,
                    activity.getString(R.string.hypr_error_display_op_ws_dereg_req_machines_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }

        List<ServerOobMachine> machines = new ArrayList<>();
        for(HyprRemoteDevice remoteDevice : remoteDevices)
        {
            // From version 4 on, each machine must carry both a machine id and a machine user
            // name. Records lacking either are logged and skipped rather than failing the request.
            // For example, three devices where one has no user name yield two machines.
            if(negotiatedRpVersion >= 4) {

                if (TextUtils.isEmpty(remoteDevice.getMachineId()) || TextUtils.isEmpty(remoteDevice.getMachineUserName())) {
                    Log.e(logTag, "getInitialRequest machineId or machineUserName empty deviceData:" + remoteDevice.toString());
                }
                else
                {
                    machines.add(new ServerOobMachineV4(remoteDevice.getMachineId(), rpAppId, remoteDevice.getMachineUserName()));
                }
            }
            else
            {
                // Below version 4 only the machine id is required, and any user name is not sent.
                if (TextUtils.isEmpty(remoteDevice.getMachineId())) {
                    Log.e(logTag, "getInitialRequest machineId empty deviceData:" + remoteDevice.toString());
                }
                else
                {
                    machines.add(new ServerOobMachine(remoteDevice.getMachineId(), rpAppId));
                }

            }
        }
        // This check is separate from the empty-input check above. The input list may be non-empty
        // while every record is skipped for missing fields, and that case gets its own error code,
        // 114392 rather than 114391.
        if(machines.size() == 0)
        {
            Log.e(logTag, "getInitialRequest machines not populated");
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest machines not populated",
                    114392,
                    activity.getString(R.string.hypr_error_display_op_ws_dereg_req_ret_machines_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }

        ServerOobVersionedDeviceWsDeregister levels = new ServerOobVersionedDeviceWsDeregister(deviceId,machines, sessionId);
        // The negotiated version is written into the payload so the server can interpret the
        // machine entries, with or without user names.
        levels.setVersion(negotiatedRpVersion);
        return levels.getGsonObject();
    }
}
