/*
 * Asks the relying-party server whether an authentication is pending for the current remote
 * device, and stores the answer as push-payload data. initiateOperation checks that the relying
 * party, FIDO data, current remote device and app profile are present. It then builds an
 * HMAC-signed request from the relying-party app id, device id, machine id and machine user name,
 * and sends it only when the negotiated protocol version is at least 4. The reply arrives through
 * the callback made by createCallback: on success the top-level JSON fields are flattened into a
 * string map, checked, and saved before the user-agent callback is told; on failure the result
 * goes to the base operation. Each error built here is logged when App.isShowRelease allows, and
 * carries a CONTACT_SUPPORT resolve action.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDevicePendingAuthenticationCheck;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Supplies only the request start and its response callback on top of BaseOperation; it keeps no
 * per-request fields, so all request data moves through method parameters and the callback's
 * captured finals.
 */
public final class PendingAuthenticationCheckOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;
    /**
     * Built from the runtime class's simple name, giving
     * "HYPR_CM_PendingAuthenticationCheckOperation"; used both for Log output and for the HyprPerf
     * timestamps.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Checks run in a fixed order and throw HyprException before any network call, so a missing
     * relying party, FIDO data, device or profile never reaches the server; the version gate comes
     * last.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData
            operationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        int rpProtocolVersion;
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if (relyingParty == null || fidoData == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation relying party or fidoData null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Uses its own error code 114303, so a missing device can be told apart from the other
        // null inputs, which share 114300.
        HyprRemoteDevice deviceData = operationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        if (deviceData == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation deviceData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation deviceData null", 114303, activity.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        HyprAppProfile hyprAppProfile = operationData.getHyprAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation hyprAppProfile null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // This one negotiated version sets the request's version field, drives the >= 4 gate
        // below, and is captured by the callback for failure dispatch.
        rpProtocolVersion = hyprAppProfile.getNegotiatedRpVersion(activity);
        // The callback is made before the send so that it captures this activity, operation data,
        // user-agent callback and version for whichever response comes back.
        final BaseJsonObjectCallback baseJsonObjectCallback = createCallback(activity, operationData, callback, rpProtocolVersion);
        // The device id comes from the app properties, not from operationData, and it is both sent
        // and hashed as hyprAppId.
        final String hyprAppId = new HyprAppProperties(activity).getDeviceId();
        String rpAppId = operationData.getFidoData().getRpAppId();
        String hyprDeviceMachineId = deviceData.getMachineId();
        String rpUserId = deviceData.getMachineUserName();
        // The HMAC message joins the four ids with no separator, e.g. "rp" + "a1" + "m" + "u"
        // gives "rpa1mu". It is computed before buildInitialRequest checks the ids, so an empty id
        // is still hashed first, and a null id enters the concatenation as the text "null".
        JsonObject initialRequest = buildInitialRequest(activity, rpAppId, hyprAppId, hyprDeviceMachineId, rpUserId, HMAC.getHash(deviceData.generateHmacDeviceKey(), HMAC.getHmacKeyEncoded(rpAppId + hyprAppId + hyprDeviceMachineId + rpUserId)), rpProtocolVersion);
        // The URL is the base domain, one slash, then the endpoint path, so an endpoint that
        // already starts with a slash gives a double slash.
        String pendingAuthCheckServerEndpoint = fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getOobVersionedDevicePendingAuthCheckEndpoint();
        // The request timestamp is stamped before the version gate, so a version below 4 still
        // records a request timestamp even though nothing is sent.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Pending Authentication Req To Server", "Endpoint: " + pendingAuthCheckServerEndpoint);
        // E.g. a negotiated version of 3 throws with status 1020 and code 114302. The request was
        // already built, so any empty-field error from buildInitialRequest wins over this version
        // error.
        if (rpProtocolVersion >= 4) {
            relyingParty.sendPendingAuthenticationCheck(activity, baseJsonObjectCallback, initialRequest, pendingAuthCheckServerEndpoint);
        } else {
            String errMsg = "initiateOperation invalid version: " + rpProtocolVersion;
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, errMsg);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, errMsg, 114302, activity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Wraps the server reply: success is checked and stored locally, and failure is forwarded with
     * every captured value.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData operationData, final HyprUserAgentCallback callback, final int rpProtocolVersion) {

        // Inside the anonymous class "this" means the callback, so the operation is captured here
        // for onCallbackFail and for the failure dispatch.
        final PendingAuthenticationCheckOperation self = this;

        return new BaseJsonObjectCallback() {

            @Override
            public final void onSuccess(BaseJsonObject jsonObject) {
                // The response timestamp is stamped before any parsing, so it is recorded even
                // when the payload later proves invalid.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Pending Authentication Response From Server", "");
                try {
                    // Each top-level key is copied with getString, so an error reading any value
                    // jumps to the JSONException branch. An empty response gives an empty map, and
                    // the validity check alone decides its fate.
                    AbstractMap<String, String> pendingAuthenticationDataResponse = new HashMap<>();
                    Iterator<String> iterator = jsonObject.getJsonObject().keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        pendingAuthenticationDataResponse.put(key, jsonObject.getJsonObject().getString(key));
                    }
                    // Returns the HyprPnaData holder that both validates and stores the flattened
                    // payload.
                    HyprPnaData hyprPnaData = PendingAuthenticationCheckOperation.isShowDebug(activity);
                    // Only a map that passes this check is stored with a timestamp, and only then
                    // is the user-agent told of success; the return keeps the failure report below
                    // from also firing.
                    if (hyprPnaData.isValidHyprPushPayloadAvailable(activity, pendingAuthenticationDataResponse)) {
                        hyprPnaData.setPendingAuthenticationDataWithTimestamp(activity, pendingAuthenticationDataResponse);
                        callback.onSuccess(activity);
                        return;
                    }
                    // The whole response object's text goes into the message, which helps show
                    // which fields were missing.
                    String errMsg = "getBaseJsonObjectCallback onSuccess push payload not available: " + jsonObject;
                    if (App.isShowRelease(activity, 66561L)) {
                        Log.e(logTag, errMsg);
                    }
                    self.onCallbackFail(activity, callback,
                            new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, errMsg, 114511,
                                    activity.getString(R.string.hypr_error_display_op_pending_auth_check_payload_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                } catch (JSONException jsonException) {
                    // Both failures here use status 1115, but a parse error gets code 114510 while
                    // an invalid payload gets 114511.
                    String errMsg = "getBaseJsonObjectCallback onSuccess jsonException: " + jsonException;
                    if (App.isShowRelease(activity, 66561L)) {
                        Log.e(logTag, errMsg, jsonException);
                    }
                    self.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, errMsg, 114510, activity.getString(R.string.hypr_error_display_op_pending_auth_check_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            @Override
            public final void onFail(HyprStatusResult result) {
                // The failure path stamps the same response timestamp as success before forwarding
                // the captured values and the result.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Pending Authentication Response From Server", "");
                // Failure handling is passed on to the base operation's dispatcher
                BaseOperation.getExecutorService(new Object[]{self, activity, operationData, callback, result, rpProtocolVersion}, 969019410, -969019407, rpProtocolVersion);
            }
        };
    }

    /**
     * Checks rpAppId, device id, machine id and machine user name in that order, and the first
     * empty one throws with its own code, 114512 to 114515. TextUtils.isEmpty treats null and ""
     * alike. After the four ids, the HMAC is checked (114516), then the request model is built,
     * its version set, and it is returned in Gson form.
     */
    private JsonObject buildInitialRequest(Context context, String rpAppId, String hyprAppId, String hyprDeviceMachineId, String rpUserId, String msgHmac, int protocolVersion) throws HyprException, JSONException {

        if (TextUtils.isEmpty(rpAppId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid rpAppId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid rpAppId", 114512, context.getString(R.string.hypr_error_display_op_pending_auth_check_rpAppId_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(hyprAppId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid deviceId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid deviceId", 114513, context.getString(R.string.hypr_error_display_op_pending_auth_check_deviceId_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(hyprDeviceMachineId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid machineId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid machineId", 114514, context.getString(R.string.hypr_error_display_op_pending_auth_check_machineId_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(rpUserId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid machineUserName");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid machineUserName", 114515, context.getString(R.string.hypr_error_display_op_pending_auth_check_machineUserName_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The check is inverted so the success path returns early; reaching the code after this
        // block means the HMAC was null or empty.
        if (!TextUtils.isEmpty(msgHmac)) {
            ServerOobVersionedDevicePendingAuthenticationCheck pendingAuthenticationCheck = new ServerOobVersionedDevicePendingAuthenticationCheck(rpAppId, hyprAppId, hyprDeviceMachineId, rpUserId, msgHmac);
            pendingAuthenticationCheck.setVersion(protocolVersion);
            return pendingAuthenticationCheck.getGsonObject();
        }
        if (App.isShowRelease(context, 66561L)) {
            Log.e(logTag, "getInitialRequest invalid msgHmac");
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid msgHmac", 114516, context.getString(R.string.hypr_error_display_op_pending_auth_check_msgHmac_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}
