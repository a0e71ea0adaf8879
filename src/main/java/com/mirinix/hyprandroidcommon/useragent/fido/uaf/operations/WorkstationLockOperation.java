/*
 * Sends a workstation lock request for the user's current remote machine to the relying party and
 * reports the outcome to the user-agent callback. initiateOperation first checks that the relying
 * party, FIDO data, current remote device and app profile are all present. It then builds the
 * response callback, the request body and the endpoint URL. The request is sent only when the
 * negotiated relying-party version is 4 or higher. Server replies come back through the anonymous
 * callback: failures go to BaseOperation, and success goes to the caller unless a test-mode error
 * override applies.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsLockV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class WorkstationLockOperation extends BaseOperation {

    /**
     * The class is final, so getClass().getSimpleName() always resolves to this class and the tag
     * is fixed per instance.
     */
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Fixed stream version for Java serialization of this operation object.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Its ordinal is what onSuccess compares with the operation code configured in test mode.
     */
    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.WorkstationLockOp;
    }

    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData data, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        // Each missing prerequisite throws a HyprException with internal code 1305, a display code
        // and a CONTACT_SUPPORT action. The checks run in a fixed order, so only the first missing
        // item is reported.
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        final HyprUafFidoData fidoData = data.getFidoData();
        if (relyingParty == null || fidoData == null) {
            if (App.isShowDebug(activity, 66561L)) {
                Log.e(TAG, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation relying party or fidoData null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Only the current remote device is used; its machine id and machine user name go into the
        // request body.
        final HyprRemoteDevice curRemoteDevice = data.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice == null) {
            if (App.isShowDebug(activity, 66561L)) {
                Log.e(TAG, "initiateOperation deviceData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation deviceData null",
                    114303, activity.getString(R.string.hypr_error_display_op_init_machine_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The profile supplies both the negotiated version and the endpoint token, so it must be
        // checked before either is read.
        final HyprAppProfile hyprAppProfile = data.getHyprAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowDebug(activity, 66561L)) {
                Log.e(TAG, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation hyprAppProfile null",
                    114300, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        final int negotiatedRpVersion = hyprAppProfile.getNegotiatedRpVersion(activity);

        // The negotiated version is captured in the callback so the failure path can pass it on to
        // the shared failure handling.
        final BaseJsonObjectCallback cb = createCallback(activity, data, callback, negotiatedRpVersion);

        final String deviceId = new HyprAppProperties(activity).getDeviceId();

        // Field validation happens here, before the version check below. An empty session id
        // therefore surfaces as a session error even when the version is also too low.
        final JsonObject initialRequest = getInitialRequest(activity,
                data.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId(),
                data.getFidoData().getRpAppId(), deviceId, curRemoteDevice.getMachineId(),
                curRemoteDevice.getMachineUserName(), negotiatedRpVersion);

        // The same isUseApiEndpointToken flag chooses both the URL form and the token passed to
        // the send call, so the two stay consistent.
        final String endpoint = getEndpointUrl(activity, fidoData, data.isUseApiEndpointToken());

        // The outbound timestamp is recorded before the version branch, so it is also logged when
        // the version check then throws.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, TAG,
                "Lock To Server", "Endpoint: " + endpoint);

        // Versions below 4 have no send path here. For example, a negotiated version of 3 throws
        // with internal code 1020 and a low-version display message.
        if (negotiatedRpVersion >= 4) {

            relyingParty.sendWorkstationLockV4(activity, cb, initialRequest, endpoint,
                    getEndpointToken(hyprAppProfile, data.isUseApiEndpointToken()));

        } else {

            final String msg = "initiateOperation invalid version: " + negotiatedRpVersion;
            if (App.isShowDebug(activity, 66561L)) {
                Log.e(TAG, msg);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1020, msg,
                    114302, activity.getString(R.string.hypr_error_display_op_init_low_version),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Joins the base domain URL and the chosen endpoint path with a single slash: base B and path
     * P give "B/P". Any slash already present on B or P is kept as is.
     */
    private static String getEndpointUrl(final Context context,
                                         final HyprUafFidoData fidoData,
                                         final boolean api)
            throws HyprException {

        // The API flag picks the device-API lock endpoint; otherwise the out-of-band versioned
        // lock endpoint is used.
        if (api) {

            return fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getDeviceApiWsLockEndpoint();

        } else {

            return fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getOobVersionedDeviceWsLockEndpoint();
        }
    }

    /**
     * Builds the reply handler for the send call. Both branches first record a REQ_FROM_SERVER
     * timestamp, which pairs with the REQ_TO_SERVER stamp taken before sending.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData data, final HyprUserAgentCallback callback, final int version) {

        return new BaseJsonObjectCallback() {

            // Receives the server or transport failure; the caller's callback is not called
            // directly here.
            @Override
            public void onFail(final HyprStatusResult error) {

                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, TAG,
                        "Lock Response From Server", "");

                // Hands the failure over to the shared handling in BaseOperation
                BaseOperation.dispatch(new Object[]{WorkstationLockOperation.this, activity, data, callback, error, version},
                        969019410, -969019407, version);
            }

            // A server success is reported to the caller only with the activity; the response body
            // itself is not read.
            @Override
            public void onSuccess(final BaseJsonObject response) {

                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, TAG,
                        "Lock Response From Server", "");
                // Test mode can turn a real success into a simulated failure, but only when an
                // error code is enabled and its configured operation matches this operation's
                // ordinal.
                if (HyprTestDataModel.getInstance().isErrorCodeUsed(activity)) {
                    if (HyprTestDataModel.getInstance().getErrorCodeOperation(activity) == WorkstationLockOperation.this.getOperation().ordinal()) {
                        if (App.isShowDebug(activity, 66049L)) {
                            Log.e(TAG, "onComplete Override and setting error from Test Mode Options");
                        }
                        // The simulated error takes its server error code and HTTP error code from
                        // the test-mode settings and uses a fixed display text.
                        final HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                1002, "Server Error",
                                HyprTestDataModel.getInstance().getServerErrorCode(activity),
                                "Display Code Set from Test Mode Options",
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        result.setHttpExceptionErrorCode(HyprTestDataModel.getInstance().getHttpErrorCode(activity));
                        // Routing through onFail makes the forced error follow the same failure
                        // path as a real one. The early return keeps callback.onSuccess from also
                        // running.
                        onFail(result);
                        return;
                    }
                }

                callback.onSuccess(activity);
            }
        };
    }

    /**
     * Checks five fields in a fixed order and builds the versioned lock request as a Gson
     * JsonObject. TextUtils.isEmpty treats null and "" alike, so either value throws.
     */
    private JsonObject getInitialRequest(final Context context,
                                         final String sessionId, final String rpAppId,
                                         final String deviceId, final String machineId,
                                         final String machineUsername, final int version)
            throws HyprException, JSONException {

        // Each empty field gets its own display code, from 114500 for sessionId through 114504 for
        // machineUsername, so support can tell which value was missing.
        if (TextUtils.isEmpty(sessionId)) {
            if (App.isShowDebug(context, 66561L)) {
                Log.e(TAG, "getInitialRequest invalid sessionId");
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest invalid sessionId",
                    114500,
                    context.getString(R.string.hypr_error_display_op_ws_lock_sessionid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (TextUtils.isEmpty(rpAppId)) {
            if (App.isShowDebug(context, 66561L)) {
                Log.e(TAG, "getInitialRequest invalid rpAppId");
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest invalid rpAppId",
                    114501,
                    context.getString(R.string.hypr_error_display_op_ws_lock_rpAppId_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (TextUtils.isEmpty(deviceId)) {
            if (App.isShowDebug(context, 66561L)) {
                Log.e(TAG, "getInitialRequest invalid deviceId");
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest invalid deviceId",
                    114502,
                    context.getString(R.string.hypr_error_display_op_ws_lock_deviceId_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (TextUtils.isEmpty(machineId)) {
            if (App.isShowDebug(context, 66561L)) {
                Log.e(TAG, "getInitialRequest invalid machineId");
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest invalid machineId",
                    114503,
                    context.getString(R.string.hypr_error_display_op_ws_lock_machineId_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (TextUtils.isEmpty(machineUsername)) {
            if (App.isShowDebug(context, 66561L)) {
                Log.e(TAG, "getInitialRequest invalid machineUserName");
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest invalid machineUserName",
                    114504,
                    context.getString(R.string.hypr_error_display_op_ws_lock_machineUserName_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // All five values are known to be non-empty here; the request object is built from them in
        // constructor order.
        final ServerOobVersionedDeviceWsLockV4 data = new ServerOobVersionedDeviceWsLockV4(sessionId,
                rpAppId, deviceId, machineId, machineUsername);
        // The negotiated version is written into the body; on the only path that calls this method
        // it is at least 4 by the time the request is sent.
        data.setVersion(version);

        return data.getGsonObject();
    }
}
