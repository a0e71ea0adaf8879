/*
 * Asks the server whether a remote machine, chosen by its database id, has a pending
 * authentication for this device. start looks up the machine and builds an HMAC-protected check
 * request from the app id, device id, machine id, machine user name and OOB version. It then sends
 * the request asynchronously through the relying party adapter. The reply goes to
 * PendingAuthenticationCheckCallback, which uses the static payload checks and createOpResult
 * defined here. Optional attempt data lets the callback end early when another call has already
 * found the pending auth.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDevicePendingAuthenticationCheck;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitEndpoints;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRemoteDeviceAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprPendingAuthInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

final public class PendingAuthenticationCheckOp extends BaseBackgroundOp
{
    private static final long serialVersionUID = 42L;

    /**
     * Selects the machine profile inside the app profile, and is copied into the result as
     * webAccountDbId.
     */
    private final String machineDbId;
    /**
     * Package-private so the callback can read it, and null when the one-argument constructor is
     * used.
     */
    final HyprRemoteDeviceAttemptData attemptData;

    public PendingAuthenticationCheckOp(String dbId)
    {
        machineDbId = dbId;
        attemptData = null;
    }

    public PendingAuthenticationCheckOp(String dbId,
                                        HyprRemoteDeviceAttemptData attemptData)
    {
        machineDbId = dbId;
        this.attemptData = attemptData;
    }

    @Override
    public Operation getOperation()
    {
        return Operation.PendingAuthenticationCheckOp;
    }

    @Override
    String getClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    String getLogTag()
    {
        // For example, this class gives the tag "HYPR_CM_PendingAuthenticationCheckOp".
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync()
    {
        // True, so the request does not block and its outcome arrives only through the callback.
        return true;
    }

    @Override
    boolean isSupportTokenHeader() throws HyprException
    {
        return false;
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile profile) throws HyprException
    {
        final HyprUafFidoData hyprUafFidoData = profile.getUafFidoData();
        final String appBaseDomain = hyprUafFidoData.getBaseDomainUrl(context);
        return appBaseDomain + "/" +
            hyprUafFidoData.getApiEndpoints().getOobVersionedDevicePendingAuthCheckEndpoint();
    }

    @Override
    public void start(final Context context,
                      final HyprUA.HyprUAData uaData,
                      final HyprUA.HyprUABackgroundCallback callback,
                      final HyprAppProfile profile) throws HyprException, JSONException
    {
        final HyprRemoteDevice remoteDevice = profile.getMachineByMachineDbId(machineDbId);
        // An unknown id fails at once without any network call. The return keeps the null machine
        // out of createCheckJson, which would otherwise dereference it.
        if (remoteDevice == null)
        {
            logEvent(context, 1L,
                getClassName() + " web machine profile for passed in dbId cannot be found",
                67585L, null);

            callback.onFail(context, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1306,
                " web machine profile for passed in dbId cannot be found",
                114650,
                context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_machine_not_found),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        // The version is read once, so the request body, the Retrofit endpoints and the callback
        // all use the same value.
        final int version = profile.getOobVersionFromOobSetup(context);

        final HyprUafFidoData hyprUafFidoData = profile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, profile);

        final HyprRPA.HyprRPACallback rpaCallback =
                createRpaCallback(context, endpointUrl, uaData, callback, profile, version);
        final RetrofitEndpoints endpoints =
            createRetrofitEndpoints(context, uaData, hyprUafFidoData, version, getClassName(),
                endpointUrl, isAsync(), getExecutorService(context, profile));

        JsonObject jsonObject = createCheckJson(context, endpointUrl,
                hyprUafFidoData.getRpAppId(), remoteDevice, version);

        Observable<ServerOobPushPayload> endpoint =
                endpoints.pendingAuthenticationCheck(endpointUrl, jsonObject);

        // The reply, or any failure, is delivered to rpaCallback rather than returned here.
        uaData.getHyprRPA().sendRequest(context, getClassName(), endpoint, rpaCallback,
            isAsync(), getOperation());
    }

    private HyprRPA.HyprRPACallback createRpaCallback(final Context context,
                                                      final String endpointUrl,
                                                      final HyprUA.HyprUAData uaData,
                                                      final HyprUA.HyprUABackgroundCallback callback,
                                                      final HyprAppProfile profile, final int version)
    {
        HyprRPA.HyprRPACallback hyprRPACallback = new PendingAuthenticationCheckCallback(this,context, callback, profile, endpointUrl, uaData, version);
        return hyprRPACallback;
    }

    private JsonObject createCheckJson(Context context, String endpointUrl, String rpAppId,
                                       HyprRemoteDevice remoteDevice, int version)
        throws HyprException, JSONException
    {
        final String deviceId = getDeviceId(context);
        final String machineId = remoteDevice.getMachineId();
        final String machineUserName = remoteDevice.getMachineUserName();
        // The HMAC inputs are the machine's generated device key and the encoded concatenation of
        // app id, device id, machine id and user name, in that order and with no separators. The
        // same values in the same order produce the same hash.
        final String hash = HMAC.getHash(remoteDevice.generateHmacDeviceKey(),
            HMAC.getHmacKeyEncoded(rpAppId + deviceId + machineId + machineUserName));
        final ServerOobVersionedDevicePendingAuthenticationCheck checkPayload =
            new ServerOobVersionedDevicePendingAuthenticationCheck(
                rpAppId, deviceId, machineId, machineUserName, hash);

        // The version is set on the request after construction.
        checkPayload.setVersion(version);
        logEvent(context, 16L,
            getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + checkPayload.getJsonObjectStringNoEx(),
            2049L, null);

        // The Gson object form is what the Retrofit endpoint sends as the request body.
        return checkPayload.getGsonObject();
    }

    static boolean isPayloadValid(final Context context, HashMap<String, String> hashMap)
    {
        return HyprPushPayloadAdapter.isPayloadValidFromMap(context, hashMap);
    }

    static boolean hasValidPushPayload(final Context context, Map<String, String> data)
    {
        String pushPayloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, data);
        String pushPayload = HyprPushPayloadAdapter.getPushPayloadFromMap(context, data);

        // Null or empty values return false before any database lookup.
        if (TextUtils.isEmpty(pushPayloadId) || TextUtils.isEmpty(pushPayload))
            return false;

        final HyprMachineProfileData hyprMachineProfileData =
                 HyprInit.getInstance().getHyprDbAdapter().
                getHyprMachineProfileDataFromPushPayload(context, pushPayloadId, pushPayload);

        // A profile must be found from the push payload and must also report itself valid and set
        // up. A missing profile gives false.
        return hyprMachineProfileData != null && hyprMachineProfileData.isValidAndSetup();
    }

    /**
     * Built for both the success and the failure replies. It pairs this op's machine database id
     * with the server's payload, so the result identifies which machine the pending auth belongs
     * to.
     */
    final HyprOpResult createOpResult(ServerOobPushPayload serverOobPushPayload)
    {
        HyprPendingAuthInfo hyprPendingAuthInfo = new HyprPendingAuthInfo();
        hyprPendingAuthInfo.webAccountDbId = machineDbId;
        hyprPendingAuthInfo.serverOobPushPayload = serverOobPushPayload;
        HyprOpResult opResult = new HyprOpResult();
        opResult.hyprPendingAuthInfo = hyprPendingAuthInfo;
     return opResult;
    }
}
