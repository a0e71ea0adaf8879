/*
 * Sends a website deregistration request to the server for a set of the user's remote devices.
 * initiateOperation checks its inputs, builds the endpoint URL, reads the negotiated relying-party
 * version and records it on the current session, resolves the requested device ids into devices,
 * and has buildInitialRequest turn those devices into a versioned JSON body. The relying party
 * sends that body with a callback from createCallback. On success the callback reports to the
 * caller; on failure it hands everything to BaseOperation.dispatchFailure, using the same version
 * that shaped the request.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachine;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceBrowserDeregister;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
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
 * Deregistration operation whose only overridden step is initiateOperation; the server reply
 * completes it asynchronously through the callback.
 */
public class WebsiteDeregisterOperation extends BaseOperation {
    private static final long serialVersionUID = 42;
    /**
     * getClass() gives the runtime class, so a subclass would log under its own simple name.
     */
    private final String logTag = "HYPR_CM_"+getClass().getSimpleName();

    @Override
    protected void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData inputOperationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData hyprUafFidoData = inputOperationData.getFidoData();
        // Both missing inputs raise the same status codes, 1305 and 114300, with a contact-support
        // action; only the log message tells them apart.
        if ((relyingParty == null) || (hyprUafFidoData == null)) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        HyprAppProfile hyprAppProfileOrNull = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
        // A null current app profile raises the same codes as a missing relying party, so callers
        // cannot tell these failures apart by status alone.
        if (hyprAppProfileOrNull==null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The token flag picks the device API deregister endpoint when true and the versioned
        // browser deregister endpoint when false; the same flag later decides which API endpoint
        // token goes with the send.
        String serverOobEndpointUrl = buildDeregisterUrl(activity, hyprUafFidoData, inputOperationData.isUseApiEndpointToken());

        final int negotiatedRpVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);

        // Stores the negotiated version on the current session data before the request goes out,
        // so session state and request body use the same value.
        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(negotiatedRpVersion);
        // The version is captured in the callback so a failure is dispatched with the version the
        // request was built for.
        final BaseJsonObjectCallback serverCallback = createCallback(activity, inputOperationData, callback, negotiatedRpVersion);

        // collect the selected remote devices
        List<HyprRemoteDevice> hyprMachineDataList = new ArrayList<>();

        // Ids that resolve to no device are logged only when debug output is enabled, then
        // skipped, so the list can be shorter than the ids; an empty result is rejected in
        // buildInitialRequest.
        for (String remoteDeviceDbId : inputOperationData.getRemoteDeviceDataDbIds())
        {
            HyprRemoteDevice remoteDevice = inputOperationData.getHyprUserData().getRemoteDeviceDatas().getRemoteDevice(remoteDeviceDbId);
            if (remoteDevice!=null) {
                hyprMachineDataList.add(remoteDevice);
            } else {
                if (App.isShowDebug(activity, 66562L)) {
                    Log.e(logTag, "performWorkstationDeregister not found remoteDeviceDbId:" + remoteDeviceDbId);
                }
            }
        }

        HyprAppProperties hyprAppProperties = new HyprAppProperties(activity);

        // The device id comes from the app properties and the session id from the user's current
        // session data; an empty device id stops the operation before anything is sent.
        final JsonObject initialRequest = buildInitialRequest(activity, hyprAppProperties.getDeviceId(), hyprUafFidoData.getRpAppId(), hyprMachineDataList, inputOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId(), negotiatedRpVersion);
        // Request timestamp taken just before sending; both callback paths add a matching response
        // timestamp, so the round trip is measured on failure as well as success.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Browser Dereg Req To Server", "");
        relyingParty.sendBrowserDeregister(activity, serverCallback, initialRequest, serverOobEndpointUrl, getApiEndpointToken(hyprAppProfileOrNull, inputOperationData.isUseApiEndpointToken()));
    }

    /**
     * Joins the base domain URL and the chosen endpoint path with a single "/", so the endpoint
     * getter must return a path without a leading slash to avoid a double slash.
     */
    private static String buildDeregisterUrl(Context context, HyprUafFidoData hyprUafFidoData, boolean isTokenAuthOp) throws HyprException {
        if (isTokenAuthOp) {
            return hyprUafFidoData.getBaseDomainUrl(context)+"/"+hyprUafFidoData.getApiEndpoints().getDeviceApiDeregisterEndpoint();
        } else {
            return hyprUafFidoData.getBaseDomainUrl(context)+"/"+hyprUafFidoData.getApiEndpoints().getOobVersionedDeviceBrowserDeregisterEndpoint();
        }
    }

    /**
     * Returned callback holds the activity, operation data and caller callback until the server
     * answers.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData operationData, final HyprUserAgentCallback callback, final int version) {
        return new BaseJsonObjectCallback() {
            @Override
            public void onSuccess(BaseJsonObject inResponse) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Browser Dereg Response From Server", "");
                // The response body is not inspected; any success reply completes the operation.
                callback.onSuccess(activity);
            }

            @Override
            public void onFail(final HyprStatusResult status) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Browser Dereg Response From Server", "");

                // failure handling is done by the base operation
                Object[] failureArgs = new Object[6];
                failureArgs[0] = WebsiteDeregisterOperation.this;
                failureArgs[1] = activity;
                failureArgs[2] = operationData;
                failureArgs[3] = callback;
                failureArgs[4] = status;
                failureArgs[5] = version;
                BaseOperation.dispatchFailure(failureArgs, 969019410, -969019407, version);
            }


        };
    }

    /**
     * Validates the inputs, turns each usable device into a server machine entry whose shape
     * depends on the version, and serializes the wrapper; each rejection is a HyprException with
     * its own code.
     */
    private JsonObject buildInitialRequest(Context context, String deviceId, String appId, List<HyprRemoteDevice> hyprMachineDataList, String authSessionId, int version) throws HyprException, JSONException {

        App.isShowDebug(context, 1026L);

        if (TextUtils.isEmpty(deviceId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest deviceId not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest deviceId not populated", 114380, context.getString(R.string.hypr_error_display_op_web_dereg_req_devid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Code 114381 means no device ids resolved at all, while 114382 below means devices
        // resolved but every one was dropped for missing fields.
        if (hyprMachineDataList.size() == 0) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest remoteDeviceDatas not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest remoteDeviceDatas not populated", 114381, context.getString(R.string.hypr_error_display_op_web_dereg_req_machines_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        List<ServerOobMachine> serverOobMachineList = new ArrayList<>();
        // Example: with version 4 and two devices, one lacking a machine user name, one V4 entry
        // is sent; if both lack it, the list is empty and 114382 is raised. Below version 4 only
        // the machine id is required.
        for (HyprRemoteDevice hyprMachine : hyprMachineDataList) {
            // from version 4 on, each machine also carries its user name
            if (version>=4) {
                if (TextUtils.isEmpty(hyprMachine.getMachineId()) || TextUtils.isEmpty(hyprMachine.getMachineUserName())) {
                    if (App.isShowRelease(context, 66561L)) {
                        Log.e(logTag, "getInitialRequest machineId or machineUserName empty deviceData:" + hyprMachine.toString());
                    }
                    // An incomplete device is skipped rather than failing the request, so the
                    // remaining devices can still be deregistered.
                    continue;
                }
                serverOobMachineList.add(new ServerOobMachineV4(hyprMachine.getMachineId(), appId, hyprMachine.getMachineUserName()));
            } else {
                if (TextUtils.isEmpty(hyprMachine.getMachineId())) {
                    if (App.isShowRelease(context, 66561L)) {
                        Log.e(logTag, "getInitialRequest machineId empty deviceData:" + hyprMachine.toString());
                    }
                    continue;
                }
                serverOobMachineList.add(new ServerOobMachine(hyprMachine.getMachineId(), appId));
            }
        }

        if (serverOobMachineList.size() == 0) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest machines not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest machines not populated", 114382, context.getString(R.string.hypr_error_display_op_web_dereg_req_ret_machines_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The wrapper carries the device id, the machine entries and the session id.
        ServerOobVersionedDeviceBrowserDeregister serverOobMachineServiceId = new ServerOobVersionedDeviceBrowserDeregister(deviceId, serverOobMachineList, authSessionId);
        // The version is set before getGsonObject is called, so the serialized object is built
        // after the negotiated value is in place.
        serverOobMachineServiceId.setVersion(version);

        return serverOobMachineServiceId.getGsonObject();
    }
}
